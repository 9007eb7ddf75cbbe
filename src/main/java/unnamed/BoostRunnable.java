package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quameza.security.components.view.BoostActivity;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;

/**
 * The boost screen's worker: waits for the enter animation, takes the running apps, steps the
 * progress twenty times and then asks for the result page.
 */
public class BoostRunnable implements Runnable {

    public static final int STEPS = 20;

    private final BoostActivity activity;

    public BoostRunnable(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(activity.animDuration);
            try {
                // The manager refills its list in place on its own thread, so it is copied.
                activity.runningApps = new ArrayList<RunningAppInfo>(BoostActivity.getBoostManager(activity).getRunningApps());
            } catch (RuntimeException e) {
                Logger.e(Logger.TAG, "running apps not ready: " + e);
            }
            Handler handler = BoostActivity.getHandler(activity);
            handler.sendEmptyMessage(BoostHandler.START);
            for (int i = 0; i < STEPS; i++) {
                Thread.sleep(150);
                if (activity.isFinishing()) {
                    return;
                }
                handler.sendMessage(Message.obtain(handler, BoostHandler.STEP, i, 0));
            }
            if (!activity.isFinishing()) {
                handler.sendEmptyMessage(BoostHandler.DONE);
            }
        } catch (InterruptedException e) {
            // Stops the scan.
        }
    }
}
