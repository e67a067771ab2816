package app.refresh.listener;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import layout.RefreshLayout;

/**
 * Receives both the previous and the new state, so specific transitions can be told apart.
 */
public interface StateChangeListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
