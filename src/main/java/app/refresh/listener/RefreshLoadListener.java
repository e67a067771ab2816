/*
 * Joins the refresh and load-more callbacks in one listener type.
 */
package app.refresh.listener;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLoadListener extends RefreshListener, LoadListener, OnRefreshLoadMoreListener {}
