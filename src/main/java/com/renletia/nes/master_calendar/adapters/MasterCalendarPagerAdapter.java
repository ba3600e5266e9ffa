/*
 * Provides the two pages of a pager: EventsFragment at position 0 and PendingRequestFragment at
 * position 1. getItem builds a new fragment each time it is called and stores it in a field, so
 * callers can reach the page through the getters. Each getter returns null until getItem has run
 * for that position.
 */
package com.renletia.nes.master_calendar.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renletia.nes.master_calendar.fragments.EventsFragment;
import com.renletia.nes.master_calendar.fragments.PendingRequestFragment;

public class MasterCalendarPagerAdapter extends FragmentPagerAdapter {
    /**
     * The last fragment getItem created for each page; null before then.
     */
    EventsFragment eventsFragment;
    PendingRequestFragment pendingRequestFragment;

    public MasterCalendarPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem, since any other position would return a null fragment.
        return 2;
    }

    public EventsFragment getEventsFragment() {
        return eventsFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position other than 0 or 1.
        Fragment fragment = null;
        switch (position) {
            case 0:
                eventsFragment = new EventsFragment();
                fragment = eventsFragment;
                break;
            case 1:
                pendingRequestFragment = new PendingRequestFragment();
                fragment = pendingRequestFragment;
                break;
        }
        return fragment;
    }

    public PendingRequestFragment getPendingRequestFragment() {
        return pendingRequestFragment;
    }
}
