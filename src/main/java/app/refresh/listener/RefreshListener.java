/*
 * Refresh callback that re-declares onRefresh from the refresh layout library's listener.
 */
package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshListener extends OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
