/*
 * Supplies the two pages of a fragment pager: position 0 is a new ProvideFeedbackFragment and
 * position 1 a new AssignCoachFragment.
 */
package com.renletia.nes.LearnerFeedback.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renletia.nes.LearnerFeedback.fragments.AssignCoachFragment;
import com.renletia.nes.LearnerFeedback.fragments.ProvideFeedbackFragment;

public class LearnerFeedbackAdapter extends FragmentPagerAdapter {


    public LearnerFeedbackAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Any other position returns null; getCount keeps the pager to positions 0 and 1.
        switch (position) {

            case 0:
                fragment = new ProvideFeedbackFragment();
                break;

            case 1:
                fragment = new AssignCoachFragment();
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {

        // Must match the number of cases handled in getItem.
        return 2;
    }

}
