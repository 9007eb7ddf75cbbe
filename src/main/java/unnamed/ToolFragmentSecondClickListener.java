package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.ToolFragment;
import com.quameza.security.components.fragment.ToolFragment_ViewBinding;

/**
 * The second row of ToolFragment_ViewBinding: hands the click to the fragment.
 */
public class ToolFragmentSecondClickListener implements View.OnClickListener {

    private final ToolFragment target;

    public ToolFragmentSecondClickListener(ToolFragment_ViewBinding binding, ToolFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
