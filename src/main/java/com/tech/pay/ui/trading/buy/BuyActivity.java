/*
 * Shows one sale order and takes a buyer through purchasing from it. onCreate reads the order id
 * and recharge flag, loadOrderDetail fetches the order, and bindOrderInfo fills the views and the
 * grid of payment types. Confirm checks the chosen type, the amount range and, where that choice
 * is shown, the fund destination; checkRealname then asks the server whether verification is
 * needed and whether an account must be picked. Either the notice-backed ConfirmDialog or the
 * PaymentAccountSheet leads to submitOrder. The async steps share fields: buyResp, buyType,
 * payType, paymentAccount, noticeText, and pendingAction, which tells loadBuyNotice what to open
 * once the notice arrives.
 */
package com.tech.pay.ui.trading.buy;

import app.ui.binding.TradingBuyBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.wallet.paytype.PaymentTypeAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.trading.buy.bean.BuyResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountListResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;
import com.tech.pay.ui.trading.buyorder.TradingBuyDetailActivity;
import com.tech.pay.ui.trading.buyorder.TradingBuyOrderActivity;

import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentAccountSheet;
import app.ui.dialog.SingleButtonDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import http.HttpRequestBuilder;
import callback.StringCallback;

import statusbar.StatusBarHelper;

import pay.support.ApiConfig;
import pay.support.DensityUtils;
import pay.support.ErrorHandler;

public class BuyActivity extends WalletSupportActivity implements View.OnClickListener {
    /**
     * Fragment tag for the account sheet that requestBuyPayment shows.
     */
    private static final String DIALOG_CODE = "SelectPaymentDialog";
    /**
     * Request key the account sheet's result must be posted under; onPaymentAccountResult reads
     * the chosen account from "select_payment_account" in that result.
     */
    private static final String M_REQUEST_PAYMENT_ACCOUNT = "request_payment_account";
    public TradingBuyBinding binding;
    /**
     * Sale id from the "order_id" extra; sent as sale_id by loadOrderDetail and as order_id by
     * requestBuyPayment.
     */
    public String orderId;
    /**
     * Id of the payment type picked in the grid; empty until one is picked, which blocks confirm,
     * and "4" turns on the USDT conversion views.
     */
    public String buyType;
    /**
     * From the "recharge_qiangdan" extra, default false. It sets the title, hides the
     * fund-destination choice, sends is_scramble 1 and amount_go 1, and after success opens the
     * detail page instead of the order list.
     */
    public boolean isRecharge;
    /**
     * Filled lazily by loadBuyNotice and then reused; both dialogs are built from it on first use.
     */
    public String noticeText;
    public SingleButtonDialog noticeDialog;
    public ConfirmDialog confirmDialog;
    /**
     * Null until loadOrderDetail succeeds; onClick refuses every action while it is null.
     */
    public BuyResp buyResp;
    public PaymentTypeAdapter receivedAdapter;
    // what to do once the notice is loaded: 0 shows the notice, 1 continues to the purchase confirmation
    public int pendingAction = 0;
    /**
     * Set from the sheet result; while null, submitOrder sends buy_prid 0.
     */
    public PaymentAccountResp paymentAccount;
    /**
     * 0 until a radio is checked, then 2 for the wallet option or 1 for the game option; sent as
     * amount_go when that choice applies.
     */
    public int payType;
    /**
     * Flag from the realname check: 0 skips account selection, any other value requires it.
     */
    public int showBuyAccount;

    /**
     * Carries only the order id, so onCreate reads the recharge flag as false.
     */
    public static Intent createIntent(Context context, String buyId) {
        Intent starter = new Intent(context, BuyActivity.class);
        starter.putExtra("order_id", buyId);
        return starter;
    }

    /**
     * Same as createIntent plus the recharge flag, which changes the title, the request fields and
     * where a successful order leads.
     */
    public static Intent createRechargeIntent(Context context, String buyId, boolean isRec) {
        Intent starter = new Intent(context, BuyActivity.class);
        starter.putExtra("order_id", buyId);
        starter.putExtra("recharge_qiangdan", isRec);
        return starter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TradingBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Extras must be read before initToolbar and initView, since both branch on isRecharge.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        isRecharge = intent.getBooleanExtra("recharge_qiangdan", false);

        initToolbar();
        initView();
        initData();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.setLightMode(this);
        addStatusBarView(binding.toolbar);

        if (isRecharge) {
            binding.tvPageTitle.setText("抢单充值");
        } else {
            binding.tvPageTitle.setText("抢单买币");
        }
    }

