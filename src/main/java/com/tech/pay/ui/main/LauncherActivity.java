package com.tech.pay.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qn.app.wallet.R;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.ui.setting.NetworkDetectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.prefs.UserPrefs;
import callback.StringCallback;
import diagnostics.DiagnosticDialog;
import http.HttpRequestBuilder;
import okhttp3.Call;
import pay.storage.PrefStore;
import pay.support.ApiConfig;
import statusbar.StatusBarHelper;
import util.helper.AppInfo;

/**
 * The app's start: tries the server addresses of the domains setting in turn and keeps the first
 * that answers as ApiConfig.apiAddress; then opens MainActivity with a stored token, else
 * LoginActivity, handing on its extras (a tapped push's NOTIFICATION_CONTENT_TITLE and
 * EXTRA_NOTIFICATION_CONTENT, payId). When no address answers, DiagnosticDialog offers the
 * network check.
 */
public class LauncherActivity extends BaseWalletActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_launcher);
        StatusBarHelper.initStatusBar(this);
        checkDomain(0);
    }

    @Override
    public void onDestroy() {
        HttpRequestBuilder.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void checkDomain(int index) {
        ArrayList<String> domains = new ArrayList<>();
        for (String d : ApiConfig.domains) if (!TextUtils.isEmpty(d.trim())) domains.add(d.trim());
        if (index >= domains.size()) {
            showDiagnostic(domains);
            return;
        }
        String base = domains.get(index).endsWith("/") ? domains.get(index) : domains.get(index) + "/";
        Map<String, Object> params = new HashMap<>();
        params.put("client", 3);
        params.put("version", AppInfo.getVersionName(this));
        HttpRequestBuilder.postString().url(base + "app/app/check").tag(this).content(JSON.toJSONString(params)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        checkDomain(index + 1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject resp;
                        try {
                            resp = JSON.parseObject(response);
                        } catch (RuntimeException e) {
                            resp = null;
                        }
                        if (resp == null || !resp.containsKey("errcode")) {
                            checkDomain(index + 1);
                            return;
                        }
                        ApiConfig.apiAddress = base;
                        PrefStore.with("sp_wallet_api_address").put("sp_wallet_api_address", base);
                        openNext();
                    }
                });
    }

    private void openNext() {
        Class<?> next = TextUtils.isEmpty(UserPrefs.getInstance().getToken()) ? LoginActivity.class : MainActivity.class;
        Intent intent = new Intent(this, next);
        if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    private void showDiagnostic(ArrayList<String> domains) {
        DiagnosticDialog dialog = new DiagnosticDialog(this, domains, "");
        dialog.setListener(index -> {
            if (index == 1) startActivity(NetworkDetectionActivity.createIntent(this, domains));
            finish();
        });
        dialog.setCancelable(false);
        dialog.show();
    }
}
