/*
 * Shows the most viewed questions with their answers in a vertical list, loaded through
 * AskQuestionManager, which calls back successCallBack or errorCallBack here. The first load
 * starts in onCreateView or setUserVisibleHint, depending on whether the tab is already resumed
 * when it becomes visible. onResume reloads while Answers_Activity.FRAG_TAG is "topViews". Each
 * success rebuilds the list from the shared AllQuestions and Answers data. Reaching the end asks
 * for the next page, keyed by the last loaded question's id.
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

public class FragmentTopViews extends Fragment implements VolleyCallbackInterface {
    @BindView(R.id.community_progress_layout)
    RelativeLayout progressLayout;

    @BindView(R.id.recyclerview_questions)
    RecyclerView recyclerView;

    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    private boolean isViewShown = false;
    /**
     * These flags are written only in setUserVisibleHint. onCreateView reads them to run a first
     * load that was deferred because the view did not yet exist.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated =false;

    private LogbackAndroid logger = AppController.getInstance().getLogger();

    private final String TAG = FragmentTopViews.class.getSimpleName();

    /**
     * True when no page request is running; it is set false when paging starts and true again
     * once a response or an error arrives.
     */
    private boolean loading = true;

    /**
     * A shared singleton that setRecyclerView and the scroll listener read. This fragment never
     * writes to it.
     */
    AllQuestions allQuestions = AllQuestions.getInstance();
    LinearLayoutManager layoutManagerVertical;

    /**
     * Holds the last visible position when a page was requested. setRecyclerView scrolls to one
     * before it; for example, 19 gives 18.
     */
    int positionIndex = 0;

    public FragmentTopViews(){
        //Default Constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questions, null);
        ButterKnife.bind(this, view);
        // This is true only when the tab became visible before the fragment was resumed, so the
        // deferred first load runs now.
        if (!fragmentResume && fragmentVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(FragmentTopViews.this, getActivity().getBaseContext());
            // "0" asks for the first page; paging passes the last loaded question's id instead.
            AskQuestionManager.getInstance().getTopViews(AskQuestionManager.getInstance().getTopViewsInput("0"),false);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This method leaves the tag unchanged and does not reset positionIndex. After the reload
        // the list returns to the last paging position unless Answers_Activity.pos is set.
        if(Answers_Activity.FRAG_TAG.equals("topViews")){
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(FragmentTopViews.this, getActivity().getBaseContext());
            AskQuestionManager.getInstance().getTopViews(AskQuestionManager.getInstance().getTopViewsInput("0"),false);
        }
    }

    /**
     * If the fragment is already resumed, the first page loads at once and fragmentResume keeps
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
            AskQuestionManager.getInstance().initialize(FragmentTopViews.this, getActivity().getBaseContext());
            AskQuestionManager.getInstance().getTopViews(AskQuestionManager.getInstance().getTopViewsInput("0"),false);
        }else if (isVisibleToUser ) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated =true;
        } else if (!isVisibleToUser&&fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * First-page and paging responses are handled alike: loading is released and the whole list is
     * rebuilt from AllQuestions, not from result.
     */
    @Override
    public void successCallBack(String result, String tag) {
        switch (tag) {
            case "topViews":
            case "topViewsPaging":
                loading = true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;
        }
    }

    private void setRecyclerView() {
        // An empty or null list hides the RecyclerView and shows the no-data text; a later load
        // with data shows the list again.
        if(allQuestions.getTopViews()!=null && allQuestions.getTopViews().size()>0){
            // The answers passed to the adapter come from the Answers singleton's top-views list.
            Answers topViewsAnswers = Answers.getInstance();
            QuestionsAdapter questionsAdapter = new QuestionsAdapter(getActivity(),allQuestions.getTopViews(), topViewsAnswers.getTopViewsAnswers(),"topViews");
            layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(questionsAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);
            // Answers_Activity.pos takes priority over the paging position. It is reset to 0 so it
            // is applied only once.
            if(Answers_Activity.pos!=0){
                recyclerView.getLayoutManager().scrollToPosition(Answers_Activity.pos);
                Answers_Activity.pos = 0;
            }
            else if(positionIndex!=0)
                recyclerView.getLayoutManager().scrollToPosition(positionIndex-1);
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
                    // Example: 5 visible children starting at position 15, with 20 items in all,
                    // gives 5 + 15 >= 20, so a page is requested.
                    if (loading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        loading = false;
                        positionIndex = layoutManagerVertical.findLastVisibleItemPosition();
                        progressLayout.setVisibility(View.VISIBLE);
                        AskQuestionManager.getInstance().initialize(FragmentTopViews.this, getActivity());
                        // the next page starts after the id of the last loaded question
                        AskQuestionManager.getInstance().getTopViews(AskQuestionManager.getInstance().
                                getTopViewsInput(allQuestions.getTopViews().get(allQuestions.getTopViews().size() - 1)
                                        .get(AllQuestions.KEY_QUESTION_ID)),true);
                    }
                }
            }
        });
    }

    /**
     * Releases loading so scrolling can retry. No page counter needs rolling back, because the
     * next key is read from the loaded list. With dialog false, hiding the progress layout is the
     * only visible effect.
     */
    @Override
    public void errorCallBack(String messageRes, boolean dialog, String tag) {
        loading = true;
        progressLayout.setVisibility(View.GONE);
        if (dialog){
            CustomProgressDialog.getInstance().showDialog(getActivity(), "Unable to retrive questions", messageRes, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", tag + " : Unable to retrive questions : " + messageRes);
        }
    }

}
