/*
 * Tests the QR scan screen by feeding decoded text straight to the scanner view's onPreviewText,
 * with the scan type passed as the "action" extra. In wallet-address mode a wallet code finishes
 * the screen with the address as its result. In login mode a wallet code only shows an error toast
 * and scanning goes on. A later login code then finishes with the code and the decoded login info.
 */
package com.tech.pay.ui.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QrScanActivityTest {

    /**
     * The scan type goes in as the int from getType(), under the same "action" key the other
     * screens use.
     */
    private static QrScanActivity start(QRScanType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrScanActivity.class);
        intent.putExtra("action", type.getType());
        return Robolectric.buildActivity(QrScanActivity.class, intent).setup().get();
    }

    @Test
    public void walletCodeGivesTheAddressBackToTransferOut() {
        QrScanActivity activity = start(QRScanType.WALLET_ADDRESS);
        // The wallet code's id query parameter is what comes back as "walletAddress".
        activity.binding.zxingView.onPreviewText("examplepay://wallet?id=TQ7abc123");
        // Idling the main looper runs any result handling posted to the main thread before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("TQ7abc123", shadowOf(activity).getResultIntent().getStringExtra("walletAddress"));
    }

    @Test
    public void loginScanOfAnotherCodeShowsTheErrorAndGoesOnScanning() {
        QrScanActivity activity = start(QRScanType.LOGIN);
        activity.binding.zxingView.onPreviewText("examplepay://wallet?id=TQ7abc123");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("不是有效的登录二维码", ShadowToast.getTextOfLatestToast());
        // isSpotting being true shows scanning resumed after the rejected code, so the second code
        // below is still read.
        assertTrue(activity.binding.zxingView.isSpotting());

        // The info parameter is URL-encoded JSON; the expected "loginInfo" is the same JSON
        // decoded, while "code" passes through as is.
        activity.binding.zxingView.onPreviewText("examplepay://login?code=ab12&info=%7B%22user_ip%22%3A%221.2.3.4%22%7D");
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("ab12", result.getStringExtra("code"));
        assertEquals("{\"user_ip\":\"1.2.3.4\"}", result.getStringExtra("loginInfo"));
    }
}
