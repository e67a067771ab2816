/*
 * Holds the views of a payment-method selection dialog: a list, an empty-state text, a title, an
 * add-account text, and cancel and confirm buttons inside a control container. The dialog content
 * comes from inflate, which loads dialog_select_payment_method under a caller-given parent, or
 * from bind on an existing root. Bind checks eight children before building. The CoordinatorLayout
 * root is exposed both as rootView and as coordinatorLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectPaymentMethodDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView addAccountText;

  /**
   * This view is found under R.id.tv_cancel but typed as Button, so the view with that id must be
   * a Button.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  public SelectPaymentMethodDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout controlLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView addAccountText, @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull TextView emptyText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.controlLayout = controlLayout;
    this.recyclerView = recyclerView;
    this.addAccountText = addAccountText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPaymentMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed and the root is added by hand, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentMethodDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The root must be a CoordinatorLayout. The cast runs first, so a wrong root type throws
      // ClassCastException before any child is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_account;
      TextView addAccountText = ViewBindings.findChildViewById(rootView, id);
      if (addAccountText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // The generic lookup casts to Button on assignment, so a view with this id that is not a
      // Button throws ClassCastException instead of reaching the null check.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SelectPaymentMethodDialogBinding((CoordinatorLayout) rootView, coordinatorLayout,
          contentLayout, controlLayout, recyclerView, addAccountText, cancelButton, confirmButton,
          emptyText, titleText);
    }
    // Example: with tv_empty and tv_title both absent, tv_empty comes first alphabetically, so the
    // message names ":id/tv_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
