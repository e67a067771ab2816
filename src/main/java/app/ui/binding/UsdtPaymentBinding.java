/*
 * Binds an already inflated LinearLayout-rooted view with one required EditText. Only bind is
 * offered, so the caller inflates the layout itself. bind returns the object when et_usdt_address
 * is found and otherwise throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class UsdtPaymentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText etUsdtAddress;

  public UsdtPaymentBinding(@NonNull LinearLayout rootView, @NonNull EditText etUsdtAddress) {
    this.root = rootView;
    this.etUsdtAddress = etUsdtAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UsdtPaymentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.et_usdt_address;
      EditText etUsdtAddress = ViewBindings.findChildViewById(rootView, id);
      if (etUsdtAddress == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new UsdtPaymentBinding((LinearLayout) rootView, etUsdtAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
