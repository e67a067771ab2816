/*
 * Binds one row layout of a list: avatar, nickname, online and level status with a level
 * background, an amount, a sell text, a split text, and an included block that gets its own nested
 * binding, all under a RelativeLayout root. Only the three-argument inflate is offered; it builds
 * item_trading_sell and passes its root to bind. bind resolves the twelve child ids in a fixed
 * order and throws NullPointerException naming the first that is missing. For the included block,
 * bind wraps the found view in a PaymentMethodIconsBinding, so that binding is built before the
 * later views are checked.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class TradingSellItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout ctlLevel;

  /**
   * Holds a nested binding rather than a view, so the included block's own children are reached
   * through this object.
   */
  @NonNull
  public final PaymentMethodIconsBinding includePaymentMethod;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLevelBg;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final AppCompatTextView tvLevelStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final AppCompatTextView tvOnlineStatus;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final AppCompatTextView tvSplit;

  /**
   * Only assigns the thirteen references; it neither looks views up nor checks them for null at
   * runtime.
   */
  public TradingSellItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ctlLevel, @NonNull PaymentMethodIconsBinding includePaymentMethod,
      @NonNull ImageView ivAvatar, @NonNull AppCompatImageView ivLevelBg,
      @NonNull LinearLayout llAmount, @NonNull LinearLayoutCompat llTitle,
      @NonNull TextView tvAmount, @NonNull AppCompatTextView tvLevelStatus,
      @NonNull TextView tvNickname, @NonNull AppCompatTextView tvOnlineStatus,
      @NonNull TextView tvSell, @NonNull AppCompatTextView tvSplit) {
    this.rootView = rootView;
    this.ctlLevel = ctlLevel;
    this.includePaymentMethod = includePaymentMethod;
    this.ivAvatar = ivAvatar;
    this.ivLevelBg = ivLevelBg;
    this.llAmount = llAmount;
    this.llTitle = llTitle;
    this.tvAmount = tvAmount;
    this.tvLevelStatus = tvLevelStatus;
    this.tvNickname = tvNickname;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvSell = tvSell;
    this.tvSplit = tvSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradingSellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own root and not the parent; parent
    // is passed only so that layout params can be built from it.
    View root = inflater.inflate(R.layout.item_trading_sell, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradingSellItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // Any null lookup leaves this block with id set to that view; the return inside runs only when
    // all twelve lookups succeed.
    missingId: {
      id = R.id.ctl_level;
      // The return type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException here instead of being reported as missing.
      ConstraintLayout ctlLevel = ViewBindings.findChildViewById(rootView, id);
      if (ctlLevel == null) {
        break missingId;
      }

      id = R.id.include_payment_method;
      // Kept as a plain View because it is only handed to the nested bind below, which does its
      // own lookups inside it.
      View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentMethod == null) {
        break missingId;
      }
      // Runs before the remaining ten lookups: anything this call throws propagates immediately,
      // and if a later view is missing, the nested binding built here is simply discarded.
      PaymentMethodIconsBinding binding_includePaymentMethod = PaymentMethodIconsBinding.bind(includePaymentMethod);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_level_bg;
      AppCompatImageView ivLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBg == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_level_status;
      AppCompatTextView tvLevelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelStatus == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      AppCompatTextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_split;
      AppCompatTextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when every child is
      // present.
      return new TradingSellItemBinding((RelativeLayout) rootView, ctlLevel,
          binding_includePaymentMethod, ivAvatar, ivLevelBg, llAmount, llTitle, tvAmount,
          tvLevelStatus, tvNickname, tvOnlineStatus, tvSell, tvSplit);
    }
    // Example: if everything up to ll_amount is found and ll_title is absent, id is ll_title, the
    // nested binding has already been built, the six later views are never checked, and the
    // message names ll_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
