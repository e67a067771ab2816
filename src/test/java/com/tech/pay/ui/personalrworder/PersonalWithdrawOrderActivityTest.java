/*
 * Tests the personal withdrawal order screen against the stub server. order logs a user in, gives
 * them a balance of 500.00 and adds a withdrawal in status "3"; open builds the screen for that
 * order and waits for its details. The tests confirm receipt through SellOrderHandleDialog, check
 * that an empty received amount is refused with a toast, and pause the order through a
 * ConfirmDialog.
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
import org.robolectric.shadows.ShadowToast;

import stubserver.ConvertHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class PersonalWithdrawOrderActivityTest extends ServerTest {

    private ConvertHandlers.PersonalOrder order(String user, String amount) {
        login(user, "pw123456", "246810");
        // Held while the balance is set and the order added, as in the recharge test, so anything
        // locking the state sees both changes together.
        synchronized (server.state()) {
            State.User u = server.state().user(user);
            u.amount = "500.00";
            return server.convert.addPersonal(u, "withdraw", amount, "3");
        }
    }

    private PersonalWithdrawOrderActivity open(ConvertHandlers.PersonalOrder p) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalWithdrawOrderActivity.class)
                .putExtra("order_id", String.valueOf(p.id));
        PersonalWithdrawOrderActivity a = Robolectric.buildActivity(PersonalWithdrawOrderActivity.class, i).setup().get();
        waitFor(() -> a.orderDetail != null);
        return a;
    }

    /** Confirming receipt with the amount received closes the order on the server and debits the coin. */
    @Test
    public void confirmsReceipt() {
        ConvertHandlers.PersonalOrder p = order("pwo1", "200");
        PersonalWithdrawOrderActivity a = open(p);
        assertEquals(p.order_num, a.binding.orderInfo.tvOrderNumber.getText().toString());
        a.binding.btnRight.performClick();
        SellOrderHandleDialog d = (SellOrderHandleDialog) ShadowDialog.getLatestDialog();
        // The received amount typed equals the order's 200.
        d.binding.etAmount.setText("200");
        d.binding.btnConfirm.performClick();
        waitFor(() -> "4".equals(p.status));
        // 500.00 minus the 200 withdrawn leaves 300.00.
        assertEquals("300.00", server.state().user("pwo1").amount);
    }

    @Test
    public void asksForReceivedAmount() {
        PersonalWithdrawOrderActivity a = open(order("pwo2", "200"));
        a.binding.btnRight.performClick();
        ((SellOrderHandleDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        // Confirming with the amount field left empty produces this toast.
        assertEquals("请输入收到的金额", ShadowToast.getTextOfLatestToast());
    }

    /** Pausing asks first, then the server holds the order as paused. */
    @Test
    public void pausesOrder() {
        ConvertHandlers.PersonalOrder p = order("pwo3", "200");
        PersonalWithdrawOrderActivity a = open(p);
        a.binding.btnLeft.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        // is_stop on the server's own order object turns 1 once the pause has gone through.
        waitFor(() -> p.is_stop == 1);
    }
}
