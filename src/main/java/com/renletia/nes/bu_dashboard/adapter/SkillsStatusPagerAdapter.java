/*
 * Gives a pager a fixed set of three bu_dashboard status fragments. FragmentPagerAdapter first
 * looks for an existing page for a position in the fragment manager and calls getItem only when it
 * finds none, so each fragment is built once there and then kept.
 */
package com.renletia.nes.bu_dashboard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renletia.nes.bu_dashboard.fragments.CompletedFragment;
import com.renletia.nes.bu_dashboard.fragments.InProgressFragment;
import com.renletia.nes.bu_dashboard.fragments.NotStartedFragment;

/**
 * Pages of the skills-status tabs, in tab order: Not Started, In Progress, Completed.
 */
public class SkillsStatusPagerAdapter extends FragmentPagerAdapter {

    public SkillsStatusPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; a position above 2 would fall through the switch and
        // return null.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new NotStartedFragment();
                break;
            case 1:
                fragment = new InProgressFragment();
                break;
            case 2:
                fragment = new CompletedFragment();
                break;
        }
        return fragment;
    }
}
