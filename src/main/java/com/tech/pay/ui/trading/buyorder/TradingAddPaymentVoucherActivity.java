/*
 * Lets a buyer attach images as proof of payment for an order and then confirm the payment.
 * onCreate registers a permission launcher and asks for media access, then initView shows the
 * amount and wires up the picture grid and the buttons. Tapping a grid slot stores its index and
 * opens the image picker. onActivityResult picks the final file path and uploadImage posts the
 * file, then puts the returned PictureBean into pictures at that index. Confirm needs the checkbox
 * ticked and at least one picture, then submitHandle sends the order id and pictures. On success
 * the reply and the flag decide whether the screen returns a result, posts an event or opens the
 * order detail.
 */
package com.tech.pay.ui.trading.buyorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.binding.AddPaymentVoucherActivityBinding;

import statusbar.StatusBarHelper;

import picture.PictureAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.bean.PictureBean;
import com.tech.pay.hope.base.BaseResponse;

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

import org.greenrobot.eventbus.EventBus;

public class TradingAddPaymentVoucherActivity extends WalletSupportActivity {
    private AddPaymentVoucherActivityBinding binding;
    private PictureAdapter adapter;
    /**
     * Holds the uploaded images in grid order; the same list is handed to the adapter and sent as
     * evidence_pic, so slot indexes and list positions must match.
     */
    private List<PictureBean> pictures = new ArrayList<>();
    /**
     * Stays -1 until a slot is tapped; uploadImage reads it to decide between appending and
     * replacing.
     */
    private int currentIndex = -1;

    /**
     * Taken from the intent, 0 by default; 1 makes a successful submit return RESULT_OK to the
     * caller and close.
     */
    private int flag;

