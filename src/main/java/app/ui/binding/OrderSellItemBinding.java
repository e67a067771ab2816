/*
 * Inflates a list-item layout rooted in a RelativeLayout and resolves its required child views,
 * including an included payment-tags section that is wrapped in its own binding. inflate creates
 * the view and hands it to bind. bind checks each id in a fixed order, stops at the first one it
 * cannot find and builds the binding only when every id was found. The only inflate takes three
 * arguments, so callers always give a parent (or null) and the attach flag.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * Each instance holds the widgets of one inflated item; because the fields are final, a different
 * item view needs its own binding from bind.
 */
public final class OrderSellItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MultiPaymentTagsBinding paymentMethod;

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
  public final TextView tvStatus;

  public OrderSellItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiPaymentTagsBinding paymentMethod, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llPaymentMethod,
      @NonNull TextView tvAmount, @NonNull TextView tvCancelReason, @NonNull TextView tvCountDown,
      @NonNull TextView tvCreateTime, @NonNull TextView tvNickname, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.paymentMethod = paymentMethod;
    this.ivAvatar = ivAvatar;
    this.llAmount = llAmount;
    this.llPaymentMethod = llPaymentMethod;
    this.tvAmount = tvAmount;
    this.tvCancelReason = tvCancelReason;
    this.tvCountDown = tvCountDown;
    this.tvCreateTime = tvCreateTime;
    this.tvNickname = tvNickname;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the item is returned detached for another owner to add; with true,
   * parent must be non-null since addView is called on it directly.
   */
  @NonNull
  public static OrderSellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; attaching happens separately below,
    // before bind runs.
    View root = inflater.inflate(R.layout.item_order_sell_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root for the cast at the end; the include is resolved first, so a
   * layout lacking it reports include_payment_method even if other views are also gone.
   */
  @NonNull
  public static OrderSellItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_payment_method;
      View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentMethod == null) {
        break missingId;
      }
      // The nested bind receives the included root view, so the payment-tags ids are looked up
      // inside that subtree rather than across the whole item.
      MultiPaymentTagsBinding paymentMethod = MultiPaymentTagsBinding.bind(includePaymentMethod);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_payment_method;
      LinearLayout llPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cancel_reason;
      TextView tvCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReason == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new OrderSellItemBinding((RelativeLayout) rootView, paymentMethod, ivAvatar, llAmount,
          llPaymentMethod, tvAmount, tvCancelReason, tvCountDown, tvCreateTime, tvNickname,
          tvStatus);
    }
    // Example: a layout missing both tv_count_down and tv_status reports only tv_count_down, since
    // its lookup comes first and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
