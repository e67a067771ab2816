package com.tech.pay.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.tech.pay.hope.base.BaseFragment;
import com.tech.pay.ui.main.bean.OrderProcessingInfoResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import statusbar.StatusBarHelper;

/**
 * A main-screen tab: receives the orders-in-progress counts that MainActivity posts on the event
 * bus, and shows the host's loading spinner.
 */
public class WalletSupportFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(OrderProcessingInfoResp resp) {
    }

    public void startLoadingAnim() {
        if (getActivity() instanceof BaseWalletActivity) ((BaseWalletActivity) getActivity()).startLoadingAnim();
    }

    public void cancelLoadingAnim() {
        if (getActivity() instanceof BaseWalletActivity) ((BaseWalletActivity) getActivity()).cancelLoadingAnim();
    }

    public void addStatusBarView(View toolbar) {
        StatusBarHelper.fitToolbar(getActivity(), toolbar);
    }
}
