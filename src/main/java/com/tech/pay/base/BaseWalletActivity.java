package com.tech.pay.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import dialog.LoadingDialog;

/**
 * The wallet's base activity: its context, the loading spinner, the permissions it needs, and its
 * place in WalletActivityTaskManager.
 */
public class BaseWalletActivity extends AppCompatActivity {

    protected Context mContext;
    private LoadingDialog loadingDialog;
    private boolean showToolbarControl = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        WalletActivityTaskManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        cancelLoadingAnim();
        WalletActivityTaskManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void startLoadingAnim() {
        if (isFinishing() || isDestroyed()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void cancelLoadingAnim() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** Whether the screen offers its toolbar controls (off in the integration mode). */
    public void setShowToolbarControl(boolean show) {
        showToolbarControl = show;
    }

    /**
     * True when notifications (Android 13+) and, before Android 10, storage may be used; otherwise
     * asks for what is missing and returns false.
     */
    public boolean checkPermission() {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) missing.add(Manifest.permission.POST_NOTIFICATIONS);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        missing.removeIf(p -> ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_GRANTED);
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 100);
        return false;
    }
    /** Copies the text to the clipboard and says so. */
    public void copyData(String text) {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
        android.widget.Toast.makeText(this, "复制成功", android.widget.Toast.LENGTH_SHORT).show();
    }
}
