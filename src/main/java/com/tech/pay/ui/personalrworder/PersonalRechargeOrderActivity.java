/*
 * Shows one recharge order loaded by its buy id and lets the user act on it. loadOrderDetail posts
 * the id, stores the reply in orderDetail and calls updateUi, which fans out to the bind methods;
 * these choose visibility, texts and click handlers from order_status and button_info.status.
 * Button clicks, dialogs and fragment results lead to submitSaleHandle or submitBuyHandle, and
 * each of them sets RESULT_OK and reloads the order when it succeeds. Status "1" runs a
 * CountDownTimer that reloads every six ticks, and other statuses with a future deadline run a
 * java.util.Timer that reports to timerHandler. Reloads driven by these timers set paymentTimeout,
 * so a later status "5" opens the no-match dialog.
 */
package com.tech.pay.ui.personalrworder;

import app.ui.binding.PersonalRechargeOrderBinding;

import android.app.Activity;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.act.KefuChatActivity;
import com.tech.pay.ui.orderdetail.PaymentVoucherViewActivity;
import com.tech.pay.ui.orderdetail.bean.OrderReportResp;
import com.tech.pay.ui.trading.buy.bean.CancelTypeResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;
import com.tech.pay.ui.trading.buyorder.TradingBuyPaymentActivity;
import com.tech.pay.ui.trading.buyorder.bean.TradingBuyDetailResp;

import app.trading.buy.CancelTypeDialogFragment;
import callback.StringCallback;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.ReasonSheetDialog;
import app.ui.dialog.SavePhotoDialog;
import app.refresh.listener.RefreshListener;
import http.HttpRequestBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import statusbar.StatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

/**
 * Click handlers, timers and network callbacks share these fields, and most handlers read
 * orderDetail. They are attached only by the bind methods, which run after a successful load has
 * set that field.
 */
public class PersonalRechargeOrderActivity extends WalletSupportActivity {

