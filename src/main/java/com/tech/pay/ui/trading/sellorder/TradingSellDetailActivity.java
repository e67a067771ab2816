/*
 * Shows one sell order fetched from the server and lets the seller act on it. loadOrderDetail
 * posts the order id, stores the parsed TradingSellDetailResp in orderDetail and calls refreshAll,
 * which fills the timeline, status, order, cancel, buyer, voucher, payment and button sections
 * from that single object. Pull-to-refresh and accepted activity results repeat this load. A Timer
 * thread reads the status deadline from orderDetail every second and posts messages to
 * statusHandler on the main thread, which updates the countdown label. Button actions pass through
 * a confirm dialog into submitHandle, which on success closes the screen and restarts it with the
 * same intent, while data behind dialogs (payment accounts, complaint reasons, the confirm notice)
 * is fetched on first use and cached in fields.
 */
package com.tech.pay.ui.trading.sellorder;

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

import callback.StringCallback;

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

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.binding.ActivityTradingBuyDetailBinding;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentAccountSheet2;
import app.ui.dialog.ReasonSheetDialog;
import app.ui.dialog.SavePhotoDialog;

import http.HttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import androidx.activity.result.ActivityResultLauncher;

import app.refresh.listener.RefreshListener;

import okhttp3.Call;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import statusbar.StatusBarHelper;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

/**
 * orderDetail is null until the first successful detail response. Most click listeners that read
 * it are attached only by the bind methods, which run after that response.
 */
public class TradingSellDetailActivity extends WalletSupportActivity {

    public ActivityTradingBuyDetailBinding binding;
    /**
     * Read from the "order_id" extra in initData and sent as sale_id by both the detail request
     * and the complaint request.
     */
    public String orderId;
    /**
     * Replaced on each successful load. The countdown task reads this field on every tick instead
     * of keeping a copy, so it always uses the deadline of the latest response.
     */
    public TradingSellDetailResp orderDetail;
    public ReasonSheetDialog reportDialog;
    /**
     * Set by the fragment result registered in initView. onVerifyClick refuses to continue while
     * it is null, and submitHandle sends its id as rec_id whenever it is set, for cancel and stop
     * as well as verify.
     */
    public PaymentAccountResp selectedPaymentAccount;
    /**
     * Cached after the first successful fetch and never cleared here, so later taps on the
     * add-payment row reopen the sheet without another request.
     */
    public PaymentAccountListResp paymentAccountList;

    /**
     * Filled by loadConfirmNotice. While it is null or empty, each verify tap fetches it again;
     * once it holds text, the dialog opens directly.
     */
    public String saleConfirmNotice;

    /**
     * At most one timer is kept. bindOrderStatus cancels and replaces it on every load, and
     * onDestroy cancels it.
     */
    private Timer countDownTimer;

