/*
 * Lets the user type a question, searches for similar questions as the text changes, and posts the
 * question after a confirmation dialog. Each edit that leaves more than five characters and at
 * least two space-separated words registers the activity with the AskQuestionManager singleton and
 * sends a search. Replies come back through successCallBack and errorCallBack, told apart by tag:
 * "askQuestion" for the search and "askNewQuestion" for the post. These callbacks show or hide the
 * progress layout, the error layout and the list of similar questions.
 */
package com.renletia.nes.community.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.community.data.AllQuestions;
import com.renletia.nes.community.manager.AskQuestionManager;
import com.renletia.nes.community.ui.adaptors.AskQuestionAdapter;
import com.renletia.nes.community.ui.fragments.FragmentAllQuestions;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

public class AskQuestionActivity extends BaseActivity implements TextWatcher,VolleyCallbackInterface {
    /**
     * Shared application logger, used here to write failed posts to the file log.
     */
    private LogbackAndroid logger=AppController.getInstance().getLogger();
    private final String TAG = FragmentAllQuestions.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitleForShare)
    TextView title;
    @BindView(R.id.tvDoneForShare)
    TextView done;
    @BindView(R.id.recyclerView_search_question)
    RecyclerView recyclerView;

    @BindView(R.id.edit_ask_question)
    EditText edit_ask_question;

    @BindView(R.id.clear_question)
    ImageView clear_question;

    @BindView(R.id.submit_ask_question)
    TextView submit_question;

    @BindView(R.id.simillar_questions)
    TextView simillarQestions;

    @BindView(R.id.askquestion_progress_layout)
    RelativeLayout progress_layout;

    @BindView(R.id.errorlayout)
    RelativeLayout errorLayout;

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist. The text listener
     * is added last, once edit_ask_question is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question_community);
        ButterKnife.bind(this);
        done.setVisibility(View.GONE);
        new ToolbarUtility(this,toolbar,"Ask Question");
        edit_ask_question.addTextChangedListener(this);
    }

    /**
     * Rebuilds the similar-questions list from the AllQuestions singleton each time a search
     * succeeds. The header shows the list size, so three entries give "Simillar results(3)". A new
     * adapter gets the list and the current text of the box.
     */
    private void setRecyclerView(){
        AllQuestions objQuestion = AllQuestions.getInstance();
        String strSimillarQuestions = "Simillar results("+objQuestion.getAskedQuestions().size()+")";
        simillarQestions.setText(strSimillarQuestions);
        AskQuestionAdapter adapter = new AskQuestionAdapter(AskQuestionActivity.this, objQuestion.getAskedQuestions(), edit_ask_question.getText().toString());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AskQuestionActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the submit button. It uses the same length and word test as the search, and text
     * that fails it is ignored without a message. Example: "how are you?" has 12 characters and 3
     * words, so it passes, and because it contains "?" it opens the confirmation dialog. "why?"
     * fails the length test.
     */
    @OnClick(R.id.submit_ask_question)
    void AskQuestion() {
        String strQuestion=edit_ask_question.getText().toString();
        String[] strWords=strQuestion.split(" ");
        if(strQuestion.length()>5&&strWords.length>=2){
            // The check accepts a "?" anywhere in the text, not only at the end.
            if(strQuestion.contains("?")) {
                SweetAlertDialog pDialog = new SweetAlertDialog(AskQuestionActivity.this, SweetAlertDialog.NORMAL_TYPE);
                pDialog.setTitleText("Please confirm")
                        .setContentText("Do you want to post this question to community?")
                        .setConfirmText("YES")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The text is read again when YES is pressed, before the box is
                                // cleared below.
                                String strQuestion=edit_ask_question.getText().toString();
                                String[] strWords=strQuestion.split(" ");
                                progress_layout.setVisibility(View.VISIBLE);
                                // Clearing the box runs afterTextChanged with empty text, which
                                // takes its else branch and hides the similar-questions list.
                                edit_ask_question.setText("");
                                // The activity is registered as the manager's callback before the
                                // request, so the post's reply reaches successCallBack or
                                // errorCallBack here.
                                AskQuestionManager.getInstance().initialize(AskQuestionActivity.this,AskQuestionActivity.this);
                                AskQuestionManager.getInstance().getAskNewQuestion(AskQuestionManager.getInstance().getAskNewQuestionsInput(strQuestion));
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelText("Cancel")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                pDialog.show();
            }else{
                Toast.makeText(getApplicationContext(),"please end your question with ?",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.clear_question)
    void ClearQuestion() {
        edit_ask_question.setText("");
    }

    /**
     * Runs after every edit, so each qualifying keystroke sends another search. Example: "is it"
     * has 5 characters and fails, while "is it ok" has 8 characters and 3 words and starts a
     * search. Text that fails the test hides the progress, error and list views instead.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String strQuestion=s.toString();
        // split drops trailing empty strings, so "hello " gives one word and fails the test.
        String[] strWords=strQuestion.split(" ");
        if(strQuestion.length()>5&&strWords.length>=2){
            progress_layout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            AskQuestionManager.getInstance().initialize(AskQuestionActivity.this,this);
            AskQuestionManager.getInstance().getAskQuestions(AskQuestionManager.getInstance().getAskQuestionsInput(strQuestion));
        }else {
            progress_layout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Replies with any other tag are ignored.
     */
    @Override
    public void successCallBack(String result, String tag) {
        switch (tag){
            case "askQuestion":
                progress_layout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                setRecyclerView();
                break;

            case "askNewQuestion":
                progress_layout.setVisibility(View.GONE);
                Toast.makeText(this,"question submitted successfully !!",Toast.LENGTH_SHORT).show();
                break;
        }


    }

    /**
     * A failed search swaps the progress layout for the error layout. A failed post shows a dialog
     * and writes a file log entry only when showError is true.
     */
    @Override
    public void errorCallBack(String error, boolean showError, String tag) {
        switch (tag){
            case "askQuestion":
                progress_layout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                break;

            case "askNewQuestion":
                if(showError){
                    CustomProgressDialog.getInstance().showDialog(AskQuestionActivity.this,
                            "Unable to submit question", error, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR" , tag + " : Unable to submit question : " + error);
                }
                break;
        }

    }
}
