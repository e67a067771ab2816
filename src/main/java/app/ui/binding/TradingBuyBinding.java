/*
 * Binds the activity_trading_buy layout, exposing twenty required views of the buy screen as typed
 * fields under a LinearLayout root. Both inflate overloads finish in bind. bind looks the views up
 * by id in declaration order and builds the instance only when all twenty exist. The first missing
 * id ends the search and is reported through a NullPointerException carrying its resource name.
 * Fields are final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradingBuyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final Button btnConfirm;
  
  @NonNull
  public final EditText etBuyAmount;
  
  /**
   * rbGameBalance and rbWalletBalance are kept apart from rgRechargeMethod, and bind does not
   * check that they sit inside that group.
   */
  @NonNull
  public final RadioButton rbGameBalance;
  
  @NonNull
  public final RadioButton rbWalletBalance;
  
  /**
   * Found under recycler_view, an id DialogOfflineTimeBinding also uses. Each lookup is scoped to
   * its own root, so the two do not collide.
   */
  @NonNull
  public final RecyclerView recyclerView;
  
  @NonNull
  public final RadioGroup rgRechargeMethod;
  
  @NonNull
  public final RelativeLayout rlSubtitle;
  
  /**
   * A plain Toolbar widget, cast directly, unlike the ToolbarBinding that
   * ActivityTradingBuyDetailBinding builds from an included layout.
   */
  @NonNull
  public final Toolbar toolbar;
  
  @NonNull
  public final TextView tvBuyAmountMax;
  
  @NonNull
  public final TextView tvBuyAmountRange;
  
  @NonNull
  public final TextView tvOnlineStatus;
  
  @NonNull
  public final TextView tvPageTitle;
  
  @NonNull
  public final TextView tvPaymentMethod;
  
  @NonNull
  public final TextView tvPaymentUsdtCount;
  
  @NonNull
  public final TextView tvRechargeMethod;
  
  @NonNull
  public final TextView tvSplit;
  
  @NonNull
  public final TextView tvSupportAddress;
  
  @NonNull
  public final TextView tvTotalRemaining;
  
  @NonNull
  public final TextView tvTradingNotice;
  
  @NonNull
  public final TextView tvUsdtExchangeRate;
  
  /**
   * Assigns each reference as given without checking it. bind is the path that ensures every one
   * of them was found.
   */
  public TradingBuyBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etBuyAmount, @NonNull RadioButton rbGameBalance,
      @NonNull RadioButton rbWalletBalance, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgRechargeMethod, @NonNull RelativeLayout rlSubtitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvBuyAmountMax,
      @NonNull TextView tvBuyAmountRange, @NonNull TextView tvOnlineStatus,
      @NonNull TextView tvPageTitle, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentUsdtCount, @NonNull TextView tvRechargeMethod,
      @NonNull TextView tvSplit, @NonNull TextView tvSupportAddress,
      @NonNull TextView tvTotalRemaining, @NonNull TextView tvTradingNotice,
      @NonNull TextView tvUsdtExchangeRate) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etBuyAmount = etBuyAmount;
    this.rbGameBalance = rbGameBalance;
    this.rbWalletBalance = rbWalletBalance;
    this.recyclerView = recyclerView;
    this.rgRechargeMethod = rgRechargeMethod;
    this.rlSubtitle = rlSubtitle;
    this.toolbar = toolbar;
    this.tvBuyAmountMax = tvBuyAmountMax;
    this.tvBuyAmountRange = tvBuyAmountRange;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvPageTitle = tvPageTitle;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentUsdtCount = tvPaymentUsdtCount;
    this.tvRechargeMethod = tvRechargeMethod;
    this.tvSplit = tvSplit;
    this.tvSupportAddress = tvSupportAddress;
    this.tvTotalRemaining = tvTotalRemaining;
    this.tvTradingNotice = tvTradingNotice;
    this.tvUsdtExchangeRate = tvUsdtExchangeRate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradingBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradingBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_trading_buy. Passing false leaves attaching to the step below, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_trading_buy, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so parent must not be null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradingBuyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before every lookup is what lets the code after the block name the failed view.
      // If et_buy_amount is missing, id holds R.id.et_buy_amount, the remaining eighteen lookups
      // are skipped and the exception message carries that id's resource name.
      id = R.id.btn_confirm;
      // Each cast assumes the widget type the layout declares. A view of another type under the id
      // throws ClassCastException instead of taking the missing-view path.
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_buy_amount;
      EditText etBuyAmount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etBuyAmount == null) {
        break missingId;
      }

      id = R.id.rb_game_balance;
      RadioButton rbGameBalance = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbGameBalance == null) {
        break missingId;
      }

      id = R.id.rb_wallet_balance;
      RadioButton rbWalletBalance = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbWalletBalance == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_recharge_method;
      RadioGroup rgRechargeMethod = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgRechargeMethod == null) {
        break missingId;
      }

      id = R.id.rl_subtitle;
      RelativeLayout rlSubtitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast straight to the appcompat Toolbar, so the view under this id must be that class or a
      // subclass.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_max;
      TextView tvBuyAmountMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmountMax == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_range;
      TextView tvBuyAmountRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmountRange == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_usdt_count;
      TextView tvPaymentUsdtCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentUsdtCount == null) {
        break missingId;
      }

      id = R.id.tv_recharge_method;
      TextView tvRechargeMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMethod == null) {
        break missingId;
      }

      id = R.id.tv_split;
      TextView tvSplit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.tv_support_address;
      TextView tvSupportAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupportAddress == null) {
        break missingId;
      }

      id = R.id.tv_total_remaining;
      TextView tvTotalRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRemaining == null) {
        break missingId;
      }

      id = R.id.tv_trading_notice;
      TextView tvTradingNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradingNotice == null) {
        break missingId;
      }

      id = R.id.tv_usdt_exchange_rate;
      TextView tvUsdtExchangeRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsdtExchangeRate == null) {
        break missingId;
      }

      // The root is cast here instead of looked up. A root that is not a LinearLayout fails with
      // ClassCastException, and only after all twenty lookups succeeded.
      return new TradingBuyBinding((LinearLayout) rootView, btnConfirm, etBuyAmount,
          rbGameBalance, rbWalletBalance, recyclerView, rgRechargeMethod, rlSubtitle, toolbar,
          tvBuyAmountMax, tvBuyAmountRange, tvOnlineStatus, tvPageTitle, tvPaymentMethod,
          tvPaymentUsdtCount, tvRechargeMethod, tvSplit, tvSupportAddress, tvTotalRemaining,
          tvTradingNotice, tvUsdtExchangeRate);
    }
    // Only a break reaches this point, with id left on the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
