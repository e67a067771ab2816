/*
 * Runs a login screen with two modes picked by a radio group: username and password, which needs a
 * passed web captcha before login, and mobile number with an SMS code, where passing the captcha
 * requests the code. showCaptcha shows the captcha page in a WebView dialog; on confirm it reads a
 * token through JavaScript or falls back to verify(), which asks the server. The shared fields
 * verifyToken and verifyStatus carry that result into getCode and login. login posts the
 * credentials, saves or clears remembered credentials, and on success stores the token and opens
 * the main or scan-pay screen. Error codes 19001 and 19003 open a dialog that can start face
 * verification through the launcher, whose OK result sends the login again with verify_face set to
 * 1.
 */
package com.tech.pay.ui.main;

import app.ui.binding.LoginBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.engagelab.privates.core.api.MTCorePrivatesApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.network.bean.BaseRespBean;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.ui.mine.act.KefuChatActivity;
import com.tech.pay.ui.mine.act.VerifyFaceTipActivity;
import com.tech.pay.ui.qrscan.ScanPayOrderActivity;

import app.update.VersionManager;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import http.HttpRequestBuilder;
import callback.StringCallback;

import image.ImageLoader2;
import loading.LoadingController;

import network.ApiClient;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import pay.support.KvStore;
import pay.support.TimeUtils;

import security.PasswordDecryptor;
import security.PasswordEncryptor;

import statusbar.StatusBarHelper;

import util.helper.AppInfo;

import app.prefs.UserPrefs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录
 **/
public class LoginActivity extends BaseWalletActivity {

    /**
     * KvStore key for the remembered password; it holds the output of PasswordEncryptor.encrypt,
     * or an empty string when remembering is off.
     */
    public static final String SAVE_PASSWORD = "save_passworod";
    /**
     * KvStore key for the username, which login writes on every response whatever the checkbox
     * says.
     */
    private static final String SAVE_USERNAME = "save_username";
    /**
     * KvStore key for the remember-login checkbox; initView reads it to restore the checkbox and
     * decide whether to fill in the password.
     */
    private static final String SAVE_LOGIN_INFO_FLAG = "save_login_info_flag";

    private LoginBinding binding;

    /**
     * Registered in onCreate and launched by launchVerifyFace; an OK result re-sends the login
     * with verify_face set to 1.
     */
    private ActivityResultLauncher<Intent> launcher;


    /**
     * Captcha token sent as "token" by getCode and login; it is set from window.getToken() with
     * quotes removed and reset to an empty string by initVerifyStats.
     */
    private String verifyToken;
    /**
     * Gate for password-mode login; set by the captcha confirm path or by verify(), and cleared by
     * initVerifyStats.
     */
    private boolean verifyStatus;
    /**
     * Dialog shown for error codes 19001 and 19003; it is kept in a field so a new one can replace
     * it and so later responses can check whether it is showing.
     */
    private LoginPasswordDialog loginVerifyDialog;
    /**
     * Held so onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);

        // Activity result launchers must be registered while the activity is being created, before
        // it is started. Results other than RESULT_OK leave the dialog open and do nothing.
        launcher = registerForActivityResult(new StartActivityForResult(), result -> {
            if (Activity.RESULT_OK == result.getResultCode()) {
                // loginVerifyFace only starts an asynchronous request, so the dialog is dismissed
                // before the server answers.
                loginVerifyFace();
                //处理弹窗
                if (loginVerifyDialog != null && loginVerifyDialog.isShowing()) {
                    loginVerifyDialog.dismiss();
                }
            }
        });

        // initView wires the listeners and restores saved fields; initData then fetches the logo.
        initView();
        initData();
    }

    /**
     * 验证码倒计时
     */
    private void captchaCountdown() {
        // Disabled before the timer starts so a second tap cannot start a parallel countdown or
        // request another code.
        binding.getMobileCodeText.setEnabled(false);
        // Counts down 60 s in 1 s ticks, with the button disabled until onFinish.
        // millisUntilFinished / 1000 truncates, so 59 999 ms shows as 59s.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getMobileCodeText.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.getMobileCodeText.setEnabled(true);
                binding.getMobileCodeText.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when returning from other screens, not only on first
        // launch.
        checkVersion();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void checkVersion() {
        VersionManager versionManager = new VersionManager(this);
        versionManager.checkVersion();
        // The callback ignores the result, so any prompting is left to VersionManager itself.
        versionManager.setCallback(hasNewVersion -> {

        });
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号码
     */
    private void getCode(String mobile, String token) {
        // Both callbacks below cancel this loading indicator, so it cannot stay on after a reply
        // or an error.
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "member/user/guest-send-captcha";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // Type 2 is the same value sent by login and in the captcha URLs.
        params.put("type", 2);
        params.put("token", token);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // Only errcode and errmsg are read from the parsed response.
                        BaseRespBean resp = JSON.parseObject(response, new TypeReference<BaseResp<String>>() {
                        });

                        // Only errcode 0 starts the 60-second countdown; on any other code the
                        // server message is shown and the button stays enabled for another try.
                        if (resp.errcode == 0) {
                            captchaCountdown();
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }
                });
    }

