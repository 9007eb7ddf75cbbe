package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Frees memory when the user leaves the app: kills the background processes of the other running
 * apps, if the settings toggle allows it.
 */
public class CleanupHelper {

    private final Context context = AppContext.get();

    public boolean canCleanup() {
        return SettingsPrefs.isToggleOn(context);
    }

    public void clean() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList == null) {
                continue;
            }
            for (String packageName : process.pkgList) {
                if (!packageName.equals(context.getPackageName())) {
                    manager.killBackgroundProcesses(packageName);
                }
            }
        }
    }
}
