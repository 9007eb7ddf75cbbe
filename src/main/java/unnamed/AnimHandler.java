/*
 * Shows each count step of the CPU result page from arg1 with a leading minus. For example, arg1
 * 12 is shown as "-12".
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quameza.security.components.view.CpuResultAdActivity;

/**
 * Shows the CPU result page's counted drop (arg1).
 */
public class AnimHandler extends Handler {

    private final CpuResultAdActivity activity;

    public AnimHandler(CpuResultAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.mAnimText.setText("-" + msg.arg1);
    }
}
