/*
 * Shows the user's pinned (bookmarked) courses with a count above the list. Each time the tab
 * becomes visible, setUserVisibleHint asks AllCoursesManager for the bookmarked courses. If the
 * fragment is not yet attached, the request waits for onResume. The "Pinned" callback, on success
 * or failure, redraws from the pinned data in the AllCourses singleton. When SearchActivity has
 * queued a search for this tab (position 3), updateView shows the search results instead, and
 * userVisible keeps pinned replies from replacing them. CourseAdapter calls updatePinned so the
 * count can follow changes made in the list.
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
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.search.SearchActivity;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.skilling.data.SearchProgram;
import com.renletia.nes.skilling.interfaces.UpdatePinned;
import com.renletia.nes.skilling.manager.AllCoursesManager;
import com.renletia.nes.skilling.manager.SearchProgramManager;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;
import com.renletia.nes.utility.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment_Pinned extends Fragment implements VolleyCallbackInterface, UpdatePinned {
    RecyclerView recyclerViewCourses;
    CourseAdapter courseAdapter;
    /**
     * Log tag used for the console and file log lines below.
     */
    final String TAG = Fragment_Pinned.class.getSimpleName();
    private String tpTypeTag = "SeekApproval_PINNED";
    ArrayList<HashMap<String, String>> allcourse_list = new ArrayList<>();
    private boolean userVisible = false;
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Set when the tab becomes visible before an activity is attached. onResume then makes the
     * request that could not be sent yet.
     */
    private boolean fetchOnResume = false;
    /**
     * The shared file logger, used to record every success callback.
     */
    LogbackAndroid logger = AppController.getInstance().getLogger();
    TextView course_count;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_courses, container, false);
        recyclerViewCourses = (RecyclerView) v.findViewById(R.id.recyclerViewCourses);
        course_count = (TextView) v.findViewById(R.id.course_length);
        BaseActivity.printLog(TAG,"Tab selected 1");

        if (!fragmentResume && fragmentVisible) {

        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.printLog(TAG,"Tab selected 2");
        // The list is redrawn from cached data first, so the screen is filled while any fresh
        // request is still in flight.
        updateView();
        if (fetchOnResume) {
            fetchOnResume = false;
            // The deferred request is sent only if the tab is still the visible one when it
            // resumes. Either way the flag has already been cleared.
            if (getUserVisibleHint()) {
                if (BaseActivity.isNetworkAvailable(getActivity())) {
                    AllCoursesManager.getInstance().initialize(this, getActivity());
                    AllCoursesManager.getInstance().getBookmarkedCourses(AllCoursesManager.getInstance().getBookmarkedCoursesInputJson());
                } else {
                    CustomProgressDialog.getInstance().showDialog(getActivity(), getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.",SweetAlertDialog.ERROR_TYPE);
                }
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        BaseActivity.printLog(TAG,"Tab selected 6");
        BaseActivity.printLog(TAG, "isVisibleToUser: " + isVisibleToUser);

        // A non-null adapter means the view has been built, so the list is redrawn from the cached
        // pinned data.
        if (courseAdapter != null) {
            setRecyclerView();
        }
        if (userVisible) {
            updateView();
        }
        // Visible and resumed: this is a switch to this tab, so the pinned courses are fetched
        // again each time.
        if (isVisibleToUser && isResumed()) { // only at fragment screen and onResume
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            if (BaseActivity.isNetworkAvailable(getActivity())) {
                BaseActivity.printLog(TAG, "Tab selected caliing API - 2");
                AllCoursesManager.getInstance().initialize(this, getActivity());
                AllCoursesManager.getInstance().getBookmarkedCourses(AllCoursesManager.getInstance().getBookmarkedCoursesInputJson());
            } else {
                CustomProgressDialog.getInstance().showDialog(getActivity(), getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.",SweetAlertDialog.ERROR_TYPE);
            }

        } else if (isVisibleToUser) { // only at fragment onCreated
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;

            // The hint can come before the fragment is attached. With no activity, neither the
            // manager nor the network check can run, so the fetch is left for onResume.
            if (getActivity() == null) {
                fetchOnResume = true;
            } else if (BaseActivity.isNetworkAvailable(getActivity())) {
                BaseActivity.printLog(TAG,"Tab selected caliing API - 3");
                AllCoursesManager.getInstance().initialize(this, getActivity());
                AllCoursesManager.getInstance().getBookmarkedCourses(AllCoursesManager.getInstance().getBookmarkedCoursesInputJson());
            } else {
                CustomProgressDialog.getInstance().showDialog(getActivity(), getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.",SweetAlertDialog.ERROR_TYPE);
            }

        } else if (!isVisibleToUser && fragmentOnCreated) {// only when you go out of fragment screen
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    @Override
    public void successCallBack(String message, String type) {
        // Every success is written to both the console log and the file log.
        BaseActivity.printLog(TAG, " Message " + message + "   " + type);
        logger.printFileLog(TAG, "DEBUG", type + " - " + "Message: "+message);
        switch (type) {
            case "SearchProgramm":
                // A reply that comes after the fragment has left its activity has no screen to fill.
                if (!isAdded()) {
                    break;
                }
                SearchProgram sp = SearchProgram.getInstance();
                courseAdapter = new CourseAdapter(getActivity(), sp.getSearchedData(), tpTypeTag, null,this);
                if(sp.getSearchedData().size()>1){
                    course_count.setText(sp.getSearchedData().size()+" "+getResources().getString(R.string.programs));
                }else{
                    course_count.setText(sp.getSearchedData().size()+" "+getResources().getString(R.string.program));
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerViewCourses.setLayoutManager(layoutManager);
                recyclerViewCourses.setHasFixedSize(true);
                recyclerViewCourses.setAdapter(courseAdapter);
                break;

            case "Pinned":
                // The fresh pinned data is not shown while search results are on screen.
                if (!userVisible) {
                    setRecyclerView();
                }
                break;
        }


    }

    @Override
    public void errorCallBack(String message, boolean forceout, String type) {
        BaseActivity.printLog(TAG, " Message " + message + "   " + type);
        switch (type) {
            case "Pinned":
                // On failure the cached pinned data is emptied, so the tab shows no courses rather
                // than stale ones.
                AllCourses.getInstance().clearPinnedCoursesData();
                if (!userVisible) {
                    setRecyclerView();
                }
                break;
        }
    }

    public void updateCourseData() {
        updateView();
    }

    private void updateView() {
        BaseActivity.printLog(TAG, "Tab selected 3");
        // Position 3 means SearchActivity asked for this tab to show a search. Its oid and
        // position are cleared so the search runs once.
        if (SearchActivity.position == 3) {
            BaseActivity.printLog(TAG, "Tab selected 4");
            userVisible = true;
            String templateOid = SearchActivity.templateOid;
            SearchActivity.templateOid = "";
            SearchActivity.position = -1;
            SearchProgramManager.getInstance().initialize(this, getActivity());
            SearchProgramManager.getInstance().getSearchProgramm(SearchProgramManager.getInstance().getSearchInputJson(templateOid));
        } else {
            BaseActivity.printLog(TAG, "Tab selected 5");
            AllCourses.getInstance();
            userVisible = false;
            setRecyclerView();
        }
    }

    private void setRecyclerView() {
        // The list is read from the singleton on every call, so it always reflects the last pinned
        // reply or the clear done on error.
        allcourse_list = AllCourses.getInstance().getPinnedCoursesData();

        if (allcourse_list != null) {
            // As in the other tabs, only counts above 1 use the plural string.
            if(allcourse_list.size() >1) {
                course_count.setText(allcourse_list.size()+" "+getResources().getString(R.string.programs));
            } else{
                course_count.setText(allcourse_list.size()+" "+getResources().getString(R.string.program));
            }
            courseAdapter = new CourseAdapter(getActivity(), allcourse_list, tpTypeTag,null,this);
        } else {
            course_count.setText("0"+" "+getResources().getString(R.string.program));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewCourses.setLayoutManager(layoutManager);
        recyclerViewCourses.setHasFixedSize(true);
        recyclerViewCourses.setAdapter(courseAdapter);
    }

    /**
     * Called with the adapter's current pinned rows. Only the count text changes, and the list
     * itself is not rebuilt.
     */
    @Override
    public void updatePinned(ArrayList<HashMap<String, String>> data) {
        if(data.size() >1) {
            course_count.setText(data.size()+" "+getResources().getString(R.string.programs));
        } else{
            course_count.setText(data.size()+" "+getResources().getString(R.string.program));
        }
    }
}
