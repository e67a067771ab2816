/*
 * Shows one USDT buy order fetched from the server and lets the buyer pick a receiving address,
 * confirm payment or cancel the order. The order id arrives in the launching intent.
 * loadOrderDetail posts it and stores the parsed reply in orderDetail, and renderDetail fills
 * every section of the layout from that field and attaches the click handlers. Pull-to-refresh
 * repeats the same load. Choosing an address runs a GET of payment options, shows a
 * PaymentSelectDialog, and takes the fragment result in onPaymentSelected, which sets
 * selectedPayment. Confirming or cancelling goes through a ConfirmDialog to payOrder or
 * cancelOrder, and a successful reply opens ConvertOrderActivity and finishes this screen.
 */
package com.tech.pay.ui.convert.buy;

import app.ui.binding.ConvertBuyDetailBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.convert.ConvertOrderActivity;
import com.tech.pay.ui.convert.buy.bean.ConvertBuyDetailResp;
import com.tech.pay.ui.convert.buy.bean.ConvertInfoResp;
import com.tech.pay.ui.mine.act.KefuChatActivity;

import app.refresh.listener.RefreshListener;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import app.convert.PaymentSelectDialog;

import okhttp3.Call;

import image.ImageLoader2;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SavePhotoDialog;

import http.HttpRequestBuilder;
import callback.StringCallback;

public class ConvertBuyDetailActivity extends BaseWalletActivity {
    /**
     * Intent extra key shared by createIntent and initData; the value stored under it is later
     * posted to the server as order_num.
     */
    private static final String KEY_ORDER_ID = "order_id";
    public ConvertBuyDetailBinding binding;

    /**
     * Read once from the launching intent in initData; every detail reload sends this same value.
     */
    public String orderId;
    /**
     * Last successful detail reply. It is null until the first load succeeds and is replaced on
     * each refresh before renderDetail redraws from it; the click handlers read it, and
     * renderDetail is what attaches them.
     */
    public ConvertBuyDetailResp orderDetail;
    /**
     * Options from the last exchange/data/info reply, set just before the picker is shown; the
     * dialog gets a new ArrayList copy of it.
     */
    public List<ConvertInfoResp.PaymentInfo> paymentList;
    /**
     * Stays null until onPaymentSelected runs. Both onConfirmTransferClicked and payOrder treat
     * null as meaning the server already holds the buyer's address.
     */
    public ConvertInfoResp.PaymentInfo selectedPayment;

