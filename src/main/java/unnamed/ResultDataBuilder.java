/*
 * Builds the result screen's rows in a fixed order: one app row for each entry of virusList first,
 * then at most one row each for permissions, browser, clip and memory. The row ids matter
 * downstream, because ResultListAdapter shows buttons only on "virus_item" rows. Summary rows take
 * their title and icon from resources.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.quameza.security.R;
import com.quameza.security.bean.DangerListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan result's rows: one per virus, then the permission, browser, clip and memory rows
 * where there is something to show.
 */
public class ResultDataBuilder {

    public static List<DangerListItem> build(Context context, List<ScanItem> virusList, List<ScanItem> dangerList,
                                             int clipCount, int browserCount, int memoryCount) {
        List<DangerListItem> items = new ArrayList<>();
        // A null virus list counts as empty and adds no rows.
        if (virusList != null) {
            for (ScanItem item : virusList) {
                items.add(appRow(context, "virus_item", item));
            }
        }
        // The whole danger list becomes a single row, and its size is formatted into the summary;
        // with three risky apps, the summary is built with 3.
        if (dangerList != null && !dangerList.isEmpty()) {
            items.add(row(context, "permission", R.string.virus_permission_title,
                    context.getString(R.string.virus_permission_summary, dangerList.size()), R.drawable.ic_app_3));
        }
        // For the browser, clip and memory rows the counts only decide whether the row appears; no
        // number is put into their text.
        if (browserCount > 0) {
            items.add(row(context, "browser", R.string.browser_result_title,
                    context.getString(R.string.browser_result_summary), R.drawable.ic_dialog_browser));
        }
        if (clipCount > 0) {
            items.add(row(context, "clip", R.string.memory_result_title,
                    context.getString(R.string.memory_result_summary), R.drawable.ic_dialog_clip));
        }
        if (memoryCount > 0) {
            items.add(row(context, "memory", R.string.memory_size,
                    context.getString(R.string.clean_memory_summary), R.drawable.ic_dialog_memory));
        }
        return items;
    }

    /** A row for one app: its name, its package as the subtitle, what was found, its icon. */
    public static DangerListItem appRow(Context context, String id, ScanItem item) {
        // The package name goes into the subtitle slot. ResultItemListener reads getSubTitle as
        // the package to ignore or uninstall, so moving it would break those actions.
        return new DangerListItem(id, item.appName, item.packageName, item.description,
                IconLoader.loadIcon(context, item.packageName));
    }

    private static DangerListItem row(Context context, String id, int title, String description, int icon) {
        // Summary rows have a null subtitle, because they stand for no single app.
        return new DangerListItem(id, context.getString(title), null, description,
                ContextCompat.getDrawable(context, icon));
    }
}
