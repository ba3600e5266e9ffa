/*
 * Shows the shared blog list in a vertical RecyclerView, loading it through the BlogsManager
 * singleton and filling the view when the "allBlogs" success callback arrives. A first page is
 * requested when the fragment becomes visible (in setUserVisibleHint, or in onCreateView if the
 * hint came before the view existed) and again on resume when BlogDetailActivity.currentTag asks
 * for it. Scrolling to the bottom requests the next ten entries; numOfPages, positionIndex and
 * isLoadingComplete are shared between the scroll listener and both callbacks to track paging.
 */
package com.renletia.nes.community.ui.fragments;

import cn.pedant.SweetAlert.SweetAlertDialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.community.data.AllBlogs;
import com.renletia.nes.community.manager.BlogsManager;
import com.renletia.nes.community.ui.activities.BlogDetailActivity;
import com.renletia.nes.community.ui.adaptors.BlogsAdapter;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;

public class FragmentAllBlogs extends Fragment implements VolleyCallbackInterface {
    /**
     * fragmentVisible means the fragment was shown before it resumed, so onCreateView must start
     * the first load; fragmentResume means setUserVisibleHint has already started it.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    @BindView(R.id.recyclerview_blogs)
    RecyclerView recyclerView;
    @BindView(R.id.community_progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    AllBlogs allBlogs = AllBlogs.getInstance();
    private LinearLayoutManager layoutManagerVertical;
    /**
     * Starts false, so the scroll listener requests nothing until the first page has arrived.
     */
    private boolean isLoadingComplete = false;
    /**
     * Last visible adapter position when a next-page request was sent; after the reload the list
     * scrolls to one before it. 0 means no paging has happened, and the scroll falls back to
     * BlogDetailActivity.position.
     */
    private int positionIndex = 0;
    /**
     * Next page number; ten times it is the first argument of the paged request, so successive
     * calls use 10, 20, 30, while the first page uses 0.
     */
    private int numOfPages = 1;
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentAllQuestions.class.getSimpleName();


    /**
     * Rebuilds the adapter over the shared list every time data arrives, then restores the scroll
     * position; with no entries it hides the list and shows the empty-data message instead.
     */
    private void setRecyclerView() {
        if (allBlogs.getAllBlogs() != null && allBlogs.getAllBlogs().size() > 0) {
            BlogsAdapter adapter = new BlogsAdapter(getActivity(), allBlogs.getAllBlogs(), "allBlogs");
            layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);
            if (positionIndex != 0)
                recyclerView.getLayoutManager().scrollToPosition(positionIndex - 1);
            else if (BlogDetailActivity.position != 0)
                recyclerView.getLayoutManager().scrollToPosition(BlogDetailActivity.position);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvNoDataFound.setVisibility(View.VISIBLE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = layoutManagerVertical.getChildCount();
                    int totalItemCount = layoutManagerVertical.getItemCount();
                    int pastVisiblesItems = layoutManagerVertical.findFirstVisibleItemPosition();
                    // isLoadingComplete blocks a second request until the current one succeeds or
                    // fails; an error reopens paging for the same page.
                    if (isLoadingComplete) {
                        // Fires when the last item is on screen: for example, with 10 items
                        // loaded, first visible 6 and 4 visible, 6 + 4 = 10 >= 10.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            isLoadingComplete = false;
                            positionIndex = layoutManagerVertical.findLastVisibleItemPosition();
                            progressLayout.setVisibility(View.VISIBLE);
                            BlogsManager.getInstance().initialize(FragmentAllBlogs.this, getActivity());
                            // With numOfPages at 2 this asks for (20, 10) and then moves the
                            // counter to 3.
                            BlogsManager.getInstance().getAllBlogs(BlogsManager.getInstance().getAllBlogsInput(numOfPages * 10, 10), true);
                            numOfPages++;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void errorCallBack(String error, boolean dialog, String tag) {
        progressLayout.setVisibility(View.GONE);
        // A failed paging request undoes the increment made after sending it, so the next scroll
        // asks for the same offset again; a failed first page leaves the counter at 1.
        if (!isLoadingComplete && numOfPages > 1)
            numOfPages--;
        isLoadingComplete = true;
        // dialog selects an error dialog plus a file log entry; otherwise only a toast is shown.
        if (dialog) {
            CustomProgressDialog.getInstance().showDialog(getActivity(), "Unable to retrive blogs", error, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", tag + " : Unable to retrive blogs : " + error);
        } else
            BaseActivity.toast(getContext(), error);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blogs, null);
        ButterKnife.bind(this, view);

        // Loads here only when the fragment was made visible before this view existed; the
        // already-resumed case is handled in setUserVisibleHint.
        if (!fragmentResume && fragmentVisible) {

            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(this, getActivity());
            BlogsManager.getInstance().getAllBlogs(BlogsManager.getInstance().getAllBlogsInput(0, 10), false);

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page when BlogDetailActivity has left the "allBlogs" tag, and
        // clears the tag so the reload happens once per return.
        if (BlogDetailActivity.currentTag.equals("allBlogs")) {
            progressLayout.setVisibility(View.VISIBLE);
            BlogDetailActivity.currentTag = "";
            numOfPages = 1;
            positionIndex = 0;
            BlogsManager.getInstance().initialize(this, getActivity());
            BlogsManager.getInstance().getAllBlogs(BlogsManager.getInstance().getAllBlogsInput(0, 10), false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // Visible while resumed: the view is already bound, so paging is reset and the first page
        // is loaded now.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            numOfPages = 1;
            positionIndex = 0;
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(this, getActivity());
            BlogsManager.getInstance().getAllBlogs(BlogsManager.getInstance().getAllBlogsInput(0, 10), false);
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
    public void successCallBack(String resultString, String tag) {
        // Only the "allBlogs" tag is handled; any other tag is ignored.
        switch (tag) {
            case "allBlogs":
                isLoadingComplete = true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;
        }
    }
}
