/*
 * Community home screen that switches between a questions mode and a blogs mode. Each switch
 * rebuilds the shared tabs, shows one ViewPager and hides the other, swaps the two mode icons and
 * relabels the title and the top text field. That label then decides whether a tap opens search or
 * the ask-question screen. Tab taps move the shown pager through onTabSelected, and swipes move
 * the tabs through a TabLayoutOnPageChangeListener. Three more tiles open the circles,
 * post-resource and become-coach screens.
 */
package com.renletia.nes.community.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.ui.activities.CirclesActivity;
import com.renletia.nes.community.ui.activities.AskQuestionActivity;
import com.renletia.nes.community.ui.activities.BecomeCoachActivity;
import com.renletia.nes.community.ui.activities.PostResourceActivity;
import com.renletia.nes.community.ui.activities.SearchBlogActivity;
import com.renletia.nes.community.ui.adaptors.BlogsPagerAdapter;
import com.renletia.nes.community.ui.adaptors.CommunityHomePagerAdapter;
import com.renletia.nes.utility.SharePreferenceSingleton;

/**
 * Community home screen; one TabLayout serves two pagers, questions and blogs, and
 * isBlogsPagerShown tells which one the tabs drive.
 */
public class FragmentCommunityHome extends Fragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.tabs_questions)
    TabLayout tabs;

    @BindView(R.id.viewpager_community)
    ViewPager viewPager_community;

    // Ask question / search field
    @BindView(R.id.edit_ask_community)
    TextView ask_question;

    @BindView(R.id.text_page_title)
    TextView community_title;

    @BindView(R.id.viewpager_blogs)
    ViewPager viewPagerBlogs;

    @BindView(R.id.llCommunityCircle)
    LinearLayout llCommunityCircle;

    @BindView(R.id.llBecomeCoach)
    LinearLayout llBecomeCoach;

    @BindView(R.id.llPostResource)
    LinearLayout llPostResource;

    @BindView(R.id.llcommunitywall)
    LinearLayout llCommunityWall;

    @BindView(R.id.llcommunityblogs)
    LinearLayout llCommunityBlogs;

    @BindView(R.id.image_blog)
    ImageView imageBlog;

    @BindView(R.id.image_wall)
    ImageView imageWall;

    boolean isBlogsPagerShown = false;
    private SharePreferenceSingleton objSPS;

    private void setBlogsPagerAdapter() {
        // Set before the tabs are rebuilt, since adding the first tab to an empty TabLayout
        // selects it and onTabSelected reads this flag to choose the pager.
        isBlogsPagerShown = true;
        community_title.setText("Blogs");
        ask_question.setText("Search");
        tabs.removeAllTabs();
        viewPagerBlogs.setVisibility(View.VISIBLE);
        viewPager_community.setVisibility(View.GONE);
        imageBlog.setImageResource(R.drawable.community_blog_blue);
        imageWall.setImageResource(R.drawable.community_wall);

        // Tab order has to match the page order of BlogsPagerAdapter, because tab positions are
        // passed straight to setCurrentItem.
        tabs.addTab(tabs.newTab().setText("All"));
        tabs.addTab(tabs.newTab().setText("My Blogs"));
        tabs.addTab(tabs.newTab().setText("Top Liked"));
        tabs.addTab(tabs.newTab().setText("Most Shared"));
        tabs.addTab(tabs.newTab().setText("Following"));
        tabs.addTab(tabs.newTab().setText("Popular Blogs"));

        // ViewPager raises an offscreen limit below 1 to 1, so neighbouring pages are still kept
        // alive.
        viewPagerBlogs.setOffscreenPageLimit(0);
        viewPagerBlogs.setAdapter(new BlogsPagerAdapter
                (getChildFragmentManager()));
        // Keeps the tab indicator in step with swipes; setOnPageChangeListener replaces only the
        // single legacy listener, so the added listener stays.
        viewPagerBlogs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        viewPagerBlogs.setOnPageChangeListener(this);
    }

    private void setQuestionsPageAdapter() {
        // Cleared before the tabs are rebuilt so the auto-selected first tab drives
        // viewPager_community, not the hidden blogs pager.
        isBlogsPagerShown = false;
        community_title.setText("Community");
        ask_question.setText("Ask your Questions...");
        tabs.removeAllTabs();
        viewPagerBlogs.setVisibility(View.GONE);
        viewPager_community.setVisibility(View.VISIBLE);
        imageBlog.setImageResource(R.drawable.community_blog);
        imageWall.setImageResource(R.drawable.community_wall_blue);


        // Positions here map to CommunityHomePagerAdapter pages, e.g. tapping "Top Views"
        // (position 3) shows page 3.
        tabs.addTab(tabs.newTab().setText("All"));
        tabs.addTab(tabs.newTab().setText("My Questions"));
        tabs.addTab(tabs.newTab().setText("Following"));
        tabs.addTab(tabs.newTab().setText("Top Views"));
        tabs.addTab(tabs.newTab().setText("Most Liked"));
        tabs.addTab(tabs.newTab().setText("Most Shared"));

        viewPager_community.setOffscreenPageLimit(0);
        viewPager_community.setAdapter(new CommunityHomePagerAdapter(getChildFragmentManager()));
        viewPager_community.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        viewPager_community.setOnPageChangeListener(this);

    }

    @OnClick(R.id.edit_ask_community)
    void AskQuestion() {
        // The label reads "Search" only in blogs mode, so the same field opens SearchBlogActivity
        // there and AskQuestionActivity in questions mode.
        if (ask_question.getText().toString().equals("Search"))
            startActivity(new Intent(getActivity(), SearchBlogActivity.class));
        else
            startActivity(new Intent(getActivity(), AskQuestionActivity.class));
    }

    @OnClick(R.id.llcommunityblogs)
    void ToBlogs() {
        setBlogsPagerAdapter();
    }

    @OnClick(R.id.llcommunitywall)
    void ToWall() {
        setQuestionsPageAdapter();

    }


    @Override
    public void onClick(View v) {
        // Only the three tiles registered in onCreateView send clicks here; the ask field and the
        // mode tiles are wired through @OnClick, and any other id does nothing.
        switch (v.getId()) {
            case R.id.llCommunityCircle:
                startActivity(new Intent(getActivity(), CirclesActivity.class));
                break;
            case R.id.llPostResource:
                startActivity(new Intent(getActivity(), PostResourceActivity.class));
                break;
            case R.id.llBecomeCoach:
                startActivity(new Intent(getActivity(), BecomeCoachActivity.class));
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_home, null);

        // Fields are null until bound, so binding must come before the preference, tab and
        // listener setup below.
        ButterKnife.bind(this, view);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(getActivity());
        objSPS.setEditor1();

        tabs.setTabTextColors(getResources().getColor(R.color.tabs_dis_selected), getResources().getColor(R.color.tabs_selected));
        tabs.setOnTabSelectedListener(this);
        llBecomeCoach.setOnClickListener(this);
        llCommunityCircle.setOnClickListener(this);
        llPostResource.setOnClickListener(this);

        // The screen always opens in questions mode, whatever mode was shown before the view was
        // recreated.
        setQuestionsPageAdapter();

        return view;
    }

    /**
     * Page events need no handling here; the tab indicator follows swipes through the
     * TabLayoutOnPageChangeListener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Tab positions map one to one onto page indices of whichever pager the flag names, e.g.
        // "My Blogs" at position 1 shows blogs page 1.
        if(isBlogsPagerShown) {
            viewPagerBlogs.setCurrentItem(tab.getPosition());
        } else {
            viewPager_community.setCurrentItem(tab.getPosition());
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void questionShared(){

    }

}
