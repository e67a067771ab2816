/*
 * Inflates one screen layout, finds each required child view in it by id and keeps them as public
 * final fields, so callers reach the widgets without looking them up again. Control runs from
 * either inflate overload into bind. bind resolves the views in a fixed order and calls the
 * constructor only after every lookup succeeds, so an instance never holds a partial set. The only
 * state shared across bind's steps is the local id, which tracks the current lookup and is named
 * in the failure message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the root plus one reference per required view; the constructor does no checking of its
 * own, so instances built through bind are the ones known to be complete.
 */
public final class CommissionSellDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnTradingOrder;

  /**
   * Kept as a nested binding rather than a plain View, so the widgets of the included payment-tags
   * layout are reached through this object.
   */
  @NonNull
  public final MultiPaymentTagsBinding paymentMethod;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlUnsoldQuantity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBuyAmountMin;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvOfflineReason;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvSellTotalQuantity;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnsoldQuantity;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Stores each argument as given; the order here must match the call in bind, since many
   * parameters share the TextView type and a swap would still compile.
   */
  public CommissionSellDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTradingOrder, @NonNull MultiPaymentTagsBinding paymentMethod,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlUnsoldQuantity,
      @NonNull Toolbar toolbar, @NonNull TextView tvBuyAmountMin, @NonNull TextView tvCreateTime,
      @NonNull TextView tvOfflineReason, @NonNull TextView tvOnline, @NonNull TextView tvOrderId,
      @NonNull TextView tvSellTotalQuantity, @NonNull TextView tvSplit, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleType, @NonNull TextView tvType,
      @NonNull TextView tvUnsoldQuantity, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.btnTradingOrder = btnTradingOrder;
    this.paymentMethod = paymentMethod;
    this.refreshLayout = refreshLayout;
    this.rlUnsoldQuantity = rlUnsoldQuantity;
    this.toolbar = toolbar;
    this.tvBuyAmountMin = tvBuyAmountMin;
    this.tvCreateTime = tvCreateTime;
    this.tvOfflineReason = tvOfflineReason;
    this.tvOnline = tvOnline;
    this.tvOrderId = tvOrderId;
    this.tvSellTotalQuantity = tvSellTotalQuantity;
    this.tvSplit = tvSplit;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTitleType = tvTitleType;
    this.tvType = tvType;
    this.tvUnsoldQuantity = tvUnsoldQuantity;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: with a null parent the inflater has no parent to build layout params for the
   * root, and the view is added nowhere.
   */
  @NonNull
  public static CommissionSellDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommissionSellDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build the root's layout
    // params from the parent, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_commission_sell_detail, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly; the root is
    // attached before bind runs, so if a lookup then fails the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view of this layout, not just one from inflate;
   * ViewBindings.findChildViewById searches only below rootView, so an id set on the root itself
   * is never matched.
   */
  @NonNull
  public static CommissionSellDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block, skips the constructor call and falls through to the
    // throw; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_trading_order;
      // The generic lookup result is cast to the declared type, so a widget of another class under
      // this id throws ClassCastException here instead of reaching the break.
      Button btnTradingOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTradingOrder == null) {
        break missingId;
      }

      id = R.id.include_payment_method;
      View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentMethod == null) {
        break missingId;
      }
      // The include id names the root of the included layout, which is passed to the nested
      // binding so that it can run its own lookups inside that subtree.
      MultiPaymentTagsBinding paymentMethod = MultiPaymentTagsBinding.bind(includePaymentMethod);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_unsold_quantity;
      RelativeLayout rlUnsoldQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rlUnsoldQuantity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_min;
      TextView tvBuyAmountMin = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmountMin == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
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

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_sell_total_quantity;
      TextView tvSellTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvSellTotalQuantity == null) {
        break missingId;
      }

      id = R.id.tv_split;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_type;
      TextView tvTitleType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unsold_quantity;
      TextView tvUnsoldQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsoldQuantity == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout, even when every
      // child was found.
      return new CommissionSellDetailBinding((LinearLayout) rootView, btnTradingOrder, paymentMethod,
          refreshLayout, rlUnsoldQuantity, toolbar, tvBuyAmountMin, tvCreateTime, tvOfflineReason,
          tvOnline, tvOrderId, tvSellTotalQuantity, tvSplit, tvStatus, tvTitle, tvTitleType, tvType,
          tvUnsoldQuantity, tvUpdateTime);
    }
    // Example: if tv_split is absent, id still holds R.id.tv_split at the break, so the message
    // ends with the full resource name whose entry is tv_split; lookups before it passed and later
    // ones never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
