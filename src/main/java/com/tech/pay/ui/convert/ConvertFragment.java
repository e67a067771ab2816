/*
 * Shows the exchange entry screen and gates each action on flags fetched from the server. When the
 * view is created it binds the click and refresh handlers, then fetches exchange info;
 * pull-to-refresh repeats that fetch. A successful response sets three open flags with their close
 * tips and toggles two order-tip badges. The buy, sell and TRX-buy handlers send an unverified
 * user (status 0) to VerifyActivity, show the close tip as a toast when their flag is 0, and
 * otherwise start their activity. The two order buttons open order screens without checks.
 */
package com.tech.pay.ui.convert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ui.binding.ConvertFragmentBinding;

import statusbar.StatusBarHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tech.pay.hope.base.BaseFragment;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.convert.buy.ConvertBuyActivity;
import com.tech.pay.ui.convert.buy.bean.ConvertInfoResp;
import com.tech.pay.ui.convert.buytrx.ConvertBuyTrxActivity;
import com.tech.pay.ui.convert.buytrx.ConvertTrxOrderActivity;
import com.tech.pay.ui.convert.sell.ConvertSellActivity;
import com.tech.pay.ui.mine.act.VerifyActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import pay.support.ErrorHandler;
import pay.support.ApiConfig;

import okhttp3.Call;

import app.prefs.UserPrefs;

import http.HttpRequestBuilder;

import callback.StringCallback;

public class ConvertFragment extends BaseFragment {
    public ConvertFragmentBinding binding;

    /**
     * Flags start at 1 (open), so actions work before the first response and after a failed
     * request; only an errcode 0 response overwrites them.
     */
    public int buyOpen=1;
    public String buyCloseTips;
    public int saleOpen=1;
    public String saleCloseTips;

    public int trxBuyOpen=1;
    public String trxBuyCloseTips;

    /**
     * 初始化数据
     */
    private void loadInitialData() {
        fetchInfo();
    }

    /**
     * 绑定点击监听
     */
    private void bindClickListeners() {
        binding.tvBuyUsdt.setOnClickListener(this::onBuyClick);
        binding.tvSaleUsdt.setOnClickListener(this::onSellClick);
        binding.tvExchangeOrder.setOnClickListener(this::onOrderClick);
        binding.tvBuyTrx.setOnClickListener(this::onBuyTrxClick);
        binding.tvExchangeTrxOrder.setOnClickListener(this::onTrxOrderClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }
    private void onBuyClick(View v) {
        // The verification check runs before the open flag, so an unverified user goes to
        // verification even when buying is closed.
        if(UserPrefs.getInstance().getStatus() == 0) {
            startActivity(new Intent(getContext(), VerifyActivity.class));
            return;
        }
        if(buyOpen==0){
            Toast.makeText(getContext(), buyCloseTips,Toast.LENGTH_LONG).show();
            return;
        }

        startActivity(new Intent(mContext, ConvertBuyActivity.class));
    }

    private void onSellClick(View v) {

        if(UserPrefs.getInstance().getStatus() == 0) {
            startActivity(new Intent(getContext(), VerifyActivity.class));
            return;
        }

        if(saleOpen==0){
            Toast.makeText(getContext(), saleCloseTips,Toast.LENGTH_LONG).show();
            return;
        }


        startActivity(new Intent(mContext, ConvertSellActivity.class));
    }

    private void onOrderClick(View v) {
        // Passes order type 2, which ConvertOrderActivity treats as the buy tab, the same as its
        // default.
        startActivity(ConvertOrderActivity.createIntent(mContext, 2));
    }
    private void onBuyTrxClick(View v) {
        if(UserPrefs.getInstance().getStatus() == 0) {
            startActivity(new Intent(getContext(), VerifyActivity.class));
            return;
        }
        if(trxBuyOpen==0){
            Toast.makeText(getContext(), trxBuyCloseTips,Toast.LENGTH_LONG).show();
            return;
        }


        startActivity(new Intent(mContext, ConvertBuyTrxActivity.class));
    }

    private void onTrxOrderClick(View v) {
        startActivity(ConvertTrxOrderActivity.newIntent(mContext));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConvertFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.fitToolbar(getActivity(),binding.toolbar);
        StatusBarHelper.initStatusBar(mActivity);
        bindClickListeners();
        // The fetch starts after the listeners are bound; until it returns, the open defaults
        // apply.
        loadInitialData();
    }

    /**
     * Pull-to-refresh handler; both callbacks of requestExchangeInfo stop the refresh indicator.
     */
    public final void onRefresh(RefreshLayout it) {
        fetchInfo();
    }

    public final void requestExchangeInfo() {
        String url = ApiConfig.apiAddress + "exchange/data/info";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the indicator stops; flags, tips and badges keep their previous
                // values.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }
            @Override
            public void onResponse(String response, int id) {
                // The indicator stops before parsing, so it also stops when the errcode is not 0.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
                BaseResponse<ConvertInfoResp> baseResponse = JSON.parseObject(response, new TypeReference<BaseResponse<ConvertInfoResp>>() {
                });
                if (baseResponse.errcode == 0) {
                    buyOpen = baseResponse.data.buy.open;
                    buyCloseTips = baseResponse.data.buy.close_tips;

                    saleOpen = baseResponse.data.sale.open;
                    saleCloseTips = baseResponse.data.sale.close_tips;

                    trxBuyOpen = baseResponse.data.trx_buy.open;
                    trxBuyCloseTips = baseResponse.data.trx_buy.close_tips;


                    // The USDT badge shows when either buy or sale reports message 1. For example,
                    // buy.message 0 and sale.message 1 make it visible. The TRX badge follows
                    // trx_buy alone.
                    if(baseResponse.data.buy.message == 1 || baseResponse.data.sale.message == 1){
                        binding.tvUsdtOrderTip.setVisibility(View.VISIBLE);
                    }else {
                        binding.tvUsdtOrderTip.setVisibility(View.GONE);
                    }

                    if(baseResponse.data.trx_buy.message == 1 ){
                        binding.tvTrxOrderTip.setVisibility(View.VISIBLE);
                    }else {
                        binding.tvTrxOrderTip.setVisibility(View.GONE);
                    }
                } else if (baseResponse.errcode == 14499) {
                    // Errcode 14499 is handed to ErrorHandler with the server message; flags and
                    // badges are left unchanged.
                    ErrorHandler.getInstance().showErrorWithCode(mContext, baseResponse.errcode, baseResponse.errmsg);
                } else {
                    // Any other non-zero code hides both badges but keeps the last known open
                    // flags.
                    binding.tvUsdtOrderTip.setVisibility(View.GONE);
                    binding.tvTrxOrderTip.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The single fetch path, used by both the initial load and pull-to-refresh.
     */
    public final void fetchInfo() {
        requestExchangeInfo();
    }
}
