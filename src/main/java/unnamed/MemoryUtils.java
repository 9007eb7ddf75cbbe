package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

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
        Debug.MemoryInfo[] infos = manager.getProcessMemoryInfo(new int[]{process.pid});
        if (infos == null || infos.length == 0 || infos[0] == null) {
            return 0;
        }
        return infos[0].getTotalPss() * 1024L;
    }
}
