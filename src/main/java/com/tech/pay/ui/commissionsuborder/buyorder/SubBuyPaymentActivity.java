/*
 * Shows a buy order's payment page: the amount to pay, the seller's receiving account for the
 * payment method in use, a countdown to the order deadline, and a notice text taken from server
 * config. onCreate inflates the binding and sets up the toolbar, then initData reads the order id
 * from the intent and sends two POST requests that do not wait for each other. When the order
 * details arrive they are stored in buyDetail, and renderDetail binds the amount and countdown,
 * then the payment method rows, then the voucher button. A Timer thread posts a message each
 * second to a main-looper Handler that updates or hides the countdown, and onDestroy stops both.
 * The copy, QR and voucher listeners read buyDetail, and they are only set inside renderDetail.
 */
package com.tech.pay.ui.commissionsuborder.buyorder;

import app.ui.binding.SubBuyPaymentBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.ui.dialog.SavePhotoDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commissionsuborder.buyorder.bean.SubBuyDetailResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import statusbar.StatusBarHelper;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import image.ImageLoader2;

import http.HttpRequestBuilder;

import callback.StringCallback;

/**
 * startLoadingAnim, cancelLoadingAnim, copyData, checkPermission, addStatusBarView and mContext
 * are not declared here, so they come from the superclass chain.
 */
public class SubBuyPaymentActivity extends WalletSupportActivity {

    /**
     * Assigned in onCreate before any other setup runs; the network callbacks, the Handler and
     * every listener reach views through it.
     */
    public SubBuyPaymentBinding binding;
    /**
     * Stays null until order details render, which is why onDestroy checks it before cancelling.
     */
    private Timer countdownTimer;

    /**
     * Puts the order id under BUY_ORDER_ID, the same key initData reads back, so callers should
     * open this screen through this method.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, SubBuyPaymentActivity.class);
        intent.putExtra(BUY_ORDER_ID, orderId);
        return intent;
    }

    // #region Init Views
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initToolbar, initView and initData, because each of them
        // dereferences it.
        binding = SubBuyPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar();
        initView();
        initData();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        // setSupportActionBar on the line above is what makes getSupportActionBar non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.setTransparent(this);
        addStatusBarView(binding.toolbar.toolbar);
        binding.toolbar.toolbarTitle.setText("转账信息");

    }

    private void initView() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the background timer thread, so no new countdown messages are posted
        // once the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Passing null clears every queued message, so a tick posted just before destroy cannot
        // reach handleMessage and touch the binding afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Read from the intent in initData; it is null if the extra was not supplied.
     */
    public String orderId;

    private void initData() {
        // The value arrives under the extra key "order_id" but is sent to the server as "sale_id"
        // in loadOrderDetails.
        orderId = getIntent().getStringExtra(BUY_ORDER_ID);
        // Both requests start at once and their responses can arrive in either order; each one
        // writes to different views, so the order does not matter.
        loadOrderDetails();
        loadPaymentNotice();
    }
    // #endregion

