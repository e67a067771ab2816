/*
 * Keeps typed references to each required view of the commission order item layout: a status text,
 * amount texts, several action texts, a control container and a nested payment-method tags
 * binding. inflate creates the tree without attaching it unless asked, then hands it to bind. bind
 * finds each child by id in a fixed order and throws on the first one that is absent. Unlike the
 * other bindings here that offer inflate, this one has only the three-argument form, so callers
 * always pass a parent, which may be null, and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class CommissionOrderItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the included tags layout. Its views are reached through this object, not
   * through the root.
   */
  @NonNull
  public final PaymentMethodTagsBinding includePaymentMethod;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountExplain;

  @NonNull
  public final TextView tvOfflineReason;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRevoke;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stores the references as given, without checks. Only bind guarantees that each argument was
   * really found in the tree.
   */
  public CommissionOrderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PaymentMethodTagsBinding includePaymentMethod, @NonNull LinearLayout llAmount,
      @NonNull RelativeLayout rlControl, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountExplain, @NonNull TextView tvOfflineReason,
      @NonNull TextView tvOnline, @NonNull TextView tvRefresh, @NonNull TextView tvRevoke,
      @NonNull TextView tvSplit, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.includePaymentMethod = includePaymentMethod;
    this.llAmount = llAmount;
    this.rlControl = rlControl;
    this.tvAmount = tvAmount;
    this.tvAmountExplain = tvAmountExplain;
    this.tvOfflineReason = tvOfflineReason;
    this.tvOnline = tvOnline;
    this.tvRefresh = tvRefresh;
    this.tvRevoke = tvRevoke;
    this.tvSplit = tvSplit;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommissionOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Passing false keeps the return
    // value the inflated root itself.
    View root = inflater.inflate(R.layout.item_commission_order, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommissionOrderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Because id is set right before each lookup, a break leaves it holding the id that failed,
    // which the message below reports.
    missingId: {
      id = R.id.include_payment_method;
      // The include is fetched as a plain View and wrapped by PaymentMethodTagsBinding.bind, so the
      // field exposes that binding rather than the included root view.
      View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentMethod == null) {
        break missingId;
      }
      // The nested binding is built only after the include was found, so a missing include breaks
      // out before any nested lookup is tried.
      PaymentMethodTagsBinding binding_includePaymentMethod = PaymentMethodTagsBinding.bind(includePaymentMethod);

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_explain;
      TextView tvAmountExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountExplain == null) {
        break missingId;
      }

      id = R.id.tv_offline_reason;
      TextView tvOfflineReason = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineReason == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_revoke;
      TextView tvRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvRevoke == null) {
        break missingId;
      }

      id = R.id.tv_split;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      // This is the last required child. Reaching the return means all eleven lookups succeeded.
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after all the
      // lookups have already passed.
      return new CommissionOrderItemBinding((RelativeLayout) rootView, binding_includePaymentMethod,
          llAmount, rlControl, tvAmount, tvAmountExplain, tvOfflineReason, tvOnline, tvRefresh,
          tvRevoke, tvSplit, tvStatus);
    }
    // The numeric id is resolved to its package:type/entry name so that the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
