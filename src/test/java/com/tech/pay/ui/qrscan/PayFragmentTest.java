/*
 * Tests the pay fragment inside a plain AppCompatActivity host, without the stub server. Entering
 * a code word and tapping pay opens the pay order screen with the trimmed code. The scan button
 * starts the QR scanner for a pay order code and expects a result back. An empty code word only
 * shows a toast and starts nothing.
 */
package com.tech.pay.ui.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    private PayFragment open(AppCompatActivity host) {
        PayFragment fragment = new PayFragment();
        // commitNow attaches the fragment at once, and idling the main looper runs any work it
        // posts, so its binding is ready before the test uses it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void aCodeWordOpensItsPayOrder() {
        AppCompatActivity host = host();
        PayFragment fragment = open(host);
        // The surrounding spaces go in on purpose: the expected "P000123" extra shows the code
        // word is trimmed before it is sent on.
        fragment.binding.etKouling.setText(" P000123 ");
        fragment.binding.btnPayKouling.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanPayOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P000123", next.getStringExtra("payId"));
    }

    @Test
    public void scanningAsksForAPayOrderCode() {
        AppCompatActivity host = host();
        open(host).binding.btnPayScan.performClick();
        // The scanner is started for a result, so it is read from the for-result queue rather than
        // getNextStartedActivity.
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(QrScanActivity.class.getName(), next.getComponent().getClassName());
        // Zero is only the fallback if the extra is missing; the scan type must match PAY_ORDER's
        // number.
        assertEquals(QRScanType.PAY_ORDER.getType(), next.getIntExtra("action", 0));
    }

    @Test
    public void anEmptyCodeWordOpensNothing() {
        AppCompatActivity host = host();
        open(host).binding.btnPayKouling.performClick();
        assertEquals("请输入付款口令", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
