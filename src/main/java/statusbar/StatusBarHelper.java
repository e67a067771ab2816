package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;

/**
 * The status bar of a screen: its colour, see-through with content behind it, dark icons, and a
 * toolbar pushed below it.
 */
public class StatusBarHelper {

    /** The app's usual bar: white, with dark icons. */
    public static void initStatusBar(Activity activity) {
        setStatusBarColor(activity, Color.WHITE);
        setLightMode(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Content is drawn behind a see-through bar. */
    public static void setTransparent(Activity activity) {
        if (activity == null) return;
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /** Dark icons, for a light bar. */
    public static void setLightMode(Activity activity) {
        if (activity == null) return;
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);
    }

    /** Pushes a toolbar below the status bar by the bar's height. */
    public static void fitToolbar(Activity activity, View toolbar) {
        if (activity == null || toolbar == null) return;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        toolbar.setPadding(toolbar.getPaddingLeft(), height, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}
