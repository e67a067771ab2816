/*
 * Tests the transfer record list. The first test seeds one incoming transfer of 5 and one outgoing
 * transfer of 20 for the user, then checks the rows, newest first with signed amounts. It then
 * checks that the outgoing filter leaves only the outgoing row. A user with no transfers sees the
 * empty view and no rows. `text` lays out the list and reads a view from a given row.
 */
package com.tech.pay.ui.trade;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.qn.app.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class TradeRecordActivityTest extends ServerTest {

    @Test
    public void listsTransfersInAndOutAndFiltersOutgoing() {
        login("tr_alice", "pw123456", "112233");
        synchronized (server.state()) {
            State.User alice = server.state().user("tr_alice"), trader = server.state().user("trader01");
            alice.amount = "100.00";
            // The incoming transfer is made first and the outgoing one second, so the outgoing one
            // is the newest.
            server.state().trade.transfer(trader, alice, new BigDecimal("5"), "还款");
            server.state().trade.transfer(alice, trader, new BigDecimal("20"), "货款");
        }
        TradeRecordActivity activity = Robolectric.buildActivity(TradeRecordActivity.class).setup().get();
        idleUntil(() -> activity.adapter.getItemCount() == 2);
        // The newest transfer is listed first, with a minus sign for money going out and a plus
        // sign for money coming in.
        assertEquals("-20", text(activity, 0, R.id.tv_money));
        assertEquals("+5", text(activity, 1, R.id.tv_money));

        // the list's refresh has finished its closing animation before the filter is tapped
        idleUntil(() -> settled(activity.binding.refreshLayout));
        // The outgoing filter reloads the list, which is expected to drop the incoming row.
        activity.binding.rbTradeOut.performClick();
        idleUntil(() -> activity.adapter.getItemCount() == 1);
        // The remaining row's remark is the outgoing transfer's remark.
        assertEquals("货款", text(activity, 0, R.id.tv_remark));
    }

    @Test
    public void noTransfersShowsTheEmptyView() {
        login("tr_bob", "pw123456", "112233");
        TradeRecordActivity activity = Robolectric.buildActivity(TradeRecordActivity.class).setup().get();
        idleUntil(() -> activity.binding.ivEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.adapter.getItemCount());
    }

    private static String text(TradeRecordActivity activity, int row, int id) {
        // Laying the list out at 1000×2000 gives it child views, so getChildAt(row) returns a
        // bound row.
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 2000);
        return ((TextView) activity.binding.recyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }
}
