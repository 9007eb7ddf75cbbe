package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad vendor's ad-config SDK (not served; see README).
 */
public class AdInitializer {

    public static void init(Context context, String configVersion, String placement, SdkInitCallback callback) {
        callback.onInitDone(true);
    }
}
