/*
 * Holds typed references to the views of the mobile-based password reset screen: a phone field, a
 * code field with a code-request text, two password fields that each have an eye image, a confirm
 * button, a toolbar and an inner linear layout. A caller gets an instance from inflate, which
 * builds activity_find_password_by_mobile and passes its root to bind, or from bind on a view tree
 * that already exists. bind checks that every required view is present before the constructor
 * runs, so each field of a returned binding is non-null.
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

public final class FindPasswordByMobileBinding implements ViewBinding {
  /**
   * The view given to bind; it must be a LinearLayout because bind casts it before building the
   * binding.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnFindPassword;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etMobileCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivEyeAgain;

  @NonNull
  public final LinearLayout llSecondView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGetMobileCode;

  public FindPasswordByMobileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFindPassword, @NonNull EditText etMobile, @NonNull EditText etMobileCode,
      @NonNull EditText etPassword, @NonNull EditText etPasswordAgain, @NonNull ImageView ivEye,
      @NonNull ImageView ivEyeAgain, @NonNull LinearLayout llSecondView, @NonNull Toolbar toolbar,
      @NonNull TextView tvGetMobileCode) {
    this.rootView = rootView;
    this.btnFindPassword = btnFindPassword;
    this.etMobile = etMobile;
    this.etMobileCode = etMobileCode;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ivEye = ivEye;
    this.ivEyeAgain = ivEyeAgain;
    this.llSecondView = llSecondView;
    this.toolbar = toolbar;
    this.tvGetMobileCode = tvGetMobileCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, so for an inflated binding it is the freshly inflated top
    // view of the layout.
    return rootView;
  }

  @NonNull
  public static FindPasswordByMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindPasswordByMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false: with true, LayoutInflater returns the parent rather than the new root, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_find_password_by_mobile, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindPasswordByMobileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was absent;
    // the return inside runs only once all ten views are found.
    missingId: {
      id = R.id.btn_find_password;
      // findChildViewById infers its return type from the variable, so a view with this id but of
      // another class fails with ClassCastException here rather than being reported as missing.
      Button btnFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPassword == null) {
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

      id = R.id.ll_second_view;
      LinearLayout llSecondView = ViewBindings.findChildViewById(rootView, id);
      if (llSecondView == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the root is not a LinearLayout, even when all ten child views
      // were found.
      return new FindPasswordByMobileBinding((LinearLayout) rootView, btnFindPassword, etMobile,
          etMobileCode, etPassword, etPasswordAgain, ivEye, ivEyeAgain, llSecondView, toolbar,
          tvGetMobileCode);
    }
    // Converts the numeric id to its resource name, so a missing et_mobile is reported by a name
    // ending in id/et_mobile instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; only the first missing view is named, and
    // any later ones go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
