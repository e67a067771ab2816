/*
 * Tests the receive screen. The first test stores the user's info in prefs and checks that the
 * screen shows that user's wallet address. It also checks that the QR code bitmap is drawn and
 * that tapping copy puts the address on the clipboard. The second checks that the help link shows
 * the server's "receivenotice" config text in a confirm dialog.
 */
package com.tech.pay.ui.trade;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qn.app.wallet.R;
import com.tech.pay.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.UserPrefs;
import app.ui.dialog.ConfirmDialog;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class TradeInActivityTest extends ServerTest {

    @Test
    public void showsMyOwnAddressWithItsQrCodeAndCopiesIt() {
        login("in_alice", "pw123456", "112233");
        String address;
        synchronized (server.state()) {
            State.User u = server.state().user("in_alice");
            // The address on the server's user record is the value the screen must show and copy.
            address = u.wallet_addr;
            // what member/account/get-info hands the home screen, which stores it
            UserPrefs.getInstance().saveUserInfo(new Gson().fromJson(State.info(u), UserInfo.class));
        }
        TradeInActivity activity = Robolectric.buildActivity(TradeInActivity.class).setup().get();
        // The address is checked right after setup with no wait, since it comes from the user info
        // already saved in prefs.
        assertEquals(address, activity.binding.tvWalletAddress.getText().toString());
        // The QR image is set later, so the test waits until the drawable is a bitmap.
        waitFor(() -> activity.binding.ivQrCode.getDrawable() instanceof BitmapDrawable);

        activity.binding.tvCopyAddress.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theHelpLinkShowsTheReceiveNoticeFromTheServer() {
        login("in_bob", "pw123456", "112233");
        TradeInActivity activity = Robolectric.buildActivity(TradeInActivity.class).setup().get();
        activity.binding.tvHelp.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // The dialog's message must match the server's config value exactly.
        assertEquals(server.state().config.get("receivenotice"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }
}
