/*
 * Shows one buy order's details, fetched by the order id passed in the launch intent, and lets the
 * user act on it. loadDetail posts the id, stores the parsed reply in detail and calls
 * refreshViews, which runs the bind methods in a fixed order; every bind method reads detail, so
 * none may run before a successful load. User actions each start their own request: cancel types
 * and then a cancel submit, the complaint list and then a complaint, and a call to the merchant; a
 * successful cancel relaunches the screen. A Timer thread works out the remaining time each second
 * and posts it to the main-thread handler, which alone touches the countdown view.
 */
package com.tech.pay.ui.commissionsuborder.buyorder;

import app.ui.binding.ActivityTradingBuyDetailBinding;

import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commissionsuborder.buyorder.bean.SubBuyDetailResp;
import com.tech.pay.ui.mine.act.KefuChatActivity;
import com.tech.pay.ui.orderdetail.PaymentVoucherViewActivity;
import com.tech.pay.ui.orderdetail.bean.OrderReportResp;
import com.tech.pay.ui.trading.buy.bean.CancelTypeResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;

import app.trading.buy.CancelTypeDialogFragment;
import app.ui.dialog.ReasonSheetDialog;
import app.ui.dialog.SavePhotoDialog;
import statusbar.StatusBarHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import http.HttpRequestBuilder;
import callback.StringCallback;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Type;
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
import java.util.TimeZone;

import okhttp3.Call;

public class SubBuyDetailActivity extends WalletSupportActivity {

    /**
     * Key shared by newIntent, which writes the order id, and initData, which reads it back.
     */
    private static final String EXTRA_ORDER_ID = "order_id";

    /**
     * Null until the first successful loadDetail reply; replaced on each refresh, and read by
     * every bind method and by openKefuChat and callMerchant.
     */
    public SubBuyDetailResp detail;
    public ActivityTradingBuyDetailBinding binding;
    /**
     * Sent as sale_id by loadDetail, submitComplaint and submitHandle; it is null if the launching
     * intent carried no order id.
     */
    public String orderId;

    public final ArrayList<PaymentAccountResp> paymentAccounts = new ArrayList<>();
    /**
     * Cached complaint reasons: filled once by loadComplainList and reused by later complaint
     * clicks, so the list is fetched only while it is empty.
     */
    public final List<OrderReportResp> complainList = new ArrayList<>();
    /**
     * Holds the most recently shown complaint dialog, so that submitComplaint can dismiss it after
     * a successful submit.
     */
    public ReasonSheetDialog complainDialog;
    /**
     * At most one countdown runs: bindStatus cancels the previous Timer before creating a new one,
     * and onDestroy cancels the last one.
     */
    private Timer countdownTimer;

