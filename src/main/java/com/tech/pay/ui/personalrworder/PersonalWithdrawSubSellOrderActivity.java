/*
 * Shows and drives one withdrawal sell order. It fetches the order detail by the id passed in the
 * intent, then renders progress steps, status prompt, order info, buyer account, payment evidence
 * and bottom actions from that single response object. Pausing through submitHandle and confirming
 * arrival through the handle dialog both end by fetching the detail again, so the screen is
 * redrawn from fresh data. In status "1" a CountDownTimer refetches every six ticks; in other
 * statuses a Timer thread posts remaining-time messages to a main-looper handler, and both lead to
 * another fetch once the deadline passes. Timers are cancelled in onDestroy and before being
 * replaced during a re-render.
 */
package com.tech.pay.ui.personalrworder;

import app.ui.binding.PersonalWithdrawOrderBinding;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commissionsuborder.sellorder.bean.SubSellDetailResp;
import com.tech.pay.ui.mine.act.KefuChatActivity;
import com.tech.pay.ui.orderdetail.PaymentVoucherViewActivity;
import com.tech.pay.ui.orderdetail.bean.OrderReportResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountListResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentAccountSheet2;
import app.ui.dialog.ReasonSheetDialog;
import app.ui.dialog.SavePhotoDialog;
import app.refresh.listener.RefreshListener;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import http.HttpRequestBuilder;
import callback.StringCallback;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import statusbar.StatusBarHelper;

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
 * Holds the last fetched detail and the UI state derived from it. The render methods all read
 * detail, so they run only from renderOrder, which is called after a successful fetch has set it.
 */
public class PersonalWithdrawSubSellOrderActivity extends WalletSupportActivity {

    /**
     * View binding inflated in onCreate; every render method and click handler writes to views
     * through it, so nothing may touch it before onCreate has run.
     */
    public PersonalWithdrawOrderBinding binding;

    /**
     * Created anew each time the complaint sheet is shown; submitComplain dismisses the most
     * recent instance when the server accepts the complaint.
     */
    public ReasonSheetDialog complainDialog;

    /**
     * Complaint reasons cached after the first successful load. onComplainListClick fetches only
     * while this is empty, so an empty server list makes every click fetch again; each fetch
     * appends with addAll and nothing clears it.
     */
    public final List<OrderReportResp> complainList = new ArrayList<>();

    /**
     * Latest order detail, replaced only on a fetch that returns errcode 0; it is null until then,
     * which is why onCallBuyerClick checks it before calling.
     */
    public SubSellDetailResp detail;

    /**
     * Request id for the detail, complaint and call requests; submitHandle instead sends
     * detail.buy_id, so that action needs a loaded detail.
     */
    public String buyId;

    /**
     * Background timer and task that tick the remaining time outside status "1". renderStatus
     * cancels and nulls any old pair before building a new one, and onDestroy does the same, so at
     * most one pair is live.
     */
    public Timer pollTimer;
    public TimerTask pollTask;

    // 轮询
    public int trigger = 6;

    /**
     * Bound to the main looper so work from the Timer thread reaches the views on the UI thread:
     * what 1 carries the formatted remaining time for tvCountDown, what 2 means the deadline has
     * passed.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj already carries the trailing "s" added by the poll task, so it is
                    // shown as is.
                    binding.tvCountDown.setText(String.valueOf(msg.obj));
                    break;
                }
                case 2: {
                    // The new Handler is created on the main thread here, so the reload posted
                    // 6000 ms later also runs there instead of immediately on expiry.
                    binding.tvCountDown.setVisibility(View.GONE);

                    // 延迟刷新
                    new Handler()
                            .postDelayed(this::reloadAfterDelay, 6000);
                    break;
                }
            }
        }

        // The posted runnable is not removed in onDestroy, so this check stops a fetch from
        // starting once the activity is finishing.
        public final void reloadAfterDelay() {
            if (isFinishing())
                return;

            reloadPending = true;
            reloadDetail(PersonalWithdrawSubSellOrderActivity.this);
        }
    };
    /**
     * Set to true before each reload started by a timer or a delayed handler; pull-to-refresh and
     * submitHandle reload without setting it.
     */
    public boolean reloadPending;

    // 用于等待返回上一个页面后刷新页面
    public ActivityResultLauncher<Intent> resultLauncher;

