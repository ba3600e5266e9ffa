/*
 * Feeds a ViewPager five course tabs, creating a fresh fragment for each position: all courses,
 * self-paced, classroom, pinned and my selections, in that order.
 */
package com.renletia.nes.skilling.ui.adaptors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renletia.nes.skilling.ui.fragments.Fragment_Classroom;
import com.renletia.nes.skilling.ui.fragments.Fragment_Courses;
import com.renletia.nes.skilling.ui.fragments.Fragment_My_Selections;
import com.renletia.nes.skilling.ui.fragments.Fragment_Pinned;
import com.renletia.nes.skilling.ui.fragments.Fragment_Self_Paced;

public class ViewPager_AllCoursesAdapter extends FragmentPagerAdapter {

    public ViewPager_AllCoursesAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 4 fall through and return null; getCount keeps the pager from
        // asking for them.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new Fragment_Courses();
                break;
            case 1:
                fragment = new Fragment_Self_Paced();
                break;
            case 2:
                fragment = new Fragment_Classroom();
                break;
            case 3:
                fragment = new Fragment_Pinned();
                break;
            case 4:
                fragment = new Fragment_My_Selections();
                break;

        }
        return fragment;
    }


    @Override
    public int getCount() {
        // Must equal the number of cases in getItem, or the pager will ask for a position that
        // yields null.
        return 5;
    }
}
