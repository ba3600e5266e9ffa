/*
 * Supplies a view pager with two pages, statistics at position 0 and skills status at position 1;
 * the pager reads getCount for the page total and calls getItem to build each page's fragment.
 */
package com.renletia.nes.bu_dashboard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renletia.nes.bu_dashboard.fragments.SkillsStatusFragment;
import com.renletia.nes.bu_dashboard.fragments.StatisticsFragment;

public class BUPagerAdapter extends FragmentPagerAdapter {

    public BUPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null.
        Fragment fragment = null;

        switch (position)
        {
            case 0:
                fragment = new StatisticsFragment();
                break;

            case 1:
                fragment = new SkillsStatusFragment();
                break;
        }

        return fragment;
    }
}
