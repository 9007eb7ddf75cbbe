/*
 * Sleeps on its own thread: every 40 ms it raises the battery saver's progress by one and sends
 * PROGRESS to the screen's handler, then sends DONE when progress reaches 100.
 */
package unnamed;

import com.quameza.security.components.view.BatterySaverActivity;

/**
 * Runs the battery saver's progress to 100, then asks for the result page.
 */
public class WorkRunnable implements Runnable {

    /** what codes of the battery saver's ProgressHandler. */
    public static final int PROGRESS = 1000;
    public static final int DONE = 1001;

    private final BatterySaverActivity activity;

    public WorkRunnable(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Example: starting from 0, the loop runs 100 times, about 4 s. A finishing screen
            // stops it early, and an interrupt ends the thread without DONE.
            while (BatterySaverActivity.getProgress(activity) < 100 && !activity.isFinishing()) {
                Thread.sleep(40);
                BatterySaverActivity.setProgress(activity, BatterySaverActivity.getProgress(activity) + 1);
                BatterySaverActivity.getHandler(activity).sendEmptyMessage(PROGRESS);
            }
        } catch (InterruptedException e) {
            return;
        }
        // No DONE is sent when the loop stopped because the screen is finishing.
        if (!activity.isFinishing()) {
            BatterySaverActivity.getHandler(activity).sendEmptyMessage(DONE);
        }
    }
}
