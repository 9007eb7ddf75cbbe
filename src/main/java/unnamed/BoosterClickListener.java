/*
 * Hands the clicked view to the fragment's onClick, which decides by view what to do. The binding
 * argument is accepted but not stored.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.HomeFragment;
import com.quameza.security.components.fragment.HomeFragment_ViewBinding;

/**
 * Hands clicks on the booster card (main_booster_layout) to HomeFragment.onClick.
 */
public class BoosterClickListener implements View.OnClickListener {

    private final HomeFragment target;

    public BoosterClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
