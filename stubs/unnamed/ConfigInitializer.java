package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad vendor's tracker / remote-config SDK (not served; see README).
 */
public class ConfigInitializer {

    private static int versionCode;

    public static void init(Context context, String vcode, String key, SdkInitCallback callback) {
        callback.onInitDone(true);
    }

    public static void setVersionCode(int code) {
        versionCode = code;
    }
}
