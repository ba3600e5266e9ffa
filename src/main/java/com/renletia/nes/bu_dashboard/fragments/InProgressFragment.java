/*
 * Shows the in-progress entries of the skills status kept by the BUDashboardManager singleton as a
 * vertical list, or a no-data message when there are none. onAttach keeps the context,
 * onCreateView inflates the layout and binds the three views through ButterKnife, and
 * onActivityCreated, which the framework calls after both, reads the list a single time and sets
 * up visibility, the count and the adapter. The other lifecycle methods just call super and log.
 */
package com.renletia.nes.bu_dashboard.fragments;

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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.bu_dashboard.adapter.SkillsStatusProgressAdapter;
import com.renletia.nes.bu_dashboard.managers.BUDashboardManager;
import com.renletia.nes.custom_font.LATO_REGULAR;

public class InProgressFragment extends Fragment {
    private final String TAG = InProgressFragment.class.getSimpleName();

    /**
     * Assigned by InProgressFragment_ViewBinding during ButterKnife.bind in onCreateView; these
     * fields are null until then.
     */
    @BindView(R.id.rvSkillsStatus)
    RecyclerView rvSkillsStatus;
    @BindView(R.id.tvShowSkillsNoData)
    LATO_REGULAR tvShowSkillsNoData;
    @BindView(R.id.tvShowSkillsCount)
    LATO_REGULAR tvShowSkillsCount;
    /**
     * Stored in onAttach, then read for resources and the adapter in onActivityCreated.
     */
    private Context mContext;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");

        // The layout manager is vertical and not reversed, so entries run from top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        rvSkillsStatus.setLayoutManager(linearLayoutManager);
        // Adapter changes do not alter the RecyclerView's own size, which lets it skip
        // re-measuring itself.
        rvSkillsStatus.setHasFixedSize(true);

        // Each test runs only if the one before passed, so neither a null status nor a null list
        // is dereferenced; a list of size zero goes to the else branch as well.
        if (BUDashboardManager.getInstance().getmBUSkillsStatus() != null && BUDashboardManager.getInstance().getmBUSkillsStatus().getmInProgressArrayList() != null && BUDashboardManager.getInstance().getmBUSkillsStatus().getmInProgressArrayList().size() > 0) {
            tvShowSkillsNoData.setVisibility(View.GONE);
            rvSkillsStatus.setVisibility(View.VISIBLE);
            tvShowSkillsCount.setVisibility(View.VISIBLE);
            // For two in-progress entries the count reads 2, a space and then the skills string
            // resource.
            String strCount = BUDashboardManager.getInstance().getmBUSkillsStatus().getmInProgressArrayList().size() + " " + mContext.getResources().getString(R.string.skills);
            tvShowSkillsCount.setText(strCount);
            // The adapter is handed the context, the label InProgressFragment and the in-progress
            // list, and is only created when there is something to show.
            SkillsStatusProgressAdapter skillsStatusProgressAdapter = new SkillsStatusProgressAdapter(mContext, "InProgressFragment", BUDashboardManager.getInstance().getmBUSkillsStatus().getmInProgressArrayList());
            rvSkillsStatus.setAdapter(skillsStatusProgressAdapter);
        } else {
            // With no data only the message is visible, and both the list and the count are
            // hidden.
            tvShowSkillsNoData.setVisibility(View.VISIBLE);
            rvSkillsStatus.setVisibility(View.GONE);
            tvShowSkillsCount.setVisibility(View.GONE);
        }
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        // The view is inflated with a null root, which the lint suppression above allows, so root
        // layout params are not resolved against the container before the fragment manager
        // attaches the view.
        View view = inflater.inflate(R.layout.fragment_not_started, null);
        // The bound view fields must be set here, or onActivityCreated would find them null.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The remaining callbacks only forward to Fragment and write a log line.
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

}
