/*
 * Forwards a click on the CPU scan button unchanged to the fragment's own onClick, which tells the
 * button apart by the clicked view; the binding argument is not kept.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.HomeFragment;
import com.quameza.security.components.fragment.HomeFragment_ViewBinding;

/**
 * Hands clicks on the CPU scan button (cpu_scan_btn) to HomeFragment.onClick.
 */
public class CpuScanClickListener implements View.OnClickListener {

    private final HomeFragment target;

    public CpuScanClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
