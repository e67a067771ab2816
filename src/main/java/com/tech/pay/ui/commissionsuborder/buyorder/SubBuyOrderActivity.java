/*
 * Shows the user's buy-side sub-orders page by page, filtered by a status tab and an optional
 * order-number filter. onCreate wires the views, then loadTabs fetches the buy tabs, and setupTabs
 * picks the starting tab from the order_status extra and sets status. Every later reload goes
 * through autoRefresh, whose onRefresh resets paging and calls loadOrders. status,
 * commissionNumber and pageBean are shared state read by loadOrders, so each trigger (a tab click,
 * a filter change, a return from a detail screen) updates them before refreshing. status stays
 * null until setupTabs runs.
 */
package com.tech.pay.ui.commissionsuborder.buyorder;

import app.ui.binding.TradingBuyOrderBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.refresh.listener.RefreshLoadListener;

import app.suborder.ui.SubBuyOrderAdapter;

import app.trading.buy.InputPopupWindow;

import statusbar.StatusBarHelper;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commission.bean.OrderTabResp;
import com.tech.pay.ui.commissionsuborder.buyorder.bean.SubBuyOrderResp;
import com.tech.pay.widget.HorizontalViewFlowLine;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import pay.support.AppConstants;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Call;

import http.HttpRequestBuilder;

import callback.StringCallback;

/**
 * 挂单订单（买币）：按状态分页展示买币子订单
 */
public class SubBuyOrderActivity extends WalletSupportActivity {
    public TradingBuyOrderBinding binding;

    /**
     * Launches detail screens; any result that comes back triggers a full reload.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Value of the selected tab, sent as status in every order request.
     */
    public String status;
    /**
     * Order-number filter, sent as order_num only when non-empty.
     */
    public String commissionNumber;
    public SubBuyOrderAdapter adapter;
    /**
     * Index into the tab list; it starts at 0, so the first tab is used when no tab matches
     * orderStatus.
     */
    public int selectedTab = 0;
    /**
     * Starts with page_current 0 and is replaced by the server's page info after each successful
     * load; loadOrders requests page_current + 1.
     */
    public BaseResponse.PageBean pageBean = new BaseResponse.PageBean();
    /**
     * All pages loaded so far for the current status and filter, in arrival order.
     */
    public final List<SubBuyOrderResp> orderList = new ArrayList<>();

