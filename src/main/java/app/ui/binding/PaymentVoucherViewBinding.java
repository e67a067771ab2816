/*
 * Inflates a screen made of a list view and an included toolbar and binds both, wrapping the
 * toolbar in its own binding. Both inflate overloads end in bind, which either returns a binding
 * with both views set or throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class PaymentVoucherViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPaymentVoucher;

  /**
   * A nested binding rather than a View, since bind wraps the included toolbar layout so that its
   * own children can be reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public PaymentVoucherViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPaymentVoucher, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rvPaymentVoucher = rvPaymentVoucher;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentVoucherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentVoucherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; with attachToParent true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_payment_voucher_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentVoucherViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_payment_voucher;
      RecyclerView rvPaymentVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentVoucher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the toolbar id was found, so the nested bind always gets a non-null
      // view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new PaymentVoucherViewBinding((LinearLayout) rootView, rvPaymentVoucher,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
