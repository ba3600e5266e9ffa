/*
 * Hosts a two-page profile screen whose tab strip and view pager stay in step in both directions.
 * onCreateView inflates the layout, binds the annotated views and points the shared preference
 * singleton at the attached context. onActivityCreated then builds the tabs and pager, so mContext
 * from onAttach must already be set by then. The pages come from MyProfileAdapter, and a stored
 * boolean flag can make the screen open on the second page. For the profile-details tag, the
 * success callback reruns the pager setup and the error callback shows an error dialog when asked
 * to.
 */
package com.renletia.nes.MyProfile.fragments;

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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.MyProfile.adapter.MyProfileAdapter;
import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import static com.renletia.nes.activities.BaseActivity.printLog;

public class MyProfileFragment extends Fragment implements TabLayout.OnTabSelectedListener, VolleyCallbackInterface {
    @BindView(R.id.viewpagerDashboard)
    ViewPager viewpagerDashboard;
    @BindView(R.id.tabsDashboard)
    TabLayout tabsDashboard;
    @BindView(R.id.llTabContainer)
    LinearLayout llTabContainer;
    @BindView(R.id.rlProgressToDashboard)
    RelativeLayout rlProgressToDashboard;

    /**
     * Log tag for every printLog call in this class.
     */
    private final String TAG = MyProfileFragment.class.getSimpleName();
    /**
     * Set in onAttach and null before it; the preference setup and the error dialog both depend on
     * it.
     */
    private Context mContext;
    private SharePreferenceSingleton objSPS;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        printLog(TAG, "onCreateView invoked!");

        // Inflated with no parent, so layout params from the XML root are not resolved against the
        // container; this is why InflateParams is suppressed.
        View view = inflater.inflate(R.layout.fragment_my_profile, null);
        // Binding must happen before initializePager, which uses all four bound views.
        ButterKnife.bind(this, view);

        // The preference singleton is shared, so it is pointed at this fragment's context before
        // any read, such as the AddSkillLevel check in initializePager.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        printLog(TAG, "onActivityCreated invoked!");

        // Runs after onCreateView has bound the views, which initializePager needs.
        initializePager();
    }

    private void initializePager() {
        printLog(TAG, "initializePager called...");

        // Tab position and page index are used interchangeably by onTabSelected and the page
        // listener, so the adapter's pages must follow this same order.
        tabsDashboard.addTab(tabsDashboard.newTab().setText("Roles"));
        tabsDashboard.addTab(tabsDashboard.newTab().setText("Skills"));

        // Tab taps reach onTabSelected, which moves the pager; together with the page listener
        // below, this keeps the two in sync both ways.
        tabsDashboard.setOnTabSelectedListener(this);

        // The first colour is for unselected tab text and the second for the selected tab.
        tabsDashboard.setTabTextColors(getResources().getColor(R.color.tabs_dis_selected),
                getResources().getColor(R.color.tabs_selected));

        // A limit of 2 covers both pages, so neither page's view is destroyed and rebuilt when the
        // user swipes between them.
        viewpagerDashboard.setOffscreenPageLimit(2);
        // The child fragment manager is used, so the child pages belong to this fragment
        // rather than to the activity.
        viewpagerDashboard.setAdapter(new MyProfileAdapter(getChildFragmentManager()));
        // Swipes select the matching tab, which calls onTabSelected with the page already shown,
        // so its setCurrentItem changes nothing.
        viewpagerDashboard.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsDashboard));

        // The progress panel is hidden and the tabs are shown once setup is done.
        rlProgressToDashboard.setVisibility(View.GONE);
        llTabContainer.setVisibility(View.VISIBLE);

        // When this stored flag is true the screen opens on the second page instead of the first.
        if(objSPS.getValueFromPrefBoolean("AddSkillLevel"))
        {
            // Posted on the pager with a 100 ms delay, so the page switch runs on the UI thread
            // after this setup pass has returned rather than inside it.
            viewpagerDashboard.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared once used, so later openings start on Roles.
                    objSPS.setValueToPrefBoolean("AddSkillLevel",false);
                    // Index 1 is the second tab; true animates the scroll to it.
                    viewpagerDashboard.setCurrentItem(1,true);
                }
            },100);
        }
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Kept for the preference setup in onCreateView and for the error dialog.
        this.mContext = mContext;
        printLog(TAG, "onAttach invoked!");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printLog(TAG, "onCreate invoked!");
    }

    @Override
    public void onStart() {
        super.onStart();
        printLog(TAG, "onStart invoked!");
    }

    @Override
    public void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
    }

    @Override
    public void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");
    }

    @Override
    public void onStop() {
        super.onStop();
        printLog(TAG, "onStop invoked!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        printLog(TAG, "onDestroyView invoked!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        printLog(TAG, "onDetach invoked!");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's index; tabs and pages share the same indices, as set
        // up in initializePager.
        viewpagerDashboard.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void successCallBack(String message, String tag) {
        printLog(TAG, "message : " + message + "  tag : " + tag);

        // Only the profile-details tag is handled; any other tag is logged and otherwise ignored.
        switch (tag) {
            case "GetUseerProfileDetails":
                initializePager();
                break;
            default:
                break;
        }
    }

    @Override
    public void errorCallBack(String message, boolean showErrorDialog, String tag) {
        printLog(TAG, "message : " + message + "  tag : " + tag);

        switch (tag) {
            case "GetUseerProfileDetails":
                // The dialog is shown only when the caller sets showErrorDialog; otherwise the
                // failure is only logged.
                if (showErrorDialog)
                    CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                break;
            default:
                break;
        }
    }
}
