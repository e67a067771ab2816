/*
 * Binds one payment-info item layout, rooted at a ConstraintLayout, into a holder of two image
 * views, a LinearLayout, four text views and the root. inflate creates the layout and passes it to
 * bind, and bind can also be called on a view inflated elsewhere. bind looks children up by id one
 * at a time and, at the first missing one, throws a NullPointerException naming that id, so a
 * holder is only built when all seven children exist. The root is kept twice, as rootView and as
 * cardRoot, both from the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"ALL", "CheckResult", "NullableProblems"})
public final class ItemPaymentInfoBinding implements ViewBinding {
  // Same object as cardRoot; both come from casting the view passed to bind.
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llCardInfo;

  // Not looked up by id: bind stores the root view here, so this refers to the whole item rather
  // than to a child of it.
  @NonNull
  public final ConstraintLayout cardRoot;

  // This field and the three text fields after it are each filled from the TextView whose id is
  // the field name in snake case, such as tv_audit_status.
  @NonNull
  public final TextView tvAuditStatus;

  @NonNull
  public final TextView tvLinshiStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaymentType;

  // Stores the views it is given without any lookup or check, so a direct caller must pass the
  // root twice, once as rootView and once as cardRoot, to match what bind does.
  public ItemPaymentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llCardInfo,
      @NonNull ConstraintLayout cardRoot, @NonNull TextView tvAuditStatus,
      @NonNull TextView tvLinshiStatus, @NonNull TextView tvName, @NonNull TextView tvPaymentType) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.llCardInfo = llCardInfo;
    this.cardRoot = cardRoot;
    this.tvAuditStatus = tvAuditStatus;
    this.tvLinshiStatus = tvLinshiStatus;
    this.tvName = tvName;
    this.tvPaymentType = tvPaymentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a non-null parent supply layout params without adding the view; the
    // view is added below only when attachToParent is true, and that path needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_card_info;
      // Cast to LinearLayout; a view with id ll_card_info of another type throws
      // ClassCastException here instead of reaching the missing-view message.
      LinearLayout llCardInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCardInfo == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when tv_audit_status or a later child is also missing.
      ConstraintLayout cardRoot = (ConstraintLayout) rootView;

      id = R.id.tv_audit_status;
      TextView tvAuditStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuditStatus == null) {
        break missingId;
      }

      id = R.id.tv_linshi_status;
      TextView tvLinshiStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinshiStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_payment_type;
      TextView tvPaymentType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      return new ItemPaymentInfoBinding((ConstraintLayout) rootView, ivDelete, ivLogo, llCardInfo,
          cardRoot, tvAuditStatus, tvLinshiStatus, tvName, tvPaymentType);
    }
    // For example, with tv_name absent, every lookup before it succeeds, tv_payment_type is never
    // tried, and the message names only <package>:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
