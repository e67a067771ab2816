/*
 * Hosts ConvertFragment in a bare AppCompatActivity and checks the exchange home screen against
 * stub-server orders and switches. It covers the tips shown for a pending USDT buy, the buy button
 * opening ConvertBuyActivity, and a closed TRX buy answered with a toast.
 */
package com.tech.pay.ui.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tech.pay.ui.convert.buy.ConvertBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConvertFragmentTest extends ConvertTest {

    private ConvertFragment host() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConvertFragment f = new ConvertFragment();
        // commitNow attaches the fragment immediately, so its binding exists when host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /** A pending USDT buy shows the USDT order tip (no TRX tip); buying USDT opens the buy form. */
    @Test
    public void showsOrderTipAndOpensBuy() {
        login("cfrag1", "pw123456", "246810");
        order("cfrag1", "buy", 1, "EBF001", "10", "72.00");
        ConvertFragment f = host();
        // The tips depend on the server's answer, so the test waits for the TRX tip to be gone
        // before it checks the USDT tip.
        waitFor(() -> f.binding.tvTrxOrderTip.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, f.binding.tvUsdtOrderTip.getVisibility());
        f.binding.tvBuyUsdt.performClick();
        assertEquals(ConvertBuyActivity.class.getName(),
                shadowOf(f.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A closed trade shows the server's closing tip instead of opening its form. */
    @Test
    public void closedTradeShowsTip() {
        login("cfrag2", "pw123456", "246810");
        // This switch lives on the shared stub server, so the finally block reopens it for later
        // tests.
        server.convert.trxBuy.open = 0;
        try {
            ConvertFragment f = host();
            // Waits until the fragment has read the closed flag before the tap.
            waitFor(() -> f.trxBuyOpen == 0);
            f.binding.tvBuyTrx.performClick();
            assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(f.requireActivity()).getNextStartedActivity());
        } finally {
            server.convert.trxBuy.open = 1;
        }
    }
}
