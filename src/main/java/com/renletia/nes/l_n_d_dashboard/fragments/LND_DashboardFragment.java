/*
 * Shows a dashboard with three tabs once three network requests have succeeded one after another:
 * budget, then user information, then the organization unit list. Android calls onAttach, then
 * onCreateView, then onActivityCreated. That order matters here: mContext is stored first, the
 * preference singleton is bound to it next, and only then does dashboardBudget read preferences
 * and send the first request. Each reply reaches successCallBack or errorCallBack with a tag. A
 * success starts the next request, and the last one builds the pager. An error for any tag only
 * reports the message, so no further request is made.
 */
package com.renletia.nes.l_n_d_dashboard.fragments;

import cn.pedant.SweetAlert.SweetAlertDialog;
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
import com.renletia.nes.bu_dashboard.managers.BUDashboardManager;
import com.renletia.nes.l_n_d_dashboard.adaptors.LND_PagerAdapter;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab clicks reach this class through the TabLayout listener, and network replies reach it through
 * the VolleyCallbackInterface callbacks.
 */
public class LND_DashboardFragment extends Fragment implements TabLayout.OnTabSelectedListener, VolleyCallbackInterface {
    private final String TAG = LND_DashboardFragment.class.getSimpleName();
    @BindView(R.id.llTabContainer)
    LinearLayout llTabContainer;
    @BindView(R.id.rlProgressToDashboard)
    RelativeLayout rlProgressToDashboard;
    @BindView(R.id.tabsDashboard)
    TabLayout tabsDashboard;
    @BindView(R.id.viewpagerDashboard)
    ViewPager viewpagerDashboard;
    /**
     * The shared preference singleton is bound to this fragment's context in onCreateView, and the
     * session id, tenant id and user id are read from it.
     */
    private SharePreferenceSingleton objSPS;
    private Context mContext;

    @Override
    public void errorCallBack(String message, boolean showDialog, String tag) {
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + tag);

        // All three tags are handled the same way: showDialog picks an error dialog over a toast.
        // Nothing else is done, so the chain stops and rlProgressToDashboard stays visible. Any
        // other tag is ignored.
        switch (tag) {
            case "buDashboardBudget":
                if (showDialog)
                    CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                else
                    BaseActivity.toast(mContext, message);
                break;
            case "dashboardGetUser":
                if (showDialog)
                    CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                else
                    BaseActivity.toast(mContext, message);
                break;
            case "GetAllOuList":
                if (showDialog)
                    CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                else
                    BaseActivity.toast(mContext, message);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");

        // The request chain starts here rather than in onCreateView, so it runs after objSPS has
        // been set up.
        dashboardBudget();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept from attach time because the preference setup and the dialogs and
        // toasts all need it.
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

        // With a null root, the layout's own root layout params are not applied; the SuppressLint
        // annotation silences the lint warning about this.
        View view = inflater.inflate(R.layout.fragment_bu_dashboard, null);
        ButterKnife.bind(this, view);

        // mContext was set in onAttach, which runs before this method, so setPref gets a non-null
        // context.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        return view;
    }

    /**
     * This and the other lifecycle overrides that follow only log the call after passing it to the
     * superclass.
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

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Tab to page: selecting a tab moves the pager. The listener added in initializePager
        // covers the other direction, page to tab.
        viewpagerDashboard.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void successCallBack(String msg, String tag) {
        BaseActivity.printLog(TAG, "message : " + msg + "  tag : " + tag);

        // Each success starts the next step: buDashboardBudget leads to getUser, dashboardGetUser
        // leads to getOusList, and GetAllOuList builds the pager.
        switch (tag) {
            case "buDashboardBudget":
                getUser();
                break;
            case "dashboardGetUser":
                getOusList();
                break;
            case "GetAllOuList":
                // The reply can arrive after the fragment has left its activity. initializePager
                // calls getActivity() to build the adapter and inflater, so it is skipped in that
                // case.
                if (getActivity() != null) {
                    initializePager();
                }
                break;
        }
    }

    private void dashboardBudget() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The tenant id is stored as a string but sent as an int, so it has to parse as a
            // decimal integer. Only JSONException is caught here.
            jsonObject.put("tenantOid", Integer.parseInt(objSPS.getValueFromPrefString("tenantOID")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Singleton class object calling
        BUDashboardManager.getInstance().buDashboardInitialization(this, mContext);

        // Manager file class calling for budget api
        BUDashboardManager.getInstance().getBudget(jsonObject, objSPS.getValueFromPrefString("sessionId"));
    }

    private void getOusList() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectCriteria = new JSONObject();
        JSONArray jsonArrayCriteria = new JSONArray();

        // The body is a criteriaList holding one empty criteria object, e.g.
        // {"criteriaList":[{}]}.
        try {
            jsonArrayCriteria.put(jsonObjectCriteria);
            jsonObject.put("criteriaList", jsonArrayCriteria);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Manager file calling for organization unit list
        BUDashboardManager.getInstance().getAllOUList(jsonObject, objSPS.getValueFromPrefString("sessionId"));
    }

    private void getUser() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArrayCriteria = new JSONArray();
        JSONArray jsonArrayKeys = new JSONArray();
        JSONObject jsonObjectCriteria = new JSONObject();

        // The request asks for the five information keys below for the user whose UserID exactly
        // matches the stored userOID.
        try {
            /*************************************** JSON CRITERIA ARRAY ***********************************/
            jsonObjectCriteria.put("key", "UserID");
            jsonObjectCriteria.put("match", "ExactMatch");
            jsonObjectCriteria.put("value", objSPS.getValueFromPrefString("userOID"));
            jsonArrayCriteria.put(jsonObjectCriteria);

