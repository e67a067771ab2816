/*
 * Tests the login password change screen. The open helper logs in with a known old password and
 * waits for userInfo, which decides whether the old-password field or the SMS-code field is shown.
 * A valid change updates the server's password and sends the user back to the login screen.
 * Mismatched new passwords are rejected on the device, before any request.
 */
package com.tech.pay.ui.mine.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tech.pay.ui.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest extends ServerTest {

    private ModifyPasswordActivity open(String name) {
        login(name, "oldpass123", "1234");
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        waitFor(() -> a.userInfo != null);
        return a;
    }

    @Test
    public void changesTheLoginPasswordAndSignsInAgain() {
        ModifyPasswordActivity a = open("modpwd1");
        State.User u = server.state().user("modpwd1");
        // For this user the screen asks for the old password and hides the SMS code step.
        assertEquals(View.VISIBLE, a.binding.llOldPassword.getVisibility());
        assertEquals(View.GONE, a.binding.llMobileCode.getVisibility());

        a.binding.etPasswordOld.setText("oldpass123");
        a.binding.etPasswordNew.setText("newpass456");
        a.binding.etPasswordConfirm.setText("newpass456");
        a.binding.btnConfirm.performClick();
        // The server record changes first. The success toast and the login screen follow.
        waitFor(() -> "newpass456".equals(u.password));
        waitFor(() -> "修改登录密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mismatchedPasswordsAreNotSent() {
        ModifyPasswordActivity a = open("modpwd2");
        a.binding.etPasswordOld.setText("oldpass123");
        a.binding.etPasswordNew.setText("newpass456");
        a.binding.etPasswordConfirm.setText("newpass457");
        a.binding.btnConfirm.performClick();
        // The mismatch toast is checked without waiting, so this check runs on the device before
        // any request.
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // The server still holds the original password.
        assertEquals("oldpass123", server.state().user("modpwd2").password);
    }
}
