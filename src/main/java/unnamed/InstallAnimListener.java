package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quameza.security.components.view.InstallerActivity;

/**
 * The scanning animation loops until it is cancelled (check done or page closed), then hides.
 */
public class InstallAnimListener extends AnimatorListenerAdapter {

    private final InstallerActivity activity;

    public InstallAnimListener(InstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        InstallerActivity.getAnimView(activity).setVisibility(View.GONE);
    }
}
