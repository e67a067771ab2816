/*
 * Binds the views of the dialog_select_multi_payment_account layout, whose root is a
 * CoordinatorLayout containing two LinearLayouts, a RecyclerView, title, empty and add-account
 * texts, and two Buttons. inflate produces the tree and delegates to bind. bind casts the root
 * first, then looks up eight children in order and throws on the first one absent. The root
 * appears twice in the result, as rootView and as rootLayout.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectMultiPaymentAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * When built by bind, this is the same object as rootView, because both are filled from the one
   * root view.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView tvAddAccount;

  /**
   * Declared as Button, so the entry with id tv_cancel must be a Button or a subclass for bind's
   * cast to succeed; the same holds for tvConfirm.
   */
  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order differs from field order: rootLayout comes second, so positional calls must
   * pass both CoordinatorLayout values before llContent.
   */
  public DialogSelectMultiPaymentAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llControl, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddAccount, @NonNull Button tvCancel, @NonNull Button tvConfirm,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llControl = llControl;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tvAddAccount = tvAddAccount;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * A caller with no parent passes null and false; with attachToParent true, parent must be
   * non-null.
   */
  @NonNull
  public static DialogSelectMultiPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // CoordinatorLayout.
    View root = inflater.inflate(R.layout.dialog_select_multi_payment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMultiPaymentAccountBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    CoordinatorLayout rootLayout1 = (CoordinatorLayout) rootView;

    int id;
    // On a break, id names the lookup that failed, for example R.id.tv_confirm when that button is
    // absent.
    missingId: {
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

      id = R.id.tv_add_account;
      TextView tvAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccount == null) {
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

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rootLayout1 are the same object cast twice, so both constructor slots receive
      // one view.
      return new DialogSelectMultiPaymentAccountBinding((CoordinatorLayout) rootView, rootLayout1,
          llContent, llControl, recyclerView, tvAddAccount, tvCancel, tvConfirm, tvEmpty,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
