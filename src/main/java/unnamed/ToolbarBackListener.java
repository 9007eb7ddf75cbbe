/*
 * The scan screen's toolbar back goes through onBackPressed, so the activity's own back handling
 * runs just as it does for the system back key.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.view.VarusSaverActivity;

/** The scan screen's toolbar back: leaves the scan. */
public class ToolbarBackListener implements View.OnClickListener {

    private final VarusSaverActivity activity;

    public ToolbarBackListener(VarusSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
