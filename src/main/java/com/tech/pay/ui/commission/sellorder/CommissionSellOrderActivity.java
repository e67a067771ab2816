/*
 * Shows the user's sell-order list, with tabs by order status, an online filter and actions on
 * each order. Start-up fetches the tab definitions, builds the tab strip from the sale entries and
 * starts a pull-to-refresh. The refresh handler resets paging and requests the first page of
 * orders for the selected status. The selected status, the online filter, the page info and the
 * collected order list are fields shared by the tab listener, the filter popup, the refresh
 * callbacks and loadOrders. Item actions open details, flush an order, or post a revoke or online
 * change after a confirm dialog, and each successful request starts another refresh.
 */
package com.tech.pay.ui.commission.sellorder;

import app.ui.binding.CommissionBuyOrderBinding;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.commission.sellorder.CommissionSellOrderAdapter;
import app.refresh.listener.RefreshLoadListener;
import app.ui.dialog.ChoiceDialog;
import app.ui.popup.RadioPopupWindow;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commission.bean.OrderTabResp;
import com.tech.pay.ui.commission.sellorder.bean.CommissionSellOrderResp;
import com.tech.pay.widget.HorizontalViewFlowLine;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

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

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import statusbar.StatusBarHelper;

public class CommissionSellOrderActivity extends WalletSupportActivity {

