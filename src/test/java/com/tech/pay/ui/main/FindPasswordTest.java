/*
 * Drives the password-recovery screens under Robolectric against the stub server from ServerTest,
 * covering both routes: security questions, and an SMS code that is only sent after a picture
 * captcha. user seeds a stub account with an old password, a mobile and two stored answers.
 * byQuestions walks from the type screen into the question screen and fills the form. askForCode
 * opens the mobile screen, solves the captcha over plain HTTP with answerPicture, then confirms it
 * in the dialog. Each test then submits and reads the stub's State to see whether the password
 * changed or an SMS was recorded, always inside synchronized blocks on server.state().
 */
package com.tech.pay.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.mine.act.VerifyFaceTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.PasswordHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest extends ServerTest {

    /**
     * All three changes are made under one lock on the state. The live State.User is returned so
     * the tests can read its password field after the reset.
     */
    private State.User user(String name, String mobile) {
        synchronized (server.state()) {
            server.state().addUser(name, "oldpassword1", "123456");
            State.User u = server.state().user(name);
            u.mobile = mobile;
            // the questions the user set on the account screens
            server.mine.mine(u).answers.put(1, "李梅");
            server.mine.mine(u).answers.put(3, "杭州");
            return u;
        }
    }

    /**
     * Robolectric records started activities rather than running them, so the question screen is
     * built from the intent that the type screen's click recorded. The first next-step click sends
     * the username. The second view turns visible only after the server's reply, so waitFor holds
     * until then before the new password and answers are typed. The caller presses next step again
     * to submit.
     */
    private FindPasswordActivity byQuestions(String username) {
        FindPasswordTypeActivity type = Robolectric.buildActivity(FindPasswordTypeActivity.class).setup().get();
        type.binding.btnFindByVerify.performClick();
        Intent next = shadowOf(type).getNextStartedActivity();
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
        a.binding.etUsername.setText(username);
        a.binding.btnNextStep.performClick();
        waitFor(() -> a.binding.llSecondView.getVisibility() == View.VISIBLE);
        a.binding.etPassword.setText("newpassword1");
        a.binding.etPasswordAgain.setText("newpassword1");
        a.binding.etAnswer1.setText("李梅");
        a.binding.etAnswer2.setText("杭州");
        return a;
    }

    @Test
    public void theTwoAnswersResetThePassword() {
        State.User u = user("find01", "13900000001");
        FindPasswordActivity a = byQuestions("find01");
        // The label of the first question is checked before submitting, which shows that the
        // questions were filled from the lookup of this user.
        assertEquals("密保问题1：您母亲的姓名是？", a.binding.tvSecretSecurity1.getText().toString());
        a.binding.btnNextStep.performClick();
        // The activity finishing is the success signal. The stub's user object then holds the new
        // password.
        waitFor(a::isFinishing);
        assertEquals("newpassword1", u.password);
    }

    @Test
    public void aFaceCheckIsAskedForWhenTheServerWantsOneAndTheResetFollowsIt() {
        State.User u = user("find02", "13900000002");
        // Listing the user id in PasswordHandlers.faceRequired makes the stub refuse the reset
        // until a face check has been done.
        PasswordHandlers.faceRequired.add(u.id);
        FindPasswordActivity a = byQuestions("find02");
        a.binding.btnNextStep.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        // The dialog's button carries the verify label, and the password is still the old one, so
        // the first submit changed nothing.
        ErrorDialog d = (ErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals("去验证", d.binding.btnConfirm.getText().toString());
        assertEquals("oldpassword1", u.password);
        d.binding.btnConfirm.performClick();
        // The login test's helper runs the tip screen and the liveness screen, then hands
        // RESULT_OK back to this activity, which resubmits.
        LoginActivityTest.passFaceCheck(a);
        waitFor(a::isFinishing);
        assertEquals("newpassword1", u.password);
    }

    @Test
    public void anEmptyUsernameIsNotSent() {
        // No username is typed. The click shows the input_username toast at once, and the form
        // never advances to the second view.
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        a.binding.btnNextStep.performClick();
        assertEquals(a.getString(R.string.input_username), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.binding.llSecondView.getVisibility());
    }

    /** What the captcha page does in the WebView: load (session cookie), and send the digits the person reads. */
    private void answerPicture(String pageUrl, boolean right) throws Exception {
        // Only the name=value part of Set-Cookie, before the first ';', is kept. getHeaderField
        // returns null when no cookie is sent, and the split then throws. The wrong-answer case
        // posts "0000x" in place of the stored captcha_code_3. Last, the cookie is put into the
        // WebView CookieManager for the page URL, so that the app's own check runs in the same
        // solved session.
        HttpURLConnection page = (HttpURLConnection) new URL(pageUrl).openConnection();
        page.getInputStream().readAllBytes();
        String cookie = page.getHeaderField("Set-Cookie").split(";")[0];
        String code;
        synchronized (server.state()) {
            // The session key is the cookie minus its "SESSID=" prefix. For example, "SESSID=ab12"
            // gives "ab12".
            code = server.state().sessions.get(cookie.substring("SESSID=".length())).get("captcha_code_3").getAsString();
        }
        HttpURLConnection answer = (HttpURLConnection) new URL(server.baseUrl() + "captcha/captcha/answer?type=3&code=" + (right ? code : "0000x")).openConnection();
        answer.setRequestProperty("Cookie", cookie);
        answer.getInputStream().readAllBytes();
        CookieManager.getInstance().setCookie(pageUrl, cookie);
    }

    private FindPasswordByMoblieActivity askForCode(String mobile, boolean rightPicture) throws Exception {
        // Clicking get-code opens the captcha dialog. The WebView's last loaded URL is the captcha
        // page that answerPicture solves. Then confirm is clicked, and the JavaScript result is
        // fed back by hand.
        FindPasswordByMoblieActivity a = Robolectric.buildActivity(FindPasswordByMoblieActivity.class).setup().get();
        a.binding.etMobile.setText(mobile);
        a.binding.tvGetMobileCode.performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        WebView web = captcha.findViewById(R.id.web_view);
        answerPicture(shadowOf(web).getLastLoadedUrl(), rightPicture);
        captcha.findViewById(R.id.tv_confirm).performClick();
        // the page's window.is_token is 0: the app asks the server whether the picture was answered
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("0");
        return a;
    }

    @Test
    public void theMobileCodeResetsThePassword() throws Exception {
        State.User u = user("find03", "13900000003");
        FindPasswordByMoblieActivity a = askForCode("13900000003", true);
        // The get-code button turning disabled marks the countdown that follows a sent SMS. Only
        // then is lastSms read for the number.
        waitFor(() -> !a.binding.tvGetMobileCode.isEnabled());
        String sms;
        synchronized (server.state()) {
            sms = server.state().lastSms("13900000003").code;
        }
        a.binding.etMobileCode.setText(sms);
        a.binding.etPassword.setText("newpassword3");
        a.binding.etPasswordAgain.setText("newpassword3");
        a.binding.btnFindPassword.performClick();
        waitFor(a::isFinishing);
        assertEquals("newpassword3", u.password);
    }

    @Test
    public void aWrongPictureSendsNoCode() throws Exception {
        user("find04", "13900000004");
        FindPasswordByMoblieActivity a = askForCode("13900000004", false);
        // A toast is the failure signal. The button stays enabled, and the stub holds no SMS for
        // that mobile.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(a.binding.tvGetMobileCode.isEnabled());
        synchronized (server.state()) {
            assertEquals(null, server.state().lastSms("13900000004"));
        }
        assertNotNull(a);
    }
}
