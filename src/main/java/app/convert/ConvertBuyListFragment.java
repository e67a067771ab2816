/*
 * Shows the user's buy orders page by page, filtered by one of four status tabs. Every load goes
 * through the refresh layout. A pull, a tab tap, onResume or initList calls autoRefresh, and its
 * onRefresh resets the page to 0 and clears items. Load-more asks for the next page while
 * page_current is below total_page. requestBuyList posts the tab index and page number, appends
 * the result to items, submits a copy to ConvertBuyAdapter and stores the server's paging info. A
 * tapped row opens the detail screen for its order number.
 */
package app.convert;

import app.ui.binding.FragmentConvertOrderBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tech.pay.hope.base.BaseFragment;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.convert.buy.ConvertBuyDetailActivity;
import com.tech.pay.ui.convert.buy.bean.ConvertBuyListResp;
import com.tech.pay.widget.HorizontalViewFlowLine;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.listener.RefreshLoadListener;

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

public class ConvertBuyListFragment extends BaseFragment {

    public FragmentConvertOrderBinding binding;

    /**
     * The position of the selected tab, statusIndex, is sent unchanged as new_status, so the order
     * of these four labels decides which filter each tab requests.
     */
    public List<String> tabs = Arrays.asList("全部", "未完成", "已完成", "已取消");
    public int statusIndex = 0;

    public ConvertBuyAdapter adapter;
    public List<ConvertBuyListResp> items = new ArrayList<>();
    /**
     * Paging state shared by requestBuyList and the load-more check; each successful response
     * replaces it as a whole.
     */
    public BaseResponse.PageBean page = new BaseResponse.PageBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConvertOrderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次页面刷新的时候都重新请求列表
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
    }

    private void initTabs() {
        binding.hvlScrollview.setItemsPerScreen(4, false);
        binding.hvlScrollview.setStringTabs(tabs, statusIndex);
        binding.hvlScrollview.setOnClickListener(new HorizontalViewFlowLine.TabClickListener() {

            @Override
            public void onTabClick(List<String> stringTabs, int position) {
                if (getTabs(ConvertBuyListFragment.this) != null && getTabs(ConvertBuyListFragment.this).size() > 0) {
                    //点击切换tab内容，滑动效果
                    binding.hvlScrollview.animateToTab(statusIndex, position, stringTabs.size());
                    statusIndex = position;
                    // requestBuyList tags its calls with this fragment, so this cancels the list
                    // request still pending for the old tab before the new refresh clears items
                    // and asks again.
                    HttpRequestBuilder.getInstance().cancelTag(ConvertBuyListFragment.this);
                    //刷新列表
                    binding.refreshLayout.autoRefresh();
                }
            }
        });

        initList();
    }

    private void initList() {
        adapter = new ConvertBuyAdapter(0);
        adapter.setListener((item, position, integer) -> openDetail(item, position, integer));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        binding.refreshLayout.autoRefresh();

        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //重置页码
                page.page_current = 0;
                //清空列表
                items.clear();

                //刷新数据
                refreshList(ConvertBuyListFragment.this);
            }

            @Override
            public void onLoad(RefreshLayout refreshlayout) {
                // Example: after a response with page_current 2 and total_page 3, this check
                // passes and requestBuyList asks for page 3; once page_current reaches 3, the
                // footer is told there is no more data.
                if (page.page_current < page.total_page) {
                    //加载下一页数据
                    refreshList(ConvertBuyListFragment.this);
                } else refreshlayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private void openDetail(ConvertBuyListResp item, int position, int integer) {
        // Only the order number is passed on; the detail screen gets no other field of the row.
        startActivity(ConvertBuyDetailActivity.createIntent(mContext, item.order_num));
    }

    public static List getTabs(ConvertBuyListFragment fragment) {
        return fragment.tabs;
    }

    public static FragmentConvertOrderBinding getBinding(ConvertBuyListFragment fragment) {
        return fragment.binding;
    }

    public static void refreshList(ConvertBuyListFragment fragment) {
        fragment.requestBuyList();
    }

    private void requestBuyList() {
        String url = ApiConfig.apiAddress + "exchange/data/buy-list";

        Map<String, Object> map = new HashMap<>();
        map.put("coin_type", 1);
        map.put("new_status", String.valueOf(statusIndex));
        // Asks for the page after page_current, so the 0 set by a refresh requests page 1.
        map.put("page", page.page_current + 1);

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(map))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(getHostContext(ConvertBuyListFragment.this), e.getMessage());
                        // Both finish calls run whichever gesture started the request, so neither
                        // the refresh nor the load-more indicator stays running after a failure.
                        getBinding(ConvertBuyListFragment.this).refreshLayout.finishRefresh().finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // fastjson needs the anonymous TypeReference subclass to keep the List
                        // element type at runtime, so data parses into ConvertBuyListResp objects.
                        BaseResponse<List<ConvertBuyListResp>> resp = JSON.parseObject(response, new TypeReference<BaseResponse<List<ConvertBuyListResp>>>(){});

                        if (resp.errcode == 0) {
                            //添加新数据
                            items.addAll(resp.data);
                            //通知适配器更新数据
                            getAdapter(ConvertBuyListFragment.this).submitList(new ArrayList<>(items));

                            //保存分页信息
                            page = resp.page;
                        } else {
                            //更新列表
                            items.clear();
                            // On an error the list shown is emptied and paging restarts from the
                            // first page, whichever page was being loaded.
                            page.page_current = 0;
                            getAdapter(ConvertBuyListFragment.this).submitList(new ArrayList<>(items));

                            ErrorHandler.getInstance().showErrorWithCode(getToastContext(ConvertBuyListFragment.this), resp.errcode, resp.errmsg);
                        }

                        // This runs after success and error alike. After an error, page keeps
                        // the last total_page, with page_current back at 0.
                        if (page.page_current == page.total_page) {
                            // Equal counters, for example page_current 3 of total_page 3, finish
                            // both refresh and load-more with the no-more-data state; any other
                            // pair finishes them normally.
                            getBinding(ConvertBuyListFragment.this).refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                        } else {
                            getBinding(ConvertBuyListFragment.this).refreshLayout.finishRefresh().finishLoadMore();
                        }
                    }
                });
    }

    public static ConvertBuyAdapter getAdapter(ConvertBuyListFragment fragment) {
        return fragment.adapter;
    }

    public static Context getToastContext(ConvertBuyListFragment fragment) {
        return fragment.mContext;
    }

    public static Context getHostContext(ConvertBuyListFragment fragment) {
        return fragment.mContext;
    }

}
