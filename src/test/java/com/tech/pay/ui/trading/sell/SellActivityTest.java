/*
 * Robolectric tests of the sell screen, which sells a seller's coin into trader01's buy advert.
 * The open helper prepares the seller on the server, then drives the screen up to the point of
 * confirming. It waits for the advert detail, picks the bank account from the payment sheet, types
 * the amount and payment password, and asks for an SMS code. Each test then types a code and
 * confirms through the dialog. It checks either the recorded trade and the next screen, or the
 * refusal and the unchanged trade count.
 */
package com.tech.pay.ui.trading.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.trading.sellorder.TradingSellOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentAccountSheet2;
import stubserver.State;
import stubserver.TradeHandlers;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class SellActivityTest extends ServerTest {

    /** A seller with a bound mobile, coin and a bank account opens trader01's buy advert as the sell tab does. */
    private SellActivity open(String user, State.Account[] bank) {
        login(user, "pw123456", "112233");
        TradeHandlers.Advert ad;
        synchronized (server.state()) {
            State.User u = server.state().user(user);
            // A mobile is needed for the SMS code, and adding 1000 to the id gives each user a
            // distinct number; id 5, for example, gives 13900001005.
            u.mobile = "1390000" + (1000 + u.id);
            // The coin balance the sale of 100 is taken from.
            u.amount = "1000.00";
            u.level = 2;
            // bank is an out parameter through which the caller reads the created account.
            bank[0] = server.state().addAccount(u, 1, "李四", "6222000011112222");
            bank[0].bk_name = "中国银行";
            ad = server.state().trade.adverts.stream().filter(a -> a.type.equals("buy")).findFirst().get();
        }
        SellActivity activity = Robolectric.buildActivity(SellActivity.class,
                SellActivity.getStartIntent(RuntimeEnvironment.getApplication(), String.valueOf(ad.id))).setup().get();
        // sellDetail is set once the advert detail has loaded from the server.
        waitFor(() -> activity.sellDetail != null);
        activity.binding.etPaymentMethod.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog") != null);
        PaymentAccountSheet2 sheet = (PaymentAccountSheet2) activity.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog");
        RecyclerView list = sheet.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The bank card is the only account added, so it is the first row.
        list.getChildAt(0).performClick();
        waitFor(() -> activity.paymentAccount != null);
        activity.binding.etSellAmount.setText("100");
        activity.binding.etPasswordPay.setText("112233");
        activity.binding.btnGetCaptcha.performClick();
        // The code button is disabled once the code has been requested, so after this wait the
        // server holds an SMS for the mobile.
        waitFor(() -> !activity.binding.btnGetCaptcha.isEnabled());
        return activity;
    }

    /**
     * Confirm opens a ConfirmDialog, and the sale goes out only from the dialog's confirm button.
     */
    private static void confirmSale(SellActivity activity) {
        activity.binding.btnConfirm.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void sellingWithTheSmsCodeCreatesTheTradeAndOpensMySellOrders() {
        State.Account[] bank = new State.Account[1];
        SellActivity activity = open("sell_alice", bank);
        assertTrue(activity.binding.etPaymentMethod.getText().toString().contains("6222000011112222"));
        String code;
        synchronized (server.state()) {
            // Reads the code the server recorded for the seller's mobile.
            code = server.state().lastSms(server.state().user("sell_alice").mobile).code;
        }
        activity.binding.etCaptcha.setText(code);
        confirmSale(activity);
        waitFor(activity::isFinishing);

        synchronized (server.state()) {
            TradeHandlers.Trade t = server.state().trade.trades.get(server.state().trade.trades.size() - 1);
            assertEquals(server.state().user("sell_alice").id, t.seller_id);
            assertEquals(server.state().user("trader01").id, t.buyer_id);
            // The trade's payment type is the type of the chosen account.
            assertEquals(bank[0].pay_rec_id, t.pay_type);
            // A new sale starts out waiting for confirmation.
            assertEquals(TradeHandlers.WAITING_CONFIRM, t.status);
        }
        assertEquals(TradingSellOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNothingIsSold() {
        SellActivity activity = open("sell_bob", new State.Account[1]);
        int before = server.state().trade.trades.size();
        // A code other than the one the server sent.
        activity.binding.etCaptcha.setText("000000x");
        confirmSale(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
        assertEquals("短信验证码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals(before, server.state().trade.trades.size());
    }
}
