package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.ToolFragment;
import com.quameza.security.components.fragment.ToolFragment_ViewBinding;

/**
 * The third row of ToolFragment_ViewBinding: hands the click to the fragment.
 */
public class ToolFragmentThirdClickListener implements View.OnClickListener {

    private final ToolFragment target;

    public ToolFragmentThirdClickListener(ToolFragment_ViewBinding binding, ToolFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
