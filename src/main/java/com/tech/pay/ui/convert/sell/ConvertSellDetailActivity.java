/*
 * Shows one sell order, named by the "order_id" intent extra and loaded from the sale detail
 * endpoint, and lets the user pick a receiving payment entry, save or copy the system receiving QR
 * code and address, cancel the order or confirm the coin transfer. Control starts in onCreate,
 * which calls initData and then requestDetail; a successful detail response stores orderDetail and
 * calls bindDetail, and pull-to-refresh runs requestDetail again. Picking a payment goes through
 * requestPaymentOptions, a PaymentSelectDialog and the fragment result listener, which sets
 * selectedPayment. Confirming or cancelling first passes a ConfirmDialog, then payOrder or
 * cancelOrder posts the order number. Handlers that read orderDetail are attached only in
 * bindDetail, so they run only after a detail has loaded.
 */
package com.tech.pay.ui.convert.sell;

import app.ui.binding.ActivityConvertSellDetailBinding;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pay.support.ErrorHandler;
import pay.support.ApiConfig;

import app.convert.PaymentSelectDialog;

import okhttp3.Call;

import image.ImageLoader2;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SavePhotoDialog;

import http.HttpRequestBuilder;
import callback.StringCallback;

import statusbar.StatusBarHelper;

/**
 * Sell-order detail screen.
 * 出售订单界面
 */
public class ConvertSellDetailActivity extends BaseWalletActivity {
    /**
     * Inflated in onCreate before anything else runs; every other method reaches its views through
     * it.
     */
    public ActivityConvertSellDetailBinding binding;
    /**
     * Null until the first successful detail response, then replaced by each refresh that
     * succeeds.
     */
    public ConvertBuyDetailResp orderDetail;
    /**
     * Read once from the intent and sent as order_num in every detail request; pay and cancel send
     * orderDetail.order_num instead.
     */
    public String orderNum;
    /**
     * Holds the last list fetched by requestPaymentOptions; the dialog receives a new ArrayList
     * built from it.
     */
    public List<ConvertInfoResp.PaymentInfo> paymentList;
    /**
     * Stays null until the user picks an entry, and survives refreshes because bindDetail never
     * resets it.
     */
    public ConvertInfoResp.PaymentInfo selectedPayment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is created first because the next three steps all read it. initData runs
        // last because it starts the network request whose callback binds the views.
        super.onCreate(savedInstanceState);
        binding = ActivityConvertSellDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        initView();
        initData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar on the line above
        // has installed it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.initStatusBar(this);
        binding.toolbar.toolbar.setBackgroundColor(Color.WHITE);
        StatusBarHelper.setStatusBarColor(this,Color.WHITE);

