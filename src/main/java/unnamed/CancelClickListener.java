/*
 * Finishes the exit dialog activity on any click. CloseClickListener extends this class, so the
 * close corner behaves the same way.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.view.ExitAppDialogActivity;

/**
 * Dismisses the exit dialog without leaving the app.
 */
public class CancelClickListener implements View.OnClickListener {

    private final ExitAppDialogActivity activity;

    public CancelClickListener(ExitAppDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
