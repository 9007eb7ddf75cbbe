package unnamed;

import com.quameza.security.components.view.VarusSaverActivity;

/**
 * Drives the scan screen's progress: one tick per interval up to 200, then, once the scan has
 * reported, the finish message. Stops when the screen is left.
 */
public class ScanWorker implements Runnable {

    public static final int TOTAL = 200;

    private final VarusSaverActivity activity;
    private final int interval;

    public ScanWorker(VarusSaverActivity activity, int interval) {
        this.activity = activity;
        this.interval = interval;
    }

    @Override
    public void run() {
        int progress = 0;
        while (true) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
            if (activity.exitRequested || activity.isFinishing()) {
                return;
            }
            if (progress < TOTAL) {
                progress++;
                activity.handler.sendMessage(activity.handler.obtainMessage(ScanHandler.TICK, progress, 0));
            } else if (activity.virusList != null) {
                activity.handler.sendEmptyMessage(ScanHandler.FINISH);
                return;
            }
        }
    }
}
