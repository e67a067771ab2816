package utils;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/** Dialog window sizing. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Makes the dialog's window that share of the screen width. */
    public static void setWidthRatio(Dialog dialog, float ratio) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * ratio);
        window.setAttributes(lp);
    }
}
