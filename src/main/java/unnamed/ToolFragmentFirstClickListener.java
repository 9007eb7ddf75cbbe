package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.ToolFragment;
import com.quameza.security.components.fragment.ToolFragment_ViewBinding;

/**
 * The first row of ToolFragment_ViewBinding: hands the click to the fragment.
 */
public class ToolFragmentFirstClickListener implements View.OnClickListener {

    private final ToolFragment target;

    public ToolFragmentFirstClickListener(ToolFragment_ViewBinding binding, ToolFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
