/*
 * Holds typed references to the trading-sell screen layout. It has amount, payment-method,
 * pay-password and captcha inputs, an avatar with user-name and online-status texts, and rate and
 * limit texts. It also has a nested payment-method tag binding, a toolbar, and the confirm and
 * captcha buttons. inflate builds the tree from the layout and passes the root to bind, which
 * looks up twenty-five children in a fixed order, wraps the included tag layout in its own binding
 * and returns the filled binding. The first null lookup ends bind with an exception naming that
 * id, so a caller never receives a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * 交易卖出页面视图绑定类
 *
 * 管理交易卖出页面的 UI 视图引用，包括：
 * - Toolbar 工具栏
 * - 用户头像、姓名、在线状态
 * - 交易公告、汇率显示
 * - 支持地址
 * - 出售金额输入、范围及限额提示
 * - 到账金额显示、可出售金额
 * - 收款方式选择
 * - 支付密码输入
 * - 验证码输入
 * - 确认按钮
 */
public final class TradingSellBinding implements ViewBinding {
    /** 根布局 */
    @NonNull
    public final LinearLayout rootView;

    /** 确认按钮 */
    @NonNull
    public final Button btnConfirm;

    /** 获取验证码按钮 */
    @NonNull
    public final Button btnGetCaptcha;

    /** 验证码输入 */
    @NonNull
    public final EditText etCaptcha;

    /** 支付密码输入 */
    @NonNull
    public final EditText etPasswordPay;

    /** 收款方式选择 */
    @NonNull
    public final EditText etPaymentMethod;

    /** 出售金额输入 */
    @NonNull
    public final EditText etSellAmount;

    /** 支付方式标签 */
    @NonNull
    public final PaymentMethodTagsBinding includePaymentMethod;

    /** 用户头像 */
    @NonNull
    public final ImageView ivAvatar;

    /** 支付密码容器 */
    @NonNull
    public final LinearLayout llPasswordPay;

    /** 验证码容器 */
    @NonNull
    public final RelativeLayout rlCaptcha;

    /** 副标题容器 */
    @NonNull
    public final RelativeLayout rlSubtitle;

    /** 工具栏 */
    @NonNull
    public final Toolbar toolbar;

    /** 允许出售金额 */
    @NonNull
    public final TextView tvAllowSaleAmount;

    /** 验证码文字 */
    @NonNull
    public final TextView tvCaptchaText;

    /** 汇率显示 */
    @NonNull
    public final TextView tvExchangeRate;

    /** 在线状态 */
    @NonNull
    public final TextView tvOnlineStatus;

    /** 到账 USDT 显示 */
    @NonNull
    public final TextView tvReceiveUsdt;

    /** 出售限制提示 */
    @NonNull
    public final TextView tvSaleLimitNotice;

    /** 出售金额最大值显示 */
    @NonNull
    public final TextView tvSellAmountMax;

    /** 出售金额范围显示 */
    @NonNull
    public final TextView tvSellAmountRange;

    /** 分割线 */
    @NonNull
    public final TextView tvSplit;

    /** 支持地址 */
    @NonNull
    public final TextView tvSupportAddress;

    /** 总剩余金额 */
    @NonNull
    public final TextView tvTotalRemaining;

    /** 交易公告 */
    @NonNull
    public final TextView tvTradingNotice;

    /** 用户名 */
    @NonNull
    public final TextView tvUserName;

