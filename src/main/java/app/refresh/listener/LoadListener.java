package app.refresh.listener;

import layout.RefreshLayout;

/**
 * Called with the layout that triggered the load, so one listener can serve several layouts.
 */
public interface LoadListener {
    void onLoad(RefreshLayout refreshLayout);
}
