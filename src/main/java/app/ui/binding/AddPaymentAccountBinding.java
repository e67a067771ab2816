/*
 * Turns an already inflated payment-account layout into one object with a typed field for each
 * required view. bind looks up each child id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The root itself fills both rootView and mainLayout. There is
 * no inflate method, so the caller inflates the layout elsewhere and passes its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class AddPaymentAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etPaymentInfo;

  @NonNull
  public final LinearLayout llAddPaymentAccount;

  @NonNull
  public final LinearLayout mainLayout;

  public AddPaymentAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText etPaymentInfo,
      @NonNull LinearLayout llAddPaymentAccount, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.etPaymentInfo = etPaymentInfo;
    this.llAddPaymentAccount = llAddPaymentAccount;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Any failed lookup breaks out of this block to the error path with id still naming the view
    // that was not found. Reaching the return means both lookups succeeded.
    missingId: {
      id = R.id.et_payment_info;
      EditText etPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentInfo == null) {
        break missingId;
      }

      id = R.id.ll_add_payment_account;
      LinearLayout llAddPaymentAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAddPaymentAccount == null) {
        break missingId;
      }

      // mainLayout is the root cast again rather than a child lookup, so rootView and mainLayout
      // hold the same object. A root that is not a LinearLayout fails with ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new AddPaymentAccountBinding((LinearLayout) rootView, etPaymentInfo,
          llAddPaymentAccount, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
