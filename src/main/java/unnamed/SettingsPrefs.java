/*
 * Reads and writes one settings boolean in the app's preferences through PreferenceUtil.
 */
package unnamed;

import android.content.Context;

public class SettingsPrefs {

    public static final String KEY_TOGGLE = "SETTINGS_TOGGLE_ON";

    public static boolean isToggleOn(Context context) {
        // A key that was never written counts as on.
        return PreferenceUtil.getBoolean(context, KEY_TOGGLE, true);
    }

    public static void setToggleOn(Context context, boolean on) {
        PreferenceUtil.putBoolean(context, KEY_TOGGLE, on);
    }
}
