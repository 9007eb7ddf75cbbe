package unnamed;

import com.quameza.security.components.view.BatteryResultAdActivity;

/**
 * Counts the saved battery time up on the battery ad page, one step of its countdown at a time.
 */
public class AdAnimRunnable implements Runnable {

    private final BatteryResultAdActivity activity;

    public AdAnimRunnable(BatteryResultAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A value of 0 has nothing to count (the page shows its "optimal" state).
        if (BatteryResultAdActivity.getValue(activity) == 0) {
            return;
        }
        try {
            for (int i = 0; i < BatteryResultAdActivity.getCountdown(activity); i++) {
                Thread.sleep(120);
                if (activity.isFinishing()) {
                    return;
                }
                BatteryResultAdActivity.getHandler(activity).sendEmptyMessage(i);
            }
        } catch (InterruptedException e) {
            // Stops counting.
        }
    }
}
