/*
 * Binds an existing view tree whose root is a FlexboxLayout to eight TextView tags, each found by
 * a tv_payment_ id. Only bind is offered, so the caller must already have inflated the tree. bind
 * looks up each id in alphabetical order and throws at the first absent one. It needs
 * tv_payment_wallet on top of the seven ids that PaymentMethodTagsBinding needs, so a tree that
 * satisfies that binding can still fail this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.qn.app.wallet.R;

public final class MultiPaymentTagsBinding implements ViewBinding {
  /**
   * The FlexboxLayout itself; the tag views are found beneath it, not passed in.
   */
  @NonNull
  public final FlexboxLayout rootView;

  @NonNull
  public final TextView tvPaymentAlipay;

  @NonNull
  public final TextView tvPaymentBank;

  @NonNull
  public final TextView tvPaymentEcny;

  @NonNull
  public final TextView tvPaymentQq;

  @NonNull
  public final TextView tvPaymentUnionpay;

  @NonNull
  public final TextView tvPaymentUsdt;

  /**
   * The field that sets this binding apart from PaymentMethodTagsBinding; a tree without
   * tv_payment_wallet cannot be bound here.
   */
  @NonNull
  public final TextView tvPaymentWallet;

  @NonNull
  public final TextView tvPaymentWechat;

  public MultiPaymentTagsBinding(@NonNull FlexboxLayout rootView,
      @NonNull TextView tvPaymentAlipay, @NonNull TextView tvPaymentBank,
      @NonNull TextView tvPaymentEcny, @NonNull TextView tvPaymentQq,
      @NonNull TextView tvPaymentUnionpay, @NonNull TextView tvPaymentUsdt,
      @NonNull TextView tvPaymentWallet, @NonNull TextView tvPaymentWechat) {
    this.rootView = rootView;
    this.tvPaymentAlipay = tvPaymentAlipay;
    this.tvPaymentBank = tvPaymentBank;
    this.tvPaymentEcny = tvPaymentEcny;
    this.tvPaymentQq = tvPaymentQq;
    this.tvPaymentUnionpay = tvPaymentUnionpay;
    this.tvPaymentUsdt = tvPaymentUsdt;
    this.tvPaymentWallet = tvPaymentWallet;
    this.tvPaymentWechat = tvPaymentWechat;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    // The covariant return type gives callers the FlexboxLayout without a cast.
    return rootView;
  }

  /**
   * The lookup order sets which id is reported when several are missing; the first absent one in
   * this sequence wins.
   */
  @NonNull
  public static MultiPaymentTagsBinding bind(@NonNull View rootView) {
    // Breaks out to the error report at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_payment_alipay;
      TextView tvPaymentAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAlipay == null) {
        break missingId;
      }

      id = R.id.tv_payment_bank;
      TextView tvPaymentBank = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentBank == null) {
        break missingId;
      }

      id = R.id.tv_payment_ecny;
      TextView tvPaymentEcny = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentEcny == null) {
        break missingId;
      }

      id = R.id.tv_payment_qq;
      TextView tvPaymentQq = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentQq == null) {
        break missingId;
      }

      id = R.id.tv_payment_unionpay;
      TextView tvPaymentUnionpay = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentUnionpay == null) {
        break missingId;
      }

      id = R.id.tv_payment_usdt;
      TextView tvPaymentUsdt = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentUsdt == null) {
        break missingId;
      }

      // Looked up between usdt and wallet-free wechat in sequence, so a missing wallet tag stops
      // bind before tv_payment_wechat is checked.
      id = R.id.tv_payment_wallet;
      TextView tvPaymentWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentWallet == null) {
        break missingId;
      }

      id = R.id.tv_payment_wechat;
      TextView tvPaymentWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentWechat == null) {
        break missingId;
      }

      // The cast happens after all eight lookups, so a root that is not a FlexboxLayout fails with
      // ClassCastException only once every tag was found.
      return new MultiPaymentTagsBinding((FlexboxLayout) rootView, tvPaymentAlipay, tvPaymentBank,
          tvPaymentEcny, tvPaymentQq, tvPaymentUnionpay, tvPaymentUsdt, tvPaymentWallet,
          tvPaymentWechat);
    }
    // For example, if tv_payment_qq is absent, the break leaves id at R.id.tv_payment_qq and the
    // four later ids are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
