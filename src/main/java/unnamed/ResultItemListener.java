package unnamed;

import com.quameza.security.components.view.VarusSaverResultActivity;

/**
 * The result rows' actions: a click opens the row's dialog, ignore drops a virus row and keeps
 * the app out of later scans, uninstall asks the system (the row goes when the app does).
 */
public class ResultItemListener implements VarusSaverResultActivity.ItemActionListener {

    private final VarusSaverResultActivity activity;

    public ResultItemListener(VarusSaverResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(int index) {
        activity.onItemClick(activity.listView, null, index, index);
    }

    @Override
    public void onItemRemoved(int index) {
        IconLoader.uninstall(activity, activity.items.get(index).getSubTitle());
    }

    @Override
    public void onItemIgnored(int index) {
        String packageName = activity.items.get(index).getSubTitle();
        activity.addToIgnoreList(packageName);
        activity.removeAppItem(packageName);
        activity.finishWhenClean();
    }
}
