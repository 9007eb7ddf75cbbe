package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad vendor's full-screen ad manager (not served; see README): it has no ad.
 */
public class AdSdkManager {

    private static final AdSdkManager INSTANCE = new AdSdkManager();

    public static AdSdkManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Asks for an ad of the slot; none comes. */
    public void trigger(String placement) {
    }

    public AdDisplayable getAd(String placement) {
        return null;
    }

    public AdDisplayable getDisplayable(String placement) {
        return getAd(placement);
    }
}
