package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the ad vendor's banner loader (not served; see README): it has no ad, so every
 * load ends on the listener's failure path.
 */
public class AdBannerLoader {

    public interface Listener {

        void onAdFailed(String error);
    }

    public static void load(Activity activity, String placement, int widthDp, int heightDp,
                            ViewGroup container, int layoutRes, Listener listener) {
        noAd(listener);
    }

    public static void load(Activity activity, String placement, ViewGroup container, int layoutRes,
                            Listener listener) {
        noAd(listener);
    }

    private static void noAd(final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad");
            }
        });
    }
}
