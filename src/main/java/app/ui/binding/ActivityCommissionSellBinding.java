/*
 * Wraps an already inflated sell-order screen layout and exposes each of its required child views
 * as a typed, non-null field. The two inflate methods build the view tree from the layout resource
 * and hand it to bind. bind looks up every child id in a fixed order, casts each result to its
 * expected widget type and passes them all to the constructor. The first id it cannot find ends
 * the lookup with an exception naming that id, so a returned binding always has every field
 * filled. The object holds only final references and keeps no other state.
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

/**
 * Holds one reference per required child plus the root, all assigned once at construction and
 * never reassigned, so callers can read any field without a null check.
 */
public final class ActivityCommissionSellBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as RelativeLayout because bind casts the root to that type.
   * getRoot hands back this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The fields need not follow the order of constructor parameters or bind lookups. Each field is
   * matched to its parameter by name, not by position.
   */
  @NonNull
  public final TextView allowSaleAmount;

  @NonNull
  public final EditText automaticOfflineInput;

  @NonNull
  public final TextView automaticOfflinePrompt;

  @NonNull
  public final TextView buyAmountMin;

  @NonNull
  public final EditText buyAmountMinInput;

  @NonNull
  public final RelativeLayout buyAmountMinLayout;

  @NonNull
  public final Button captchaButton;

  @NonNull
  public final EditText captchaInput;

  @NonNull
  public final RelativeLayout captchaLayout;

  @NonNull
  public final TextView captchaText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView exchangeRateRange;

  @NonNull
  public final RadioButton enterSaleAmountRadio;

  @NonNull
  public final RelativeLayout enterSaleAmountLayout;

  @NonNull
  public final LinearLayout passwordPayLayout;

  @NonNull
  public final EditText passwordPayInput;

  @NonNull
  public final EditText paymentMethodInput;

  @NonNull
  public final TextView saleLimitNotice;

  /**
   * Obtained by a plain cast in bind, so the id must refer to an androidx RecyclerView or that
   * cast throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup saleAmountGroup;

  @NonNull
  public final TextView sellQuantityLimit;

  @NonNull
  public final EditText sellQuantityInput;

  @NonNull
  public final TextView sellQuantityMax;

  @NonNull
  public final RadioButton notSplitRadio;

  @NonNull
  public final RelativeLayout subtitleLayout;

  @NonNull
  public final RadioButton selectSaleAmountRadio;

  @NonNull
  public final RadioButton splitRadio;

  @NonNull
  public final RadioGroup splitGroup;

  /**
   * This is the androidx.appcompat Toolbar type. A platform android.widget.Toolbar carrying the
   * same id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText usdtExchangeRateInput;

  @NonNull
  public final RelativeLayout usdtExchangeRateLayout;

  @NonNull
  public final TextView usdtExchangeRate;

  /**
   * Parameters are grouped by widget type (buttons, edit texts, layouts, radios, and so on) rather
   * than following field order. Many share a type, such as the nine TextViews at the end, so
   * swapping two of them at a call site still compiles but wires each field to the wrong view. The
   * argument list in bind must match this order exactly.
   */
  public ActivityCommissionSellBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull Button captchaButton,
      @NonNull EditText automaticOfflineInput, @NonNull EditText buyAmountMinInput,
      @NonNull EditText captchaInput, @NonNull EditText passwordPayInput,
      @NonNull EditText paymentMethodInput, @NonNull EditText sellQuantityInput,
      @NonNull EditText usdtExchangeRateInput, @NonNull RelativeLayout buyAmountMinLayout,
      @NonNull LinearLayout passwordPayLayout, @NonNull RelativeLayout usdtExchangeRateLayout,
      @NonNull RadioButton enterSaleAmountRadio, @NonNull RadioButton notSplitRadio,
      @NonNull RadioButton selectSaleAmountRadio, @NonNull RadioButton splitRadio,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup splitGroup,
      @NonNull RadioGroup saleAmountGroup, @NonNull RelativeLayout captchaLayout,
      @NonNull RelativeLayout enterSaleAmountLayout, @NonNull RelativeLayout subtitleLayout,
      @NonNull Toolbar toolbar, @NonNull TextView allowSaleAmount,
      @NonNull TextView automaticOfflinePrompt, @NonNull TextView buyAmountMin,
      @NonNull TextView captchaText, @NonNull TextView exchangeRateRange,
      @NonNull TextView saleLimitNotice, @NonNull TextView sellQuantityLimit,
      @NonNull TextView sellQuantityMax, @NonNull TextView usdtExchangeRate) {
    // Each assignment pairs a parameter with the field of the same name, so the order of these
    // lines does not matter, only that every field is set.
    this.rootView = rootView;
    this.allowSaleAmount = allowSaleAmount;
    this.automaticOfflineInput = automaticOfflineInput;
    this.automaticOfflinePrompt = automaticOfflinePrompt;
    this.buyAmountMin = buyAmountMin;
    this.buyAmountMinInput = buyAmountMinInput;
    this.buyAmountMinLayout = buyAmountMinLayout;
    this.captchaButton = captchaButton;
    this.captchaInput = captchaInput;
    this.captchaLayout = captchaLayout;
    this.captchaText = captchaText;
    this.confirmButton = confirmButton;
    this.exchangeRateRange = exchangeRateRange;
    this.enterSaleAmountRadio = enterSaleAmountRadio;
    this.enterSaleAmountLayout = enterSaleAmountLayout;
    this.passwordPayLayout = passwordPayLayout;
    this.passwordPayInput = passwordPayInput;
    this.paymentMethodInput = paymentMethodInput;
    this.saleLimitNotice = saleLimitNotice;
    this.recyclerView = recyclerView;
    this.saleAmountGroup = saleAmountGroup;
    this.sellQuantityLimit = sellQuantityLimit;
    this.sellQuantityInput = sellQuantityInput;
    this.sellQuantityMax = sellQuantityMax;
    this.notSplitRadio = notSplitRadio;
    this.subtitleLayout = subtitleLayout;
    this.selectSaleAmountRadio = selectSaleAmountRadio;
    this.splitRadio = splitRadio;
    this.splitGroup = splitGroup;
    this.toolbar = toolbar;
    this.usdtExchangeRateInput = usdtExchangeRateInput;
    this.usdtExchangeRateLayout = usdtExchangeRateLayout;
    this.usdtExchangeRate = usdtExchangeRate;
  }

  /**
   * Covariant override of the ViewBinding contract that returns the concrete RelativeLayout, so
   * callers can use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The inflated root therefore gets no LayoutParams
   * from its XML layout_ attributes and is returned detached, ready to be installed by the caller.
   */
  @NonNull
  public static ActivityCommissionSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout resource and then binds it. When attachToParent is true, parent must be
   * non-null, because it is dereferenced to add the view.
   */
  @NonNull
  public static ActivityCommissionSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
    // parent while keeping the returned View as the layout's own root. If attachToRoot were true,
    // inflate would return the parent instead and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_commission_sell, parent, false);
    // Attaching happens here after inflation, so that root is always the layout's top view for
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id absent from the inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout containing all the required ids. It does
   * not inflate anything, so it can wrap a view that was inflated elsewhere. A view with a
   * matching id but another type causes a ClassCastException from the cast, not the missing-view
   * exception.
   */
  @NonNull
  public static ActivityCommissionSellBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the view that is missing.
    int id;
    // The labeled block's only normal exit is the return at its end. Reaching the code after the
    // block is possible only through a break, and id then still holds the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, and the first absent one stops the scan. For example, if
      // both btn_confirm and toolbar were missing, the message would name btn_confirm and the
      // toolbar lookup would never run.
      id = R.id.btn_confirm;
      // findChildViewById returns null when no descendant has the id, which is the case the
      // following check turns into a break.
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_get_captcha;
      Button captchaButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (captchaButton == null) {
        break missingId;
      }

      id = R.id.et_automatic_offline;
      EditText automaticOfflineInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (automaticOfflineInput == null) {
        break missingId;
      }

      id = R.id.et_buy_amount_min;
      EditText buyAmountMinInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (buyAmountMinInput == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText captchaInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (captchaInput == null) {
        break missingId;
      }

      id = R.id.et_password_pay;
      EditText passwordPayInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordPayInput == null) {
        break missingId;
      }

      id = R.id.et_payment_method;
      EditText paymentMethodInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodInput == null) {
        break missingId;
      }

      id = R.id.et_sell_quantity;
      EditText sellQuantityInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sellQuantityInput == null) {
        break missingId;
      }

      id = R.id.et_usdt_exchange_rate;
      EditText usdtExchangeRateInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usdtExchangeRateInput == null) {
        break missingId;
      }

      id = R.id.ll_buy_amount_min;
      RelativeLayout buyAmountMinLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyAmountMinLayout == null) {
        break missingId;
      }

      id = R.id.ll_password_pay;
      LinearLayout passwordPayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordPayLayout == null) {
        break missingId;
      }

      id = R.id.ll_usdt_exchange_rate;
      RelativeLayout usdtExchangeRateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (usdtExchangeRateLayout == null) {
        break missingId;
      }

      id = R.id.rb_enter_sale_amount;
      RadioButton enterSaleAmountRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (enterSaleAmountRadio == null) {
        break missingId;
      }

      id = R.id.rb_not_split;
      RadioButton notSplitRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (notSplitRadio == null) {
        break missingId;
      }

      id = R.id.rb_select_sale_amount;
      RadioButton selectSaleAmountRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (selectSaleAmountRadio == null) {
        break missingId;
      }

      id = R.id.rb_split;
      RadioButton splitRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (splitRadio == null) {
        break missingId;
      }

      // Like every lookup here, a null result breaks out before any later id is tried, so at most
      // one missing id is ever reported per call.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_is_split;
      RadioGroup splitGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (splitGroup == null) {
        break missingId;
      }

      id = R.id.rg_sale_amount;
      RadioGroup saleAmountGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (saleAmountGroup == null) {
        break missingId;
      }

      id = R.id.rl_captcha;
      RelativeLayout captchaLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.rl_enter_sale_amount;
      RelativeLayout enterSaleAmountLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (enterSaleAmountLayout == null) {
        break missingId;
      }

      id = R.id.rl_subtitle;
      RelativeLayout subtitleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_allow_sale_amount;
      TextView allowSaleAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allowSaleAmount == null) {
        break missingId;
      }

      id = R.id.tv_automatic_offline_prompt;
      TextView automaticOfflinePrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (automaticOfflinePrompt == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_min;
      TextView buyAmountMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyAmountMin == null) {
        break missingId;
      }

      id = R.id.tv_captcha_text;
      TextView captchaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captchaText == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate_range;
      TextView exchangeRateRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateRange == null) {
        break missingId;
      }

      id = R.id.tv_sale_limit_notice;
      TextView saleLimitNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saleLimitNotice == null) {
        break missingId;
      }

      id = R.id.tv_sell_quantity_limit;
      TextView sellQuantityLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sellQuantityLimit == null) {
        break missingId;
      }

      id = R.id.tv_sell_quantity_max;
      TextView sellQuantityMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sellQuantityMax == null) {
        break missingId;
      }

      id = R.id.tv_usdt_exchange_rate;
      TextView usdtExchangeRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usdtExchangeRate == null) {
        break missingId;
      }

      // The rootView cast is performed only after all children are found. A root that is not a
      // RelativeLayout therefore fails with ClassCastException at this point, even though every
      // child exists. The argument order here mirrors the constructor's grouped parameter order.
      return new ActivityCommissionSellBinding((RelativeLayout) rootView, confirmButton,
          captchaButton, automaticOfflineInput, buyAmountMinInput, captchaInput, passwordPayInput,
          paymentMethodInput, sellQuantityInput, usdtExchangeRateInput, buyAmountMinLayout,
          passwordPayLayout, usdtExchangeRateLayout, enterSaleAmountRadio, notSplitRadio,
          selectSaleAmountRadio, splitRadio, recyclerView, splitGroup, saleAmountGroup,
          captchaLayout, enterSaleAmountLayout, subtitleLayout, toolbar, allowSaleAmount,
          automaticOfflinePrompt, buyAmountMin, captchaText, exchangeRateRange, saleLimitNotice,
          sellQuantityLimit, sellQuantityMax, usdtExchangeRate);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to signal that a non-null field could not be filled. No
    // partially built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
