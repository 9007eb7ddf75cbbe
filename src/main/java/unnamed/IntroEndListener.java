/*
 * When the installer's intro animation ends, shows the button row, sets the title to the ready
 * status and then runs the screen's entry-done step, in that order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quameza.security.R;
import com.quameza.security.components.view.InstallerActivity;

/**
 * End of the intro: the buttons show and the title reports the finished check.
 */
public class IntroEndListener extends AnimatorListenerAdapter {

    private final InstallerActivity activity;

    public IntroEndListener(InstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        InstallerActivity.getButtonLayout(activity).setVisibility(View.VISIBLE);
        InstallerActivity.getTitleText(activity).setText(R.string.installer_status_ready);
        InstallerActivity.runEntryDone(activity);
    }
}
