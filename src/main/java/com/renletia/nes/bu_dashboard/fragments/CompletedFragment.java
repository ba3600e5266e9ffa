/*
 * Shows the completed entries of the skills status held by the BUDashboardManager singleton as a
 * vertical list, or a no-data message when there are none. The Android lifecycle drives it:
 * onAttach stores the context, onCreateView inflates the layout and has ButterKnife fill the three
 * view fields, and onActivityCreated runs after both, reads the list once and sets visibility,
 * count text and adapter. The other callbacks only pass through to Fragment and log through
 * BaseActivity.printLog.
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

public class CompletedFragment extends Fragment {
    private final String TAG = CompletedFragment.class.getSimpleName();

    /**
     * These view fields are filled by CompletedFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and they are null before that.
     */
    @BindView(R.id.tvShowSkillsNoData)
    LATO_REGULAR tvShowSkillsNoData;
    @BindView(R.id.tvShowSkillsCount)
    LATO_REGULAR tvShowSkillsCount;
    @BindView(R.id.rvSkillsStatus)
    RecyclerView rvSkillsStatus;
    /**
     * Set in onAttach and used for resources and the adapter in onActivityCreated, which the
     * framework calls later.
     */
    private Context mContext;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");

        // The list is vertical and not reversed, so the first entry sits at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        rvSkillsStatus.setLayoutManager(linearLayoutManager);
        // Item changes will not resize the RecyclerView itself, so it can skip re-measuring its
        // own bounds on updates.
        rvSkillsStatus.setHasFixedSize(true);

        // The && chain stops at the first failing test, so a null status object or a null list is
        // never dereferenced; an empty list also takes the else branch.
        if (BUDashboardManager.getInstance().getmBUSkillsStatus() != null && BUDashboardManager.getInstance().getmBUSkillsStatus().getmCompletedArrayList() != null && BUDashboardManager.getInstance().getmBUSkillsStatus().getmCompletedArrayList().size() > 0) {
            tvShowSkillsNoData.setVisibility(View.GONE);
            rvSkillsStatus.setVisibility(View.VISIBLE);
            tvShowSkillsCount.setVisibility(View.VISIBLE);
            // With five completed entries the text is 5, a space, then the string resource skills.
            String strCount = BUDashboardManager.getInstance().getmBUSkillsStatus().getmCompletedArrayList().size() + " " + mContext.getResources().getString(R.string.skills);
            tvShowSkillsCount.setText(strCount);
            // The adapter gets the context, an empty label string and the completed list, and is
            // only built when the list has at least one entry.
            SkillsStatusProgressAdapter skillsStatusProgressAdapter = new SkillsStatusProgressAdapter(mContext, "", BUDashboardManager.getInstance().getmBUSkillsStatus().getmCompletedArrayList());
            rvSkillsStatus.setAdapter(skillsStatusProgressAdapter);
        } else {
            // Only the no-data message shows, so neither the list nor a zero count appears.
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
        // The view is inflated without a parent, so the XML root's layout params are not resolved
        // against the container, and the lint warning for that is suppressed above; the fragment
        // manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_not_started, null);
        // Binding here is what makes the view fields usable in onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * From here down the callbacks only call through to Fragment and log.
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
