/*
 * Binds the activity_login layout: it looks up each required view under the root once and keeps
 * the results in final fields for the caller. inflate inflates the layout and delegates to bind,
 * and bind checks twenty-three child IDs in a fixed order before calling the constructor. The
 * first missing ID aborts with a NullPointerException naming it, and no partial binding is ever
 * returned. Both sets of input rows, mobileLoginRow and passwordLoginRow, together with their
 * radio buttons, are always bound together, whichever one the screen shows.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * Despite the btn prefix, btnRegister is bound as a TextView, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView clickVerifyIcon;

  @NonNull
  public final TextView clickVerifyText;

  @NonNull
  public final TextView connectKefuText;

  @NonNull
  public final CheckBox cbSavePassword;

  @NonNull
  public final TextView findPasswordText;

  @NonNull
  public final TextView getMobileCodeText;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etMobileCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout mobileLoginRow;

  @NonNull
  public final RadioButton mobileLoginRadio;

  @NonNull
  public final LinearLayout passwordLoginRow;

  @NonNull
  public final RadioButton passwordLoginRadio;

  @NonNull
  public final RadioGroup loginTypeGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout verifyRow;

  /**
   * lineView is typed as a plain View, so callers get only the base View API on it.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView versionText;

  /**
   * The order differs from the field declarations. For example, clickVerifyText comes before
   * clickVerifyIcon here, while the fields declare them the other way round. Seven parameters are
   * TextView and four are EditText, so an argument swap compiles silently, and bind must match
   * this order exactly.
   */
  public LoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView btnRegister, @NonNull CheckBox cbSavePassword,
      @NonNull EditText etMobile, @NonNull EditText etMobileCode, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull ImageView ivEye, @NonNull ImageView logoImage,
      @NonNull LinearLayout mobileLoginRow, @NonNull LinearLayout passwordLoginRow,
      @NonNull LinearLayout verifyRow, @NonNull RadioButton mobileLoginRadio,
      @NonNull RadioButton passwordLoginRadio, @NonNull RadioGroup loginTypeGroup,
      @NonNull Toolbar toolbar, @NonNull TextView clickVerifyText,
      @NonNull TextView clickVerifyIcon, @NonNull TextView connectKefuText,
      @NonNull TextView findPasswordText, @NonNull TextView getMobileCodeText,
      @NonNull TextView versionText, @NonNull View lineView) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.clickVerifyIcon = clickVerifyIcon;
    this.clickVerifyText = clickVerifyText;
    this.connectKefuText = connectKefuText;
    this.cbSavePassword = cbSavePassword;
    this.findPasswordText = findPasswordText;
    this.getMobileCodeText = getMobileCodeText;
    this.etMobile = etMobile;
    this.etMobileCode = etMobileCode;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivEye = ivEye;
    this.logoImage = logoImage;
    this.mobileLoginRow = mobileLoginRow;
    this.mobileLoginRadio = mobileLoginRadio;
    this.passwordLoginRow = passwordLoginRow;
    this.passwordLoginRadio = passwordLoginRadio;
    this.loginTypeGroup = loginTypeGroup;
    this.toolbar = toolbar;
    this.verifyRow = verifyRow;
    this.lineView = lineView;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is not
    // attached; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is ignored by the inflater call and applied manually below, so the returned
    // view is always the layout root. A true flag with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found. Lookups go in this order, from btn_login to view_line, and only the first failure is
    // reported.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_save_password;
      CheckBox cbSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (cbSavePassword == null) {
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

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ll_login_by_mobile;
      LinearLayout mobileLoginRow = ViewBindings.findChildViewById(rootView, id);
      if (mobileLoginRow == null) {
        break missingId;
      }

      id = R.id.ll_login_by_password;
      LinearLayout passwordLoginRow = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginRow == null) {
        break missingId;
      }

      id = R.id.ll_verify;
      LinearLayout verifyRow = ViewBindings.findChildViewById(rootView, id);
      if (verifyRow == null) {
        break missingId;
      }

      // The two radio buttons and loginTypeGroup are looked up independently under rootView; bind
      // does not check that the buttons sit inside that group.
      id = R.id.rb_login_by_mobile;
      RadioButton mobileLoginRadio = ViewBindings.findChildViewById(rootView, id);
      if (mobileLoginRadio == null) {
        break missingId;
      }

      id = R.id.rb_login_by_password;
      RadioButton passwordLoginRadio = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginRadio == null) {
        break missingId;
      }

      id = R.id.rg_login_type;
      RadioGroup loginTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_click_verify;
      TextView clickVerifyText = ViewBindings.findChildViewById(rootView, id);
      if (clickVerifyText == null) {
        break missingId;
      }

      id = R.id.tv_click_verify_icon;
      TextView clickVerifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (clickVerifyIcon == null) {
        break missingId;
      }

      id = R.id.tv_connect_kefu;
      TextView connectKefuText = ViewBindings.findChildViewById(rootView, id);
      if (connectKefuText == null) {
        break missingId;
      }

      id = R.id.tv_find_password;
      TextView findPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_get_mobile_code;
      TextView getMobileCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getMobileCodeText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // All lookups succeeded at this point. The cast to RelativeLayout throws ClassCastException
      // if the layout root is another type, and the arguments follow the constructor's order, not
      // the field order.
      return new LoginBinding((RelativeLayout) rootView, btnLogin, btnRegister, cbSavePassword,
          etMobile, etMobileCode, etPassword, etUsername, ivEye, logoImage, mobileLoginRow,
          passwordLoginRow, verifyRow, mobileLoginRadio, passwordLoginRadio, loginTypeGroup,
          toolbar, clickVerifyText, clickVerifyIcon, connectKefuText, findPasswordText,
          getMobileCodeText, versionText, lineView);
    }
    // Worked example: a missing tv_version leaves id as R.id.tv_version, giving "Missing required
    // view with ID: <package>:id/tv_version". An id without a resource entry makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
