/*
 * Tests the "mine" tab of the main screen against the stub server. openMine logs in a fresh user,
 * stores that user and the token in the fields, and runs an optional hook on the server-side user.
 * It then builds MainActivity, switches the bottom navigation to the mine tab and waits until the
 * username is shown. The hook runs before the activity is built, so any server state it sets is
 * already there on the fragment's first load. Each test then taps a row and checks both the server
 * record and the next screen started.
 */
package com.tech.pay.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.qn.app.wallet.R;
import com.tech.pay.ui.main.LoginActivity;
import com.tech.pay.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.UserPrefs;
import app.ui.dialog.ChoiceDialog;
import stubserver.AuthHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ServerTest {
    /**
     * Set by openMine on each call. The tests read these fields for their server-side checks.
     */
    private State.User user;
    private String token;

    private MineFragment openMine() {
        return openMine(u -> { });
    }

    private MineFragment openMine(java.util.function.Consumer<State.User> before) {
        // The nanoTime suffix gives each call its own username, so logins within one run do not
        // collide.
        token = login("mine" + System.nanoTime(), "secret123", "1234");
        user = server.state().userOf(token);
        before.accept(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBinding.navView.setSelectedItemId(R.id.navigation_mine);
        // Lets the fragment transaction from the tab switch commit before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = main.mMineFragment;
        waitFor(() -> user.username.contentEquals(mine.binding.tvUsername.getText()));
        // Switching tabs shows the mine fragment and hides the home fragment instead of replacing
        // it.
        assertTrue(mine.isVisible() && main.mHomeFragment.isHidden());
        return mine;
    }

    @Test
    public void theSmsNoticeSwitchIsStoredOnTheServer() {
        MineFragment mine = openMine();
        // A new user starts with the SMS notice off.
        assertEquals(mine.getString(R.string.order_reminder_turned_off), mine.binding.tvOrderReminderSwitch.getText().toString());
        mine.binding.rlOrderReminder.performClick();
        // Several dialogs may have been shown. This keeps the last ChoiceDialog among them,
        // because reduce((a, b) -> b) returns the final element.
        ChoiceDialog dialog = (ChoiceDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ChoiceDialog).reduce((a, b) -> b).get();
        dialog.binding.tvConfirm.performClick();
        // Waits for both sides: the server's sms_notice flag becomes 1, and the label switches to
        // the on text.
        waitFor(() -> AuthHandlers.of(server.state()).extra(user).sms_notice == 1
                && mine.getString(R.string.order_reminder_turned_on).contentEquals(mine.binding.tvOrderReminderSwitch.getText()));
    }

    @Test
    public void theComputerLoginRowShowsWhileADesktopSessionIsOpenAndLeadsToIt() {
        // Registers a desktop session for the user before the screen loads, so the row is visible
        // from the first fetch.
        MineFragment mine = openMine(u -> stubserver.PasswordHandlers.desktopSessions.add(u.id));
        waitFor(() -> mine.binding.tvComputerLogin.getVisibility() == android.view.View.VISIBLE);
        mine.binding.tvComputerLogin.performClick();
        Intent next;
        // Skips started intents that carry no component, so the assertion reads the first explicit
        // screen launch.
        do next = shadowOf(mine.requireActivity()).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals("com.tech.pay.ui.home.WebLoginAuthedActivity", next.getComponent().getClassName());
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() {
        MineFragment mine = openMine();
        mine.binding.btnSignOut.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The local token is cleared only after the logout has gone through, which is why this
        // waits.
        waitFor(() -> UserPrefs.getInstance().getToken().isEmpty());
        Intent next;
        do next = shadowOf(mine.requireActivity()).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserPrefs.getInstance().getToken().isEmpty());
        // The server no longer maps the old token to a user, so the session ended on the server
        // too.
        assertNull(server.state().userOf(token));
    }
}
