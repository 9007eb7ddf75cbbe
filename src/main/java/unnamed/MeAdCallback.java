/*
 * Points the shared ad-slot callback at the Me screen: slot returns the fragment's mAdView
 * container, read on each call.
 */
package unnamed;

import android.view.ViewGroup;

import com.quameza.security.components.fragment.MeFragment;

public class MeAdCallback extends AdSlotCallback {

    private final MeFragment screen;

    public MeAdCallback(MeFragment screen) {
        this.screen = screen;
    }

    @Override
    protected ViewGroup slot() {
        return screen.mAdView;
    }
}
