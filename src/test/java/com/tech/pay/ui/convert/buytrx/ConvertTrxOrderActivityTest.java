package com.tech.pay.ui.convert.buytrx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
        order("ctrx1", "buy", 1, "EBU1", "10", "72.00");
        ConvertTrxOrderActivity a = Robolectric.buildActivity(ConvertTrxOrderActivity.class,
                ConvertTrxOrderActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        idleUntil(() -> a.orderAdapter.getItemCount() == 2);
        assertEquals("EBT2", a.orderAdapter.getCurrentList().get(0).order_num);
        idleUntil(() -> !a.binding.refreshLayout.isRefreshing());
        assertFalse(a.binding.refreshLayout.isRefreshing());
    }
}
