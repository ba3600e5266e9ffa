/*
 * Loads the skills status list from the network and shows it, then loads graph data for a skill
 * when the user clicks its row. Requests go through LND_SkillsStatusManager, and the replies come
 * back to successCallBack or errorCallBack, sorted by the tags "lndSkillsStatus" and
 * "lndGraphSkillStatusDashboard". createGraph is called by the adapter and records the clicked
 * position; the graph reply is then attached to the matching row model. The flags set in
 * setUserVisibleHint decide whether onCreateView loads the list, and onResume loads it every time.
 * Before each request the progress overlay is shown, and it is hidden on any reply or when the
 * device is offline.
 */
package com.renletia.nes.l_n_d_dashboard.fragments;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.l_n_d_dashboard.GraphForSkillsStatus;
import com.renletia.nes.l_n_d_dashboard.adaptors.LND_SkillsStatusAdapter;
import com.renletia.nes.l_n_d_dashboard.managers.LND_SkillsStatusManager;
import com.renletia.nes.l_n_d_dashboard.models.SkillsStatusModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.RecyclerViewDivider;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment is used to display the skills status list and the graph of a clicked skill
 */
public class LND_SkillsStatusFragment extends Fragment implements GraphForSkillsStatus, VolleyCallbackInterface {

    private final String TAG = LND_SkillsStatusFragment.class.getSimpleName();
    /**
     * Set by setUserVisibleHint. onCreateView loads only when fragmentVisible is true and
     * fragmentResume is false. fragmentOnCreated records that a visible hint has come at least
     * once, so a later hidden hint clears the other two flags.
     */
    private boolean fragmentResume = false, fragmentVisible = false, fragmentOnCreated = false;

    private Context mContext;

    @BindView(R.id.rlProgressSkillsStatus)
    RelativeLayout rlProgressSkillsStatus;
    @BindView(R.id.rvLNDSkillsStatus)
    RecyclerView rvLNDSkillsStatus;
    private LND_SkillsStatusAdapter adapter;

    /**
     * Preferences helper, prepared in onCreateView, that supplies the "sessionId" and "userOID"
     * strings each request needs.
     */
    private SharePreferenceSingleton objSPS;
    /**
     * A fresh copy of the manager's skills list, made on each successful status reply. The adapter
     * shows this list, and graph data is written into its elements.
     */
    private ArrayList<SkillsStatusModel> mSkillArrayList;
    /**
     * Adapter position of the row whose graph was last requested; the graph reply compares each
     * model's getPosition against it.
     */
    private int itemClicked = 0;

