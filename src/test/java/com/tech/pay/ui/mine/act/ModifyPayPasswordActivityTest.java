/*
 * Tests the pay password change screen, which needs the old pay password and an SMS code. The user
 * helper logs in with pay password "1234" and gives the user a mobile derived from the name, so
 * the SMS log can be looked up by number. The tests wait for userCheckInfo, which makes the screen
 * show the code step. The last test holds the server state's lock so that the confirm tap lands
 * before that answer.
 */
package com.tech.pay.ui.mine.act;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class ModifyPayPasswordActivityTest extends ServerTest {

    private State.User user(String name) {
        login(name, "loginpass1", "1234");
        State.User u = server.state().user(name);
        // The masked hash is 0 to 4095, which the modulo leaves as is, so the suffix is 1000 to
        // 5095. It always has four digits and the mobile eleven. For a masked hash of 100 the
        // mobile is 13900001100.
        u.mobile = "1390000" + (1000 + (name.hashCode() & 0xfff) % 9000);
        return u;
    }

    @Test
    public void changesThePayPasswordWithTheSmsCode() {
        State.User u = user("paypass1");
        ModifyPayPasswordActivity a = Robolectric.buildActivity(ModifyPayPasswordActivity.class).setup().get();
        waitFor(() -> a.userCheckInfo != null);
        assertEquals(View.VISIBLE, a.binding.oldPasswordLayout.getVisibility());
        assertEquals(View.VISIBLE, a.binding.mobileCodeLayout.getVisibility());

        a.binding.getMobileCodeText.performClick();
        waitFor(() -> server.state().lastSms(u.mobile) != null);
        a.binding.passwordOldEditText.setText("1234");
        a.binding.passwordNewEditText.setText("5678");
        a.binding.passwordConfirmEditText.setText("5678");
        a.binding.mobileCodeEditText.setText(server.state().lastSms(u.mobile).code);
        a.binding.confirmButton.performClick();
        // The screen finishes only after the server accepts the change.
        waitFor(a::isFinishing);
        assertEquals("5678", u.pay_password);
    }

    @Test
    public void aWrongCodeKeepsTheOldPassword() {
        State.User u = user("paypass2");
        ModifyPayPasswordActivity a = Robolectric.buildActivity(ModifyPayPasswordActivity.class).setup().get();
        waitFor(() -> a.userCheckInfo != null);
        a.binding.passwordOldEditText.setText("1234");
        a.binding.passwordNewEditText.setText("5678");
        a.binding.passwordConfirmEditText.setText("5678");
        a.binding.confirmButton.performClick();
        // A missing code is caught on the device, before any request.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        a.binding.mobileCodeEditText.setText("000000");
        a.binding.confirmButton.performClick();
        // A code the server does not recognise is refused, and the toast comes from its answer.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1234", u.pay_password);
    }

    @Test
    public void aTapBeforeTheAccountCheckAnswersSendsNothing() {
        State.User u = user("paypass3");
        ModifyPayPasswordActivity a;
        synchronized (server.state()) { // the check-user answer is still on its way
            a = Robolectric.buildActivity(ModifyPayPasswordActivity.class).setup().get();
            a.binding.passwordOldEditText.setText("1234");
            a.binding.passwordNewEditText.setText("5678");
            a.binding.passwordConfirmEditText.setText("5678");
            // This tap happens while userCheckInfo is still null.
            a.binding.confirmButton.performClick();
        }
        waitFor(() -> a.userCheckInfo != null);
        assertEquals(View.VISIBLE, a.binding.mobileCodeLayout.getVisibility());
        // The early tap changed nothing on the server.
        assertEquals("1234", u.pay_password);
    }
}
