/*
 * Shows one sell order's detail screen and drives the seller's actions on it. The order id comes
 * from the "order_id" intent extra. The detail is posted to the server, stored in sellDetail, and
 * rendered as a progress bar, status text with a countdown, order fields, cancel info and, for
 * orders that are not cancelled, buyer payment info, evidence, a payment-account picker and bottom
 * action buttons. Each action button opens a confirm dialog, then handleSaleOrder posts a
 * status/handle pair. On success the activity finishes and restarts with the same intent to
 * reload. The click handlers read shared fields (sellDetail, selectedPaymentAccount, cached lists
 * and notice), so they are only wired after the first successful detail load. A Timer thread
 * passes countdown text to a main-looper Handler, which updates the view.
 */
package com.tech.pay.ui.commissionsuborder.sellorder;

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

import app.ui.binding.ActivityTradingBuyDetailBinding;
import callback.StringCallback;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentAccountSheet2;
import app.ui.dialog.ReasonSheetDialog;
import app.ui.dialog.SavePhotoDialog;
import http.HttpRequestBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.refresh.listener.RefreshListener;
import androidx.activity.result.ActivityResultLauncher;
import statusbar.StatusBarHelper;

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

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import okhttp3.Call;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

/**
 * startLoadingAnim, cancelLoadingAnim, copyData, addStatusBarView and mContext are not declared
 * here and come from WalletSupportActivity; every network call in this class pairs one
 * startLoadingAnim with a cancelLoadingAnim in both its error and response paths.
 */
public class SubSellDetailActivity extends WalletSupportActivity {

    /**
     * Inflated in onCreate before any other setup; every render method and handler writes views
     * through it, so nothing here may touch it before onCreate runs.
     */
    public ActivityTradingBuyDetailBinding binding;

    /**
     * Set from the "order_id" extra in initData and sent as buy_id by the detail load, complaint
     * and call requests; handleSaleOrder sends sellDetail.buy_id instead.
     */
    public String orderId;
    //挂卖币详情响应体
    public SubSellDetailResp sellDetail;
    /**
     * Filled once by fetchComplainList and reused afterwards, so only the first complaint click
     * costs a request; if the server returns an empty list, the next click fetches again because
     * the isEmpty check still passes.
     */
    public final List<OrderReportResp> complainList = new ArrayList<>();//投诉原因
    // 收款账户账户列表
    public PaymentAccountListResp paymentAccountList;
    //选择的收款账户
    public PaymentAccountResp selectedPaymentAccount;
    // 确认付款的提醒
    public String saleConfirmNotice;

    /**
     * Kept as a field so the asynchronous submitComplain response can dismiss the same dialog;
     * showComplainList replaces it with a new instance on each open.
     */
    public ReasonSheetDialog complainDialog;//投诉弹窗

    // 定义结果启动器
    public ActivityResultLauncher<Intent> resultLauncher;

    // 倒计时定时器
    private Timer countdownTimer;

    /**
     * 倒计时
     */
    public final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, because the countdown TimerTask runs on a background thread and
        // cannot touch views itself; what 1 carries the formatted remaining time in obj, and what
        // 2 means the deadline has passed.
        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored; only the TimerTask in renderOrderStatus sends
            // messages here.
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

