package unnamed;

import android.view.View;

import com.quameza.security.components.fragment.HomeFragment;

/**
 * The storage figure opens the junk clean (maybe after the storage permission: see ToolNavigator).
 */
public class StorageClickListener implements View.OnClickListener {

    private final HomeFragment fragment;

    public StorageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.setPendingAction(fragment, ToolNavigator.openJunkClean(fragment.getActivity()));
    }
}
