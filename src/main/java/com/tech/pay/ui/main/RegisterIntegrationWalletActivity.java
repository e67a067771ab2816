/*
 * Runs the wallet registration screen: it validates the form locally, requests an SMS code for the
 * entered mobile and posts the account to the server. The code button starts a 60-second countdown
 * only after the server returns errcode 0, and onDestroy cancels that timer. The user-notice text
 * is fetched on the first tap, cached in notice and shown in a bottom dialog. After a successful
 * registration it stores the returned token in two preference stores and starts MainActivity. It
 * then finishes every activity held by WalletActivityTaskManager.
 */
package com.tech.pay.ui.main;

import app.ui.binding.IntegrationWalletRegisterBinding;
import app.ui.binding.UserNoticeDialogBinding;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.network.bean.BaseRespBean;
import callback.StringCallback;
import http.HttpRequestBuilder;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.base.WalletActivityTaskManager;
import pay.storage.PrefStore;
import statusbar.StatusBarHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.AppConstants;
import pay.support.ErrorHandler;

import okhttp3.Call;

public class RegisterIntegrationWalletActivity extends BaseWalletActivity {

    public IntegrationWalletRegisterBinding binding;

    /**
     * Holds the notice text from the server. When it is null or empty, the next tap fetches it
     * again; when it is non-empty, it is reused without a request.
     */
    public String notice;