    /**
     * Inflated in onCreate before any other setup, because every bind method and the toolbar setup
     * write through it.
     */
    public PersonalRechargeOrderBinding binding;
    /**
     * Read from the "order_id" extra. It is sent as buy_id by the detail, call and complaint
     * requests, and it is passed to the payment screen.
     */
    public String buyId;
    /**
     * Replaced only when a load returns errcode 0. On an error code the previous order stays on
     * screen.
     */
    public TradingBuyDetailResp orderDetail;
    public final ArrayList<PaymentAccountResp> paymentAccounts = new ArrayList<>();
    /**
     * Set from the payment-account fragment result. While it is non-null, its id goes out as
     * rec_id with every sale-handle request.
     */
    public PaymentAccountResp selectedPaymentAccount;
    /**
     * Registered in onCreate, since the Activity Result API requires registration before the
     * activity starts. Only onVerifyClick launches it.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Holds the most recently created complaint sheet so that a successful submitComplaint can
     * dismiss it.
     */
    public ReasonSheetDialog complainDialog;
    /**
     * Complaint reasons fetched once from the server and reused for every later complaint sheet.
     */
    public final List<OrderReportResp> complaintList = new ArrayList<>();
    /**
     * Created on first use and then reused, so repeated loads that see status "5" do not stack
     * dialogs.
     */
    public ChoiceDialog noMatchDialog;
    /**
     * Runs only while the order is in status "1" and drives the confirm-order countdown text.
     */
    public CountDownTimer countdownTimer;
    /**
     * Together with timerTask, runs only for statuses other than "1" whose deadline is still
     * ahead. Both are cleared on every bindOrderStatus and in onDestroy.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Set to true only by reloads that the timers start. Once set it stays true, so any later load
     * that returns status "5" shows the no-match dialog.
     */
    public boolean paymentTimeout;
    /**
     * Ticks left before the CountDownTimer forces a reload. startCountdown resets it to 6, and so
     * does reaching zero.
     */
    public int countdown = 6;
    // what 1 carries the countdown text, what 2 signals that the countdown has expired
    public final Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages come from timerTask on the Timer's background thread. This handler is bound
            // to the main looper, so the view changes below happen on the UI thread.
            int type = msg.what;
            if (type == 1) {
                binding.tvCountDown.setText(String.valueOf(msg.obj));
            } else if (type == 2) {
                binding.tvCountDown.setVisibility(View.GONE);
                // handleMessage runs on the main thread, so this Handler also posts there. The
                // reload is held back for six seconds after expiry.
                new Handler().postDelayed(this::refreshAfterDelay, 6000);
            }
        }

        // Skips the reload once the activity is finishing, so no request or view update runs after
        // the user has left. Setting paymentTimeout makes a status "5" result open the no-match
        // dialog.
        private void refreshAfterDelay() {
            if (!isFinishing()) {
                paymentTimeout = true;
                loadOrderDetail();
            }
        }
    };

    /**
     * Needs binding to be inflated. getSupportActionBar is non-null here only because
     * setSupportActionBar has just installed the toolbar.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.toolbar.toolbarTitle.setText("充值订单");
        addStatusBarView(binding.toolbar.toolbar);
    }

    /**
     * The fragment result listeners are tied to this activity's lifecycle and fire only for their
     * own key. "request_payment_account" carries a chosen payment account, and "request_key"
     * carries the cancel type chosen in CancelTypeDialogFragment.
     */
    private void initView() {
        getSupportFragmentManager().setFragmentResultListener("request_payment_account", this,
                this::onPaymentAccountResult);
        getSupportFragmentManager().setFragmentResultListener("request_key", this,
                this::onCancelTypeResult);
        // Pull-to-refresh simply reloads the order. Both callbacks of loadOrderDetail stop the
        // refresh indicator.
        binding.refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrderDetail();
            }
        });
    }

    /**
     * The order id must be stored before the first load, because loadOrderDetail reads buyId when
     * it builds the request.
     */
    private void initData() {
        buyId = getIntent().getStringExtra("order_id");
        loadOrderDetail();
    }

    /**
     * Reached only through a listener that bindOrderStatus sets after a load, so orderDetail is
     * already populated. The chat is opened with the buy order number.
     */
    private void callKefu() {
        startActivity(KefuChatActivity.createIntentWithOrderNum(this, orderDetail.order_info.buy_order_num));
    }

    /**
     * Posts the JSON body {"buy_id": buyId}. When the reply has errcode 0, the typed data becomes
     * orderDetail and the whole screen is rebuilt through updateUi. Otherwise the server's code
     * and message go to the error dialog and the old data stays. Both outcomes, and a transport
     * error, stop the pull-to-refresh indicator if it is running.
     */
    private void loadOrderDetail() {
        startLoadingAnim();
        String requestUrl = ApiConfig.apiAddress + "business/sale-order/order-details";
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("buy_id", buyId);
        String jsonParam = JSON.toJSONString(requestMap);
        HttpRequestBuilder.postString().tag(this).url(requestUrl).content(jsonParam).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                // The full generic TypeToken lets Gson build data as a TradingBuyDetailResp
                // instead of a generic map.
                BaseResponse<TradingBuyDetailResp> responseBody = gson.fromJson(response, new TypeToken<BaseResponse<TradingBuyDetailResp>>() {
                }.getType());
                if (responseBody.errcode == 0) {
                    orderDetail = responseBody.data;
                    updateUi();
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, responseBody.errcode, responseBody.errmsg);
                }
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Steps, status, order info and cancel info are bound for every status. For status "5" the
     * payment info, voucher and bottom buttons are hidden instead of bound. For example, a
     * cancelled order that once had a voucher loses that panel on reload.
     */
    private void updateUi() {
        bindStatusSteps();
        bindOrderStatus();
        bindOrderInfo();
        bindCancelInfo();
        if ("5".equals(orderDetail.order_status)) {
            binding.orderBuyerPaymentInfo.getRoot().setVisibility(View.GONE);
            binding.orderBuyerPaymentVoucher.getRoot().setVisibility(View.GONE);
            binding.rlBottomSelect.setVisibility(View.GONE);
        } else {
            bindBuyInfo();
            bindEvidence();
            bindButtons();
        }
    }

    /**
     * Used only for cancelling: onCancelTypeResult passes status 2, handle "cancel" and the chosen
     * type id. With errcode 0 the caller is told through RESULT_OK and the order is reloaded to
     * show its new state.
     */
    private void submitBuyHandle(int status, String handle, int cancelType) {
        startLoadingAnim();
        String requestUrl = ApiConfig.apiAddress + "business/sale-order/my-buy-handle";
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("buy_id", orderDetail.buy_id);
        requestMap.put("status", status);
        requestMap.put("handle", handle);
        requestMap.put("cancel_type", cancelType);

        String jsonParam = JSON.toJSONString(requestMap);
        HttpRequestBuilder.postString().tag(this).url(requestUrl).content(jsonParam).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                // Only errcode and errmsg are read from this reply, so the raw BaseResponse type
                // is enough here.
                BaseResponse<TradingBuyDetailResp> responseBody = gson.fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                if (responseBody.errcode == 0) {
                    setResult(Activity.RESULT_OK);
                    loadOrderDetail();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, responseBody.errcode, responseBody.errmsg);
            }
        });
    }

    /**
     * Posts sale_id, status and handle. Confirming receipt sends (3, "over") and also adds
     * verify_amount equal to the order's buy_amount, and pausing sends (3, "stop"). rec_id is
     * added only when a payment account has been chosen. For example, a confirm with no account
     * sends sale_id, status 3, handle "over" and verify_amount.
     */
    private void submitSaleHandle(int status, String handle) {
        startLoadingAnim();
        String requestUrl = ApiConfig.apiAddress + "business/buy-order/my-sale-handle";
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("sale_id", orderDetail.sale_id);
        requestMap.put("status", status);
        requestMap.put("handle", handle);
        if ("over".equals(handle)) requestMap.put("verify_amount", orderDetail.order_info.buy_amount);
        if (selectedPaymentAccount != null) {
            requestMap.put("rec_id", selectedPaymentAccount.id);
        }

        String jsonParam = JSON.toJSONString(requestMap);
        HttpRequestBuilder.postString().tag(this).url(requestUrl).content(jsonParam).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                BaseResponse<TradingBuyDetailResp> responseBody = gson.fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                if (responseBody.errcode == 0) {
                    setResult(Activity.RESULT_OK);
                    loadOrderDetail();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, responseBody.errcode, responseBody.errmsg);
            }
        });
    }

    /**
     * Statuses "4" and "5" hide the progress strip entirely. Otherwise entries 0 to 3 of
     * status_info fill four fixed slots, and any further entries are ignored. Within each slot,
     * is_over 0 selects the off drawable and the divider colour, while is_over 1 selects the on
     * drawable, the blue divider and a blue title.
     */
    private void bindStatusSteps() {
        if ("4".equals(orderDetail.order_status) || "5".equals(orderDetail.order_status)) {
            binding.orderProgress.getRoot().setVisibility(View.GONE);
            return;
        }
        binding.orderProgress.getRoot().setVisibility(View.VISIBLE);
        int size = orderDetail.status_info.size();
        for (int i = 0; i < size; i++) {
            TradingBuyDetailResp.StatusInfo info = orderDetail.status_info.get(i);
            if (i == 0) {
                binding.orderProgress.firstTitleText.setText(info.status_disc);
                binding.orderProgress.firstProgress.setBackgroundResource(info.is_over == 0
                        ? com.qn.app.wallet.R.drawable.bg_reading_progress_off
                        : com.qn.app.wallet.R.drawable.bg_reading_progress_on);
                // Splits the time at its spaces, so a value of the form date, space, time shows as
                // two lines under the step.
                binding.orderProgress.firstTimeText.setText(info.status_time.replace(" ", "\n"));
                if (info.is_over == 1) {
                    binding.orderProgress.firstTitleText.setTextColor(ContextCompat.getColor(this, com.qn.app.wallet.R.color.color_2590ff));
                }
            } else if (i == 1) {
                binding.orderProgress.secondTitleText.setText(info.status_disc);
                binding.orderProgress.secondDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, info.is_over == 0
                        ? com.qn.app.wallet.R.color.line_divider
                        : com.qn.app.wallet.R.color.color_2590ff)));
                binding.orderProgress.secondProgress.setBackgroundResource(info.is_over == 0
                        ? com.qn.app.wallet.R.drawable.bg_reading_progress_off
                        : com.qn.app.wallet.R.drawable.bg_reading_progress_on);
                binding.orderProgress.secondTimeText.setText(info.status_time.replace(" ", "\n"));
                if (info.is_over == 1) {
                    binding.orderProgress.secondTitleText.setTextColor(ContextCompat.getColor(this, com.qn.app.wallet.R.color.color_2590ff));
                }
            } else if (i == 2) {
                binding.orderProgress.thirdTitleText.setText(info.status_disc);
                binding.orderProgress.thirdDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, info.is_over == 0
                        ? com.qn.app.wallet.R.color.line_divider
                        : com.qn.app.wallet.R.color.color_2590ff)));
                binding.orderProgress.thirdProgress.setBackgroundResource(info.is_over == 0
                        ? com.qn.app.wallet.R.drawable.bg_reading_progress_off
                        : com.qn.app.wallet.R.drawable.bg_reading_progress_on);
                binding.orderProgress.thirdTimeText.setText(info.status_time.replace(" ", "\n"));
                if (info.is_over == 1) {
                    binding.orderProgress.thirdTitleText.setTextColor(ContextCompat.getColor(this, com.qn.app.wallet.R.color.color_2590ff));
                }
                // When the step's time field holds the fixed paused marker text and the order's
                // is_stop is 1, the time is shown larger in red, and the deadline prompt turns red
                // as well.
                if ("已暂停".equals(info.status_time) && 1 == orderDetail.is_stop) {
                    binding.orderProgress.thirdTimeText.setTextSize(15);
                    binding.orderProgress.thirdTimeText.setTextColor(ContextCompat.getColor(this, com.qn.app.wallet.R.color.color_cd3c29));
                    binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                }
            } else if (i == 3) {
                // The fourth step's views are switched to visible here, which happens only when
                // the server sends a fourth entry.
                binding.orderProgress.fourthTitleText.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthDivider.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, info.is_over == 0
                        ? com.qn.app.wallet.R.color.line_divider
                        : com.qn.app.wallet.R.color.color_2590ff)));
                binding.orderProgress.fourthProgress.setBackgroundResource(info.is_over == 0
                        ? com.qn.app.wallet.R.drawable.bg_reading_progress_off
                        : com.qn.app.wallet.R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthProgress.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTimeText.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTitleText.setText(info.status_disc);
                binding.orderProgress.fourthProgress.setBackgroundResource(info.is_over == 0
                        ? com.qn.app.wallet.R.drawable.bg_reading_progress_off
                        : com.qn.app.wallet.R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthTimeText.setText(info.status_time.replace(" ", "\n"));
                if (info.is_over == 1) {
                    binding.orderProgress.fourthTitleText.setTextColor(ContextCompat.getColor(this, com.qn.app.wallet.R.color.color_2590ff));
                }
                if ("已暂停".equals(info.status_time) && 1 == orderDetail.is_stop) {
                    binding.orderProgress.fourthTimeText.setTextSize(15);
                    binding.orderProgress.fourthTimeText.setTextColor(ContextCompat.getColor(this, com.qn.app.wallet.R.color.color_cd3c29));
                    binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                }
            }
        }
    }

    /**
     * The prompt is hidden first so that it shows only for status "2". The call button is made
     * visible for statuses "1" to "3".
     */
    private void bindOrderStatus() {
        binding.tvPrompt.setVisibility(View.GONE);
        if ("1".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("卖家已确认订单，请尽快转账");
            binding.tvPrompt.setVisibility(View.VISIBLE);
        } else if ("3".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
        } else if ("4".equals(orderDetail.order_status)) {

        } else if ("5".equals(orderDetail.order_status)) {
            if (paymentTimeout) {
                showNoMatchDialog();
            }
        }

        binding.tvOrderStatus.setText(orderDetail.order_status_txt);
        // order_status_overtime is in seconds and is turned into milliseconds. For example, a
        // deadline 90 s ahead gives l = 90000 and starts a 90-second countdown. A deadline already
        // passed hides the text and stops any running CountDownTimer.
        if ("1".equals(orderDetail.order_status)) {
            long nowTime = System.currentTimeMillis();
            long realEndTime = orderDetail.order_status_overtime * 1000L;
            long l = realEndTime - nowTime;
            if (l > 0) {
                binding.tvConfirmorderTimedown.setVisibility(View.VISIBLE);
                startCountdown(l);
            } else {
                binding.tvConfirmorderTimedown.setVisibility(View.GONE);
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
            }
        } else {
            // Any CountDownTimer, Timer and task left from an earlier load are cancelled first, so
            // repeated reloads do not stack up running tasks.
            binding.tvConfirmorderTimedown.setVisibility(View.GONE);
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            long nowTime = System.currentTimeMillis();
            if (orderDetail.order_status_overtime * 1000L - nowTime > 0) {
                binding.tvCountDown.setVisibility(View.VISIBLE);
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message obtain = Message.obtain();
                        long nowTime = System.currentTimeMillis();
                        long realEndTime = orderDetail.order_status_overtime * 1000L;
                        long l = realEndTime - nowTime;
                        // A negative remainder means the deadline has passed. The handler then
                        // hides the text and schedules the delayed reload.
                        if (l < 0) {
                            obtain.what = 2;
                            timerHandler.sendMessage(obtain);
                            cancel(); // expiry is reported once; the reload it triggers restarts the countdown
                            return;
                        }
                        // Formats the remaining milliseconds as minutes and seconds followed by
                        // "s"; for example, 125000 ms displays as 02:05s.
                        SimpleDateFormat format4 = new SimpleDateFormat("mm:ss", Locale.CHINA);
                        obtain.what = 1;
                        obtain.obj = format4.format(new Date(l)) + "s";
                        timerHandler.sendMessage(obtain);
                    }
                };
                // The first run happens after 1 ms so the text appears at once, and later runs
                // follow every second on the Timer's own thread.
                timer.schedule(timerTask, 1, 1000);
            } else {
                binding.tvCountDown.setVisibility(View.GONE);
            }
        }

        // The listeners are set again on every bind, and each call replaces the one from the
        // previous load.
        binding.tvReport.setOnClickListener(this::onComplaintClick);
        binding.tvManualIntervention.setOnClickListener(this::onKefuClick);
        binding.tvCall.setOnClickListener(this::onCallButtonClick);

        // The deadline prompt is overwritten only by non-empty text. An empty value keeps whatever
        // the prompt already shows.
        if (!TextUtils.isEmpty(orderDetail.order_status_disc)) {
            binding.orderProgress.deadlinePromptText.setText(orderDetail.order_status_disc);
        }
    }

    /**
     * buy_prt_id picks the payment method's icon and label. "5" and any value not listed leave
     * both unchanged. The copy listeners capture orderInfo from this load, so they copy the values
     * shown after the latest reload.
     */
    private void bindOrderInfo() {
        TradingBuyDetailResp.OrderInfo orderInfo = orderDetail.order_info;
        if ("1".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(com.qn.app.wallet.R.drawable.wallet_ic_bank);
            binding.orderInfo.tvPaymentMethod.setText(com.qn.app.wallet.R.string.bank_card);
        } else if ("2".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(com.qn.app.wallet.R.drawable.wallet_ic_alipay);
            binding.orderInfo.tvPaymentMethod.setText(com.qn.app.wallet.R.string.alipay);
        } else if ("3".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(com.qn.app.wallet.R.drawable.wallet_ic_wechat);
            binding.orderInfo.tvPaymentMethod.setText(com.qn.app.wallet.R.string.wechat);
        } else if ("4".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(com.qn.app.wallet.R.drawable.wallet_ic_usdt);
            binding.orderInfo.tvPaymentMethod.setText(com.qn.app.wallet.R.string.usdt);
        } else if ("6".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(com.qn.app.wallet.R.drawable.wallet_ic_ecny);
            binding.orderInfo.tvPaymentMethod.setText(com.qn.app.wallet.R.string.ecny);
        } else if ("7".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(com.qn.app.wallet.R.drawable.wallet_ic_unionpay);
            binding.orderInfo.tvPaymentMethod.setText(com.qn.app.wallet.R.string.unionpay);
        } else if ("8".equals(orderDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(com.qn.app.wallet.R.drawable.wallet_ic_qq);
            binding.orderInfo.tvPaymentMethod.setText(com.qn.app.wallet.R.string.qq);
        }
        binding.orderInfo.tvOrderNumber.setText(orderInfo.order_num);
        binding.orderInfo.ivCopyOrderNumber.setOnClickListener(view -> onOrderNumCopy(orderInfo, view));
        binding.orderInfo.tvBuyOrderNumber.setText(orderInfo.buy_order_num);
        binding.orderInfo.ivCopyBuyOrderNumber.setOnClickListener(view -> onBuyOrderNumCopy(orderInfo, view));
        binding.orderInfo.tvTime.setText(orderInfo.create_time);
        binding.orderInfo.tvBuyCount.setText(orderInfo.buy_amount);
        binding.orderInfo.ivCopyBuyCount.setOnClickListener(view -> onAmountCopy(orderInfo, view));
        // The receiving account row is filled only when sale_info is present. It shows name, bank
        // name and card, separated by spaces.
        if (orderDetail.sale_info != null) {
            binding.orderInfo.llReceivingAccount.setVisibility(View.VISIBLE);
            TradingBuyDetailResp.SaleInfo saleInfo = orderDetail.sale_info;
            binding.orderInfo.tvReceivingAccount.setText(String.format("%s %s %s",
                    saleInfo.sale_account_name, saleInfo.sale_account_bank_name, saleInfo.sale_account_card));
        }
        // The exchange rate and payable amount block, with its copy button, is bound only when
        // extend_info is present.
        if (orderInfo.extend_info != null) {
            binding.orderInfo.llUsdtOrderInfo.setVisibility(View.VISIBLE);
            binding.orderInfo.tvUsdtExchangeRate.setText(orderInfo.extend_info.exchange_rate);
            binding.orderInfo.tvNeedPayUsdt.setText(orderInfo.extend_info.pay_amount);
            binding.orderInfo.ivCopyNeedPayUsdt.setOnClickListener(view -> onPayAmountCopy(orderInfo, view));
        }
        binding.orderInfo.arrowDropToggle.setOnCheckedChangeListener(this::onExpandToggle);
    }

    /**
     * The buyer's payment panel is shown only when buy_info exists and buy_pay_id is non-zero. The
     * owner-bank row is hidden in either of these cases.
     */
    private void bindBuyInfo() {
        TradingBuyDetailResp.BuyInfo buyInfo = orderDetail.buy_info;
        if (buyInfo != null && buyInfo.buy_pay_id != 0) {
            binding.orderBuyerPaymentInfo.getRoot().setVisibility(View.VISIBLE);
            binding.orderBuyerPaymentInfo.tvBuyerNameText.setText(buyInfo.buy_nickname);
            binding.orderBuyerPaymentInfo.llOwnerBank.setVisibility(View.GONE);
            binding.orderBuyerPaymentInfo.tvBuyerAccount.setText(String.format("%s %s %s",
                    buyInfo.buy_account_name, buyInfo.buy_account_bank_name, buyInfo.buy_account_card));
        }
    }

    /**
     * The cancel reason box is filled only for status "5" with cancel_info present.
     */
    private void bindCancelInfo() {
        if ("5".equals(orderDetail.order_status)) {
            if (orderDetail.cancel_info != null) {
                binding.orderBuyerCancelReason.containerView.setVisibility(View.VISIBLE);
                binding.orderBuyerCancelReason.cancelText.setText(orderDetail.cancel_info.text);
                binding.orderBuyerCancelReason.cancelReason.setText(orderDetail.cancel_info.reason);
            }
        }
    }

    /**
     * Exactly one picture opens SavePhotoDialog on that image. Any other count, including an empty
     * list, opens the voucher viewer with the whole list.
     */
    private void bindEvidence() {
        TradingBuyDetailResp.EvidenceInfo evidenceInfo = orderDetail.evidence_info;
        if (evidenceInfo != null) {
            binding.orderBuyerPaymentVoucher.getRoot().setVisibility(View.VISIBLE);
            if (evidenceInfo.buy_evidence_pic.size() == 1) {
                String payImage = evidenceInfo.buy_evidence_pic.get(0);
                binding.orderBuyerPaymentVoucher.tvViewVoucher.setOnClickListener(view -> onSingleVoucherClick(payImage, view));
            } else {
                binding.orderBuyerPaymentVoucher.tvViewVoucher.setOnClickListener(view -> onVoucherClick(evidenceInfo, view));
            }
        } else {
            binding.orderBuyerPaymentVoucher.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * button_info.status 0 hides the bottom bar. Status 1 shows the fixed pause and confirm labels
     * with both buttons disabled. Status 3 enables them, with the left button leading to the pause
     * dialog and the right one to the receipt confirmation. Status 2 keeps the server's cancel_txt
     * and verify_txt labels, with the left button opening the cancel-type list and the right one
     * the payment screen. Any other non-zero value shows the server labels and keeps earlier
     * listeners and enabled states.
     */
    private void bindButtons() {
        TradingBuyDetailResp.ButtonInfo buttonInfo = orderDetail.button_info;
        if (buttonInfo.status != 0) {
            binding.rlBottomSelect.setVisibility(View.VISIBLE);
            binding.btnLeft.setText(buttonInfo.cancel_txt);
            binding.btnRight.setText(buttonInfo.verify_txt);
            if (1 == buttonInfo.status) {
                binding.btnLeft.setText("暂停订单");
                binding.btnRight.setText("确认到账");
                binding.btnLeft.setEnabled(false);
                binding.btnLeft.setTextColor(Color.parseColor("#ffffff"));
                binding.btnRight.setEnabled(false);
            } else if (3 == buttonInfo.status) {
                binding.btnLeft.setText("暂停订单");
                binding.btnRight.setText("确认到账");
                binding.btnLeft.setEnabled(true);
                binding.btnLeft.setTextColor(Color.parseColor("#1a1a1a"));
                binding.btnRight.setEnabled(true);
                binding.btnLeft.setOnClickListener(this::onStopClick);
                binding.btnRight.setOnClickListener(this::onConfirmClick);
            } else if (2 == buttonInfo.status) {
                binding.btnLeft.setEnabled(true);
                binding.btnLeft.setTextColor(Color.parseColor("#1a1a1a"));
                binding.btnRight.setEnabled(true);
                binding.btnLeft.setOnClickListener(this::onCancelClick);
                binding.btnRight.setOnClickListener(this::onVerifyClick);
            }
        } else {
            binding.rlBottomSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Posts order_num and buy_id to the call endpoint. The reply is read with fastjson, and a
     * toast shows a success message for errcode 0 or the server's errmsg otherwise.
     */
    private void callBuyer() {
        startLoadingAnim();
        String requestUrl = ApiConfig.apiAddress + "business/push/call";
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("order_num", orderDetail.order_info.order_num);
        requestMap.put("buy_id",buyId);
        String jsonParam = JSON.toJSONString(requestMap);
        HttpRequestBuilder.postString().content(jsonParam).url(requestUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("errcode") == 0) {
                    Toast.makeText(getBaseContext(), "呼叫成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getBaseContext(), jsonObject.getString("errmsg"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Does nothing until an order with order_info has been loaded.
     */
    public final void onCallButtonClick(View view) {
        if (orderDetail == null || orderDetail.order_info == null) {
            return;
        }
        callBuyer();
    }

    private void onStopClick(View view) {
        showStopDialog();
    }

    /**
     * Only index 1 from the dialog sends the confirm-received request, and any other index just
     * closes it.
     */
    private void onConfirmClick(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "确认已收到款项？");
        confirmDialog.setListener(index -> { if (1 == index) submitSaleHandle(3, "over"); });
        confirmDialog.show();
    }

    /**
     * Cancel types are fetched again on every click. The picked type comes back through the
     * "request_key" fragment result.
     */
    private void onCancelClick(View view) {
        loadCancelTypes();
    }

    /**
     * Opens the payment screen with flag 1. The result comes back through handleActivityResult.
     */
    private void onVerifyClick(View view) {
        resultLauncher.launch(TradingBuyPaymentActivity.createIntentWithFlag(this, buyId, 1));
    }

    /**
     * With a single voucher image, the photo dialog is shown directly instead of the viewer.
     */
    private void onSingleVoucherClick(String payImage, View view) {
        new SavePhotoDialog(this, payImage).show();
    }

    /**
     * Hands the whole list of evidence pictures to the viewer screen.
     */
    public final void onVoucherClick(TradingBuyDetailResp.EvidenceInfo evidenceInfo, View view) {
        startActivity(PaymentVoucherViewActivity.getStartIntent(mContext, evidenceInfo.buy_evidence_pic));
    }
    /**
     * The reasons are fetched only while the cache is empty. After that the sheet opens straight
     * from complaintList.
     */
    private void onComplaintClick(View view) {
        if (complaintList.isEmpty()) {
            loadComplaintList();
        } else {
            showComplaintDialog();
        }
    }
    private void onKefuClick(View view) {
        callKefu();
    }

    /**
     * The data is appended with addAll, and this runs only while complaintList is empty, so no
     * reasons are duplicated. On success the sheet opens right away.
     */
    private void loadComplaintList() {
        startLoadingAnim();
        String requestUrl = ApiConfig.apiAddress + "business/sale-order/get-complain-list";
        HttpRequestBuilder.get().url(requestUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                BaseResponse<List<OrderReportResp>> responseBody
                        = gson.fromJson(response, new TypeToken<BaseResponse<List<OrderReportResp>>>() {
                }.getType());
                if (responseBody.errcode == 0) {
                    complaintList.addAll(responseBody.data);
                    showComplaintDialog();
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, responseBody.errcode, responseBody.errmsg);
                }
            }
        });
    }

    /**
     * Posts buy_id, the reason's cid and the user's extra text as complain_extend. errcode 0
     * closes the sheet. The server's errmsg is shown as a toast in both cases.
     */
    private void submitComplaint(OrderReportResp orderReport, String reason) {
        startLoadingAnim();
        String requestUrl = ApiConfig.apiAddress + "business/sale-order/complain";
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("buy_id", buyId);
        requestMap.put("cid", orderReport.cid);
        requestMap.put("complain_extend", reason);
        String jsonParam = JSON.toJSONString(requestMap);
        HttpRequestBuilder.postString().content(jsonParam).url(requestUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("errcode") == 0) {
                    complainDialog.dismiss();
                }
                Toast.makeText(getBaseContext(), jsonObject.getString("errmsg"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On errcode 0 the types are handed to CancelTypeDialogFragment. Its selection returns under
     * "request_key" and goes on to submitBuyHandle.
     */
    private void loadCancelTypes() {
        startLoadingAnim();
        String requestUrl = ApiConfig.apiAddress + "business/data/cancel-type";
        HttpRequestBuilder.get().tag(this).url(requestUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                BaseResponse<List<CancelTypeResp>> responseBody
                        = gson.fromJson(response, new TypeToken<BaseResponse<List<CancelTypeResp>>>() {
                }.getType());

                if (responseBody.errcode == 0) {
                    CancelTypeDialogFragment fragment
                            = CancelTypeDialogFragment.newInstance((ArrayList) responseBody.data);
                    fragment.show(getSupportFragmentManager(), fragment.getTag());
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, responseBody.errcode, responseBody.errmsg);
                }
            }
        });
    }

    /**
     * Any result other than RESULT_CANCELED, such as RESULT_OK from the payment screen, is passed
     * on as RESULT_OK, and the order is reloaded.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_OK);
            loadOrderDetail();
        }
    }

    /**
     * Only the "request_payment_account" key reaches this listener. For a pay_rec_id of "1",
     * bk_name and card are shown. For any other value, card_name and card are shown.
     */
    private void onPaymentAccountResult(String requestKey,  Bundle bundle) {
        if ("request_payment_account".equals(requestKey)) {
            selectedPaymentAccount = bundle.getParcelable("select_payment_account");
            if ("1".equals(selectedPaymentAccount.pay_rec_id)) {
                binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s",
                        selectedPaymentAccount.bk_name, selectedPaymentAccount.card));
            } else {
                binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s",
                        selectedPaymentAccount.card_name, selectedPaymentAccount.card));
            }
        }
    }
    /**
     * The chosen type's id becomes cancel_type in a cancel request sent with status 2.
     */
    private void onCancelTypeResult(String requestKey,  Bundle bundle) {
        if ("request_key".equals(requestKey)) {
            CancelTypeResp cancelTypeResp = bundle.getParcelable("select_cancel_type");
            submitBuyHandle(2, "cancel", cancelTypeResp.id);
        }
    }

    /**
     * Checked shows the details section with the up arrow. Unchecked hides it and shows the down
     * arrow.
     */
    public final void onExpandToggle(CompoundButton buttonView, boolean checked) {
        if (checked) {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(com.qn.app.wallet.R.drawable.ic_arrow_drop_up);
            binding.orderInfo.llDrop.setVisibility(View.VISIBLE);
        } else {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(com.qn.app.wallet.R.drawable.ic_arrow_drop_down);
            binding.orderInfo.llDrop.setVisibility(View.GONE);
        }
    }
    /**
     * Each copy handler passes one field of the order captured at bind time to copyData.
     */
    public final void onOrderNumCopy(TradingBuyDetailResp.OrderInfo orderInfo,  View view) {
        copyData(orderInfo.order_num);
    }

    public final void onBuyOrderNumCopy(TradingBuyDetailResp.OrderInfo orderInfo,  View view) {
        copyData(orderInfo.buy_order_num);
    }

    public final void onAmountCopy(TradingBuyDetailResp.OrderInfo orderInfo,  View view) {
        copyData(orderInfo.buy_amount);
    }

    /**
     * This handler is attached only when extend_info is non-null.
     */
    public final void onPayAmountCopy(TradingBuyDetailResp.OrderInfo orderInfo,  View view) {
        copyData(orderInfo.extend_info.pay_amount);
    }
    /**
     * A new sheet is built on every open, and the field is repointed so that submitComplaint
     * dismisses the sheet currently showing.
     */
    private void showComplaintDialog() {
        complainDialog = new ReasonSheetDialog(this, complaintList);
        complainDialog.setCallback((index, orderReport, reason)
                -> onComplainSelected(index, orderReport, reason));
        complainDialog.show();
    }
    /**
     * Only index 1 submits the chosen reason together with the entered text.
     */
    public final void onComplainSelected(int index, OrderReportResp orderReport, String reason) {
        if (1 == index) {
            submitComplaint(orderReport, reason);
        }
    }

    /**
     * The dialog is built once and shown only when it is not already up, since several reloads in
     * a row may each call this.
     */
    public final void showNoMatchDialog() {
        if (noMatchDialog == null) {
            noMatchDialog = new ChoiceDialog(this, "未匹配到充值账号", "", "确定");
            noMatchDialog.setListener(index -> onNoMatchConfirm(index));
        }

        if (!noMatchDialog.isShowing()) {
            noMatchDialog.show();
        }
    }

    /**
     * Index 1 closes the order screen. Any other index leaves it open.
     */
    public final void onNoMatchConfirm(int index) {
        if (index == 1) {
            finish();
        }
    }
    /**
     * Any earlier timer is cancelled first, and the text is set at once so it does not lag a
     * second behind. Each reload in status "1" calls this again with a fresh remaining time, which
     * cancels the running timer and resets the tick counter. For example, with 90 s left, the
     * sixth tick reloads the order, and that reload restarts the countdown from the new remaining
     * time.
     */
    public final void startCountdown(long durationMillis) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        SimpleDateFormat format4 = new SimpleDateFormat("mm:ss", Locale.CHINA);
        binding.tvConfirmorderTimedown.setText(format4.format(new Date(durationMillis)) + "s");

        countdown = 6;
        countdownTimer = new CountDownTimer(durationMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat format4 = new SimpleDateFormat("mm:ss", Locale.CHINA);
                binding.tvConfirmorderTimedown.setText(format4.format(new Date(millisUntilFinished)) + "s");
                // Reload the order every six ticks to pick up status changes
                countdown--;
                if (countdown <= 0) {
                    countdown = 6;
                    paymentTimeout = true;
                    loadOrderDetail();
                }
            }

            // When the countdown ends, the order is reloaded six seconds later so the server has
            // time to move it on.
            public void onFinish() {
                new Handler().postDelayed(this::refreshAfterDelay, 6000);
            }

            // Skips the reload if the activity is finishing. Otherwise it marks a timeout so that
            // a status "5" result shows the no-match dialog.
            private void refreshAfterDelay() {
                if (!isFinishing()) {
                    paymentTimeout = true;
                    loadOrderDetail();
                }
            }
        }.start();
    }

    /**
     * Pausing needs a confirmation first, and only index 1 sends the stop request.
     */
    private void showStopDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "是否暂停订单");
        confirmDialog.setListener(index -> onStopConfirmed(index));
        confirmDialog.show();
    }

    public final void onStopConfirmed(int index) {
        if (1 == index) {
            submitSaleHandle(3, "stop");
        }
    }

    /**
     * Order matters here. The binding is inflated before any setup that touches views. The
     * launcher is registered before the activity starts. Listeners are installed in initView
     * before initData starts the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PersonalRechargeOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::handleActivityResult);
        setupToolbar();
        initView();
        initData();
    }

    /**
     * Stops the Timer thread, its task and the CountDownTimer, so no more ticks or timer-driven
     * reloads start after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
