/*
 * Finishes the done screen when its toolbar navigation is clicked, without logging any event,
 * unlike the detail screen's back listener.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.view.VarusSaveAdActivity;

/** The done screen's toolbar back. */
public class VarusSaveAdNavListener implements View.OnClickListener {

    private final VarusSaveAdActivity activity;

    public VarusSaveAdNavListener(VarusSaveAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
