/*
 * Shows one withdrawal order, found by the "order_id" intent extra, and lets the user act on it.
 * fetchOrderDetail posts the order id, stores the reply in orderDetail and calls renderOrder. Each
 * bind method then reads orderDetail and shows, hides or wires one section of the layout. Every
 * action that changes the order ends by calling fetchOrderDetail again, so the whole screen is
 * rebuilt from the fresh reply. Two clocks compare the server's order_status_overtime deadline
 * with the device clock and reload automatically: a CountDownTimer while order_status is "1", and
 * otherwise a java.util.Timer whose task posts ticks to a main-looper Handler; onDestroy cancels
 * both.
 */
package com.tech.pay.ui.personalrworder;

import app.ui.binding.PersonalWithdrawOrderBinding;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.act.KefuChatActivity;
import com.tech.pay.ui.orderdetail.PaymentVoucherViewActivity;
import com.tech.pay.ui.orderdetail.bean.OrderReportResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountListResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;
import com.tech.pay.ui.trading.sellorder.bean.TradingSellDetailResp;
import http.HttpRequestBuilder;
import callback.StringCallback;

import app.refresh.listener.RefreshListener;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentAccountSheet2;
import app.ui.dialog.ReasonSheetDialog;
import app.ui.dialog.SavePhotoDialog;

import statusbar.StatusBarHelper;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 卖币订单详情
 */
public class PersonalWithdrawOrderActivity extends WalletSupportActivity {

    /**
     * Created in onCreate, and every bind method writes through it, so none of them may run before
     * onCreate.
     */
    public PersonalWithdrawOrderBinding binding;
    /**
     * Sent as "sale_id" when loading details and filing a complaint; callBuyer,
     * fetchPaymentAccounts and submitSaleHandle use orderDetail.sale_id from the reply instead.
     */
    public String orderId;
    /**
     * Latest order reply; null until the first successful fetch, and replaced whole on each
     * reload, after which renderOrder redraws every section from it.
     */
    public TradingSellDetailResp orderDetail;
    /**
     * Account picked in the payment-account sheet; when set, submitSaleHandle adds its id as
     * "rec_id".
     */
    public PaymentAccountResp selectedPaymentAccount;
    /**
     * Kept so submitComplain can dismiss the sheet once the server accepts the complaint.
     */
    public ReasonSheetDialog complainDialog;
    /**
     * Cached account list; onPaymentClick requests it only while this is null and reuses it for
     * every later sheet.
     */
    public PaymentAccountListResp paymentAccountList;
    /**
     * Complaint reasons loaded once; while empty, a tap on report requests them first, so an empty
     * server list leads to another request on the next tap.
     */
    public final List<OrderReportResp> complainList = new ArrayList<>();
    //订单状态倒计时
    public CountDownTimer countDownTimer;
    //订单状态timer
    public Timer statusTimer;
    public TimerTask statusTimerTask;
    public boolean timedOut; // 标志是否超时
    /**
     * Decremented on each CountDownTimer tick from 6; at 0 startCountdown reloads the order and
     * sets it back to 6, so during status "1" the order is refetched on every sixth tick.
     */
    public int countdownSeconds = 6; // 用于控制是否调用接口

