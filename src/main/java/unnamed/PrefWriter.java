/*
 * Writes one string preference through PreferenceUtil.putString.
 */
package unnamed;

import android.content.Context;

public class PrefWriter {

    public static void putString(Context context, String key, String value) {
        PreferenceUtil.putString(context, key, value);
    }
}
