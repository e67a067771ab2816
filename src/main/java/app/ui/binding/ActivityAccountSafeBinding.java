/*
 * Wraps the views of the activity_account_safe layout so callers reach them as typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which can also be handed an
 * already inflated root. bind resolves the five required children by id in a fixed order and
 * builds the instance only when all of them are present; otherwise it throws, naming the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountSafeBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final RelativeLayout rlModifyNickname;
  
  @NonNull
  public final RelativeLayout rlSetPassword;
  
  @NonNull
  public final RelativeLayout rlSetPasswordHelp;
  
  @NonNull
  public final RelativeLayout rlSetPaypassword;
  
  @NonNull
  public final Toolbar toolbar;
  
  public ActivityAccountSafeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlModifyNickname, @NonNull RelativeLayout rlSetPassword,
      @NonNull RelativeLayout rlSetPasswordHelp, @NonNull RelativeLayout rlSetPaypassword,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rlModifyNickname = rlModifyNickname;
    this.rlSetPassword = rlSetPassword;
    this.rlSetPasswordHelp = rlSetPasswordHelp;
    this.rlSetPaypassword = rlSetPaypassword;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so a break leaves the id of the failed lookup. For
      // example, if rl_set_password is absent, id still holds R.id.rl_set_password and no later
      // lookup runs.
      id = R.id.rl_modify_nickname;
      RelativeLayout rlModifyNickname = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlModifyNickname == null) {
        break missingId;
      }

      id = R.id.rl_set_password;
      RelativeLayout rlSetPassword = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSetPassword == null) {
        break missingId;
      }

      id = R.id.rl_set_password_help;
      RelativeLayout rlSetPasswordHelp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSetPasswordHelp == null) {
        break missingId;
      }

      id = R.id.rl_set_paypassword;
      RelativeLayout rlSetPaypassword = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSetPaypassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAccountSafeBinding((LinearLayout) rootView, rlModifyNickname, rlSetPassword,
          rlSetPasswordHelp, rlSetPaypassword, toolbar);
    }
    // Reached only by a break. It turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
