/*
 * Binds the home screen layout to typed fields. inflate turns R.layout.fragment_home into a view
 * tree and passes its root to bind. bind fetches every required descendant by id and hands them to
 * the constructor, which stores them next to the root in public final fields. Either a complete
 * binding comes back or an exception names the first id that could not be found, so code reading
 * the fields never has to check them for null. No state is shared between instances, and each call
 * builds a new binding over whatever tree it is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tech.common.widget.DraggableLayout;
import com.tech.pay.widget.MarqueeTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * View Binding（视图绑定）用于“按 id 获取控件”，本质是减少 findViewById 的样板代码。
 */
public final class HomeFragmentBinding implements ViewBinding {
  /**
   * This is the inflated root itself, and getRoot returns it. bind gets it by casting the view it
   * was passed, so the top element of fragment_home must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.ctl_customer_service, and its two siblings below come from the other ctl_
   * ids. The field prefix and the id prefix are spelled differently, so search the layout XML by
   * id rather than by field name.
   */
  @NonNull
  public final ConstraintLayout cltCustomerService;

  @NonNull
  public final ConstraintLayout cltRoulette;

  @NonNull
  public final ConstraintLayout cltTradingRecharge;

  /**
   * The three DraggableLayout fields come from the dl_ ids. rouletteDraggable maps to
   * dl_roulette_layout, the only one of the three whose id ends in _layout, so renaming that id
   * means changing the lookup in bind as well.
   */
  @NonNull
  public final DraggableLayout customerServiceDraggable;

  @NonNull
  public final DraggableLayout rouletteDraggable;

  @NonNull
  public final DraggableLayout tradingRechargeDraggable;

  @NonNull
  public final RelativeLayout eventMoveLayout;

  /**
   * Each GifImageView field is found by its own id search over the whole tree under the root. The
   * shared suffixes with the containers above are a naming match only, and the code does not check
   * where in the layout these views sit.
   */
  @NonNull
  public final GifImageView givCustomerService;

  @NonNull
  public final GifImageView givRoulette;

  @NonNull
  public final GifImageView givTradingRecharge;

  @NonNull
  public final ImageView ivCopyWalletAddress;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivTitleCustomerService;

  @NonNull
  public final ImageView ivTitleScan;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llVerify;

  /**
   * Typed as MarqueeTextView, so the view at mtv_notice must be that class or a subclass. A plain
   * TextView there makes bind fail with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final MarqueeTextView mtvNotice;

  /**
   * Filled from R.id.refreshLayout, the only id in this binding written in camelCase. Keep that
   * spelling when editing the XML, or the lookup in bind will stop finding it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written with its package so that the field is the AppCompat Toolbar and not the framework
   * class with the same simple name. The view at R.id.toolbar must be the AppCompat class or a
   * subclass.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * From here down, every field is a TextView found by the tv_ id of the matching snake_case name.
   * Any view class extending TextView, such as EditText, still satisfies these fields.
   */
  @NonNull
  public final TextView tvAvailableQuantity;

  @NonNull
  public final TextView tvAvailableQuantityLabel;

  @NonNull
  public final TextView tvAvailableQuantityTip;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvC2cBili;

  @NonNull
  public final TextView tvCommissionBuy;

  @NonNull
  public final TextView tvCommissionBuyOrder;

  @NonNull
  public final TextView tvCommissionBuySubOrder;

  @NonNull
  public final TextView tvCommissionBuySubOrderMessage;

  @NonNull
  public final TextView tvCommissionSell;

  @NonNull
  public final TextView tvCommissionSellOrder;

  @NonNull
  public final TextView tvCommissionSellSubOrder;

  @NonNull
  public final TextView tvCommissionSellSubOrderMessage;

  @NonNull
  public final TextView tvCustomerServiceDescription;

  @NonNull
  public final TextView tvPaymentAccount;

