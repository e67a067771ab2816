/*
 * Checks the TRX order list screen. Orders are planted on the stub server through ConvertTest's
 * order helper, and the list activity is opened from its own newIntent. The first test checks that
 * only TRX orders appear, newest first, and that the refresh spinner stops. The second holds the
 * server state lock so the first load cannot finish, taps a tab during that load, and checks the
 * list still loads that tab afterwards.
 */
package com.tech.pay.ui.convert.buytrx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.tech.pay.ui.convert.ConvertTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConvertTrxOrderActivityTest extends ConvertTest {

    /** The TRX order list shows the user's TRX buy orders, newest first, and the pull-to-refresh ends. */
    @Test
    public void listsTrxOrders() {
        login("ctrx1", "pw123456", "246810");
        order("ctrx1", "buy", 2, "EBT1", "100", "80.00");
        order("ctrx1", "buy", 2, "EBT2", "100", "80.00");
        // A coin type 1 order is added so the expected count of 2 shows that other coins are
        // filtered out.
        order("ctrx1", "buy", 1, "EBU1", "10", "72.00");
        ConvertTrxOrderActivity a = Robolectric.buildActivity(ConvertTrxOrderActivity.class,
                ConvertTrxOrderActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        idleUntil(() -> a.orderAdapter.getItemCount() == 2);
        // EBT2 was created after EBT1, so it must come first.
        assertEquals("EBT2", a.orderAdapter.getCurrentList().get(0).order_num);
        idleUntil(() -> !a.binding.refreshLayout.isRefreshing());
        assertFalse(a.binding.refreshLayout.isRefreshing());
    }

    /** A tab tapped while the list is loading ends that load's spinner, so the next tap loads the tab's orders. */
    @Test
    public void aTabTappedDuringALoadLeavesTheListUsable() {
        login("ctrx2", "pw123456", "246810");
        // Status "4" puts EBT3 in the cancelled tab while EBT4 stays pending.
        order("ctrx2", "buy", 2, "EBT3", "100", "80.00").status = "4";
        order("ctrx2", "buy", 2, "EBT4", "100", "80.00");
        ConvertTrxOrderActivity a;
        // While the test holds this monitor, server code that synchronises on the state cannot
        // answer, so the first list load stays pending.
        synchronized (server.state()) { // the server has not answered the first load yet
            a = Robolectric.buildActivity(ConvertTrxOrderActivity.class,
                    ConvertTrxOrderActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
            // Runs the looper in 50 ms steps, at most 100 times (5 seconds), until the spinner has
            // started.
            for (int k = 0; k < 100 && !a.binding.refreshLayout.isRefreshing(); k++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            a.binding.hvlScrollview.container.getChildAt(3).performClick(); // 已取消
        }
        // Leaving the synchronized block lets the server answer; the wait ends once the refresh
        // layout has settled.
        idleUntil(() -> settled(a.binding.refreshLayout));
        // The tab is tapped again; the test checks that this second tap loads the cancelled
        // orders, leaving only EBT3.
        a.binding.hvlScrollview.container.getChildAt(3).performClick();
        idleUntil(() -> a.orderAdapter.getItemCount() == 1 && settled(a.binding.refreshLayout));
        assertEquals("EBT3", a.orderAdapter.getCurrentList().get(0).order_num);
    }
}
