/*
 * Load-more listener whose default onLoadMore forwards to onLoad, so implementers only write
 * onLoad.
 */
package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public interface LoadListener extends OnLoadMoreListener {
    void onLoad(RefreshLayout refreshLayout);
    default void onLoadMore(RefreshLayout refreshLayout) { onLoad(refreshLayout); }
}
