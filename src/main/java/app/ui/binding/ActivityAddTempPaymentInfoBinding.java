/*
 * Gives typed access to the named views of the activity_add_temp_payment_info layout, so an
 * activity can reach them without repeated lookups. inflate builds the view tree and hands it to
 * bind. bind checks a fixed list of 28 child ids and throws at the first one that is absent; when
 * all are found, it passes them to the constructor. Seven included sub-layouts are wrapped in
 * their own binding classes by calling each class's bind on the found view. Every field is final
 * and is set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so generic code can take getRoot from any binding. Here getRoot narrows
 * the return type to RelativeLayout.
 */
public final class ActivityAddTempPaymentInfoBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts it to RelativeLayout, so a layout with another
   * root type fails with ClassCastException once every child has been found.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnGetCaptcha;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etChoosePaymentMethod;

  @NonNull
  public final EditText etPaymentPassword;

  @NonNull
  public final EditText etSetPaymentPassword;

  @NonNull
  public final EditText etSetPaymentPasswordAgain;

  @NonNull
  public final EditText etUseCount;

  @NonNull
  public final EditText etUseHours;

  /**
   * Included sub-layouts are held as bindings, not bare Views: each one is built by passing the
   * found include view to that class's bind. includePaymentAlipay and includePaymentQq share
   * PaymentAccountBinding, and includePaymentBank and includePaymentUnionpay share
   * BankCardFormBinding, so each pair exposes the same member names.
   */
  @NonNull
  public final PaymentAccountBinding includePaymentAlipay;

  @NonNull
  public final BankCardFormBinding includePaymentBank;

  @NonNull
  public final EcnyNameFormBinding includePaymentEcny;

  @NonNull
  public final PaymentAccountBinding includePaymentQq;

  @NonNull
  public final BankCardFormBinding includePaymentUnionpay;

  @NonNull
  public final UsdtPaymentBinding includePaymentUsdt;

  @NonNull
  public final ReceivingCodeBinding includePaymentWechat;

  @NonNull
  public final LinearLayout llChoosePaymentMethod;

  @NonNull
  public final LinearLayout llPaymentPassword;

  @NonNull
  public final LinearLayout llSetPaymentPassword;

  @NonNull
  public final RelativeLayout rlCaptcha;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCaptchaText;

  @NonNull
  public final TextView tvTempCardDesc;

  @NonNull
  public final TextView tvUseCountTip;

  @NonNull
  public final TextView tvUseHoursTip;

  @NonNull
  public final TextView tvYanzhen;

  public ActivityAddTempPaymentInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnGetCaptcha, @NonNull EditText etCaptcha,
      @NonNull EditText etChoosePaymentMethod, @NonNull EditText etPaymentPassword,
      @NonNull EditText etSetPaymentPassword, @NonNull EditText etSetPaymentPasswordAgain,
      @NonNull EditText etUseCount, @NonNull EditText etUseHours,
      @NonNull PaymentAccountBinding includePaymentAlipay,
      @NonNull BankCardFormBinding includePaymentBank,
      @NonNull EcnyNameFormBinding includePaymentEcny, @NonNull PaymentAccountBinding includePaymentQq,
      @NonNull BankCardFormBinding includePaymentUnionpay,
      @NonNull UsdtPaymentBinding includePaymentUsdt,
      @NonNull ReceivingCodeBinding includePaymentWechat,
      @NonNull LinearLayout llChoosePaymentMethod, @NonNull LinearLayout llPaymentPassword,
      @NonNull LinearLayout llSetPaymentPassword, @NonNull RelativeLayout rlCaptcha,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvCaptchaText, @NonNull TextView tvTempCardDesc,
      @NonNull TextView tvUseCountTip, @NonNull TextView tvUseHoursTip,
      @NonNull TextView tvYanzhen) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnGetCaptcha = btnGetCaptcha;
    this.etCaptcha = etCaptcha;
    this.etChoosePaymentMethod = etChoosePaymentMethod;
    this.etPaymentPassword = etPaymentPassword;
    this.etSetPaymentPassword = etSetPaymentPassword;
    this.etSetPaymentPasswordAgain = etSetPaymentPasswordAgain;
    this.etUseCount = etUseCount;
    this.etUseHours = etUseHours;
    this.includePaymentAlipay = includePaymentAlipay;
    this.includePaymentBank = includePaymentBank;
    this.includePaymentEcny = includePaymentEcny;
    this.includePaymentQq = includePaymentQq;
    this.includePaymentUnionpay = includePaymentUnionpay;
    this.includePaymentUsdt = includePaymentUsdt;
    this.includePaymentWechat = includePaymentWechat;
    this.llChoosePaymentMethod = llChoosePaymentMethod;
    this.llPaymentPassword = llPaymentPassword;
    this.llSetPaymentPassword = llSetPaymentPassword;
    this.rlCaptcha = rlCaptcha;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCaptchaText = tvCaptchaText;
    this.tvTempCardDesc = tvTempCardDesc;
    this.tvUseCountTip = tvUseCountTip;
    this.tvUseHoursTip = tvUseHoursTip;
    this.tvYanzhen = tvYanzhen;
  }

  /**
   * Returns the view that was passed to bind, typed as RelativeLayout. This is the object to
   * attach to a window or a parent.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a parent: root layout attributes that need a parent's LayoutParams are not
   * applied, and nothing is attached.
   */
  @NonNull
  public static ActivityAddTempPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAddTempPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root. With true, the inflater
    // would return parent, and bind would search and cast the wrong view. Passing parent still
    // lets the inflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_add_temp_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, the exception comes when the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view and returns a binding only when all 28 ids resolve; there is
   * no partial result.
   */
  @NonNull
  public static ActivityAddTempPaymentInfoBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // The labeled block is the single exit for failures: each null check breaks out while id still
    // holds the id just tried. For example, if et_captcha is absent, id equals R.id.et_captcha at
    // the break, and the message after the block names that resource.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById returns null when nothing below rootView carries the id; the null checks
      // depend on that, not on an exception.
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_get_captcha;
      Button btnGetCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCaptcha == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      // Each typed assignment casts the found view. A view with the right id but a different class
      // throws ClassCastException instead of breaking out to the missing-id message.
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_choose_payment_method;
      EditText etChoosePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (etChoosePaymentMethod == null) {
        break missingId;
      }

      id = R.id.et_payment_password;
      EditText etPaymentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentPassword == null) {
        break missingId;
      }

      id = R.id.et_set_payment_password;
      EditText etSetPaymentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSetPaymentPassword == null) {
        break missingId;
      }

      id = R.id.et_set_payment_password_again;
      EditText etSetPaymentPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etSetPaymentPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_use_count;
      EditText etUseCount = ViewBindings.findChildViewById(rootView, id);
      if (etUseCount == null) {
        break missingId;
      }

      id = R.id.et_use_hours;
      EditText etUseHours = ViewBindings.findChildViewById(rootView, id);
      if (etUseHours == null) {
        break missingId;
      }

      id = R.id.include_payment_alipay;
      View includePaymentAlipay = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentAlipay == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it raises leaves this method
      // before later ids are checked.
      PaymentAccountBinding binding_includePaymentAlipay = PaymentAccountBinding.bind(includePaymentAlipay);

      id = R.id.include_payment_bank;
      View includePaymentBank = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentBank == null) {
        break missingId;
      }
      BankCardFormBinding binding_includePaymentBank = BankCardFormBinding.bind(includePaymentBank);

      id = R.id.include_payment_ecny;
      View includePaymentEcny = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentEcny == null) {
        break missingId;
      }
      EcnyNameFormBinding binding_includePaymentEcny = EcnyNameFormBinding.bind(includePaymentEcny);

      id = R.id.include_payment_qq;
      View includePaymentQq = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentQq == null) {
        break missingId;
      }
      // A second PaymentAccountBinding, separate from the one built for include_payment_alipay;
      // each object wraps its own included view.
      PaymentAccountBinding binding_includePaymentQq = PaymentAccountBinding.bind(includePaymentQq);

      id = R.id.include_payment_unionpay;
      View includePaymentUnionpay = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentUnionpay == null) {
        break missingId;
      }
      BankCardFormBinding binding_includePaymentUnionpay = BankCardFormBinding.bind(includePaymentUnionpay);

      id = R.id.include_payment_usdt;
      View includePaymentUsdt = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentUsdt == null) {
        break missingId;
      }
      UsdtPaymentBinding binding_includePaymentUsdt = UsdtPaymentBinding.bind(includePaymentUsdt);

      id = R.id.include_payment_wechat;
      View includePaymentWechat = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentWechat == null) {
        break missingId;
      }
      ReceivingCodeBinding binding_includePaymentWechat = ReceivingCodeBinding.bind(includePaymentWechat);

      id = R.id.ll_choose_payment_method;
      LinearLayout llChoosePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (llChoosePaymentMethod == null) {
        break missingId;
      }

      id = R.id.ll_payment_password;
      LinearLayout llPaymentPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentPassword == null) {
        break missingId;
      }

      id = R.id.ll_set_payment_password;
      LinearLayout llSetPaymentPassword = ViewBindings.findChildViewById(rootView, id);
      if (llSetPaymentPassword == null) {
        break missingId;
      }

      id = R.id.rl_captcha;
      RelativeLayout rlCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (rlCaptcha == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_captcha_text;
      TextView tvCaptchaText = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaText == null) {
        break missingId;
      }

      id = R.id.tv_temp_card_desc;
      TextView tvTempCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTempCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_use_count_tip;
      TextView tvUseCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCountTip == null) {
        break missingId;
      }

      id = R.id.tv_use_hours_tip;
      TextView tvUseHoursTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHoursTip == null) {
        break missingId;
      }

      id = R.id.tv_yanzhen;
      TextView tvYanzhen = ViewBindings.findChildViewById(rootView, id);
      if (tvYanzhen == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeed. The root cast here is the last check, so a root
      // that is not a RelativeLayout fails with ClassCastException, not with a missing-id message.
      return new ActivityAddTempPaymentInfoBinding((RelativeLayout) rootView, btnAdd, btnGetCaptcha,
          etCaptcha, etChoosePaymentMethod, etPaymentPassword, etSetPaymentPassword,
          etSetPaymentPasswordAgain, etUseCount, etUseHours, binding_includePaymentAlipay,
          binding_includePaymentBank, binding_includePaymentEcny, binding_includePaymentQq,
          binding_includePaymentUnionpay, binding_includePaymentUsdt,
          binding_includePaymentWechat, llChoosePaymentMethod, llPaymentPassword,
          llSetPaymentPassword, rlCaptcha, scrollView, toolbar, toolbarTitle, tvCaptchaText,
          tvTempCardDesc, tvUseCountTip, tvUseHoursTip, tvYanzhen);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
