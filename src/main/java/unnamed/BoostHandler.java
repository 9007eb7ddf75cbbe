/*
 * Main-thread side of the boost screen's run. BoostRunnable sends START, then one STEP per
 * progress step, then DONE. START picks random indexes and starts the rotation. STEP shows step
 * arg1 in the text and icon. DONE finishes the run.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quameza.security.components.view.BoostActivity;
import com.quameza.security.components.view.BoostResultAdActivity;

/**
 * Runs the boost screen's steps on the main thread.
 */
public class BoostHandler extends Handler {

    public static final int START = 0;
    /** arg1 is the step. */
    public static final int STEP = 1;
    public static final int DONE = 2;

    private final BoostActivity activity;

    /**
     * Uses the looper of the thread that creates the handler, so it must be built on the main
     * thread.
     */
    public BoostHandler(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case START:
                activity.generateRandomIndexes();
                activity.startRotateAnimation();
                break;
            case STEP:
                activity.setProgressText(msg.arg1);
                BoostActivity.updateIcon(activity, msg.arg1);
                break;
            case DONE:
                // Kills other apps' background processes before the result page opens with the
                // total junk. The boost screen then finishes.
                new CleanupHelper().clean();
                BoostResultAdActivity.launch(activity, BoostActivity.getTotalJunk(activity));
                activity.finish();
                break;
        }
    }
}
