/*
 * Activity that lists the user's sell orders with paging, status tabs and an order-number filter.
 * initData reads the order_status extra and loads the tab list; setBuyTabs then picks the tab
 * matching that status, or the first one, stores its value in status and starts a refresh. Each
 * refresh resets paging, clears orderList and calls loadOrders, which posts status, the next page
 * number and any orderNum, appends the returned rows and replaces page with the server's paging.
 * Tab clicks, the filter popup and returning from the detail screen all restart through
 * autoRefresh, so the list reloads from page one.
 */
package com.tech.pay.ui.trading.sellorder;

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

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commission.bean.OrderTabResp;
import com.tech.pay.ui.trading.sellorder.bean.TradingSellOrderResp;
import com.tech.pay.widget.HorizontalViewFlowLine;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.listener.RefreshLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.trading.buy.InputPopupWindow;

import statusbar.StatusBarHelper;

import pay.support.ApiConfig;
import pay.support.AppConstants;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import callback.StringCallback;

import okhttp3.Call;

import trading.sellorder.TradingSellOrderAdapter;

public class TradingSellOrderActivity extends WalletSupportActivity {
    private TradingBuyOrderBinding binding;
    /**
     * Replaced by each successful response's paging; page_current is the last page loaded, so the
     * next request asks for page_current + 1.
     */
    private BaseResponse.PageBean page = new BaseResponse.PageBean();
    /**
     * status is the selected tab's value sent to the list endpoint, orderStatus is the initial
     * value from the launching intent, and orderNum is the optional filter from the popup.
     */
    private String status;
    private String orderStatus;
    private String orderNum;
    private TradingSellOrderAdapter adapter;
    /**
     * Accumulates every loaded page; each response hands the adapter a new ArrayList copy rather
     * than this list itself.
     */
    private final List<TradingSellOrderResp> orderList = new ArrayList<>();
    private int selectedIndex = 0;
    private ActivityResultLauncher<Intent> launcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TradingBuyOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        initView();
        initData();
    }


    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.titleText.setText("抢单订单 - ");
        binding.titleTypeText.setText("卖币");
        binding.titleTypeText.setTextColor(Color.parseColor("#f96707"));
        addStatusBarView(binding.toolbar);
    }
    private void initView(){
        // Registering here during onCreate is required, since activity result launchers must be
        // registered before the activity is started.
        launcher=registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onSellDetailResult
        );

        InputPopupWindow popupWindow = new InputPopupWindow(this);
        popupWindow.setListener(this::updateOrderTabColor);
        binding.filterText.setOnClickListener(v -> toggleDropdown(popupWindow, v));

        adapter = new TradingSellOrderAdapter();
        adapter.setOnItemClickListener(this::onOrderClick);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes loadOrders request page 1, and the list and adapter are
                // emptied first so the new first page is not appended to stale rows.
                page.page_current = 0;
                orderList.clear();
                adapter.submitList(null);
                loadOrders();
            }

            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                // Example: after page 2 of 3 has loaded, page_current is 2 and total_page 3, so
                // page 3 is requested; once both are 3, load-more just finishes.
                if (page.page_current < page.total_page) {
                    loadOrders();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Refreshes whenever the detail screen returns, regardless of the result code or data.
     */
    private void onSellDetailResult(ActivityResult result) {
            binding.refreshLayout.autoRefresh();
    }

    /**
     * A non-empty orderNum tints the filter text and its compound drawables with the highlight
     * color; an empty one restores the default color and drops the filter, because loadOrders only
     * sends order_num when it is non-empty.
     */
    private void updateOrderTabColor(String orderNum) {
        if (!TextUtils.isEmpty(orderNum)){
            binding.filterText.setTextColor(getResources().getColor(R.color.color_2590ff));
            Drawable[] drawables = binding.filterText.getCompoundDrawablesRelative();
            // 0:start, 1:top, 2:end, 3:bottom
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    // DrawableCompat.wrap may return a new drawable, so the wrapped one is stored
                    // back and set on the view below for the tint to show.
                    drawables[i] = DrawableCompat.wrap(drawables[i]);
                    DrawableCompat.setTint(drawables[i], ContextCompat.getColor(this, R.color.color_2590ff));
                }
            }
            binding.filterText.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }else {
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
        // Stored after tinting and followed by a refresh, so the next page-one request uses the
        // new filter.
        this.orderNum=orderNum;
        binding.refreshLayout.autoRefresh();
    }

    private void toggleDropdown(InputPopupWindow popupWindow, View anchorView) {
        if (!popupWindow.isShowing()) {
            // The popup is anchored below the subtitle row whatever view was clicked.
            popupWindow.showAsDropDown(binding.subtitleRow);
        } else {
            popupWindow.dismiss();
        }
    }

    private void initData(){
        orderStatus = getIntent().getStringExtra("order_status");
        loadOrderTabs();
    }

    private void loadOrders() {
        String url = ApiConfig.apiAddress + "business/buy-order/my-sale-list";
        Map<String, Object> param = new HashMap<>();
        param.put("status", status);
        param.put("page", page.page_current + 1);
        param.put("page_count", AppConstants.pageSize);

        if (!TextUtils.isEmpty(orderNum)) {
            param.put("order_num", orderNum);
        }

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(param))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the rows and paging stay unchanged; both the refresh and the
                        // load-more indicators are stopped so neither keeps spinning.
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponse<List<TradingSellOrderResp>> resp = new Gson().fromJson(response, new TypeToken<BaseResponse<List<TradingSellOrderResp>>>() {
                        }.getType());
                        if (resp.errcode == 0){
                            // Appending relies on onRefresh having cleared orderList before page
                            // one is requested.
                            orderList.addAll(resp.data);
                            adapter.submitList(new ArrayList<>(orderList));
                            page = resp.page;
                        }else {
                            // An error response empties the list but keeps the previous paging
                            // values for the check below.
                            orderList.clear();
                            adapter.submitList(new ArrayList<>(orderList));
                            ErrorHandler.getInstance().showErrorDialog(mContext,  resp.errcode, resp.errmsg);
                        }
                        // Example: page_current 3 with total_page 3 finishes with no more data,
                        // which disables further load-more; any other pair just ends the current
                        // refresh or load.
                        if (page.page_current == page.total_page) {
                            binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishRefresh().finishLoadMore();
                        }
                    }
                });
    }

    private void loadOrderTabs(){
        // This loading animation covers only the tab request; the order list uses the refresh
        // layout's own indicator.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/data/order-tabs";
        HttpRequestBuilder.get()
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
                        BaseResp<OrderTabResp> resp = new Gson().fromJson(response, new TypeToken<BaseResp<OrderTabResp>>() {
                        }.getType());
                        if (resp.errcode == 0){
                            // Only the buy group of my_order is used to build the tabs.
                            List<OrderTabResp.OrderTab.Buy> buyList = resp.data.my_order.buy;
                            setBuyTabs(buyList);
                        }else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    private void setBuyTabs(List<OrderTabResp.OrderTab.Buy> buyList) {
        Map<String, String> tabMap = new LinkedHashMap<>();

        // Streams need API 24. Both keep the server's order and the last label of a repeated
        // value; findFirst keeps the first match, while the loop keeps the last match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tabMap.putAll(buyList.stream().collect(Collectors.<OrderTabResp.OrderTab.Buy, String, String, LinkedHashMap<String, String>>toMap(buy -> buy.value, buy -> buy.label, (a, b) -> b, LinkedHashMap::new)));
            selectedIndex = IntStream.range(0, buyList.size()).filter(i -> Objects.equals(buyList.get(i).value, orderStatus)).findFirst().orElse(0);
        } else {
            for (OrderTabResp.OrderTab.Buy buy : buyList) {
                tabMap.put(buy.value, buy.label);
            }
            for (int i = 0; i < buyList.size(); i++) {
                if (Objects.equals(buyList.get(i).value, orderStatus)) selectedIndex = i;
            }
        }
        // Index 0 is read when nothing matches orderStatus on the first load, so at least one tab
        // is needed here.
        status = buyList.get(selectedIndex).value;
        binding.scrollFlowLine.setItemsPerScreen(4, false);
        binding.scrollFlowLine.setMapTabs(tabMap, selectedIndex);
        binding.scrollFlowLine.setOnMapClickListener(new HorizontalViewFlowLine.MapClickListener() {
            @Override
            public void onMapClick(Map<String, String> tabs, int position) {
                // animateToTab moves from the old index, so it has to run before selectedIndex is
                // updated.
                if (tabMap.size() > 0) {
                    binding.scrollFlowLine.animateToTab(selectedIndex, position, tabs.size());
                    selectedIndex = position;
                    status = buyList.get(selectedIndex).value;
                    // Requests are tagged with this activity, so cancelling the tag targets an
                    // in-flight load for the previous tab before the list is reset.
                    HttpRequestBuilder.getInstance().cancelTag(TradingSellOrderActivity.this);
                    binding.refreshLayout.autoRefresh();
                }
            }
        });
        // This first refresh loads page one for the chosen tab.
        binding.refreshLayout.autoRefresh();
    }

    private void onOrderClick(TradingSellOrderResp tradingSellOrderResp, int view, int position) {
        // Launching through the launcher makes onSellDetailResult refresh the list when the detail
        // screen finishes.
        launcher.launch(TradingSellDetailActivity.createIntent(mContext, tradingSellOrderResp.id));
    }

    /**
     * status becomes the order_status extra that initData reads to preselect the matching tab.
     */
    public static Intent createIntent(Context context, String status) {
        Intent intent = new Intent(context, TradingSellOrderActivity.class);
        intent.putExtra("order_status", status);
        return intent;
    }
}
