/*
 * Shows the community's full question list in a RecyclerView and loads it page by page through the
 * AskQuestionManager singleton. Before each request the manager is initialised with this fragment,
 * which implements VolleyCallbackInterface, and results come back through successCallBack or
 * errorCallBack. The first page is requested with question id "0" from onCreateView, onResume or
 * setUserVisibleHint, depending on the order in which the ViewPager shows and resumes the
 * fragment. On success the adapter is rebuilt from the AllQuestions and Answers singletons. A
 * scroll listener then asks for the next page, keyed by the last question's id, once the list is
 * scrolled to its end.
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
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.community.data.AllQuestions;
import com.renletia.nes.community.data.Answers;
import com.renletia.nes.community.manager.AskQuestionManager;
import com.renletia.nes.community.ui.activities.Answers_Activity;
import com.renletia.nes.community.ui.adaptors.QuestionsAdapter;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;

import java.util.HashMap;

public class FragmentAllQuestions extends Fragment implements VolleyCallbackInterface{

    @BindView(R.id.recyclerview_questions)
    RecyclerView recyclerView;

    @BindView(R.id.community_progress_layout)
    RelativeLayout progressLayout;

    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    /**
     * fragmentResume and fragmentVisible record how setUserVisibleHint last found the fragment;
     * onCreateView loads the first page only when the visible hint arrived before the fragment was
     * resumed.
     */
    private boolean fragmentResume=false;
    private boolean fragmentVisible=false;
    private boolean fragmentOnCreated =false;
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentAllQuestions.class.getSimpleName();
    /**
     * Starts false, so the scroll listener cannot page until a first load has ended in either
     * callback.
     */
    private boolean isLoadingComplete = false;
    AllQuestions allQuestions = AllQuestions.getInstance();
    /**
     * Recreated on each setRecyclerView call; the scroll listener reads this field when it fires,
     * so it measures the most recently created layout manager.
     */
    LinearLayoutManager layoutManagerVertical;
    /**
     * Last visible adapter position when a page was requested; used to restore the scroll place
     * after the adapter is rebuilt.
     */
    int positionIndex = 0;
    /**
     * Grows by one per paging request.
     */
    int numOfPages = 1;
    /**
     * Starts true, so onResume loads even if setUserVisibleHint has not been called yet.
     */
    boolean isFragmentVisible = true;


    /**
     * Set recycler view with data
     */
    private void setRecyclerView(){

        try {
            // A null or empty list hides the RecyclerView and shows the no-data text instead; the
            // scroll listener below is still added in that case.
            if (allQuestions.getAllQuestions() != null && allQuestions.getAllQuestions().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvNoDataFound.setVisibility(View.GONE);
                Answers answers = Answers.getInstance();
                // A new adapter replaces the old one on every successful load, so the list is laid
                // out from the top unless a position is restored below.
                QuestionsAdapter adapter = new QuestionsAdapter(getActivity(), allQuestions.getAllQuestions(),
                        answers.getAllQuestionsAnswers(), "allQuestions");
                layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManagerVertical);
                recyclerView.setAdapter(adapter);
                // A position set by Answers_Activity wins and is reset to 0 so it is applied once;
                // otherwise the saved paging position is used, e.g. last visible item 9 before
                // paging scrolls to position 8.
                if(Answers_Activity.pos != 0){
                    recyclerView.getLayoutManager().scrollToPosition(Answers_Activity.pos);
                    Answers_Activity.pos = 0;
                }else if(positionIndex != 0){
                    recyclerView.getLayoutManager().scrollToPosition(positionIndex-1);
                }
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
                        int pastVisibleItems = layoutManagerVertical.findFirstVisibleItemPosition();

                        // Blocks a new request until the success or error callback sets this
                        // flag back to true.
                        if (isLoadingComplete) {

                            // With 10 items, paging needs visible plus first-visible to
                            // reach 10.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                                // Cleared before the request so further scroll events during the
                                // network call cannot send a duplicate page request.
                                isLoadingComplete = false;
                                // Saved now because the paging response replaces the adapter,
                                // which would lose the current scroll place.
                                positionIndex = layoutManagerVertical.findLastVisibleItemPosition();
                                progressLayout.setVisibility(View.VISIBLE);
                                numOfPages++;
                                AskQuestionManager.getInstance().initialize(FragmentAllQuestions.this, getActivity());
                                // The last loaded question's KEY_QUESTION_ID marks where the next
                                // page starts; the second argument is true here and false for
                                // every first-page load.
                                AskQuestionManager.getInstance()
                                        .getAllQuestions(AskQuestionManager.getInstance().getAllQuestionsInput(allQuestions.getAllQuestions().get(allQuestions.getAllQuestions().size() - 1).get(AllQuestions.KEY_QUESTION_ID)),true);

                            }
                        }
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void errorCallBack(String errorResponse, boolean showDialog, String TAG_API){
        // Re-enables paging and hides the progress layout on every failure; the alert and the file
        // log entry happen only when showDialog is true.
        isLoadingComplete = true;
        progressLayout.setVisibility(View.GONE);
        if (showDialog) {
            String alertTitle = "Unable to retrive questions";
            CustomProgressDialog.getInstance().showDialog(getActivity(), alertTitle, errorResponse, SweetAlertDialog.ERROR_TYPE);
            String category = "ERROR";
            // The log line joins the API tag, the alert title and the server response, separated
            // by " : ".
            String errorMessage = TAG_API + " : "+alertTitle+" : "+errorResponse;
            logger.printFileLog(TAG,category, errorMessage);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questions, null);
        // Binding must come before progressLayout is used below, since the field is null until
        // then.
        ButterKnife.bind(this, view);
        // Covers the case where the pager marked this page visible before its view existed;
        // setUserVisibleHint could not load then because the fragment was not yet resumed.
        if(!fragmentResume && fragmentVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity());
            AskQuestionManager.getInstance().getAllQuestions(AskQuestionManager.getInstance().getAllQuestionsInput("0"),false);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the first page on every resume when the Answers_Activity tag names this list or
        // the page is the visible one, so the list is refreshed after returning from another
        // screen.
        if (Answers_Activity.FRAG_TAG.equals("allQuestions") || isFragmentVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity());
            AskQuestionManager.getInstance().getAllQuestions(AskQuestionManager.getInstance().getAllQuestionsInput("0"),false);
        }
    }

    /**
     * Handle visibility inside the view pager
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFragmentVisible mirrors the hint and is what onResume checks.
        if(isVisibleToUser){
            isFragmentVisible = true;
        }else{
            isFragmentVisible = false;
        }
        // Visible and already resumed means the page was swiped to, so the first page is loaded
        // here and fragmentVisible is cleared to keep onCreateView from loading too.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity());
            AskQuestionManager.getInstance().getAllQuestions(AskQuestionManager.getInstance().getAllQuestionsInput("0"),false);
        }
        else if (isVisibleToUser) {
            // Visible before resume: the load is left to onCreateView by setting fragmentVisible.
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        }
        else if(!isVisibleToUser && fragmentOnCreated){
            // Hidden after having been shown once: both load flags are cleared.
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    @Override
    public void successCallBack(String successResponse, String TAG){
        // The first-page and paging tags end loading the same way; any other tag is ignored and
        // leaves isLoadingComplete unchanged.
        switch (TAG) {
            case "allQuestions":
            case "allQuestionsPaging":
                isLoadingComplete = true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;
            default:
                break;
        }
    }
}
