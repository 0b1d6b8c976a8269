/*
 * Writes Android log warnings and errors, each message prefixed with the method name and ": ", as
 * in "onAdEvent: need init first".
 */
package unnamed;

import android.util.Log;

public final class StatsLogger {
    public static void warn(String tag, String method, String message) {
        Log.w(tag, method + ": " + message);
    }

    public static void error(String tag, String method, String message, Throwable throwable) {
        Log.e(tag, method + ": " + message, throwable);
    }
}
