/*
 * Binds the activity_trading_buy_detail layout, where several regions are included sub-layouts
 * that get their own binding objects rather than plain views. bind walks the required ids in a
 * fixed order: plain widgets are looked up and cast, while each included region is found as a View
 * and handed to that sub-layout's bind, whose result is stored in the matching field. The first
 * missing id ends the walk and is reported in a NullPointerException. An exception raised by a
 * nested bind is not caught and propagates out of this method. Both inflate overloads finish in
 * bind, so every path applies the same checks.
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

public final class ActivityTradingBuyDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final TextView btnLeft;
  
  @NonNull
  public final TextView btnRight;
  
  /**
   * Holds a binding for the included region rather than the region's view itself.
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
   * Type from the SmartRefreshLayout library. bind casts the view found under refreshLayout to it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  
  @NonNull
  public final LinearLayout rlBottomSelect;
  
  /**
   * Unlike the toolbar fields of the other screens here, this one is a ToolbarBinding built from
   * an included layout, not a Toolbar widget.
   */
  @NonNull
  public final ToolbarBinding toolbar;
  
  @NonNull
  public final TextView tvCall;
  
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
  
  public ActivityTradingBuyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull AddPaymentAccountBinding orderAddSellerPayment,
      @NonNull OrderBuyerCancelReasonBinding orderBuyerCancelReason,
      @NonNull CopyOwnerBankBinding orderBuyerPaymentInfo,
      @NonNull ViewVoucherBinding orderBuyerPaymentVoucher,
      @NonNull UsdtOrderInfoBinding orderInfo, @NonNull OrderStepsBinding orderProgress,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rlBottomSelect,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvCall, @NonNull TextView tvCountDown,
      @NonNull TextView tvManualIntervention, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPrompt, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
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
    this.tvCountDown = tvCountDown;
    this.tvManualIntervention = tvManualIntervention;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPrompt = tvPrompt;
    this.tvReport = tvReport;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradingBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradingBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a given parent still lends layout params to
    // the root.
    View root = inflater.inflate(R.layout.activity_trading_buy_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradingBuyDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it names exactly the view that was
      // missing. For example, a missing btn_right leaves id at R.id.btn_right and skips all later
      // lookups, including every nested bind.
      id = R.id.btn_left;
      TextView btnLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.order_add_seller_payment;
      // Looked up as a plain View because the region is an included layout. Its children are bound
      // by the sub-binding below.
      View orderAddSellerPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderAddSellerPayment == null) {
        break missingId;
      }
      // Runs only after the region is found. Anything this nested bind throws propagates out of
      // this method before later ids are checked.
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom_select;
      LinearLayout rlBottomSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar here is an included layout too, so it goes through ToolbarBinding.bind rather
      // than a cast.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_call;
      TextView tvCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_manual_intervention;
      TextView tvManualIntervention = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvManualIntervention == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Passes the sub-bindings, not their root views, for the six included regions and the
      // toolbar. The root is cast rather than looked up, so a root that is not a LinearLayout
      // throws ClassCastException only here, after every lookup succeeded.
      return new ActivityTradingBuyDetailBinding((LinearLayout) rootView, btnLeft, btnRight,
          binding_orderAddSellerPayment, binding_orderBuyerCancelReason,
          binding_orderBuyerPaymentInfo, binding_orderBuyerPaymentVoucher, binding_orderInfo,
          binding_orderProgress, refreshLayout, rlBottomSelect, binding_toolbar, tvCall, tvCountDown,
          tvManualIntervention, tvOrderStatus, tvPrompt, tvReport);
    }
    // Reached only through a break. It converts id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
