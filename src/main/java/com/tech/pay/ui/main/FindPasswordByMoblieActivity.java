/*
 * Resets a forgotten password by mobile number. An image captcha runs in a WebView. Its token, or
 * a successful server check, triggers the SMS code request. A successful SMS request starts a
 * 60-second resend countdown. The reset POST sends the number, SMS code and new password; two
 * server codes instead open a dialog that launches face verification. When that verification
 * returns RESULT_OK, the reset is resent with verify_face=1 from the current field values. The
 * callbacks share state through captchaToken, verifyFaceDialog, activityLauncher and
 * countDownTimer.
 */
package com.tech.pay.ui.main;

import app.ui.binding.FindPasswordByMobileBinding;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.network.bean.BaseRespBean;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.ui.mine.act.VerifyFaceTipActivity;
import http.HttpRequestBuilder;
import callback.StringCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import statusbar.StatusBarHelper;
import network.ApiClient;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import pay.support.KeyboardUtils;
import pay.support.TimeUtils;

import okhttp3.Call;

public class FindPasswordByMoblieActivity extends BaseWalletActivity {

    /**
     * Filled only from the page's window.getToken() result with its double quotes removed, then
     * sent as the "token" field by getCode.
     */
    public String captchaToken;
    /**
     * Written and read only inside the captcha confirm callback in showCaptcha.
     */
    public boolean captchaVerified = false;

