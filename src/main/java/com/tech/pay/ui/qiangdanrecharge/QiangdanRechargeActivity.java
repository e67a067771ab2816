/*
 * Shows a paged list of sale orders the user can grab to recharge, filtered by amount bounds and
 * prIds, with links to verification, payment account, phone binding, order records and the main
 * screen. Pull-to-refresh resets paging, and triggerLoadMore fetches the next page, appends it to
 * orders and replaces page with the server's paging info. While the screen is resumed, a
 * single-thread scheduler calls autoRefreshTick every five seconds, and loadSaleList re-fetches
 * all pages loaded so far in one request. Load-more stops that timer and restarts it when its
 * reply arrives. Tapping an order checks the stored user status, then asks the server whether
 * buying is allowed before launching BuyActivity for a result.
 */
package com.tech.pay.ui.qiangdanrecharge;

import app.ui.binding.QiangdanRechargeBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.bean.UserInfo;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.main.MainActivity;
import com.tech.pay.ui.mine.act.AccountMobileBindActivity;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.paymentinfo.PaymentInfoActivity;
import com.tech.pay.ui.trading.TradeFilterPopup;
import com.tech.pay.ui.trading.buy.BuyActivity;
import com.tech.pay.ui.trading.buylist.bean.CheckAllowResp;
import com.tech.pay.ui.trading.buylist.bean.TradingBuyResp;
import com.tech.pay.ui.trading.buyorder.TradingBuyOrderActivity;

import app.prefs.UserPrefs;
import app.trading.buylist.TradingBuyAdapter;

import statusbar.StatusBarHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.listener.RefreshLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import androidx.lifecycle.Lifecycle;
import java.util.concurrent.TimeUnit;

import pay.support.AppConstants;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import http.HttpRequestBuilder;
import callback.StringCallback;

public class QiangdanRechargeActivity extends WalletSupportActivity {

