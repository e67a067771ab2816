/*
 * Finds every generated binding class by listing the directory that holds ToolbarBinding's class
 * file, then calls each one's static inflate with a themed inflater. Each failure is collected
 * instead of stopping the run. The test passes only with no failures and at least 120 bindings
 * inflated.
 */
package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.qn.app.wallet.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Inflates every layout through its binding: a missing view or one of the wrong class fails. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Wrapping the context in AppTheme lets the theme attributes used by the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
        // Works when the classes sit in a directory on disk; new File on a non-file URI, such as
        // one inside a jar, throws.
        File dir = new File(ToolbarBinding.class.getResource("ToolbarBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("app.ui.binding." + file.replace(".class", ""));
            // The three-argument form gets a throwaway parent with attach false, so the root's
            // layout params are built without attaching it.
            Object[] args = {inflater, new FrameLayout(activity), false};
            Method inflate = method(type, LayoutInflater.class, ViewGroup.class, boolean.class);
            if (inflate == null) {
                inflate = method(type, LayoutInflater.class);
                args = new Object[] {inflater};
            }
            if (inflate == null) continue; // an included section: checked by the bindings that hold it
            try {
                ViewBinding binding = (ViewBinding) inflate.invoke(null, args);
                inflated++;
            } catch (InvocationTargetException e) {
                // The cause inside the InvocationTargetException is the inflation error. It is
                // reported with the binding's name, and the loop goes on.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Fails if fewer than 120 bindings were inflated, so a scan that finds few or none can't
        // pass with an empty failure list.
        assertTrue("bindings inflated: " + inflated, inflated >= 120);
    }

    /**
     * getMethod finds only public methods; null stands for no such signature.
     */
    private static Method method(Class<?> type, Class<?>... parameters) {
        try {
            return type.getMethod("inflate", parameters);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
