/*
 * Tests paying a scanned order. `open` logs in a fresh user with a 100.00 balance and adds a 30.50
 * pay order on the server. It then opens the screen with that order number as "payId" and waits
 * until the pay group is visible. The tests check that the right pay password pays the order and
 * debits the balance. A wrong password leaves both unchanged, and an empty one shows a prompt and
 * sends nothing.
 */
package com.tech.pay.ui.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AuthHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class ScanPayOrderActivityTest extends ServerTest {

    /**
     * Set by open() and read by each test's asserts after the screen has acted.
     */
    private AuthHandlers.PayOrder order;
    private State.User payer;

    private ScanPayOrderActivity open() {
        // The nanoTime suffix gives each call its own username, so each test has its own payer and
        // balance.
        String token = login("payer" + System.nanoTime(), "secret123", "4321");
        synchronized (server.state()) {
            payer = server.state().userOf(token);
            payer.amount = "100.00";
        }
        order = AuthHandlers.of(server.state()).addPayOrder("示例商户", "30.50");
        ScanPayOrderActivity activity = Robolectric.buildActivity(ScanPayOrderActivity.class,
                new Intent().putExtra("payId", order.order_num)).setup().get();
        // The pay group becomes visible once the order's details are shown, so the amount and
        // merchant fields are filled by then.
        waitFor(() -> activity.binding.llPayGroup.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void theScannedOrderIsPaidWithThePayPassword() {
        ScanPayOrderActivity activity = open();
        assertEquals("30.50", activity.binding.tvAmount.getText().toString());
        assertTrue(activity.binding.tvPayType.getText().toString().contains("示例商户"));
        activity.binding.etPayPassword.setText("4321");
        activity.binding.btnConfirm.performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, order.status);
        // 100.00 − 30.50 = 69.50, the balance after one payment.
        assertEquals("69.50", payer.amount);
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPayPasswordLeavesTheOrderUnpaid() {
        ScanPayOrderActivity activity = open();
        activity.binding.etPayPassword.setText("0000");
        activity.binding.btnConfirm.performClick();
        // The test accepts either a toast or a dialog as the sign that the refusal was handled
        // before checking nothing changed.
        waitFor(() -> ShadowToast.getLatestToast() != null || org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals(0, order.status);
        assertEquals("100.00", payer.amount);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void anEmptyPayPasswordIsNotSent() {
        ScanPayOrderActivity activity = open();
        activity.binding.btnConfirm.performClick();
        // The prompt is asserted straight after the click with no wait, so the empty check is
        // expected to run before any request; status 0 confirms the order stayed unpaid.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order.status);
    }
}
