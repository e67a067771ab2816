/*
 * Checks the desktop login authorisation screen and its logged-in counterpart, with desktop codes
 * and sessions kept in PasswordHandlers' static collections. scanned builds the screen with the
 * code and login info the home screen would pass. confirmCountdown waits out the dialog's
 * countdown before confirming. Tests cover a valid code creating a session, an unknown code
 * showing an expiry dialog that closes the screen, and a refusal returning action 2. A final test
 * checks that logging out removes the session.
 */
package com.tech.pay.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.qn.app.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui.dialog.ChoiceDialog;
import stubserver.PasswordHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class WebLoginAuthActivityTest extends ServerTest {

    /** What the home screen passes on from the QR scan of the desktop page. */
    private WebLoginAuthActivity scanned(String code) {
        // The login info's countdown of 2 is the time the confirm button stays disabled.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebLoginAuthActivity.class)
                .putExtra("code", code)
                .putExtra("loginInfo", "{\"user_ip_address\":\"广东 深圳\",\"user_ip\":\"10.0.0.8\",\"tips\":\"\",\"layer_tips\":\"请确认是本人操作\",\"countdown\":2}");
        return Robolectric.buildActivity(WebLoginAuthActivity.class, i).setup().get();
    }

    /**
     * Three seconds of looper time outlasts the 2-second countdown, after which the button must be
     * enabled.
     */
    private void confirmCountdown() {
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(d.findViewById(R.id.tv_confirm).isEnabled());
        d.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void authorisingLogsTheDesktopIn() {
        State.User u = loggedIn("web01");
        synchronized (server.state()) {
            // Putting the code in desktopCodes is what makes it a live code the server accepts.
            PasswordHandlers.desktopCodes.put("desk-1", null);
        }
        WebLoginAuthActivity a = scanned("desk-1");
        assertEquals("10.0.0.8", a.binding.tvLoginIp.getText().toString());
        a.binding.btnAuth.performClick();
        confirmCountdown();
        waitFor(() -> a.binding.llAuthSuccess.getVisibility() == View.VISIBLE);
        // Authorising records the user's id as having a desktop session.
        assertTrue(PasswordHandlers.desktopSessions.contains(u.id));
        // The result intent carries action 1 for an authorisation.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("action", 0));
    }

    @Test
    public void aSpentCodeIsRefusedAndTheScreenCloses() {
        loggedIn("web02");
        // This code was never registered, so the server treats it as spent.
        WebLoginAuthActivity a = scanned("no-such-code");
        a.binding.btnAuth.performClick();
        confirmCountdown();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
        assertEquals("二维码已失效，请刷新网页后重新扫码", ((ChoiceDialog) ShadowDialog.getLatestDialog()).binding.tvMessage.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing());
        // The success panel must stay hidden when the code is refused.
        assertEquals(View.GONE, a.binding.llAuthSuccess.getVisibility());
    }

    @Test
    public void refusingTellsTheCaller() {
        loggedIn("web03");
        WebLoginAuthActivity a = scanned("desk-3");
        a.binding.btnRefuse.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A refusal returns RESULT_OK with action 2.
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("action", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void loggingTheDesktopOutEndsItsSession() {
        State.User u = loggedIn("web04");
        synchronized (server.state()) {
            // Seeds a live desktop session for the user so logout has one to end.
            PasswordHandlers.desktopSessions.add(u.id);
        }
        WebLoginAuthedActivity a = Robolectric.buildActivity(WebLoginAuthedActivity.class).setup().get();
        a.binding.btnLogout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(a::isFinishing);
        // The session disappears from the server's set once logout completes.
        assertFalse(PasswordHandlers.desktopSessions.contains(u.id));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
