package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad vendor's remote config (not served; see README): the first-clean offer is off.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isFirstCleanEnabled() {
        return false;
    }

    public void onFirstClean() {
    }
}
