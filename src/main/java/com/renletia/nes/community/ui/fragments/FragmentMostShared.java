/*
 * Shows the most shared community questions in a vertical list and loads more of them as the user
 * scrolls down. The first page is requested with the cursor "0" when the fragment becomes visible,
 * either at once or from onCreateView if the view did not exist yet. Paging requests pass the id
 * of the last loaded question instead. Every request goes through the shared AskQuestionManager
 * with this fragment handed to it as callback, and each success rebuilds the list from the shared
 * AllQuestions and Answers instances. The loading flag blocks new page requests until the previous
 * one succeeds or fails.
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

public class FragmentMostShared extends Fragment implements VolleyCallbackInterface{

    @BindView(R.id.recyclerview_questions) RecyclerView recyclerView;
    @BindView(R.id.community_progress_layout) RelativeLayout progressLayout;
    @BindView(R.id.tvNoDataFound) TextView tvNoDataFound;

    /**
     * These three flags track setUserVisibleHint calls that arrive before or after the view
     * exists, so onCreateView can tell whether it must start the first load itself.
     */
    private boolean fragmentResume=false;
    private boolean fragmentVisible=false;
    private boolean fragmentOnCreated = false;

    // Getting resources from AppController
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentMostShared.class.getSimpleName();

    /**
     * True while no page request is outstanding; the scroll listener sets it false before asking
     * for a page, and both callbacks set it back to true.
     */
    private boolean loading = true;

    AllQuestions allQuestions = AllQuestions.getInstance();
    LinearLayoutManager layoutManagerVertical;
    /**
     * Last visible adapter position at the moment the latest page was requested; zero means there
     * is no position to restore.
     */
    int positionIndex= 0;

    /**
     * Builds a new adapter and layout manager on every call, so the scroll position is lost and
     * has to be restored by hand; it then attaches the scroll listener that asks for the next
     * page.
     */
    private void setRecyclerView(){
        if(allQuestions.getMostShared()!=null && allQuestions.getMostShared().size() >0){
            // Populate each items of most shared Questions and their Answers
            Answers answers = Answers.getInstance();
            QuestionsAdapter questionAdapter = new QuestionsAdapter(getActivity(),allQuestions.getMostShared(),
                    answers.getMostSharedAnswers(),"mostShared");
            layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(questionAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);
            // A position left in Answers_Activity.pos wins and is reset to zero, so it is applied
            // only once. Otherwise, after a page load, the list returns to one item above the last
            // visible one, e.g. positionIndex 9 scrolls to 8.
            if(Answers_Activity.pos!=0){
                recyclerView.getLayoutManager().scrollToPosition(Answers_Activity.pos);
                Answers_Activity.pos=0;
            }else if(positionIndex!=0){
                recyclerView.getLayoutManager().scrollToPosition(positionIndex-1);
            }
        }
        else{
            // With no questions, the empty-state text replaces the list.
            recyclerView.setVisibility(View.GONE);
            tvNoDataFound.setVisibility(View.VISIBLE);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can trigger paging.
                if(dy > 0) {
                    int visibleItemCount = layoutManagerVertical.getChildCount();
                    int totalItemCount = layoutManagerVertical.getItemCount();
                    int pastVisiblesItems = layoutManagerVertical.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        // The end is reached when the first visible position plus the number of
                        // visible children covers the item count, e.g. first visible 6 with 4
                        // shown of 10 items gives 10 >= 10.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Clearing the flag before the request stops later scroll events from
                            // sending duplicate page requests.
                            loading = false;
                            positionIndex=layoutManagerVertical.findLastVisibleItemPosition();
                            progressLayout.setVisibility(View.VISIBLE);
                            // The cursor is the id stored under AllQuestions.KEY_QUESTION_ID in
                            // the last loaded question. The boolean is true here and false on
                            // every first-page load.
                            AskQuestionManager.getInstance().initialize(FragmentMostShared.this,getActivity());
                            /*************************** Async Most Shared Questions ***************************/
                            AskQuestionManager.getInstance().getMostShared(AskQuestionManager.getInstance().getMostSharedInput(allQuestions.
                                    getMostShared().get(allQuestions.getMostShared().size()-1).get(AllQuestions.KEY_QUESTION_ID)),true);
                        }
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questions, null);
        ButterKnife.bind(this, view);

        // Loads here only when the fragment was made visible before its view existed. If the hint
        // came while resumed, setUserVisibleHint has already started the load.
        if(fragmentResume==false && fragmentVisible==true) {
            //Calling Async questions
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this,getActivity());
            /*************************** Async Most Shared Questions **************************/
            AskQuestionManager.getInstance().getMostShared(AskQuestionManager.getInstance().getMostSharedInput("0"),false);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page whenever the tag left in Answers_Activity names this list. The
        // tag is not cleared here, so every resume with that tag reloads.
        if(Answers_Activity.FRAG_TAG.equals("mostShared")) {
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity());
            AskQuestionManager.getInstance().getMostShared(AskQuestionManager.getInstance().getMostSharedInput("0"), false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown while resumed, the first page is requested right away, and fragmentResume
        // keeps onCreateView from loading it a second time.
        if (isVisibleToUser && isResumed())
        {
            // UPDATE UI FROM HERE
            fragmentResume=true;
            fragmentVisible=false;
            fragmentOnCreated=true;

            //Calling Async questions
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this,getActivity());
            /*************************** Async Most Shared Questions ***************************/
            AskQuestionManager.getInstance().getMostShared(AskQuestionManager.getInstance().getMostSharedInput("0"),false);

        }
        else if (isVisibleToUser)
        {
            // Shown before being resumed: only the flags are set, so onCreateView starts the load
            // once the views are bound.
            fragmentResume=false;
            fragmentVisible=true;
            fragmentOnCreated=true;
        }
        else if (!isVisibleToUser && fragmentOnCreated)
        {
            // Hidden after having been shown: both flags are reset, so the next show decides
            // afresh.
            fragmentVisible=false;
            fragmentResume=false;
        }
    }

    @Override
    public void successCallBack(String response, String tag) {
        // The response text is not read, because the list is rebuilt from the shared data objects.
        // Tags other than the two below are ignored.
        switch(tag) {
            case "mostShared":
            case "mostSharedPaging":
                // Paging is re-enabled before the rebuild, so the new list's scroll listener can
                // request the following page.
                loading = true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;
        }
    }
    /**
     * Failures hide the progress view and set the loading flag back to true, so scroll paging can
     * ask again.
     */
    @Override
    public void errorCallBack(String error, boolean showDialog, String tag) {
        loading = true;
        progressLayout.setVisibility(View.GONE);
        if(showDialog){
            CustomProgressDialog.getInstance().showDialog(getActivity(),"Unable to retrive questions", error, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", tag + " : " + "Unable to retrive questions" + " : " + error);
        }
    }
}