    /**
     * Callers must supply the order number here; initData reads it back under the same key, and a
     * missing extra leaves orderId null.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, ConvertBuyDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content first because all three init steps reach
        // views through it.
        binding = ConvertBuyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initActionBar();
        initView();
        initData();
    }

    private void initActionBar() {
        // 设置Toolbar
        setSupportActionBar(binding.toolbar.toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // 设置状态栏
        StatusBarHelper.setLightMode(this);
        binding.toolbar.toolbar.setBackgroundColor(Color.WHITE);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);

        binding.toolbar.toolbarTitle.setText(R.string.buy_usdt);
    }

    private void initView() {
        // Pull-to-refresh reruns the detail request; both of that request's callbacks call
        // finishRefresh, so the spinner stops whether the load succeeds or fails.
        binding.refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadOrderDetail();
            }
        });
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent.
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        loadOrderDetail();

        // The lifecycle owner is this activity, so results arrive only while it is at least
        // started. onPaymentSelected expects the Bundle to carry the chosen option under
        // "payment".
        getSupportFragmentManager().setFragmentResultListener("request_key_payment", this, this::onPaymentSelected);
    }

    /**
     * Assumes user_pay_info and sys_rec_info are non-null and that pay_type parses as an integer;
     * Integer.parseInt throws NumberFormatException on anything else, null included. Later blocks
     * override earlier ones: a remark replaces the payment prompt, and status "4" hides the seller
     * section whatever pay_type showed.
     */
    private void renderDetail() {
        binding.tvOrderStatus.setText(orderDetail.status_text);
        binding.tvManualIntervention.setOnClickListener(this::openKefuChat);
        binding.orderInfo.orderNumberText.setText(orderDetail.order_num);
        binding.orderInfo.copyOrderNumberIcon.setOnClickListener(this::copyOrderNum);
        binding.orderInfo.rateText.setText(String.format("￥%s", orderDetail.exchange_rate));
        binding.orderInfo.receiveNumberText.setText(String.format("%sUSDT", orderDetail.amount));
        binding.orderInfo.paymentAmountText.setText(String.format("￥%s", orderDetail.cny_amount));
        binding.orderInfo.paymentMethodText.setText(orderDetail.pay_type_name);
        // Types 1 and 2 both show the buyer's card. Type 3 relabels the row and shows the account
        // name instead. Any other type leaves the account row as the layout or the previous render
        // left it.
        if (1 == Integer.parseInt(orderDetail.pay_type)) {
            binding.orderInfo.paymentAccountValueText.setText(orderDetail.user_pay_info.card);
            binding.orderInfo.paymentAccountLayout.setVisibility(View.VISIBLE);
        } else if (2 == Integer.parseInt(orderDetail.pay_type)) {
            binding.orderInfo.paymentAccountValueText.setText(orderDetail.user_pay_info.card);
            binding.orderInfo.paymentAccountLayout.setVisibility(View.VISIBLE);
        } else if (3 == Integer.parseInt(orderDetail.pay_type)) {
            binding.orderInfo.paymentAccountLabelText.setText("您的账号姓名");
            binding.orderInfo.paymentAccountValueText.setText(orderDetail.user_pay_info.name);
            binding.orderInfo.paymentAccountLayout.setVisibility(View.VISIBLE);
        }

        // With no address on the server, the row becomes a button that opens the picker. Once an
        // address exists it is shown as text, the select prompt is hidden, and this branch
        // attaches no listener.
        if (TextUtils.isEmpty(orderDetail.user_pay_info.coin_addr)) {
            binding.buyerReceiveAddress.rlReceiveAddress.setOnClickListener(this::onSelectPaymentClicked);
        } else {
            binding.buyerReceiveAddress.tvReceiveAddress.setText(orderDetail.user_pay_info.coin_addr);
            binding.buyerReceiveAddress.tvReceiveAddress.setVisibility(View.VISIBLE);
            binding.buyerReceiveAddress.tvSelectReceiveAddress.setVisibility(View.GONE);
        }

        binding.sellerReceiveInfo.convertAmount.setText(String.format("￥%s", orderDetail.cny_amount));
        // Seller receiving info depends on pay_type. For example, pay_type "2" shows the QR row
        // and loads code_url into it, and a tap on the image opens the save-photo dialog. Types
        // with no branch here, 5 among them, leave the seller section untouched.
        ConvertBuyDetailResp.SysRecInfo sysRecInfo = orderDetail.sys_rec_info;
        if (1 == Integer.parseInt(orderDetail.pay_type)) {
            binding.sellerReceiveInfo.container.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.bankRow.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.receiveMethodText.setText(orderDetail.pay_type_name);
            binding.sellerReceiveInfo.bankText.setText(sysRecInfo.bank_name);
            binding.sellerReceiveInfo.receiveAccountText.setText(sysRecInfo.card);
            // Each lambda captures the sysRecInfo from this render, so a refresh rebinds the icons
            // to the new reply.
            binding.sellerReceiveInfo.copyAccountIcon.setOnClickListener(v -> copyCardType1(sysRecInfo, v));
            binding.sellerReceiveInfo.nameText.setText(sysRecInfo.name);
            binding.sellerReceiveInfo.qrcodeRow.setVisibility(View.GONE);
        } else if (2 == Integer.parseInt(orderDetail.pay_type)) {
            binding.sellerReceiveInfo.container.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.qrcodeRow.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.receiveMethodText.setText(orderDetail.pay_type_name);
            binding.sellerReceiveInfo.receiveAccountText.setText(sysRecInfo.card);
            binding.sellerReceiveInfo.copyAccountIcon.setOnClickListener(v -> copyCardType2(sysRecInfo, v));
            binding.sellerReceiveInfo.nameText.setText(sysRecInfo.name);
            ImageLoader2.load(this, binding.sellerReceiveInfo.receiveQrcodeImage, sysRecInfo.code_url);
            binding.sellerReceiveInfo.receiveQrcodeImage.setOnClickListener(v -> showQrCodeType2(sysRecInfo, v));
        } else if (3 == Integer.parseInt(orderDetail.pay_type)) {
            binding.sellerReceiveInfo.container.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.qrcodeRow.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.receiveMethodText.setText(orderDetail.pay_type_name);
            // Type 3 hides the account row but still gives the copy icon a listener that copies
            // sysRecInfo.card.
            binding.sellerReceiveInfo.receiveAccountRow.setVisibility(View.GONE);
            binding.sellerReceiveInfo.copyAccountIcon.setOnClickListener(v -> copyCardType3(sysRecInfo, v));
            binding.sellerReceiveInfo.nameText.setText(sysRecInfo.name);
            ImageLoader2.load(this, binding.sellerReceiveInfo.receiveQrcodeImage, sysRecInfo.code_url);
            binding.sellerReceiveInfo.receiveQrcodeImage.setOnClickListener(v -> showQrCodeType3(sysRecInfo, v));
        } else if (6 == Integer.parseInt(orderDetail.pay_type)) {  // e-cny
            binding.sellerReceiveInfo.container.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.receiveMethodText.setText(orderDetail.pay_type_name);
            // Type 6 reuses the account row and takes its label from R.string.ecny_code.
            binding.sellerReceiveInfo.receiveAccountLabel.setText(getString(R.string.ecny_code));
            binding.sellerReceiveInfo.receiveAccountText.setText(sysRecInfo.card);
            binding.sellerReceiveInfo.copyAccountIcon.setOnClickListener(v -> copyCardType6(sysRecInfo, v));
            binding.sellerReceiveInfo.nameText.setText(sysRecInfo.name);
        } else if (7 == Integer.parseInt(orderDetail.pay_type)) {
            binding.sellerReceiveInfo.container.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.receiveMethodText.setText(orderDetail.pay_type_name);
            binding.sellerReceiveInfo.bankRow.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.bankText.setText(sysRecInfo.bank_name);
            binding.sellerReceiveInfo.receiveAccountText.setText(sysRecInfo.card);
            binding.sellerReceiveInfo.copyAccountIcon.setOnClickListener(v -> copyCardType7(sysRecInfo, v));
            binding.sellerReceiveInfo.nameText.setText(sysRecInfo.name);
        } else if (8 == Integer.parseInt(orderDetail.pay_type)) {
            binding.sellerReceiveInfo.container.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.qrcodeRow.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.receiveMethodText.setText(orderDetail.pay_type_name);
            binding.sellerReceiveInfo.receiveAccountText.setText(sysRecInfo.card);
            binding.sellerReceiveInfo.copyAccountIcon.setOnClickListener(v -> copyCardType8(sysRecInfo, v));
            binding.sellerReceiveInfo.nameText.setText(sysRecInfo.name);
            ImageLoader2.load(this, binding.sellerReceiveInfo.receiveQrcodeImage, sysRecInfo.code_url);
            binding.sellerReceiveInfo.receiveQrcodeImage.setOnClickListener(v -> showQrCodeType8(sysRecInfo, v));
        }

        // Status "1" shows the two action buttons: btnLeft leads to the cancel dialog and btnRight
        // to the payment confirmation. For pay_type 5 the right button keeps its layout text and
        // this block shows no prompt.
        if ("1".equals(orderDetail.status)) {
            binding.bottomSelectLayout.setVisibility(View.VISIBLE);
            if (5 != Integer.parseInt(orderDetail.pay_type)) {
                binding.btnRight.setText("我已付款");
                // Html.fromHtml turns this into styled text in which only the middle phrase is red
                // and the br becomes a line break.
                String content = String.format("%s<font color='#cd3c29'>%s</font>%s<br>%s",
                        "请用", "订单对应的付款账号", "进行付款", "再提交“我已付款”");
                binding.tvPrompt.setText(Html.fromHtml(content));
                binding.promptLayout.setVisibility(View.VISIBLE);
            }

            binding.btnLeft.setOnClickListener(this::onPaidClicked);
            binding.btnRight.setOnClickListener(this::onConfirmTransferClicked);
        } else {
            binding.bottomSelectLayout.setVisibility(View.GONE);
            // Clearing the listeners means that a refresh moving the order out of status "1" also
            // disarms the hidden buttons.
            binding.btnLeft.setOnClickListener(null);
            binding.btnRight.setOnClickListener(null);
        }

        // Runs after the status block, so a non-empty server remark replaces the payment prompt
        // text set there.
        if (!TextUtils.isEmpty(orderDetail.remark)) {
            binding.tvPrompt.setText(orderDetail.remark);
            binding.promptLayout.setVisibility(View.VISIBLE);
        }

        // Comes last, so for status "4" the seller container is hidden even when a pay_type branch
        // above made it visible. Any other status makes the buyer address row visible again.
        if ("4".equals(orderDetail.status)) {
            binding.buyerReceiveAddress.rlReceiveAddress.setVisibility(View.GONE);
            binding.sellerReceiveInfo.container.setVisibility(View.GONE);
        } else {
            binding.buyerReceiveAddress.rlReceiveAddress.setVisibility(View.VISIBLE);
        }
    }

