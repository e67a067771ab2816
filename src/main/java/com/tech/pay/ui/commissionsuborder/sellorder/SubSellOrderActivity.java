/*
 * Lists sell-side sub-orders behind a commission, with server-defined status tabs, an order-number
 * filter and paged pull-to-refresh. onCreate sets up the toolbar, then initView reads the intent
 * extras and wires the filter popup, adapter and refresh listener, then initData fetches the tabs.
 * showBuyTabs chooses the starting tab and calls autoRefresh, which triggers onRefresh and then
 * requestOrders for page 1. selectedStatus, commissionNumber, pageInfo and the accumulated orders
 * list are shared by these steps, and every refresh resets the page and the list. Coming back from
 * a detail screen also triggers a refresh.
 */
package com.tech.pay.ui.commissionsuborder.sellorder;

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

import app.sale.order.SaleOrderAdapter;
import app.trading.buy.InputPopupWindow;
import app.ui.binding.TradingBuyOrderBinding;

import statusbar.StatusBarHelper;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commission.bean.OrderTabResp;
import com.tech.pay.ui.commissionsuborder.sellorder.bean.SubSellOrderResp;
import com.tech.pay.widget.HorizontalViewFlowLine;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.listener.RefreshLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Call;

import pay.support.ApiConfig;
import pay.support.AppConstants;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import callback.StringCallback;

public class SubSellOrderActivity extends WalletSupportActivity {
    /**
     * Index into the server's tab list; it stays 0 when orderStatus matches no tab.
     */
    public int selectedTab = 0;
    /**
     * Value of the selected tab, sent as the status filter; null until the tabs have loaded.
     */
    public String selectedStatus;
    /**
     * page_current 0 means nothing has loaded yet; requests ask for page_current + 1, and each
     * successful response replaces this object with the server's page info.
     */
    public BaseResponse.PageBean pageInfo = new BaseResponse.PageBean();
    /**
     * Collects rows across pages; the adapter always receives a fresh copy, never this mutable
     * list.
     */
    public final List<SubSellOrderResp> orders = new ArrayList<>();
    public SaleOrderAdapter orderAdapter;
    public String orderStatus;
    /**
     * Optional order-number filter: starts from the intent extra and is replaced by the filter
     * popup, with empty meaning no filter.
     */
    public String commissionNumber;
    public ActivityResultLauncher<Intent> resultLauncher;


