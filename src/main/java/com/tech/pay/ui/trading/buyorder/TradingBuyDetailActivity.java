/*
 * Shows the detail screen for one buy order. It reads an order id from the launching Intent, posts
 * it to the order-details endpoint, keeps the parsed TradingBuyDetailResp in orderDetail and hands
 * it to the bind* methods, which fill the view binding. Each of the six network calls here starts
 * the loading animation before the request and stops it in both callbacks. A java.util.Timer ticks
 * once a second on its own thread and posts messages to a main-looper Handler, and only that
 * Handler touches the countdown view. Cancel, payment-account and payment flows come back through
 * fragment-result listeners and an activity-result launcher, and then reload or restart the
 * screen.
 */
package com.tech.pay.ui.trading.buyorder;

import app.ui.binding.ActivityTradingBuyDetailBinding;
import app.ui.dialog.ReasonSheetDialog;
import app.ui.dialog.SavePhotoDialog;
import app.trading.buy.CancelTypeDialogFragment;
import pay.support.ErrorHandler;
import pay.support.ApiConfig;
import statusbar.StatusBarHelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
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
import com.tech.pay.ui.trading.buy.bean.CancelTypeResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;
import com.tech.pay.ui.trading.buyorder.bean.TradingBuyDetailResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import http.HttpRequestBuilder;
import callback.StringCallback;

/**
 * Lifecycle order is onCreate, then setupToolbar, initView and initData. initData starts the first
 * detail request. Every later refresh goes through loadOrderDetail and then updateViews.
 */
public class TradingBuyDetailActivity extends WalletSupportActivity {

    /**
     * Comes from the "order_id" extra. It is sent as buy_id by the detail, call and complaint
     * requests, while handleOrder sends orderDetail.buy_id instead.
     */
    public String orderId;

    /**
     * Registered in onCreate, before the activity is started, as the Activity Result API requires.
     * It carries the result back from the payment screen opened by the right button.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    public ActivityTradingBuyDetailBinding binding;

    public final ArrayList<PaymentAccountResp> paymentAccounts = new ArrayList<>();

    /**
     * Set only by onPaymentAccountResult, from the parcelable delivered under
     * "request_payment_account".
     */
    public PaymentAccountResp selectedPaymentAccount;

    /**
     * Replaced by a new dialog each time showComplainDialog runs. submitComplain dismisses
     * whichever instance is current.
     */
    public ReasonSheetDialog complainDialog;

    /**
     * Acts as a cache of complaint reasons. onComplainButtonClick fetches from the server only
     * while this list is empty, so a server reply with no items causes a new fetch on every tap.
     */
    public final List<OrderReportResp> complainList = new ArrayList<>();

    /**
     * Null until the first successful detail response. Every bind method and the countdown task
     * read it, so none of them may run before that response arrives.
     */
    public TradingBuyDetailResp orderDetail;

    /**
     * Holds at most one live timer. bindOrderStatus cancels the previous one before creating a new
     * one, and onDestroy cancels the last one.
     */
    private Timer countDownTimer;

