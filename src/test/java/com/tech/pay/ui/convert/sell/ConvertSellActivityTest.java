/*
 * Checks the screen for selling USDT into the wallet. A helper logs in and waits for convertInfo
 * before any input. One test sells by quantity and reads the order the server recorded, and then
 * the detail screen the activity starts. The other clicks without a quantity and expects a toast.
 */
package com.tech.pay.ui.convert.sell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tech.pay.ui.convert.ConvertTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ConvertHandlers;

@RunWith(RobolectricTestRunner.class)
public class ConvertSellActivityTest extends ConvertTest {

    /**
     * Returns only after convertInfo has loaded, since the form's figures depend on it.
     */
    private ConvertSellActivity open(String user) {
        login(user, "pw123456", "246810");
        ConvertSellActivity a = Robolectric.buildActivity(ConvertSellActivity.class).setup().get();
        waitFor(() -> a.convertInfo != null);
        return a;
    }

    /** 20 USDT sold by quantity into the wallet: the server holds a pending sale of 140 CNY and its detail opens. */
    @Test
    public void sellsByQuantityToWallet() {
        ConvertSellActivity a = open("csell1");
        // 20 USDT selling for 140.00 CNY puts the stub server's sell rate at 140 / 20 = 7.00.
        a.binding.etBuyNumber.setText("20");
        a.binding.rbPaymentBalance.setChecked(true);
        a.binding.btnBuy.performClick();
        waitFor(a::isFinishing);
        ConvertHandlers.Order o = lastOrder();
        assertEquals("sale", o.side);
        assertEquals("20", o.amount);
        assertEquals("140.00", o.cny_amount);
        // Status "1" is the pending state a new sale starts in.
        assertEquals("1", o.status);
        assertEquals(o.order_num, shadowOf(a).getNextStartedActivity().getStringExtra("order_id"));
    }

    /**
     * With no quantity typed, the click must fail at once with the prompt toast, read without
     * waiting.
     */
    @Test
    public void asksForQuantity() {
        ConvertSellActivity a = open("csell2");
        a.binding.rbPaymentBalance.setChecked(true);
        a.binding.btnBuy.performClick();
        assertEquals("请输入出售金额/数量", ShadowToast.getTextOfLatestToast());
    }
}
