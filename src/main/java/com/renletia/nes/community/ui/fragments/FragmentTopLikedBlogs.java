/*
 * Shows the top-liked blogs in a vertical list and loads them from BlogsManager ten at a time.
 * BlogsManager answers through successCallBack or errorCallBack on this fragment. The first load
 * starts in onCreateView or setUserVisibleHint, depending on whether the fragment is already
 * resumed when its tab becomes visible. onResume reloads after a blog opened from this tab. Each
 * success rebuilds the list from the shared AllBlogs data, and scrolling to the end asks for the
 * next page. isLoadingComplete and numOfPages are the state shared by the scroll listener and both
 * callbacks.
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

public class FragmentTopLikedBlogs extends Fragment implements VolleyCallbackInterface {

    @BindView(R.id.community_progress_layout)
    RelativeLayout progressLayout;

    @BindView(R.id.recyclerview_blogs)
    RecyclerView recyclerView;

    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    /**
     * These three flags are written only in setUserVisibleHint. onCreateView reads them to decide
     * whether a first load was postponed until the view existed.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated =false;
    private LinearLayoutManager layoutManagerVertical;

    AllBlogs allBlogs = AllBlogs.getInstance();

    /**
     * Starts false, so the scroll listener cannot request a page before the first success. Both
     * callbacks set it back to true.
     */
    private boolean isLoadingComplete = false;
    /**
     * Holds the last visible adapter position when a page was requested. A value of 0 means there
     * is no paging position to restore.
     */
    private int positionIndex = 0;
    /**
     * Page counter for scroll paging. The request sends numOfPages*10, so the first scroll asks
     * with 10 and the next with 20. It is reset to 1 whenever the first page is reloaded.
     */
    private int numOfPages = 1;

    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentAllQuestions.class.getSimpleName();

    public FragmentTopLikedBlogs() {
        // Required empty public constructor
    }

    /**
     * Each call builds a new adapter and layout manager, which puts the list back at the top, so
     * the position check restores the user's place. Example: if item 9 was last visible when
     * paging began, the new list scrolls to 8. Without a paging position,
     * BlogDetailActivity.position is used instead.
     */
    private void setRecyclerView() {
        if(allBlogs.getTopLikedBlogs()!=null && allBlogs.getTopLikedBlogs().size()>0) {
            BlogsAdapter blogsAdapter = new BlogsAdapter(getActivity(),allBlogs.getTopLikedBlogs(),"toplikedBlogs");
            layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(blogsAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);
            if(positionIndex!=0)
                recyclerView.getLayoutManager().scrollToPosition(positionIndex-1);
            else if(BlogDetailActivity.position!=0)
                recyclerView.getLayoutManager().scrollToPosition(BlogDetailActivity.position);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvNoDataFound.setVisibility(View.VISIBLE);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(dy>0){
                    int visibleItemCount = layoutManagerVertical.getChildCount();
                    int totalItemCount = layoutManagerVertical.getItemCount();
                    int pastVisibleItems = layoutManagerVertical.findFirstVisibleItemPosition();

                    // Fires when the last visible item reaches totalItemCount;
                    // isLoadingComplete stops a second request until the current one answers.
                    if (isLoadingComplete && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        isLoadingComplete = false;
                        positionIndex = layoutManagerVertical.findLastVisibleItemPosition();
                        progressLayout.setVisibility(View.VISIBLE);
                        BlogsManager.getInstance().initialize(FragmentTopLikedBlogs.this,getActivity());
                        // The true flag marks this as a paging request, unlike the false passed on
                        // every first-page load.
                        BlogsManager.getInstance().getTopLikedBlogs(BlogsManager.getInstance().getTopLikedBlogsInput(numOfPages*10,10),true);
                        numOfPages++;
                    }
                }

            }
        });
    }

    /**
     * Always hides the progress layout and unlocks paging. With dialog true the error goes to an
     * error dialog and the file log; otherwise it is shown as a toast. Example: after one page
     * request numOfPages is 2, so a failure brings it back to 1 and the next scroll sends 10
     * again. The guard keeps it at 1 or above when a first-page load fails.
     */
    @Override
    public void errorCallBack(String messageRes, boolean dialog, String tag) {
        progressLayout.setVisibility(View.GONE);
        // A failed page request gives its page back so scrolling can ask for it again.
        if (!isLoadingComplete && numOfPages > 1) {
            numOfPages--;
        }
        isLoadingComplete = true;
        if (dialog){
            CustomProgressDialog.getInstance().showDialog(getActivity(), "Unable to retrive blogs", messageRes, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", tag + " : Unable to retrive blogs : " + messageRes);
        }
        else{
            BaseActivity.toast(getContext(),messageRes);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blogs, null);
        ButterKnife.bind(this, view);
        // This is true only when setUserVisibleHint saw the tab become visible before the fragment
        // was resumed, so the first load was deferred to here.
        if (!fragmentResume && fragmentVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(FragmentTopLikedBlogs.this,getActivity());
            BlogsManager.getInstance().getTopLikedBlogs(BlogsManager.getInstance().getTopLikedBlogsInput(0,10),false);
        }
        return view;
    }

    /**
     * A currentTag of "toplikedBlogs" means a blog was opened from this tab. The tag is cleared
     * before reloading so later resumes don't reload again. Paging state restarts, so
     * setRecyclerView falls back to BlogDetailActivity.position.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(BlogDetailActivity.currentTag.equals("toplikedBlogs") ){
            progressLayout.setVisibility(View.VISIBLE);
            BlogDetailActivity.currentTag = "";
            BlogsManager.getInstance().initialize(FragmentTopLikedBlogs.this,getActivity());
            numOfPages = 1;
            positionIndex = 0;
            BlogsManager.getInstance().getTopLikedBlogs(BlogsManager.getInstance().getTopLikedBlogsInput(0,10),false);
        }
    }

    /**
     * If the fragment is already resumed, the first page loads at once and fragmentResume stops
     * onCreateView from loading it again. Otherwise fragmentVisible defers the load to
     * onCreateView. Hiding the tab clears both flags once fragmentOnCreated shows it was shown
     * before.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated =true;
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(FragmentTopLikedBlogs.this,getActivity());
            numOfPages = 1;
            positionIndex = 0;
            BlogsManager.getInstance().getTopLikedBlogs(BlogsManager.getInstance().getTopLikedBlogsInput(0,10),false);
        } else if (isVisibleToUser ) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated =true;
        } else if (!isVisibleToUser&&fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Only the "toplikedBlogs" tag is handled. The result string is not read; the list is taken
     * from the shared AllBlogs data.
     */
    @Override
    public void successCallBack(String result, String tag) {
        switch (tag) {
            case "toplikedBlogs":
                isLoadingComplete = true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;
        }
    }
}
