package unnamed;

import android.app.Activity;
import android.view.View;

import com.quameza.security.components.view.BatterySaverActivity;
import com.quameza.security.components.view.JunkAdActivity;

/**
 * The toolbar back arrow of the battery saver and of the junk result page.
 */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(BatterySaverActivity activity) {
        this.activity = activity;
    }

    public BackClickListener(JunkAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
