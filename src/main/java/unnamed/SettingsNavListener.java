/*
 * Closes the settings screen when its toolbar navigation is clicked, by finishing the activity the
 * listener was built with.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.view.SettingsActivity;

/**
 * Toolbar back arrow: closes the page.
 */
public class SettingsNavListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public SettingsNavListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
