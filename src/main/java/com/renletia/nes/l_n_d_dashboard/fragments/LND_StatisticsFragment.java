/*
 * Shows OU velocity graphs for a set of statistics, up to four of them. Once the activity is
 * created, it sets up the list and sends a skilling request; whether that request succeeds or
 * fails, callGraphApi then builds the series list from BUDashboardManager's statistics if none
 * exists yet and requests graph data with one "ou" criterion per series. The fragment registers
 * with MainActivity in onCreate, so updateStatistics can replace the series and request graphs
 * directly. When a reply or error tagged "OUsGraph" arrives, a new LND_StatisticsAdapter is set
 * over the current list.
 */
package com.renletia.nes.l_n_d_dashboard.fragments;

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
import com.renletia.nes.bu_dashboard.managers.BUDashboardManager;
import com.renletia.nes.bu_dashboard.models.RolesModel;
import com.renletia.nes.bu_dashboard.models.StatisticsSelectionModel;
import com.renletia.nes.l_n_d_dashboard.adaptors.LND_StatisticsAdapter;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.RecyclerViewDivider;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment is used to show the OU velocity graphs of the selected statistics.
 */
public class LND_StatisticsFragment extends Fragment implements StatisticsData, VolleyCallbackInterface {
    private final String TAG = LND_StatisticsFragment.class.getSimpleName();

    @BindView(R.id.rvStatistics)
    RecyclerView rvStatistics;

    private Context mContext;

    private SharePreferenceSingleton objSPS;
    /**
     * The series being drawn. It stays null until updateStatistics supplies it or callGraphApi
     * builds it, and callGraphApi builds it only while it is null.
     */
    private ArrayList<StatisticsSelectionModel> arrayListStatistics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.printLog(TAG, "onCreate invoked!");
        // Registers this fragment as MainActivity's StatisticsData receiver, so statistic changes
        // arrive through updateStatistics.
        MainActivity.mainActivity.statisticsData(this);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        View view = inflater.inflate(R.layout.fragment_skills_statistics, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        BaseActivity.printLog(TAG, "onAttach invoked!");
        // Preferences are set up here, before onActivityCreated sends the first request that reads
        // sessionId and userOID.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvStatistics.setLayoutManager(layoutManager);
        rvStatistics.setHasFixedSize(true);
        rvStatistics.addItemDecoration(new RecyclerViewDivider(mContext));
        // Starts the chain: the skilling reply or error leads to callGraphApi, and from there to
        // the graph request.
        getSkillingRequest();
    }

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

    @Override
    public void updateStatistics(ArrayList<StatisticsSelectionModel> arrayListStatistics, String selectedStatistics) {
        // The list is replaced even when null or empty. A non-empty list triggers a request, while
        // an empty, non-null list also stops callGraphApi from building one.
        this.arrayListStatistics = arrayListStatistics;
        if (this.arrayListStatistics != null && this.arrayListStatistics.size() > 0) {
            getGraphVelocityData(this.arrayListStatistics.size());
        }
    }

    /**
     * Role statistics are ignored by this fragment.
     */
    @Override
    public void updateRolesStatistics(ArrayList<RolesModel> arrayListStatistics, String selectedStatistics) {

    }

    /**
     * Called from Volley After success response of the api call and updates UI
     */
    @Override
    public void successCallBack(String object, String strTag) {
        BaseActivity.printLog(TAG, "Message : " + object);

        switch (strTag) {
            case "lndSkillingRequest":
                // The graph step runs whether the skilling request succeeds or fails (see
                // errorCallBack).
                callGraphApi();

                break;
            case "OUsGraph":
                // A new adapter is set over arrayListStatistics as it stands when the reply
                // arrives.
                LND_StatisticsAdapter adapter2 = new LND_StatisticsAdapter(mContext, arrayListStatistics);
                rvStatistics.setAdapter(adapter2);
                break;
        }
    }

    /**
     * called from volley after Error response of the api call
     *
     * @param message error message
     */
    @Override
    public void errorCallBack(String message, boolean isError, String tag) {

        BaseActivity.printLog(TAG, "Message : " + message);

        switch (tag) {
            case "lndSkillingRequest":
                callGraphApi();
                break;
            case "OUsGraph":
                // The adapter is set on error as well, so the chosen series are still listed.
                LND_StatisticsAdapter adapter2 = new LND_StatisticsAdapter(mContext, arrayListStatistics);
                rvStatistics.setAdapter(adapter2);
                break;
        }
    }

