/*
 * Hosts two tabs, Events and Pending Requests, over a ViewPager whose pages are child fragments
 * supplied by MasterCalendarPagerAdapter. onCreateView binds the views and prepares the
 * preferences. onActivityCreated then adds the tabs, links the pager and the tab layout both ways,
 * gives each tab a custom view and may jump to the second page. Each time a page is selected, that
 * page's fragment is asked through the adapter to reload its data.
 */
package com.renletia.nes.master_calendar.fragments;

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
import com.renletia.nes.master_calendar.adapters.MasterCalendarPagerAdapter;
import com.renletia.nes.utility.SharePreferenceSingleton;

/**
 * Master Calendar Fragment contains the two Sub Fragments inside it.
 *
 */

public class MasterCalendarFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    private final String TAG = MasterCalendarFragment.class.getSimpleName();

    //views
    @BindView(R.id.viewpagerDashboard) ViewPager viewpagerDashboard;
    @BindView(R.id.tabsDashboard) TabLayout tabsDashboard;
    @BindView(R.id.llTabContainer) LinearLayout llTabContainer;
    @BindView(R.id.rlProgressToDashboard) RelativeLayout rlProgressToDashboard;

    //variables
    private Context mContext;
    /**
     * Created in onActivityCreated; the page listener reaches both child fragments through it.
     */
    MasterCalendarPagerAdapter masterCalendarPagerAdapter;
    private SharePreferenceSingleton objSPS;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        BaseActivity.printLog(TAG,"onAttach invoked!");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.printLog(TAG,"onCreate invoked!");
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG,"onCreateView invoked!");
        View view = inflater.inflate(R.layout.fragment_main_master_calendar, null);
        ButterKnife.bind(this,view);

        //get user details
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG,"onActivityCreated invoked!");

        rlProgressToDashboard.setVisibility(View.GONE);
        llTabContainer.setVisibility(View.VISIBLE);

        //add tabs
        tabsDashboard.addTab(tabsDashboard.newTab().setText("Events"));
        tabsDashboard.addTab(tabsDashboard.newTab().setText("Pending Requests"));

        // set a ViewPager with the TabLayout
        viewpagerDashboard.setOffscreenPageLimit(2);
        tabsDashboard.setOnTabSelectedListener(this);

        //set the viewPager adapter for the view pager
        masterCalendarPagerAdapter = new MasterCalendarPagerAdapter(getChildFragmentManager());
        viewpagerDashboard.setAdapter(masterCalendarPagerAdapter);
        // This listener turns a page swipe into a tab selection, while onTabSelected turns a tab
        // tap into a page change, so the two stay in step.
        viewpagerDashboard.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsDashboard));
        final AppController objController = AppController.getInstance();

        // A stored PENDING flag opens the Pending Requests page. The flag is cleared inside the
        // task so it acts only once, and posting with a 100 ms delay runs the switch after this
        // method has finished setting up the pager.
        if(objSPS.getValueFromPrefBoolean("PENDING")){
            viewpagerDashboard.postDelayed(new Runnable() {
                @Override
                public void run() {
                    objSPS.setValueToPrefBoolean("PENDING",false);
                    viewpagerDashboard.setCurrentItem(1,true);
                }
            },100);
        }


        //When user scrolls with finger
        viewpagerDashboard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 reloads the current month of events with the loader shown; position 1
                // reloads the pending requests.
                if (position==0){
                    masterCalendarPagerAdapter.getEventsFragment().getEventsList(true, 0);
                }else if (position==1){
                    masterCalendarPagerAdapter.getPendingRequestFragment().getPendingRequestList();
                }
            }
        });

        // Each tab gets its own tab_view layout with a title in the Lato font and an indicator
        // view; the first tab is also marked selected.
        for (int i = 0; i < tabsDashboard.getTabCount(); i++) {
            TabLayout.Tab tab = tabsDashboard.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout)
                    LayoutInflater.from(getActivity()).inflate(R.layout.tab_view, tabsDashboard, false);
            TextView tabTitle = (TextView) relativeLayout.findViewById(R.id.tab_title);
            View viewTab = relativeLayout.findViewById(R.id.tabView);

            tabTitle.setText(tab.getText());
            tabTitle.setTypeface(objController.getFontLatoRegular());
            tab.setCustomView(relativeLayout);

            if (i == 0) {
                viewTab.setVisibility(View.VISIBLE);
                tab.select();
            } else if(i== 1){
                viewTab.setVisibility(View.VISIBLE);
            } else {
                viewTab.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseActivity.printLog(TAG,"onStart invoked!");
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.printLog(TAG,"onResume invoked!");
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseActivity.printLog(TAG,"onPause invoked!");

    }

    @Override
    public void onStop() {
        super.onStop();
        BaseActivity.printLog(TAG,"onStop invoked!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseActivity.printLog(TAG,"onDestroyView invoked!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseActivity.printLog(TAG,"onDestroy invoked!");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BaseActivity.printLog(TAG,"onDetach invoked!");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs and pages are in the same order, so a tab's position is also its page index.
        viewpagerDashboard.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
