/*
 * Fills an ArrayAdapter with readable labels for the given permission names, in their order and
 * with the row layout item_virus_permission; ScanThread.permissionLabel gives each label.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quameza.security.R;

import java.util.List;

/** An app's requested permissions, each by its readable label. */
public class PermissionAdapter extends ArrayAdapter<String> {

    public PermissionAdapter(Context context, List<String> permissions) {
        super(context, R.layout.item_virus_permission);
        for (String permission : permissions) {
            add(ScanThread.permissionLabel(context.getPackageManager(), permission));
        }
    }
}
