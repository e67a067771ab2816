/*
 * Drives ErrorHandler against a live Robolectric activity and checks what each error code does. It
 * checks whether the saved login is cleared, which dialog or toast shows, and whether the screen
 * finishes or goes to login. Dialogs are confirmed by clicking their first button and then running
 * the main looper, so that the work posted by the click takes effect before the asserts.
 */
package pay.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    private AppCompatActivity activity;
    /**
     * getInstance hands the same handler to every test, so it must not keep state between calls
     * that a test depends on.
     */
    private final ErrorHandler handler = ErrorHandler.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Seeds a login entry so each test can assert that the handler removed it.
        KvStore.getLoginStore().encode("login", "saved");
    }

    /**
     * Depth-first search of the view tree; returns the first Button met, or null when the tree has
     * none.
     */
    private static Button button(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Takes the dialog's first button as its confirm. Idling the main looper lets the click's
     * posted work, such as starting a screen or finishing one, run before the caller asserts.
     */
    private static void confirm(Dialog dialog) {
        button(dialog.getWindow().getDecorView()).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLostLoginClearsTheSessionAndGoesToLogin() {
        // Code 14499 clears the stored login at once, before the dialog is confirmed.
        handler.showErrorWithCode(activity, 14499, "登录已失效");
        assertFalse(KvStore.getLoginStore().containsKey("login"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        confirm(dialog);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Confirming leads to LoginActivity, named by its full class name, and closes the current
        // screen.
        assertEquals("com.tech.pay.ui.main.LoginActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTimedOutLoginOnlyClearsTheSessionAndSaysSo() {
        // For 14001 the given message is ignored: a fixed toast shows, and the screen stays open.
        handler.showErrorWithCode(activity, 14001, "x");
        assertFalse(KvStore.getLoginStore().containsKey("login"));
        assertEquals("登录超时请返回重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A "timeout" message shows its own fixed toast text instead.
        handler.showErrorWithLoginCheck(activity, "timeout");
        assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedAccountClosesTheScreenOnConfirmAndOtherCodesOnlyTellTheMessage() {
        // 14002 leaves the screen open until its dialog is confirmed.
        handler.showErrorDialog(activity, 14002, "账号已冻结");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        confirm(dialog);
        assertTrue(activity.isFinishing());

        // Codes with no special handling, such as 10002, only show their message as a toast.
        handler.showErrorDialog(activity, 10002, "密码错误");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
