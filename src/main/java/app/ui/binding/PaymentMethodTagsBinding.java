/*
 * Binds an existing view tree with a FlexboxLayout root to seven TextView tags, each found by a
 * tv_payment_ id. There is no inflate method, so the caller must supply a tree that is already
 * built. bind looks up the ids in alphabetical order, throws at the first absent one, and
 * otherwise returns a binding with every field set. It asks for no tv_payment_wallet, so it
 * accepts trees that MultiPaymentTagsBinding would reject.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.qn.app.wallet.R;

public final class PaymentMethodTagsBinding implements ViewBinding {
  /**
   * The root FlexboxLayout; the seven tags are searched for beneath it.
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
   * The last tag in lookup order, so it is checked only when all six before it are present.
   */
  @NonNull
  public final TextView tvPaymentWechat;

  public PaymentMethodTagsBinding(@NonNull FlexboxLayout rootView,
      @NonNull TextView tvPaymentAlipay, @NonNull TextView tvPaymentBank,
      @NonNull TextView tvPaymentEcny, @NonNull TextView tvPaymentQq,
      @NonNull TextView tvPaymentUnionpay, @NonNull TextView tvPaymentUsdt,
      @NonNull TextView tvPaymentWechat) {
    this.rootView = rootView;
    this.tvPaymentAlipay = tvPaymentAlipay;
    this.tvPaymentBank = tvPaymentBank;
    this.tvPaymentEcny = tvPaymentEcny;
    this.tvPaymentQq = tvPaymentQq;
    this.tvPaymentUnionpay = tvPaymentUnionpay;
    this.tvPaymentUsdt = tvPaymentUsdt;
    this.tvPaymentWechat = tvPaymentWechat;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    // The covariant return type gives callers the FlexboxLayout without a cast.
    return rootView;
  }

  /**
   * A view with extra children, such as a tv_payment_wallet tag, still binds; ids not listed here
   * are simply ignored.
   */
  @NonNull
  public static PaymentMethodTagsBinding bind(@NonNull View rootView) {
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

      // A missing tv_payment_usdt ends the search here, before tv_payment_wechat is looked at.
      id = R.id.tv_payment_usdt;
      TextView tvPaymentUsdt = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentUsdt == null) {
        break missingId;
      }

      id = R.id.tv_payment_wechat;
      TextView tvPaymentWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentWechat == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a non-FlexboxLayout root fails here
      // with ClassCastException.
      return new PaymentMethodTagsBinding((FlexboxLayout) rootView, tvPaymentAlipay, tvPaymentBank,
          tvPaymentEcny, tvPaymentQq, tvPaymentUnionpay, tvPaymentUsdt, tvPaymentWechat);
    }
    // The message names one id only, the first absent one; with both tv_payment_bank and
    // tv_payment_qq absent, it names tv_payment_bank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
