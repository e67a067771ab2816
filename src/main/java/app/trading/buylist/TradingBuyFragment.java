/*
 * Lists buy listings from the sale-list endpoint, paged through pull-to-refresh and load-more and
 * filtered by the amount range and payment method ids given to setOptions. fetchNextPage appends
 * one page and restarts a 5-second schedule that calls refresh, which reloads every loaded page in
 * one request and replaces the list. loadGeneration links the two: each fetchNextPage bumps it,
 * and a refresh sent earlier drops its response. Polling runs while the fragment is resumed and
 * shown, and stops for good in onDestroy. Tapping a row opens BuyActivity; returning with
 * RESULT_CANCELED reloads from page 1.
 */
package app.trading.buylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.trading.buy.BuyActivity;
import com.tech.pay.ui.trading.buylist.bean.TradingBuyResp;

import app.trading.buy.TradeSettingsFragment;
import app.ui.binding.TradingListFragmentBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.listener.RefreshLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import pay.support.ApiConfig;
import pay.support.AppConstants;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import callback.StringCallback;

public class TradingBuyFragment extends TradeSettingsFragment {
    public TradingListFragmentBinding binding;
    public TradingBuyAdapter adapter;
    public ActivityResultLauncher<Intent> launcher;

    /**
     * Filters sent with every request; an empty string or an empty id list is left out of the
     * parameters.
     */
    public String searchAmountMin;
    public String searchAmountMax;
    public List<Integer> searchPrids = new ArrayList<>();
    /**
     * page_current is the number of pages loaded and total_page the page count; fetchNextPage
     * replaces this object with the server's, while refresh changes only total_page.
     */
    public BaseResponse.PageBean page = new BaseResponse.PageBean();
    /**
     * On success submitList always receives a copy, because ListAdapter ignores a list it already
     * holds and later appends to items would not be diffed.
     */
    public List<TradingBuyResp> items = new ArrayList<>();
    /**
     * Cancelled before each new schedule, so at most one schedule is held in this field.
     */
    public ScheduledFuture<?> refreshTask;
    /**
     * One thread is enough because the scheduled job only posts to mainHandler.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented by every fetchNextPage; refresh captures it when sending and ignores its
     * response if it has changed.
     */
    private int loadGeneration;

    private void cancelRefresh() {
        if (refreshTask != null && !refreshTask.isCancelled()) {
            refreshTask.cancel(true);
        }
    }