    private void loadOrderDetail() {
        // Both callbacks below stop the loading animation started here; tag(this) labels the
        // request with this activity.
        startLoadingAnim();
        String apiUrl = ApiConfig.apiAddress + "exchange/buy/detail";
        Map<String, String> params = new HashMap<>();
        // fastjson serialises the map into the JSON body, giving {"order_num":"<orderId>"}.
        params.put("order_num", orderId);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(apiUrl)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int errFrom) {
                        ConvertBuyDetailActivity.this.cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                        // Ends the spinner only when the load came from pull-to-refresh; initial
                        // loads leave refreshLayout as it is.
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String result, int errFrom) {
                        ConvertBuyDetailActivity.this.cancelLoadingAnim();
                        // The anonymous TypeReference subclass keeps the generic type, so fastjson
                        // parses data as ConvertBuyDetailResp rather than a plain JSON object.
                        BaseResponse<ConvertBuyDetailResp> response = JSON.parseObject(result,
                                new TypeReference<BaseResponse<ConvertBuyDetailResp>>() {
                                });
                        // A nonzero errcode keeps the previous orderDetail and screen and only
                        // shows the server message with its code.
                        if (response.errcode == 0) {
                            orderDetail = response.data;
                            renderDetail();
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, response.errcode, response.errmsg);
                        }

