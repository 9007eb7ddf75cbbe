/*
 * Main-thread receiver for the battery ad page's count-up. The what code of each message is the
 * step index, and it is passed straight to showDuration.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quameza.security.components.view.BatteryResultAdActivity;

/**
 * Shows the saved time of count-up step what.
 */
public class AdCountdownHandler extends Handler {

    private final BatteryResultAdActivity activity;

    /**
     * With no looper given, the handler uses the looper of the thread that builds it, so it must
     * be created on a thread that has one.
     */
    public AdCountdownHandler(BatteryResultAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        BatteryResultAdActivity.showDuration(activity, msg.what);
    }
}
