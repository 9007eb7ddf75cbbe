/*
 * Supplies a fixed count of pages to a pager and creates a new fragment for a position each time
 * the pager asks for one.
 */
package com.quameza.security.components.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quameza.security.components.fragment.HomeFragment;
import com.quameza.security.components.fragment.MeFragment;
import com.quameza.security.components.fragment.ToolFragment;

/**
 * The main screen's three pages: home, tools, me.
 */
public class HomeVpAdapter extends FragmentPagerAdapter {

    public HomeVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ToolFragment();
            // Any position other than 0 or 1 lands here, so position 2 and any out-of-range value
            // both give the me page.
            default:
                return new MeFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
