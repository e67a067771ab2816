/*
 * Lets the user change the login password. onCreate wires the form, then checkUser asks the server
 * which fields apply and stores the answer in userInfo. Its set_pwd and pwd_sms flags decide which
 * rows are shown, which inputs the confirm button checks and which parameters resetPassword sends,
 * so nothing is submitted until checkUser has succeeded. sendCaptcha requests a mobile code and,
 * on errcode 0, starts a 60-second countdown that disables the send button; onDestroy cancels that
 * timer. Depending on ApiConfig.featureEnabled, a successful reset either clears the session and
 * returns to LoginActivity or returns RESULT_OK.
 */
package com.tech.pay.ui.mine.act;

import app.ui.binding.ModifyPasswordBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.base.WalletActivityTaskManager;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.main.LoginActivity;
import com.tech.pay.ui.mine.bean.UserCheckInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import http.HttpRequestBuilder;
import callback.StringCallback;
import network.ApiClient;
import app.prefs.UserPrefs;
import statusbar.StatusBarHelper;

/**
 * 修改密码页面
 */
public class ModifyPasswordActivity extends BaseWalletActivity {

    public ModifyPasswordBinding binding;

    /**
     * Null until checkUser succeeds, and while it is null the confirm button does nothing. A
     * set_pwd of 1 means the old password is required, and a pwd_sms of 1 means a mobile code is
     * required.
     */
    public UserCheckInfo userInfo;

