/*
 * Tests the transfer-out screen. `start` logs in a user, sets their balance to 100.00, opens the
 * screen and waits until that balance is shown. The first test sends 25 to trader01's wallet
 * address with the pay password and confirms the confirm dialog. It then checks both balances, the
 * OK result and that the record screen is opened. The second shows that an amount above the
 * balance is refused on the screen with a toast and the balance left as it was.
 */
package com.tech.pay.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.ConfirmDialog;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class TradeOutActivityTest extends ServerTest {

    private TradeOutActivity start(String user) {
        login(user, "pw123456", "112233");
        synchronized (server.state()) {
            server.state().user(user).amount = "100.00";
        }
        TradeOutActivity activity = Robolectric.buildActivity(TradeOutActivity.class).setup().get();
        // The amount is checked against the shown balance, so the tests wait until it has loaded.
        waitFor(() -> activity.binding.tvBalance.getText().toString().contains("100.00"));
        return activity;
    }

    @Test
    public void transferMovesTheCoinToTheAddressOwnerAndOpensTheRecord() {
        TradeOutActivity activity = start("to_alice");
        String traderWallet;
        synchronized (server.state()) {
            traderWallet = server.state().user("trader01").wallet_addr;
        }
        // trader01's balance before the transfer is the base for the expected credit below.
        String before = server.state().user("trader01").amount;
        activity.binding.etWalletAddress.setText(traderWallet);
        activity.binding.etAmount.setText("25");
        activity.binding.etPasswordPay.setText("112233");
        activity.binding.btnConfirm.performClick();
        // The shown dialogs are copied first so that confirming, which can change that list, does
        // not disturb the loop.
        for (Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs()))
            if (d instanceof ConfirmDialog) ((ConfirmDialog) d).binding.btnConfirm.performClick();
        waitFor(activity::isFinishing);

        synchronized (server.state()) {
            // 100.00 − 25 = 75.00 for the sender.
            assertEquals("75.00", server.state().user("to_alice").amount);
            // The receiver gains the same 25, at two decimal places: for a balance of 50.00 the
            // expected value is 75.00.
            assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("25")).setScale(2).toPlainString(),
                    server.state().user("trader01").amount);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradeRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void amountAboveTheBalanceIsRefusedBeforeAnyRequest() {
        TradeOutActivity activity = start("to_bob");
        activity.binding.etWalletAddress.setText("TXYZ");
        activity.binding.etAmount.setText("150");
        activity.binding.etPasswordPay.setText("112233");
        activity.binding.btnConfirm.performClick();
        // The toast is asserted with no wait, so the over-balance check runs on the screen before
        // any request.
        assertEquals("转账数量不能超过可用余额", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            // The server balance is unchanged, which shows no transfer was made.
            assertEquals("100.00", server.state().user("to_bob").amount);
        }
    }
}
