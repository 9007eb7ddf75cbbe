/*
 * Animator listener for the junk files screen. When the animation ends, it sets the background
 * layout to the progress colour resource so that colour stays after the animator stops.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quameza.security.R;
import com.quameza.security.components.view.JunkFilesActivity;

/**
 * Pins the junk screen's background to the colour its animation ends on.
 */
public class AnimatorEndListener extends AnimatorListenerAdapter {

    private final JunkFilesActivity activity;

    public AnimatorEndListener(JunkFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        JunkFilesActivity.getBackgroundLayout(activity).setBackgroundResource(R.color.progress_color);
    }
}
