/*
 * Adapter over the given BatteryItemInfo list. The count and items come straight from that list,
 * and each cell shows one app's icon and label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;

import java.util.List;

/**
 * Grid of the battery-draining apps: icon and name per cell.
 */
public class BatteryResultAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Holds the caller's list itself, not a copy, so changes to it appear once the adapter is told
     * the data changed.
     */
    private final List<BatteryItemInfo> items;

    public BatteryResultAdapter(Context context, List<BatteryItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BatteryItemInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an app's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is offered and inflates item_battery_app only otherwise.
        // attachToRoot is false because the parent adds the cell itself.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_battery_app, parent, false);
        BatteryItemInfo item = items.get(position);
        ((ImageView) cell.findViewById(R.id.battery_item_icon)).setImageDrawable(item.icon);
        ((TextView) cell.findViewById(R.id.battery_item_label)).setText(item.label);
        return cell;
    }
}
