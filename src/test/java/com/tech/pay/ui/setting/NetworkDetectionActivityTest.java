/*
 * Tests the network check screen with the stub server's base URL as the only domain. With
 * READ_PHONE_STATE granted, the toggle starts a run whose log shows the DNS result, the connection
 * to the stub's port and the closing line, and then the toggle turns off. Without that permission
 * the toggle asks for it, and the check stays off.
 */
package com.tech.pay.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class NetworkDetectionActivityTest extends ServerTest {

    private NetworkDetectionActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> domains = new ArrayList<>(List.of(server.baseUrl()));
        return Robolectric.buildActivity(NetworkDetectionActivity.class, NetworkDetectionActivity.createIntent(app, domains)).setup().get();
    }

    @Test
    public void theCheckReachesEachDomainAndReportsAsItGoes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        NetworkDetectionActivity a = open();
        a.toggleButton.performClick();
        // `running` is set by the click itself, before any result comes back.
        assertTrue(a.running);
        waitFor(() -> !a.running);
        String log = a.resultView.getText().toString();
        // The whole log is passed as the failure message so a missing line shows what was logged
        // instead.
        assertTrue(log, log.contains("DNS解析结果:\t127.0.0.1"));
        assertTrue(log, log.contains("connect to host 127.0.0.1:" + server.port()));
        assertTrue(log, log.contains("网络诊断结束"));
        assertFalse(a.toggleButton.isChecked());
    }

    @Test
    public void withoutThePhoneStatePermissionItAsksAndStaysOff() {
        NetworkDetectionActivity a = open();
        a.toggleButton.performClick();
        // The permission is not granted in this test, so the click only requests it and the toggle
        // is turned back off.
        assertFalse(a.toggleButton.isChecked());
        assertFalse(a.running);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }
}
