/*
 * Tests setting the two security questions. The open helper waits for both userCheckInfo and the
 * default second question. Picking the second question opens a dialog list of the questions not
 * yet chosen. On confirm the login password and both answers are sent, and the server stores the
 * answers keyed by question id. The device checks that both answers are filled in. The server
 * checks the login password.
 */
package com.tech.pay.ui.mine.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class PasswordSecurityActivityTest extends ServerTest {

    private PasswordSecurityActivity open(String name) {
        login(name, "loginpass1", "1234");
        PasswordSecurityActivity a = Robolectric.buildActivity(PasswordSecurityActivity.class).setup().get();
        waitFor(() -> a.userCheckInfo != null && a.secondQuestion != null);
        return a;
    }

    @Test
    public void setsTwoQuestionsPickedFromTheList() {
        PasswordSecurityActivity a = open("security1");
        // The SMS code step is hidden for this user.
        assertEquals(View.GONE, a.binding.llMobileCode.getVisibility());

        a.binding.tvSecretSecurity2.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        list.measure(0, 0);
        // A fixed layout makes the dialog's RecyclerView create its rows, so getChildAt(0) exists.
        list.layout(0, 0, 800, 1200);
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performClick(); // the only question not chosen yet: id 3
        assertEquals("密保问题2：您最喜欢的城市是？", a.binding.tvSecretSecurity2.getText().toString());

        a.binding.etPassword.setText("loginpass1");
        a.binding.etAnswer1.setText("李梅");
        a.binding.etAnswer2.setText("杭州");
        a.binding.btnConfirm.performClick();
        waitFor(a::isFinishing);
        State.User u = server.state().user("security1");
        // Answers are stored by question id. The first question keeps id 1, and the picked one is
        // id 3.
        assertEquals(Map.of(1, "李梅", 3, "杭州"), server.mine.mine(u).answers);
    }

    @Test
    public void aWrongLoginPasswordIsRefused() {
        PasswordSecurityActivity a = open("security2");
        a.binding.etPassword.setText("wrongpass1");
        a.binding.etAnswer1.setText("李梅");
        a.binding.btnConfirm.performClick();
        // The missing second answer is reported on the device, before the wrong password ever
        // reaches the server.
        assertEquals("请输入密保问题2答案", ShadowToast.getTextOfLatestToast());

        a.binding.etAnswer2.setText("杭州");
        a.binding.btnConfirm.performClick();
        waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password leaves no answers stored.
        assertTrue(server.mine.mine(server.state().user("security2")).answers.isEmpty());
    }
}
