/*
 * A base fragment forwards its loading-indicator calls to the host activity when that host is a
 * BaseWalletActivity. With any other host, or while detached, getActivity fails the instanceof
 * check and the calls do nothing.
 */
package app.trading.buy;

import com.tech.pay.hope.base.BaseFragment;

import java.util.List;

public class TradeSettingsFragment extends BaseFragment {

    public void setOptions(String minAmount,
                           String maxAmount,
                           List<Integer> paymentTypeIds) {

    }

    /** The host screen's loading dialog (the lists live in a BaseWalletActivity). */
    public void startLoadingAnim() {
        if (getActivity() instanceof com.tech.pay.base.BaseWalletActivity) ((com.tech.pay.base.BaseWalletActivity) getActivity()).startLoadingAnim();
    }

    /**
     * Uses the same check as startLoadingAnim, so outside a BaseWalletActivity it does nothing.
     */
    public void cancelLoadingAnim() {
        if (getActivity() instanceof com.tech.pay.base.BaseWalletActivity) ((com.tech.pay.base.BaseWalletActivity) getActivity()).cancelLoadingAnim();
    }
}