    /**
     * Bound to the main looper, so view updates requested by the timer thread run on the UI
     * thread. Message what 1 shows the text in msg.obj, what 2 hides the countdown, and any other
     * code is ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    binding.tvCountDown.setVisibility(View.VISIBLE);
                    binding.tvCountDown.setText(String.valueOf(msg.obj));
                    break;
                case 2:
                    binding.tvCountDown.setVisibility(View.GONE);
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTradingBuyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Any result code other than RESULT_CANCELED counts, including custom codes. It marks
            // this screen RESULT_OK for its own caller and reloads the order.
            if(result.getResultCode() != RESULT_CANCELED) {
                setResult(RESULT_OK);
                loadOrderDetail();
            }
        });

        setupToolbar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer first so no new ticks are posted, then clears any queued messages so
        // handleMessage cannot touch the binding after destroy.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        // getSupportActionBar returns the toolbar set on the previous line, so it is non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        // The title stays empty until updateViews chooses one of two labels from is_scramble.
        binding.toolbar.toolbarTitle.setText("");
        addStatusBarView(binding.toolbar.toolbar);
    }

    private void initView() {

        // Both listeners are tied to this activity's lifecycle, so results are delivered only
        // while it is at least STARTED, and the listeners are removed when it is destroyed. The
        // key strings must match the ones the sending fragments use.
        getSupportFragmentManager().setFragmentResultListener("request_payment_account", this, this::onPaymentAccountResult);
        getSupportFragmentManager().setFragmentResultListener("request_key", this, this::onCancelTypeResult);

        // A pull-to-refresh simply reruns the detail request. Both of its callbacks end the
        // refresh indicator.
        binding.refreshLayout.setOnRefreshListener(new app.refresh.listener.RefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadOrderDetail();
            }
        });

    }

    private void initData() {
        // If the extra is missing, orderId is null and that value goes into every request that
        // sends it as buy_id.
        orderId = getIntent().getStringExtra("order_id");
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        startLoadingAnim();
        // The body is the JSON text of a one-entry map, for example {"buy_id":"123"}. The request
        // is tagged with this activity.
        String url = ApiConfig.apiAddress + "business/sale-order/order-details";
        Map<String, Object> params = new HashMap<>();
        params.put("buy_id", orderId);
        HttpRequestBuilder.postString().tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        // Checked so finishRefresh is called only when the request came from a
                        // pull gesture and not from initData or an activity result.
                        if(binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds TradingBuyDetailResp for the data field instead of a raw map.
                        BaseResponse<TradingBuyDetailResp> baseResponse = new Gson()
                                .fromJson(response,
                                        new TypeToken<BaseResponse<TradingBuyDetailResp>>(){}.getType());
                        // errcode 0 means success. On any other code, orderDetail and the views
                        // keep the previous load's contents and an error dialog shows the server's
                        // code and message.
                        if(baseResponse.errcode == 0) {
                            orderDetail = baseResponse.data;
                            updateViews();
                        }else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                        }
                        if(binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void updateViews() {

        // is_scramble equal to 1 picks the first title. Every other value, including 0, picks the
        // second.
        if(orderDetail.is_scramble == 1) {
            binding.toolbar.toolbarTitle.setText("抢单充值");
        }else {
            binding.toolbar.toolbarTitle.setText("抢单买币");
        }

        // These four binds run for every status. Status "5" returns early, so buyer info, evidence
        // and the bottom buttons are not bound for it.
        bindStatusSteps();
        bindOrderStatus();

        bindOrderInfo();
        bindCancelInfo();

        if("5".equals(orderDetail.order_status))
            return;

        bindBuyInfo();
        bindEvidence();

        bindButtons();

    }

    /**
     * Statuses "4" and "5" hide the progress strip entirely. Otherwise status_info is mapped by
     * index onto four fixed slots: entries past index 3 are ignored, and slots with no entry keep
     * whatever they showed before.
     */
    private void bindStatusSteps() {
        if("4".equals(orderDetail.order_status)
                || "5".equals(orderDetail.order_status)) {
            binding.orderProgress.getRoot().setVisibility(View.GONE);
            return;
        }
        binding.orderProgress.getRoot().setVisibility(View.VISIBLE);
        int count = orderDetail.status_info.size();
        for(int i=0;i<count;i++) {
            TradingBuyDetailResp.StatusInfo statusInfo = orderDetail.status_info.get(i);
            if(i == 0) {
                binding.orderProgress.firstTitleText.setText(statusInfo.status_disc);
                binding.orderProgress.firstProgress.setBackgroundResource(statusInfo.is_over == 0
                        ? R.drawable.bg_reading_progress_off
                        : R.drawable.bg_reading_progress_on);
                // Each space in the time text becomes a line break, so a value of the form "A B"
                // shows A above B.
                binding.orderProgress.firstTimeText.setText(statusInfo.status_time.replace(" ","\n"));
                if(statusInfo.is_over == 1) {
                    binding.orderProgress.firstTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
            }else if (i == 1) {
                binding.orderProgress.secondTitleText.setText(statusInfo.status_disc);
                // The divider before a step takes the highlight colour once that step's is_over is
                // nonzero, and the divider colour while it is 0.
                binding.orderProgress.secondDivider.setBackgroundTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(this, statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.secondProgress.setBackgroundResource(statusInfo.is_over == 0
                        ? R.drawable.bg_reading_progress_off
                        : R.drawable.bg_reading_progress_on);
                binding.orderProgress.secondTimeText.setText(statusInfo.status_time.replace(" ","\n"));
                if(statusInfo.is_over == 1) {
                    binding.orderProgress.secondTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
            }else if(i == 2) {
                binding.orderProgress.thirdTitleText.setText(statusInfo.status_disc);
                binding.orderProgress.thirdDivider.setBackgroundTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(this, statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.thirdProgress.setBackgroundResource(statusInfo.is_over == 0
                        ? R.drawable.bg_reading_progress_off
                        : R.drawable.bg_reading_progress_on);
                binding.orderProgress.thirdTimeText.setText(statusInfo.status_time.replace(" ","\n"));
                if(statusInfo.is_over == 1) {
                    binding.orderProgress.thirdTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }

                // Applies only when the step's time text equals this exact label and is_stop is 1.
                // The time text is then enlarged and turned red, and so is the deadline prompt.
                if("已暂停".equals(statusInfo.status_time) && 1 == orderDetail.is_stop) {
                    binding.orderProgress.thirdTimeText.setTextSize(15);
                    binding.orderProgress.thirdTimeText.setTextColor(ContextCompat.getColor(this,R.color.color_cd3c29));
                    binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                }

            }else if(i == 3) {
                // The fourth slot's views are made visible only here, so an order with three or
                // fewer steps never shows them.
                binding.orderProgress.fourthTitleText.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthDivider.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthDivider.setBackgroundTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(this, statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.fourthProgress.setBackgroundResource(statusInfo.is_over == 0
                        ? R.drawable.bg_reading_progress_off
                        : R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthProgress.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTimeText.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTitleText.setText(statusInfo.status_disc);
                binding.orderProgress.fourthProgress.setBackgroundResource(statusInfo.is_over == 0
                        ? R.drawable.bg_reading_progress_off
                        : R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthTimeText.setText(statusInfo.status_time.replace(" ","\n"));
                if(statusInfo.is_over == 1) {
                    binding.orderProgress.fourthTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
                // Same paused check as the third step, applied to the fourth slot's time text.
                if("已暂停".equals(statusInfo.status_time) && 1 == orderDetail.is_stop) {
                    binding.orderProgress.fourthTimeText.setTextSize(15);
                    binding.orderProgress.fourthTimeText.setTextColor(ContextCompat.getColor(this,R.color.color_cd3c29));
                    binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                }
            }
        }
    }

    private void bindOrderInfo() {
        TradingBuyDetailResp.OrderInfo orderInfo = orderDetail.order_info;
        // Maps buy_prt_id to an icon and label. Any id not listed, such as "5" or null, leaves the
        // icon and text as they were before.
        if("1".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_bank);
            binding.orderInfo.tvPaymentMethod.setText(R.string.bank_card);
        }else if("2".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_alipay);
            binding.orderInfo.tvPaymentMethod.setText(R.string.alipay);
        }else if("3".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_wechat);
            binding.orderInfo.tvPaymentMethod.setText(R.string.wechat);
        }else if("4".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_usdt);
            binding.orderInfo.tvPaymentMethod.setText(R.string.usdt);
        }else if("6".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_ecny);
            binding.orderInfo.tvPaymentMethod.setText(R.string.ecny);
        }else if("7".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_unionpay);
            binding.orderInfo.tvPaymentMethod.setText(R.string.unionpay);
        }else if("8".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_qq);
            binding.orderInfo.tvPaymentMethod.setText(R.string.qq);
        }
        binding.orderInfo.tvOrderNumber.setText(orderInfo.order_num);
        // The copy listeners capture this load's orderInfo. Each reload sets them again, so they
        // always copy the latest values.
        binding.orderInfo.ivCopyOrderNumber.setOnClickListener(v -> copyOrderNum(orderInfo, v));
        binding.orderInfo.tvBuyOrderNumber.setText(orderInfo.buy_order_num);
        binding.orderInfo.ivCopyBuyOrderNumber.setOnClickListener(v -> copyBuyOrderNum(orderInfo, v));
        binding.orderInfo.tvTime.setText(orderInfo.create_time);
        binding.orderInfo.tvBuyCount.setText(orderInfo.buy_amount);
        binding.orderInfo.ivCopyBuyCount.setOnClickListener(v -> copyBuyAmount(orderInfo, v));

        // The receiving account line joins name, bank and card with single spaces. It is only ever
        // made visible here, so a later load with no sale_info leaves it showing.
        if(orderDetail.sale_info != null) {
            binding.orderInfo.llReceivingAccount.setVisibility(View.VISIBLE);
            TradingBuyDetailResp.SaleInfo saleInfo = orderDetail.sale_info;
            binding.orderInfo.tvReceivingAccount.setText(String.format("%s %s %s", saleInfo.sale_account_name,
                    saleInfo.sale_account_bank_name, saleInfo.sale_account_card));
        }

        // The USDT block, with exchange rate and payable amount, appears only when extend_info
        // exists. copyPayAmount relies on that, because its listener is set only inside this
        // branch.
        if(orderInfo.extend_info != null) {
            binding.orderInfo.llUsdtOrderInfo.setVisibility(View.VISIBLE);
            binding.orderInfo.tvUsdtExchangeRate.setText(orderInfo.extend_info.exchange_rate);
            binding.orderInfo.tvNeedPayUsdt.setText(orderInfo.extend_info.pay_amount);
            binding.orderInfo.ivCopyNeedPayUsdt.setOnClickListener(v -> copyPayAmount(orderInfo, v));
        }

        // The toggle's checked state drives onStatusToggled, which shows or hides the extra rows.
        binding.orderInfo.arrowDropToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onStatusToggled(buttonView, isChecked));

    }

