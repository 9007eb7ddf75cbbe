package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad vendor's SDK entry (not served; see README): it keeps the switch and reports
 * its init; it loads no ad.
 */
public class AdManager {

    private static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void init(Context context, SdkInitCallback callback) {
        callback.onInitDone(enabled);
    }
}
