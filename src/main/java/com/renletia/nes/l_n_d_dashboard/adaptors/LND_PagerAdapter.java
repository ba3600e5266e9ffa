/*
 * Gives a ViewPager the three fragments behind the L&D dashboard tabs: getCount fixes the number
 * of pages, and getItem makes a new fragment for a position.
 */
package com.renletia.nes.l_n_d_dashboard.adaptors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renletia.nes.l_n_d_dashboard.fragments.LND_RatingsFragment;
import com.renletia.nes.l_n_d_dashboard.fragments.LND_SkillsStatusFragment;
import com.renletia.nes.l_n_d_dashboard.fragments.LND_StatisticsFragment;

/**
 * Pages of the L&D dashboard, in tab order: Statistics, Skills Status, Ratings.
 */
public class LND_PagerAdapter extends FragmentPagerAdapter {

    public LND_PagerAdapter(FragmentManager fm) {
        // FragmentPagerAdapter keeps the fragments it has made in fm, so getItem runs only the
        // first time a page is needed.
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new LND_StatisticsFragment();
                break;
            case 1:
                fragment = new LND_SkillsStatusFragment();
                break;
            case 2:
                fragment = new LND_RatingsFragment();
                break;
        }
        // Positions outside 0 to 2 return null.
        return fragment;
    }
}
