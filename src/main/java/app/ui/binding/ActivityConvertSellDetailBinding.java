/*
 * Gives typed access to the views of the convert-sell order detail screen. inflate builds the
 * layout tree and passes its root to bind. bind finds each child by ID and wraps the four included
 * sub-layouts (order info, seller receive address, seller receive method and toolbar) in their own
 * binding classes before calling the constructor. A missing child stops bind with an exception
 * naming that child's ID, so a returned instance never has a missing field.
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

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityConvertSellDetailBinding implements ViewBinding {
    /**
     * Root cast from the view passed to bind, so the layout's top element must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * btnLeft and btnRight are typed as TextView, not Button, so only TextView methods are
     * available without a cast.
     */
    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final LinearLayout llPrompt;

    /**
     * Nested binding over the included order layout; its views are reached through this object
     * rather than directly.
     */
    @NonNull
    public final PaymentOrderBinding orderInfo;

    /**
     * Looked up by the camel-case ID R.id.refreshLayout, which is a separate resource ID from the
     * refresh_layout used in FragmentConvertOrderBinding.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout rlBottomSelect;

    @NonNull
    public final ReceiveAddressBinding sellerReceiveAddress;

    @NonNull
    public final ReceiveMethodBinding sellerReceiveInfo;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Typed as ImageView despite the tv prefix, so text methods are not available on it.
     */
    @NonNull
    public final ImageView tvManualIntervention;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvPrompt;

    /**
     * Assigns without any checks; bind is the route that guarantees each argument was found.
     */
    public ActivityConvertSellDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull LinearLayout llPrompt,
            @NonNull PaymentOrderBinding orderInfo, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LinearLayout rlBottomSelect,
            @NonNull ReceiveAddressBinding sellerReceiveAddress,
            @NonNull ReceiveMethodBinding sellerReceiveInfo, @NonNull ToolbarBinding toolbar,
            @NonNull ImageView tvManualIntervention, @NonNull TextView tvOrderStatus,
            @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.llPrompt = llPrompt;
        this.orderInfo = orderInfo;
        this.refreshLayout = refreshLayout;
        this.rlBottomSelect = rlBottomSelect;
        this.sellerReceiveAddress = sellerReceiveAddress;
        this.sellerReceiveInfo = sellerReceiveInfo;
        this.toolbar = toolbar;
        this.tvManualIntervention = tvManualIntervention;
        this.tvOrderStatus = tvOrderStatus;
        this.tvPrompt = tvPrompt;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConvertSellDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that bind gets the layout's own root; any attaching is done
     * with addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivityConvertSellDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_convert_sell_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id before searching, so when one returns null the break leaves id on that
     * view. For example, if order_info is missing, none of the nested bindings is created and the
     * message names order_info.
     */
    @NonNull
    public static ActivityConvertSellDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_left;
            TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            TextView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.ll_prompt;
            LinearLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
            if (llPrompt == null) {
                break missingId;
            }

            id = R.id.order_info;
            // Each included layout is found as a plain View and null-checked before its binding's
            // bind is called on it.
            View orderInfo = ViewBindings.findChildViewById(rootView, id);
            if (orderInfo == null) {
                break missingId;
            }
            PaymentOrderBinding binding_orderInfo = PaymentOrderBinding.bind(orderInfo);

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_bottom_select;
            LinearLayout rlBottomSelect = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomSelect == null) {
                break missingId;
            }

            id = R.id.seller_receive_address;
            View sellerReceiveAddress = ViewBindings.findChildViewById(rootView, id);
            if (sellerReceiveAddress == null) {
                break missingId;
            }
            ReceiveAddressBinding binding_sellerReceiveAddress = ReceiveAddressBinding.bind(sellerReceiveAddress);

            id = R.id.seller_receive_info;
            View sellerReceiveInfo = ViewBindings.findChildViewById(rootView, id);
            if (sellerReceiveInfo == null) {
                break missingId;
            }
            ReceiveMethodBinding binding_sellerReceiveInfo = ReceiveMethodBinding.bind(sellerReceiveInfo);

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_manual_intervention;
            ImageView tvManualIntervention = ViewBindings.findChildViewById(rootView, id);
            if (tvManualIntervention == null) {
                break missingId;
            }

            id = R.id.tv_order_status;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // The root cast happens only after all thirteen references exist; a non-LinearLayout
            // root fails here with ClassCastException.
            return new ActivityConvertSellDetailBinding((LinearLayout) rootView, btnLeft, btnRight,
                    llPrompt, binding_orderInfo, refreshLayout, rlBottomSelect,
                    binding_sellerReceiveAddress, binding_sellerReceiveInfo, binding_toolbar,
                    tvManualIntervention, tvOrderStatus, tvPrompt);
        }
        // Converts the failing numeric ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
