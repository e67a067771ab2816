/*
 * Runs VersionManager's check against the test server with ApiConfig.version set to an older, a
 * current and a below-minimum value, and checks the answer the callback gets, the dialog shown and
 * the static flags. Each test goes through check, which builds a themed activity, starts the
 * check, attaches the callback and waits for a non-null answer. The @After method restores the
 * version and clears versionBlocked, because both are static and would otherwise carry into the
 * next test.
 */
package app.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import dialog.ColorButtonDialog;
import pay.support.ApiConfig;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class VersionManagerTest extends ServerTest {

    /**
     * Captured when the test instance is built, so it holds the version from before any test
     * changed it.
     */
    private final String appVersion = ApiConfig.version;

    @After
    public void restoreVersion() {
        ApiConfig.version = appVersion;
        // versionBlocked is static; a blocked result left set here would be seen by the next test.
        VersionManager.versionBlocked = false;
    }

    /**
     * The AtomicReference starts null, so a non-null value shows that the callback has run; it
     * holds true when an update is offered and false when nothing is.
     */
    private VersionManager check(String version, AtomicReference<Boolean> result) {
        ApiConfig.version = version;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.qn.app.wallet.R.style.AppTheme);
        VersionManager manager = new VersionManager(activity);
        manager.checkVersion();
        // The callback is attached after checkVersion; the test relies on the answer arriving only
        // after this line has run.
        manager.setCallback(result::set);
        waitFor(() -> result.get() != null);
        return manager;
    }

    @Test
    public void anOlderAppIsOfferedTheUpdate() {
        AtomicReference<Boolean> result = new AtomicReference<>();
        VersionManager manager = check("3.5.0", result);
        assertTrue(result.get());
        assertTrue(manager.isDialogShowing());
        // Expected false for 3.5.0: the update is offered but not required.
        assertFalse(VersionManager.requiredUpdate);
    }

    @Test
    public void theCurrentAppIsOfferedNothing() {
        AtomicReference<Boolean> result = new AtomicReference<>();
        VersionManager manager = check("3.9.0", result);
        assertFalse(result.get());
        assertFalse(manager.isDialogShowing());
    }

    @Test
    public void anAppBelowTheMinimumIsBlocked() {
        AtomicReference<Boolean> result = new AtomicReference<>();
        // Expected to be below the minimum, so the check blocks the app and shows a
        // ColorButtonDialog instead of the plain update dialog.
        check("2.9.9", result);
        assertTrue(result.get());
        assertTrue(VersionManager.versionBlocked);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ColorButtonDialog);
        assertTrue(shown.isShowing());
    }
}