    public CommissionBuyOrderBinding binding;
    /**
     * Status value sent with every list request; it is set from the first tab once tabs load and
     * replaced on each tab click.
     */
    public String saleStatus;
    public CommissionSellOrderAdapter adapter;
    /**
     * Also the start index of the tab animation on the next click.
     */
    public int tabIndex = 0; //选中Tab索引
    /**
     * Paging state from the last successful list reply. loadOrders asks for page_current + 1, and
     * the refresh handler resets page_current to 0 so the next request is page 1.
     */
    public BaseResponse.PageBean page = new BaseResponse.PageBean();
    /**
     * Every order fetched since the last refresh, in page order; the adapter is always given a
     * copy of it, never this list itself.
     */
    public final List<CommissionSellOrderResp> orderList = new ArrayList<>();
    /**
     * Only values above 0 are sent as is_online.
     */
    public int onlineFilter = -1; // 上线状态筛选，-1 表示不筛选

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommissionBuyOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView must run before initData, because the tab load ends in autoRefresh, which
        // relies on the refresh listener and the adapter set up in initView.
        setupToolbar();
        initView();
        initData();
    }

    //标题栏
    private void setupToolbar() {
        // The toolbar has to be registered as the action bar first, or getSupportActionBar() on
        // the next lines could return null.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);

        binding.tvTitle.setText("挂单记录 - ");
        binding.tvTitleType.setText("卖币");
        binding.tvTitleType.setTextColor(Color.parseColor("#f96707"));

        addStatusBarView(binding.toolbar);
    }

    // 更新筛选按钮：选中筛选条件时变蓝，否则显示默认颜色
    private void updateFilterStyle(int filterValue) {
        // A positive value is stored in onlineFilter and reloads the list. Any other value
        // restores the default colours, clears onlineFilter to -1 and reloads the list.
        if (filterValue > 0) {
            binding.tvFilter.setTextColor(getResources().getColor(R.color.color_2590ff));
            Drawable[] drawables = binding.tvFilter.getCompoundDrawablesRelative();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(this, R.color.color_2590ff));
                }
            }
            onlineFilter = filterValue;
            binding.refreshLayout.autoRefresh();
        } else {
            binding.tvFilter.setTextColor(getResources().getColor(R.color.color_151515));
            Drawable[] drawables = binding.tvFilter.getCompoundDrawablesRelative();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(this, R.color.color_151515));
                }
            }
            onlineFilter = -1;
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * Opens the popup below the subtitle row, or closes it if it is already open, so each tap on
     * the filter toggles it.
     */
    private void toggleDropDown(RadioPopupWindow popup, View panelView) {
        if (!popup.isShowing()) {
            popup.showAsDropDown(binding.rlSubtitle);
        } else {
            popup.dismiss();
        }
    }

    //设置Tab
    private void setupTabs(List<OrderTabResp.OrderTab.Sale> sales) {

        // The first entry is the starting status, so the list must hold at least one sale entry or
        // get(0) throws.
        saleStatus = sales.get(0).value;

        // If a value repeats, both branches below keep the later label at the place where that
        // value first appeared.
        Map<String, String> tabMap = new LinkedHashMap<>();
        // Streams need API 24; older devices build the same map with a plain loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 保持列表顺序，Tab 位置与 sales 下标对应
            tabMap.putAll(sales.stream().collect(Collectors.<OrderTabResp.OrderTab.Sale, String, String, LinkedHashMap<String, String>>toMap(each -> each.value, each -> each.label,
                    (first, second) -> second, LinkedHashMap<String, String>::new)));
        } else {
            for (OrderTabResp.OrderTab.Sale each : sales) {
                tabMap.put(each.value, each.label);
            }
        }

        binding.hvlScrollview.setItemsPerScreen(4, false);
        binding.hvlScrollview.setMapTabs(tabMap, tabIndex);//添加Key Value
        //Tab点击监听
        binding.hvlScrollview.setOnMapClickListener(new HorizontalViewFlowLine.MapClickListener() {
            @Override
            public void onMapClick(Map<String, String> map, int position) {
                if (tabMap.size() > 0) {
                    // Animates from the old tabIndex to the clicked position, so it has to run
                    // before tabIndex is overwritten on the next line.
                    binding.hvlScrollview.animateToTab(tabIndex, position, map.size());
                    tabIndex = position;

                    //更新状态
                    saleStatus = sales.get(position).value;
                    // Every request in this class is tagged with this activity, so this targets
                    // the screen's pending requests, such as a list load for the previous tab,
                    // before the new tab reloads.
                    HttpRequestBuilder.getInstance().cancelTag(CommissionSellOrderActivity.this);

                    //加载内容
                    binding.refreshLayout.autoRefresh();
                }
            }
        });

        // Loads the first page for the first tab by running the refresh listener set in initView.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Posts the online flag for one order; callers pass 1 to put it online and 0 to take it
     * offline. On success the list is reloaded through autoRefresh. The reply's errcode and errmsg
     * go to showErrorDialog whatever the code is.
     */
    private void setOrderOnline(String saleId, int isOnline) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/set-order-online";

        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", saleId);
        params.put("is_online", isOnline);

        // Parameters are serialized with fastjson, while the reply is parsed with Gson into the
        // raw BaseResponse, of which only errcode and errmsg are read here.
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                // Also ends any refresh or load-more indicator that is still running.
                binding.refreshLayout.finishRefresh().finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                BaseResponse resp = gson.fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                if (resp.errcode == 0) {
                    binding.refreshLayout.autoRefresh();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
            }
        });
    }

    /**
     * Requests the next page for the current status and filter and appends it. For example, after
     * a refresh page_current is 0, so page 1 is asked for. A reply with page_current 1 and
     * total_page 3 keeps load-more open. When a later reply has page_current equal to total_page,
     * both indicators close with no more data.
     */
    private void loadOrders() {
        String url = ApiConfig.apiAddress + "business/sale-order/my-sale-order-list";

        Map<String, Object> params = new HashMap<>();
        params.put("status", saleStatus);
        params.put("page", page.page_current + 1);
        params.put("page_count", AppConstants.pageSize);
        // When no filter is set, the request carries no is_online key at all.
        if (onlineFilter > 0) {
            params.put("is_online", onlineFilter);
        }

        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure leaves orderList, page and the adapter untouched and only ends
                // the indicators.
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                binding.refreshLayout.finishRefresh().finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {

                Gson gson = new Gson();
                BaseResponse<List<CommissionSellOrderResp>> resp = gson.fromJson(response, new TypeToken<BaseResponse<List<CommissionSellOrderResp>>>() {
                }.getType());

                if (resp.errcode == 0) {
                    // Appends rather than replaces. A refresh gets a fresh list because the
                    // refresh handler clears orderList first, while load-more adds to the end.
                    orderList.addAll(resp.data);
                    // Hands over a separate copy, so later clear() and addAll() on orderList do
                    // not alter the list the adapter was given.
                    adapter.submitList(new ArrayList<CommissionSellOrderResp>(orderList));
                    // Paging moves forward only on success; a failed reply leaves page as it was.
                    page = resp.page;
                } else {
                    // On a server error the shown list is emptied rather than kept.
                    orderList.clear();
                    adapter.submitList(new ArrayList<CommissionSellOrderResp>(orderList));
                    ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                }

                // Compares whichever page info is current, which after a failed reply is the
                // previous one.
                if (page.page_current == page.total_page) {
                    binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh().finishLoadMore();
                }
            }
        });
    }

    /**
     * Same request and reply handling as setOrderOnline, with only sale_id sent to the flush
     * endpoint and a reload on success.
     */
    private void flushOrder(String saleId) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/flush";

        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", saleId);

        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                binding.refreshLayout.finishRefresh().finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                BaseResponse resp = gson.fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                if (resp.errcode == 0) {
                    binding.refreshLayout.autoRefresh();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
            }
        });
    }

    /**
     * Same request and reply handling as flushOrder, but posted to the revoke endpoint;
     * onRevokeConfirmed calls it only after the user confirms.
     */
    private void revokeOrder(String saleId) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/sale-order/revoke";

        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", saleId);

        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                binding.refreshLayout.finishRefresh().finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {

                cancelLoadingAnim();
                Gson gson = new Gson();
                BaseResponse resp = gson.fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                if (resp.errcode == 0) {
                    binding.refreshLayout.autoRefresh();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
            }
        });
    }

    /**
     * Fetches the tab definitions with a GET, and setupTabs uses only the sale entries under
     * data.order. On failure no tabs are built and this path makes no list request.
     */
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
                Gson gson = new Gson();
                // The reply is parsed into BaseResp from the network package, unlike the
                // BaseResponse used for the other replies.
                BaseResp<OrderTabResp> resp = gson.fromJson(response, new TypeToken<BaseResp<OrderTabResp>>() {
                }.getType());

                if (resp.errcode == 0) {
                    List<OrderTabResp.OrderTab.Sale> sales = resp.data.order.sale;
                    setupTabs(sales);

                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                }
            }
        });
    }

    private void initData() {
        loadOrderTabs();
    }

    private void initView() {
        RadioPopupWindow datePopup = new RadioPopupWindow(this);
        // The selected popup index goes straight to updateFilterStyle, so index 0 clears the
        // filter and any higher index is sent as is_online.
        datePopup.setSelectionListener(index -> updateFilterStyle(index));

        binding.tvFilter.setOnClickListener(v -> toggleDropDown(datePopup, v));

        adapter = new CommissionSellOrderAdapter();
        // Item clicks arrive as order, position and action code and are routed by
        // onOrderItemAction.
        adapter.setListener((order, index, action) -> onOrderItemAction(order, index, action));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over: the page counter goes back to 0 and the collected orders
                // are dropped before page 1 is requested.
                page.page_current = 0;
                orderList.clear();
                loadOrders();
            }

            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                // Once every page is loaded, nothing is requested and the load-more is closed.
                if (page.page_current < page.total_page) {
                    loadOrders();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * ChoiceDialog reports the user's answer as an int. Here and in the two handlers below, only 1
     * goes on to the request, and any other value does nothing.
     */
    public final void onRevokeConfirmed(CommissionSellOrderResp order, int choice) {
        if (1 == choice) {
            revokeOrder(order.sale_id);
        }
    }

    public final void onOnlineConfirmed(CommissionSellOrderResp order, int choice) {
        if (1 == choice) {
            setOrderOnline(order.sale_id, 1);
        }
    }

    public final void onOfflineConfirmed(CommissionSellOrderResp order, int choice) {
        if (1 == choice) {
            setOrderOnline(order.sale_id, 0);
        }
    }

    /**
     * Action codes from the adapter: 0 opens the detail screen and 1 flushes at once. Codes 2 to 4
     * ask for confirmation first, and any other code is ignored.
     */
    public final void onOrderItemAction(CommissionSellOrderResp order, int position, int action) {
        switch (action) {
            case 0:
                // 查看详情
                Intent intent = CommissionSellDetailActivity.createIntent(mContext, order.sale_id);
                startActivity(intent);
                break;
            case 1:
                // 刷新
                flushOrder(order.sale_id);
                break;
            case 2: {
                // 撤销
                ChoiceDialog dialog = new ChoiceDialog(mContext, "确定撤销订单？");
                dialog.setListener(choice -> onRevokeConfirmed(order, choice));
                dialog.show();
                break;
            }
            case 3: {
                // 上线
                ChoiceDialog dialog = new ChoiceDialog(mContext, "确定要上线委托单？\n上线后将在购买大厅显示");
                dialog.setListener(choice -> onOnlineConfirmed(order, choice));
                dialog.show();
                break;
            }
            case 4: {
                // 下线
                ChoiceDialog dialog = new ChoiceDialog(mContext, "确定要下线委托单？\n下线后不在显示");
                dialog.setListener(choice -> onOfflineConfirmed(order, choice));
                dialog.show();
                break;
            }
        }
    }
}
