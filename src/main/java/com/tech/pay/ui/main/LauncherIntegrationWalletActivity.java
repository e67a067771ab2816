/*
 * Launch screen for the wallet in integration mode. It sets global flags and preferences, then
 * asks the bind-info endpoint where the wallet API lives and whether the user is bound. On errcode
 * 0 it saves the normalized API address, stores the token when status is 1, and may show a server
 * message first. It then routes to MainActivity for status 1 or to the login screen otherwise.
 * errcode 520002 finishes with RESULT_OK after a dialog; other errors and network failures show a
 * non-cancelable exit dialog.
 */
package com.tech.pay.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.ui.main.bean.WalletBindInfo;
import com.tencent.mmkv.MMKV;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

import dialog.ColorButtonDialog;
import statusbar.StatusBarHelper;
import pay.storage.PrefStore;
import pay.support.ApiConfig;
import pay.support.AppConstants;
import pay.support.AppLogger;
import app.ui.dialog.BlurAlertDialog;

import okhttp3.Call;
import http.HttpRequestBuilder;
import callback.StringCallback;

public class LauncherIntegrationWalletActivity extends BaseWalletActivity {
    /**
     * Assigned in initView and used by the loading overrides below, so initView must run before
     * initData.
     */
    public AVLoadingIndicatorView loadingIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Integration mode: the feature is off, and the user's store is the wallet's own set of files.
        ApiConfig.featureEnabled = false;
        // Runs before super.onCreate, so the flag and the user store are set up before the base
        // class's onCreate runs.
        app.prefs.UserPrefs.getInstance().init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_launcher);
        StatusBarHelper.initStatusBar(this);
        // initView must come first: initData calls startLoadingAnim, which dereferences
        // loadingIndicator.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with this activity when the screen is destroyed.
        HttpRequestBuilder.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initData(){
        MMKV.initialize(getApplication());
        startLoadingAnim();
        String walletBindInfo = AppConstants.baseUrl + "member/bind/info";
        Map<String, Object> bindInfoReq = new HashMap<>();
        bindInfoReq.put("userinfo", 0);
        bindInfoReq.put("ver", 3);
        HttpRequestBuilder.postString()
                .url(walletBindInfo)
                .tag(this)
                .content(JSON.toJSONString(bindInfoReq))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // If the screen is already finishing, the response is dropped after the
                        // loader is hidden.
                        if (isFinishing()) {
                            return;
                        }
                        BaseResp<WalletBindInfo> bindInfo;
                        try {
                            bindInfo = com.alibaba.fastjson.JSON.parseObject(response, new TypeReference<BaseResp<WalletBindInfo>>() {
                            });
                        } catch (RuntimeException e) {
                            // An answer that is not the bind server's JSON counts as a failed
                            // connection.
                            showExitDialog(AppConstants.connectFailedMessage);
                            return;
                        }
                        if (bindInfo.errcode == 0) {
                            // The address is normalized before it is saved in ApiConfig and in its
                            // own preference store, so both hold the same value with a scheme and
                            // a trailing slash.
                            ApiConfig.apiAddress = normalizeUrl(bindInfo.data.api_url);
                            PrefStore.getInstance("sp_wallet_api_address").put("sp_wallet_api_address", ApiConfig.apiAddress);
                            // The token is stored only for status 1, which is also the only status
                            // that navigateByBindStatus sends to MainActivity.
                            if (bindInfo.data.status == 1) {
                                PrefStore.getInstance("token_share_pref").put("token", bindInfo.data.token);
                                app.prefs.UserPrefs.getInstance().setToken(bindInfo.data.token);
                            }
                            // A non-empty server message delays navigation until its dialog is
                            // confirmed; with no message, routing happens at once.
                            if (!TextUtils.isEmpty(bindInfo.data.message)) {
                                ColorButtonDialog colorButtonDialog = new ColorButtonDialog(LauncherIntegrationWalletActivity.this, bindInfo.data.message, "确定");
                                colorButtonDialog.setOnConfirmListener(() -> handleBindSuccess(bindInfo));
                                colorButtonDialog.show();
                            } else {
                                navigateByBindStatus(bindInfo.data.status);
                            }
                        } else if (bindInfo.errcode == 520002) {
                            // This code shows the server's errmsg; confirming returns RESULT_OK to
                            // the caller and closes the screen.
                            ColorButtonDialog colorButtonDialog = new ColorButtonDialog(LauncherIntegrationWalletActivity.this, bindInfo.errmsg, "确定");
                            colorButtonDialog.setOnConfirmListener(() -> finishWithResult());
                            colorButtonDialog.show();
                        } else {
                            showExitDialog(bindInfo.errmsg);
                        }
                    }

                    private void handleBindSuccess(BaseResp<WalletBindInfo> bindInfo) {
                        navigateByBindStatus(bindInfo.data.status);
                    }

                    private void finishWithResult() {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        showExitDialog(AppConstants.connectFailedMessage);
                    }
                });
    }

    //初始化控件
    private void initView() {
        loadingIndicator = findViewById(R.id.launcher_icon_loadding);
    }

    /**
     * Status 1 opens MainActivity and any other value opens the login screen. In both cases this
     * activity finishes.
     */
    public final void navigateByBindStatus(int status){
        if(status==1){
            startActivity(new Intent(this,MainActivity.class));
        }else{
            startActivity(new Intent(this, LoginIntegrationWalletActivity.class));
        }
        finish();
    }

    public final String normalizeUrl(String bindUrl) {
        if (bindUrl.startsWith("http")) {
            if (!bindUrl.endsWith("/")) {
                bindUrl += "/";
            }
        } else {
            if (bindUrl.endsWith("/")) {
                bindUrl = "https://" + bindUrl;
            } else {
                bindUrl = "https://" + bindUrl + "/";
            }
        }
        AppLogger.log("LauncherActivity", "检验当前域名: " + bindUrl);
        return bindUrl;
    }

    public final void showExitDialog(String msg) {
        BlurAlertDialog exitDialog = new BlurAlertDialog(LauncherIntegrationWalletActivity.this,
                msg,
                "退出钱包");
        // The dialog is not cancelable, so closing it depends on the listener below.
        exitDialog.setCancelable(false);
        exitDialog.setListener(this::onExitDialogConfirmed);
        exitDialog.show();
    }

    public final void onExitDialogConfirmed(int wich) {
        // Only the value 1 finishes the screen; any other value does nothing here.
        if (wich == 1) {
            finish();
        }
    }

    //开始加载动画
    @Override
    public void startLoadingAnim() {
        // Both overrides send the base class's loading calls to this screen's indicator view.
        loadingIndicator.smoothToShow();
    }

    //停止加载动画
    @Override
    public void cancelLoadingAnim() {
        loadingIndicator.smoothToHide();
    }
}
