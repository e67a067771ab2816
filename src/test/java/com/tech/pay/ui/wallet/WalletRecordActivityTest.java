/*
 * Robolectric test of the wallet record screen. It moves coin both ways between a user and
 * trader01 on the server, opens the screen, and checks that both bills are listed with signed
 * amounts and that the income filter leaves only the incoming one.
 */
package com.tech.pay.ui.wallet;

import static org.junit.Assert.assertEquals;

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
public class WalletRecordActivityTest extends ServerTest {

    @Test
    public void listsTheBillsOfTheUserAndFiltersIncome() {
        login("wr_alice", "pw123456", "112233");
        synchronized (server.state()) {
            State.User alice = server.state().user("wr_alice");
            alice.amount = "100.00";
            // alice pays 12.50 to trader01 and then receives 3.00 back, giving one bill each way.
            server.state().trade.move(alice, server.state().user("trader01"), new BigDecimal("12.50"), "钱包转账", "T1");
            server.state().trade.move(server.state().user("trader01"), alice, new BigDecimal("3.00"), "钱包转账", "T2");
        }
        WalletRecordActivity activity = Robolectric.buildActivity(WalletRecordActivity.class).setup().get();
        idleUntil(() -> activity.adapter.getItemCount() == 2);
        // The later bill is listed first; income shows with a + sign and outgoing with a - sign.
        assertEquals("+3.00", moneyOfRow(activity, 0));
        assertEquals("-12.50", moneyOfRow(activity, 1));

        // the list's refresh has finished its closing animation before the filter is tapped
        idleUntil(() -> settled(activity.binding.refreshLayout));
        // rbAdd filters to income, which leaves only the 3.00 bill.
        activity.binding.rbAdd.performClick();
        idleUntil(() -> activity.adapter.getItemCount() == 1);
        assertEquals("+3.00", moneyOfRow(activity, 0));
    }

    /**
     * Lays the list out by hand, since Robolectric does not, then reads the money text of the
     * given visible row.
     */
    private static String moneyOfRow(WalletRecordActivity activity, int row) {
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 2000);
        return ((TextView) activity.binding.recyclerView.getChildAt(row).findViewById(R.id.tv_money)).getText().toString();
    }
}
