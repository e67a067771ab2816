/*
 * Shows the account security menu and gates each entry on flags fetched from the server. The
 * check-user request runs at create and again whenever the password screen returns a result other
 * than cancelled. Until that request succeeds, userCheckInfo is null and every row except the
 * nickname row ignores taps. The pay password and password help rows then branch on set_pay_pwd
 * and set_pwd. A non-cancelled result from the user info screen is passed up as RESULT_OK to this
 * screen's own caller.
 */
package com.tech.pay.ui.mine.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.ui.mine.bean.UserCheckInfo;

import app.ui.binding.ActivityAccountSafeBinding;
import statusbar.StatusBarHelper;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import http.HttpRequestBuilder;
import callback.StringCallback;

public class AccountSafeActivity extends WalletSupportActivity {
    public ActivityAccountSafeBinding binding;
    /**
     * Null until the first successful check-user response. A failed response leaves the previous
     * value in place.
     */
    public UserCheckInfo userCheckInfo;
    public androidx.activity.result.ActivityResultLauncher<Intent> userInfoLauncher;
    public androidx.activity.result.ActivityResultLauncher<Intent> modifyPasswordLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both launchers are registered in onCreate, before the activity starts, as the Activity
        // Result API requires.
        userInfoLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Any result other than RESULT_CANCELED, including custom codes, marks this
                    // screen OK for its caller.
                    if (Activity.RESULT_CANCELED != result.getResultCode()) {
                        setResult(Activity.RESULT_OK);
                    }
                });
        modifyPasswordLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> onModifyPasswordResult(result));
        binding = ActivityAccountSafeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        initView();
        initData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.fitToolbar(this, binding.toolbar);
        StatusBarHelper.setLightMode(this);
        addStatusBarView(binding.toolbar);
    }

    private void initView() {
        binding.rlModifyNickname.setOnClickListener(this::openUserInfo);
        // The info is not read here, but the tap is still ignored until the info has loaded.
        binding.rlSetPassword.setOnClickListener(v -> {
            if (null == userCheckInfo) {
                return;
            }
            Intent intent = new Intent(this, ModifyPasswordActivity.class);
            modifyPasswordLauncher.launch(intent);
        });
        binding.rlSetPaypassword.setOnClickListener(view -> {
            if (null == userCheckInfo) {
                return;
            }
            // When set_pay_pwd is 0 only a toast is shown; any other value opens the pay password
            // screen.
            if (0 == userCheckInfo.set_pay_pwd) {
                Toast.makeText(mContext, "请在添加收付款账号时设置", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, ModifyPayPasswordActivity.class);
            // Started without a launcher, so returning from the pay password screen does not
            // reload the check info.
            startActivity(intent);
        });
        binding.rlSetPasswordHelp.setOnClickListener(v -> {
            if (null == userCheckInfo) {
                return;
            }
            // When set_pwd is 0 the password screen opens through modifyPasswordLauncher instead,
            // so its result still triggers a reload.
            if (0 == userCheckInfo.set_pwd) {
                Toast.makeText(mContext, "请先设置登录密码", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, ModifyPasswordActivity.class);
                modifyPasswordLauncher.launch(intent);
                return;
            }
            Intent intent = new Intent(this, PasswordSecurityActivity.class);
            startActivity(intent);
        });
    }

    private void openUserInfo(View view) {
        Intent intent = new Intent(this, UserInfoActivity.class);
        userInfoLauncher.launch(intent);
    }

    private void initData() {
        loadUserCheckInfo();
    }

    public final void loadUserCheckInfo() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/check-user";
        // The map stays empty, so the request body is just "{}".
        Map<String, Object> data = new HashMap<>();
        HttpRequestBuilder.postString().url(url)
                .tag(this)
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
                        BaseResp<UserCheckInfo> resp = JSON.parseObject(response, new TypeReference<BaseResp<UserCheckInfo>>() {
                        });
                        if (0 == resp.errcode) {
                            // Replaces the cached flags on each successful load, which is how a
                            // reload after a password change takes effect.
                            userCheckInfo = resp.data;
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * Reloads the flags on any non-cancelled result, so set_pwd reflects a newly set password.
     */
    public final void onModifyPasswordResult(ActivityResult result) {
        if (Activity.RESULT_CANCELED != result.getResultCode()) {
            //重新加载用户信息
            initData();
        }
    }
}
