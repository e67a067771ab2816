/*
 * Binds an existing view tree holding a name field and an image on a LinearLayout root. Unlike the
 * other bindings it has no inflate, so a caller must already have the view and pass it to bind.
 * bind looks up both views and throws if either is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class ReceivingCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivReceivingCode;

  /**
   * Stores the references only, with no lookup or runtime null check of its own.
   */
  public ReceivingCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivReceivingCode) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivReceivingCode = ivReceivingCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivingCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // A null lookup breaks out with id naming that view; the return inside needs both views.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_receiving_code;
      ImageView ivReceivingCode = ViewBindings.findChildViewById(rootView, id);
      if (ivReceivingCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ReceivingCodeBinding((LinearLayout) rootView, etName, ivReceivingCode);
    }
    // Example: if et_name is found but iv_receiving_code is not, the message names
    // iv_receiving_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