    private void bindBuyInfo() {
        TradingBuyDetailResp.BuyInfo buyInfo = orderDetail.buy_info;
        // The buyer section is shown only when buy_info exists and buy_pay_id is nonzero.
        // Otherwise the section is left as it was.
        if(buyInfo == null || buyInfo.buy_pay_id == 0)
            return;
        binding.orderBuyerPaymentInfo.getRoot().setVisibility(View.VISIBLE);
        binding.orderBuyerPaymentInfo.tvBuyerNameText.setText(buyInfo.buy_nickname);
        // The bank row of the buyer card is always hidden on this screen, and the bank name is
        // folded into the account line instead.
        binding.orderBuyerPaymentInfo.llOwnerBank.setVisibility(View.GONE);
        binding.orderBuyerPaymentInfo.tvBuyerAccount.setText(String.format("%s %s %s", buyInfo.buy_account_name,
                buyInfo.buy_account_bank_name, buyInfo.buy_account_card));
    }

    private void bindEvidence() {
        TradingBuyDetailResp.EvidenceInfo evidenceInfo = orderDetail.evidence_info;
        if(evidenceInfo != null) {
            binding.orderBuyerPaymentVoucher.getRoot().setVisibility(View.VISIBLE);
            // Exactly one picture opens the save dialog for that URL. Zero or several pictures
            // open the voucher viewer with the whole list.
            if(evidenceInfo.buy_evidence_pic.size() == 1) {
                String photo = evidenceInfo.buy_evidence_pic.get(0);
                binding.orderBuyerPaymentVoucher.tvViewVoucher.setOnClickListener(v -> onEvidenceClick(photo, v));
            }else {
                binding.orderBuyerPaymentVoucher.tvViewVoucher.setOnClickListener(v -> onEvidencePicsClick(evidenceInfo, v));
            }
        }
    }

