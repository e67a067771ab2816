/*
 * Exposes the activity_web_login_auth layout's three buttons, two LinearLayout groups, toolbar and
 * three text views as final fields under a LinearLayout root. The toolbar is the androidx Toolbar
 * widget itself, looked up directly rather than wrapped in a nested binding. Either inflate
 * overload hands the new tree to bind. bind checks nine ids in a fixed order and builds the object
 * once each is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebLoginAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnGoHome;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final LinearLayout llAuthInfo;

  @NonNull
  public final LinearLayout llAuthSuccess;

  /**
   * Unlike ConvertBuyBinding and PersonalRechargeOrderBinding, which hold a ToolbarBinding, this
   * field is the androidx Toolbar widget. Toolbar calls go straight to it, with no nested binding
   * in between.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLoginAddress;

  @NonNull
  public final TextView tvLoginIp;

  @NonNull
  public final TextView tvOtherLogin;

  /**
   * Stores the references as given; bind is the path that checks each one for presence first.
   */
  public WebLoginAuthBinding(@NonNull LinearLayout rootView, @NonNull Button btnAuth,
      @NonNull Button btnGoHome, @NonNull Button btnRefuse, @NonNull LinearLayout llAuthInfo,
      @NonNull LinearLayout llAuthSuccess, @NonNull Toolbar toolbar,
      @NonNull TextView tvLoginAddress, @NonNull TextView tvLoginIp, @NonNull TextView tvOtherLogin) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnGoHome = btnGoHome;
    this.btnRefuse = btnRefuse;
    this.llAuthInfo = llAuthInfo;
    this.llAuthSuccess = llAuthSuccess;
    this.toolbar = toolbar;
    this.tvLoginAddress = tvLoginAddress;
    this.tvLoginIp = tvLoginIp;
    this.tvOtherLogin = tvOtherLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoginAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoginAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attachToRoot stays false.
    // Attaching is done below by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_web_login_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoginAuthBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // For example, if btn_auth resolves but btn_go_home does not, the break leaves id at
    // R.id.btn_go_home, and btn_refuse and the later ids are never looked up.
    missingId: {
      id = R.id.btn_auth;
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_go_home;
      Button btnGoHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      Button btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.ll_auth_info;
      LinearLayout llAuthInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAuthInfo == null) {
        break missingId;
      }

      id = R.id.ll_auth_success;
      LinearLayout llAuthSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llAuthSuccess == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up with the Toolbar type. If the element with id toolbar is another kind of view,
      // the assignment fails with ClassCastException rather than the null check.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_login_address;
      TextView tvLoginAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAddress == null) {
        break missingId;
      }

      id = R.id.tv_login_ip;
      TextView tvLoginIp = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginIp == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new WebLoginAuthBinding((LinearLayout) rootView, btnAuth, btnGoHome, btnRefuse,
          llAuthInfo, llAuthSuccess, toolbar, tvLoginAddress, tvLoginIp, tvOtherLogin);
    }
    // getResourceName gives the package:type/entry name of the failing id, so the message
    // identifies the layout element directly.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends the call with an exception, and no partly bound object is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
