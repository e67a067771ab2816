/*
 * Lists the signed-in user's buy-coin listings, grouped by status tabs that the server supplies
 * and filtered by an optional online state. onCreate builds the views, then loadOrderTabs fetches
 * the tabs. bindOrderTabs picks the first tab's value as status and starts an auto refresh. The
 * refresh listener resets paging and calls loadBuyOrders, and load-more keeps calling it while the
 * server reports more pages. The fields status, onlineFilter, page and orders are shared between
 * these steps and make up every list request. Row actions (refresh, revoke, online, offline) post
 * to the server and trigger an auto refresh when it returns errcode 0, which rebuilds the list
 * from page 1.
 */
package com.tech.pay.ui.commission.buyorder;

import app.ui.binding.CommissionBuyOrderBinding;
import adapter.CommissionBuyOrderAdapter;
import app.ui.popup.RadioPopupWindow;
import app.ui.dialog.ChoiceDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.refresh.listener.RefreshLoadListener;
import http.HttpRequestBuilder;
import callback.StringCallback;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import statusbar.StatusBarHelper;
import pay.support.AppConstants;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commission.bean.OrderTabResp;
import com.tech.pay.ui.commission.buyorder.bean.CommissionBuyOrderResp;
import com.tech.pay.widget.HorizontalViewFlowLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Call;

/**
 * 挂单记录（买币）
 */
public class CommissionBuyOrderActivity extends WalletSupportActivity {

    /**
     * Position of the selected status tab. It is given to setMapTabs as the default selection, and
     * it is the starting index for the tab animation on the next click.
     */
    int tabIndex = 0;
    private CommissionBuyOrderBinding binding;

    private CommissionBuyOrderAdapter adapter;

    /**
     * Paging state, replaced by the page object of each successful list response, so page_current
     * is the last page received. onRefresh resets only page_current to 0, which makes the next
     * request ask for page 1.
     */
    private BaseResponse.PageBean page = new BaseResponse.PageBean();
    /**
     * Rows collected across all loaded pages. The adapter is always given a new ArrayList copy of
     * it, not this list itself.
     */
    private final List<CommissionBuyOrderResp> orders = new ArrayList<>();
    //上线状态筛选，仅大于0时作为 is_online 参数提交
    private int onlineFilter = -1;

    /**
     * Value of the selected tab, sent as the status parameter. It stays null until bindOrderTabs
     * runs, and the first list load waits for that.
     */
    private String status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the init methods run, because each of them reads views
        // from it.
        binding = CommissionBuyOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar();
        // initView runs before initData so the refresh listener is already registered when the tab
        // load later calls autoRefresh.
        initView();
        initData();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // The toolbar becomes the support action bar, so the getSupportActionBar calls that follow
        // are made on it.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.initStatusBar(this);

        binding.tvTitle.setText("挂单记录 - ");
        binding.tvTitleType.setText("买币");
        binding.tvTitleType.setTextColor(Color.parseColor("#2590ff"));

