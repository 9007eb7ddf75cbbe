package unnamed;

import com.quameza.security.R;
import com.quameza.security.components.fragment.HomeFragment;
import com.quameza.security.components.widget.MyScrollView;

/**
 * Gives the home toolbar a solid background once the content is scrolled under it.
 */
public class ScrollListener implements MyScrollView.OnScrollListener {

    private final HomeFragment fragment;

    public ScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollBackgroundChanged(boolean active) {
        fragment.mToolbarView.setBackgroundResource(active ? R.color.colorPrimary : R.color.transparent);
    }
}
