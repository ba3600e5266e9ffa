/*
 * Shows one community question with its answers and lets the user post or edit an answer. onCreate
 * reads the question id from the intent, then loadAnswers asks the shared AnswerManager for the
 * answers. successCallBack is keyed by request type: it fills the screen from the Answers
 * singleton, or, after a post or update, clears the field and loads again. The static pos,
 * FRAG_TAG, qId and answers_activity fields are shared with other classes, and
 * AnswersAdapter.editflag decides whether submitAnswer creates or updates.
 */
package com.renletia.nes.community.ui.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.community.data.AllQuestions;
import com.renletia.nes.community.data.Answers;
import com.renletia.nes.community.interfaces.DeletCallback;
import com.renletia.nes.community.manager.AnswerManager;
import com.renletia.nes.community.ui.adaptors.AnswersAdapter;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.DialogShare;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One community question with its answers. Opened by the question lists with "questionlist",
 * "position" and "tag", or by a notification with "questionId" alone. The answer field posts a new
 * answer, or updates the one AnswersAdapter put into it for editing (AnswersAdapter.editflag).
 */
public class Answers_Activity extends BaseActivity implements VolleyCallbackInterface, DeletCallback {

    /** Row of the list this question was opened from; the list scrolls back to it on return. */
    public static int pos = 0;
    /** Tag of the list this question was opened from; that list reloads when it resumes. */
    public static String FRAG_TAG = "";
    /** Id of the question on screen. */
    public static String qId = "";
    /** The open screen, for DialogShare, which hosts its dialog here. */
    public static Answers_Activity answers_activity;

