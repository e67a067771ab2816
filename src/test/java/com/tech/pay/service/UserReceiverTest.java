/*
 * Drives the push receiver through the MTPushPrivatesApi test hooks with one order push and
 * follows where it leads. When MainActivity is in front, the arrived push starts
 * NotificationInfoActivity once the activity resumes. Its confirm button then opens the buy-order
 * detail for the push's sale_id, clears notification 7 and finishes. When no screen is alive, a
 * clicked push starts LauncherActivity and passes on the push's content and its extras as JSON.
 */
package com.tech.pay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.engagelab.privates.push.api.MTPushPrivatesApi;
import com.engagelab.privates.push.api.NotificationMessage;
import com.tech.pay.ui.main.LauncherActivity;
import com.tech.pay.ui.main.MainActivity;
import com.tech.pay.ui.main.NotificationInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class UserReceiverTest extends ServerTest {

    /**
     * The extras describe a buy-side call for sale 42, which is the order the confirm button is
     * expected to open.
     */
    private static NotificationMessage orderPush() {
        Bundle extras = new Bundle();
        extras.putString("type", "call");
        extras.putString("trade_type", "buy");
        extras.putString("user_type", "buyer");
        extras.putString("sale_id", "42");
        // Notification id 7 is the one checked later in MTPushPrivatesApi.cleared.
        return new NotificationMessage().setContent("您有新的订单").setNotificationId(7).setExtras(extras);
    }

    @Test
    public void aPushWhileTheAppIsInFrontShowsItAndItsConfirmOpensTheOrder() {
        // nanoTime keeps the user name distinct from any other test's user on the shared server.
        login("push" + System.nanoTime(), "secret123", "1234");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MTPushPrivatesApi.deliverArrived(main.get(), orderPush());
        // The pause and resume let the activity pick up the push that arrived while it was in
        // front, and idling the main looper runs the work this posts.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NotificationInfoActivity.class.getName(), shown.getComponent().getClassName());
        NotificationInfoActivity info = Robolectric.buildActivity(NotificationInfoActivity.class, shown).setup().get();
        assertEquals("您有新的订单", info.mBinding.tvMessage.getText().toString());
        info.mBinding.tvConfirm.performClick();
        Intent order = shadowOf(info).getNextStartedActivity();
        // The order id extra is the push's sale_id, so "42" comes through unchanged.
        assertEquals("com.tech.pay.ui.commissionsuborder.buyorder.SubBuyDetailActivity", order.getComponent().getClassName());
        assertEquals("42", order.getStringExtra("order_id"));
        assertTrue(MTPushPrivatesApi.cleared.contains(7));
        assertTrue(info.isFinishing());
    }

    @Test
    public void aTappedPushWithNoScreenAliveStartsTheLauncherWithIt() {
        // All screens are closed first, so the click finds no live activity and has to start the
        // launcher.
        com.tech.pay.base.WalletActivityTaskManager.getInstance().finishAllActivity();
        Application app = RuntimeEnvironment.getApplication();
        MTPushPrivatesApi.deliverClicked(app, orderPush());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("您有新的订单", next.getStringExtra("NOTIFICATION_CONTENT_TITLE"));
        // The extras bundle is passed on as JSON text, so sale_id shows up as a quoted key-value
        // pair.
        assertTrue(next.getStringExtra("EXTRA_NOTIFICATION_CONTENT").contains("\"sale_id\":\"42\""));
    }
}
