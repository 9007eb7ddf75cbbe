/*
 * Records analytics events, page starts and stops, and install sources by writing each of them to
 * Logger through one shared instance created when the class loads.
 */
package unnamed;

import android.content.Context;

/**
 * The app's analytics events: each one goes to the log.
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String tag, String event) {
        Logger.log(tag, "event " + event);
    }

    public void track(String installType, String mediaSource) {
        Logger.log(Logger.TAG, "install " + installType + " " + mediaSource);
    }

    public void onPageStart(Context context, String page) {
        Logger.log(page, "page start");
    }

    public void onPageStop(Context context, String page) {
        Logger.log(page, "page stop");
    }

    public void logEvent(Context context, String category, String action, String label, int value) {
        Logger.log(category, action + " " + label + " " + value);
        // Only the "push_show" action goes further: its value is handed to
        // BaseNotification.onShown, while every other event is only logged.
        if ("push_show".equals(action)) {
            BaseNotification.onShown(value);
        }
    }
}
