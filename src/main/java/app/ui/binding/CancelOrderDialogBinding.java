/*
 * Gives typed, non-null references to the views of the dialog_cancel_order layout, so callers do
 * not look them up or cast them again. inflate builds the view tree from that layout and passes it
 * to bind. bind finds five required children by id, in a fixed order, and returns a binding that
 * holds them all. If any is absent, it throws and names the first id it could not find. The root
 * is stored twice, as rootView and as coordinatorLayout, so those two fields always refer to the
 * same CoordinatorLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class CancelOrderDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * bind does not look this up; it is the root view cast to CoordinatorLayout, so it equals
   * rootView.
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

  /**
   * Checks nothing itself; only bind guarantees that every argument was actually found in the
   * tree.
   */
  public CancelOrderDialogBinding(@NonNull CoordinatorLayout rootView,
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The covariant return type lets callers use CoordinatorLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static CancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the layout root can still take layout
    // params from the parent while the returned view stays the layout root; attaching is left to
    // addView.
    View root = inflater.inflate(R.layout.dialog_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are split so that an already existing view can go straight to bind.
    return bind(root);
  }

  @NonNull
  public static CancelOrderDialogBinding bind(@NonNull View rootView) {
    // Breaks out to the error report at the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException instead of the id report below.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new CancelOrderDialogBinding((CoordinatorLayout) rootView, coordinatorLayout,
          llContent, llControl, recyclerView, tvCancel, tvConfirm);
    }
    // id still holds the id tried last, which is the one that failed, because each assignment
    // comes before its lookup; getResourceName turns the number into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