    public FindPasswordByMobileBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FindPasswordByMobileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        // The launcher must be registered here in onCreate, before the activity starts. On
        // RESULT_OK it reads the three input fields again, so they must still hold what was first
        // submitted. Any other result code is ignored and the face dialog stays open.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                submitPasswordReset(binding.etMobile.getText().toString(), binding.etMobileCode.getText().toString(),
                        binding.etPassword.getText().toString(), 1);
                if (verifyFaceDialog != null && verifyFaceDialog.isShowing()) {
                    verifyFaceDialog.dismiss();
                }
            }
        });
        initView();
    }

    private void initView() {
        binding.ivEye.setOnClickListener(v -> {
            // Checks identity against the HideReturns singleton. If the text is shown it gets
            // masked; any other state, including the layout's initial one, is revealed on the tap.
            // setSelection puts the cursor back at the end after the swap.
            if (binding.etPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.etPassword.setSelection(binding.etPassword.getText().length());
                binding.ivEye.setImageResource(R.drawable.ic_login_eye_show);
            } else {
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.etPassword.setSelection(binding.etPassword.getText().length());
                binding.ivEye.setImageResource(R.drawable.ic_login_eye_hide);
            }
        });

        // Same toggle as above, applied to the confirmation field and its own eye icon.
        binding.ivEyeAgain.setOnClickListener(v -> {
            if (binding.etPasswordAgain.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                binding.etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.etPasswordAgain.setSelection(binding.etPasswordAgain.getText().length());
                binding.ivEyeAgain.setImageResource(R.drawable.ic_login_eye_show);
            } else {
                binding.etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.etPasswordAgain.setSelection(binding.etPasswordAgain.getText().length());
                binding.ivEyeAgain.setImageResource(R.drawable.ic_login_eye_hide);
            }
        });
        binding.tvGetMobileCode.setOnClickListener(v -> {
            String mobile = binding.etMobile.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(this, R.string.input_mobile, Toast.LENGTH_LONG).show();
                return;
            }
            // Only the length and the first character are checked. For example "13800000000"
            // passes, while a 10-character number or one starting with "2" is rejected.
            if (mobile.length() != 11 || !mobile.startsWith("1")) {
                Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_LONG).show();
                return;
            }
            // No SMS code is requested here directly; it is sent only after the captcha step in
            // showCaptcha succeeds.
            showCaptcha();
        });
        // The checks run in order, and the first one that fails shows a toast and stops the
        // submit.
        binding.btnFindPassword.setOnClickListener(v -> {
            String mobile = binding.etMobile.getText().toString();
            String mobileCode = binding.etMobileCode.getText().toString();
            String password = binding.etPassword.getText().toString();
            String passwordAgain = binding.etPasswordAgain.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(this, R.string.input_mobile, Toast.LENGTH_LONG).show();
                return;
            }
            if (mobile.length() != 11 || !mobile.startsWith("1")) {
                Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(mobileCode)) {
                Toast.makeText(this, R.string.input_mobile_code, Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, R.string.input_password_new, Toast.LENGTH_LONG).show();
                return;
            }
            // The bounds are inclusive: a 7-character password is rejected, while 8 and 32
            // characters are accepted.
            if (password.length() < 8 || password.length() > 32) {
                Toast.makeText(this, "密码长度必须在8-32位之间，请重新输入", Toast.LENGTH_LONG).show();
                return;
            }
            // passwordAgain is only compared here and never sent; submitPasswordReset reuses
            // password as confirm_password.
            if (!password.equals(passwordAgain)) {
                Toast.makeText(this, "两次输入的密码不一致，请重新输入", Toast.LENGTH_LONG).show();
                return;
            }
            // Passing 0 leaves the verify_face key out of the request body.
            submitPasswordReset(mobile, mobileCode, password, 0);
        });
    }

    /**
     * Posts the reset as JSON and branches on errcode. On 0 it closes the screen. On 19006 or
     * 19007 it shows a face verification dialog. Every other code goes to ErrorHandler. This
     * method is called both from the submit button and from the face verification result.
     */
    public final void submitPasswordReset(String phone, String code, String password, int verify_face) {
        KeyboardUtils.hideKeyboard(this, binding.etPasswordAgain);
        startLoadingAnim();

        String FIND_PASSWORD_BY_PHONE = ApiConfig.apiAddress + "member/security/verify-by-mobile";
        Map<String, Object> map = new HashMap<String, Object>();
        // The type and client value 3 is the same value used by the captcha URLs and by getCode.
        map.put("type", 3);
        map.put("client", 3);
        map.put("mobile", phone);
        map.put("captcha", code);
        map.put("password", password);
        map.put("confirm_password", password);
        // The key is added only when the value is 1. The call from the submit button passes 0, so
        // its body has no verify_face key.
        if (verify_face == 1) {
            map.put("verify_face", verify_face);
        }
        HttpRequestBuilder.postString().tag(this)
                .url(FIND_PASSWORD_BY_PHONE)
                .content(JSON.toJSONString(map))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        com.tech.network.bean.BaseRespBean respBean = JSON.parseObject(response, new TypeReference<BaseResp<String>>() {
                        });
                        // On success, any face dialog still showing is dismissed before the screen
                        // finishes.
                        if (respBean.errcode == 0) {
                            if (verifyFaceDialog != null && verifyFaceDialog.isShowing()) {
                                verifyFaceDialog.dismiss();
                            }
                            Toast.makeText(FindPasswordByMoblieActivity.this, "密码修改成功", Toast.LENGTH_LONG).show();
                            finish();
                        } else if (respBean.errcode == 19006 || respBean.errcode == 19007) {
                            if (verifyFaceDialog != null && verifyFaceDialog.isShowing()) {
                                verifyFaceDialog.dismiss();
                            }
                            verifyFaceDialog = new ErrorDialog(FindPasswordByMoblieActivity.this, respBean.errcode, respBean.errmsg);
                            verifyFaceDialog.setListener(() -> launchVerifyFace());
                            verifyFaceDialog.show();
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(FindPasswordByMoblieActivity.this, respBean.errcode, respBean.errmsg);
                        }
                    }

                    private void launchVerifyFace() {
                        // Passes the mobile field text and 2. The result arrives at the callback
                        // registered in onCreate.
                        activityLauncher.launch(VerifyFaceTipActivity.createIntentWithArgs(FindPasswordByMoblieActivity.this, binding.etMobile.getText().toString(), 2));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }
                });

    }

    public ErrorDialog verifyFaceDialog;

    /**
     * 校验图形验证码
     */
    public final void verify() {
        // token is left empty here; the time parameter is the current time in seconds, so the URL
        // changes every second.
        String verify_url = ApiConfig.apiAddress + "captcha/captcha/check?type=3&client=3&token=&time=" + TimeUtils.currentTimeSeconds();
        startLoadingAnim();
        HttpRequestBuilder.get().url(verify_url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                // A null response is dropped once loading is cancelled. A body without data.status
                // as an object counts as a failed check.
                if (response != null) {
                    int verify_status;
                    try {
                        // Walks response.data.status. For example {"data":{"status":1}} leads to
                        // getCode. A missing key or a non-object value throws, which is mapped to
                        // 0 and reported as a failed check.
                        verify_status = new Gson().fromJson(response, JsonElement.class).getAsJsonObject().get("data").getAsJsonObject().get("status").getAsInt();
                    } catch (RuntimeException e) {
                        verify_status = 0;
                    }
                    if (verify_status != 1) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, "图形验证失败，请重试！");
                    } else {
                        // Sends whatever captchaToken holds at this moment.
                        getCode(binding.etMobile.getText().toString(), captchaToken);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }
        });
    }

    /**
     * 验证码重发倒计时
     */
    private void captchaCountdown() {
        // The button stays disabled until onFinish, which blocks overlapping countdowns.
        binding.tvGetMobileCode.setEnabled(false);
        // The timer is stored so onDestroy can cancel it; it ticks every second for 60 seconds.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds shown come from integer division; for example 42700 ms remaining
                // displays 42.
                binding.tvGetMobileCode.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.tvGetMobileCode.setEnabled(true);
                binding.tvGetMobileCode.setText("获取验证码");
            }
        }.start();
    }

    /**
     * 获取手机验证码
     *
     * @param mobile 手机号
     * @param token  图形验证码token
     */
    public final void getCode(String mobile, String token) {
        startLoadingAnim();
        String GET_MOBILE_CODE = ApiConfig.apiAddress + "member/user/guest-send-captcha";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("type", 3);
        map.put("token", token);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(GET_MOBILE_CODE)
                .content(JSON.toJSONString(map))
                .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseRespBean respBean = JSON.parseObject(response, new TypeReference<BaseResp<String>>() {
                        });
                        // The countdown starts only on errcode 0. ErrorHandler.showErrorWithCode
                        // below is still called for every response, including 0.
                        if (respBean.errcode == 0) {
                            captchaCountdown();
                        }
                        ErrorHandler.getInstance().showErrorWithCode(FindPasswordByMoblieActivity.this, respBean.errcode, respBean.errmsg);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }
                });
    }

    /**
     * 展示图形验证码
     */
    public final void showCaptcha() {
        // Final so the confirm handler can read the WebView cookies for exactly this URL.
        final String url = ApiConfig.apiAddress + "captcha/captcha/captcha-show?type=3&client=3&time=" + TimeUtils.currentTimeSeconds();
        View popupView = getLayoutInflater().inflate(R.layout.qn_popup_window_register_captcha, null);
        WebView web_view = popupView.findViewById(R.id.web_view);
        // ApiClient's cookies are cleared before the page loads. The confirm button later copies
        // the WebView's cookies for this URL back into ApiClient.
        ApiClient.getInstance().clearCookies();
        WebSettings webSettings = web_view.getSettings();
        // JavaScript must be enabled because the confirm handler reads window.is_token and calls
        // window.getToken() through evaluateJavascript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 只从网络获取数据
        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // Every navigation inside the page reloads in this WebView with the device headers.
            // Returning true stops the system from handling the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView中加载，并附带请求头
                view.loadUrl(url, ApiClient.getInstance().getDeviceHeaders());
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

        });
        web_view.loadUrl(url, ApiClient.getInstance().getDeviceHeaders());
        final AlertDialog dialog = new AlertDialog.Builder(FindPasswordByMoblieActivity.this, R.style.dialog_activity)
                .setView(popupView)
                .create();
        // Tapping outside does not dismiss the dialog; the close icon and confirm do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        popupView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        popupView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Copies the WebView's cookie string for the captcha URL into ApiClient's store before
            // the token check runs.
            CookieManager cookieManager = CookieManager.getInstance();
            String newCookie = cookieManager.getCookie(url);
            ApiClient.getInstance().addCookies(url, newCookie);
            // evaluateJavascript returns a JSON-encoded value, so only a numeric 1 gives "1". A
            // string "1" gives a quoted value and, like any other value, falls through to
            // verify().
            web_view.evaluateJavascript("javascript:window.is_token", values -> {
                if ("1".equals(values)) {
                    // A JS string arrives quoted, for example "\"abc\"", which becomes abc after
                    // the quotes are stripped. An undefined or null result arrives as "null" and
                    // counts as a failure.
                    web_view.evaluateJavascript("javascript:window.getToken()", value -> {
                        if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                            captchaVerified = true;
                            captchaToken = value.replace("\"", "");
                        } else {
                            captchaVerified = false;
                        }
                        if (captchaVerified) {
                            getCode(binding.etMobile.getText().toString(), captchaToken);
                        } else {
                            ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, "图形验证失败，请重试！");
                        }
                    });
                } else {
                    verify();
                }

            });
            // The dialog is dismissed at once; the JavaScript callbacks above run later on the
            // main thread.
            dialog.dismiss();
        });
    }

    public ActivityResultLauncher<Intent> activityLauncher;

    private CountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further onTick and onFinish calls from touching the views of
        // a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

}
