/*
 * Screen for setting or changing the payment password, shaped by account flags fetched from the
 * server. On creation it posts to the check-user endpoint. A successful reply is stored in
 * userCheckInfo and decides whether the old-password and SMS-code rows are shown. The confirm
 * button checks the form against those same flags and, if every check passes, posts
 * reset-pay-pass, closing the screen on success. The code button posts a send-captcha request and,
 * on errcode 0, locks itself for a 60-second countdown that onDestroy cancels, while three eye
 * icons switch their password fields between masked and plain text.
 */
package com.tech.pay.ui.mine.act;

import app.ui.binding.ModifyPayPasswordBinding;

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
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.bean.UserCheckInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;
import callback.StringCallback;

import statusbar.StatusBarHelper;

import okhttp3.Call;

/**
 * 修改支付密码页面
 * 需要先调用check-user接口检查用户信息，再根据返回值决定显示哪些字段
 */
public class ModifyPayPasswordActivity extends BaseWalletActivity {

    /**
     * View binding inflated in onCreate; every method here reaches the widgets through it, so none
     * of them may run before onCreate sets it.
     */
    public ModifyPayPasswordBinding binding;
    /**
     * Null until check-user returns errcode 0; the confirm handler returns early while it is null,
     * and resetPayPassword reads its flags without a null check, relying on that gate.
     */
    public UserCheckInfo userCheckInfo;
    /**
     * Set only when a countdown starts, so it stays null if no code was ever sent; it is kept so
     * onDestroy can cancel it.
     */
    private CountDownTimer captchaTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModifyPayPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar must be installed as the action bar before getSupportActionBar is called,
        // otherwise that call returns null.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        // initView wires the listeners before initData starts the check-user request, but the
        // confirm button stays inert until that request fills userCheckInfo.
        initView();
        initData();
    }

    private void initView() {
        // 设置新密码切换可见类型监听
        binding.eyeNewImage.setOnClickListener(v -> toggleNewPasswordVisibility(v));
        binding.eyeOldImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInstance returns a shared singleton, so an identity comparison works; any
                // other transformation, including a masked one, counts as hidden and the else
                // branch makes the text plain.
                if (binding.passwordOldEditText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    binding.passwordOldEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after switching how it is
                    // displayed.
                    binding.passwordOldEditText.setSelection(binding.passwordOldEditText.getText().length());
                    binding.eyeOldImage.setImageResource(R.drawable.ic_login_eye_show);
                } else {
                    binding.passwordOldEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.passwordOldEditText.setSelection(binding.passwordOldEditText.getText().length());
                    binding.eyeOldImage.setImageResource(R.drawable.ic_login_eye_hide);
                }
            }
        });
        // 设置重复密码切换可见监听
        binding.eyeConfirmImage.setOnClickListener(v -> toggleRepeatPasswordVisibility(v));
        // 发送验证码
        binding.getMobileCodeText.setOnClickListener(v -> sendCaptcha());
        // 提交按钮
        binding.confirmButton.setOnClickListener(v -> {
            String oldPassword = binding.passwordOldEditText.getText().toString();
            String newPassword = binding.passwordNewEditText.getText().toString();
            String repeatPassword = binding.passwordConfirmEditText.getText().toString();
            String mobileCode = binding.mobileCodeEditText.getText().toString();

            // Ignores taps until check-user has succeeded, since every check below depends on its
            // flags.
            if (userCheckInfo == null) {
                return;
            }

            // 校验原支付密码（仅当set_pay_pwd=1时必须填写）
            if (userCheckInfo.set_pay_pwd == 1 && TextUtils.isEmpty(oldPassword)) {
                // Checks run in order and stop at the first failure; for example, with set_pay_pwd
                // 0 and a new password of "12", both old-password checks are skipped and the
                // length check below fires.
                Toast.makeText(ModifyPayPasswordActivity.this, "请输入原支付密码", Toast.LENGTH_SHORT).show();
                return;
            }

            // 校验新密码非空
            if (TextUtils.isEmpty(newPassword)) {
                Toast.makeText(ModifyPayPasswordActivity.this, "请输入新支付密码", Toast.LENGTH_SHORT).show();
                return;
            }

            // 校验新密码至少4位
            if (newPassword.length() < 4) {
                // Only a lower bound of four characters is enforced here.
                Toast.makeText(ModifyPayPasswordActivity.this, "支付密码必须为4-6位纯数字", Toast.LENGTH_LONG).show();
                return;
            }

            // 校验新密码不能与旧密码相同（仅当set_pay_pwd=1时校验）
            if (userCheckInfo.set_pay_pwd == 1 && newPassword.equals(oldPassword)) {
                // Skipped when set_pay_pwd is not 1, because the old field is then hidden and its
                // text is not sent.
                Toast.makeText(ModifyPayPasswordActivity.this, "新密码于旧密码不能相同", Toast.LENGTH_LONG).show();
                return;
            }

            // 校验两次密码一致
            if (!newPassword.equals(repeatPassword)) {
                // With new "1234" and repeat "1235" this check fails even though both pass the
                // length check.
                Toast.makeText(ModifyPayPasswordActivity.this, "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }

            // 校验验证码（仅当paypass_sms=1时必须填写）
            if (userCheckInfo.paypass_sms == 1 && TextUtils.isEmpty(mobileCode)) {
                // Reached only after all password checks pass, so a missing code is reported last.
                Toast.makeText(ModifyPayPasswordActivity.this, R.string.input_mobile_code, Toast.LENGTH_LONG).show();
                return;
            }

            // 提交
            resetPayPassword(oldPassword, newPassword, mobileCode);
        });
    }

    private void initData() {
        checkUser();
    }

    /**
     * 检查用户信息，获取set_pay_pwd、paypass_sms等字段
     */
    private void checkUser() {
        startLoadingAnim();
        // The empty params map is serialized by fastjson to "{}", which becomes the request body.
        String url = ApiConfig.apiAddress + "member/account/check-user";
        Map<String, Object> params = new HashMap<>();

        HttpRequestBuilder.postString().url(url).tag(this).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(ModifyPayPasswordActivity.this.mContext, e.getMessage());
                // Without the flags the form cannot be checked, so a network failure closes the
                // screen.
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResp<UserCheckInfo> resp = JSON.parseObject(response, new TypeReference<BaseResp<UserCheckInfo>>() {
                });
                // errcode 0 is success, and the returned flags then drive which rows appear.
                if (resp.errcode == 0) {
                    userCheckInfo = resp.data;
                    applyPayPassFieldVisibility();
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(ModifyPayPasswordActivity.this.mContext, resp.errcode, resp.errmsg);
                    // For errcode 14499 the error is shown but the screen stays open with
                    // userCheckInfo still null, so the confirm button keeps doing nothing.
                    if (resp.errcode != 14499) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 根据用户信息控制字段显示/隐藏
     * - set_pay_pwd = 1：显示原支付密码输入框
     * - set_pay_pwd 为其他值：隐藏原支付密码输入框
     * - paypass_sms = 1：显示验证码输入框
     * - paypass_sms 为其他值：隐藏验证码输入框
     */
    private void applyPayPassFieldVisibility() {
        // 原支付密码
        if (userCheckInfo.set_pay_pwd == 1) {
            // Hiding uses GONE, so a hidden row takes no space in the layout.
            binding.oldPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            binding.oldPasswordLayout.setVisibility(View.GONE);
        }

        // 验证码
        if (userCheckInfo.paypass_sms == 1) {
            binding.mobileCodeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.mobileCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重置支付密码接口
     */
    private void resetPayPassword(String oldPassword, String newPassword, String mobileCode) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/reset-pay-pass";
        // Keys are added conditionally, so the request carries only the fields the flags require.
        Map<String, Object> params = new HashMap<>();

        // 原支付密码（仅当set_pay_pwd=1时传入）
        if (userCheckInfo.set_pay_pwd == 1) {
            // The old password is sent only when set_pay_pwd is 1, matching the visibility and
            // validation rules.
            params.put("old_pay_pwd", oldPassword);
        }

        // 新支付密码
        params.put("new_pay_pwd", newPassword);
        // 重复新支付密码
        params.put("rep_pay_pwd", newPassword);

        // 验证码（仅当paypass_sms=1时传入）
        if (userCheckInfo.paypass_sms == 1) {
            // As with the old password, the code goes only with paypass_sms 1; rep_pay_pwd above
            // reuses newPassword, which the confirm handler already matched against the repeat
            // field.
            params.put("mobile_code", mobileCode);
        }

        HttpRequestBuilder.postString().url(url).tag(this).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                // Unlike check-user, a failure here keeps the screen open so the user can retry
                // with the typed values.
                ErrorHandler.getInstance().showErrorWithLoginCheck(ModifyPayPasswordActivity.this.mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResp<String> resp = JSON.parseObject(response, new TypeReference<BaseResp<String>>() {
                });
                // On success the screen closes; on any other errcode it stays open after the error
                // is shown.
                if (resp.errcode == 0) {
                    Toast.makeText(ModifyPayPasswordActivity.this.mContext, "修改支付密码成功", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(ModifyPayPasswordActivity.this.mContext, resp.errcode, resp.errmsg);
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendCaptcha() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/user-send-captcha";
        // Sent with an empty JSON body, like check-user.
        Map<String, Object> params = new HashMap<>();

        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(ModifyPayPasswordActivity.this.mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                // This reply is parsed with Gson into BaseResponse, while the other two calls use
                // fastjson with BaseResp.
                Gson gson = new Gson();
                BaseResponse resp = gson.fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                if (resp.errcode == 0) {
                    // The countdown starts only on errcode 0.
                    captchaCountdown();
                }
                // Called for every reply, including errcode 0, with the server's code and message.
                ErrorHandler.getInstance().showErrorWithCode(ModifyPayPasswordActivity.this.mContext, resp.errcode, resp.errmsg);
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private void captchaCountdown() {
        binding.getMobileCodeText.setEnabled(false);
        // Runs 60,000 ms with a tick every 1,000 ms; the button stays disabled until onFinish.
        captchaTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,500 ms left shows as 59 seconds.
                binding.getMobileCodeText.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label so another code can be requested.
                binding.getMobileCodeText.setEnabled(true);
                binding.getMobileCodeText.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the binding after the activity is gone.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 设置新密码可见类型监听
     */
    private void toggleNewPasswordVisibility(View v) {
        // Same toggle as the old-password field, applied to the new-password field and its icon.
        if (binding.passwordNewEditText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            binding.passwordNewEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.passwordNewEditText.setSelection(binding.passwordNewEditText.getText().length());
            binding.eyeNewImage.setImageResource(R.drawable.ic_login_eye_show);
        } else {
            binding.passwordNewEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.passwordNewEditText.setSelection(binding.passwordNewEditText.getText().length());
            binding.eyeNewImage.setImageResource(R.drawable.ic_login_eye_hide);
        }
    }

    /**
     * 重复密码框可见类型监听
     */
    private void toggleRepeatPasswordVisibility(View v) {
        // Same toggle again, for the repeat field and its icon.
        if (binding.passwordConfirmEditText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            binding.passwordConfirmEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.passwordConfirmEditText.setSelection(binding.passwordConfirmEditText.getText().length());
            binding.eyeConfirmImage.setImageResource(R.drawable.ic_login_eye_show);
        } else {
            binding.passwordConfirmEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.passwordConfirmEditText.setSelection(binding.passwordConfirmEditText.getText().length());
            binding.eyeConfirmImage.setImageResource(R.drawable.ic_login_eye_hide);
        }
    }
}
