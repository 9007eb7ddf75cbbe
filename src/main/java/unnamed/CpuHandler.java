/*
 * Carries out the CPU cooler's steps on the activity's views as messages arrive from its worker:
 * START begins the scan animation, each STEP writes arg1 into the residue text, and DONE ends the
 * screen. The handler is bound to the looper of the thread that constructs it, so it must be built
 * on the main thread for these view updates to be allowed.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

import com.quameza.security.components.view.CpuActivity;
import com.quameza.security.components.view.CpuResultAdActivity;

/**
 * Runs the CPU cooler's steps on the main thread.
 */
public class CpuHandler extends Handler {

    public static final int START = 0;
    /** arg1 is the usage to show. */
    public static final int STEP = 1;
    public static final int DONE = 2;

    private final CpuActivity activity;

    public CpuHandler(CpuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case START:
                activity.startScanAnimation();
                break;
            case STEP:
                activity.mTvResidue.setText(String.valueOf(msg.arg1));
                break;
            case DONE:
                // The animator may be null if the scan never started; it is cancelled before the
                // result page opens and the activity finishes.
                ObjectAnimator scanAnimator = CpuActivity.getScanAnimator(activity);
                if (scanAnimator != null) {
                    scanAnimator.cancel();
                }
                CpuResultAdActivity.launch(activity, CpuActivity.getReduceValue(activity));
                activity.finish();
                break;
        }
    }
}
