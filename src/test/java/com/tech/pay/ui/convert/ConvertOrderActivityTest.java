/*
 * Checks ConvertOrderActivity's buy and sell tabs against exchange orders seeded on the stub
 * server. It also checks that recreating the screen leaves a single buy list fragment. Orders are
 * written straight into server state with ConvertTest.order, and each check waits with idleUntil
 * until the lists have loaded.
 */
package com.tech.pay.ui.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.convert.ConvertBuyListFragment;

@RunWith(RobolectricTestRunner.class)
public class ConvertOrderActivityTest extends ConvertTest {

    /** Opened on the buy tab it lists the user's USDT buys; the sell tab lists the sales and its refresh ends. */
    @Test
    public void listsBuyAndSellOrders() {
        login("cord1", "pw123456", "246810");
        order("cord1", "buy", 1, "EBO001", "10", "72.00");
        // The second buy is of coin type 2 and does not appear on the list, which shows a single
        // row.
        order("cord1", "buy", 2, "EBO002", "100", "80.00");
        order("cord1", "sale", 1, "ESO001", "10", "70.00");
        order("cord1", "sale", 1, "ESO002", "20", "140.00");
        ConvertOrderActivity a = Robolectric.buildActivity(ConvertOrderActivity.class,
                ConvertOrderActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        idleUntil(() -> a.buyFragment.adapter != null && a.buyFragment.adapter.getItemCount() == 1);
        assertEquals("EBO001", a.buyFragment.adapter.getCurrentList().get(0).order_num);
        a.binding.rbSellOrder.performClick();
        idleUntil(() -> a.sellFragment.adapter != null && a.sellFragment.adapter.getItemCount() == 2);
        // ESO002 was seeded second but is listed first.
        assertEquals("ESO002", a.sellFragment.adapter.getCurrentList().get(0).order_num);
        // The refresh indicator must stop once loading ends, not keep spinning.
        idleUntil(() -> !a.sellFragment.binding.refreshLayout.isRefreshing());
        assertFalse(a.sellFragment.binding.refreshLayout.isRefreshing());
    }

    /** Recreated (a rotation, say) on the buy tab, the screen keeps one buy list, the one it shows. */
    @Test
    public void recreatedScreenKeepsOneBuyList() {
        login("cord2", "pw123456", "246810");
        order("cord2", "buy", 1, "EBO003", "10", "72.00");
        ActivityController<ConvertOrderActivity> c = Robolectric.buildActivity(ConvertOrderActivity.class,
                ConvertOrderActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup();
        idleUntil(() -> c.get().buyFragment.adapter != null && c.get().buyFragment.adapter.getItemCount() == 1);
        // recreate rebuilds the activity, and its fragment manager brings back saved fragments.
        c.recreate();
        ConvertOrderActivity a = c.get();
        // Waits for the recreated list to load and its refresh layout to settle before the
        // fragment manager is inspected.
        idleUntil(() -> a.buyFragment.adapter != null && a.buyFragment.adapter.getItemCount() == 1 && settled(a.buyFragment.binding.refreshLayout));
        List<Fragment> lists = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConvertBuyListFragment).collect(Collectors.toList());
        // Exactly one ConvertBuyListFragment must remain, and it must be the one the activity's
        // field points to. A restored fragment kept beside a new one would make two.
        assertEquals(1, lists.size());
        assertSame(a.buyFragment, lists.get(0));
    }
}
