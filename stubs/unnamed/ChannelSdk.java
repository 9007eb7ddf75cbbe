package unnamed;

import android.content.Context;

/**
 * Stand-in for the channel SDK of the ad vendor (not served; see README): nothing to set up, it
 * reports its init as done.
 */
public class ChannelSdk {

    private static final ChannelSdk INSTANCE = new ChannelSdk();

    public static ChannelSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String forceNetwork, String sessionLimit, String appId,
                     String key, String channel, String subChannel, SdkInitCallback callback) {
        callback.onInitDone(true);
    }
}
