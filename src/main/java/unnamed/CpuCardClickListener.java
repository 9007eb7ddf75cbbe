/*
 * Forwards a click on the CPU card unchanged to the fragment's own onClick, which tells the card
 * apart by the clicked view; the binding argument is not kept.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.HomeFragment;
import com.quameza.security.components.fragment.HomeFragment_ViewBinding;

/**
 * Hands clicks on the CPU card (main_cpu_layout) to HomeFragment.onClick.
 */
public class CpuCardClickListener implements View.OnClickListener {

    private final HomeFragment target;

    public CpuCardClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
