/*
 * Wraps android.util.Log: debug output only while debugEnabled is set, errors always.
 * String.valueOf turns a null tag or message into "null".
 */
package unnamed;

import android.util.Log;

public class Logger {

    public static final String TAG = "PhoneGuard";

    public static boolean debugEnabled;

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
