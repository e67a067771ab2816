/*
 * Exercises MainActivity after a stub login: the poll of in-progress orders and the badges it
 * sets, a forced password change from login tips, the notices and the alert for an important
 * unread message, and back-press handling. open logs in a user made unique by nanoTime and builds
 * the activity with the given intent. Some tests log in themselves instead, so they can seed stub
 * data first.
 */
package com.tech.pay.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.qn.app.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ConfirmDialog;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    private MainActivity open(Intent intent) {
        login("main" + System.nanoTime(), "secret123", "1234");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void thePollOfOrdersInProgressShowsTheHomeBadges() throws Exception {
        // Both users get level 2 and an amount of "100.00" before each posts a sale advert. The
        // adverts' last arguments, "1" and "3", match the buy_type each buy call sends.
        String token = login("main" + System.nanoTime(), "secret123", "1234"), other = login("main" + System.nanoTime(), "secret123", "1234");
        String theirs, mine;
        synchronized (server.state()) {
            State.User me = server.state().userOf(token), them = server.state().userOf(other);
            me.level = them.level = 2;
            me.amount = them.amount = "100.00";
            theirs = String.valueOf(server.state().trade.addAdvert(them, "sale", "100", "100", "100", "1").id);
            mine = String.valueOf(server.state().trade.addAdvert(me, "sale", "100", "100", "100", "3").id);
        }
        // each takes all of the other's sale advert: I buy in the hall, and my own advert is bought from
        call(token, "business/sale-order/buy", "{\"sale_id\":\"" + theirs + "\",\"buy_type\":\"1\",\"buy_prid\":0,\"buy_amount\":\"100\"}");
        call(other, "business/sale-order/buy", "{\"sale_id\":\"" + mine + "\",\"buy_type\":\"3\",\"buy_prid\":0,\"buy_amount\":\"100\"}");
        // signIn makes the first user the app's signed-in user, so the badges are that user's view
        // of the two trades.
        signIn(token);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The first user has a buy order from the hall and a sub-order on their own advert, so
        // those two badges show. They have no direct sell order, so that badge stays GONE.
        waitFor(() -> activity.findViewById(R.id.tv_trading_buy_order_message).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_commission_sell_sub_order_message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_trading_sell_order_message).getVisibility());
    }

    @Test
    public void loginTipsWithChangePasswordForceThePasswordChange() {
        // With change_password "1", the ConfirmDialog shows with an empty cancel text, and
        // confirming opens ModifyPasswordActivity.
        MainActivity activity = open(new Intent().putExtra("login_tips", "您的密码过于简单，请立即修改").putExtra("change_password", "1"));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ConfirmDialog));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConfirmDialog).findFirst().get();
        assertEquals("", dialog.cancelText);
        dialog.binding.btnConfirm.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tech.pay.ui.mine.act.ModifyPasswordActivity", next.getComponent().getClassName());
    }

    @Test
    public void theNoticesShowAndAnImportantUnreadMessageIsAlertedUntilItIsOpened() {
        // Message alerts are switched on in LoadingController before launch. The message is sent
        // with its last flag true, and the alert appears as the fragment tagged
        // "NewMessageDialog", next to a NoticeDialog.
        loading.LoadingController.INSTANCE.setMessageAlertAllowed(true);
        String token = login("alert1", "secret123", "1234");
        stubserver.MessageHandlers.Message m = stubserver.MessageHandlers.send(server.state().userOf(token), "1", "提现到账", "您的提现已到账", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("NewMessageDialog") != null);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof notice.NoticeDialog));
        android.widget.TextView notices = activity.findViewById(R.id.mtv_notice);
        assertTrue(notices.getText().toString().contains("平台工作人员不会索要您的密码和验证码。"));

        confirm.NewMessageDialog alert = (confirm.NewMessageDialog) activity.getSupportFragmentManager().findFragmentByTag("NewMessageDialog");
        assertEquals("提现到账", alert.binding.titleText.getText().toString());
        alert.binding.confirmButton.performClick();
        // Confirming marks the message read in the stub (read becomes 1) and starts the message
        // list.
        waitFor(() -> m.read == 1);
        Intent next;
        // Other screens may be started as well, so the loop skips them until MessageListActivity.
        // It stops at null, which then fails the assertion.
        do next = shadowOf(activity).getNextStartedActivity(); while (next != null && !next.getComponent().getClassName().endsWith("MessageListActivity"));
        assertEquals("com.tech.pay.ui.message.MessageListActivity", next.getComponent().getClassName());
    }

    @Test
    public void backPausesThePollOrInTheIntegrationModeReturnsToTheHomeTabBeforeLeaving() {
        MainActivity activity = open(new Intent());
        // In the normal mode, back stops the poll (mIsPolling false) and does not finish the
        // activity.
        activity.onBackPressed();
        assertTrue(!activity.mIsPolling && !activity.isFinishing());

        // With featureEnabled false, back from another tab first returns to home, and only a back
        // press on home finishes. The flag is reset in finally because it is static.
        pay.support.ApiConfig.featureEnabled = false;
        try {
            activity.mBinding.navView.setSelectedItemId(R.id.navigation_mine);
            activity.onBackPressed();
            assertEquals(R.id.navigation_home, activity.mBinding.navView.getSelectedItemId());
            assertTrue(!activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        } finally {
            pay.support.ApiConfig.featureEnabled = true;
        }
    }
}
