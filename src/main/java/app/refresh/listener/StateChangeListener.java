/*
 * Receives the refresh layout's state transitions, with both the previous and the new RefreshState
 * for each change.
 */
package app.refresh.listener;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface StateChangeListener extends OnStateChangedListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
