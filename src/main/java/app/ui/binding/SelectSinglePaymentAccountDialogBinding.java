/*
 * Holds the views of a single payment-account selection dialog. These are a list with an
 * empty-state text, a radio group with two radio buttons, a notice container, an add-account row
 * with its text, a title, and cancel and confirm buttons in a control container. Construction goes
 * through bind, called either directly on an existing root or after inflate loads
 * dialog_select_single_payment_account. Bind checks thirteen children in alphabetical id order and
 * throws on the first one that is absent. The CoordinatorLayout root is exposed twice, as rootView
 * and as coordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectSinglePaymentAccountDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayout noticeLayout;

  /**
   * This is looked up from the root, not from filterRadioGroup, so bind does not check its place
   * in the hierarchy.
   */
  @NonNull
  public final RadioButton myRadioButton;

  @NonNull
  public final RadioButton tempRadioButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup filterRadioGroup;

  /**
   * This is the add-account row container; addAccountText is bound separately under its own id.
   */
  @NonNull
  public final RelativeLayout addAccountLayout;

  @NonNull
  public final TextView addAccountText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  public SelectSinglePaymentAccountDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout controlLayout, @NonNull LinearLayout noticeLayout,
      @NonNull RadioButton myRadioButton, @NonNull RadioButton tempRadioButton,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup filterRadioGroup,
      @NonNull RelativeLayout addAccountLayout, @NonNull TextView addAccountText,
      @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull TextView emptyText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.controlLayout = controlLayout;
    this.noticeLayout = noticeLayout;
    this.myRadioButton = myRadioButton;
    this.tempRadioButton = tempRadioButton;
    this.recyclerView = recyclerView;
    this.filterRadioGroup = filterRadioGroup;
    this.addAccountLayout = addAccountLayout;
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
  public static SelectSinglePaymentAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the manual addView below keeps the return
    // value as the dialog root whatever attachToParent is.
    View root = inflater.inflate(R.layout.dialog_select_single_payment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSinglePaymentAccountDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException rather than the missing-view error.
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

      id = R.id.ll_notice;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      // rb_my is checked before rb_temp, and both come before recycler_view, following the
      // alphabetical order of the id names.
      id = R.id.rb_my;
      RadioButton myRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (myRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_temp;
      RadioButton tempRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (tempRadioButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_filter;
      RadioGroup filterRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterRadioGroup == null) {
        break missingId;
      }

      id = R.id.rl_add_account;
      RelativeLayout addAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAccountLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_account;
      TextView addAccountText = ViewBindings.findChildViewById(rootView, id);
      if (addAccountText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // This view is typed as Button though it is found under a tv_ id; a view of another type
      // there throws ClassCastException on this assignment.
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

      // This is reached only when all thirteen lookups returned non-null views.
      return new SelectSinglePaymentAccountDialogBinding((CoordinatorLayout) rootView,
          coordinatorLayout, contentLayout, controlLayout, noticeLayout, myRadioButton,
          tempRadioButton, recyclerView, filterRadioGroup, addAccountLayout, addAccountText,
          cancelButton, confirmButton, emptyText, titleText);
    }
    // Example: if rg_filter is absent while every earlier child exists, id stays R.id.rg_filter
    // and the message ends in ":id/rg_filter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
