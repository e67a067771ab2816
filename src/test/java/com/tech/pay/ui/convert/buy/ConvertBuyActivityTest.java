package com.tech.pay.ui.convert.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ConvertHandlers;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class ConvertBuyActivityTest extends ServerTest {

    private ConvertBuyActivity open(String user, String balance) {
        login(user, "pw123456", "246810");
        synchronized (server.state()) {
            server.state().user(user).amount = balance;
        }
        ConvertBuyActivity a = Robolectric.buildActivity(ConvertBuyActivity.class).setup().get();
        waitFor(() -> a.convertInfo != null);
        return a;
    }

    private int ordersOf(String user) {
        synchronized (server.state()) {
            int id = server.state().user(user).id, n = 0;
            for (ConvertHandlers.Order o : server.convert.orders) if (o.user_id == id) n++;
            return n;
        }
    }

    /** 100 USDT by quantity from the wallet: the server holds a pending order of 720 CNY and the detail opens. */
    @Test
    public void buysByQuantityFromWallet() {
        ConvertBuyActivity a = open("cbuy1", "1000.00");
        a.binding.etBuyNumber.setText("100");
        a.binding.rbPaymentBalance.setChecked(true);
        a.binding.etPaymentPassword.setText("246810");
        a.binding.btnBuy.performClick();
        waitFor(() -> ordersOf("cbuy1") == 1);
        waitFor(() -> shadowOf(a).getNextStartedActivity() != null || a.isFinishing());
        ConvertHandlers.Order o = server.convert.orders.get(server.convert.orders.size() - 1);
        assertEquals("100", o.amount);
        assertEquals("720.00", o.cny_amount);
        assertEquals("1", o.status);
        assertTrue(a.isFinishing());
    }

    /** The payable (quantity x rate), not the coin count, is held against the balance. */
    @Test
    public void refusesPayableAboveBalance() {
        ConvertBuyActivity a = open("cbuy2", "500.00");
        a.binding.etBuyNumber.setText("100");
        a.binding.rbPaymentBalance.setChecked(true);
        a.binding.etPaymentPassword.setText("246810");
        a.binding.btnBuy.performClick();
        assertEquals("超过账户余额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ordersOf("cbuy2"));
    }

    @Test
    public void asksForPayPassword() {
        ConvertBuyActivity a = open("cbuy3", "1000.00");
        a.binding.etBuyNumber.setText("10");
        a.binding.rbPaymentBalance.setChecked(true);
        a.binding.btnBuy.performClick();
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
    }
}
