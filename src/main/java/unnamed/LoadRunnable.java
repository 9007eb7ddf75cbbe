package unnamed;

import android.text.TextUtils;

import com.quameza.security.components.view.VarusItemActivity;

/**
 * Finds what is wrong with the shown app when the caller did not say, then lets the screen show it.
 */
public class LoadRunnable implements Runnable {

    private final VarusItemActivity activity;

    public LoadRunnable(VarusItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(VarusItemActivity.getVirusInfo(activity))) {
            VarusItemActivity.setVirusInfo(activity, ScanThread.describe(activity, activity.packageName));
        }
        VarusItemActivity.getHandler(activity).sendEmptyMessage(VarusHandler.INFO_LOADED);
    }
}
