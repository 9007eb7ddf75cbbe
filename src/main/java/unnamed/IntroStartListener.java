package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quameza.security.components.view.InstallerActivity;

/**
 * Start of the intro: the progress row and the install button appear (they fade in next).
 */
public class IntroStartListener extends AnimatorListenerAdapter {

    private final InstallerActivity activity;

    public IntroStartListener(InstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        InstallerActivity.getProgressLayout(activity).setVisibility(View.VISIBLE);
        InstallerActivity.getInstallButton(activity).setVisibility(View.VISIBLE);
    }
}
