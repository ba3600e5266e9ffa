/*
 * Lists the following blogs of the shared AllBlogs object in a vertical RecyclerView, fetching
 * them through BlogsManager with getFollowingBlogsInput(first, 10). The first request, with first
 * argument 0, starts from onCreateView, onResume or setUserVisibleHint. successCallBack then
 * rebuilds the list from the store and adds a scroll listener that passes numOfPages*10 as the
 * next first argument. isLoadingComplete gates paging between the listener and the two callbacks,
 * and positionIndex keeps the place to return to after each rebuild.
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

public class FragmentFollowingBlogs extends Fragment implements VolleyCallbackInterface {
    @BindView(R.id.recyclerview_blogs)
    RecyclerView recyclerView;
    @BindView(R.id.community_progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    AllBlogs allBlogs  = AllBlogs.getInstance();
    private LinearLayoutManager layoutManagerVertical;
    /**
     * Starts false, so no page is asked for before the first response. Both callbacks set it, and
     * it is cleared when the listener sends a request.
     */
    private boolean isLoadingComplete = false;
    private int positionIndex = 0;
    /**
     * Scales the next request's first argument. It is reset to 1, with positionIndex reset to 0,
     * whenever the list is reloaded from the start.
     */
    private int numOfPages =1;
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentAllQuestions.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_blogs, null);
        ButterKnife.bind(this, v);
        // Loads here only if the tab was shown before its view existed; otherwise
        // setUserVisibleHint or onResume does the loading.
        if(!fragmentResume && fragmentVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(this, getActivity());
            BlogsManager.getInstance().getFollowingBlogs(BlogsManager.getInstance().getFollowingBlogsInput(0,10), false);
        }
        return v;

    }

    @Override
    public void onResume() {
        super.onResume();
        // BlogDetailActivity.currentTag is emptied before reloading, so one return from the detail
        // screen causes one reload from the start.
        if(BlogDetailActivity.currentTag.equals("followingBlogs")) {
            progressLayout.setVisibility(View.VISIBLE);
            BlogDetailActivity.currentTag="";
            numOfPages = 1;
            positionIndex = 0;
            BlogsManager.getInstance().initialize(this, getActivity());
            BlogsManager.getInstance().getFollowingBlogs(BlogsManager.getInstance().getFollowingBlogsInput(0,10), false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shown and resumed: restart paging and load now. Shown before resume: only record it.
        // Hidden after being shown: clear both flags.
        if (isVisibleToUser && isResumed())
        {
            fragmentResume=true;
            fragmentVisible=false;
            fragmentOnCreated=true;
            numOfPages = 1;
            positionIndex = 0;
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(this, getActivity());
            BlogsManager.getInstance().getFollowingBlogs(BlogsManager.getInstance().getFollowingBlogsInput(0,10), false);
        }
        else if (isVisibleToUser)
        {
            fragmentResume=false;
            fragmentVisible=true;
            fragmentOnCreated=true;
        }
        else if (!isVisibleToUser && fragmentOnCreated)
        {
            fragmentVisible=false;
            fragmentResume=false;
        }
    }

    @Override
    public void successCallBack(String response, String tag) {
        switch (tag)
        {
            // Only the followingBlogs tag re-opens paging and rebuilds the list from the store.
            case "followingBlogs" : isLoadingComplete=true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;

        }
    }

    private void setRecyclerView() {
        // Only a null list shows tvNoDataFound; an empty list gets an adapter with no rows.
        if(allBlogs.getFollowingBlogs() !=null) {

            BlogsAdapter adapter = new BlogsAdapter(getActivity(), allBlogs.getFollowingBlogs(),"followingBlogs");

            layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(adapter);
            // Here the saved paging position comes first and BlogDetailActivity.position is the
            // fallback, the reverse of the order in the question fragments.
            if (positionIndex != 0) {
                recyclerView.getLayoutManager().scrollToPosition(positionIndex - 1);
            } else if (BlogDetailActivity.position != 0) {
                recyclerView.getLayoutManager().scrollToPosition(BlogDetailActivity.position);

            }
        }else{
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
                    int pastVisibleItems = layoutManagerVertical.findFirstVisibleItemPosition();

                    // With 10 loaded, first visible 4 and 6 on screen, 6 + 4 reaches 10 and a
                    // request goes out.
                    if (isLoadingComplete) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            isLoadingComplete = false;
                            // Saved so the rebuilt list returns near here, e.g. 9 scrolls to 8.
                            positionIndex = layoutManagerVertical.findLastVisibleItemPosition();
                            progressLayout.setVisibility(View.VISIBLE);

                            BlogsManager.getInstance().initialize(FragmentFollowingBlogs.this, getActivity());
                            // Uses the count before the increment: numOfPages 1 sends (10, 10),
                            // then becomes 2, so the next request is (20, 10).
                            BlogsManager.getInstance().getFollowingBlogs(BlogsManager.getInstance().getFollowingBlogsInput(numOfPages*10,10), true);
                            numOfPages++;
                        }
                    }
                }

            }
        });
    }

    @Override
    public void errorCallBack(String ErrorMsg, boolean showDialog, String tag)
    {
        progressLayout.setVisibility(View.GONE);
        // A failed page request gives its page back so scrolling can ask for it again.
        if (!isLoadingComplete && numOfPages > 1)
            numOfPages--;
        // Set only after the check above, because that check reads it to tell whether a page
        // request was in flight.
        isLoadingComplete = true;
        // A dialog plus a file log entry when showDialog is set, otherwise a toast.
        if(showDialog) {
            CustomProgressDialog.getInstance().showDialog(getActivity(), "Unable to retrive blogs", ErrorMsg, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", tag+" : Unable to retrive blogs : " + ErrorMsg);
        }
        else
            BaseActivity.toast(getContext(), ErrorMsg);
    }
}
