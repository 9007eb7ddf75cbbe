package unnamed;

import android.view.View;

import com.quameza.security.components.view.ExitAppDialogActivity;

/**
 * Confirms the exit: cleans up as leaving the main screen does, then closes the dialog and the
 * activity it holds, as back does.
 */
public class ExitTextClickListener implements View.OnClickListener {

    private final ExitAppDialogActivity activity;

    public ExitTextClickListener(ExitAppDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CleanupHelper.cleanOnLeave();
        activity.onBackPressed();
    }
}
