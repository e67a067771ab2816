/*
 * Checks the seller's own advert list and sale detail screen against sale adverts put into the
 * shared server by saleAdvert. In the list test one row is taken offline, put back online and
 * revoked. Each step confirms the ChoiceDialog and waits until the server advert, the settled
 * refresh layout and the row's label all agree. Tapping the revoked row still opens its detail.
 * The detail test first has another user buy 300 from a 1000 advert, so the unsold figure differs
 * from the total.
 */
package com.tech.pay.ui.commission.sellorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.commissionsuborder.sellorder.SubSellOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ChoiceDialog;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.TradeHandlers;
import com.tech.pay.ui.commission.CommissionServerTest;

@RunWith(RobolectricTestRunner.class)
public class CommissionSellOrderActivityTest extends CommissionServerTest {




    /**
     * Every list in this file holds a single advert, so only row 0 is read.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    /**
     * Same as the buy-order test's confirm: waits for the newest ChoiceDialog to be showing, then
     * taps its confirm.
     */
    private static void confirm() {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog && ShadowDialog.getLatestDialog().isShowing());
        ((ChoiceDialog) ShadowDialog.getLatestDialog()).binding.tvConfirm.performClick();
    }

    @Test
    public void takesAnAdvertOfflineAndOnlineAndRevokesItFromItsRow() {
        login("so7_alice", "pw123456", "112233");
        // Sale advert of 1000, minimum 100, WeChat only, as set up by
        // CommissionServerTest.saleAdvert.
        TradeHandlers.Advert a = saleAdvert("so7_alice", "1000");
        CommissionSellOrderActivity activity = Robolectric.buildActivity(CommissionSellOrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).findViewById(R.id.tv_online).performClick();
        confirm();
        // online goes to 0 and the toggle reads "已下线"; the next tap on the same toggle turns it
        // back to 1 and "已上线".
        idleUntil(() -> a.online == 0 && settled(activity.findViewById(R.id.refresh_layout)) && list.getAdapter().getItemCount() == 1 && "已下线".equals(text(list, R.id.tv_online)));
        row(list, 0).findViewById(R.id.tv_online).performClick();
        confirm();
        idleUntil(() -> a.online == 1 && settled(activity.findViewById(R.id.refresh_layout)) && list.getAdapter().getItemCount() == 1 && "已上线".equals(text(list, R.id.tv_online)));

        row(list, 0).findViewById(R.id.tv_revoke).performClick();
        confirm();
        // Revoking sets status 3, and the advert stays listed with "已撤销".
        idleUntil(() -> a.status == 3 && settled(activity.findViewById(R.id.refresh_layout)) && list.getAdapter().getItemCount() == 1 && "已撤销".equals(text(list, R.id.tv_status)));
        row(list, 0).performClick();
        // Even a revoked row opens its detail, keyed by the advert id.
        assertEquals(String.valueOf(a.id), shadowOf(activity).getNextStartedActivity().getStringExtra("order_id"));
    }

    @Test
    public void detailShowsWhatTradesLeftAndOpensTheAdvertsTrades() throws Exception {
        login("so7_bob", "pw123456", "112233");
        TradeHandlers.Advert a = saleAdvert("so7_bob", "1000");
        // The buyer's 300 comes out of the 1000, so the detail shows 700 unsold.
        buyFrom(a, "so7_buyer", "300");
        CommissionSellDetailActivity activity = Robolectric.buildActivity(CommissionSellDetailActivity.class,
                CommissionSellDetailActivity.createIntent(RuntimeEnvironment.getApplication(), String.valueOf(a.id))).setup().get();
        idleUntil(() -> activity.detail != null);
        assertEquals("1000", activity.binding.tvSellTotalQuantity.getText().toString());
        assertEquals("700", activity.binding.tvUnsoldQuantity.getText().toString());
        assertEquals("100", activity.binding.tvBuyAmountMin.getText().toString());

        activity.binding.btnTradingOrder.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubSellOrderActivity.class.getName(), next.getComponent().getClassName());
        // As on the buy side, the trades screen is keyed by order_num.
        assertEquals(a.order_num, next.getStringExtra("commission_number"));
    }
}
