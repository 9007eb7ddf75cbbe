/*
 * Forwards string reads and writes to PreferenceUtil unchanged, passing the same key and default.
 */
package unnamed;

import android.content.Context;

public class PrefUtils {

    public static String getString(Context context, String key, String def) {
        return PreferenceUtil.getString(context, key, def);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceUtil.putString(context, key, value);
    }
}
