/*
 * Shows the full course catalogue in a scrolling list and fetches more courses when the user
 * scrolls to the end. The first rows come from the AllCourses singleton. Further pages are
 * requested from AllCoursesManager, and its "TrainingPrograms" callback refreshes the list. When
 * SearchActivity has chosen this tab (position 0), updateView instead runs a search through
 * SearchProgramManager, and the "SearchProgramm" callback fills the same list with the results.
 * The visibility flags set in setUserVisibleHint decide whether onCreateView fills in the course
 * count.
 */
package com.renletia.nes.skilling.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.search.SearchActivity;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.skilling.data.SearchProgram;
import com.renletia.nes.skilling.interfaces.UpdatePinned;
import com.renletia.nes.skilling.manager.AllCoursesManager;
import com.renletia.nes.skilling.manager.SearchProgramManager;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment_Courses extends Fragment implements VolleyCallbackInterface, UpdatePinned {

    RecyclerView recyclerViewCourses;
    CourseAdapter courseAdapter;
    /**
     * Passed to every CourseAdapter this fragment creates, so the rows act in the all-courses
     * mode.
     */
    private String tpTypeTag = "SeekApproval_ATP";
    ArrayList<HashMap<String,String>> allcourse_list = new ArrayList<>();
    private boolean userVisible = false;
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Static, so every instance shares it. setRecyclerView sets it to the row whose course oid
     * matches SearchActivity.templateOid, and it stays -1 until a match is found.
     */
    public static int index = -1;
    LinearLayoutManager layoutManagerRVSkills;
    TextView course_count;
    /**
     * While false, scrolling sends no new page request. It goes false when a request is made and
     * back to true in either callback.
     */
    private boolean isLoadingComplete = true;
    RelativeLayout progressLayout;
    int numOfPages = 1;
    /**
     * The row setRecyclerView scrolls to. It is 0 on the first build and is moved near the old end
     * of the list before each page request.
     */
    int positionIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_courses, container, false);
        recyclerViewCourses = (RecyclerView) v.findViewById(R.id.recyclerViewCourses);
        course_count = (TextView) v.findViewById(R.id.course_length);
        progressLayout = (RelativeLayout) v.findViewById(R.id.course_progress_layout);
        // successCallBack compares this reference with the singleton's list by identity, so the
        // field must hold the singleton's own list, not a copy.
        allcourse_list = AllCourses.getInstance().getAllCoursesData();

        // The count is written here only if the tab became visible before the fragment was
        // resumed. Otherwise the adapter path or the search callback sets it later.
        if (!fragmentResume && fragmentVisible) {
            // The plural string is used only for counts above 1, so 0 and 1 both read as singular.
            if(AllCourses.getInstance().getCountForAllCourse()>1){
                course_count.setText(AllCourses.getInstance().getCountForAllCourse()+" "+getResources().getString(R.string.programs));
            }else{
                course_count.setText(AllCourses.getInstance().getCountForAllCourse()+" "+getResources().getString(R.string.program));
            }
        }

        recyclerViewCourses.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0 && layoutManagerRVSkills != null) { //check for scroll down
                    // layoutManagerRVSkills is assigned in setRecyclerView, so paging waits until
                    // the normal list has been built once.
                    int visibleItemCount = layoutManagerRVSkills.getChildCount();
                    int totalItemCount = layoutManagerRVSkills.getItemCount();
                    int pastVisiblesItems = layoutManagerRVSkills.findFirstVisibleItemPosition();

                    if (isLoadingComplete) {
                        // The last row is on screen. For example, 9 rows with 4 visible starting
                        // at position 5 give 4 + 5 = 9 >= 9.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // only an empty list or full pages of 9 can have more to load
                            boolean isLastPage = false;
                            // With 18 rows, 18 % 9 == 0, so another page is requested. With 20
                            // rows the last page was short, so nothing is requested.
                            if (allcourse_list.size()>0) {
                                if (allcourse_list.size() % 9 != 0) {
                                    isLastPage = true;
                                }
                            }

                            // This is also set on a last page, and then no callback comes to reset
                            // it, so scrolling sends no further requests.
                            isLoadingComplete = false;

                            if (!isLastPage) {
                                // For example, 18 rows give 13, which keeps the old end of the
                                // list on screen once the grown list is rebuilt.
                                positionIndex = allcourse_list.size() - 5;
                                progressLayout.setVisibility(View.VISIBLE);
                                numOfPages++;
                                AllCoursesManager.getInstance().initialize(Fragment_Courses.this, getActivity());
                                // The current row count goes into the request, so the server can
                                // tell which page to send next.
                                AllCoursesManager.getInstance().getAllCourses(AllCoursesManager.getInstance().getAllCoursesInputJson(allcourse_list.size()));
                            }
                        }
                    }
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume picks up a search that SearchActivity may have queued for this tab, or else
        // rebuilds the list.
        updateView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws rows that the adapter may show differently after a switch of tabs.
        if (courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
        // The last updateView ran a search, so it is checked again in case a new search is queued.
        if (userVisible) {
            updateView();
        }
        // Only fragmentVisible && !fragmentResume has an effect, in onCreateView.
        // fragmentOnCreated keeps the last branch from firing before the tab has ever been shown.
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
            case "TrainingPrograms":
                progressLayout.setVisibility(View.GONE);
                // This is kept so the reference check below can tell an in-place append from a new
                // list object.
                ArrayList<HashMap<String, String>> shownList = allcourse_list;
                allcourse_list = AllCourses.getInstance().getAllCoursesData();
                isLoadingComplete = true;
                // A next page is appended to the list on screen, so its rows are added in
                // place and the list keeps its scroll position.
                if (allcourse_list == shownList && courseAdapter != null) {
                    courseAdapter.notifyDataSetChanged();
                } else {
                    updateView();
                }
                break;

            case "SearchProgramm":
                // A reply that comes after the fragment has left its activity has no screen to fill.
                if (!isAdded()) {
                    break;
                }
                SearchProgram sp = SearchProgram.getInstance();
                courseAdapter = new CourseAdapter(getActivity(), sp.getSearchedData(), tpTypeTag, null, this);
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
        }
    }

    @Override
    public void errorCallBack(String message, boolean forceout, String type) {
        // Hides the spinner and allows scroll paging to request again after a failed request.
        progressLayout.setVisibility(View.GONE);
        isLoadingComplete = true;
    }

    public void updateCourseData() {
        updateView();
    }

    private void updateView() {
        // Position 0 means SearchActivity asked for this tab to show a search.
        if (SearchActivity.position == 0) {
            userVisible = true;
            String templateOid = SearchActivity.templateOid;
            // Both static values are cleared before the request, so the same search is not run
            // again on the next resume or visibility change.
            SearchActivity.templateOid = "";
            SearchActivity.position = -1;
            SearchProgramManager.getInstance().initialize(this, getActivity());
            SearchProgramManager.getInstance().getSearchProgramm(SearchProgramManager.getInstance().getSearchInputJson(templateOid));
        } else {
            userVisible = false;
            // With no search queued, the paged catalogue is shown again.
            setRecyclerView();
        }
    }

    private void setRecyclerView() {

       if (allcourse_list != null) {
           // If the list is null, courseAdapter keeps its earlier value.
           courseAdapter = new CourseAdapter(getActivity(), allcourse_list, tpTypeTag, null,this);
       }

        layoutManagerRVSkills = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewCourses.setLayoutManager(layoutManagerRVSkills);
        recyclerViewCourses.setHasFixedSize(true);
        recyclerViewCourses.setAdapter(courseAdapter);

        // The loop does not stop at the first match, so if several rows share the oid, index ends
        // at the last one.
        if (!SearchActivity.templateOid.equals("")) {
                for (int i = 0; i < allcourse_list.size(); i++) {
                    if (allcourse_list.get(i).get(AllCourses.KEY_TRN_PRG_OID).equals(SearchActivity.templateOid)) {
                        index = i;
                    }
                }
        }

            // On a first build this goes to row 0. After a paged load it goes to the position
            // saved before the request.
            recyclerViewCourses.getLayoutManager().scrollToPosition(positionIndex);

    }

    /**
     * Pinning does not change what this tab shows, so nothing is done here.
     */
    @Override
    public void updatePinned(ArrayList<HashMap<String, String>> pinned_courses) {
    }
}
