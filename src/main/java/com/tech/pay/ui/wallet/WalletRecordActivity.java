/*
 * Shows a paged list of wallet bill records filtered by type. A pull-to-refresh resets the page
 * counter and clears the records, and a load-more fetches the next page only while pages remain.
 * Both go through loadRecords, which posts the filter and page as JSON and appends the parsed
 * results. After each successful reply the server's page data replaces pageBean and decides the
 * next page number and whether loading ends. Changing the radio filter sets recordType and
 * triggers a refresh, so the list is rebuilt from page 1.
 */
package com.tech.pay.ui.wallet;

import app.ui.binding.WalletRecordBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.wallet.bean.WalletRecordResp;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.listener.RefreshLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.AppConstants;
import pay.support.ErrorHandler;

import okhttp3.Call;

import adapter.WalletRecordAdapter;

import http.HttpRequestBuilder;

import callback.StringCallback;

import statusbar.StatusBarHelper;

/**
 * 钱包记录
 */
public class WalletRecordActivity extends WalletSupportActivity {

    public WalletRecordBinding binding;
    public WalletRecordAdapter adapter;
    /**
     * Starts as a fresh PageBean; after each successful reply it holds the server's own page
     * object.
     */
    public BaseResponse.PageBean pageBean = new BaseResponse.PageBean();
    /**
     * Accumulates every page loaded since the last refresh; the adapter only ever receives copies
     * of it.
     */
    public List<WalletRecordResp> records = new ArrayList<>();

    /**
     * 0-全部（默认）1-收入，2-支出
     */
    public int recordType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WalletRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);

        initView();
    }

    private void initView() {
        binding.rgFilter.setOnCheckedChangeListener(this::onFilterChanged);
        adapter = new WalletRecordAdapter();
        adapter.setOnItemClickListener(this::onItemClick);

        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Zero here makes loadRecords ask for page 1, and clearing first keeps old
                // records, including those of a previous filter, from staying above the new ones.
                pageBean.page_current = 0;
                records.clear();
                loadRecords();
            }

            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                // With page_current 2 of total_page 5 a load asks for page 3; at 5 of 5 nothing is
                // requested.
                if (pageBean.page_current < pageBean.total_page) {
                    loadRecords();
                }
            }
        });

    }

    private void onItemClick(WalletRecordResp item, int position, int type) {
    }

    private void loadRecords() {
        String url = ApiConfig.apiAddress + "business/bill/bill-list";
        Map<String, Object> param = new HashMap<>();
        param.put("type", recordType);
        // Pages are requested one past the last page the server reported, which is why a refresh
        // must reset the count to 0 first.
        param.put("page", (pageBean.page_current + 1));
        param.put("page_count", AppConstants.pageSize);

        HttpRequestBuilder.postString().tag(this)
                .url(url)
                .content(JSON.toJSONString(param))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception exception, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, exception.getMessage());
                        // Both the refresh and the load-more indicator are stopped, since either
                        // gesture may have started this request; pageBean is left as it was.
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponse<List<WalletRecordResp>> result = new Gson().fromJson(response, new TypeToken<BaseResponse<List<WalletRecordResp>>>() {
                        }.getType());
                        if (result.errcode == 0) {
                            records.addAll(result.data);
                            // A new copy is handed over so the adapter never holds the same list
                            // that later pages are appended to.
                            adapter.setList(new ArrayList<>(records));
                            pageBean = result.page;
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, result.errcode, result.errmsg);
                        }

                        // Also runs after an error code, using the unchanged pageBean; once the
                        // last page has arrived, for example page 3 of 3, further loading is
                        // switched off.
                        if (pageBean.page_current == pageBean.total_page) {
                            binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishRefresh().finishLoadMore();
                        }
                    }
                });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbarTitle.setText(getString(R.string.wallet_record));
        addStatusBarView(binding.toolbar);
    }

    private void onFilterChanged(RadioGroup group, int checkedId) {
        // An id matching none of the three buttons keeps the previous type but still triggers a
        // refresh.
        if (checkedId == R.id.rb_all) {
            recordType = 0;
        } else if (checkedId == R.id.rb_add) {
            recordType = 1;
        } else if (checkedId == R.id.rb_minus) {
            recordType = 2;
        }
        binding.refreshLayout.autoRefresh();
    }

}
