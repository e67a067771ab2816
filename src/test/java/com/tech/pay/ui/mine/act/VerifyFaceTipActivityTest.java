/*
 * Drives the face-verification flow end to end against the stub server. startCheck logs a user in,
 * gives them a real name and opens the tip screen. It then presses the tip screen's confirm button
 * and builds the liveness screen from the intent that press started. The tests steer the check to
 * pass or fail with the static AliveDetector.personPasses switch and the server's
 * face_anti_spoofing setting, then read the server's mine record to see whether the face result
 * and picture arrived. Both switches outlive a test, so each is put back afterwards.
 */
package com.tech.pay.ui.mine.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.netease.nis.alivedetected.AliveDetector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ChoiceDialog;
import stubserver.MineHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class VerifyFaceTipActivityTest extends ServerTest {

    /**
     * personPasses is static, so a test that sets it false would make every later liveness check
     * fail unless it is reset here.
     */
    @After
    public void personPassesAgain() {
        AliveDetector.personPasses = true;
    }

    /** The tip screen as VerifyActivity opens it, then the liveness screen it starts. */
    private VerifyFaceActivity startCheck(String name) {
        login(name, "loginpass1", "1234");
        State.User u = server.state().user(name);
        u.realname = "张三";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VerifyFaceTipActivity tip = Robolectric.buildActivity(VerifyFaceTipActivity.class,
                VerifyFaceTipActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The tip screen loads the user's details asynchronously; waiting until the id line starts
        // with the real name set above makes the confirm click act on a loaded screen.
        waitFor(() -> tip.binding.tvIdInfo.getText().toString().startsWith("张三"));
        tip.binding.btnConfirm.performClick();
        // Lets posted work run so the liveness activity's start is recorded before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent face = shadowOf(tip).getNextStartedActivity();
        assertEquals(VerifyFaceActivity.class.getName(), face.getComponent().getClassName());
        return Robolectric.buildActivity(VerifyFaceActivity.class, face).setup().get();
    }

    @Test
    public void aPassedLivenessCheckSendsThePicture() {
        VerifyFaceActivity face = startCheck("face1");
        waitFor(face::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        MineHandlers.Mine m = server.mine.mine(server.state().user("face1"));
        assertEquals(1, m.face);
        // A picture string longer than 100 characters shows that image data was sent, not an empty
        // field.
        assertTrue(m.facePicture.length() > 100);
    }

    @Test
    public void aFailedCheckOffersARetry() {
        AliveDetector.personPasses = false;
        server.state().config.put("face_anti_spoofing", "1");
        try {
            VerifyFaceActivity face = startCheck("face2");
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
            ChoiceDialog retry = (ChoiceDialog) ShadowDialog.getLatestDialog();
            assertEquals("活体检测不通过", retry.binding.tvMessage.getText().toString());
            // The run count before the retry, so the check below proves the confirm button started
            // exactly one more liveness run.
            int runs = AliveDetector.runs;
            AliveDetector.personPasses = true;
            retry.binding.tvConfirm.performClick();
            assertEquals(runs + 1, AliveDetector.runs);
            waitFor(face::isFinishing);
            assertEquals(1, server.mine.mine(server.state().user("face2")).face);
        } finally {
            // Restored in finally so later tests on the same server run with anti-spoofing off
            // even when an assertion above failed.
            server.state().config.put("face_anti_spoofing", "0");
        }
    }
}
