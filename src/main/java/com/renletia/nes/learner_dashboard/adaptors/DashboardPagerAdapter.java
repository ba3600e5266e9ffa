/*
 * Gives a ViewPager the four learner dashboard fragments: getCount fixes the number of pages, and
 * getItem makes a new fragment for a position.
 */
package com.renletia.nes.learner_dashboard.adaptors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renletia.nes.learner_dashboard.AspirationsFragment;
import com.renletia.nes.learner_dashboard.FutureSkill_InventoryFragment;
import com.renletia.nes.learner_dashboard.MyProgramFragment;
import com.renletia.nes.learner_dashboard.Skill_InventoryFragment;

/**
 * Pages of the learner dashboard, in the order of its tabs: My Programs, Current Skill Inventory,
 * Future Skill Inventory, Aspirations.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    public DashboardPagerAdapter(FragmentManager fm) {
        // FragmentPagerAdapter keeps the fragments it has made in fm, so getItem runs only the
        // first time a page is shown; a swiped-back page reuses its fragment.
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; adding a tab means changing both places.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new MyProgramFragment();
                break;
            case 1:
                fragment = new Skill_InventoryFragment();
                break;
            case 2:
                fragment = new FutureSkill_InventoryFragment();
                break;
            case 3:
                fragment = new AspirationsFragment();
                break;
        }
        // Positions outside 0 to 3 return null.
        return fragment;
    }
}
