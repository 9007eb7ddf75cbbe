package unnamed;

import com.quameza.security.components.view.BoostResultAdActivity;

/**
 * Counts the freed size up on the boost result page in its steps; the last step shows the total.
 */
public class ResultRunnable implements Runnable {

    private final BoostResultAdActivity activity;

    public ResultRunnable(BoostResultAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long total = BoostResultAdActivity.getTotalSize(activity);
        if (total == 0) {
            return;
        }
        int steps = BoostResultAdActivity.getStepCount(activity);
        try {
            for (int i = 1; i <= steps; i++) {
                Thread.sleep(50);
                if (activity.isFinishing()) {
                    return;
                }
                // The step size drops the remainder, so the last step snaps to the total.
                long size = i == steps ? total
                        : BoostResultAdActivity.getAnimatedSize(activity) + BoostResultAdActivity.getStepSize(activity);
                BoostResultAdActivity.setAnimatedSize(activity, size);
                BoostResultAdActivity.getHandler(activity).sendEmptyMessage(ResultHandler.TICK);
            }
        } catch (InterruptedException e) {
            // Stops counting.
        }
    }
}
