/*
 * Drives the TRX buy detail screen. Orders are created on the stub server through the order helper
 * inherited from ConvertTest, which returns the server-side Order object the tests then poll. One
 * test cancels a pending order through the confirm dialog and expects the TRX order list to open
 * next. The other pays to a stored address and checks the USDT balance is unchanged. It then feeds
 * the started intent into a real list activity and filters it by status.
 */
package com.tech.pay.ui.convert.buytrx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.ui.dialog.ConfirmDialog;

import com.tech.pay.ui.convert.ConvertTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ConvertHandlers;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class ConvertBuyTrxDetailActivityTest extends ConvertTest {

    /** Cancelling a pending TRX buy cancels it on the server and opens the TRX order list. */
    @Test
    public void cancelsOrder() {
        login("ctd1", "pw123456", "246810");
        // Coin type 2 is the coin these TRX screens create, as ConvertBuyTrxActivityTest asserts.
        ConvertHandlers.Order o = order("ctd1", "buy", 2, "EBTD01", "100", "80.00");
        ConvertBuyTrxDetailActivity a = Robolectric.buildActivity(ConvertBuyTrxDetailActivity.class,
                ConvertBuyTrxDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "EBTD01")).setup().get();
        waitFor(() -> a.buyDetail != null);
        assertEquals("EBTD01", a.binding.orderInfo.orderNumberText.getText().toString());
        // On this screen the left button cancels; a confirm dialog must be accepted before any
        // request is sent.
        a.binding.btnLeft.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        // Status "4" on the server's own order object marks the cancellation.
        waitFor(() -> "4".equals(o.status));
        assertEquals(ConvertTrxOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Paying a TRX buy to a stored address completes it, leaves the USDT balance as it was, and lists it under 已完成. */
    @Test
    public void paysToTheAddressAndListsTheOrderAsCompleted() {
        login("ctd2", "pw123456", "246810");
        // A second, still-pending order makes the status filter meaningful: the list holds 2
        // orders under the first tab and 1 under the completed tab.
        order("ctd2", "buy", 2, "EBTD03", "50", "40.00");
        ConvertHandlers.Order o = order("ctd2", "buy", 2, "EBTD02", "100", "80.00");
        synchronized (server.state()) {
            State.User u = server.state().user("ctd2");
            // The balance is set to 470.00 so the later assertion can prove paying a TRX buy
            // leaves it exactly as it was.
            u.amount = "470.00";
            o.user_coin_id = server.state().addAccount(u, 4, "ctd2", "TXtrx0002").id;
        }
        ConvertBuyTrxDetailActivity a = Robolectric.buildActivity(ConvertBuyTrxDetailActivity.class,
                ConvertBuyTrxDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "EBTD02")).setup().get();
        waitFor(() -> a.buyDetail != null);
        a.binding.btnRight.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        waitFor(() -> "3".equals(o.status));
        assertEquals("470.00", server.state().user("ctd2").amount);
        // The intent the detail screen started is handed to a fresh list activity, so the list
        // opens with the same extras the app would pass.
        ConvertTrxOrderActivity list = Robolectric.buildActivity(ConvertTrxOrderActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idleUntil(() -> list.orderAdapter.getItemCount() == 2 && settled(list.binding.refreshLayout));
        // Child 2 of the tab strip is the completed tab.
        list.binding.hvlScrollview.container.getChildAt(2).performClick();
        // Tapping sets statusIndex to 2 and reloads; only the paid order, EBTD02, should remain.
        idleUntil(() -> list.statusIndex == 2 && list.orderAdapter.getItemCount() == 1 && settled(list.binding.refreshLayout));
        assertEquals("EBTD02", list.orderAdapter.getCurrentList().get(0).order_num);
    }
}
