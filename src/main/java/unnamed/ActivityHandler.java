/*
 * Handler bound to the main looper. On a message with what 1 it sets the junk ad page's animated
 * text to the formatted cleaned size. Other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quameza.security.components.view.JunkAdActivity;

/**
 * Shows the junk result page's count-up (what 1).
 */
public class ActivityHandler extends Handler {

    private final JunkAdActivity activity;

    public ActivityHandler(JunkAdActivity activity) {
        // Binding to the main looper means the text update runs on the UI thread even when the
        // message is sent from another thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.mAnimText.setText(FileSizeFormatter.format(JunkAdActivity.getCleanedSize(activity)));
        }
    }
}
