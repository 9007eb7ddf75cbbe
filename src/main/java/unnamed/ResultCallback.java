package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery saver's presenter: loads the running user apps (this app left out) off the main
 * thread and hands them to the attached listener on the main thread.
 */
public class ResultCallback implements Runnable {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BatteryResultListener listener;

    private ResultCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ResultCallback create(Context context) {
        return new ResultCallback(context);
    }

    public void attach(BatteryResultListener listener) {
        this.listener = listener;
        new Thread(this).start();
    }

    /** Drops the listener; a load still running delivers to nobody. */
    public void detach() {
        listener = null;
    }

    @Override
    public void run() {
        PackageManager packageManager = context.getPackageManager();
        List<BatteryItemInfo> items = new ArrayList<BatteryItemInfo>();
        for (RunningProcess process : ProcessScanner.getRunningProcesses(context)) {
            String packageName = process.processName.split(":")[0];
            if (packageName.equals(context.getPackageName())) {
                continue;
            }
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    items.add(new BatteryItemInfo(packageName, info.loadLabel(packageManager).toString(),
                            info.loadIcon(packageManager)));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A process without an installed package is no user app.
            }
        }
        mainHandler.post(new Delivery(items));
    }

    /** Hands a loaded list to the listener attached at that time. */
    private class Delivery implements Runnable {

        private final List<BatteryItemInfo> items;

        Delivery(List<BatteryItemInfo> items) {
            this.items = items;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onDataChanged(items);
                listener.onDataReady();
            }
        }
    }
}
