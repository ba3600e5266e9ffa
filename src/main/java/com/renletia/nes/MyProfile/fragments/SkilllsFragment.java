/*
 * Lists the user's skills from the shared UserProfile, pending skills first and approved skills
 * after, with a button that opens AddSkillActivity. Each onResume rebuilds the list from scratch.
 * initializePager resets the data lists, createList appends each group and gives its first row a
 * status label, and setRecyclerView installs a new adapter. The adapter receives two parallel
 * lists of the same length, one of skill rows and one of status labels.
 */
package com.renletia.nes.MyProfile.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.MyProfile.activities.AddSkillActivity;
import com.renletia.nes.MyProfile.adapter.MyProfileSkillsAdapter;
import com.renletia.nes.MyProfile.models.UserProfile;
import com.renletia.nes.R;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.HashMap;

import static com.renletia.nes.activities.BaseActivity.printLog;

public class SkilllsFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    private final String TAG = SkilllsFragment.class.getSimpleName();

    //region UI Elements
    @BindView(R.id.rvMyProfileSkills)
    RecyclerView rvMyProfileSkills;
    @BindView(R.id.btnAddSkill)
    Button btnAddSkill;
    //endregion

    //region Class Members
    private Context mContext;
    private SharePreferenceSingleton objSPS;
    private MyProfileSkillsAdapter adapter;
    ArrayList<HashMap<String, String>> approvedSkillsList, approvalPendingSkillsList;
    /**
     * Parallel to skillsList: entry i is the group label for row i, or NA for a row that is not
     * the first in its group.
     */
    ArrayList<String> approvalStatusTagList = new ArrayList<>(), skillStartDateList = new ArrayList<>();
    /**
     * Reassigned from UserProfile.getInstance() on every rebuild, so the latest singleton state is
     * read.
     */
    UserProfile userProfile = UserProfile.getInstance();
    /**
     * Rows of both groups combined in display order; recreated on every rebuild.
     */
    ArrayList<HashMap<String, String>> skillsList;
    //endregion

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        printLog(TAG, "onCreateView invoked!");

        View view = inflater.inflate(R.layout.fragment_my_profile_skills, null);
        ButterKnife.bind(this, view);

        // The shared preference singleton is pointed at this fragment's context.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        printLog(TAG, "onActivityCreated invoked!");

    }

    private void initializePager() {
        userProfile = UserProfile.getInstance();
        // Both lists are replaced rather than cleared, so repeated resumes never duplicate rows,
        // and the old adapter keeps its own old lists.
        skillsList = new ArrayList<>();
        approvalStatusTagList = new ArrayList<>();

        printLog(TAG, "initializePager called...");

        // The call order sets the display order. Example: 2 pending and 3 approved skills give 5
        // rows, labelled Approval Pending, NA, Approved, NA, NA.
        createList(userProfile.getApprovalPendingSkills(), "Approval Pending");
        createList(userProfile.getApprovedSkills(), "Approved");

        setRecyclerView();
    }

    private void setRecyclerView() {
        // A new layout manager and adapter are set on every call, so each resume rebuilds the list
        // rather than notifying an existing adapter.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        rvMyProfileSkills.setLayoutManager(manager);
        rvMyProfileSkills.setHasFixedSize(true);
        // The adapter gets the two parallel lists built by createList; they stay the same length
        // because each added row also adds one label.
        adapter = new MyProfileSkillsAdapter(mContext,skillsList,approvalStatusTagList);
        rvMyProfileSkills.setAdapter(adapter);
    }

    //region Methods
    @OnClick(R.id.btnAddSkill)
    public void addSkill() {
        // The list is rebuilt in onResume when the user returns from this screen, so it then shows
        // whatever UserProfile holds.
        mContext.startActivity(new Intent(mContext,AddSkillActivity.class));
    }

    public void createList(ArrayList<HashMap<String, String>> skillslevelList, String statusOfApproval)
    {
        // A null or empty group adds nothing, not even its label, so a missing group leaves no
        // header row.
        if(skillslevelList != null && skillslevelList.size() > 0) {
            for (int i = 0; i < skillslevelList.size(); i++) {
                skillsList.add(skillslevelList.get(i));

                // Only the first row of a group carries its status label and the rest get NA; for
                // example, the third approved skill gets NA.
                if(i == 0)
                    approvalStatusTagList.add(statusOfApproval);
                else
                    approvalStatusTagList.add("NA");
            }
        }
    }
    //endregion

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Needed by onCreateView, the adapter and addSkill, and set before any of them run.
        this.mContext = mContext;
        printLog(TAG, "onAttach invoked!");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printLog(TAG, "onCreate invoked!");
    }

    @Override
    public void onStart() {
        super.onStart();
        printLog(TAG, "onStart invoked!");
    }

    @Override
    public void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
    }

    @Override
    public void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");

        // Rebuilding here rather than in onActivityCreated refreshes the list each time the
        // fragment comes back on screen, including after AddSkillActivity.
        initializePager();
    }

    @Override
    public void onStop() {
        super.onStop();
        printLog(TAG, "onStop invoked!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        printLog(TAG, "onDestroyView invoked!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        printLog(TAG, "onDetach invoked!");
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
}