    /**
     * Bound to the main looper so messages sent from the Timer thread update views on the UI
     * thread: what 1 carries the remaining time text for tvCountDown, what 2 signals that the
     * deadline has passed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the "mm:ss" string with "s" appended, built by
                    // OrderStatusTimerTask.
                    binding.tvCountDown.setText(String.valueOf(msg.obj));
                    break;
                case 2:
                    //倒计时结束
                    binding.tvCountDown.setVisibility(View.GONE);
                    // 延时6秒后执行刷新
                    (new Handler()).postDelayed(this::refreshAfterTimeout, 6000); // 6秒后刷新
                    break;
            }
        }

        // Runs on the main thread six seconds after expiry; the reload re-renders the status
        // section, which restarts or hides the clocks according to the new status.
        public final void refreshAfterTimeout() {
            if (!isFinishing()) { // 确保 Activity 还在
                timedOut = true; // 标志为已超时
                fetchOrderDetail(); // 重新获取订单详情
            }
        }
    };

    public ActivityResultLauncher<Intent> resultLauncher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PersonalWithdrawOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Any result other than RESULT_CANCELED from an activity started through this launcher
        // sets RESULT_OK for this screen's own caller and reloads the order.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != RESULT_CANCELED) {
                setResult(RESULT_OK);
                fetchOrderDetail();
            }
        });
        setupToolbar();
        initView();
        initData();
    }

    private void initView() {
        // Tied to this activity's lifecycle, so results posted under "request_payment_account" are
        // delivered only while it is at least started; onPaymentAccountResult handles them.
        getSupportFragmentManager().setFragmentResultListener("request_payment_account", this, this::onPaymentAccountResult);
        binding.refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the normal loader, which ends the refresh animation on
                // both reply and error.
                fetchOrderDetail();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops both clocks so no tick or reload targets the destroyed views; a java.util.Timer
        // keeps its own thread alive until it is cancelled.
        super.onDestroy();
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer.purge();
            statusTimer = null;
        }
        if (statusTimerTask != null) {
            statusTimerTask.cancel();
            statusTimerTask = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void onPaymentAccountResult(String requestKey, Bundle bundle) {
        if ("request_payment_account".equals(requestKey)) {
            // Read from the bundle under "select_payment_account"; the branches below dereference
            // it, so the sender must include it.
            selectedPaymentAccount = bundle.getParcelable("select_payment_account");
            // pay_rec_id "1" shows bk_name before the card; any other value shows card_name
            // instead, each joined to the card with one space.
            if ("1".equals(selectedPaymentAccount.pay_rec_id)) {
                binding.addSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.bk_name, selectedPaymentAccount.card));
            } else {
                binding.addSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.card_name, selectedPaymentAccount.card));
            }
        }
    }

    private void initData() {
        orderId = getIntent().getStringExtra("order_id");
        fetchOrderDetail();
    }

    /**
     * Posts {"sale_id": orderId} as a JSON body. On errcode 0 the reply replaces orderDetail and
     * renderOrder redraws everything; otherwise the server message is shown and the old screen
     * stays. It is called at start-up, on pull-to-refresh, from both clocks, from the result
     * launcher and after successful actions.
     */
    private void fetchOrderDetail() {
        // Shown on every call, including the automatic reloads from the clocks.
        startLoadingAnim();
        Map<String, Object> params = new HashMap<>();
        String url = ApiConfig.apiAddress + "business/buy-order/order-details";
        params.put("sale_id", orderId);
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                // Ends the pull-to-refresh spinner only when a pull started this load;
                // timer-driven loads leave it alone.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                // The TypeToken keeps the generic argument, so Gson parses r.data as
                // TradingSellDetailResp rather than as a map.
                BaseResponse<TradingSellDetailResp> r = new Gson().fromJson(response, new TypeToken<BaseResponse<TradingSellDetailResp>>() {
                }.getType());
                if (r.errcode == 0) {
                    orderDetail = r.data;
                    renderOrder();
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, r.errcode, r.errmsg);
                }
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }
        });
    }


    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        // Built-in title off because the title is drawn by toolbarTitle below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.toolbar.toolbarTitle.setText("提现订单");
        addStatusBarView(binding.toolbar.toolbar);
    }

    /**
     * Fills the order-info card. It sets the method icon and label, the order numbers, time and
     * amount with copy buttons, the receiving account when sale_info exists, and the rate block
     * when extend_info exists.
     */
    private void bindPaymentInfo() {
        TradingSellDetailResp.OrderInfo orderInfo = orderDetail.order_info;
        // Maps sale_prt_id "1" to "4", "6", "7" and "8" to an icon and label; any other value, "5"
        // included, leaves both as they were.
        if ("1".equals(orderDetail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_bank);
            binding.orderInfo.tvPaymentMethod.setText(R.string.bank_card);
        } else if ("2".equals(orderDetail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_alipay);
            binding.orderInfo.tvPaymentMethod.setText(R.string.alipay);
        } else if ("3".equals(orderDetail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_wechat);
            binding.orderInfo.tvPaymentMethod.setText(R.string.wechat);
        } else if ("4".equals(orderDetail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_usdt);
            binding.orderInfo.tvPaymentMethod.setText(R.string.usdt);
        } else if ("6".equals(orderDetail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_ecny);
            binding.orderInfo.tvPaymentMethod.setText(R.string.ecny);
        } else if ("7".equals(orderDetail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_unionpay);
            binding.orderInfo.tvPaymentMethod.setText(R.string.unionpay);
        } else if ("8".equals(orderDetail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_qq);
            binding.orderInfo.tvPaymentMethod.setText(R.string.qq);
        }

        binding.orderInfo.tvOrderNumber.setText(orderInfo.order_num);
        // Each copy listener captures this render's orderInfo, so it copies the values shown now
        // and is replaced on the next render.
        binding.orderInfo.ivCopyOrderNumber.setOnClickListener(view -> onCopyOrderNum(orderInfo, view));
        binding.orderInfo.tvBuyOrderNumber.setText(orderInfo.sale_order_num);
        binding.orderInfo.ivCopyBuyOrderNumber.setOnClickListener(view -> onCopySaleOrderNum(orderInfo, view));
        binding.orderInfo.tvTime.setText(orderInfo.create_time);
        binding.orderInfo.tvBuyCount.setText(orderInfo.sale_amount);
        binding.orderInfo.ivCopyBuyCount.setOnClickListener(view -> onCopySaleAmount(orderInfo, view));
        // A present sale_info means a receiving account is already set; bindPaymentButton uses the
        // same test to hide the add-account block.
        if (orderDetail.sale_info != null) {
            binding.orderInfo.llReceivingAccount.setVisibility(View.VISIBLE);
            TradingSellDetailResp.SaleInfo saleInfo = orderDetail.sale_info;
            binding.orderInfo.tvReceivingAccount.setText(String.format("%s %s %s", saleInfo.sale_account_name, saleInfo.sale_account_bank_name, saleInfo.sale_account_card));
        }

        // When extend_info exists, its rate and pay amount are shown and the pay amount gets a
        // copy button; when it is null the block keeps its current visibility.
        if (orderInfo.extend_info != null) {
            binding.orderInfo.llUsdtOrderInfo.setVisibility(View.VISIBLE);
            binding.orderInfo.tvUsdtExchangeRate.setText(orderInfo.extend_info.exchange_rate);
            binding.orderInfo.tvNeedPayUsdt.setText(orderInfo.extend_info.pay_amount);
            binding.orderInfo.ivCopyNeedPayUsdt.setOnClickListener(view -> onCopyPayAmount(orderInfo, view));
        }

        // The toggle drives the collapsible llDrop section through onExpandToggled.
        binding.orderInfo.arrowDropToggle.setOnCheckedChangeListener(this::onExpandToggled);

    }

    /**
     * Draws up to four progress steps from status_info; entries past the fourth are ignored, and
     * the fourth row's views are shown only when a fourth entry exists. Statuses "4" and "5" hide
     * the whole progress block instead.
     */
    private void bindStatusSteps() {
        if ("4".equals(orderDetail.order_status) || "5".equals(orderDetail.order_status)) {
            binding.orderProgress.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.orderProgress.getRoot().setVisibility(View.VISIBLE);
        // Index 0 to 3 picks the first to fourth views. is_over 0 gives the off drawable and
        // divider colour and any other value the on look, while a title turns blue only when
        // is_over is exactly 1.
        int statusCount = orderDetail.status_info.size();
        for (int i = 0; i < statusCount; i++) {
            TradingSellDetailResp.StatusInfo item = orderDetail.status_info.get(i);
            if (i == 0) {
                binding.orderProgress.firstTitleText.setText(item.status_disc);
                binding.orderProgress.firstProgress.setBackgroundResource(item.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                // Replacing every space with a newline splits a "date time" string onto two lines;
                // a value without a space stays on one line.
                binding.orderProgress.firstTimeText.setText(item.status_time.replace(" ", "\n"));
                if (item.is_over == 1) {
                    binding.orderProgress.firstTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
            } else if (i == 1) {
                binding.orderProgress.secondTitleText.setText(item.status_disc);
                binding.orderProgress.secondDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, item.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.secondProgress.setBackgroundResource(item.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.secondTimeText.setText(item.status_time.replace(" ", "\n"));
                if (item.is_over == 1) {
                    binding.orderProgress.secondTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
            } else if (i == 2) {
                binding.orderProgress.thirdTitleText.setText(item.status_disc);
                binding.orderProgress.thirdDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, item.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.thirdProgress.setBackgroundResource(item.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.thirdTimeText.setText(item.status_time.replace(" ", "\n"));
                if (item.is_over == 1) {
                    binding.orderProgress.thirdTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
                //显示已暂停
                if("已暂停".equals(item.status_time) && 1 == orderDetail.is_stop){
                    // Applies only when the step's time text is the literal "已暂停" and is_stop is
                    // 1; setTextSize takes sp here, and the deadline prompt turns the same red.
                    binding.orderProgress.thirdTimeText.setTextSize(15);
                    binding.orderProgress.thirdTimeText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
                    binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                }
            } else if (i == 3) {
                //三行时展示这条item
                binding.orderProgress.fourthTitleText.setVisibility(View.VISIBLE);
                // Nothing in this method sets these views back to GONE, so after one render with
                // four steps they stay visible on later renders.
                binding.orderProgress.fourthDivider.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, item.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.fourthProgress.setBackgroundResource(item.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthProgress.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTimeText.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTitleText.setText(item.status_disc);
                binding.orderProgress.fourthProgress.setBackgroundResource(item.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthTimeText.setText(item.status_time.replace(" ", "\n"));
                if (item.is_over == 1) {
                    binding.orderProgress.fourthTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
                //显示已暂停
                if("已暂停".equals(item.status_time) && 1 == orderDetail.is_stop){
                    binding.orderProgress.fourthTimeText.setTextSize(15);
                    binding.orderProgress.fourthTimeText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
                    binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                }
            }
        }
    }

    /**
     * Cancel text and reason appear only for status "5" with cancel_info present.
     */
    private void bindCancelInfo() {
        if ("5".equals(orderDetail.order_status) && orderDetail.cancel_info != null) {
            binding.buyerCancelReason.containerView.setVisibility(View.VISIBLE);
            binding.buyerCancelReason.cancelText.setText(orderDetail.cancel_info.text);
            binding.buyerCancelReason.cancelReason.setText(orderDetail.cancel_info.reason);
        }
    }

    /**
     * Sets the status title and prompt, picks which clock runs, wires the report, intervention and
     * call buttons, and styles the deadline prompt. tvPrompt is hidden first, so statuses other
     * than "1" to "3" end with no prompt.
     */
    private void bindStatusText() {
        binding.tvPrompt.setVisibility(View.GONE);
        binding.tvOrderStatus.setText(orderDetail.order_status_txt);
        if ("1".equals(orderDetail.order_status)) { //待卖家确认
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("请待卖家确认订单后再转账\n如果未收到转账，请先操作“暂停订单”");
        } else if("2".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("请在到账后，尽快确认到账\n如果未收到转账，请先操作”暂停订单“");
        } else if("3".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("请待卖家确认订单后再转账\n如果未收到转账，请先操作“暂停订单”");
        } else if("4".equals(orderDetail.order_status)){

        }else if("5".equals(orderDetail.order_status)){

        }

        // Status "1" uses the CountDownTimer in startCountdown; every other status uses the Timer
        // task that feeds tvCountDown.
        if ("1".equals(orderDetail.order_status)) {
            //订单状态倒计时
            long now = System.currentTimeMillis();
            // order_status_overtime is in seconds and the device clock in milliseconds, hence the
            // multiplication; 1000L makes the product a long. A deadline 90 s ahead gives 90000 ms
            // here.
            long countDownTime = orderDetail.order_status_overtime * 1000L - now;
            if (countDownTime > 0) {
                binding.rechargeTimedownLayout.setVisibility(View.VISIBLE);
                startCountdown(countDownTime);
            } else {
                // At or past the deadline the layout hides and any running CountDownTimer stops,
                // so this status gets no more automatic reloads from it.
                binding.rechargeTimedownLayout.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        } else {
            // The old CountDownTimer, Timer and task are all cancelled before a new Timer starts,
            // so repeated renders never leave two Timers ticking.
            binding.rechargeTimedownLayout.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (statusTimer != null) {
                statusTimer.cancel();
                statusTimer.purge();
                statusTimer = null;
            }
            if (statusTimerTask != null) {
                statusTimerTask.cancel();
                statusTimerTask = null;
            }
            long now = System.currentTimeMillis();
            long countDownTime = orderDetail.order_status_overtime * 1000L - now;
            if (countDownTime > 0) {
                binding.tvCountDown.setVisibility(View.VISIBLE);
                statusTimer = new Timer();
                statusTimerTask = new OrderStatusTimerTask();
                // First run after 1 ms, then every 1000 ms on the Timer's background thread; the
                // task only posts messages and leaves view changes to handler.
                statusTimer.schedule(statusTimerTask, 1, 1000);
            } else {
                binding.tvCountDown.setVisibility(View.GONE);
            }
        }

        // Reattached on every render, each replacing the previous listener.
        binding.tvReport.setOnClickListener(this::onComplainClick);
        binding.tvManualIntervention.setOnClickListener(this::onContactClick);
        binding.tvCall.setOnClickListener(this::onCallClick);

        // An empty order_status_disc keeps the prompt text from the previous render.
        if (!TextUtils.isEmpty(orderDetail.order_status_disc)) {
            binding.orderProgress.deadlinePromptText.setText(orderDetail.order_status_disc);
        }
        if("3".equals(orderDetail.order_status)){
            binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
            // "#0fcd3c29" is ARGB with alpha 0x0f, about 6% opacity, so it paints a faint version
            // of the same red behind the red text.
            binding.orderProgress.deadlinePromptText.setBackgroundColor(Color.parseColor("#0fcd3c29"));
        }
    }

    /**
     * Ignores taps until an order with order_info has loaded, because callBuyer reads its order
     * number.
     */
    private void onCallClick(View view) {
        if (orderDetail == null || orderDetail.order_info == null) {
            return;
        }
        callBuyer();
    }

    /**
     * Posts order_num and sale_id to the push/call endpoint and toasts either a success text or
     * the server's errmsg; the order is not reloaded.
     */
    private void callBuyer() {
        startLoadingAnim();
        Map<String, Object> params = new HashMap<>();
        String url = ApiConfig.apiAddress + "business/push/call";
        params.put("order_num", orderDetail.order_info.order_num);
        params.put("sale_id", orderDetail.sale_id);
        HttpRequestBuilder.postString().content(JSON.toJSONString(params)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                // Read as a plain fastjson JSONObject because only errcode and errmsg are used.
                JSONObject parse = JSON.parseObject(response);
                if (parse.getIntValue("errcode") == 0) {
                    Toast.makeText(getBaseContext(), "呼叫成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getBaseContext(), parse.getString("errmsg"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The add-account block appears only when the status is not "5" and there is no sale_info yet;
     * tapping it goes to onPaymentClick.
     */
    private void bindPaymentButton() {
        TradingSellDetailResp.SaleInfo saleInfo = orderDetail.sale_info;
        if ("5".equals(orderDetail.order_status) ||
                saleInfo != null) {
            binding.addSellerPayment.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.addSellerPayment.getRoot().setVisibility(View.VISIBLE);
        binding.addSellerPayment.llAddPaymentAccount.setOnClickListener(this::onPaymentClick);
    }

    /**
     * A paused order (is_stop 1) takes the first branch whatever its status; then status "3", then
     * "2"; any other status hides the bar. Every branch that keeps the bar visible overwrites the
     * texts taken from button_info.
     */
    private void bindActionButtons() {
        TradingSellDetailResp.ButtonInfo buttonInfo = orderDetail.button_info;
        binding.bottomSelectLayout.setVisibility(View.VISIBLE);
        binding.btnLeft.setText(buttonInfo.cancel_txt);
        binding.btnRight.setText(buttonInfo.verify_txt);

        if(1 == orderDetail.is_stop){
            //已暂停
            binding.btnLeft.setText("暂停订单");
            binding.btnRight.setText("确认到账");
            binding.btnLeft.setEnabled(true);
            binding.btnLeft.setTextColor(Color.parseColor("#1a1a1a"));
            binding.btnRight.setEnabled(true);
            // Paused orders send the left button to the pause confirmation and the right one to
            // the SellOrderHandleDialog flow in onStopOrderClick.
            binding.btnLeft.setOnClickListener(this::onPauseClick);
            binding.btnRight.setOnClickListener(this::onStopOrderClick);
        } else if ("3".equals(orderDetail.order_status)) {
            //待卖家确认状态
            binding.btnLeft.setText("暂停订单");
            binding.btnRight.setText("确认到账");
            binding.btnLeft.setEnabled(true);
            binding.btnLeft.setTextColor(Color.parseColor("#1a1a1a"));
            binding.btnRight.setEnabled(true);
            binding.btnLeft.setOnClickListener(this::onPauseOrderClick);
            binding.btnRight.setOnClickListener(this::onConfirmReceiptClick);
        } else if ("2".equals(orderDetail.order_status)) {
            //待收款状态
            binding.btnLeft.setText("暂停订单");
            binding.btnRight.setText("确认到账");
            // Both buttons are disabled, so click listeners left from an earlier render do not
            // fire.
            binding.btnLeft.setEnabled(false);
            binding.btnLeft.setTextColor(Color.parseColor("#ffffff"));
            binding.btnRight.setEnabled(false);
        } else {
            binding.bottomSelectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Steps, status text, order info and cancel info render for every order. Status "5" then hides
     * the buyer, voucher, add-account and button sections; other statuses bind them.
     */
    private void renderOrder() {
        bindStatusSteps();
        bindStatusText();
        bindPaymentInfo();
        bindCancelInfo();
        if ("5".equals(orderDetail.order_status)) {
            binding.buyerPaymentInfo.getRoot().setVisibility(View.GONE);
            binding.buyerPaymentVoucher.getRoot().setVisibility(View.GONE);
            binding.addSellerPayment.getRoot().setVisibility(View.GONE);
            binding.bottomSelectLayout.setVisibility(View.GONE);
        } else {
            bindBuyInfo();
            bindEvidence();
            bindPaymentButton();
            bindActionButtons();
        }
    }

    private void bindBuyInfo() {

        TradingSellDetailResp.BuyInfo buyInfo = orderDetail.buy_info;
        // A null buy_info returns early and leaves the section's visibility as it was.
        if (buyInfo == null)
            return;
        binding.buyerPaymentInfo.getRoot().setVisibility(View.VISIBLE);
        binding.buyerPaymentInfo.tvBuyerNameText.setText(orderDetail.order_info.buy_nickname);
        binding.buyerPaymentInfo.llOwnerBank.setVisibility(View.GONE);
        // Joins account name, bank name and card with single spaces, the bank being shown here
        // rather than in llOwnerBank.
        binding.buyerPaymentInfo.tvBuyerAccount.setText(String.format("%s %s %s", buyInfo.buy_account_name, buyInfo.buy_account_bank_name, buyInfo.buy_account_card));
    }

    private void bindEvidence() {
        TradingSellDetailResp.EvidenceInfo evidenceInfo = orderDetail.evidence_info;
        if (evidenceInfo == null) {
            binding.buyerPaymentVoucher.getRoot().setVisibility(View.GONE);
            return;
        }
        binding.buyerPaymentVoucher.getRoot().setVisibility(View.VISIBLE);
        // Exactly one picture opens directly in SavePhotoDialog; zero or several open
        // PaymentVoucherViewActivity with the whole list.
        if (evidenceInfo.buy_evidence_pic.size() == 1) {
            String pic = evidenceInfo.buy_evidence_pic.get(0);
            binding.buyerPaymentVoucher.tvViewVoucher.setOnClickListener(view -> onEvidenceImageClick(pic, view));
        } else {
            binding.buyerPaymentVoucher.tvViewVoucher.setOnClickListener(view -> onEvidenceListClick(evidenceInfo, view));
        }
    }

    /**
     * Checked shows llDrop with an up arrow; unchecked hides it with a down arrow.
     */
    private void onExpandToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_up);
            binding.orderInfo.llDrop.setVisibility(View.VISIBLE);
        } else {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_down);
            binding.orderInfo.llDrop.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these four handlers passes one field of the OrderInfo captured at render time to
     * copyData; the View argument only matches the listener shape.
     */
    public final void onCopyOrderNum(TradingSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.order_num);
    }

    public final void onCopySaleOrderNum(TradingSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.sale_order_num);
    }

    public final void onCopySaleAmount(TradingSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.sale_amount);
    }

    public final void onCopyPayAmount(TradingSellDetailResp.OrderInfo orderInfo, View view) {
        // Wired only when extend_info was non-null at render time.
        copyData(orderInfo.extend_info.pay_amount);
    }

    public final void onEvidenceListClick(TradingSellDetailResp.EvidenceInfo evidenceInfo, View view) {
        startActivity(PaymentVoucherViewActivity.getStartIntent(mContext,
                evidenceInfo.buy_evidence_pic));
    }

    private void onEvidenceImageClick(String pic, View view) {
        SavePhotoDialog dialog = new SavePhotoDialog(this, pic);
        dialog.show();
    }

    /**
     * The first tap loads the reasons, later taps reuse complainList; both paths end in
     * showComplainDialog.
     */
    private void onComplainClick(View view) {
        if (complainList.isEmpty()) {
            fetchComplainList();
        } else {
            showComplainDialog();
        }
    }

    private void fetchComplainList() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/get-complain-list";
        HttpRequestBuilder.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<List<OrderReportResp>> r = new Gson().fromJson(response, new TypeToken<BaseResponse<List<OrderReportResp>>>() {
                }.getType());
                if (r.errcode == 0) {
                    // Runs only while the list is empty, so appending does not duplicate reasons.
                    complainList.addAll(r.data);
                    showComplainDialog();
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, r.errcode, r.errmsg);
                }
            }
        });
    }

    /**
     * A new sheet is built on each call from the cached reasons; only callback type 1 submits,
     * passing the chosen reason and the extra text.
     */
    private void showComplainDialog() {
        complainDialog = new ReasonSheetDialog(this, complainList);
        complainDialog.setCallback((type, item, extend) -> {
            if (1 == type) {
                submitComplain(item, extend);
            }
        });
        complainDialog.show();
    }

    /**
     * Posts the order id, the reason's cid and the extra text. errmsg is toasted whatever the
     * outcome, and the sheet stays open on failure so the user can retry.
     */
    private void submitComplain(OrderReportResp item, String extend) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/complain";
        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", orderId);
        params.put("cid", item.cid);
        params.put("complain_extend", extend);
        HttpRequestBuilder.postString().content(JSON.toJSONString(params)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                JSONObject r = JSON.parseObject(response);
                if (r.getIntValue("errcode") == 0) {
                    complainDialog.dismiss();
                }
                Toast.makeText(getBaseContext(), r.getString("errmsg"), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void onContactClick(View view) {
        openKefuChat();
    }

    private void openKefuChat() {
        // Reads orderDetail without a null check; the intervention button is wired only in
        // bindStatusText, after a successful load.
        Intent intent = KefuChatActivity.createIntentWithOrderNum(this, orderDetail.order_info.sale_order_num);
        startActivity(intent);
    }

    /**
     * The first tap loads the accounts, later taps reuse paymentAccountList;
     * onPaymentAccountResult handles any result posted under "request_payment_account".
     */
    private void onPaymentClick(View view) {
        if (paymentAccountList == null) {
            fetchPaymentAccounts();
        } else {
            PaymentAccountSheet2 paymentAccountSheet2 = PaymentAccountSheet2.newInstance(paymentAccountList);
            paymentAccountSheet2.show(getSupportFragmentManager(), "SelectPaymentDialog");
        }
    }

    private void fetchPaymentAccounts() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/payment-received/buy-payment";
        Map<String, Object> params = new HashMap<>();
        // Sends the order's sale_id as "order_id" and buy_prt_id as "received_id".
        params.put("order_id", orderDetail.sale_id);
        params.put("received_id", orderDetail.buy_prt_id);
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<PaymentAccountListResp> r = new Gson().fromJson(response, new TypeToken<BaseResponse<PaymentAccountListResp>>() {
                }.getType());
                if (r.errcode == 0) {
                    paymentAccountList = r.data;
                    PaymentAccountSheet2 paymentAccountSheet2 = PaymentAccountSheet2.newInstance(paymentAccountList);
                    paymentAccountSheet2.show(getSupportFragmentManager(), "SelectPaymentDialog");
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, r.errcode, r.errmsg);
                }
            }
        });
    }

    private void onPauseClick(View view) {
        showStopConfirmDialog();
    }

    private void showStopConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, "是否暂停订单");
        // ConfirmDialog reports a type; onStopSelected acts only on 1.
        dialog.setListener(type -> onStopSelected(type));
        dialog.show();
    }

    private void onStopOrderClick(View view) {
        // Hands the current orderDetail to SellOrderHandleDialog; when it reports type 1, the
        // dialog is dismissed and the order reloaded.
        SellOrderHandleDialog dialog1 = new SellOrderHandleDialog(this, orderDetail);
        dialog1.setListener(type -> {
            if (1 == type) {
                dialog1.dismiss();
                fetchOrderDetail();
            }
        });
        dialog1.show();
    }

    /**
     * Posts sale_id, the numeric status and the handle string, plus rec_id when an account was
     * picked. On errcode 0 the caller gets RESULT_OK and the order reloads; errcode and errmsg go
     * to showErrorDialog in both cases.
     */
    private void submitSaleHandle(int status, String handle) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/my-sale-handle";
        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", orderDetail.sale_id);
        params.put("status", status);
        params.put("handle", handle);
        if (selectedPaymentAccount != null) {
            params.put("rec_id", selectedPaymentAccount.id);
        }
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                // Parsed as a raw BaseResponse because only errcode and errmsg are read.
                BaseResponse r = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                if (r.errcode == 0) {
                    setResult(RESULT_OK);

                    fetchOrderDetail();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, r.errcode, r.errmsg);
            }
        });
    }

    /**
     * Type 1 from the pause confirmation submits status 3 with handle "stop"; other types do
     * nothing.
     */
    public final void onStopSelected(int type) {
        if (1 == type) {
            submitSaleHandle(3, "stop");
        }
    }
    //订单状态倒数定时器
    class OrderStatusTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread and reads orderDetail on every tick, so a reload that
            // replaces orderDetail moves the deadline it counts toward.
            Message msg = Message.obtain();
            long now = System.currentTimeMillis();
            long countDownTime = orderDetail.order_status_overtime * 1000L - now;
            // Exactly zero remaining still counts as not expired; only a negative value posts what
            // 2.
            if (countDownTime < 0) {
                msg.what = 2;
                handler.sendMessage(msg);
                cancel(); // expiry is reported once; the reload it triggers restarts the countdown
            } else {
                // "mm:ss" keeps minutes and seconds only, so any whole hours in the remaining time
                // are not shown.
                DateFormat formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
                msg.what = 1;
                msg.obj = formatter.format(new Date(countDownTime)) + "s";
                handler.sendMessage(msg);
            }
        }
    }

    private void onPauseOrderClick(View view) {
        // Status "3" uses the same pause confirmation as paused orders.
        showStopConfirmDialog();
    }

    // 开始确认订单倒计时
    private void startCountdown(long countDownTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel(); // 取消之前的倒计时
            countDownTimer = null;
        }

        // Shows the starting value at once so the label is filled before the first tick.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
        binding.tvConfirmorderTimedown.setText(formatter.format(new Date(countDownTime)) + "s");
        // Reset because each reload reaches this method again through renderOrder while the status
        // is still "1".
        countdownSeconds = 6; // 重置计时器

        // Ticks once a second until the deadline; onTick updates the label and drives the six-tick
        // reload, onFinish schedules one last reload six seconds after the deadline.
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                DateFormat formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
                binding.tvConfirmorderTimedown.setText(formatter.format(new Date(millisUntilFinished)) + "s");
                countdownSeconds--;

                // 计数小于等于0时，重置计数并调用接口
                if (countdownSeconds <= 0) {
                    countdownSeconds = 6; // 重置倒计时秒数
                    timedOut = true; // 标志为已超时
                    // The reload re-renders and calls startCountdown again, which cancels this
                    // timer and starts a fresh one from the new remaining time.
                    fetchOrderDetail();  // 调用接口
                }
            }

            @Override
            public void onFinish() {
                // 当倒计时完成时，延迟6秒后执行操作
                new Handler().postDelayed(()->{
                    // onFinish runs on the main thread, so the Handler created there posts this
                    // reload to the main looper as well.
                    if (!isFinishing()) { // 确保 Activity 还在
                        timedOut = true; // 标志为已超时
                        fetchOrderDetail(); // 重新获取订单详情
                    }
                },6000);
            }
        }.start();
    }

    public final void onConfirmReceiptClick(View view) {
        // Same flow as onStopOrderClick, wired for status "3"; a type 1 result dismisses the
        // dialog and reloads the order.
        SellOrderHandleDialog dialog1 = new SellOrderHandleDialog(this, orderDetail);
        dialog1.setListener(type -> {
            if (1 ==type){
                dialog1.dismiss();
                fetchOrderDetail();
            }
        });
        dialog1.show();
    }

}
