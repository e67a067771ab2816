/*
 * Shows a paged, filterable list of buy orders fetched from the server, and lets a user start a
 * sale against one. Pull-to-refresh starts over from page one and load-more appends the next page
 * through loadNextPage. After each page response, a timer on a background thread posts a reload of
 * every loaded row, in a single request through loadFirstPage, for as long as the list is idle.
 * loadGeneration lets a newer paging request void a pending reload. A tap checks the user's level,
 * asks the server whether a sale is allowed, then opens the sell screen through the result
 * launcher.
 */
package app.trading.selllist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.prefs.UserPrefs;
import app.trading.buy.TradeSettingsFragment;
import app.ui.binding.TradingListFragmentBinding;

import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.trading.buylist.bean.CheckAllowResp;
import com.tech.pay.ui.trading.sell.SellActivity;
import com.tech.pay.ui.trading.selllist.bean.TradingSellResp;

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

public class TradingSellFragment extends TradeSettingsFragment {

    public TradingListFragmentBinding binding;

    public TradingSellAdapter adapter;
    public androidx.activity.result.ActivityResultLauncher<Intent> launcher;
    /**
     * These filters, together with payTypeIds, are set in setOptions and sent only when non-empty.
     */
    public String minAmount;
    public String maxAmount;
    public List<Integer> payTypeIds = new ArrayList<>();
    /**
     * Holds every row loaded so far. Each submitList gets a copy, so later edits to this list
     * never touch the list ListAdapter is diffing.
     */
    public List<TradingSellResp> items = new ArrayList<>();
    /**
     * page_current and total_page decide whether load-more may fetch and how many rows a timed
     * reload asks for.
     */
    public BaseResponse.PageBean pageInfo = new BaseResponse.PageBean();
    public ScheduledFuture<?> refreshTask;
    /**
     * One thread that only schedules ticks. All view work is posted to mainHandler, because views
     * must be touched on the main thread.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Increased by each loadNextPage. A loadFirstPage response is used only if this value has not
     * changed since that request was sent.
     */
    private int loadGeneration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TradingListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs before the launcher is registered. The launcher is first used in a
        // server reply after a tap, so it exists by then.
        setupViews();
        registerResultLauncher();
    }

    private void registerResultLauncher() {
        // The Activity Result API only allows registration before the fragment is started, and
        // onViewCreated comes before that point.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onVerifyResult(result));
    }

    private void setupViews() {
        adapter = new TradingSellAdapter();
        adapter.setListener((item, position, type) -> onBuyItemClick(item, position, type));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Starts the first load with the default filters through the onRefresh callback set below.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // page_current is reset to 0 and items is cleared, so loadNextPage asks for page 1
                // and rebuilds the list from it.
                pageInfo.page_current = 0;
                items.clear();
                loadNextPage();
            }

            @Override
            public void onLoad(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // For example, with page_current 2 and total_page 3, page 3 is requested. At 3 of
                // 3 the load-more spinner just stops.
                if (pageInfo.page_current < pageInfo.total_page) {
                    loadNextPage();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void onVerifyResult(androidx.activity.result.ActivityResult result) {
        // Only a cancelled result from the sell screen leads to refreshLayout.autoRefresh(). Any other
        // result changes nothing here.
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            binding.refreshLayout.autoRefresh();
        }
    }

    private void refreshIfVisible() {
        // No timed reload runs while a refresh or load-more is in progress, or before any row has
        // been loaded.
        if (!binding.refreshLayout.isRefreshing() && !binding.refreshLayout.isLoading()) {
            if (!items.isEmpty()) {
                loadFirstPage();
            }
        }
    }

    /**
     * Fetches all loaded rows in one request: page 1 with page_count equal to page_current times
     * pageSize. For example, 3 loaded pages with a pageSize of 20 ask for 60 rows. page_current is
     * left unchanged.
     */
    private void loadFirstPage() {
        String url = ApiConfig.apiAddress + "business/buy-order/buy-list";
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(minAmount)) {
            param.put("search_amount_min", minAmount);
        }
        if (!TextUtils.isEmpty(maxAmount)) {
            param.put("search_amount_max", maxAmount);
        }
        if (!payTypeIds.isEmpty()) {
            param.put("search_prid", payTypeIds);
        }
        param.put("page", 1);
        param.put("page_count", pageInfo.page_current * AppConstants.pageSize);
        // Captures the generation when the request is sent. The check in onResponse compares
        // against it.
        final int generation = loadGeneration;
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(param))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A loadNextPage started after this request, so this reply is dropped
                        // rather than overwriting newer rows.
                        if (generation != loadGeneration) {
                            return;
                        }
                        BaseResponse<List<TradingSellResp>> res = new Gson()
                                .fromJson(response, new TypeToken<BaseResponse<List<TradingSellResp>>>() {
                                }.getType());
                        if (res.errcode == 0) {
                            // The response replaces the list; the pages loaded stay loaded, and
                            // total_page is counted again in pages of pageSize.
                            items = res.data;
                            adapter.submitList(new ArrayList<>(items));
                            // For example, total_count 45 with a pageSize of 20 gives (45 + 19) /
                            // 20 = 3 pages, so the division rounds up.
                            pageInfo.total_page = (res.page.total_count + AppConstants.pageSize - 1) / AppConstants.pageSize;
                        } else {
                            items.clear();
                            adapter.submitList(items);
                            ErrorHandler.getInstance().showErrorDialog(mContext, res.errcode, res.errmsg);
                        }

                        // When every page is loaded, load-more is marked finished. Otherwise
                        // setNoMoreData(false) turns load-more back on after an earlier
                        // no-more-data state.
                        if (pageInfo.page_current == pageInfo.total_page) {
                            binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishRefresh().finishLoadMore().setNoMoreData(false);
                        }
                    }
                });
    }

    private void loadNextPage() {
        // The timer is stopped so that no reload fires while this page is being fetched. The
        // generation bump voids any reload reply still in flight.
        cancelRefreshTimer();
        loadGeneration++;
        String url = ApiConfig.apiAddress + "business/buy-order/buy-list";
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(minAmount)) {
            param.put("search_amount_min", minAmount);
        }
        if (!TextUtils.isEmpty(maxAmount)) {
            param.put("search_amount_max", maxAmount);
        }
        if (!payTypeIds.isEmpty()) {
            param.put("search_prid", payTypeIds);
        }
        // Asks for the page after the last one loaded, so page 1 after onRefresh has reset
        // page_current to 0.
        param.put("page", pageInfo.page_current + 1);
        param.put("page_count", AppConstants.pageSize);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(param))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        binding.refreshLayout.finishRefresh().finishLoadMore();
                        // The timer is started again even after a failed request.
                        startRefreshTimer();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponse<List<TradingSellResp>> res = new Gson()
                                .fromJson(response, new TypeToken<BaseResponse<List<TradingSellResp>>>() {
                                }.getType());
                        if (res.errcode == 0) {
                            // Rows are appended to what is already loaded, and a copy is submitted
                            // to the adapter.
                            items.addAll(res.data);
                            adapter.submitList(new ArrayList<>(items));
                            // The server's page info replaces the local one, so page_current
                            // advances only by what the server reports.
                            pageInfo = res.page;
                        } else {
                            // A non-zero errcode empties the list on screen and shows the error
                            // dialog.
                            items.clear();
                            adapter.submitList(items);
                            ErrorHandler.getInstance().showErrorDialog(mContext, res.errcode, res.errmsg);
                        }
                        startRefreshTimer();
                        if (pageInfo.page_current == pageInfo.total_page) {
                            binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishRefresh().finishLoadMore();
                        }
                    }
                });
    }

    // 点击列表 Item
    public final void onBuyItemClick(TradingSellResp item, int position, int type) {
        // A level of 0 opens the verification screen and makes no server call.
        if (UserPrefs.getInstance().getLevel() == 0) {
            Intent intent = new Intent(mContext, VerifyActivity.class);
            startActivity(intent);
            return;
        }
        checkSellPermission(item.id);
    }

    private void startRefreshTimer() {
        cancelRefreshTimer();
        // First run is after 5000 ms, then every 5000 ms, on the fragment's one executor thread,
        // which posts the reload to the main thread. Any earlier task is cancelled first, so only
        // one schedule is live.
        if (executor.isShutdown()) {
            // After onDestroy has shut the executor down, scheduling would throw
            // RejectedExecutionException, so the method returns instead.
            return;
        }
        refreshTask = executor.scheduleAtFixedRate(() -> {
            mainHandler.post(this::refreshIfVisible);
        }, 5000, 5000, TimeUnit.MILLISECONDS);
    }

    private void cancelRefreshTimer() {
        if (refreshTask != null && !refreshTask.isCancelled()) {
            // cancel(true) may interrupt the executor thread mid-tick, but a reload already posted
            // to mainHandler still runs.
            refreshTask.cancel(true);
        }
    }

    private void checkSellPermission(String buyId) {
        // Both callbacks cancel the loading animation before anything else, so it never stays on
        // after a reply or an error.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/check-allow-sale-and-buy";
        Map<String, Object> param = new HashMap<>();
        param.put("buy_id", buyId);
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(param))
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
                        BaseResponse<CheckAllowResp> res = new Gson()
                                .fromJson(response, new TypeToken<BaseResponse<CheckAllowResp>>() {
                                }.getType());
                        if (res.errcode == 0) {
                            CheckAllowResp.HallSale hall_sale = res.data.hall_sale;
                            // Only sale "1" opens the sell screen. Its result comes back to
                            // onVerifyResult. Any other value shows sale_notice in a toast
                            // instead.
                            if ("1".equals(hall_sale.sale)) {
                                Intent intent = SellActivity.getStartIntent(mContext, buyId);
                                launcher.launch(intent);
                            } else {
                                Toast.makeText(mContext, String.valueOf(hall_sale.sale_notice), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, res.errcode, res.errmsg);
                        }
                    }
                });
    }

    @Override
    public void setOptions(String minAmount, String maxAmount, List<Integer> payTypeIds) {
        // The filters are stored before autoRefresh, so the onRefresh it triggers loads page 1
        // with the new values. The caller's payTypeIds list is kept as given.
        super.setOptions(minAmount, maxAmount, payTypeIds);
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.payTypeIds = payTypeIds;
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The timer stops while the fragment is hidden and restarts when it is shown, just as
        // onPause and onResume do below.
        if (hidden) {
            cancelRefreshTimer();
        } else {
            startRefreshTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow ends the executor for good, so this fragment instance cannot schedule timed
        // reloads again.
        executor.shutdownNow();
    }

}
