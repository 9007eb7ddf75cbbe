package unnamed;

import android.view.View;

import com.quameza.security.components.view.ExitAppDialogActivity;

/**
 * The dialog's close corner: dismisses it without leaving the app.
 */
public class CloseClickListener implements View.OnClickListener {

    private final ExitAppDialogActivity activity;

    public CloseClickListener(ExitAppDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
