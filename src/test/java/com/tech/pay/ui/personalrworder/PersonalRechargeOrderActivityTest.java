/*
 * Opens a personal recharge order that the stub server holds in status "3". It checks that
 * confirming receipt through the ConfirmDialog moves the order to status "4" and credits its
 * amount to the user's balance.
 */
package com.tech.pay.ui.personalrworder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.ui.dialog.ConfirmDialog;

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
public class PersonalRechargeOrderActivityTest extends ServerTest {

    /** Confirming receipt of a paid recharge closes it on the server and credits the coin. */
    @Test
    public void confirmsReceipt() {
        login("pro1", "pw123456", "246810");
        ConvertHandlers.PersonalOrder p;
        // Locks the server state while the balance is set and the order added, so code that locks
        // the same object never sees one change without the other.
        synchronized (server.state()) {
            State.User u = server.state().user("pro1");
            u.amount = "100.00";
            p = server.convert.addPersonal(u, "recharge", "50", "3");
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalRechargeOrderActivity.class)
                .putExtra("order_id", String.valueOf(p.id));
        PersonalRechargeOrderActivity a = Robolectric.buildActivity(PersonalRechargeOrderActivity.class, i).setup().get();
        // orderDetail is filled in from the server asynchronously, so the button text is checked
        // only once it has loaded.
        waitFor(() -> a.orderDetail != null);
        assertEquals("确认到账", a.binding.btnRight.getText().toString());
        a.binding.btnRight.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        waitFor(() -> "4".equals(p.status));
        // The starting balance of 100.00 plus the order's 50 gives 150.00.
        assertEquals("150.00", server.state().user("pro1").amount);
    }
}
