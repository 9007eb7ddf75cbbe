package unnamed;

import android.os.Handler;

import com.quameza.security.components.view.JunkFilesActivity;

import java.util.TimerTask;

/**
 * The junk screen's progress, one point a tick up to the target, where it waits for the end of
 * the scan. Runs on the Timer's thread and only sends messages (what 2, arg1 = progress).
 */
public class ProgressTimerTask extends TimerTask {

    private final JunkFilesActivity activity;
    private final int target;
    private int progress;

    public ProgressTimerTask(JunkFilesActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            cancel();
        } else if (progress < target) {
            progress++;
            Handler handler = JunkFilesActivity.getHandler(activity);
            handler.sendMessage(handler.obtainMessage(2, progress, 0));
        }
    }
}
