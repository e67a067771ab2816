/*
 * Lets the buyer of a sub-order attach payment-voucher images and confirm the payment. Picked
 * images return in onActivityResult and are compressed and uploaded one at a time by
 * uploadPicture. Each PictureBean the server returns is stored in pictures at selectedIndex, which
 * onAddPicture must set first. onSubmitClick requires the confirm box and at least one voucher,
 * then submitVoucher posts the list with the order id; on success it opens the order detail and
 * closes this screen. The order id, amount and payment type arrive as extras built by newIntent.
 */
package com.tech.pay.ui.commissionsuborder.buyorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.bean.PictureBean;
import com.tech.pay.hope.base.BaseResponse;

import app.ui.binding.AddPaymentVoucherActivityBinding;

import statusbar.StatusBarHelper;

import picture.PictureAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import image.ImagePicker;

import http.HttpRequestBuilder;

import callback.StringCallback;

public class SubAddPaymentVoucherActivity extends WalletSupportActivity {
    public AddPaymentVoucherActivityBinding binding;
    /**
     * Upload results from the server, in display order; this list is sent as evidence_pic and must
     * be non-empty before submitting.
     */
    public List<PictureBean> pictures = new ArrayList<>();
    public PictureAdapter adapter;
    /**
     * Adapter position of the last add tap, -1 until one happens; read when an upload succeeds to
     * choose between appending and replacing.
     */
    public int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupToolbar and initView run, since both read views from
        // it.
        binding = AddPaymentVoucherActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initView();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.toolbar.toolbarTitle.setText(R.string.add_payment_voucher);
        addStatusBarView(binding.toolbar.toolbar);
    }

    /**
     * These keys must match the reads in initView and submitVoucher exactly, including the
     * trailing space in the payment-type key.
     */
    public static Intent newIntent(Context context, String orderId, String orderAmount, String payType) {
        Intent intent = new Intent(context, SubAddPaymentVoucherActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_amount", orderAmount);
        intent.putExtra("payment_type ", payType);
        return intent;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView() {
        Intent intent = getIntent();
        String orderAmount = intent.getStringExtra("order_amount");
        String paymentType = intent.getStringExtra("payment_type ");

        // 支付类型 4 按 USDT 显示，其余按人民币显示
        if("4".equals(paymentType)){
            binding.tvCurrencyType.setText("USDT");
        }else {
            binding.tvCurrencyType.setText("￥");
        }
        binding.tvAmount.setText(orderAmount);

        adapter = new PictureAdapter(true);
        // Add taps go to onAddPicture, which records the tapped position before opening the
        // picker; remove taps delete that position from pictures.
        adapter.setOnAddClickListener((pictureBean, position, itemType) -> onAddPicture(pictureBean, position, itemType));
        adapter.setOnRemoveClickListener((pictureBean, position) -> onRemovePicture(pictureBean, position));
        binding.rvPaymentVoucher.setAdapter(adapter);

        binding.btnCancel.setOnClickListener(v -> onBackClick(v));
        binding.btnConfirm.setOnClickListener(v -> onSubmitClick(v));
    }

    private void onSubmitClick(View view){
        // Nothing is sent unless the confirm box is ticked and at least one uploaded voucher
        // exists.
        if(!binding.cbConfirm.isChecked()){
            Toast.makeText(SubAddPaymentVoucherActivity.this, "未勾选确认转账", Toast.LENGTH_SHORT).show();
            return;
        }
        if(pictures.isEmpty()){
            Toast.makeText(SubAddPaymentVoucherActivity.this, "添加支付凭证", Toast.LENGTH_SHORT).show();
            return;
        }
        // Status 2 with handle "pay" is the only submission this screen makes.
        submitVoucher(2, "pay");
    }

    /**
     * The body is JSON built by fastjson, so pictures goes out as an array of PictureBean objects,
     * sale_id comes from the order_id extra and evidence_disc is always empty; both callbacks
     * cancel the loading animation.
     */
    public final void submitVoucher(int status, String handleType) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/my-buy-handle";
        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", getIntent().getStringExtra("order_id"));
        params.put("status", status);
        params.put("handle", handleType);
        params.put("evidence_disc", "");
        params.put("evidence_pic", pictures);
        HttpRequestBuilder.postString()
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
                        BaseResponse baseResp = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                        }.getType());
                        if (baseResp.errcode == 0) {
                            Intent intent = SubBuyDetailActivity.newIntent(mContext, getIntent().getStringExtra("order_id"));
                            // CLEAR_TOP brings back a detail screen already on the back stack and
                            // closes the screens above it instead of stacking a second one; finish
                            // then removes this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                        ErrorHandler.getInstance().showErrorDialog(
                                mContext, baseResp.errcode, baseResp.errmsg);
                    }
                });

    }

    public final void onAddPicture(PictureBean pictureBean, int position, int itemType) {
        // Only the position is used; the tapped bean and item type are ignored, and the picked
        // image arrives later in onActivityResult.
        selectedIndex = position;
        ImagePicker picker = new ImagePicker(true, 0, 0, 800, 800);
        picker.start(this);
    }

    public final void onRemovePicture(PictureBean pictureBean, int position) {
        startLoadingAnim();
        // Removal is by index, so later pictures shift down one; the adapter then gets the same
        // list and a full redraw.
        pictures.remove(position);
        adapter.setData(pictures);
        adapter.notifyDataSetChanged();

        // The loading animation stays for one second after the removal.
        new Handler().postDelayed(this::cancelLoadingAnim, 1000);
    }

    public final void onBackClick(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data is handled; a cancelled pick leaves pictures unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            switch (requestCode) {
                case ImagePicker.REQUEST_CODE:
                    // Only the first selected item is used, so each pick uploads a single image.
                    List<LocalMedia> selectionList = PictureSelector.obtainSelectorList(data);
                    if (selectionList.size() > 0) {
                        LocalMedia media = selectionList.get(0);

                        String path = null;
                        // A compressed file wins over a cropped one; the three branches cover
                        // every cut/compressed combination, so one of the three getters always
                        // supplies the path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed()) {
                            // 压缩过,以最终压缩过图片为准

                            path = media.getCompressPath();
                        } else if (!media.isCut() && !media.isCompressed()) {
                            // 未压缩图片
                            path = media.getPath();
                        }
                        uploadPicture(path);
                    }
                    break;
            }
        }
    }

    public final void uploadPicture(String picturePath) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "uploads/upload/start";

        // The upload sends the compressed File as the filename part, with type 3 as a form field.
        File file = ImagePicker.compress(this, picturePath, 600 * 1024);
        HttpRequestBuilder.postForm()
                .url(url)
                .tag(this)
                .addParam("type", 3)
                .addFile("filename", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(SubAddPaymentVoucherActivity.this, e.getMessage());
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResp<PictureBean> baseResp = JSON.parseObject(response, new TypeReference<BaseResp<PictureBean>>() {
                        });
                        if (baseResp.errcode == 0) {
                            // selectedIndex must lie between 0 and the list size. Example: with 2
                            // pictures, index 2 appends a third and index 0 replaces the first.
                            if (selectedIndex == pictures.size()) {
                                pictures.add(baseResp.data);
                            } else {
                                pictures.set(selectedIndex, baseResp.data);
                            }
                            adapter.setData(pictures);
                            adapter.notifyDataSetChanged();
                        }
                        ErrorHandler.getInstance().showErrorDialog(
                                mContext, baseResp.errcode, baseResp.errmsg);
                    }
                });
    }
}
