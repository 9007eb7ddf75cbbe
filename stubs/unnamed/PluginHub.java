package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad vendor's plug-in SDK (not served; see README): it has nothing to load.
 */
public class PluginHub {

    private static final PluginHub INSTANCE = new PluginHub();

    public static PluginHub getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
