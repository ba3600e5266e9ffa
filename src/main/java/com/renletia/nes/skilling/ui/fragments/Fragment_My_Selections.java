/*
 * Shows the user's own selected courses grouped by status, with a heading on the first row of each
 * group. onCreateView asks AllCoursesManager for the selections. Its "My Selections" callback, and
 * each resume, flatten the MySelection singleton's groups into one list, plus a parallel list of
 * headings for CourseAdapter. When SearchActivity has queued a search for this tab (position 4),
 * the list shows the "SearchProgramm" results instead, and userVisible keeps a later selections
 * reply from overwriting them.
 */
package com.renletia.nes.skilling.ui.fragments;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.search.SearchActivity;
import com.renletia.nes.skilling.data.MySelection;
import com.renletia.nes.skilling.data.SearchProgram;
import com.renletia.nes.skilling.interfaces.UpdatePinned;
import com.renletia.nes.skilling.manager.AllCoursesManager;
import com.renletia.nes.skilling.manager.SearchProgramManager;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;
import com.renletia.nes.utility.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment_My_Selections extends Fragment implements VolleyCallbackInterface, UpdatePinned {

    RecyclerView recyclerView;
    ArrayList<HashMap<String, String>> allcourse_list;
    /**
     * Runs parallel to allcourse_list, one entry per row. An entry is either a group heading with
     * its count or "NA" for rows with no heading.
     */
    ArrayList<String> tag_list = new ArrayList<>();
    private String tpTypeTag;
    /**
     * True while search results are on screen. The selections callback and setUserVisibleHint both
     * check it.
     */
    private boolean userVisible = false;
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params in the layout file are not applied
        // against a container.
        View v = inflater.inflate(R.layout.fragment_my_selection, null);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerViewMyselection);

        // The selections are fetched again each time the view is created. Without a network, only
        // the error dialog is shown.
        if (BaseActivity.isNetworkAvailable(getActivity())) {
            AllCoursesManager.getInstance().initialize(this, getActivity());
            AllCoursesManager.getInstance().getMySelection(AllCoursesManager.getInstance().getMySelectionInputJson());
        } else {
            CustomProgressDialog.getInstance().showDialog(getActivity(), getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }

        if (!fragmentResume && fragmentVisible) {

        }

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // While search results are shown, each visibility change calls updateView again, so a
        // newly queued search can run.
        if (userVisible) {
            updateView();
        }
        // Same flag handling as the other tabs. fragmentResume and fragmentVisible are only read
        // in onCreateView.
        if (isVisibleToUser && isResumed()) { // only at fragment screen and onResume
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
        } else if (isVisibleToUser) { // only at fragment onCreated
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {// only when you go out of fragment screen
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    @Override
    public void successCallBack(String message, String type) {
        switch (type) {
            case "My Selections":
                // Rebuilds from MySelection, which the manager fills before calling back, unless
                // a tab search has been started and its results are shown.
                if (!userVisible) {
                    SetRecyclerView();
                }
                break;

            case "SearchProgramm":
                SearchProgram sp = SearchProgram.getInstance();
                // The tag is set before the adapter is built, because this path can run before
                // SetRecyclerView ever has.
                tpTypeTag = "SeekApproval_MS";
                CourseAdapter courseAdapter = new CourseAdapter(getActivity(), sp.getSearchedData(), tpTypeTag, null,this);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(courseAdapter);
                break;
        }
    }

    @Override
    public void errorCallBack(String message, boolean forceout, String type) {

    }

    public void updateCourseData() {
        updateView();

    }

    private void SetRecyclerView() {
        // Both lists are rebuilt from scratch, so repeat calls do not add the same rows twice.
        allcourse_list = new ArrayList<>();
        tag_list = new ArrayList<>();

        MySelection mySelection = MySelection.getInstance();

        // Groups are added in a fixed order, and that order is the order of sections on screen.
        CreateList(mySelection.getInProgressData(), "In Progress");
        CreateList(mySelection.getApprovedData(), "Approved");
        CreateList(mySelection.getCompletedData(), "Completed");
        CreateList(mySelection.getApprovalPendingData(), "Approval Pending");
        CreateList(mySelection.getUnapprovedData(), "Unapproved");

        // The last two groups are added only when they are non-null and not empty. The first five
        // go straight into CreateList.
        if (mySelection.getFailedData() != null && !mySelection.getFailedData().isEmpty()) {
            CreateList(mySelection.getFailedData(), "Failed");
        }

        if (mySelection.getDisApprovedData() != null && !mySelection.getDisApprovedData().isEmpty()) {
            CreateList(mySelection.getDisApprovedData(), "Disapproved");
        }

        tpTypeTag = "SeekApproval_MS";

        CourseAdapter courseAdapter = new CourseAdapter(getActivity(), allcourse_list, tpTypeTag, tag_list,this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(courseAdapter);
    }

    private void updateView() {
        // Position 4 means SearchActivity asked for this tab to show a search. Its oid and
        // position are cleared so the search runs once.
        if (SearchActivity.position == 4) {
            userVisible = true;
            String templateOid = SearchActivity.templateOid;
            SearchActivity.templateOid = "";
            SearchActivity.position = -1;
            SearchProgramManager.getInstance().initialize(this, getActivity());
            SearchProgramManager.getInstance().getSearchProgramm(SearchProgramManager.getInstance().getSearchInputJson(templateOid));
        } else if (MySelection.getInstance().getMySelectionData().size()>0) {
            userVisible = false;
            SetRecyclerView();
        }
    }

    /**
     * Adds every row of one group and tags only its first row. For example, 3 rows with "Approved"
     * add the tags "Approved(3)", "NA", "NA". An empty group adds nothing.
     */
    public void CreateList(ArrayList<HashMap<String, String>> inProgressData, String heading_text) {
        for (int i = 0; i < inProgressData.size(); i++) {
            allcourse_list.add(inProgressData.get(i));
            if (i == 0) {
                tag_list.add(heading_text+"("+inProgressData.size()+")");
            } else {
                tag_list.add("NA");
            }
        }
    }

    /**
     * Pinning changes do not affect this list, so nothing is done here.
     */
    @Override
    public void updatePinned(ArrayList<HashMap<String, String>> data) {

    }
}
