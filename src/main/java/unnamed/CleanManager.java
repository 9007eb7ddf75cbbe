package unnamed;

import android.content.Context;

/**
 * Runs once every result row is dealt with: the stored scan lists are done with and no result
 * waits to be seen.
 */
public class CleanManager {

    private final Context context;

    public CleanManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CleanManager get(Context context) {
        return new CleanManager(context);
    }

    public void clean() {
        ScanListStore.clear("SP_SCAN_VIRUS_LIST");
        ScanListStore.clear("SP_SCAN_DANGER_LIST");
        ScanStateUtil.setResultReady(context, false);
    }
}
