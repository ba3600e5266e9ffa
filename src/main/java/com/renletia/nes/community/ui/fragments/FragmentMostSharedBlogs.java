/*
 * Shows the most shared blogs in a vertical list and fetches further pages of ten as the user
 * scrolls to the end. The first page (offset 0, count 10) is requested through the shared
 * BlogsManager when the fragment is shown, or when it resumes after BlogDetailActivity left this
 * list's tag. Later pages use an offset of numOfPages times ten. Each success rebuilds the list
 * from the shared AllBlogs instance, while isLoadingComplete and numOfPages keep paging in step
 * across successes and failures.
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

public class FragmentMostSharedBlogs extends Fragment implements VolleyCallbackInterface {

    @BindView(R.id.recyclerview_blogs) RecyclerView recyclerView;
    @BindView(R.id.community_progress_layout) RelativeLayout progressLayout;
    @BindView(R.id.tvNoDataFound) TextView tvNoDataFound;

    /**
     * These flags record visible-hint changes relative to view creation, so onCreateView can tell
     * whether it must start the first load itself.
     */
    private boolean fragmentResume=false;
    private boolean fragmentVisible=false;
    private boolean fragmentOnCreated = false;

    private LinearLayoutManager layoutManagerVertical;
    AllBlogs allBlogs = AllBlogs.getInstance();

    /**
     * False until a page arrives or a request fails, so scrolling cannot request another page before
     * the previous one returns.
     */
    private boolean isLoadingComplete = false;
    /**
     * Last visible position captured when a page was requested. After the rebuild, the list
     * scrolls to one item above it; zero means no restore.
     */
    private int positionIndex= 0;
    /**
     * Count of pages already requested; the next page starts at numOfPages * 10. With one page
     * loaded, the scroll request asks for offset 10 and count 10, then numOfPages becomes 2.
     */
    private int numOfPages=1;

    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentAllQuestions.class.getSimpleName();

    /**
     * Replaces the adapter and layout manager on every success, restores the scroll position, and
     * attaches the scroll listener that requests further pages.
     */
    private void setRecyclerView(){
        if(allBlogs.getMostSharedBlogs()!=null && allBlogs.getMostSharedBlogs().size() >0){
            BlogsAdapter adapter = new BlogsAdapter(getActivity(),allBlogs.getMostSharedBlogs(),"mostsharedBlogs");
            layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);
            // A paging position takes priority; otherwise the position stored in
            // BlogDetailActivity is restored, and that position is not reset here.
            if(positionIndex!=0)
                recyclerView.getLayoutManager().scrollToPosition(positionIndex-1);
            else if(BlogDetailActivity.position!=0)
                recyclerView.getLayoutManager().scrollToPosition(BlogDetailActivity.position);
        }
        else{
            // Empty or missing data shows the no-data text instead of the list.
            recyclerView.setVisibility(View.GONE);
            tvNoDataFound.setVisibility(View.VISIBLE);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy > 0) {
                    int visibleItemCount = layoutManagerVertical.getChildCount();
                    int totalItemCount = layoutManagerVertical.getItemCount();
                    int pastVisiblesItems = layoutManagerVertical.findFirstVisibleItemPosition();

                    if (isLoadingComplete)
                    {
                        // Request the next page once the last loaded item is visible.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Cleared before the request, so repeated scroll events cannot fire a
                            // second request for the same offset.
                            isLoadingComplete = false;
                            positionIndex=layoutManagerVertical.findLastVisibleItemPosition();
                            progressLayout.setVisibility(View.VISIBLE);
                            BlogsManager.getInstance().initialize(FragmentMostSharedBlogs.this,getActivity());
                            /*************************** Async Most Shared Blogs ***************************/
                            BlogsManager.getInstance().getMostSharedBlogs(BlogsManager.getInstance().getMostSharedBlogsInput(numOfPages*10,10),true);
                            // Incremented after the request is built, so the offset sent uses the
                            // old count. errorCallBack undoes this step if the page fails.
                            numOfPages = numOfPages + 1;
                        }
                    }
                }
            }
        });
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blogs, null);
        ButterKnife.bind(this, view);
        // Loads only when the visible hint came before the view was created; otherwise
        // setUserVisibleHint has already asked for the first page.
        if(fragmentResume==false && fragmentVisible==true) {
            //Calling Async Blogs
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(this,getActivity());
            /*************************** Async Most Shared Blogs ***************************/
            BlogsManager.getInstance().getMostSharedBlogs(BlogsManager.getInstance().getMostSharedBlogsInput(0,10),false);
        }
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Returning from BlogDetailActivity with this list's tag resets paging and reloads from
        // offset 0. Clearing the tag makes this happen once per return.
        if(BlogDetailActivity.currentTag.equals("mostsharedBlogs")) {
            progressLayout.setVisibility(View.VISIBLE);
            BlogDetailActivity.currentTag="";
            numOfPages=1;
            positionIndex=0;
            BlogsManager.getInstance().initialize(this,getActivity());
            /*************************** Async Most Shared Blogs ***************************/
            BlogsManager.getInstance().getMostSharedBlogs(BlogsManager.getInstance().getMostSharedBlogsInput(0,10),false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shown while resumed: paging state is reset and the first page is requested now, with
        // fragmentResume set so onCreateView will not repeat it.
        if (isVisibleToUser && isResumed())
        {
            // UPDATE UI FROM HERE
            fragmentResume=true;
            fragmentVisible=false;
            fragmentOnCreated=true;

            //Calling Async posts
            numOfPages=1;
            positionIndex=0;
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(this,getActivity());
            /*************************** Async Most Shared Blogs ***************************/
            BlogsManager.getInstance().getMostSharedBlogs(BlogsManager.getInstance().getMostSharedBlogsInput(0,10),false);
        }
        else if (isVisibleToUser)
        {
            // Shown before resuming: the load is left to onCreateView.
            fragmentResume=false;
            fragmentVisible=true;
            fragmentOnCreated=true;
        }
        else if (!isVisibleToUser && fragmentOnCreated)
        {
            // Hidden after creation: both flags are cleared, so the next show decides afresh.
            fragmentVisible=false;
            fragmentResume=false;
        }
    }
    @Override
    public void successCallBack(String response, String tag) {
        // Only the tag is matched; the response text is unused because the data comes from
        // AllBlogs.
        switch (tag) {
            case "mostsharedBlogs":
                // Paging is allowed again before the list is rebuilt.
                isLoadingComplete = true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;
        }
    }
    @Override
    public void errorCallBack(String error, boolean showDialog, String tag) {
        progressLayout.setVisibility(View.GONE);
        // A failed paging request arrives with isLoadingComplete still false, so the page taken by
        // the scroll listener is handed back. For example, numOfPages 3 after asking for offset 20
        // drops back to 2, and the next scroll asks for offset 20 again. This branch never takes
        // the count below 1.
        if(!isLoadingComplete && numOfPages>1)
            numOfPages = numOfPages - 1;
        // Set true on every failure, so scrolling can try again.
        isLoadingComplete = true;
        // With showDialog, the error is shown in a dialog and written to the file log; otherwise
        // it appears as a toast.
        if(showDialog){
            CustomProgressDialog.getInstance().showDialog(getActivity(),"Unable to retrive blogs", error, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", tag + " : " + "Unable to retrive blogs" + " : " + error);
        }else{
            BaseActivity.toast(getContext(), error);
        }
    }
}
