/*
 * Ad slot callback for the battery result ad page. Its slot is the page's mAdRoot, which
 * AdSlotCallback hides when no banner loads.
 */
package unnamed;

import android.view.ViewGroup;

import com.quameza.security.components.view.BatteryResultAdActivity;

public class AdBannerCallback extends AdSlotCallback {

    private final BatteryResultAdActivity screen;

    public AdBannerCallback(BatteryResultAdActivity screen) {
        this.screen = screen;
    }

    @Override
    protected ViewGroup slot() {
        return screen.mAdRoot;
    }
}
