/*
 * Shows the popular blogs from the shared AllBlogs store in a vertical list, fetched through
 * BlogsManager, which answers through successCallBack or errorCallBack. The first page, with
 * arguments (0,10), is requested from onCreateView, from setUserVisibleHint, or from onResume when
 * BlogDetailActivity.currentTag is "popullarBlogs". Later pages come from a scroll listener with
 * numOfPages*10 as the first argument. Every success rebuilds the adapter and restores the scroll
 * position, and isLoadingComplete stops the listener from sending another page until a callback
 * arrives.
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

public class FragmentPopullarBlogs extends Fragment implements VolleyCallbackInterface {


    @BindView(R.id.recyclerview_blogs)
    RecyclerView recyclerView;
    @BindView(R.id.community_progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    /**
     * These flags record how setUserVisibleHint ran against the lifecycle. fragmentVisible true
     * with fragmentResume false means the fragment was shown before it resumed, so onCreateView
     * makes the first request.
     */
    private boolean fragmentResume=false;
    private boolean fragmentVisible=false;
    private boolean fragmentOnCreated =false;
    private LinearLayoutManager layoutManagerVertical;
    private AllBlogs allBlogs = AllBlogs.getInstance();
    /**
     * Stays false while a request is in flight; set true again by the success or error callback,
     * which blocks duplicate page requests.
     */
    private boolean isLoadingComplete = false;
    /**
     * numOfPages sets the next page request's first argument as numOfPages*10, so scrolling sends
     * (10,10), then (20,10). positionIndex is the last visible position saved with each page
     * request and is restored as positionIndex - 1.
     */
    private int positionIndex=0,numOfPages=1;
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentAllQuestions.class.getSimpleName();



    public FragmentPopullarBlogs() {
    }

    /**
     * Runs after each successful response and rebuilds the adapter and layout manager from the
     * whole popular list in AllBlogs. The scroll listener below is added on each call.
     */
    private void setRecyclerView(){

        if(allBlogs.getPopullarBlogs()!=null && allBlogs.getPopullarBlogs().size()>0) {

            BlogsAdapter blogsAdapter = new BlogsAdapter(getActivity(), allBlogs.getPopullarBlogs(),"popullarBlogs");
             layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(blogsAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);
            // Here a saved positionIndex wins over BlogDetailActivity.position, and that static
            // position is read but not reset.
            if(positionIndex!=0){
                recyclerView.getLayoutManager().scrollToPosition(positionIndex-1);
            }
            else{
                if(BlogDetailActivity.position!=0){
                    recyclerView.getLayoutManager().scrollToPosition(BlogDetailActivity.position);
                }
            }
        }
        else{
            recyclerView.setVisibility(View.GONE);
            tvNoDataFound.setVisibility(View.VISIBLE);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = layoutManagerVertical.getChildCount();
                    int totalItemCount = layoutManagerVertical.getItemCount();
                    int pastVisiblesItems = layoutManagerVertical.findFirstVisibleItemPosition();

                    if (isLoadingComplete)
                    {
                        // The threshold is the loaded item count, so the next page is requested
                        // once the last loaded item is reached.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            isLoadingComplete = false;
                            positionIndex = layoutManagerVertical.findLastVisibleItemPosition();
                            progressLayout.setVisibility(View.VISIBLE);
                            BlogsManager.getInstance().initialize(FragmentPopullarBlogs.this, getActivity());
                            BlogsManager.getInstance().getPopullarBlogs(BlogsManager.getInstance().getPopullarBlogsInput(numOfPages*10,10),true);
                            // The counter moves on as soon as the request is sent, and
                            // errorCallBack steps it back if this page fails.
                            numOfPages++;
                        }
                    }
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_blogs, null);
        ButterKnife.bind(this, v);
        // Runs only when setUserVisibleHint(true) came before resume; unlike the other first-page
        // paths it does not reset numOfPages or positionIndex.
        if (!fragmentResume && fragmentVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(this, getActivity());
            BlogsManager.getInstance().getPopullarBlogs(BlogsManager.getInstance().getPopullarBlogsInput(0,10),false);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh happens once per request from BlogDetailActivity, because currentTag is
        // cleared first. The paging state is reset so the next scroll asks for (10,10).
        if(BlogDetailActivity.currentTag.equals("popullarBlogs")) {
            progressLayout.setVisibility(View.VISIBLE);
            BlogDetailActivity.currentTag="";
            BlogsManager.getInstance().initialize(this, getActivity());
            numOfPages = 1;
            positionIndex = 0;
            BlogsManager.getInstance().getPopullarBlogs(BlogsManager.getInstance().getPopullarBlogsInput(0,10),false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown while resumed, the first page reloads with paging reset; when shown before
        // resume, the load is deferred to onCreateView.
        if (isVisibleToUser && isResumed()) {
            fragmentResume=true;
            fragmentVisible=false;
            fragmentOnCreated=true;
            progressLayout.setVisibility(View.VISIBLE);
            BlogsManager.getInstance().initialize(this, getActivity());
            numOfPages = 1;
            positionIndex = 0;
            BlogsManager.getInstance().getPopullarBlogs(BlogsManager.getInstance().getPopullarBlogsInput(0,10),false);

        }
        else if (isVisibleToUser) {
            fragmentResume=false;
            fragmentVisible=true;
            fragmentOnCreated=true;
        }
        else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible=false;
            fragmentResume=false;
        }
    }

    @Override
    public void successCallBack(String response, String tag) {

        // The first and later pages share this tag, so every success rebuilds the list from the
        // whole store, and the response text is not read.
        switch (tag) {
            case "popullarBlogs":
                isLoadingComplete=true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;
            default:
                break;
        }
    }

    @Override
    public void errorCallBack(String response, boolean isShowErrDialog,  String tag) {
        // isLoadingComplete is false before the first success and after the listener sends a page,
        // and in the latter case numOfPages was already advanced. It therefore steps back so the
        // next scroll requests the same page, for example 2 back to 1 after (10,10) fails. The
        // numOfPages > 1 check keeps it from dropping below 1.
        if (!isLoadingComplete && numOfPages > 1) {
            numOfPages--;
        }
        isLoadingComplete=true;
        progressLayout.setVisibility(View.GONE);
        if (isShowErrDialog) {
            CustomProgressDialog.getInstance().showDialog(getActivity(), "Unable to retrive blogs", response, SweetAlertDialog.ERROR_TYPE);

            logger.printFileLog(TAG, "ERROR", tag + " : Unable to retrive blogs : " + response);
        }
        else {
            // Without the dialog the message is shown as a toast and not written to the log.
            BaseActivity.toast(getContext(), response);
        }
    }

}
