/*
 * Keeps the main screen's tab styles in step with the selection: styleTabFor gets true for the tab
 * just chosen and false for the one being left, and each tab is passed along with its position.
 */
package unnamed;

import android.support.design.widget.TabLayout;

import com.quameza.security.components.view.MainActivity;

/**
 * Restyles the main screen's tabs: the newly selected one and the one left.
 */
public class HomeTabListener implements TabLayout.OnTabSelectedListener {

    private final MainActivity activity;

    public HomeTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        MainActivity.styleTabFor(activity, tab, tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        MainActivity.styleTabFor(activity, tab, tab.getPosition(), false);
    }

    /**
     * Tapping the tab that is already selected changes nothing, so its style is left as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
