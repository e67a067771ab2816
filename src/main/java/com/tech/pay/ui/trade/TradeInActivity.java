/*
 * Shows the user's own wallet address and a QR code for it, so others can send funds to this
 * wallet. onCreate registers the storage permission launcher before initView wires the buttons,
 * because the save button's listener calls that launcher. Tapping save asks for write permission,
 * and a granted result renders the QR layout to a bitmap and inserts it into the media store as a
 * JPEG. The help button shows the cached notice text, or fetches it from the config endpoint and
 * caches it in receiveNotice for later taps.
 */
package com.tech.pay.ui.trade;

import app.ui.binding.TradeInBinding;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tech.pay.base.WalletSupportActivity;

import app.ui.dialog.ConfirmDialog;

import statusbar.StatusBarHelper;

import qrcode.QrCodeUtils;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import image.ImageLoader2;

import http.HttpRequestBuilder;

import callback.StringCallback;

import app.prefs.UserPrefs;

import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TradeInActivity extends WalletSupportActivity {


    public TradeInBinding binding;
    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * Notice text from the server. It stays null or empty until a fetch returns non-empty text, so
     * each help tap until then starts a new request.
     */
    public String receiveNotice;

    private void initData() {

    }

    private void initView() {
        // The copy listener and the generated QR link both capture this address, so a later change
        // in preferences does not reach this screen until it is recreated.
        String walletAddress = UserPrefs.getInstance().getWalletAddr();
        binding.tvWalletAddress.setText(walletAddress);
        binding.tvHelp.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(receiveNotice)) {
                ConfirmDialog dialog = new ConfirmDialog(this, "", receiveNotice, "", "确定");
                dialog.show();
            } else {
                fetchReceiveNotice();
            }
        });
        binding.tvCopyAddress.setOnClickListener(v -> copyWalletAddress(walletAddress, v));
        // Only asks for the permission here; the save happens in onPermissionResult once the grant
        // result comes back.
        binding.tvSaveQrcode.setOnClickListener(v -> permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        String walletQrCode = UserPrefs.getInstance().getWalletQrcode();
        // A stored QR image is used when present; otherwise one is built locally from the address.
        if (!TextUtils.isEmpty(walletQrCode)) {
            ImageLoader2.load(this, binding.ivQrCode, walletQrCode);
        } else {
            // Encoding an 800-pixel QR code runs off the main thread, and the bitmap is passed
            // back through runOnUiThread because views may only be changed on the UI thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    String url = "examplepay://wallet?id=" + walletAddress;
                    Bitmap bitmap = QrCodeUtils.generate(url, 800);
                    runOnUiThread(() -> showQrCode(bitmap));
                }

                private void showQrCode(Bitmap bitmap) {
                    binding.ivQrCode.setImageBitmap(bitmap);
                }
            }.start();
        }
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        addStatusBarView(binding.toolbar);
    }

    /**
     * 保存二维码图片到本地
     */
    public final void saveQrCodeImage() {
        // The drawing cache exposes the view's current rendering as a bitmap, and it is switched
        // off again right after the copy.
        binding.llQrcode.setDrawingCacheEnabled(true);
        binding.llQrcode.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // createBitmap copies the cache, so this bitmap stays valid after the cache is disabled on
        // the next line.
        Bitmap bitmap = Bitmap.createBitmap(binding.llQrcode.getDrawingCache());
        binding.llQrcode.setDrawingCacheEnabled(false);

        // The file name is the current time in milliseconds plus .jpg, for example
        // 1234567890123.jpg, so each save gets a new name.
        String filename = String.format(Locale.getDefault(), "%d.jpg", System.currentTimeMillis());
        // 2. 创建 ContentValues，用于描述要插入的图片的元数据
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DESCRIPTION, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // 3. 获取要插入的图片Uri
        Uri insertUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Any failure in this block, including a null insert Uri or a missing path, is
        // logged. The user then gets a failure toast.
        try {
            OutputStream outputStream = getContentResolver().openOutputStream(insertUri);
            // 4. 使用 compress 将图片保存到指定路径
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            //5. 刷新输出流
            outputStream.flush();
            //6. 关闭输出流
            outputStream.close();
            // The file path is read back from the media store because the scanner broadcast below
            // needs a file Uri rather than the content Uri.
            String savePath = getRealPathFromUri(this, insertUri);
            // 7. 发送广播，通知相册更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(savePath));
            scannerIntent.setData(contentUri);
            sendBroadcast(scannerIntent);
            Toast.makeText(this, "保存成功,存储路径: " + savePath, Toast.LENGTH_SHORT).show();
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queries only the DATA column of the given content Uri and returns its value from the first
     * row. The Uri must resolve to at least one row.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
        String path = cursor.getString(columnIndex);
        cursor.close();
        return path;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TradeInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        // The launcher is registered in onCreate, before the activity starts, as the Activity
        // Result API requires; the save button set up in initView depends on it already existing.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
        initView();
        initData();
    }

    /**
     * 获取收款须知
     */
    public final void fetchReceiveNotice() {
        // Both callbacks cancel the loading animation, so every outcome of the request ends it.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, Object> params = new HashMap<>();
        // The config entry is looked up by the code receivenotice, and the response data holds the
        // text under the same key.
        params.put("code", "receivenotice");
        HttpRequestBuilder.post().content(JSON.toJSONString(params)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(TradeInActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                JSONObject jsonObject = JSON.parseObject(response);
                int errcode = jsonObject.getIntValue("errcode");
                if (errcode == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The value is cached even when empty, so an empty result leaves the help
                    // button fetching again on its next tap.
                    receiveNotice = data.getString("receivenotice");
                    if (!TextUtils.isEmpty(receiveNotice)) {
                        // Uses the four-argument ConfirmDialog constructor, unlike the
                        // five-argument one used for the cached text in initView.
                        ConfirmDialog dialog = new ConfirmDialog(TradeInActivity.this, receiveNotice, "", "确定");
                        dialog.show();
                    } else {
                        Toast.makeText(TradeInActivity.this, "未配置用户须知", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A non-zero errcode shows the server's errmsg unchanged in a long toast.
                    String errmsg = jsonObject.getString("errmsg");
                    Toast.makeText(TradeInActivity.this, errmsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    
    }

    /**
     * 复制钱包地址
     * @param walletAddress 钱包地址
     * @param v 视图
     */
    public final void copyWalletAddress(String walletAddress, View v) {
        // Passes the address and the message shown after copying to copyData.
        copyData(walletAddress, "已复制钱包地址");
    }

    /**
     * 权限申请结果返回
     * @param result 申请结果
     */
    public final void onPermissionResult(Boolean result) {
        // The result is false when the user denies the permission; in that case only a toast
        // appears and nothing is saved.
        if (result) {
            saveQrCodeImage();
        } else {
            Toast.makeText(TradeInActivity.this, "获取权限失败", Toast.LENGTH_LONG).show();
        }
    }
}
