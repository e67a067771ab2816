/*
 * Checks the buyer's own advert list and the advert detail screen against adverts put straight
 * into the shared server state. The list test works on one row through refresh, taking it offline
 * and revoking it. After each step it waits until the server object has changed, the refresh
 * layout has settled and the row shows the new label. It also asks the public buy list, as another
 * user, whether the advert is still offered. The other tests check the offline filter, the detail
 * screen's figures and its link to the advert's trades, and a detail refresh that cannot reach the
 * server.
 */
package com.tech.pay.ui.commission.buyorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.commissionsuborder.buyorder.SubBuyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.ChoiceDialog;
import pay.support.ApiConfig;
import stubserver.TradeHandlers;
import com.tech.pay.ui.commission.CommissionServerTest;

@RunWith(RobolectricTestRunner.class)
public class CommissionBuyOrderActivityTest extends CommissionServerTest {

    /**
     * Puts a buy advert for the user straight into server state, with minimum 100 and the whole
     * amount still left; pay types "1,3" allow the bank and WeChat.
     */
    private TradeHandlers.Advert advert(String user, String amount) {
        synchronized (server.state()) {
            TradeHandlers.Advert a = server.state().trade.addAdvert(server.state().user(user), "buy", amount, "100", amount, "1,3");
            return a;
        }
    }

    /**
     * Text of view id in row i, taken after row lays the list out.
     */
    private static String text(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /**
     * Taps confirm on the newest ChoiceDialog once it is showing; row actions in this screen ask
     * for confirmation first.
     */
    static void confirm() {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog && ShadowDialog.getLatestDialog().isShowing());
        ((ChoiceDialog) ShadowDialog.getLatestDialog()).binding.tvConfirm.performClick();
    }

    @Test
    public void flushesTakesOfflineAndRevokesAnAdvertFromItsRow() throws Exception {
        login("bo7_alice", "pw123456", "112233");
        TradeHandlers.Advert first = advert("bo7_alice", "2000");
        advert("bo7_alice", "800");
        CommissionBuyOrderActivity activity = Robolectric.buildActivity(CommissionBuyOrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // The later-posted 800 advert takes row 0, so the 2000 advert sits in row 1; nothing is
        // sold yet, so left equals total.
        assertEquals("2000 / 2000", text(list, 1, R.id.tv_amount)); // split: left / total

        row(list, 1).findViewById(R.id.tv_refresh).performClick();
        // A refresh moves the advert to the end of the server's list, so the check is that the
        // last advert is now first.
        idleUntil(() -> server.state().trade.adverts.get(server.state().trade.adverts.size() - 1) == first && settled(activity.findViewById(R.id.refresh_layout))
                && list.getAdapter().getItemCount() == 2);

        String other = server.state().addUser("bo7_other", "pw123456", "112233");
        // Before going offline, another user's view of the hall lists the advert's order number.
        assertTrue(call(other, "business/buy-order/buy-list", "{}").contains(first.order_num));
        row(list, 1).findViewById(R.id.tv_online).performClick();
        confirm();
        // Going offline sets online to 0 on the server, and the row's toggle then reads "已下线".
        idleUntil(() -> first.online == 0 && settled(activity.findViewById(R.id.refresh_layout)) && list.getAdapter().getItemCount() == 2 && "已下线".equals(text(list, 1, R.id.tv_online)));
        assertFalse(call(other, "business/buy-order/buy-list", "{}").contains(first.order_num)); // out of the hall

        row(list, 1).findViewById(R.id.tv_revoke).performClick();
        confirm();
        // A revoked advert has status 3 and stays in the list, so the count is still 2 while the
        // row's status changes.
        idleUntil(() -> first.status == 3 && list.getAdapter().getItemCount() == 2 && "已撤销".equals(text(list, 1, R.id.tv_status)));
    }

    @Test
    public void theOfflineFilterListsOnlyOfflineAdverts() {
        login("bo7_bob", "pw123456", "112233");
        advert("bo7_bob", "2000");
        // The 900 advert is put offline straight in server state, so it is the only one the
        // offline filter should keep.
        advert("bo7_bob", "900").online = 0;
        CommissionBuyOrderActivity activity = Robolectric.buildActivity(CommissionBuyOrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the list's refresh has finished its closing animation before the filter is used
        idleUntil(() -> list.getAdapter().getItemCount() == 2 && settled(activity.findViewById(R.id.refresh_layout)));
        activity.findViewById(R.id.tv_filter).performClick();
        // The filter opens as a PopupWindow, which Robolectric records on the application.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RadioButton) filter.getContentView().findViewById(R.id.rb_offline)).setChecked(true);
        filter.getContentView().findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // With only the offline advert left, row 0 shows 900 of 900.
        assertEquals("900 / 900", text(list, 0, R.id.tv_amount));
    }

    @Test
    public void detailShowsTotalAndMinimumAndOpensTheAdvertsTrades() {
        login("bo7_carol", "pw123456", "112233");
        TradeHandlers.Advert a = advert("bo7_carol", "3000");
        CommissionBuyDetailActivity activity = Robolectric.buildActivity(CommissionBuyDetailActivity.class,
                CommissionBuyDetailActivity.createIntent(RuntimeEnvironment.getApplication(), String.valueOf(a.id))).setup().get();
        idleUntil(() -> activity.detail != null);
        // Total is the advert's amount and minimum is the 100 set in advert.
        assertEquals("3000", activity.binding.sellTotalQuantity.getText().toString());
        assertEquals("100", activity.binding.buyAmountMin.getText().toString());
        assertEquals("进行中", activity.binding.status.getText().toString());

        activity.binding.btnTradingOrder.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubBuyOrderActivity.class.getName(), next.getComponent().getClassName());
        // The trades screen is keyed by the advert's order number, not by its id.
        assertEquals(a.order_num, next.getStringExtra("commission_number"));
    }

    @Test
    public void aDetailRefreshThatCannotReachTheServerStopsSpinning() {
        login("bo7_dave", "pw123456", "112233");
        TradeHandlers.Advert a = advert("bo7_dave", "3000");
        CommissionBuyDetailActivity activity = Robolectric.buildActivity(CommissionBuyDetailActivity.class,
                CommissionBuyDetailActivity.createIntent(RuntimeEnvironment.getApplication(), String.valueOf(a.id))).setup().get();
        idleUntil(() -> activity.detail != null && settled(activity.binding.refreshLayout));
        // The address change is made only after the first load has settled, so only the refresh
        // hits the dead address.
        ApiConfig.apiAddress = "http://127.0.0.1:1/"; // nothing listens there
        // The toast count before the refresh lets the wait below tell a new failure toast from
        // older ones.
        int toasts = ShadowToast.shownToastCount();
        activity.binding.refreshLayout.autoRefresh();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts); // the failure is shown
        // The refresh layout must stop spinning after the failure, which is what the test name
        // asks for.
        idleUntil(() -> settled(activity.binding.refreshLayout));
    }
}
