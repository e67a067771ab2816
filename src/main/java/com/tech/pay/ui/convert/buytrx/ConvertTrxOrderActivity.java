/*
 * Shows a paged list of buy orders filtered by one of four status tabs and loaded from the server.
 * A tab click stores the new status index, cancels requests tagged with this activity and triggers
 * a refresh. The refresh listener resets the page counter and the list, then loadOrderList posts
 * the status and the next page number. Each successful response is appended to orderList and a
 * copy is pushed to the adapter. The server's page info decides whether load-more keeps fetching
 * or reports no more data.
 */
package com.tech.pay.ui.convert.buytrx;

import app.convert.buylist.ConvertBuyListAdapter;
import app.ui.binding.ActivityConvertTrxOrderBinding;
import app.ui.binding.ToolbarBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.refresh.listener.RefreshLoadListener;

import statusbar.StatusBarHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.convert.buy.bean.ConvertBuyListResp;
import com.tech.pay.widget.HorizontalViewFlowLine;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import callback.StringCallback;

public class ConvertTrxOrderActivity extends WalletSupportActivity {

    public ActivityConvertTrxOrderBinding binding;

    /**
     * A tab's position is sent as new_status, so the order of these entries maps tabs to server
     * status values 0 to 3.
     */
    public List<String> statusTabs = Arrays.asList("全部", "未完成", "已完成", "已取消");
    /**
     * Index of the selected tab. Tab clicks replace it, and loadOrderList sends it as a string.
     */
    public int statusIndex = 0;

    /**
     * Rows gathered across all loaded pages. Refresh clears it before page 1 is requested, and so
     * does an error response.
     */
    public List<ConvertBuyListResp> orderList = new ArrayList<>();
    public ConvertBuyListAdapter orderAdapter;
    /**
     * page_current holds the last page loaded, with 0 meaning none yet, so each request asks for
     * page_current + 1.
     */
    public BaseResponse.PageBean pageInfo = new BaseResponse.PageBean();


    /**
     * Carries no extras, because the screen loads everything it needs itself.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ConvertTrxOrderActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConvertTrxOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs the onRefresh listener, so each return to this screen reloads the list
        // from page 1.
        binding.refreshLayout.autoRefresh();
    }

    private void initView() {
        binding.hvlScrollview.setItemsPerScreen(4, false);
        binding.hvlScrollview.setStringTabs(statusTabs, statusIndex);
        binding.hvlScrollview.setOnClickListener(new HorizontalViewFlowLine.TabClickListener() {
            @Override
            public void onTabClick(List<String> tabs, int currentPosition) {
                if (statusTabs == null || statusTabs.size() <= 0) {
                    return;
                }

                // Must run before statusIndex is overwritten, because the animation needs the old
                // index as its start.
                binding.hvlScrollview.animateToTab(statusIndex, currentPosition, tabs.size());
                statusIndex = currentPosition;

                // Drops any request still running that was built with tag(this), so a reply for
                // the previous status is not appended after the switch.
                HttpRequestBuilder.getInstance().cancelTag(ConvertTrxOrderActivity.this);
                binding.refreshLayout.autoRefresh();
            }
        });

        setupList();
    }

    private void setupToolbar() {
        ToolbarBinding toolbar = binding.toolbar;
        setSupportActionBar(toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        toolbar.toolbar.setBackgroundColor(0xFFFFFFFF);
        StatusBarHelper.setStatusBarColor(this, 0xFFFFFFFF);
        toolbar.toolbarTitle.setText("TRX买单");
        addStatusBarView(toolbar.toolbar);
    }

    public final void loadOrderList() {
        String url = ApiConfig.apiAddress + "exchange/data/buy-list";

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("coin_type", 2);
        paramsMap.put("new_status", String.valueOf(statusIndex));
        // Example: with page_current 2 from the last response, this asks for page 3.
        paramsMap.put("page", pageInfo.page_current + 1);
        String params = JSON.toJSONString(paramsMap);

        HttpRequestBuilder.postString().tag(this).url(url).content(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                binding.refreshLayout.finishRefresh().finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {

                BaseResponse<List<ConvertBuyListResp>> respWrap = JSON.parseObject(response, new TypeReference<BaseResponse<List<ConvertBuyListResp>>>() { });
                // errcode 0 is success. On any other code the list is emptied and an error dialog
                // is shown instead.
                if (respWrap.errcode == 0) {
                    orderList.addAll(respWrap.data);
                    // A fresh copy is submitted rather than orderList itself, so the adapter
                    // receives a distinct list instance on every update.
                    orderAdapter.submitList(new ArrayList<ConvertBuyListResp>(orderList));

                    // Only replaced on success. After an error, the last-page check below still
                    // compares the previous total_page.
                    pageInfo = respWrap.page;
                } else {
                    orderList.clear();
                    // Resets only the current page, so the next refresh or load starts again from
                    // page 1.
                    pageInfo.page_current = 0;
                    orderAdapter.submitList(new ArrayList<ConvertBuyListResp>(orderList));

                    ErrorHandler.getInstance().showErrorDialog(mContext, respWrap.errcode, respWrap.errmsg);
                }

                // Last page reached: no more data to load
                if (pageInfo.page_current == pageInfo.total_page) {
                    binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh().finishLoadMore();
                }
            }
        });
    }

    public final void openOrderDetail(ConvertBuyListResp resp, int viewId, int position) {
        // The detail screen receives only the order number and fetches the rest itself.
        Intent intent = ConvertBuyTrxDetailActivity.createIntent(mContext, resp.order_num);
        startActivity(intent);
    }

    public final void setupList() {
        orderAdapter = new ConvertBuyListAdapter();
        // Every row tap goes to openOrderDetail.
        orderAdapter.setListener((resp, viewId, position) -> {
            openOrderDetail(resp, viewId, position);
        });
        binding.recyclerView.setAdapter(orderAdapter);

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Set back to 0 before loading, so the request asks for page 1 and the list is
                // rebuilt from empty.
                pageInfo.page_current = 0;
                orderList.clear();
                loadOrderList();
            }

            @Override
            public void onLoad(RefreshLayout refreshlayout) {
                // Example: page_current 3 and total_page 3 skip the request and tell the layout
                // there is no more data.
                if (pageInfo.page_current < pageInfo.total_page) {
                    loadOrderList();
                } else refreshlayout.finishLoadMoreWithNoMoreData();
            }
        });

    }

}