    private void callGraphApi() {

        // Skipped once a list exists, whether supplied through updateStatistics or built by an
        // earlier call.
        if (arrayListStatistics == null) {
            arrayListStatistics = new ArrayList<>();
            if (BUDashboardManager.getInstance().getmStatisticsArrayList() != null && BUDashboardManager.getInstance().getmStatisticsArrayList().size() > 0) {
                ArrayList<String> selectedArrayList = new ArrayList<>();
                // Ends up holding the index of the last selected model. Every selected model is
                // added in the first pass, but only this index is skipped by position in the
                // second.
                int selectedPos = 0;

                for (int i = 0; i < BUDashboardManager.getInstance().getmStatisticsArrayList().size(); i++) {
                    StatisticsSelectionModel model = BUDashboardManager.getInstance().getmStatisticsArrayList().get(i);
                    // Already-selected statistics come first, each with drawable index 4
                    // (bu_dashboard_sky_blue).
                    if (model.isSelected()) {
                        selectedPos = i;
                        model.setDrawablePosition(4);
                        model.setmDrawable(getBackground(4));
                        selectedArrayList.add(model.getStrStatisticsName());
                        arrayListStatistics.add(model);
                    }
                }

                // Fill up to four series with the remaining statistics
                for (int j = 0; j < BUDashboardManager.getInstance().getmStatisticsArrayList().size(); j++) {
                    // Other statistics get their own index as drawable position, are marked
                    // selected and are added, unless their name is already in the list.
                    if (j != selectedPos) {
                        StatisticsSelectionModel model = BUDashboardManager.getInstance().getmStatisticsArrayList().get(j);
                        if (!selectedArrayList.contains(model.getStrStatisticsName())) {
                            model.setDrawablePosition(j);
                            model.setSelected(true);
                            model.setmDrawable(getBackground(j));
                            arrayListStatistics.add(model);
                            selectedArrayList.add(model.getStrStatisticsName());
                        }
                        // Stops at four. For example, with six statistics and index 2 selected,
                        // the second pass adds 0, 1 and 3 and then stops.
                        if (arrayListStatistics.size() == 4) {
                            break;
                        }
                    }
                }
            }
            // No request is sent when no statistics are available.
            if (arrayListStatistics.size() > 0) {
                getGraphVelocityData(arrayListStatistics.size());
            }
        }
    }

    /**
     * To get background drawable for each graph
     *
     * @param position graph position
     * @return drawable at the given position
     */
    private Drawable getBackground(int position) {

        // Builds all five drawables on every call. The valid positions are 0 to 4, and any other
        // value makes get throw IndexOutOfBoundsException.
        ArrayList<Drawable> arrayList = new ArrayList<>(5);
        arrayList.add(mContext.getResources().getDrawable(R.drawable.bg_login));
        arrayList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_green));
        arrayList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_orange));
        arrayList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_pink));
        arrayList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_sky_blue));

        return arrayList.get(position);
    }

    /**
     * API call to get velocity graph data for multiple series
     *
     * @param arraySize arraylist size containing OU Id of multiple series
     */
    private void getGraphVelocityData(int arraySize) {

        /*Request - {"criteriaList":[{"key":"string","match":"string","value":"string"}],"graphName":"string"}*/
        JSONObject request = new JSONObject();
        JSONArray criteriaList = new JSONArray();
        try {
            // Uses the first arraySize entries of arrayListStatistics, one criterion each;
            // business IDs 7 and 9 give two objects with "key":"ou" and values 7 and 9.
            for (int i = 0; i < arraySize; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("match", "StartsWith");
                jsonObject.put("key", "ou");

                jsonObject.put("value", arrayListStatistics.get(i).getBusinessID());

                criteriaList.put(jsonObject);

            }
            request.put("criteriaList", criteriaList);
            // The graph name is fixed, so the request always asks for OU velocity data.
            request.put("graphName", "OUVELOCITY");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The fragment hands itself and the context to the shared manager before sending.
        BUDashboardManager.getInstance().buDashboardInitialization(this, mContext);
        BUDashboardManager.getInstance().getOUsVelocityGraph(request, objSPS.getValueFromPrefString("sessionId"));

    }

    private void getSkillingRequest() {

        JSONObject request = new JSONObject();
        try {
            // Only userOID is sent. The manager calls sit inside the try, so a JSONException skips
            // the request, and with it the callGraphApi step that follows a reply.
            request.put("userOID", objSPS.getValueFromPrefString("userOID"));
            BUDashboardManager.getInstance().buDashboardInitialization(this, mContext);
            BUDashboardManager.getInstance().getSkillsRequest(request, objSPS.getValueFromPrefString("sessionId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
