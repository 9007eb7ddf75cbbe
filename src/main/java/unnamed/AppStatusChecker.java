package unnamed;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

/**
 * Whether the home screen holds the app's shortcut. hasShortcut remembers whether the shortcut it
 * found is enabled, for isShortcutEnabled; release forgets it.
 */
public class AppStatusChecker {

    private static boolean shortcutEnabled;

    /**
     * On O and later: a pinned shortcut labelled title. Before O the launcher cannot be asked, so it
     * is whether ShortcutStarter has sent the install broadcast.
     */
    public static boolean hasShortcut(Context context, String title) {
        shortcutEnabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager != null) {
                for (ShortcutInfo info : manager.getPinnedShortcuts()) {
                    if (title.equals(String.valueOf(info.getShortLabel()))) {
                        shortcutEnabled = info.isEnabled();
                        return true;
                    }
                }
            }
            return false;
        }
        shortcutEnabled = PreferenceUtil.getBoolean(context, ShortcutStarter.KEY_SHORTCUT_SENT, false);
        return shortcutEnabled;
    }

    /** Whether the shortcut that the last hasShortcut found is enabled. */
    public static boolean isShortcutEnabled() {
        return shortcutEnabled;
    }

    public static void release(Context context) {
        shortcutEnabled = false;
    }
}
