/*
 * Shows one TRX buy order and lets the user pick a receive address, confirm payment or cancel the
 * order. The order number comes in through the intent extra, and loadOrderDetail posts it to the
 * detail endpoint. A successful response is stored in buyDetail and drawn by bindDetailViews,
 * which also wires every order-dependent click handler, so those handlers only run once buyDetail
 * is set. Picking an address fetches the list in loadPaymentMethods and shows PaymentSelectDialog;
 * the pick comes back as a fragment result into selectedPayment. Confirming or cancelling goes
 * through a ConfirmDialog before payOrder or cancelOrder is posted, and a zero errcode moves on to
 * ConvertTrxOrderActivity.
 */
package com.tech.pay.ui.convert.buytrx;

import app.ui.binding.ConvertBuyTrxDetailBinding;
import app.ui.binding.ToolbarBinding;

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
import com.tech.pay.ui.convert.buy.bean.ConvertBuyDetailResp;
import com.tech.pay.ui.convert.buy.bean.ConvertInfoResp;
import com.tech.pay.ui.mine.act.KefuChatActivity;

import app.refresh.listener.RefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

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

import statusbar.StatusBarHelper;

/**
 * The detail screen for a single buy order; its state is refreshed from the server on open and on
 * every pull-to-refresh.
 */
public class ConvertBuyTrxDetailActivity extends BaseWalletActivity {
    public ConvertBuyTrxDetailBinding binding;
    /**
     * Read from the "order_id" extra and sent as order_num on every detail load, including
     * refreshes.
     */
    public String orderId;
    /**
     * The list from the last picker fetch; it is replaced each time the picker is opened.
     */
    public List<ConvertInfoResp.PaymentInfo> paymentInfos;
    /**
     * Stays null until the picker returns a result; payOrder sends its id, or an empty string
     * while it is null.
     */
    public ConvertInfoResp.PaymentInfo selectedPayment;
    /**
     * Null until the first successful detail load and replaced on each later one; a failed load
     * keeps the previous value.
     */
    public ConvertBuyDetailResp buyDetail;

