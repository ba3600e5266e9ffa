/*
 * Feeds six community question tabs to a ViewPager, creating a new fragment for each index 0 to 5:
 * all questions, mine, following, top viewed, most liked and most shared.
 */
package com.renletia.nes.community.ui.adaptors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renletia.nes.community.ui.fragments.FragmentAllQuestions;
import com.renletia.nes.community.ui.fragments.FragmentFollowing;
import com.renletia.nes.community.ui.fragments.FragmentMostLiked;
import com.renletia.nes.community.ui.fragments.FragmentMostShared;
import com.renletia.nes.community.ui.fragments.FragmentMyQuestions;
import com.renletia.nes.community.ui.fragments.FragmentTopViews;

/**
 * This is a pager adaptor for the community questions section
 */
public class CommunityHomePagerAdapter extends FragmentPagerAdapter
{

	public CommunityHomePagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public int getCount()
	{
		// Must match the number of cases in getItem, or the extra pages get a null fragment.
		return 6;
	}

	@Override
	public Fragment getItem(int position)
	{
		// Stays null for any position outside 0 to 5.
		Fragment fragment = null;
		switch (position)
		{

			case 0:
				fragment = new FragmentAllQuestions();
				break;
			case 1:
				fragment = new FragmentMyQuestions();
				break;
			case 2:
				fragment = new FragmentFollowing();
				break;
			case 3:
				fragment = new FragmentTopViews();
				break;
			case 4:
				fragment = new FragmentMostLiked();
				break;
			case 5:
				fragment = new FragmentMostShared();
				break;
		}
		return fragment;
	}


}