    /**
     * Created on each successful send and holds only the latest instance. onDestroy cancels it so
     * ticks do not touch views after teardown.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModifyPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        // initView only wires listeners; initData then starts the check-user request that enables
        // submission.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each eye icon flips its field between plain text and masked. The ivEyeConfirm listener is
     * the method named toggleOldPasswordVisibility, which acts on the confirm field.
     */
    private void initView() {
        // 切换新密码可见性
        binding.ivEyeNew.setOnClickListener(this::toggleNewPasswordVisibility);
        // 切换原密码可见性
        binding.ivEyeOld.setOnClickListener(v -> {
            // A field counts as visible only when its transformation is the shared HideReturns
            // instance; any other method is treated as masked and switched to visible.
            if (binding.etPasswordOld.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                binding.etPasswordOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // The cursor is put back at the end of the text after the transformation changes.
                binding.etPasswordOld.setSelection(binding.etPasswordOld.getText().length());
                binding.ivEyeOld.setImageResource(R.drawable.ic_login_eye_show);
            } else {
                binding.etPasswordOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.etPasswordOld.setSelection(binding.etPasswordOld.getText().length());
                binding.ivEyeOld.setImageResource(R.drawable.ic_login_eye_hide);
            }
        });
        // 切换确认密码可见性
        binding.ivEyeConfirm.setOnClickListener(this::toggleOldPasswordVisibility);
        // 发送验证码
        binding.tvGetMobileCode.setOnClickListener(v -> sendCaptcha());

        // 完成按钮点击事件
        binding.btnConfirm.setOnClickListener(v -> {
            String passwordOld = binding.etPasswordOld.getText().toString();
            String passwordNew = binding.etPasswordNew.getText().toString();
            String passwordConfirm = binding.etPasswordConfirm.getText().toString();
            String mobileCode = binding.etMobileCode.getText().toString();

            // Without the check-user answer the required fields are unknown, so taps are ignored.
            if (userInfo == null) {
                return;
            }

            if (userInfo.set_pwd == 1 && TextUtils.isEmpty(passwordOld)) {
                Toast.makeText(this, "请输入原登录密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(passwordNew)) {
                Toast.makeText(this, "请输入新登录密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Length counts UTF-16 units and both 8 and 32 are accepted, so 7 or 33 characters are
            // rejected.
            int length = passwordNew.length();
            if (length < 8 || length > 32) {
                Toast.makeText(this, "密码长度必须在8-32位之间，请重新输入", Toast.LENGTH_LONG).show();
                return;
            }
            // Old and new are compared only when an old password was required.
            if ((userInfo.set_pwd == 1 && passwordNew.equals(passwordOld))) {
                Toast.makeText(this, "新密码于旧密码不能相同", Toast.LENGTH_LONG).show();
                return;
            }
            if (!passwordNew.equals(passwordConfirm)) {
                Toast.makeText(this, "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
            // Checks run in a fixed order and stop at the first failure, so each tap shows only
            // one message.
            if (userInfo.pwd_sms == 1 && TextUtils.isEmpty(mobileCode)) {
                Toast.makeText(this, R.string.input_mobile_code, Toast.LENGTH_LONG).show();
                return;
            }
            resetPassword(passwordOld, passwordNew, mobileCode);
        });
    }

    private void initData() {
        checkUser();
    }

    /**
     * 切换确认密码可见性
     */
    private void toggleOldPasswordVisibility(View view) {
        if (binding.etPasswordConfirm.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            binding.etPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.etPasswordConfirm.setSelection(binding.etPasswordConfirm.getText().length());
            binding.ivEyeConfirm.setImageResource(R.drawable.ic_login_eye_show);
        } else {
            binding.etPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.etPasswordConfirm.setSelection(binding.etPasswordConfirm.getText().length());
            binding.ivEyeConfirm.setImageResource(R.drawable.ic_login_eye_hide);
        }
    }

    /**
     * 切换新密码可见性
     */
    private void toggleNewPasswordVisibility(View view) {
        if (binding.etPasswordNew.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            binding.etPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.etPasswordNew.setSelection(binding.etPasswordNew.getText().length());
            binding.ivEyeNew.setImageResource(R.drawable.ic_login_eye_show);
        } else {
            binding.etPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.etPasswordNew.setSelection(binding.etPasswordNew.getText().length());
            binding.ivEyeNew.setImageResource(R.drawable.ic_login_eye_hide);
        }
    }

    private void checkUser() {
        // params is empty, so the body fastjson sends is "{}".
        startLoadingAnim();
        String apiAddress = ApiConfig.apiAddress;
        String url = apiAddress + "member/account/check-user";
        Map<String, Object> params = new HashMap<>();
        String requestBody = JSON.toJSONString(params);
        HttpRequestBuilder.postString()
                .url(url)
                .tag(this)
                .content(requestBody)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        // A failed check closes the page, because the form cannot be validated
                        // without userInfo.
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // resp.data becomes userInfo only on errcode 0, and the rows are updated
                        // right after.
                        BaseResp<UserCheckInfo> resp = JSON.parseObject(response, new TypeReference<BaseResp<UserCheckInfo>>() {});
                        if (resp.errcode == 0) {
                            userInfo = resp.data;
                            updateFieldVisibility();
                        } else {
                            String msg = resp.errmsg;
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, msg);
                            // Error code 14499 keeps the page open after the message; every other
                            // nonzero code finishes the activity.
                            if (resp.errcode != 14499) {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 重置密码网络请求
     */
    public final void resetPassword(String passwordOld, String passwordNew, String mobileCode) {
        startLoadingAnim();
        String apiAddress = ApiConfig.apiAddress;
        String url = apiAddress + "member/account/reset-password";
        Map<String, Object> params = new HashMap<>();
        // The parameters mirror the validation: old_pwd only when set_pwd is 1 and mobile_code
        // only when pwd_sms is 1. rep_pwd repeats the new password, because the confirm field was
        // already checked equal.
        if (userInfo.set_pwd == 1) {
            params.put("old_pwd", passwordOld);
        }
        params.put("new_pwd", passwordNew);
        params.put("rep_pwd", passwordNew);
        if (userInfo.pwd_sms == 1) {
            params.put("mobile_code", mobileCode);
        }
        String requestBody = JSON.toJSONString(params);
        HttpRequestBuilder.postString()
                .url(url)
                .tag(this)
                .content(requestBody)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        // On a network error the page stays open so the user can retry.
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResp<String> beans = JSON.parseObject(response,
                                new TypeReference<BaseResp<String>>() {
                                });
                        if (beans.errcode == 0) {
                            Toast.makeText(mContext, "修改登录密码成功", Toast.LENGTH_LONG).show();
                            // With the flag on, cookies and stored user info are cleared. The
                            // login screen is started before every tracked activity is finished.
                            if (ApiConfig.featureEnabled) {
                                // 重新登录
                                ApiClient.getInstance().clearCookies();
                                UserPrefs.getInstance().clearUserInfo();
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                                WalletActivityTaskManager.getInstance().finishAllActivity();
                            } else {
                                // Otherwise the caller receives RESULT_OK.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, beans.errcode,beans.errmsg);
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCaptcha() {
        startLoadingAnim();
        String apiAddress = ApiConfig.apiAddress;
        String url = apiAddress + "member/account/user-send-captcha";

        // 构建请求参数
        Map<String, Object> params = new HashMap<>();

        // params is empty, so the body is "{}" and no phone number is sent from here.
        String requestBody = JSON.toJSONString(params);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(requestBody)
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
                        // Gson parses the reply into the non-generic BaseResponse, unlike the
                        // fastjson parsing in the other two requests.
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseResponse>() {}.getType();
                        BaseResponse result = gson.fromJson(response, type);
                        if (result.errcode == 0) {
                            // The countdown starts only on errcode 0, but the code and message go
                            // to ErrorHandler in both cases.
                            captchaCountdown();
                        }
                        ErrorHandler.getInstance().showErrorWithCode(mContext, result.errcode, result.errmsg);
                    }
                });
    }

    /**
     * 开始验证码倒计时
     */
    private void captchaCountdown() {
        // 禁用获取验证码按钮
        binding.tvGetMobileCode.setEnabled(false);

        // 创建倒计时
        countDownTimer = new CountDownTimer(60000, 1000) {
            // Ticks arrive about once a second over 60000 ms. millisUntilFinished / 1000
            // truncates, so 59980 ms shows as 59.
            @Override
            public void onTick(long millisUntilFinished) {
                // 更新按钮文本
                binding.tvGetMobileCode.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000));
            }

            // The button is re-enabled only here, so another send cannot start before the minute
            // ends.
            @Override
            public void onFinish() {
                // 启用获取验证码按钮
                binding.tvGetMobileCode.setEnabled(true);
                binding.tvGetMobileCode.setText("获取验证码");
            }
        };

        // 开始倒计时
        countDownTimer.start();
    }

    /**
     * 更新字段可见性
     */
    private void updateFieldVisibility() {
        // Row visibility follows the same flags the confirm handler and resetPassword use, so a
        // hidden row is never required.
        if (userInfo.set_pwd == 1) {
            // 显示原密码输入框
            binding.llOldPassword.setVisibility(View.VISIBLE);
        } else {
            // 隐藏原密码输入框
            binding.llOldPassword.setVisibility(View.GONE);
        }

        if (userInfo.pwd_sms == 1) {
            // 显示手机验证码输入框
            binding.llMobileCode.setVisibility(View.VISIBLE);
        } else {
            // 隐藏手机验证码输入框
            binding.llMobileCode.setVisibility(View.GONE);
        }
    }
}
