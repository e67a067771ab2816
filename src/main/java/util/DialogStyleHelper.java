package util;

import android.content.Context;
import android.widget.Button;

import androidx.core.content.ContextCompat;

/**
 * Gives a dialog's button the text colour of the given colour resource.
 */
public class DialogStyleHelper {

    public static void applyStyle(Button button, int colorRes, Context context) {
        if (button != null && context != null && colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }
}
