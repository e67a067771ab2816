package com.tech.pay.ui.qrscan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.qrscan.bean.PayOrderInfo;

import java.util.HashMap;
import java.util.Map;

import app.ui.binding.ActivityScanPayOrderBinding;
import callback.StringCallback;
import com.alibaba.fastjson.JSON;
import http.HttpRequestBuilder;
import image.ImageLoader2;
import okhttp3.Call;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import statusbar.StatusBarHelper;

/**
 * A scanned (or code-word) pay order, extra payId: shows the payee and amount, and pays it with
 * the pay password.
 */
public class ScanPayOrderActivity extends BaseWalletActivity {
    public ActivityScanPayOrderBinding binding;
    private String payId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanPayOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.fitToolbar(this, binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.tvTitle.setText("付款");
        binding.llPayGroup.setVisibility(View.GONE);
        payId = getIntent().getStringExtra("payId");
        binding.btnConfirm.setOnClickListener(v -> pay());
        loadOrder();
    }

    private Map<String, Object> order() {
        Map<String, Object> params = new HashMap<>();
        params.put("pay_id", payId);
        return params;
    }

    private void loadOrder() {
        startLoadingAnim();
        HttpRequestBuilder.postString().url(ApiConfig.apiAddress + "business/pay-order/info").tag(this)
                .content(JSON.toJSONString(order())).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse<PayOrderInfo> resp = new Gson().fromJson(response, new TypeToken<BaseResponse<PayOrderInfo>>() {
                        }.getType());
                        if (resp.errcode != 0) {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                            return;
                        }
                        binding.tvAmount.setText(resp.data.amount);
                        binding.tvPayType.setText(String.format("向 %s 付款（订单号 %s）", resp.data.name, resp.data.order_num));
                        if (!TextUtils.isEmpty(resp.data.logo)) ImageLoader2.load(mContext, binding.ivPicture, resp.data.logo);
                        binding.llPayGroup.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void pay() {
        String password = binding.etPayPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = order();
        params.put("pay_password", password);
        startLoadingAnim();
        HttpRequestBuilder.postString().url(ApiConfig.apiAddress + "business/pay-order/pay").tag(this)
                .content(JSON.toJSONString(params)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse<Object> resp = new Gson().fromJson(response, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        if (resp.errcode == 0) {
                            Toast.makeText(mContext, "付款成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        HttpRequestBuilder.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
