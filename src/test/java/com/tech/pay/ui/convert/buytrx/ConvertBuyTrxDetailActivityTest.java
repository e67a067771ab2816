package com.tech.pay.ui.convert.buytrx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.ui.dialog.ConfirmDialog;

import com.tech.pay.ui.convert.ConvertTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ConvertHandlers;

@RunWith(RobolectricTestRunner.class)
public class ConvertBuyTrxDetailActivityTest extends ConvertTest {

    /** Cancelling a pending TRX buy cancels it on the server and opens the TRX order list. */
    @Test
    public void cancelsOrder() {
        login("ctd1", "pw123456", "246810");
        ConvertHandlers.Order o = order("ctd1", "buy", 2, "EBTD01", "100", "80.00");
        ConvertBuyTrxDetailActivity a = Robolectric.buildActivity(ConvertBuyTrxDetailActivity.class,
                ConvertBuyTrxDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "EBTD01")).setup().get();
        waitFor(() -> a.buyDetail != null);
        assertEquals("EBTD01", a.binding.orderInfo.orderNumberText.getText().toString());
        a.binding.btnLeft.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        waitFor(() -> "4".equals(o.status));
        assertEquals(ConvertTrxOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
