/*
 * Shows business-unit statistics and role graphs in a RecyclerView by chaining two graph requests
 * through BUDashboardManager. On first creation onActivityCreated picks up to four statistics from
 * the manager's list and calls getGraphVelocityData. The callbacks, keyed by the paths "OUsGraph"
 * and "RolesGraph", continue the chain: an "OUsGraph" result usually leads to
 * getGraphSkillsHourData, and the final branches build a StatisticsAdapter from
 * arrayListStatistics and rolesArrayList and attach it. updateStatistics and updateRolesStatistics
 * restart the chain at the velocity or skills-hour step. onAttach must run first, because every
 * request reads mContext and the session id through objSPS.
 */
package com.renletia.nes.bu_dashboard.fragments;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.bu_dashboard.StatisticsData;
import com.renletia.nes.bu_dashboard.adapter.StatisticsAdapter;
import com.renletia.nes.bu_dashboard.managers.BUDashboardManager;
import com.renletia.nes.bu_dashboard.models.GraphDataModel;
import com.renletia.nes.bu_dashboard.models.RolesModel;
import com.renletia.nes.bu_dashboard.models.StatisticsSelectionModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.RecyclerViewDivider;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * StatisticsFragment class handles the Skills Hour graph and Velocity graph.
 * In this fragment getGraphSkillsHourData and getGraphVelocityData methods are used. Along with these methods success and error callbacks are also used.
 */
public class StatisticsFragment extends Fragment implements StatisticsData, VolleyCallbackInterface {
    private final String TAG = StatisticsFragment.class.getSimpleName();
    /**
     * Null means no statistics have been chosen yet; onActivityCreated uses that to tell a first
     * creation from a recreated view.
     */
    private ArrayList<StatisticsSelectionModel> arrayListStatistics;
    /**
     * Stays null until roles are chosen; both callbacks only derive a default role selection while
     * it is still null.
     */
    private ArrayList<RolesModel> rolesArrayList;
    private Context mContext;
    /**
     * Kept across view recreation so onActivityCreated can reattach it without sending new
     * requests.
     */
    private StatisticsAdapter statisticsAdapter;
    /**
     * Supplies the userOID and sessionId values sent with each graph request.
     */
    private SharePreferenceSingleton objSPS;

    @BindView(R.id.rvStatistics)
    RecyclerView rvStatistics;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        BaseActivity.printLog(TAG, "onAttach invoked!");
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.printLog(TAG, "onCreate invoked!");
        // Passes this fragment to the static MainActivity.mainActivity as a StatisticsData, the
        // interface that declares updateStatistics and updateRolesStatistics, so
        // MainActivity.mainActivity must already be set.
        MainActivity.mainActivity.statisticsData(this);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        // Inflating with a null parent means layout_ attributes on the root element of the layout
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_skills_statistics, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvStatistics.setLayoutManager(topLayoutManager);
        rvStatistics.setHasFixedSize(true);
        rvStatistics.addItemDecoration(new RecyclerViewDivider(mContext));

