/*
 * Robolectric tests of the buy screen, run against a test server whose state the tests change and
 * read under its lock. Each test logs in its own user, opens BuyActivity on a sale advert, picks a
 * payment type from the list and types an amount. It then checks one of two outcomes: the trade
 * the server recorded and the screen started next, or the refusal shown with the trade count
 * unchanged. The server outlives each test, so adverts a test adds are removed in a finally block.
 */
package com.tech.pay.ui.trading.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.trading.buyorder.TradingBuyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ConfirmDialog;
import stubserver.State;
import stubserver.TradeHandlers;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class BuyActivityTest extends ServerTest {

    /**
     * Returns the first advert of type "sale" in the server's list, and get() throws if none is
     * seeded. The lock is held because the list is the server's live state.
     */
    private TradeHandlers.Advert saleAdvert() {
        synchronized (server.state()) {
            return server.state().trade.adverts.stream().filter(a -> a.type.equals("sale")).findFirst().get();
        }
    }

    /** Opens the screen as the buy tab does, picks WeChat and types the amount. */
    private BuyActivity openAndFill(TradeHandlers.Advert ad, String amount) {
        // setup() drives the activity through create, start and resume, and the advert id travels
        // in the intent as a string.
        BuyActivity activity = Robolectric.buildActivity(BuyActivity.class,
                BuyActivity.createIntent(RuntimeEnvironment.getApplication(), String.valueOf(ad.id))).setup().get();
        // The advert details load asynchronously, so a click before buyResp is set would find no
        // payment types to pick.
        waitFor(() -> activity.buyResp != null);
        // Robolectric does not lay views out by itself, so the list is measured and laid out by
        // hand; without this getChildAt returns null.
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 2000);
        activity.binding.recyclerView.getChildAt(2).performClick(); // "1,2,3": the third is WeChat
        activity.binding.etBuyAmount.setText(amount);
        activity.binding.btnConfirm.performClick();
        return activity;
    }

    @Test
    public void buyingFromTheSaleAdvertCreatesTheOrderAndOpensMyBuyOrders() {
        login("buy_alice", "pw123456", "112233");
        // Level 2 lets this buyer order; in the second test a user left without it is sent to
        // verification instead.
        synchronized (server.state()) {
            server.state().user("buy_alice").level = 2;
        }
        TradeHandlers.Advert ad = saleAdvert();
        // Kept to show that the order took exactly 120 out of the advert's remaining amount.
        java.math.BigDecimal leftBefore = ad.left;
        BuyActivity activity = openAndFill(ad, "120");
        // The confirmation dialog appears once the screen's own checks pass, and its confirm
        // button sends the order.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog notice = (ConfirmDialog) ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);

        synchronized (server.state()) {
            // The new trade is the last one appended to the server's list.
            TradeHandlers.Trade t = server.state().trade.trades.get(server.state().trade.trades.size() - 1);
            assertEquals(server.state().user("buy_alice").id, t.buyer_id);
            assertEquals(0, new java.math.BigDecimal("120").compareTo(t.amount));
            assertEquals(3, t.pay_type);
            // ad is the server's own object, so its left field already shows the change: whatever
            // it held before, it now holds 120 less.
            assertEquals(0, leftBefore.subtract(new java.math.BigDecimal("120")).compareTo(ad.left));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradingBuyOrderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnverifiedBuyerIsSentToVerificationAndNothingIsOrdered() {
        login("buy_bob", "pw123456", "112233");
        // An equal count at the end shows that no order was created.
        int before = server.state().trade.trades.size();
        BuyActivity activity = openAndFill(saleAdvert(), "120");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
        Dialog refusal = ShadowDialog.getLatestDialog();
        // The refusal is a ChoiceDialog whose message asks for real-name verification, and its
        // confirm button leads to the verification screen.
        assertTrue(((TextView) refusal.findViewById(R.id.tv_message)).getText().toString().contains("实名认证"));
        refusal.findViewById(R.id.tv_confirm).performClick();
        assertEquals("com.tech.pay.ui.mine.act.VerifyActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, server.state().trade.trades.size());
    }

    @Test
    public void anAmountOutsideTheLimitsIsRefusedOnTheScreen() {
        login("buy_carol", "pw123456", "112233");
        // 20 lies outside the sale advert's limits, while 100 and 120 pass in the other tests; the
        // check runs on the screen before any dialog or request.
        BuyActivity activity = openAndFill(saleAdvert(), "20");
        assertEquals("超出购买金额范围", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The screen stays open so the user can correct the amount.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aLonePointTypedForAUsdtPaymentCountsAsNoAmount() {
        login("buy_erin", "pw123456", "112233");
        TradeHandlers.Advert ad;
        synchronized (server.state()) {
            // Adds a sale advert whose only payment type is USDT, with a rate so the typed amount
            // converts into USDT.
            ad = server.state().trade.addAdvert(server.state().user("trader01"), "sale", "1000", "100", "500", "4");
            ad.exchange_rate = "7.5";
        }
        // The server state is shared by later tests, so the finally block removes the added advert
        // even when an assertion fails.
        try {
            int before = server.state().trade.trades.size();
            BuyActivity activity = Robolectric.buildActivity(BuyActivity.class,
                    BuyActivity.createIntent(RuntimeEnvironment.getApplication(), String.valueOf(ad.id))).setup().get();
            waitFor(() -> activity.buyResp != null);
            activity.binding.recyclerView.measure(0, 0);
            activity.binding.recyclerView.layout(0, 0, 1000, 2000);
            activity.binding.recyclerView.getChildAt(0).performClick(); // USDT, the only type
            activity.binding.etBuyAmount.setText(".");
            // A lone point is read as zero, so the USDT count shows 0.000 rather than the parse
            // failing.
            assertTrue(activity.binding.tvPaymentUsdtCount.getText().toString().endsWith("0.000"));
            activity.binding.btnConfirm.performClick();
            // With the amount counted as zero, the screen reports that no amount was filled in and
            // sends nothing.
            assertEquals("未填写购买金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(before, server.state().trade.trades.size());
        } finally {
            synchronized (server.state()) {
                server.state().trade.adverts.remove(ad);
            }
        }
    }

    @Test
    public void aBuyerHoldingAnAccountOfTheTypePicksItFromTheSheetAndOrdersPayingFromIt() {
        login("buy_dave", "pw123456", "112233");
        State.Account wechat;
        synchronized (server.state()) {
            server.state().user("buy_dave").level = 2;
            // A bank account (type 1) next to the WeChat one (type 3) checks that the sheet offers
            // only accounts of the chosen type.
            server.state().addAccount(server.state().user("buy_dave"), 1, "赵六", "6222000033334444");
            wechat = server.state().addAccount(server.state().user("buy_dave"), 3, "赵六", "zhaoliu_wx");
        }
        int before = server.state().trade.trades.size();
        BuyActivity activity = openAndFill(saleAdvert(), "100");
        // Because the buyer holds an account of the picked type, the screen asks which one to pay
        // from in a sheet tagged SelectPaymentDialog.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog") != null);
        app.ui.dialog.PaymentAccountSheet sheet = (app.ui.dialog.PaymentAccountSheet) activity.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog");
        sheet.binding.recyclerView.measure(0, 0);
        sheet.binding.recyclerView.layout(0, 0, 1000, 2000);
        assertEquals(1, sheet.binding.recyclerView.getAdapter().getItemCount()); // the WeChat one, not the bank card
        sheet.binding.recyclerView.getChildAt(0).performClick();
        // Picking the row and confirming sends the order with that account.
        sheet.binding.confirmButton.performClick();
        waitFor(activity::isFinishing);
        assertEquals(before + 1, server.state().trade.trades.size());
        assertEquals("zhaoliu_wx", activity.paymentAccount.card);
        // The new trade sits at index before, the old count, and records the chosen WeChat account
        // as the buyer's account.
        assertEquals(wechat.id, server.state().trade.trades.get(before).buyer_account_id);
    }
}
