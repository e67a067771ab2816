/*
 * Tests the trading hall opened on tab 1, whose buy list fragment shows open sale adverts. The
 * first test checks that the first row shows the seller's nickname and opens the buy screen with
 * that advert's id. The second recreates the activity, as after a rotation, and checks that only
 * its buy fragment is shown. The third adds adverts past one page and checks that reloads keep
 * every loaded row. It also checks that load-more keeps going while pages remain, without
 * duplicate rows.
 */
package com.tech.pay.ui.trading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.trading.buy.BuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class TradingActivityTest extends ServerTest {

    @Test
    public void buyTabListsOpenSaleAdvertsAndOpensTheTappedOne() {
        login("hall_alice", "pw123456", "112233");
        String saleId;
        synchronized (server.state()) {
            // The first sale advert in server order is expected to be the list's first row, whose
            // tap must pass its id.
            saleId = String.valueOf(server.state().trade.adverts.stream().filter(a -> a.type.equals("sale")).findFirst().get().id);
        }
        TradingActivity activity = Robolectric.buildActivity(TradingActivity.class,
                TradingActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // The fragment's adapter is created after the activity starts, so both its presence and
        // its rows are waited for.
        idleUntil(() -> activity.buyFragment.adapter != null && activity.buyFragment.adapter.getItemCount() >= 1);
        // Robolectric does not lay views out on its own; this gives the list child rows to read
        // and click.
        activity.buyFragment.binding.recyclerView.measure(0, 0);
        activity.buyFragment.binding.recyclerView.layout(0, 0, 1000, 2000);
        android.view.View row = activity.buyFragment.binding.recyclerView.getChildAt(0);
        assertEquals("老王商行", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saleId, next.getStringExtra("order_id"));
    }

    @Test
    public void aRecreatedHallShowsOneListOnItsTab() {
        login("hall_carol", "pw123456", "112233");
        // The controller is kept so the same activity can be recreated later in the test.
        org.robolectric.android.controller.ActivityController<TradingActivity> controller = Robolectric.buildActivity(TradingActivity.class,
                TradingActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        idleUntil(() -> controller.get().buyFragment.adapter != null && controller.get().buyFragment.adapter.getItemCount() >= 1);
        controller.recreate(); // as after a rotation
        TradingActivity activity = controller.get();
        // The recreated activity gets a new buy fragment and adapter, so the wait is repeated on
        // them.
        idleUntil(() -> activity.buyFragment.adapter != null && activity.buyFragment.adapter.getItemCount() >= 1);
        // Only fragments that are added and not hidden count as shown; a second copy left by the
        // recreate would make this count 2.
        java.util.List<androidx.fragment.app.Fragment> shown = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isAdded() && !f.isHidden()).collect(java.util.stream.Collectors.toList());
        assertEquals(1, shown.size());
        assertEquals(activity.buyFragment, shown.get(0));
    }

    @Test
    public void buyTabKeepsTheRowsLoadedAcrossItsReloadAndLoadsMoreWhilePagesRemain() {
        login("hall_bob", "pw123456", "112233");
        int last;
        synchronized (server.state()) {
            // The highest existing id is remembered so the finally block removes only the adverts
            // added here.
            last = server.state().trade.adverts.stream().mapToInt(a -> a.id).max().getAsInt();
            server.state().addUser("hall_seller", "pw123456", "112233");
            for (int i = 0; i < 25; i++) server.state().trade.addAdvert(server.state().user("hall_seller"), "sale", "500", "100", "500", "3");
        }
        try {
            TradingActivity activity = Robolectric.buildActivity(TradingActivity.class,
                    TradingActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
            app.trading.buylist.TradingBuyFragment hall = activity.buyFragment;
            // The first page holds 20 rows, and the refresh must have finished before load-more is
            // triggered.
            idleUntil(() -> hall.adapter != null && hall.adapter.getItemCount() == 20 && settled(hall.binding.refreshLayout));
            int open = hall.page.total_count; // more than a page, less than two
            hall.binding.refreshLayout.autoLoadMore();
            idleUntil(() -> hall.adapter.getItemCount() == open && settled(hall.binding.refreshLayout));
            for (int reload = 0; reload < 2; reload++) { // what the 5-second timer runs
                hall.refreshIfNeeded();
                idleUntil(() -> settled(hall.binding.refreshLayout));
                // The adapter's list is updated after the reload's answer, so the test waits until
                // it equals the fragment's items before counting.
                idleUntil(() -> hall.adapter.getCurrentList().equals(hall.items)); // the reload's rows shown
                // Each reload must bring back all `open` loaded rows, not just the first page.
                assertEquals(open, hall.adapter.getItemCount());
            }

            synchronized (server.state()) { // more adverts come in: the reload keeps 40 rows, a load-more brings the rest
                for (int i = 0; i < 20; i++) server.state().trade.addAdvert(server.state().user("hall_seller"), "sale", "500", "100", "500", "3");
            }
            hall.refreshIfNeeded();
            // With `open` between 20 and 40 rows loaded, a reload fetches whole pages covering
            // them: two pages, 40 rows. For example, with open = 30 and 20 new adverts there are
            // 50 in all; the reload shows 40 and load-more adds the last 10.
            idleUntil(() -> hall.adapter.getItemCount() == 40 && settled(hall.binding.refreshLayout));
            hall.binding.refreshLayout.autoLoadMore();
            idleUntil(() -> hall.adapter.getItemCount() == open + 20 && settled(hall.binding.refreshLayout));
            // Distinct ids equal to the row count show that no advert appears twice across the
            // reloaded pages and the loaded-more one.
            assertEquals(open + 20, hall.items.stream().map(a -> a.id).distinct().count());
        } finally {
            synchronized (server.state()) {
                // Removing the added adverts restores the shared server list for other tests.
                server.state().trade.adverts.removeIf(a -> a.id > last);
            }
        }
    }
}