    private void registerResultLauncher() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleResult(result);
        });
    }

    private void initView() {
        //买入
        adapter = new TradingBuyAdapter();
        adapter.setListener((resp, position, code) -> {
            openBuyActivity(resp, position, code);
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(
                new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        );
        // autoRefresh shows the refreshing state and calls onRefresh, which loads the first page.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With page_current at 0 fetchNextPage asks for page 1, and clearing items drops
                // the old rows before that page is appended.
                page.page_current = 0;
                items.clear();
                fetchNextPage();
            }

            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                // With no page left, the load-more indicator is closed without a request.
                if (page.page_current < page.total_page) {
                    fetchNextPage();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void handleResult(ActivityResult result) {
        // Only a cancelled result reloads; any other result code leaves the list unchanged.
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            binding.refreshLayout.autoRefresh();
        }
    }

    private void openBuyActivity(TradingBuyResp resp, int position, int code) {
        // Only the listing id is passed; position and code are not used.
        launcher.launch(BuyActivity.createIntent(mContext, resp.id));
    }

    private void refresh() {
        String url = ApiConfig.apiAddress + "business/sale-order/sale-list";
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(searchAmountMin)) {
            params.put("search_amount_min", searchAmountMin);
        }
        if (!TextUtils.isEmpty(searchAmountMax)) {
            params.put("search_amount_max", searchAmountMax);
        }
        if (!searchPrids.isEmpty()) {
            params.put("search_prid", searchPrids);
        }
        // All loaded pages come back as a single page 1: with page_current 3 and pageSize 20,
        // page_count is 60, so visible rows are replaced without changing how many pages count as
        // loaded.
        params.put("page", 1);
        params.put("page_count", page.page_current * AppConstants.pageSize);
        final int generation = loadGeneration;
        HttpRequestBuilder.postString().tag(this)
                .url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A page fetch started after this request has already changed items, so
                        // this older result is dropped.
                        if (generation != loadGeneration) {
                            return;
                        }
                        Gson gson = new Gson();
                        BaseResponse<List<TradingBuyResp>> res =
                                gson.fromJson(response, new TypeToken<BaseResponse<List<TradingBuyResp>>>() {
                                }.getType());
                        if (res.errcode == 0) {
                            // The reload replaces items instead of appending to them; the pages
                            // loaded stay loaded, and total_page is counted in pages of pageSize.
                            items = res.data;
                            adapter.submitList(new ArrayList<>(items));
                            // Ceiling division: total_count 45 with pageSize 20 gives (45 + 19) /
                            // 20 = 3 pages.
                            page.total_page = (res.page.total_count + AppConstants.pageSize - 1) / AppConstants.pageSize;
                        } else {
                            items.clear();
                            adapter.submitList(items);
                            ErrorHandler.getInstance().showErrorDialog(mContext, res.errcode, res.errmsg);
                        }
                        // When the counts match, load-more is marked finished; otherwise
                        // setNoMoreData(false) turns it back on if the reload raised total_page.
                        if (page.page_current == page.total_page) {
                            binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishRefresh().finishLoadMore().setNoMoreData(false);
                        }
                    }
                });
    }

    private void fetchNextPage() {
        // Polling stops while a page request is out and is restarted from both callbacks.
        cancelRefresh();
        loadGeneration++;
        String url = ApiConfig.apiAddress + "business/sale-order/sale-list";
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(searchAmountMin)) {
            params.put("search_amount_min", searchAmountMin);
        }
        if (!TextUtils.isEmpty(searchAmountMax)) {
            params.put("search_amount_max", searchAmountMax);
        }
        if (!searchPrids.isEmpty()) {
            params.put("search_prid", searchPrids);
        }
        // Requests the page after the last one loaded, with pageSize rows.
        params.put("page", page.page_current + 1);
        params.put("page_count", AppConstants.pageSize);
        HttpRequestBuilder.postString().tag(this)
                .url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                        startAutoRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        BaseResponse<List<TradingBuyResp>> res =
                                gson.fromJson(response, new TypeToken<BaseResponse<List<TradingBuyResp>>>() {
                                }.getType());
                        if (res.errcode == 0) {
                            // Rows are appended; items is emptied only by onRefresh or an error
                            // code.
                            items.addAll(res.data);
                            adapter.submitList(new ArrayList<>(items));
                            // The server's page info replaces the local object, so page_current
                            // and total_page now come from the response.
                            page = res.page;
                        } else {
                            // An error code clears every row shown, not just this page.
                            items.clear();
                            adapter.submitList(items);
                            ErrorHandler.getInstance().showErrorDialog(mContext, res.errcode, res.errmsg);
                        }
                        // Restarted after every response, so the first automatic reload comes 5 s
                        // after the latest page arrived.
                        startAutoRefresh();
                        if (page.page_current == page.total_page) {
                            binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishRefresh().finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Reloads are scheduled on the fragment's single-thread executor. The first run is after 5 s,
     * then every 5 s, and refreshIfNeeded is posted to the main thread.
     */
    private void startAutoRefresh() {
        cancelRefresh();
        // Scheduling on an executor stopped by onDestroy would be rejected, so nothing is
        // scheduled then.
        if (executor.isShutdown()) {
            return;
        }
        refreshTask = executor.scheduleAtFixedRate(() -> {
            mainHandler.post(this::refreshIfNeeded);
        }, 5000, 5000, TimeUnit.MILLISECONDS);
    }

    /**
     * The reload runs only while it is neither refreshing nor loading. An empty list is never reloaded
     * automatically.
     */
    public final void refreshIfNeeded() {
        if (!binding.refreshLayout.isRefreshing() && !binding.refreshLayout.isLoading()) {
            if (!items.isEmpty()) {
                refresh();
            }
        }
    }

    @Override
    public void setOptions(String amountMin, String amountMax, List<Integer> paymentMethodIds) {
        // The new filters take effect through autoRefresh, which starts again at page 1 through
        // onRefresh.
        super.setOptions(amountMin, amountMax, paymentMethodIds);
        searchAmountMin = amountMin;
        searchAmountMax = amountMax;
        searchPrids = paymentMethodIds;
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow ends the executor thread, and any later startAutoRefresh returns without
        // scheduling.
        executor.shutdownNow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //关联viewBinding
        binding = TradingListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment stops polling; when shown again it restarts with a fresh 5-second
        // delay.
        if (hidden) {
            cancelRefresh();
        } else {
            startAutoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so polling runs only while the fragment is resumed.
        cancelRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoRefresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // registerForActivityResult must be called before the fragment reaches STARTED;
        // onViewCreated runs before onStart, and launcher is used only from row taps after that.
        registerResultLauncher();
    }
}
