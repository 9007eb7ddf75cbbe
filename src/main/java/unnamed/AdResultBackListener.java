package unnamed;

import android.view.View;

import com.quameza.security.components.view.BatteryResultAdActivity;

/**
 * Toolbar back of the battery ad page: the page's own back.
 */
public class AdResultBackListener implements View.OnClickListener {

    private final BatteryResultAdActivity activity;

    public AdResultBackListener(BatteryResultAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
