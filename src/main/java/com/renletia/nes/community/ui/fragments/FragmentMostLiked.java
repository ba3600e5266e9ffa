/*
 * Shows the most-liked questions of the shared AllQuestions object in a vertical RecyclerView and
 * fetches more through AskQuestionManager as the user scrolls to the end. Loads start from
 * onCreateView, onResume or setUserVisibleHint with key "0", and each next page is keyed by the
 * KEY_QUESTION_ID of the last loaded question. Every response makes setRecyclerView rebuild the
 * list from the store. loading gates paging between the scroll listener and the two callbacks, and
 * positionIndex holds the place to return to.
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

public class FragmentMostLiked extends Fragment implements VolleyCallbackInterface {

    @BindView(R.id.recyclerview_questions)
    RecyclerView recyclerView;
    @BindView(R.id.community_progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    LinearLayoutManager layoutManagerVertical;

    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = FragmentMostLiked.class.getSimpleName();
    /**
     * Starts false, so the listener asks for nothing until a first response or error sets it. It
     * is cleared again when a page request goes out.
     */
    private boolean loading =false;

    AllQuestions allQuestions = AllQuestions.getInstance();
    /**
     * Last visible position at the last page fetch. The rebuilt list scrolls to one row before it,
     * and 0 means no restore.
     */
    int positionIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_questions, null);
        ButterKnife.bind(this, v);

        // Loads here only if the tab was shown before its view existed.
        if(!fragmentResume && fragmentVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity());
            AskQuestionManager.getInstance().getMostLiked(AskQuestionManager.getInstance().getMostLikedInput("0"), false);
        }
        return v;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume while Answers_Activity.FRAG_TAG equals
        // "mostLiked".
        if(Answers_Activity.FRAG_TAG.equals("mostLiked")) {
            progressLayout.setVisibility(View.VISIBLE);
            AskQuestionManager.getInstance().initialize(this, getActivity());
            AskQuestionManager.getInstance().getMostLiked(AskQuestionManager.getInstance().getMostLikedInput("0"), false);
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
            AskQuestionManager.getInstance().getMostLiked(AskQuestionManager.getInstance().getMostLikedInput("0"), false);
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
            // First-page and paging responses both re-enable paging and rebuild the whole list
            // from the store.
            case "mostLiked" :
            case "mostLikedPaging" : loading=true;
                progressLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;

        }
    }


    private void setRecyclerView() {
        // A null or empty list hides the RecyclerView and shows tvNoDataFound.
        if(allQuestions.getMostLiked() !=null && allQuestions.getMostLiked().size()>0) {


            Answers answers = Answers.getInstance();
            QuestionsAdapter adapter = new QuestionsAdapter(getActivity(), allQuestions.getMostLiked(), answers.getMostLikedAnswers(), "mostLiked");


            layoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManagerVertical);
            recyclerView.setAdapter(adapter);
            // Visibility is set in this branch, so a list that was empty earlier is shown again
            // once rows arrive.
            recyclerView.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);
            // Answers_Activity.pos takes precedence and is consumed; otherwise the position saved
            // at the last page fetch is restored.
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

                // Only downward scrolls (positive dy) count.
                if (dy > 0) {
                    int visibleItemCount = layoutManagerVertical.getChildCount();
                    int totalItemCount = layoutManagerVertical.getItemCount();
                    int pastVisibleItems = layoutManagerVertical.findFirstVisibleItemPosition();
                    if (loading) {

                        // On an empty list findFirstVisibleItemPosition returns -1
                        // (RecyclerView.NO_POSITION), so 0 + -1 < 0 and the get(size - 1) below is
                        // never reached. With 10 rows, first visible 4 and 6 on screen, 10 >= 10
                        // fires a request.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Cleared before the request, so later scroll events send no duplicate
                            // until a callback sets it again.
                            loading = false;
                            // Saved so the rebuilt list returns near here, e.g. 15 scrolls to 14.
                            positionIndex = layoutManagerVertical.findLastVisibleItemPosition();
                            progressLayout.setVisibility(View.VISIBLE);
                            AskQuestionManager.getInstance().initialize(FragmentMostLiked.this, getActivity());
                            AskQuestionManager.getInstance().getMostLiked(
                                    AskQuestionManager.getInstance().getMostLikedInput(
                                            allQuestions.getMostLiked().get(allQuestions.getMostLiked().size()-1).get(AllQuestions.KEY_QUESTION_ID)), true);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void errorCallBack(String ErrorMsg, boolean showDialog, String tag)
    {
        // loading is set back to true after an error, so scrolling can ask for the page again.
        loading = true;
        // Both branches end with the spinner hidden; only with showDialog is the error shown in a
        // dialog and written to the file log.
        progressLayout.setVisibility(View.GONE);
        if(showDialog) {
            CustomProgressDialog.getInstance().showDialog(getActivity(), "Unable to retrive questions", ErrorMsg, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", tag+" : Unable to retrive questions : " + ErrorMsg);
        }
    }

}
