/*
 * Feeds an expandable list from a list of groups and a map from each group to its items, looking
 * children up in the map on every call. Group rows are filled from the group's fields, and item
 * rows from the item's name, formatted size and checked flag. The adapter is itself the click
 * listener of every item checkbox: a click writes the box's new state into the item held in its
 * tag. It then tells the listener about that item first and about the selected total second.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.BaseJunkInfo;

import java.util.List;
import java.util.Map;

/**
 * The junk list: a row per group (icon, title, size) and a row per item with a box that selects
 * it for cleaning. Children are read from the map on every call, as the screen swaps lists in.
 */
public class JunkAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /** Hears the user tick items, on the main thread. */
    public interface JunkAdapterListener {

        /**
         * Receives the item whose checked flag was just set, before onCleanSizeUpdate is called.
         */
        void onJunkItemChanged(BaseJunkInfo info);

        /** The selected total has changed. */
        void onCleanSizeUpdate();
    }

    private final LayoutInflater inflater;
    private final List<JunkGroup> groups;
    /**
     * Every group in groups needs a key here; a missing key gives null and makes getChildrenCount
     * and getChild throw.
     */
    private final Map<JunkGroup, List<BaseJunkInfo>> children;
    private final JunkAdapterListener listener;

    public JunkAdapter(Context context, List<JunkGroup> groups, Map<JunkGroup, List<BaseJunkInfo>> children,
                       JunkAdapterListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.children = children;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public JunkGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public BaseJunkInfo getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which shift when lists are swapped, so hasStableIds reports
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused; every field is rewritten below, so no text from an earlier
        // group stays.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.junk_group_item, parent, false);
        JunkGroup group = groups.get(groupPosition);
        ((ImageView) view.findViewById(R.id.junk_group_icon)).setImageResource(group.iconResId);
        ((TextView) view.findViewById(R.id.junk_group_title)).setText(group.title);
        ((TextView) view.findViewById(R.id.junk_group_size)).setText(group.sizeText);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.junk_child_item, parent, false);
        BaseJunkInfo info = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.junk_child_name)).setText(info.name);
        ((TextView) view.findViewById(R.id.junk_child_size)).setText(FileSizeFormatter.format(info.getSize()));
        CheckBox box = view.findViewById(R.id.junk_child_check);
        // setChecked does not fire the OnClickListener, so rebinding a recycled row never reports
        // a change to the listener.
        box.setChecked(info.checked);
        // The tag is reset on each bind, so on a recycled row it points at the item now shown.
        box.setTag(info);
        box.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Item rows are selectable so that taps on them reach the list.
        return true;
    }

    /** A tick on an item's box. */
    @Override
    public void onClick(View v) {
        BaseJunkInfo info = (BaseJunkInfo) v.getTag();
        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // new state.
        info.checked = ((CheckBox) v).isChecked();
        listener.onJunkItemChanged(info);
        listener.onCleanSizeUpdate();
    }
}
