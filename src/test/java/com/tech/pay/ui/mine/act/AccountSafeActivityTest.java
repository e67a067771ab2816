/*
 * Tests the account security screen's rows. Each test logs a user in and waits until the screen
 * has loaded userCheckInfo, because each row decides what to do from it. With a pay password set,
 * each row starts its own screen. With an empty pay password, the pay row only shows a toast.
 */
package com.tech.pay.ui.mine.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest extends ServerTest {

    @Test
    public void eachRowOpensItsScreen() {
        login("safe1", "secret123", "1234");
        AccountSafeActivity a = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // Clicks before this answer would act on unknown account state.
        waitFor(() -> a.userCheckInfo != null);
        a.binding.rlSetPassword.performClick();
        assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.binding.rlSetPaypassword.performClick();
        assertEquals(ModifyPayPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.binding.rlSetPasswordHelp.performClick();
        assertEquals(PasswordSecurityActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAPayPasswordThePayRowOnlyTells() {
        // The empty last argument leaves the user without a pay password.
        login("safe2", "secret123", "");
        AccountSafeActivity a = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        waitFor(() -> a.userCheckInfo != null);
        a.binding.rlSetPaypassword.performClick();
        assertEquals("请在添加收付款账号时设置", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the toast is the row's only response.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
