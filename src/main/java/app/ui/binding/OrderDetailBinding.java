/*
 * Holds typed references to the order-detail section: order number with a copy image view, payment
 * method, amount, rate, receive text and a payment-account block. Only bind is offered here. It
 * takes a root view built elsewhere, finds each required child in a fixed order and throws naming
 * the first id it cannot find. The root itself serves as both rootView and container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * 订单详情信息视图绑定类
 *
 * 管理订单详情信息区域的UI视图引用，包括：
 * - 订单编号显示和复制按钮
 * - 支付方式和支付金额
 * - 汇率信息
 * - 收款/付款账户信息
 */
public final class OrderDetailBinding implements ViewBinding {
  /**
   * Same object as container, and the one getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not looked up by id. bind uses the root view itself, so this always equals rootView.
   */
  @NonNull
  public final LinearLayout container;

  /** 支付账户信息容器 */
  @NonNull
  public final LinearLayout llPaymentAccount;

  /** 订单编号显示文本 */
  @NonNull
  public final TextView tvOrderNumber;

  /** 付款账户显示文本 */
  @NonNull
  public final TextView tvPaymentAccount;

  /** 付款账户标题文本 */
  @NonNull
  public final TextView tvPaymentAccountText;

  /** 支付金额显示文本 */
  @NonNull
  public final TextView tvPaymentAmount;

  /** 支付方式显示文本 */
  @NonNull
  public final TextView tvPaymentMethod;

  /** 汇率显示文本 */
  @NonNull
  public final TextView tvRate;

  /** 收款信息显示文本 */
  @NonNull
  public final TextView tvReceiveNumber;

  /**
   * Looked up first in bind, so when it is absent the message names iv_copy_order_number no matter
   * what else is missing.
   */
  @NonNull
  public final ImageView ivCopyOrderNumber;

  /**
   * Parameter order differs from field order: the image view comes second, right after the root,
   * and bind passes its arguments in this order.
   */
  public OrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopyOrderNumber,
      @NonNull LinearLayout container, @NonNull LinearLayout llPaymentAccount,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPaymentAccount,
      @NonNull TextView tvPaymentAccountText, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvRate,
      @NonNull TextView tvReceiveNumber) {
    this.rootView = rootView;
    this.ivCopyOrderNumber = ivCopyOrderNumber;
    this.container = container;
    this.llPaymentAccount = llPaymentAccount;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentAccount = tvPaymentAccount;
    this.tvPaymentAccountText = tvPaymentAccountText;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvRate = tvRate;
    this.tvReceiveNumber = tvReceiveNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // 逐一绑定视图组件，如果任何一个 ID 不存在则抛出异常
    int id;
    missingId: {
      id = R.id.iv_copy_order_number;
      ImageView ivCopyOrderNumber = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyOrderNumber == null) {
        break missingId;
      }

      // The root is cast and kept as container without a lookup. A root that is not a LinearLayout
      // fails here with ClassCastException, after the copy-image check has passed.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.ll_payment_account;
      LinearLayout llPaymentAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaymentAccount == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_account;
      TextView tvPaymentAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAccount == null) {
        break missingId;
      }

      id = R.id.tv_payment_account_text;
      TextView tvPaymentAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAccountText == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_receive_number;
      TextView tvReceiveNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNumber == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once for the container field, so both
      // fields refer to the same view.
      return new OrderDetailBinding(container, ivCopyOrderNumber, container,
          llPaymentAccount, tvOrderNumber, tvPaymentAccount, tvPaymentAccountText, tvPaymentAmount,
          tvPaymentMethod, tvRate, tvReceiveNumber);
    }
    // id holds the lookup that returned null, converted to its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
