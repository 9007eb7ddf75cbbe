package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a loaded banner into its screen's ad slot, or hides the slot when none comes.
 */
public abstract class AdSlotCallback implements AdBannerLoader.Listener {

    /** The slot, or null once the screen has let its views go. */
    protected abstract ViewGroup slot();

    @Override
    public void onAdLoaded(View ad) {
        ViewGroup slot = slot();
        if (slot != null) {
            slot.removeAllViews();
            slot.addView(ad);
            slot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailed(String error) {
        ViewGroup slot = slot();
        if (slot != null) {
            slot.setVisibility(View.GONE);
        }
    }
}
