/*
 * Click listener that sends a tap on the home screen's RAM figure to ToolNavigator.openBooster,
 * with the fragment's hosting activity.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.HomeFragment;

/**
 * The RAM figure opens the phone boost.
 */
public class RamClickListener implements View.OnClickListener {

    private final HomeFragment fragment;

    public RamClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToolNavigator.openBooster(fragment.getActivity());
    }
}