    /**
     * The "order_id" key here must match the key that initData reads.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, ConvertBuyTrxDetailActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before initToolbar and initView, because both read views from
        // it; initData comes last because it starts the network load.
        super.onCreate(savedInstanceState);
        binding = ConvertBuyTrxDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        initView();
        initData();
    }

    private void initData() {
        orderId = getIntent().getStringExtra("order_id");
        loadOrderDetail();

        // Registered with this activity as lifecycle owner, so onPaymentSelected runs only for
        // results set under "request_key_payment".
        getSupportFragmentManager().setFragmentResultListener("request_key_payment", this, this::onPaymentSelected);
    }

    private void initView() {
        // A pull reloads the same order; both callbacks of loadOrderDetail end the refresh
        // animation.
        binding.refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrderDetail();
            }
        });
    }

    /**
     * Runs after each successful load and sets listeners again each time. Views made visible by an
     * earlier load stay visible unless a later branch hides them. pay_type must parse as a decimal
     * integer, or Integer.parseInt throws NumberFormatException.
     */
    private void bindDetailViews() {
        binding.tvOrderStatus.setText(buyDetail.status_text);
        binding.tvManualIntervention.setOnClickListener(this::onKefuClicked);
        binding.orderInfo.orderNumberText.setText(buyDetail.order_num);
        binding.orderInfo.copyOrderNumberIcon.setOnClickListener(this::copyOrderNumber);
        // For example, exchange_rate "7.1" shows as "￥7.1", and amount "100" shows as "100TRX".
        binding.orderInfo.rateText.setText(String.format("￥%s", buyDetail.exchange_rate));
        binding.orderInfo.receiveNumberText.setText(String.format("%sTRX", buyDetail.amount));
        binding.orderInfo.paymentAmountText.setText(String.format("￥%s", buyDetail.cny_amount));
        // 获取支付方式名称
        binding.orderInfo.paymentMethodText.setText(buyDetail.pay_type_name);

        // Fills the buyer's own account row. Types 1 and 2 show the card, type 3 relabels the row
        // and shows the name, and any other type leaves the row as laid out.
        if (1 == Integer.parseInt(buyDetail.pay_type)) {
            binding.orderInfo.paymentAccountValueText.setText(buyDetail.user_pay_info.card);
            binding.orderInfo.paymentAccountLayout.setVisibility(View.VISIBLE);
        } else if (2 == Integer.parseInt(buyDetail.pay_type)) {
            binding.orderInfo.paymentAccountValueText.setText(buyDetail.user_pay_info.card);
            binding.orderInfo.paymentAccountLayout.setVisibility(View.VISIBLE);
        } else if (3 == Integer.parseInt(buyDetail.pay_type)) {
            binding.orderInfo.paymentAccountLabelText.setText("您的账号姓名");
            binding.orderInfo.paymentAccountValueText.setText(buyDetail.user_pay_info.name);
            binding.orderInfo.paymentAccountLayout.setVisibility(View.VISIBLE);
        }

        // With no server-held coin address, the row becomes a tap target for the picker. Otherwise
        // the address is shown, the selection hint is hidden and no picker listener is set.
        if (TextUtils.isEmpty(buyDetail.user_pay_info.coin_addr)) {
            binding.buyerReceiveAddress.rlReceiveAddress.setOnClickListener(this::openPaymentPicker);
        } else {
            binding.buyerReceiveAddress.tvReceiveAddress.setText(buyDetail.user_pay_info.coin_addr);
            binding.buyerReceiveAddress.tvReceiveAddress.setVisibility(View.VISIBLE);
            binding.buyerReceiveAddress.tvSelectReceiveAddress.setVisibility(View.GONE);
        }

        binding.sellerReceiveInfo.tvConvertAmount.setText(String.format("￥%s", buyDetail.cny_amount));

        // The copy and QR lambdas below capture this object, so a tap uses the data from the load
        // that set the listener.
        ConvertBuyDetailResp.SysRecInfo sys_rec_info = buyDetail.sys_rec_info;

        // Shows the bank row, account and name, and hides the QR block.
        if (1 == Integer.parseInt(buyDetail.pay_type)) {
            binding.sellerReceiveInfo.llReceiveAccountInfo.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.llBank.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.tvReceiveMethod.setText(buyDetail.pay_type_name);
            binding.sellerReceiveInfo.tvBank.setText(sys_rec_info.bank_name);
            binding.sellerReceiveInfo.tvReceiveAccount.setText(sys_rec_info.card);
            binding.sellerReceiveInfo.ivCopyReceiveAccount.setOnClickListener(view -> copyCardType1(sys_rec_info, view));
            binding.sellerReceiveInfo.tvName.setText(sys_rec_info.name);
            binding.sellerReceiveInfo.llReceiveQrcode.setVisibility(View.GONE);

        } else if (2 == Integer.parseInt(buyDetail.pay_type)) {
            // Shows the account, the name and a QR image loaded from code_url; tapping the image
            // offers to save it.
            binding.sellerReceiveInfo.llReceiveAccountInfo.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.llReceiveQrcode.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.tvReceiveMethod.setText(buyDetail.pay_type_name);
            binding.sellerReceiveInfo.tvReceiveAccount.setText(sys_rec_info.card);
            binding.sellerReceiveInfo.ivCopyReceiveAccount.setOnClickListener(view -> copyCardType2(sys_rec_info, view));
            binding.sellerReceiveInfo.tvName.setText(sys_rec_info.name);
            // show qr code2
            ImageLoader2.load(this, binding.sellerReceiveInfo.ivReceiveQrcode, sys_rec_info.code_url);
            binding.sellerReceiveInfo.ivReceiveQrcode.setOnClickListener(view -> showQrCodeType2(sys_rec_info, view));

        } else if (3 == Integer.parseInt(buyDetail.pay_type)) {
            // Hides the account row while still showing the QR and the name.
            binding.sellerReceiveInfo.llReceiveAccountInfo.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.llReceiveQrcode.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.tvReceiveMethod.setText(buyDetail.pay_type_name);
            binding.sellerReceiveInfo.llReceiveAccount.setVisibility(View.GONE);
            binding.sellerReceiveInfo.ivCopyReceiveAccount.setOnClickListener(view -> copyCardType3(sys_rec_info, view));
            binding.sellerReceiveInfo.tvName.setText(sys_rec_info.name);
            // show qr code3
            ImageLoader2.load(this, binding.sellerReceiveInfo.ivReceiveQrcode, sys_rec_info.code_url);
            binding.sellerReceiveInfo.ivReceiveQrcode.setOnClickListener(view -> showQrCodeType3(sys_rec_info, view));

        } else if (6 == Integer.parseInt(buyDetail.pay_type)) {
            // Relabels the account caption with the ecny_code string resource instead of the
            // layout's label.
            binding.sellerReceiveInfo.llReceiveAccountInfo.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.tvReceiveMethod.setText(buyDetail.pay_type_name);
            binding.sellerReceiveInfo.tvReceiveAccountText.setText(getString(R.string.ecny_code));
            binding.sellerReceiveInfo.tvReceiveAccount.setText(sys_rec_info.card);
            binding.sellerReceiveInfo.ivCopyReceiveAccount.setOnClickListener(view -> copyCardType6(sys_rec_info, view));
            binding.sellerReceiveInfo.tvName.setText(sys_rec_info.name);

        } else if (7 == Integer.parseInt(buyDetail.pay_type)) {
            // Shows the bank row with the account and the name, and sets no QR.
            binding.sellerReceiveInfo.llReceiveAccountInfo.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.tvReceiveMethod.setText(buyDetail.pay_type_name);
            binding.sellerReceiveInfo.llBank.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.tvBank.setText(sys_rec_info.bank_name);
            binding.sellerReceiveInfo.tvReceiveAccount.setText(sys_rec_info.card);
            binding.sellerReceiveInfo.ivCopyReceiveAccount.setOnClickListener(view -> copyCardType7(sys_rec_info, view));
            binding.sellerReceiveInfo.tvName.setText(sys_rec_info.name);

        } else if (8 == Integer.parseInt(buyDetail.pay_type)) {
            // Follows the same layout as type 2, with the account, the name and a savable QR
            // image.
            binding.sellerReceiveInfo.llReceiveAccountInfo.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.llReceiveQrcode.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.tvReceiveMethod.setText(buyDetail.pay_type_name);
            binding.sellerReceiveInfo.tvReceiveAccount.setText(sys_rec_info.card);
            binding.sellerReceiveInfo.ivCopyReceiveAccount.setOnClickListener(view -> copyCardType8(sys_rec_info, view));
            binding.sellerReceiveInfo.tvName.setText(sys_rec_info.name);
            // show qr code8
            ImageLoader2.load(this, binding.sellerReceiveInfo.ivReceiveQrcode, sys_rec_info.code_url);
            binding.sellerReceiveInfo.ivReceiveQrcode.setOnClickListener(view -> showQrCodeType8(sys_rec_info, view));
        }

        // Only status "1" shows the bottom buttons. Any other status clears both listeners, so
        // buttons from an earlier load do nothing.
        if ("1".equals(buyDetail.status)) {
            binding.llBottomSelect.setVisibility(View.VISIBLE);
            // For every pay_type except 5, the right button is relabelled and the HTML prompt is
            // shown. For pay_type 5 the button keeps its layout text.
            if (5 != Integer.parseInt(buyDetail.pay_type)) {
                binding.btnRight.setText("我已付款");
                String formatHtml = String.format("%s<font color='#cd3c29'>%s</font>%s<br>%s"
                        , "请用", "订单对应的付款账号", "进行付款", "再提交“我已付款”");
                binding.tvPrompt.setText(Html.fromHtml(formatHtml));
                binding.llPrompt.setVisibility(View.VISIBLE);
            }
            // The left button leads to the cancel confirmation and the right button to the payment
            // confirmation.
            binding.btnLeft.setOnClickListener(this::onPaidClicked);
            binding.btnRight.setOnClickListener(this::onConfirmClicked);
        } else {
            binding.llBottomSelect.setVisibility(View.GONE);
            binding.btnLeft.setOnClickListener(null);
            binding.btnRight.setOnClickListener(null);
        }
        // Runs after the prompt is built above, so a non-empty remark replaces that prompt text.
        if (!TextUtils.isEmpty(buyDetail.remark)) {
            binding.tvPrompt.setText(buyDetail.remark);
            binding.llPrompt.setVisibility(View.VISIBLE);
        }

        // Status "4" hides the buyer address row and the seller account block. For other statuses
        // the address row is shown again, and the seller block keeps whatever the pay_type branch
        // set.
        if ("4".equals(buyDetail.status)) {
            binding.buyerReceiveAddress.rlReceiveAddress.setVisibility(View.GONE);
            binding.sellerReceiveInfo.llReceiveAccountInfo.setVisibility(View.GONE);
        } else {
            binding.buyerReceiveAddress.rlReceiveAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each copy handler copies sys_rec_info.card through copyData; the View parameter is unused
     * and only matches the click-listener shape.
     */
    private void copyCardType1(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    private void copyCardType2(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    /**
     * The save dialog opens only when the base class checkPermission returns true; otherwise the
     * tap does nothing here.
     */
    private void showQrCodeType2(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View view) {
        if (super.checkPermission()) {
            new SavePhotoDialog(this, sysRecInfo.code_url).show();
        }
    }

    private void copyCardType3(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    /**
     * Same permission gate and save dialog as the type 2 handler, using this order's code_url.
     */
    private void showQrCodeType3(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View view) {
        if (super.checkPermission()) {
            new SavePhotoDialog(this, sysRecInfo.code_url).show();
        }
    }

    private void copyCardType6(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    private void copyCardType7(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View view) {
        copyData(sysRecInfo.card);
    }

    private void copyCardType8(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View v) {
        copyData(sysRecInfo.card);
    }

    /**
     * Same permission gate and save dialog as the other QR handlers.
     */
    private void showQrCodeType8(ConvertBuyDetailResp.SysRecInfo sysRecInfo, View view) {
        if (super.checkPermission()) {
            new SavePhotoDialog(this, sysRecInfo.code_url).show();
        }
    }

    /**
     * Handles the left button by opening the cancel confirmation; cancelOrder runs only if the
     * user confirms.
     */
    private void onPaidClicked(View v) {
        confirmCancel();
    }

    private void onConfirmClicked(View v) {
        // A pick from the picker is needed unless the server already holds the address.
        if (null == selectedPayment && TextUtils.isEmpty(buyDetail.user_pay_info.coin_addr)) {
            Toast.makeText(mContext, "请选择收款地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // pay_type 5 asks the user to confirm the order details, and every other type asks whether
        // the transfer is done. Both routes reach payOrder only through onPayConfirmed.
        if (5 == Integer.parseInt(buyDetail.pay_type)) {
            showConfirmDialog("已确认订单信息？");
        } else {
            showConfirmDialog("已转账完成？");
        }
    }

    /**
     * Fetches the list again on each tap instead of reusing paymentInfos, so the picker always
     * shows current server data.
     */
    private void openPaymentPicker(View view) {
        loadPaymentMethods();
    }

    /**
     * Opens the support chat screen, which does not depend on buyDetail.
     */
    private void onKefuClicked(View view) {
        Intent intent = KefuChatActivity.createIntent(this);
        startActivity(intent);
    }

    private void copyOrderNumber(View view) {
        copyData(buyDetail.order_num);
    }

    /**
     * Expects a PaymentInfo parcelable under "payment". It shows the pick's card as the receive
     * address and empties the hint text rather than hiding the hint.
     */
    private void onPaymentSelected(String key, Bundle bundle) {
        selectedPayment = bundle.getParcelable("payment");
        binding.buyerReceiveAddress.tvReceiveAddress.setText(selectedPayment.card);
        binding.buyerReceiveAddress.tvReceiveAddress.setVisibility(View.VISIBLE);
        binding.buyerReceiveAddress.tvSelectReceiveAddress.setText("");
    }

    /**
     * Uses the layout's toolbar as the action bar with the built-in title hidden; the visible
     * title comes from toolbarTitle.
     */
    private void initToolbar() {
        ToolbarBinding toolbarBinding = binding.toolbar;
        setSupportActionBar(toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The light status-bar mode is paired with the white bar and status-bar colours set below.
        StatusBarHelper.setLightMode(this);
        toolbarBinding.toolbar.setBackgroundColor(Color.WHITE);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        toolbarBinding.toolbarTitle.setText("购买TRX");
    }

    /**
     * Shared by both payment prompts; only the title text differs.
     */
    private void showConfirmDialog(String title) {
        ConfirmDialog dialog = new ConfirmDialog(this, title);
        dialog.setListener(this::onPayConfirmed);
        dialog.show();
    }

    /**
     * Any value other than 1 leaves the order untouched.
     */
    private void onPayConfirmed(int which) {
        // 1: confirmed
        if (1 == which) {
            payOrder();
        }
    }

    /**
     * Uses the same ConfirmDialog pattern as the payment prompt, but routes to cancelOrder.
     */
    private void confirmCancel() {
        ConfirmDialog dialog = new ConfirmDialog(this, "确定取消当前订单？");
        dialog.setListener(this::onCancelConfirmed);
        dialog.show();
    }

    /**
     * A dismissal or any non-1 value leaves the order as it is.
     */
    private void onCancelConfirmed(int which) {
        // 1: confirmed
        if (1 == which) {
            cancelOrder();
        }
    }

    /**
     * GET exchange/data/info with a loading animation. On errcode 0 the list comes from
     * data.trx_buy.usdt and is shown in the picker; otherwise errmsg is shown as a toast.
     */
    private void loadPaymentMethods() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "exchange/data/info";
        StringCallback cb = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<ConvertInfoResp> baseResponse = JSON.parseObject(response,
                        new TypeReference<BaseResponse<ConvertInfoResp>>() {
                        });
                if (baseResponse.errcode == 0) {
                    paymentInfos = baseResponse.data.trx_buy.usdt;
                    // Wraps the list in a fresh ArrayList, so the dialog gets its own list object
                    // rather than paymentInfos itself.
                    PaymentSelectDialog dialog = PaymentSelectDialog.newInstance(new ArrayList<>(paymentInfos));
                    dialog.show(getSupportFragmentManager(), "SelectPaymentDialog");
                } else {
                    Toast.makeText(mContext, baseResponse.errmsg, Toast.LENGTH_LONG).show();
                }
            }
        };

        HttpRequestBuilder.get()
                .tag(this)
                .url(url)
                .build()
                .execute(cb);
    }

    /**
     * POSTs the JSON body {"order_num": orderId}. Success stores and draws the detail, and failure
     * leaves the screen as it was; both outcomes stop the loader and any pull-to-refresh.
     */
    private void loadOrderDetail() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "exchange/buy/detail";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("order_num", orderId);
        StringCallback cb = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                // Ends a pull-to-refresh on network failure as well, so the refresh animation does
                // not stay on screen.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<ConvertBuyDetailResp> baseResponse = JSON.parseObject
                        (response, new TypeReference<BaseResponse<ConvertBuyDetailResp>>() {
                        });
                if (baseResponse.errcode == 0) {
                    buyDetail = baseResponse.data;
                    bindDetailViews();
                } else {
                    Toast.makeText(mContext, baseResponse.errmsg, Toast.LENGTH_LONG).show();
                }
                // Finishes the refresh after binding, so new data is already shown when the
                // animation stops.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }
        };

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(paramMap))
                .build()
                .execute(cb);
    }

    /**
     * Needs buyDetail; selectedPayment is null only when the server already holds the address.
     */
    private void payOrder() {
        // Reads buyDetail.order_num, which is set because this path starts from the button bound
        // in bindDetailViews.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "exchange/buy/pay";
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_num", buyDetail.order_num);
        // For example, a pick with id 12 sends {"order_num": order, "user_coin_id": 12}; with no
        // pick, user_coin_id is "".
        paramMap.put("user_coin_id", selectedPayment == null ? "" : selectedPayment.id);
        StringCallback cb = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                // The reply is parsed with Gson into a generic JsonObject, and only errcode and
                // errmsg are read from it.
                Gson gson = new Gson();
                BaseResponse<JsonObject> baseResponse = gson.fromJson(response, new TypeToken<BaseResponse<JsonObject>>() {
                }.getType());
                // On success, opens the order list and finishes this screen, so Back does not
                // return to the paid order.
                if (baseResponse.errcode == 0) {
                    Intent intent = ConvertTrxOrderActivity.newIntent(mContext);
                    startActivity(intent);
                    finish();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
            }
        };

        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(paramMap))
                .url(url)
                .build()
                .execute(cb);
    }

    /**
     * Has the same flow as payOrder, but posts only order_num to the cancel endpoint.
     */
    private void cancelOrder() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "exchange/buy/cancel";
        Map<String, String> paramMap = new HashMap<>();
        // Reads buyDetail.order_num rather than the intent extra, so the server receives the
        // number from the loaded order.
        paramMap.put("order_num", buyDetail.order_num);
        StringCallback cb = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                BaseResponse<JsonObject> baseResponse = gson.fromJson(response, new TypeToken<BaseResponse<JsonObject>>() {
                }.getType());
                // On success, opens the order list and finishes this screen, just as payOrder
                // does.
                if (baseResponse.errcode == 0) {
                    Intent intent = ConvertTrxOrderActivity.newIntent(mContext);
                    startActivity(intent);
                    finish();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
            }
        };

        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(paramMap))
                .url(url)
                .build()
                .execute(cb);
    }

}
