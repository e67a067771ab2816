/*
 * Tests real-name verification. submitIdCard starts from the status screen, follows its ID-card
 * button to the form at lv 2, types a mobile, gets the code from the stub SMS log, fills in the
 * name and ID number and submits. It then waits for the resulting ChoiceDialog. With a bound
 * mobile, the dialog leads on to the face tip and the server raises the level to 2. Without one,
 * it leads to mobile binding and the level stays 0. The last test turns ApiConfig.featureEnabled
 * off to submit the form without an SMS code.
 */
package com.tech.pay.ui.mine.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ChoiceDialog;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest extends ServerTest {

    /** The status screen, then the real-name form its ID-card button opens (lv 2), filled in and sent. */
    private VerifyRealNameActivity submitIdCard(String name, String mobile, String typedMobile) {
        login(name, "loginpass1", "1234");
        // Set before the status screen loads, since the bound mobile decides which dialog follows
        // the submission.
        server.state().user(name).mobile = mobile;
        VerifyActivity status = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        waitFor(() -> status.verifyInfo != null);
        status.binding.goVerify2Button.performClick();
        Intent form = shadowOf(status).getNextStartedActivity();
        // The form is opened at verification level 2.
        assertEquals(2, form.getIntExtra("lv", 0));

        VerifyRealNameActivity a = Robolectric.buildActivity(VerifyRealNameActivity.class, form).setup().get();
        waitFor(() -> a.verifyInfo != null);
        a.binding.etMobile.setText(typedMobile);
        a.binding.tvGetMobileCode.performClick();
        waitFor(() -> server.state().lastSms(typedMobile) != null);
        a.binding.etName.setText("张三");
        a.binding.etIdNo.setText("11010119900307123X");
        a.binding.etMobileCode.setText(server.state().lastSms(typedMobile).code);
        a.binding.btnConfirm.performClick();
        // The submission's answer is shown as a ChoiceDialog whose text decides the next step.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
        return a;
    }

    @Test
    public void theIdCardLevelLeadsOnToTheFaceCheck() {
        VerifyRealNameActivity a = submitIdCard("cert1", "13922220001", "13922220001");
        assertEquals("13922220001", a.binding.etMobile.getText().toString());
        ((ChoiceDialog) ShadowDialog.getLatestDialog()).binding.tvConfirm.performClick();
        assertEquals(VerifyFaceTipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        State.User u = server.state().user("cert1");
        // The server raises the level to 2 and stores the name and ID number.
        assertEquals(2, u.level);
        assertEquals("张三", u.realname);
        assertEquals("11010119900307123X", server.mine.mine(u).idcard);

        VerifyActivity status = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        waitFor(() -> status.verifyInfo != null);
        // A fresh status screen shows the mobile from the server.
        assertEquals("13922220001", status.binding.mobileText.getText().toString());
    }

    @Test
    public void withoutABoundMobileItOffersTheBinding() {
        VerifyRealNameActivity a = submitIdCard("cert2", "", "13922220002");
        ChoiceDialog dialog = (ChoiceDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先绑定手机号", dialog.binding.tvMessage.getText().toString());
        // The loading dialog is gone once the answer dialog is shown.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof dialog.LoadingDialog && d.isShowing()));
        dialog.binding.tvConfirm.performClick();
        assertEquals(AccountMobileBindActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Without a bound mobile the level is not raised.
        assertEquals(0, server.state().user("cert2").level);
    }

    @Test
    public void inTheIntegrationModeAnIdCardHeldByAnotherAccountMovesHere() {
        // Seeds the other account's ID card and level 2 inside the state's monitor, so the change
        // is made as one step.
        synchronized (server.state()) {
            server.state().addUser("cert3_old", "loginpass1", "1234");
            server.mine.mine(server.state().user("cert3_old")).idcard = "11010119850101002X";
            server.state().user("cert3_old").level = 2;
        }
        // A static flag: the finally block restores it so later tests run in the default mode.
        pay.support.ApiConfig.featureEnabled = false;
        try {
            login("cert3", "loginpass1", "1234");
            server.state().user("cert3").mobile = "13922220003";
            // The form is opened directly at lv 2. In this mode no mobile code is typed.
            VerifyRealNameActivity a = Robolectric.buildActivity(VerifyRealNameActivity.class,
                    VerifyRealNameActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 2)).setup().get();
            waitFor(() -> a.verifyInfo != null);
            a.binding.etName.setText("张三");
            a.binding.etIdNo.setText("11010119850101002X");
            a.binding.btnConfirm.performClick();
            waitFor(a::isFinishing);
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
        } finally {
            pay.support.ApiConfig.featureEnabled = true;
        }
        assertEquals("11010119850101002X", server.mine.mine(server.state().user("cert3")).idcard);
        assertEquals(2, server.state().user("cert3").level);
        // The ID card moved: the old account's field is now an empty string.
        assertEquals("", server.mine.mine(server.state().user("cert3_old")).idcard);
    }
}
