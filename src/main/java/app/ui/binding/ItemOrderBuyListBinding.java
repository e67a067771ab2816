/*
 * Binds one order-list row layout. It exposes its children as typed fields and one included
 * section as a nested binding. bind looks up each id in order, turns the included view into its
 * own binding object, and constructs the row binding only when every lookup succeeds. A missing id
 * throws an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each reference is assigned once in the constructor. bind creates an instance only after every
 * lookup has succeeded.
 */
public final class ItemOrderBuyListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This field holds a binding object rather than a View. Its children are reached through it, and
   * its root is the view found under the include_payment_method id.
   */
  @NonNull
  public final MultiPaymentTagsBinding includePaymentMethod;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llPaymentMethod;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRechargeMethod;

  @NonNull
  public final TextView tvStatus;

  /**
   * The ten view parameters after the nested binding include seven TextViews in a row. Swapping
   * two of them in bind still compiles but wires the wrong views, so the argument order there must
   * match.
   */
  public ItemOrderBuyListBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiPaymentTagsBinding includePaymentMethod, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llPaymentMethod,
      @NonNull TextView tvAmount, @NonNull TextView tvCancelReason, @NonNull TextView tvCountDown,
      @NonNull TextView tvCreateTime, @NonNull TextView tvNickname,
      @NonNull TextView tvRechargeMethod, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.includePaymentMethod = includePaymentMethod;
    this.ivAvatar = ivAvatar;
    this.llAmount = llAmount;
    this.llPaymentMethod = llPaymentMethod;
    this.tvAmount = tvAmount;
    this.tvCancelReason = tvCancelReason;
    this.tvCountDown = tvCountDown;
    this.tvCreateTime = tvCreateTime;
    this.tvNickname = tvNickname;
    this.tvRechargeMethod = tvRechargeMethod;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the concrete RelativeLayout that bind cast the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the parent-taking form exists here, so callers must pass a parent argument. When
   * attachToParent is true, that parent must be non-null because it receives addView.
   */
  @NonNull
  public static ItemOrderBuyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the row's own top view. The parent, if supplied, is
    // still used to build matching LayoutParams.
    View root = inflater.inflate(R.layout.item_order_buy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBuyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the view that is missing.
    int id;
    missingId: {
      id = R.id.include_payment_method;
      // Fetched as a plain View, not cast, because it is handed to the nested binding's bind
      // instead of being stored directly.
      View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentMethod == null) {
        break missingId;
      }
      // Runs before the remaining lookups. This method does not catch anything the nested bind
      // throws, so its failure escapes here without going through the missingId path below.
      MultiPaymentTagsBinding binding_includePaymentMethod = MultiPaymentTagsBinding.bind(includePaymentMethod);

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_payment_method;
      LinearLayout llPaymentMethod = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cancel_reason;
      TextView tvCancelReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReason == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_recharge_method;
      TextView tvRechargeMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMethod == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after every child and the nested
      // binding exist.
      return new ItemOrderBuyListBinding((RelativeLayout) rootView, binding_includePaymentMethod,
          ivAvatar, llAmount, llPaymentMethod, tvAmount, tvCancelReason, tvCountDown, tvCreateTime,
          tvNickname, tvRechargeMethod, tvStatus);
    }
    // Reached only by a break, with id still holding the lookup that failed. It is converted to
    // its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
