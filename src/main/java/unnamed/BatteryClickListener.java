/*
 * Passes the clicked view to the fragment's own onClick, so the fragment tells cards apart by
 * view. The binding argument is accepted but not stored.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.HomeFragment;
import com.quameza.security.components.fragment.HomeFragment_ViewBinding;

/**
 * Hands clicks on the battery card (main_battery_layout) to HomeFragment.onClick.
 */
public class BatteryClickListener implements View.OnClickListener {

    private final HomeFragment target;

    public BatteryClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
