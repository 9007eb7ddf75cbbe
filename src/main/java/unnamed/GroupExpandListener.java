/*
 * When a group of the junk list expands, tells the screen's adapter that its data changed so the
 * list redraws; the group's position is not used.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.quameza.security.components.view.JunkFilesActivity;

/**
 * Redraws the junk list when a group opens.
 */
public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    private final JunkFilesActivity activity;

    public GroupExpandListener(JunkFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        JunkFilesActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
