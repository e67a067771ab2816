/*
 * Connects the commission buy detail layout to typed view references. Both inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind looks up each required
 * child by ID, binds the nested payment-method section through PaymentOptionsBinding, and hands
 * everything to the constructor; callers then reach the views through the public final fields and
 * getRoot. bind needs a LinearLayout root and throws a NullPointerException naming the first
 * absent ID, so an ID renamed or removed in the layout must be changed here as well.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only: the constructor stores the views it is given, so every field points at a
 * live view inside rootView's tree, and a newly inflated tree needs a new binding.
 */
public final class CommissionBuyDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnTradingOrder;

    @NonNull
    public final TextView buyAmountMin;

    @NonNull
    public final TextView createTime;

    /**
     * This is a binding object, not a view; its own fields reach the views inside the included
     * payment-options section.
     */
    @NonNull
    public final PaymentOptionsBinding includePaymentMethod;

    @NonNull
    public final TextView offlineReason;

    @NonNull
    public final TextView online;

    @NonNull
    public final TextView orderId;

    /**
     * bind casts the view at this ID to SmartRefreshLayout, so the layout must declare that class
     * or a subclass there, or a ClassCastException is thrown.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlUnsoldQuantity;

    @NonNull
    public final TextView sellTotalQuantity;

    @NonNull
    public final TextView split;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleType;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView type;

    @NonNull
    public final TextView unsoldQuantity;

    @NonNull
    public final TextView updateTime;

    /**
     * Parameters follow bind's lookup order, which is alphabetical by resource ID, rather than the
     * field order. For example, includePaymentMethod is the third argument. The thirteen TextView
     * arguments share a type, so passing them in a different order still compiles but binds the
     * wrong views.
     */
    public CommissionBuyDetailBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnTradingOrder, @NonNull PaymentOptionsBinding includePaymentMethod,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlUnsoldQuantity,
            @NonNull Toolbar toolbar, @NonNull TextView buyAmountMin,
            @NonNull TextView createTime, @NonNull TextView offlineReason,
            @NonNull TextView online, @NonNull TextView orderId,
            @NonNull TextView sellTotalQuantity, @NonNull TextView split, @NonNull TextView status,
            @NonNull TextView title, @NonNull TextView titleType,
            @NonNull TextView type, @NonNull TextView unsoldQuantity,
            @NonNull TextView updateTime) {
        this.rootView = rootView;
        this.btnTradingOrder = btnTradingOrder;
        this.buyAmountMin = buyAmountMin;
        this.createTime = createTime;
        this.includePaymentMethod = includePaymentMethod;
        this.offlineReason = offlineReason;
        this.online = online;
        this.orderId = orderId;
        this.refreshLayout = refreshLayout;
        this.rlUnsoldQuantity = rlUnsoldQuantity;
        this.sellTotalQuantity = sellTotalQuantity;
        this.split = split;
        this.status = status;
        this.title = title;
        this.titleType = titleType;
        this.toolbar = toolbar;
        this.type = type;
        this.unsoldQuantity = unsoldQuantity;
        this.updateTime = updateTime;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add getRoot to a view tree itself.
     */
    @NonNull
    public static CommissionBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommissionBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. parent only
        // supplies layout params, and attaching is done below with addView, so root stays the
        // layout's own root rather than parent.
        View root = inflater.inflate(R.layout.activity_commission_buy_detail, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommissionBuyDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view so its ID can be reported.
        int id;
        // The labelled block lets any failed lookup jump straight to the throw below, with id
        // still holding the ID being looked up. If several views are missing, only the first in
        // this order is reported; for example, btn_trading_order is reported before toolbar.
        missingId: {
            id = R.id.btn_trading_order;
            Button btnTradingOrder = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnTradingOrder == null) {
                break missingId;
            }

            id = R.id.include_payment_method;
            View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (includePaymentMethod == null) {
                break missingId;
            }
            // The include is found as a plain View and then bound separately;
            // PaymentOptionsBinding.bind does its own lookups, so a view missing inside the
            // include fails there rather than here.
            PaymentOptionsBinding binding_includePaymentMethod = PaymentOptionsBinding.bind(includePaymentMethod);

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_unsold_quantity;
            RelativeLayout rlUnsoldQuantity = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlUnsoldQuantity == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_buy_amount_min;
            TextView buyAmountMin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buyAmountMin == null) {
                break missingId;
            }

            id = R.id.tv_create_time;
            TextView createTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createTime == null) {
                break missingId;
            }

            id = R.id.tv_offline_reason;
            TextView offlineReason = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (offlineReason == null) {
                break missingId;
            }

            id = R.id.tv_online;
            TextView online = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (online == null) {
                break missingId;
            }

            id = R.id.tv_order_id;
            TextView orderId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderId == null) {
                break missingId;
            }

            id = R.id.tv_sell_total_quantity;
            TextView sellTotalQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sellTotalQuantity == null) {
                break missingId;
            }

            id = R.id.tv_split;
            TextView split = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_title_type;
            TextView titleType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleType == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView type = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.tv_unsold_quantity;
            TextView unsoldQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unsoldQuantity == null) {
                break missingId;
            }

            id = R.id.tv_update_time;
            TextView updateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (updateTime == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. The root is cast to LinearLayout last, so a
            // root of another type raises a ClassCastException only after every child has been
            // found.
            return new CommissionBuyDetailBinding((LinearLayout) rootView, btnTradingOrder,
                    binding_includePaymentMethod, refreshLayout, rlUnsoldQuantity, toolbar,
                    buyAmountMin, createTime, offlineReason, online, orderId, sellTotalQuantity,
                    split, status, title, titleType, type, unsoldQuantity, updateTime);
        }
        // id is the last ID assigned, which is the one whose lookup returned null. getResourceName
        // turns that number into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
