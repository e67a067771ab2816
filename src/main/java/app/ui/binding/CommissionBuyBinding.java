/*
 * Inflates or wraps the commission-buy screen and gives typed access to its 27 required child
 * views. These are buttons, text fields, radio buttons and groups, a list, a toolbar and labels.
 * Both inflate methods end in bind, which looks up every id in a fixed order and stops at the
 * first one that is absent. A missing view becomes a NullPointerException that carries the
 * resource name. A child declared with a class other than its field type fails with
 * ClassCastException. The binding adds no listeners and sets no values, so all behaviour is wired
 * up by whatever code holds the returned object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class CommissionBuyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etAutomaticOffline;

  @NonNull
  public final EditText etBuyAmountMin;

  @NonNull
  public final EditText etBuyQuantity;

  @NonNull
  public final EditText etPasswordPay;

  @NonNull
  public final EditText etPaymentMethod;

  @NonNull
  public final EditText etUsdtExchangeRate;

  /**
   * Held as a RelativeLayout, so the layout must declare ll_buy_amount_min on a RelativeLayout,
   * otherwise bind fails with ClassCastException at this lookup.
   */
  @NonNull
  public final RelativeLayout llBuyAmountMin;

  @NonNull
  public final LinearLayout llPasswordPay;

  /**
   * Like llBuyAmountMin, this is typed as RelativeLayout, and the declared view class in the
   * layout must match.
   */
  @NonNull
  public final RelativeLayout llUsdtExchangeRate;

  /**
   * Each radio button is bound on its own. Nothing in this class links the buttons to rgBuyAmount
   * or rgIsSplit; any grouping comes from the layout.
   */
  @NonNull
  public final RadioButton rbEnterBuyAmount;

  @NonNull
  public final RadioButton rbNotSplit;

  @NonNull
  public final RadioButton rbSelectBuyAmount;

  @NonNull
  public final RadioButton rbSplit;

  /**
   * bind only finds this list. It sets no adapter or layout manager, so those must be set on the
   * field after bind returns.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgBuyAmount;

  @NonNull
  public final RadioGroup rgIsSplit;

  @NonNull
  public final RelativeLayout rlEnterBuyAmount;

  @NonNull
  public final RelativeLayout rlSubtitle;

  /**
   * Bound directly as the appcompat Toolbar widget rather than as a nested binding, so none of the
   * toolbar's children have fields here.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAutomaticOfflinePrompt;

  @NonNull
  public final TextView tvBuyAmountMin;

  @NonNull
  public final TextView tvBuyQuantityLimit;

  @NonNull
  public final TextView tvBuyQuantityMax;

  @NonNull
  public final TextView tvExchangeRateRange;

  @NonNull
  public final TextView tvSupportAddress;

  @NonNull
  public final TextView tvUsdtExchangeRate;

  public CommissionBuyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etAutomaticOffline, @NonNull EditText etBuyAmountMin,
      @NonNull EditText etBuyQuantity, @NonNull EditText etPasswordPay,
      @NonNull EditText etPaymentMethod, @NonNull EditText etUsdtExchangeRate,
      @NonNull RelativeLayout llBuyAmountMin, @NonNull LinearLayout llPasswordPay,
      @NonNull RelativeLayout llUsdtExchangeRate, @NonNull RadioButton rbEnterBuyAmount,
      @NonNull RadioButton rbNotSplit, @NonNull RadioButton rbSelectBuyAmount,
      @NonNull RadioButton rbSplit, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgBuyAmount, @NonNull RadioGroup rgIsSplit,
      @NonNull RelativeLayout rlEnterBuyAmount, @NonNull RelativeLayout rlSubtitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvAutomaticOfflinePrompt,
      @NonNull TextView tvBuyAmountMin, @NonNull TextView tvBuyQuantityLimit,
      @NonNull TextView tvBuyQuantityMax, @NonNull TextView tvExchangeRateRange,
      @NonNull TextView tvSupportAddress, @NonNull TextView tvUsdtExchangeRate) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAutomaticOffline = etAutomaticOffline;
    this.etBuyAmountMin = etBuyAmountMin;
    this.etBuyQuantity = etBuyQuantity;
    this.etPasswordPay = etPasswordPay;
    this.etPaymentMethod = etPaymentMethod;
    this.etUsdtExchangeRate = etUsdtExchangeRate;
    this.llBuyAmountMin = llBuyAmountMin;
    this.llPasswordPay = llPasswordPay;
    this.llUsdtExchangeRate = llUsdtExchangeRate;
    this.rbEnterBuyAmount = rbEnterBuyAmount;
    this.rbNotSplit = rbNotSplit;
    this.rbSelectBuyAmount = rbSelectBuyAmount;
    this.rbSplit = rbSplit;
    this.recyclerView = recyclerView;
    this.rgBuyAmount = rgBuyAmount;
    this.rgIsSplit = rgIsSplit;
    this.rlEnterBuyAmount = rlEnterBuyAmount;
    this.rlSubtitle = rlSubtitle;
    this.toolbar = toolbar;
    this.tvAutomaticOfflinePrompt = tvAutomaticOfflinePrompt;
    this.tvBuyAmountMin = tvBuyAmountMin;
    this.tvBuyQuantityLimit = tvBuyQuantityLimit;
    this.tvBuyQuantityMax = tvBuyQuantityMax;
    this.tvExchangeRateRange = tvExchangeRateRange;
    this.tvSupportAddress = tvSupportAddress;
    this.tvUsdtExchangeRate = tvUsdtExchangeRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommissionBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the caller is responsible for placing it
    // in the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommissionBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attachment happens only in the explicit addView
    // below. A true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_commission_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 27 children one by one in the order below. For example, if both et_buy_quantity
   * and rl_subtitle are absent, the exception names only et_buy_quantity, because it is checked
   * earlier and ends the search.
   */
  @NonNull
  public static CommissionBuyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Every lookup that fails breaks to the code after this block, where id still holds the id
    // that failed. Only a full run of successful lookups reaches the return.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById is generic, so the cast to Button happens at this assignment. A view of
      // another class under this id throws ClassCastException here rather than returning null.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_automatic_offline;
      EditText etAutomaticOffline = ViewBindings.findChildViewById(rootView, id);
      if (etAutomaticOffline == null) {
        break missingId;
      }

      id = R.id.et_buy_amount_min;
      EditText etBuyAmountMin = ViewBindings.findChildViewById(rootView, id);
      if (etBuyAmountMin == null) {
        break missingId;
      }

      id = R.id.et_buy_quantity;
      EditText etBuyQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etBuyQuantity == null) {
        break missingId;
      }

      id = R.id.et_password_pay;
      EditText etPasswordPay = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordPay == null) {
        break missingId;
      }

      id = R.id.et_payment_method;
      EditText etPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentMethod == null) {
        break missingId;
      }

      id = R.id.et_usdt_exchange_rate;
      EditText etUsdtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (etUsdtExchangeRate == null) {
        break missingId;
      }

      id = R.id.ll_buy_amount_min;
      // The ll prefix notwithstanding, the assignment requires a RelativeLayout, so a LinearLayout
      // under this id fails here.
      RelativeLayout llBuyAmountMin = ViewBindings.findChildViewById(rootView, id);
      if (llBuyAmountMin == null) {
        break missingId;
      }

      id = R.id.ll_password_pay;
      LinearLayout llPasswordPay = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordPay == null) {
        break missingId;
      }

      id = R.id.ll_usdt_exchange_rate;
      RelativeLayout llUsdtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (llUsdtExchangeRate == null) {
        break missingId;
      }

      id = R.id.rb_enter_buy_amount;
      RadioButton rbEnterBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (rbEnterBuyAmount == null) {
        break missingId;
      }

      id = R.id.rb_not_split;
      RadioButton rbNotSplit = ViewBindings.findChildViewById(rootView, id);
      if (rbNotSplit == null) {
        break missingId;
      }

      id = R.id.rb_select_buy_amount;
      RadioButton rbSelectBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectBuyAmount == null) {
        break missingId;
      }

      id = R.id.rb_split;
      RadioButton rbSplit = ViewBindings.findChildViewById(rootView, id);
      if (rbSplit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_buy_amount;
      RadioGroup rgBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (rgBuyAmount == null) {
        break missingId;
      }

      id = R.id.rg_is_split;
      RadioGroup rgIsSplit = ViewBindings.findChildViewById(rootView, id);
      if (rgIsSplit == null) {
        break missingId;
      }

      id = R.id.rl_enter_buy_amount;
      RelativeLayout rlEnterBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlEnterBuyAmount == null) {
        break missingId;
      }

      id = R.id.rl_subtitle;
      RelativeLayout rlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The appcompat Toolbar type is required here, so a different toolbar class under this id
      // fails the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_automatic_offline_prompt;
      TextView tvAutomaticOfflinePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticOfflinePrompt == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_min;
      TextView tvBuyAmountMin = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmountMin == null) {
        break missingId;
      }

      id = R.id.tv_buy_quantity_limit;
      TextView tvBuyQuantityLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyQuantityLimit == null) {
        break missingId;
      }

      id = R.id.tv_buy_quantity_max;
      TextView tvBuyQuantityMax = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyQuantityMax == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate_range;
      TextView tvExchangeRateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRateRange == null) {
        break missingId;
      }

      id = R.id.tv_support_address;
      TextView tvSupportAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportAddress == null) {
        break missingId;
      }

      id = R.id.tv_usdt_exchange_rate;
      TextView tvUsdtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdtExchangeRate == null) {
        break missingId;
      }

      // The root cast comes only after all lookups pass. A root that is not a RelativeLayout
      // therefore throws ClassCastException even when every child is present.
      return new CommissionBuyBinding((RelativeLayout) rootView, btnConfirm, etAutomaticOffline,
          etBuyAmountMin, etBuyQuantity, etPasswordPay, etPaymentMethod, etUsdtExchangeRate,
          llBuyAmountMin, llPasswordPay, llUsdtExchangeRate, rbEnterBuyAmount, rbNotSplit,
          rbSelectBuyAmount, rbSplit, recyclerView, rgBuyAmount, rgIsSplit, rlEnterBuyAmount,
          rlSubtitle, toolbar, tvAutomaticOfflinePrompt, tvBuyAmountMin, tvBuyQuantityLimit,
          tvBuyQuantityMax, tvExchangeRateRange, tvSupportAddress, tvUsdtExchangeRate);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If the id
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