  /**
   * tvRealnameVerifyTip1 and tvRealnameVerifyTip2 come from tv_realname_verify_tip1 and
   * tv_realname_verify_tip2. The numeric suffix is part of the id, and both must exist even if one
   * is hidden at runtime.
   */
  @NonNull
  public final TextView tvRealnameVerifyTip1;

  @NonNull
  public final TextView tvRealnameVerifyTip2;

  @NonNull
  public final TextView tvSellOrderBalance;

  @NonNull
  public final TextView tvSellOrderBalanceLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleScanDescription;

  @NonNull
  public final TextView tvTradeRecord;

  @NonNull
  public final TextView tvTrading;

  @NonNull
  public final TextView tvTradingBuy;

  @NonNull
  public final TextView tvTradingBuyOrder;

  @NonNull
  public final TextView tvTradingBuyOrderMessage;

  @NonNull
  public final TextView tvTradingSell;

  @NonNull
  public final TextView tvTradingSellOrder;

  @NonNull
  public final TextView tvTradingSellOrderMessage;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final TextView tvWalletAddress;

  @NonNull
  public final TextView tvWalletRecord;

  public HomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cltCustomerService, @NonNull ConstraintLayout cltRoulette,
      @NonNull ConstraintLayout cltTradingRecharge,
      @NonNull DraggableLayout customerServiceDraggable,
      @NonNull DraggableLayout rouletteDraggable,
      @NonNull DraggableLayout tradingRechargeDraggable,
      @NonNull RelativeLayout eventMoveLayout, @NonNull GifImageView givCustomerService,
      @NonNull GifImageView givRoulette, @NonNull GifImageView givTradingRecharge,
      @NonNull ImageView ivCopyWalletAddress, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivTitleCustomerService, @NonNull ImageView ivTitleScan,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llVerify,
      @NonNull MarqueeTextView mtvNotice, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull androidx.appcompat.widget.Toolbar toolbar,
      @NonNull TextView tvAvailableQuantity, @NonNull TextView tvAvailableQuantityLabel,
      @NonNull TextView tvAvailableQuantityTip, @NonNull TextView tvBalance,
      @NonNull TextView tvC2cBili, @NonNull TextView tvCommissionBuy,
      @NonNull TextView tvCommissionBuyOrder, @NonNull TextView tvCommissionBuySubOrder,
      @NonNull TextView tvCommissionBuySubOrderMessage, @NonNull TextView tvCommissionSell,
      @NonNull TextView tvCommissionSellOrder, @NonNull TextView tvCommissionSellSubOrder,
      @NonNull TextView tvCommissionSellSubOrderMessage,
      @NonNull TextView tvCustomerServiceDescription, @NonNull TextView tvPaymentAccount,
      @NonNull TextView tvRealnameVerifyTip1, @NonNull TextView tvRealnameVerifyTip2,
      @NonNull TextView tvSellOrderBalance, @NonNull TextView tvSellOrderBalanceLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleScanDescription,
      @NonNull TextView tvTradeRecord, @NonNull TextView tvTrading,
      @NonNull TextView tvTradingBuy, @NonNull TextView tvTradingBuyOrder,
      @NonNull TextView tvTradingBuyOrderMessage, @NonNull TextView tvTradingSell,
      @NonNull TextView tvTradingSellOrder, @NonNull TextView tvTradingSellOrderMessage,
      @NonNull TextView tvVerify, @NonNull TextView tvWalletAddress,
      @NonNull TextView tvWalletRecord) {
    this.rootView = rootView;
    this.cltCustomerService = cltCustomerService;
    this.cltRoulette = cltRoulette;
    this.cltTradingRecharge = cltTradingRecharge;
    this.customerServiceDraggable = customerServiceDraggable;
    this.rouletteDraggable = rouletteDraggable;
    this.tradingRechargeDraggable = tradingRechargeDraggable;
    this.eventMoveLayout = eventMoveLayout;
    this.givCustomerService = givCustomerService;
    this.givRoulette = givRoulette;
    this.givTradingRecharge = givTradingRecharge;
    this.ivCopyWalletAddress = ivCopyWalletAddress;
    this.ivRefresh = ivRefresh;
    this.ivTitleCustomerService = ivTitleCustomerService;
    this.ivTitleScan = ivTitleScan;
    this.llContent = llContent;
    this.llVerify = llVerify;
    this.mtvNotice = mtvNotice;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvAvailableQuantity = tvAvailableQuantity;
    this.tvAvailableQuantityLabel = tvAvailableQuantityLabel;
    this.tvAvailableQuantityTip = tvAvailableQuantityTip;
    this.tvBalance = tvBalance;
    this.tvC2cBili = tvC2cBili;
    this.tvCommissionBuy = tvCommissionBuy;
    this.tvCommissionBuyOrder = tvCommissionBuyOrder;
    this.tvCommissionBuySubOrder = tvCommissionBuySubOrder;
    this.tvCommissionBuySubOrderMessage = tvCommissionBuySubOrderMessage;
    this.tvCommissionSell = tvCommissionSell;
    this.tvCommissionSellOrder = tvCommissionSellOrder;
    this.tvCommissionSellSubOrder = tvCommissionSellSubOrder;
    this.tvCommissionSellSubOrderMessage = tvCommissionSellSubOrderMessage;
    this.tvCustomerServiceDescription = tvCustomerServiceDescription;
    this.tvPaymentAccount = tvPaymentAccount;
    this.tvRealnameVerifyTip1 = tvRealnameVerifyTip1;
    this.tvRealnameVerifyTip2 = tvRealnameVerifyTip2;
    this.tvSellOrderBalance = tvSellOrderBalance;
    this.tvSellOrderBalanceLabel = tvSellOrderBalanceLabel;
    this.tvTitle = tvTitle;
    this.tvTitleScanDescription = tvTitleScanDescription;
    this.tvTradeRecord = tvTradeRecord;
    this.tvTrading = tvTrading;
    this.tvTradingBuy = tvTradingBuy;
    this.tvTradingBuyOrder = tvTradingBuyOrder;
    this.tvTradingBuyOrderMessage = tvTradingBuyOrderMessage;
    this.tvTradingSell = tvTradingSell;
    this.tvTradingSellOrder = tvTradingSellOrder;
    this.tvTradingSellOrderMessage = tvTradingSellOrderMessage;
    this.tvVerify = tvVerify;
    this.tvWalletAddress = tvWalletAddress;
    this.tvWalletRecord = tvWalletRecord;
  }

  /**
   * Narrows the interface's View return type to LinearLayout and returns the same object that bind
   * received as its root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is inflated without layout params from a container
   * and is not attached anywhere, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called directly. With
   * false, parent, when given, only shapes the root's layout params.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that the returned view is the layout root. With
    // true, the inflater would return parent instead, and bind would then cast and search the
    // wrong view. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If a child id is missing, the exception is thrown after the
      // root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast. An absent id raises NullPointerException naming that id, and a view of the wrong
   * class raises ClassCastException at its assignment. Neither case returns a partial binding.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // 依次查找各控件，任一缺失时跳出并报告其资源名
    int id;
    // A labeled block. Any failed lookup breaks past the return straight to the throw below, while
    // id keeps the last id tried, so one error path covers every lookup.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the earliest is
      // reported. For example, if both tv_balance and tv_title are gone, the message names
      // tv_balance, because it is checked first.
      id = R.id.ctl_customer_service;
      ConstraintLayout cltCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (cltCustomerService == null) {
        break missingId;
      }

      id = R.id.ctl_roulette;
      ConstraintLayout cltRoulette = ViewBindings.findChildViewById(rootView, id);
      if (cltRoulette == null) {
        break missingId;
      }

      id = R.id.ctl_trading_recharge;
      ConstraintLayout cltTradingRecharge = ViewBindings.findChildViewById(rootView, id);
      if (cltTradingRecharge == null) {
        break missingId;
      }

      id = R.id.dl_customer_service;
      DraggableLayout customerServiceDraggable = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceDraggable == null) {
        break missingId;
      }

      // The lookup uses dl_roulette_layout, not dl_roulette. The id suffix is needed to match the
      // layout.
      id = R.id.dl_roulette_layout;
      DraggableLayout rouletteDraggable = ViewBindings.findChildViewById(rootView, id);
      if (rouletteDraggable == null) {
        break missingId;
      }

      id = R.id.dl_trading_recharge;
      DraggableLayout tradingRechargeDraggable = ViewBindings.findChildViewById(rootView, id);
      if (tradingRechargeDraggable == null) {
        break missingId;
      }

      // The result is typed RelativeLayout, so the view at event_move_layout must be a
      // RelativeLayout or a subclass. A different container type fails here with
      // ClassCastException.
      id = R.id.event_move_layout;
      RelativeLayout eventMoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventMoveLayout == null) {
        break missingId;
      }

      id = R.id.giv_customer_service;
      GifImageView givCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (givCustomerService == null) {
        break missingId;
      }

      id = R.id.giv_roulette;
      GifImageView givRoulette = ViewBindings.findChildViewById(rootView, id);
      if (givRoulette == null) {
        break missingId;
      }

      id = R.id.giv_trading_recharge;
      GifImageView givTradingRecharge = ViewBindings.findChildViewById(rootView, id);
      if (givTradingRecharge == null) {
        break missingId;
      }

      id = R.id.iv_copy_wallet_address;
      ImageView ivCopyWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyWalletAddress == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_title_customer_service;
      ImageView ivTitleCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_title_scan;
      ImageView ivTitleScan = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleScan == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_verify;
      LinearLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.mtv_notice;
      MarqueeTextView mtvNotice = ViewBindings.findChildViewById(rootView, id);
      if (mtvNotice == null) {
        break missingId;
      }

      // The only camelCase id in this method. A snake_case rename in the XML requires editing this
      // line and the R.id reference together.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view at this id that is some other Toolbar class passes the null check but fails the
      // assignment cast. The error is then a ClassCastException, not the missing-view message.
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The TextView lookups start here and run in alphabetical field order through
      // tv_wallet_record. New TextView ids should be inserted so that this order and the
      // constructor's parameter order stay aligned.
      id = R.id.tv_available_quantity;
      TextView tvAvailableQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableQuantity == null) {
        break missingId;
      }

      id = R.id.tv_available_quantity_label;
      TextView tvAvailableQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tv_available_quantity_tip;
      TextView tvAvailableQuantityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableQuantityTip == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_c2c_bili;
      TextView tvC2cBili = ViewBindings.findChildViewById(rootView, id);
      if (tvC2cBili == null) {
        break missingId;
      }

      id = R.id.tv_commission_buy;
      TextView tvCommissionBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionBuy == null) {
        break missingId;
      }

      id = R.id.tv_commission_buy_order;
      TextView tvCommissionBuyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionBuyOrder == null) {
        break missingId;
      }

      id = R.id.tv_commission_buy_sub_order;
      TextView tvCommissionBuySubOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionBuySubOrder == null) {
        break missingId;
      }

      id = R.id.tv_commission_buy_sub_order_message;
      TextView tvCommissionBuySubOrderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionBuySubOrderMessage == null) {
        break missingId;
      }

      id = R.id.tv_commission_sell;
      TextView tvCommissionSell = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionSell == null) {
        break missingId;
      }

      id = R.id.tv_commission_sell_order;
      TextView tvCommissionSellOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionSellOrder == null) {
        break missingId;
      }

      id = R.id.tv_commission_sell_sub_order;
      TextView tvCommissionSellSubOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionSellSubOrder == null) {
        break missingId;
      }

      id = R.id.tv_commission_sell_sub_order_message;
      TextView tvCommissionSellSubOrderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionSellSubOrderMessage == null) {
        break missingId;
      }

      id = R.id.tv_customer_service_description;
      TextView tvCustomerServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerServiceDescription == null) {
        break missingId;
      }

      id = R.id.tv_payment_account;
      TextView tvPaymentAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAccount == null) {
        break missingId;
      }

      id = R.id.tv_realname_verify_tip1;
      TextView tvRealnameVerifyTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRealnameVerifyTip1 == null) {
        break missingId;
      }

      id = R.id.tv_realname_verify_tip2;
      TextView tvRealnameVerifyTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRealnameVerifyTip2 == null) {
        break missingId;
      }

      id = R.id.tv_sell_order_balance;
      TextView tvSellOrderBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvSellOrderBalance == null) {
        break missingId;
      }

      id = R.id.tv_sell_order_balance_label;
      TextView tvSellOrderBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellOrderBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_scan_description;
      TextView tvTitleScanDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleScanDescription == null) {
        break missingId;
      }

      id = R.id.tv_trade_record;
      TextView tvTradeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeRecord == null) {
        break missingId;
      }

      id = R.id.tv_trading;
      TextView tvTrading = ViewBindings.findChildViewById(rootView, id);
      if (tvTrading == null) {
        break missingId;
      }

      id = R.id.tv_trading_buy;
      TextView tvTradingBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingBuy == null) {
        break missingId;
      }

      id = R.id.tv_trading_buy_order;
      TextView tvTradingBuyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingBuyOrder == null) {
        break missingId;
      }

      id = R.id.tv_trading_buy_order_message;
      TextView tvTradingBuyOrderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingBuyOrderMessage == null) {
        break missingId;
      }

      id = R.id.tv_trading_sell;
      TextView tvTradingSell = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingSell == null) {
        break missingId;
      }

      id = R.id.tv_trading_sell_order;
      TextView tvTradingSellOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingSellOrder == null) {
        break missingId;
      }

      id = R.id.tv_trading_sell_order_message;
      TextView tvTradingSellOrderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingSellOrderMessage == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      TextView tvWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAddress == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every required view was found, and only
      // then is the binding built.
      id = R.id.tv_wallet_record;
      TextView tvWalletRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRecord == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Many of them share the
      // type TextView, so swapping two still compiles but quietly wires one view to the other's
      // field.
      return new HomeFragmentBinding((LinearLayout) rootView, cltCustomerService, cltRoulette,
          cltTradingRecharge, customerServiceDraggable, rouletteDraggable, tradingRechargeDraggable,
          eventMoveLayout, givCustomerService, givRoulette, givTradingRecharge, ivCopyWalletAddress,
          ivRefresh, ivTitleCustomerService, ivTitleScan, llContent, llVerify, mtvNotice,
          refreshLayout, toolbar, tvAvailableQuantity, tvAvailableQuantityLabel,
          tvAvailableQuantityTip, tvBalance, tvC2cBili, tvCommissionBuy, tvCommissionBuyOrder,
          tvCommissionBuySubOrder, tvCommissionBuySubOrderMessage, tvCommissionSell,
          tvCommissionSellOrder, tvCommissionSellSubOrder, tvCommissionSellSubOrderMessage,
          tvCustomerServiceDescription, tvPaymentAccount, tvRealnameVerifyTip1, tvRealnameVerifyTip2,
          tvSellOrderBalance, tvSellOrderBalanceLabel, tvTitle, tvTitleScanDescription,
          tvTradeRecord, tvTrading, tvTradingBuy, tvTradingBuyOrder, tvTradingBuyOrderMessage,
          tvTradingSell, tvTradingSellOrder, tvTradingSellOrderMessage, tvVerify, tvWalletAddress,
          tvWalletRecord);
    }
    // Reached only through a break. id holds the failing id, and getResourceName returns
    // package:type/entry, so a missing iv_refresh gives a message ending in id/iv_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used to signal the absent view. Callers catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
