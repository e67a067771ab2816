/*
 * Wraps the dialog_login_verify view tree: a LinearLayout root with a confirm Button, a password
 * EditText, a close ImageView and an error TextView. inflate creates the views and passes the root
 * to bind. bind checks that all four children exist before building the binding, so callers can
 * use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoginVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etPasswordPay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Performs no checks; only bind verifies that each view exists.
   */
  public DialogLoginVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etPasswordPay, @NonNull ImageView ivClose, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPasswordPay = etPasswordPay;
    this.ivClose = ivClose;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here. addView below attaches only when requested, and it throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_login_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checks run in the order btn_confirm, et_password_pay, iv_close, tv_error_msg. If both
      // iv_close and tv_error_msg are absent, the error names iv_close.
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_password_pay;
      EditText etPasswordPay = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPasswordPay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      return new DialogLoginVerifyBinding((LinearLayout) rootView, btnConfirm, etPasswordPay,
          ivClose, tvErrorMsg);
    }
    // id is whichever lookup broke out, so its resource name identifies the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
