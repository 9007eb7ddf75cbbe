package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running processes the system lets this app see; this app's own process is always
 * among them, so the list is never empty.
 */
public class ProcessScanner {

    public static List<RunningProcess> getRunningProcesses(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningProcess> processes = new ArrayList<RunningProcess>();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            processes.add(new RunningProcess(info.processName, info.pid, info.uid));
        }
        return processes;
    }
}
