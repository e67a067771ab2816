/*
 * Binds the fragment_convert layout, whose root is a LinearLayout, to twelve typed child views,
 * including a SmartRefreshLayout and a Toolbar. Callers can reach bind in three ways. The
 * one-argument inflate defers to the three-argument form with no parent; that form inflates the
 * layout, attaches it only on request and then calls bind. A caller that already holds the tree
 * calls bind directly. bind resolves each id in a fixed order and stops at the first one that is
 * absent, so a failure reports only one missing view, even when several are gone.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ConvertFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, although bind finds it under the id btn_buy_trx; a Button also satisfies
   * this type, because Button extends TextView.
   */
  @NonNull
  public final TextView tvBuyTrx;

  @NonNull
  public final TextView tvBuyUsdt;

  @NonNull
  public final TextView tvSaleUsdt;

  /**
   * The layout must declare this class, or a subclass, under refreshLayout; any other type there
   * fails with ClassCastException in bind, not with the missing-id report.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the AndroidX Toolbar; a framework android.widget.Toolbar under the same id would fail
   * the assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExchangeOrder;

  @NonNull
  public final TextView tvExchangeTrxOrder;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvSupport;

  /**
   * This and tvUsdtOrderTip are distinct ids; both must be present even if one is hidden at run
   * time.
   */
  @NonNull
  public final TextView tvTrxOrderTip;

  @NonNull
  public final TextView tvUsdtOrderTip;

  public ConvertFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuyTrx,
      @NonNull TextView tvBuyUsdt, @NonNull TextView tvSaleUsdt,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvExchangeOrder, @NonNull TextView tvExchangeTrxOrder,
      @NonNull TextView tvFast, @NonNull TextView tvSafe, @NonNull TextView tvSupport,
      @NonNull TextView tvTrxOrderTip, @NonNull TextView tvUsdtOrderTip) {
    this.rootView = rootView;
    this.tvBuyTrx = tvBuyTrx;
    this.tvBuyUsdt = tvBuyUsdt;
    this.tvSaleUsdt = tvSaleUsdt;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvExchangeOrder = tvExchangeOrder;
    this.tvExchangeTrxOrder = tvExchangeTrxOrder;
    this.tvFast = tvFast;
    this.tvSafe = tvSafe;
    this.tvSupport = tvSupport;
    this.tvTrxOrderTip = tvTrxOrderTip;
    this.tvUsdtOrderTip = tvUsdtOrderTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached, which
    // suits callers that attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed through: inflating with false keeps the returned
    // view as the layout root, and addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.fragment_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to the error report at the first required view that is missing.
    int id;
    missingId: {
      // The first three ids carry a btn_ prefix while their fields use tv_, and only this mapping
      // links them; rename the id in the layout and this line must follow.
      id = R.id.btn_buy_trx;
      TextView tvBuyTrx = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTrx == null) {
        break missingId;
      }

      id = R.id.btn_buy_usdt;
      TextView tvBuyUsdt = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyUsdt == null) {
        break missingId;
      }

      id = R.id.btn_sale_usdt;
      TextView tvSaleUsdt = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleUsdt == null) {
        break missingId;
      }

      // The only id written in camel case, so it must match the layout exactly as refreshLayout,
      // not refresh_layout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_exchange_order;
      TextView tvExchangeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeOrder == null) {
        break missingId;
      }

      id = R.id.tv_exchange_trx_order;
      TextView tvExchangeTrxOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTrxOrder == null) {
        break missingId;
      }

      id = R.id.tv_fast;
      TextView tvFast = ViewBindings.findChildViewById(rootView, id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tv_safe;
      TextView tvSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvSafe == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tv_trx_order_tip;
      TextView tvTrxOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxOrderTip == null) {
        break missingId;
      }

      id = R.id.tv_usdt_order_tip;
      TextView tvUsdtOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdtOrderTip == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // fails here even when all twelve children were found.
      return new ConvertFragmentBinding((LinearLayout) rootView, tvBuyTrx, tvBuyUsdt, tvSaleUsdt,
          refreshLayout, toolbar, tvExchangeOrder, tvExchangeTrxOrder, tvFast, tvSafe, tvSupport,
          tvTrxOrderTip, tvUsdtOrderTip);
    }
    // If both tv_fast and tv_safe were absent, the break at tv_fast leaves id at R.id.tv_fast, so
    // the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
