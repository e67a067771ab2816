/*
 * Binds the activity_integration_wallet_register layout to typed fields: one Button, eight
 * EditTexts, a Toolbar and two TextViews under a LinearLayout root. inflate creates the views and
 * hands them to bind, and bind may also be called on a root built elsewhere. bind searches for the
 * twelve children in a fixed sequence. It either returns an instance holding all of them or throws
 * a NullPointerException carrying the resource name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntegrationWalletRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText mobileCodeInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText passwordAgainInput;

  @NonNull
  public final EditText payPasswordInput;

  @NonNull
  public final EditText payPasswordAgainInput;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView mobileCodeText;

  @NonNull
  public final TextView userNoticeText;

  /**
   * Each argument is assigned by position. The eight EditText parameters share one type, so
   * swapping two of them still compiles and stores the wrong input field.
   */
  public IntegrationWalletRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull Button registerButton, @NonNull EditText mobileInput,
      @NonNull EditText mobileCodeInput, @NonNull EditText nameInput,
      @NonNull EditText passwordInput, @NonNull EditText passwordAgainInput,
      @NonNull EditText payPasswordInput, @NonNull EditText payPasswordAgainInput,
      @NonNull EditText usernameInput, @NonNull Toolbar toolbar,
      @NonNull TextView mobileCodeText, @NonNull TextView userNoticeText) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.mobileInput = mobileInput;
    this.mobileCodeInput = mobileCodeInput;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.passwordAgainInput = passwordAgainInput;
    this.payPasswordInput = payPasswordInput;
    this.payPasswordAgainInput = payPasswordAgainInput;
    this.usernameInput = usernameInput;
    this.toolbar = toolbar;
    this.mobileCodeText = mobileCodeText;
    this.userNoticeText = userNoticeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegrationWalletRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, suited to passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegrationWalletRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind gets the layout's own root. The
    // optional addView afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_integration_wallet_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegrationWalletRegisterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return with break, leaving id set to
    // the id that was not found. ViewBindings.findChildViewById searches the descendants of
    // rootView, not rootView itself.
    missingId: {
      id = R.id.btn_register;
      Button registerButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText mobileInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.et_mobile_code;
      EditText mobileCodeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeInput == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditText passwordAgainInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainInput == null) {
        break missingId;
      }

      id = R.id.et_password_pay;
      EditText payPasswordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (payPasswordInput == null) {
        break missingId;
      }

      id = R.id.et_password_pay_again;
      EditText payPasswordAgainInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (payPasswordAgainInput == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText usernameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // findChildViewById returns the first match it meets while walking the root's children in
      // order. If a nested layout also carries a view with the id toolbar, that view could be the
      // one returned.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_mobile_code;
      TextView mobileCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeText == null) {
        break missingId;
      }

      id = R.id.tv_user_notice;
      TextView userNoticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNoticeText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast to LinearLayout throws
      // ClassCastException if the layout root is of another type.
      return new IntegrationWalletRegisterBinding((LinearLayout) rootView, registerButton,
          mobileInput, mobileCodeInput, nameInput, passwordInput, passwordAgainInput,
          payPasswordInput, payPasswordAgainInput, usernameInput, toolbar, mobileCodeText,
          userNoticeText);
    }
    // id is whichever resource id was assigned last before the break. For example, it is
    // R.id.et_name if the first three views exist and the name field does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
