/*
 * Binds an order detail screen that combines action buttons, countdown and status texts, a refresh
 * container and seven included sub-layouts, each wrapped in its own binding type. inflate and
 * inflateAttached produce the layout root and pass it to bind, which resolves nineteen children by
 * ID in a fixed order. Each included view is wrapped as soon as it is found. The first absent
 * child ends the search with a NullPointerException naming it; otherwise the root is cast to
 * LinearLayout and all references are stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for the activity_personal_withdraw_order layout.
 */
public final class PersonalWithdrawOrderBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView btnLeft;
    @NonNull public final TextView btnRight;
    /**
     * Bound from ID ll_recharge_confirmorder_timedown. The field name differs from the ID, so
     * search for the ID when tracing the layout.
     */
    @NonNull public final LinearLayout rechargeTimedownLayout;
    /**
     * This field, the next five and toolbar hold nested bindings rather than views. The raw
     * included views are not kept.
     */
    @NonNull public final AddPaymentAccountBinding addSellerPayment;
    @NonNull public final OrderBuyerCancelReasonBinding buyerCancelReason;
    @NonNull public final CopyOwnerBankBinding buyerPaymentInfo;
    @NonNull public final ViewVoucherBinding buyerPaymentVoucher;
    @NonNull public final UsdtOrderInfoBinding orderInfo;
    @NonNull public final OrderStepsBinding orderProgress;
    /**
     * bind only locates this refresh container. Any refresh listeners must be set by the caller.
     */
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final LinearLayout bottomSelectLayout;
    @NonNull public final ToolbarBinding toolbar;
    @NonNull public final TextView tvCall;
    /**
     * tvConfirmorderTimedown and tvCountDown are distinct views found by separate IDs. Nothing
     * here links them or starts a timer.
     */
    @NonNull public final TextView tvConfirmorderTimedown;
    @NonNull public final TextView tvCountDown;
    @NonNull public final TextView tvManualIntervention;
    @NonNull public final TextView tvOrderStatus;
    @NonNull public final TextView tvPrompt;
    @NonNull public final TextView tvReport;

    /**
     * Stores arguments in declared field order with no checks. Callers outside bind must supply
     * non-null references themselves.
     */
    public PersonalWithdrawOrderBinding(@NonNull LinearLayout root, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull LinearLayout rechargeTimedownLayout, @NonNull AddPaymentAccountBinding addSellerPayment, @NonNull OrderBuyerCancelReasonBinding buyerCancelReason, @NonNull CopyOwnerBankBinding buyerPaymentInfo, @NonNull ViewVoucherBinding buyerPaymentVoucher, @NonNull UsdtOrderInfoBinding orderInfo, @NonNull OrderStepsBinding orderProgress, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout bottomSelectLayout, @NonNull ToolbarBinding toolbar, @NonNull TextView tvCall, @NonNull TextView tvConfirmorderTimedown, @NonNull TextView tvCountDown, @NonNull TextView tvManualIntervention, @NonNull TextView tvOrderStatus, @NonNull TextView tvPrompt, @NonNull TextView tvReport) {
        this.root = root;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.rechargeTimedownLayout = rechargeTimedownLayout;
        this.addSellerPayment = addSellerPayment;
        this.buyerCancelReason = buyerCancelReason;
        this.buyerPaymentInfo = buyerPaymentInfo;
        this.buyerPaymentVoucher = buyerPaymentVoucher;
        this.orderInfo = orderInfo;
        this.orderProgress = orderProgress;
        this.refreshLayout = refreshLayout;
        this.bottomSelectLayout = bottomSelectLayout;
        this.toolbar = toolbar;
        this.tvCall = tvCall;
        this.tvConfirmorderTimedown = tvConfirmorderTimedown;
        this.tvCountDown = tvCountDown;
        this.tvManualIntervention = tvManualIntervention;
        this.tvOrderStatus = tvOrderStatus;
        this.tvPrompt = tvPrompt;
        this.tvReport = tvReport;
    }

    /** Returns the root view. */
    @NonNull @Override public LinearLayout getRoot() {
        return root;
    }

    /** Inflates a new instance of this class. */
    @NonNull
    public static PersonalWithdrawOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateAttached with no parent and no attachment. The caller places the returned
        // root.
        return inflateAttached(inflater, null, false);
    }

    /** Inflates a new instance of this class and attaches it to the parent if requested. */
    @NonNull
    public static PersonalWithdrawOrderBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so it returns the layout root rather than
        // parent; parent, when given, only shapes the root's layout params. Attaching is done
        // separately by addView, which requires parent to be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_personal_withdraw_order,
            parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds a View to an instance of this class using the given root View. */
    @NonNull
    public static PersonalWithdrawOrderBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, and a break leaves it pointing at the
        // failed one. For example, if order_buyer_cancel_reason is absent, btn_left through
        // order_add_seller_payment have already been found and wrapped. The message then names
        // order_buyer_cancel_reason, and the remaining fourteen lookups are skipped.
        int id;
        missing: {
            id = R.id.btn_left;
            // Lookups search rootView's descendants. The generic result is cast to the local's
            // type, so a view of another class throws ClassCastException instead of breaking out.
            TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missing;
            }

            id = R.id.btn_right;
            TextView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missing;
            }

            id = R.id.ll_recharge_confirmorder_timedown;
            LinearLayout rechargeTimedownLayout = ViewBindings.findChildViewById(rootView, id);
            if (rechargeTimedownLayout == null) {
                break missing;
            }

            id = R.id.order_add_seller_payment;
            View addSellerPayment = ViewBindings.findChildViewById(rootView, id);
            if (addSellerPayment == null) {
                break missing;
            }
            // Each included layout is wrapped right after its own null check, so its nested bind
            // runs before any later sibling is checked.
            AddPaymentAccountBinding binding_addSellerPayment = AddPaymentAccountBinding.bind(addSellerPayment);

            id = R.id.order_buyer_cancel_reason;
            View buyerCancelReason = ViewBindings.findChildViewById(rootView, id);
            if (buyerCancelReason == null) {
                break missing;
            }
            OrderBuyerCancelReasonBinding binding_buyerCancelReason = OrderBuyerCancelReasonBinding.bind(buyerCancelReason);

            id = R.id.order_buyer_payment_info;
            View buyerPaymentInfo = ViewBindings.findChildViewById(rootView, id);
            if (buyerPaymentInfo == null) {
                break missing;
            }
            CopyOwnerBankBinding binding_buyerPaymentInfo = CopyOwnerBankBinding.bind(buyerPaymentInfo);

            id = R.id.order_buyer_payment_voucher;
            View buyerPaymentVoucher = ViewBindings.findChildViewById(rootView, id);
            if (buyerPaymentVoucher == null) {
                break missing;
            }
            ViewVoucherBinding binding_buyerPaymentVoucher = ViewVoucherBinding.bind(buyerPaymentVoucher);

            id = R.id.order_info;
            View orderInfo = ViewBindings.findChildViewById(rootView, id);
            if (orderInfo == null) {
                break missing;
            }
            // The ID order_info here binds to UsdtOrderInfoBinding. The type follows what this
            // layout includes, not the ID name.
            UsdtOrderInfoBinding binding_orderInfo = UsdtOrderInfoBinding.bind(orderInfo);

            id = R.id.order_progress;
            View orderProgress = ViewBindings.findChildViewById(rootView, id);
            if (orderProgress == null) {
                break missing;
            }
            OrderStepsBinding binding_orderProgress = OrderStepsBinding.bind(orderProgress);

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missing;
            }

            // Typed as LinearLayout. The assignment throws ClassCastException if the layout uses
            // another container for rl_bottom_select.
            id = R.id.rl_bottom_select;
            LinearLayout bottomSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSelectLayout == null) {
                break missing;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            // Same toolbar pattern as the other screens: only the binding is kept, not the raw
            // view.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_call;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missing;
            }

            id = R.id.tv_confirmorder_timedown;
            TextView tvConfirmorderTimedown = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmorderTimedown == null) {
                break missing;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missing;
            }

            id = R.id.tv_manual_intervention;
            TextView tvManualIntervention = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tv_report;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missing;
            }

            // Positional arguments must match the constructor order. Many share the type TextView,
            // so a transposition compiles yet binds views to the wrong fields. The LinearLayout
            // cast on rootView runs only after all nineteen lookups succeed.
            return new PersonalWithdrawOrderBinding((LinearLayout) rootView, btnLeft, btnRight,
                rechargeTimedownLayout, binding_addSellerPayment, binding_buyerCancelReason,
                binding_buyerPaymentInfo, binding_buyerPaymentVoucher, binding_orderInfo,
                binding_orderProgress, refreshLayout, bottomSelectLayout, binding_toolbar, tvCall,
                tvConfirmorderTimedown, tvCountDown, tvManualIntervention, tvOrderStatus, tvPrompt,
                tvReport);
        }
        // Reached only by break. getResourceName converts the stored id into package:id/entry text
        // for the message.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