    private void bindCancelInfo() {
        // The cancel reason appears only for a cancelled order, status "5", that also carries
        // cancel_info.
        if("5".equals(orderDetail.order_status)
                && orderDetail.cancel_info != null) {
            binding.orderBuyerCancelReason.containerView.setVisibility(View.VISIBLE);
            binding.orderBuyerCancelReason.cancelText.setText(orderDetail.cancel_info.text);
            binding.orderBuyerCancelReason.cancelReason.setText(orderDetail.cancel_info.reason);
        }
    }

    private void bindOrderStatus() {
        // Statuses "1" to "3" show the call button, and "1" and "2" also set a prompt line.
        // Statuses "4" and "5" change nothing in this chain.
        if("1".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("请待卖家确认订单后再转账");
            binding.tvPrompt.setVisibility(View.VISIBLE);
        }else if("2".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("卖家已确认订单，请尽快转账");
            binding.tvPrompt.setVisibility(View.VISIBLE);
        }else if("3".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
        }else if("4".equals(orderDetail.order_status)) {

        }else if("5".equals(orderDetail.order_status)) {

        }
        binding.tvOrderStatus.setText(orderDetail.order_status_txt);
        // Cancelling the previous timer keeps reloads from stacking several countdowns that all
        // post to the same view.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new Timer();
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                long now = System.currentTimeMillis();
                // order_status_overtime is treated as epoch seconds. Multiplying by 1000L does the
                // arithmetic in long, so large second counts cannot overflow int.
                long end = orderDetail.order_status_overtime * 1000L;
                long delta  = end - now;
                // Once the deadline has passed, each tick posts what 2 to hide the countdown. The
                // timer itself keeps running until it is cancelled.
                if(delta <= 0) {
                    msg.what = 2;
                    handler.sendMessage(msg);
                    return;
                }
                // The remaining time is formatted as total minutes and seconds. For example,
                // 125000 ms shows as "02:05s", and 3725000 ms (1 h 2 min 5 s) as "62:05s".
                long seconds = delta / 1000;
                msg.what = 1;
                msg.obj = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60) +"s";
                handler.sendMessage(msg);
            }
        },1, 1000);

        // These listeners are attached again on every reload. Each one only forwards to its
        // handler method.
        binding.tvReport.setOnClickListener(v -> onComplainButtonClick(v));
        binding.tvManualIntervention.setOnClickListener(v -> onKefuClick(v));
        binding.tvCall.setOnClickListener(v -> onCallClick(v));

        // An empty or null order_status_disc keeps whatever deadline prompt is already shown.
        if(!TextUtils.isEmpty(orderDetail.order_status_disc)) {
            binding.orderProgress.deadlinePromptText.setText(orderDetail.order_status_disc);
        }
    }

    private void bindButtons() {
        TradingBuyDetailResp.ButtonInfo buttonInfo = orderDetail.button_info;
        // Status 0 hides the bottom bar. Any other value shows the server's two button labels, but
        // click handlers are attached only for status 2, so a listener set by an earlier load
        // stays in place otherwise.
        if(buttonInfo.status != 0) {
            binding.rlBottomSelect.setVisibility(View.VISIBLE);
            binding.btnLeft.setText(buttonInfo.cancel_txt);
            binding.btnRight.setText(buttonInfo.verify_txt);
            if(2 == buttonInfo.status) {
                binding.btnLeft.setOnClickListener(v -> onCancelButtonClick(v));
                binding.btnRight.setOnClickListener(v -> onVerifyButtonClick(v));
            }
        }else {
            binding.rlBottomSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the launching Intent. The extra key must match the one initData reads.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, TradingBuyDetailActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    /**
     * The cancel flow is: fetch cancel types, show CancelTypeDialogFragment, receive its choice
     * under "request_key" in onCancelTypeResult, then call handleOrder.
     */
    private void onCancelButtonClick(View v) {
        loadCancelTypes();
    }

    private void loadCancelTypes() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/data/cancel-type";
        HttpRequestBuilder.get().tag(this)
                .url(url)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse<List<CancelTypeResp>> baseResponse = new Gson().fromJson(response,
                                new TypeToken<BaseResponse<List<CancelTypeResp>>>(){}.getType());
                        if(baseResponse.errcode == 0) {
                            // Gson builds an ArrayList when the declared type is List, which is
                            // what makes this cast hold for the parsed data.
                            CancelTypeDialogFragment dialogFragment = CancelTypeDialogFragment.newInstance((ArrayList<CancelTypeResp>) baseResponse.data);
                            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
                        }else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                        }
                    }
                });
    }

    private void onCancelTypeResult(String key, Bundle bundle) {
        // The key check keeps results posted under other keys from being read as a cancel type.
        if("request_key".equals(key)) {
            CancelTypeResp cancelType = bundle.getParcelable("select_cancel_type");
            // Sends status 2 with handle "cancel" and the chosen type's id. A null parcelable here
            // would fail on cancelType.id.
            handleOrder(2, "cancel", cancelType.id);
        }
    }

    private void onVerifyButtonClick(View v) {
        // The payment screen's result comes back through resultLauncher, which reloads the order.
        resultLauncher.launch(TradingBuyPaymentActivity.createIntent(this, orderId));
    }

    private void onEvidenceClick(String imageUrl, View v) {
        // A single voucher picture opens directly in a dialog by its URL.
        new SavePhotoDialog(this, imageUrl).show();
    }

    private void onEvidencePicsClick(TradingBuyDetailResp.EvidenceInfo evidenceInfo, View v) {
        // Several voucher pictures open the viewer screen with the whole list.
        startActivity(PaymentVoucherViewActivity.getStartIntent(mContext, evidenceInfo.buy_evidence_pic));
    }

    private void onComplainButtonClick(View v) {
        // Uses the cached reasons when present and avoids a second request for them.
        if(complainList.isEmpty()) {
            loadComplainList();
        }else {
            showComplainDialog();
        }
    }

    private void loadComplainList() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/get-complain-list";
        HttpRequestBuilder.get().url(url)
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
                        BaseResponse<List<OrderReportResp>> baseResponse = new Gson().fromJson(response,
                                new TypeToken<BaseResponse<List<OrderReportResp>>>(){}.getType());
                        if(baseResponse.errcode == 0) {
                            // The reasons are appended to the shared cache before the dialog is
                            // built from it.
                            complainList.addAll(baseResponse.data);
                            showComplainDialog();
                        }else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                        }
                    }
                });
    }

    private void showComplainDialog() {
        complainDialog = new ReasonSheetDialog(this, complainList);
        // The dialog reports its choice through onComplainTypeSelected.
        complainDialog.setCallback(this::onComplainTypeSelected);
        complainDialog.show();
    }

    private void onKefuClick(View v) {
        // Starts the support chat tied to this order.
        openKefuChat();
    }

    private void onCallClick(View v) {
        // Returns silently until the detail has loaded, because the request needs
        // order_info.order_num.
        if(orderDetail == null || orderDetail.order_info == null)
            return;
        callBuyer();
    }

    private void callBuyer() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/push/call";
        Map<String, Object> params = new HashMap<>();
        // The body carries both the order number and buy_id.
        params.put("order_num", orderDetail.order_info.order_num);
        params.put("buy_id", orderId);
        HttpRequestBuilder.postString().content(JSON.toJSONString(params))
                .url(url).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // fastjson's getIntValue yields 0 when errcode is absent, so a reply
                        // without that field is treated as success.
                        JSONObject json = JSON.parseObject(response);
                        if(json.getIntValue("errcode") == 0) {
                            // On success a fixed message is shown; otherwise the server's errmsg
                            // is shown.
                            Toast.makeText(getBaseContext(), "呼叫成功", Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(getBaseContext(), json.getString("errmsg"), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Fills the seller payment field from the chosen account. pay_rec_id "1" shows bank name and
     * card; any other id shows card_name and card.
     */
    private void onPaymentAccountResult(String key, Bundle bundle) {
        if("request_payment_account".equals(key)) {
            selectedPaymentAccount = bundle.getParcelable("select_payment_account");
            if("1".equals(selectedPaymentAccount.pay_rec_id)) {
                binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.bk_name,
                        selectedPaymentAccount.card));
            }else {
                binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.card_name,
                        selectedPaymentAccount.card));
            }
        }
    }

    /**
     * The arrow icon mirrors the checked state: up while the extra rows are shown, down while they
     * are hidden.
     */
    private void onStatusToggled(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_up);
            binding.orderInfo.llDrop.setVisibility(View.VISIBLE);
        }else {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_down);
            binding.orderInfo.llDrop.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the order number from the given snapshot through copyData.
     */
    private void copyOrderNum(TradingBuyDetailResp.OrderInfo orderInfo, View v) {
        copyData(orderInfo.order_num);
    }

    /**
     * Copies the buy order number through copyData.
     */
    private void copyBuyOrderNum(TradingBuyDetailResp.OrderInfo orderInfo, View v) {
        copyData(orderInfo.buy_order_num);
    }

    /**
     * Copies the buy amount text through copyData.
     */
    private void copyBuyAmount(TradingBuyDetailResp.OrderInfo orderInfo, View v) {
        copyData(orderInfo.buy_amount);
    }

    /**
     * Needs extend_info, which is guaranteed because this listener is set only when extend_info is
     * non-null.
     */
    private void copyPayAmount(TradingBuyDetailResp.OrderInfo orderInfo, View v) {
        copyData(orderInfo.extend_info.pay_amount);
    }

    /**
     * The handler parameter here is the handle string sent in the body, not the Handler field. The
     * body is built from type, handler and cancelType together with orderDetail.buy_id, so the
     * detail must already be loaded.
     */
    private void handleOrder(int type, String handler, int cancelType) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/my-buy-handle";
        Map<String, Object> params = new HashMap<>();
        params.put("buy_id", orderDetail.buy_id);
        params.put("status", type);
        params.put("handle", handler);
        params.put("cancel_type", cancelType);
        HttpRequestBuilder.postString().tag(this).url(url)
                .content(JSON.toJSONString(params))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse baseResponse = new Gson().fromJson(response,
                                new TypeToken<BaseResponse>(){}.getType());
                        // On success the screen reports RESULT_OK, finishes, and relaunches itself
                        // with the same Intent, so the order is shown fresh from the server.
                        if(baseResponse.errcode == 0) {
                            setResult(RESULT_OK);
                            finish();
                            startActivity(getIntent());
                        }
                        ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                    }
                });
    }

    /**
     * Only type 1 submits a complaint. Any other type from the dialog is ignored.
     */
    public final void onComplainTypeSelected(int type, OrderReportResp reportResp, String complaintDetail) {
        if(1 == type) {
            submitComplain(reportResp, complaintDetail);
        }
    }

    private void submitComplain(OrderReportResp reportResp, String complaintDetail) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/complain";
        Map<String, Object> params = new HashMap<>();
        params.put("buy_id", orderId);
        params.put("cid", reportResp.cid);
        // complain_extend carries the user's free-text detail next to the chosen reason's cid.
        params.put("complain_extend", complaintDetail);
        HttpRequestBuilder.postString().content(JSON.toJSONString(params))
                .url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        JSONObject json = JSON.parseObject(response);
                        // The dialog closes only on errcode 0. The server's errmsg is toasted in
                        // both cases.
                        if(json.getIntValue("errcode") == 0) {
                            complainDialog.dismiss();
                        }
                        Toast.makeText(getBaseContext(), json.getString("errmsg"), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void openKefuChat() {
        // Uses buy_order_num rather than order_num, and needs the loaded detail with order_info
        // present.
        startActivity(KefuChatActivity.createIntentWithOrderNum(this, orderDetail.order_info.buy_order_num));
    }

}
