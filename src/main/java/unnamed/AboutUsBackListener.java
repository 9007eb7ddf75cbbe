/*
 * Click listener that finishes the AboutUsActivity it was given, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.view.AboutUsActivity;

/**
 * Toolbar back arrow: closes the page.
 */
public class AboutUsBackListener implements View.OnClickListener {

    private final AboutUsActivity activity;

    public AboutUsBackListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
