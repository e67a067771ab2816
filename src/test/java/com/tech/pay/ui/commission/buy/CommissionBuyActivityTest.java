/*
 * Fills in CommissionBuyActivity against the shared test server and checks what posting a buy
 * advert does. filledIn logs in, adds a bank account on the server, then picks it in
 * PaymentMethodSheet, taps the second fast amount and takes the first offline time. It waits after
 * each step until the screen shows the choice. The tests then enter the pay password, confirm the
 * notice dialog and check the advert on the server, or check the toast or dialog that refuses the
 * input. Adverts posted here are dropped after each test by CommissionServerTest.
 */
package com.tech.pay.ui.commission.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.commission.buyorder.CommissionBuyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.PaymentMethodSheet;
import app.ui.popup.OfflineTimeSheet;
import stubserver.TradeHandlers;
import com.tech.pay.ui.commission.CommissionServerTest;

@RunWith(RobolectricTestRunner.class)
public class CommissionBuyActivityTest extends CommissionServerTest {



    /** Opens the screen with an account, a fast amount of the chosen tab and an offline time picked. */
    private CommissionBuyActivity filledIn(String user) {
        // Every test's user gets pay password 112233, which the success path types back in.
        login(user, "pw123456", "112233");
        synchronized (server.state()) {
            // Account type 1 is the bank type; it becomes the advert's pay_types "1" checked after
            // posting.
            server.state().addAccount(server.state().user(user), 1, "张三", "6222000011112222").bk_name = "工商银行";
        }
        CommissionBuyActivity activity = Robolectric.buildActivity(CommissionBuyActivity.class).setup().get();
        // Four fast amounts mean the limits have loaded; the taps below would otherwise land on an
        // empty list.
        waitFor(() -> activity.fastAmountAdapter.getItemCount() == 4);
        activity.binding.etPaymentMethod.performClick();
        PaymentMethodSheet accounts = sheet(activity, PaymentMethodSheet.class);
        row(accounts.binding.recyclerView, 0).performClick();
        accounts.binding.tvConfirm.performClick();
        // The payment field is filled only after the sheet's confirm has been handled.
        waitFor(() -> activity.binding.etPaymentMethod.getText().length() > 0);
        row(activity.binding.recyclerView, 1).performClick(); // 1000, from the chosen tab
        activity.binding.etAutomaticOffline.performClick();
        OfflineTimeSheet offline = sheet(activity, OfflineTimeSheet.class);
        row(offline.binding.recyclerView, 0).performClick();
        offline.binding.tvConfirm.performClick();
        // "30分钟" is the label row 0 of the offline sheet is expected to produce.
        waitFor(() -> "30分钟".contentEquals(activity.binding.etAutomaticOffline.getText()));
        return activity;
    }

    @Test
    public void postsABuyAdvertAfterTheNoticeAndOpensMyBuyAdverts() {
        CommissionBuyActivity activity = filledIn("cb_alice");
        activity.binding.etPasswordPay.setText("112233");
        activity.binding.btnConfirm.performClick();
        // The first confirm only opens the notice dialog; the advert is posted from that dialog's
        // own confirm button.
        waitFor(() -> activity.buyConfirmDialog != null && activity.buyConfirmDialog.isShowing());
        activity.buyConfirmDialog.binding.btnConfirm.performClick();
        waitFor(activity::isFinishing);

        synchronized (server.state()) {
            // The newest advert is the last in the server's list, which is the one this test just
            // posted.
            TradeHandlers.Advert a = server.state().trade.adverts.get(server.state().trade.adverts.size() - 1);
            assertEquals("buy", a.type);
            assertEquals(server.state().user("cb_alice").id, a.user_id);
            // 1000 comes from fast amount row 1 picked in filledIn.
            assertEquals("1000", a.amount.toPlainString());
            assertEquals("1", a.pay_types);
        }
        assertEquals(CommissionBuyOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoneDotAsTheQuantityIsAskedForAgain() {
        CommissionBuyActivity activity = filledIn("cb_erin");
        activity.binding.rbEnterBuyAmount.setChecked(true);
        // A lone "." is expected to count as no quantity at all, so the screen stops before any
        // request with the same toast as an empty field.
        activity.binding.etBuyQuantity.setText(".");
        activity.binding.etPasswordPay.setText("112233");
        activity.binding.btnConfirm.performClick();
        assertEquals("未填写出售个数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMaxButtonBeforeTheLimitsHaveLoadedSaysSo() {
        // No login, so the limits request fails; waiting for its ColorButtonDialog makes sure the
        // load has ended before the max button is tapped.
        CommissionBuyActivity activity = Robolectric.buildActivity(CommissionBuyActivity.class).setup().get(); // signed out: no limits come
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof dialog.ColorButtonDialog);
        activity.binding.tvBuyQuantityMax.performClick();
        assertEquals("数据加载失败，请重新进入页面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutThePayPasswordItAsksForIt() {
        CommissionBuyActivity activity = filledIn("cb_bob");
        // No pay password is typed, so the check stops before the notice dialog opens.
        activity.binding.btnConfirm.performClick();
        assertEquals("未填写支付密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPayPasswordIsShownAndNothingIsPosted() {
        CommissionBuyActivity activity = filledIn("cb_carol");
        int before = server.state().trade.adverts.size();
        activity.binding.etPasswordPay.setText("999999");
        activity.binding.btnConfirm.performClick();
        waitFor(() -> activity.buyConfirmDialog != null && activity.buyConfirmDialog.isShowing());
        activity.buyConfirmDialog.binding.btnConfirm.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.ui.dialog.ChoiceDialog);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) shown.findViewById(R.id.tv_message)).getText().toString().contains("支付密码错误"));
        // The count taken before confirming must not change, since the server refused the wrong
        // password.
        assertEquals(before, server.state().trade.adverts.size());
    }
}
