package unnamed;

import com.quameza.security.components.view.VarusSaverResultActivity;

/** Results of the screens opened from one result row: a done action drops that row. */
public class ItemDialogCallback implements VarusSaverResultActivity.DialogCallback {

    private final VarusSaverResultActivity activity;
    private final int position;

    public ItemDialogCallback(VarusSaverResultActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onBrowserCleaned() {
        activity.browserCount = 0;
        activity.removeListItem(position);
    }

    @Override
    public void onMemoryCleaned() {
        activity.memoryCount = 0;
        activity.removeListItem(position);
    }

    @Override
    public void onClipCleaned() {
        activity.clipCount = 0;
        activity.removeListItem(position);
    }

    /** The danger list screen dropped rows from the stored list; the row goes once it is empty. */
    @Override
    public void onPermissionResult(int resultCode) {
        activity.dangerList = ScanListStore.load("SP_SCAN_DANGER_LIST");
        if (resultCode == 100 || activity.dangerList == null || activity.dangerList.isEmpty()) {
            activity.dangerCount = 0;
            activity.removeListItem(position);
        }
    }
}
