/*
 * Points the shared ad-slot handling at the tool fragment's ad container; slot() returns the
 * fragment's mAdView as it is at call time.
 */
package unnamed;

import android.view.ViewGroup;

import com.quameza.security.components.fragment.ToolFragment;

public class ToolAdCallback extends AdSlotCallback {

    private final ToolFragment screen;

    public ToolAdCallback(ToolFragment screen) {
        this.screen = screen;
    }

    @Override
    protected ViewGroup slot() {
        return screen.mAdView;
    }
}
