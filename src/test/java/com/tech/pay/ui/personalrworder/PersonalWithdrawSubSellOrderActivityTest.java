/*
 * Drives the personal sub-account sell order screen against the stub server. `order` logs a user
 * in, gives them a balance and adds a "subsell" order on the server, and `open` starts the
 * activity with that order's id and waits for its detail to load. One test confirms receipt
 * through the handle dialog and checks the order's status and the debited balance. The other files
 * a complaint through the complaint dialog and checks the reason and text the server recorded.
 */
package com.tech.pay.ui.personalrworder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ConvertHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class PersonalWithdrawSubSellOrderActivityTest extends ServerTest {

    private ConvertHandlers.PersonalOrder order(String user) {
        login(user, "pw123456", "246810");
        // The shared server state is edited while holding its monitor, as every test here does, so
        // the balance change and the new order land together.
        synchronized (server.state()) {
            State.User u = server.state().user(user);
            // The 500.00 balance against a 120 order gives the worked result in confirmsReceipt:
            // 500.00 − 120 = 380.00 once the sale closes.
            u.amount = "500.00";
            return server.convert.addPersonal(u, "subsell", "120", "3");
        }
    }

    private PersonalWithdrawSubSellOrderActivity open(ConvertHandlers.PersonalOrder p) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalWithdrawSubSellOrderActivity.class)
                .putExtra("order_id", String.valueOf(p.id));
        PersonalWithdrawSubSellOrderActivity a = Robolectric.buildActivity(PersonalWithdrawSubSellOrderActivity.class, i).setup().get();
        // The screen's buttons act on the loaded order, so nothing is clicked until `detail` is
        // non-null.
        waitFor(() -> a.detail != null);
        return a;
    }

    /** Confirming receipt with the amount received closes the sub-account sale and debits the coin. */
    @Test
    public void confirmsReceipt() {
        ConvertHandlers.PersonalOrder p = order("pws1");
        PersonalWithdrawSubSellOrderActivity a = open(p);
        a.binding.btnRight.performClick();
        SubOrderHandleDialog d = (SubOrderHandleDialog) ShadowDialog.getLatestDialog();
        d.binding.etAmount.setText("120");
        d.binding.btnConfirm.performClick();
        // The test reads status "4" as the closed state of the sale.
        waitFor(() -> "4".equals(p.status));
        assertEquals("380.00", server.state().user("pws1").amount);
    }

    /** A complaint picked from the sheet reaches the server under the order's buy_id. */
    @Test
    public void complains() {
        ConvertHandlers.PersonalOrder p = order("pws2");
        PersonalWithdrawSubSellOrderActivity a = open(p);
        a.binding.tvReport.performClick();
        waitFor(() -> a.complainDialog != null && a.complainDialog.isShowing());
        // The second reason in the sheet is checked, and the expected server value "2:…" shows the
        // complaint arrives as that reason's id, a colon, then the typed text.
        a.complainDialog.binding.rgReason.check(a.complainDialog.reasons.get(1).cid);
        a.complainDialog.binding.etComplain.setText("未收到款");
        a.complainDialog.binding.tvSubmit.performClick();
        waitFor(() -> p.complaint != null);
        assertEquals("2:未收到款", p.complaint);
    }
}
