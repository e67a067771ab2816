/*
 * Registers through RegisterActivity. The full path passes captcha type 1, receives the SMS code,
 * sets matching passwords and ends on MainActivity with a token for the new stub user. A second
 * test shows that mismatched passwords are stopped in the app.
 */
package com.tech.pay.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.qn.app.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.UserPrefs;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTest {

    @Test
    public void aNewUserRegistersWithTheSmsCodeAndReachesTheMainScreen() throws Exception {
        // Builds an 11-digit mobile from "137" plus the last 8 digits of nanoTime, zero-padded.
        // For example, 1234567890123 % 100000000 = 67890123 gives "13767890123", so repeated runs
        // rarely reuse a number.
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.binding.etMobile.setText(mobile);
        // Here the captcha opens from the get-code view, and passing it leads the app to request
        // the SMS, whose code is then read from the stub.
        LoginActivityTest.passCaptcha(activity, R.id.tv_get_mobile_code, 1);
        waitFor(() -> server.state().lastSms(mobile) != null);
        activity.binding.etMobileCode.setText(server.state().lastSms(mobile).code);
        activity.binding.etPassword.setText("secret123");
        activity.binding.etPasswordAgain.setText("secret123");
        activity.binding.btnRegister.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        State.User user = server.state().userByMobile(mobile);
        assertNotNull(user);
        assertEquals("secret123", user.password);
        assertEquals(user, server.state().userOf(UserPrefs.getInstance().getToken()));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void differentPasswordsAreNotSent() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.binding.etMobile.setText("13700000002");
        activity.binding.etPassword.setText("secret123");
        activity.binding.etPasswordAgain.setText("secret124");
        activity.binding.etMobileCode.setText("123456");
        activity.binding.btnRegister.performClick();
        // The mismatch is caught locally with a toast, and the stub has no user for that mobile.
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(server.state().userByMobile("13700000002"));
    }
}
