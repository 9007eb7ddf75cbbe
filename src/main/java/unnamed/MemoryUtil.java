package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Other apps that hold memory in running processes. */
public class MemoryUtil {

    /** How many other apps have running processes (0 where the system hides them, Android 7 and later). */
    public static int getMemorySize(Context context) {
        return getRunningPackages(context).size();
    }

    /** The packages of the other apps' running processes. */
    public static Set<String> getRunningPackages(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        Set<String> packages = new HashSet<>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            packages.addAll(Arrays.asList(process.pkgList));
        }
        packages.remove(context.getPackageName());
        return packages;
    }
}
