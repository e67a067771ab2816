/*
 * Shows the user's exchange orders as a paged list filtered by four status tabs. Picking a tab
 * stores its index, cancels requests tagged with this fragment and starts a refresh. The refresh
 * listener resets paging and clears the list. requestOrders then posts the tab index and the next
 * page number, appends the returned rows and keeps the server's paging info. Load-more only
 * requests while the current page is below the total, and tapping a row opens the detail screen
 * for its order number.
 */
package convert.buy;

import app.ui.binding.FragmentConvertOrderBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tech.pay.hope.base.BaseFragment;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.convert.buy.bean.ConvertBuyListResp;
import com.tech.pay.ui.convert.sell.ConvertSellDetailActivity;
import com.tech.pay.widget.HorizontalViewFlowLine;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.listener.RefreshLoadListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import app.convert.ConvertBuyAdapter;

import okhttp3.Call;

import callback.StringCallback;

import http.HttpRequestBuilder;

public class ConvertBuyFragment extends BaseFragment {

    public FragmentConvertOrderBinding binding;

    /**
     * A tab's position in this list is the value sent as new_status, so reordering the labels
     * changes which orders each tab requests.
     */
    public List<String> tabs = Arrays.asList("全部", "未完成", "已完成", "已取消");
    public int tabIndex = 0;

    public ConvertBuyAdapter adapter;
    /**
     * Holds every page loaded since the last refresh; the adapter is handed a copy each time.
     */
    public List<ConvertBuyListResp> orders = new ArrayList<>();
    /**
     * Paging state from the last successful reply; page_current is the last page loaded, and
     * total_page is compared against it to stop load-more.
     */
    public BaseResponse.PageBean pageBean = new BaseResponse.PageBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentConvertOrderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initTabs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment returns to the foreground, in addition to the
        // refresh started in initList.
        binding.refreshLayout.autoRefresh();
    }

    private void requestOrders() {

        Map map = new HashMap<>();
        // The selected tab index goes out as the status filter, and the page after the last loaded
        // one is requested, e.g. page_current 2 asks for page 3.
        map.put("new_status", String.valueOf(tabIndex));
        map.put("page", pageBean.page_current + 1);

        String url = ApiConfig.apiAddress + "exchange/data/sale-list";
        // Tagging the request with this fragment lets a tab switch cancel it through cancelTag.
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(map))
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                // Both finish calls run so the indicator stops whether the call came from a
                // refresh or a load-more.
                binding.refreshLayout.finishRefresh().finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResponse<List<ConvertBuyListResp>> result = JSON.parseObject(response,
                        new TypeReference<BaseResponse<List<ConvertBuyListResp>>>() {
                        });

                if (result.errcode == 0) {
                    orders.addAll(result.data);
                    // A new list instance is submitted because ListAdapter ignores a submit of the
                    // list it already holds, so appending to the same list would not be shown.
                    adapter.submitList(new ArrayList<>(orders));
                    pageBean = result.page;
                } else {
                    // On an error code the list is emptied and paging reset, so the next request
                    // asks for page 1 again.
                    orders.clear();
                    pageBean.page_current = 0;
                    adapter.submitList(new ArrayList<>(orders));
                    ErrorHandler.getInstance().showErrorWithCode(mContext, result.errcode, result.errmsg);
                }

                // When the last page has been loaded, e.g. page_current 3 of total_page 3, the
                // layout is marked as having no more data.
                if (pageBean.page_current == pageBean.total_page) {
                    binding.refreshLayout.finishRefreshWithNoMoreData().finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishRefresh().finishLoadMore();
                }

            }
        });

    }

    private void initTabs(){
        binding.hvlScrollview.setItemsPerScreen(4, false);
        binding.hvlScrollview.setStringTabs(tabs ,tabIndex);
        binding.hvlScrollview.setOnClickListener(new HorizontalViewFlowLine.TabClickListener() {

            @Override
            public void onTabClick(List<String> tabs, int clickIndex) {

                if (ConvertBuyFragment.this.tabs != null && ConvertBuyFragment.this.tabs.size() > 0){
                    binding.hvlScrollview.animateToTab(tabIndex, clickIndex, tabs.size());
                    tabIndex = clickIndex;
                    // Cancelling requests still in flight keeps a reply for the old tab from being
                    // appended after the list is cleared for the new one.
                    HttpRequestBuilder.getInstance().cancelTag(ConvertBuyFragment.this);
                    binding.refreshLayout.autoRefresh();
                }

            }

        });

        initList();
    }

    private void initList(){

        adapter = new ConvertBuyAdapter(1);
        adapter.setListener((data, position, viewType) -> {
            openDetail(data, position, viewType);
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to 0 so the request asks for page 1, and orders is cleared so the reply
                // starts a fresh list.
                pageBean.page_current = 0;
                orders.clear();
                requestOrders();
            }

            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                // Past the last page no request is made and the layout is told there is no more
                // data.
                if (pageBean.page_current < pageBean.total_page){
                    requestOrders();
                } else refreshLayout.finishLoadMoreWithNoMoreData();
            }

        });

    }

    private void openDetail(ConvertBuyListResp data, int position, int viewType){
        // Only the order number is passed to the detail screen.
        Intent intent = ConvertSellDetailActivity.newIntent(mContext, data.order_num);
        startActivity(intent);
    }

}
