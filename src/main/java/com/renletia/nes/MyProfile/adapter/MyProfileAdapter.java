/*
 * Provides the two pages of a fragment pager. Position 0 gets a new RolesFragment and position 1 a
 * new SkilllsFragment, created each time the pager asks for an item.
 */
package com.renletia.nes.MyProfile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renletia.nes.MyProfile.fragments.RolesFragment;
import com.renletia.nes.MyProfile.fragments.SkilllsFragment;

public class MyProfileAdapter extends FragmentPagerAdapter {

    public MyProfileAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 leaves this null. getCount returning 2 keeps the pager's
        // requests within those two positions.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new RolesFragment();
                break;
            case 1:
                fragment = new SkilllsFragment();
                break;
        }
        return fragment;
    }

}
