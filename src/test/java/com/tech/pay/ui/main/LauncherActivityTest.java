/*
 * Tests how LauncherActivity picks an API host from ApiConfig.domains. launch replaces the list,
 * clears apiAddress, starts the launcher with push extras and waits for either a started screen or
 * a dialog. Hosts that refuse connections or answer with an HTML page are passed over. The first
 * one that answers is stored in ApiConfig.apiAddress and in the "sp_wallet_api_address" prefs. The
 * original list is captured when the test instance is built and put back after each test, since
 * the field is static.
 */
package com.tech.pay.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import diagnostics.DiagnosticDialog;
import pay.storage.PrefStore;
import pay.support.ApiConfig;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends ServerTest {
    private final ArrayList<String> domains = ApiConfig.domains;

    @After
    public void restoreDomains() {
        ApiConfig.domains = domains;
    }

    private Intent launch(String... hosts) {
        ApiConfig.domains = new ArrayList<>(List.of(hosts));
        // apiAddress is cleared so the assertions see the address chosen by this launch, not one
        // left over from an earlier test.
        ApiConfig.apiAddress = "";
        Intent push = new Intent().putExtra("NOTIFICATION_CONTENT_TITLE", "新订单").putExtra("EXTRA_NOTIFICATION_CONTENT", "{\"type\":\"call\"}");
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, push).setup().get();
        // The wait ends on a started screen or a shown dialog. getNextStartedActivity returns null
        // in the dialog case, which the last test relies on.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theFirstAnsweringServerIsKeptAndLoginOpensWithThePushExtras() {
        // The loopback host on port 1 is listed first and is expected to have nothing listening,
        // so the stub, listed second, is the first to answer.
        Intent next = launch("http://127.0.0.1:1/", server.baseUrl());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新订单", next.getStringExtra("NOTIFICATION_CONTENT_TITLE"));
        assertEquals(server.baseUrl(), ApiConfig.apiAddress);
        assertEquals(server.baseUrl(), PrefStore.with("sp_wallet_api_address").getString("sp_wallet_api_address"));
    }

    @Test
    public void aStoredTokenOpensTheMainScreen() {
        // A stored login token sends the launcher to MainActivity instead of LoginActivity, still
        // carrying the push extras.
        login("launch" + System.nanoTime(), "secret123", "1234");
        Intent next = launch(server.baseUrl());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"type\":\"call\"}", next.getStringExtra("EXTRA_NOTIFICATION_CONTENT"));
    }

    @Test
    public void anAddressAnsweringAWebPageIsPassedOver() {
        // The stub serves an HTML page under the "portal/" prefix, so that host gets a page
        // instead of the API reply and is skipped in favour of the plain base URL.
        server.page("portal/app/app/check", r -> "<html><body>请先登录网络</body></html>");
        Intent next = launch(server.baseUrl() + "portal/", server.baseUrl());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.baseUrl(), ApiConfig.apiAddress);
    }

    @Test
    public void noAnsweringServerShowsTheDiagnosticDialog() {
        assertEquals(null, launch("http://127.0.0.1:1/"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DiagnosticDialog);
    }
}
