/*
 * Shows the details of one of the user's sell listings. onCreate sets up the toolbar, wires the
 * sub-order button and pull-to-refresh, then takes the order id from the launching Intent and
 * posts it to the sale-order details endpoint. A response with errcode 0 is stored in detail and
 * drawn by bindDetail; failures go to ErrorHandler. Pull-to-refresh repeats the same request, and
 * both callbacks stop the refresh indicator if it is running. detail is the shared state later
 * read by the sub-order button and the copy action on the order number.
 */
package com.tech.pay.ui.commission.sellorder;

import app.ui.binding.CommissionSellDetailBinding;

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
import com.tech.pay.ui.commission.sellorder.bean.CommissionSellDetailResp;
import com.tech.pay.ui.commissionsuborder.sellorder.SubSellOrderActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

import statusbar.StatusBarHelper;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import http.HttpRequestBuilder;
import callback.StringCallback;

import okhttp3.Call;

public class CommissionSellDetailActivity extends WalletSupportActivity {

    public CommissionSellDetailBinding binding;

    /**
     * Puts the id under the "order_id" extra, the same key initData reads back.
     */
    public static Intent createIntent(Context context, String data) {
        Intent intent = new Intent(context, CommissionSellDetailActivity.class);
        intent.putExtra("order_id", data);
        return intent;
    }

    public String orderId;

    /**
     * Null until the first successful load; openSubOrders checks for that, and the copy listener
     * is only attached inside bindDetail.
     */
    public CommissionSellDetailResp detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommissionSellDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // binding must already be inflated here because all three calls use it; the listeners are
        // wired before the first request starts.
        setupToolbar();
        initView();
        initData();
    }

    /**
     * Sends {"sale_id": orderId} as a JSON body and tags the request with this activity.
     */
    private void loadDetail() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/my-sale-order-details";

        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", orderId);

        HttpRequestBuilder.post()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build().execute(new StringCallback() {
                    // On failure, shows the message with a login check, hides the spinner and
                    // stops a running pull-to-refresh; detail keeps its last value, so the screen
                    // keeps its earlier content.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        cancelLoadingAnim();
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }

                    // Parses the body into BaseResponse; only errcode 0 replaces detail and
                    // redraws, and any other code shows a dialog with the server's code and
                    // message. The refresh indicator is stopped in both branches.
                    @Override
                    public void onResponse(String s, int id) {
                        cancelLoadingAnim();

                        Gson gson = new Gson();
                        BaseResponse<CommissionSellDetailResp> resp = gson.fromJson(s, new TypeToken<BaseResponse<CommissionSellDetailResp>>() {
                        }.getType());

                        if (resp.errcode == 0) {

                            detail = resp.data;
                            bindDetail();

                        } else {
                            ErrorHandler.getInstance()
                                    .showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }

                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }
                });

    }

    private void initData() {

        // The id comes from createIntent and is read before the first load, since loadDetail sends
        // it.
        orderId = getIntent().getStringExtra("order_id");

        loadDetail();
    }

    private void initView() {
        binding.btnTradingOrder.setOnClickListener(v -> openSubOrders(v));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.tvTitle.setText("挂单记录" + " - ");
        binding.tvTitleType.setText("卖币");
        binding.tvTitleType.setTextColor(Color.parseColor("#f96707"));
        addStatusBarView(binding.toolbar);
    }

    /**
     * Passes "1" and the order number to the sub-order screen. If details have not loaded or the
     * number is empty, it shows a toast asking the user to reopen the page.
     */
    private void openSubOrders(View view) {
        if (detail == null || TextUtils.isEmpty(detail.order_num)) {
            Toast.makeText(mContext, "数据异常，请重新进入当前页面", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(SubSellOrderActivity.createIntent(mContext, "1", detail.order_num));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadDetail();
    }

    /**
     * Only reachable after bindDetail has set detail, so detail is not null here.
     */
    private void onCopyOrderNum(View view) {
        copyData(detail.order_num);
    }

    /**
     * Copies detail into the views. The unsold row is hidden when is_split is "0"; for any other
     * value, e.g. "1" with unsale_amount "50", it shows 50. An empty offline_reason leaves that
     * view's existing text as it is.
     */
    private void bindDetail() {
        binding.tvSellTotalQuantity.setText(detail.sale_amount);
        if ("0".equals(detail.is_split)) {
            binding.rlUnsoldQuantity.setVisibility(View.GONE);
        } else {
            binding.tvUnsoldQuantity.setText(detail.unsale_amount);
            binding.rlUnsoldQuantity.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(detail.offline_reason)) {
            binding.tvOfflineReason.setText(detail.offline_reason);
        }
        binding.tvOrderId.setText(detail.order_num);
        binding.tvOrderId.setOnClickListener(v -> onCopyOrderNum(v));
        binding.tvCreateTime.setText(detail.create_time);
        binding.tvUpdateTime.setText(detail.update_time);

        // 按支付方式 id 显示对应的支付方式
        for (CommissionSellDetailResp.PrTxt item : detail.pr_txt) {
            // Each pr_txt entry makes its matching label visible. Ids 4, 6, 7 and 8 also take the
            // server's name, ids 1 to 3 keep the layout's text, and ids outside this set, such as
            // "5", are ignored.
            if ("1".equals(item.id)) {
                binding.paymentMethod.tvPaymentBank.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.id)) {
                binding.paymentMethod.tvPaymentAlipay.setVisibility(View.VISIBLE);
            } else if ("3".equals(item.id)) {
                binding.paymentMethod.tvPaymentWechat.setVisibility(View.VISIBLE);
            } else if ("4".equals(item.id)) {
                binding.paymentMethod.tvPaymentUsdt.setVisibility(View.VISIBLE);
                binding.paymentMethod.tvPaymentUsdt.setText(item.name);
            } else if ("6".equals(item.id)) {
                binding.paymentMethod.tvPaymentEcny.setVisibility(View.VISIBLE);
                binding.paymentMethod.tvPaymentEcny.setText(item.name);
            } else if ("7".equals(item.id)) {
                binding.paymentMethod.tvPaymentUnionpay.setVisibility(View.VISIBLE);
                binding.paymentMethod.tvPaymentUnionpay.setText(item.name);
            } else if ("8".equals(item.id)) {
                binding.paymentMethod.tvPaymentQq.setVisibility(View.VISIBLE);
                binding.paymentMethod.tvPaymentQq.setText(item.name);
            }
        }

        binding.tvSplit.setText(detail.is_split_txt);
        binding.tvBuyAmountMin.setText(detail.buy_limit);
        binding.tvOnline.setText(detail.is_online_txt);
        // is_online "0" gives a red tone, and any other value, null included, gives green.
        if ("0".equals(detail.is_online)) {
            binding.tvOnline.setTextColor(Color.parseColor("#cd3c29"));
        } else {
            binding.tvOnline.setTextColor(Color.parseColor("#00cc33"));
        }
        binding.tvStatus.setText(detail.status_txt);
        // Status "0" or "1" is orange, "2" green and "3" grey; any other status keeps the view's
        // current color.
        if ("0".equals(detail.status) || "1".equals(detail.status)) {
            binding.tvStatus.setTextColor(Color.parseColor("#fe791d"));
        } else if ("2".equals(detail.status)) {
            binding.tvStatus.setTextColor(Color.parseColor("#33cc00"));
        } else if ("3".equals(detail.status)) {
            binding.tvStatus.setTextColor(Color.parseColor("#a4a6b2"));
        }
    }
}
