/*
 * Checks the screen for buying TRX with CNY. A shared helper logs in, sets the user's balance
 * under the state lock and waits for the screen's convertInfo before any input. One test places a
 * wallet-paid buy by CNY amount and inspects the order the server recorded. The other expects a
 * toast when the payable amount is more than the balance.
 */
package com.tech.pay.ui.convert.buytrx;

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
public class ConvertBuyTrxActivityTest extends ConvertTest {

    /**
     * The balance is written before the activity is built, so the screen's first info request
     * already sees it; callers get the activity only after convertInfo has arrived.
     */
    private ConvertBuyTrxActivity open(String user, String balance) {
        login(user, "pw123456", "246810");
        synchronized (server.state()) {
            server.state().user(user).amount = balance;
        }
        ConvertBuyTrxActivity a = Robolectric.buildActivity(ConvertBuyTrxActivity.class).setup().get();
        waitFor(() -> a.convertInfo != null);
        return a;
    }

    /** 80 CNY of TRX from the wallet: the server holds a pending TRX buy of 100 TRX and its detail opens. */
    @Test
    public void buysByAmountFromWallet() {
        ConvertBuyTrxActivity a = open("ctb1", "500.00");
        // Tab 1 switches the form to buying by CNY amount, which makes etBuyAmount the field that
        // counts.
        a.binding.tlBuyType.getTabAt(1).select();
        a.binding.etBuyAmount.setText("80");
        a.binding.rbPaymentBalance.setChecked(true);
        a.binding.etPaymentPassword.setText("246810");
        a.binding.btnBuy.performClick();
        waitFor(a::isFinishing);
        ConvertHandlers.Order o = lastOrder();
        assertEquals(2, o.coin_type);
        // With 80 CNY bought as 100 TRX, the stub server's rate works out to 80 / 100 = 0.8 CNY
        // per TRX.
        assertEquals("100", o.amount);
        assertEquals("80", o.cny_amount);
        // The detail screen is expected to be started with the new order number as the "order_id"
        // extra.
        assertEquals(o.order_num, shadowOf(a).getNextStartedActivity().getStringExtra("order_id"));
    }

    /** By quantity the payable (quantity x rate), not the TRX count, is held against the balance. */
    @Test
    public void refusesPayableAboveBalance() {
        ConvertBuyTrxActivity a = open("ctb2", "50.00");
        a.binding.etBuyNumber.setText("100");
        a.binding.rbPaymentBalance.setChecked(true);
        a.binding.etPaymentPassword.setText("246810");
        a.binding.btnBuy.performClick();
        // The refusal is read straight after the click with no waiting, so the check must happen
        // on the click itself.
        assertEquals("超过账户余额", ShadowToast.getTextOfLatestToast());
    }
}
