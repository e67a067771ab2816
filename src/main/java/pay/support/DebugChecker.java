/*
 * Reports whether the app is debuggable by testing FLAG_DEBUGGABLE in its ApplicationInfo flags; a
 * null context gives false.
 */
package pay.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugChecker {
    public static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
