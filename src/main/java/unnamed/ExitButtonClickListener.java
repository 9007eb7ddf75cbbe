package unnamed;

import android.view.View;

import com.quameza.security.components.view.ExitAppDialogActivity;

/**
 * Confirms the exit: closes the dialog and the activity it holds, as back does.
 */
public class ExitButtonClickListener implements View.OnClickListener {

    private final ExitAppDialogActivity activity;

    public ExitButtonClickListener(ExitAppDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
