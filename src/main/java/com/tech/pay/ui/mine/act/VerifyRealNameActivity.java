/*
 * Collects real-name certification input and submits it. The lv extra sets certLevel, which
 * controls the title, whether the id number row shows, and which lv1 or lv2 endpoint is used.
 * ApiConfig.featureEnabled decides whether mobile and captcha are shown, checked and sent. On
 * create it loads the existing cert info, then fills and locks the fields already on file. The
 * submit response drives a dialog: success returns RESULT_OK and may continue to
 * VerifyFaceTipActivity, errcode 100 offers mobile binding, and errcode 15005 with the feature off
 * calls member/bind/change.
 */
package com.tech.pay.ui.mine.act;

import app.ui.binding.VerifyRealNameBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.bean.VerifyInfo;

import callback.StringCallback;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import app.ui.dialog.ChoiceDialog;
import app.prefs.UserPrefs;
import http.HttpRequestBuilder;
import statusbar.StatusBarHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

public class VerifyRealNameActivity extends BaseWalletActivity {
    public VerifyRealNameBinding binding;
    /**
     * Defaults to 1 when the extra is missing; any value other than 1 takes the level-2 paths in
     * the view and in submitCert.
     */
    public int certLevel;      //1：手机号认证；2：身份证认证
    /**
     * Stays null until loadCertInfo succeeds; submitCert checks for null before reading
     * is_verify_face.
     */
    public VerifyInfo verifyInfo;
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Kept so onDestroy can stop the countdown, which would otherwise keep updating views after
     * the activity is gone.
     */
    private CountDownTimer captchaTimer;


    public static Intent createIntent(Context ctx, int certLv){
        Intent intent = new Intent(ctx, VerifyRealNameActivity.class);
        intent.putExtra("lv", certLv);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerifyRealNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Whatever the face screen returns, this activity finishes. The caller still gets
        // RESULT_OK because submitCert sets it before launching.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> finish());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Null when no captcha was ever sent.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        loadCertInfo();
    }