    /**
     * 获取媒体访问权限
     */
    private boolean hasStoragePermission = false;
    /**
     * Created in onCreate before requestStoragePermissions launches it; launching before
     * registration would fail.
     */
    private ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Packs the order id, the amount string, the payment type and flag into extras; initView and
     * submitHandle read them back by the same keys.
     */
    public static Intent createIntent(Context context, String order_id,String order_amount,String payment_type, int flag) {
        Intent intent = new Intent(context, TradingAddPaymentVoucherActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_amount",order_amount);
        // The key ends in a space, and initView reads it with that exact spelling; changing one
        // side alone makes payment_type null.
        intent.putExtra("payment_type ",payment_type );
        intent.putExtra("flag", flag);
        return intent;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView() {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        String order_amount = intent.getStringExtra("order_amount");
        String payment_type = intent.getStringExtra("payment_type ");
        // 4 为 USDT 支付
        if("4".equals(payment_type))
        {
            binding.tvCurrencyType.setText("USDT");
        }else {
            // Any other value, including a missing extra, shows the yuan sign.
            binding.tvCurrencyType.setText("￥");
        }
        // The amount is shown exactly as passed in, with no formatting.
        binding.tvAmount.setText(order_amount);

        //初始化recyclerview
        adapter = new PictureAdapter(true);
        // The adapter passes the tapped slot's index, which becomes currentIndex for the coming
        // upload.
        adapter.setOnAddClickListener((bean, index, position) -> {
            openPictureSelector(bean, index, position);
        });
        adapter.setOnRemoveClickListener((bean, index) -> {
            removePicture(bean, index);
        });
        binding.rvPaymentVoucher.setAdapter(adapter);

        // Closes without submitting anything.
        binding.btnCancel.setOnClickListener(view -> {
            finish();
        });
        binding.btnConfirm.setOnClickListener(view -> {
            // Both checks run before any request, so nothing is sent without the tick and at least
            // one uploaded picture.
            if (!binding.cbConfirm.isChecked()) {
                Toast.makeText(TradingAddPaymentVoucherActivity.this, "未勾选确认转账", Toast.LENGTH_SHORT).show();
                return;
            }
            if (pictures.isEmpty()) {
                Toast.makeText(TradingAddPaymentVoucherActivity.this, "添加支付凭证", Toast.LENGTH_SHORT).show();
                return;
            }
            // Sends status 2 with handle "pay".
            submitHandle(2, "pay");
        });
    }

    private void openPictureSelector(PictureBean bean, int index, int position) {
        currentIndex = index;
        // The result comes back through onActivityResult under ImagePicker.REQUEST_CODE.
        new ImagePicker(true, 0, 0, 800, 800).start(TradingAddPaymentVoucherActivity.this);
    }

    /**
     * Removing an index shifts every later picture down by one; the grid is then rebuilt from the
     * same list.
     */
    private void removePicture(PictureBean bean, int index) {
        startLoadingAnim();
        pictures.remove(index);
        adapter.setData(pictures);
        adapter.notifyDataSetChanged();
        // The loading animation is only cosmetic here; it is cleared one second later on the
        // thread that created the Handler.
        new Handler().postDelayed(() -> {
            cancelLoadingAnim();
        }, 1000);
    }

    /**
     * Builds a JSON body with fastjson, pictures included as PictureBean objects, and posts it
     * with the order id taken from the intent.
     */
    private void submitHandle(int status, String handle) {
        startLoadingAnim();
        String path = ApiConfig.apiAddress + "business/sale-order/my-buy-handle";
        Map<String, Object> map = new HashMap<>();
        map.put("buy_id", getIntent().getStringExtra("order_id"));
        map.put("status", status);
        map.put("handle", handle);
        map.put("evidence_disc", "");
        // The list itself is serialised when JSON.toJSONString runs, so edits made after that do
        // not affect this request.
        map.put("evidence_pic", pictures);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(path)
                .content(JSON.toJSONString(map))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        // Any transport failure clears the loading animation and shows the
                        // exception message through the login-aware handler.
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // Parsed with Gson into a JsonElement so that data can be inspected
                        // without a fixed type.
                        BaseResponse<JsonElement> baseResp = new Gson().fromJson(response, new TypeToken<BaseResponse<JsonElement>>() {
                        }.getType());
                        if (baseResp.errcode == 0) {
                            //自动充值
                            JsonObject responseObj = baseResp.data.getAsJsonObject();
                            // A successful reply has three outcomes. If auto_credit is 1 and
                            // ApiConfig.featureEnabled is off, an event is posted and this screen stays
                            // open. If flag is 1, RESULT_OK goes back to the caller. Otherwise the
                            // order detail opens with CLEAR_TOP and this screen closes.
                            if (responseObj.has("auto_credit") && responseObj.get("auto_credit").getAsInt() == 1 && !ApiConfig.featureEnabled) {
                                // Subscribers receive this exact String as the event; changing the
                                // text breaks whoever matches it.
                                EventBus.getDefault().post("to RechargeRecordingActivity");
                            } else if (flag == 1) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Intent intent1 = TradingBuyDetailActivity.newIntent(mContext, getIntent().getStringExtra("order_id"));
                                // CLEAR_TOP removes activities above an existing detail screen, so
                                // the user lands on the detail for this order.
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent1);
                                finish();
                            }
                        }
                        // Runs after every parsed reply, success included; what appears for
                        // errcode 0 is up to ErrorHandler.
                        ErrorHandler.getInstance().showErrorDialog(mContext, baseResp.errcode, baseResp.errmsg);
                    }
                });
    }

    /**
     * The order matters: the binding must exist before setupToolbar and initView use it, and the
     * launcher must be registered before the permission request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddPaymentVoucherActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    updatePermissionState(result);
                }
        );

        requestStoragePermissions();
        setupToolbar();
        initView();
    }

    /**
     * On Android 13 and later only READ_MEDIA_IMAGES affects the flag; on older versions either
     * storage permission does. Each matching entry overwrites the flag, so the last match in the
     * map's iteration order decides the result.
     */
    private void updatePermissionState(Map<String, Boolean> result) {
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            String permission = entry.getKey();
            Boolean granted = entry.getValue();
            if (granted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (permission.contains("READ_MEDIA_IMAGES")) {
                        hasStoragePermission = true;
                    }
                } else {
                    if (permission.contains("WRITE_EXTERNAL_STORAGE")) {
                        hasStoragePermission = true;
                    }
                    if (permission.contains("READ_EXTERNAL_STORAGE")) {
                        hasStoragePermission = true;
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (permission.contains("READ_MEDIA_IMAGES")) {
                        hasStoragePermission = false;
                    }
                } else {
                    if (permission.contains("WRITE_EXTERNAL_STORAGE")) {
                        hasStoragePermission = false;
                    }
                    if (permission.contains("READ_EXTERNAL_STORAGE")) {
                        hasStoragePermission = false;
                    }
                }
            }
        }
    }

    /**
     * Asks for all three permissions on every API level; the result map carries an entry for each,
     * and updatePermissionState picks the ones that matter.
     */
    public final void requestStoragePermissions() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES
        };
        permissionLauncher.launch(permissions);
    }

    private void setupToolbar() {
        // setSupportActionBar must run first, or getSupportActionBar returns null on the next
        // line.
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.toolbar.toolbarTitle.setText(com.qn.app.wallet.R.string.add_payment_voucher);
        addStatusBarView(binding.toolbar.toolbar);

    }

    /**
     * Compresses the chosen file with ImagePicker.compress, then posts it as the form field
     * filename with type 3.
     */
    private void uploadImage(String path1) {
        startLoadingAnim();
        String path = ApiConfig.apiAddress + "uploads/upload/start";
        File file = ImagePicker.compress(this, path1, 600 * 1024);
        HttpRequestBuilder.postForm().url(path)
                .tag(this)
                .addParam("type", 3)
                .addFile("filename", file.getName(), file)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(TradingAddPaymentVoucherActivity.this, e.getMessage());
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResp<PictureBean> baseResp = JSON.parseObject(response, new TypeReference<BaseResp<PictureBean>>() {
                        });
                        if (baseResp.errcode == 0) {
                            // With two pictures, slot index 2 appends a third; tapping index 0
                            // replaces the first one in place.
                            if (currentIndex == pictures.size()) {
                                pictures.add(baseResp.data);
                            } else {
                                pictures.set(currentIndex, baseResp.data);
                            }
                            // The adapter gets the same list again and redraws all of it.
                            adapter.setData(pictures);
                            adapter.notifyDataSetChanged();
                        }
                        ErrorHandler.getInstance().showErrorDialog(mContext, baseResp.errcode, baseResp.errmsg);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so currentIndex keeps its last value.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ImagePicker.REQUEST_CODE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList =
                            PictureSelector.obtainSelectorList(data);
                    // Only the first selected item is uploaded, even if the picker returns more.
                    if (selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        String path1;
                        if (localMedia.isCut() && !localMedia.isCompressed()) {
                            // 裁剪过
                            path1 = localMedia.getCutPath();
                        } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                            // 原图
                            path1 = localMedia.getPath();
                        } else {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path1 = localMedia.getCompressPath();
                        }
                        // Uploads whichever of the cut, original or compressed paths was chosen
                        // above.
                        uploadImage(path1);
                    }
                    break;
            }
        }
    }
}
