/*
 * Binds DangerListItem rows into item_virus_result views and fills in the icon, title and
 * description. The adapter is also the click listener for every row's Ignore and Uninstall
 * buttons. Each button carries its row position as a tag, so that one listener can route a click
 * to the action listener's onItemIgnored or onItemRemoved.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.bean.DangerListItem;
import com.quameza.security.components.view.VarusSaverResultActivity;

import java.util.List;

/**
 * Shows DangerListItem rows; "virus_item" rows get Ignore and Uninstall buttons that report to
 * the listener. Other rows are clicked through the list itself.
 */
public class ResultListAdapter extends ArrayAdapter<DangerListItem> implements View.OnClickListener {

    private final VarusSaverResultActivity.ItemActionListener listener;

    public ResultListAdapter(Context context, List<DangerListItem> items,
                             VarusSaverResultActivity.ItemActionListener listener) {
        super(context, 0, items);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, so every field, the button visibility and both tags are set
        // again on each bind. Otherwise a reused row would keep another position's data.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_virus_result, parent, false);
        DangerListItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.virus_row_icon)).setImageDrawable(item.getIcon());
        ((TextView) view.findViewById(R.id.virus_row_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.virus_row_summary)).setText(item.getDescription());
        boolean virus = "virus_item".equals(item.getId());
        // Rows that are not "virus_item" keep their buttons, tagged and wired, but hidden with
        // GONE.
        view.findViewById(R.id.virus_row_buttons).setVisibility(virus ? View.VISIBLE : View.GONE);
        View ignore = view.findViewById(R.id.virus_row_ignore);
        View uninstall = view.findViewById(R.id.virus_row_uninstall);
        // The tag is refreshed on each bind, because a recycled view may have shown a different
        // position before.
        ignore.setTag(position);
        uninstall.setTag(position);
        ignore.setOnClickListener(this);
        uninstall.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The position saved at bind time, which the listener uses as an index into the activity's
        // items.
        int position = (Integer) view.getTag();
        if (view.getId() == R.id.virus_row_ignore) {
            listener.onItemIgnored(position);
        } else {
            listener.onItemRemoved(position);
        }
    }
}
