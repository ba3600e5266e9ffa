/*
 * Shows the self-paced courses held in AllCourses and pages more in from the server as the user
 * scrolls down. setUserVisibleHint and onResume decide when the list is built. onCreateView builds
 * it only if the tab became visible before its view existed; onResume always goes through
 * updateView. updateView either runs the one-time search set up by SearchActivity or shows the
 * cached list, and successCallBack fills the screen from whichever answer arrives.
 * isLoadingComplete keeps at most one page request open at a time.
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

/**
 * Self-paced tab: shows cached self-paced courses, pages more in on scroll, and shows a single
 * search hit when SearchActivity has chosen this tab.
 */
public class Fragment_Self_Paced extends Fragment implements VolleyCallbackInterface, UpdatePinned {
    RecyclerView recyclerViewCourses;
    RelativeLayout progressLayout;

    CourseAdapter courseAdapter;
    TextView course_count;
    LinearLayoutManager layoutManagerRVSkills;
    /**
     * Passed to every CourseAdapter this tab creates, for the cached list and for search results
     * alike.
     */
    private String tpTypeTag = "SeekApproval_ATP";

    /**
     * Replaced by the list object AllCourses holds. successCallBack compares references with it to
     * tell an appended page from a new list.
     */
    ArrayList<HashMap<String, String>> allcourse_list = new ArrayList<>();

