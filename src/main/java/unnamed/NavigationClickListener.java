/*
 * The junk screen's toolbar back arrow; a click runs the activity's own onBackPressed, so it
 * behaves like the system back key.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.view.JunkFilesActivity;

/**
 * The junk screen's toolbar back arrow.
 */
public class NavigationClickListener implements View.OnClickListener {

    private final JunkFilesActivity activity;

    public NavigationClickListener(JunkFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
