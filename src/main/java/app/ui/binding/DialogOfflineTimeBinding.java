/*
 * Binds the dialog_offline_time layout, whose root is a CoordinatorLayout that is also exposed
 * under a second field. The three-argument inflate ends in bind. bind casts the root, then looks
 * up four required children by id in a fixed order, throwing NullPointerException with the
 * resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOfflineTimeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;
  
  /**
   * Same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  
  @NonNull
  public final LinearLayout llContent;
  
  @NonNull
  public final LinearLayout llControl;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  @NonNull
  public final Button tvCancel;
  
  @NonNull
  public final Button tvConfirm;
  
  public DialogOfflineTimeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llControl, @NonNull RecyclerView recyclerView,
      @NonNull Button tvCancel, @NonNull Button tvConfirm) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.llContent = llContent;
    this.llControl = llControl;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below. A non-null parent only lends layout params here.
    View root = inflater.inflate(R.layout.dialog_offline_time, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast, not searched for, so it cannot trigger the missing-view path. A root of
      // another type throws ClassCastException before any lookup runs.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Setting id before each lookup lets the message after the block name the failed view. If
      // recycler_view is missing, the two buttons are never looked up.
      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button tvConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogOfflineTimeBinding((CoordinatorLayout) rootView, coordinatorLayout,
          llContent, llControl, recyclerView, tvCancel, tvConfirm);
    }
    // Only a break reaches here, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
