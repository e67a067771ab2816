/*
 * Shows the details of one buy order and refreshes them on demand. onCreate sets up the layout and
 * toolbar, wires the click and pull-to-refresh listeners, reads the order id from the launching
 * Intent and starts the first load. loadDetail posts that id as JSON, parses the reply with Gson
 * and, on errcode 0, stores it in detail and fills the views. Each refresh repeats the same
 * request. detail stays null until a load succeeds, so handlers that read it depend on that first
 * success.
 */
package com.tech.pay.ui.commission.buyorder;

import app.ui.binding.CommissionBuyDetailBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commission.buyorder.bean.CommissionBuyDetailResp;
import com.tech.pay.ui.commissionsuborder.buyorder.SubBuyOrderActivity;

import statusbar.StatusBarHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import http.HttpRequestBuilder;

import callback.StringCallback;

public class CommissionBuyDetailActivity extends WalletSupportActivity {
    public CommissionBuyDetailBinding binding;
    public String orderId;

    /**
     * The "order_id" key must match the one initData reads, or orderId is null and the request
     * goes out without an id.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, CommissionBuyDetailActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CommissionBuyDetailBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setupToolbar();

        // Listeners are wired before initData starts the request, so the refresh callbacks already
        // exist when the first reply arrives.
        initView();
        initData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.title.setText("挂单记录 - ");
        binding.titleType.setText("买币");
        binding.titleType.setTextColor(Color.parseColor("#2590ff"));
        addStatusBarView(binding.toolbar);
    }

    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        loadDetail();
    }

    private void initView() {
        binding.btnTradingOrder.setOnClickListener(this::onOrderClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Reads detail without a null check, so it is only called after a successful response has set
     * detail.
     */
    private void bindDetail() {
        binding.sellTotalQuantity.setText(detail.buy_amount);
        // Only the exact string "0" hides the unsold row; any other value, including null, shows
        // it with unbuy_amount.
        if ("0".equals(detail.is_split)) {
            binding.rlUnsoldQuantity.setVisibility(View.GONE);
        } else {
            binding.unsoldQuantity.setText(detail.unbuy_amount);
            binding.rlUnsoldQuantity.setVisibility(View.VISIBLE);
        }
        // A null or empty reason leaves whatever text the view already had.
        if (!TextUtils.isEmpty(detail.offline_reason)) {
            binding.offlineReason.setText(detail.offline_reason);
        }

        binding.orderId.setText(detail.order_num);
        binding.orderId.setOnClickListener(this::onOrderNumClick);
        binding.createTime.setText(detail.create_time);
        binding.updateTime.setText(detail.update_time);
        // show a label for each payment type the order accepts
        for (CommissionBuyDetailResp.PrTxt prTxt : detail.pr_txt) {
            if ("1".equals(prTxt.pay_type)) {
                binding.includePaymentMethod.tvPaymentBank.setVisibility(View.VISIBLE);
                binding.includePaymentMethod.tvPaymentBank.setText(prTxt.text);
            } else if ("2".equals(prTxt.pay_type)) {
                binding.includePaymentMethod.tvPaymentAlipay.setVisibility(View.VISIBLE);
                binding.includePaymentMethod.tvPaymentAlipay.setText(prTxt.text);
            } else if ("3".equals(prTxt.pay_type)) {
                binding.includePaymentMethod.tvPaymentWechat.setVisibility(View.VISIBLE);
                binding.includePaymentMethod.tvPaymentWechat.setText(prTxt.text);
            } else if ("4".equals(prTxt.pay_type)) {
                binding.includePaymentMethod.tvPaymentUsdt.setVisibility(View.VISIBLE);
                binding.includePaymentMethod.tvPaymentUsdt.setText(prTxt.text);
            } else if ("6".equals(prTxt.pay_type)) {
                binding.includePaymentMethod.tvPaymentEcny.setVisibility(View.VISIBLE);
                binding.includePaymentMethod.tvPaymentEcny.setText(prTxt.text);
            } else if ("7".equals(prTxt.pay_type)) {
                binding.includePaymentMethod.tvPaymentUnionpay.setVisibility(View.VISIBLE);
                binding.includePaymentMethod.tvPaymentUnionpay.setText(prTxt.text);
            } else if ("8".equals(prTxt.pay_type)) {
                binding.includePaymentMethod.tvPaymentQq.setVisibility(View.VISIBLE);
                binding.includePaymentMethod.tvPaymentQq.setText(prTxt.text);
            }
        }
        binding.split.setText(detail.is_split_txt);
        binding.buyAmountMin.setText(detail.sale_limit);
        binding.online.setText(detail.is_online_txt);
        // Only "0" gets the red shade; every other value, null included, gets green.
        if ("0".equals(detail.is_online)) {
            binding.online.setTextColor(Color.parseColor("#cd3c29"));
        } else {
            binding.online.setTextColor(Color.parseColor("#00cc33"));
        }
        binding.status.setText(detail.status_txt);
        // "0" and "1" share one colour, "2" and "3" each get their own, and any other status keeps
        // the view's current colour.
        if ("0".equals(detail.status) || "1".equals(detail.status)) {
            binding.status.setTextColor(Color.parseColor("#fe791d"));
        } else if ("2".equals(detail.status)) {
            binding.status.setTextColor(Color.parseColor("#33cc00"));
        } else if ("3".equals(detail.status)) {
            binding.status.setTextColor(Color.parseColor("#a4a6b2"));
        }
    }

    /**
     * Null until the first successful load, then replaced by each later success; a failed reload
     * keeps the previous value.
     */
    public CommissionBuyDetailResp detail;

    public final void onRefresh(RefreshLayout refreshLayout) {
        loadDetail();
    }

    public final void loadDetail() {
        startLoadingAnim();

        // The body is a JSON object with a single buy_id key, e.g. {"buy_id":"123"} for order id
        // "123".
        String url = ApiConfig.apiAddress + "business/buy-order/my-buy-order-details";
        Map<String, String> map = new HashMap<>();
        map.put("buy_id", orderId);
        String params = JSON.toJSONString(map);
        HttpRequestBuilder.post().tag(this).url(url).content(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                cancelLoadingAnim();
                // loadDetail runs both on first load and on pull-to-refresh, so the refresh
                // indicator is only finished when a refresh actually started it.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                // The TypeToken keeps the generic argument, so data is parsed as
                // CommissionBuyDetailResp instead of a generic map.
                BaseResponse<CommissionBuyDetailResp> baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse<CommissionBuyDetailResp>>() {
                }.getType());
                if (baseResponse.errcode == 0) {
                    detail = baseResponse.data;
                    bindDetail();
                } else {
                    // On a nonzero errcode detail is left as it was and the views keep their
                    // earlier values.
                    ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                }
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    public final void onOrderNumClick(View view) {
        // Passes the order number to the inherited copyData; this listener is only attached inside
        // bindDetail, after detail is set.
        copyData(detail.order_num);
    }

    public final void onOrderClick(View view) {
        // Guards against tapping before any load has succeeded or when the reply has no order
        // number.
        if (detail == null || TextUtils.isEmpty(detail.order_num)) {
            Toast.makeText(mContext, "数据异常，请重新进入当前页面", Toast.LENGTH_SHORT).show();
            return;
        }

        // Opens the sub-order screen with the fixed argument "1" and the order number, not the
        // buy_id used for this page's request.
        startActivity(SubBuyOrderActivity.newIntent(mContext, "1", detail.order_num));
    }
}
