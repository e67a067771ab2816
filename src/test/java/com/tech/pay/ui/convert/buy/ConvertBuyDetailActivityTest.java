/*
 * Exercises the buy-order detail screen under Robolectric against the stub server that ServerTest
 * provides. Each test logs a user in, plants an order directly in the server's convert order list
 * while holding the server state's monitor, then opens the activity for that order number. It
 * waits until orderDetail has loaded before touching any view. The first test pays through the
 * confirm dialog and polls the server's own order object for the completed status. The second
 * cancels through the API behind the screen's back and checks that a pull-to-refresh redraws the
 * bottom buttons.
 */
package com.tech.pay.ui.convert.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ConfirmDialog;
import stubserver.ConvertHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class ConvertBuyDetailActivityTest extends ServerTest {

    /** An order whose address the server already holds can be paid: it is completed and credits the coin. */
    @Test
    public void paysWithStoredAddress() {
        login("cdet1", "pw123456", "246810");
        ConvertHandlers.Order o = new ConvertHandlers.Order();
        // The user, address account and order are built while holding the state object's monitor,
        // so any server code that synchronises on the same object waits until the order is fully
        // filled in and listed.
        synchronized (server.state()) {
            State.User u = server.state().user("cdet1");
            // The new account's id becomes the order's user_coin_id, which is how the order
            // already holds an address; the screen is expected to show that same address string.
            State.Account addr = server.state().addAccount(u, 4, "cdet1", "TXaddr0001");
            o.order_num = "EB0001";
            o.side = "buy";
            o.coin_type = 1;
            o.user_id = u.id;
            o.amount = "50";
            o.cny_amount = "360.00";
            o.exchange_rate = "7.20";
            o.user_coin_id = addr.id;
            o.create_time = State.now();
            server.convert.orders.add(o);
        }
        Intent i = ConvertBuyDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "EB0001");
        ConvertBuyDetailActivity a = Robolectric.buildActivity(ConvertBuyDetailActivity.class, i).setup().get();
        // waitFor polls until the detail request has answered; reading the binding earlier would
        // only see the empty layout.
        waitFor(() -> a.orderDetail != null);
        assertEquals("TXaddr0001", a.binding.buyerReceiveAddress.tvReceiveAddress.getText().toString());
        a.binding.btnRight.performClick();
        ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.binding.btnConfirm.performClick();
        // The test polls the very Order instance it added, since the server changes that object in
        // place when payment completes; status "3" is what this test treats as completed.
        waitFor(() -> "3".equals(o.status));
        // The order's amount of 50 must appear as the user's balance, formatted with two decimals
        // as "50.00".
        assertEquals("50.00", server.state().user("cdet1").amount);
    }

    /** An order cancelled from another device loses its pay and cancel buttons on a pull-to-refresh. */
    @Test
    public void refreshHidesPayAndCancelOfACancelledOrder() throws Exception {
        String token = login("cdet2", "pw123456", "246810");
        synchronized (server.state()) {
            ConvertHandlers.Order o = new ConvertHandlers.Order();
            o.order_num = "EB0002";
            o.side = "buy";
            o.coin_type = 1;
            o.user_id = server.state().user("cdet2").id;
            o.amount = "50";
            o.cny_amount = "360.00";
            o.exchange_rate = "7.20";
            o.create_time = State.now();
            server.convert.orders.add(o);
        }
        Intent i = ConvertBuyDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "EB0002");
        ConvertBuyDetailActivity a = Robolectric.buildActivity(ConvertBuyDetailActivity.class, i).setup().get();
        waitFor(() -> a.orderDetail != null);
        assertEquals(View.VISIBLE, a.binding.bottomSelectLayout.getVisibility());
        // The cancel is posted with the user's token, as another device would send it; the open
        // screen only learns of it on its next load.
        call(token, "exchange/buy/cancel", "{\"order_num\":\"EB0002\"}");
        a.binding.refreshLayout.autoRefresh();
        // idleUntil runs the main looper so the refresh callbacks can post. Waiting for settled
        // too keeps the visibility check from running mid-animation; status "4" is the cancelled
        // state.
        idleUntil(() -> "4".equals(a.orderDetail.status) && settled(a.binding.refreshLayout));
        assertEquals(View.GONE, a.binding.bottomSelectLayout.getVisibility());
    }
}
