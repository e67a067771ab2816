/*
 * Drives the exchange buy form against the stub server. It covers buying a coin quantity from the
 * wallet balance, buying by CNY amount from a picked account, and the form's refusals. open logs
 * in, sets the balance under the state lock and waits for convertInfo, the exchange info the form
 * loads. ordersOf counts a user's orders in the server store, so each test can tell whether a buy
 * reached the server. Inputs are typed into the bound views and the buy button is pressed, as a
 * user would.
 */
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

import app.convert.PaymentSelectDialog;
import app.ui.dialog.ConfirmDialog;

import org.robolectric.shadows.ShadowDialog;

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
        // Input given before convertInfo arrives is ignored, as the last test shows, so each test
        // waits for it first.
        waitFor(() -> a.convertInfo != null);
        return a;
    }

    private int ordersOf(String user) {
        // Counted under the lock, because the server's threads add orders to the same list.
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
        // Accepts either a started screen or the form finishing, then asserts that the form
        // finished.
        waitFor(() -> shadowOf(a).getNextStartedActivity() != null || a.isFinishing());
        ConvertHandlers.Order o = server.convert.orders.get(server.convert.orders.size() - 1);
        assertEquals("100", o.amount);
        // 100 coins give 720.00 CNY, a rate of 7.2 per coin. Status "1" is the pending state.
        assertEquals("720.00", o.cny_amount);
        assertEquals("1", o.status);
        assertTrue(a.isFinishing());
    }

    /** The payable (quantity x rate), not the coin count, is held against the balance. */
    @Test
    public void refusesPayableAboveBalance() {
        // A balance of 500 against 100 coins: the payable 720 exceeds it, so the form refuses,
        // even though the coin count of 100 alone would fit.
        ConvertBuyActivity a = open("cbuy2", "500.00");
        a.binding.etBuyNumber.setText("100");
        a.binding.rbPaymentBalance.setChecked(true);
        a.binding.etPaymentPassword.setText("246810");
        a.binding.btnBuy.performClick();
        assertEquals("超过账户余额", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the client, so the server stores no order.
        assertEquals(0, ordersOf("cbuy2"));
    }

    @Test
    public void asksForPayPassword() {
        ConvertBuyActivity a = open("cbuy3", "1000.00");
        a.binding.etBuyNumber.setText("10");
        a.binding.rbPaymentBalance.setChecked(true);
        // With no password typed, the form stops with a toast.
        a.binding.btnBuy.performClick();
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
    }

    /** 500 CNY paid from a bank card picked in the sheet: the order holds that account and no password is asked. */
    @Test
    public void buysByAmountFromPickedAccount() {
        ConvertBuyActivity a;
        int card;
        login("cbuy4", "pw123456", "246810");
        synchronized (server.state()) {
            // A type-1 card, the account the sheet will offer.
            card = server.state().addAccount(server.state().user("cbuy4"), 1, "张三", "6222000011112222").id;
        }
        a = Robolectric.buildActivity(ConvertBuyActivity.class).setup().get();
        waitFor(() -> a.convertInfo != null);
        // Tab 1 switches to buying by CNY amount, which uses etBuyAmount instead of etBuyNumber.
        a.binding.tlBuyType.getTabAt(1).select();
        a.binding.etBuyAmount.setText("500");
        // Paying from another account means no password field is filled.
        a.binding.rbPaymentOther.setChecked(true);
        a.binding.tvPaymentAccount.performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog") != null);
        PaymentSelectDialog sheet = (PaymentSelectDialog) a.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog");
        // The sheet's list is measured and laid out here, so getChildAt(0) has a row to click.
        sheet.binding.recyclerView.measure(0, 0);
        sheet.binding.recyclerView.layout(0, 0, 1000, 2000);
        sheet.binding.recyclerView.getChildAt(0).performClick();
        // Waits until the picked card number is shown before buying.
        waitFor(() -> a.binding.tvPaymentAccount.getText().toString().contains("6222000011112222"));
        a.binding.btnBuy.performClick();
        waitFor(() -> ordersOf("cbuy4") == 1);
        ConvertHandlers.Order o = server.convert.orders.get(server.convert.orders.size() - 1);
        assertEquals(card, o.user_pay_id);
        // cny_amount keeps the typed "500" as entered, unlike the formatted "720.00" of a quantity
        // buy.
        assertEquals("500", o.cny_amount);
    }

    /** A wrong pay password is refused by the server, whose message the screen shows. */
    @Test
    public void showsServerRefusal() {
        ConvertBuyActivity a = open("cbuy5", "1000.00");
        a.binding.etBuyNumber.setText("10");
        a.binding.rbPaymentBalance.setChecked(true);
        // The form sends the wrong password on, and the server refuses it. The server's message
        // comes back in a ConfirmDialog and no order is stored.
        a.binding.etPaymentPassword.setText("111111");
        a.binding.btnBuy.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("支付密码错误", ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.tvMessage.getText().toString());
        assertEquals(0, ordersOf("cbuy5"));
    }

    /** Buy tapped with a quantity while the exchange info is still loading does nothing, and the form works once it has come. */
    @Test
    public void buyTappedBeforeTheInfoComesDoesNothing() {
        login("cbuy6", "pw123456", "246810");
        ConvertBuyActivity a;
        synchronized (server.state()) { // the server has not answered the info yet
            // Holding the state lock keeps the stub server from answering while the screen is
            // built and tapped, so the tap happens before convertInfo is set.
            a = Robolectric.buildActivity(ConvertBuyActivity.class).setup().get();
            a.binding.etBuyNumber.setText("100");
            a.binding.btnBuy.performClick();
        }
        waitFor(() -> a.convertInfo != null);
        assertEquals(0, ordersOf("cbuy6"));
        // Once the info has arrived, the same tap reaches validation: the quantity is set but no
        // payment method is chosen, so the form asks for one.
        a.binding.btnBuy.performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }
}
