/*
 * Forwards clicks on the RAM scan button to HomeFragment.onClick, passing the clicked view
 * unchanged; of the two constructor arguments, only the fragment is kept.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.HomeFragment;
import com.quameza.security.components.fragment.HomeFragment_ViewBinding;

/**
 * Hands clicks on the RAM scan button (ram_scan_btn) to HomeFragment.onClick.
 */
public class RamScanClickListener implements View.OnClickListener {

    private final HomeFragment target;

    public RamScanClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
