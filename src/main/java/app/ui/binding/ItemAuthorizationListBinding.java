/*
 * Wraps one item_authorization_list view tree: a ConstraintLayout root with a LinearLayout and
 * three TextViews. Only the three-argument inflate is provided, so callers always state a parent
 * and whether to attach. It creates the views and hands the root to bind, which verifies all four
 * children before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAuthorizationListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llGameAccount;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvBindTime;

  @NonNull
  public final TextView tvGameAccount;

  /**
   * Stores the views unchecked. The three TextView parameters share a type, so their order must
   * match both the field order and the call in bind.
   */
  public ItemAuthorizationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llGameAccount, @NonNull TextView tvBindStatus,
      @NonNull TextView tvBindTime, @NonNull TextView tvGameAccount) {
    this.rootView = rootView;
    this.llGameAccount = llGameAccount;
    this.tvBindStatus = tvBindStatus;
    this.tvBindTime = tvBindTime;
    this.tvGameAccount = tvGameAccount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorizationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // addView below attaches only on request, and it throws NullPointerException if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.item_authorization_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorizationListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The order is ll_game_account, tv_bind_status, tv_bind_time, tv_game_account. If the last
      // two are both missing, only tv_bind_time is reported.
      id = R.id.ll_game_account;
      LinearLayout llGameAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGameAccount == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_bind_time;
      TextView tvBindTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBindTime == null) {
        break missingId;
      }

      id = R.id.tv_game_account;
      TextView tvGameAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameAccount == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout from androidx.constraintlayout.
      return new ItemAuthorizationListBinding((ConstraintLayout) rootView, llGameAccount,
          tvBindStatus, tvBindTime, tvGameAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
