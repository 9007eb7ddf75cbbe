package unnamed;

import android.view.View;

import com.quameza.security.components.view.BoostActivity;

/**
 * Toolbar back of the boost screen: home, and the screen closes.
 */
public class BoostBackListener implements View.OnClickListener {

    private final BoostActivity activity;

    public BoostBackListener(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BoostActivity.exitBoost(activity);
    }
}
