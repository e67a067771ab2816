/*
 * Fills in CommissionSellActivity for a user given a balance and a WeChat account on the shared
 * server and checks what posting a sale advert does. filledIn waits for the limits, checks that
 * the screen shows the balance, then picks WeChat, the 1000 fast amount and the second offline
 * time, and types the pay password. confirmWithNotice presses confirm and then the notice dialog's
 * confirm, which is what posts. The tests check the advert that was posted, a typed quantity over
 * the limits and a balance too small for 1000.
 */
package com.tech.pay.ui.commission.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.commission.sellorder.CommissionSellOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.PaymentMethodSheet2;
import app.ui.popup.OfflineTimeSheet;
import stubserver.TradeHandlers;
import com.tech.pay.ui.commission.CommissionServerTest;

@RunWith(RobolectricTestRunner.class)
public class CommissionSellActivityTest extends CommissionServerTest {

    /** A user holding balance and a WeChat account opens the screen and picks WeChat, 1000 and an offline time. */
    private CommissionSellActivity filledIn(String user, String balance) {
        // The pay password is 112233 for every user, and filledIn types it in at the end.
        login(user, "pw123456", "112233");
        synchronized (server.state()) {
            // The balance is set straight on the server, and the screen must show it unchanged as
            // the amount allowed for sale.
            server.state().user(user).amount = balance;
            // Account type 3 is WeChat; it becomes the advert's pay_types "3".
            server.state().addAccount(server.state().user(user), 3, "李四", "wx_lisi");
        }
        CommissionSellActivity activity = Robolectric.buildActivity(CommissionSellActivity.class).setup().get();
        waitFor(() -> activity.fastAmountAdapter.getItemCount() == 4);
        assertEquals(balance, activity.binding.allowSaleAmount.getText().toString());
        activity.binding.paymentMethodInput.performClick();
        PaymentMethodSheet2 methods = sheet(activity, PaymentMethodSheet2.class);
        row(methods.binding.recyclerView, 2).performClick(); // 微信, the one held
        methods.binding.confirmButton.performClick();
        waitFor(() -> "微信".contentEquals(activity.binding.paymentMethodInput.getText()));
        row(activity.binding.recyclerView, 1).performClick(); // 1000
        activity.binding.automaticOfflineInput.performClick();
        OfflineTimeSheet offline = sheet(activity, OfflineTimeSheet.class);
        // Row 1 of the offline sheet is picked here, while the buy test picks row 0.
        row(offline.binding.recyclerView, 1).performClick();
        offline.binding.tvConfirm.performClick();
        activity.binding.passwordPayInput.setText("112233");
        return activity;
    }

    /**
     * The first confirm only opens confirmDialog; the request goes out from that dialog's button.
     */
    private static void confirmWithNotice(CommissionSellActivity activity) {
        activity.binding.confirmButton.performClick();
        waitFor(() -> activity.confirmDialog != null && activity.confirmDialog.isShowing());
        activity.confirmDialog.binding.btnConfirm.performClick();
    }

    @Test
    public void postsASellAdvertAndOpensMySellAdverts() {
        CommissionSellActivity activity = filledIn("cs_alice", "5000.00");
        confirmWithNotice(activity);
        waitFor(activity::isFinishing);
        synchronized (server.state()) {
            TradeHandlers.Advert a = server.state().trade.adverts.get(server.state().trade.adverts.size() - 1);
            assertEquals("sale", a.type);
            assertEquals(server.state().user("cs_alice").id, a.user_id);
            // left is 1000 because nothing has been sold from the new advert yet.
            assertEquals("1000", a.left.toPlainString());
            assertEquals("3", a.pay_types);
        }
        assertEquals(CommissionSellOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTypedQuantityOutsideTheLimitsIsRefused() {
        CommissionSellActivity activity = filledIn("cs_bob", "5000.00");
        activity.binding.enterSaleAmountRadio.setChecked(true);
        // 60000 is expected to be above the upper sale limit the screen loads, so the typed amount
        // is refused before any request.
        activity.binding.sellQuantityInput.setText("60000");
        activity.binding.confirmButton.performClick();
        assertEquals("超出出售金额范围", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThanTheBalanceAllowsIsShownAndNothingIsPosted() {
        // A 500.00 balance against the 1000 picked makes the server refuse with "余额不足".
        CommissionSellActivity activity = filledIn("cs_carol", "500.00");
        int before = server.state().trade.adverts.size();
        confirmWithNotice(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.ui.dialog.ChoiceDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains("余额不足"));
        // The advert count must stay as it was, since the server refused the sale.
        assertEquals(before, server.state().trade.adverts.size());
    }
}
