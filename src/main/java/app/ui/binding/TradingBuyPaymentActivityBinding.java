/*
 * Keeps typed references to the buy-payment activity layout of the trading flow: a button, copy
 * icons, row containers, text fields and two nested bindings, one for the toolbar and one for the
 * payment-method tags. inflate builds the tree without attaching it, adds it to the parent only
 * when asked, then calls bind. bind walks thirty children in a fixed order. Each must exist with
 * its declared type, and the first absent one ends the walk with a NullPointerException naming its
 * resource id. On success the constructor stores everything once in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class TradingBuyPaymentActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking it reports btn_right before any other missing
   * view.
   */
  @NonNull
  public final Button btnRight;

  /**
   * Nested binding built from the included tags layout. Its inner views are reached through this
   * object.
   */
  @NonNull
  public final PaymentMethodTagsBinding includePaymentMethod;

  /**
   * Seven ImageView fields follow. Each is required, so removing one from the layout makes bind
   * throw for its id.
   */
  @NonNull
  public final ImageView ivCopyAddress;

  @NonNull
  public final ImageView ivCopyAmount;

  @NonNull
  public final ImageView ivCopyEcnyCode;

  @NonNull
  public final ImageView ivCopyOwnerBank;

  @NonNull
  public final ImageView ivCopySellerAccount;

  @NonNull
  public final ImageView ivCopySellerName;

  @NonNull
  public final ImageView ivReceiveCode;

  /**
   * Each LinearLayout container is required by bind. A layout that leaves one out cannot be bound
   * at all, so rows must stay in the XML even when the screen does not use them.
   */
  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBuyCount;

  @NonNull
  public final LinearLayout llEcnyCode;

  @NonNull
  public final LinearLayout llOwnerBank;

  @NonNull
  public final LinearLayout llReceiveCode;

  @NonNull
  public final LinearLayout llSellerAccount;

  @NonNull
  public final LinearLayout llSellerName;

  @NonNull
  public final LinearLayout llUsdtExchangeRate;

  /**
   * Filled from the id rl_bottom_select, not from an id matching this name, and that view must be
   * a LinearLayout.
   */
  @NonNull
  public final LinearLayout llBottomSelect;

  /**
   * Nested binding for the toolbar, built by ToolbarBinding.bind inside this class's bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvEcnyCode;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOwnerBank;

  @NonNull
  public final TextView tvSellerAccount;

  @NonNull
  public final TextView tvSellerName;

  @NonNull
  public final TextView tvUsdtExchangeRate;

  /**
   * Argument order matches the field order and the order of the lookups in bind. With many
   * neighbouring arguments of the same type, swapping two TextViews still compiles, so edits must
   * keep the positions aligned.
   */
  public TradingBuyPaymentActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRight, @NonNull PaymentMethodTagsBinding includePaymentMethod,
      @NonNull ImageView ivCopyAddress, @NonNull ImageView ivCopyAmount,
      @NonNull ImageView ivCopyEcnyCode, @NonNull ImageView ivCopyOwnerBank,
      @NonNull ImageView ivCopySellerAccount, @NonNull ImageView ivCopySellerName,
      @NonNull ImageView ivReceiveCode, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llBuyCount, @NonNull LinearLayout llEcnyCode,
      @NonNull LinearLayout llOwnerBank, @NonNull LinearLayout llReceiveCode,
      @NonNull LinearLayout llSellerAccount, @NonNull LinearLayout llSellerName,
      @NonNull LinearLayout llUsdtExchangeRate, @NonNull LinearLayout llBottomSelect,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvAddress, @NonNull TextView tvAmount,
      @NonNull TextView tvBuyCount, @NonNull TextView tvCountDown, @NonNull TextView tvEcnyCode,
      @NonNull TextView tvNotice, @NonNull TextView tvOrderStatus, @NonNull TextView tvOwnerBank,
      @NonNull TextView tvSellerAccount, @NonNull TextView tvSellerName,
      @NonNull TextView tvUsdtExchangeRate) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.includePaymentMethod = includePaymentMethod;
    this.ivCopyAddress = ivCopyAddress;
    this.ivCopyAmount = ivCopyAmount;
    this.ivCopyEcnyCode = ivCopyEcnyCode;
    this.ivCopyOwnerBank = ivCopyOwnerBank;
    this.ivCopySellerAccount = ivCopySellerAccount;
    this.ivCopySellerName = ivCopySellerName;
    this.ivReceiveCode = ivReceiveCode;
    this.llAddress = llAddress;
    this.llBuyCount = llBuyCount;
    this.llEcnyCode = llEcnyCode;
    this.llOwnerBank = llOwnerBank;
    this.llReceiveCode = llReceiveCode;
    this.llSellerAccount = llSellerAccount;
    this.llSellerName = llSellerName;
    this.llUsdtExchangeRate = llUsdtExchangeRate;
    this.llBottomSelect = llBottomSelect;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvBuyCount = tvBuyCount;
    this.tvCountDown = tvCountDown;
    this.tvEcnyCode = tvEcnyCode;
    this.tvNotice = tvNotice;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOwnerBank = tvOwnerBank;
    this.tvSellerAccount = tvSellerAccount;
    this.tvSellerName = tvSellerName;
    this.tvUsdtExchangeRate = tvUsdtExchangeRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradingBuyPaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradingBuyPaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the inflated root. The parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.activity_trading_buy_payment, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradingBuyPaymentActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup. After a break it holds the failing id, which the message below
    // reports.
    missingId: {
      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.include_payment_method;
      // Found as a plain View and wrapped by PaymentMethodTagsBinding.bind; the field holds that
      // binding, not the included root.
      View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentMethod == null) {
        break missingId;
      }
      // Built only once the include is found. A missing include breaks out before any nested
      // lookup.
      PaymentMethodTagsBinding binding_includePaymentMethod = PaymentMethodTagsBinding.bind(includePaymentMethod);

      id = R.id.iv_copy_address;
      ImageView ivCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyAddress == null) {
        break missingId;
      }

      id = R.id.iv_copy_amount;
      ImageView ivCopyAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyAmount == null) {
        break missingId;
      }

      id = R.id.iv_copy_ecny_code;
      ImageView ivCopyEcnyCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyEcnyCode == null) {
        break missingId;
      }

      id = R.id.iv_copy_owner_bank;
      ImageView ivCopyOwnerBank = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyOwnerBank == null) {
        break missingId;
      }

      id = R.id.iv_copy_seller_account;
      ImageView ivCopySellerAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivCopySellerAccount == null) {
        break missingId;
      }

      id = R.id.iv_copy_seller_name;
      ImageView ivCopySellerName = ViewBindings.findChildViewById(rootView, id);
      if (ivCopySellerName == null) {
        break missingId;
      }

      id = R.id.iv_receive_code;
      ImageView ivReceiveCode = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveCode == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_buy_count;
      LinearLayout llBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (llBuyCount == null) {
        break missingId;
      }

      id = R.id.ll_ecny_code;
      LinearLayout llEcnyCode = ViewBindings.findChildViewById(rootView, id);
      if (llEcnyCode == null) {
        break missingId;
      }

      id = R.id.ll_owner_bank;
      LinearLayout llOwnerBank = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerBank == null) {
        break missingId;
      }

      id = R.id.ll_receive_code;
      LinearLayout llReceiveCode = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveCode == null) {
        break missingId;
      }

      id = R.id.ll_seller_account;
      LinearLayout llSellerAccount = ViewBindings.findChildViewById(rootView, id);
      if (llSellerAccount == null) {
        break missingId;
      }

      id = R.id.ll_seller_name;
      LinearLayout llSellerName = ViewBindings.findChildViewById(rootView, id);
      if (llSellerName == null) {
        break missingId;
      }

      id = R.id.ll_usdt_exchange_rate;
      LinearLayout llUsdtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (llUsdtExchangeRate == null) {
        break missingId;
      }

      id = R.id.rl_bottom_select;
      // The id is rl_bottom_select but the result is typed LinearLayout. A view of another type
      // under that id throws ClassCastException here rather than reporting a missing view.
      LinearLayout llBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the toolbar child, which is fetched as a plain View, in its own binding before
      // continuing with the text views.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_buy_count;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_ecny_code;
      TextView tvEcnyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEcnyCode == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_owner_bank;
      TextView tvOwnerBank = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerBank == null) {
        break missingId;
      }

      id = R.id.tv_seller_account;
      TextView tvSellerAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerAccount == null) {
        break missingId;
      }

      id = R.id.tv_seller_name;
      TextView tvSellerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerName == null) {
        break missingId;
      }

      // Last of the thirty lookups. Reaching the return below means every required child was
      // found.
      id = R.id.tv_usdt_exchange_rate;
      TextView tvUsdtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdtExchangeRate == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include and toolbar views. The root must be a
      // RelativeLayout for the cast to succeed.
      return new TradingBuyPaymentActivityBinding((RelativeLayout) rootView, btnRight,
          binding_includePaymentMethod, ivCopyAddress, ivCopyAmount, ivCopyEcnyCode,
          ivCopyOwnerBank, ivCopySellerAccount, ivCopySellerName, ivReceiveCode, llAddress,
          llBuyCount, llEcnyCode, llOwnerBank, llReceiveCode, llSellerAccount, llSellerName,
          llUsdtExchangeRate, llBottomSelect, binding_toolbar, tvAddress, tvAmount, tvBuyCount,
          tvCountDown, tvEcnyCode, tvNotice, tvOrderStatus, tvOwnerBank, tvSellerAccount,
          tvSellerName, tvUsdtExchangeRate);
    }
    // Resolves the numeric id to its package:type/entry name so the exception shows which of the
    // thirty views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