    /**
     * True while the last updateView took the search path, so the next visibility change reruns
     * updateView.
     */
    private boolean userVisible = false;
    private boolean fragmentResume = false;
    /**
     * True when the tab became visible before it was resumed; onCreateView then builds the list
     * itself.
     */
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * False from a page request until successCallBack or errorCallBack, so further scroll events
     * cannot fire duplicate requests.
     */
    private boolean isLoadingComplete = true;
    int numOfPages = 1;
    int positionIndex = 0;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_courses, container, false);

        recyclerViewCourses = (RecyclerView) v.findViewById(R.id.recyclerViewCourses);
        course_count = (TextView) v.findViewById(R.id.course_length);
        progressLayout = (RelativeLayout) v.findViewById(R.id.course_progress_layout);

        allcourse_list = AllCourses.getInstance().getSelfPacedCoursesData();

        // Only counts above 1 take the plural word, so 0 and 1 both use the singular, e.g. "0
        // program".
        if (AllCourses.getInstance().getCountForSelfpacedCourse() > 1) {
            course_count.setText((AllCourses.getInstance().getCountForSelfpacedCourse() + " " + getResources().getString(R.string.programs)));
        } else {
            course_count.setText((AllCourses.getInstance().getCountForSelfpacedCourse() + " " + getResources().getString(R.string.program)));
        }
        // Covers a tab shown before its view existed. In the other cases onResume builds the list
        // through updateView.
        if (!fragmentResume && fragmentVisible) {
            setRecyclerView();
        }

        recyclerViewCourses.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean loadMore = false;
                // Only downward scrolls are checked. The layout manager stays null until
                // setRecyclerView has run.
                if (dy > 0 && layoutManagerRVSkills != null)  //check for scroll down
                {
                    int visibleItemCount = layoutManagerRVSkills.getChildCount();
                    int totalItemCount = layoutManagerRVSkills.getItemCount();
                    int pastVisiblesItems = layoutManagerRVSkills.findFirstVisibleItemPosition();

                    if (isLoadingComplete) {
                        // True once the last row is on screen, e.g. 9 rows, first visible 4 and 5
                        // visible gives 9 >= 9.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Pages hold 9 rows, so a size that is not a multiple of 9 means the
                            // last page came back short, e.g. 14 stops and 18 loads. An empty list
                            // also loads.
                            if ((allcourse_list.size() > 0) && (allcourse_list.size() % 9 != 0)) {
                                loadMore = false;
                            } else {
                                loadMore = true;
                            }
                            // Set on both branches, and only successCallBack or errorCallBack set
                            // it back to true.
                            isLoadingComplete = false;
                            if (loadMore) {
                                positionIndex = (allcourse_list.size() - 5);
                                progressLayout.setVisibility(View.VISIBLE);
                                numOfPages++;
                                // The manager is shared, so its callback is pointed back at this
                                // fragment before each request.
                                AllCoursesManager.getInstance().initialize(Fragment_Self_Paced.this, getActivity());
                                // The current row count is the offset of the next page, e.g. 9
                                // rows loaded asks from 9.
                                AllCoursesManager.getInstance().getSelfPacedCourses(AllCoursesManager.getInstance().getSelfpacedCoursesInputJson(allcourse_list.size()));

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
        updateView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws the rows whenever the tab is shown or hidden.
        if (courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
        // After a search, position is -1, so this rerun takes the list path and puts the cached
        // courses back.
        if (userVisible) {
            updateView();
        }

        // Visible while resumed means onResume has already built the view; visible but not yet
        // resumed leaves building to onCreateView.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    @Override
    public void successCallBack(String successMessage, String TAG_FUN) {
        switch (TAG_FUN) {
            // Tag of the AllCoursesManager page answer.
            case "Self-paced":
                progressLayout.setVisibility(View.GONE);
                ArrayList<HashMap<String, String>> shownList = allcourse_list;
                // The list is read again because AllCourses may hand back a new object instead of
                // the one on screen.
                allcourse_list = AllCourses.getInstance().getSelfPacedCoursesData();
                isLoadingComplete = true;
                // A next page is appended to the list on screen, so its rows are added in
                // place and the list keeps its scroll position.
                if (allcourse_list == shownList && courseAdapter != null) {
                    courseAdapter.notifyDataSetChanged();
                } else {
                    updateView();
                }
                break;
            // Tag of the SearchProgramManager answer requested in updateView.
            case "SearchProgramm":
                // A reply that comes after the fragment has left its activity has no screen to fill.
                if (!isAdded()) {
                    break;
                }
                SearchProgram sear_course = SearchProgram.getInstance();
                // The search hits get their own adapter, which replaces the course list until
                // updateView takes the list path again.
                courseAdapter = new CourseAdapter(getActivity(), sear_course.getSearchedData(), tpTypeTag, null, Fragment_Self_Paced.this);
                // Same plural rule as the course count: only sizes above 1 read "programs".
                if (sear_course.getSearchedData().size() > 1) {
                    course_count.setText((sear_course.getSearchedData().size()+ " " + getResources().getString(R.string.programs)));
                } else {
                    course_count.setText( (sear_course.getSearchedData().size() + " " + getResources().getString(R.string.program)));
                }
                // A separate layout manager, so layoutManagerRVSkills still points at the one set
                // in setRecyclerView.
                LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerViewCourses.setLayoutManager(searchLayoutManager);
                recyclerViewCourses.setHasFixedSize(true);
                recyclerViewCourses.setAdapter(courseAdapter);

                break;
        }
    }

    @Override
    public void errorCallBack(String errorMessage, boolean isNetworkConnected, String TAG_FUN) {
        // Hides the spinner and allows scroll paging to request again after a failed request.
        progressLayout.setVisibility(View.GONE);
        isLoadingComplete = true;
    }

    private void updateView() {
        // Position 1 is this tab's index in the pager. The search id and position are cleared
        // before the request so the search runs only once.
        if (SearchActivity.position == 1) {
            userVisible = true;
            String templateOid = SearchActivity.templateOid;
            SearchActivity.templateOid = "";
            SearchActivity.position = -1;
            // Points the shared search manager's callback at this fragment before the request.
            SearchProgramManager.getInstance().initialize(Fragment_Self_Paced.this, getActivity());
            SearchProgramManager.getInstance().getSearchProgramm(SearchProgramManager.getInstance().getSearchInputJson(templateOid));
        } else {
            userVisible = false;
            setRecyclerView();
        }
    }


    /**
     * When allcourse_list is null, the previous adapter, if any, is set again.
     */
    private void setRecyclerView() {
        if (allcourse_list != null) {
            courseAdapter = new CourseAdapter(getActivity(), allcourse_list, tpTypeTag, null, Fragment_Self_Paced.this);
        }
        layoutManagerRVSkills = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewCourses.setLayoutManager(layoutManagerRVSkills);
        recyclerViewCourses.setHasFixedSize(true);
        recyclerViewCourses.setAdapter(courseAdapter);
    }

    /**
     * Public entry that reruns updateView, taking the search or list path as
     * SearchActivity.position dictates.
     */
    public void updateCourseData() {
        updateView();
    }

    @Override
    public void updatePinned(ArrayList<HashMap<String, String>> coursePinnedList) {
    }
}