    private void initView() {
        // Registered up front so the sheet opened later by requestBuyPayment can hand the chosen
        // account back to this activity.
        getSupportFragmentManager().setFragmentResultListener(M_REQUEST_PAYMENT_ACCOUNT, this, (requestKey, result) -> {
            onPaymentAccountResult(requestKey, result);
        });

        binding.tvTradingNotice.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);

        // Starts at 0 before any rate is known; onBuyTypeSelected and amountWatcher reuse the same
        // HTML template.
        binding.tvPaymentUsdtCount.setText(Html.fromHtml(String.format("<font color='#7d8d9f'>需支付USDT数量:</font>&nbsp;&nbsp;<font color='#cd3c29'><strong>%s</strong></font>", "0")));
        // The fund-destination choice appears only when featureEnabled is off and this is not a
        // recharge; onClick uses the same condition to demand a payType.
        if (!ApiConfig.featureEnabled && !isRecharge) {
            binding.tvRechargeMethod.setVisibility(View.VISIBLE);
            binding.rgRechargeMethod.setVisibility(View.VISIBLE);
            binding.rgRechargeMethod.setOnCheckedChangeListener((group, checkedId) -> onPayTypeChanged(group, checkedId));
        }
    }

    private void initData() {
        loadOrderDetail();
    }

    /**
     * A result without an account leaves the order unsent. Otherwise the order is submitted at
     * once, with no confirm dialog on this path.
     */
    private void onPaymentAccountResult(String requestKey, Bundle result) {
        paymentAccount = result.getParcelable("select_payment_account");
        if (paymentAccount == null) {
            return;
        }
        submitOrder();
    }

    /**
     * Any other checked id leaves payType as it was.
     */
    public final void onPayTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == binding.rbWalletBalance.getId()) {
            payType = 2;
        } else if (checkedId == binding.rbGameBalance.getId()) {
            payType = 1;
        }
    }

    private void bindOrderInfo() {
        // online_type 1 paints the text and its compound icons green, 2 paints them grey, and any
        // other value keeps the layout's colours. Wrapping each drawable first lets the tint apply
        // to it.
        if (buyResp.online_type == 1) {
            binding.tvOnlineStatus.setTextColor(Color.parseColor("#01e22a"));

            for (Drawable drawable : binding.tvOnlineStatus.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(drawable), Color.parseColor("#01e22a"));
                }
            }
        } else if (buyResp.online_type == 2) {
            binding.tvOnlineStatus.setTextColor(Color.parseColor("#7d8d9f"));

            for (Drawable drawable : binding.tvOnlineStatus.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(drawable), Color.parseColor("#7d8d9f"));
                }
            }
        }

        // An empty online_time hides the whole status view, whatever online_type set.
        if (TextUtils.isEmpty(buyResp.online_time)) {
            binding.tvOnlineStatus.setVisibility(View.GONE);
        } else {
            binding.tvOnlineStatus.setVisibility(View.VISIBLE);
            binding.tvOnlineStatus.setText(buyResp.online_time);
        }

        binding.tvTotalRemaining.setText(buyResp.left_amount);
        binding.tvSplit.setText("0".equals(buyResp.is_split) ? "不拆分（全额购买）" : "可拆分");

        // is_split "0" means only the full sale_amount can be bought, so the field is locked and
        // the max button hidden. Any other value shows the range text and a max button that fills
        // in left_amount.
        if ("0".equals(buyResp.is_split)) {
            // 不可拆
            binding.etBuyAmount.setText(buyResp.sale_amount);
            binding.etBuyAmount.setEnabled(false);

            binding.tvBuyAmountMax.setVisibility(View.GONE);
        } else {
            binding.tvBuyAmountRange.setText(buyResp.buy_limit_txt);
            binding.tvBuyAmountRange.setVisibility(View.VISIBLE);

            binding.tvBuyAmountMax.setVisibility(View.VISIBLE);
            binding.tvBuyAmountMax.setOnClickListener(this);
        }

        // received_id is a comma-separated id list, e.g. "1,4" gives two grid items, "1" and "4";
        // picking one calls onBuyTypeSelected.
        List<String> payTypeIds = Arrays.asList(buyResp.received_id.split(","));
        receivedAdapter = new PaymentTypeAdapter();
        receivedAdapter.submitList(payTypeIds);
        receivedAdapter.setSelectListener((paymentId, paymentType, position) -> onBuyTypeSelected(paymentId, paymentType, position));

        binding.recyclerView.setAdapter(receivedAdapter);

        int spanCount = 3;
        int spacing = DensityUtils.dpToPx(10.0F);
        // Lays the payment types out three per row with 10dp gaps.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
    }

    /**
     * Posts sale_id as a JSON body and shows a loading animation until either callback runs.
     */
    private void loadOrderDetail() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/sale-details";

        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", orderId);

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        Gson gson = new Gson();
                        BaseResponse<BuyResp> resp = gson.fromJson(response,
                                new TypeToken<BaseResponse<BuyResp>>() {
                                }.getType());
                        // On errcode 0 the order is stored and bound. Otherwise the result is set
                        // to RESULT_CANCELED for the caller and the error is shown; buyResp stays
                        // null, so every later click only shows a toast.
                        if (resp.errcode == 0) {
                            buyResp = resp.data;
                            bindOrderInfo();
                        } else {
                            setResult(Activity.RESULT_CANCELED);
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Guards all branches below, which read buyResp.
        if (buyResp == null) {
            Toast.makeText(this, "订单数据加载失败，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }

        int viewId = v.getId();
        // pendingAction 0 makes a notice load started here end by showing only the notice.
        if (viewId == R.id.tv_trading_notice) {
            pendingAction = 0;
            if (TextUtils.isEmpty(noticeText)) {
                loadBuyNotice();
            } else {
                showNoticeDialog();
            }
        } else if (viewId == R.id.tv_buy_amount_max) {
            binding.etBuyAmount.setText(buyResp.left_amount);
        } else if (viewId == R.id.et_payment_method) {
        } else if (viewId == R.id.btn_confirm) {
            if (TextUtils.isEmpty(buyType)) {
                Toast.makeText(this, "未选择付款方式", Toast.LENGTH_SHORT).show();
                return;
            }
            // Empty text or a lone "." is rejected before the parse, since new BigDecimal(".")
            // throws NumberFormatException.
            if (TextUtils.isEmpty(binding.etBuyAmount.getText().toString()) || ".".equals(binding.etBuyAmount.getText().toString())) {
                Toast.makeText(this, "未填写购买金额", Toast.LENGTH_SHORT).show();
                return;
            }
            String amount = binding.etBuyAmount.getText().toString();
            BigDecimal amountDec = new BigDecimal(amount);
            BigDecimal buyLimitDec = new BigDecimal(buyResp.buy_limit);
            BigDecimal buyLimitMaxDec = new BigDecimal(buyResp.buy_limit_max);
            // Both bounds are inclusive. With buy_limit 100 and buy_limit_max 5000, 100 and 5000
            // pass while 99.99 and 5000.01 get the out-of-range toast.
            if (amountDec.compareTo(buyLimitDec) >= 0 && amountDec.compareTo(buyLimitMaxDec) <= 0) {
                if (!ApiConfig.featureEnabled && !isRecharge && payType == 0) {
                    Toast.makeText(this, "请选择资金到帐方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                // pendingAction 1 means that, if showPaymentDialog first has to load the notice,
                // loadBuyNotice goes on to the confirm dialog.
                pendingAction = 1;
                checkRealname(amount);
            } else {
                Toast.makeText(this, "超出购买金额范围", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The first argument, a string, is stored as buyType; the other two are not used here.
     */
    public final void onBuyTypeSelected(String payType, int paymentId, int position) {
        buyType = payType;
        // All three USDT views are hidden first, so switching from "4" to another type removes
        // them.
        binding.tvSupportAddress.setVisibility(View.GONE);
        binding.tvUsdtExchangeRate.setVisibility(View.GONE);
        binding.tvPaymentUsdtCount.setVisibility(View.GONE);
        if ("4".equals(buyType)) {
            binding.tvSupportAddress.setVisibility(View.VISIBLE);

            String amount = binding.etBuyAmount.getText().toString();
            if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
                amount = "0";
            }
            // The amount is divided by exchange_rate to 3 places, rounded down. E.g. 1000 / 7.2 =
            // 138.888…, shown as 138.888. An empty amount or a lone "." counts as 0.
            BigDecimal decimal = new BigDecimal(amount).divide(new BigDecimal(buyResp.exchange_rate), 3, RoundingMode.FLOOR);
            binding.tvPaymentUsdtCount.setText(Html.fromHtml(String.format("<font color='#7d8d9f'>需支付USDT数量:</font>&nbsp;&nbsp;<font color='#cd3c29'><strong>%s</strong></font>", decimal.toPlainString())));

            // Keeps the USDT figure in step with later edits to the amount.
            binding.etBuyAmount.addTextChangedListener(amountWatcher);
            binding.tvUsdtExchangeRate.setVisibility(View.VISIBLE);
            binding.tvUsdtExchangeRate.setText(String.format("USDT销售汇率：%s", buyResp.exchange_rate));
            binding.tvPaymentUsdtCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is built once, with whatever noticeText holds at the first call, and is not shown
     * a second time while it is already showing.
     */
    public final void showNoticeDialog() {
        if (noticeDialog == null) {
            noticeDialog = new SingleButtonDialog(this, "交易须知", noticeText);
        }
        if (!noticeDialog.isShowing()) {
            noticeDialog.show();
        }
    }

    /**
     * With no notice cached, this only starts loadBuyNotice, which calls back here when
     * pendingAction is 1. Otherwise it opens a confirm dialog showing the notice, and confirming
     * submits the order.
     */
    private void showPaymentDialog() {
        if (TextUtils.isEmpty(noticeText)) {
            loadBuyNotice();
        } else {
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(this, noticeText, "取消", "确认购买");
                confirmDialog.setListener(choice -> onRealnameConfirm(choice));
            }
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    }

    /**
     * Only choice 1 submits; any other choice closes without a request.
     */
    public final void onRealnameConfirm(int choice) {
        if (1 == choice) {
            // 1确定
            submitOrder();
        }
    }

    /**
     * Posts the order id and the picked type id. On success the returned account list opens in
     * PaymentAccountSheet, whose choice comes back through the fragment result listener to
     * onPaymentAccountResult and then submitOrder.
     */
    public final void requestBuyPayment(String buyType) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/payment-received/buy-payment";

        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("received_id", buyType);

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        Gson gson = new Gson();
                        BaseResponse<PaymentAccountListResp> resp = gson.fromJson(response,
                                new TypeToken<BaseResponse<PaymentAccountListResp>>() {
                                }.getType());
                        if (resp.errcode == 0) {
                            String title = getString(R.string.select_payment_account);
                            PaymentAccountSheet dialog = PaymentAccountSheet.newInstance(resp.data, title);
                            dialog.show(getSupportFragmentManager(), DIALOG_CODE);
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * Sends the amount, the picked type and ver_type, which is 1 when featureEnabled is on and 2
     * otherwise, and routes by the reply.
     */
    public final void checkRealname(String amount) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/realname-condition";

        Map<String, Object> params = new HashMap<>();
        params.put("buy_amount", amount);
        params.put("buy_type", buyType);
        params.put("ver_type", ApiConfig.featureEnabled ? 1 : 2);

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        Gson gson = new Gson();
                        BaseResponse<JsonObject> resp = gson.fromJson(response,
                                new TypeToken<BaseResponse<JsonObject>>() {
                                }.getType());
                        if (resp.errcode == 0) {
                            // show_buy_account 0 goes through the notice confirm dialog with no
                            // account picked (buy_prid 0); any other value makes the user pick an
                            // account from the server's list first.
                            showBuyAccount = resp.data.get("show_buy_account").getAsInt();
                            if (showBuyAccount == 0) {
                                showPaymentDialog();
                            } else {
                                requestBuyPayment(buyType);
                            }
                        } else if (21001 == resp.errcode) {
                            ChoiceDialog dialog = new ChoiceDialog(mContext, resp.errmsg, "取消", "去实名认证");
                            dialog.setListener(choice -> onRealnameResult(choice));
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                    }

                    private void onRealnameResult(int choice) {
                        if (choice == 1) {
                            startActivity(new Intent(mContext, VerifyActivity.class));
                        }
                    }
                });
    }

    /**
     * Builds the buy request from buyResp.id, buyType, the picked account id or 0, and the text in
     * the amount field as typed.
     */
    private void submitOrder() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/buy";

        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", buyResp.id);
        params.put("buy_type", buyType);
        params.put("buy_prid", paymentAccount == null ? Integer.valueOf(0) : paymentAccount.id);
        params.put("buy_amount", binding.etBuyAmount.getText().toString());
        params.put("remark", "");
        params.put("ver_type", ApiConfig.featureEnabled ? 1 : 2);

        params.put("is_scramble", isRecharge ? 1 : 0);

        // amount_go is 2 whenever featureEnabled is on, 1 for a recharge, and otherwise the radio
        // choice, which onClick has already required to be non-zero.
        if (ApiConfig.featureEnabled) {
            params.put("amount_go", 2);
        } else {
            if (isRecharge) {
                params.put("amount_go", 1);
            } else {
                params.put("amount_go", payType);
            }
        }

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        Gson gson = new Gson();
                        BaseResponse<String> resp = gson.fromJson(response,
                                new TypeToken<BaseResponse<String>>() {
                                }.getType());
                        // On success the server message goes through ErrorHandler. A recharge then
                        // opens the detail page with the returned data string, any other order
                        // opens the order list with an empty argument, and this screen closes.
                        if (resp.errcode == 0) {
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);

                            if (isRecharge) {
                                startActivity(TradingBuyDetailActivity.newIntent(BuyActivity.this.mContext, resp.data));
                            } else {
                                startActivity(TradingBuyOrderActivity.createIntent(BuyActivity.this.mContext, ""));
                            }
                            finish();
                        } else {
                            // A failure keeps the screen open and shows the server message in a
                            // ChoiceDialog whose first button label is empty.
                            new ChoiceDialog(BuyActivity.this, resp.errmsg, "", "确定").show();
                        }
                    }
                });
    }

    /**
     * Fetches the config entry "c2c_buy_notice" and parses the reply with fastjson's JSONObject
     * instead of a Gson type.
     */
    public final void loadBuyNotice() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "config/config/get-by-code";

        Map<String, Object> params = new HashMap<>();
        params.put("code", "c2c_buy_notice");

        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(params))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        JSONObject resp = JSON.parseObject(response);
                        if (resp.getIntValue("errcode") == 0) {
                            JSONObject data = resp.getJSONObject("data");
                            noticeText = data.getString("c2c_buy_notice");
                            // A saved notice is followed by the step pendingAction names: 0 shows
                            // the notice, 1 reopens the confirm dialog.
                            if (pendingAction == 0) {
                                showNoticeDialog();
                            } else if (pendingAction == 1) {
                                showPaymentDialog();
                            }
                        } else {
                            // On an error code only a toast is shown; noticeText stays empty, so
                            // the next tap loads it again.
                            Toast.makeText(getBaseContext(), resp.getString("errmsg"),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Attached only when type "4" is picked; it recomputes the USDT figure on every edit of the
     * amount field.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text counts as 0, and so does any text BigDecimal cannot parse, such as "." or
            // "-".
            String amount = s.toString();
            if (TextUtils.isEmpty(amount)) {
                amount = "0";
            }
            BigDecimal amountDec;
            try {
                amountDec = new BigDecimal(amount);
            } catch (NumberFormatException e) {
                amountDec = BigDecimal.ZERO;
            }
            // Divides by exchange_rate to 3 places, rounded down. For example, an amount of 500 at
            // rate 7 shows 71.428, and "." shows 0.000.
            BigDecimal decimal = amountDec.divide(new BigDecimal(buyResp.exchange_rate), 3, RoundingMode.FLOOR);
            binding.tvPaymentUsdtCount.setText(Html.fromHtml(String.format("<font color='#7d8d9f'>需支付USDT数量:</font>&nbsp;&nbsp;<font color='#cd3c29'><strong>%s</strong></font>", decimal.toPlainString())));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
