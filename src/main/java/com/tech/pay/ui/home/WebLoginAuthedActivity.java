/*
 * Shows the screen for an active desktop web session with a logout button. Tapping it opens a
 * confirm dialog, and confirming posts to the logout endpoint. On success it returns RESULT_OK and
 * closes; on failure it shows the error and stays open.
 */
package com.tech.pay.ui.home;

import app.ui.binding.WebLoginAuthedBinding;
import app.ui.dialog.ChoiceDialog;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;

import java.util.HashMap;

import statusbar.StatusBarHelper;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import http.HttpRequestBuilder;
import callback.StringCallback;

public class WebLoginAuthedActivity extends WalletSupportActivity {
    public WebLoginAuthedBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebLoginAuthedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initView();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.fitToolbar(this, binding.toolbar);
        StatusBarHelper.setLightMode(this);
        addStatusBarView(binding.toolbar);
    }

    private void initView() {
        // Logout always asks for confirmation first; the request is sent only from the dialog
        // listener.
        binding.btnLogout.setOnClickListener(v -> {
            ChoiceDialog dialog = new ChoiceDialog(
                    mContext,
                    "退出【示例应用】电脑网页版？",
                    "取消",
                    "确定");
            dialog.setListener(this::onLogoutConfirmed);
            dialog.show();
        });
    }

    /**
     * clickId 1 is the confirm button; cancelling does nothing.
     */
    private void onLogoutConfirmed(int clickId) {
        if (clickId == 1) {
            submitLogout();
        }
    }

    //******************* Http API ********************/
    public final void submitLogout() {
        startLoadingAnim();
        // create url
        String url = ApiConfig.apiAddress + "member/scancode/logout";

        // add params
        HashMap<String, String> params = new HashMap<>();

        HttpRequestBuilder
                .postString()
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
                    public void onResponse(String body, int id) {
                        cancelLoadingAnim();
                        BaseResponse<String> resp = JSON.parseObject(body, new TypeReference<BaseResponse<String>>() {
                        });
                        int code = resp.errcode;
                        if (code == 0) {
                            // Success returns RESULT_OK with no data and closes at once.
                            setResult(RESULT_OK);
                            finish();
                        } else if (code == 14499) {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        } else {
                            // Other errors show errmsg in a one-button dialog with no listener, so
                            // the screen stays open for another try.
                            ChoiceDialog dialog = new ChoiceDialog(
                                    mContext,
                                    resp.errmsg,
                                    "",
                                    "好的");
                            dialog.show();
                        }
                    }
                });
    }
}