    public final void loadPaymentNotice() {
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, Object> map = new HashMap<>();
        // The same code is sent as the request and then used as the key of the text inside the
        // returned data object.
        map.put("code", "buydetailnotice");
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(map))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Reports the failure through the shared error handler; the notice view
                        // keeps whatever text the layout gives it.
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On success this can run before or after the detail response, and
                        // whichever comes first cancels the animation started in loadOrderDetails.
                        cancelLoadingAnim();
                        // Parsed as a raw fastjson object rather than a typed bean, and errcode 0
                        // means success.
                        JSONObject jsonObject = JSON.parseObject(response);
                        int errcode = jsonObject.getIntValue("errcode");
                        if (errcode == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            binding.tvNotice.setText(data.getString("buydetailnotice"));
                        } else {
                            String errmsg = jsonObject.getString("errmsg");
                            // A non-zero errcode shows the server's errmsg as a long toast, unlike
                            // the detail request, which opens an error dialog.
                            Toast.makeText(getBaseContext(), errmsg, Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }

    public final void loadOrderDetails() {
        // Both callbacks below cancel this animation, so it stops whether the request succeeds or
        // fails.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/order-details";
        Map<String, Object> map = new HashMap<>();
        map.put("sale_id", orderId);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(map))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // The anonymous TypeToken keeps the generic argument, so data is
                        // deserialized as SubBuyDetailResp instead of a plain map.
                        Gson gson = new Gson();
                        BaseResponse<SubBuyDetailResp> baseResp =
                                gson.fromJson(
                                        response,
                                        new TypeToken<BaseResponse<SubBuyDetailResp>>() {}.getType());
                        if (baseResp.errcode == 0) {
                            // buyDetail has to be set before renderDetail, because all three
                            // binders and the timer task read it.
                            buyDetail = baseResp.data;
                            renderDetail();
                        } else {
                            ErrorHandler.getInstance()
                                    .showErrorDialog(mContext, baseResp.errcode, baseResp.errmsg);
                        }
                    }
                });
    }

    /**
     * Shared by newIntent and initData to carry the order id between screens.
     */
    public static final String BUY_ORDER_ID = "order_id";

    /**
     * Null until the detail request succeeds; once set, it is the single source for the display,
     * the countdown and every copy and voucher action.
     */
    public SubBuyDetailResp buyDetail;

    /**
     * Picks the price with the same rule as the amount display: buy_prt_id "4" sends
     * extend_info.pay_amount, and any other value, for example "1", sends order_info.sale_amount.
     * The order id and buy_prt_id go along to the voucher screen.
     */
    public void openPaymentVoucher(View view) {
        String price = "";
        // Comparing through "4".equals means a null buy_prt_id falls to the
        // sale_amount branch instead of throwing.
        if ("4".equals(buyDetail.buy_prt_id)) {
            price = buyDetail.order_info.extend_info.pay_amount;
        } else {
            price = buyDetail.order_info.sale_amount;
        }
        Intent intent =
                SubAddPaymentVoucherActivity.newIntent(
                        SubBuyPaymentActivity.this, orderId, price, buyDetail.buy_prt_id);

        startActivity(intent);
    }

    /**
     * Uses the same selection as bindPaymentInfo, so the copied text is the displayed number
     * without its "USDT " or "￥ " prefix.
     */
    public void copyAmount(View view) {
        if ("4".equals(buyDetail.buy_prt_id)) {
            copyData(buyDetail.order_info.extend_info.pay_amount);
        } else {
            copyData(buyDetail.order_info.sale_amount);
        }
    }

    /**
     * Each copyXxxOption method passes one SaleInfo field to copyData. The option numbers follow
     * the sale_pr_id branch that wires them, except for "6", which uses copyNameOption4,
     * copyCardOption5 and copyCardOption6.
     */
    public void copyNameOption1(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_name);
    }

    public void copyCardOption1(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_card);
    }

    public void copyBankNameOption1(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_bank_name);
    }

    public void copyNameOption2(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_name);
    }

    public void copyCardOption2(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_card);
    }

    public void copyNameOption3(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_name);
    }

    /**
     * Wired only in the sale_pr_id "4" branch, where sale_account_card is shown as the address.
     */
    public void copyCardOption4(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_card);
    }

    /**
     * Wired in the sale_pr_id "6" branch, not in branch "4".
     */
    public void copyNameOption4(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_name);
    }

    public void copyCardOption5(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_card);
    }

    public void copyCardOption6(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_card);
    }

    public void copyNameOption7(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_name);
    }

    public void copyCardOption7(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_card);
    }

    public void copyNameOption8(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_name);
    }

    public void copyCardOption8(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        copyData(saleInfo.sale_account_card);
    }

    /**
     * If checkPermission returns false, nothing is shown; otherwise the dialog receives the same
     * code URL that bindPaymentMethod loaded into ivReceiveCode.
     */
    public void showQrCode(SubBuyDetailResp.SaleInfo saleInfo, View view) {
        if (checkPermission()) {
            SavePhotoDialog savePhotoDialog =
                    new SavePhotoDialog(this, saleInfo.sale_account_code_url);
            savePhotoDialog.show();
        }
    }

    private void bindPaymentInfo() {

        binding.tvOrderStatus.setText("向卖家付款");

        // order_status_txt is only the first text; the first timer tick, about 1 ms later,
        // replaces it with the mm:ss countdown.
        binding.tvCountDown.setText(buyDetail.order_status_txt);
        // TimerTask runs on the Timer's own thread, so it cannot touch views; it only computes the
        // remaining time and posts a Message to the main-looper handler.
        countdownTimer = new Timer();
        countdownTimer
                .schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                Message msg = Message.obtain();
                                long currentTimeInMillis = System.currentTimeMillis();

                                // order_status_overtime is treated as epoch seconds, so it is
                                // multiplied by 1000 to compare with milliseconds. With a deadline
                                // 90 s from now, l is 90000.
                                long l =
                                        buyDetail.order_status_overtime * 1000L
                                                - currentTimeInMillis;

                                // At or past the deadline the task posts code 2. The timer is not
                                // cancelled, so each later tick posts 2 again.
                                if (l <= 0) {
                                    msg.what = 2;
                                    handler.sendMessage(msg);
                                } else {
                                    // Formatting in UTC makes the millisecond count read as a
                                    // duration instead of a wall-clock time. For example, 90000 ms
                                    // becomes "01:30s". Minutes wrap at 60, so 3,700,000 ms (61
                                    // min 40 s) shows "01:40s", and partial seconds are dropped.
                                    SimpleDateFormat simpleDateFormat =
                                            new SimpleDateFormat("mm:ss", Locale.CHINA);
                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    msg.what = 1;
                                    msg.obj = simpleDateFormat.format(new Date(l)) + "s";
                                    handler.sendMessage(msg);
                                }
                            }
                        },
                        1,
                        1000);

        // The "4" check on buy_prt_id chooses both the currency prefix and which amount field is
        // shown.
        if ("4".equals(buyDetail.buy_prt_id)) {
            binding.tvAmount.setText(String.format("USDT %s", buyDetail.order_info.extend_info.pay_amount));
        } else {
            binding.tvAmount.setText(String.format("￥ %s", buyDetail.order_info.sale_amount));
        }

        binding.ivCopyAmount.setOnClickListener(this::copyAmount);

    }

    /**
     * Checks sale_pr_id twice: the first chain shows one method label, and the second fills that
     * method's account rows. A value outside 1 to 4 and 6 to 8, such as "5", gets neither a label
     * nor rows, only the QR code if its URL is set.
     */
    public final void bindPaymentMethod() {
        SubBuyDetailResp.SaleInfo saleInfo = buyDetail.sale_info;

        if ("1".equals(saleInfo.sale_pr_id)) {
            binding.includePaymentMethod.tvPaymentBank.setVisibility(View.VISIBLE);
        } else if ("2".equals(saleInfo.sale_pr_id)) {
            binding.includePaymentMethod.tvPaymentAlipay.setVisibility(View.VISIBLE);
        } else if ("3".equals(saleInfo.sale_pr_id)) {
            binding.includePaymentMethod.tvPaymentWechat.setVisibility(View.VISIBLE);
        } else if ("4".equals(saleInfo.sale_pr_id)) {
            binding.includePaymentMethod.tvPaymentUsdt.setVisibility(View.VISIBLE);
        } else if ("6".equals(saleInfo.sale_pr_id)) {
            binding.includePaymentMethod.tvPaymentEcny.setVisibility(View.VISIBLE);
        } else if ("7".equals(saleInfo.sale_pr_id)) {
            binding.includePaymentMethod.tvPaymentUnionpay.setVisibility(View.VISIBLE);
        } else if ("8".equals(saleInfo.sale_pr_id)) {
            binding.includePaymentMethod.tvPaymentQq.setVisibility(View.VISIBLE);
        }

        // "1" shows name, account and bank; "2", "7" and "8" show name and account; "3" shows only
        // the name; "4" and "6" show their own rows below.
        if ("1".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyNameOption1(saleInfo, v));

            binding.tvSellerAccount.setText(saleInfo.sale_account_card);
            binding.llSellerAccount.setVisibility(View.VISIBLE);
            binding.ivCopySellerAccount.setOnClickListener(v -> copyCardOption1(saleInfo, v));

            binding.tvOwnerBank.setText(saleInfo.sale_account_bank_name);
            binding.llOwnerBank.setVisibility(View.VISIBLE);
            binding.ivCopyOwnerBank.setOnClickListener(v -> copyBankNameOption1(saleInfo, v));

        } else if ("2".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyNameOption2(saleInfo, v));

            binding.tvSellerAccount.setText(saleInfo.sale_account_card);
            binding.llSellerAccount.setVisibility(View.VISIBLE);
            binding.ivCopySellerAccount.setOnClickListener(v -> copyCardOption2(saleInfo, v));
        } else if ("3".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyNameOption3(saleInfo, v));

        } else if ("4".equals(saleInfo.sale_pr_id)) {
            // USDT
            SubBuyDetailResp.OrderInfo.ExtendInfo extendInfo = buyDetail.order_info.extend_info;
            // For USDT, sale_account_card holds the address. The buy count shows sale_amount, and
            // the rate comes from the order's extend_info.
            binding.tvAddress.setText(saleInfo.sale_account_card);
            binding.llAddress.setVisibility(View.VISIBLE);
            binding.ivCopyAddress.setOnClickListener(v -> copyCardOption4(saleInfo, v));

            binding.tvBuyCount.setText(buyDetail.order_info.sale_amount);
            binding.llBuyCount.setVisibility(View.VISIBLE);

            binding.tvUsdtExchangeRate.setText(extendInfo.exchange_rate);
            binding.llUsdtExchangeRate.setVisibility(View.VISIBLE);

        } else if ("6".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyNameOption4(saleInfo, v));

            // For "6", sale_account_card is shown as the e-CNY code instead of a seller account.
            binding.tvEcnyCode.setText(saleInfo.sale_account_card);
            binding.ivCopyEcnyCode.setOnClickListener(v -> copyCardOption5(saleInfo, v));
            binding.llEcnyCode.setVisibility(View.VISIBLE);

            binding.ivCopySellerAccount.setOnClickListener(v -> copyCardOption6(saleInfo, v));
        } else if ("7".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyNameOption7(saleInfo, v));

            binding.tvSellerAccount.setText(saleInfo.sale_account_card);
            binding.llSellerAccount.setVisibility(View.VISIBLE);
            binding.ivCopySellerAccount.setOnClickListener(v -> copyCardOption7(saleInfo, v));
        } else if ("8".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyNameOption8(saleInfo, v));

            binding.tvSellerAccount.setText(saleInfo.sale_account_card);
            binding.llSellerAccount.setVisibility(View.VISIBLE);
            binding.ivCopySellerAccount.setOnClickListener(v -> copyCardOption8(saleInfo, v));
        }
        // TextUtils.isEmpty treats both null and "" as empty, so the QR row stays hidden for
        // either one, whatever the payment method.
        if (!TextUtils.isEmpty(saleInfo.sale_account_code_url)) {
            ImageLoader2.load(
                    SubBuyPaymentActivity.this,
                    binding.ivReceiveCode,
                    saleInfo.sale_account_code_url);
            binding.ivReceiveCode.setOnClickListener(v -> showQrCode(saleInfo, v));
            binding.llReceiveCode.setVisibility(View.VISIBLE);
        }
    }

    private void bindVoucherButton() {

        // The bottom bar only becomes visible after details load, so openPaymentVoucher cannot be
        // reached from it while buyDetail is still null.
        binding.rlBottomSelect.setVisibility(View.VISIBLE);

        binding.btnRight.setOnClickListener(this::openPaymentVoucher);
    }

    private void renderDetail() {

        // bindPaymentInfo runs first, so the countdown timer starts even if a later binder throws
        // on missing fields.
        bindPaymentInfo();
        bindPaymentMethod();
        bindVoucherButton();
    }

    // 1: update the countdown text, 2: countdown expired
    public final Handler handler =
            new Handler(Looper.getMainLooper()) {
                // Built on the main looper, so handleMessage runs on the UI thread and can update
                // views. As a field initializer, it exists from construction, before onCreate or
                // onDestroy can use it.
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            // msg.obj is the "mm:ss" + "s" string built by the timer task.
                            binding.tvCountDown.setText(String.valueOf(msg.obj));
                            break;
                        case 2:
                            // Nothing here makes the view visible again, so it stays hidden after
                            // expiry even though code 2 keeps arriving.
                            binding.tvCountDown.setVisibility(View.GONE);

                            break;
                        default:
                            break;
                    }
                }
            };
}
