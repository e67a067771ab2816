/*
 * Wraps a view that is already inflated: a LinearLayout holding two EditTexts, et_ecny_code and
 * et_name. The class offers only bind, so the caller must supply the view. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EcnyNameFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etEcnyCode;

  @NonNull
  public final EditText etName;

  public EcnyNameFormBinding(@NonNull LinearLayout rootView, @NonNull EditText etEcnyCode,
      @NonNull EditText etName) {
    this.rootView = rootView;
    this.etEcnyCode = etEcnyCode;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcnyNameFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If both ids are missing, et_ecny_code is the one reported, because it is checked first.
    missingId: {
      id = R.id.et_ecny_code;
      EditText etEcnyCode = ViewBindings.findChildViewById(rootView, id);
      if (etEcnyCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Because of this cast, the view passed to bind must itself be a LinearLayout, not merely
      // contain one.
      return new EcnyNameFormBinding((LinearLayout) rootView, etEcnyCode, etName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
