/*
 * Binds a RelativeLayout-rooted layout and exposes thirty child views as typed fields. Two of them
 * are nested bindings for included layouts. inflate creates the view without attaching it, adds it
 * to parent only when asked, and calls bind. bind resolves the ids in a fixed order and hands each
 * include root to that include's own bind as soon as it is found. It builds the object only after
 * every lookup succeeds. When a lookup returns null, it throws a NullPointerException whose
 * message ends with the resource name of that id.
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

public final class SubBuyPaymentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button btnRight;

  /**
   * Wraps the include found under id include_payment_method. The field type is the nested binding,
   * not a View.
   */
  @NonNull
  public final MultiPaymentTagsBinding includePaymentMethod;

  /**
   * The seven ImageView fields from ivCopyAddress to ivReceiveCode are looked up right after the
   * payment-method include and before the LinearLayout rows.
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
   * The eight LinearLayout rows from llAddress to llUsdtExchangeRate are resolved in this order,
   * after the ImageViews.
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
   * Declared as LinearLayout, so the view under id rl_bottom_select must be a LinearLayout, or the
   * typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlBottomSelect;

  /**
   * A ToolbarBinding around the include under id toolbar. FindPasswordBinding and
   * FragmentPayBinding instead hold an appcompat Toolbar widget under that id.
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
   * Stores all thirty-one arguments without checks. Argument order mirrors the field order, so a
   * new view needs the matching position here and in the call at the end of bind.
   */
  public SubBuyPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRight,
      @NonNull MultiPaymentTagsBinding includePaymentMethod, @NonNull ImageView ivCopyAddress,
      @NonNull ImageView ivCopyAmount, @NonNull ImageView ivCopyEcnyCode,
      @NonNull ImageView ivCopyOwnerBank, @NonNull ImageView ivCopySellerAccount,
      @NonNull ImageView ivCopySellerName, @NonNull ImageView ivReceiveCode,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llBuyCount,
      @NonNull LinearLayout llEcnyCode, @NonNull LinearLayout llOwnerBank,
      @NonNull LinearLayout llReceiveCode, @NonNull LinearLayout llSellerAccount,
      @NonNull LinearLayout llSellerName, @NonNull LinearLayout llUsdtExchangeRate,
      @NonNull LinearLayout rlBottomSelect, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvAddress, @NonNull TextView tvAmount, @NonNull TextView tvBuyCount,
      @NonNull TextView tvCountDown, @NonNull TextView tvEcnyCode, @NonNull TextView tvNotice,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOwnerBank,
      @NonNull TextView tvSellerAccount, @NonNull TextView tvSellerName,
      @NonNull TextView tvUsdtExchangeRate) {
    this.root = rootView;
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
    this.rlBottomSelect = rlBottomSelect;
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
    return root;
  }

  @NonNull
  public static SubBuyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubBuyPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_sub_buy_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubBuyPaymentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in the same order as the fields, and each assigns id first so that a break
    // reports the failed id. Example: if iv_copy_amount is absent, then btn_right,
    // include_payment_method and iv_copy_address succeed, id becomes iv_copy_amount, the break
    // fires and the message names iv_copy_amount.
    missingId: {
      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.include_payment_method;
      // The include's root is found as a plain View; its children are then resolved by
      // MultiPaymentTagsBinding.bind on the next line.
      View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentMethod == null) {
        break missingId;
      }
      // Called before the later lookups, so if this nested bind throws, that happens before
      // iv_copy_address is searched.
      MultiPaymentTagsBinding binding_includePaymentMethod = MultiPaymentTagsBinding.bind(includePaymentMethod);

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
      LinearLayout rlBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because toolbar here is an include; ToolbarBinding.bind then
      // resolves what lies inside it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The eleven TextView lookups follow the toolbar include; a nested bind failure above stops
      // bind before any of them runs.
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

      id = R.id.tv_usdt_exchange_rate;
      TextView tvUsdtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdtExchangeRate == null) {
        break missingId;
      }

      // Receives the two nested bindings in place of their root views, and casts rootView, which
      // must be a RelativeLayout.
      return new SubBuyPaymentBinding((RelativeLayout) rootView, btnRight,
          binding_includePaymentMethod, ivCopyAddress, ivCopyAmount, ivCopyEcnyCode,
          ivCopyOwnerBank, ivCopySellerAccount, ivCopySellerName, ivReceiveCode, llAddress,
          llBuyCount, llEcnyCode, llOwnerBank, llReceiveCode, llSellerAccount, llSellerName,
          llUsdtExchangeRate, rlBottomSelect, binding_toolbar, tvAddress, tvAmount, tvBuyCount,
          tvCountDown, tvEcnyCode, tvNotice, tvOrderStatus, tvOwnerBank, tvSellerAccount,
          tvSellerName, tvUsdtExchangeRate);
    }
    // id names the last lookup that ran, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
