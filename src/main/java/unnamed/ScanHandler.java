/*
 * Runs on the main looper for the virus scan screen and drops every message once the activity is
 * finishing. TICK moves the bar and the percent text and stops the stage icons at set points.
 * FINISH records the virus count and the scan time, saves the lists, and then opens the result
 * screen or the save-ad screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quameza.security.components.view.VarusSaverActivity;

/** The scan screen's messages from ScanWorker: TICK (arg1 = progress 1..200) and FINISH. */
public class ScanHandler extends Handler {

    public static final int TICK = 1;
    public static final int FINISH = 2;

    private final VarusSaverActivity activity;

    public ScanHandler(VarusSaverActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == TICK) {
            int progress = msg.arg1;
            activity.progressBar.setProgress(progress);
            // Progress runs from 1 to 200, so it is halved for the percent; for example, 133 shows
            // "66%".
            activity.percentText.setText(progress / 2 + "%");
            // the three stage icons stop one after another
            if (progress == 67) {
                activity.hideView(activity.iconOne);
            } else if (progress == 133) {
                activity.hideView(activity.iconTwo);
            } else if (progress == ScanWorker.TOTAL) {
                activity.hideView(activity.iconThree);
            }
        } else if (msg.what == FINISH) {
            // The count is taken from the list as it stands at finish, before the lists are saved.
            activity.virusCount = activity.virusList.size();
            ScanStateUtil.setLastScanTime(activity, System.currentTimeMillis());
            activity.saveScanLists();
            // The result screen opens only when at least one category found something; otherwise
            // the save-ad screen is shown.
            if (activity.countFoundCategories() > 0) {
                activity.openResultActivity();
            } else {
                activity.openSaveAd();
            }
        }
    }
}
