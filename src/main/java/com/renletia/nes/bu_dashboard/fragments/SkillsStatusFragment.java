/*
 * Hosts a three-tab pager of skills by status: a TabLayout with the tabs Not Started, In Progress
 * and Completed is kept in step with a ViewPager whose pages come from SkillsStatusPagerAdapter.
 * onAttach stores the context, onCreateView inflates and binds the views, and onActivityCreated
 * builds the tabs and pager once both are in place. Tab taps reach the pager through onTabSelected
 * and page swipes reach the tabs through a TabLayoutOnPageChangeListener, so either side can drive
 * the other.
 */
package com.renletia.nes.bu_dashboard.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.bu_dashboard.adapter.SkillsStatusPagerAdapter;

public class SkillsStatusFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    private final String TAG = SkillsStatusFragment.class.getSimpleName();

    @BindView(R.id.tabsSkillsStatus)
    TabLayout tabsSkillsStatus;
    @BindView(R.id.viewpagerSkillsStatus)
    ViewPager viewpagerSkillsStatus;
    @BindView(R.id.rlProgressToSkillsStatus)
    RelativeLayout rlProgressToSkillsStatus;
    @BindView(R.id.llTabContainer)
    LinearLayout llTabContainer;
    /**
     * Set in onAttach, and initializePager reads tab colors through it.
     */
    private Context mContext;

    /**
     * Must run after ButterKnife.bind and onAttach, because it uses the bound views and mContext;
     * onActivityCreated is its only caller.
     */
    private void initializePager() {
        // The first color is for unselected tabs and the second for the selected tab.
        tabsSkillsStatus.setTabTextColors(mContext.getResources().getColor(R.color.tabs_dis_selected), mContext.getResources().getColor(R.color.tabs_selected));
        tabsSkillsStatus.addTab(tabsSkillsStatus.newTab().setText("Not Started"));
        tabsSkillsStatus.addTab(tabsSkillsStatus.newTab().setText("In Progress"));
        tabsSkillsStatus.addTab(tabsSkillsStatus.newTab().setText("Completed"));
        // With three pages, a limit of 3 keeps every page alive while it is off screen, so each
        // list fragment is created up front rather than when it is first reached.
        viewpagerSkillsStatus.setOffscreenPageLimit(3);
        // Tab taps call onTabSelected on this fragment, which moves the pager.
        tabsSkillsStatus.setOnTabSelectedListener(this);
        // The pager's fragments are managed by the activity's support FragmentManager, not by this
        // fragment's child manager.
        viewpagerSkillsStatus.setAdapter(new SkillsStatusPagerAdapter(getActivity().getSupportFragmentManager()));
        // Swiping selects the matching tab, and together with the tab listener above this links
        // tabs and pages both ways.
        viewpagerSkillsStatus.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsSkillsStatus));

        AppController appController = AppController.getInstance();

        // Replaces each tab's default look with the tab_view layout, and tab i matches pager page
        // i.
        for (int i = 0; i < tabsSkillsStatus.getTabCount(); i++) {
            TabLayout.Tab tab = tabsSkillsStatus.getTabAt(i);
            // Passing the TabLayout as parent with attach set to false gives the root fitting
            // layout params without adding it to the TabLayout.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tab_view, tabsSkillsStatus, false);
            TextView tabTitle = (TextView) relativeLayout.findViewById(R.id.tab_title);
            TextView tabTitleSkills = (TextView) relativeLayout.findViewById(R.id.tabTitleSkills);
            View tabView = relativeLayout.findViewById(R.id.tabView);
            // The title text from addTab is copied into tabTitleSkills with the Lato regular face
            // from AppController, and the other two views in tab_view are hidden below.
            tabTitleSkills.setText(tab.getText());
            tabTitleSkills.setTypeface(appController.getFontLatoRegular());
            tab.setCustomView(relativeLayout);
            tabView.setVisibility(View.GONE);
            tabTitle.setVisibility(View.GONE);
            tabTitleSkills.setVisibility(View.VISIBLE);
            // Makes sure tab 0 is the selected tab, in line with the pager starting at page 0.
            if (i == 0) {
                tab.select();
            }
        }
        // The progress layout is swapped for the tab container only after the tabs are built, so
        // the container is never shown with bare tabs.
        rlProgressToSkillsStatus.setVisibility(View.GONE);
        llTabContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");
        initializePager();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        BaseActivity.printLog(TAG, "onAttach invoked!");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.printLog(TAG, "onCreate invoked!");
    }

    /**
     * The view is inflated without a parent, which the suppressed lint warning allows, and
     * ButterKnife fills the four bound fields before initializePager uses them.
     */
    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        View view = inflater.inflate(R.layout.fragment_skills_status, null);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * The lifecycle callbacks below only call super and log.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseActivity.printLog(TAG, "onDestroy invoked!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseActivity.printLog(TAG, "onDestroyView invoked!");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BaseActivity.printLog(TAG, "onDetach invoked!");
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseActivity.printLog(TAG, "onPause invoked!");
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.printLog(TAG, "onResume invoked!");
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseActivity.printLog(TAG, "onStart invoked!");
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseActivity.printLog(TAG, "onStop invoked!");
    }

    /**
     * Positions 0, 1 and 2 map straight to pages; for example, tapping In Progress shows page 1.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        viewpagerSkillsStatus.setCurrentItem(tab.getPosition());
    }

    /**
     * Nothing happens when a tab loses selection or is tapped again, because the pager follows
     * onTabSelected alone.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
