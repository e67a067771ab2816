/*
 * Converts dp to whole pixels with the system density, rounding: 10 dp at density 2.75 gives 28.
 */
package pay.support;

import android.content.res.Resources;

public class DensityUtils {
    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