    /**
     * Filled only while empty, by loadComplainList. If the server returns an empty list, it stays
     * empty and the next report tap requests the list again.
     */
    public final List<OrderReportResp> complainList = new ArrayList<>();
    public ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Bound to the main looper so that messages sent from the Timer thread change views on the UI
     * thread. A what of 1 carries the formatted remaining time in obj and shows the label; a what
     * of 2 hides it. Any other value is ignored.
     */
    public final Handler statusHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 刷新倒计时
                    binding.tvCountDown.setVisibility(View.VISIBLE);
                    binding.tvCountDown.setText(String.valueOf(msg.obj));
                    break;
                case 2:
                    // 倒计时结束
                    binding.tvCountDown.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * The extra key must match the one initData reads, or orderId comes back null.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, TradingSellDetailActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTradingBuyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // registerForActivityResult has to be called before the activity is started, so it happens
        // in onCreate. Any result other than RESULT_CANCELED is treated as a change: RESULT_OK is
        // passed on to this screen's caller and the order is reloaded.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != RESULT_CANCELED) {
                this.setResult(RESULT_OK);
                this.loadOrderDetail();
            }
        });

        // initView registers the fragment-result and refresh listeners before initData starts the
        // first load.
        initToolbar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so it posts no new messages. Messages already queued are
        // then dropped, so none can reach binding after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        statusHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.setLightMode(this);

        binding.toolbar.toolbarTitle.setText("抢单卖币");
        addStatusBarView(binding.toolbar.toolbar);
    }

    private void initData() {
        Intent intent = this.getIntent();
        orderId = intent.getStringExtra("order_id");
        loadOrderDetail();
    }

    private void initView() {
        //接收选择的收款账户
        getSupportFragmentManager().setFragmentResultListener("request_payment_account", this,
                (requestKey, bundle) -> {
                    // The listener is registered only for this key, so the check always passes.
                    // With pay_rec_id "1", the label is bk_name followed by card; otherwise it is
                    // card_name followed by card. For example, name "A" and card "1234" show as "A
                    // 1234".
                    if ("request_payment_account".equals(requestKey)) {
                        selectedPaymentAccount = bundle.getParcelable("select_payment_account");
                        if ("1".equals(selectedPaymentAccount.pay_rec_id)) {
                            binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.bk_name, selectedPaymentAccount.card));
                        } else {
                            binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.card_name, selectedPaymentAccount.card));
                        }
                    }
                });

        //绑定下拉刷新
        binding.refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrderDetail();
            }
        });
    }

    /**
     * The loading animation starts here and is stopped in both callbacks. The body is a JSON
     * object with the single key sale_id set to orderId.
     */
    private void loadOrderDetail() {
        startLoadingAnim();

        String urlAddress = ApiConfig.apiAddress + "business/buy-order/order-details";

        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", orderId);

        HttpRequestBuilder.postString()
                .tag(this)
                .url(urlAddress)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        if (TradingSellDetailActivity.this.binding.refreshLayout.isRefreshing()) {
                            TradingSellDetailActivity.this.binding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();

                        Gson json = new Gson();
                        BaseResponse<TradingSellDetailResp> resp = json.fromJson(response, new TypeToken<BaseResponse<TradingSellDetailResp>>() {
                        }.getType());
                        // Only errcode 0 replaces orderDetail and rebinds the views. On any other
                        // code, the previous orderDetail and the views drawn from it stay as they
                        // were.
                        if (resp.errcode == 0) {
                            orderDetail = resp.data;
                            refreshAll();
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }

                        //刷新完成
                        if (TradingSellDetailActivity.this.binding.refreshLayout.isRefreshing()) {
                            TradingSellDetailActivity.this.binding.refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * The four bind calls above the status check run for every status. For status "5", the buyer
     * payment card is hidden and the buyer, voucher, payment and button sections are skipped, so
     * any of those views made visible by an earlier load keep that state.
     */
    private void refreshAll() {
        bindStatusTimeline();

        bindOrderStatus();

        bindOrderInfo();

        bindCancelInfo();

        if ("5".equals(orderDetail.order_status)) {
            binding.orderBuyerPaymentInfo.getRoot().setVisibility(View.GONE);
            return;
        }

        bindBuyInfo();

        bindEvidence();

        bindPaymentRecord();

        bindActionButtons();
    }

    /**
     * The call button is shown for statuses "1", "2" and "3". Statuses "4" and "5" leave it as it
     * was, because nothing here hides it.
     */
    private void bindOrderStatus() {
        if ("1".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
        } else if ("3".equals(orderDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
        } else if ("4".equals(orderDetail.order_status)) {
        } else if ("5".equals(orderDetail.order_status)) {
        }
        binding.tvOrderStatus.setText(orderDetail.order_status_txt);

        // 启动倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Timer timer = new Timer();
        countDownTimer = timer;
        // With a 1 ms delay and a 1000 ms period, the first tick runs almost at once and later
        // ticks follow every second. order_status_overtime is in seconds and is converted to
        // milliseconds. Once the deadline has passed, the task posts what 2 every second until the
        // timer is cancelled or replaced.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A fresh pooled message is needed on each tick, because a message that has been
                // sent cannot be sent again.
                Message message = Message.obtain();

                long endTime = orderDetail.order_status_overtime * 1000L;
                long nowTime = System.currentTimeMillis();
                long countTime = endTime - nowTime;

                if (countTime <= 0) {
                    message.what = 2;
                    statusHandler.sendMessage(message);
                } else {
                    // The remaining time is formatted as total minutes and seconds. For example,
                    // a deadline of 1700000090 s with the clock at 1700000000000 ms leaves 90000
                    // ms, which shows as "01:30s"; 3725000 ms shows as "62:05s".
                    long seconds = countTime / 1000;
                    message.what = 1;
                    message.obj = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60) + "s";
                    statusHandler.sendMessage(message);
                }
            }
        }, 1, 1000);

        // These listeners are set again on every load. setOnClickListener replaces the previous
        // listener, so they do not stack.
        binding.tvReport.setOnClickListener(this::onComplainClick);
        binding.tvManualIntervention.setOnClickListener(this::onKefuClick);
        binding.tvCall.setOnClickListener(this::onCallSellerClick);

        // The prompt is only replaced when the server sends text. An empty value keeps whatever
        // the view showed before.
        if (!TextUtils.isEmpty(orderDetail.order_status_disc)) {
            binding.orderProgress.deadlinePromptText.setText(orderDetail.order_status_disc);
        }

        //状态为3时单独处理文字颜色
        if ("3".equals(orderDetail.order_status)) {
            binding.orderProgress.deadlinePromptText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
        }
    }


    /**
     * Statuses "4" and "5" hide the whole timeline. Otherwise, up to four status_info entries fill
     * fixed slots by index, and entries after the fourth are ignored. is_over 0 gives the off
     * drawable and a line_divider tint; 1 gives the on drawable, a blue tint and a blue title.
     * Titles are only ever set to blue, never back.
     */
    private void bindStatusTimeline() {
        if ("4".equals(orderDetail.order_status) || "5".equals(orderDetail.order_status)) {
            binding.orderProgress.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.orderProgress.getRoot().setVisibility(View.VISIBLE);

        int statusInfoSize = orderDetail.status_info.size();
        for (int i = 0; i < statusInfoSize; i++) {
            TradingSellDetailResp.StatusInfo statusInfo = orderDetail.status_info.get(i);
            int colorId;

            if (i == 0) {
                binding.orderProgress.firstTitleText.setText(statusInfo.status_disc);
                binding.orderProgress.firstProgress.setBackgroundResource(statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                // Every space becomes a line break, so a value with a date part and a time part
                // shows them on two lines.
                binding.orderProgress.firstTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                if (statusInfo.is_over == 1) {
                    binding.orderProgress.firstTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
            } else if (i == 1) {
                binding.orderProgress.secondTitleText.setText(statusInfo.status_disc);
                colorId = statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff;
                binding.orderProgress.secondDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, colorId)));
                binding.orderProgress.secondProgress.setBackgroundResource(statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.secondTimeText.setText(statusInfo.status_time.replace(" ", "\n"));

                if (statusInfo.is_over == 1) {
                    binding.orderProgress.secondTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
            } else if (i == 2) {
                binding.orderProgress.thirdTitleText.setText(statusInfo.status_disc);
                colorId = statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff;
                binding.orderProgress.thirdDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, colorId)));
                binding.orderProgress.thirdProgress.setBackgroundResource(statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.thirdTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                if (statusInfo.is_over == 1) {
                    binding.orderProgress.thirdTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }

                //订单暂停的提示内容
                if ("已暂停".equals(statusInfo.status_time) && 1 == orderDetail.is_stop) {
                    binding.orderProgress.thirdTimeText.setTextSize(15);
                    binding.orderProgress.thirdTimeText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
                    binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                }
            } else if (i == 3) {
                // The fourth slot is revealed only when a fourth entry exists. Its progress
                // background is set here and again below with the same value.
                binding.orderProgress.fourthTitleText.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthDivider.setVisibility(View.VISIBLE);
                colorId = statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff;
                binding.orderProgress.fourthDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, colorId)));
                binding.orderProgress.fourthProgress.setBackgroundResource(statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);

                binding.orderProgress.fourthProgress.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTimeText.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTitleText.setText(statusInfo.status_disc);
                binding.orderProgress.fourthProgress.setBackgroundResource(statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                if (statusInfo.is_over == 1) {
                    binding.orderProgress.fourthTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }

                //订单暂停的提示内容
                if ("已暂停".equals(statusInfo.status_time) && 1 == orderDetail.is_stop) {
                    binding.orderProgress.fourthTimeText.setTextSize(15);
                    binding.orderProgress.fourthTimeText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
                    binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                }
            }
        }
    }

    private void bindCancelInfo() {
        // The cancel reason block appears only for status "5" and only when cancel_info is
        // present.
        if ("5".equals(orderDetail.order_status)) {
            if (orderDetail.cancel_info != null) {
                binding.orderBuyerCancelReason.containerView.setVisibility(View.VISIBLE);
                binding.orderBuyerCancelReason.cancelText.setText(orderDetail.cancel_info.text);
                binding.orderBuyerCancelReason.cancelReason.setText(orderDetail.cancel_info.reason);
            }
        }
    }

    private void bindOrderInfo() {
        TradingSellDetailResp.OrderInfo orderInfo = orderDetail.order_info;

        // sale_prt_id chooses the method icon and label. Values "1" to "4", "6", "7" and "8" are
        // handled; any other value leaves the icon and label unchanged.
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
        // Each copy listener captures the orderInfo of this load. Binding again replaces the
        // listener, so a tap copies the latest values.
        binding.orderInfo.ivCopyOrderNumber.setOnClickListener(view -> onCopyOrderNumClick(orderInfo, view));

        binding.orderInfo.tvBuyOrderNumber.setText(orderInfo.sale_order_num);
        binding.orderInfo.ivCopyBuyOrderNumber.setOnClickListener(view -> onCopySaleOrderNumClick(orderInfo, view));

        binding.orderInfo.tvTime.setText(orderInfo.create_time);

        binding.orderInfo.tvBuyCount.setText(orderInfo.sale_amount);
        binding.orderInfo.ivCopyBuyCount.setOnClickListener(view -> onCopySaleAmountClick(orderInfo, view));

        // The receiving account row joins name, bank name and card with spaces. It is shown only
        // when sale_info is present and is never hidden here.
        if (orderDetail.sale_info != null) {
            binding.orderInfo.llReceivingAccount.setVisibility(View.VISIBLE);
            TradingSellDetailResp.SaleInfo sale = orderDetail.sale_info;
            binding.orderInfo.tvReceivingAccount.setText(String.format("%s %s %s", sale.sale_account_name, sale.sale_account_bank_name, sale.sale_account_card));
        }

        // The USDT block appears only when extend_info is present. onCopyPayAmountClick reads
        // extend_info, so its listener is attached only inside this branch.
        if (orderInfo.extend_info != null) {
            binding.orderInfo.llUsdtOrderInfo.setVisibility(View.VISIBLE);
            binding.orderInfo.tvUsdtExchangeRate.setText(orderInfo.extend_info.exchange_rate);
            binding.orderInfo.tvNeedPayUsdt.setText(orderInfo.extend_info.pay_amount);
            binding.orderInfo.ivCopyNeedPayUsdt.setOnClickListener(view -> onCopyPayAmountClick(orderInfo, view));
        }

        // Checking the toggle shows llDrop with an up arrow; unchecking hides it with a down
        // arrow.
        binding.orderInfo.arrowDropToggle.setOnCheckedChangeListener(this::onStatusToggleChanged);
    }

    private void onStatusToggleChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_up);
            binding.orderInfo.llDrop.setVisibility(View.VISIBLE);
        } else {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_down);
            binding.orderInfo.llDrop.setVisibility(View.GONE);
        }
    }

    /**
     * Each copy handler ignores the clicked view and passes one field of the captured orderInfo to
     * copyData.
     */
    private void onCopyOrderNumClick(TradingSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.order_num);
    }

    private void onCopySaleOrderNumClick(TradingSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.sale_order_num);
    }

    private void onCopySaleAmountClick(TradingSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.sale_amount);
    }

    private void onCopyPayAmountClick(TradingSellDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.extend_info.pay_amount);
    }

    private void bindBuyInfo() {
        // The buyer card appears only when buy_info is present. The name comes from
        // order_info.buy_nickname rather than buy_info, and the owner-bank row is always hidden.
        TradingSellDetailResp.BuyInfo buyInfo = orderDetail.buy_info;
        if (buyInfo != null) {
            binding.orderBuyerPaymentInfo.getRoot().setVisibility(View.VISIBLE);
            binding.orderBuyerPaymentInfo.tvBuyerNameText.setText(orderDetail.order_info.buy_nickname);
            binding.orderBuyerPaymentInfo.llOwnerBank.setVisibility(View.GONE);
            binding.orderBuyerPaymentInfo.tvBuyerAccount.setText(String.format("%s %s %s", buyInfo.buy_account_name, buyInfo.buy_account_bank_name, buyInfo.buy_account_card));
        }
    }

    private void bindEvidence() {
        TradingSellDetailResp.EvidenceInfo evidenceInfo = orderDetail.evidence_info;
        if (evidenceInfo != null) {
            binding.orderBuyerPaymentVoucher.getRoot().setVisibility(View.VISIBLE);
            // Exactly one picture opens that image directly in SavePhotoDialog. Any other count
            // opens the voucher viewer with the whole list.
            if (evidenceInfo.buy_evidence_pic.size() == 1) {
                String url = evidenceInfo.buy_evidence_pic.get(0);
                binding.orderBuyerPaymentVoucher.tvViewVoucher.setOnClickListener(view -> onEvidenceClick(url, view));
            } else {
                binding.orderBuyerPaymentVoucher.tvViewVoucher.setOnClickListener(view -> onEvidenceListClick(evidenceInfo, view));
            }
        }
    }

    private void bindPaymentRecord() {
        // refreshAll has already returned for status "5" before calling this, so from there only
        // sale_info decides the outcome. The add-payment section appears only when the order has
        // no sale account yet.
        TradingSellDetailResp.SaleInfo saleInfo = orderDetail.sale_info;
        if ("5".equals(orderDetail.order_status)) {
            return;
        } else if (saleInfo != null) {
            return;
        }

        binding.orderAddSellerPayment.getRoot().setVisibility(View.VISIBLE);
        binding.orderAddSellerPayment.llAddPaymentAccount.setOnClickListener(this::onPaymentClick);
    }

    /**
     * A button_info.status of 0 hides the bottom bar. 1 wires cancel and verify, and 3 wires stop
     * and reject. Any other non-zero value shows the bar with the server's labels but sets no
     * listeners on this pass.
     */
    private void bindActionButtons() {
        TradingSellDetailResp.ButtonInfo buttonInfo = orderDetail.button_info;

        //取消和提交
        if (buttonInfo.status != 0) {
            binding.rlBottomSelect.setVisibility(View.VISIBLE);

            binding.btnLeft.setText(buttonInfo.cancel_txt);
            binding.btnRight.setText(buttonInfo.verify_txt);

            if (1 == buttonInfo.status) {
                binding.btnLeft.setOnClickListener(this::onCancelClick);
                binding.btnRight.setOnClickListener(this::onVerifyClick);
            } else if (3 == buttonInfo.status) {
                binding.btnLeft.setOnClickListener(this::onStopClick);
                binding.btnRight.setOnClickListener(this::onRejectClick);
            }
        } else {
            binding.rlBottomSelect.setVisibility(View.GONE);
        }
    }

    /**
     * 发送呼叫提醒
     */
    private void onCallSellerClick(View view) {
        // This guard keeps the reminder request from reading order_info before a detail has been
        // loaded.
        if (orderDetail != null && orderDetail.order_info != null) {
            callSeller();
        }
    }

    /**
     * Posts order_num and sale_id. The outcome is only shown as a toast, and the order is not
     * reloaded afterwards.
     */
    private void callSeller() {
        startLoadingAnim();

        String urlAddress = ApiConfig.apiAddress + "business/push/call";

        Map<String, Object> params = new HashMap<>();
        params.put("order_num", orderDetail.order_info.order_num);
        params.put("sale_id", orderDetail.sale_id);

        HttpRequestBuilder.postString().content(JSON.toJSONString(params)).url(urlAddress).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                JSONObject respJson = JSON.parseObject(response);

                if (respJson.getIntValue("errcode") == 0) {
                    Toast.makeText(getBaseContext(), "呼叫成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getBaseContext(), respJson.getString("errmsg"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The first tap fetches the accounts and opens the sheet from the response. Later taps open
     * the sheet from the cached list.
     */
    private void onPaymentClick(View view) {
        if (paymentAccountList == null) {
            requestPaymentAccounts();
        } else {
            PaymentAccountSheet2.newInstance(paymentAccountList).show(getSupportFragmentManager(), "SelectPaymentDialog");
        }
    }

    private void requestPaymentAccounts() {
        startLoadingAnim();

        //请求地址
        String urlAddress = ApiConfig.apiAddress + "member/payment-received/buy-payment";

        //请求参数
        Map<String, Object> params = new HashMap<>();
        // The server receives this order's sale_id as order_id and buy_prt_id as received_id.
        params.put("order_id", orderDetail.sale_id);
        params.put("received_id", orderDetail.buy_prt_id);

        HttpRequestBuilder.postString().tag(this).url(urlAddress).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson json = new Gson();
                BaseResponse<PaymentAccountListResp> resp = json.fromJson(response, new TypeToken<BaseResponse<PaymentAccountListResp>>() {
                }.getType());
                if (resp.errcode == 0) {
                    paymentAccountList = resp.data;
                    PaymentAccountSheet2.newInstance(paymentAccountList).show(getSupportFragmentManager(), "SelectPaymentDialog");
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                }
            }
        });
    }

    private void onCancelClick(View view) {
        showCancelDialog();
    }

    private void showCancelDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "是否取消订单");
        confirmDialog.setListener(this::onCancelConfirmed);
        confirmDialog.show();
    }

    /**
     * A receiving account must be chosen before the sale can be confirmed. The confirm notice is
     * then loaded once, and the dialog text comes from it.
     */
    private void onVerifyClick(View view) {
        if (selectedPaymentAccount == null) {
            Toast.makeText(this, "请选择收款信息", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(saleConfirmNotice)) {
            loadConfirmNotice();
        } else {
            showConfirmSaleDialog();
        }
    }


    private void loadConfirmNotice() {
        startLoadingAnim();

        // This asks the config endpoint for the code "saleconfirmnotice" and reads the value under
        // the same key in data.
        String urlAddress = ApiConfig.apiAddress + "config/config/get-by-code";

        Map<String, Object> params = new HashMap<>();
        params.put("code", "saleconfirmnotice");

        HttpRequestBuilder.postString().content(JSON.toJSONString(params)).url(urlAddress).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                JSONObject respJson = JSON.parseObject(response);

                // On success, the notice is stored and the dialog opens straight away, so the
                // first verify tap needs no second tap.
                if (respJson.getIntValue("errcode") == 0) {
                    JSONObject jsonData = respJson.getJSONObject("data");
                    saleConfirmNotice = jsonData.getString("saleconfirmnotice");
                    showConfirmSaleDialog();
                } else {
                    Toast.makeText(getBaseContext(), respJson.getString("errmsg"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void showConfirmSaleDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, saleConfirmNotice);
        confirmDialog.setListener(this::onVerifyConfirmed);
        confirmDialog.show();
    }

    private void onStopClick(View view) {
        showStopDialog();
    }

    private void showStopDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "是否暂停订单");
        confirmDialog.setListener(this::onStopConfirmed);
        confirmDialog.show();
    }

    /**
     * The reject dialog receives the whole orderDetail. When it reports which 1, it is dismissed
     * and the screen restarts with the same intent to reload. Unlike submitHandle, no result is
     * set for the caller.
     */
    private void onRejectClick(View view) {
        SellConfirmDialog sellConfirmDialog = new SellConfirmDialog(this, orderDetail);
        sellConfirmDialog.setListener(which -> {
            if (1 == which) {
                sellConfirmDialog.dismiss();
                this.finish();
                startActivity(this.getIntent());
            }
        });
        sellConfirmDialog.show();
    }

    private void onEvidenceClick(String url, View view) {
        new SavePhotoDialog(this, url).show();
    }

    private void onEvidenceListClick(TradingSellDetailResp.EvidenceInfo evidenceInfo, View view) {
        // Opens the voucher viewer with every picture URL from buy_evidence_pic.
        startActivity(PaymentVoucherViewActivity.getStartIntent(mContext, evidenceInfo.buy_evidence_pic));
    }

    /**
     * 跳转人工客服
     */
    private void onKefuClick(View view) {
        startKefuChat();
    }

    private void startKefuChat() {
        // The chat is opened with sale_order_num, not order_num.
        startActivity(KefuChatActivity.createIntentWithOrderNum(TradingSellDetailActivity.this, orderDetail.order_info.sale_order_num));
    }

    private void onComplainClick(View view) {
        if (complainList.isEmpty()) {
            loadComplainList();
        } else {
            showComplainDialog();
        }
    }

    /**
     * Only a which value of 1 submits. Cancel and verify both send status 1, matching the
     * button_info.status that showed those buttons; stop sends 3.
     */
    private void onCancelConfirmed(int which) {
        if (1 == which) {
            submitHandle(1, "cancel");
        }
    }

    private void onVerifyConfirmed(int which) {
        if (1 == which) {
            submitHandle(1, "verify");
        }
    }

    private void onStopConfirmed(int which) {
        if (1 == which) {
            submitHandle(3, "stop");
        }
    }

    private void loadComplainList() {
        startLoadingAnim();

        String urlAddress = ApiConfig.apiAddress + "business/buy-order/get-complain-list";

        HttpRequestBuilder.get()
                .url(urlAddress)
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
                        Gson json = new Gson();
                        BaseResponse<List<OrderReportResp>> resp = json.fromJson(response, new TypeToken<BaseResponse<List<OrderReportResp>>>() {
                        }.getType());
                        if (resp.errcode == 0) {
                            complainList.addAll(resp.data);
                            showComplainDialog();
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * A new dialog is built on each tap over the same cached complainList. The reference is kept
     * so submitComplain can dismiss it after a successful report.
     */
    private void showComplainDialog() {
        reportDialog = new ReasonSheetDialog(this, complainList);
        reportDialog.setCallback((id, data, extData) -> {
            if (1 == id) {
                submitComplain(data, extData);
            }
        });
        reportDialog.show();
    }

    /**
     * Sends orderId as sale_id, the chosen reason's cid and the extra text as complain_extend. The
     * dialog closes only on errcode 0, but errmsg is toasted in both cases, so the server's
     * message is shown either way.
     */
    private void submitComplain(OrderReportResp orderReportResp, String extData) {
        startLoadingAnim();

        String urlAddress = ApiConfig.apiAddress + "business/buy-order/complain";

        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", orderId);
        params.put("cid", orderReportResp.cid);
        params.put("complain_extend", extData);

        HttpRequestBuilder.postString().content(JSON.toJSONString(params)).url(urlAddress).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();

                JSONObject respJson = JSON.parseObject(response);
                if (respJson.getIntValue("errcode") == 0) {
                    reportDialog.dismiss();
                }
                Toast.makeText(getBaseContext(), respJson.getString("errmsg"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * status and handle come from the confirm callbacks above. rec_id is added whenever an account
     * has been chosen, whatever the handle.
     */
    private void submitHandle(int status, String handle) {
        startLoadingAnim();

        String urlAddress = ApiConfig.apiAddress + "business/buy-order/my-sale-handle";

        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", orderDetail.sale_id);
        params.put("status", status);
        params.put("handle", handle);
        if (selectedPaymentAccount != null) {
            params.put("rec_id", selectedPaymentAccount.id);
        }

        HttpRequestBuilder.postString()
                .tag(this)
                .url(urlAddress)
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

                        Gson json = new Gson();
                        BaseResponse resp = json.fromJson(response, new TypeToken<BaseResponse>() {
                        }.getType());
                        // On success, RESULT_OK tells the caller that the order changed. finish
                        // followed by startActivity with the same intent reopens the screen, which
                        // reloads from scratch with every field, including selectedPaymentAccount,
                        // back to its initial value.
                        if (resp.errcode == 0) {
                            TradingSellDetailActivity.this.setResult(RESULT_OK);
                            TradingSellDetailActivity.this.finish();
                            TradingSellDetailActivity.this.startActivity(TradingSellDetailActivity.this.getIntent());
                        }
                        ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                    }
                });
    }
}
