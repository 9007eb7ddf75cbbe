package unnamed;

import com.quameza.security.components.view.InstallerActivity;

/**
 * The installer's safety check: lets the scanning animation run, then tells the page (message 1)
 * to show the package, unless the page is closing.
 */
public class LoadPackageRunnable implements Runnable {

    /** How long the scanning animation runs, in ms. */
    public static final long SCAN_TIME = 1500;

    private final InstallerActivity activity;

    public LoadPackageRunnable(InstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SCAN_TIME);
        } catch (InterruptedException e) {
            return;
        }
        if (!activity.isFinishing()) {
            activity.mHandler.sendEmptyMessage(1);
        }
    }
}