    /*======分割线以下为生命周期事件=========*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PersonalWithdrawOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered in onCreate because the activity result API requires registration before the
        // activity reaches STARTED. Any result other than RESULT_CANCELED marks this screen's own
        // result OK and refetches the detail.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != Activity.RESULT_CANCELED) {
                // 通知上一页面进行刷新
                setResult(Activity.RESULT_OK);

                fetchOrderDetail();
            }
        });

        setupToolbar();

        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 销毁轮询类
        if (pollTimer != null) {
            // Cancelling both the Timer and its task stops further ticks from posting messages to
            // uiHandler after the screen is destroyed.
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }

        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }

        // 停止倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /*======分割线以下为初始化范围=========*/

    private void initData() {
        // The intent extra "order_id" is sent to the server as buy_id.
        buyId = getIntent().getStringExtra("order_id");

        fetchOrderDetail();
    }

    /**
     * Both listeners lead into code that depends on detail: an account result fills the
     * seller-payment field, and a pull refresh reruns fetchOrderDetail, whose callbacks stop the
     * spinner.
     */
    private void initView() {
        // 绑定收款账户选择事件
        getSupportFragmentManager()
                .setFragmentResultListener("request_payment_account", this, (requestKey, result) -> onPaymentAccountResult(requestKey, result));

        // 设置下拉刷新事件回调
        binding.refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                reloadDetail(PersonalWithdrawSubSellOrderActivity.this);
            }
        });
    }

    /**
     * Account picked in the payment sheet, set by onPaymentAccountResult; while it is null,
     * submitHandle omits rec_id.
     */
    public PaymentAccountResp selectedAccount;

    /**
     * Static entry point used from the anonymous timer and handler classes to refetch this
     * instance's detail; it only delegates to fetchOrderDetail.
     */
    public static void reloadDetail(PersonalWithdrawSubSellOrderActivity instance) {
        instance.fetchOrderDetail();
    }

    /**
     * Renders sections in a fixed order. Progress, status with its timers, order info and cancel
     * reason always run; status "5" then hides the buyer, voucher, seller-account and bottom
     * sections and returns before filling them. For example, status "2" goes through all eight
     * render calls, while status "5" stops after four.
     */
    private void renderOrder() {
        // 订单状态进行展示
        renderStatusSteps();
        // 订单状态
        renderStatus();
        // 顶部订单信息
        renderPaymentInfo();
        // 取消信息
        renderCancelInfo();

        // 当已撤单时，状态可以展示订单信息及取消原因外无其他展示
        if ("5".equals(detail.order_status)) {
            binding.buyerPaymentInfo.getRoot().setVisibility(View.GONE);
            binding.buyerPaymentVoucher.getRoot().setVisibility(View.GONE);
            binding.addSellerPayment.getRoot().setVisibility(View.GONE);
            binding.bottomSelectLayout.setVisibility(View.GONE);

            return;
        }

        // 下单人信息
        renderBuyInfo();
        // 付款凭证
        renderEvidence();
        // 是否需要顶部添加选择卖家收款账户按钮
        renderSaleButton();
        // 底部按钮
        renderActionButtons();
    }

    /**
     * Reads the Parcelable stored under select_payment_account. pay_rec_id "1" shows bank name and
     * card number; any other value shows holder name and card number, so a pick with pay_rec_id
     * "2" shows card_name followed by card.
     */
    private void onPaymentAccountResult(String requestKey, Bundle result) {
        if (!"request_payment_account".equals(requestKey))
            return;

        // 选择的收款方式
        selectedAccount = result.getParcelable("select_payment_account");

        // 显示：银行名称 卡号
        if ("1".equals(selectedAccount.pay_rec_id)) {
            String text = String.format("%s %s"
                    , selectedAccount.bk_name
                    , selectedAccount.card);
            binding.addSellerPayment.etPaymentInfo.setText(text);
        } else {
            // 显示：户名 卡号
            String text = String.format("%s %s"
                    , selectedAccount.card_name
                    , selectedAccount.card);
            binding.addSellerPayment.etPaymentInfo.setText(text);
        }
    }

    /**
     * Opens the chat screen keyed by the buy order number, so the detail must already be loaded
     * when the support button is tapped.
     */
    private void openKefuChat() {
        String buyOrderNum = detail.order_info.buy_order_num; // 从订单信息里取
        startActivity(KefuChatActivity.createIntentWithOrderNum(this, buyOrderNum));
    }

    /**
     * Posts buy_id as a JSON body and parses the reply into BaseResponse<SubSellDetailResp>. Only
     * errcode 0 replaces detail and re-renders; any other code shows the server message and leaves
     * the previous detail on screen. Both callbacks stop the loading animation and any running
     * pull-to-refresh, so neither indicator stays on.
     */
    private void fetchOrderDetail() {
        startLoadingAnim();

        Map<String, Object> params = new HashMap<>();
        String url = ApiConfig.apiAddress + "business/sale-order/order-details";

        params.put("buy_id", buyId);

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler
                                .getInstance()
                                .showErrorWithLoginCheck(mContext, e.getMessage());

                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();

                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a SubSellDetailResp for the data field instead of a plain map.
                        BaseResponse<SubSellDetailResp> data = gson.fromJson(response, new TypeToken<BaseResponse<SubSellDetailResp>>() {
                        }.getType());

                        if (data.errcode == 0) {
                            detail = data.data;

                            // 订单渲染
                            renderOrder();
                        } else {
                            ErrorHandler
                                    .getInstance()
                                    .showErrorDialog(mContext, data.errcode, data.errmsg);
                        }

                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Picks the payment-method icon and label from buy_prt_id. Values other than "1" to "4", "6",
     * "7" and "8" match no branch and leave those two views as they were. The copy icons pass
     * their field to copyData, and the receiving-account and exchange-rate rows appear only when
     * sale_info or extend_info is present.
     */
    private void renderPaymentInfo() {
        SubSellDetailResp.OrderInfo orderInfo = detail.order_info;

        if ("1".equals(detail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_bank);
            binding.orderInfo.tvPaymentMethod.setText(R.string.bank_card);
        } else if ("2".equals(detail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_alipay);
            binding.orderInfo.tvPaymentMethod.setText(R.string.alipay);
        } else if ("3".equals(detail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_wechat);
            binding.orderInfo.tvPaymentMethod.setText(R.string.wechat);
        } else if ("4".equals(detail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_usdt);
            binding.orderInfo.tvPaymentMethod.setText(R.string.usdt);
        } else if ("6".equals(detail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_ecny);
            binding.orderInfo.tvPaymentMethod.setText(R.string.ecny);
        } else if ("7".equals(detail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_unionpay);
            binding.orderInfo.tvPaymentMethod.setText(R.string.unionpay);
        } else if ("8".equals(detail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_qq);
            binding.orderInfo.tvPaymentMethod.setText(R.string.qq);
        }

        binding.orderInfo.tvOrderNumber.setText(orderInfo.order_num);
        binding.orderInfo.ivCopyOrderNumber.setOnClickListener(view -> onCopyOrderNum(orderInfo, view));

        binding.orderInfo.tvBuyOrderNumber.setText(orderInfo.buy_order_num);
        binding.orderInfo.ivCopyBuyOrderNumber.setOnClickListener(view -> onCopyBuyOrderNum(orderInfo, view));

        binding.orderInfo.tvTime.setText(orderInfo.create_time);

        binding.orderInfo.tvBuyCount.setText(orderInfo.buy_amount);
        binding.orderInfo.ivCopyBuyCount.setOnClickListener(view -> onCopyBuyAmount(orderInfo, view));

        SubSellDetailResp.SaleInfo saleInfo = detail.sale_info;
        if (saleInfo != null) {
            binding.orderInfo.llReceivingAccount.setVisibility(View.VISIBLE);

            // Account name, bank name and card number are joined with single spaces into one line.
            String text = String.format("%s %s %s",
                    saleInfo.sale_account_name,
                    saleInfo.sale_account_bank_name,
                    saleInfo.sale_account_card);
            binding.orderInfo.tvReceivingAccount.setText(text);
        }

        if (orderInfo.extend_info != null) {
            binding.orderInfo.llUsdtOrderInfo.setVisibility(View.VISIBLE);

            binding.orderInfo.tvUsdtExchangeRate.setText(orderInfo.extend_info.exchange_rate);

            binding.orderInfo.tvNeedPayUsdt.setText(orderInfo.extend_info.pay_amount);
            binding.orderInfo.ivCopyNeedPayUsdt.setOnClickListener(view -> onCopyPayAmount(orderInfo, view));
        }

        // 订单信息顶部切换
        binding.orderInfo.arrowDropToggle.setOnCheckedChangeListener((compoundButton, isChecked) -> onDetailToggled(compoundButton, isChecked));
    }

    private void onCopyOrderNum(SubSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.order_num);
    }

    private void onCopyBuyOrderNum(SubSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.buy_order_num);
    }

    private void onCopyBuyAmount(SubSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.buy_amount);
    }

    private void onCopyPayAmount(SubSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.extend_info.pay_amount);
    }

    /**
     * Checked expands llDrop and shows the up arrow; unchecked collapses it and shows the down
     * arrow.
     */
    private void onDetailToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_up);
            binding.orderInfo.llDrop.setVisibility(View.VISIBLE);
        } else {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_down);
            binding.orderInfo.llDrop.setVisibility(View.GONE);
        }
    }

    /**
     * Fills up to four fixed step slots from status_info by index, and ignores entries past index
     * 3. For each step, is_over 0 selects the off drawable and the divider colour, while 1 selects
     * the on drawable, the highlight colour and a highlighted title.
     */
    private void renderStatusSteps() {
        // 订单状态为 4、5 时不显示进度条
        if ("4".equals(detail.order_status)
                || "5".equals(detail.order_status)) {
            binding.orderProgress.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.orderProgress.getRoot().setVisibility(View.VISIBLE);

        int size = detail.status_info.size();
        for (int i = 0; i < size; ++i) {
            SubSellDetailResp.StatusInfo stamp = detail.status_info.get(i);

            if (i == 0) {
                binding.orderProgress.firstTitleText.setText(stamp.status_disc);
                binding.orderProgress.firstProgress.setBackgroundResource(stamp.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.firstTimeText.setText(stamp.status_time.replace(" ", "\n"));// 日期与时间分两行显示

                if (stamp.is_over == 1) {
                    binding.orderProgress.firstTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
            } else if (i == 1) {
                binding.orderProgress.secondTitleText.setText(stamp.status_disc);
                binding.orderProgress.secondDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, stamp.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.secondProgress.setBackgroundResource(stamp.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.secondTimeText.setText(stamp.status_time.replace(" ", "\n"));

                if (stamp.is_over == 1) {
                    binding.orderProgress.secondTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
            } else if (i == 2) {
                binding.orderProgress.thirdTitleText.setText(stamp.status_disc);
                binding.orderProgress.thirdDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, stamp.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.thirdProgress.setBackgroundResource(stamp.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.thirdTimeText.setText(stamp.status_time.replace(" ", "\n"));

                if (stamp.is_over == 1) {
                    binding.orderProgress.thirdTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }

                // The paused marker is matched against status_time, not status_disc. Only together
                // with is_stop 1 does it enlarge the time text to 15 and turn both it and the
                // deadline prompt red.
                if ("已暂停".equals(stamp.status_time)) {
                    if (1 == detail.is_stop) {
                        binding.orderProgress.thirdTimeText.setTextSize(15);
                        binding.orderProgress.thirdTimeText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));

                        binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                    }
                }
            } else if (i == 3) {
                // Fourth-step views are made visible only when a fourth entry exists; with three
                // entries they keep their visibility from the layout or an earlier render.
                binding.orderProgress.fourthTitleText.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthDivider.setVisibility(View.VISIBLE);

                binding.orderProgress.fourthDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, stamp.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.fourthProgress.setBackgroundResource(stamp.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthProgress.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTimeText.setVisibility(View.VISIBLE);

                binding.orderProgress.fourthTitleText.setText(stamp.status_disc);
                binding.orderProgress.fourthProgress.setBackgroundResource(stamp.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthTimeText.setText(stamp.status_time.replace(" ", "\n"));

                if (stamp.is_over == 1) {
                    binding.orderProgress.fourthTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }

                if ("已暂停".equals(stamp.status_time)) {
                    if (1 == detail.is_stop) {
                        binding.orderProgress.fourthTimeText.setTextSize(15);
                        binding.orderProgress.fourthTimeText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));

                        binding.orderProgress.deadlinePromptText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
                    }
                }
            }
        }
    }

    /**
     * Countdown used only for status "1", created by startCountdown; renderStatus and onDestroy
     * cancel it and set it to null.
     */
    public CountDownTimer countDownTimer;

    /**
     * Cancels any earlier countdown first, because renderStatus calls this on every refetch and
     * two timers would both write the label. It ticks every 1000 ms and formats only minutes and
     * seconds, so 90000 ms shows "01:30s" and hours never appear.
     */
    private void startCountdown(long countdownMillis) {
        // 停止之前的计时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        DateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        String formattedCountdown = dateFormat.format(new Date(countdownMillis));

        // 设置初始文本
        binding.tvConfirmorderTimedown.setText(formattedCountdown + "s");

        // Resets the tick counter so a fresh countdown waits six ticks before its first forced
        // refetch.
        trigger = 6;

        countDownTimer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                DateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
                String countdown = dateFormat.format(new Date(millisUntilFinished));
                binding.tvConfirmorderTimedown.setText(countdown + "s");

                // Every sixth tick forces a detail refetch, so while the countdown runs the order
                // reloads about every 6 seconds. That refetch reaches startCountdown again, which
                // cancels this timer and starts a new one.
                trigger--;
                if (trigger <= 0) {
                    trigger = 6;

                    // 强制刷新订单信息
                    reloadPending = true;
                    reloadDetail(PersonalWithdrawSubSellOrderActivity.this);
                }
            }

            // When the countdown ends, one more reload is posted 6000 ms later; reloadAfterDelay
            // skips it if the activity is finishing.
            @Override
            public void onFinish() {
                // 延迟刷新
                new Handler()
                        .postDelayed(this::reloadAfterDelay, 6000);
            }

            public final void reloadAfterDelay() {
                if (isFinishing())
                    return;

                // 强制刷新订单信息
                reloadPending = true;
                reloadDetail(PersonalWithdrawSubSellOrderActivity.this);
            }
        }.start();
    }

    /**
     * Builds a new sheet each time over the shared complainList; the sheet's callback goes to
     * onComplainChosen.
     */
    private void showComplainDialog() {
        complainDialog = new ReasonSheetDialog(this, complainList);
        complainDialog.setCallback(this::onComplainChosen);
        complainDialog.show();
    }

    /**
     * Loads complaint reasons with a GET, appends them to complainList and only then opens the
     * sheet, so a first click shows the sheet once the response has arrived.
     */
    private void fetchComplainList() {
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "business/sale-order/get-complain-list";

        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler
                                .getInstance()
                                .showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();

                        Gson gson = new Gson();
                        BaseResponse<List<OrderReportResp>> data = gson.fromJson(response, new TypeToken<BaseResponse<List<OrderReportResp>>>() {
                        }.getType());

                        if (data.errcode == 0) {
                            complainList.addAll(data.data);

                            showComplainDialog();
                        } else {
                            ErrorHandler
                                    .getInstance()
                                    .showErrorDialog(mContext, data.errcode, data.errmsg);
                        }
                    }
                });
    }

    /**
     * Sends buy_id, the chosen reason's cid and the free text. The reply is read with fastjson;
     * errcode 0 closes the sheet, and errmsg is toasted in either case.
     */
    private void submitComplain(OrderReportResp data, String reason) {
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "business/sale-order/complain";

        Map<String, Object> params = new HashMap<>();
        params.put("buy_id", buyId);

        // 选中的投诉原因
        params.put("cid", data.cid);
        // 补充内容：reason 原因反馈
        params.put("complain_extend", reason);

        // 提交投诉
        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(params))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler
                                .getInstance()
                                .showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();

                        JSONObject result = JSON.parseObject(response);

                        if (result.getIntValue("errcode") == 0) {
                            complainDialog.dismiss();
                        }

                        Toast.makeText(getBaseContext(), result.getString("errmsg"), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Posts an order action with the status and handle given by the caller; the one call in this
     * class passes 3 and "stop". On errcode 0 the previous screen is told to refresh and the
     * detail is refetched; the error-dialog helper is then called with the reply's code whatever
     * it is.
     */
    private void submitHandle(int status, String handle) {
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "business/sale-order/my-sale-handle";

        Map<String, Object> params = new HashMap<>();
        params.put("buy_id", detail.buy_id);
        params.put("status", status);
        params.put("handle", handle);

        // 选择的收款方式id
        if (selectedAccount != null) {
            params.put("rec_id", selectedAccount.id);
        }

        // 提交订单处理
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler
                                .getInstance()
                                .showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();

                        Gson gson = new Gson();
                        BaseResponse data = gson.fromJson(response, new TypeToken<BaseResponse>() {
                        }.getType());

                        if (data.errcode == 0) {
                            // 通知上一页面进行刷新
                            setResult(Activity.RESULT_OK);

                            reloadDetail(PersonalWithdrawSubSellOrderActivity.this);
                        }

                        ErrorHandler
                                .getInstance()
                                .showErrorDialog(mContext, data.errcode, data.errmsg);
                    }
                });
    }

    /**
     * Account list cached by fetchPaymentAccounts; once set, onSelectAccountClick reopens the
     * sheet without another request.
     */
    public PaymentAccountListResp paymentAccounts;

    /**
     * Requests accounts for detail.sale_id and detail.buy_prt_id, caches them and opens the
     * selection sheet. The choice comes back through the request_payment_account fragment result
     * registered in initView.
     */
    private void fetchPaymentAccounts() {
        startLoadingAnim();

        Map<String, Object> params = new HashMap<>();
        String url = ApiConfig.apiAddress + "member/payment-received/buy-payment";

        params.put("order_id", detail.sale_id);
        params.put("received_id", detail.buy_prt_id);

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler
                                .getInstance()
                                .showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();

                        Gson gson = new Gson();
                        BaseResponse<PaymentAccountListResp> data = gson.fromJson(response, new TypeToken<BaseResponse<PaymentAccountListResp>>() {
                        }.getType());

                        if (data.errcode == 0) {
                            paymentAccounts = data.data;

                            // 展示选择收款账户弹窗
                            PaymentAccountSheet2
                                    .newInstance(paymentAccounts)
                                    .show(getSupportFragmentManager(), "SelectPaymentDialog");
                        } else {
                            ErrorHandler
                                    .getInstance()
                                    .showErrorDialog(mContext, data.errcode, data.errmsg);
                        }
                    }
                });
    }

    /**
     * Asks for confirmation; the dialog's listener goes to onStopChosen, which sends the pause
     * only when it receives 1.
     */
    private void confirmPause() {
        ConfirmDialog dialog = new ConfirmDialog(PersonalWithdrawSubSellOrderActivity.this, "是否暂停订单");
        dialog.setListener(this::onStopChosen);
        dialog.show();
    }

    /**
     * When buy_info is present, shows the buyer nickname and the account name, bank and card
     * joined by spaces, and hides the owner-bank row.
     */
    private void renderBuyInfo() {
        SubSellDetailResp.BuyInfo buyer = detail.buy_info;
        if (buyer != null) {
            binding.buyerPaymentInfo.getRoot().setVisibility(View.VISIBLE);

            binding.buyerPaymentInfo.tvBuyerNameText.setText(buyer.buy_nickname);
            binding.buyerPaymentInfo.llOwnerBank.setVisibility(View.GONE);

            String text = String.format("%s %s %s",
                    buyer.buy_account_name,
                    buyer.buy_account_bank_name,
                    buyer.buy_account_card);
            binding.buyerPaymentInfo.tvBuyerAccount.setText(text);
        }
    }

    /**
     * Exactly one picture opens in SavePhotoDialog; any other count, including zero, opens the
     * voucher viewer with the whole list. A null evidence_info hides the section.
     */
    private void renderEvidence() {
        SubSellDetailResp.EvidenceInfo evidence = detail.evidence_info;
        if (evidence != null) {
            binding.buyerPaymentVoucher.getRoot().setVisibility(View.VISIBLE);

            if (evidence.buy_evidence_pic.size() == 1) {
                String url = evidence.buy_evidence_pic.get(0);
                binding.buyerPaymentVoucher.tvViewVoucher.setOnClickListener(view -> onEvidenceClick(url, view));
            } else {
                binding.buyerPaymentVoucher.tvViewVoucher.setOnClickListener(view -> onEvidenceListClick(evidence, view));
            }
        } else {
            binding.buyerPaymentVoucher.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Posts the order number and buyId to the call endpoint. On errcode 0 it toasts a fixed
     * success text, otherwise the server's errmsg.
     */
    private void callBuyer() {
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "business/push/call";

        Map<String, Object> params = new HashMap<>();
        params.put("order_num", detail.order_info.order_num);
        params.put("buy_id", buyId);

        // 发起呼叫
        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(params))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler
                                .getInstance()
                                .showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();

                        JSONObject result = JSON.parseObject(response);

                        if (result.getIntValue("errcode") == 0) {
                            Toast.makeText(getBaseContext(), "呼叫成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getBaseContext(), result.getString("errmsg"), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Shows the cancel text and reason only when the status is "5" and cancel_info is present.
     */
    private void renderCancelInfo() {
        // 当订单状态为已撤单时
        if ("5".equals(detail.order_status)
                && detail.cancel_info != null) {
            binding.buyerCancelReason.containerView.setVisibility(View.VISIBLE);
            binding.buyerCancelReason.cancelText.setText(detail.cancel_info.text);
            binding.buyerCancelReason.cancelReason.setText(detail.cancel_info.reason);
        }
    }

    /**
     * Sets the status text and prompt, then chooses the timer: status "1" runs startCountdown to
     * the deadline, and every other status uses the background poll timer for the same deadline.
     * It also wires the report, manual-intervention and call buttons and styles the deadline
     * prompt.
     */
    private void renderStatus() {
        binding.tvPrompt.setVisibility(View.GONE);

        binding.tvOrderStatus.setText(detail.order_status_txt);

        if ("1".equals(detail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("请待卖家确认订单后再转账\n如果未收到转账，请先操作“暂停订单”");
        } else if ("2".equals(detail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("请在到账后，尽快确认到账\n如果未收到转账，请先操作”暂停订单“");
        } else if ("3".equals(detail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("请待卖家确认订单后再转账\n如果未收到转账，请先操作“暂停订单”");
        } else if ("4".equals(detail.order_status)) {

        } else if ("5".equals(detail.order_status)) {

        }

        // order_status_overtime is in seconds and is compared with currentTimeMillis, so it is
        // scaled to epoch milliseconds. For example, a deadline 300 s ahead gives a countdown of
        // 300000, shown as "05:00s".
        long endTime = detail.order_status_overtime * 1000L;

        // 订单状态为 1 时显示倒计时
        if ("1".equals(detail.order_status)) {
            long why = System.currentTimeMillis();
            long countdown = endTime - why;
            if (countdown > 0) {
                binding.rechargeTimedownLayout.setVisibility(View.VISIBLE);

                startCountdown(countdown);
            } else {
                binding.rechargeTimedownLayout.setVisibility(View.GONE);

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        } else {
            // 销毁轮询类
            binding.rechargeTimedownLayout.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer.purge();
                pollTimer = null;
            }
            if (pollTask != null) {
                pollTask.cancel();
                pollTask = null;
            }

            // 其他状态为订单刷新
            long curTime = System.currentTimeMillis();
            if (endTime - curTime > 0) {
                binding.tvCountDown.setVisibility(View.VISIBLE);

                // The Timer runs its task on its own thread, so the task only computes text and
                // posts a Message that uiHandler applies on the main thread. The first run is
                // after 1 ms, then every 1000 ms.
                pollTimer = new Timer();
                pollTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = Message.obtain();

                        long why = System.currentTimeMillis();
                        // The deadline is read from the current detail on every run, so a refetch
                        // that replaces detail also moves the deadline this task counts toward.
                        long countdown = detail.order_status_overtime * 1000L - why;
                        if (countdown < 0) {
                            message.what = 2;
                            uiHandler.sendMessage(message);
                            cancel(); // expiry is reported once; the reload it triggers restarts the countdown
                        } else {
                            DateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
                            String countdownStr = dateFormat.format(new Date(countdown));
                            message.what = 1;
                            message.obj = countdownStr + "s";

                            uiHandler.sendMessage(message);
                        }
                    }
                };

                pollTimer.schedule(pollTask, 1, 1000);
            } else {
                binding.tvCountDown.setVisibility(View.GONE);
            }
        }

        // 投诉
        binding.tvReport.setOnClickListener(this::onComplainListClick);
        // 人工干预
        binding.tvManualIntervention.setOnClickListener(this::onServiceClick);
        // 呼叫购买方
        binding.tvCall.setOnClickListener(this::onCallBuyerClick);

        // TextUtils.isEmpty also covers null, so a missing or empty order_status_disc keeps the
        // previous prompt text.
        if (!TextUtils.isEmpty(detail.order_status_disc)) {
            binding.orderProgress.deadlinePromptText.setText(detail.order_status_disc);
        }

        // Only status "3" recolours the prompt red with a tinted background; other statuses keep
        // the colours set earlier.
        if ("3".equals(detail.order_status)) {
            binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
            binding.orderProgress.deadlinePromptText.setBackgroundColor(Color.parseColor("#0fcd3c29"));
        }
    }

    /**
     * Uses the binding's toolbar as the action bar with an up arrow, hides the built-in title and
     * writes the title into the toolbar's own text view.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.initStatusBar(this);

        binding.toolbar.toolbarTitle.setText("提现订单");
        addStatusBarView(binding.toolbar.toolbar);
    }

    /**
     * The first tap fetches accounts and opens the sheet from the response; later taps reuse the
     * cached list, so it is not reloaded while the screen stays open.
     */
    private void onSelectAccountClick(View view) {
        if (paymentAccounts == null) {
            fetchPaymentAccounts();
        } else {
            // 展示选择收款账户弹窗
            PaymentAccountSheet2
                    .newInstance(paymentAccounts)
                    .show(getSupportFragmentManager(), "SelectPaymentDialog");
        }
    }

    private void onPauseClick(View view) {
        confirmPause();
    }

    /**
     * Passes the current detail to SubOrderHandleDialog. When its listener reports 1, the dialog
     * is closed and the detail refetched; any other value leaves both as they are.
     */
    private void onConfirmArrivalClick(View view) {
        SubOrderHandleDialog dialog = new SubOrderHandleDialog(PersonalWithdrawSubSellOrderActivity.this, detail);
        dialog.setListener(result -> {
            if (1 == result) {
                dialog.dismiss();

                fetchOrderDetail();
            }
        });
        dialog.show();
    }

    /**
     * Same behaviour as onPauseClick; renderActionButtons binds it for status "3" when is_stop is
     * not 1.
     */
    private void onPauseClickAlt(View view) {
        confirmPause();
    }

    private void onConfirmArrivalClickAlt(View view) {
        SubOrderHandleDialog dialog = new SubOrderHandleDialog(PersonalWithdrawSubSellOrderActivity.this, detail);
        dialog.setListener(result -> {
            if (1 == result) {
                dialog.dismiss();

                fetchOrderDetail();
            }
        });
        dialog.show();
    }

    /**
     * Calls only after a detail with order_info has loaded, since callBuyer reads its order
     * number.
     */
    private void onCallBuyerClick(View view) {
        if (detail != null && detail.order_info != null) {
            callBuyer();
        }
    }

    private void onEvidenceClick(String url, View view) {
        new SavePhotoDialog(this, url).show();
    }

    private void onEvidenceListClick(SubSellDetailResp.EvidenceInfo evidence, View view) {
        startActivity(PaymentVoucherViewActivity.getStartIntent(mContext, evidence.buy_evidence_pic));
    }

    /**
     * Reuses cached reasons when there are any; otherwise fetchComplainList opens the sheet itself
     * after loading them.
     */
    private void onComplainListClick(View view) {
        if (complainList.isEmpty()) {
            fetchComplainList();
        } else {
            showComplainDialog();
        }
    }

    private void onServiceClick(View view) {
        openKefuChat();
    }

    /**
     * Only taskId 1 submits; data is the chosen reason and text is the free-form addition.
     */
    private void onComplainChosen(int taskId, OrderReportResp data, String text) {
        if (1 == taskId) {
            // 提交投诉
            submitComplain(data, text);
        }
    }

    /**
     * taskId 1 from the confirm dialog sends status 3 with handle "stop"; any other id does
     * nothing.
     */
    private void onStopChosen(int taskId) {
        if (1 == taskId) {
            // 确认暂停
            submitHandle(3, "stop");
        }
    }

    /**
     * Starts from the server's cancel_txt and verify_txt, then overrides by case. is_stop 1 takes
     * precedence over status and enables both buttons; status "3" does the same with the Alt
     * handlers; status "2" shows both buttons disabled; any other status hides the bar. For
     * example, status "1" with is_stop 0 hides the bar, while status "1" with is_stop 1 shows
     * enabled pause and confirm buttons.
     */
    private void renderActionButtons() {
        SubSellDetailResp.ButtonInfo button = detail.button_info;

        binding.bottomSelectLayout.setVisibility(View.VISIBLE);

        binding.btnLeft.setText(button.cancel_txt);
        binding.btnRight.setText(button.verify_txt);

        if (1 == detail.is_stop) {
            binding.btnLeft.setText("暂停订单");
            binding.btnRight.setText("确认到账");

            binding.btnLeft.setEnabled(true);
            binding.btnLeft.setTextColor(Color.parseColor("#1a1a1a"));

            binding.btnRight.setEnabled(true);
            binding.btnLeft.setOnClickListener(this::onPauseClick);
            binding.btnRight.setOnClickListener(this::onConfirmArrivalClick);
        } else if ("3".equals(detail.order_status)) {
            binding.btnLeft.setText("暂停订单");
            binding.btnRight.setText("确认到账");

            binding.btnLeft.setEnabled(true);
            binding.btnLeft.setTextColor(Color.parseColor("#1a1a1a"));

            binding.btnRight.setEnabled(true);
            binding.btnLeft.setOnClickListener(this::onPauseClickAlt);
            binding.btnRight.setOnClickListener(this::onConfirmArrivalClickAlt);
        } else {
            if ("2".equals(detail.order_status)) {
                binding.btnLeft.setText("暂停订单");
                binding.btnRight.setText("确认到账");

                binding.btnLeft.setEnabled(false);
                binding.btnLeft.setTextColor(Color.parseColor("#ffffff"));

                binding.btnRight.setEnabled(false);
            } else {
                binding.bottomSelectLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示选择卖家收款账户的入口
     */
    private void renderSaleButton() {
        SubSellDetailResp.SaleInfo seller = detail.sale_info;

        // 已撤单或已有卖家收款信息时都不展示
        if ("5".equals(detail.order_status)
                || seller != null) {
            binding.addSellerPayment.getRoot().setVisibility(View.GONE);
        } else {
            binding.addSellerPayment.getRoot().setVisibility(View.VISIBLE);

            // Tapping the entry opens account selection; the chosen account is later sent as
            // rec_id by submitHandle.
            binding.addSellerPayment.llAddPaymentAccount.setOnClickListener(this::onSelectAccountClick);
        }
    }
}
