/*
 * Binds a RelativeLayout-rooted layout whose children include a ConstraintLayout, appcompat image
 * and text views, a LinearLayoutCompat and an included layout. The three-argument inflate is the
 * only inflate, so callers always choose the parent and the attach flag. It hands the view,
 * attached or not, to bind. bind resolves each id in order and lets PaymentMethodIconsBinding
 * resolve the include's contents. It returns the object only after every lookup succeeds;
 * otherwise it throws with the first missing id's resource name.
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

public final class ItemTradingBuyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ConstraintLayout ctlLevel;

  /**
   * Holds a nested binding, not a view; it wraps the include root found under id
   * include_payment_method.
   */
  @NonNull
  public final PaymentMethodIconsBinding includePaymentMethod;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The found view is cast to the declared AppCompatImageView, so a different widget type under
   * iv_level_bg throws a ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView ivLevelBg;

  @NonNull
  public final LinearLayout llAmount;

  /**
   * Declared as LinearLayoutCompat, unlike llAmount, which is a plain LinearLayout; each lookup
   * casts to its field's declared type.
   */
  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final AppCompatTextView tvLevelStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final AppCompatTextView tvOnlineStatus;

  @NonNull
  public final TextView tvSplit;

  /**
   * Takes the nested binding, not the include's root view, for includePaymentMethod. It stores all
   * arguments without checks.
   */
  public ItemTradingBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ctlLevel,
      @NonNull PaymentMethodIconsBinding includePaymentMethod, @NonNull ImageView ivAvatar,
      @NonNull AppCompatImageView ivLevelBg, @NonNull LinearLayout llAmount,
      @NonNull LinearLayoutCompat llTitle, @NonNull TextView tvAmount, @NonNull TextView tvBuy,
      @NonNull AppCompatTextView tvLevelStatus, @NonNull TextView tvNickname,
      @NonNull AppCompatTextView tvOnlineStatus, @NonNull TextView tvSplit) {
    this.root = rootView;
    this.ctlLevel = ctlLevel;
    this.includePaymentMethod = includePaymentMethod;
    this.ivAvatar = ivAvatar;
    this.ivLevelBg = ivLevelBg;
    this.llAmount = llAmount;
    this.llTitle = llTitle;
    this.tvAmount = tvAmount;
    this.tvBuy = tvBuy;
    this.tvLevelStatus = tvLevelStatus;
    this.tvNickname = tvNickname;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvSplit = tvSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With attachToParent true, parent must be non-null; with false, parent may be null or only lend
   * layout params.
   */
  @NonNull
  public static ItemTradingBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater only build the view; attaching happens below when the flag
    // asks for it.
    View root = inflater.inflate(R.layout.item_trading_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradingBuyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ctl_level;
      ConstraintLayout ctlLevel = ViewBindings.findChildViewById(rootView, id);
      if (ctlLevel == null) {
        break missingId;
      }

      id = R.id.include_payment_method;
      // The include root is found as a plain View. Its children are resolved by
      // PaymentMethodIconsBinding.
      View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentMethod == null) {
        break missingId;
      }
      // Runs right after the include root is found and before the remaining lookups. If this
      // nested bind throws, that happens before iv_avatar and the later ids are checked.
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

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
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

      id = R.id.tv_split;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      // Receives binding_includePaymentMethod rather than the raw include view, and casts the
      // root, which must be a RelativeLayout.
      return new ItemTradingBuyBinding((RelativeLayout) rootView, ctlLevel,
          binding_includePaymentMethod, ivAvatar, ivLevelBg, llAmount, llTitle, tvAmount, tvBuy,
          tvLevelStatus, tvNickname, tvOnlineStatus, tvSplit);
    }
    // id still holds the id whose lookup returned null, since each break comes right after that id
    // is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
