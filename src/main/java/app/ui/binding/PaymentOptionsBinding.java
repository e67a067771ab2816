/*
 * Binds a LinearLayout holding eight payment-option text views into one holder whose fields never
 * change after construction. Only bind is offered, so the caller must supply a view that is
 * already inflated, for example one included in a larger layout. bind looks up each option by id
 * in a fixed order, stops at the first absent one and throws a NullPointerException naming it. The
 * holder is built only when all eight exist, with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"ALL", "CheckResult", "NullableProblems"})
public final class PaymentOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  // Returns the view passed to bind rather than a child; its LinearLayout type is fixed by the
  // cast in bind.
  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  // This field and the seven option fields after it are each filled from the TextView whose id is
  // the field name in snake case, for example tv_payment_alipay.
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

  @NonNull
  public final TextView tvPaymentWallet;

  @NonNull
  public final TextView tvPaymentWechat;

  // Stores the nine views as given, with no lookup or check, so a direct caller is responsible for
  // passing the matching children.
  public PaymentOptionsBinding(@NonNull LinearLayout rootView,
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

  // Lookups search the views inside rootView, so an ancestor that merely contains the eight ids
  // can also pass; if that ancestor is a LinearLayout, getRoot then returns the ancestor rather
  // than the option container.
  @NonNull
  public static PaymentOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_payment_alipay;
      TextView tvPaymentAlipay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAlipay == null) {
        break missingId;
      }

      id = R.id.tv_payment_bank;
      TextView tvPaymentBank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentBank == null) {
        break missingId;
      }

      id = R.id.tv_payment_ecny;
      TextView tvPaymentEcny = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentEcny == null) {
        break missingId;
      }

      id = R.id.tv_payment_qq;
      TextView tvPaymentQq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentQq == null) {
        break missingId;
      }

      id = R.id.tv_payment_unionpay;
      TextView tvPaymentUnionpay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentUnionpay == null) {
        break missingId;
      }

      id = R.id.tv_payment_usdt;
      TextView tvPaymentUsdt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentUsdt == null) {
        break missingId;
      }

      id = R.id.tv_payment_wallet;
      TextView tvPaymentWallet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentWallet == null) {
        break missingId;
      }

      id = R.id.tv_payment_wechat;
      TextView tvPaymentWechat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentWechat == null) {
        break missingId;
      }

      // All eight lookups have passed here; a view with one of these ids that is not a TextView
      // would already have thrown ClassCastException at its own cast.
      return new PaymentOptionsBinding((LinearLayout) rootView, tvPaymentAlipay, tvPaymentBank,
          tvPaymentEcny, tvPaymentQq, tvPaymentUnionpay, tvPaymentUsdt, tvPaymentWallet,
          tvPaymentWechat);
    }
    // For example, with tv_payment_qq missing, the three lookups before it succeed, the four after
    // it are never tried, and the message names only <package>:id/tv_payment_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