    public TradingBuyOrderBinding binding;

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
        binding.titleTypeText.setText("卖币");
        binding.titleTypeText.setTextColor(Color.parseColor("#f96707"));
        addStatusBarView(binding.toolbar);
    }


    private void initView() {
        orderStatus = getIntent().getStringExtra("order_status");
        commissionNumber = getIntent().getStringExtra("commission_number");
        // Registered during onCreate, since AndroidX requires result launchers to be registered
        // before the activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onOrderUpdated);
        InputPopupWindow filterPopup = new InputPopupWindow(this);
        filterPopup.setListener(this::applyOrderNumFilter);
        // The popup is anchored under subtitleRow rather than under the tapped view, and tapping
        // again closes it.
        binding.filterText.setOnClickListener(view -> toggleDropdown(filterPopup, view));
        orderAdapter = new SaleOrderAdapter();
        orderAdapter.setListener(this::openOrderDetail);
        binding.recyclerView.setAdapter(orderAdapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the page and clears both the list and the adapter, so requestOrders asks
                // for page 1.
                pageInfo.page_current = 0;
                orders.clear();
                orderAdapter.submitList(null);
                requestOrders();
            }

            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                // Example: at page 2 of 5 the next request asks for page 3; at page 5 of 5
                // load-more ends with no more data.
                if (pageInfo.page_current < pageInfo.total_page) {
                    requestOrders();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void toggleDropdown(InputPopupWindow popup, View view) {
        if (!popup.isShowing()) {
            popup.showAsDropDown(binding.subtitleRow);
        } else {
            popup.dismiss();
        }
    }


    public static Intent createIntent(Context context, String orderStatus, String commissionNumber) {
        Intent intent = new Intent(context, SubSellOrderActivity.class);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("commission_number", commissionNumber);
        return intent;
    }

    /**
     * An empty order number clears the filter. The label and its compound drawables are tinted
     * blue while a filter is active and dark when cleared, and then the list reloads from page 1.
     */
    private void applyOrderNumFilter(String orderNum) {
        if (!TextUtils.isEmpty(orderNum)) {
            binding.filterText.setTextColor(getResources().getColor(R.color.color_2590ff));
            Drawable[] drawables = binding.filterText.getCompoundDrawablesRelative();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(this, R.color.color_2590ff));
                }
            }
        } else {
            binding.filterText.setTextColor(getResources().getColor(R.color.color_151515));
            Drawable[] drawables = binding.filterText.getCompoundDrawablesRelative();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(this, R.color.color_151515));
                }
            }
        }
        // Stored even when empty; requestOrders leaves order_num out in that case.
        commissionNumber = orderNum;
        binding.refreshLayout.autoRefresh();
    }


    private void requestOrders() {
        String url = ApiConfig.apiAddress + "business/sale-order/sale-sub-list";
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("status", selectedStatus);
        // Example: after page 2 has loaded, page_current is 2, so this asks for page 3.
        paramMap.put("page", pageInfo.page_current + 1);
        paramMap.put("page_count", AppConstants.pageSize);
        if (!TextUtils.isEmpty(commissionNumber)) {
            paramMap.put("order_num", commissionNumber);
        }
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(paramMap)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                // A network error stops both indicators and leaves the loaded rows and page info
                // unchanged.
                binding.refreshLayout.finishRefresh().finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResponse<List<SubSellOrderResp>> baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse<List<SubSellOrderResp>>>() {
                }.getType());
                if (baseResponse.errcode == 0) {
                    // New rows are appended, and the page info is taken from the response for the
                    // next load-more check.
                    orders.addAll(baseResponse.data);
                    orderAdapter.submitList(new ArrayList<>(orders));
                    pageInfo = baseResponse.page;
                } else {
                    // A server error empties the list but keeps the previous page info.
                    orders.clear();
                    orderAdapter.submitList(new ArrayList<>(orders));
                    ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                }

                // Example: page 3 of 3 ends both refresh and load-more with no more data; 0 of 0
                // also matches.
                if (pageInfo.page_current == pageInfo.total_page) {
                    binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh().finishLoadMore();
                }
            }
        });
    }

    public final void openOrderDetail(SubSellOrderResp order, int position, int type) {
        // Only buy_id is passed on; launching through resultLauncher makes the list reload when
        // the detail screen closes.
        Intent intent = SubSellDetailActivity.getStartIntent(mContext, order.buy_id);
        resultLauncher.launch(intent);
    }

    private void onOrderUpdated(ActivityResult result) {
        // Any return reloads the list, whatever the result code.
        binding.refreshLayout.autoRefresh();
    }

    private void initData() {
        loadOrderTabs();
    }

    private void loadOrderTabs() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/data/order-tabs";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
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
                    // Tabs come from data.sub_order.buy; a response whose data or sub_order is
                    // null throws here.
                    List<OrderTabResp.OrderTab.Buy> buyList = baseResponse.data.sub_order.buy;
                    showBuyTabs(buyList);
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                }
            }
        });
    }

    private static String getBuyValue(OrderTabResp.OrderTab.Buy buy) {
        return buy.value;
    }

    private static String getBuyLabel(OrderTabResp.OrderTab.Buy buy) {
        return buy.label;
    }

    private void showBuyTabs(List<OrderTabResp.OrderTab.Buy> buyList) {
        Map<String, String> tabMap = new LinkedHashMap<>();

        // Collectors.toMap and streams need API 24. Both branches build the same map: on a
        // duplicate value the later label wins while the key keeps its first position, so values
        // a,b,a with labels X,Y,Z give {a=Z, b=Y}.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // 使用 Stream API 转换列表到 Map
            Map<String, String> map = buyList.stream()
                    .collect(Collectors.toMap(
                            SubSellOrderActivity::getBuyValue,
                            SubSellOrderActivity::getBuyLabel,
                            (first, second) -> second,
                            LinkedHashMap::new
                    ));
            tabMap.putAll(map);
        } else {
            // 兼容版本的实现
            for (OrderTabResp.OrderTab.Buy buy : buyList) {
                tabMap.put(buy.value, buy.label);
            }
        }
        // buyList must hold at least one tab, because get throws on an empty list. The tab
        // matching orderStatus, else the first, gives the initial status.
        for (int i = 0; i < buyList.size(); i++) {
            if (TextUtils.equals(buyList.get(i).value, orderStatus)) {
                selectedTab = i;
                break;
            }
        }
        // Example: with values "0","1","2" and orderStatus "2", selectedTab is 2; with no match it
        // stays 0.
        selectedStatus = buyList.get(selectedTab).value;
        binding.scrollFlowLine.setItemsPerScreen(4, false);
        binding.scrollFlowLine.setMapTabs(tabMap, selectedTab);
        binding.scrollFlowLine.setOnMapClickListener(new HorizontalViewFlowLine.MapClickListener() {
            @Override
            public void onMapClick(Map<String, String> itemMap, int position) {
                if (tabMap.size() > 0) {
                    // The animation is given the old selectedTab before it is overwritten, so it
                    // runs from the previous tab to the tapped one.
                    binding.scrollFlowLine.animateToTab(selectedTab, position, itemMap.size());
                    selectedTab = position;
                    // The position from the tab strip is used as an index into buyList.
                    selectedStatus = buyList.get(position).value;
                    // List requests are tagged with this activity, so pending loads for the old
                    // tab are cancelled before the reload.
                    HttpRequestBuilder.getInstance().cancelTag(SubSellOrderActivity.this);
                    binding.refreshLayout.autoRefresh();
                }
            }
        });
        // First load once the tabs are ready; autoRefresh triggers onRefresh, which requests page
        // 1.
        binding.refreshLayout.autoRefresh();
    }
}
