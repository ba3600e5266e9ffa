/*
 * Feeds six blog tabs to a ViewPager, creating a new fragment for each index 0 to 5: all, mine,
 * top liked, most shared, following and popular blogs.
 */
package com.renletia.nes.community.ui.adaptors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renletia.nes.community.ui.fragments.FragmentAllBlogs;
import com.renletia.nes.community.ui.fragments.FragmentFollowingBlogs;
import com.renletia.nes.community.ui.fragments.FragmentMostSharedBlogs;
import com.renletia.nes.community.ui.fragments.FragmentMyBlogs;
import com.renletia.nes.community.ui.fragments.FragmentPopullarBlogs;
import com.renletia.nes.community.ui.fragments.FragmentTopLikedBlogs;

/**
 * This is a pager adaptor for Blogs section
 */
public class BlogsPagerAdapter extends FragmentPagerAdapter {

    public BlogsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem; a larger count would have getItem return null
        // for the extra pages.
        return 6;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 5.
        Fragment fragment = null;
        switch (position) {

            case 0:
                fragment = new FragmentAllBlogs();
                break;
            case 1:
                fragment = new FragmentMyBlogs();
                break;
            case 2:
                fragment = new FragmentTopLikedBlogs();
                break;
            case 3:
                fragment = new FragmentMostSharedBlogs();
                break;
            case 4:
                fragment = new FragmentFollowingBlogs();
                break;
            case 5:
                fragment = new FragmentPopullarBlogs();
                break;
        }
        return fragment;
    }


}
