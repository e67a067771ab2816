package app.refresh.listener;

import layout.RefreshLayout;

/**
 * Called with the layout being refreshed, so one listener can serve several layouts.
 */
public interface RefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
