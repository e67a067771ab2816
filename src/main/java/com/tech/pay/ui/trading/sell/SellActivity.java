/*
 * Runs a screen where the user sells against an existing buy order. The order id arrives in the
 * intent, and the order detail is fetched and bound into the views. The user then picks a
 * receiving account, enters an amount and any required password or SMS code before submitting.
 * Loading the detail stores sellDetail, which every click handler needs first. The chosen account
 * comes back as a fragment result keyed "request_payment_account". Trading and sale notices are
 * fetched once and cached in fields, and the sale request is sent only from the confirm dialog's
 * positive result. Each network call goes through HttpRequestBuilder, and its callback handles the
 * loading animation and routes errors to ErrorHandler.
 */
package com.tech.pay.ui.trading.sell;

import app.ui.binding.TradingSellBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountListResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;
import com.tech.pay.ui.trading.sell.bean.SellResp;
import com.tech.pay.ui.trading.sellorder.TradingSellOrderActivity;
import http.HttpRequestBuilder;
import callback.StringCallback;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentAccountSheet2;
import app.ui.dialog.SingleButtonDialog;
import app.prefs.UserPrefs;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import image.ImageLoader2;
import statusbar.StatusBarHelper;

import okhttp3.Call;

/**
 * The activity is its own OnClickListener, so onClick dispatches on view id for the notice link,
 * the max-amount link, the payment-method field, the captcha button and the confirm button.
 */
