/*
 * Tests the screen that lists open sale adverts for recharge. `open` logs a user in and sets their
 * level and status on the server. It then launches the activity, waits for rows and for the prefs
 * to hold this user, and lays out the list so rows exist as child views. The tests cover tapping a
 * row as a verified and as an unverified user. They also check that reloads after a load-more keep
 * every loaded row, and that pausing cancels the reload timer.
 */
package com.tech.pay.ui.qiangdanrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.trading.buy.BuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import app.prefs.UserPrefs;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class QiangdanRechargeActivityTest extends ServerTest {

    private QiangdanRechargeActivity open(String name, int level, int status) {
        login(name, "secret123", "1234");
        State.User u = server.state().user(name);
        u.level = level;
        u.status = status;
        QiangdanRechargeActivity a = Robolectric.buildActivity(QiangdanRechargeActivity.class,
                QiangdanRechargeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Both conditions must hold before the test goes on: the adapter has rows and the saved
        // username is this login's, so the page belongs to this user.
        idleUntil(() -> a.adapter.getItemCount() > 0 && name.equals(UserPrefs.getInstance().getUsername()));
        // Robolectric does not lay views out on its own, so without this measure and layout at
        // 1000×2000 the RecyclerView has no children and getChildAt(0) would be null.
        a.binding.recyclerView.measure(0, 0);
        a.binding.recyclerView.layout(0, 0, 1000, 2000);
        return a;
    }

    @Test
    public void listsOpenSaleAdvertsAndBuysTheTappedOne() {
        QiangdanRechargeActivity a = open("qiang1", 2, 1);
        String newest;
        synchronized (server.state()) {
            // Of the sale adverts that are open (status 1) with some amount left, reduce((x, y) ->
            // y) keeps the last in server order, which the screen is expected to list first.
            newest = String.valueOf(server.state().trade.adverts.stream()
                    .filter(x -> x.type.equals("sale") && x.status == 1 && x.left.signum() > 0).reduce((x, y) -> y).get().id);
        }
        assertEquals(newest, a.orders.get(0).id);
        assertEquals("您已完成实名认证", a.binding.tvRealnameVerifyTip1.getText().toString());

        // The row click is handled asynchronously, so the test waits until a started activity is
        // queued before taking it.
        a.binding.recyclerView.getChildAt(0).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.orders.get(0).id, next.getStringExtra("order_id"));
        assertEquals(true, next.getBooleanExtra("recharge_qiangdan", false));
    }

    @Test
    public void anUnverifiedUserGoesToVerification() {
        // Level 0 and status 0 make this user unverified, so a row tap goes to verification
        // instead of buying.
        QiangdanRechargeActivity a = open("qiang2", 0, 0);
        a.binding.recyclerView.getChildAt(0).performClick();
        assertEquals(VerifyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReloadKeepsTheRowsLoadedAfterALoadMore() {
        int last;
        synchronized (server.state()) {
            // The highest existing id is remembered so the finally block removes only the adverts
            // this test adds.
            last = server.state().trade.adverts.stream().mapToInt(x -> x.id).max().getAsInt();
            server.state().addUser("qiang_seller", "pw123456", "112233");
            // Twenty-five extra sale adverts push the list past one 20-row page.
            for (int i = 0; i < 25; i++) server.state().trade.addAdvert(server.state().user("qiang_seller"), "sale", "500", "100", "500", "3");
        }
        try {
            QiangdanRechargeActivity a = open("qiang3", 2, 1);
            idleUntil(() -> a.adapter.getItemCount() == 20 && settled(a.binding.refreshLayout));
            // `open` is the server's total of open adverts, the row count once load-more has
            // fetched everything.
            int open = a.page.total_count;
            a.binding.refreshLayout.autoLoadMore();
            idleUntil(() -> a.adapter.getItemCount() == open && settled(a.binding.refreshLayout));
            // Each of two reloads must leave `orders` holding all `open` rows, not just the first
            // page.
            for (int reload = 0; reload < 2; reload++) {
                a.loadSaleList(); // what the 5-second timer runs
                idleUntil(() -> settled(a.binding.refreshLayout)); // and its answer is handled
                assertEquals(open, a.orders.size());
            }
        } finally {
            synchronized (server.state()) {
                // Removing the added adverts keeps the shared server list as other tests expect
                // it.
                server.state().trade.adverts.removeIf(x -> x.id > last);
            }
        }
    }

    /** A page that comes in after the screen went to the background does not start the 5-second reload again. */
    @Test
    public void noReloadTimerInTheBackground() {
        QiangdanRechargeActivity a = open("qiang4", 2, 1);
        idleUntil(() -> settled(a.binding.refreshLayout));
        // The load-more's request is sent before the pause, so its answer arrives while the screen
        // is in the background.
        a.triggerLoadMore(); // what a pull to refresh or load-more runs
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        // One pass of waitFor lets the pending answer be handled before the timer is checked.
        waitFor(() -> true); // its answer is handled
        assertTrue(a.refreshTask.isCancelled());
    }
}
