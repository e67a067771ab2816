/*
 * Binds a layout with a LinearLayout root to a copy ImageView, a nested LinearLayout and seven
 * TextViews. The class offers only bind, so the caller supplies an already inflated root. bind
 * fills containerLayout from the root itself and looks up the other children by id. It throws a
 * NullPointerException naming the first child it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public final ImageView copyOrderNumberIcon;

  /**
   * Refers to the same object as rootView, because bind casts the root once and passes it for both
   * parameters.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout paymentAccountLayout;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView paymentAccountValueText;

  /**
   * This is the tv_payment_account_text view, while paymentAccountValueText is tv_payment_account.
   * The two are easy to confuse by name.
   */
  @NonNull
  public final TextView paymentAccountLabelText;

  @NonNull
  public final TextView paymentAmountText;

  @NonNull
  public final TextView paymentMethodText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView receiveNumberText;

  public PaymentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyOrderNumberIcon, @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout paymentAccountLayout, @NonNull TextView orderNumberText,
      @NonNull TextView paymentAccountValueText, @NonNull TextView paymentAccountLabelText,
      @NonNull TextView paymentAmountText, @NonNull TextView paymentMethodText,
      @NonNull TextView rateText, @NonNull TextView receiveNumberText) {
    this.rootView = rootView;
    this.copyOrderNumberIcon = copyOrderNumberIcon;
    this.containerLayout = containerLayout;
    this.paymentAccountLayout = paymentAccountLayout;
    this.orderNumberText = orderNumberText;
    this.paymentAccountValueText = paymentAccountValueText;
    this.paymentAccountLabelText = paymentAccountLabelText;
    this.paymentAmountText = paymentAmountText;
    this.paymentMethodText = paymentMethodText;
    this.rateText = rateText;
    this.receiveNumberText = receiveNumberText;
  }

  @NonNull
  public static PaymentOrderBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_copy_order_number;
      ImageView copyOrderNumberIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyOrderNumberIcon == null) {
        break missingId;
      }

      // Not looked up by id: the container is the root view itself. The cast comes after the first
      // lookup, so a root that is not a LinearLayout throws ClassCastException only once
      // iv_copy_order_number has been found.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.ll_payment_account;
      LinearLayout paymentAccountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentAccountLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView orderNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.tv_payment_account;
      TextView paymentAccountValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentAccountValueText == null) {
        break missingId;
      }

      id = R.id.tv_payment_account_text;
      TextView paymentAccountLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentAccountLabelText == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView paymentAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountText == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView paymentMethodText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView rateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.tv_receive_number;
      TextView receiveNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receiveNumberText == null) {
        break missingId;
      }

      // containerLayout is passed twice, once as the root and once as the container field.
      return new PaymentOrderBinding(containerLayout, copyOrderNumberIcon, containerLayout,
          paymentAccountLayout, orderNumberText, paymentAccountValueText, paymentAccountLabelText,
          paymentAmountText, paymentMethodText, rateText, receiveNumberText);
    }
    // id names the last lookup attempted. For example, it is R.id.tv_rate when the views before it
    // were found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