public class SellActivity extends WalletSupportActivity implements View.OnClickListener {
    public TradingSellBinding binding;
    public SingleButtonDialog tradingNoticeDialog;
    /**
     * requestBuyNotice reads this to choose what to open once the notice arrives; onClick sets it
     * to 0 before fetching the trading notice.
     */
    public int noticeState = 0; //0 交易 1.出售
    /**
     * Buy-order id read from the "order_id" extra. It is sent as buy_id in the detail and sale
     * requests, and as order_id in the payment-account list request.
     */
    public String orderId;
    /**
     * Null until loadBuyDetail succeeds. onClick ignores every action while it is null, and the
     * amount watcher reads its exchange_rate.
     */
    public SellResp sellDetail;
    /**
     * Set only by the fragment result listener in initView; submitSale sends its id as rec_id.
     */
    public PaymentAccountResp paymentAccount;
    /**
     * Cached notice texts, fetched lazily by requestBuyNotice and requestSaleNotice so repeat
     * clicks skip the network.
     */
    public String tradingNotice;
    public String saleNotice;
    public ConfirmDialog saleConfirmDialog;
    /**
     * At most one countdown runs: captchaCountdown cancels any previous timer before starting a
     * new one, and onDestroy cancels it so ticks stop touching the views.
     */
    private CountDownTimer captchaTimer;
    /**
     * Attached only when a USDT-type account (pay_rec_id "4") is chosen. It recomputes the
     * receivable USDT on every edit of the amount.
     */
    public TextWatcher sellAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            // An emptied field or a lone "." counts as 0, because new BigDecimal would throw on
            // either, e.g. on every deletion down to blank.
            if (TextUtils.isEmpty(text) || ".".equals(text)) {
                text = "0";
            }
            BigDecimal sellAmount = new BigDecimal(text);
            // Dividing by the rate at scale 3 with FLOOR always rounds down. For example, 100 at
            // rate 6.9 is 14.49275…, shown as 14.492. A rate of "0" makes BigDecimal.divide throw
            // ArithmeticException.
            BigDecimal receiveUsdt = sellAmount.divide(new BigDecimal(sellDetail.exchange_rate), 3, RoundingMode.FLOOR);
            // Html.fromHtml renders the label and the bold value in two colours, and toPlainString
            // keeps large or small amounts out of exponent notation.
            binding.tvReceiveUsdt.setText(Html.fromHtml(String.format("<font color='#7d8d9f'>可获得USDT数量:</font>&nbsp;&nbsp;<font color='#cd3c29'><strong>%s</strong></font>", receiveUsdt.toPlainString())));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before setupActionBar and initView, since both reach views only
        // through it.
        binding = TradingSellBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar();
        initView();
        // initData runs last, so the fragment-result and click listeners are registered before the
        // detail request starts.
        initData();
    }

    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        addStatusBarView(binding.toolbar);
    }

    private void initView() {
        // The listener is bound to this activity's lifecycle. It handles results posted under this
        // key on the activity's fragment manager, where requestPaymentMethods shows the account
        // sheet.
        getSupportFragmentManager().setFragmentResultListener("request_payment_account", this, (requestKey, bundle) -> {
            if ("request_payment_account".equals(requestKey)) {
                paymentAccount = bundle.getParcelable("select_payment_account");
                // The three USDT views are hidden on every selection and only the "4" branch shows
                // them again. Switching from a USDT account to another type therefore leaves them
                // hidden.
                binding.tvSupportAddress.setVisibility(View.GONE);
                binding.tvExchangeRate.setVisibility(View.GONE);
                binding.tvReceiveUsdt.setVisibility(View.GONE);
                // pay_rec_id picks the fields for the placeholder. "1" uses bk_name with card, "3"
                // uses pr_name with card_name, and "2", "4", "6", "7" and "8" use pr_name with
                // card. Any other id still replaces paymentAccount but leaves the field text as it
                // was.
                if ("1".equals(paymentAccount.pay_rec_id)) {
                    binding.etPaymentMethod.setText(getString(R.string.select_payment_method_placeholder, paymentAccount.bk_name, paymentAccount.card));
                } else if ("2".equals(paymentAccount.pay_rec_id)) {
                    binding.etPaymentMethod.setText(getString(R.string.select_payment_method_placeholder, paymentAccount.pr_name, paymentAccount.card));
                } else if ("3".equals(paymentAccount.pay_rec_id)) {
                    binding.etPaymentMethod.setText(getString(R.string.select_payment_method_placeholder, paymentAccount.pr_name, paymentAccount.card_name));
                } else if ("4".equals(paymentAccount.pay_rec_id)) {
                    binding.etPaymentMethod.setText(getString(R.string.select_payment_method_placeholder, paymentAccount.pr_name, paymentAccount.card));
                    binding.tvExchangeRate.setText(String.format("USDT销售汇率：%s", sellDetail.exchange_rate));
                    // The receivable amount is computed at once from the current text, because the
                    // watcher only fires on later edits.
                    String text = binding.etSellAmount.getText().toString();
                    if (TextUtils.isEmpty(text) || ".".equals(text)) {
                        text = "0";
                    }
                    BigDecimal sellAmount = new BigDecimal(text);
                    BigDecimal receiveUsdt = sellAmount.divide(new BigDecimal(sellDetail.exchange_rate), 3, RoundingMode.FLOOR);
                    binding.tvReceiveUsdt.setText(Html.fromHtml(String.format("<font color='#7d8d9f'>可获得USDT数量:</font>&nbsp;&nbsp;<font color='#cd3c29'><strong>%s</strong></font>", receiveUsdt.toPlainString())));
                    // From here on, edits to the amount field update the receivable figure through
                    // sellAmountWatcher.
                    binding.etSellAmount.addTextChangedListener(sellAmountWatcher);
                    binding.tvSupportAddress.setVisibility(View.VISIBLE);
                    binding.tvExchangeRate.setVisibility(View.VISIBLE);
                    binding.tvReceiveUsdt.setVisibility(View.VISIBLE);
                } else if ("6".equals(paymentAccount.pay_rec_id)) {
                    binding.etPaymentMethod.setText(getString(R.string.select_payment_method_placeholder, paymentAccount.pr_name, paymentAccount.card));
                } else if ("7".equals(paymentAccount.pay_rec_id)) {
                    binding.etPaymentMethod.setText(getString(R.string.select_payment_method_placeholder, paymentAccount.pr_name, paymentAccount.card));
                } else if ("8".equals(paymentAccount.pay_rec_id)) {
                    binding.etPaymentMethod.setText(getString(R.string.select_payment_method_placeholder, paymentAccount.pr_name, paymentAccount.card));
                }
            }
        });

        binding.tvTradingNotice.setOnClickListener(this);
        binding.etPaymentMethod.setOnClickListener(this);
        binding.btnGetCaptcha.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    private void initData() {
        orderId = getIntent().getStringExtra("order_id");
        loadBuyDetail();
    }

    /**
     * Posts the buy id as a JSON body and parses the reply with Gson into BaseResponse<SellResp>.
     * errcode 0 stores the detail and binds it; any other code records a cancelled result and
     * shows the server message.
     */
    private void loadBuyDetail() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/buy-details";
        Map<String, String> map = new HashMap<>();
        map.put("buy_id", orderId);
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(map)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponse<SellResp>>() {
                }.getType();
                BaseResponse<SellResp> resp = gson.fromJson(response, type);
                if (resp.errcode == 0) {
                    sellDetail = resp.data;
                    bindSellDetail();
                } else {
                    // This only records RESULT_CANCELED for the caller. The activity stays open
                    // with sellDetail null, so later clicks just show the reload toast.
                    setResult(RESULT_CANCELED);
                    ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                }
            }
        });
    }

    /**
     * Must run after sellDetail is set, since nearly every line reads it. Labels and the
     * payment-type views are only ever switched on here, never off.
     */
    private void bindSellDetail() {
        ImageLoader2.load(binding.getRoot().getContext(), binding.ivAvatar, sellDetail.buy_avatar);
        binding.tvUserName.setText(sellDetail.nickname);
        // online_type 1 colours the status text and its compound drawables green, 2 makes them
        // grey, and any other value keeps the layout colours. Each drawable is wrapped before
        // tinting so DrawableCompat can tint it on older API levels.
        if (sellDetail.online_type == 1) {
            binding.tvOnlineStatus.setTextColor(Color.parseColor("#01e22a"));
            for (Drawable drawable : binding.tvOnlineStatus.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable, Color.parseColor("#01e22a"));
                }
            }
        } else if (sellDetail.online_type == 2) {
            binding.tvOnlineStatus.setTextColor(Color.parseColor("#7d8d9f"));
            for (Drawable drawable : binding.tvOnlineStatus.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable, Color.parseColor("#7d8d9f"));
                }
            }
        }
        // An empty online_time hides the status entirely, whatever the colour chosen above.
        if (TextUtils.isEmpty(sellDetail.online_time)) {
            binding.tvOnlineStatus.setVisibility(View.GONE);
        } else {
            binding.tvOnlineStatus.setVisibility(View.VISIBLE);
            binding.tvOnlineStatus.setText(sellDetail.online_time);
        }

        binding.tvTotalRemaining.setText(sellDetail.left_amount);
        // pay_type is matched by substring, so a value containing both "1" and "4" shows the bank
        // and USDT labels. The USDT label also carries the exchange rate.
        if (sellDetail.pay_type.contains("1")) {
            binding.includePaymentMethod.tvPaymentBank.setVisibility(View.VISIBLE);
        }
        if (sellDetail.pay_type.contains("2")) {
            binding.includePaymentMethod.tvPaymentAlipay.setVisibility(View.VISIBLE);
        }
        if (sellDetail.pay_type.contains("3")) {
            binding.includePaymentMethod.tvPaymentWechat.setVisibility(View.VISIBLE);
        }
        if (sellDetail.pay_type.contains("4")) {
            binding.includePaymentMethod.tvPaymentUsdt.setVisibility(View.VISIBLE);
            binding.includePaymentMethod.tvPaymentUsdt.setText(String.format("USDT:%s", sellDetail.exchange_rate));
        }
        if (sellDetail.pay_type.contains("6")) {
            binding.includePaymentMethod.tvPaymentEcny.setVisibility(View.VISIBLE);
        }
        if (sellDetail.pay_type.contains("7")) {
            binding.includePaymentMethod.tvPaymentUnionpay.setVisibility(View.VISIBLE);
        }
        if (sellDetail.pay_type.contains("8")) {
            binding.includePaymentMethod.tvPaymentQq.setVisibility(View.VISIBLE);
        }

        // is_split "0" means the whole buy_amount must be sold. The amount is filled in and locked
        // and the max shortcut stays hidden; otherwise the range text and the max shortcut appear.
        binding.tvSplit.setText("0".equals(sellDetail.is_split) ? "不拆分（全额出售）" : "拆分");
        if ("0".equals(sellDetail.is_split)) {
            binding.etSellAmount.setText(sellDetail.buy_amount);
            binding.etSellAmount.setEnabled(false);
            binding.tvSellAmountMax.setVisibility(View.GONE);
        } else {
            binding.tvSellAmountRange.setText(sellDetail.sale_limit_txt);
            binding.tvSellAmountRange.setVisibility(View.VISIBLE);
            binding.tvSellAmountMax.setVisibility(View.VISIBLE);
            binding.tvSellAmountMax.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(sellDetail.sale_limit_notice)) {
            binding.tvSaleLimitNotice.setText(sellDetail.sale_limit_notice);
            binding.tvSaleLimitNotice.setVisibility(View.VISIBLE);
        }
        // The user's sellable quota comes from stored preferences, not from this response.
        String allowSaleAmount = UserPrefs.getInstance().getAllowsaleAmount();
        binding.tvAllowSaleAmount.setText(String.format("您的可售额度：%s", allowSaleAmount));
        if ("0".equals(sellDetail.is_split)) {//不拆出售
            // Only the no-split case is checked here. For example, a quota of 500 against a
            // buy_amount of 800 disables the confirm button at half opacity and relabels it. Split
            // orders are range-checked at confirm time instead. Double.parseDouble throws
            // NumberFormatException if either string is empty or not numeric.
            if (Double.parseDouble(allowSaleAmount) < Double.parseDouble(sellDetail.buy_amount)) {
                binding.btnConfirm.setEnabled(false);
                binding.btnConfirm.setAlpha(0.5f);
                binding.btnConfirm.setText("可售数量不足");
            }
        }

        //如果有购买单的交易密码，提示输入交易密码。
        binding.llPasswordPay.setVisibility(sellDetail.want_sale_pay_pwd ? View.VISIBLE : View.GONE);
        // The same two flags decide whether onClick requires the password and SMS code and whether
        // submitSale sends them.
        binding.rlCaptcha.setVisibility(sellDetail.want_sale_mobile_code ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the sale notice by config code "salenotice", parsed with fastjson rather than Gson.
     * The text is cached in saleNotice so later confirms skip the request, and then the confirm
     * dialog opens. A non-zero errcode shows errmsg as a long toast.
     */
    private void requestSaleNotice() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, String> map = new HashMap<>();
        map.put("code", "salenotice");
        HttpRequestBuilder.postString().content(JSON.toJSONString(map)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                JSONObject json = JSON.parseObject(response);
                int err = json.getIntValue("errcode");
                if (err == 0) {
                    JSONObject data = json.getJSONObject("data");
                    saleNotice = data.getString("salenotice");
                    createSaleConfirmDialog();
                } else {
                    Toast.makeText(getBaseContext(), json.getString("errmsg"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The dialog is built once and reused, so it keeps the saleNotice text from its first
     * creation. Only result 1 from its listener calls submitSale, and the isShowing check prevents
     * showing it twice.
     */
    public final void createSaleConfirmDialog() {
        if (saleConfirmDialog == null) {
            saleConfirmDialog = new ConfirmDialog(this, saleNotice, "取消", "确认出售");
            saleConfirmDialog.setListener(result -> {
                if (1 == result) {
                    submitSale();
                }
            });
        }
        if (!saleConfirmDialog.isShowing()) {
            saleConfirmDialog.show();
        }
    }

    /**
     * Builds the sale body from the order id, the chosen account id and the raw amount text, with
     * an empty remark. The password and SMS code are added only when the detail asks for them.
     */
    private void submitSale() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/sale";
        Map<String, String> map = new HashMap<>();
        map.put("buy_id", orderId);
        map.put("rec_id", paymentAccount.id);
        map.put("sale_amount", binding.etSellAmount.getText().toString());
        map.put("remark", "");
        if (sellDetail.want_sale_pay_pwd) {
            map.put("pay_password", binding.etPasswordPay.getText().toString());//交易密码
        }
        if (sellDetail.want_sale_mobile_code) {
            map.put("mobile_code", binding.etCaptcha.getText().toString());//验证码
        }
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(map)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponse<String>>() {
                }.getType();
                BaseResponse<String> resp = gson.fromJson(response, type);
                // On errcode 0 the server message is shown, the sell-order list opens with an
                // empty argument and this screen finishes. Other codes show errmsg in a
                // ChoiceDialog and keep the inputs for another try.
                if (resp.errcode == 0) {
                    ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                    startActivity(TradingSellOrderActivity.createIntent(mContext, ""));
                    finish();
                } else {
                    new ChoiceDialog(SellActivity.this, resp.errmsg, "", "确定").show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A null sellDetail stops every action with one toast, because each branch below reads the
        // detail.
        if (sellDetail == null) {
            Toast.makeText(this, "订单数据加载失败，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_trading_notice) {
            noticeState = 0;
            if (TextUtils.isEmpty(tradingNotice)) {
                requestBuyNotice();
            } else {
                showTradingNoticeDialog();
            }
        } else if (id == R.id.tv_sell_amount_max) {
            // setText goes through any attached sellAmountWatcher, so the USDT figure follows the
            // max amount too.
            binding.etSellAmount.setText(sellDetail.left_amount);

        } else if (id == R.id.et_payment_method) {
            requestPaymentMethods();
        } else if (id == binding.btnGetCaptcha.getId()) {//获取验证码
            requestCaptcha();
        } else if (id == R.id.btn_confirm) {
            if (sellDetail == null) {
                Toast.makeText(this, "数据加载失败，请重新进入页面", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(binding.etPaymentMethod.getText().toString())) {
                Toast.makeText(this, "未选择付款方式", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(binding.etSellAmount.getText().toString()) || ".".equals(binding.etSellAmount.getText().toString())) {
                Toast.makeText(this, "未填写出售个数", Toast.LENGTH_SHORT).show();
                return;
            }
            // The amount must lie within sale_limit to sale_limit_max inclusive. With limits 100
            // and 5000, 99.5 and 5000.01 are rejected, while 100 and 5000 pass.
            if (Double.parseDouble(binding.etSellAmount.getText().toString()) > Double.parseDouble(sellDetail.sale_limit_max) || Double.parseDouble(binding.etSellAmount.getText().toString()) < Double.parseDouble(sellDetail.sale_limit)) {
                Toast.makeText(this, "超出出售金额范围", Toast.LENGTH_SHORT).show();
                return;
            }
            if (sellDetail.want_sale_pay_pwd && TextUtils.isEmpty(binding.etPasswordPay.getText().toString())) {
                Toast.makeText(this, "未填写支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (sellDetail.want_sale_mobile_code && TextUtils.isEmpty(binding.etCaptcha.getText().toString())) {
                Toast.makeText(this, "未填写短信验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The notice is fetched only while saleNotice is empty; after that the cached dialog
            // opens directly.
            if (TextUtils.isEmpty(saleNotice)) {
                requestSaleNotice();
            } else {
                createSaleConfirmDialog();
            }
        }
    }

    /**
     * Asks the server to send an SMS code, with an empty JSON body. errcode 0 starts the 60-second
     * countdown, and the server message is shown whether or not it succeeded.
     */
    private void requestCaptcha() {
        String url = ApiConfig.apiAddress + "member/account/user-send-captcha";
        Map<String, String> map = new HashMap<>();

        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(map)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponse>() {
                }.getType();
                BaseResponse resp = gson.fromJson(response, type);
                if (resp.errcode == 0) {
                    captchaCountdown();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
            }
        });
    }

    private void captchaCountdown() {
        // The button stays disabled until onFinish re-enables it, so the code can't be requested
        // again during the countdown.
        binding.btnGetCaptcha.setEnabled(false);
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        // 60000 ms in 1000 ms ticks. onTick shows whole seconds left through integer division,
        // e.g. 59999 ms shows 59.
        captchaTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnGetCaptcha.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.btnGetCaptcha.setEnabled(true);
                binding.btnGetCaptcha.setText("获取验证码");
            }
        };
        captchaTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Lists the accounts allowed for this order, keyed by order_id, and shows them in
     * PaymentAccountSheet2. The selection is handled by the fragment result listener registered in
     * initView.
     */
    public final void requestPaymentMethods() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/payment-received/sale-payment";
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(map)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponse<PaymentAccountListResp>>() {
                }.getType();
                BaseResponse<PaymentAccountListResp> resp = gson.fromJson(response, type);
                if (resp.errcode == 0) {
                    PaymentAccountSheet2 dialog = PaymentAccountSheet2.newInstance(resp.data);
                    // DialogFragment.show with a transaction commits that transaction itself, so
                    // no separate commit follows.
                    dialog.show(getSupportFragmentManager().beginTransaction(), "SelectPaymentDialog");
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                }
            }
        });
    }

    /**
     * Uses the same config endpoint as requestSaleNotice, with code "buynotice". The text is
     * cached in tradingNotice, and noticeState picks the dialog that follows.
     */
    private void requestBuyNotice() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, String> map = new HashMap<>();
        map.put("code", "buynotice");
        HttpRequestBuilder.postString().content(JSON.toJSONString(map)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                JSONObject json = JSON.parseObject(response);
                int err = json.getIntValue("errcode");
                if (err == 0) {
                    JSONObject data = json.getJSONObject("data");
                    tradingNotice = data.getString("buynotice");
                    if (noticeState == 0) {
                        showTradingNoticeDialog();
                    } else if (noticeState == 1) {
                        createSaleConfirmDialog();
                    }
                } else {
                    Toast.makeText(getBaseContext(), json.getString("errmsg"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void showTradingNoticeDialog() {
        // The dialog is created once from the cached text, so a later change to tradingNotice does
        // not reach an existing dialog.
        if (tradingNoticeDialog == null) {
            tradingNoticeDialog = new SingleButtonDialog(this, "交易须知", tradingNotice);
        }
        if (!tradingNoticeDialog.isShowing()) {
            tradingNoticeDialog.show();
        }
    }

    /**
     * Puts the buy id under "order_id", the key initData reads, so callers should start this
     * screen with this intent.
     */
    public static Intent getStartIntent(Context context, String buyId) {
        Intent intent = new Intent(context, SellActivity.class);
        intent.putExtra("order_id", buyId);
        return intent;
    }
}
