package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quameza.security.components.view.CpuActivity;

/**
 * The CPU cooler's worker: after the enter animation it counts the usage down through the
 * screen's random percents, then asks for the result page.
 */
public class CpuRunnable implements Runnable {

    private final CpuActivity activity;

    public CpuRunnable(CpuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(activity.animDuration);
            Handler handler = CpuActivity.getHandler(activity);
            handler.sendEmptyMessage(CpuHandler.START);
            int[] percents = CpuActivity.getRandomPercents(activity);
            for (int i = percents.length - 1; i >= 0; i--) {
                Thread.sleep(300);
                if (activity.isFinishing()) {
                    return;
                }
                handler.sendMessage(Message.obtain(handler, CpuHandler.STEP, percents[i], 0));
            }
            if (!activity.isFinishing()) {
                handler.sendEmptyMessage(CpuHandler.DONE);
            }
        } catch (InterruptedException e) {
            // Stops the scan.
        }
    }
}
