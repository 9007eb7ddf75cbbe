/*
 * Ad slot callback for the junk result page. It gives AdSlotCallback the page's mAdRoot to hide
 * when no banner loads.
 */
package unnamed;

import android.view.ViewGroup;

import com.quameza.security.components.view.JunkAdActivity;

public class AdLoadListener extends AdSlotCallback {

    private final JunkAdActivity screen;

    public AdLoadListener(JunkAdActivity screen) {
        this.screen = screen;
    }

    @Override
    protected ViewGroup slot() {
        return screen.mAdRoot;
    }
}
