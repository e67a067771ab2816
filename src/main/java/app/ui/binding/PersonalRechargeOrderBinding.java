/*
 * Maps the activity_personal_recharge_order layout onto typed fields under a LinearLayout root:
 * two bottom text buttons, a countdown row, a refresh container, several text views, and seven
 * included sections, each held as its own binding object. inflate always routes through bind. bind
 * looks up nineteen ids in a fixed order, binds each included section as soon as its root is
 * found, and builds the object only after every lookup succeeds. The first absent id ends the
 * lookup and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalRechargeOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, as is btnRight. bind looks both up with that type, so the layout elements
   * must be TextView or a subclass.
   */
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout llRechargeConfirmorderTimedown;

  /**
   * This field, the other order_* fields and toolbar hold nested bindings rather than views. Each
   * is built in bind from the included layout's root, and its child views are reached through that
   * object.
   */
  @NonNull
  public final AddPaymentAccountBinding orderAddSellerPayment;

  @NonNull
  public final OrderBuyerCancelReasonBinding orderBuyerCancelReason;

  @NonNull
  public final CopyOwnerBankBinding orderBuyerPaymentInfo;

  @NonNull
  public final ViewVoucherBinding orderBuyerPaymentVoucher;

  @NonNull
  public final UsdtOrderInfoBinding orderInfo;

  @NonNull
  public final OrderStepsBinding orderProgress;

  /**
   * The layout element with id refreshLayout must be a SmartRefreshLayout or a subclass, because
   * bind assigns it to this type.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as LinearLayout. The element with id rl_bottom_select must match this type for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout rlBottomSelect;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvConfirmorderTimedown;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvManualIntervention;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvReport;

  /**
   * Takes already built nested bindings, not raw views, for the included sections, and stores
   * everything without checks.
   */
  public PersonalRechargeOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull LinearLayout llRechargeConfirmorderTimedown,
      @NonNull AddPaymentAccountBinding orderAddSellerPayment,
      @NonNull OrderBuyerCancelReasonBinding orderBuyerCancelReason,
      @NonNull CopyOwnerBankBinding orderBuyerPaymentInfo,
      @NonNull ViewVoucherBinding orderBuyerPaymentVoucher,
      @NonNull UsdtOrderInfoBinding orderInfo, @NonNull OrderStepsBinding orderProgress,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rlBottomSelect,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvCall,
      @NonNull TextView tvConfirmorderTimedown, @NonNull TextView tvCountDown,
      @NonNull TextView tvManualIntervention, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPrompt, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.llRechargeConfirmorderTimedown = llRechargeConfirmorderTimedown;
    this.orderAddSellerPayment = orderAddSellerPayment;
    this.orderBuyerCancelReason = orderBuyerCancelReason;
    this.orderBuyerPaymentInfo = orderBuyerPaymentInfo;
    this.orderBuyerPaymentVoucher = orderBuyerPaymentVoucher;
    this.orderInfo = orderInfo;
    this.orderProgress = orderProgress;
    this.refreshLayout = refreshLayout;
    this.rlBottomSelect = rlBottomSelect;
    this.toolbar = toolbar;
    this.tvCall = tvCall;
    this.tvConfirmorderTimedown = tvConfirmorderTimedown;
    this.tvCountDown = tvCountDown;
    this.tvManualIntervention = tvManualIntervention;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPrompt = tvPrompt;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalRechargeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalRechargeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent only shapes the root's layout params, and attaching
    // happens below through addView. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal_recharge_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalRechargeOrderBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // For example, if btn_left, btn_right and ll_recharge_confirmorder_timedown resolve but
    // order_add_seller_payment does not, id equals R.id.order_add_seller_payment at the break, and
    // no nested binding has been built yet.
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

      id = R.id.ll_recharge_confirmorder_timedown;
      LinearLayout llRechargeConfirmorderTimedown = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeConfirmorderTimedown == null) {
        break missingId;
      }

      id = R.id.order_add_seller_payment;
      // Included layouts are fetched as a plain View and passed to their own binding's bind.
      // Exceptions from that nested call propagate out of this method before the remaining ids
      // here are checked.
      View orderAddSellerPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderAddSellerPayment == null) {
        break missingId;
      }
      AddPaymentAccountBinding binding_orderAddSellerPayment = AddPaymentAccountBinding.bind(orderAddSellerPayment);

      id = R.id.order_buyer_cancel_reason;
      View orderBuyerCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (orderBuyerCancelReason == null) {
        break missingId;
      }
      OrderBuyerCancelReasonBinding binding_orderBuyerCancelReason = OrderBuyerCancelReasonBinding.bind(orderBuyerCancelReason);

      id = R.id.order_buyer_payment_info;
      View orderBuyerPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderBuyerPaymentInfo == null) {
        break missingId;
      }
      CopyOwnerBankBinding binding_orderBuyerPaymentInfo = CopyOwnerBankBinding.bind(orderBuyerPaymentInfo);

      id = R.id.order_buyer_payment_voucher;
      View orderBuyerPaymentVoucher = ViewBindings.findChildViewById(rootView, id);
      if (orderBuyerPaymentVoucher == null) {
        break missingId;
      }
      ViewVoucherBinding binding_orderBuyerPaymentVoucher = ViewVoucherBinding.bind(orderBuyerPaymentVoucher);

      id = R.id.order_info;
      View orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }
      UsdtOrderInfoBinding binding_orderInfo = UsdtOrderInfoBinding.bind(orderInfo);

      id = R.id.order_progress;
      View orderProgress = ViewBindings.findChildViewById(rootView, id);
      if (orderProgress == null) {
        break missingId;
      }
      OrderStepsBinding binding_orderProgress = OrderStepsBinding.bind(orderProgress);

      // The lookup uses this id exactly as declared, in camel case, unlike the underscore ids
      // around it.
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_confirmorder_timedown;
      TextView tvConfirmorderTimedown = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmorderTimedown == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_manual_intervention;
      TextView tvManualIntervention = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups and the seven nested binds succeed. The cast
      // requires the root to be a LinearLayout.
      return new PersonalRechargeOrderBinding((LinearLayout) rootView, btnLeft, btnRight,
          llRechargeConfirmorderTimedown, binding_orderAddSellerPayment, binding_orderBuyerCancelReason,
          binding_orderBuyerPaymentInfo, binding_orderBuyerPaymentVoucher, binding_orderInfo,
          binding_orderProgress, refreshLayout, rlBottomSelect, binding_toolbar, tvCall,
          tvConfirmorderTimedown, tvCountDown, tvManualIntervention, tvOrderStatus, tvPrompt,
          tvReport);
    }
    // getResourceName renders the failing id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns a partly filled binding; a missing view always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
