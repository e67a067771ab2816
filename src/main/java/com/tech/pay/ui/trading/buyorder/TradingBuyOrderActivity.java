/*
 * Shows the signed-in user's buy orders as a paged, pull-to-refresh list that is split into status
 * tabs and can be filtered by order number. onCreate sets up the toolbar and listeners, reads the
 * "order_status" extra and fetches the tab list from the server. loadBuyTabs builds the tab strip,
 * picks the starting tab and starts a refresh. Every refresh resets the paging and calls
 * loadOrders, which posts the selected status, page and optional order number and adds each
 * returned page to orderList. Filter edits, tab clicks and returning from an order's detail screen
 * all start a new refresh.
 */
package com.tech.pay.ui.trading.buyorder;

import app.ui.binding.TradingBuyOrderBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commission.bean.OrderTabResp;
import com.tech.pay.ui.trading.buyorder.bean.TradingBuyOrderResp;
import com.tech.pay.widget.HorizontalViewFlowLine;

import adapter.TradingBuyOrderAdapter;

import app.refresh.listener.RefreshLoadListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.trading.buy.InputPopupWindow;

import pay.support.AppConstants;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import callback.StringCallback;

import statusbar.StatusBarHelper;

import okhttp3.Call;

/**
 * 抢单订单页面
 */
public class TradingBuyOrderActivity extends WalletSupportActivity {
    public TradingBuyOrderBinding binding;
    public TradingBuyOrderAdapter adapter;

    /**
     * Paging state shared by the refresh listener and loadOrders; page_current is the last page
     * loaded, so the next request asks for page_current + 1, and a successful response replaces
     * the whole object with the server's page.
     */
    public BaseResponse.PageBean pageInfo = new BaseResponse.PageBean();
    /**
     * Holds every page loaded since the last refresh; the adapter is handed copies, never this
     * list itself.
     */
    public final List<TradingBuyOrderResp> orderList = new ArrayList<>();
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Raw status from the launching intent; it is only compared against tab values to choose the
     * initial tab.
     */
    public String orderStatus;

    public int selectedIndex = 0;
    /**
     * Status value of the current tab, sent as the "status" request parameter.
     */
    public String selectedStatus;

