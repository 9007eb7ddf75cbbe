/*
 * Whenever the CPU figure is clicked, opens the CPU cooler through ToolNavigator, starting from
 * the activity the fragment is currently attached to.
 */
package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.HomeFragment;

/**
 * The CPU figure opens the CPU cooler.
 */
public class CpuClickListener implements View.OnClickListener {

    private final HomeFragment fragment;

    public CpuClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToolNavigator.openCpuCooler(fragment.getActivity());
    }
}
