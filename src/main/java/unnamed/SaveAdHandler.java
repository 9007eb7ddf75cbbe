package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.quameza.security.components.view.VarusSaveAdActivity;

/**
 * The done screen: when its animation is over (ANIM_DONE from AnimRunnable) the result header
 * takes the animation's place.
 */
public class SaveAdHandler extends Handler {

    public static final int ANIM_DONE = 1;

    private final VarusSaveAdActivity activity;

    public SaveAdHandler(VarusSaveAdActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ANIM_DONE) {
            activity.mAnimView.cancelAnimation();
            activity.mAnimView.setVisibility(View.GONE);
            activity.mAnimText.setVisibility(View.GONE);
            activity.mHeadRoot.setVisibility(View.VISIBLE);
        }
    }
}
