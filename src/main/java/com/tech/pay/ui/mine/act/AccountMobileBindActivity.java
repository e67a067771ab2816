/*
 * Lets the user bind a mobile number to the wallet account, with a captcha step and an optional
 * face check. On create it loads the current bind info, which fills the summary and decides
 * whether the input rows show. The captcha button and the submit button both check the number
 * before calling the server. A bind response can end in success, in closing every activity, or in
 * a verification dialog. That dialog's confirm leads to the face-check screen, and a successful
 * face check resubmits through verifyFaceLauncher with verifyFace set to 1. The input fields,
 * riskDialog and captchaTimer are shared between these callbacks.
 */
package com.tech.pay.ui.mine.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.base.WalletActivityTaskManager;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.bean.BindAccountMobileInfo;

import app.ui.binding.MobileBindBinding;
import app.ui.dialog.ChoiceDialog;
import statusbar.StatusBarHelper;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import ui.dialog.VerifyDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import http.HttpRequestBuilder;
import callback.StringCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class AccountMobileBindActivity extends BaseWalletActivity {
    public MobileBindBinding binding;
    /**
     * Registered in onCreate; its callback reads the inputs again and resubmits the bind with
     * verifyFace 1.
     */
    public ActivityResultLauncher<Intent> verifyFaceLauncher;
    /**
     * Holds the latest verification dialog, so later bind responses and the face-check result can
     * dismiss it.
     */
    public VerifyDialog riskDialog;
    /**
     * Kept as a field only so onDestroy can cancel it; a running countdown would otherwise keep
     * writing to mobileCodeText after the screen is gone.
     */
    private CountDownTimer captchaTimer;

    @Override
    public void onDestroy() {
        if (null != captchaTimer) {
            captchaTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MobileBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.setLightMode(this);
        // The Activity Result API requires registration before the activity is started, so this
        // has to stay in onCreate and not move into a click handler.
        verifyFaceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only RESULT_OK resumes the bind; any other result leaves the verification
                    // dialog open so the user can retry.
                    if (Activity.RESULT_OK == result.getResultCode()) {
                        // Reads the fields as they are now, not the values from the first attempt,
                        // so edits made meanwhile are what get sent.
                        String mobile = binding.mobileInput.getText().toString();
                        String code = binding.mobileCodeInput.getText().toString();
                        // Passing 1 makes bindAccount add verify_face to the request body.
                        bindAccount(mobile, code, 1);
                        if (null != riskDialog && riskDialog.isShowing()) {
                            riskDialog.dismiss();
                        }
                    }
                });
        initView();
        initData();
    }

    private void initView() {
        binding.mobileCodeText.setOnClickListener(view -> {
            String mobile = binding.mobileInput.getText().toString();
            // A number passes only if it is non-empty, exactly 11 characters and starts with "1".
            // For example "13812345678" passes, while a 10-character value or one starting with
            // "2" only shows the toast.
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && mobile.startsWith("1")) {
                sendCaptcha();
            } else {
                Toast.makeText(AccountMobileBindActivity.this, "请正确输入手机号", Toast.LENGTH_LONG).show();
            }
        });
        // Submit is routed through onSubmitClick, which repeats the number check and also requires
        // a captcha.
        binding.confirmButton.setOnClickListener(this::onSubmitClick);
    }

    private void initData() {
        // Only the bind info is fetched at start; sending the captcha and binding wait for the
        // user.
        loadBindInfo();
    }

    /**
     * Returns early on an invalid number or an empty code. Otherwise it makes the first bind
     * attempt with verifyFace 0, which sends no face-check field.
     */
    private void onSubmitClick(View view) {
        String mobile = binding.mobileInput.getText().toString();
        String code = binding.mobileCodeInput.getText().toString();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11 || !mobile.startsWith("1")) {
            Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(AccountMobileBindActivity.this, R.string.input_mobile_code, Toast.LENGTH_LONG).show();
            return;
        }
        bindAccount(mobile, code, 0);
    }

    public final void loadBindInfo() {
        // A GET with no body, tagged with the activity like the other requests here.
        String url = ApiConfig.apiAddress + "member/account/bind-info";
        HttpRequestBuilder.get().tag(this)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parsed with fastjson into the generic wrapper; errcode 0 is treated as
                        // success and data is handed to showBindInfo.
                        BaseResponse<BindAccountMobileInfo> resp = JSON.parseObject(response,
                                new TypeReference<BaseResponse<BindAccountMobileInfo>>() {
                                });
                        if (0 == resp.errcode) {
                            showBindInfo(resp.data);
                        } else {
                            // On any non-zero code the server's errcode and errmsg go to the
                            // shared error handler.
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    private void sendCaptcha() {
        // The loading animation started here is stopped first thing in both onError and
        // onResponse.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/user-send-captcha";
        Map<String, Object> data = new HashMap<>();
        // Sends whatever is in the input; the format check is done by the click listener before
        // this is called.
        data.put("mobile", binding.mobileInput.getText().toString());
        HttpRequestBuilder.postString().tag(this)
                .url(url)
                .content(JSON.toJSONString(data))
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
                        BaseResponse resp = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                        }.getType());
                        if (0 == resp.errcode) {
                            // The 60-second countdown starts only when errcode is 0.
                            captchaCountdown();
                        }
                        // This runs for every errcode, including 0, so the server's message is
                        // passed to the handler on success as well as on failure.
                        ErrorHandler.getInstance().showErrorWithCode(mContext,
                                resp.errcode, resp.errmsg);
                    }
                });
    }

    /**
     * verifyFace 1 adds the verify_face field; any other value sends only mobile and captcha.
     */
    public final void bindAccount(String mobile, String code, int verifyFace) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/bind";
        Map<String, Object> data = new HashMap<>();
        data.put("mobile", mobile);
        data.put("captcha", code);
        // For example, bindAccount(m, c, 0) sends {mobile, captcha}, while bindAccount(m, c, 1)
        // sends {mobile, captcha, verify_face:1}.
        if (verifyFace == 1) {
            data.put("verify_face", verifyFace);
        }
        HttpRequestBuilder.postString().tag(this)
                .url(url)
                .content(JSON.toJSONString(data))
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
                        BaseResponse resp = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                        }.getType());
                        // Branches on errcode: 0, 15006 and 19009 each get their own dialog
                        // handling; any other code only shows the message.
                        if (0 == resp.errcode) {
                            if (null != riskDialog && riskDialog.isShowing()) {
                                riskDialog.dismiss();
                            }
                            // Marks this screen OK for its caller but does not finish. Confirming
                            // the dialog with result 1 reloads the bind info instead.
                            AccountMobileBindActivity.this.setResult(Activity.RESULT_OK);
                            ChoiceDialog dialog = new ChoiceDialog(mContext, resp.errmsg, "", "确定");
                            dialog.setListener(this::onDialogOk);
                            dialog.show();
                        } else if (15006 == resp.errcode) {
                            ChoiceDialog dialog = new ChoiceDialog(mContext, resp.errmsg, "", "确定");
                            dialog.setListener(this::onDialogClose);
                            dialog.show();
                        } else if (19009 == resp.errcode) {
                            if (null != riskDialog && riskDialog.isShowing()) {
                                riskDialog.dismiss();
                            }
                            // The dialog gets the errcode; it is passed back as type to
                            // onVerifyClick when the user confirms.
                            riskDialog = new VerifyDialog(AccountMobileBindActivity.this, resp.errcode, resp.errmsg);
                            riskDialog.setOnConfirmListener(this::onVerifyClick);
                            riskDialog.show();
                        } else {
                            ChoiceDialog dialog = new ChoiceDialog(mContext, resp.errmsg, "", "确定");
                            dialog.show();
                        }
                    }

                    // These helpers belong to the anonymous callback and are bound through this::
                    // in onResponse above.
                    private void onDialogOk(int result) {
                        if (1 == result) {
                            loadBindInfo();
                        }
                    }

                    private void onDialogClose(int result) {
                        if (1 == result) {
                            WalletActivityTaskManager.getInstance().finishAllActivity();
                        }
                    }

                    private void onVerifyClick(int type) {
                        // Only the 19009 type launches the face-check screen; any other type is
                        // ignored.
                        if (19009 == type) {
                            String moble = binding.mobileInput.getText().toString();
                            // Launched through verifyFaceLauncher, so the result returns to the
                            // callback registered in onCreate.
                            verifyFaceLauncher.launch(VerifyFaceTipActivity.createIntentWithArgs(AccountMobileBindActivity.this, moble, 3));
                        }
                    }
                });
    }

    /**
     * Fills the address, balance and bound-number rows from the server data.
     */
    public final void showBindInfo(BindAccountMobileInfo info) {
        binding.walletAddressText.setText(info.wallet_addr);
        binding.balanceText.setText(info.balance);
        if (TextUtils.isEmpty(info.mobile)) {
            binding.bindInfoText.setText("未绑定");
        } else {
            binding.bindInfoText.setText(info.mobile);
            // A number that is already bound also sets RESULT_OK, so the caller sees a bound
            // account even if the user only views this screen.
            setResult(Activity.RESULT_OK);
        }
        // Only the value 1 shows the number row, the code row and the confirm button; any other
        // value hides all three.
        if (1 == info.show_mobile_input) {
            binding.mobileLayout.setVisibility(View.VISIBLE);
            binding.mobileCodeLayout.setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.VISIBLE);
        } else {
            binding.mobileLayout.setVisibility(View.GONE);
            binding.mobileCodeLayout.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty also treats null as empty, so a missing message hides the tip.
        if (TextUtils.isEmpty(info.message)) {
            binding.infoTipText.setVisibility(View.GONE);
        } else {
            binding.infoTipText.setVisibility(View.VISIBLE);
            binding.infoTipText.setText(info.message);
        }
    }

    /**
     * Disables the captcha button so it cannot be clicked again until onFinish enables it.
     */
    private void captchaCountdown() {
        binding.mobileCodeText.setEnabled(false);
        // The timer runs 60000 ms with ticks every 1000 ms. The seconds shown use integer
        // division, so 59999 ms left shows 59.
        captchaTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.mobileCodeText.setText(String.format(Locale.getDefault(),
                        "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label once the countdown ends.
                binding.mobileCodeText.setEnabled(true);
                binding.mobileCodeText.setText("获取验证码");
            }
        };
        captchaTimer.start();
    }
}