    /**
     * API call to get graph data of particular series
     */
    @Override
    public void createGraph(String key, int position, int skillId) {
        // Stored before the request is sent, because the reply handler reads whatever value is
        // held here when the reply arrives.
        itemClicked = position;
        getGraphForSkillsStatus(skillId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the preference setup, network checks, adapter, divider and dialogs.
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
        // Inflated with a null parent, hence the InflateParams suppression, so the root's layout
        // params are not resolved against a container.
        View view = inflater.inflate(R.layout.fragment_lnd_skills_status, null);
        // Fills both @BindView fields; callbacks use rlProgressSkillsStatus, so binding must
        // happen before any request.
        ButterKnife.bind(this, view);

        // Preferences must be ready before getSkillsStatus reads userOID and sessionId.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        // Loads only when a visible hint arrived before the fragment was resumed.
        if (!fragmentResume && fragmentVisible) {
            getSkillsStatus();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");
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
        // The list is requested again each time the fragment resumes.
        getSkillsStatus();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visible while already resumed: load at once and set fragmentResume, so that onCreateView
        // skips its own load.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            getSkillsStatus();
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Called from Volley After success response of the api call and updates UI
     */
    @Override
    public void successCallBack(String object, String strTag) {
        BaseActivity.printLog(TAG, "message : " + object + "  tag : " + strTag);
        // The overlay is hidden for either tag before the reply is handled.
        rlProgressSkillsStatus.setVisibility(View.GONE);
        switch (strTag) {
            case "lndSkillsStatus":
                rvLNDSkillsStatus.setVisibility(View.GONE);
                rvLNDSkillsStatus.setVisibility(View.VISIBLE);
                // A null or empty list from the manager leaves mSkillArrayList and the adapter as
                // they were.
                if (LND_SkillsStatusManager.getInstance().getmSkillsArrayList() != null && LND_SkillsStatusManager.getInstance().getmSkillsArrayList().size() > 0) {
                    // Each successful reply builds a new list, and initializePager attaches a new
                    // adapter over it.
                    mSkillArrayList = new ArrayList<>();
                    mSkillArrayList.addAll(LND_SkillsStatusManager.getInstance().getmSkillsArrayList());
                    initializePager();
                }
                break;
            case "lndGraphSkillStatusDashboard":
                // Needs mSkillArrayList from an earlier status reply. Only the first row that is
                // marked clicked and whose position equals itemClicked gets the manager's graph
                // list. If no row matches, nothing is redrawn.
                for (SkillsStatusModel data : mSkillArrayList) {
                    if (data.isItemClicked() && itemClicked == data.getPosition()) {
                        data.setmGraphArrayList(LND_SkillsStatusManager.getInstance().getmGraphDataArrayList());
                        // Redraws only that row, passing the model as the change payload.
                        adapter.notifyItemChanged(itemClicked, data);
                        return;
                    }
                }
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
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + tag);
        rlProgressSkillsStatus.setVisibility(View.GONE);
        switch (tag) {
            case "lndSkillsStatus":
                // A status error only hides the overlay; the shown list stays as it was.
                break;
            case "lndGraphSkillStatusDashboard":
                BaseActivity.printLog(TAG, "graph list data : " + LND_SkillsStatusManager.getInstance().getmGraphDataArrayList());
                // After a graph error every row is rebound.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * To initialize recyclerView and LND_SkillsStatusAdapter
     */
    private void initializePager() {
        // A vertical, non-reversed list; a new layout manager is set on each call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvLNDSkillsStatus.setLayoutManager(layoutManager);
        rvLNDSkillsStatus.setHasFixedSize(true);

        // The adapter receives this fragment as its GraphForSkillsStatus, which is how row clicks
        // reach createGraph.
        adapter = new LND_SkillsStatusAdapter(mContext, mSkillArrayList, this);
        rvLNDSkillsStatus.setAdapter(adapter);
        rvLNDSkillsStatus.addItemDecoration(new RecyclerViewDivider(mContext, ""));
    }

    /**
     * API call to get graph data of particular series
     *
     * @param id skill OId
     */
    private void getGraphForSkillsStatus(int id) {
        // The progress view is shown before the network check and is hidden again when a response
        // arrives or the offline dialog is shown.
        rlProgressSkillsStatus.setVisibility(View.VISIBLE);
        if (BaseActivity.isNetworkAvailable(mContext)) {
            JSONObject request = new JSONObject();
            JSONArray criteriaList = new JSONArray();
            try {
                // Builds a single criterion; for skill id 12 it gives
                // {"key":"skillID","match":"StartsWith","value":12}.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", "skillID");
                jsonObject.put("match", "StartsWith");
                jsonObject.put("value", id);
                criteriaList.put(jsonObject);
                request.put("criteriaList", criteriaList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The fragment passes itself and the context to the shared manager before each
            // request.
            LND_SkillsStatusManager.getInstance().lndSkillsInitialization(this, mContext);
            LND_SkillsStatusManager.getInstance().getGraphSkillsStatus(request, objSPS.getValueFromPrefString("sessionId"));
        } else {
            rlProgressSkillsStatus.setVisibility(View.GONE);
            // When offline, no request is sent and an error dialog with an empty title is shown.
            CustomProgressDialog.getInstance().showDialog(mContext, "", "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * API call to get skills status
     */
    private void getSkillsStatus() {
        // Shown here and hidden again by either callback or by the offline branch below.
        rlProgressSkillsStatus.setVisibility(View.VISIBLE);
        if (BaseActivity.isNetworkAvailable(mContext)) {
            JSONObject request = new JSONObject();
            try {
                // ouOID is always 0 and skillStats the literal "string"; only userOID comes from
                // preferences.
                request.put("ouOID", 0);
                request.put("skillStats", "string");
                request.put("userOID", objSPS.getValueFromPrefString("userOID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LND_SkillsStatusManager.getInstance().lndSkillsInitialization(this, mContext);
            LND_SkillsStatusManager.getInstance().getSkillsStatus(request, objSPS.getValueFromPrefString("sessionId"));
        } else {
            rlProgressSkillsStatus.setVisibility(View.GONE);
            CustomProgressDialog.getInstance().showDialog(mContext, "", "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }
}
