package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.MeFragment;
import com.quameza.security.components.fragment.MeFragment_ViewBinding;

/**
 * The fourth row of MeFragment_ViewBinding: hands the click to the fragment.
 */
public class MeFragmentFourthClickListener implements View.OnClickListener {

    private final MeFragment target;

    public MeFragmentFourthClickListener(MeFragment_ViewBinding binding, MeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