        addStatusBarView(binding.toolbar);
    }

    private void initData() {
        loadOrderTabs();
    }

    private void initView() {
        // One popup instance is created here and captured by the click lambda, so each click on
        // the filter toggles that same popup rather than making a new one.
        RadioPopupWindow popupWindow = new RadioPopupWindow(this);
        popupWindow.setSelectionListener(position -> highlightFilter(position));
        binding.tvFilter.setOnClickListener(v -> toggleDropdown(popupWindow, v));

        // RecyclerView
        adapter = new CommissionBuyOrderAdapter();
        adapter.setOnItemActionListener((data, position, view) -> onItemAction(data, position, view));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        //下拉刷新上拉加载
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page_current to 0 makes loadBuyOrders request page 0 + 1 = 1.
                page.page_current = 0;
                orders.clear();
                // The adapter is emptied at once so rows from the earlier tab or filter do not
                // stay on screen while page 1 loads.
                adapter.setData(null);
                loadBuyOrders();
            }

            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                // Another page is requested only while fewer pages have been received than the
                // server reported; otherwise the load-more is closed as having no more data.
                if (page.page_current < page.total_page) {
                    loadBuyOrders();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 亮起筛选
     */
    private void highlightFilter(int filter) {
        // Only positive positions are stored as a filter. Any other position clears the filter,
        // restores the default colour and reloads.
        if (filter > 0) {
            // For a positive position the text and any compound drawables take the highlight
            // colour. For example, position 2 stores onlineFilter = 2, and each list request then
            // sends is_online = 2.
            binding.tvFilter.setTextColor(getResources().getColor(R.color.color_2590ff));
            for (Drawable drawable : binding.tvFilter.getCompoundDrawablesRelative()) {
                if (drawable != null) DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(this, R.color.color_2590ff));
            }
            onlineFilter = filter;
            binding.refreshLayout.autoRefresh();
        } else {
            // Position 0 or below resets onlineFilter to -1, so loadBuyOrders leaves is_online out
            // of its parameters.
            binding.tvFilter.setTextColor(getResources().getColor(R.color.color_151515));
            for (Drawable drawable : binding.tvFilter.getCompoundDrawablesRelative()) {
                if (drawable != null) DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(this,R.color.color_151515));
            }
            onlineFilter = -1;
            binding.refreshLayout.autoRefresh();
        }
    }

    /****
     * 切换筛选下拉框
     */
    private void toggleDropdown(RadioPopupWindow popupWindow, View v) {
        // The dropdown is anchored under rlSubtitle, not under the view that was clicked.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(binding.rlSubtitle);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * which selects the action: 0 detail, 1 refresh, 2 revoke, 3 online, 4 offline. Any other
     * value does nothing.
     */
    private void onItemAction(CommissionBuyOrderResp data, int position, int which) {
        switch (which) {
            case 0: //订单详情
                startActivity(CommissionBuyDetailActivity.createIntent(mContext, data.buy_id));
                break;
            case 1: //刷新
                flushOrder(data.buy_id);
                break;
            case 2: //撤销
                // The revoke request is sent only when the dialog reports choice 1. Other choices
                // close without a request.
                ChoiceDialog revokeDialog = new ChoiceDialog(mContext, "确定撤销订单？");
                revokeDialog.setListener(choice -> {
                    if (1 == choice) {
                        revokeOrder(data.buy_id);
                    }
                });
                revokeDialog.show();
                break;
            case 3://上线
                ChoiceDialog onlineDialog = new ChoiceDialog(mContext, "确定要上线委托单？\n上线后将在出售大厅显示");
                onlineDialog.setListener(choice -> {
                    if (1 == choice) {
                        // Online sends is_online 1, and offline below sends 0. Both go through
                        // setOrderOnline after confirmation.
                        setOrderOnline(data.buy_id, 1);
                    }
                });
                onlineDialog.show();
                break;
            case 4: //下线
                ChoiceDialog offlineDialog = new ChoiceDialog(mContext, "确定要下线委托单？\n下线后不在显示");
                offlineDialog.setListener(choice -> {
                    if (1 == choice) {
                        setOrderOnline(data.buy_id, 0);
                    }
                });
                offlineDialog.show();
                break;
        }
    }

    private void bindOrderTabs(List<OrderTabResp.OrderTab.Buy> tabs) {
        // The first tab is the default status. The caller has already made sure the list is not
        // empty.
        status = tabs.get(0).value;
        // A LinkedHashMap keeps the tabs in list order, so the strip's click index lines up with
        // tabs.get(index). If two tabs share a value they collapse into one entry: it keeps the
        // position of the first and the label of the last, on both branches.
        Map<String, String> tabMap = new LinkedHashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 保持标签顺序与列表下标一致
            tabMap.putAll(tabs.stream()
                    .collect(Collectors.<OrderTabResp.OrderTab.Buy, String, String, LinkedHashMap<String, String>>toMap(buy -> buy.value, buy -> buy.label, (first, second) -> second, LinkedHashMap<String, String>::new)));
        } else {
            for (OrderTabResp.OrderTab.Buy buy : tabs) {
                tabMap.put(buy.value, buy.label);
            }
        }

        // The tab strip is set to show four tabs per screen.
        binding.hvlScrollview.setItemsPerScreen(4, false);

        // 设置数据并指定默认选中项
        binding.hvlScrollview.setMapTabs(tabMap, tabIndex);

        binding.hvlScrollview.setOnMapClickListener(new HorizontalViewFlowLine.MapClickListener() {
            @Override
            public void onMapClick(Map<String, String> map, int index) {
                if (tabMap.size() > 0) {
                    // The animation is given the old tabIndex before it is overwritten, so it runs
                    // from the previous tab to the clicked one.
                    binding.hvlScrollview.animateToTab(tabIndex, index, map.size());
                    tabIndex = index;
                    status = tabs.get(index).value;
                    // Requests tagged with this activity are cancelled before the reload, so a
                    // list response for the previous tab should not be added to orders for the new
                    // one.
                    HttpRequestBuilder.getInstance().cancelTag(CommissionBuyOrderActivity.this);
                    binding.refreshLayout.autoRefresh();
                }
            }
        });
        // This first auto refresh goes through onRefresh and loads page 1 for the default tab.
        binding.refreshLayout.autoRefresh();
    }

    private void loadOrderTabs() {
        // A loading animation covers the tab fetch, and it is cancelled in both callbacks.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/data/order-tabs";
        HttpRequestBuilder.get()
                .tag(this)
                .url(url)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String resp, int id) {
                        cancelLoadingAnim();
                        BaseResp<OrderTabResp> baseResponse = new Gson().fromJson(resp,
                                new TypeToken<BaseResp<OrderTabResp>>() {
                                }.getType());
                        // The list loads only when errcode is 0 and the buy tab list is non-empty.
                        // An empty list shows a toast, and then no list request is made at all.
                        if (baseResponse.errcode == 0) {
                            List<OrderTabResp.OrderTab.Buy> tabs = baseResponse.data.order.buy;
                            if (tabs != null && tabs.size() > 0) {
                                bindOrderTabs(tabs);
                            }else {
                                Toast.makeText(mContext, "暂无分类，请稍后再试！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                        }
                    }
                });
    }


    /**
     * 加载买币挂单
     */
    private void loadBuyOrders() {
        // The request body is JSON built from a map. page is always page_current + 1, and
        // page_count comes from AppConstants.pageSize.
        String url = ApiConfig.apiAddress + "business/buy-order/my-buy-order-list";
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("page", page.page_current + 1);
        params.put("page_count", AppConstants.pageSize);
        if (onlineFilter > 0) {
            params.put("is_online", onlineFilter);
        }
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        // On a network failure both refresh and load-more indicators are closed,
                        // while orders and page stay as they were.
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String resp, int id) {
                        BaseResponse<List<CommissionBuyOrderResp>> baseResponse = new Gson().fromJson(resp,
                                new TypeToken<BaseResponse<List<CommissionBuyOrderResp>>>() {
                                }.getType());
                        if (baseResponse.errcode == 0) {
                            // New rows are appended after the earlier pages, and page then takes
                            // the server's counters. For example, with 20 rows loaded and page 1
                            // of 3, the next load-more asks for page 2.
                            orders.addAll(baseResponse.data);
                            adapter.setData(new ArrayList<>(orders));
                            page = baseResponse.page;
                        } else {
                            // A non-zero errcode empties the list but leaves page unchanged.
                            orders.clear();
                            adapter.setData(new ArrayList<>(orders));
                            ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                        }
                        // When the last page received equals total_page, for example 3 of 3, both
                        // indicators close in the no-more-data state. Otherwise they close
                        // normally, and later load-mores stay allowed.
                        if (page.page_current == page.total_page)
                            binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                        else
                            binding.refreshLayout.finishRefresh().finishLoadMore();
                    }
                });
    }

    /**
     * 刷新委托单
     */
    private void flushOrder(String buyId) {
        // The whole response is parsed as a raw BaseResponse, and only errcode and errmsg are read
        // from it.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/flush";
        Map<String, Object> params = new HashMap<>();
        params.put("buy_id", buyId);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String resp, int id) {
                        cancelLoadingAnim();
                        BaseResponse baseResponse = new Gson().fromJson(resp,
                                new TypeToken<BaseResponse>() {
                                }.getType());
                        if (baseResponse.errcode == 0) {
                            // A successful refresh of the order reloads the list from page 1, so
                            // the changed row shows its new state.
                            binding.refreshLayout.autoRefresh();
                        }
                        // The dialog call runs on both outcomes and receives the server's errcode
                        // and errmsg.
                        ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                    }
                });
    }

    /**
     * 撤销委托单
     */
    private void revokeOrder(String buyId) {
        // Revoking follows the same request and response path as flushOrder, only against the
        // revoke endpoint.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/revoke";
        Map<String, Object> params = new HashMap<>();
        params.put("buy_id", buyId);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String resp, int id) {
                        cancelLoadingAnim();
                        BaseResponse baseResponse = new Gson().fromJson(resp,
                                new TypeToken<BaseResponse>() {
                                }.getType());
                        if (baseResponse.errcode == 0) {
                            // After a successful revoke, the auto refresh reloads the list with
                            // the current status and filter.
                            binding.refreshLayout.autoRefresh();
                        }
                        ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                    }
                });
    }

    /**
     * 上线/下线委托单
     */
    private void setOrderOnline(String buyId, int isOnline) {
        // isOnline is sent as given. onItemAction passes 1 to put the order online and 0 to take
        // it offline.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/set-order-online";
        Map<String, Object> params = new HashMap<>();
        params.put("buy_id", buyId);
        params.put("is_online", isOnline);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String resp, int id) {
                        cancelLoadingAnim();
                        BaseResponse baseResponse = new Gson().fromJson(resp,
                                new TypeToken<BaseResponse>() {
                                }.getType());
                        if (baseResponse.errcode == 0) {
                            // A successful change reloads the list from page 1. If the online
                            // filter is set, the changed order may then drop out of the list.
                            binding.refreshLayout.autoRefresh();
                        }
                        ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                    }
                });
    }

}
