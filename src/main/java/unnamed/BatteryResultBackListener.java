package unnamed;

import android.view.View;

import com.quameza.security.components.view.BatteryResultActivity;

/**
 * Toolbar back of the battery result page: the page's own back.
 */
public class BatteryResultBackListener implements View.OnClickListener {

    private final BatteryResultActivity activity;

    public BatteryResultBackListener(BatteryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
