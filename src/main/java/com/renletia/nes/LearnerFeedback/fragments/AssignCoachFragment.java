/*
 * Shows a searchable list of learners held by the AssignCoachManager singleton and sends an
 * approve or disapprove request for a selected entry. onActivityCreated registers this fragment
 * with the manager and asks for the list. The result comes back through successCallBack or
 * errorCallBack, switched on a tag, and a "ListUnapprovedTP" success runs initialize, which builds
 * the adapter and marks the data ready. Typing in the search field then filters the adapter and
 * refreshes the learner count 100 ms later. The save button sends AssignCoachAdapter.userPosition
 * to the manager, and an "ApproveDisapprovedTP" success hides the button and reloads the list.
 */
package com.renletia.nes.LearnerFeedback.fragments;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.LearnerFeedback.adapter.AssignCoachAdapter;
import com.renletia.nes.LearnerFeedback.managers.AssignCoachManager;
import com.renletia.nes.LearnerFeedback.models.AssignCoachModel;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;

public class AssignCoachFragment extends Fragment implements TabLayout.OnTabSelectedListener, TextWatcher, VolleyCallbackInterface {

    @BindView(R.id.svCustomLayout)
    LinearLayout svCustomLayout;
    @BindView(R.id.svEnterText)
    EditText svEnterText;
    @BindView(R.id.svRightIcon)
    ImageView svRightIcon;
    @BindView(R.id.llAssignCoachFragment)
    LinearLayout llAssignCoachFragment;
    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;
    @BindView(R.id.tvUserCount)
    TextView tvUserCount;
    @BindView(R.id.rvUserList)
    RecyclerView rvUserList;
    /**
     * setRecyclerView hands this fragment to the adapter, which gives it access to the public
     * methods at the end that show, hide, enable and disable this button.
     */
    @BindView(R.id.btnSaveCoachNPeears)
    Button btnSaveCoachNPeears;
    private Context mContext;
    private Activity mActivity;
    private SharePreferenceSingleton objSPS;
    private final String TAG = AssignCoachFragment.class.getSimpleName();
    /**
     * Set in onCreate, so it refers to the most recently created instance until another one
     * replaces it.
     */
    public static AssignCoachFragment assignCoachFragment;
    /**
     * Only initialize sets this to true, after a non-empty list has been bound. onTextChanged
     * ignores typing while it is false, and a failed list request sets it back to false.
     */
    private boolean isAsssignCoachDataReady = false;
    private ArrayList<AssignCoachModel> assignCoachModelList = null;
    private AssignCoachAdapter adapter;

    /**
     * The attaching activity is both the Context used for preferences, toasts and dialogs and the
     * Activity given to the adapter and used for runOnUiThread.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
        BaseActivity.printLog(TAG, "onAttach Activity invoked!");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assignCoachFragment = this;
        BaseActivity.printLog(TAG, "onCreate invoked!");
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        // Inflated without a parent, so root layout parameters from the XML are not applied; the
        // lint warning for that is suppressed above.
        View view = inflater.inflate(R.layout.fragment_assign_coach, null);
        ButterKnife.bind(this, view);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        svEnterText.setHint("Search by name / program");
        svEnterText.addTextChangedListener(AssignCoachFragment.this);
        return view;
    }

    /**
     * Acts only on request code 1313 when the result carries a "Share" list. That list and the
     * "PeersList" flag (false when absent) go to the adapter, which is then set on the list again
     * to redraw it. This relies on setRecyclerView having built the adapter first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1313) {
            if (data != null && data.getParcelableArrayListExtra("Share") != null) {
                ArrayList checkedShareList = data.getParcelableArrayListExtra("Share");
                boolean isMultiSelect = data.getBooleanExtra("PeersList", false);
                adapter.setAddPeople(checkedShareList, isMultiSelect);
                rvUserList.setAdapter(adapter);
            }
        }
    }

    /**
     * Registers this fragment with the manager before every request, so the list result is
     * delivered to successCallBack or errorCallBack here.
     */
    private void getUnapprovedTPList() {
        AssignCoachManager.getInstance().initialize(this, mContext);
        AssignCoachManager.getInstance().getUnapprovedTrainingPrograms();
    }