            /**************************************** JSON KEYS ARRAY ***************************************/
            jsonArrayKeys.put("KarmaPoint");    // 1st Key
            jsonArrayKeys.put("CreditPoint");   // 2nd Key
            jsonArrayKeys.put("UserSkills");    // 3rd Key
            jsonArrayKeys.put("BasicInfo");     // 4th Key
            jsonArrayKeys.put("UserRole");     // 5th Key

            jsonObject.put("criteriaList", jsonArrayCriteria);
            jsonObject.put("searchUserInformationKey", jsonArrayKeys);
            // start goes as the string "0" here, while the ratings fragment sends the number 0.
            jsonObject.put("start", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Manager file calling for user's information
        BUDashboardManager.getInstance().getUser(jsonObject, objSPS.getValueFromPrefString("sessionId"));
    }

    private void initializePager() {
        // The tab order gives the page positions 0, 1 and 2 that the pager adapter is paged
        // through.
        tabsDashboard.addTab(tabsDashboard.newTab().setText("Statistics"));
        tabsDashboard.addTab(tabsDashboard.newTab().setText("Skills Status"));
        tabsDashboard.addTab(tabsDashboard.newTab().setText("Ratings"));

        // With three pages and a limit of 3, no page is ever farther than the limit from the
        // current one, so all three stay created.
        viewpagerDashboard.setOffscreenPageLimit(3);

        tabsDashboard.setOnTabSelectedListener(this);

        // The adapter is built on the activity's fragment manager, not on this fragment's child
        // fragment manager.
        LND_PagerAdapter adapter = new LND_PagerAdapter(getActivity().getSupportFragmentManager());
        viewpagerDashboard.setAdapter(adapter);
        // Page to tab: swiping the pager updates the selected tab, which complements
        // onTabSelected.
        viewpagerDashboard.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsDashboard));

        // The progress view is hidden and the tabs shown only here, so this happens only when all
        // three requests have succeeded.
        rlProgressToDashboard.setVisibility(View.GONE);
        llTabContainer.setVisibility(View.VISIBLE);

        AppController appController = AppController.getInstance();
        // Each tab gets a custom view that reuses the tab's text in the Lato font from
        // AppController.
        for (int i = 0; i < tabsDashboard.getTabCount(); i++) {
            TabLayout.Tab tab = tabsDashboard.getTabAt(i);

            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.tab_view, tabsDashboard, false);

            TextView tabTitle = (TextView) relativeLayout.findViewById(R.id.tab_title);
            View tabView = relativeLayout.findViewById(R.id.tabView);
            tabTitle.setText(tab.getText());
            tabTitle.setTypeface(appController.getFontLatoRegular());
            tab.setCustomView(relativeLayout);

            // For the three tabs: i=0 shows tabView and selects the tab, i=1 shows tabView, and
            // i=2 hides it. Because the listener is already set, tab.select() runs onTabSelected
            // and moves the pager to page 0.
            if (i == 0) {
                tabView.setVisibility(View.VISIBLE);
                tab.select();
            } else if (i == 1)
                tabView.setVisibility(View.VISIBLE);
            else
                tabView.setVisibility(View.GONE);
        }
    }
}
