/*
 * Shows a tip screen before face verification and collects the values that the face screen needs.
 * onCreate reads the mode from the intent extras and then loads either the account's certification
 * info or the face config from the server; both paths fill faceAntiSpoofing and ydAppId. The
 * confirm button asks for camera permission, and a grant starts VerifyFaceActivity through
 * intentLauncher with those fields. Any result other than a cancel makes this screen return
 * RESULT_OK and close. The fields are set only by asynchronous responses, so a tap before a
 * response arrives passes faceAntiSpoofing 0 and ydAppId null.
 */
package com.tech.pay.ui.mine.act;

import app.ui.binding.VerifyFaceTipBinding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.ui.mine.bean.VerifyInfo;

import callback.StringCallback;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import app.prefs.UserPrefs;
import http.HttpRequestBuilder;
import statusbar.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VerifyFaceTipActivity extends BaseWalletActivity {
    /**
     * Inflated in onCreate before any other method touches views.
     */
    public VerifyFaceTipBinding binding;
    /**
     * Set from the success response of loadCertInfo or loadFaceConfig and forwarded to
     * VerifyFaceActivity; stays 0 until a response arrives.
     */
    public int faceAntiSpoofing;
    public String ydAppId;
    public String submitMsg;
    /**
     * 1 or 2 load the face config; any other value loads cert info. At launch, 0 uses the plain
     * intent and any non-zero value adds submitMsg and the type, so for example 3 loads cert info
     * but still launches with submit data.
     */
    public int faceVerifyType = 0;

    public ActivityResultLauncher<String> permissionLauncher;
    public ActivityResultLauncher<Intent> intentLauncher;

    /**
     * Adds no extras, so onCreate falls back to faceVerifyType 0 and a null submitMsg.
     */
    public static Intent createIntent(Context ctx){
        Intent intent = new Intent(ctx, VerifyFaceTipActivity.class);
        return intent;
    }

    public static Intent createIntentWithArgs(Context ctx, String submit, int type){
        Intent intent = new Intent(ctx, VerifyFaceTipActivity.class);
        intent.putExtra("submitMsg", submit);
        intent.putExtra("faceVerifyType", type);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerifyFaceTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both launchers are registered in onCreate because the Activity Result API rejects
        // registration once the activity has started.
        intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only RESULT_CANCELED keeps this screen open; RESULT_OK or any custom code
                    // counts as success and is reported to the caller as RESULT_OK.
                    if(result.getResultCode() != RESULT_CANCELED){
                        setResult(RESULT_OK);
                        finish();
                    }
                });

        // 注册权限请求结果回调
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                this::onPermissionResult);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        // The extras must be read before initData, which branches on faceVerifyType.
        faceVerifyType = getIntent().getIntExtra("faceVerifyType", 0);
        submitMsg = getIntent().getStringExtra("submitMsg");
        initView();
        initData();
    }

    private void initData() {
        if(faceVerifyType == 1 || faceVerifyType == 2){
            loadFaceConfig();
        }else {
            loadCertInfo();
        }
    }

    private void initView() {
        binding.btnConfirm.setOnClickListener(v -> requestCameraPermission(v));
    }

    /**
     * Receives the grant result from permissionLauncher and picks the launch intent by
     * faceVerifyType, passing whatever faceAntiSpoofing and ydAppId hold at that moment.
     */
    public final void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            if(faceVerifyType == 0) {
                intentLauncher.launch(VerifyFaceActivity.createIntent(mContext, faceAntiSpoofing, ydAppId));
            }else{
                intentLauncher.launch(VerifyFaceActivity.createIntentWithSubmit(mContext, faceAntiSpoofing, ydAppId, submitMsg, faceVerifyType));
            }
        } else {
            // On denial the user only sees a toast and stays on this screen; tapping confirm asks
            // again.
            Toast.makeText(this, "获取权限失败", Toast.LENGTH_SHORT).show();
        }
    }
    private void requestCameraPermission(View v) {
        permissionLauncher.launch(Manifest.permission.CAMERA);

    }

    /**
     * Posts an empty JSON object, serialised as {}, to the cert info endpoint. On errcode 0 it
     * stores the two face values, saves the level in UserPrefs and shows the real name and id
     * number separated by three spaces.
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
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // data as a VerifyInfo instead of a plain map.
                        BaseResp<VerifyInfo> resp = g.fromJson(response, new TypeToken<BaseResp<VerifyInfo>>(){}.getType());
                        if(resp.errcode == 0){
                            faceAntiSpoofing = resp.data.face_anti_spoofing;
                            ydAppId = resp.data.yd_appid;
                            UserPrefs.getInstance().setLevel(resp.data.lv);
                            setUserInfoText(resp.data.realname + "   " + resp.data.idcard);
                        }else{
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * 获取人脸认证配置
     */
    public final void loadFaceConfig(){
        // Asks for two config codes in one comma-joined string and reads them by key from data.
        // fastjson getIntValue yields 0 when the key is missing.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, Object> map = new HashMap<>();
        map.put("code", "yd_appid,face_anti_spoofing");
        HttpRequestBuilder.post()
                .content(JSON.toJSONString(map))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors clear the loading animation and show the error; faceAntiSpoofing
                        // and ydAppId keep their current values.
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        com.alibaba.fastjson.JSONObject obj = JSON.parseObject(response);
                        if(obj.getIntValue("errcode") == 0) {
                            com.alibaba.fastjson.JSONObject data = obj.getJSONObject("data");
                            faceAntiSpoofing = data.getIntValue("face_anti_spoofing");
                            ydAppId = data.getString("yd_appid");
                        }else{
                            ErrorHandler.getInstance().showErrorWithCode(mContext, obj.getIntValue("errcode"), obj.getString("errmsg"));
                        }
                    }
                });
    }

    /**
     * Called by loadCertInfo only; the face-config path leaves the id text unchanged.
     */
    public final void setUserInfoText(String info){
        binding.tvIdInfo.setText(info);
    }
}
