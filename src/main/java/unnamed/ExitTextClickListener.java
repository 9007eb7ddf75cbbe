package unnamed;

import com.quameza.security.components.view.ExitAppDialogActivity;

/**
 * The dialog's exit text: confirms the exit as the exit button does.
 */
public class ExitTextClickListener extends ExitButtonClickListener {

    public ExitTextClickListener(ExitAppDialogActivity activity) {
        super(activity);
    }
}
