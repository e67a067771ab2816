/*
 * Binds the activity_register layout, whose root is a LinearLayout, to ten typed children: a
 * Button, four EditTexts, two ImageViews, a Toolbar and two TextViews. The one-argument inflate
 * passes no parent, the three-argument inflate builds the tree and may attach it, and both end in
 * bind. bind also serves callers that already hold the tree. It resolves the ids one at a time and
 * throws at the first absent one, so a returned binding always has all ten fields set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * etMobile and etMobileCode, like etPassword and etPasswordAgain, are separate ids; each is
   * looked up by its exact id, so a shared prefix never matches the other field.
   */
  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etMobileCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  /**
   * The eye images have their own fields; anything they do on tap is wired elsewhere.
   */
  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivEyeAgain;

  /**
   * The AndroidX Toolbar type; a framework Toolbar under this id would fail the assignment in
   * bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGetMobileCode;

  @NonNull
  public final TextView tvUserNotice;

  public RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull EditText etMobile, @NonNull EditText etMobileCode, @NonNull EditText etPassword,
      @NonNull EditText etPasswordAgain, @NonNull ImageView ivEye,
      @NonNull ImageView ivEyeAgain, @NonNull Toolbar toolbar, @NonNull TextView tvGetMobileCode,
      @NonNull TextView tvUserNotice) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etMobile = etMobile;
    this.etMobileCode = etMobileCode;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ivEye = ivEye;
    this.ivEyeAgain = ivEyeAgain;
    this.toolbar = toolbar;
    this.tvGetMobileCode = tvGetMobileCode;
    this.tvUserNotice = tvUserNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant return type gives callers the LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the view gets no parent layout params and is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so the return value stays the layout root; addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error report at the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id, not in screen order, and that order decides
      // which id is reported when several are absent.
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_mobile_code;
      EditText etMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (etMobileCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Must be a separate view from et_password; if the layout reused one id for both fields, the
      // two bindings would point at the same EditText.
      id = R.id.et_password_again;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_eye_again;
      ImageView ivEyeAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeAgain == null) {
        break missingId;
      }

      // The same id name, toolbar, appears in the other screen bindings; that is fine because each
      // lookup searches only below its own rootView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_mobile_code;
      TextView tvGetMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMobileCode == null) {
        break missingId;
      }

      id = R.id.tv_user_notice;
      TextView tvUserNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNotice == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only once every child was found.
      return new RegisterActivityBinding((LinearLayout) rootView, btnRegister, etMobile,
          etMobileCode, etPassword, etPasswordAgain, ivEye, ivEyeAgain, toolbar, tvGetMobileCode,
          tvUserNotice);
    }
    // If both iv_eye and tv_user_notice were absent, the break at iv_eye leaves id at R.id.iv_eye,
    // so only that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