    /**
     * Picks one of two screens from the manager's list. A non-empty list shows the list container
     * and search bar with a count: size 1 gives "1 Learner" and size 3 gives "3 Learners". A null
     * or empty list shows only the no-data text.
     */
    private void initialize() {
        BaseActivity.printLog(TAG, "initializePager called...");

        if (AssignCoachManager.getInstance().getmAssignCoachList() != null && AssignCoachManager.getInstance().getmAssignCoachList().size() > 0) {
            tvNoDataFound.setVisibility(View.GONE);
            llAssignCoachFragment.setVisibility(View.VISIBLE);
            svCustomLayout.setVisibility(View.VISIBLE);

            if (AssignCoachManager.getInstance().getmAssignCoachList().size() > 1) {
                tvUserCount.setText((AssignCoachManager.getInstance().getmAssignCoachList().size() + " Learners"));
            } else {
                tvUserCount.setText((AssignCoachManager.getInstance().getmAssignCoachList().size() + " Learner"));
            }

            setRecyclerView();
            isAsssignCoachDataReady = true;
        } else {
            tvNoDataFound.setVisibility(View.VISIBLE);
            llAssignCoachFragment.setVisibility(View.GONE);
            svCustomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the layout manager and the adapter on each call, so reloading after an approval
     * replaces the old adapter rather than updating it.
     */
    private void setRecyclerView() {
        assignCoachModelList = AssignCoachManager.getInstance().getmAssignCoachList();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvUserList.setLayoutManager(manager);
        rvUserList.setHasFixedSize(true);
        adapter = new AssignCoachAdapter(mActivity, assignCoachModelList, AssignCoachFragment.this);
        rvUserList.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseActivity.printLog(TAG, "onStart invoked!");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");
        // The list request starts here, after onCreateView has bound the views that the callbacks
        // will update.
        getUnapprovedTPList();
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No adapter exists before the first successful load, so typing is ignored until then.
        if (isAsssignCoachDataReady) {
            // Reads the field rather than s and trims it; an empty or all-space query is passed
            // to the filter too, and the count is refreshed.
            String search = svEnterText.getText().toString().trim();
            if (null != search && null != adapter) {
                adapter.filter(search);
            }
            updateText();
        }
    }

    /**
     * Waits 100 ms on a Handler tied to the calling thread, then on the UI thread notifies the
     * adapter and rewrites the count. With 0 items it shows the no-data text, hides the list and
     * reads "0 Learner"; 1 item reads "1 Learner"; 2 or more read, for example, "2 Learners".
     * mActivity and the bound views must still be present when it fires.
     */
    private void updateText() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rvUserList.invalidate();
                        adapter.notifyDataSetChanged();
                        if (adapter.getItemCount() > 0) {
                            tvNoDataFound.setVisibility(View.GONE);
                            rvUserList.setVisibility(View.VISIBLE);
                            if (adapter.getItemCount() == 1) {
                                tvUserCount.setText((adapter.getItemCount() + " Learner"));
                            } else {
                                tvUserCount.setText((adapter.getItemCount() + " Learners"));
                            }
                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            tvUserCount.setText((adapter.getItemCount() + " Learner"));
                            rvUserList.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 100);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Tags other than these two are ignored. After an approval, a toast shows the returned
     * message, the save button is hidden and the whole list is requested again, which ends in
     * initialize rebuilding the adapter.
     */
    @Override
    public void successCallBack(String message, String tag) {
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + tag);
        switch (tag) {
            case "ListUnapprovedTP":
                initialize();
                break;
            case "ApproveDisapprovedTP":
                BaseActivity.toast(mContext, message);
                hideSaveButton();
                getUnapprovedTPList();
                break;
        }
    }

    /**
     * A forced stop shows an error dialog and any other failure shows a toast. A failed list load
     * clears the ready flag so search stops filtering; a failed approval leaves the button and the
     * list as they are.
     */
    @Override
    public void errorCallBack(String message, boolean isForceStop, String tag) {
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + tag);
        switch (tag) {
            case "ListUnapprovedTP":
                if (isForceStop) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                } else {
                    BaseActivity.toast(mContext, message);
                }
                isAsssignCoachDataReady = false;
                break;
            case "ApproveDisapprovedTP":
                if (isForceStop) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "Failed to approve", message, SweetAlertDialog.ERROR_TYPE);
                } else {
                    BaseActivity.toast(mContext, message);
                }
                break;
        }
    }

    /**
     * Re-registers this fragment as the callback target, then asks the manager to approve or
     * disapprove the entry at the static AssignCoachAdapter.userPosition. The outcome arrives
     * under the "ApproveDisapprovedTP" tag.
     */
    @OnClick(R.id.btnSaveCoachNPeears)
    public void approveDisapproveTP() {
        AssignCoachManager.getInstance().initialize(this, mContext);
        AssignCoachManager.getInstance().getApproveDisapproveTrainingProgram(AssignCoachAdapter.userPosition);
    }

    /**
     * Changes both the enabled and the clickable state. Visibility is handled separately by show
     * and hide, so a hidden button keeps whatever enabled state it had.
     */
    public void disableSaveButton() {
        btnSaveCoachNPeears.setEnabled(false);
        btnSaveCoachNPeears.setClickable(false);
    }

    public void showSaveButton() {
        btnSaveCoachNPeears.setVisibility(View.VISIBLE);
    }

    public void hideSaveButton() {
        btnSaveCoachNPeears.setVisibility(View.GONE);
    }

    public void enableSaveButton() {
        btnSaveCoachNPeears.setEnabled(true);
        btnSaveCoachNPeears.setClickable(true);
    }
}
