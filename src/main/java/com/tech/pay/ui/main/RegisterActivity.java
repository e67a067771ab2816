/*
 * Runs the phone-number registration screen: the user enters a mobile number, a password twice and
 * an SMS code, then registers. Getting an SMS code first goes through a slider captcha shown in a
 * WebView. The page's JavaScript either reports success and hands over a token, or the app falls
 * back to a server-side check; only after that is the code requested and a 60-second resend
 * countdown started. The register button validates the form, posts it, saves the returned token in
 * UserPrefs and opens MainActivity. A notice text is fetched on the first tap, then cached in the
 * notice field for later taps.
 */
package com.tech.pay.ui.main;

import app.ui.binding.RegisterActivityBinding;
import app.ui.binding.UserNoticeDialogBinding;
import app.prefs.UserPrefs;
import network.ApiClient;
import http.HttpRequestBuilder;
import callback.StringCallback;
import loading.LoadingController;
import statusbar.StatusBarHelper;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import pay.support.TimeUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.engagelab.privates.core.api.MTCorePrivatesApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.base.WalletActivityTaskManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseWalletActivity {

    /**
     * View binding created in onCreate; every click handler and network callback reaches the
     * screen's views through it, so it must be set before initView runs.
     */
    public RegisterActivityBinding binding;
    /**
     * Holds only the most recent resend countdown started by captchaCountdown; it stays null until
     * a code has been sent successfully.
     */
    private CountDownTimer countDownTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding must be inflated and set as content before the toolbar can
        // become the action bar, and getSupportActionBar only returns the toolbar after
        // setSupportActionBar.
        super.onCreate(savedInstanceState);
        binding = RegisterActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);

        initView();
        initData();

    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown stops further onTick/onFinish calls from writing to the views
        // of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initData() {



    }

    /**
     * Wires all click handlers. No request is sent here; network work starts only from the notice
     * link, the get-code button and the register button.
     */
    private void initView() {
        binding.tvUserNotice.setText(Html.fromHtml(getString(R.string.register_notice_tip)));
        binding.tvUserNotice.setOnClickListener(this::onRegisterNoticeClick);
        binding.ivEye.setOnClickListener(v -> {//眼睛小图标的点击事件
            // The check is an identity comparison against the shared singleton, so any other
            // transformation, including none, takes the else branch and switches the field to
            // plain text.
            if (binding.etPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {//如果是HideReturnsTransformationMethod，说明此时是明文显示
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//转换成PasswordTransformationMethod样式，即密码模式
                binding.etPassword.setSelection(binding.etPassword.getText().length());//设置光标
                binding.ivEye.setImageResource(R.drawable.ic_login_eye_show);
            } else {//否则，是PasswordTransformationMethod，需要转换成HideReturnsTransformationMethod，即明文模式
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//转换成HideReturnsTransformationMethod样式，即明文模式
                binding.etPassword.setSelection(binding.etPassword.getText().length());//设置光标
                binding.ivEye.setImageResource(R.drawable.ic_login_eye_hide);
            }
        });
         // The confirm-password field uses a method reference with the same toggle logic as the
         // lambda above, applied to etPasswordAgain and ivEyeAgain.
         binding.ivEyeAgain.setOnClickListener(this::togglePasswordVisibility);
        binding.tvGetMobileCode.setOnClickListener(v -> {
            String mobile =binding.etMobile.getText().toString();
            // Only the length and the leading character are checked. For example, "13800000000"
            // passes, while "1380000000" (10 chars) or "23800000000" shows the toast.
            if (TextUtils.isEmpty(mobile) || mobile.length()!=11 || !mobile.startsWith("1")) {
                Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_LONG).show();
                return;
            }
            // No SMS request is made yet; the captcha dialog must be passed first, and it calls
            // getCode itself.
            showCaptcha();
        });
        binding.btnRegister.setOnClickListener(v -> {
            String mobile = binding.etMobile.getText().toString();
            String password = binding.etPassword.getText().toString();
            String passwordAgain = binding.etPasswordAgain.getText().toString();
            String mobileCode = binding.etMobileCode.getText().toString();
            // Checks run in a fixed order and the first failure toasts and returns. The mobile
            // number is only checked for emptiness here, not for format.
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(this, R.string.input_mobile, Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, R.string.input_password, Toast.LENGTH_LONG).show();
                return;
            }
            // Bounds are inclusive: a 7-char password is rejected, 8 and 32 are accepted, and 33
            // is rejected.
            if (password.length()<8 || password.length()>32) {
                Toast.makeText(this, "密码长度必须在8-32位之间，请重新输入", Toast.LENGTH_LONG).show();
                return;
            }
            if (!password.equals(passwordAgain)) {
                Toast.makeText(this, "两次输入的密码不一致，请重新输入", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(mobileCode)) {
                Toast.makeText(this, R.string.input_mobile_code, Toast.LENGTH_LONG).show();
                return;
            }

            // Reached only when every field passed the checks above and both passwords are equal.
            registerUser(mobile,password,mobileCode);
        });


    }

    /**
     * Posts {"code":"paynotice"} as a JSON body. On errcode 0, the text under data.paynotice goes
     * into the notice field, so onRegisterNoticeClick can show it later without another request.
     */
    private void fetchPayNotice() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, Object> params = new HashMap<>();
        params.put("code", "paynotice");
        HttpRequestBuilder.postString().content(JSON.toJSONString(params)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(RegisterActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // 关闭加载动画
                cancelLoadingAnim();

                JSONObject baseBean = JSON.parseObject(response);
                if (baseBean.getIntValue("errcode") == 0) {
                    JSONObject jsonObject = baseBean.getJSONObject("data");
                    notice = jsonObject.getString("paynotice");

                    // 显示支付须知对话框
                    if (!TextUtils.isEmpty(notice)){
                        showNoticeDialog();
                    } else {
                        Toast.makeText(RegisterActivity.this, "未配置用户须知", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(RegisterActivity.this, baseBean.getIntValue("errcode"), baseBean.getString("errmsg"));
                }
            }
        });
    }

    /**
     * Builds a fresh bottom dialog on every call and fills it from the notice field, so notice
     * must already hold text.
     */
    public final void showNoticeDialog() {

        Dialog dialog = new Dialog(this, R.style.walletDialog);

        UserNoticeDialogBinding detailBinding = UserNoticeDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(detailBinding.getRoot());

        detailBinding.btnConfirm.setOnClickListener(v -> dismissDialog(dialog, v));

        detailBinding.tvContent.setText(notice);

        // 展示Dialog
        dialog.show();
        // The window attributes are changed after show(), so the dialog appears docked to the
        // bottom at full screen width.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM; // Position the dialog at the bottom of the screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // Set the width to match the parent's width
        dialogWindow.setAttributes(lp);
    }

    /**
     * Uses the cached notice when present. Otherwise it goes through fetchPayNotice, which opens
     * the dialog once the text arrives.
     */
    private void onRegisterNoticeClick(View view) {
        if (!TextUtils.isEmpty(notice)) {
            showNoticeDialog();
        } else {
            fetchPayNotice();
        }
    }




    /**
     * Sends the registration as a JSON body. The type and client values match the type=1&client=3
     * query used by the captcha page and its check. confirm_password repeats password, because the
     * register button handler has already required both fields to match.
     */
    public final void registerUser(String mobile,String password,String mobileCode) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/user/new-register";
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("client", 3);
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("confirm_password", password);
        params.put("captcha", mobileCode);
        // The push registration id from MTCorePrivatesApi is sent along with the account data.
        params.put("registration_id", MTCorePrivatesApi.getRegistrationId(this));

        HttpRequestBuilder.postString().url(url).tag(this).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(RegisterActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                LoadingController.INSTANCE.dismiss();
                // The reply's data is read as a string, then parsed again as a JSON object to pull
                // out the token.
                BaseResp resp = JSON.parseObject(response, new TypeReference<BaseResp<String>>() {
                });
                if (resp.errcode == 0) {
                    JSONObject jsonObject = JSON.parseObject((String) resp.data);

                    // The token is saved before MainActivity is started.
                    UserPrefs.getInstance().setToken(jsonObject.getString("token"));

                    // 注册成功，跳转到主界面
                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                    // Runs after startActivity, so the new screen has been launched before the
                    // activities tracked by WalletActivityTaskManager are finished.
                    WalletActivityTaskManager.getInstance().finishAllActivity();
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(RegisterActivity.this, resp.errcode, resp.errmsg);
                }
            }
        });
    }

    /**
     * The captcha token taken from the page's getToken(), with its quotes removed. getCode sends
     * it, and verify also passes it on.
     */
    public String token;
    public String notice;
    /**
     * Set on each confirm tap from the getToken() result and read right after to choose between
     * getCode and an error message.
     */
    public boolean hasToken;

    /**
     * Opens the captcha page in a WebView inside a dialog. When the user confirms, the WebView's
     * cookies are copied into ApiClient so that later HTTP calls share the page's session. The
     * script then decides the next step: a direct token, or the server check in verify.
     */
    private void showCaptcha() {
        // 使用当前Activity作为上下文，显示Dialog
        String url = ApiConfig.apiAddress + "captcha/captcha/captcha-show?type=1&client=3&time=" + TimeUtils.currentTimeSeconds();
        View captchaView = getLayoutInflater().inflate(R.layout.qn_popup_window_register_captcha, null);
        WebView webView = captchaView.findViewById(R.id.web_view);

        // ApiClient cookies are cleared before the page loads, and on confirm they are filled
        // again from the WebView's CookieManager.
        ApiClient.getInstance().clearCookies();
        // 初始化WebView
        WebSettings settings = webView.getSettings();
        // JavaScript is required because the confirm handler reads window.is_token and calls
        // window.getToken() on the page.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

            }

            // Calling super keeps WebViewClient's default, which cancels the load when the
            // certificate fails.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // Each navigation is reloaded in this same WebView with the device headers, and
            // returning true marks it as handled, so no page inside the captcha loads without
            // those headers.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Map<String, String> headers = ApiClient.getInstance().getDeviceHeaders();
                webView.loadUrl(url, headers);
                return true;
            }
        });
        Map<String, String> headers = ApiClient.getInstance().getDeviceHeaders();
        webView.loadUrl(url, headers);
        // Tapping outside does not close the dialog; only the close icon or the confirm button
        // dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog_activity).setView(captchaView).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        captchaView.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAlertDialog(dialog, v));
        captchaView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            CookieManager cookieManager = CookieManager.getInstance();
            String cookie = cookieManager.getCookie(url);
            ApiClient.getInstance().addCookies(url, cookie);
            // evaluateJavascript hands back the result JSON-encoded: a number 1 arrives as "1", a
            // string arrives wrapped in double quotes, and undefined or null arrives as "null".
            webView.evaluateJavascript("javascript:window.is_token", is_token -> {
                // js回调结果
                if ("1".equals(is_token)){
                    // 已完成滑动验证，开始获取token信息，返回的token带有双引号，先直接全部替换掉
                    webView.evaluateJavascript("javascript:window.getToken()", token -> {
                        // js 回调结果
                        if ( !TextUtils.isEmpty(token)){
                            // "null" is what evaluateJavascript returns when getToken() yields
                            // null or undefined. A value such as "\"ab12\"" is stored as ab12 once
                            // the quotes are stripped.
                            if ("null".equals(token)){
                                hasToken = false;
                            } else {
                                hasToken = true;
                                // String类型第一位是""
                                this.token = token.replace("\"","");
                            }
                        } else {
                            hasToken = false;
                        }
                        if (hasToken) {
                            // The mobile number is read again at this point, so it is whatever the
                            // field holds when the script answers.
                            getCode(binding.etMobile.getText().toString(),this.token);
                        } else {
                            ErrorHandler.getInstance().showErrorWithLoginCheck(mContext,"图形验证失败，请重试！");
                        }
                    });

                } else {
                    // 认证
                    verify();
                }
            });
            // This runs right after the script evaluation is queued, because its callback fires
            // asynchronously. The dialog is therefore closed before the captcha result is known.
            dialog.dismiss();
        });

    }

    /**
     * Asks the server whether the captcha passed, relying on the session cookies copied from the
     * WebView. Only data.status equal to the number 1 counts as success. A missing data field, a
     * non-object data value or any other status shows the failure message.
     */
    private void verify() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "captcha/captcha/check?type=1&client=3" +
                "&token=&time=" + TimeUtils.currentTimeSeconds();

        HttpRequestBuilder.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 关闭加载动画
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext,e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // 关闭加载动画
                cancelLoadingAnim();
                // With a null response, only the loading animation is closed and the user gets no
                // message.
                if (response != null){
                    JsonElement data = new Gson().fromJson(response, JsonElement.class).getAsJsonObject().get("data");
                    JsonElement status = data != null && data.isJsonObject() ? data.getAsJsonObject().get("status") : null;
                    if (status != null && status.isJsonPrimitive() && status.getAsInt() == 1){
                        // 图形验证成功，发送验证码
                        getCode(binding.etMobile.getText().toString(),token);
                    } else {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext,"图形验证失败，请重试！");
                    }
                }
            }
        });
    }

    /**
     * Disables the get-code button for 60000 ms, ticking every 1000 ms. The label shows whole
     * seconds from integer division, so 59500 ms left reads "重新发送(59s)". onFinish re-enables the
     * button and restores its label.
     */
    private void captchaCountdown() {
        binding.tvGetMobileCode.setEnabled(false);
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
     * Requests the SMS code for the mobile number with the captcha token. The countdown starts
     * only when errcode is 0.
     */
    private void getCode(String mobile,String token) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/user/guest-send-captcha";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", 1);
        params.put("token", token);
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext,e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResp baseBean = JSON.parseObject(response, new TypeReference<BaseResp<String>>() {
                });
                if (baseBean.errcode == 0) {
                    captchaCountdown();
                }
                // This call runs for every reply, so ErrorHandler receives the code and message
                // whether or not the send succeeded.
                ErrorHandler.getInstance().showErrorWithCode(RegisterActivity.this, baseBean.errcode, baseBean.errmsg);
            }

        });

    }







    /**
     * Handles the confirm-password field exactly as the lambda in initView handles the first
     * password field, including the identity check and moving the cursor to the end.
     */
    private void togglePasswordVisibility(View v) {//眼睛小图标的点击事件
        if (binding.etPasswordAgain.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {//如果是HideReturnsTransformationMethod，说明此时是明文显示
            binding.etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());//转换成PasswordTransformationMethod样式，即密码模式
            binding.etPasswordAgain.setSelection(binding.etPasswordAgain.getText().length());//设置光标
            binding.ivEyeAgain.setImageResource(R.drawable.ic_login_eye_show);
        } else {//否则，是PasswordTransformationMethod，需要转换成HideReturnsTransformationMethod，即明文模式
            binding.etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//转换成HideReturnsTransformationMethod样式，即明文模式
            binding.etPasswordAgain.setSelection(binding.etPasswordAgain.getText().length());//设置光标
            binding.ivEyeAgain.setImageResource(R.drawable.ic_login_eye_hide);
        }
    }

    /**
     * Static helper that ignores the clicked view; its (dialog, view) parameters let it be called
     * from a click-listener lambda.
     */
    public static void dismissAlertDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Same as dismissAlertDialog, but for the plain Dialog used by showNoticeDialog.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

}
