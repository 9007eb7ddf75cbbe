package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quameza.security.components.view.InstallerActivity;

/**
 * Message 1 (the check is done): stops the scanning animation, shows the package and plays the
 * intro.
 */
public class InstallHandlerCallback implements Handler.Callback {

    private final InstallerActivity activity;

    public InstallHandlerCallback(InstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        // InstallAnimListener hides the cancelled animation.
        InstallerActivity.getAnimView(activity).cancelAnimation();
        InstallerActivity.runShowAppInfo(activity);
        InstallerActivity.runIntroAnimation(activity);
        return true;
    }
}
