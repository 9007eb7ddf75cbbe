/*
 * When the boost screen's colour fade ends, sets the background layout to colorGreen. This keeps
 * the final colour in place after the animator stops updating it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quameza.security.R;
import com.quameza.security.components.view.BoostActivity;

/**
 * Pins the boost screen's background to green when its colour fade ends.
 */
public class ColorAnimListener extends AnimatorListenerAdapter {

    private final BoostActivity activity;

    public ColorAnimListener(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BoostActivity.getBackgroundLayout(activity).setBackgroundColor(activity.getResources().getColor(R.color.colorGreen));
    }
}
