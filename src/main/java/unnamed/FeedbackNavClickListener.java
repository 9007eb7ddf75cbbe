/*
 * Closes the feedback screen when its toolbar navigation is tapped, by finishing the activity
 * directly rather than through onBackPressed.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.view.FeedbackActivity;

/**
 * Toolbar back arrow: closes the page.
 */
public class FeedbackNavClickListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    public FeedbackNavClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
