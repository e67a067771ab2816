package com.tech.pay.ui.convert.buytrx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ConvertHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class ConvertTrxOrderActivityTest extends ServerTest {

    /** The TRX order list shows the user's TRX buy orders and the pull-to-refresh ends. */
    @Test
    public void listsTrxOrders() {
        login("ctrx1", "pw123456", "246810");
        synchronized (server.state()) {
            for (String n : new String[]{"EBT1", "EBT2"}) {
                ConvertHandlers.Order o = new ConvertHandlers.Order();
                o.order_num = n;
                o.side = "buy";
                o.coin_type = 2;
                o.user_id = server.state().user("ctrx1").id;
                o.amount = "100";
                o.cny_amount = "80.00";
                o.exchange_rate = "0.80";
                o.create_time = State.now();
                server.convert.orders.add(o);
            }
        }
        ConvertTrxOrderActivity a = Robolectric.buildActivity(ConvertTrxOrderActivity.class,
                ConvertTrxOrderActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> a.orderAdapter.getItemCount() == 2);
        assertEquals("EBT2", a.orderAdapter.getCurrentList().get(0).order_num);
        waitFor(() -> !a.binding.refreshLayout.isRefreshing());
        assertFalse(a.binding.refreshLayout.isRefreshing());
    }
}
