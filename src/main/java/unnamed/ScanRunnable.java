package unnamed;

import com.quameza.security.components.view.JunkAdActivity;

/**
 * Counts the junk result page's cleaned size up in ten steps of a tenth, the last landing on
 * the size itself.
 */
public class ScanRunnable implements Runnable {

    private final JunkAdActivity activity;

    public ScanRunnable(JunkAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.contentSize == 0) {
            return;
        }
        try {
            for (int i = 1; i <= 10; i++) {
                Thread.sleep(100);
                if (activity.isFinishing()) {
                    return;
                }
                JunkAdActivity.setCleanedSize(activity, i == 10 ? activity.contentSize
                        : JunkAdActivity.getCleanedSize(activity) + JunkAdActivity.getStep(activity));
                JunkAdActivity.getHandler(activity).sendEmptyMessage(1);
            }
        } catch (InterruptedException e) {
            // the page is gone
        }
    }
}