    private void initView() {
        if(ApiConfig.featureEnabled){
            binding.llMobile.setVisibility(View.VISIBLE);
            binding.llMobileCode.setVisibility(View.VISIBLE);
        }else{
            binding.llMobile.setVisibility(View.GONE);
            binding.llMobileCode.setVisibility(View.GONE);
        }
        // Read here rather than in onCreate because initView is the first code that needs it.
        certLevel = getIntent().getIntExtra("lv", 1);
        if(certLevel == 1){
            binding.tvVerifyTitle.setText("手机实名认证");
            binding.llIdNo.setVisibility(View.GONE);
        }else{
            binding.tvVerifyTitle.setText("身份实名认证");
            binding.llIdNo.setVisibility(View.VISIBLE);
        }
        binding.tvGetMobileCode.setOnClickListener(v -> {
            String mobile = binding.etMobile.getText().toString();
            // Checks only length and first character. For example, 13800000000 passes, while a
            // 10-character value or one starting with 2 fails. Non-digit characters after the
            // leading 1 are not rejected.
            if(TextUtils.isEmpty(mobile) || mobile.length() != 11 || !mobile.startsWith("1")){
                Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_LONG).show();
                return;
            }
            sendCaptcha();
        });
        binding.btnConfirm.setOnClickListener(v -> onSubmitClick(v));
    }

    /**
     * Checks run in order and the first failure shows a toast and stops. The id number is required
     * only at level 2, and mobile and captcha only when featureEnabled is true.
     */
    private void onSubmitClick(View v) {
        String mobile = binding.etMobile.getText().toString();
        String realname = binding.etName.getText().toString();
        String idNo = binding.etIdNo.getText().toString();
        String captCha = binding.etMobileCode.getText().toString();
        if(ApiConfig.featureEnabled && (TextUtils.isEmpty(mobile) || mobile.length() != 11 || !mobile.startsWith("1"))) {
            Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(realname)){
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if(certLevel == 2 && TextUtils.isEmpty(idNo)) {
            Toast.makeText(this, "请输入身份证号码", Toast.LENGTH_LONG).show();
            return;
        }
        if(ApiConfig.featureEnabled && TextUtils.isEmpty(captCha)) {
            Toast.makeText(this, R.string.input_mobile_code, Toast.LENGTH_LONG).show();
            return;
        }
        submitCert(mobile, realname, idNo, captCha);
    }

    /**
     * 发送验证码
     */
    private void sendCaptcha() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/user-send-captcha";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", binding.etMobile.getText().toString());
        // Sends whatever etMobile holds; only the click handler in initView checks it first. On
        // errcode 0 the countdown starts, and showErrorWithCode is then called for every response
        // with its errcode and errmsg.
        HttpRequestBuilder.post().tag(this).url(url).content(JSON.toJSONString(params)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        Gson g = new Gson();
                        BaseResponse baseResponse = g.fromJson(response, new TypeToken<BaseResponse>() {
                        }.getType());
                        if (baseResponse.errcode == 0) {
                            captchaCountdown();
                        }
                        ErrorHandler.getInstance().showErrorWithCode(mContext, baseResponse.errcode, baseResponse.errmsg);
                    }
                });
    }

    /**
     * Disables the send button for 60000 ms and ticks every 1000 ms. The label shows
     * millisUntilFinished / 1000 with integer division, so 59999 ms displays 59. onFinish
     * re-enables the button and restores the original text.
     */
    private void captchaCountdown() {
        binding.tvGetMobileCode.setEnabled(false);
        captchaTimer = new CountDownTimer(60000, 1000) {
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
     * Same empty-body request as the tip screen. On success it keeps the whole VerifyInfo and
     * prefills the form through fillUserInfo.
     */
    private void loadCertInfo(){
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/cert/info";
        Map<String, Object> map = new HashMap<>();
        HttpRequestBuilder.post()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(map))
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
                        Gson g = new Gson();
                        BaseResp<VerifyInfo> resp = g.fromJson(response, new TypeToken<BaseResp<VerifyInfo>>(){}.getType());
                        if(resp.errcode == 0){
                            verifyInfo = resp.data;
                            fillUserInfo();
                        }else{
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * Each non-empty value is filled in and its field disabled, so data already on file cannot be
     * edited, while empty values stay editable. The button label uses the same level-2 and
     * is_verify_face check that submitCert uses to choose the face step.
     */
    private void fillUserInfo() {
        if(!TextUtils.isEmpty(verifyInfo.mobile)) {
            binding.etMobile.setText(verifyInfo.mobile);
            binding.etMobile.setEnabled(false);
        }
        if(!TextUtils.isEmpty(verifyInfo.realname)) {
            binding.etName.setText(verifyInfo.realname);
            binding.etName.setEnabled(false);
        }
        if(!TextUtils.isEmpty(verifyInfo.idcard)) {
            binding.etIdNo.setText(verifyInfo.idcard);
            binding.etIdNo.setEnabled(false);
        }
        if(certLevel == 2 && verifyInfo.is_verify_face == 1) {
            binding.btnConfirm.setText("提交并开始人脸认证");
        }else{
            binding.btnConfirm.setText("提交");
        }
    }

    /**
     * realname is always sent. mobile and captcha are sent only when featureEnabled is true, and
     * idcard only at level 2, which posts to lv2; at level 1 the idcard argument is ignored.
     */
    public final void submitCert(String mobile, String realname, String idcard, String captcha) {
        startLoadingAnim();
        Map<String, Object> params = new HashMap<>();
        params.put("realname", realname);
        if(ApiConfig.featureEnabled){
            params.put("mobile", mobile);
            params.put("captcha", captcha);
        }
        String url;
        if(certLevel == 1){
            url = ApiConfig.apiAddress + "member/cert/lv1";
        }else{
            url = ApiConfig.apiAddress + "member/cert/lv2";
            params.put("idcard", idcard);
        }
        HttpRequestBuilder.post().tag(this).url(url).content(JSON.toJSONString(params)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loading animation is cancelled inside each branch instead of up
                        // front, so the 15005 branch keeps it running into submitBindChange, which
                        // starts it again.
                        Gson g = new Gson();
                        BaseResponse s = g.fromJson(response, new TypeToken<BaseResponse>() {
                        }.getType());
                        int errcode = s.errcode;
                        if (errcode == 0) {
                            cancelLoadingAnim();
                            // The real name is saved locally only after the server accepts it with
                            // errcode 0.
                            UserPrefs.getInstance().setRealname(realname);
                            // The dialog shows the server message with an empty left label and a
                            // confirm button. Touches outside do not close it, and the listener
                            // acts only when which equals 1.
                            ChoiceDialog dialog = new ChoiceDialog(mContext, s.errmsg, "", "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setListener(which -> {
                                if (which == 1) {
                                    // If cert info never loaded, verifyInfo is null and level 2 is
                                    // treated as having no face step.
                                    if(certLevel == 2 && verifyInfo != null && verifyInfo.is_verify_face == 1){
                                        // The result is set before launching, so the launcher
                                        // callback's finish reports RESULT_OK whatever the face
                                        // flow returns.
                                        setResult(RESULT_OK);
                                        activityLauncher.launch(VerifyFaceTipActivity.createIntent(mContext));
                                    }else {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });
                            dialog.show();
                        } else if (100 == errcode) {
                            cancelLoadingAnim();
                            ChoiceDialog dialog = new ChoiceDialog(mContext, s.errmsg, "取消", "确定");
                            dialog.setListener(which -> {
                                if (which == 1) {
                                    startActivity(new Intent(VerifyRealNameActivity.this, AccountMobileBindActivity.class));
                                }
                            });
                            dialog.show();
                        }else if(15005 == errcode && !ApiConfig.featureEnabled){
                            submitBindChange();
                        }
                        else {
                            cancelLoadingAnim();
                            new ChoiceDialog(mContext, s.errmsg, "", "确定").show();
                        }

                    }
        });
    }

    /**
     * Posts an empty body to member/bind/change. On errcode 0 it sets RESULT_OK and finishes, and
     * showErrorDialog is then called for every response, success included, with its errcode and
     * errmsg.
     */
    public final void submitBindChange() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/bind/change";
        Map<String, Object> map = new HashMap<>();
        HttpRequestBuilder.post()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(map))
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
                        Gson g = new Gson();
                        BaseResponse resp = g.fromJson(response, new TypeToken<BaseResponse>(){}.getType());
                        if(resp.errcode == 0){
                            setResult(RESULT_OK);
                            finish();
                        }
                        ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                    }
                });
    }

}
