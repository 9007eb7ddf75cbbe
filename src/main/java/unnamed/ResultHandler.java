/*
 * Handler for the boost result page. On each TICK it shows the activity's current animated size,
 * formatted as a file size; it ignores any other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quameza.security.components.view.BoostResultAdActivity;

/**
 * Shows the boost result page's counted size.
 */
public class ResultHandler extends Handler {

    public static final int TICK = 1;

    private final BoostResultAdActivity activity;

    /**
     * No looper is passed, so the handler binds to the looper of the thread that constructs it.
     */
    public ResultHandler(BoostResultAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == TICK) {
            activity.mAnimText.setText(FileSizeFormatter.format(BoostResultAdActivity.getAnimatedSize(activity)));
        }
    }
}
