/*
 * Shows a buyer what they need to pay a seller for one order, then hands off to the voucher-upload
 * screen. initData reads the order id and flag from the launching Intent and fires two separate
 * POST requests: one for the order detail and one for a notice text. When the detail arrives it is
 * stored in orderDetail. refreshUi then fills in the amount, a countdown and the seller fields for
 * the sale's payment code, and enables the upload button. A background Timer works out the
 * remaining time each second and passes it to a main-looper Handler that updates the view;
 * onDestroy stops both.
 */
package com.tech.pay.ui.trading.buyorder;

import app.ui.binding.TradingBuyPaymentActivityBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.trading.buyorder.bean.TradingBuyDetailResp;

import statusbar.StatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pay.support.ErrorHandler;
import pay.support.ApiConfig;

import okhttp3.Call;

import image.ImageLoader2;

import http.HttpRequestBuilder;

import callback.StringCallback;

import app.ui.dialog.SavePhotoDialog;

public class TradingBuyPaymentActivity extends WalletSupportActivity {

    public TradingBuyPaymentActivityBinding binding;
    /**
     * Registered in onCreate, because registration has to happen before the activity starts. Any
     * result from the voucher screen other than RESULT_CANCELED makes this screen return RESULT_OK
     * and close as well.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Stays null until the detail request succeeds. The countdown task, the amount copy icon and
     * the pay button all read it without a null check, and each of them is attached only after it
     * has been set.
     */
    public TradingBuyDetailResp orderDetail;
    public String orderId;
    /**
     * Read from the Intent extra, or 0 when the extra is absent, and only passed on to the voucher
     * screen in openVoucher.
     */
    public int flag;
    /**
     * Created in setupPaymentInfo and cancelled either by its own task once the deadline passes or
     * in onDestroy.
     */
    private Timer countDownTimer;

