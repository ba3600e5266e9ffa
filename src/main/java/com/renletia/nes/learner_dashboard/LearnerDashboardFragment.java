/*
 * Runs the learner dashboard screen: a chain of four server requests through the shared
 * DashboardManager, then tabs for the result pages and a points summary for the header. onAttach
 * stores the context and the header receiver. onCreateView binds the views and readies the
 * preferences that hold the user id and session id. onActivityCreated hands this fragment to
 * DashboardManager and sends the first request. Each success or error callback, selected by its
 * tag, sends the next request, and the last tag builds the pager and the points list.
 */
package com.renletia.nes.learner_dashboard;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.learner_dashboard.adaptors.DashboardPagerAdapter;
import com.renletia.nes.learner_dashboard.interfaces.ForHeaderRecycler;
import com.renletia.nes.learner_dashboard.managers.DashboardManager;
import com.renletia.nes.learner_dashboard.models.CurrentSkillsModel;
import com.renletia.nes.learner_dashboard.models.PointsModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LearnerDashboardFragment extends Fragment implements TabLayout.OnTabSelectedListener, VolleyCallbackInterface {

    /**
     * Log tag for BaseActivity.printLog and for the file logger's error entries.
     */
    private final String TAG = LearnerDashboardFragment.class.getSimpleName();
    private Context mContext;
    @BindView(R.id.viewpagerDashboard)
    ViewPager viewpagerDashboard;
    @BindView(R.id.tabsDashboard)
    TabLayout tabsDashboard;
    @BindView(R.id.llTabContainer)
    LinearLayout llTabContainer;
    @BindView(R.id.rlProgressToDashboard)
    RelativeLayout rlProgressToDashboard;
    /**
     * Set in onCreateView and read by every request builder for "userOID" and "sessionId", so no
     * request may be sent before onCreateView runs.
     */
    private SharePreferenceSingleton objSPS;
    private int countChild = 2;
    /**
     * Reused for each row that fillPointsList builds; it holds no state between calls.
     */
    private PointsModel model;
    /**
     * Rebuilt on every fillPointsList call and then passed whole to the header receiver.
     */
    private ArrayList<PointsModel> arrayList;
    private ForHeaderRecycler forHeaderRecycler;
    /**
     * Used only in errorCallBack, to write failed dashboardScore steps to the log file.
     */
    LogbackAndroid logger = AppController.getInstance().getLogger();

    /**
     * The header receiver is passed here, or, when the system recreates the fragment through the
     * no-argument constructor, taken from the host activity in onAttach. Without either,
     * fillPointsList skips the header update.
     */
    public LearnerDashboardFragment() {
    }

    public LearnerDashboardFragment(ForHeaderRecycler forHeaderRecycler) {
        this.forHeaderRecycler = forHeaderRecycler;
    }

    /*-------------------------------| Start Volley call |---------------------------------------*/

    //volley call
    private void dashboardCallAppraisalScore() { //volley call to getDashboardAppraisalScore
        // Body is {"userOID": <stored user id>}. A JSONException is only printed, so the request
        // is still sent with whatever was put before the failure.
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("userOID", objSPS.getValueFromPrefString("userOID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The session id goes as a separate argument, not in the body. The callbacks handle this
        // step under the tag "dashboardScore".
        DashboardManager.getInstance().getDashboardAppraisalScore(dataObj, objSPS.getValueFromPrefString("sessionId"));
    }

    private void getUsersTrainingProgramsTemplate() { //volley call to UserPrograms

        // Builds {"traningProgramSearchCriteria": {"filters": ["Details"], "criteriaList":
        // [{"key": "User", "value": <userOID>}]}}. The key names are sent exactly as written here.
        JSONObject dataObj = new JSONObject();
        JSONObject dataSubObj = new JSONObject();
        JSONArray arrayFilters = new JSONArray();
        JSONArray arrayCriteriaList = new JSONArray();
        try {
            arrayFilters.put("Details");
            JSONObject arrayCriteriaObj = new JSONObject();
            arrayCriteriaObj.put("key", "User");
            arrayCriteriaObj.put("value", objSPS.getValueFromPrefString("userOID"));
            arrayCriteriaList.put(arrayCriteriaObj);
            dataSubObj.put("filters", arrayFilters);
            dataSubObj.put("criteriaList", arrayCriteriaList);
            dataObj.put("traningProgramSearchCriteria", dataSubObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        DashboardManager.getInstance().getUsersTrainingProgramsTemplate(dataObj, objSPS.getValueFromPrefString("sessionId"));
    }

    private void getUser() {//volley call to get user

        // Builds {"criteriaList": [{"key": "UserID", "match": "ExactMatch", "value": <userOID>}],
        // "searchUserInformationKey": [five section names], "start": "0"}. "start" is sent as the
        // string "0", not a number.
        JSONObject dataObj = new JSONObject();
        JSONArray critArrayPrgram = new JSONArray();
        JSONArray successData = new JSONArray();
        JSONObject critObjPrgram = new JSONObject();
        try {
            critObjPrgram.put("key", "UserID");
            critObjPrgram.put("match", "ExactMatch");
            critObjPrgram.put("value", objSPS.getValueFromPrefString("userOID"));
            critArrayPrgram.put(critObjPrgram);
            //searchUserInformationKey parameters
            successData.put("KarmaPoint");
            successData.put("CreditPoint");
            successData.put("UserSkills");
            successData.put("BasicInfo");
            successData.put("UserRole");
            dataObj.put("criteriaList", critArrayPrgram);
            dataObj.put("searchUserInformationKey", successData);
            dataObj.put("start", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DashboardManager.getInstance().getUser(dataObj, objSPS.getValueFromPrefString("sessionId"));
    }

    private void getUserOrgRole() {//volley call to get userOrg role

        // Body is {"count": 0, "userID": <userOID>}. The callbacks handle this step under the tag
        // "dashboardGetUserOrgRole", which ends the chain.
        JSONObject dataObj = new JSONObject();

        try {
            dataObj.put("count", 0);
            dataObj.put("userID", objSPS.getValueFromPrefString("userOID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DashboardManager.getInstance().getUserOrgRole(dataObj, objSPS.getValueFromPrefString("sessionId"));
    }


    //volley callback
    @Override
    public void successCallBack(String message, String tag) {
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + tag);
        // Maps each finished step to the next one: dashboardScore to the training programs
        // request, dashboardRoll to getUser, dashboardGetUser to getUserOrgRole, and
        // dashboardGetUserOrgRole to building the screen. Any other tag is ignored, so the chain
        // stops there.
        switch (tag) {
            case "dashboardScore":
                countChild++;
                getUsersTrainingProgramsTemplate();
                break;
            case "dashboardRoll":
                getUser();
                break;
            case "dashboardGetUser":
                getUserOrgRole();
                break;
            case "dashboardGetUserOrgRole":
                initializePager();
                fillPointsList();
                break;
            default:
                break;
        }
    }

    @Override
    public void errorCallBack(String message, boolean isError, String tag) {
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + tag);
        // a failed step still continues the call chain
        switch (tag) {
            // All three branches go on to the training programs request. Only an error flagged by
            // isError whose message is not the parse-failure text shows a dialog. For example,
            // isError true with "Unable to parse response." is logged only.
            case "dashboardScore":
                if (isError) {
                    if (message.equals("Unable to parse response.")) {
                        logger.printFileLog(TAG,"ERROR",tag + " : " + message);
                        getUsersTrainingProgramsTemplate();
                    } else {
                        CustomProgressDialog.getInstance().showDialog(mContext, "Appraisal score unavailable", message, SweetAlertDialog.ERROR_TYPE);

                        logger.printFileLog(TAG,"ERROR",tag + " : Appraisal score unavailable : " + message);
                        getUsersTrainingProgramsTemplate();
                    }
                } else {
                    logger.printFileLog(TAG,"ERROR",tag + " : " +message);
                    getUsersTrainingProgramsTemplate();
                }
                break;
            // These later steps do exactly what success does, so the pager and points list are
            // built even when the user or role requests fail.
            case "dashboardRoll":
                getUser();
                break;
            case "dashboardGetUser":
                getUserOrgRole();
                break;
            case "dashboardGetUserOrgRole":
                initializePager();
                fillPointsList();
                break;
        }
    }

    /*-------------------------------| End Volley call |-----------------------------------------*/


    /*-------------------------------| Start Inhereted Methods |---------------------------------*/
    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");

        // Inflated with a null root and attached later by the framework, so the root's layout
        // parameters from XML are not applied here.
        View view = inflater.inflate(R.layout.fragment_learner_dashboard, null);
        ButterKnife.bind(this, view);

        // The preferences must be set up before onActivityCreated starts the request chain,
        // because every builder reads from objSPS.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");

        // onActivityCreated runs after onCreateView, so the bound views and objSPS already exist
        // when the chain starts. DashboardManager receives this fragment before the first request
        // is sent.
        DashboardManager.getInstance().dashboardInitialize(this, mContext);
        dashboardCallAppraisalScore();
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        // Falls back to the host activity as the header receiver only when the constructor
        // supplied none and the activity implements ForHeaderRecycler.
        if (forHeaderRecycler == null && mContext instanceof ForHeaderRecycler)
            forHeaderRecycler = (ForHeaderRecycler) mContext;
        BaseActivity.printLog(TAG, "onAttach invoked!");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.printLog(TAG, "onCreate invoked!");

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

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab taps move the pager here. Swipes move the tabs through the page-change listener
        // added in initializePager, so the two stay in step.
        viewpagerDashboard.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }


    /*-------------------------------| End Inhereted Methods |-----------------------------------*/

    /*-------------------------------| Start User Methods |--------------------------------------*/

    private void initializePager() {
        try {
            // Skips the whole setup when the views are not bound. Any exception, such as
            // getActivity() returning null after detach, is printed, and the progress view stays
            // up.
            if (tabsDashboard != null) {
                // Clears old tabs first, so a repeated call does not add a second set of four.
                tabsDashboard.removeAllTabs();
                tabsDashboard.addTab(tabsDashboard.newTab().setText("My Programs"));
                tabsDashboard.addTab(tabsDashboard.newTab().setText("Current Skill Inventory"));
                tabsDashboard.addTab(tabsDashboard.newTab().setText("Future Skill Inventory"));
                tabsDashboard.addTab(tabsDashboard.newTab().setText("Aspirations"));

                tabsDashboard.setOnTabSelectedListener(this);
                //set colors for unselected and selected tabs
                tabsDashboard.setTabTextColors(getActivity().getResources().getColor(R.color.tabs_dis_selected), getActivity().getResources().getColor(R.color.tabs_selected));
                // With four pages, a limit of 4 keeps every page alive once created, so switching
                // tabs does not rebuild them.
                viewpagerDashboard.setOffscreenPageLimit(4);
                // The adapter is created only after the chain ends, so the pages it builds can
                // read the lists DashboardManager gathered.
                viewpagerDashboard.setAdapter(new DashboardPagerAdapter(getActivity().getSupportFragmentManager()));
                viewpagerDashboard.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsDashboard));

                //hide progress and show the tabs
                rlProgressToDashboard.setVisibility(View.GONE);
                // The tabs become visible only here, at the end of the chain. Until then only the
                // progress view shows.
                llTabContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillPointsList() { //add point values to the array list

        // Gives the header two or three rows: Appraisal Score only when an appraisal model exists,
        // then Karma Points and Learning Credits always. For example, with no appraisal model and
        // an empty skills list, the header gets 2 rows, both "0".
        arrayList = new ArrayList<>();
        if (DashboardManager.getInstance().getAppraisalScoreModel() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
            model = new PointsModel();
            model.setStrPointsName("Appraisal Score");
            // Shows the score as "score/outOfScore", for example 7 and 10 give "7/10". The date is
            // the last-updated time in "dd MMM yyyy" form, or the year when that time is 0, and
            // either is wrapped in parentheses.
            model.setStrPoints(DashboardManager.getInstance().getAppraisalScoreModel().getScore() + "/" + DashboardManager.getInstance().getAppraisalScoreModel().getOutOfScore());
            if (DashboardManager.getInstance().getAppraisalScoreModel().getLastUpdatedDate() != 0) {
                model.setStrDate("(" + Constants.convertTime(simpleDateFormat, DashboardManager.getInstance().getAppraisalScoreModel().getLastUpdatedDate()) + ")");
            } else {
                model.setStrDate("(" + DashboardManager.getInstance().getAppraisalScoreModel().getYear() + ")");
            }

            arrayList.add(model);
        }

        model = new PointsModel();
        model.setStrPointsName("Karma Points");
        // Karma and credit points come from the first entry of the current skills list. A null or
        // empty list gives "0".
        if (DashboardManager.getInstance().getmCurrentSkillsList() != null && DashboardManager.getInstance().getmCurrentSkillsList().size() > 0)
            model.setStrPoints("" + DashboardManager.getInstance().getmCurrentSkillsList().get(0).getKarmaPoints());
        else
            model.setStrPoints("0");
        model.setStrDate("");
        arrayList.add(model);


        model = new PointsModel();
        model.setStrPointsName("Learning Credits");
        if (DashboardManager.getInstance().getmCurrentSkillsList() != null && DashboardManager.getInstance().getmCurrentSkillsList().size() > 0)
            model.setStrPoints("" + DashboardManager.getInstance().getmCurrentSkillsList().get(0).getCreditPoints());
        else
            model.setStrPoints("0");
        model.setStrDate("");
        arrayList.add(model);

        // Without a receiver the list is built but not shown. The receiver gets the row count
        // along with the list.
        if (this.forHeaderRecycler != null)
            this.forHeaderRecycler.getDataForHeader(arrayList.size(), arrayList);
    }

    /*--------------------------------| End User Methods |--------------------------------------*/
}
