/*
 * Shows the details of a scan-code login request for the desktop web version and lets the user
 * authorise or refuse it. onCreate reads two Intent extras: the code that is sent to the server,
 * and a JSON string whose fields fill the screen and the confirm dialog. Authorising needs a
 * confirm in a countdown dialog and then a POST. Refusing needs a confirm in a choice dialog. The
 * result Intent's "action" extra is 1 when authorised or when going home, and 2 when refused.
 */
package com.tech.pay.ui.home;

import app.ui.binding.WebLoginAuthBinding;
import app.ui.confirm.CountdownConfirmDialog;
import app.ui.dialog.ChoiceDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import statusbar.StatusBarHelper;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import http.HttpRequestBuilder;
import callback.StringCallback;

public class WebLoginAuthActivity extends WalletSupportActivity {
    public WebLoginAuthBinding binding;

    /**
     * Seconds passed to the countdown dialog. The 5 is overwritten in bindLoginInfo, where a
     * missing "countdown" key gives 0.
     */
    public int countdown = 5;
    /**
     * Set from the "code" extra and sent as the "code" field of the login request.
     */
    public String authCode;
    public String layerTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebLoginAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        authCode = getIntent().getStringExtra("code");
        String loginInfo = getIntent().getStringExtra("loginInfo");

        setupToolbar();
        bindLoginInfo(loginInfo);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.fitToolbar(this, binding.toolbar);
        StatusBarHelper.setLightMode(this);
        addStatusBarView(binding.toolbar);
    }

    public final void bindLoginInfo(String json) {
        JSONObject loginInfo = JSON.parseObject(json);
        binding.tvLoginAddress.setText(loginInfo.getString("user_ip_address"));
        binding.tvLoginIp.setText(loginInfo.getString("user_ip"));
        String tips = loginInfo.getString("tips");
        layerTips = loginInfo.getString("layer_tips");
        // getIntValue returns 0 rather than throwing when the key is missing.
        countdown = loginInfo.getIntValue("countdown");

        // The other-login notice is shown only when tips is non-empty, and is removed from the
        // layout otherwise.
        if (!TextUtils.isEmpty(tips)) {
            binding.tvOtherLogin.setVisibility(View.VISIBLE);
            binding.tvOtherLogin.setText(tips);
        } else {
            binding.tvOtherLogin.setVisibility(View.GONE);
        }

        // The dialog takes layerTips and countdown as they stand at the moment of the click;
        // confirming starts the server request.
        binding.btnAuth.setOnClickListener(v -> {
            CountdownConfirmDialog dialog = new CountdownConfirmDialog(
                    mContext,
                    "当前操作授权登录【示例应用】电脑网页版",
                    layerTips,
                    countdown);
            dialog.setOnChoiceListener(this::onAuthorizeConfirmed);
            dialog.show();
        });
        binding.btnRefuse.setOnClickListener(v -> {
            ChoiceDialog dialog = new ChoiceDialog(
                    mContext,
                    "拒绝授权？",
                    "取消",
                    "确定");
            dialog.setListener(this::onRejectConfirmed);
            dialog.show();
        });
        // Going home reports action 1 to the caller, the same value used after a successful
        // authorisation.
        binding.btnGoHome.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("action", 1);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * clickId 1 is the confirm button; any other id just leaves the dialog closed and the screen
     * in place.
     */
    public final void onRejectConfirmed(int clickId) {
        if (clickId == 1) {
            // 拒绝授权则直接回到上级页面
            Intent intent = new Intent();
            intent.putExtra("action", 2);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Only a confirmed click (id 1) sends the request; any other id does nothing.
     */
    private void onAuthorizeConfirmed(int clickId) {
        if (clickId == 1) {
            submitAuthorization();
        }
    }

    //******************* Http API ********************/
    public final void submitAuthorization() {
        startLoadingAnim();
        // create url
        String url = ApiConfig.apiAddress + "member/scancode/login";

        // add params
        Map<String, String> params = new HashMap<>();
        params.put("code", authCode);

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
                        // On success the result is set to action 1 but the activity stays open. It
                        // swaps the details panel for the success panel and waits for the go-home
                        // button or back.
                        if (code == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("action", 1);
                            setResult(RESULT_OK, intent);
                            binding.llAuthInfo.setVisibility(View.GONE);
                            binding.llAuthSuccess.setVisibility(View.VISIBLE);
                        } else if (code == 14499) {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        } else {
                            // Any other error shows errmsg in a one-button dialog; confirming it
                            // closes this screen.
                            ChoiceDialog dialog = new ChoiceDialog(
                                    mContext,
                                    resp.errmsg,
                                    "",
                                    "好的");
                            dialog.setListener(this::onFinishConfirmed);
                            dialog.show();
                        }
                    }

                    // Declared on the anonymous callback, so the method reference above points at
                    // this object; calling finish() here still closes the activity.
                    public final void onFinishConfirmed(int clickId) {
                        if (clickId == 1) {
                            finish();
                        }
                    }
                });
    }
}
