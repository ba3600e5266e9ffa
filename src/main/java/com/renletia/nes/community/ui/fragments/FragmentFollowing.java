/*
 * Shows the following questions of the shared AllQuestions object in a vertical RecyclerView and
 * pages more in as the user scrolls down. onCreateView, onResume and setUserVisibleHint each start
 * a first-page request through AskQuestionManager after handing it this fragment with initialize,
 * and the outcome comes back through successCallBack or errorCallBack. successCallBack rebuilds
 * the whole list from the store and adds a scroll listener that asks for the next page, keyed by
 * the last loaded question's id. The loading, fetchingNextPage, positionIndex and numOfPages
 * fields carry paging state between that listener and the two callbacks.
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

public class FragmentFollowing extends Fragment implements VolleyCallbackInterface {

    @BindView(R.id.recyclerview_questions)
    RecyclerView recyclerView;
    @BindView(R.id.community_progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    LinearLayoutManager layoutManagerVertical;

    /**
     * Set by setUserVisibleHint. fragmentVisible true with fragmentResume false means the tab was
     * shown before its view existed, and onCreateView takes that as its cue to load.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentFollowing.class.getSimpleName();
    /**
     * Paging gate: the scroll listener sends a request only while this is true and clears it when
     * it does, and both callbacks set it again.
     */
    private boolean loading =true;

    /**
     * setRecyclerView reads the list from here, not from the response string handed to
     * successCallBack.
     */
    AllQuestions allQuestions = AllQuestions.getInstance();
    /**
     * Last visible position when a page fetch started. The rebuilt list scrolls to one row before
     * it, e.g. 19 gives row 18, and 0 means no restore.
     */
    int positionIndex = 0;
    int numOfPages =1;
    /**
     * Marks a page request in flight, so errorCallBack can take back the numOfPages increment.
     */
    boolean fetchingNextPage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        numOfPages=1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_questions, null);
        ButterKnife.bind(this, v);

        if(!fragmentResume && fragmentVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            // The manager is shared through getInstance and the other list fragments initialize it
            // with themselves, so it is pointed at this fragment again before every request.
            AskQuestionManager.getInstance().initialize(this, getActivity().getBaseContext());
            // Key "0" and false ask for the first page; the scroll listener passes the last
            // question id and true instead.
            AskQuestionManager.getInstance().getFollowing(AskQuestionManager.getInstance().getFollowingInput("0"), false);
        }
        return v;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume while the static Answers_Activity.FRAG_TAG
        // equals "following".
        if(Answers_Activity.FRAG_TAG.equals("following")) {
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity().getBaseContext());
            AskQuestionManager.getInstance().getFollowing(AskQuestionManager.getInstance().getFollowingInput("0"), false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shown and resumed: load now. Shown before resume: only record it for onCreateView.
        // Hidden after being shown: clear both flags.
        if (isVisibleToUser && isResumed())
        {
            fragmentResume=true;
            fragmentVisible=false;
            fragmentOnCreated=true;
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity().getBaseContext());
            AskQuestionManager.getInstance().getFollowing(AskQuestionManager.getInstance().getFollowingInput("0"), false);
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
        // A first load and a page load end the same way: paging is re-enabled and the list is
        // rebuilt from the store. Other tags are ignored.
        switch (tag)
        {
            case "following" :
            case "followingPaging" : loading=true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;

        }
    }

    /**
     * Makes a new adapter and layout manager from the whole following list on each call, then
     * restores a position. A null or empty list shows tvNoDataFound instead.
     */
    private void setRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        tvNoDataFound.setVisibility(View.GONE);
        if(allQuestions.getFollowing() !=null && allQuestions.getFollowing().size()>0) {


            Answers answers = Answers.getInstance();
            QuestionsAdapter adapter = new QuestionsAdapter(getActivity(), allQuestions.getFollowing(), answers.getFollowingAnswers(), "following");


            layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(adapter);
            // Answers_Activity.pos takes precedence and is consumed by resetting it to 0;
            // otherwise the position saved before the last page fetch is used.
            if (Answers_Activity.pos != 0) {
                recyclerView.getLayoutManager().scrollToPosition(Answers_Activity.pos);
                Answers_Activity.pos = 0;
            } else if (positionIndex != 0) {
                recyclerView.getLayoutManager().scrollToPosition(positionIndex-1);
            }
        }else{
            recyclerView.setVisibility(View.GONE);
            tvNoDataFound.setVisibility(View.VISIBLE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                fetchingNextPage=false;
                if (dy > 0) {
                    int visibleItemCount = layoutManagerVertical.getChildCount();
                    int totalItemCount = layoutManagerVertical.getItemCount();
                    int pastVisibleItems = layoutManagerVertical.findFirstVisibleItemPosition();
                    if (loading) {

                        // The threshold is the total loaded so far, e.g. 20 items after page 2
                        // needs 20 shown-or-passed rows before another fetch.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Cleared before the request, so further scroll events send no
                            // duplicate until a callback sets it again.
                            loading = false;
                            fetchingNextPage=true;
                            positionIndex = layoutManagerVertical.findLastVisibleItemPosition();
                            progressLayout.setVisibility(View.VISIBLE);
                            numOfPages++;
                            // The size check keeps get(size - 1) in range; the last question's
                            // KEY_QUESTION_ID value keys the next page.
                            if(allQuestions.getFollowing().size()>0){
                                AskQuestionManager.getInstance().initialize(FragmentFollowing.this, getActivity());
                                AskQuestionManager.getInstance().getFollowing(

                                        AskQuestionManager.getInstance().getFollowingInput(
                                                allQuestions.getFollowing().get(allQuestions.getFollowing().size() - 1).get(AllQuestions.KEY_QUESTION_ID)), true);
                            }


                        }
                    }
                }

            }
        });
    }

    @Override
    public void errorCallBack(String ErrorMsg, boolean showDialog, String tag)
    {
        // Whatever the tag, the spinner is hidden and paging re-enabled; numOfPages steps back
        // only when a page fetch was marked in flight.
        progressLayout.setVisibility(View.GONE);
        loading=true;
        if(fetchingNextPage){
            numOfPages--;
            fetchingNextPage=false;
        }
        // With showDialog false nothing is reported; with true the error is shown as an error
        // dialog and written to the file log.
        if(showDialog) {
            CustomProgressDialog.getInstance().showDialog(getActivity(), "Unable to retrive questions", ErrorMsg, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", tag+" : Unable to retrive questions : " + ErrorMsg);
        }
    }

}