    /**
     * 挂卖详情页的启动意图
     */
    public static Intent getStartIntent(Context context, String orderId) {
        // The "order_id" key must match the one initData reads; onReleaseDialogResult and
        // handleSaleOrder reuse this intent to restart the screen for the same order.
        Intent intent = new Intent(context, SubSellDetailActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }


    /**
     * 点击订单编号后的复制按钮
     *
     * @param bean
     * @param view
     */
    public final void onCopyOrderNumClick(SubSellDetailResp.OrderInfo bean, View view) {
        // copyData is inherited; the bean is the order_info captured when renderOrderInfo wired
        // the listener, so it matches the detail shown at that time.
        copyData(bean.order_num);
    }

    /**
     * 点击会员单号后的复制按钮
     */
    public final void onCopyBuyOrderNumClick(SubSellDetailResp.OrderInfo bean, View view) {
        copyData(bean.buy_order_num);
    }

    /**
     * 点击委托数量后的复制按钮
     */
    public final void onCopyBuyAmountClick(SubSellDetailResp.OrderInfo bean, View view) {
        copyData(bean.buy_amount);
    }

    /**
     * 点击应付金额后的复制按钮
     */
    public final void onCopyPayAmountClick(SubSellDetailResp.OrderInfo bean, View view) {
        // Wired only when extend_info is non-null in renderOrderInfo, so extend_info is set
        // whenever this runs.
        copyData(bean.extend_info.pay_amount);
    }

    /**
     * 点击付款凭证
     */
    public final void onEvidenceClick(String url, View view) {
        // Used when the evidence has exactly one picture; several pictures open
        // PaymentVoucherViewActivity instead.
        new SavePhotoDialog(this, url).show();
    }


    /**
     * 投诉按钮被点击
     */
    private void onComplainClick(View view) {
        // Lazy load: the first click fetches, and the fetch callback opens the dialog itself;
        // later clicks open it straight from the cache.
        if (complainList.isEmpty()) {
            fetchComplainList();
        } else {
            showComplainList();
        }
    }


    /**
     * 人工介入按钮被点击
     */
    private void onServiceClick(View view) {
        openKefuChat();
    }


    /**
     * 打开客服聊天界面
     */
    private void openKefuChat() {
        // Reads sellDetail without a check; the click listener that leads here is only set in
        // renderOrderStatus, which runs after sellDetail has been assigned.
        startActivity(KefuChatActivity.createIntentWithOrderNum(
                this,
                sellDetail.order_info.buy_order_num
        ));
    }


    /**
     * 点击电话图标操作
     */
    private void onCallClick(View view) {
        // callBuyer reads sellDetail.order_info.order_num, so the request is skipped until a
        // detail with order info has loaded.
        if (sellDetail == null || sellDetail.order_info == null) return;
        callBuyer();
    }

    /**
     * 选择收款账户后的回调
     */
    private void onPaymentAccountSelected(String key, Bundle bundle) {
        // The same key is registered in initView; results under other keys are ignored.
        if ("request_payment_account".equals(key)) {
            // Replaces any earlier choice; its id is later sent as rec_id by handleSaleOrder, and
            // its presence is what onVerifyClick checks.
            selectedPaymentAccount = bundle.getParcelable("select_payment_account");
            // The label depends on pay_rec_id: "1" shows bk_name, "6", "7" and "8" show pr_name,
            // and any other value shows card_name, each followed by a space and the card field;
            // for example pay_rec_id "7" with pr_name P and card C shows "P C".
            if ("1".equals(selectedPaymentAccount.pay_rec_id)) {
                binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.bk_name, selectedPaymentAccount.card));
            } else if ("6".equals(selectedPaymentAccount.pay_rec_id)) {
                binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.pr_name, selectedPaymentAccount.card));
            } else if ("7".equals(selectedPaymentAccount.pay_rec_id)) {
                binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.pr_name, selectedPaymentAccount.card));
            } else if ("8".equals(selectedPaymentAccount.pay_rec_id)) {
                binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.pr_name, selectedPaymentAccount.card));
            } else {
                binding.orderAddSellerPayment.etPaymentInfo.setText(String.format("%s %s", selectedPaymentAccount.card_name, selectedPaymentAccount.card));
            }
        }
    }

    /**
     * 选择收款信息
     *
     * @param view
     */
    public final void onPaymentAccountClick(View view) {
        // The account list is fetched on first use and cached in paymentAccountList, so later
        // clicks open PaymentAccountSheet2 at once; the sheet's choice comes back through the
        // fragment result listener.
        if (paymentAccountList == null) {
            fetchReceivedPaymentAccounts();
        } else {
            PaymentAccountSheet2.newInstance(paymentAccountList).show(getSupportFragmentManager(), "SelectPaymentDialog");
        }
    }

    public final void onReleaseClick(View view) {
        // The dialog gets the current sellDetail and reports an int result, which is handed to
        // onReleaseDialogResult together with the dialog so that it can be dismissed there.
        var dialog = new SellOrderHandleDialog(this, sellDetail);
        dialog.setListener(b -> onReleaseDialogResult(dialog, b));
        dialog.show();
    }

    public final void onReleaseDialogResult(SellOrderHandleDialog dialog, int which) {
        // Only result 1 acts: it dismisses the dialog, closes this screen and starts it again with
        // the same intent, which reloads the detail from scratch; any other value leaves the
        // dialog open.
        if (1 == which) {
            dialog.dismiss();

            //刷新界面
            this.finish();
            startActivity(getIntent());
        }
    }

    /**
     * 确认收款
     *
     * @param view
     */
    public final void onVerifyClick(View view) {
        // Confirming receipt needs a chosen receiving account; the notice text is fetched once,
        // and its callback opens the confirm dialog, so both branches end at
        // showSaleConfirmDialog.
        if (selectedPaymentAccount == null) {
            Toast.makeText(this, "请选择收款信息", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(saleConfirmNotice)) {
                fetchSaleConfirmNotice();
            } else {
                showSaleConfirmDialog();
            }
        }
    }

    /**
     * 暂停订单
     *
     * @param view
     */
    public final void onStopClick(View view) {
        // Reached from the left button when button_info.status is 3.
        showStopConfirmDialog();
    }

    /**
     * 取消交易
     */
    private void onCancelClick(View view) {
        // Reached from the left button when button_info.status is 1.
        showCancelConfirmDialog();
    }

    /**
     * 订单进度条信息
     */
    private void renderOrderProgress() {
        // Status "4" or "5" hides the progress bar entirely; for "5", renderCancelInfo shows the
        // cancel block instead.
        if ("4".equals(sellDetail.order_status) || "5".equals(sellDetail.order_status)) {
            binding.orderProgress.getRoot().setVisibility(View.GONE);//进度条
        } else {
            binding.orderProgress.getRoot().setVisibility(View.VISIBLE);
            // Entries map by position to four fixed step views; any entry past index 3 is ignored,
            // and fewer than four entries leave the later step views as the layout defines them.
            List<SubSellDetailResp.StatusInfo> infoList = sellDetail.status_info;
            for (int i = 0; i < infoList.size(); i++) {
                SubSellDetailResp.StatusInfo statusInfo = infoList.get(i);
                if (i == 0) {
                    binding.orderProgress.firstTitleText.setText(statusInfo.status_disc);
                    // is_over 0 picks the off drawable, and any other value picks the on drawable;
                    // the blue title color is applied only when is_over is exactly 1.
                    binding.orderProgress.firstProgress.setBackgroundResource((statusInfo.is_over == 0) ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                    // Spaces become line breaks so that a two-part time such as "A B" fits the
                    // narrow step column as two lines.
                    binding.orderProgress.firstTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                    if (statusInfo.is_over == 1) {
                        binding.orderProgress.firstTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                    }
                } else if (i == 1) {
                    binding.orderProgress.secondTitleText.setText(statusInfo.status_disc);
                    // Steps after the first have a divider in front, tinted blue when that step is
                    // over and divider grey when it is not.
                    binding.orderProgress.secondDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                    binding.orderProgress.secondProgress.setBackgroundResource((statusInfo.is_over == 0) ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                    binding.orderProgress.secondTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                    if (statusInfo.is_over == 1) {
                        binding.orderProgress.secondTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                    }

                } else if (i == 2) {
                    binding.orderProgress.thirdTitleText.setText(statusInfo.status_disc);
                    binding.orderProgress.thirdDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                    binding.orderProgress.thirdProgress.setBackgroundResource(statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                    binding.orderProgress.thirdTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                    if (statusInfo.is_over == 1) {
                        binding.orderProgress.thirdTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                    }
                    // Compares status_time, not status_disc, with "已暂停"; the paused look also
                    // needs is_stop 1, and then it enlarges and reddens the time text and turns
                    // the order status text red.
                    if ("已暂停".equals(statusInfo.status_time) && 1 == sellDetail.is_stop) {//显示已暂停
                        binding.orderProgress.thirdTimeText.setTextSize(15);
                        binding.orderProgress.thirdTimeText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
                        binding.tvOrderStatus.setTextColor(Color.parseColor("#cd3c29"));
                    }

                } else if (i == 3) {
                    // The fourth step's title, divider, dot and time are shown only when a fourth
                    // entry exists.
                    binding.orderProgress.fourthTitleText.setVisibility(View.VISIBLE);
                    binding.orderProgress.fourthDivider.setVisibility(View.VISIBLE);
                    binding.orderProgress.fourthDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                    binding.orderProgress.fourthProgress.setBackgroundResource(statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);

                    binding.orderProgress.fourthProgress.setVisibility(View.VISIBLE);
                    binding.orderProgress.fourthTimeText.setVisibility(View.VISIBLE);
                    binding.orderProgress.fourthTitleText.setText(statusInfo.status_disc);
                    binding.orderProgress.fourthProgress.setBackgroundResource(statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                    binding.orderProgress.fourthTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                    if (statusInfo.is_over == 1) {
                        binding.orderProgress.fourthTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                    }
                    // Same paused check as the third step, applied to the fourth time text.
                    if ("已暂停".equals(statusInfo.status_time) && 1 == sellDetail.is_stop) {//显示已暂停
                        binding.orderProgress.fourthTimeText.setTextSize(15);
                        binding.orderProgress.fourthTimeText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
                        binding.tvOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
                    }
                }
            }
        }
    }

    /**
     * 订单基本信息
     */
    private void renderOrderInfo() {
        // Captured by the copy listeners below, so each copy acts on the order info from this
        // render.
        var order = sellDetail.order_info;

        //收款方式
        if ("1".equals(sellDetail.buy_prt_id)) {//银行卡
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_bank);
            binding.orderInfo.tvPaymentMethod.setText(R.string.bank_card);
        } else if ("2".equals(sellDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_alipay);
            binding.orderInfo.tvPaymentMethod.setText(R.string.alipay);
        } else if ("3".equals(sellDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_wechat);
            binding.orderInfo.tvPaymentMethod.setText(R.string.wechat);
        } else if ("4".equals(sellDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_usdt);
            binding.orderInfo.tvPaymentMethod.setText(R.string.usdt);
        } else if ("6".equals(sellDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_ecny);
            binding.orderInfo.tvPaymentMethod.setText(R.string.ecny);
        } else if ("7".equals(sellDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_unionpay);
            binding.orderInfo.tvPaymentMethod.setText(R.string.unionpay);
        } else if ("8".equals(sellDetail.buy_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_qq);
            binding.orderInfo.tvPaymentMethod.setText(R.string.qq);
        }
        //订单编号
        binding.orderInfo.tvOrderNumber.setText(order.order_num);
        //复制订单号
        binding.orderInfo.ivCopyOrderNumber.setOnClickListener((v) -> onCopyOrderNumClick(order, v));
        //会员单号
        binding.orderInfo.tvBuyOrderNumber.setText(order.buy_order_num);
        //会员单号复制
        binding.orderInfo.ivCopyBuyOrderNumber.setOnClickListener((v) -> onCopyBuyOrderNumClick(order, v));
        //创建时间
        binding.orderInfo.tvTime.setText(order.create_time);
        //委托数量
        binding.orderInfo.tvBuyCount.setText(order.buy_amount);
        //复制委托数量
        binding.orderInfo.ivCopyBuyCount.setOnClickListener((v) -> onCopyBuyAmountClick(order, v));

        /*销售方信息*/
        if (sellDetail.sale_info != null) {
            // The receiving-account row appears only when the seller's account is already on the
            // order; in that case renderPaymentSelector keeps the picker hidden.
            binding.orderInfo.llReceivingAccount.setVisibility(View.VISIBLE);
            var saleInfo = sellDetail.sale_info;
            // Joined as "name bank card" with single spaces.
            String accountInfo = String.format("%s %s %s", saleInfo.sale_account_name, saleInfo.sale_account_bank_name, saleInfo.sale_account_card);
            binding.orderInfo.tvReceivingAccount.setText(accountInfo);
        }

        /*扩展信息*/
        if (order.extend_info != null) {
            // Exchange rate and payable amount show only when the order carries extend_info.
            binding.orderInfo.llUsdtOrderInfo.setVisibility(View.VISIBLE);
            binding.orderInfo.tvUsdtExchangeRate.setText(order.extend_info.exchange_rate);//汇率
            binding.orderInfo.tvNeedPayUsdt.setText(order.extend_info.pay_amount);//应付金额
            binding.orderInfo.ivCopyNeedPayUsdt.setOnClickListener((v) -> onCopyPayAmountClick(order, v));//复制应付金额
        }

        // The toggle's checked state decides whether the extra detail block llDrop is expanded.
        binding.orderInfo.arrowDropToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onToggleDetail(buttonView, isChecked);
        });
    }

    private void onToggleDetail(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the up arrow and the block; unchecked shows the down arrow and hides the
        // block.
        if (isChecked) {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_up);
            binding.orderInfo.llDrop.setVisibility(View.VISIBLE);
        } else {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_down);
            binding.orderInfo.llDrop.setVisibility(View.GONE);
        }
    }

    /**
     * 取消交易的确认
     */
    public final void showCancelConfirmDialog() {
        // A plain confirm dialog; its int result goes to onCancelConfirmResult.
        ConfirmDialog dialog = new ConfirmDialog(this, "是否取消订单");
        dialog.setListener(b -> onCancelConfirmResult(b));
        dialog.show();
    }

    public final void onCancelConfirmResult(int which) {
        // Result 1 posts status 1 with handle "cancel"; any other result does nothing.
        if (1 == which) {
            // 确认取消订单
            handleSaleOrder(1, "cancel");
        }
    }

    // 取消信息
    private void renderCancelInfo() {
        // Shown only for cancelled orders (status "5") that carry cancel_info.
        if ("5".equals(sellDetail.order_status) && sellDetail.cancel_info != null) {
            binding.orderBuyerCancelReason.containerView.setVisibility(View.VISIBLE);
            binding.orderBuyerCancelReason.cancelText.setText(sellDetail.cancel_info.text);
            binding.orderBuyerCancelReason.cancelReason.setText(sellDetail.cancel_info.reason);
        }
    }


    // 订单状态、倒计时和功能按钮
    private void renderOrderStatus() {
        // Stops the previous countdown, so a refresh does not leave two timers posting to the same
        // text view.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // The new Timer is stored before scheduling, so that onDestroy and the next render can
        // cancel it.
        var timer = new Timer();
        countdownTimer = timer;
        // Statuses "1" to "3" show the call button; "4", "5" and any other status leave its
        // visibility unchanged.
        if ("1".equals(sellDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
        } else if ("2".equals(sellDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
        } else if ("3".equals(sellDetail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
        } else if ("4".equals(sellDetail.order_status)) {
        } else if ("5".equals(sellDetail.order_status)) {
        }
        // Fallback text; it is overwritten below when order_status_disc is not empty.
        binding.tvOrderStatus.setText(sellDetail.order_status_txt);
        // First run after 1 ms, then once every 1000 ms, on the Timer's own thread; it keeps
        // running after the deadline and sends what 2 every second until cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message countMsg = Message.obtain();
                var nowMills = System.currentTimeMillis();
                // order_status_overtime is in seconds and is widened to long milliseconds before
                // the multiply; for a deadline 125 s ahead, diff is 125000 ms.
                var endMills = sellDetail.order_status_overtime * 1000L;

                var diff = endMills - nowMills;
                // A deadline that has already passed, or one of 0, makes diff negative or zero,
                // which hides the countdown instead of showing a time.
                if (diff <= 0) {
                    countMsg.what = 2;
                    countdownHandler.sendMessage(countMsg);
                } else {
                    // The difference is formatted as a date in UTC so that the pattern reads as a
                    // duration: 125000 ms becomes "02:05", plus "s". Only minutes and seconds are
                    // shown, so 3725000 ms also shows "02:05s".
                    var dt = new SimpleDateFormat("mm:ss", Locale.CHINA);
                    dt.setTimeZone(TimeZone.getTimeZone("UTC"));
                    countMsg.what = 1;
                    countMsg.obj = dt.format(new Date(diff)) + "s";
                    countdownHandler.sendMessage(countMsg);
                }
            }
        }, 1, 1000);
        // The complaint, manual-help and call listeners are attached here, only after a detail has
        // loaded, which is why their handlers can read sellDetail.
        binding.tvReport.setOnClickListener(this::onComplainClick);
        binding.tvManualIntervention.setOnClickListener(this::onServiceClick);
        binding.tvCall.setOnClickListener(this::onCallClick);
        //订单状态
        if (TextUtils.isEmpty(sellDetail.order_status_disc) == false) {
            binding.tvOrderStatus.setText(sellDetail.order_status_disc);
        }
        // Status "3" colors the status text red; the paused check in renderOrderProgress may also
        // set it red.
        if ("3".equals(sellDetail.order_status)) {
            binding.tvOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
        }
    }

    // 买家付款信息
    private void renderBuyInfo() {
        var buyInfo = sellDetail.buy_info;
        // buy_pay_id 0 is treated as "no buyer payment yet", and the section stays hidden.
        if (buyInfo != null && buyInfo.buy_pay_id != 0) {
            binding.orderBuyerPaymentInfo.getRoot().setVisibility(View.VISIBLE);
            binding.orderBuyerPaymentInfo.tvBuyerNameText.setText(buyInfo.buy_nickname);
            binding.orderBuyerPaymentInfo.llOwnerBank.setVisibility(View.GONE);
            // Joined as "name bank card"; the bank row is hidden because the bank name is already
            // part of this line.
            binding.orderBuyerPaymentInfo.tvBuyerAccount.setText(String.format("%s %s %s", buyInfo.buy_account_name, buyInfo.buy_account_bank_name, buyInfo.buy_account_card));
        }
    }

    // 买家付款凭证, 一张图片直接查看, 多张图片进入列表
    private void renderEvidence() {
        var evidenceInfo = sellDetail.evidence_info;
        if (evidenceInfo != null) {
            binding.orderBuyerPaymentVoucher.getRoot().setVisibility(View.VISIBLE);
            // Exactly one picture opens it in a dialog; zero or several pictures go to the list
            // screen.
            if (evidenceInfo.buy_evidence_pic.size() == 1) {
                String url = evidenceInfo.buy_evidence_pic.get(0);
                binding.orderBuyerPaymentVoucher.tvViewVoucher.setOnClickListener((v) -> onEvidenceClick(url, v));
            } else {
                binding.orderBuyerPaymentVoucher.tvViewVoucher.setOnClickListener((v) -> onEvidenceListClick(evidenceInfo, v));
            }
        }
    }

    /**
     * 获取投诉列表
     */
    private void fetchComplainList() {
        // 展示加载动画
        startLoadingAnim();
        // A GET with no parameters; the list does not depend on the order.
        String url = ApiConfig.apiAddress + "business/sale-order/get-complain-list";
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        var gson = new Gson();
                        Type type = new TypeToken<BaseResponse<List<OrderReportResp>>>() {
                        }.getType();
                        // Parsed with a TypeToken so that data deserializes as a list of
                        // OrderReportResp.
                        BaseResponse<List<OrderReportResp>> resp = gson.fromJson(response, type);
                        if (resp.errcode == 0) {//正确
                            // Appended to the cache and shown at once; onComplainClick only
                            // fetches while the cache is empty, which keeps entries from doubling.
                            complainList.addAll(resp.data);
                            showComplainList();
                        } else {//错误提示
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * 展示投诉界面
     */
    private void showComplainList() {
        // A new dialog is built on each open from the cached reasons.
        complainDialog = new ReasonSheetDialog(this, complainList);
        complainDialog.setCallback((b, r, s) -> onComplainResult(b, r, s));
        complainDialog.show();
    }

    public final void onComplainResult(int which, OrderReportResp report, String text) {
        // Result 1 submits the chosen reason and the typed text; other results leave the dialog as
        // it is.
        if (1 == which) {
            submitComplain(report, text);
        }
    }

    // 投诉
    private void submitComplain(OrderReportResp report, String text) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/complain";
        Map<String, Object> params = new HashMap<>();
        // buy_id is the intent's order id, cid identifies the chosen reason, and complain_extend
        // carries the free text.
        params.put("buy_id", orderId);
        params.put("cid", report.cid);
        params.put("complain_extend", text);
        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(params))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();//关闭展示
                        JSONObject jsondata = JSON.parseObject(response);
                        // Success dismisses the complaint dialog; the error dialog below is called
                        // in both cases, with the server's errcode and errmsg.
                        if (jsondata.getIntValue("errcode") == 0) {//正确
                            complainDialog.dismiss();
                        }
                        ErrorHandler.getInstance().showErrorDialog(mContext, jsondata.getIntValue("errcode"), jsondata.getString("errmsg"));
                    }
                });
    }


    /**
     * 渲染挂卖详情
     */
    private void renderOrderDetail() {
        //订单进度条信息
        renderOrderProgress();
        //订单状态
        renderOrderStatus();

        //添加订单信息
        renderOrderInfo();

        renderCancelInfo();

        //已取消的订单, 隐藏买家付款信息
        if ("5".equals(sellDetail.order_status)) {
            // Cancelled orders skip buyer info, evidence, the payment picker and the action
            // buttons, so those keep whatever state they already had.
            binding.orderBuyerPaymentInfo.getRoot().setVisibility(View.GONE);
        } else {
            //买家付款信息
            renderBuyInfo();
            //付款凭证
            renderEvidence();

            //添加收款信息
            renderPaymentSelector();
            //操作按钮
            renderActionButtons();
        }

    }


    /**
     * 渲染底部操作按钮
     */
    private void renderActionButtons() {
        // status 0 hides the bottom bar; 1 wires cancel and verify; 3 wires stop and release; any
        // other nonzero status shows the server's labels without attaching listeners here.
        var buttonInfo = sellDetail.button_info;
        if (buttonInfo.status != 0) {
            binding.rlBottomSelect.setVisibility(View.VISIBLE);
            binding.btnLeft.setText(buttonInfo.cancel_txt);
            binding.btnRight.setText(buttonInfo.verify_txt);
            int status = buttonInfo.status;
            if (1 == status) {
                binding.btnLeft.setOnClickListener(this::onCancelClick);
                binding.btnRight.setOnClickListener(this::onVerifyClick);
            } else if (3 == status) {
                binding.btnLeft.setOnClickListener(this::onStopClick);
                binding.btnRight.setOnClickListener(this::onReleaseClick);
            }
        } else {
            binding.rlBottomSelect.setVisibility(View.GONE);
        }
    }

    /**
     * 挂单详情数据获取
     */
    private void loadOrderDetail() {
        // 展示加载动画
        startLoadingAnim();
        // buy_id is the only parameter; the whole screen is rebuilt from this response.
        String url = ApiConfig.apiAddress + "business/sale-order/order-details";
        Map<String, Object> params = new HashMap<>();
        params.put("buy_id", orderId);
        // Tagged with this activity, as the order-action and account requests are.
        HttpRequestBuilder.postString().tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // 取消加载动画
                        cancelLoadingAnim();
                        // 展示错误
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                        // Ends the pull-to-refresh spinner on failure too, so that it does not
                        // spin forever.
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        // 取消加载动画
                        cancelLoadingAnim();
                        var gson = new Gson();
                        Type type = new TypeToken<BaseResponse<SubSellDetailResp>>() {
                        }.getType();
                        BaseResponse<SubSellDetailResp> resp = gson.fromJson(json, type);
                        // Only a zero errcode replaces sellDetail and re-renders; on an error the
                        // previous detail and its listeners stay in place.
                        if (resp.errcode == 0) {
                            sellDetail = resp.data;
                            // 渲染挂卖详情
                            renderOrderDetail();
                        } else {//错误提示
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                        // Runs after both branches, so a refresh ends whether or not the server
                        // accepted it.
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }
                });
    }


    // 获取确认付款通知
    public final void fetchSaleConfirmNotice() {
        startLoadingAnim();
        // Reads the confirm notice from a configuration endpoint by its code.
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, Object> params = new HashMap<>();
        params.put("code", "saleconfirmnotice");
        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(params))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();//关闭展示
                        JSONObject jsondata = JSON.parseObject(response);
                        if (jsondata.getIntValue("errcode") == 0) {//正确
                            jsondata = jsondata.getJSONObject("data");
                            // Cached, so later verify clicks skip the request; then the confirm
                            // dialog opens.
                            saleConfirmNotice = jsondata.getString("saleconfirmnotice");
                            showSaleConfirmDialog();
                        } else {//错误提示
                            ErrorHandler.getInstance().showErrorDialog(mContext, jsondata.getIntValue("errcode"), jsondata.getString("errmsg"));
                        }
                    }
                });
    }

    public final void fetchReceivedPaymentAccounts() {
        startLoadingAnim();
        // 请求地址信息
        var url = ApiConfig.apiAddress + "member/payment-received/buy-payment";
        // 请求参数
        Map<String, Object> params = new HashMap<>();
        // Asks for receiving accounts that match the order's sale_id and the buyer's payment type
        // buy_prt_id.
        params.put("order_id", sellDetail.sale_id);
        params.put("received_id", sellDetail.buy_prt_id);
        // 发送请求
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        var gson = new Gson();
                        Type type = new TypeToken<BaseResponse<PaymentAccountListResp>>(){}.getType();
                        BaseResponse<PaymentAccountListResp> resp = gson.fromJson(response, type);
                        if (resp.errcode == 0) {
                            // Cached so that onPaymentAccountClick can show the sheet again
                            // without refetching.
                            paymentAccountList = resp.data;
                            // 展示收款方式选择列表
                            PaymentAccountSheet2.newInstance(paymentAccountList)
                                    .show(getSupportFragmentManager(), "SelectPaymentDialog");
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    public final void showSaleConfirmDialog() {
        // The dialog shows the server notice, which onVerifyClick guarantees is non-empty on its
        // direct path.
        ConfirmDialog dialog = new ConfirmDialog(this, this.saleConfirmNotice);
        dialog.setListener(b -> onVerifyConfirmResult(b));
        dialog.show();
    }

    public final void onVerifyConfirmResult(int which) {
        // Result 1 posts status 1 with handle "verify", which also carries rec_id because an
        // account was required first.
        if (1 == which) {
            // 点击确定按钮的逻辑
            handleSaleOrder(1, "verify");
        }
    }

    public final void showStopConfirmDialog() {
        // Confirm text for pausing; reached from the left button when button_info.status is 3.
        ConfirmDialog dialog = new ConfirmDialog(this, "是否暂停订单");
        dialog.setListener(b -> onStopConfirmResult(b));
        dialog.show();
    }

    // 暂停订单
    public final void onStopConfirmResult(int which) {
        if (1 == which) {
            // Pausing uses status 3, while cancel and verify both use 1 and differ only in handle.
            handleSaleOrder(3, "stop");
        }
    }


    /**
     * 选择收款信息入口
     */
    public final void renderPaymentSelector() {
        // The picker appears only while the seller's receiving account is not on the order yet,
        // that is, while sale_info is null.
        if (!"5".equals(sellDetail.order_status) && sellDetail.sale_info == null) {
            binding.orderAddSellerPayment.getRoot().setVisibility(View.VISIBLE);
            // 选择收款方信息
            binding.orderAddSellerPayment.llAddPaymentAccount.setOnClickListener((v) -> onPaymentAccountClick(v));
        }
    }

    /**
     * 展示付款截图
     */
    public final void onEvidenceListClick(SubSellDetailResp.EvidenceInfo bean, View view) {
        // Passes the whole picture list to the viewer screen.
        startActivity(PaymentVoucherViewActivity.getStartIntent(mContext, bean.buy_evidence_pic));
    }

    /**
     * 创建界面, 初始化控件和数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding must exist before registerForActivityResult and setupToolbar, which use it.
        super.onCreate(savedInstanceState);
        binding = ActivityTradingBuyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 返回成功时刷新详情
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Any result other than cancelled marks this screen RESULT_OK for its caller
                    // and reloads the detail.
                    if (result.getResultCode() != RESULT_CANCELED) {
                        setResult(RESULT_OK);
                        loadOrderDetail();
                    }
                }
        );

        //初始化topbar栏
        setupToolbar();
        // initView runs before initData, so the refresh and fragment result listeners are in place
        // before the first load returns.
        initView();
        initData();
    }

    private void initView() {
        // 监听收款账户的选择结果
        getSupportFragmentManager().setFragmentResultListener("request_payment_account", this, (key, bundle) -> onPaymentAccountSelected(key, bundle));
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh re-posts the detail request; its callback stops the spinner.
                loadOrderDetail();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the background task, and clearing the handler drops queued
        // countdown messages, so nothing updates views after destruction.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        // A missing extra leaves orderId null, which is then sent as buy_id.
        orderId = getIntent().getStringExtra("order_id");
        loadOrderDetail();
    }

    /**
     * 初始化topbar
     */
    private void setupToolbar() {
        // 设置 Toolbar
        setSupportActionBar(binding.toolbar.toolbar);
        // Valid only after setSupportActionBar above has set the toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        // A fixed title is used because the toolbar's own title display is turned off.
        binding.toolbar.toolbarTitle.setText("挂单卖币");
        // 添加statusbar的位置
        addStatusBarView(binding.toolbar.toolbar);
    }

    // 拨打电话
    private void callBuyer() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/push/call";
        Map<String, Object> params = new HashMap<>();
        // Sends both the order number and the order id so that the server can notify the buyer of
        // this order.
        params.put("order_num", sellDetail.order_info.order_num);
        params.put("buy_id", orderId);
        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(params))
                .url(url)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();//关闭展示
                        JSONObject jsondata = JSON.parseObject(response);
                        if (jsondata.getIntValue("errcode") == 0) {//正确
                            // Only a zero errcode shows the success toast; otherwise the server's
                            // error is shown.
                            Toast.makeText(getBaseContext(), "呼叫成功", Toast.LENGTH_LONG).show();
                        } else {//错误提示
                            ErrorHandler.getInstance().showErrorDialog(mContext, jsondata.getIntValue("errcode"), jsondata.getString("errmsg"));
                        }
                    }
                });
    }

    /**
     * 处理挂卖订单(取消、确认、暂停)
     */
    public final void handleSaleOrder(int status, String handle) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/my-sale-handle";
        Map<String, Object> params = new HashMap<>();
        // Uses sellDetail.buy_id rather than orderId, so a detail must have loaded before any
        // action is posted.
        params.put("buy_id", sellDetail.buy_id);
        params.put("status", status);
        params.put("handle", handle);
        // rec_id is sent whenever an account has been chosen, for any handle; verify can only be
        // reached with one chosen.
        if (selectedPaymentAccount != null) {
            params.put("rec_id", selectedPaymentAccount.id);
        }

        HttpRequestBuilder.postString().tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        var gson = new Gson();
                        // Parsed as a raw BaseResponse, because only errcode and errmsg are read
                        // here.
                        Type type = new TypeToken<BaseResponse>(){}.getType();
                        BaseResponse resp = gson.fromJson(response, type);
                        // Success reports RESULT_OK to the caller, then closes and restarts this
                        // screen with the same intent, so the order reloads in its new state.
                        if (resp.errcode == 0) {
                            setResult(RESULT_OK);
                            finish();
                            //刷新界面
                            startActivity(getIntent());
                        }
                        // Called on success as well, so errcode 0 and its message also reach
                        // ErrorHandler.
                        ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                    }
                });
    }

}
