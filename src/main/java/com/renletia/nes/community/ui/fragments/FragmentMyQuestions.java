/*
 * Shows the my-questions list from the shared AllQuestions store in a vertical list, fetched
 * through AskQuestionManager, which answers through successCallBack or errorCallBack. The first
 * page is requested with input "0" from onCreateView, onResume or setUserVisibleHint, depending on
 * whether the fragment became visible before or after it resumed. Later pages come from a scroll
 * listener keyed by the last loaded question's id. Each successful callback rebuilds the adapter
 * in setRecyclerView and restores the scroll position, and the loading flag stops the listener
 * from sending another page request until a callback arrives.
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

public class FragmentMyQuestions extends Fragment implements VolleyCallbackInterface {

    @BindView(R.id.recyclerview_questions)
    RecyclerView recyclerView;
    @BindView(R.id.community_progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    /**
     * The three flags record how setUserVisibleHint ran against the lifecycle. fragmentVisible
     * true with fragmentResume false means the fragment was shown before it resumed, so
     * onCreateView makes the first request.
     */
    private boolean fragmentResume=false;
    private boolean fragmentVisible=false;
    private boolean fragmentOnCreated =false;
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentMyQuestions.class.getSimpleName();
    /**
     * Stays false while a request is in flight, which blocks duplicate page requests; set true
     * again when the request succeeds or fails.
     */
    private boolean loading =false;
    LinearLayoutManager layoutManagerVertical;
    AllQuestions allQuestions = AllQuestions.getInstance();
    /**
     * Holds the last visible position saved when a page is requested. After the rebuild the list
     * scrolls to positionIndex - 1, so a saved 19 scrolls to 18, and zero means there is nothing
     * to restore.
     */
    int positionIndex=0;
    /**
     * Mirrors the latest setUserVisibleHint value, so onResume reloads for the fragment currently
     * shown as well as when Answers_Activity.FRAG_TAG asks for it.
     */
    boolean isFragmentVisible=false;

    public FragmentMyQuestions() {
    }

    /**
     * Runs after each successful response and builds a new adapter and layout manager from the
     * current store contents, so the scroll position has to be restored explicitly. The scroll
     * listener below is added on each call, including when the empty-state text is shown.
     */
    private void setRecyclerView(){
        if(allQuestions.getMyQuestions()!=null && allQuestions.getMyQuestions().size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);

                Answers answers = Answers.getInstance();
            QuestionsAdapter questionsAdapter = new QuestionsAdapter(getActivity(), allQuestions.getMyQuestions(),answers.getMyQuestionsAnswers(),"myQuestions");
            layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(questionsAdapter);
            // A position left in Answers_Activity.pos wins over positionIndex, and it is reset to
            // 0 so it is applied only once.
            if(Answers_Activity.pos!=0){
                recyclerView.getLayoutManager().scrollToPosition(Answers_Activity.pos);
                Answers_Activity.pos=0;
            }else {
                if (positionIndex != 0) {
                    recyclerView.getLayoutManager().scrollToPosition(positionIndex - 1);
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

                    if (loading)
                    {
                        // This is true when the last loaded item is on screen, for example 5
                        // visible children starting at position 15 of 20 items gives 5 + 15 = 20
                        // >= 20.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            loading = false;
                            positionIndex = layoutManagerVertical.findLastVisibleItemPosition();
                            progressLayout.setVisibility(View.VISIBLE);
                            if(allQuestions.getMyQuestions()!=null && allQuestions.getMyQuestions().size()>0){
                                AskQuestionManager.getInstance().initialize(FragmentMyQuestions.this, getActivity());
                                // The page input is the KEY_QUESTION_ID value of the last stored
                                // question, with true as the second argument, whereas first-page
                                // loads pass "0" and false.
                                AskQuestionManager.getInstance().getMyQuestions(AskQuestionManager.getInstance().getMyQuestionsInput(allQuestions.getMyQuestions().get(allQuestions.getMyQuestions().size() - 1).get(AllQuestions.KEY_QUESTION_ID)),true);
                            }


                        }
                    }
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_questions, null);
        ButterKnife.bind(this, v);
        // Runs only when setUserVisibleHint(true) came before the fragment resumed; in the other
        // orders the load comes from setUserVisibleHint or onResume.
        if (!fragmentResume && fragmentVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity().getBaseContext());
            AskQuestionManager.getInstance().getMyQuestions(AskQuestionManager.getInstance().getMyQuestionsInput("0"),false);
        }

        return v;
    }



    @Override
    public void onResume() {
        super.onResume();
        // FRAG_TAG is read but not reset here, so while it stays "myQuestions" every resume
        // reloads the first page, even when the fragment is hidden.
        if (Answers_Activity.FRAG_TAG.equals("myQuestions") || isFragmentVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity().getBaseContext());
            AskQuestionManager.getInstance().getMyQuestions(AskQuestionManager.getInstance().getMyQuestionsInput("0"), false);
        }
}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser){
            isFragmentVisible = true;
        }
        else {
            isFragmentVisible = false;
        }

        // When shown while already resumed, the views exist, so the first page loads now, and
        // fragmentVisible is cleared so onCreateView does not request it too.
        if (isVisibleToUser && isResumed()) {
            fragmentResume=true;
            fragmentVisible=false;
            fragmentOnCreated=true;
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity().getBaseContext());
            AskQuestionManager.getInstance().getMyQuestions(AskQuestionManager.getInstance().getMyQuestionsInput("0"),false);

        }
        else if (isVisibleToUser) {
            // When shown before resuming, the load is left to onCreateView.
            fragmentResume=false;
            fragmentVisible=true;
            fragmentOnCreated=true;
        }
        else if (!isVisibleToUser && fragmentOnCreated) {
            // When hidden after having been shown, both flags are cleared so the next visibility
            // change decides afresh.
            fragmentVisible=false;
            fragmentResume=false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void successCallBack(String response, String tag) {

        // The response text is not read: both tags re-enable paging, hide the progress layout and
        // rebuild the list from the AllQuestions store, while other tags leave loading unchanged.
        switch (tag) {
            case "myQuestions":
                loading=true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;
            case "myQuestionsPaging":
                loading=true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;
            default:
                break;
        }
    }

    @Override
    public void errorCallBack(String response, boolean isShowErrDialog, String tag) {
        // Paging is re-enabled on any error, so a later scroll sends the same page input again.
        // With isShowErrDialog false the failure is neither shown nor logged.
        loading = true;
        progressLayout.setVisibility(View.GONE);
        if (isShowErrDialog) {
            CustomProgressDialog.getInstance().showDialog(getActivity(), "Unable to retrive questions", response, SweetAlertDialog.ERROR_TYPE);

            logger.printFileLog(TAG, "ERROR", tag + " : Unable to retrive questions : " + response);
        }
    }

}
