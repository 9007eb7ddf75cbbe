package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory figures of the device and of single processes.
 */
public class MemoryUtils {

    /** RAM in use, in decimal megabytes. */
    public static int getUsedMemory(Context context) {
        return (int) ((AppInfoUtil.getTotalSize(context) - AppInfoUtil.getAvailableSize(context)) / 1000000L);
    }

    /** The process's proportional set size in bytes; 0 when the system gives no figure. */
    public static long getProcessMemory(ActivityManager manager, RunningProcess process) {
        return manager.getProcessMemoryInfo(new int[]{process.pid})[0].getTotalPss() * 1024L;
    }
}
