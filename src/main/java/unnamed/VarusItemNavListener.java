/*
 * Logs VIRUS_ITEM_BACK_BUTTON_CLICK under the detail screen's page tag, then finishes the screen,
 * which returns to the activity beneath it.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.view.VarusItemActivity;

/** The app detail screen's toolbar back. */
public class VarusItemNavListener implements View.OnClickListener {

    private final VarusItemActivity activity;

    public VarusItemNavListener(VarusItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.getInstance().track(activity, VarusItemActivity.getPageTag(activity), "VIRUS_ITEM_BACK_BUTTON_CLICK");
        activity.finish();
    }
}