    /**
     * Default entry point; behaves the same as createIntentWithFlag with flag 0.
     */
    public static Intent createIntent(Context mContext, String mOrderId) {
        return createIntentWithFlag(mContext, mOrderId, 0);
    }

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static Intent createIntentWithFlag(Context mContext, String orderId, int flag) {
        Intent intent = new Intent(mContext, TradingBuyPaymentActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("flag", flag);
        return intent;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TradingBuyPaymentActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != RESULT_CANCELED) {
                setResult(RESULT_OK);
                finish();
            }
        });
        setupToolbar();
        initView();
        initData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        addStatusBarView(binding.toolbar.toolbar);
        binding.toolbar.toolbarTitle.setText("转账信息");
    }

    private void initView() {
    }

    private void initData() {
        orderId = getIntent().getStringExtra("order_id");
        flag = getIntent().getIntExtra("flag", 0);
        // The two requests run in parallel, and nothing orders their callbacks relative to each
        // other.
        loadOrderDetail();
        loadNotice();
    }

    private void loadOrderDetail() {
        // This animation is stopped by either request's callback, including loadNotice's success
        // path, so whichever reply arrives first ends it.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/order-details";
        Map<String, String> param = new HashMap<>();
        param.put("buy_id", orderId);
        // Sends the JSON body {"buy_id": orderId} to the order-details endpoint.
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(param)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // The TypeToken keeps the generic argument so Gson builds data as a
                        // TradingBuyDetailResp rather than a plain map.
                        BaseResponse<TradingBuyDetailResp> respBody = new Gson().fromJson(response, new TypeToken<BaseResponse<TradingBuyDetailResp>>() {
                        }.getType());
                        // errcode 0 is the only success value. Any other code shows the server's
                        // message in a dialog and leaves orderDetail and the screen unchanged.
                        if (0 == respBody.errcode) {
                            orderDetail = respBody.data;

                            refreshUi();
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, respBody.errcode, respBody.errmsg);
                        }
                    }
                });
    }

    private void loadNotice() {
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, String> param = new HashMap<>();
        // The same key names both the config code being requested and the field read from data in
        // the reply.
        param.put("code", "buydetailnotice");
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(param)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // Parsed loosely with fastjson: only errcode and data.buydetailnotice are
                        // read, and a non-zero errcode shows errmsg as a long toast.
                        JSONObject jsonObject = JSON.parseObject(response);
                        int errcode = jsonObject.getIntValue("errcode");

                        if (0 == errcode) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            binding.tvNotice.setText(jsonObject1.getString("buydetailnotice"));
                        } else {
                            Toast.makeText(getBaseContext(), jsonObject.getString("errmsg"), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Reached only after orderDetail is set, so the pay button wired in the last step can never
     * fire against a null order.
     */
    private void refreshUi() {
        // 设置付款信息
        setupPaymentInfo();
        // 根据付款方式动态显示视图
        bindSaleInfo();
        // 显示上传凭证按钮
        setupPayButton();
    }

    private void setupPayButton() {
        binding.llBottomSelect.setVisibility(View.VISIBLE);
        binding.btnRight.setOnClickListener(this::openVoucher);
    }

    /**
     * Uses the same sale_pr_id twice: first to pick which payment-method label to reveal, then to
     * pick which seller rows to fill and which copy icons to wire. A code that isn't listed, such
     * as "5", changes nothing in either chain, and a null sale_info leaves all these rows
     * untouched.
     */
    private void bindSaleInfo() {
        TradingBuyDetailResp.SaleInfo saleInfo = orderDetail.sale_info;
        if (null == saleInfo) {
            return;
        }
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

        // The "1" and "7" branches fill the same three rows (name, account, bank), "2" and "8"
        // fill name and account, and "3" fills only the name.
        if ("1".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyAccountNameOne(saleInfo, v));
            binding.tvSellerAccount.setText(saleInfo.sale_account_card);
            binding.llSellerAccount.setVisibility(View.VISIBLE);
            binding.ivCopySellerAccount.setOnClickListener(v -> copyAccountCardOne(saleInfo, v));
            binding.tvOwnerBank.setText(saleInfo.sale_account_bank_name);
            binding.llOwnerBank.setVisibility(View.VISIBLE);
            binding.ivCopyOwnerBank.setOnClickListener(v -> copyBankNameOne(saleInfo, v));
        } else if ("2".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyAccountNameTwo(saleInfo, v));
            binding.tvSellerAccount.setText(saleInfo.sale_account_card);
            binding.llSellerAccount.setVisibility(View.VISIBLE);
            binding.ivCopySellerAccount.setOnClickListener(v -> copyAccountCardTwo(saleInfo, v));
        } else if ("3".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyAccountNameThree(saleInfo, v));
        } else if ("4".equals(saleInfo.sale_pr_id)) {
            // Code "4" puts sale_account_card in the address row and also reads
            // order_info.extend_info for the rate, so that object must be present for this code.
            TradingBuyDetailResp.OrderInfo.ExtendInfo extendInfo = orderDetail.order_info.extend_info;
            binding.tvAddress.setText(saleInfo.sale_account_card);
            binding.llAddress.setVisibility(View.VISIBLE);
            binding.ivCopyAddress.setOnClickListener(v -> copyAccountCardFour(saleInfo, v));
            binding.tvBuyCount.setText(orderDetail.order_info.buy_amount);
            binding.llBuyCount.setVisibility(View.VISIBLE);
            binding.tvUsdtExchangeRate.setText(extendInfo.exchange_rate);
            binding.llUsdtExchangeRate.setVisibility(View.VISIBLE);
        } else if ("6".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyAccountNameSix(saleInfo, v));
            binding.tvEcnyCode.setText(saleInfo.sale_account_card);
            binding.ivCopyEcnyCode.setOnClickListener(v -> copyAccountCardPrimary(saleInfo, v));
            binding.llEcnyCode.setVisibility(View.VISIBLE);
            binding.ivCopySellerAccount.setOnClickListener(v -> copyAccountCardSecondary(saleInfo, v));
        } else if ("7".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyAccountNameSeven(saleInfo, v));
            binding.tvSellerAccount.setText(saleInfo.sale_account_card);
            binding.llSellerAccount.setVisibility(View.VISIBLE);
            binding.ivCopySellerAccount.setOnClickListener(v -> copyAccountCardSeven(saleInfo, v));
            binding.tvOwnerBank.setText(saleInfo.sale_account_bank_name);
            binding.llOwnerBank.setVisibility(View.VISIBLE);
            binding.ivCopyOwnerBank.setOnClickListener(v -> copyBankNameSeven(saleInfo, v));
        } else if ("8".equals(saleInfo.sale_pr_id)) {
            binding.tvSellerName.setText(saleInfo.sale_account_name);
            binding.llSellerName.setVisibility(View.VISIBLE);
            binding.ivCopySellerName.setOnClickListener(v -> copyAccountNameEight(saleInfo, v));
            binding.tvSellerAccount.setText(saleInfo.sale_account_card);
            binding.llSellerAccount.setVisibility(View.VISIBLE);
            binding.ivCopySellerAccount.setOnClickListener(v -> copyAccountCardEight(saleInfo, v));
        }

        // The QR row does not depend on the code: any sale with a non-empty sale_account_code_url
        // gets the image and a tap that opens showQrCode.
        if (!TextUtils.isEmpty(saleInfo.sale_account_code_url)) {
            ImageLoader2.load(this, binding.ivReceiveCode, saleInfo.sale_account_code_url);
            binding.ivReceiveCode.setOnClickListener(v -> showQrCode(saleInfo, v));
            binding.llReceiveCode.setVisibility(View.VISIBLE);
        }
    }


    private void setupPaymentInfo() {
        binding.tvOrderStatus.setText("向卖家付款");
        // The server's status text fills the countdown view only until the first timer tick, about
        // 1 ms later, replaces it with the remaining time.
        binding.tvCountDown.setText(orderDetail.order_status_txt);
        countDownTimer = new Timer();
        // The task first runs after 1 ms and then every 1000 ms.
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only builds a Message and leaves all view
                // changes to the main-looper handler.
                Message message = Message.obtain();
                long diff = System.currentTimeMillis();
                // order_status_overtime is in seconds while the clock is in epoch milliseconds,
                // hence the factor 1000. For example, a deadline of 500 with the clock at 400,000
                // ms gives diff 100,000, shown as "01:40s".
                diff = orderDetail.order_status_overtime * 1000L - diff;
                // Once the deadline has passed, the timer stops itself and message 2 hides the
                // countdown, so no further ticks are sent.
                if (diff <= 0) {
                    countDownTimer.cancel();
                    message.what = 2;
                    TradingBuyPaymentActivity.this.handler.sendMessage(message);
                    return;
                }
                // The remaining time is formatted as total minutes and seconds. For example,
                // 125,000 ms left shows "02:05s".
                long seconds = diff / 1000;
                message.what = 1;
                // Minutes are not capped at 59, so 3,725 s left shows "62:05s". Locale.CHINA keeps
                // the digits ASCII whatever the device locale is.
                message.obj = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60) + "s";
                TradingBuyPaymentActivity.this.handler.sendMessage(message);
            }
        }, 1, 1000);

        // The amount is chosen by buy_prt_id, not by the sale's sale_pr_id: "4" shows
        // extend_info.pay_amount with a USDT prefix, and any other value shows buy_amount with ￥.
        if ("4".equals(orderDetail.buy_prt_id)) {
            binding.tvAmount.setText(String.format("USDT %s", orderDetail.order_info.extend_info.pay_amount));
        } else {
            binding.tvAmount.setText(String.format("￥ %s", orderDetail.order_info.buy_amount));
        }
        binding.ivCopyAmount.setOnClickListener(this::copyBuyAmount);
    }

    private void openVoucher(View view) {
        String payAmount;
        // Follows the same buy_prt_id rule as the displayed amount, so the voucher screen receives
        // exactly the figure the user saw and copied.
        if ("4".equals(orderDetail.buy_prt_id)) {
            payAmount = orderDetail.order_info.extend_info.pay_amount;
        } else {
            payAmount = orderDetail.order_info.buy_amount;
        }
        resultLauncher.launch(TradingAddPaymentVoucherActivity.createIntent(this, orderId, payAmount, orderDetail.buy_prt_id, flag));
    }

    /**
     * Copies the same field the amount view shows, chosen by the same buy_prt_id test.
     */
    public final void copyBuyAmount(View view) {
        if ("4".equals(orderDetail.buy_prt_id)) {
            copyData(orderDetail.order_info.extend_info.pay_amount);
        } else {
            copyData(orderDetail.order_info.buy_amount);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers leaving before the detail request has succeeded, when no timer
        // exists yet.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Dropping queued messages stops a tick that was already posted from touching binding
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each copy helper from here down passes one SaleInfo field to copyData; bindSaleInfo decides
     * which helper a given icon uses.
     */
    public final void copyAccountCardPrimary(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_card);
    }

    public final void copyAccountCardSecondary(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_card);
    }

    public final void copyAccountNameSeven(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_name);
    }

    public final void copyAccountCardSeven(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_card);
    }

    public final void copyBankNameSeven(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_bank_name);
    }

    public final void copyAccountNameEight(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_name);
    }

    public final void copyAccountCardEight(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_card);
    }

    /**
     * Opens the save dialog only when checkPermission() returns true; otherwise the tap has no
     * effect here.
     */
    public final void showQrCode(TradingBuyDetailResp.SaleInfo info, View view) {
        if (checkPermission()) {
            new SavePhotoDialog(this, info.sale_account_code_url).show();
        }
    }

    /**
     * Wired to the name icon for code "1". It copies the same field as every other name helper.
     */
    public final void copyAccountNameOne(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_name);
    }

    public final void copyAccountCardOne(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_card);
    }

    public final void copyBankNameOne(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_bank_name);
    }

    public final void copyAccountNameTwo(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_name);
    }

    public final void copyAccountCardTwo(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_card);
    }

    public final void copyAccountNameThree(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_name);
    }

    /**
     * Wired to the address icon for code "4", which shows sale_account_card there.
     */
    public final void copyAccountCardFour(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_card);
    }

    /**
     * Wired to the name icon for code "6".
     */
    public final void copyAccountNameSix(TradingBuyDetailResp.SaleInfo info, View view) {
        copyData(info.sale_account_name);
    }

    // 倒计时：1 更新剩余时间，2 隐藏倒计时
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler is a field that is initialised along with the instance, so it already
            // exists when setupPaymentInfo schedules the timer. Any other what value is ignored.
            switch (msg.what) {
                case 1:
                    binding.tvCountDown.setText(String.valueOf(msg.obj));
                    break;
                case 2:
                    binding.tvCountDown.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
