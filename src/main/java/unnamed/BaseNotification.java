package unnamed;

/**
 * One type of the app's notifications: its fixed notification id and how many times it has been
 * shown. The count is kept in the preferences and raised each time NotificationHelper posts that id
 * (its "push_show" event, see EventTracker.logEvent).
 */
public abstract class BaseNotification {

    int count;
    int id;

    BaseNotification(int id) {
        this.id = id;
        this.count = PreferenceUtil.getInt(countKey(id), 0);
    }

    /** Counts one more showing of the notification posted under this id. */
    public static void onShown(int id) {
        PreferenceUtil.putInt(countKey(id), PreferenceUtil.getInt(countKey(id), 0) + 1);
    }

    private static String countKey(int id) {
        return "NOTI_SHOWN_COUNT_" + id;
    }
}