                        // Reached for both success and error codes.
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void copyOrderNum(View v) {
        // Reads orderDetail at click time, so the copy matches the latest reply; copyData comes
        // from the base activity.
        copyData(orderDetail.order_num);
    }

    public final void openKefuChat(View v) {
        startActivity(KefuChatActivity.createIntent(this));
    }

    /**
     * The copy handlers for types 1, 2, 3, 6, 7 and 8 all copy sysRecInfo.card; they differ only
     * in which renderDetail branch attaches them.
     */
    public final void copyCardType1(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    public final void copyCardType2(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    public final void showQrCodeType2(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        // The save dialog opens only when checkPermission returns true; otherwise the tap does
        // nothing here. The handlers for types 3 and 8 behave the same way.
        if (checkPermission()) {
            SavePhotoDialog dialog = new SavePhotoDialog(this, sysRecInfo.code_url);
            dialog.show();
        }
    }

    public final void copyCardType3(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    public final void showQrCodeType3(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        if (checkPermission()) {
            SavePhotoDialog dialog = new SavePhotoDialog(this, sysRecInfo.code_url);
            dialog.show();
        }
    }

    public final void copyCardType6(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    public final void copyCardType7(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    public final void copyCardType8(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    public final void showQrCodeType8(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        if (checkPermission()) {
            SavePhotoDialog dialog = new SavePhotoDialog(this, sysRecInfo.code_url);
            dialog.show();
        }
    }

    /**
     * 显示取消订单弹框
     */
    public final void onPaidClicked(View v) {
        // The path continues through ConfirmDialog and onCancelConfirmed to cancelOrder.
        showCancelDialog();
    }

    /**
     * 显示付款确认弹框
     */
    public final void onConfirmTransferClicked(View v) {
        //检查用户是否切换了收款地址（服务器已有地址时不必再选）
        if (selectedPayment == null && TextUtils.isEmpty(orderDetail.user_pay_info.coin_addr)) {
            Toast.makeText(mContext, "请选择收款地址", Toast.LENGTH_SHORT).show();
            return;
        }

        // Pay type 5 gets a title asking the buyer to confirm the order information rather than a
        // finished transfer; renderDetail likewise shows no payment prompt for type 5.
        if (5 == Integer.parseInt(orderDetail.pay_type)) {
            showConfirmDialog("已确认订单信息？");
        } else {
            showConfirmDialog("已转账完成？");
        }
    }

    public final void showCancelDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, "确定取消当前订单？");
        // The dialog reports the pressed button index to onCancelConfirmed, and only 1 goes on to
        // the request.
        dialog.setListener(this::onCancelConfirmed);
        dialog.show();
    }

    public final void showConfirmDialog(String title) {
        ConfirmDialog dialog = new ConfirmDialog(this, title);
        dialog.setListener(this::onPayConfirmed);
        dialog.show();
    }

    /**
     * Posts order_num without a request tag. On errcode 0 it opens ConvertOrderActivity with
     * argument 2 and finishes this screen.
     */
    public final void cancelOrder() {
        startLoadingAnim();
        String apiUrl = ApiConfig.apiAddress + "exchange/buy/cancel";
        Map<String, Object> params = new HashMap<>();
        params.put("order_num", orderDetail.order_num);
        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(params))
                .url(apiUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int errFrom) {
                        ConvertBuyDetailActivity.this.cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String result, int errFrom) {
                        ConvertBuyDetailActivity.this.cancelLoadingAnim();
                        Gson gson = new Gson();
                        // Gson parses into a raw BaseResponse, and only errcode and errmsg are
                        // read; the JsonObject type argument lets any data shape parse.
                        BaseResponse resultResp = gson.fromJson(result, new TypeToken<BaseResponse<JsonObject>>() {
                        }.getType());
                        if (resultResp.errcode == 0) {
                            startActivity(ConvertOrderActivity.createIntent(mContext, 2));
                            finish();
                        }
                        // Called after the success branch for every errcode, 0 included, so what
                        // appears on success is decided by ErrorHandler.
                        ErrorHandler.getInstance().showErrorDialog(mContext, resultResp.errcode, resultResp.errmsg);
                    }
                });
    }

    public final void payOrder() {
        startLoadingAnim();
        String apiUrl = ApiConfig.apiAddress + "exchange/buy/pay";
        Map<String, Object> params = new HashMap<>();
        // selectedPayment is null here only when the server already holds the address.
        params.put("order_num", orderDetail.order_num);
        // For example, with an option whose id is 12, the body becomes
        // {"order_num":"…","user_coin_id":12}. With no selection, user_coin_id is sent as an empty
        // string.
        params.put("user_coin_id", selectedPayment == null ? "" : selectedPayment.id);
        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(params))
                .url(apiUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int errFrom) {
                        ConvertBuyDetailActivity.this.cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String result, int errFrom) {
                        ConvertBuyDetailActivity.this.cancelLoadingAnim();
                        Gson gson = new Gson();
                        BaseResponse resultResp = gson.fromJson(result, new TypeToken<BaseResponse<JsonObject>>() {
                        }.getType());
                        // Same outcome handling as cancelOrder: on errcode 0 it opens
                        // ConvertOrderActivity with argument 2 and finishes, then passes the code
                        // to ErrorHandler.
                        if (resultResp.errcode == 0) {
                            startActivity(ConvertOrderActivity.createIntent(mContext, 2));
                            finish();
                        }
                        ErrorHandler.getInstance().showErrorDialog(mContext, resultResp.errcode, resultResp.errmsg);
                    }
                });
    }

    public final void onCancelConfirmed(int button) {
        // Only button index 1 starts the cancel request; any other value does nothing.
        if (button == 1) {
            cancelOrder();
        }
    }

    public final void onPayConfirmed(int button) {
        // Only button index 1 starts the pay request; any other value does nothing.
        if (button == 1) {
            payOrder();
        }
    }

    public final void onSelectPaymentClicked(View v) {
        loadPaymentInfoAndShow();
    }

    public final void loadPaymentInfoAndShow() {
        // A plain GET with no parameters; the buy options are read from data.buy.usdt.
        startLoadingAnim();
        String apiUrl = ApiConfig.apiAddress + "exchange/data/info";
        HttpRequestBuilder.get()
                .tag(this)
                .url(apiUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int errFrom) {
                        ConvertBuyDetailActivity.this.cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String result, int errFrom) {
                        ConvertBuyDetailActivity.this.cancelLoadingAnim();
                        BaseResponse<ConvertInfoResp> response = JSON.parseObject(result,
                                new TypeReference<BaseResponse<ConvertInfoResp>>() {
                                });
                        if (response.errcode == 0) {
                            ConvertInfoResp infoResp = response.data;
                            paymentList = infoResp.buy.usdt;
                            // The dialog gets a new ArrayList copy, so later reassignment of
                            // paymentList does not reach it; it is shown under the tag
                            // "SelectPaymentDialog".
                            PaymentSelectDialog.newInstance(new ArrayList<>(paymentList))
                                    .show(getSupportFragmentManager(), "SelectPaymentDialog");
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, response.errcode, response.errmsg);
                        }
                    }
                });
    }

    public final void onPaymentSelected(String requestKey, Bundle result) {
        // The option stored here is what onConfirmTransferClicked checks and what payOrder sends
        // as user_coin_id. Its card field is shown as the receiving address, and the select prompt
        // is emptied rather than set to GONE as in renderDetail.
        selectedPayment = result.getParcelable("payment");
        binding.buyerReceiveAddress.tvReceiveAddress.setText(selectedPayment.card);
        binding.buyerReceiveAddress.tvReceiveAddress.setVisibility(View.VISIBLE);
        binding.buyerReceiveAddress.tvSelectReceiveAddress.setText("");
    }
}
