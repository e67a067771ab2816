/*
 * Runs a phone-binding form: the user enters an account, password and mobile number, requests an
 * SMS code, then submits all four fields to bind the account. Each button handler checks its
 * fields in order before calling sendMobileCode or bindUser, and both send a JSON POST tagged with
 * this activity. A successful code request starts a 60-second countdown held in the timer field,
 * and onDestroy cancels that timer. A successful bind stores the returned token, opens
 * MainActivity and closes this screen.
 */
package com.tech.pay.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import app.ui.binding.LoginBinding;

import callback.StringCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.ui.mine.act.KefuChatActivity;

import pay.support.AppConstants;
import pay.support.ErrorHandler;

import statusbar.StatusBarHelper;
import statusbar.StatusBarHelper;

import http.HttpRequestBuilder;

import okhttp3.Call;

import app.prefs.UserPrefs;

import pay.storage.PrefStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LoginIntegrationWalletActivity extends BaseWalletActivity {
    public LoginBinding binding;
    /**
     * Stays null until a code request succeeds, and is replaced on each later success. onDestroy
     * cancels only the latest instance.
     */
    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, because every listener and visibility change there reads the
        // binding.
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.initStatusBar(this);

        initView();
        initData();
    }

    private void initView() {
        // The login layout serves here as the bind form: account and mobile together, with no
        // login type, captcha or saved password.
        binding.loginTypeGroup.setVisibility(View.GONE);
        binding.verifyRow.setVisibility(View.GONE);
        binding.lineView.setVisibility(View.GONE);
        binding.cbSavePassword.setVisibility(View.GONE);
        binding.mobileLoginRow.setVisibility(View.VISIBLE);
        // Prefills the account from the stored username so a returning user only types the rest.
        String savedUsername = UserPrefs.getInstance().getUsername();
        if (!TextUtils.isEmpty(savedUsername)) {
            binding.etUsername.setText(savedUsername);
        }

        binding.ivEye.setOnClickListener(this::togglePasswordVisibility);

        binding.btnRegister.setOnClickListener(view -> {
            Intent intent = new Intent(LoginIntegrationWalletActivity.this, RegisterIntegrationWalletActivity.class);
            startActivity(intent);
        });

        binding.findPasswordText.setOnClickListener(this::openFindPassword);

        binding.connectKefuText.setOnClickListener(view ->
                startActivity(KefuChatActivity.createIntent(LoginIntegrationWalletActivity.this)));

        // Each check stops at the first empty or bad field, so only one toast shows per tap. The
        // mobile rule checks only length and first character: "13800000000" passes, while
        // "2380000000" fails on both counts.
        binding.btnLogin.setOnClickListener(view -> {
            String username = binding.etUsername.getText().toString();
            String password = binding.etPassword.getText().toString();
            String mobile = binding.etMobile.getText().toString();
            String code = binding.etMobileCode.getText().toString();

            if (TextUtils.isEmpty(username)) {
                Toast.makeText(LoginIntegrationWalletActivity.this, R.string.input_username_mobile, Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(LoginIntegrationWalletActivity.this, R.string.input_password, Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(LoginIntegrationWalletActivity.this, R.string.input_mobile, Toast.LENGTH_LONG).show();
                return;
            }
            // Characters after the leading "1" are not checked, so any 11-character value starting
            // with "1" gets through.
            if (mobile.length() != 11 || !mobile.startsWith("1")) {
                Toast.makeText(LoginIntegrationWalletActivity.this, "请正确输入手机号", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(LoginIntegrationWalletActivity.this, R.string.input_mobile_code, Toast.LENGTH_LONG).show();
                return;
            }
            bindUser(username, password, mobile, code);
        });

        // Uses the same checks as the bind button minus the code, since the code has not been
        // requested yet. The server receives account and password with the code request too.
        binding.getMobileCodeText.setOnClickListener(view -> {
            String username = binding.etUsername.getText().toString();
            String password = binding.etPassword.getText().toString();
            String mobile = binding.etMobile.getText().toString();

            if (TextUtils.isEmpty(username)) {
                Toast.makeText(LoginIntegrationWalletActivity.this, R.string.input_username_mobile, Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(LoginIntegrationWalletActivity.this, R.string.input_password, Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(LoginIntegrationWalletActivity.this, R.string.input_mobile, Toast.LENGTH_LONG).show();
                return;
            }
            if (mobile.length() != 11 || !mobile.startsWith("1")) {
                Toast.makeText(LoginIntegrationWalletActivity.this, "请正确输入手机号", Toast.LENGTH_LONG).show();
                return;
            }
            sendMobileCode(username, password, mobile);
        });
    }

    private void initData() {
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from writing to the code link after the activity is gone. The timer
        // is null when no code was sent successfully.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void togglePasswordVisibility(View view) {
        // Compares against the shared singleton instance. Any other current method, including the
        // layout's initial one, counts as hidden, so the first tap reveals the password.
        if (binding.etPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivEye.setImageResource(R.drawable.ic_login_eye_show);
        } else {
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivEye.setImageResource(R.drawable.ic_login_eye_hide);
        }
    }

    private void openFindPassword(View view) {
        Intent intent = new Intent(this, FindPasswordTypeActivity.class);
        startActivity(intent);
    }

    private void captchaCountdown() {
        // Disabled first so the link cannot fire a second request while the countdown runs.
        // onFinish re-enables it.
        binding.getMobileCodeText.setEnabled(false);
        // Runs for 60000 ms and ticks every 1000 ms. The label shows whole seconds by integer
        // division, so 59400 ms left shows 59. onFinish restores the original prompt rather than
        // showing 0.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getMobileCodeText.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.getMobileCodeText.setEnabled(true);
                binding.getMobileCodeText.setText("点击获取验证码");
            }
        };
        timer.start();
    }

    public final void sendMobileCode(String username, String password, String mobile) {
        // Paired with cancelLoadingAnim in both callbacks, so the loading indicator closes on
        // failure as well as on response.
        startLoadingAnim();
        // Endpoint paths are appended to AppConstants.baseUrl, the bind server.
        String url = AppConstants.baseUrl + "member/bind/user-send-code";
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("mobile", mobile);
        // The string map is serialized to a flat JSON object and used as the request body.
        HttpRequestBuilder.post().tag(LoginIntegrationWalletActivity.this)
                .url(url)
                .content(JSON.toJSONString(params)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        // Passes only the exception message, so the handler sees no HTTP status.
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // Reads the reply as a BaseResp whose data is a plain string. Only errcode
                        // and errmsg are used.
                        BaseResp<String> result = JSON.parseObject(response,
                                new TypeReference<BaseResp<String>>() {
                                });
                        // The countdown starts only on errcode 0, but errmsg is toasted in every
                        // case, so the server text serves as both success and error notice.
                        if (result.errcode == 0) captchaCountdown();
                        Toast.makeText(mContext, result.errmsg, Toast.LENGTH_LONG).show();
                    }
                });
    }

    public final void bindUser(String username, String password, String mobile, String code) {
        startLoadingAnim();
        String url = AppConstants.baseUrl + "member/bind/user";
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("mobile", mobile);
        params.put("code", code);
        // Uses the same body format as sendMobileCode, plus the SMS code.
        HttpRequestBuilder.post().url(url).tag(LoginIntegrationWalletActivity.this)
                .content(JSON.toJSONString(params)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // Parses into a generic JSONObject instead of BaseResp because the token
                        // sits inside a nested data object. getIntValue yields 0 when errcode is
                        // absent, which takes the success branch.
                        JSONObject jsonObject = JSON.parseObject(response);
                        int errcode = jsonObject.getIntValue("errcode");
                        if (errcode == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String token = data.getString("token");
                            // The same token is written to two stores, a named preference file and
                            // UserPrefs, so readers of either find it.
                            PrefStore.getInstance("token_share_pref").put("token", token);
                            app.prefs.UserPrefs.getInstance().setToken(token);
                            Intent intent = new Intent(mContext, MainActivity.class);
                            startActivity(intent);
                            // Closing this screen keeps the back button on MainActivity from
                            // returning to the bind form.
                            finish();
                        } else {
                            // Failures go through ErrorHandler with both code and message, unlike
                            // the code request, which toasts errmsg directly.
                            ErrorHandler.getInstance().showErrorWithCode(mContext, jsonObject.getIntValue("errcode"), jsonObject.getString("errmsg"));
                        }
                    }
                });
    }
}