    /**
     * Only assigns the fields. Its twenty-six parameters must be given in the order bind uses.
     * Many share a type (thirteen TextView, four EditText, two Button, two RelativeLayout), so a
     * swap among them compiles and binds the wrong view to a field.
     */
    public TradingSellBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
                               @NonNull Button btnGetCaptcha, @NonNull EditText etCaptcha,
                               @NonNull EditText etPasswordPay, @NonNull EditText etPaymentMethod,
                               @NonNull EditText etSellAmount,
                               @NonNull PaymentMethodTagsBinding includePaymentMethod,
                               @NonNull ImageView ivAvatar, @NonNull LinearLayout llPasswordPay,
                               @NonNull RelativeLayout rlCaptcha, @NonNull RelativeLayout rlSubtitle,
                               @NonNull Toolbar toolbar, @NonNull TextView tvAllowSaleAmount,
                               @NonNull TextView tvCaptchaText, @NonNull TextView tvExchangeRate,
                               @NonNull TextView tvOnlineStatus, @NonNull TextView tvReceiveUsdt,
                               @NonNull TextView tvSaleLimitNotice, @NonNull TextView tvSellAmountMax,
                               @NonNull TextView tvSellAmountRange, @NonNull TextView tvSplit,
                               @NonNull TextView tvSupportAddress, @NonNull TextView tvTotalRemaining,
                               @NonNull TextView tvTradingNotice, @NonNull TextView tvUserName) {
      this.rootView = rootView;
      this.btnConfirm = btnConfirm;
      this.btnGetCaptcha = btnGetCaptcha;
      this.etCaptcha = etCaptcha;
      this.etPasswordPay = etPasswordPay;
      this.etPaymentMethod = etPaymentMethod;
      this.etSellAmount = etSellAmount;
      this.includePaymentMethod = includePaymentMethod;
      this.ivAvatar = ivAvatar;
      this.llPasswordPay = llPasswordPay;
      this.rlCaptcha = rlCaptcha;
      this.rlSubtitle = rlSubtitle;
      this.toolbar = toolbar;
      this.tvAllowSaleAmount = tvAllowSaleAmount;
      this.tvCaptchaText = tvCaptchaText;
      this.tvExchangeRate = tvExchangeRate;
      this.tvOnlineStatus = tvOnlineStatus;
      this.tvReceiveUsdt = tvReceiveUsdt;
      this.tvSaleLimitNotice = tvSaleLimitNotice;
      this.tvSellAmountMax = tvSellAmountMax;
      this.tvSellAmountRange = tvSellAmountRange;
      this.tvSplit = tvSplit;
      this.tvSupportAddress = tvSupportAddress;
      this.tvTotalRemaining = tvTotalRemaining;
      this.tvTradingNotice = tvTradingNotice;
      this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      // Returns the view bind received, already cast to LinearLayout there.
      return rootView;
    }

    @NonNull
    public static TradingSellBinding inflate(@NonNull LayoutInflater inflater) {
      // Null parent and no attach, so the root's layout attributes get no parent layout params.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static TradingSellBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater sees the parent only to build layout params. The root is added by hand just
      // below when attachToParent is true, which then needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_trading_sell, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // Whichever path built the tree, bind does all the lookups and type checks.
      return bind(root);
    }

    @NonNull
    public static TradingSellBinding bind(@NonNull View rootView) {
      // 逐一绑定视图组件，如果任何一个 ID 不存在则抛出异常
      int id;
      // Labelled block: every failed lookup jumps straight to the throw after it, skipping the
      // return, with id left at the id just tried. The order here fixes which id is reported. For
      // example, with btn_get_captcha and tv_user_name both absent, btn_confirm passes,
      // btn_get_captcha fails, and the message names btn_get_captcha.
      missingId: {
        id = R.id.btn_confirm;
        Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm == null) {
          break missingId;
        }

        id = R.id.btn_get_captcha;
        Button btnGetCaptcha = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnGetCaptcha == null) {
          break missingId;
        }

        id = R.id.et_captcha;
        EditText etCaptcha = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etCaptcha == null) {
          break missingId;
        }

        // The four EditText lookups run back to back. A view of another class under any of these
        // ids throws ClassCastException at its cast, not the missing-id message.
        id = R.id.et_password_pay;
        EditText etPasswordPay = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etPasswordPay == null) {
          break missingId;
        }

        id = R.id.et_payment_method;
        EditText etPaymentMethod = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etPaymentMethod == null) {
          break missingId;
        }

        id = R.id.et_sell_amount;
        EditText etSellAmount = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etSellAmount == null) {
          break missingId;
        }

        id = R.id.include_payment_method;
        // The payment-method tags come from an included layout, so the view is fetched untyped and
        // its own binding is built from it below.
        View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
        if (includePaymentMethod == null) {
          break missingId;
        }
        // Built as soon as the include is found, before the eighteen later lookups. An exception
        // from PaymentMethodTagsBinding.bind leaves this method directly and skips the missing-id
        // message.
        PaymentMethodTagsBinding binding_includePaymentMethod = PaymentMethodTagsBinding.bind(includePaymentMethod);

        id = R.id.iv_avatar;
        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
          break missingId;
        }

        id = R.id.ll_password_pay;
        LinearLayout llPasswordPay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llPasswordPay == null) {
          break missingId;
        }

        // rl_captcha and rl_subtitle must both be RelativeLayout to pass their casts.
        // btn_get_captcha and et_captcha were already checked before them.
        id = R.id.rl_captcha;
        RelativeLayout rlCaptcha = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlCaptcha == null) {
          break missingId;
        }

        id = R.id.rl_subtitle;
        RelativeLayout rlSubtitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlSubtitle == null) {
          break missingId;
        }

        id = R.id.toolbar;
        // The toolbar is the appcompat Toolbar itself, not a nested binding, unlike the
        // payment-method include above.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.tv_allow_sale_amount;
        TextView tvAllowSaleAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvAllowSaleAmount == null) {
          break missingId;
        }

        id = R.id.tv_captcha_text;
        TextView tvCaptchaText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCaptchaText == null) {
          break missingId;
        }

        id = R.id.tv_exchange_rate;
        TextView tvExchangeRate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvExchangeRate == null) {
          break missingId;
        }

        id = R.id.tv_online_status;
        TextView tvOnlineStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvOnlineStatus == null) {
          break missingId;
        }

        id = R.id.tv_receive_usdt;
        TextView tvReceiveUsdt = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvReceiveUsdt == null) {
          break missingId;
        }

        id = R.id.tv_sale_limit_notice;
        TextView tvSaleLimitNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSaleLimitNotice == null) {
          break missingId;
        }

        id = R.id.tv_sell_amount_max;
        TextView tvSellAmountMax = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSellAmountMax == null) {
          break missingId;
        }

        // tv_sell_amount_range is tried after tv_sell_amount_max, so if both are absent only the
        // max id shows in the message.
        id = R.id.tv_sell_amount_range;
        TextView tvSellAmountRange = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSellAmountRange == null) {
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

        // This is the last lookup. When only tv_user_name is absent, every earlier view has been
        // fetched and the message names tv_user_name.
        id = R.id.tv_user_name;
        TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvUserName == null) {
          break missingId;
        }

        // Reached only when all twenty-five lookups succeeded. The root cast here is the sole
        // check that the root is a LinearLayout.
        return new TradingSellBinding((LinearLayout) rootView, btnConfirm, btnGetCaptcha, etCaptcha,
            etPasswordPay, etPaymentMethod, etSellAmount, binding_includePaymentMethod, ivAvatar,
            llPasswordPay, rlCaptcha, rlSubtitle, toolbar, tvAllowSaleAmount, tvCaptchaText,
            tvExchangeRate, tvOnlineStatus, tvReceiveUsdt, tvSaleLimitNotice, tvSellAmountMax,
            tvSellAmountRange, tvSplit, tvSupportAddress, tvTotalRemaining, tvTradingNotice,
            tvUserName);
      }
      // id is the lookup that returned null, and getResourceName turns it into a
      // package:type/entry name. The message then reads Missing required view with ID: followed
      // by, for example, a name ending in :id/tv_split.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
