/*
 * When a group of the junk list collapses, tells the screen's adapter that its data changed so the
 * list redraws; the group's position is not used.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.quameza.security.components.view.JunkFilesActivity;

/**
 * Redraws the junk list when a group closes.
 */
public class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    private final JunkFilesActivity activity;

    public GroupCollapseListener(JunkFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        JunkFilesActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