    /**
     * Holds the running code countdown so onDestroy can cancel it; it is null before the first
     * successful send and after destruction.
     */
    private CountDownTimer captchaTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IntegrationWalletRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to the binding after the screen is
        // gone.
        if (captchaTimer != null) {
            captchaTimer.cancel();
            captchaTimer = null;
        }
        super.onDestroy();
    }

    private void initView() {

        // The tip string is parsed as HTML, so tags in the resource are rendered as styling rather
        // than shown as text.
        binding.userNoticeText.setText(Html.fromHtml(getString(R.string.register_notice_tip)));
        binding.userNoticeText.setOnClickListener(this::onNoticeClick);

        // Validates the mobile before requesting a code, so sendCaptcha only receives numbers that
        // pass the same rule as registration.
        binding.mobileCodeText.setOnClickListener(view -> {
            String mobile = binding.mobileInput.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(this, R.string.input_mobile, Toast.LENGTH_LONG)
                        .show();
                return;
            }
            // Only the length and first character are checked: any 11-character string starting
            // with "1" passes, and anything else shows a toast and sends nothing.
            if (!(mobile.length() == 11 && mobile.startsWith("1"))) {
                Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_LONG).show();
                return;
            }
            sendCaptcha(mobile);
        });
        binding.registerButton.setOnClickListener(this::onRegisterClick);
    }

    private void loadNotice() {
        startLoadingAnim();
        // This request uses ApiConfig.apiAddress as its base, unlike the code and register calls,
        // which use AppConstants.baseUrl.
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, String> params = new HashMap<>();
        // The body is the JSON object {"code":"paynotice"}, and the reply's data object is read
        // under the same key.
        params.put("code", "paynotice");
        HttpRequestBuilder.postString()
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
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        JSONObject json = JSON.parseObject(response);
                        int errcode = json.getIntValue("errcode");
                        // A non-zero errcode goes to ErrorHandler with the server's errmsg;
                        // transport failures arrive in onError instead.
                        if (errcode == 0) {
                            JSONObject data = json.getJSONObject("data");
                            // The value is stored even when empty, so a missing notice is
                            // requested again on the next tap rather than treated as loaded.
                            notice = data.getString("paynotice");
                            if (!TextUtils.isEmpty(notice)) {
                                showNoticeDialog();
                            } else {
                                Toast.makeText(mContext, "未配置用户须知", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, errcode, json.getString("errmsg"));
                        }
                    }
                });
    }

    private void initData() {

    }

    /**
     * After one non-empty result, later taps show the cached text without a request.
     */
    private void onNoticeClick(View view1) {
        if (!TextUtils.isEmpty(notice)) {
            showNoticeDialog();
            return;
        }
        loadNotice();
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast, so the user sees one
     * problem at a time. registerAccount runs only when every check passes.
     */
    private void onRegisterClick(View view) {
        String username = binding.usernameInput.getText().toString();
        String password = binding.passwordInput.getText().toString();
        String passwordAgain = binding.passwordAgainInput.getText().toString();
        String payPassword = binding.payPasswordInput.getText().toString();
        String payPasswordAgain = binding.payPasswordAgainInput.getText().toString();
        String name = binding.nameInput.getText().toString();
        String mobile = binding.mobileInput.getText().toString();
        String mobileCode = binding.mobileCodeInput.getText().toString();

        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, R.string.input_username, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // The bounds are inclusive: 8 and 32 characters pass, while 7 or 33 are rejected.
        if (password.length() < 8 || password.length() > 32) {
            Toast.makeText(this, "密码长度必须在8-32位之间，请重新输入", Toast.LENGTH_LONG).show();
            return;
        }
        if (!password.equals(passwordAgain)) {
            Toast.makeText(this, "两次输入的密码不一致，请重新输入", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(payPassword)) {
            Toast.makeText(this, R.string.input_password_pay, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // Only a length below 4 is rejected here; for example "123" fails and "1234" passes.
        if (payPassword.length() < 4) {
            Toast.makeText(this, "支付密码必须为4-6位纯数字", Toast.LENGTH_LONG).show();
            return;
        }
        if (!payPassword.equals(payPasswordAgain)) {
            Toast.makeText(this, "两次输入的支付密码不一致，请重新输入", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, R.string.input_mobile, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // Applies the same mobile rule as the code button, checked again because the number may
        // have been edited after the code was sent.
        if (!(mobile.length() == 11 && mobile.startsWith("1"))) {
            Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            Toast.makeText(this, R.string.input_mobile_code, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        registerAccount(username, password, payPassword, name, mobile, mobileCode);
    }

    /**
     * Builds a fresh dialog from the cached notice on each call, and its confirm button only
     * dismisses it.
     */
    private void showNoticeDialog() {
        Dialog dialog = new Dialog(this, R.style.walletDialog);
        UserNoticeDialogBinding binding = UserNoticeDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.btnConfirm.setOnClickListener(v -> dialog.dismiss());
        binding.tvContent.setText(notice);
        dialog.show();

        // The window attributes are changed after show() to anchor the dialog to the bottom edge
        // at full screen width.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * The button is disabled for the countdown, so its click listener cannot start a second timer
     * while one runs.
     */
    private void captchaCountdown() {
        binding.mobileCodeText.setEnabled(false);
        // Runs 60 000 ms in total with a 1 000 ms tick, and the label shows whole seconds left;
        // for example, 59 500 ms left displays 59 by integer division.
        captchaTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.mobileCodeText.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label once the full minute has passed.
                binding.mobileCodeText.setEnabled(true);
                binding.mobileCodeText.setText("点击获取验证码");
            }
        }.start();
    }

    public final void sendCaptcha(String mobile) {
        startLoadingAnim();
        String url = AppConstants.baseUrl + "member/bind/send-code";
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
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
                        BaseRespBean baseResp = JSON.parseObject(response, new TypeReference<BaseResp<String>>() {
                        });
                        // The countdown starts only on errcode 0, while the server's errmsg is
                        // toasted in both cases.
                        if (baseResp.errcode == 0) {
                            captchaCountdown();
                        }

                        Toast.makeText(mContext, baseResp.errmsg, Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    /**
     * Posts the form as a JSON object and does no checks of its own, so it relies on
     * onRegisterClick having validated the inputs.
     */
    public final void registerAccount(String username, String password, String payPassword, String name, String mobile, String mobileCode) {
        startLoadingAnim();
        String url = AppConstants.baseUrl + "member/bind/register";
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // Both confirmation fields reuse the primary values, since onRegisterClick has already
        // checked that each pair matches.
        params.put("confirm_password", password);
        params.put("pay_password", payPassword);
        params.put("confirm_paypassword", payPassword);
        params.put("realname", name);
        params.put("mobile", mobile);
        params.put("mobile_code", mobileCode);
        HttpRequestBuilder.postString()
                .url(url)
                .tag(this)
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
                        BaseResp<String> resp = JSON.parseObject(response, new TypeReference<BaseResp<String>>() {
                        });
                        if (resp.errcode == 0) {
                            // On success, data is itself a JSON string, so it is parsed a second
                            // time to read the token.
                            JSONObject json = JSON.parseObject(resp.data);
                            String token = json.getString("token");
                            // The same token is written to the "token_share_pref" preference store
                            // and to UserPrefs.
                            PrefStore.getInstance("token_share_pref").put("token", token);
                            app.prefs.UserPrefs.getInstance().setToken(token);
                            Toast.makeText(mContext, "注册成功", Toast.LENGTH_LONG).show();
                            // MainActivity is started before the task manager finishes its tracked
                            // activities, so there is a screen to land on.
                            startActivity(new Intent(mContext, MainActivity.class));
                            WalletActivityTaskManager.getInstance().finishAllActivity();
                        } else {
                            // A server rejection only shows errmsg, and the form keeps its
                            // contents for correction.
                            Toast.makeText(mContext, resp.errmsg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
