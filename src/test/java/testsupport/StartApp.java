/*
 * Starts the app as a device would, against the in-JVM stub server. It launches LauncherActivity,
 * waits for the screen it opens next, and builds that screen from the same intent. Then it prints
 * that screen's class and every visible text. The test fails only when the screen shows no text at
 * all.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.pay.ui.main.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pay.support.ApiConfig;

/**
 * The README's start command: the stub server, then LauncherActivity under Robolectric, as a
 * device would start the app; prints the screen it comes to and the texts that screen shows.
 * <pre>mvn -B -q test -Dtest=StartApp</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerTest {

    @Test
    public void start() {
        // The launcher's only domain is the stub server; the list is a mutable ArrayList, not the
        // immutable List.of.
        ApiConfig.domains = new ArrayList<>(List.of(server.baseUrl()));
        System.out.println("[start] stub server at " + server.baseUrl());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs the looper and the pending requests until the launcher has started another screen.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Robolectric records a started activity without creating it, so the next screen is built
        // here from the recorded intent, extras included.
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        // The condition holds at once, so this only runs until the screen's requests in flight
        // have answered and been delivered.
        waitFor(() -> true);
        System.out.println("[start] screen: " + screen.getClass().getName());
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        for (String t : texts) System.out.println("[start] text: " + t);
        if (texts.isEmpty()) throw new AssertionError("the screen shows no text");
    }

    /**
     * Unchecked cast: a class name that is not an Activity passes here. An unknown class name
     * fails the test as an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first, so texts come out in layout order. A view that is not shown is skipped together
     * with its whole subtree. Only trimmed, non-blank texts are kept.
     */
    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
