/*
 * Opens the voucher viewer with two proof image URLs, with no stub server involved. It checks that
 * the list shows both images and that tapping the second one offers a SavePhotoDialog.
 */
package com.tech.pay.ui.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.dialog.SavePhotoDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentVoucherViewActivityTest {

    @Test
    public void showsEachProofAndOffersToSaveTheTappedOne() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so it runs as if the user had already allowed both
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<String> proofs = new ArrayList<>(Arrays.asList("http://127.0.0.1/uploads/p1.png", "http://127.0.0.1/uploads/p2.png"));
        PaymentVoucherViewActivity activity = Robolectric.buildActivity(PaymentVoucherViewActivity.class,
                PaymentVoucherViewActivity.getStartIntent(app, proofs)).setup().get();
        // The list is laid out by hand because a RecyclerView has no child views before layout,
        // and getChildAt(1) needs the second row.
        activity.binding.rvPaymentVoucher.measure(0, 0);
        activity.binding.rvPaymentVoucher.layout(0, 0, 1000, 2000);
        assertEquals(2, activity.binding.rvPaymentVoucher.getAdapter().getItemCount());

        activity.binding.rvPaymentVoucher.getChildAt(1).performClick();
        // The click's work is posted, so the looper runs before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SavePhotoDialog);
    }
}
