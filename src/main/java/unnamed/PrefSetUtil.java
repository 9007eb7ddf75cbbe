/*
 * Reads and writes string sets in the preferences returned by PreferenceUtil.prefs.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PrefSetUtil {

    /** A new mutable copy, never null. */
    public static Set<String> getStringSet(Context context, String key) {
        return new HashSet<>(PreferenceUtil.prefs(context).getStringSet(key, new HashSet<String>()));
    }

    public static void putStringSet(Context context, String key, Set<String> values) {
        // A copy is stored, so later changes to values do not reach the preferences; apply writes
        // in the background.
        PreferenceUtil.prefs(context).edit().putStringSet(key, new HashSet<>(values)).apply();
    }
}