        binding.toolbar.toolbarTitle.setText(R.string.sale_usdt);
    }

    private void initView() {
        // Each pull calls requestDetail, and both of that request's callbacks end the refresh
        // animation.
        binding.refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDetail();
            }
        });
    }

    private void initData() {
        // A missing extra leaves orderNum null, and that null is still put into the request
        // params.
        orderNum = getIntent().getStringExtra("order_id");
        requestDetail();

        // The listener is tied to this activity's lifecycle, so a result posted under
        // "request_key_payment" is delivered once the activity is started; onPaymentResult reads
        // its "payment" parcelable.
        getSupportFragmentManager().setFragmentResultListener("request_key_payment", this, this::onPaymentResult);
    }

    private void onPaymentResult(String requestKey, Bundle bundle) {
        // This is the only place selectedPayment is set. onPayConfirmClick needs it unless the server
        // already holds the address; payOrder sends its id as user_coin_id.
        selectedPayment = bundle.getParcelable("payment");
        // Shows the picked entry's card in the address row and blanks the select hint. bindDetail
        // hides that hint instead, when the server already holds an address.
        binding.sellerReceiveAddress.tvReceiveAddress.setText(selectedPayment.card);
        binding.sellerReceiveAddress.tvReceiveAddress.setVisibility(View.VISIBLE);
        binding.sellerReceiveAddress.tvSelectReceiveAddress.setText("");
    }

    /**
     * The extra key must match the one initData reads.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, ConvertSellDetailActivity.class);
        intent.putExtra("order_id",orderId);
        return intent;
    }

    /**
     * Runs after every successful detail response, so it sets the texts and click listeners again
     * each time. The status checks below set both visible and gone, so a refresh whose status
     * changed updates the layout.
     */
    private void bindDetail() {
        binding.tvOrderStatus.setText(orderDetail.status_text);

        //人工介入
        binding.tvManualIntervention.setOnClickListener(this::onKefuClick);

        binding.orderInfo.orderNumberText.setText(orderDetail.order_num);
        binding.orderInfo.copyOrderNumberIcon.setOnClickListener(this::onCopyOrderNumClick);
        // For example, an exchange_rate of "7.2" is shown as ￥7.2; cny_amount is formatted the
        // same way.
        binding.orderInfo.rateText.setText(String.format("￥%s", orderDetail.exchange_rate));
        binding.orderInfo.paymentAmountText.setText(String.format("￥%s", orderDetail.cny_amount));
        // For example, an amount of "100" is shown as 100USDT.
        binding.orderInfo.receiveNumberText.setText(String.format("%sUSDT", orderDetail.amount));
        binding.orderInfo.paymentMethodText.setText(orderDetail.pay_type_name);
        // pay_type is parsed once for each comparison, and a non-numeric value throws
        // NumberFormatException. Values 1 and 2 show the card and value 3 shows the name. Any
        // other value leaves the account row as it was.
        if (Integer.parseInt(orderDetail.pay_type) == 1) {
            binding.orderInfo.paymentAccountValueText.setText(orderDetail.user_pay_info.card);
            binding.orderInfo.paymentAccountLayout.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(orderDetail.pay_type) == 2) {
            binding.orderInfo.paymentAccountValueText.setText(orderDetail.user_pay_info.card);
            binding.orderInfo.paymentAccountLayout.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(orderDetail.pay_type) == 3) {
            //您的收款姓名
            binding.orderInfo.paymentAccountLabelText.setText("您的收款姓名");
            binding.orderInfo.paymentAccountValueText.setText(orderDetail.user_pay_info.name);
            binding.orderInfo.paymentAccountLayout.setVisibility(View.VISIBLE);
        }

        // With no coin_addr from the server, the address row opens the payment picker. Otherwise
        // the stored address is shown and no click listener is attached here.
        if (TextUtils.isEmpty(orderDetail.user_pay_info.coin_addr)) {
            binding.sellerReceiveAddress.rlReceiveAddress.setOnClickListener(this::onPaymentInfoClick);
        } else {
            binding.sellerReceiveAddress.tvReceiveAddress.setText(orderDetail.user_pay_info.coin_addr);
            binding.sellerReceiveAddress.tvReceiveAddress.setVisibility(View.VISIBLE);
            binding.sellerReceiveAddress.tvSelectReceiveAddress.setVisibility(View.GONE);
        }

        // Kept in a final local so the QR and copy lambdas use the receiving info from this bind.
        final ConvertBuyDetailResp.SysRecInfo sys_rec_info = orderDetail.sys_rec_info;
        ImageLoader2.load(this, binding.sellerReceiveInfo.receiveQrcodeImage, sys_rec_info.coin_qrcode);
        binding.sellerReceiveInfo.receiveQrcodeImage.setOnClickListener(v -> onQrClick(sys_rec_info, v));
        //保存到相册
        binding.sellerReceiveInfo.qrcodeRow.setOnClickListener(this::onSaveImageClick);
        binding.sellerReceiveInfo.copyAccountIcon.setOnClickListener(v -> onCopyAddressClick(sys_rec_info, v));
        binding.sellerReceiveInfo.receiveAccountText.setText(sys_rec_info.coin_addr);

        // Status "1" shows the cancel and confirm buttons and a prompt. Any other status hides
        // both the buttons and the prompt.
        if ("1".equals(orderDetail.status)) {
            // 显示底部确认布局
            binding.rlBottomSelect.setVisibility(View.VISIBLE);
            binding.tvPrompt.setText(Html.fromHtml(String.format("%s<font color='#cd3c29'>%s</font>%s<br>%s", "将对应",
                    "出售数量", "USDT-TRC20打入以上地址", "再提交“我已打币”")));
            binding.llPrompt.setVisibility(View.VISIBLE);
             //底部按钮点击事件
            binding.btnLeft.setOnClickListener(this::onCancelOrderClick);
            binding.btnRight.setOnClickListener(this::onPayConfirmClick);
        } else {
            binding.rlBottomSelect.setVisibility(View.GONE);
            binding.llPrompt.setVisibility(View.GONE);
        }
        // 有 订单备注 显示
        if (!TextUtils.isEmpty(orderDetail.remark)) {
            binding.tvPrompt.setText(orderDetail.remark);
            binding.llPrompt.setVisibility(View.VISIBLE);
        }
        // Status "4" hides both the seller address row and the system receiving section; every
        // other status shows them.
        if ("4".equals(orderDetail.status)) {
            binding.sellerReceiveAddress.rlReceiveAddress.setVisibility(View.GONE);
            binding.sellerReceiveInfo.container.setVisibility(View.GONE);
        } else {
            binding.sellerReceiveAddress.rlReceiveAddress.setVisibility(View.VISIBLE);
            binding.sellerReceiveInfo.container.setVisibility(View.VISIBLE);
        }
    }

    private void onKefuClick(View v) {
        startActivity(KefuChatActivity.createIntent(this));
    }

    private void onCopyOrderNumClick(View v) {
        copyData(orderDetail.order_num);
    }

    private void onPaymentInfoClick(View v) {
        requestPaymentOptions();
    }

    /**
     * The save dialog opens only when checkPermission returns true; otherwise nothing happens
     * here.
     */
    private void onQrClick(ConvertBuyDetailResp.SysRecInfo sys_rec_info, View v) {
        if (checkPermission()){
            new SavePhotoDialog(this, sys_rec_info.coin_qrcode).show();
        }
    }

    private void onCopyAddressClick(ConvertBuyDetailResp.SysRecInfo sys_rec_info, View v) {
        // Copies the system receiving address, not the user's own coin_addr.
        copyData(sys_rec_info.coin_addr);
    }

    /**
     * Saving also depends on checkPermission returning true. saveQrImage writes to the shared
     * media store.
     */
    public final void onSaveImageClick(View v) {
        if (checkPermission()) {
            saveQrImage();
        }
    }

    public final void onCancelOrderClick(View v) {
        confirmCancel();
    }

    /**
     * selectedPayment and a server-held coin_addr are alternatives; either one lets the flow reach
     * the confirm dialog.
     */
    public final void onPayConfirmClick(View v) {
        // A confirm needs a picked payment unless the server already holds the address.
        if (selectedPayment == null && TextUtils.isEmpty(orderDetail.user_pay_info.coin_addr)) {
            Toast.makeText(mContext, "请选择付款地址", Toast.LENGTH_SHORT).show();
            return;
        }
        //标记付款成功
        showConfirmPrompt("已打币完成？");
    }

    private void confirmCancel() {
        ConfirmDialog dialog = new ConfirmDialog(this, "确定取消当前订单？");
        dialog.setListener(this::onCancelConfirmed);
        dialog.show();
    }

    /**
     * ConfirmDialog passes a result code, and only 1 goes on to cancelOrder; any other value
     * closes without a request.
     */
    public final void onCancelConfirmed(int result) {
        if (1 == result) {
            cancelOrder();
        }
    }

    private void showConfirmPrompt(String message) {
        ConfirmDialog dialog = new ConfirmDialog(this, message);
        dialog.setListener(this::onPayConfirmed);
        dialog.show();
    }

    /**
     * Like onCancelConfirmed, only result 1 sends the pay request.
     */
    public final void onPayConfirmed(int result) {
        if (1 == result) {
            payOrder();
        }
    }

    /**
     * Renders the whole QR row, not just the image, through the view's drawing cache. The row is
     * measured with UNSPECIFIED specs, and the bitmap is taken while the cache is on before the
     * cache is switched off.
     */
    public final void saveQrImage() {
        binding.sellerReceiveInfo.qrcodeRow.setDrawingCacheEnabled(true);
        binding.sellerReceiveInfo.qrcodeRow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //获取视图缓存的图片
        Bitmap imageBitmap = Bitmap.createBitmap(binding.sellerReceiveInfo.qrcodeRow.getDrawingCache());
        binding.sellerReceiveInfo.qrcodeRow.setDrawingCacheEnabled(false);
        //文件名称
        final String fileName = String.format(Locale.getDefault(),"%d.jpg", System.currentTimeMillis());
        //文件插入到系统媒体库数据库
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        cv.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName);
        cv.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        //保存文件到相册路径中
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        try {
            // The bitmap is written at quality 100. The file path is then resolved from the uri
            // for the media scanner broadcast and the toast. Any exception in this block is only
            // printed, so a failed save shows no message.
            OutputStream os = getContentResolver().openOutputStream(uri);
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            String path = SavePhotoDialog.getFilePathFromUri(this, uri);
            Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            i.setData(Uri.fromFile(new File(path)));
            this.sendBroadcast(i);
            Toast.makeText(this, "保存成功,存储路径: " + path, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a JSON body such as {"order_num":"..."} and uses fastjson to parse the reply into
     * BaseResponse of ConvertBuyDetailResp.
     */
    private void requestDetail() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "exchange/sale/detail";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_num", orderNum);
        String json = JSON.toJSONString(params);

        HttpRequestBuilder.postString().tag(this).url(url).content(json).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // On a transport failure the loading animation stops, the error goes through the
                // login-aware handler, and an active refresh is ended.
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<ConvertBuyDetailResp> baseResponse = JSON.parseObject(response, new TypeReference<BaseResponse<ConvertBuyDetailResp>>() {
                });
                // errcode 0 means success; only then is orderDetail replaced and the views
                // rebound, so an error code keeps the previous detail on screen.
                if (baseResponse.errcode == 0) {
                    orderDetail = baseResponse.data;
                    bindDetail();
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                }
                // A pull-to-refresh is ended here for both success and error codes. onError ends
                // it as well.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Fetches the exchange info with a GET that has no parameters, and offers only the
     * data.sale.usdt list in the picker.
     */
    private void requestPaymentOptions() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "exchange/data/info";

        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<ConvertInfoResp> baseResponse = JSON.parseObject(response, new TypeReference<BaseResponse<ConvertInfoResp>>() {
                });
                if (baseResponse.errcode == 0) {
                    paymentList = baseResponse.data.sale.usdt;
                    PaymentSelectDialog.newInstance(new ArrayList<>(paymentList)).show(getSupportFragmentManager(),
                            "SelectPaymentDialog");
                } else {
                    // Unlike the other requests, an error code here is shown as a long toast
                    // rather than through ErrorHandler.
                    Toast.makeText(mContext, baseResponse.errmsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends the order number and the picked entry's id as user_coin_id. When nothing was picked,
     * which onPayConfirmClick allows only if the server holds coin_addr, it sends an empty string.
     */
    private void payOrder() {
        String url = ApiConfig.apiAddress + "exchange/sale/pay";
        startLoadingAnim();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_num", orderDetail.order_num);
        params.put("user_coin_id", selectedPayment == null ? "" : selectedPayment.id);
        String json = JSON.toJSONString(params);
        HttpRequestBuilder.postString().content(json).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception error, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, error.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                // These replies are parsed with Gson into a JsonObject payload; only errcode and
                // errmsg are read.
                BaseResponse<JsonObject> baseResponse = new Gson().fromJson(response,new TypeToken<BaseResponse<JsonObject>>() {}.getType());
                // On errcode 0 it opens the order list with argument 1 and finishes this screen.
                // showErrorDialog is then called with the errcode in every case, including 0.
                if (baseResponse.errcode == 0) {
                    // 跳转到兑换记录界面
                    startActivity(ConvertOrderActivity.createIntent(mContext,1));
                    finish();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
            }
        });
    }

    /**
     * Has the same shape as payOrder, but sends only order_num to the cancel endpoint; it is
     * reached only after the cancel dialog returns 1.
     */
    private void cancelOrder() {
        String url = ApiConfig.apiAddress + "exchange/sale/cancel";
        startLoadingAnim();
        Map<String, Object> params = new HashMap<>();
        params.put("order_num", orderDetail.order_num);
        String json = JSON.toJSONString(params);
        HttpRequestBuilder.postString().content(json).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception error, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, error.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<JsonObject> baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse<JsonObject>>() {}.getType());
                // On success it also opens the order list with argument 1 and finishes, and the
                // dialog call that follows again receives every errcode.
                if (baseResponse.errcode == 0) {
                    // 跳转到兑换记录界面
                    startActivity(ConvertOrderActivity.createIntent(mContext,1));
                    finish();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
            }
        });
    }

}
