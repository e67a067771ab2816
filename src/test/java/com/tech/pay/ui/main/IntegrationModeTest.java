/*
 * Checks the integration-mode entry. LauncherIntegrationWalletActivity either sends a host user
 * who already has a token straight to MainActivity, or routes a user without one to
 * LoginIntegrationWalletActivity to bind a mobile by SMS code. Before each test,
 * AppConstants.baseUrl is pointed at this run's stub server. After each test,
 * ApiConfig.featureEnabled is set back to true and UserPrefs is reinitialised against the
 * application, because entering the wallet this way turns the flag off and these statics are
 * shared between tests.
 */
package com.tech.pay.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.UserPrefs;
import pay.storage.PrefStore;
import pay.support.ApiConfig;
import pay.support.AppConstants;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class IntegrationModeTest extends ServerTest {

    @Before
    public void pointTheBindServerAtTheStub() {
        AppConstants.baseUrl = server.baseUrl();
    }

    @After
    public void featureBackOn() {
        ApiConfig.featureEnabled = true;
        UserPrefs.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void aBoundHostUserGoesStraightToTheWalletWithTheTokenKept() {
        // login seeds a user whose name is made unique by nanoTime and stores its token. The
        // launcher must keep that exact token in both the "token_share_pref" store and UserPrefs.
        String token = login("host" + System.nanoTime(), "secret123", "1234");
        LauncherIntegrationWalletActivity activity = Robolectric.buildActivity(LauncherIntegrationWalletActivity.class).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Entering through the launcher turns featureEnabled off and sets apiAddress to the stub
        // URL. The @After method restores the flag.
        assertFalse(ApiConfig.featureEnabled);
        assertEquals(server.baseUrl(), ApiConfig.apiAddress);
        assertEquals(token, PrefStore.getInstance("token_share_pref").getString("token"));
        assertEquals(token, UserPrefs.getInstance().getToken());
    }

    @Test
    public void anUnboundUserBindsAMobileAndEntersTheWallet() {
        // Only the stub user is created and no token is stored, so the launcher opens the bind
        // screen.
        synchronized (server.state()) {
            server.state().addUser("guest42", "secret123", "1234");
        }
        LauncherIntegrationWalletActivity launcher = Robolectric.buildActivity(LauncherIntegrationWalletActivity.class).setup().get();
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginIntegrationWalletActivity.class.getName(), next.getComponent().getClassName());

        LoginIntegrationWalletActivity activity = Robolectric.buildActivity(LoginIntegrationWalletActivity.class, next).setup().get();
        activity.binding.etUsername.setText("guest42");
        activity.binding.etPassword.setText("secret123");
        activity.binding.etMobile.setText("13900000042");
        activity.binding.getMobileCodeText.performClick();
        // The code typed is the stub's last SMS for this number, so it matches exactly what was
        // sent.
        waitFor(() -> server.state().lastSms("13900000042") != null);
        activity.binding.etMobileCode.setText(server.state().lastSms("13900000042").code);
        activity.binding.btnLogin.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        State.User user = server.state().user("guest42");
        assertEquals("13900000042", user.mobile);
        // After binding, the mobile is saved on the account, and the token the app stored resolves
        // to the same stub user.
        assertEquals(user, server.state().userOf(UserPrefs.getInstance().getToken()));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeKeepsTheUserOnTheBindScreen() {
        synchronized (server.state()) {
            server.state().addUser("guest43", "secret123", "1234");
        }
        LoginIntegrationWalletActivity activity = Robolectric.buildActivity(LoginIntegrationWalletActivity.class).setup().get();
        activity.binding.etUsername.setText("guest43");
        activity.binding.etPassword.setText("secret123");
        activity.binding.etMobile.setText("13900000043");
        // No SMS was requested for this number, so "000000" cannot match and binding fails.
        activity.binding.etMobileCode.setText("000000");
        activity.binding.btnLogin.performClick();
        // The dialog is the failure signal. The user's mobile stays empty and no screen is
        // started.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("", server.state().user("guest43").mobile);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
