/*
 * Lists the blogs returned by BlogsManager's my-blogs request in a vertical list and requests
 * further pages of ten as the user scrolls to the bottom. The first page (offset 0, count 10) is
 * fetched when the fragment is shown, from onCreateView if the view did not exist yet, or on
 * resume after BlogDetailActivity left the "myBlogs" tag. Later pages start at numOfPages times
 * ten. Every success rebuilds the list from the shared AllBlogs instance, and isLoadingComplete
 * stops new page requests until the previous one succeeds or fails.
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

public class FragmentMyBlogs extends Fragment implements VolleyCallbackInterface {

    @BindView(R.id.recyclerview_blogs) RecyclerView recyclerView;
    @BindView(R.id.community_progress_layout) RelativeLayout progressLayout;
    @BindView(R.id.tvNoDataFound) TextView tvNoDataFound;

    /**
     * These flags let onCreateView know whether the fragment became visible before its view was
     * created and so still needs its first load.
     */
    private boolean fragmentResume=false;
    private boolean fragmentVisible=false;
    private boolean fragmentOnCreated = false;

    private LinearLayoutManager layoutManagerVertical;
    private AllBlogs allBlogs = AllBlogs.getInstance();
    /**
     * False while a request is outstanding; the scroll listener clears it before asking for a
     * page, and both callbacks set it back to true.
     */
    private boolean isLoadingComplete = false;

    /**
     * Last visible position captured when a page was requested; zero means nothing to restore
     * after the rebuild.
     */
    private int positionIndex= 0;
    /**
     * Pages already requested. The next scroll-triggered request uses offset numOfPages * 10, e.g.
     * 2 gives offset 20, count 10.
     */
    private int numOfPages=1;

    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentAllQuestions.class.getSimpleName();

    /**
     * Creates a fresh adapter and layout manager on every success, restores the scroll position,
     * and attaches the paging scroll listener.
     */
    private void setRecyclerView(){
        if(allBlogs.getMyBlogs()!=null && allBlogs.getMyBlogs().size() >0){
            recyclerView.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);
            BlogsAdapter adapter = new BlogsAdapter(getActivity(),allBlogs.getMyBlogs(),"myBlogs");
            layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(adapter);
            // After a page load, the list returns to one item above the last visible one, e.g. 19
            // scrolls to 18. Otherwise BlogDetailActivity.position is used, and it is not reset
            // here.
            if(positionIndex!=0)
                recyclerView.getLayoutManager().scrollToPosition(positionIndex-1);
            else if(BlogDetailActivity.position!=0)
                recyclerView.getLayoutManager().scrollToPosition(BlogDetailActivity.position);
        }
        else{
            // No blogs: the no-data text is shown instead of the list.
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
                        // Requests the next page once the last loaded item is visible.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Cleared before sending, so further scroll events cannot request the
                            // same page twice.
                            isLoadingComplete = false;
                            positionIndex=layoutManagerVertical.findLastVisibleItemPosition();
                            progressLayout.setVisibility(View.VISIBLE);
                            BlogsManager.getInstance().initialize(FragmentMyBlogs.this,getActivity());
                            /*************************** Async My Blogs ***************************/
                            BlogsManager.getInstance().getMyBlogs(BlogsManager.getInstance().getMyBlogsInput(numOfPages*10,10),true);
                            // Raised only after the offset was computed; errorCallBack lowers it
                            // again if this page fails.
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
        // Starts the first load only when the visible hint arrived before the view existed; a hint
        // received while resumed has already loaded it.
        if(fragmentResume==false && fragmentVisible==true) {
            //Calling Async Blogs
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(this,getActivity());
            /*************************** Async My Blogs ***************************/
            BlogsManager.getInstance().getMyBlogs(BlogsManager.getInstance().getMyBlogsInput(0,10),false);
        }
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only a return from BlogDetailActivity with the "myBlogs" tag reloads. The tag is cleared
        // so the reload happens once, and paging restarts from offset 0.
        if(BlogDetailActivity.currentTag.equals("myBlogs")) {
            progressLayout.setVisibility(View.VISIBLE);
            BlogDetailActivity.currentTag="";
            BlogsManager.getInstance().initialize(this,getActivity());
            /*************************** Async My Blogs ***************************/
            numOfPages = 1;
            positionIndex = 0;
            BlogsManager.getInstance().getMyBlogs(BlogsManager.getInstance().getMyBlogsInput(0,10),false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shown while resumed: paging resets and the first page is requested immediately, with
        // fragmentResume marking that onCreateView need not load.
        if (isVisibleToUser && isResumed())
        {
            // UPDATE UI FROM HERE
            fragmentResume=true;
            fragmentVisible=false;
            fragmentOnCreated=true;

            //Calling Async posts
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(this,getActivity());
            /*************************** Async My Blogs ***************************/
            numOfPages = 1;
            positionIndex = 0;
            BlogsManager.getInstance().getMyBlogs(BlogsManager.getInstance().getMyBlogsInput(0,10),false);
        }
        else if (isVisibleToUser)
        {
            // Shown before resuming: only the flags are set, leaving the load to onCreateView.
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
        // The response body is not read; the tag alone selects the rebuild, which reads AllBlogs.
        switch (tag) {
            case "myBlogs":
                // Paging is re-enabled before the rebuild, so the new scroll listener can request
                // the next page.
                isLoadingComplete = true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;
        }
    }
    @Override
    public void errorCallBack(String error, boolean showDialog, String tag) {
        progressLayout.setVisibility(View.GONE);
        // A failed page request gives its page back so scrolling can ask for it again.
        if (!isLoadingComplete && numOfPages > 1)
            numOfPages--;
        isLoadingComplete = true;
        // With showDialog, the failure is shown in a dialog and written to the file log; without
        // it, a toast carries the message.
        if(showDialog){
            CustomProgressDialog.getInstance().showDialog(getActivity(),"Unable to retrive blogs", error, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", tag + " : " + "Unable to retrive blogs" + " : " + error);
        }else{
            BaseActivity.toast(getContext(), error);
        }
    }
}
