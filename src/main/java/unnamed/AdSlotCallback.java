package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hides its screen's ad slot when no banner comes.
 */
public abstract class AdSlotCallback implements AdBannerLoader.Listener {

    /** The slot, or null once the screen has let its views go. */
    protected abstract ViewGroup slot();

    @Override
    public void onAdFailed(String error) {
        ViewGroup slot = slot();
        if (slot != null) {
            slot.setVisibility(View.GONE);
        }
    }
}
