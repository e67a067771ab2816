/*
 * Wraps an already inflated view tree whose root is a LinearLayout, and exposes its two text
 * inputs and its image view as final fields. Only bind is offered, so the caller must supply the
 * tree. bind checks et_account, et_name and iv_receiving_code in that order, and names the first
 * missing one in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivReceivingCode;

  public PaymentAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etName, @NonNull ImageView ivReceivingCode) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etName = etName;
    this.ivReceivingCode = ivReceivingCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate overload exists here. A root that is not a LinearLayout fails at the cast on the
   * return line, after all three lookups pass.
   */
  @NonNull
  public static PaymentAccountBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // For example, if et_account resolves but et_name does not, id is R.id.et_name at the break,
    // and iv_receiving_code is never looked up.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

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

      return new PaymentAccountBinding((LinearLayout) rootView, etAccount, etName, ivReceivingCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