    public QiangdanRechargeBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, QiangdanRechargeActivity.class);
    }

    /**
     * Every order shown so far, across all loaded pages; after each change the adapter is given a
     * new ArrayList copy of it rather than this list.
     */
    public List<TradingBuyResp> orders = new ArrayList<>();
    /**
     * Paging state: page_current is the last page loaded (0 before any load or after onRefresh)
     * and total_page is the page count; onLoad compares the two to choose between another request
     * and the no-more-data footer.
     */
    public BaseResponse.PageBean page = new BaseResponse.PageBean();

    public TradingBuyAdapter adapter;

    /**
     * Handle to the scheduled five-second tick; null until startAutoRefresh first runs.
     */
    public ScheduledFuture<?> refreshTask;

    /**
     * One worker thread, so ticks run one after another and never overlap; shut down in onDestroy.
     */
    private final ScheduledExecutorService refreshExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Filter bounds from the popup; a null or empty bound is left out of the request.
     */
    public String minAmount, maxAmount;
    public List<Integer> prIds = new ArrayList<>();

    /**
     * Registered in initData during onCreate, because the Activity Result API requires
     * registration before the activity is started.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QiangdanRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initToolbar, initView and initData all read binding, so inflation and setContentView
        // must come first.
        initToolbar();
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-refresh runs only while the screen is in front; onPause cancels it again.
        startAutoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoRefresh();
    }

    @Override
    public void onDestroy() {
        // Cancels pending ticks, interrupts a running one and stops the scheduler thread.
        refreshExecutor.shutdownNow();
        super.onDestroy();
    }

    public TradeFilterPopup filterPopup;

    public void initView() {
        binding.tvRealnameVerifyTip2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线

        adapter = new TradingBuyAdapter();
        adapter.setListener((bean, type, position) -> onItemClick(bean, type, position));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));

        // Starts the first load through the refresh listener below, which resets paging and calls
        // triggerLoadMore.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                // Example: after page 2 of 5, page_current 2 < total_page 5, so page 3 is
                // requested; at page 5 of 5 the footer shows no more data.
                if (page.page_current < page.total_page) {
                    triggerLoadMore();
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes triggerLoadMore ask for page 1, and clearing orders keeps
                // the fresh first page from being appended after the old rows.
                page.page_current = 0;
                orders.clear();
                //重新加载
                triggerLoadMore();
            }
        });

        // Created once here; the listener hands the chosen bounds and prIds to onFilterApplied.
        filterPopup = new TradeFilterPopup(this);
        filterPopup.setListener(this::onFilterApplied);
        // Tapping the filter label toggles the popup below the subtitle row.
        binding.tvFilter.setOnClickListener(v -> {
            if (!filterPopup.isShowing()) {
                filterPopup.showAsDropDown(binding.rlSubtitle);
            } else {
                filterPopup.dismiss();
            }
        });
    }

    private void initData() {
        resultLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> onLaunchResult(result));

        binding.tvRealnameVerifyTip2.setOnClickListener(this::openVerifyPage); //去完成实名验证
        binding.tvQiangdanRecord.setOnClickListener(this::openBuyOrder); //抢单记录
        binding.tvReceiveAccount.setOnClickListener(this::openPaymentInfo); // 收款账户
        binding.tvRealnameVerify.setOnClickListener(this::openRealNameVerify); // 实名认证
        binding.tvMobileBind.setOnClickListener(this::openMobileBind); // 手机绑定
        binding.tvWalletIndex.setOnClickListener(this::openMain);

        loadUserInfo();
    }

    /**
     * Stores the filters that both triggerLoadMore and loadSaleList read, then triggers onRefresh,
     * so orders is cleared and the list restarts at page 1 with the new filters.
     */
    public void onFilterApplied(String min, String max, List<Integer> prIds) {
        this.minAmount = min;
        this.maxAmount = max;
        this.prIds = prIds;

        binding.refreshLayout.autoRefresh();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.toolbarTitle.setText("抢单充值");

        addStatusBarView(binding.toolbar);
    }


    /**
     * Called from the scheduler thread every five seconds. Skipped while a pull-refresh or
     * load-more is running, so only one request rebuilds orders at a time. Also skipped while
     * nothing is listed, since there are then no loaded pages to re-fetch.
     */
    public final void autoRefreshTick() {
        if (!binding.refreshLayout.isRefreshing() && !binding.refreshLayout.isLoading()) {
            if (!orders.isEmpty()) {
                loadSaleList();
            }
        }
    }

    // 5秒自动刷新
    public final void startAutoRefresh() {
        // Cancels any previous task first, so repeated onResume calls or response callbacks leave
        // only one timer.
        stopAutoRefresh();
        // The first tick comes after 5 s, then one every 5 s.
        refreshTask = refreshExecutor.scheduleAtFixedRate(() -> autoRefreshTick(), 5000, 5000, TimeUnit.MILLISECONDS);
    }

    public final void stopAutoRefresh() {
        // cancel(true) also interrupts a tick that is running.
        if (refreshTask != null && !refreshTask.isCancelled()) {
            refreshTask.cancel(true);
        }
    }

    public final void triggerLoadMore() {
        // 加载更多的时候关闭自动刷新
        stopAutoRefresh();


        String url = ApiConfig.apiAddress + "business/sale-order/sale-list";
        // Filter keys are added only when set, and page is page_current + 1; for example, it is 1
        // right after onRefresh sets page_current to 0.
        Map<String, Object> params = new HashMap<>();
        // 搜索条件 开始
        if (!TextUtils.isEmpty(minAmount)) {
            params.put("search_amount_min", minAmount);
        }

        if (!TextUtils.isEmpty(maxAmount)) {
            params.put("search_amount_max", maxAmount);
        }

        if (!prIds.isEmpty()) {
            params.put("search_prid", prIds);
        }
        // 搜索条件 结束

        params.put("page", page.page_current + 1);
        params.put("page_count", AppConstants.pageSize);

        // The map is sent as a JSON body built with fastjson, and the reply is parsed with Gson.
        HttpRequestBuilder.postString().tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        // Both finish calls are made because this request may have been started by
                        // either pull-refresh or load-more.
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();

                        // 加载更多的时候关闭自动刷新 这里继续开启
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            // Reached only when the screen is resumed, so a reply arriving after
                            // onPause does not bring back the timer that onPause stopped.
                            startAutoRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        binding.refreshLayout.finishRefresh();
                        BaseResponse<List<TradingBuyResp>> result = new Gson().fromJson(response, new TypeToken<BaseResponse<List<TradingBuyResp>>>() {
                        }.getType());
                        if (result.errcode == 0) {
                            // Appends the new page and then adopts the server's paging, including
                            // its page_current, which the next onLoad compares with total_page.
                            orders.addAll(result.data);
                            adapter.submitList(new ArrayList<>(orders));
                            //page
                            page = result.page;
                        } else {
                            // On a server error the list is emptied, while page keeps its old
                            // values.
                            orders.clear();
                            adapter.submitList(new ArrayList<>(orders));

                            ErrorHandler.getInstance().showErrorDialog(mContext, result.errcode, result.errmsg);
                        }
                        //加载更多的时候关闭自动刷新 这里继续开启
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            startAutoRefresh();
                        }

                        // When the page just loaded is the last one, for example page 4 of 4,
                        // further load-more is turned off.
                        if (page.page_current == page.total_page) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Re-fetches every loaded page in one request: page 1 with page_count = page_current ×
     * pageSize. If pageSize were 20 and three pages were loaded, it asks for page 1 with 60 rows.
     * It then replaces orders with the reply, so server-side changes show up without moving
     * page_current.
     */
    public final void loadSaleList() {
        String url = ApiConfig.apiAddress + "business/sale-order/sale-list";
        Map<String, Object> params = new HashMap<>();
        // 搜索条件 开始
        if (!TextUtils.isEmpty(minAmount)) {
            params.put("search_amount_min", minAmount);
        }

        if (!TextUtils.isEmpty(maxAmount)) {
            params.put("search_amount_max", maxAmount);
        }

        if (!prIds.isEmpty()) {
            params.put("search_prid", prIds);
        }
        // 搜索条件 结束

        params.put("page", 1);
        params.put("page_count", page.page_current * AppConstants.pageSize);

        HttpRequestBuilder.postString().tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        // Apart from ending load-more, an error leaves orders and paging
                        // unchanged.
                        binding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponse<List<TradingBuyResp>> result = new Gson().fromJson(response, new TypeToken<BaseResponse<List<TradingBuyResp>>>() {
                        }.getType());
                        if (result.errcode == 0) {
                            // orders now refers to the parsed list itself, so a later
                            // triggerLoadMore appends into it.
                            orders = result.data;
                            adapter.submitList(new ArrayList<>(orders));
                            // the pages loaded stay loaded; total_page is counted in pages of pageSize
                            page.total_page = (result.page.total_count + AppConstants.pageSize - 1) / AppConstants.pageSize;
                        } else {
                            orders.clear();
                            adapter.submitList(new ArrayList<>(orders));

                            ErrorHandler.getInstance().showErrorDialog(mContext, result.errcode, result.errmsg);
                        }
                        // page_current is not changed here, so if 3 pages are loaded and
                        // total_page is recalculated as 3, load-more stays off. Otherwise
                        // setNoMoreData(false) turns it back on, for example after total_page
                        // grows.
                        if (page.page_current == page.total_page) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishLoadMore().setNoMoreData(false);
                        }
                    }
                });
    }


    /**
     * Shows the loading animation and asks the server whether sale orderId may be bought. When
     * hall_buy.buy equals "1", BuyActivity is opened in recharge mode through resultLauncher; any
     * other value shows buy_notice as a toast.
     */
    public final void checkAndBuy(String orderId) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/check-allow-sale-and-buy";
        Map<String, Object> params = new HashMap<>();
        params.put("sale_id", orderId);

        HttpRequestBuilder.postString().tag(QiangdanRechargeActivity.this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<CheckAllowResp> result = new Gson().fromJson(response, new TypeToken<BaseResponse<CheckAllowResp>>() {
                }.getType());
                if (result.errcode == 0) {
                    CheckAllowResp.HallBuy hallBuy = result.data.hall_buy;
                    if ("1".equals(hallBuy.buy)) {
                        resultLauncher.launch(BuyActivity.createRechargeIntent(mContext, orderId, true));
                    } else {
                        Toast.makeText(mContext, String.valueOf(hallBuy.buy_notice), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, result.errcode, result.errmsg);
                }

            }
        });
    }

    /**
     * A stored status of 0 sends the user to verification instead of checking the order; only
     * bean.id is used otherwise.
     */
    public final void onItemClick(TradingBuyResp bean, int type, int position) {
        if (UserPrefs.getInstance().getStatus() == 0) {
            startActivity(new Intent(mContext, VerifyActivity.class));
        } else {
            checkAndBuy(bean.id);
        }
    }

    /**
     * Only a cancelled purchase screen reloads the list; any other result code leaves it as it is.
     */
    private void onLaunchResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            binding.refreshLayout.autoRefresh();
        }
    }

    private void openVerifyPage(View view) {
        startActivity(new Intent(mContext, VerifyActivity.class));
    }

    private void openBuyOrder(View v) {
        startActivity(TradingBuyOrderActivity.createIntent(mContext, ""));
    }

    /**
     * Loads the account and saves it to UserPrefs, then sets the verification tip. Below level 2,
     * no_cert_buy_max_txt and the link are shown only when is_show_jump_url is 1; otherwise both
     * are cleared. Level 2 or above shows the verified message in green and hides the link.
     */
    private void loadUserInfo() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/get-info";
        HttpRequestBuilder.get().tag(QiangdanRechargeActivity.this).url(url).build().execute(new StringCallback() {

            @Override
            public void onError(okhttp3.Call call, Exception e, int code) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                // Parsed with fastjson's TypeReference, unlike the Gson parsing used for the list
                // and check replies.
                BaseResponse<UserInfo> result = JSON.parseObject(response, new TypeReference<BaseResponse<UserInfo>>() {
                });
                if (result.errcode == 0) {
                    UserPrefs.getInstance().saveUserInfo(result.data);
                    if (result.data.level < 2) {
                        if (result.data.is_show_jump_url == 1) {
                            binding.tvRealnameVerifyTip1.setText(result.data.no_cert_buy_max_txt);
                            binding.tvRealnameVerifyTip2.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvRealnameVerifyTip1.setText("");
                            binding.tvRealnameVerifyTip2.setVisibility(View.GONE);
                        }
                    } else {
                        // 显示已完成实名验证
                        binding.tvRealnameVerifyTip1.setText("您已完成实名认证");
                        binding.tvRealnameVerifyTip1.setTextColor(Color.parseColor("#36BA02"));
                        binding.tvRealnameVerifyTip2.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(mContext, result.errmsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public final void openPaymentInfo(View view) {
        Intent intent = new Intent(mContext, PaymentInfoActivity.class);
        startActivity(intent);
    }

    public final void openRealNameVerify(View view) {
        Intent intent = new Intent(mContext, VerifyActivity.class);
        startActivity(intent);
    }

    public final void openMobileBind(View view) {
        Intent intent = new Intent(mContext, AccountMobileBindActivity.class);
        startActivity(intent);
    }


    public final void openMain(View view) {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
    }
}
