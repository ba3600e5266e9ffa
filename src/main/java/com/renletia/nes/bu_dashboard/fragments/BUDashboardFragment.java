/*
 * Loads a business-unit dashboard by running a fixed chain of requests through BUDashboardManager,
 * each started from the callback of the one before, and only then builds a two-tab pager. The
 * chain starts in onActivityCreated, after onCreateView has bound the views and prepared objSPS,
 * which supplies the tenant, business, user and session ids that every request reads.
 * successCallBack and errorCallBack switch on the request tag to choose the next step. The
 * rolesList response, success or error, builds the pager if the activity is still there. A Volley
 * error on the budget request is the one error that stops the chain, showing a dialog instead.
 */
package com.renletia.nes.bu_dashboard.fragments;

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
import com.renletia.nes.bu_dashboard.adapter.BUPagerAdapter;
import com.renletia.nes.bu_dashboard.managers.BUDashboardManager;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BUDashboardFragment extends Fragment implements TabLayout.OnTabSelectedListener, VolleyCallbackInterface {


    public BUDashboardFragment() {
        // Required empty public constructor
    }

    private static final String TAG = BUDashboardFragment.class.getSimpleName();
    /**
     * Bound by ButterKnife in onCreateView; the pager, tabs and containers are used only by
     * initializePager.
     */
    @BindView(R.id.viewpagerDashboard)
    ViewPager viewpagerDashboard;
    @BindView(R.id.tabsDashboard)
    TabLayout tabsDashboard;
    @BindView(R.id.llTabContainer)
    LinearLayout llTabContainer;
    @BindView(R.id.rlProgressToDashboard)
    RelativeLayout rlProgressToDashboard;

    /**
     * Set in onCreateView and read by every request builder for the ids and the session id.
     */
    private SharePreferenceSingleton objSPS;


    /**
     * Stored in onAttach; used to set up preferences and to show dialogs and toasts.
     */
    private Context mContext;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");
        // Runs after onCreateView in the fragment lifecycle, so objSPS and the bound views exist
        // when the chain begins.
        dashboardBudget();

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

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        // Inflated with a null root; the SuppressLint above silences the warning that the layout
        // gets no parent layout params.
        View view =  inflater.inflate(R.layout.fragment_bu_dashboard, null);

        ButterKnife.bind(this, view);

        // Prepares the shared preference singleton with the attached context before any request
        // reads values from it.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        return view;
    }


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
     * Reselecting a tab does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab click moves the pager to the same index; swipes update the tabs through the page
        // change listener added in initializePager.
        viewpagerDashboard.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void successCallBack(String response, String tag) {

        BaseActivity.printLog(TAG, "message : " + response + "  tag : " + tag);
        // Success path order: budget, user, OU skills status, all-OU list (or the OU list that a
        // skills status error falls back to), roles list, then pager. Each step starts only when
        // the one before succeeds. Unknown tags are ignored.
        switch (tag) {
            case "buDashboardBudget":
                getUser();
                break;
            case "dashboardGetUser":
                getOusSkillsStatus();
                break;

            case "ousSkillsStatus":
                getAllOuList();
                break;

            // GetAllOuList arrives on the normal path and ousList after the skills status
            // fallback; both go on to the roles request.
            case "GetAllOuList":
            case "ousList":

                getRolesList();
                break;

            case "rolesList":

                // initializePager needs the activity's fragment manager, so a detached fragment
                // skips it and the progress layout stays shown.
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    initializePager();
                }
                break;
        }
    }

    @Override
    public void errorCallBack(String response, boolean isVolleyError, String tag) {
        BaseActivity.printLog(TAG, "message : " + response + "  tag : " + tag);
        // Error path keeps the chain moving, but after a skills status failure it goes to
        // getOusList instead of getAllOuList. An error on GetAllOuList goes on to the roles, as
        // one on ousList does.
        switch (tag) {
            case "buDashboardBudget":
                // A Volley error ends the chain with an error dialog; any other error toasts the
                // message and still goes on to getUser.
                if (isVolleyError) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "", response, SweetAlertDialog.ERROR_TYPE);
                } else {
                    getUser();
                    BaseActivity.toast(mContext, response);
                }

                break;
            case "dashboardGetUser":

                getOusSkillsStatus();
                break;

            case "ousSkillsStatus":

                // Fallback: asks for the OU list filtered by user instead of the full OU list.
                getOusList();
                break;

            case "GetAllOuList":
            case "ousList":

                getRolesList();
                break;
            case "rolesList":

                // The roles error is shown as a dialog or a toast, but the pager is built either
                // way.
                if (isVolleyError) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "", response, SweetAlertDialog.ERROR_TYPE);
                } else {
                    BaseActivity.toast(mContext, response);
                }
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    initializePager();
                }
                break;


        }

    }

    /**
     * Integer.parseInt throws NumberFormatException, which the JSONException catch does not
     * handle, if the stored tenantOID or businessID is missing or not a number.
     */
    private void dashboardBudget() {


        JSONObject jReq = new JSONObject();
        try {
            jReq.put("tenantOid", Integer.parseInt(objSPS.getValueFromPrefString("tenantOID")));
            jReq.put("buOID", Integer.parseInt(objSPS.getValueFromPrefString("businessID")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The manager receives this fragment and the context before the first request is sent.
        BUDashboardManager.getInstance().buDashboardInitialization(this, mContext);
        BUDashboardManager.getInstance().getBudget(jReq, objSPS.getValueFromPrefString("sessionId"));

    }

    /**
     * Builds one ExactMatch criterion on UserID with the stored userOID, the five information keys
     * wanted back, and start as the string "0".
     */
    private void getUser() {

        JSONObject jReq = new JSONObject();
        JSONArray jArrCriteriaList = new JSONArray();
        JSONArray searchUserInformationKeyArray = new JSONArray();

        JSONObject jOb = new JSONObject();
        try {
            jOb.put("key", "UserID");
            jOb.put("match", "ExactMatch");
            jOb.put("value", objSPS.getValueFromPrefString("userOID"));
            jArrCriteriaList.put(jOb);

            searchUserInformationKeyArray.put("KarmaPoint");
            searchUserInformationKeyArray.put("CreditPoint");
            searchUserInformationKeyArray.put("UserSkills");
            searchUserInformationKeyArray.put("BasicInfo");
            searchUserInformationKeyArray.put("UserRole");

            jReq.put("criteriaList", jArrCriteriaList);
            jReq.put("searchUserInformationKey", searchUserInformationKeyArray);
            jReq.put("start", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BUDashboardManager.getInstance().getUser(jReq, objSPS.getValueFromPrefString("sessionId"));

    }

    /**
     * If the manager holds no user OU model, the criterion is sent without a value key.
     */
    private void getOusSkillsStatus() {
        JSONObject jReq = new JSONObject();
        JSONObject jObCriteria = new JSONObject();
        JSONArray jArrCriteriaList = new JSONArray();
        try {
            jObCriteria.put("match", "StartsWith");
            jObCriteria.put("key", "ou");
            if (BUDashboardManager.getInstance().getUserOuModel() != null) {
                jObCriteria.put("value", BUDashboardManager.getInstance().getUserOuModel().getBusinessId());
            }
            jArrCriteriaList.put(jObCriteria);
            jReq.put("criteriaList", jArrCriteriaList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BUDashboardManager.getInstance().getOusSkillsStatus(jReq, objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * Sends one empty criterion object, giving {"criteriaList":[{}]}, with no filter.
     */
    private void getAllOuList() {
        JSONObject jReq = new JSONObject();
        JSONObject jObCriteria = new JSONObject();
        JSONArray jArrCriteriaList = new JSONArray();
        try {
            jArrCriteriaList.put(jObCriteria);
            jReq.put("criteriaList", jArrCriteriaList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.printLog(TAG, "GetAllOuList inout Json: " + jReq);
        BUDashboardManager.getInstance().getAllOUList(jReq, objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * Filters by the stored userOID with StartsWith, under a searchKey field rather than the key
     * field the other requests use.
     */
    private void getOusList() {
        JSONObject jReq = new JSONObject();
        JSONObject jObCriteria = new JSONObject();
        JSONArray jArrCriteriaList = new JSONArray();
        try {
            jObCriteria.put("match", "StartsWith");
            jObCriteria.put("searchKey", "UserID");
            jObCriteria.put("value", objSPS.getValueFromPrefString("userOID"));
            jArrCriteriaList.put(jObCriteria);
            jReq.put("criteriaList", jArrCriteriaList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BUDashboardManager.getInstance().getOUsList(jReq, objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * One StartsWith criterion on LimitToUserOU with the literal value "string", plus start "0".
     */
    private void getRolesList() {
        JSONObject jReq = new JSONObject();
        JSONObject jObCriteria = new JSONObject();
        JSONArray jArrCriteriaList = new JSONArray();
        try {
            jObCriteria.put("match", "StartsWith");
            jObCriteria.put("key", "LimitToUserOU");
            jObCriteria.put("value", "string");
            jArrCriteriaList.put(jObCriteria);
            jReq.put("criteriaList", jArrCriteriaList);
            jReq.put("start", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BUDashboardManager.getInstance().getRolesList(jReq, objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * Called once at the end of the chain: adds the two tabs, links tabs and pager in both
     * directions, swaps the progress layout for the tab container, and gives each tab the custom
     * tab_view with the first one selected.
     */
    private void initializePager() {

        tabsDashboard.addTab(tabsDashboard.newTab().setText("Statistics"));
        tabsDashboard.addTab(tabsDashboard.newTab().setText("Skills Status"));

        // With only two pages, a limit of 2 keeps both pages alive.
        viewpagerDashboard.setOffscreenPageLimit(2);
        tabsDashboard.setOnTabSelectedListener(this);
        BUPagerAdapter pageAdapter = new BUPagerAdapter(getActivity().getSupportFragmentManager());
        viewpagerDashboard.setAdapter(pageAdapter);
        // Swiping the pager updates the selected tab, the reverse of onTabSelected.
        viewpagerDashboard.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsDashboard));

        // The progress layout has been shown since the view was created and is hidden only here.
        rlProgressToDashboard.setVisibility(View.GONE);
        llTabContainer.setVisibility(View.VISIBLE);

        // Replace each tab with the custom tab view; only the first tab shows its indicator
        AppController objAppController = AppController.getInstance();
        for (int i = 0; i < tabsDashboard.getTabCount(); i++) {
            TabLayout.Tab tab = tabsDashboard.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tab_view, tabsDashboard, false);
            TextView textViewTabTitle = (TextView) relativeLayout.findViewById(R.id.tab_title);

            View tabView = relativeLayout.findViewById(R.id.tabView);
            // Copies the text given at addTab, so the custom view shows the same title.
            textViewTabTitle.setText(tab.getText());
            textViewTabTitle.setTypeface(objAppController.getFontLatoRegular());
            tab.setCustomView(relativeLayout);
            // Only the first tab shows its indicator view and is selected.
            if (i == 0) {
                tabView.setVisibility(View.VISIBLE);
                tab.select();
            } else {
                tabView.setVisibility(View.GONE);
            }

        }

    }


}
