/*
 * Binds the views of the user-info screen: a nickname field, an avatar image inside an
 * avatar-choice row, a toolbar and a confirm button. Callers get an instance through inflate,
 * which loads activity_user_info, or through bind on an existing root. Bind checks five children
 * and constructs the instance only when all of them exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText nicknameEditText;

  @NonNull
  public final ImageView avatarImage;

  /**
   * This is the row around avatarImage, looked up under its own id rather than taken from the
   * image's parent.
   */
  @NonNull
  public final RelativeLayout avatarChoseLayout;

  @NonNull
  public final Toolbar toolbar;

  public UserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull EditText nicknameEditText, @NonNull ImageView avatarImage,
      @NonNull RelativeLayout avatarChoseLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.nicknameEditText = nicknameEditText;
    this.avatarImage = avatarImage;
    this.avatarChoseLayout = avatarChoseLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; attach by hand or use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run btn_confirm, et_nickname, iv_avatar, rl_avatar_chose, toolbar, in alphabetical
    // order of the id names, so the first missing one in that order is reported.
    missingId: {
      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText nicknameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.rl_avatar_chose;
      RelativeLayout avatarChoseLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarChoseLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, so a wrong root type is reported only after
      // all five children are found.
      return new UserInfoBinding((LinearLayout) rootView, confirmButton, nicknameEditText,
          avatarImage, avatarChoseLayout, toolbar);
    }
    // Example: without iv_avatar, id is R.id.iv_avatar and the message ends in ":id/iv_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
