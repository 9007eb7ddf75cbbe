package unnamed;

import android.view.View;

import com.quameza.security.components.view.CpuActivity;

/**
 * Toolbar back of the CPU cooler: the screen's own back.
 */
public class CpuBackListener implements View.OnClickListener {

    private final CpuActivity activity;

    public CpuBackListener(CpuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
