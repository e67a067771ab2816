/*
 * Gives typed access to the views of an order detail screen: buttons, status and prompt text, a
 * refresh container, and four included sub-layouts that are exposed as their own binding objects.
 * inflate and inflateAttached build the view tree from the layout resource and both end in bind.
 * bind resolves every child by ID in a fixed order and either returns a fully populated instance
 * or throws naming the first absent view. Every field is final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for the activity_convert_buy_detail layout.
 */
public final class ConvertBuyDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView btnLeft;
    @NonNull public final TextView btnRight;
    /**
     * Holds the nested binding for the view with ID buyer_receive_address rather than that view.
     * Callers reach its children through this object.
     */
    @NonNull public final ReceiveAddressBinding buyerReceiveAddress;
    @NonNull public final LinearLayout promptLayout;
    @NonNull public final PaymentOrderBinding orderInfo;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final LinearLayout bottomSelectLayout;
    @NonNull public final ReceiveMethodBinding sellerReceiveInfo;
    @NonNull public final ToolbarBinding toolbar;
    @NonNull public final ImageView tvManualIntervention;
    @NonNull public final TextView tvOrderStatus;
    @NonNull public final TextView tvPrompt;

    /**
     * Stores each argument as given, without null checks. bind is the path that guarantees every
     * reference is present before construction.
     */
    public ConvertBuyDetailBinding(@NonNull LinearLayout root, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull ReceiveAddressBinding buyerReceiveAddress, @NonNull LinearLayout promptLayout, @NonNull PaymentOrderBinding orderInfo, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout bottomSelectLayout, @NonNull ReceiveMethodBinding sellerReceiveInfo, @NonNull ToolbarBinding toolbar, @NonNull ImageView tvManualIntervention, @NonNull TextView tvOrderStatus, @NonNull TextView tvPrompt) {
        this.root = root;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.buyerReceiveAddress = buyerReceiveAddress;
        this.promptLayout = promptLayout;
        this.orderInfo = orderInfo;
        this.refreshLayout = refreshLayout;
        this.bottomSelectLayout = bottomSelectLayout;
        this.sellerReceiveInfo = sellerReceiveInfo;
        this.toolbar = toolbar;
        this.tvManualIntervention = tvManualIntervention;
        this.tvOrderStatus = tvOrderStatus;
        this.tvPrompt = tvPrompt;
    }

    /** Returns the root view. */
    @NonNull @Override public LinearLayout getRoot() {
        return root;
    }

    /** Inflates a new instance of this class. */
    @NonNull
    public static ConvertBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container until it is
        // added to one.
        return inflateAttached(inflater, null, false);
    }

    /** Inflates a new instance of this class and attaches it to the parent if requested. */
    @NonNull
    public static ConvertBuyDetailBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, so the inflater returns the layout root itself rather than
        // the parent, while parent still supplies layout params for that root. Attaching, when
        // requested, is done by addView below, which needs parent to be non-null.
        View view = inflater.inflate(R.layout.activity_convert_buy_detail,
            parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds a View to an instance of this class using the given root View. */
    @NonNull
    public static ConvertBuyDetailBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup. A failed lookup breaks out with id still set to that ID, so
        // the message names the first missing view. For example, if btn_left and btn_right resolve
        // but buyer_receive_address does not, the exception names buyer_receive_address and later
        // views are never searched.
        int id;
        missing: {
            id = R.id.btn_left;
            // The generic result is cast to the declared local type. A view of the wrong class
            // throws ClassCastException here instead of taking the missing-view path.
            TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missing;
            }

            id = R.id.btn_right;
            TextView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missing;
            }

            id = R.id.buyer_receive_address;
            View buyerReceiveAddress = ViewBindings.findChildViewById(rootView, id);
            if (buyerReceiveAddress == null) {
                break missing;
            }
            // The included view is wrapped only after its own null check, so the nested bind never
            // receives null.
            ReceiveAddressBinding binding_buyerReceiveAddress = ReceiveAddressBinding.bind(buyerReceiveAddress);

            id = R.id.ll_prompt;
            LinearLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
            if (promptLayout == null) {
                break missing;
            }

            id = R.id.order_info;
            View orderInfo = ViewBindings.findChildViewById(rootView, id);
            if (orderInfo == null) {
                break missing;
            }
            PaymentOrderBinding binding_orderInfo = PaymentOrderBinding.bind(orderInfo);

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missing;
            }

            id = R.id.rl_bottom_select;
            LinearLayout bottomSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSelectLayout == null) {
                break missing;
            }

            id = R.id.seller_receive_info;
            View sellerReceiveInfo = ViewBindings.findChildViewById(rootView, id);
            if (sellerReceiveInfo == null) {
                break missing;
            }
            ReceiveMethodBinding binding_sellerReceiveInfo = ReceiveMethodBinding.bind(sellerReceiveInfo);

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_manual_intervention;
            ImageView tvManualIntervention = ViewBindings.findChildViewById(rootView, id);
            if (tvManualIntervention == null) {
                break missing;
            }

            id = R.id.tv_order_status;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missing;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missing;
            }

            // Argument order must match the constructor's parameter list. Several arguments share
            // the type TextView or LinearLayout, so a swap would compile but attach views to the
            // wrong fields.
            return new ConvertBuyDetailBinding((LinearLayout) rootView, btnLeft, btnRight,
                binding_buyerReceiveAddress, promptLayout, binding_orderInfo, refreshLayout,
                bottomSelectLayout, binding_sellerReceiveInfo, binding_toolbar, tvManualIntervention,
                tvOrderStatus, tvPrompt);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a readable name
        // of the form package:id/entry for the message.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
