/*
 * Shows the user's verification status and launches the next verification step. loadVerifyInfo
 * fetches a VerifyInfo on create, stores it, saves its lv to UserPrefs and calls refreshViews to
 * set visibility, status texts and button listeners. The two buttons open the real-name or face
 * screens through resultLauncher, and any result other than cancel marks this activity RESULT_OK
 * and reloads the info so the screen shows the new state.
 */
package com.tech.pay.ui.mine.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.prefs.UserPrefs;
import app.ui.binding.VerifyBinding;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.ui.mine.bean.VerifyInfo;

import java.util.HashMap;
import java.util.Map;

import pay.support.ErrorHandler;
import pay.support.ApiConfig;

import okhttp3.Call;

import http.HttpRequestBuilder;

import callback.StringCallback;

import statusbar.StatusBarHelper;

public class VerifyActivity extends BaseWalletActivity {
    public VerifyBinding binding;
    /**
     * Null until the first load succeeds; the click handlers read it, and their listeners are
     * attached only in refreshViews, which runs after this is set.
     */
    public VerifyInfo verifyInfo;

    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started; a non-cancel result sets RESULT_OK so the opener learns the status
        // may have changed, then reloads.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if(result.getResultCode() != RESULT_CANCELED) {
                setResult(RESULT_OK);
                loadVerifyInfo();
            }
        });

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);

        initData();
    }

    private void initData() {
        loadVerifyInfo();
    }

    public final void loadVerifyInfo() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/cert/info";

        // The empty map serializes to "{}", so the request body is an empty JSON object.
        Map<String, Object> data = new HashMap<>();
        HttpRequestBuilder.postString()
                .tag(this)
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
                        BaseResp<VerifyInfo> resp = new Gson().fromJson(response, new TypeToken<BaseResp<VerifyInfo>>(){}.getType());
                        // On errcode 0 the info is stored and the level persisted each time it
                        // loads; other codes go to ErrorHandler and the views stay as they were.
                        if(resp.errcode == 0) {
                            verifyInfo = resp.data;
                            UserPrefs.getInstance().setLevel(verifyInfo.lv);
                            refreshViews();
                        }else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * Recomputes every visible state from verifyInfo, and runs again after each reload.
     */
    private void refreshViews() {
        //面容审核
        if(verifyInfo.is_verify_face == 1) {
            binding.faceVerifyLayout.setVisibility(View.VISIBLE);
        }else {
            binding.faceVerifyLayout.setVisibility(View.GONE);
        }

        // With lv 0 both buttons are shown, mobile and ID info are hidden, and both status texts
        // read "未完成" in grey, whether or not face verification is required.
        if(verifyInfo.lv == 0) {
            binding.goVerify1Button.setVisibility(View.VISIBLE);
            binding.goVerify2Button.setVisibility(View.VISIBLE);

            binding.mobileLayout.setVisibility(View.GONE);
            //未完成实名认证
            binding.idInfoLayout.setVisibility(View.GONE);
            binding.idResultText.setText("未完成");
            binding.idResultText.setTextColor(Color.parseColor("#7d8d9f"));
            //人脸识别未完成
            binding.faceResultText.setText("未完成");
            binding.faceResultText.setTextColor(Color.parseColor("#7d8d9f"));
        }else {
            binding.goVerify1Button.setVisibility(View.GONE);

            binding.mobileLayout.setVisibility(View.VISIBLE);
            binding.mobileText.setText(verifyInfo.mobile);

            // The second button shows when the ID card is not verified, or when face verification
            // is required but face != 1; e.g. verify_idcard=1, is_verify_face=1, face=0 shows it,
            // while face=1 hides it.
            if(verifyInfo.verify_idcard != 1) {
                binding.goVerify2Button.setVisibility(View.VISIBLE);
            }else {
                //需要面容审核
                if(verifyInfo.is_verify_face == 1 && verifyInfo.face != 1) {
                    binding.goVerify2Button.setVisibility(View.VISIBLE);
                }else {
                    binding.goVerify2Button.setVisibility(View.GONE);
                }
            }

            if (verifyInfo.verify_idcard == 1) {
                binding.idInfoLayout.setVisibility(View.VISIBLE);
                binding.idResultText.setText("已完成");
                binding.idResultText.setTextColor(Color.parseColor("#00cc33"));
                binding.realNameText.setText(verifyInfo.realname);
                binding.idNoText.setText(verifyInfo.idcard);
            }else {
                binding.idInfoLayout.setVisibility(View.GONE);
                binding.idResultText.setText("未完成");
                binding.idResultText.setTextColor(Color.parseColor("#7d8d9f"));
            }

            // When face verification is not required, faceResultText is left untouched here, but
            // its layout was already hidden above.
            if(verifyInfo.is_verify_face == 1) {
                if(verifyInfo.face == 1) {
                    binding.faceResultText.setText("已完成");
                    binding.faceResultText.setTextColor(Color.parseColor("#00cc33"));
                }else {
                    binding.faceResultText.setText("未完成");
                    binding.faceResultText.setTextColor(Color.parseColor("#7d8d9f"));
                }
            }
        }

        // Attached on every refresh, replacing the previous listeners.
        binding.goVerify1Button.setOnClickListener(this::onIdCardClick);
        binding.goVerify2Button.setOnClickListener(this::onFaceClick);
    }

    /**
     * Launches the real-name screen with mode 1 only when lv < 1; at higher levels the button is
     * hidden and a click does nothing.
     */
    public final void onIdCardClick(View view) {
        if(verifyInfo.lv < 1) {
            resultLauncher.launch(VerifyRealNameActivity.createIntent(mContext, 1));
        }
    }

    /**
     * lv < 1 or an unverified ID card opens the real-name screen with mode 2; a verified ID with
     * face verification required but not done opens the face tip screen; every other case does
     * nothing.
     */
    public final void onFaceClick(View view) {
        //没有实名认证
        if(verifyInfo.lv < 1) {
            resultLauncher.launch(VerifyRealNameActivity.createIntent(mContext, 2));
        }else {
            //实名认证没有完成
            if (verifyInfo.verify_idcard != 1) {
                resultLauncher.launch(VerifyRealNameActivity.createIntent(mContext, 2));
            }else {
                //已实名认证,且需要所面容审核
                if(verifyInfo.is_verify_face == 1) {
                    if(verifyInfo.face != 1) {
                        resultLauncher.launch(VerifyFaceTipActivity.createIntent(mContext));
                    }
                }
            }
        }
    }
}