        // Only the first pass builds a selection and sends a request; on a later pass the fields
        // survive, so only the adapter is reattached.
        if (arrayListStatistics == null) {
            arrayListStatistics = new ArrayList<>();
            // With an empty or missing manager list, arrayListStatistics stays empty and no
            // request is sent, leaving the list without an adapter.
            if (BUDashboardManager.getInstance().getmStatisticsArrayList() != null && BUDashboardManager.getInstance().getmStatisticsArrayList().size() > 0) {
                ArrayList<String> data = new ArrayList<>();
                int lastSelectedIndex = 0;
                for (int counter = 0; counter < BUDashboardManager.getInstance().getmStatisticsArrayList().size(); counter++) {
                    StatisticsSelectionModel objStatisticsSelectionModel = BUDashboardManager.getInstance().getmStatisticsArrayList().get(counter);
                    // Selected entries all get drawable 4; lastSelectedIndex keeps the index of the
                    // last selected one, which the fill loop skips.
                    if (objStatisticsSelectionModel.isSelected()) {
                        lastSelectedIndex = counter;
                        objStatisticsSelectionModel.setDrawablePosition(4);
                        objStatisticsSelectionModel.setmDrawable(getBackground(4));
                        data.add(objStatisticsSelectionModel.getStrStatisticsName());
                        arrayListStatistics.add(objStatisticsSelectionModel);
                    }
                }

                // Fill up with further statistics until four are shown
                for (int counter = 0; counter < BUDashboardManager.getInstance().getmStatisticsArrayList().size(); counter++) {
                    // Example with six entries where only index 2 is selected: index 2 is already
                    // in with drawable 4; the loop adds 0, 1 and 3 with drawables 0, 1 and 3 and
                    // stops at four. With none selected, lastSelectedIndex stays 0, so index 0 is
                    // skipped and 1 to 4 are taken.
                    if (counter != lastSelectedIndex) {
                        StatisticsSelectionModel objStatisticsSelectionModel = BUDashboardManager.getInstance().getmStatisticsArrayList().get(counter);
                        // Comparing by name keeps an entry already taken in the first loop from
                        // being added twice.
                        if (!data.contains(objStatisticsSelectionModel.getStrStatisticsName())) {
                            objStatisticsSelectionModel.setDrawablePosition(counter);
                            objStatisticsSelectionModel.setSelected(true);
                            objStatisticsSelectionModel.setmDrawable(getBackground(counter));
                            arrayListStatistics.add(objStatisticsSelectionModel);
                            data.add(objStatisticsSelectionModel.getStrStatisticsName());
                        }

                        // The size check is reached only for counters other than
                        // lastSelectedIndex.
                        if (arrayListStatistics.size() == 4) {
                            break;
                        }
                    }
                }
            }

            if (arrayListStatistics.size() > 0) {
                // Every chosen statistic becomes one criterion of the velocity request.
                getGraphVelocityData(arrayListStatistics.size());
            }
        } else if (statisticsAdapter != null) {
            rvStatistics.setAdapter(statisticsAdapter);
        }
    }

    /**
     * <h1>Get Statistics Array List</h1>
     * Receives the ArrayList of selected statistics.
     *
     * @param arrayListStatistics ArrayList of StatisticsSelectionModel
     * @param tag                 String tag value used for identify the call from which event
     */
    @Override
    public void updateStatistics(ArrayList<StatisticsSelectionModel> arrayListStatistics, String tag) {
        this.arrayListStatistics = arrayListStatistics;
        // A null or empty list is stored but sends no request, so the old adapter stays on screen.
        if (this.arrayListStatistics != null && this.arrayListStatistics.size() > 0) {
            getGraphVelocityData(this.arrayListStatistics.size());
        }
    }

    /**
     * <h1>Get Roles Array List</h1>
     * Receives the ArrayList of selected roles.
     *
     * @param rolesArrayList ArrayList of RolesModel
     * @param tag            String tag value used for identify the call from which event
     */
    @Override
    public void updateRolesStatistics(ArrayList<RolesModel> rolesArrayList, String tag) {
        this.rolesArrayList = rolesArrayList;
        // The roles count is passed only to satisfy the signature; the request itself does not
        // depend on the selected roles.
        if (this.rolesArrayList != null && this.rolesArrayList.size() > 0) {
            getGraphSkillsHourData(this.rolesArrayList.size());
        }
    }

    /**
     * <h1>Get GraphData of Skills Hour</h1>
     * Get GraphData of Skills Hour from getOUsSkillsHourGraph service
     *
     * @param path number of roles (not used in the request)
     */
    private void getGraphSkillsHourData(int path) {
        JSONObject objUserDetails = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Requires a non-empty manager roles list, since get(0) is read without a check; the
            // OU id comes from the first role, whatever roles are selected.
            objUserDetails.put("ouOID", BUDashboardManager.getInstance().getmRolesArrayList().get(0).getBuOID());
            objUserDetails.put("skillStats", "string");
            objUserDetails.put("userOID", objSPS.getValueFromPrefString("userOID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent even if building the JSON failed, with whatever fields were put
        // before the exception.
        BUDashboardManager.getInstance().getOUsSkillsHourGraph(objUserDetails, objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * <h1>Get GraphData of Velocity</h1>
     * Get GraphData of Velocity from getOUsVelocityGraph service
     *
     * @param statisticsCount number of statistics to put into the criteria list
     */
    private void getGraphVelocityData(int statisticsCount) {
        JSONObject objUserDetails = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // statisticsCount must not exceed arrayListStatistics.size(); all callers pass exactly
            // that size.
            for (int counter = 0; counter < statisticsCount; counter++) {
                JSONObject objects = new JSONObject();
                objects.put("match", "StartsWith");
                objects.put("key", "ou");
                // Each criterion matches OUs whose id starts with the statistic's business id; two
                // statistics give a criteriaList of two such objects.
                objects.put("value", arrayListStatistics.get(counter).getBusinessID());
                jsonArray.put(objects);
            }
            objUserDetails.put("criteriaList", jsonArray);
            objUserDetails.put("graphName", "OUVELOCITY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Registers this fragment and context with the manager before the velocity request is
        // sent.
        BUDashboardManager.getInstance().buDashboardInitialization(this, mContext);
        BUDashboardManager.getInstance().getOUsVelocityGraph(objUserDetails, objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * This and the remaining lifecycle overrides only log the transition and defer to the
     * superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
        BaseActivity.printLog(TAG, "onStart invoked!");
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

    /**
     * <h1>Graph Success Callback</h1>
     * Common success callback for the OUsGraph and RolesGraph services.
     *
     * @param response volley success response
     * @param path     service name
     */
    @Override
    public void successCallBack(String response, String path) {
        BaseActivity.printLog(TAG, "Message : " + response);
        switch (path) {
            case "OUsGraph":
                // With manager roles present, the skills-hour request is sent and the adapter
                // waits for the "RolesGraph" reply; without roles, the list is shown right away
                // with no role rows.
                if (BUDashboardManager.getInstance().getmRolesArrayList() != null && BUDashboardManager.getInstance().getmRolesArrayList().size() > 0) {
                    getGraphSkillsHourData(BUDashboardManager.getInstance().getmRolesArrayList().size());
                } else {
                    statisticsAdapter = new StatisticsAdapter(mContext, arrayListStatistics, new ArrayList<RolesModel>());
                    rvStatistics.setAdapter(statisticsAdapter);
                }
                break;
            case "RolesGraph":
                // A selection pushed earlier through updateRolesStatistics is kept as is; only a
                // missing one is derived from the graph.
                if (rolesArrayList == null) {
                    rolesArrayList = new ArrayList<>();
                    ArrayList<RolesModel> arrayList = BUDashboardManager.getInstance().getmRolesArrayList();
                    // Reads the first roles graph before checking the roles list, so that graph
                    // list must be non-empty whenever this path is taken.
                    ArrayList<GraphDataModel.AxisData> arrayList1 = BUDashboardManager.getInstance().getmRolesGraphArrayList().get(0).getmListAxisData();
                    if (arrayList != null && arrayList.size() > 0) {
                        // Roles are taken in the order their names appear as x-axis labels, each
                        // keeping its index in the manager list as drawable position; for labels A
                        // and B matching roles 2 and 0, rolesArrayList becomes [role 2, role 0]
                        // with drawables 2 and 0.
                        for (GraphDataModel.AxisData strWeek : arrayList1) {
                            for (int counter = 0; counter < arrayList.size(); counter++) {
                                if (strWeek.getxAxis().equals(arrayList.get(counter).getStrRoleName())) {
                                    RolesModel objModelItem = arrayList.get(counter);
                                    objModelItem.setDrawablePosition(counter);
                                    objModelItem.setSelected(true);
                                    objModelItem.setmDrawable(getBackground(counter));
                                    rolesArrayList.add(objModelItem);
                                }
                            }
                            // The limit is checked only after all roles for one label are scanned,
                            // so the count is compared once per label.
                            if (rolesArrayList.size() == 3) {
                                break;
                            }
                        }
                    }
                }
                // Built whether or not any role matched, so the statistics rows still appear with
                // an empty roles list.
                statisticsAdapter = new StatisticsAdapter(mContext, arrayListStatistics, rolesArrayList);
                rvStatistics.setAdapter(statisticsAdapter);
                break;
        }
    }

    /**
     * <h1>Graph Error Callback</h1>
     * Handles the response in case of error or no data found.
     * Common error callback for the OUsGraph and RolesGraph services.
     *
     * @param error    error message
     * @param isNoData true if no data was found
     * @param path     service name
     */
    @Override
    public void errorCallBack(String error, boolean isNoData, String path) {
        BaseActivity.printLog(TAG, "Message : " + error);
        switch (path) {
            // On a velocity failure, roles are seeded from the first one or two manager roles.
            // This depends on the size of the roles list.
            case "OUsGraph":
                // When roles were already chosen, the failure simply shows what is selected,
                // without a skills-hour request.
                if (rolesArrayList == null) {
                    rolesArrayList = new ArrayList<>();
                    if (BUDashboardManager.getInstance().getmRolesArrayList() != null && BUDashboardManager.getInstance().getmRolesArrayList().size() > 0) {
                        RolesModel objModelItem = BUDashboardManager.getInstance().getmRolesArrayList().get(0);
                        objModelItem.setDrawablePosition(0);
                        objModelItem.setSelected(true);
                        objModelItem.setmDrawable(getBackground(0));
                        rolesArrayList.add(objModelItem);
                        if (BUDashboardManager.getInstance().getmRolesArrayList().size() > 1) {
                            objModelItem = BUDashboardManager.getInstance().getmRolesArrayList().get(1);
                            objModelItem.setDrawablePosition(1);
                            objModelItem.setSelected(true);
                            objModelItem.setmDrawable(getBackground(1));
                            rolesArrayList.add(objModelItem);
                        }
                    }
                    // With no manager roles at all, the skills-hour request is skipped because
                    // getGraphSkillsHourData would read the first manager role.
                    if (rolesArrayList.size() > 0) {
                        getGraphSkillsHourData(rolesArrayList.size());
                    } else {
                        statisticsAdapter = new StatisticsAdapter(mContext, arrayListStatistics, rolesArrayList);
                        rvStatistics.setAdapter(statisticsAdapter);
                    }
                } else {
                    // Reached when roles were already chosen; the adapter is built from the
                    // current selections without another request.
                    statisticsAdapter = new StatisticsAdapter(mContext, arrayListStatistics, rolesArrayList);
                    rvStatistics.setAdapter(statisticsAdapter);
                }
                break;
            case "RolesGraph":
                // A no-data reply gets an error dialog, any other failure a toast with the error
                // text.
                if (isNoData) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "Data error", "No data found for this role", SweetAlertDialog.ERROR_TYPE);
                } else {
                    BaseActivity.toast(mContext, error);
                }
                // The adapter is rebuilt even after a failure so the list shows the current
                // selections; rolesArrayList may still be null here if no roles were ever chosen.
                statisticsAdapter = new StatisticsAdapter(mContext, arrayListStatistics, rolesArrayList);
                rvStatistics.setAdapter(statisticsAdapter);
                break;
        }
    }

    /**
     * <h1>Get Background Drawable</h1>
     * method is used for get the all background drawable data
     *
     * @param position position of Drawable
     * @return Drawable, or null if the position is out of range
     */
    private Drawable getBackground(int position) {
        // Positions 0 to 4 map in order to bg_login, green, orange, pink and sky blue; for example
        // 4 gives sky blue and 5 gives null.
        Drawable drawable = null;
        try {
            // All five drawables are loaded from resources on every call, even though only one is
            // returned.
            ArrayList<Drawable> mDrawable = new ArrayList<>();
            mDrawable.add(mContext.getResources().getDrawable(R.drawable.bg_login));
            mDrawable.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_green));
            mDrawable.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_orange));
            mDrawable.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_pink));
            mDrawable.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_sky_blue));
            // An out-of-range position, or a null mContext before onAttach, throws here and is
            // swallowed, so callers receive null and the model gets no drawable.
            drawable = mDrawable.get(position);
        } catch (Exception ignore) {

        }
        return drawable;
    }
}