    private void initData() {
        // The only data loaded at start is the logo.
        requestLogo();
    }

    private void initView() {
        binding.versionText.setText("版本号：" + AppInfo.getVersionName(this));

        // The password is visible when HideReturnsTransformationMethod is set, so a tap swaps
        // between masked and plain text. Setting a new transformation moves the cursor, so
        // setSelection puts it back at the end of the text.
        binding.ivEye.setOnClickListener(v -> {
            //隐藏交互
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

        // Switching mode swaps the rows and resets captcha state, so a token won in one mode
        // cannot be used for a login in the other.
        binding.loginTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_login_by_mobile) {
                binding.mobileLoginRow.setVisibility(View.VISIBLE);
                binding.passwordLoginRow.setVisibility(View.GONE);
            } else {
                binding.mobileLoginRow.setVisibility(View.GONE);
                binding.passwordLoginRow.setVisibility(View.VISIBLE);
            }
            initVerifyStats();
        });

        binding.btnRegister.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivity(intent);
        });


        binding.findPasswordText.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, FindPasswordTypeActivity.class);
            startActivity(intent);
        });

        binding.connectKefuText.setOnClickListener(v -> {
            startActivity(KefuChatActivity.createIntent(LoginActivity.this));
        });


        // Tapping the verify row opens the captcha directly; in password mode a pass marks the row
        // as verified.
        binding.verifyRow.setOnClickListener(v -> showCaptcha());


        binding.getMobileCodeText.setOnClickListener(v -> { // 获取验证码
            String mobile = binding.etMobile.getText().toString();
            // The number must be non-empty, exactly 11 characters and start with "1"; a
            // 10-character input or one starting with "2" is rejected before the captcha opens.
            // The SMS request itself is sent only after the captcha passes.
            if (TextUtils.isEmpty(mobile) || (mobile.length() != 11) || !mobile.startsWith("1")) {
                Toast.makeText(LoginActivity.this, "请正确输入手机号", Toast.LENGTH_LONG).show();
                return;
            }

            showCaptcha();
        });

        // Mobile mode checks only the number and the code, since a code can be requested only
        // after a captcha pass. Password mode also requires verifyStatus. All four fields are
        // passed, and login picks the ones the current mode needs.
        binding.btnLogin.setOnClickListener(v -> {
            String username = binding.etUsername.getText().toString();
            String password = binding.etPassword.getText().toString();
            String mobile = binding.etMobile.getText().toString();
            String mobileCode = binding.etMobileCode.getText().toString();

            if (binding.loginTypeGroup.getCheckedRadioButtonId() == R.id.rb_login_by_mobile) {
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(LoginActivity.this, R.string.input_mobile, Toast.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(mobileCode)) {
                    Toast.makeText(LoginActivity.this, R.string.input_mobile_code, Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(LoginActivity.this, R.string.input_username_mobile, Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(LoginActivity.this, R.string.input_password, Toast.LENGTH_LONG).show();
                    return;
                }

                if (!verifyStatus) {
                    Toast.makeText(LoginActivity.this, "请先点击验证", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            login(username, password, mobile, mobileCode, null, 0);
        });

        //登录信息要记住
        binding.cbSavePassword.setChecked(KvStore.getBoolean(SAVE_LOGIN_INFO_FLAG));

        binding.etUsername.setText(KvStore.getString(SAVE_USERNAME, ""));
        if (KvStore.getBoolean(SAVE_LOGIN_INFO_FLAG)) {
            String password = KvStore.getString(SAVE_PASSWORD, "");
            if (!TextUtils.isEmpty(password)) {
                String passwordTemp = PasswordDecryptor.decrypt(password);
                binding.etPassword.setText(passwordTemp);
            }
        }

    }


    /**
     * Returns captcha state and the verify row to the unverified prompt; it is called on mode
     * switch, on each captcha open and after login errors.
     */
    private void initVerifyStats() {
        verifyStatus = false;
        verifyToken = "";
        binding.clickVerifyText.setText("点击验证");
        binding.lineView.setVisibility(View.VISIBLE);
        binding.clickVerifyText.setTextColor(Color.parseColor("#fa6300"));
        binding.clickVerifyIcon.setVisibility(View.GONE);
    }

    /**
     * Shows the success or failure look of the verify row from verifyStatus, hiding the underline
     * and showing the icon with "√" or "!" in either case.
     */
    private void refreshVerifyStats() {
        if (verifyStatus) {
            binding.clickVerifyText.setText("已验证成功");
            binding.clickVerifyText.setTextColor(Color.parseColor("#30ba78"));
            binding.lineView.setVisibility(View.GONE);
            binding.clickVerifyIcon.setVisibility(View.VISIBLE);
            binding.clickVerifyIcon.setText("√");
            binding.clickVerifyIcon.setBackgroundResource(R.drawable.gopay_bg_login_verify_suc);
        } else {
            binding.clickVerifyText.setText("验证失败，请重新点击");
            binding.clickVerifyText.setTextColor(Color.parseColor("#cd3c29"));
            binding.lineView.setVisibility(View.GONE);
            binding.clickVerifyIcon.setVisibility(View.VISIBLE);
            binding.clickVerifyIcon.setText("!");
            binding.clickVerifyIcon.setBackgroundResource(R.drawable.gopay_bg_login_verify_fail);
        }
    }

    /**
     * mode 2 sends mobile and captcha, mode 1 sends username and password. pay_password is added
     * only when non-empty and verify_face only when it is 1, so a first attempt sends neither.
     * token is always the current verifyToken.
     */
    private void login(String username, String password, String mobile, String mobileCode, String payPassword, int verify_face) {
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "member/user/new-login";
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("client", 3);
        // Registration id taken from MTCorePrivatesApi for this device, sent with every login.
        params.put("registration_id", MTCorePrivatesApi.getRegistrationId(this));
        params.put("token", verifyToken);
        if (binding.loginTypeGroup.getCheckedRadioButtonId() == R.id.rb_login_by_mobile) {
            params.put("mode", 2);
            params.put("mobile", mobile);
            params.put("captcha", mobileCode);
        } else {
            params.put("mode", 1);
            params.put("username", username);
            params.put("password", password);
        }
        if (!TextUtils.isEmpty(payPassword)) {
            params.put("pay_password", payPassword);
        }
        if (verify_face == 1) {
            params.put("verify_face", verify_face);
        }
        HttpRequestBuilder.postString()
                .url(url)
                .tag(this)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // Both the activity's loading animation and the LoadingController dialog
                        // are dismissed, covering retries started from either.
                        LoadingController.INSTANCE.dismiss();
                        // Runs before errcode is checked, so credentials are saved or cleared
                        // after failed logins too. With the box unchecked the username is still
                        // saved but the password is blanked.
                        if (binding.cbSavePassword.isChecked()) {
                            KvStore.putBoolean(SAVE_LOGIN_INFO_FLAG, true);
                            KvStore.putString(SAVE_USERNAME, username);
                            String passwordTemp = PasswordEncryptor.encrypt(password);
                            KvStore.putString(SAVE_PASSWORD, passwordTemp);
                        } else {
                            KvStore.putBoolean(SAVE_LOGIN_INFO_FLAG, false);
                            KvStore.putString(SAVE_USERNAME, username);
                            KvStore.putString(SAVE_PASSWORD, "");
                        }

                        JSONObject resp = JSON.parseObject(response);
                        if (resp.getIntValue("errcode") == 0) {
                            if (loginVerifyDialog != null && loginVerifyDialog.isShowing()) {
                                loginVerifyDialog.dismiss();
                            }
                            JSONObject jsonObject = resp.getJSONObject("data");
                            // The token from data is stored before any screen is opened.
                            UserPrefs.getInstance().setToken(jsonObject.getString("token"));
                            /*
                             * Below codes are used for Notification open.
                             */

                            String scanOrderId = getIntent().getStringExtra("payId");
                            String title = getIntent().getStringExtra("NOTIFICATION_CONTENT_TITLE");
                            String extra = getIntent().getStringExtra("EXTRA_NOTIFICATION_CONTENT");
                            // A "payId" extra on the intent that opened this screen sends the user
                            // to ScanPayOrderActivity with it. Otherwise MainActivity opens, with
                            // login_tips and change_password from data and the notification title
                            // and content only when both are non-empty.
                            if (TextUtils.isEmpty(scanOrderId)) {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(extra)) {
                                    intent.putExtra("NOTIFICATION_CONTENT_TITLE", title);
                                    intent.putExtra("EXTRA_NOTIFICATION_CONTENT", extra);
                                }
                                intent.putExtra("login_tips", jsonObject.getString("login_tips"));
                                intent.putExtra("change_password", jsonObject.getString("change_password"));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, ScanPayOrderActivity.class);
                                intent.putExtra("payId", scanOrderId);
                                startActivity(intent);
                            }
                            // Finishing removes the login screen, so Back from the next screen
                            // does not return here.
                            finish();
                        } else if (resp.getIntValue("errcode") == 19001
                                || resp.getIntValue("errcode") == 19003) {
                            // Any dialog still showing is dismissed first, so only one is on
                            // screen. The new one gets the server code and message, and its
                            // listener starts face verification.
                            if (loginVerifyDialog != null && loginVerifyDialog.isShowing()) {
                                loginVerifyDialog.dismiss();
                            }
                            loginVerifyDialog = new LoginPasswordDialog(LoginActivity.this, resp.getIntValue("errcode"), resp.getString("errmsg"));
                            loginVerifyDialog.setListener(() -> {
                                //验证
                                launchVerifyFace(mobile, username);
                            });
                            loginVerifyDialog.show();

                        } else {
                            // Captcha state is reset only when no dialog is showing. A retry that
                            // fails while the dialog is still up keeps the current token; the face
                            // path has already dismissed the dialog, so it resets.
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.getIntValue("errcode"), resp.getString("errmsg"));
                            if (loginVerifyDialog == null || !loginVerifyDialog.isShowing()) {
                                //没有处理弹窗，显示普通异常
                                initVerifyStats();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(LoginActivity.this, e.getMessage());
                        // A network error always clears verification, so password mode needs a new
                        // captcha before the next attempt.
                        initVerifyStats();
                    }

                    // Sends the username in password mode and the mobile number in mobile mode to
                    // VerifyFaceTipActivity with argument 1; the result arrives in the launcher
                    // callback set up in onCreate.
                    public final void launchVerifyFace(String mobile, String username) {
                        String flagTips;
                        if (binding.loginTypeGroup.getCheckedRadioButtonId() != R.id.rb_login_by_mobile) {
                            flagTips = username;
                        } else {
                            flagTips = mobile;
                        }

                        launcher.launch(VerifyFaceTipActivity.createIntentWithArgs(LoginActivity.this, flagTips, 1));
                    }
                });

    }

    /**
     * Re-reads all four fields at call time, so edits made since the first attempt are sent along
     * with the pay password.
     */
    public void loginVerify(String payPassword) {
        login(binding.etUsername.getText().toString(), binding.etPassword.getText().toString(),
                binding.etMobile.getText().toString(), binding.etMobileCode.getText().toString(), payPassword, 0);
    }

    /**
     * Same as loginVerify but asks for face verification instead of a pay password.
     */
    public void loginVerifyFace() {
        login(binding.etUsername.getText().toString(), binding.etPassword.getText().toString(),
                binding.etMobile.getText().toString(), binding.etMobileCode.getText().toString(), null, 1);
    }

    /**
     * Has no tag and no loading indicator. Network errors are ignored and an empty image keeps the
     * logo from the layout, while a non-zero errcode shows the server message.
     */
    private void requestLogo() {

        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, String> params = new HashMap<>();
        params.put("code", "wap_logo");
        HttpRequestBuilder.postString()
                .content(JSON.toJSONString(params))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject resp = JSON.parseObject(response);
                        if (resp.getIntValue("errcode") == 0) {
                            JSONObject jsonObject = resp.getJSONObject("data");
                            String image = jsonObject.getString("wap_logo");
                            if (!TextUtils.isEmpty(image)) {
                                ImageLoader2.load(LoginActivity.this, binding.logoImage, image);
                            }
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(LoginActivity.this, resp.getIntValue("errcode"), resp.getString("errmsg"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * The reset runs first, so opening the captcha always drops any earlier token. The time
     * parameter in seconds gives each load a distinct URL.
     */
    private void showCaptcha() {
        initVerifyStats();
        String url = ApiConfig.apiAddress + "captcha/captcha/captcha-show?type=2&client=3&time=" + TimeUtils.currentTimeSeconds();
        View contentView = getLayoutInflater().inflate(R.layout.qn_popup_window_register_captcha, null);
        WebView webView = contentView.findViewById(R.id.web_view);
        // ApiClient cookies are cleared before the page loads; the confirm handler later hands the
        // WebView's cookies for this URL to ApiClient.addCookies.
        ApiClient.getInstance().clearCookies();
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the confirm handler to read window.is_token and call
        // window.getToken().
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

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // Every navigation inside the page is loaded in the same WebView with the device
            // headers; returning true tells the WebView the app handled it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                view.loadUrl(url, ApiClient.getInstance().getDeviceHeaders());
                return true;
            }

        });
        // The first load also carries the device headers, matching later navigations.
        webView.loadUrl(url, ApiClient.getInstance().getDeviceHeaders());
        AlertDialog dialog = new AlertDialog.Builder(LoginActivity.this, R.style.dialog_activity).setView(contentView)
                .create();

        // Tapping outside does not close the dialog; only the close icon or confirm does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Closing sends nothing, and state stays as initVerifyStats left it.
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        // evaluateJavascript returns the result JSON-encoded, so "1" matches only when is_token is
        // the number 1; a string "1" would arrive as "\"1\"". When it does not match, verify()
        // asks the server instead of reading a token.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            CookieManager cookieManager = CookieManager.getInstance();
            String cookieStr = cookieManager.getCookie(url);
            ApiClient.getInstance().addCookies(url, cookieStr);

            String js = "javascript:window.is_token";
            webView.evaluateJavascript(js, value -> {
                if ("1".equals(value)) {
                    //获取令牌
                    webView.evaluateJavascript("javascript:window.getToken()", tokenJson -> {
                        // A JavaScript string arrives quoted, so "\"abc\"" becomes abc after the
                        // quotes are removed; a null or undefined result arrives as "null" and
                        // counts as failed. In mobile mode a pass requests the SMS code; in
                        // password mode only the row is updated.
                        if (!TextUtils.isEmpty(tokenJson) && !"null".equals(tokenJson)) {
                            verifyStatus = true;
                            verifyToken = tokenJson.replace("\"", "");
                        } else {
                            verifyStatus = false;
                        }
                        if (binding.loginTypeGroup.getCheckedRadioButtonId() == R.id.rb_login_by_mobile) {
                            if (verifyStatus) {
                                getCode(binding.etMobile.getText().toString(), verifyToken);
                            } else {
                                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, "图形验证失败，请重试！");
                            }
                        } else {
                            refreshVerifyStats();
                        }
                    });
                } else {
                    //再次验证
                    verify();
                }
            });
            // Dismissed right away; the JavaScript results come back later through the callbacks
            // above.
            dialog.dismiss();
        });
    }

    /**
     * Server-side check used when the page has no token ready; it sends an empty token.
     * verifyToken is not updated here, so after showCaptcha's reset it is still empty when getCode
     * or login sends it.
     */
    private void verify() {
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "captcha/captcha/check?type=2&client=3" + "&token=&time=" + TimeUtils.currentTimeSeconds();

        HttpRequestBuilder.get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        // A null body only stops the loading indicator and changes no state.
                        if (response != null) {
                            Gson gson = new Gson();
                            // A body without data.status as an object counts as a failed check.
                            int status;
                            try {
                                // For a body such as {"data":{"status":1}} this yields 1; only
                                // status 1 counts as passed.
                                JsonObject jsonObject = gson.fromJson(response, JsonElement.class).getAsJsonObject();
                                JsonObject dataJsonObject = jsonObject.get("data").getAsJsonObject();
                                status = dataJsonObject.get("status").getAsInt();
                            } catch (RuntimeException e) {
                                status = 0;
                            }
                            if (binding.loginTypeGroup.getCheckedRadioButtonId() == R.id.rb_login_by_mobile) {
                                // On a pass the loading indicator stays on, and getCode starts and
                                // later cancels its own.
                                if (status != 1) {
                                    cancelLoadingAnim();
                                    ErrorHandler.getInstance().showErrorWithLoginCheck(LoginActivity.this, "图形验证失败，请重试！");
                                } else {
                                    getCode(binding.etMobile.getText().toString(), verifyToken);
                                }
                            } else {
                                cancelLoadingAnim();
                                // Password mode records the result and shows it on the verify row;
                                // no token is set, so login sends an empty one.
                                verifyStatus = status == 1;
                                refreshVerifyStats();
                            }
                        } else {
                            cancelLoadingAnim();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        // Mobile mode shows the error message, while password mode marks the row
                        // as failed.
                        if (binding.loginTypeGroup.getCheckedRadioButtonId() == R.id.rb_login_by_mobile) {
                            ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        } else {
                            verifyStatus = false;
                            refreshVerifyStats();
                        }
                    }


                });
    }
}
