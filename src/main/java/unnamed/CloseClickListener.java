package unnamed;

import com.quameza.security.components.view.ExitAppDialogActivity;

/**
 * The dialog's close corner: dismisses it without leaving the app, as cancel does.
 */
public class CloseClickListener extends CancelClickListener {

    public CloseClickListener(ExitAppDialogActivity activity) {
        super(activity);
    }
}