    private final String TAG = Answers_Activity.class.getSimpleName();
    private DialogShare dialogShare;
    private TextView tvQuestion, tvQuestionBy, tvAnswersCount;
    private RecyclerView rvAnswers;
    private EditText etAnswer;
    private RelativeLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers);
        answers_activity = this;
        new ToolbarUtility(this, (Toolbar) findViewById(R.id.toolbar), "Answers");
        tvQuestion = (TextView) findViewById(R.id.tvQuestion);
        tvQuestionBy = (TextView) findViewById(R.id.tvQuestionBy);
        tvAnswersCount = (TextView) findViewById(R.id.tvAnswersCount);
        rvAnswers = (RecyclerView) findViewById(R.id.rvAnswers);
        etAnswer = (EditText) findViewById(R.id.etAnswer);
        progressLayout = (RelativeLayout) findViewById(R.id.answers_progress_layout);
        rvAnswers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        Intent intent = getIntent();
        // A list-launched screen takes the id and title from the row at position, which is 0 if
        // that extra is absent. A notification-launched screen gets only the id, so the title
        // stays empty until the answers load and showQuestion sets it.
        if (intent.hasExtra("questionlist")) {
            @SuppressWarnings("unchecked")
            ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("questionlist");
            pos = intent.getIntExtra("position", 0);
            // A missing tag is stored as "", so readers of FRAG_TAG never see null.
            FRAG_TAG = intent.getStringExtra("tag") == null ? "" : intent.getStringExtra("tag");
            qId = list.get(pos).get(AllQuestions.KEY_QUESTION_ID);
            tvQuestion.setText(list.get(pos).get(AllQuestions.KEY_QUESTION_TITLE));
        } else {
            qId = intent.getStringExtra("questionId");
            FRAG_TAG = "";
        }
        // editflag is static, so an edit left unfinished on an earlier question is cancelled here;
        // otherwise the first submit would take the update branch.
        AnswersAdapter.editflag = false;

        findViewById(R.id.tvSubmitAnswer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswer();
            }
        });
        findViewById(R.id.ivShareQuestion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShare = new DialogShare();
                // The question id is parsed as an int here, so qId has to be numeric; the title
                // text now on screen goes along with it.
                dialogShare.shareDialog(Integer.parseInt(qId), "AnswerActivity", "", tvQuestion.getText().toString(), "", "", "");
            }
        });
        loadAnswers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if a newer Answers_Activity has not already replaced
        // it, so closing an old screen does not unhook the open one.
        if (answers_activity == this) {
            answers_activity = null;
        }
    }

    private void loadAnswers() {
        progressLayout.setVisibility(View.VISIBLE);
        // This screen is passed again to the shared AnswerManager before each request rather than
        // once in onCreate; replies come back through successCallBack or errorCallBack.
        AnswerManager.getInstance().initialize(this, this);
        AnswerManager.getInstance().getAnswers(AnswerManager.getInstance().getAnswersInput(qId));
    }

    /** Posts the field's text as a new answer, or as the new text of the answer being edited. */
    private void submitAnswer() {
        // Trimmed, so a field holding only spaces counts as empty and sends nothing.
        String answer = etAnswer.getText().toString().trim();
        if ("".equals(answer)) {
            toast(this, "Please write your answer");
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        AnswerManager.getInstance().initialize(this, this);
        // With editflag set, the answer with id AnswersAdapter.aId gets the new text. Otherwise a
        // new answer is posted with the question title, an empty second argument and the question
        // id.
        if (AnswersAdapter.editflag) {
            AnswerManager.getInstance().getUpdateAnswer(AnswerManager.getInstance().getUpdateAnswersInput(qId, AnswersAdapter.aId, answer));
        } else {
            AnswerManager.getInstance().getSubmitAnswer(AnswerManager.getInstance()
                    .getsubmitAnswersInput(tvQuestion.getText().toString(), "", qId, answer));
        }
    }

    private void showQuestion() {
        Answers answers = Answers.getInstance();
        HashMap<String, String> question = answers.getQuestionDetail();
        tvQuestion.setText(question.get(AllQuestions.KEY_QUESTION_TITLE));
        String posted = "";
        try {
            // The stored date is multiplied by 1000 before formatting, e.g. 1500 becomes 1500000.
            // A missing or non-numeric date throws NumberFormatException, and the line then ends
            // after the name with no " on" part.
            posted = " on " + CommonMethods.convertTimestampCommunity(Long.parseLong(question.get(AllQuestions.KEY_QUESTION_DATE)) * 1000L);
        } catch (NumberFormatException e) {
            printLog(TAG, "No question date: " + e.getMessage());
        }
        tvQuestionBy.setText("Posted by " + question.get(AllQuestions.KEY_USER_FNAME) + " " + question.get(AllQuestions.KEY_USER_LNAME) + posted);
        // One answer list from the Answers singleton gives both the count and the adapter. The
        // adapter also gets the answer field, so it can fill it for editing, and this screen as
        // its delete callback.
        showAnswersCount(answers.getSelectedAnswers().size());
        rvAnswers.setAdapter(new AnswersAdapter(this, answers.getSelectedAnswers(), etAnswer, this));
    }

    private void showAnswersCount(int count) {
        // The singular is used only for exactly one: 1 gives "Answer(1)", 0 gives "Answers(0)", 3
        // gives "Answers(3)".
        tvAnswersCount.setText((count == 1 ? "Answer(" : "Answers(") + count + ")");
    }

    /** Registers the share dialog that receives the people picked in ShareActivity. */
    public void updateShareDialog(DialogShare dialogShare) {
        this.dialogShare = dialogShare;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1234 are handled, and only once a share dialog exists,
        // made by the share icon or given through updateShareDialog. The picked people arrive as
        // the "Share" parcelable list.
        if (requestCode == 1234 && data != null && dialogShare != null) {
            ArrayList<ShareUserSelectionModel> selected = data.getParcelableArrayListExtra("Share");
            if (selected != null) {
                dialogShare.sendList(selected, "Share");
            }
        }
    }

    /** AnswersAdapter removed a deleted answer; the count follows. */
    @Override
    public void QuestionDeleted(int position) {
        showAnswersCount(position);
    }

    @Override
    public void successCallBack(String message, String requestType) {
        // The spinner is hidden for every request type, including ones the switch does not name.
        progressLayout.setVisibility(View.GONE);
        switch (requestType) {
            case "allAnswers":
                showQuestion();
                break;
            case "submitAnswer":
            case "updateAnswer":
                toast(this, message);
                etAnswer.setText("");
                // Reset after either request succeeds, so the next submit posts a new answer; the
                // reload rebuilds the list and count.
                AnswersAdapter.editflag = false;
                loadAnswers();
                break;
        }
    }

    @Override
    public void errorCallBack(String error, boolean showDialog, String requestType) {
        progressLayout.setVisibility(View.GONE);
        // Only the answers load gets the retrieve title; any other failed request, an update
        // included, is reported as a failed submit.
        String title = "allAnswers".equals(requestType) ? "Unable to retrive answers" : "Unable to submit answer";
        CustomProgressDialog.getInstance().showDialog(this, title, error, SweetAlertDialog.ERROR_TYPE);
    }
}