    // 1: update the countdown text, 2: countdown expired
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj holds the already formatted remaining time built in bindStatus.
                    binding.tvCountDown.setText(String.valueOf(msg.obj));
                    break;
                case 2:
                    // The Timer keeps firing after expiry, so this message repeats each second;
                    // hiding an already hidden view changes nothing.
                    binding.tvCountDown.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        // Fixed toolbar title for this order screen.
        binding.toolbar.toolbarTitle.setText("挂单买币");
        addStatusBarView(binding.toolbar.toolbar);
    }

    private void initView() {
        // Listens for fragment results under request_key, the key onFragmentResult also checks;
        // the registration is tied to this activity's lifecycle.
        getSupportFragmentManager().setFragmentResultListener("request_key", this, this::onFragmentResult);
        // Pull-to-refresh simply reloads the whole detail; loadDetail ends the refresh animation
        // on both success and error.
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void initData() {
        // The id must be read before loadDetail, because loadDetail sends it as sale_id.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        loadDetail();
    }

    private void onFragmentResult(String requestKey, Bundle bundle) {
        if ("request_key".equals(requestKey)) {
            // Reads the chosen cancel type from the result bundle and submits a cancel with status
            // 2, handle "cancel" and that type's id.
            CancelTypeResp cancelTypeResp = bundle.getParcelable("select_cancel_type");
            submitHandle(2, "cancel", cancelTypeResp.id);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadDetail();
    }

    /**
     * Binding order: progress steps, then status and countdown, then payment info, then cancel
     * info. For order_status "5" the buyer, evidence and button sections are skipped, so they keep
     * whatever state the layout or an earlier bind left.
     */
    private void refreshViews() {
        bindStatusSteps();
        bindStatus();
        bindPaymentInfo();
        bindCancelInfo();
        if (!"5".equals(detail.order_status)) {
            bindBuyInfo();
            bindEvidence();
            updateButtons();
        }
    }

    /**
     * Factory for launching this screen; the id it stores is the one initData reads and loadDetail
     * sends.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, SubBuyDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    /**
     * Shows the loading animation, posts the order id as JSON and parses the reply as BaseResponse
     * of SubBuyDetailResp. Only errcode 0 replaces detail and rebinds the views; any other code
     * shows an error dialog and leaves the previous detail on screen.
     */
    private void loadDetail() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/order-details";
        Map<String, String> params = new HashMap<>();
        params.put("sale_id", orderId);
        // Tagged with this activity, like submitHandle and loadCancelTypes.
        HttpRequestBuilder.post()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        // Ends pull-to-refresh only when it is active, because loadDetail is also
                        // called from initData with no refresh in progress.
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseResponse<SubBuyDetailResp>>() {
                        }.getType();
                        BaseResponse<SubBuyDetailResp> resp = gson.fromJson(response, type);
                        // errcode 0 is the success code in every reply parsed in this class.
                        if (resp.errcode == 0) {
                            detail = resp.data;
                            refreshViews();
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * The cancel button first fetches the list of cancel types; the cancel itself is submitted
     * later from onFragmentResult.
     */
    public final void onCancelClick(View view) {
        loadCancelTypes();
    }

    public final void onVerifyClick(View view) {
        // Opens the payment screen for the same order id.
        Intent intent = SubBuyPaymentActivity.newIntent(this, orderId);
        startActivity(intent);
    }

    /**
     * Used by bindEvidence when the order has exactly one evidence picture: shows that single
     * image in a save-photo dialog.
     */
    public final void onEvidenceClick(String imgUrl, View view) {
        SavePhotoDialog dialog = new SavePhotoDialog(this, imgUrl);
        dialog.show();
    }

    /**
     * Used when there are zero or several evidence pictures: opens the voucher viewer with the
     * whole list.
     */
    public final void onEvidenceListClick(SubBuyDetailResp.EvidenceInfo evidenceInfo, View view) {
        Intent intent = PaymentVoucherViewActivity.getStartIntent(mContext, evidenceInfo.buy_evidence_pic);
        startActivity(intent);
    }

    public final void onComplainClick(View view) {
        // First click fetches the reasons and shows the dialog from the reply; later clicks show
        // the dialog at once from the cache. If the server returns an empty list, the next click
        // fetches again.
        if (complainList.isEmpty()) {
            loadComplainList();
        } else {
            showComplainDialog();
        }
    }

    public final void onKefuClick(View view) {
        openKefuChat();
    }

    public final void onCallClick(View view) {
        // Guards against a click before detail has loaded, since callMerchant reads
        // detail.order_info and detail.sale_id.
        if (detail != null && detail.order_info != null) {
            callMerchant();
        }
    }

    public final void onCopyOrderNum(SubBuyDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.order_num);
    }

    public final void onCopySaleOrderNum(SubBuyDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.sale_order_num);
    }

    public final void onCopySaleAmount(SubBuyDetailResp.OrderInfo orderInfo, View view) {
        copyData(orderInfo.sale_amount);
    }
    
    public final void onCopyPayAmount(SubBuyDetailResp.OrderInfo orderInfo, View view) {
        // Only wired in bindPaymentInfo when extend_info is non-null, so extend_info is present
        // whenever this runs.
        copyData(orderInfo.extend_info.pay_amount);
    }
    
    /**
     * Swaps the arrow icon and shows or hides the extra order-info section to match the toggle's
     * checked state.
     */
    public final void onExpandToggle(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_up);
            binding.orderInfo.llDrop.setVisibility(View.VISIBLE);
        } else {
            binding.orderInfo.arrowDropToggle.setBackgroundResource(R.drawable.ic_arrow_drop_down);
            binding.orderInfo.llDrop.setVisibility(View.GONE);
        }
    }

    /**
     * Callback from the complaint dialog: only an id of 1 submits, passing the chosen reason and
     * the typed text; any other id does nothing.
     */
    public final void onComplainSelected(int id, OrderReportResp resp, String text) {
        if (1 == id) {
            submitComplaint(resp, text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTradingBuyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stopping the Timer ends the background task that posts countdown messages every second.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Drops countdown messages already queued, so none reach handleMessage and touch the
        // binding after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void showComplainDialog() {
        // A new dialog is built on every call, and the field is pointed at it so that
        // submitComplaint dismisses the dialog currently shown.
        complainDialog = new ReasonSheetDialog(this, complainList);
        complainDialog.setCallback(this::onComplainSelected);
        complainDialog.show();
    }

    /**
     * Fetches the complaint reasons with a GET and, on errcode 0, appends them to the cache and
     * opens the dialog. Because onComplainClick only calls this while the cache is empty, the
     * append does not duplicate entries.
     */
    public final void loadComplainList() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/get-complain-list";
        HttpRequestBuilder.get()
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
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseResponse<List<OrderReportResp>>>() {
                        }.getType();
                        BaseResponse<List<OrderReportResp>> resp = gson.fromJson(response, type);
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
     * Posts the order id, the chosen reason's cid and the free text as complain_extend.
     */
    public final void submitComplaint(OrderReportResp resp, String reason) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/complain";
        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", orderId);
        params.put("cid", resp.cid);
        params.put("complain_extend", reason);
        HttpRequestBuilder.post()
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
                        JSONObject jsonObject = JSON.parseObject(response);
                        int errcode = jsonObject.getIntValue("errcode");
                        // Only a successful submit closes the dialog; on failure it stays open, so
                        // the user can retry.
                        if (errcode == 0) {
                            complainDialog.dismiss();
                        }
                        String errMsg = jsonObject.getString("errmsg");
                        // The server's errmsg is shown as a toast for both success and failure.
                        Toast.makeText(getBaseContext(), errMsg, Toast.LENGTH_LONG).show();
                    }
                });
    }

    public final void openKefuChat() {
        // Starts the support chat keyed by the sale order number, which needs detail and its
        // order_info to be loaded.
        Intent intent = KefuChatActivity.createIntentWithOrderNum(this, detail.order_info.sale_order_num);
        startActivity(intent);
    }

    /**
     * Asks the server to notify the merchant, sending the order number and sale id from the loaded
     * detail. On errcode 0 it shows a fixed success toast; otherwise it shows the server's errmsg.
     */
    public final void callMerchant() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/push/call";
        Map<String, Object> params = new HashMap<>();
        params.put("order_num", detail.order_info.order_num);
        params.put("sale_id", detail.sale_id);
        HttpRequestBuilder.post()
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
                        JSONObject jsonObject = JSON.parseObject(response);
                        int errcode = jsonObject.getIntValue("errcode");
                        if (errcode == 0) {
                            Toast.makeText(getBaseContext(), "呼叫成功", Toast.LENGTH_LONG).show();
                        } else {
                            String errMsg = jsonObject.getString("errmsg");
                            Toast.makeText(getBaseContext(), errMsg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Posts a status change for this order; onFragmentResult calls it with status 2, handle
     * "cancel" and the chosen cancel type id.
     */
    public final void submitHandle(int status, String handle, int cancelType) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/my-buy-handle";
        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", orderId);
        params.put("status", status);
        params.put("handle", handle);
        params.put("cancel_type", cancelType);
        HttpRequestBuilder.post()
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
                        Type type = new TypeToken<BaseResponse>() {
                        }.getType();
                        BaseResponse resp = gson.fromJson(response, type);
                        // On success the result is marked OK for the caller, and the screen is
                        // finished and started again with the same intent. The new instance reads
                        // the same order id and loads fresh detail.
                        if (resp.errcode == 0) {
                            setResult(Activity.RESULT_OK);
                            finish();
                            startActivity(getIntent());
                        }
                        // The reply's errcode and errmsg are handed to ErrorHandler after the
                        // branch, whatever the code.
                        ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                    }
                });
    }

    public final void bindCancelInfo() {
        // The cancel panel is shown only for order_status "5" with cancel_info present; in any
        // other case this method leaves the panel as the layout defines it.
        if ("5".equals(detail.order_status) && detail.cancel_info != null) {
            binding.orderBuyerCancelReason.containerView.setVisibility(View.VISIBLE);
            binding.orderBuyerCancelReason.cancelText.setText(detail.cancel_info.text);
            binding.orderBuyerCancelReason.cancelReason.setText(detail.cancel_info.reason);
        }
    }

    /**
     * Fetches the cancel reasons and, on errcode 0, opens CancelTypeDialogFragment with them. The
     * cast assumes Gson built the list as an ArrayList, which it does for a List field it creates.
     */
    public final void loadCancelTypes() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/data/cancel-type";
        HttpRequestBuilder.get()
                .tag(this)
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
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseResponse<List<CancelTypeResp>>>() {
                        }.getType();
                        BaseResponse<List<CancelTypeResp>> resp = gson.fromJson(response, type);
                        if (resp.errcode == 0) {
                            CancelTypeDialogFragment dialogFragment = CancelTypeDialogFragment.newInstance((ArrayList<CancelTypeResp>) resp.data);
                            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    public final void bindBuyInfo() {
        // The buyer panel is only made visible here, never hidden, so with no buy_info it stays as
        // the layout defines it.
        SubBuyDetailResp.BuyInfo buyInfo = detail.buy_info;
        if (buyInfo != null) {
            binding.orderBuyerPaymentInfo.getRoot().setVisibility(View.VISIBLE);
            binding.orderBuyerPaymentInfo.tvBuyerNameText.setText(detail.order_info.buy_nickname);
            binding.orderBuyerPaymentInfo.llOwnerBank.setVisibility(View.GONE);
            // Joins name, bank name and card with single spaces; a null part prints as the word
            // null.
            binding.orderBuyerPaymentInfo.tvBuyerAccount.setText(String.format("%s %s %s", buyInfo.buy_account_name, buyInfo.buy_account_bank_name, buyInfo.buy_account_card));
        }
    }

    public final void bindEvidence() {
        SubBuyDetailResp.EvidenceInfo evidengInfo = detail.evidence_info;
        if (evidengInfo != null) {
            binding.orderBuyerPaymentVoucher.getRoot().setVisibility(View.VISIBLE);
            // Exactly one picture opens that image directly; any other count, including zero,
            // opens the list viewer.
            if (evidengInfo.buy_evidence_pic.size() == 1) {
                String imageUrl = evidengInfo.buy_evidence_pic.get(0);
                binding.orderBuyerPaymentVoucher.tvViewVoucher.setOnClickListener(view -> onEvidenceClick(imageUrl, view));
            } else {
                binding.orderBuyerPaymentVoucher.tvViewVoucher.setOnClickListener(view -> onEvidenceListClick(evidengInfo, view));
            }
        }
    }


    /**
     * Picks the icon and label from sale_prt_id: 1 bank card, 2 Alipay, 3 WeChat, 4 USDT, 6 e-CNY,
     * 7 UnionPay and 8 QQ. Any other value, such as "5", leaves the layout's icon and label
     * unchanged.
     */
    public final void bindPaymentInfo() {
        SubBuyDetailResp.OrderInfo orderInfo = detail.order_info;
        if ("1".equals(detail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_bank);
            binding.orderInfo.tvPaymentMethod.setText(R.string.bank_card);
        } else if ("2".equals(detail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_alipay);
            binding.orderInfo.tvPaymentMethod.setText(R.string.alipay);
        } else if ("3".equals(detail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_wechat);
            binding.orderInfo.tvPaymentMethod.setText(R.string.wechat);
        } else if ("4".equals(detail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_usdt);
            binding.orderInfo.tvPaymentMethod.setText(R.string.usdt);
        } else if ("6".equals(detail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_ecny);
            binding.orderInfo.tvPaymentMethod.setText(R.string.ecny);
        } else if ("7".equals(detail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_unionpay);
            binding.orderInfo.tvPaymentMethod.setText(R.string.unionpay);
        } else if ("8".equals(detail.sale_prt_id)) {
            binding.orderInfo.ivPaymentMethod.setBackgroundResource(R.drawable.wallet_ic_qq);
            binding.orderInfo.tvPaymentMethod.setText(R.string.qq);
        }
        binding.orderInfo.tvOrderNumber.setText(orderInfo.order_num);
        // Each copy listener captures this orderInfo object, so after a refresh the listeners are
        // reset to the new object.
        binding.orderInfo.ivCopyOrderNumber.setOnClickListener(view -> onCopyOrderNum(orderInfo, view));
        binding.orderInfo.tvBuyOrderNumber.setText(orderInfo.sale_order_num);
        binding.orderInfo.ivCopyBuyOrderNumber.setOnClickListener(view -> onCopySaleOrderNum(orderInfo, view));
        binding.orderInfo.tvTime.setText(orderInfo.create_time);
        binding.orderInfo.tvBuyCount.setText(orderInfo.sale_amount);
        binding.orderInfo.ivCopyBuyCount.setOnClickListener(view -> onCopySaleAmount(orderInfo, view));
        // The receiving account row and the USDT row below are only made visible, never hidden, by
        // this method.
        if (detail.sale_info != null) {
            binding.orderInfo.llReceivingAccount.setVisibility(View.VISIBLE);
            SubBuyDetailResp.SaleInfo saleInfo = detail.sale_info;
            binding.orderInfo.tvReceivingAccount.setText(String.format("%s %s %s", saleInfo.sale_account_name, saleInfo.sale_account_bank_name, saleInfo.sale_account_card));
        }
        if (orderInfo.extend_info != null) {
            binding.orderInfo.llUsdtOrderInfo.setVisibility(View.VISIBLE);
            binding.orderInfo.tvUsdtExchangeRate.setText(orderInfo.extend_info.exchange_rate);
            binding.orderInfo.tvNeedPayUsdt.setText(orderInfo.extend_info.pay_amount);
            binding.orderInfo.ivCopyNeedPayUsdt.setOnClickListener(view -> onCopyPayAmount(orderInfo, view));
        }
        binding.orderInfo.arrowDropToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onExpandToggle(buttonView, isChecked));
    }

    /**
     * Button status 0 hides the bottom bar. Any other value shows the bar with the server-given
     * texts, but only status 2 attaches click handlers; for example, with status 1 the buttons
     * show their text and this method adds no listeners.
     */
    public final void updateButtons() {
        SubBuyDetailResp.ButtonInfo buttonInfo = detail.button_info;
        if (buttonInfo.status == 0) {
            binding.rlBottomSelect.setVisibility(View.GONE);
        } else {
            binding.rlBottomSelect.setVisibility(View.VISIBLE);
            binding.btnLeft.setText(buttonInfo.cancel_txt);
            binding.btnRight.setText(buttonInfo.verify_txt);
            if (2 == buttonInfo.status) {
                binding.btnLeft.setOnClickListener(this::onCancelClick);
                binding.btnRight.setOnClickListener(this::onVerifyClick);
            }
        }
    }

    public final void bindStatus() {
        // Statuses "1" and "2" show the call button and a fixed prompt, "3" shows only the call
        // button, and "4", "5" or any other value change neither.
        if ("1".equals(detail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("请待卖家确认订单后再转账");
            binding.tvPrompt.setVisibility(View.VISIBLE);
        } else if ("2".equals(detail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText("卖家已确认订单，请尽快转账");
            binding.tvPrompt.setVisibility(View.VISIBLE);
        } else if ("3".equals(detail.order_status)) {
            binding.tvCall.setVisibility(View.VISIBLE);
        } else if ("4".equals(detail.order_status)) {

        } else if ("5".equals(detail.order_status)) {

        }

        binding.tvOrderStatus.setText(detail.order_status_txt);

        // Replaces any running countdown, so repeated refreshes never leave two Timers posting to
        // the handler.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // Starts after 1 ms and then runs every 1000 ms on the Timer's own thread, so it only
        // builds messages and leaves the views to the handler.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                long nowMillis = System.currentTimeMillis();
                // order_status_overtime is in seconds and is scaled to milliseconds to compare
                // with the current time.
                long limitMillis = detail.order_status_overtime * 1000L;
                long diff = limitMillis - nowMillis;
                if (diff <= 0) {
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    // The gap is formatted as a date in UTC, so that no local offset is added to
                    // the raw duration. The pattern has no hour field: 125000 ms prints 02:05s,
                    // and so does 3725000 ms.
                    DateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    message.what = 1;
                    message.obj = dateFormat.format(new Date(diff)) + "s";
                    handler.sendMessage(message);
                }
            }
        }, 1, 1000);

        binding.tvReport.setOnClickListener(this::onComplainClick);
        binding.tvManualIntervention.setOnClickListener(this::onKefuClick);
        binding.tvCall.setOnClickListener(this::onCallClick);
        // An empty description leaves the deadline prompt text as it was.
        if (!TextUtils.isEmpty(detail.order_status_disc)) {
            binding.orderProgress.deadlinePromptText.setText(detail.order_status_disc);
        }
    }

    public final void bindStatusSteps() {
        // Orders with status "4" or "5" hide the progress block entirely and skip the steps.
        if ("4".equals(detail.order_status) || "5".equals(detail.order_status)) {
            binding.orderProgress.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.orderProgress.getRoot().setVisibility(View.VISIBLE);
        // Only the first four entries are drawn; any entry past index 3 is ignored, and with fewer
        // than four the fourth step's views are never made visible here.
        int size = detail.status_info.size();
        for (int i = 0; i < size; i++) {
            SubBuyDetailResp.StatusInfo statusInfo = detail.status_info.get(i);
            if (i == 0) {
                binding.orderProgress.firstTitleText.setText(statusInfo.status_disc);
                // An is_over of 0 gives the off drawable, and any other value gives the on
                // drawable; the title colour below changes only when is_over is exactly 1.
                binding.orderProgress.firstProgress.setBackgroundResource(
                        statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                // A space in the time is turned into a line break, so a value like "A B" shows as
                // A on one line and B on the next.
                binding.orderProgress.firstTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                if (statusInfo.is_over == 1) {
                    binding.orderProgress.firstTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
            } else if (i == 1) {
                binding.orderProgress.secondTitleText.setText(statusInfo.status_disc);
                // From the second step on, the divider before the step is tinted with the same
                // rule as the progress dot.
                binding.orderProgress.secondDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.secondProgress.setBackgroundResource(
                        statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.secondTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                if (statusInfo.is_over == 1) {
                    binding.orderProgress.secondTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
            } else if (i == 2) {
                binding.orderProgress.thirdTitleText.setText(statusInfo.status_disc);
                binding.orderProgress.thirdDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.thirdProgress.setBackgroundResource(
                        statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.thirdTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                if (statusInfo.is_over == 1) {
                    binding.orderProgress.thirdTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }

                // When the step time equals the fixed paused label and is_stop is 1, the time text
                // is enlarged to 15 and both it and the deadline prompt turn red.
                if ("已暂停".equals(statusInfo.status_time) && 1 == detail.is_stop) {
                    binding.orderProgress.thirdTimeText.setTextSize(15);
                    binding.orderProgress.thirdTimeText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
                    binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                }
            } else if (i == 3) {
                // The fourth step's views are made visible only when a fourth entry exists; with
                // three entries they keep their layout state.
                binding.orderProgress.fourthTitleText.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthDivider.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthDivider.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, statusInfo.is_over == 0 ? R.color.line_divider : R.color.color_2590ff)));
                binding.orderProgress.fourthProgress.setBackgroundResource(
                        statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthProgress.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTimeText.setVisibility(View.VISIBLE);
                binding.orderProgress.fourthTitleText.setText(statusInfo.status_disc);
                binding.orderProgress.fourthProgress.setBackgroundResource(
                        statusInfo.is_over == 0 ? R.drawable.bg_reading_progress_off : R.drawable.bg_reading_progress_on);
                binding.orderProgress.fourthTimeText.setText(statusInfo.status_time.replace(" ", "\n"));
                if (statusInfo.is_over == 1) {
                    binding.orderProgress.fourthTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_2590ff));
                }
                // Same paused marking as for the third step, applied to the fourth step's time
                // text and the deadline prompt.
                if ("已暂停".equals(statusInfo.status_time) && 1 == detail.is_stop) {
                    binding.orderProgress.fourthTimeText.setTextSize(15);
                    binding.orderProgress.fourthTimeText.setTextColor(ContextCompat.getColor(this, R.color.color_cd3c29));
                    binding.orderProgress.deadlinePromptText.setTextColor(Color.parseColor("#cd3c29"));
                }
            }
        }
    }
}
