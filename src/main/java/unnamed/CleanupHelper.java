package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Collection;

/**
 * Frees memory when the user leaves the app: kills the background processes of the other running
 * apps, if the settings toggle allows it.
 */
public class CleanupHelper {

    private final Context context = AppContext.get();

    public boolean canCleanup() {
        return SettingsPrefs.isToggleOn(context);
    }

    /** What leaving the app does: clean, when the settings toggle allows it. */
    public static void cleanOnLeave() {
        CleanupHelper helper = new CleanupHelper();
        if (helper.canCleanup()) {
            helper.clean();
        }
    }

    public void clean() {
        stop(context, MemoryUtil.getRunningPackages(context));
    }

    /** Kills the background processes of these apps. */
    public static void stop(Context context, Collection<String> packages) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (String packageName : packages) {
            manager.killBackgroundProcesses(packageName);
        }
    }
}
