/*
 * Reads and stores string sets in preferences by passing each call, with the same key, straight to
 * PrefSetUtil.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public class SpHelper {

    public static Set<String> getStringSet(Context context, String key) {
        return PrefSetUtil.getStringSet(context, key);
    }

    public static void putStringSet(Context context, String key, Set<String> values) {
        PrefSetUtil.putStringSet(context, key, values);
    }
}
