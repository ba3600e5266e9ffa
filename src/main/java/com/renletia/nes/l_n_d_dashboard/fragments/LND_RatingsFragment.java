/*
 * Loads rating data with three chained requests (coaches, karma points, top content providers) and
 * then shows a RecyclerView list. getCoaches starts the chain. It can be called from onResume,
 * from setUserVisibleHint while the fragment is resumed, or from onCreateView when the fragment
 * was marked visible before its view existed. Unlike the dashboard chain, an error on the first
 * two steps still moves on to the next one, so only the contentPartner reply ends loading. The
 * progress view is shown when loading starts and is hidden on that last reply or when the network
 * is unavailable.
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
import com.renletia.nes.l_n_d_dashboard.adaptors.LND_RatingsAdapter;
import com.renletia.nes.l_n_d_dashboard.managers.LND_SkillsStatusManager;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LND_RatingsFragment extends Fragment implements VolleyCallbackInterface {
    private final String TAG = LND_RatingsFragment.class.getSimpleName();
    @BindView(R.id.rlProgressSkillsStatus)
    RelativeLayout rlProgressSkillsStatus;
    @BindView(R.id.rvLNDRatings)
    RecyclerView rvLNDRatings;
    private SharePreferenceSingleton objSPS;
    private Context mContext;

    /**
     * These flags record how the latest setUserVisibleHint call found the fragment. onCreateView
     * uses fragmentVisible with fragmentResume false to load once its view exists.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    @Override
    public void errorCallBack(String message, boolean showDialog, String tag) {
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + tag);

        switch (tag) {
            // The error is reported and the chain still goes on: a coaches failure moves to karma,
            // and a karma failure moves to top content providers.
            case "lndRatingsCoach":
                if (showDialog)
                    CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                else
                    BaseActivity.toast(mContext, message);

                getKarma();
                break;
            case "lndKarmaPoints":
                if (showDialog)
                    CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                else
                    BaseActivity.toast(mContext, message);

                getMostRated();
                break;
            case "contentPartner":
                // On the final failure the progress view is hidden but the list stays hidden too.
                rlProgressSkillsStatus.setVisibility(View.GONE);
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

        View view = inflater.inflate(R.layout.fragment_lnd_ratings, null);
        ButterKnife.bind(this, view);

        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        // This branch is taken when the visible hint came before the view was created, e.g.
        // fragmentVisible=true and fragmentResume=false.
        if (!fragmentResume && fragmentVisible) {
            getCoaches();
        }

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

        // Every resume starts a fresh load of all three requests.
        getCoaches();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visible and resumed: load right away. Visible and not resumed: only flag it so that
        // onCreateView loads. Hidden after a visible hint: clear visible and resume but keep
        // fragmentOnCreated.
        if (isVisibleToUser && isResumed()) { // only at Fragment screen is resumed
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            getCoaches();
        } else if (isVisibleToUser) { // only at fragment onCreated
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) { // only when you go out of fragment screen
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    @Override
    public void successCallBack(String msg, String tag) {
        BaseActivity.printLog(TAG, "message : " + msg + "  tag : " + tag);

        // Success moves lndRatingsCoach to getKarma, then lndKarmaPoints to getMostRated, and
        // contentPartner swaps the progress view for the list and builds it.
        switch (tag) {
            case "lndRatingsCoach":
                getKarma();
                break;
            case "lndKarmaPoints":
                getMostRated();
                break;
            case "contentPartner":
                rlProgressSkillsStatus.setVisibility(View.GONE);
                rvLNDRatings.setVisibility(View.VISIBLE);

                initializeRatingsList();
                break;
        }
    }

    private void getCoaches() {
        // The progress view is shown before the network check and is hidden again when the last
        // reply arrives or the offline dialog is shown.
        rlProgressSkillsStatus.setVisibility(View.VISIBLE);

        if (BaseActivity.isNetworkAvailable(mContext)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // tenantOid goes as the stored string here, not parsed to an int as in the
                // dashboard budget request.
                jsonObject.put("count", 2);
                jsonObject.put("tenantOid", objSPS.getValueFromPrefString("tenantOID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Singleton class object calling
            LND_SkillsStatusManager.getInstance().lndSkillsInitialization(this, mContext);

            // Manager file class calling for coaches api
            LND_SkillsStatusManager.getInstance().getCoaches(jsonObject, objSPS.getValueFromPrefString("sessionId"));
        } else {
            // When offline, no request is sent, so neither callback runs. The progress view is
            // hidden here and a dialog is shown instead.
            rlProgressSkillsStatus.setVisibility(View.GONE);
            CustomProgressDialog.getInstance().showDialog(mContext, "", "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    private void getKarma() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectCriteria = new JSONObject();
        JSONArray jsonArrayCriteria = new JSONArray();
        JSONArray jsonArrayKeys = new JSONArray();

        try {
            /********************************** JSON CRITERIA ARRAY ************************************/
            jsonObjectCriteria.put("key", "UserID");
            // This matches userOID with StartsWith, where the dashboard's user request uses
            // ExactMatch, and asks only for the KarmaPoint key.
            jsonObjectCriteria.put("match", "StartsWith");
            jsonObjectCriteria.put("value", objSPS.getValueFromPrefString("userOID"));
            jsonArrayCriteria.put(jsonObjectCriteria);

            /*************************************** JSON KEYS ARRAY ***********************************/
            jsonArrayKeys.put("KarmaPoint");

            /*************************************** JSON OBJECT ***************************************/
            jsonObject.put("criteriaList", jsonArrayCriteria);
            jsonObject.put("searchUserInformationKey", jsonArrayKeys);
            jsonObject.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Manager file calling for karma points
        LND_SkillsStatusManager.getInstance().getKarma(jsonObject, objSPS.getValueFromPrefString("sessionId"));
    }

    private void getMostRated() {
        // The top content provider request sends an empty JSON object as its body.
        JSONObject jsonObject = new JSONObject();

        // Manager file calling for getting top content provider
        LND_SkillsStatusManager.getInstance().getTopContentProvider(jsonObject, objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * Sets up the RecyclerView. It creates a new adapter on each successful load.
     */
    private void initializeRatingsList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvLNDRatings.setLayoutManager(mLayoutManager);
        // Fixed size means changes to the adapter's contents do not change the RecyclerView's own
        // size.
        rvLNDRatings.setHasFixedSize(true);

        LND_RatingsAdapter objAdapter = new LND_RatingsAdapter(getActivity());
        rvLNDRatings.setAdapter(objAdapter);
    }
}
