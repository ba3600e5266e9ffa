/*
 * Hosts a screen whose two tabs, titled from the provide_feedback and assign_coach_n_peers
 * strings, drive a ViewPager of child pages. onActivityCreated calls initializePager, which adds
 * the tabs and links tab selection to the pager and pager swipes back to the tabs. It then swaps
 * the progress layout for the tab container. A true "AssignCoach" preference makes it open the
 * second page once and then clears the flag.
 */
package com.renletia.nes.LearnerFeedback.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.LearnerFeedback.adapter.LearnerFeedbackAdapter;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.utility.SharePreferenceSingleton;

public class LearnerFeedbackFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabsDashboard)
    TabLayout tabsDashboard;
    @BindView(R.id.viewpagerDashboard)
    ViewPager viewpagerDashboard;
    @BindView(R.id.llTabContainer)
    LinearLayout llTabContainer;
    @BindView(R.id.rlProgressToDashboard)
    RelativeLayout rlProgressToDashboard;
    /**
     * Set in onAttach; the preferences singleton needs it in onCreateView.
     */
    private Context mContext;
    private final String TAG = LearnerFeedbackFragment.class.getSimpleName();
    private SharePreferenceSingleton objSPS;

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

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        View view = inflater.inflate(R.layout.fragment_my_profile, null);
        ButterKnife.bind(this, view);
        // Prepared here because initializePager, which runs later in onActivityCreated, reads the
        // "AssignCoach" flag from it.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseActivity.printLog(TAG, "onStart invoked!");
    }

    /**
     * Adds the two tabs without removing any, and is called from onActivityCreated.
     */
    private void initializePager() {
        BaseActivity.printLog(TAG, "initializePager called...");

        tabsDashboard.addTab(tabsDashboard.newTab().
                setText(getResources().getString(R.string.provide_feedback)));
        tabsDashboard.addTab(tabsDashboard.newTab().
                setText(getResources().getString(R.string.assign_coach_n_peers)));

        // Tab clicks move the pager through onTabSelected.
        tabsDashboard.setOnTabSelectedListener(this);

        tabsDashboard.setTabTextColors(getResources().
                        getColor(R.color.tabs_dis_selected),
                getResources().getColor(R.color.tabs_selected));
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // destroy and recreate them.
        viewpagerDashboard.setOffscreenPageLimit(2);

        // The child fragment manager nests the pages under this fragment, tying their lifecycle to
        // it.
        LearnerFeedbackAdapter adapter = new LearnerFeedbackAdapter(getChildFragmentManager());
        viewpagerDashboard.setAdapter(adapter);
        // Completes the two-way link: swiping the pager selects the matching tab.
        viewpagerDashboard.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsDashboard));

        // The switch is posted on the pager to run 100 ms later, after this method has set the
        // adapter and returned. The flag is cleared inside the runnable, so only the first opening
        // after the flag was set jumps to page 1.
        if(objSPS.getValueFromPrefBoolean("AssignCoach")) {
            viewpagerDashboard.postDelayed(new Runnable() {
                @Override
                public void run() {
                    objSPS.setValueToPrefBoolean("AssignCoach", false);
                    // Smooth-scrolls to page index 1; the page-change listener then selects the
                    // second tab.
                    viewpagerDashboard.setCurrentItem(1, true);
                }
            },100);
        }

        rlProgressToDashboard.setVisibility(View.GONE);
        llTabContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");

        initializePager();
    }

    /**
     * Tab positions and page indexes match one to one, so the position is used directly.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewpagerDashboard.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.printLog(TAG, "onResume invoked!");
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseActivity.printLog(TAG, "onPause invoked!");
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseActivity.printLog(TAG, "onStop invoked!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseActivity.printLog(TAG, "onDestroyView invoked!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseActivity.printLog(TAG, "onDestroy invoked!");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BaseActivity.printLog(TAG, "onDetach invoked!");
    }
}
