/*
 * Tests binding and changing the account mobile. The open helper sets the user's current mobile on
 * the server before building the screen. It then types the new mobile, requests a code, reads that
 * code from the stub server's SMS log and submits. With no mobile on file the bind completes at
 * once. With one on file, the screen first shows a risk dialog, then sends the user through the
 * face-check tip and the face activity, and only changes the mobile after that result returns.
 */
package com.tech.pay.ui.mine.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ChoiceDialog;
import stubserver.State;
import testsupport.ServerTest;
import ui.dialog.VerifyDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountMobileBindActivityTest extends ServerTest {

    private AccountMobileBindActivity open(String name, String mobile, String newMobile) {
        login(name, "loginpass1", "1234");
        // Set before the activity is built, so the screen's first load sees whether a mobile is
        // already bound.
        server.state().user(name).mobile = mobile;
        AccountMobileBindActivity a = Robolectric.buildActivity(AccountMobileBindActivity.class).setup().get();
        // Waits for the bind info to load, so the screen knows the current mobile before the form
        // is submitted.
        waitFor(() -> a.binding.bindInfoText.getText().length() > 0);
        a.binding.mobileInput.setText(newMobile);
        a.binding.mobileCodeText.performClick();
        // The code is taken from the last SMS the stub server recorded for the new number.
        waitFor(() -> server.state().lastSms(newMobile) != null);
        a.binding.mobileCodeInput.setText(server.state().lastSms(newMobile).code);
        a.binding.confirmButton.performClick();
        return a;
    }

    @Test
    public void bindsAFirstMobile() {
        AccountMobileBindActivity a = open("bind1", "", "13911110001");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
        assertEquals("绑定成功", ((ChoiceDialog) ShadowDialog.getLatestDialog()).binding.tvMessage.getText().toString());
        assertEquals("13911110001", server.state().user("bind1").mobile);
        // The caller gets RESULT_OK after a successful bind.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void changingTheMobileGoesThroughTheFaceCheck() {
        AccountMobileBindActivity a = open("bind2", "13911110002", "13911110003");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VerifyDialog);
        VerifyDialog risk = (VerifyDialog) ShadowDialog.getLatestDialog();
        risk.binding.btnConfirm.performClick();
        Intent tip = shadowOf(a).getNextStartedActivity();
        assertEquals(VerifyFaceTipActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals("13911110003", tip.getStringExtra("submitMsg"));
        // The tip screen receives the new mobile as submitMsg and face verify type 3. The server
        // still holds the old mobile at this point.
        assertEquals(3, tip.getIntExtra("faceVerifyType", 0));
        assertEquals("13911110002", server.state().user("bind2").mobile);

        // the face check for that mobile, as the tip screen starts it
        VerifyFaceActivity face = Robolectric.buildActivity(VerifyFaceActivity.class, VerifyFaceActivity.createIntentWithSubmit(
                RuntimeEnvironment.getApplication(), 0, "stub-appid", "13911110003", 3)).setup().get();
        // The face activity finishes on its own once the stub accepts the check.
        waitFor(face::isFinishing);
        // Feeding RESULT_OK back for the tip intent is what makes the bind screen submit the
        // change.
        shadowOf(a).receiveResult(tip, Activity.RESULT_OK, null);
        waitFor(() -> "13911110003".equals(server.state().user("bind2").mobile));
        assertTrue(!risk.isShowing());
        assertEquals(0, server.mine.mine(server.state().user("bind2")).face); // a check for the change is not the face verification
    }
}
