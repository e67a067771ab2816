/*
 * Lists the user's transfer records page by page, with a radio filter for all, outgoing or
 * incoming records. A refresh resets the page counter and the accumulated list and then loads page
 * 1; load-more requests the next page while the current page is below the total. Each successful
 * response appends to records, gives the adapter a copy, and replaces pageBean with the server's
 * paging data. Changing the filter, or a non-cancel result returning from the transfer screen,
 * starts a refresh.
 */
package com.tech.pay.ui.trade;

import app.ui.binding.ActivityTradeRecordBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.trade.bean.TradeRecordResp;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.listener.RefreshLoadListener;

import adapter.TradeRecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.AppConstants;
import pay.support.ErrorHandler;

import okhttp3.Call;

import http.HttpRequestBuilder;

import callback.StringCallback;

import statusbar.StatusBarHelper;

public class TradeRecordActivity extends WalletSupportActivity {


    public ActivityTradeRecordBinding binding;
    public TradeRecordAdapter adapter;
    /**
     * Paging state from the last successful response. page_current starts at 0, so the first
     * request asks for page 1.
     */
    public BaseResponse.PageBean pageBean = new BaseResponse.PageBean();
    /**
     * Records loaded so far across pages; the list is cleared only in onRefresh.
     */
    public List<TradeRecordResp> records = new ArrayList<>();
    /**
     * Sent as the type parameter: 0 for all, 1 for incoming, 2 for outgoing, as set in
     * onFilterChanged.
     */
    public int filterType = 0;

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        addStatusBarView(binding.toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTradeRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        binding.rgFilter.setOnCheckedChangeListener(this::onFilterChanged);
        binding.btnTradeIn.setOnClickListener(v -> {
            startActivity(new Intent(this, TradeInActivity.class));
        });
        binding.btnTradeOut.setOnClickListener(this::openTransferOut);
        adapter = new TradeRecordAdapter();
        adapter.setOnItemClickListener(TradeRecordActivity::onItemClick);
        binding.recyclerView.setAdapter(adapter);
        // The first load goes through the refresh path, so the page and list reset happen in
        // onRefresh before loadRecords.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshView) {
                pageBean.page_current = 0;
                records.clear();
                loadRecords();
            }

            @Override
            public void onLoad(RefreshLayout loadMoreView) {
                // With page_current 2 and total_page 5 the next request asks for page 3; at 5 of 5
                // nothing is requested.
                if (pageBean.page_current < pageBean.total_page) {
                    loadRecords();
                }
            }
        });
    }

    private void loadRecords() {
        String url = ApiConfig.apiAddress + "business/transfer/record";
        Map<String, Object> params = new HashMap<>();
        params.put("type", filterType);
        // page_current is the last page loaded, so the request asks for the one after it.
        params.put("page", pageBean.page_current + 1);
        params.put("page_count", AppConstants.pageSize);
        HttpRequestBuilder.post().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                // Both finish calls are made because the callback does not track whether a refresh
                // or a load-more started the request.
                binding.refreshLayout.finishRefresh().finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResponse<List<TradeRecordResp>> baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse<List<TradeRecordResp>>>() {
                }.getType());
                if (baseResponse.errcode == 0) {
                    records.addAll(baseResponse.data);
                    // The adapter gets a copy, so later appends to records do not change its data
                    // until the next setData.
                    adapter.setData(new ArrayList<>(records));
                    // Replaced only on success; an error keeps the previous paging state.
                    pageBean = baseResponse.page;
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(mContext, baseResponse.errcode, baseResponse.errmsg);
                }
                // Once the last page is reached, for example page 3 of 3, both refresh and
                // load-more are marked as having no more data.
                if (pageBean.page_current == pageBean.total_page) {
                    binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh().finishLoadMore();
                }
                // The empty image shows only while no records have loaded, including after a
                // failed first page.
                binding.ivEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final void onFilterChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_all) {
            filterType = 0;
        } else if (checkedId == R.id.rb_trade_out) {
            // Outgoing maps to 2 and incoming maps to 1.
            filterType = 2;
        } else if (checkedId == R.id.rb_trade_in) {
            filterType = 1;
        }
        // Reloads with the new filter; onRefresh clears the old results and starts again at page
        // 1.
        binding.refreshLayout.autoRefresh();
    }

    private void openTransferOut(View v) {
        startActivityForResult(new Intent(this, TradeOutActivity.class), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 100) {
            // Any non-cancel result from the transfer screen reloads the list, so the new transfer
            // appears.
            binding.refreshLayout.autoRefresh();
        }
    }

    public static void onItemClick(TradeRecordResp record, int position, int i1) {

    }
}