    /**
     * Order-number filter; null or empty means the "order_num" parameter is left out.
     */
    public String orderNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TradingBuyOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView must run before initData, because the tab response ends in autoRefresh, which
        // depends on the refresh listener and adapter that initView installs.
        initToolbar();
        initView();
        initData();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.setLightMode(this);
        binding.titleText.setText("抢单订单 - ");
        binding.titleTypeText.setText("买币");
        binding.titleTypeText.setTextColor(Color.parseColor("#2590ff"));
        addStatusBarView(binding.toolbar);
    }

    private void initData() {
        orderStatus = getIntent().getStringExtra("order_status");

        loadOrderTabs();
    }

    private void initView() {
        // Every result from a launched screen, whatever its result code, triggers a full refresh
        // through onActivityResultReceived.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResultReceived);

        // A single popup is kept so toggleDropDown can tell whether this same window is already
        // showing.
        InputPopupWindow inputPopupWindow = new InputPopupWindow(this);
        inputPopupWindow.setListener(this::onOrderNumChanged);
        binding.filterText.setOnClickListener(v -> toggleDropDown(inputPopupWindow, v));
        adapter = new TradingBuyOrderAdapter();
        adapter.setOnItemClickListener((item, position, viewType) -> onOrderClick(item, position, viewType));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes loadOrders request page 1, and the old rows are cleared so
                // the new first page does not follow stale data.
                pageInfo.page_current = 0;
                orderList.clear();
                adapter.setData(null);
                loadOrders();
            }

            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                // More pages are fetched only while page_current is below total_page; for example,
                // page 2 of 3 requests page 3, while page 3 of 3 just stops the load-more spinner.
                if (pageInfo.page_current < pageInfo.total_page) {
                    loadOrders();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void onActivityResultReceived(ActivityResult result) {
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Tints the filter label and its compound drawables blue when a filter is set and dark
     * otherwise, then stores the value and refreshes.
     */
    private void onOrderNumChanged(String orderNum) {
        // 如果有的文字时，改变筛选的文字颜色
        if (!TextUtils.isEmpty(orderNum)) {
            binding.filterText.setTextColor(getResources().getColor(R.color.color_2590ff));
            Drawable[] drawables = binding.filterText.getCompoundDrawablesRelative();
            // The relative drawables array has four slots (start, top, end, bottom); empty slots
            // are skipped, and each drawable is wrapped with DrawableCompat so setTint also works
            // on older platform versions.
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    drawables[i] = DrawableCompat.wrap(drawables[i]);
                    DrawableCompat.setTint(drawables[i], ContextCompat.getColor(this, R.color.color_2590ff));
                }
            }
            binding.filterText.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else {
            binding.filterText.setTextColor(getResources().getColor(R.color.color_151515));
            Drawable[] drawables = binding.filterText.getCompoundDrawablesRelative();
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    drawables[i] = DrawableCompat.wrap(drawables[i]);
                    DrawableCompat.setTint(drawables[i], ContextCompat.getColor(this, R.color.color_151515));
                }
            }
            binding.filterText.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }

        // Stored before autoRefresh so the refresh's loadOrders call already sends the new filter.
        this.orderNum = orderNum;
        binding.refreshLayout.autoRefresh();
    }

    private void toggleDropDown(InputPopupWindow inputPopupWindow, View v) {
        if (!inputPopupWindow.isShowing()) {
            // The popup is anchored to the subtitle row, not to the clicked view v.
            inputPopupWindow.showAsDropDown(binding.subtitleRow);
        } else {
            inputPopupWindow.dismiss();
        }
    }

    private static String getBuyValue(OrderTabResp.OrderTab.Buy buy) {
        return buy.value;
    }

    private static String getBuyLabel(OrderTabResp.OrderTab.Buy buy) {
        return buy.label;
    }

    /**
     * Maps each tab value to its label and picks the starting tab, for example values
     * ["0","1","2"] with orderStatus "1" give selectedIndex 1. The stream path takes the first
     * matching index or 0 if none match; the loop path takes the last match and leaves
     * selectedIndex unchanged if none match.
     */
    private void loadBuyTabs(List<OrderTabResp.OrderTab.Buy> buyList) {
        Map<String, String> tabMap = new LinkedHashMap<>();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Collected into a LinkedHashMap so the tabs keep the server's order; like the loop
            // below, a repeated value keeps its last label.
            tabMap.putAll(buyList.stream().collect(Collectors.toMap(TradingBuyOrderActivity::getBuyValue, TradingBuyOrderActivity::getBuyLabel, (a, b) -> b, LinkedHashMap::new)));
            selectedIndex = IntStream.range(0, buyList.size()).filter(e -> this.isSelectedTab(buyList, e)).findFirst().orElse(0);
        } else {
            for (OrderTabResp.OrderTab.Buy buy : buyList) {
                tabMap.put(buy.value, buy.label);
            }

            for (int i = 0; i < buyList.size(); i++) {
                if (Objects.equals(buyList.get(i).value, orderStatus)) {
                    selectedIndex = i;
                }
            }
        }

        // buyList must be non-empty here; get on index 0 of an empty list throws.
        selectedStatus = buyList.get(selectedIndex).value;
        binding.scrollFlowLine.setItemsPerScreen(4, false);
        binding.scrollFlowLine.setMapTabs(tabMap, selectedIndex);
        binding.scrollFlowLine.setOnMapClickListener(new HorizontalViewFlowLine.MapClickListener() {
            @Override
            public void onMapClick(Map<String, String> map, int position) {
                // position is used as an index into buyList, so tab order and list order match
                // only while tab values are distinct.
                if (tabMap.size() > 0) {
                    // The animation runs with the old selectedIndex before it is replaced, so it
                    // can move from the previous tab to the new one.
                    binding.scrollFlowLine.animateToTab(selectedIndex, position, map.size());
                    selectedIndex = position;
                    selectedStatus = buyList.get(position).value;
                    // Cancels requests tagged with this activity, so a late page for the previous
                    // tab is not added to the new tab's list.
                    HttpRequestBuilder.getInstance().cancelTag(TradingBuyOrderActivity.this);
                    binding.refreshLayout.autoRefresh();
                }
            }
        });
        // Starts the first order load for the chosen tab.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * The string becomes the "order_status" extra, which selects the initial tab when it equals
     * one of the server's tab values.
     */
    public static Intent createIntent(Context context, String showActivity) {
        Intent intent = new Intent(context, TradingBuyOrderActivity.class);
        intent.putExtra("order_status", showActivity);
        return intent;
    }

    public final void onOrderClick(TradingBuyOrderResp item, int position, int viewType) {
        // Opened through resultLauncher so that returning from the detail screen refreshes this
        // list.
        resultLauncher.launch(TradingBuyDetailActivity.newIntent(mContext, item.id));
    }

    /**
     * Used by the stream in loadBuyTabs to find the tab whose value equals orderStatus.
     */
    public final boolean isSelectedTab(List<OrderTabResp.OrderTab.Buy> buyList, int index) {
        return Objects.equals(buyList.get(index).value, orderStatus);
    }

    private void loadOrders() {
        String apiUrl = ApiConfig.apiAddress + "business/sale-order/my-buy-list";

        Map<String, Object> params = new HashMap<>();
        params.put("status", selectedStatus);
        // Page numbers sent to the server start at 1, so a fresh refresh (page_current 0) requests
        // page 1.
        params.put("page", pageInfo.page_current + 1);
        params.put("page_count", AppConstants.pageSize);

        if (!TextUtils.isEmpty(orderNum)) {
            params.put("order_num", orderNum);
        }

        HttpRequestBuilder.post()
                .tag(this)
                .url(apiUrl)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves orderList and pageInfo unchanged and only stops
                        // the spinners.
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parsed with Gson into a list response that carries errcode, errmsg, data
                        // and page.
                        BaseResponse<List<TradingBuyOrderResp>> baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse<List<TradingBuyOrderResp>>>() {
                        }.getType());
                        if (baseResponse.errcode == 0) {
                            // 添加数据
                            orderList.addAll(baseResponse.data);
                            // 更新订单列表
                            adapter.setData(new ArrayList<>(orderList));
                            // 设置当前分页
                            pageInfo = baseResponse.page;
                        } else {
                            // 清空数据
                            orderList.clear();
                            // On an error code, the list shown is cleared but pageInfo keeps its
                            // previous value, which the check below then uses.
                            adapter.setData(new ArrayList<>(orderList));
                            // 请求失败时
                            ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                        }

                        // When the last page has been reached, for example page 3 of 3 or page 0
                        // of 0 for an empty result, both refresh and load-more are marked as
                        // having no more data.
                        if (pageInfo.page_current == pageInfo.total_page) {
                            binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishRefresh().finishLoadMore();
                        }
                    }
                });
    }

    private void loadOrderTabs() {
        // The loading animation is cancelled in both callbacks, so it stops on failure as well as
        // on success.
        startLoadingAnim();

        String apiUrl = ApiConfig.apiAddress + "business/data/order-tabs";

        HttpRequestBuilder.get()
                .tag(this)
                .url(apiUrl)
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

                        BaseResp<OrderTabResp> baseResponse = new Gson().fromJson(response, new TypeToken<BaseResp<OrderTabResp>>() {
                        }.getType());
                        if (baseResponse.errcode == 0) {
                            OrderTabResp orderTabResp = baseResponse.data;
                            // Only the buy tabs under my_order are used on this screen.
                            List<OrderTabResp.OrderTab.Buy> buyList = orderTabResp.my_order.buy;

                            loadBuyTabs(buyList);
                        } else {
                            // 请求失败时
                            ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                        }
                    }
                });
    }

}
