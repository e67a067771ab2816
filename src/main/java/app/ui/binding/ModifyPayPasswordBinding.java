/*
 * Gives typed access to the controls of the change-payment-password screen. These are three
 * password fields, each with an eye image beside it, a mobile code field with its get-code text,
 * the containers around the old-password and code rows, a toolbar and a confirm button. Instances
 * come only through bind, called either directly or after inflate loads
 * activity_modify_pay_password. Bind refuses to build an instance unless all twelve children are
 * present. Because the fields are final, one binding maps to one inflated view tree for its
 * lifetime.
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

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModifyPayPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText mobileCodeEditText;

  @NonNull
  public final EditText passwordConfirmEditText;

  @NonNull
  public final EditText passwordNewEditText;

  @NonNull
  public final EditText passwordOldEditText;

  @NonNull
  public final ImageView eyeConfirmImage;

  @NonNull
  public final ImageView eyeNewImage;

  @NonNull
  public final ImageView eyeOldImage;

  @NonNull
  public final LinearLayout mobileCodeLayout;

  @NonNull
  public final LinearLayout oldPasswordLayout;

  /**
   * This is the appcompat Toolbar itself, not a nested binding, so its children are reached
   * through it directly.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView getMobileCodeText;

  public ModifyPayPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull EditText mobileCodeEditText, @NonNull EditText passwordConfirmEditText,
      @NonNull EditText passwordNewEditText, @NonNull EditText passwordOldEditText,
      @NonNull ImageView eyeConfirmImage, @NonNull ImageView eyeNewImage,
      @NonNull ImageView eyeOldImage, @NonNull LinearLayout mobileCodeLayout,
      @NonNull LinearLayout oldPasswordLayout, @NonNull Toolbar toolbar,
      @NonNull TextView getMobileCodeText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.mobileCodeEditText = mobileCodeEditText;
    this.passwordConfirmEditText = passwordConfirmEditText;
    this.passwordNewEditText = passwordNewEditText;
    this.passwordOldEditText = passwordOldEditText;
    this.eyeConfirmImage = eyeConfirmImage;
    this.eyeNewImage = eyeNewImage;
    this.eyeOldImage = eyeOldImage;
    this.mobileCodeLayout = mobileCodeLayout;
    this.oldPasswordLayout = oldPasswordLayout;
    this.toolbar = toolbar;
    this.getMobileCodeText = getMobileCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to inflate and attaching is done by addView below, so the returned
    // root is the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_modify_pay_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPayPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Twelve children are checked in alphabetical order of their id names; the first null ends the
    // block with id still set to that child.
    missingId: {
      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_mobile_code;
      EditText mobileCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeEditText == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      EditText passwordConfirmEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmEditText == null) {
        break missingId;
      }

      id = R.id.et_password_new;
      EditText passwordNewEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordNewEditText == null) {
        break missingId;
      }

      id = R.id.et_password_old;
      EditText passwordOldEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordOldEditText == null) {
        break missingId;
      }

      id = R.id.iv_eye_confirm;
      ImageView eyeConfirmImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeConfirmImage == null) {
        break missingId;
      }

      id = R.id.iv_eye_new;
      ImageView eyeNewImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeNewImage == null) {
        break missingId;
      }

      id = R.id.iv_eye_old;
      ImageView eyeOldImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeOldImage == null) {
        break missingId;
      }

      id = R.id.ll_mobile_code;
      LinearLayout mobileCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeLayout == null) {
        break missingId;
      }

      id = R.id.ll_old_password;
      LinearLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById takes its return type from the variable, so a view under R.id.toolbar
      // that is not an appcompat Toolbar throws ClassCastException here rather than the
      // missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_mobile_code;
      TextView getMobileCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getMobileCodeText == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed, and the root itself must be a
      // LinearLayout or the cast throws.
      return new ModifyPayPasswordBinding((LinearLayout) rootView, confirmButton, mobileCodeEditText,
          passwordConfirmEditText, passwordNewEditText, passwordOldEditText, eyeConfirmImage,
          eyeNewImage, eyeOldImage, mobileCodeLayout, oldPasswordLayout, toolbar, getMobileCodeText);
    }
    // Example: with et_password_old absent, the break leaves id as R.id.et_password_old, and the
    // exception text ends in ":id/et_password_old".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
