/*
 * Shows the share page: it fetches share settings (content, link, domain) into shareInfo and wires
 * buttons that share the text through the system chooser, copy the link to the clipboard, or
 * request storage and media permissions before opening a ShareDialog. The saveImage flag is set
 * just before each permission request so the result callback knows whether the save or the
 * share-picture button started it. Each action that needs shareInfo shows a retry toast while it
 * is still null.
 */
package com.tech.pay.ui.mine.act;

import app.ui.binding.ActivityShareBinding;
import app.ui.dialog.ConfirmDialog;
import ui.dialog.ShareDialog;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;

import java.util.Map;

import callback.StringCallback;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import http.HttpRequestBuilder;
import statusbar.StatusBarHelper;

import okhttp3.Call;

/**
 * 分享页
 */
public class ShareActivity extends WalletSupportActivity {

    public ActivityShareBinding binding;
    public boolean saveImage;
    /**
     * Null until get-share succeeds; read by the keys share_content, share_link and share_domain.
     */
    public JSONObject shareInfo;
    public ActivityResultLauncher<String[]> permissionLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered in onCreate because an activity result launcher has to exist before the
        // activity is started; answers arrive in onPermissionResult.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                this::onPermissionResult);

        setupToolbar();
        initView();
        loadShareInfo();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.initStatusBar(this);
        addStatusBarView(binding.toolbar);
    }

    private void initView() {
        binding.llShare.setOnClickListener(v -> {
            if (shareInfo == null) {
                Toast.makeText(this, "获取分享信息失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            // The shared text is the content and the link separated by a newline.
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareInfo.getString("share_content") + "\n" + shareInfo.getString("share_link"));
            startActivity(Intent.createChooser(sendIntent, null));
        });
        binding.tvSharePic.setOnClickListener(this::onShareImageClick);
        binding.tvSavePic.setOnClickListener(v -> {
            // true marks the save-picture path; the share-picture button passes false.
            launchPermissionRequest(true);
        });
        binding.tvCopyLink.setOnClickListener(v -> {
            if (shareInfo == null) {
                Toast.makeText(this, "获取分享信息失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", shareInfo.getString("share_link"));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
        });

    }

    private void onShareImageClick(View view) {
        launchPermissionRequest(false);
    }

    /**
     * 加载分享信息
     *
     * @link{config/config/get-share}
     */
    public final void loadShareInfo() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "config/config/get-share";
        HttpRequestBuilder.get().url(url)
                .tag(this)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(ShareActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResp<JSONObject> resp = JSON.parseObject(response, new TypeReference<BaseResp<JSONObject>>() {
                        });
                        if (resp.errcode == 0) {
                            // On failure shareInfo stays null, which every click handler checks
                            // before using it.
                            shareInfo = resp.data;
                            binding.tvDomain.setText(shareInfo.getString("share_domain"));

                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    public final void onPermissionResult(Map<String, Boolean> permissions) {
        // Each requested permission is reported separately, but on API 33 and up only the
        // READ_MEDIA_IMAGES entry is acted on and below that only WRITE_EXTERNAL_STORAGE, so one
        // result opens at most one ShareDialog or one denial notice.
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            String permission = entry.getKey();
            boolean isGranted = entry.getValue();
            if (isGranted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (permission.contains("READ_MEDIA_IMAGES")) {
                        if (shareInfo != null) {
                            Dialog dialog = new ShareDialog(ShareActivity.this, saveImage, shareInfo);
                            dialog.setCanceledOnTouchOutside(false); // 点击弹窗外部不关闭
                            dialog.show();
                        } else {
                            Toast.makeText(this, "获取分享信息失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (permission.contains("WRITE_EXTERNAL_STORAGE")) {
                        if (shareInfo != null) {
                            Dialog dialog = new ShareDialog(ShareActivity.this, saveImage, shareInfo);
                            dialog.setCanceledOnTouchOutside(false); // 点击弹窗外部不关闭
                            dialog.show();
                        } else {
                            Toast.makeText(this, "获取分享信息失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                // A denial of the permission relevant to this SDK level shows a toast plus a
                // confirmation dialog; a denial of the other one is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (permission.contains("READ_MEDIA_IMAGES")) {
                        Toast.makeText(this, "获取权限失败", Toast.LENGTH_LONG).show();
                        ConfirmDialog confirmDialog = new ConfirmDialog(this, "拒绝权限导致分享截屏功能无法正常使用!", "", "确定");
                        confirmDialog.show();
                    }
                } else {
                    if (permission.contains("WRITE_EXTERNAL_STORAGE")) {
                        Toast.makeText(this, "获取权限失败", Toast.LENGTH_LONG).show();
                        ConfirmDialog confirmDialog = new ConfirmDialog(this, "拒绝权限导致分享截屏功能无法正常使用!", "", "确定");
                        confirmDialog.show();
                    }
                }
            }
        }
    }

    public final void launchPermissionRequest(boolean saveImage) {
        this.saveImage = saveImage;
        // Both permissions are requested on every SDK level; onPermissionResult decides which
        // answer counts.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES};
        permissionLauncher.launch(permissions);
    }
}
