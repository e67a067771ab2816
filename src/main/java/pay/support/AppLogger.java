/*
 * Thin wrappers over android.util.Log at the debug, info and error levels. String.valueOf turns a
 * null message into the text "null" instead of passing null to Log.
 */
package pay.support;

import android.util.Log;

/**
 * Log lines of the wallet, by level.
 */
public class AppLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
