/*
 * Writes the loaded findings into the detail screen's description view when the INFO_LOADED
 * message arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quameza.security.components.view.VarusItemActivity;

/** Shows the app's findings once LoadRunnable has them. */
public class VarusHandler extends Handler {

    public static final int INFO_LOADED = 1;

    private final VarusItemActivity activity;

    public VarusHandler(VarusItemActivity activity) {
        // Bound to the main looper whatever thread builds it, because views may only be touched on
        // that thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == INFO_LOADED) {
            VarusItemActivity.getDescriptionView(activity).setText(VarusItemActivity.getVirusInfo(activity));
        }
    }
}
