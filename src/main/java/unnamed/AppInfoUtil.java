/*
 * Small lookups on the package and the device: the app's own version code and name, rounding dp to
 * pixels, total and available RAM, and a percent helper.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, an empty PackageInfo comes back, so the version code
            // reads 0 and the version name reads null instead of throwing.
            return new PackageInfo();
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 is 4.5, plus 0.5 is 5.0, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Each call asks the ActivityManager afresh, so getTotalSize and getAvailableSize each make
     * their own query.
     */
    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /** Total RAM in bytes. */
    public static long getTotalSize(Context context) {
        return memoryInfo(context).totalMem;
    }

    /** Available RAM in bytes. */
    public static long getAvailableSize(Context context) {
        return memoryInfo(context).availMem;
    }

    public static int getPercent(long part, long total) {
        // A total of zero or less gives 0 instead of dividing by zero. Multiplying before dividing
        // keeps whole percents, so part 3 of total 8 gives 300 / 8 = 37.
        return total <= 0 ? 0 : (int) (part * 100 / total);
    }
}
