/*
 * Holds typed references to the views of the activity_add_payment_info layout so that callers can
 * reach them without repeated lookups. A caller either uses inflate, which inflates the layout and
 * hands its root to bind, or calls bind directly on a root that is already inflated. bind resolves
 * each ID in a fixed order and wraps the seven included sub-layouts in their own binding classes.
 * It then passes everything to the constructor, and the first ID it cannot find stops the whole
 * bind with an exception that names that ID. Every field is final and set once, so a binding never
 * changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class AddPaymentInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * alipayPayment and qqPayment share the PaymentAccountBinding type, so the same sub-layout
   * structure serves both. They are told apart only by the include ID each was bound from:
   * include_payment_alipay or include_payment_qq.
   */
  @NonNull
  public final PaymentAccountBinding alipayPayment;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnGetCaptcha;

  /**
   * bankPayment and unionpayPayment both use BankCardFormBinding and differ only in their source
   * include ID: include_payment_bank or include_payment_unionpay.
   */
  @NonNull
  public final BankCardFormBinding bankPayment;

  @NonNull
  public final LinearLayout chooseMethodRow;

  @NonNull
  public final EditText chooseMethodInput;

  @NonNull
  public final EditText captchaInput;

  @NonNull
  public final EcnyNameFormBinding ecnyPayment;

  @NonNull
  public final EditText paymentPasswordInput;

  @NonNull
  public final EditText setPasswordInput;

  @NonNull
  public final EditText setPasswordAgainInput;

  @NonNull
  public final LinearLayout paymentPasswordRow;

  @NonNull
  public final LinearLayout setPasswordRow;

  @NonNull
  public final PaymentAccountBinding qqPayment;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout rlCaptcha;

  @NonNull
  public final TextView tvCaptchaText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BankCardFormBinding unionpayPayment;

  @NonNull
  public final UsdtPaymentBinding usdtPayment;

  @NonNull
  public final ReceivingCodeBinding wechatPayment;

  @NonNull
  public final TextView titleTextView;

  /**
   * The parameter order differs from the field declaration order, and many parameters share a
   * type: five EditText, three LinearLayout, two TextView, two PaymentAccountBinding and two
   * BankCardFormBinding. Swapping two arguments of the same type still compiles but silently
   * cross-wires the fields, so bind must follow this exact order.
   */
  public AddPaymentInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnGetCaptcha, @NonNull EditText captchaInput,
      @NonNull EditText chooseMethodInput, @NonNull EditText paymentPasswordInput,
      @NonNull EditText setPasswordInput, @NonNull EditText setPasswordAgainInput,
      @NonNull PaymentAccountBinding alipayPayment, @NonNull BankCardFormBinding bankPayment,
      @NonNull EcnyNameFormBinding ecnyPayment, @NonNull PaymentAccountBinding qqPayment,
      @NonNull BankCardFormBinding unionpayPayment, @NonNull UsdtPaymentBinding usdtPayment,
      @NonNull ReceivingCodeBinding wechatPayment, @NonNull LinearLayout chooseMethodRow,
      @NonNull LinearLayout paymentPasswordRow, @NonNull LinearLayout setPasswordRow,
      @NonNull RelativeLayout rlCaptcha, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView titleTextView,
      @NonNull TextView tvCaptchaText) {
    this.rootView = rootView;
    this.alipayPayment = alipayPayment;
    this.btnAdd = btnAdd;
    this.btnGetCaptcha = btnGetCaptcha;
    this.bankPayment = bankPayment;
    this.chooseMethodRow = chooseMethodRow;
    this.chooseMethodInput = chooseMethodInput;
    this.captchaInput = captchaInput;
    this.ecnyPayment = ecnyPayment;
    this.paymentPasswordInput = paymentPasswordInput;
    this.setPasswordInput = setPasswordInput;
    this.setPasswordAgainInput = setPasswordAgainInput;
    this.paymentPasswordRow = paymentPasswordRow;
    this.setPasswordRow = setPasswordRow;
    this.qqPayment = qqPayment;
    this.scrollView = scrollView;
    this.rlCaptcha = rlCaptcha;
    this.tvCaptchaText = tvCaptchaText;
    this.toolbar = toolbar;
    this.unionpayPayment = unionpayPayment;
    this.usdtPayment = usdtPayment;
    this.wechatPayment = wechatPayment;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is attached nowhere and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the inflater can build layout params for the root, but
    // attachToParent is forced to false here so that attaching is done separately below and
    // inflate always returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_add_payment_info, parent, false);
    // Precondition: attachToParent true needs a non-null parent. For example, inflate(inflater,
    // null, true) reaches parent.addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, and a break leaves this block with id still
    // naming the failed lookup, so the code after the block can report it. Because lookups run in
    // a fixed order, only the first missing view is reported; if both btn_add and et_captcha were
    // absent, the message would name btn_add.
    missingId: {
      id = R.id.btn_add;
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
      EditText captchaInput = ViewBindings.findChildViewById(rootView, id);
      if (captchaInput == null) {
        break missingId;
      }

      id = R.id.et_choose_payment_method;
      EditText chooseMethodInput = ViewBindings.findChildViewById(rootView, id);
      if (chooseMethodInput == null) {
        break missingId;
      }

      id = R.id.et_payment_password;
      EditText paymentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (paymentPasswordInput == null) {
        break missingId;
      }

      id = R.id.et_set_payment_password;
      EditText setPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordInput == null) {
        break missingId;
      }

      id = R.id.et_set_payment_password_again;
      EditText setPasswordAgainInput = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordAgainInput == null) {
        break missingId;
      }

      id = R.id.include_payment_alipay;
      View includePaymentAlipay = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentAlipay == null) {
        break missingId;
      }
      // The nested bind runs on the include's root and can throw its own missing-view exception
      // for IDs inside that sub-layout. Such an exception propagates straight out of this method
      // rather than through missingId.
      PaymentAccountBinding alipayPayment = PaymentAccountBinding.bind(includePaymentAlipay);

      id = R.id.include_payment_bank;
      View includePaymentBank = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentBank == null) {
        break missingId;
      }
      BankCardFormBinding bankPayment = BankCardFormBinding.bind(includePaymentBank);

      id = R.id.include_payment_ecny;
      View includePaymentEcny = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentEcny == null) {
        break missingId;
      }
      EcnyNameFormBinding ecnyPayment = EcnyNameFormBinding.bind(includePaymentEcny);

      id = R.id.include_payment_qq;
      View includePaymentQq = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentQq == null) {
        break missingId;
      }
      PaymentAccountBinding qqPayment = PaymentAccountBinding.bind(includePaymentQq);

      id = R.id.include_payment_unionpay;
      View includePaymentUnionpay = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentUnionpay == null) {
        break missingId;
      }
      BankCardFormBinding unionpayPayment = BankCardFormBinding.bind(includePaymentUnionpay);

      id = R.id.include_payment_usdt;
      View includePaymentUsdt = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentUsdt == null) {
        break missingId;
      }
      UsdtPaymentBinding usdtPayment = UsdtPaymentBinding.bind(includePaymentUsdt);

      id = R.id.include_payment_wechat;
      View includePaymentWechat = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentWechat == null) {
        break missingId;
      }
      ReceivingCodeBinding wechatPayment = ReceivingCodeBinding.bind(includePaymentWechat);

      id = R.id.ll_choose_payment_method;
      LinearLayout chooseMethodRow = ViewBindings.findChildViewById(rootView, id);
      if (chooseMethodRow == null) {
        break missingId;
      }

      id = R.id.ll_payment_password;
      LinearLayout paymentPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentPasswordRow == null) {
        break missingId;
      }

      id = R.id.ll_set_payment_password;
      LinearLayout setPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordRow == null) {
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
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_captcha_text;
      TextView tvCaptchaText = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. Casting rootView to RelativeLayout
      // throws ClassCastException if the root has another type, even though every child was found.
      return new AddPaymentInfoBinding((RelativeLayout) rootView, btnAdd, btnGetCaptcha,
          captchaInput, chooseMethodInput, paymentPasswordInput, setPasswordInput,
          setPasswordAgainInput, alipayPayment, bankPayment, ecnyPayment, qqPayment,
          unionpayPayment, usdtPayment, wechatPayment, chooseMethodRow, paymentPasswordRow,
          setPasswordRow, rlCaptcha, scrollView, toolbar, titleTextView, tvCaptchaText);
    }
    // Worked example: if tv_captcha_text is missing, id still holds R.id.tv_captcha_text,
    // getResourceName yields a name of the form "<package>:id/tv_captcha_text", and the message
    // becomes "Missing required view with ID: <package>:id/tv_captcha_text". If id has no resource
    // entry at all, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
