package unnamed;

import android.view.View;

import com.quameza.security.components.view.CpuResultAdActivity;

/**
 * Toolbar back of the CPU result page: the page's own back.
 */
public class NavClickListener implements View.OnClickListener {

    private final CpuResultAdActivity activity;

    public NavClickListener(CpuResultAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
