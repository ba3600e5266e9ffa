/*
 * Shows the learner's feedback entries and fetches them again each time the fragment resumes.
 * onResume passes this fragment to ProvideFeedbackManager as its Volley callback and asks it to
 * post the request. The reply comes back through successCallBack or errorCallBack with the tag
 * "GetFeedbackList". On success, the user list held by the FeedbackList singleton decides whether
 * the empty-state text or the RecyclerView is shown. The views bound in onCreateView and the
 * context saved in onAttach are both used inside those callbacks, so they must be set before any
 * reply arrives.
 */
package com.renletia.nes.LearnerFeedback.fragments;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.LearnerFeedback.adapter.ProvideFeedbackAdapter;
import com.renletia.nes.LearnerFeedback.managers.ProvideFeedbackManager;
import com.renletia.nes.LearnerFeedback.models.FeedbackList;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import org.json.JSONObject;

public class ProvideFeedbackFragment extends Fragment implements TabLayout.OnTabSelectedListener, VolleyCallbackInterface {

    private final String TAG = ProvideFeedbackFragment.class.getSimpleName();

    @BindView(R.id.rvFeedbackList)
    RecyclerView rvFeedbackList;
    @BindView(R.id.rlProgressToDashboard)
    RelativeLayout rlProgressToDashboard;
    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private Context mContext;
    private ProvideFeedbackAdapter adapter;
    private SharePreferenceSingleton objSPS;

    @Override
    public void errorCallBack(String errorMessage, boolean isException, String tag) {
        BaseActivity.printLog(TAG, "message : " + errorMessage + "  tag : " + tag);
        switch (tag) {
            case "GetFeedbackList":
                if (isException)
                {
                    // The dialog uses mContext saved in onAttach, so it relies on the fragment
                    // still being attached when the error arrives.
                    CustomProgressDialog.getInstance().showDialog(mContext, "No feedbacks available", errorMessage, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", tag + " : No feedbacks available : " + errorMessage);
                } else
                    logger.printFileLog(TAG, "ERROR", tag + " : " + errorMessage);
                break;
        }
    }

    @Override
    public void successCallBack(String result, String tag) {
        BaseActivity.printLog(TAG, "message : " + result + "  tag : " + tag);
        logger.printFileLog(TAG, "DEBUG", tag + " - Message: " + result);
        switch (tag) {
            case "GetFeedbackList":
                initializePager();
                break;
        }
    }

    private void initializePager() {
        BaseActivity.printLog(TAG, "initializePager called...");
        // A null list and an empty list are both treated as no data, and in either case the
        // empty-state text replaces the list.
        if (FeedbackList.getInstance().getUser() == null || FeedbackList.getInstance().getUser().size() <= 0) {
            tvNoDataFound.setVisibility(View.VISIBLE);
            rvFeedbackList.setVisibility(View.GONE);
        } else {
            tvNoDataFound.setVisibility(View.GONE);
            rvFeedbackList.setVisibility(View.VISIBLE);
            setRecyclerView();
        }
    }

    private void setRecyclerView() {
        // A new layout manager and adapter are built on every successful load, so each refresh on
        // resume swaps in a fresh adapter instead of updating the old one.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvFeedbackList.setLayoutManager(mLayoutManager);
        rvFeedbackList.setHasFixedSize(true);
        // The adapter receives the list object held by the FeedbackList singleton, so it shows
        // whatever that singleton holds at this moment.
        adapter = new ProvideFeedbackAdapter(getActivity(), FeedbackList.getInstance().getUser());
        rvFeedbackList.setAdapter(adapter);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseActivity.printLog(TAG, "onDestroy invoked!");
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        // With a null root, the root view's layout parameters are not resolved against the
        // container; the matching lint warning is suppressed on this method.
        View view = inflater.inflate(R.layout.fragment_feedback, null);
        // Binding here fills the three @BindView fields, which initializePager and setRecyclerView
        // use later without any null check.
        ButterKnife.bind(this, view);
        // The shared preference singleton is given this fragment's context before it is used
        // anywhere else in the fragment.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        return view;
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
        // The list is requested on every resume, not just the first one, so the data is reloaded
        // whenever the fragment comes back to the foreground.
        getLearnerFeedbackList();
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

    private void getLearnerFeedbackList() {
        // initialize runs before the input JSON is built and the request is sent; it registers
        // this fragment as the receiver of the reply and supplies the current context.
        ProvideFeedbackManager.getInstance().initialize(this, mContext);
        JSONObject jsonObject = ProvideFeedbackManager.getInstance().getFeedbackListInputJson();
        ProvideFeedbackManager.getInstance().getFeedbackListApi(jsonObject);
    }
}
