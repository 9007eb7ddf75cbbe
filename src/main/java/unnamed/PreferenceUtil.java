/*
 * Wraps one private SharedPreferences file, named by FILE, with typed getters and setters. Each
 * call looks the file up again through prefs. Each write goes through apply, so a later read in
 * the same process sees the new value even while the disk write is still pending. The forms
 * without a Context take theirs from AppContext.get().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; PrefUtils, PrefWriter, PrefSetUtil, SpHelper, SettingsPrefs,
 * ScanStateUtil and ScanListStore all go through it. The forms without a Context use AppContext.
 */
public class PreferenceUtil {

    /**
     * Every accessor reads and writes under this name, so renaming it would leave values stored
     * under the old name unread.
     */
    public static final String FILE = "app_prefs";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Falls back to 0L, so a missing key and a stored zero read the same.
     */
    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putLong(String key, long value) {
        putLong(AppContext.get(), key, value);
    }

    public static int getInt(String key, int def) {
        return prefs(AppContext.get()).getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs(AppContext.get()).edit().putInt(key, value).apply();
    }

    /**
     * Gives null when the key is absent; ScanListStore.load relies on that to report that no list
     * is stored.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
