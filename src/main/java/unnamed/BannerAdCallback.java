/*
 * Ad slot callback for the home fragment. Its slot is the fragment's mAdView, which AdSlotCallback
 * hides when no banner loads.
 */
package unnamed;

import android.view.ViewGroup;

import com.quameza.security.components.fragment.HomeFragment;

public class BannerAdCallback extends AdSlotCallback {

    private final HomeFragment screen;

    public BannerAdCallback(HomeFragment screen) {
        this.screen = screen;
    }

    @Override
    protected ViewGroup slot() {
        return screen.mAdView;
    }
}