    /**
     * Status requested by the caller, used only to choose the starting tab.
     */
    public String orderStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TradingBuyOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar();
        initView();
        initData();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.titleText.setText("挂单订单 - ");
        binding.titleTypeText.setText("买币");
        binding.titleTypeText.setTextColor(Color.parseColor("#2590ff"));
        addStatusBarView(binding.toolbar);
    }

    /**
     * These keys must match the reads in initView.
     */
    public static Intent newIntent(Context context, String orderStatus, String number) {
        Intent intent = new Intent(context, SubBuyOrderActivity.class);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("commission_number", number);
        return intent;
    }

    private void initView() {
        orderStatus = getIntent().getStringExtra("order_status");
        commissionNumber = getIntent().getStringExtra("commission_number");
        // Registration happens here during onCreate because registerForActivityResult must be
        // called before the activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onResultReturned);

        // One popup instance serves every click on the filter text, which lets onFilterClick
        // toggle it.
        InputPopupWindow popup = new InputPopupWindow(this);
        popup.setListener(this::onFilterChanged);
        binding.filterText.setOnClickListener(v -> onFilterClick(popup, v));

        adapter = new SubBuyOrderAdapter();
        adapter.setClickListener((resp, viewType, position) -> onOrderClick(resp, viewType, position));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1: the counter is reset, the list emptied and the
                // adapter cleared before the first page is requested.
                pageBean.page_current = 0;
                orderList.clear();
                adapter.submitList(null);
                loadOrders();
            }

            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                // Requests more only while pages remain. Once page_current reaches total_page, a
                // load request sends nothing and closes the load-more.
                if (pageBean.page_current < pageBean.total_page) {
                    loadOrders();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * The result itself is ignored; any return from the detail screen reloads from the first page.
     */
    public final void onResultReturned(ActivityResult result) {
        binding.refreshLayout.autoRefresh();
    }

    public final void onFilterChanged(String commissionNumber) {
        // A non-empty filter tints the text and its compound drawables blue, while an empty one
        // restores the default color; either way the filter is stored and the list reloads from
        // page 1.
        if (!TextUtils.isEmpty(commissionNumber)) {
            binding.filterText.setTextColor(getResources().getColor(R.color.color_2590ff));
            for (Drawable drawable : binding.filterText.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable),
                            ContextCompat.getColor(this, R.color.color_2590ff));
                }
            }
        } else {
            binding.filterText.setTextColor(getResources().getColor(R.color.color_151515));
            for (Drawable drawable : binding.filterText.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable),
                            ContextCompat.getColor(this, R.color.color_151515));
                }
            }
        }
        this.commissionNumber = commissionNumber;
        binding.refreshLayout.autoRefresh();
    }

    public final void onFilterClick(InputPopupWindow popup, View view) {
        // Each click toggles the popup, shown below the subtitle row.
        if (!popup.isShowing()) {
            popup.showAsDropDown(binding.subtitleRow);
        } else {
            popup.dismiss();
        }
    }

    public final void onOrderClick(SubBuyOrderResp resp, int viewType, int position) {
        // Opens the detail for the row's sale_id through resultLauncher, so the list reloads on
        // return; viewType and position are not used.
        resultLauncher.launch(SubBuyDetailActivity.newIntent(mContext, resp.sale_id));
    }

    private void loadTabs() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/data/order-tabs";
        HttpRequestBuilder.post()
                .tag(this)
                .url(url)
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
                        BaseResp<OrderTabResp> baseResp = new Gson().fromJson(response,
                                new TypeToken<BaseResp<OrderTabResp>>() {
                                }.getType());
                        // Only data.sub_order.buy is used, and a successful reply returns before
                        // the error dialog.
                        if (baseResp.errcode == 0) {
                            List<OrderTabResp.OrderTab.Buy> tabs = baseResp.data.sub_order.buy;
                            setupTabs(tabs);
                            return;
                        }
                        ErrorHandler.getInstance().showErrorDialog(
                                mContext, baseResp.errcode, baseResp.errmsg);
                    }
                });
    }

    private void setupTabs(List<OrderTabResp.OrderTab.Buy> tabs) {
        Map<String, String> mapTabs = new LinkedHashMap<>();
        // Streams need API 24 (N); older devices build the same map with a plain loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Kept in list order, so a tab position matches its status; a duplicate value keeps its
            // first position and takes the last label, as the pre-N loop does.
            mapTabs.putAll(tabs.stream().collect(Collectors.<OrderTabResp.OrderTab.Buy, String, String, LinkedHashMap<String, String>>toMap(tab -> tab.value, tab -> tab.label, (first, second) -> second, LinkedHashMap<String, String>::new)));
        } else {
            for (OrderTabResp.OrderTab.Buy tab : tabs) {
                mapTabs.put(tab.value, tab.label);
            }
        }
        // tabs must be non-empty; the tab matching orderStatus, else the first, gives the initial status.
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).value, orderStatus)) {
                selectedTab = i;
                break;
            }
        }
        // Example: with tab values "1", "2", "3", an orderStatus of "2" gives selectedTab 1 and
        // status "2", and a null orderStatus leaves selectedTab 0 and status "1".
        status = tabs.get(selectedTab).value;
        binding.scrollFlowLine.setItemsPerScreen(4, false);
        binding.scrollFlowLine.setMapTabs(mapTabs, selectedTab);
        binding.scrollFlowLine.setOnMapClickListener(new HorizontalViewFlowLine.MapClickListener() {
            @Override
            public void onMapClick(Map<String, String> tab, int position) {
                if (mapTabs.size() > 0) {
                    // The animation runs from the previous tab to the clicked one before
                    // selectedTab is overwritten, so the old index is still available here.
                    binding.scrollFlowLine.animateToTab(selectedTab, position, tab.size());
                    selectedTab = position;
                    status = tabs.get(position).value;
                    // Pending requests tagged with this activity are cancelled, so a page still
                    // loading for the old status is not added to the list for the new one.
                    HttpRequestBuilder.getInstance().cancelTag(SubBuyOrderActivity.this);
                    binding.refreshLayout.autoRefresh();
                }
            }
        });
        // The first order load happens here, after status has been set.
        binding.refreshLayout.autoRefresh();
    }

    private void initData() {
        loadTabs();
    }

    /**
     * No loading animation is used here; both callbacks close the refresh layout's own indicators
     * instead.
     */
    private void loadOrders() {
        String url = ApiConfig.apiAddress + "business/buy-order/buy-sub-list";
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        // Example: after a refresh page_current is 0, so page 1 is requested; a reply with
        // page_current 1 and total_page 3 lets the next load-more request page 2.
        params.put("page", pageBean.page_current + 1);
        params.put("page_count", AppConstants.pageSize);
        if (!TextUtils.isEmpty(commissionNumber)) {
            params.put("order_num", commissionNumber);
        }
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        // On a network error the list and paging stay as they were, and only the
                        // refresh and load indicators stop.
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponse<List<SubBuyOrderResp>> baseResp = new Gson().fromJson(response,
                                new TypeToken<BaseResponse<List<SubBuyOrderResp>>>() {
                                }.getType());
                        if (baseResp.errcode == 0) {
                            orderList.addAll(baseResp.data);
                            // A fresh copy is submitted each time, so the adapter never holds the
                            // list that later pages append to.
                            adapter.submitList(new ArrayList<>(orderList));
                            // The server's page info replaces the local one, so its page_current
                            // drives the next request.
                            pageBean = baseResp.page;
                        } else {
                            // A server-side error empties the list but leaves pageBean as it was.
                            orderList.clear();
                            adapter.submitList(new ArrayList<>(orderList));
                            ErrorHandler.getInstance().showErrorDialog(
                                    mContext, baseResp.errcode, baseResp.errmsg);
                        }
                        // When the last page has arrived (page_current equals total_page), both
                        // indicators close with no more data; otherwise they just stop.
                        if (pageBean.page_current == pageBean.total_page) {
                            binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishRefresh().finishLoadMore();
                        }
                    }
                });
    }
}
