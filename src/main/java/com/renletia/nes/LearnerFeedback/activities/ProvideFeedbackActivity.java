/*
 * Runs a learner feedback questionnaire: it fetches the feedback for the oid passed in the intent,
 * shows its questions one at a time as yes/no, slider or free-text inputs, and submits the
 * collected answers. Requests go through ProvideFeedbackManager and SkillingDetailManager with
 * this activity as the callback, and replies come back to successCallBack or errorCallBack keyed
 * by a request type string, which then drive prepareFeedback, finish or the next learning
 * resource. The questions live in the FeedbackQuestions singleton, while answers holds one
 * editable map per question in the same order. questionNumber is the shared cursor: each
 * navigation handler first saves the inputs into the current slot with setAnsewer, then moves the
 * cursor through showQuestion. A feedback with status SUBMITTED is shown read-only, and an
 * unsubmitted one opened with an LR name extra shows only a send-reminder button.
 */
package com.renletia.nes.LearnerFeedback.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.LearnerFeedback.managers.ProvideFeedbackManager;
import com.renletia.nes.LearnerFeedback.models.FeedbackQuestions;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CurrentLR;
import com.renletia.nes.SkillingDetails.data.LRTypeController;
import com.renletia.nes.SkillingDetails.data.NextLR;
import com.renletia.nes.SkillingDetails.manager.SkillingDetailManager;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements VolleyCallbackInterface so the managers can report results back; every request
 * started here first passes this activity to the manager's initialize.
 */
public class ProvideFeedbackActivity extends BaseActivity implements
        VolleyCallbackInterface {
    private final String TAG = ProvideFeedbackActivity.class.getSimpleName();
    /**
     * Codes stored in an answer's choice entry and matched in restoreSelectedAnswer to re-check
     * the radio buttons; BINARY questions save one of these or an empty string.
     */
    private final String YES = "Y";
    private final String NO = "N";
    @BindView(R.id.tvFbQuestion)
    TextView tvQuestion;
    @BindView(R.id.rgFbExamChoice)
    RadioGroup rgExamChoice;
    @BindView(R.id.rbYes)
    RadioButton rbYes;
    @BindView(R.id.rbNo)
    RadioButton rbNo;
    @BindView(R.id.btnSendReminder)
    Button btnSendReminder;
    @BindView(R.id.btnFbNextQuestion)
    Button btnNextQuestion;
    @BindView(R.id.btnFbPrevQuestion)
    Button btnPrevQuestion;
    @BindView(R.id.btnFbSubmitQuestion)
    Button btnSubmitQuestion;
    @BindView(R.id.seekBarFeedback)
    SeekBar seekBarFeedback;
    @BindView(R.id.etFeedback)
    EditText etFeedback;
    @BindView(R.id.etDivider)
    View etDivider;
    @BindView(R.id.llSeekBar)
    LinearLayout llSeekBar;
    @BindView(R.id.tvMaxRange)
    TextView tvMaxRange;
    @BindView(R.id.llFeedbackQuestions)
    LinearLayout llFeedbackQuestions;
    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;
    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;
    @BindView(R.id.llFbBtnBackNSubmit)
    LinearLayout llBtnBackNSubmit;
    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set to this in the constructor and used as the context for dialogs, toasts and the managers.
     */
    private Context mContext;
    /**
     * Shared singleton holding the fetched feedback: its status and the list of question maps read
     * by index (questionText, type, choice, score, text and oids).
     */
    private FeedbackQuestions questionsData;
    /**
     * Last radio button reported by the group listener; looked up by the checked id, so it is null
     * when the group is cleared and the id is -1.
     */
    RadioButton rbSelectedAns;
    private String title;
    /**
     * Holds the latest input as text: Y or N from the radio group, or the halved slider value such
     * as 3.5 from the seek bar listener.
     */
    private String selectedAns;
    /**
     * questionNumber is the zero-based index of the displayed question and is -1 before the first
     * one is shown; totalQuestions stays -1 until setInitialAnswers counts the details.
     */
    private int questionNumber, totalQuestions;
    /**
     * Radio choices keyed by question index, written by the group listener.
     */
    private HashMap<Integer, String> listOfAnswers;
    /**
     * restoreState is raised while restoreSelectedAnswer sets the views, so the radio listener
     * does not record those programmatic checks; isLrFeedback is true when the intent carries
     * CurrentLR.KEY_LR_NAME.
     */
    private boolean restoreState, isNextQuestion, isLrFeedback;
    /**
     * Copied from questionsData in prepareFeedback; the value SUBMITTED makes every input
     * read-only and turns the last-question dialog into an exit prompt.
     */
    private String feedbackStatus;
    /**
     * Type of the displayed question (BINARY, SCALAR or TEXT), read by setAnsewer to decide which
     * input to save.
     */
    private String type;
    private String feedbackOid;
    /**
     * stepSize is the slider snapping step; the enrolment id sent with the submission stays 0
     * unless the intent provides a non-empty trnProgramEnrolmentOID.
     */
    private int stepSize, programEnrolementID;
    private String studentExamOid;
    /**
     * One map per question with learnerFeedbackDetailsOid, questionOid, choice, score and text, in
     * the same order as the feedback details; this list is what submitExam sends.
     */
    private ArrayList<HashMap<String, String>> answers;
    private LogbackAndroid logger;

    /**
     * Runs before onCreate, so only non-view state is set here; the logger is taken from
     * AppController at construction time.
     */
    public ProvideFeedbackActivity() {
        mContext = this;
        questionsData = FeedbackQuestions.getInstance();
        title = "";
        selectedAns = "";
        questionNumber = -1;
        isNextQuestion = false;
        totalQuestions = -1;
        this.listOfAnswers = new HashMap<Integer, String>();
        restoreState = false;
        feedbackStatus = "";
        feedbackOid = "";
        stepSize = 1;
        type = "";
        isLrFeedback = false;
        programEnrolementID = 0;
        answers = new ArrayList<>();
        logger = AppController.getInstance().getLogger();
    }

    /**
     * Asks for confirmation on the last question: for an unsubmitted feedback Yes calls
     * submitExam, and for one already submitted Yes only closes the activity. No just dismisses,
     * leaving the learner on the last question.
     */
    private void confirmSubmitFeedback() {

        String cTitle;
        String cContext;

        if (!feedbackStatus.equals("SUBMITTED")) {
            cTitle = "Submit Feedback?";
            cContext = "This is a last question. \n Do you want to submit feedback?";
        } else {
            cTitle = "Feedback already submitted.";
            cContext = "Do you want to exit this feedback?";
        }

        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(cTitle)
                .setContentText(cContext)
                .setConfirmText("Yes")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();

                        if (!feedbackStatus.equals("SUBMITTED")) submitExam();
                        else finish();

                    }
                })
                .setCancelText("No")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog.dismissWithAnimation();

                    }
                })

                .show();

    }

    /**
     * Sets up the screen and starts the feedback fetch, which goes out only when the intent
     * carries a non-empty learnerFeedbackOid; its reply later reaches successCallBack as
     * LearnerFeedback. The view listeners are attached whether or not a fetch was started.
     */
    private void initialize() {
        new ToolbarUtility(this, toolbar, "Feedback", R.color.credits_color);
        rbYes.setTypeface(AppController.getInstance().getFontLatoRegular());
        rbNo.setTypeface(AppController.getInstance().getFontLatoRegular());

        btnNextQuestion.setEnabled(false);

        if (getIntent() != null) {
            if (getIntent().hasExtra("learnerFeedbackOid")) {

                // The enrolment extra arrives as a string and is parsed only when present and
                // non-empty, so a blank value keeps the default 0; a non-numeric string would
                // throw from Integer.parseInt.
                if (getIntent().hasExtra("trnProgramEnrolmentOID") &&
                        getIntent().getStringExtra("trnProgramEnrolmentOID") != null &&
                        !getIntent().getStringExtra("trnProgramEnrolmentOID").equalsIgnoreCase(""))
                    programEnrolementID = Integer.parseInt(getIntent().getStringExtra("trnProgramEnrolmentOID"));

                // An LR name extra supplies the title and shows the share and done views, and
                // prepareFeedback later swaps the questions for the reminder button unless the
                // feedback is already submitted.
                if (getIntent().hasExtra(CurrentLR.KEY_LR_NAME)) {
                    title = getIntent().getStringExtra(CurrentLR.KEY_LR_NAME);
                    rlForShare.setVisibility(View.VISIBLE);
                    tvDoneForShare.setVisibility(View.VISIBLE);
                    isLrFeedback = true;
                } else {
                    title = "Feedback";
                    isLrFeedback = false;
                }

                tvTitleForShare.setText(title);

                feedbackOid = getIntent().getStringExtra("learnerFeedbackOid");

                // An empty oid shows a notice and skips the fetch, so the screen stays without
                // questions.
                if ("".equals(feedbackOid)) {
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Feedback not available")
                            .setContentText("Please try later")
                            .setConfirmText("OK")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                } else {

                    // The manager is handed this activity as the callback before the request so
                    // that the reply is routed here.
                    ProvideFeedbackManager.getInstance().initialize(this, mContext);
                    JSONObject jsonObject = ProvideFeedbackManager.getInstance().getFeedbackInputJson(getIntent().getStringExtra("learnerFeedbackOid"));
                    ProvideFeedbackManager.getInstance().getLearnerFeedbackApi(jsonObject);
                }

            }
        }

        // The slider runs 0 to 10 and the listener shows half of the progress, giving 0.0 to 5.0
        // in 0.5 steps.
        seekBarFeedback.setProgress(0);
        seekBarFeedback.setMax(10);

        btnNextQuestion.setEnabled(true);

        // Fires for user taps and also for programmatic setChecked or clearCheck; the restoreState
        // guard keeps restored state out of selectedAns and listOfAnswers. An id that is neither
        // button, such as -1 on clear, leaves selectedAns as it was.
        rgExamChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // This will get the radiobutton in the radioGroup that is selected....
                rbSelectedAns = (RadioButton) findViewById(i);
                if (!restoreState) {
                    switch (i) {
                        case R.id.rbYes:
                            selectedAns = YES;
                            break;
                        case R.id.rbNo:
                            selectedAns = NO;
                            break;
                    }

                    // Store selected option
                    if (!"".equals(selectedAns))
                        listOfAnswers.put(questionNumber, selectedAns);
                }

            }
        });

        seekBarFeedback.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Snaps down to a multiple of stepSize by integer division: with stepSize 2,
                // progress 7 becomes 6, and with the current step of 1 the value is unchanged. The
                // label shows half the progress, so 7 reads 3.5, while setAnsewer stores the raw
                // progress 7.
                int roundedValue = ((i / stepSize) * stepSize);
                seekBar.setProgress(roundedValue);
                selectedAns = roundedValue / 2.0 + "";
                tvMaxRange.setText(selectedAns);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Called once the feedback fetch succeeds. Builds the answers list, applies the status, then
     * starts at the first question; questionNumber is reset to -1 because showQuestion increments
     * before displaying.
     */
    private void prepareFeedback() {

        llFeedbackQuestions.setVisibility(View.VISIBLE);
        btnNextQuestion.setVisibility(View.VISIBLE);
        btnSendReminder.setVisibility(View.GONE);

        setInitialAnswers();

        feedbackStatus = questionsData.getStatus();

        // A submitted feedback is still walked through for viewing with inputs disabled; an
        // unsubmitted feedback with an LR name returns early with the question area hidden, so no
        // question is shown and questionNumber stays -1.
        if (feedbackStatus.equals("SUBMITTED")) {
            rbYes.setEnabled(false);
            rbNo.setEnabled(false);
            seekBarFeedback.setEnabled(false);
            etFeedback.setEnabled(false);
        } else if (isLrFeedback) {
            llFeedbackQuestions.setVisibility(View.GONE);
            btnNextQuestion.setVisibility(View.GONE);
            btnSendReminder.setVisibility(View.VISIBLE);
            return;
        }


        questionNumber = -1;

        showQuestion(questionNumber, true);

    }

    /**
     * Loads the saved answer for questionNumber into all three inputs, whichever one is visible;
     * clearCheck first means a question with no saved choice shows nothing checked. The score is
     * parsed as a double and truncated, so a stored 7 sets progress 7 and 3.5 would set 3; setting
     * progress also runs the seek bar listener, refreshing the label.
     */
    private void restoreSelectedAnswer() {
        restoreState = true;
        rgExamChoice.clearCheck();

        if (questionNumber < answers.size() && answers.get(questionNumber) != null) {
            printLog("Q" + questionNumber + " ", answers.get(questionNumber).get("score"));
            printLog("Q" + questionNumber + " ", answers.get(questionNumber).get("score"));
            printLog("Q" + questionNumber + " ", answers.get(questionNumber).get("score"));

            //choice
            switch (answers.get(questionNumber).get("choice")) {
                case YES:
                    rbYes.setChecked(true);
                    break;

                case NO:
                    rbNo.setChecked(true);
                    break;
            }

            //score
            seekBarFeedback.setProgress((int) Double.parseDouble(answers.get(questionNumber).get("score")));

            //text
            etFeedback.setText(answers.get(questionNumber).get("text"));
        }

        restoreState = false;
    }

    /**
     * Writes the current inputs into answers at questionNumber, so it must run before the cursor
     * moves. For SUBMITTED feedback it copies the server values instead of reading the views. Only
     * the entry matching the type keeps user input; the others are reset to empty or 0, and an
     * unrecognised type writes nothing.
     */
    private void setAnsewer(String questionType) {

        if (feedbackStatus.equals("SUBMITTED")) {
            String choice = questionsData.getFeedbackDetails().get(questionNumber).get("choice");
            String score = questionsData.getFeedbackDetails().get(questionNumber).get("score");
            String text = questionsData.getFeedbackDetails().get(questionNumber).get("text");

            answers.get(questionNumber).put("choice", choice);
            answers.get(questionNumber).put("score", score);
            answers.get(questionNumber).put("text", text);

        } else {
            switch (questionType) {
                case "BINARY":
                    if (rbYes.isChecked())
                        answers.get(questionNumber).put("choice", YES);
                    else if (rbNo.isChecked())
                        answers.get(questionNumber).put("choice", NO);
                    else
                        answers.get(questionNumber).put("choice", "");

                    answers.get(questionNumber).put("score", "0");
                    answers.get(questionNumber).put("text", "");
                    break;
                case "SCALAR":
                    answers.get(questionNumber).put("choice", "");
                    answers.get(questionNumber).put("score", (seekBarFeedback.getProgress() + ""));
                    answers.get(questionNumber).put("text", "");
                    break;
                case "TEXT":
                    answers.get(questionNumber).put("choice", "");
                    answers.get(questionNumber).put("score", "0");
                    answers.get(questionNumber).put("text", etFeedback.getText().toString());

                    // Clearing the box after saving means the next question starts empty until
                    // restoreSelectedAnswer sets its text.
                    etFeedback.setText("");
                    break;

            }
        }
    }

    /**
     * Copies each fetched detail into a fresh map appended to answers, so later edits go to
     * answers and not the shared question data. With zero questions it blanks the inputs and calls
     * finish, which only schedules the close; the loop then runs zero times and the caller carries
     * on.
     */
    private void setInitialAnswers() {
        totalQuestions = questionsData.getFeedbackDetails().size();
        if (totalQuestions == 0) {
            tvQuestion.setText("");
            rgExamChoice.setVisibility(View.GONE);
            llSeekBar.setVisibility(View.GONE);
            etDivider.setVisibility(View.GONE);
            etFeedback.setVisibility(View.GONE);

            toast(mContext, "No feedback available");
            finish();
        }
        for (int i = 0; i < totalQuestions; i++) {
            HashMap<String, String> map = new HashMap<>();
            String learnerFeedbackDetailsOid = questionsData.getFeedbackDetails().get(i).get("learnerFeedbackDetailsOid");
            String questionOid = questionsData.getFeedbackDetails().get(i).get("questionOid");
            String choice = questionsData.getFeedbackDetails().get(i).get("choice");
            String score = questionsData.getFeedbackDetails().get(i).get("score");
            String text = questionsData.getFeedbackDetails().get(i).get("text");

            map.put("learnerFeedbackDetailsOid", learnerFeedbackDetailsOid);
            map.put("questionOid", questionOid);
            map.put("choice", choice);
            map.put("score", score);
            map.put("text", text);

            answers.add(map);
        }
    }

    /**
     * Shows only the input that matches the question type; any other type leaves visibility as it
     * was.
     */
    private void setViewVisibility(String questionType) {
        switch (questionType) {
            case "BINARY":
                rgExamChoice.setVisibility(View.VISIBLE);
                llSeekBar.setVisibility(View.GONE);
                etDivider.setVisibility(View.GONE);
                etFeedback.setVisibility(View.GONE);
                break;
            case "SCALAR":
                rgExamChoice.setVisibility(View.GONE);
                llSeekBar.setVisibility(View.VISIBLE);
                etDivider.setVisibility(View.GONE);
                etFeedback.setVisibility(View.GONE);
                break;
            case "TEXT":
                rgExamChoice.setVisibility(View.GONE);
                llSeekBar.setVisibility(View.GONE);
                etDivider.setVisibility(View.VISIBLE);
                etFeedback.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Moves the cursor one step forward or back; the questionNumber argument is not read, only the
     * field changes. Content is drawn only when the new index is in range, but button labels are
     * set in any case. With 3 questions, moving forward from 0 gives index 1, label NEXT and the
     * Back/Submit pair; one more gives index 2 and label SUBMIT.
     */
    private void showQuestion(int questionNumber, boolean isNext) {


        if (isNext) {
            this.questionNumber++;
        } else {
            this.questionNumber--;
        }


        printLog("ProvideFeedbackActivity", "questionNumber - " + this.questionNumber);

        if (this.questionNumber >= 0 && this.questionNumber < totalQuestions) {

            tvQuestion.setText("Q" + (this.questionNumber + 1) + ". " + questionsData.getFeedbackDetails().get(this.questionNumber).get("questionText"));
            type = questionsData.getFeedbackDetails().get(this.questionNumber).get("type");

            setViewVisibility(type);

            restoreSelectedAnswer();
        }

        if (this.questionNumber == totalQuestions - 1) {
            btnSubmitQuestion.setText("SUBMIT");
        } else {
            btnSubmitQuestion.setText("NEXT");
        }

        // The first question, unless it is also the last, shows only the single Next button; other
        // questions show the Back and Submit pair instead.
        if (this.questionNumber == 0 && totalQuestions > 1) {
            btnNextQuestion.setText("Next");
            btnNextQuestion.setVisibility(View.VISIBLE);
            llBtnBackNSubmit.setVisibility(View.GONE);
        } else if (this.questionNumber >= 0 && this.questionNumber < questionsData.getFeedbackDetails().size()) {
            btnNextQuestion.setVisibility(View.GONE);
            llBtnBackNSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the whole answers list with the enrolment id; success arrives in successCallBack as
     * SubmitFeedback, which closes the screen, and failure goes to errorCallBack.
     */
    private void submitExam() {
        ProvideFeedbackManager.getInstance().initialize(this, mContext);
        JSONObject jsonObject = ProvideFeedbackManager.getInstance().getSubmitFeedbackInputJson(answers, programEnrolementID);
        ProvideFeedbackManager.getInstance().getSubmitFeedbackApi(jsonObject);
    }

    /**
     * Handles failures by request type. For most types a true isNoFeedback shows an error dialog
     * and writes the file log, while false only logs; for SendReminder the dialog shows when
     * isNoFeedback is false. Unknown types are ignored.
     */
    @Override
    public void errorCallBack(String message, boolean isNoFeedback, String requestType) {

        printLog(TAG, " Message " + message + "   " + requestType);

        switch (requestType) {
            case "SubmitFeedback":

                if (isNoFeedback) {
                    CustomProgressDialog.getInstance().showDialog(this, "Unable to submit feedback", message, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", requestType + " : Unable to submit feedback : " + message);
                } else
                    logger.printFileLog(TAG, "ERROR", requestType + " : " + message);
                break;

            case "LearnerFeedback":

                if (isNoFeedback) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "No feedbacks available", message, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", requestType + " : No feedbacks available : " + message);
                } else
                    logger.printFileLog(TAG, "ERROR", requestType + " : " + message);
                break;
            case "getNextLR":
                if (isNoFeedback) {
                    CustomProgressDialog.getInstance().showDialog(this, "Unable to play this LR", message, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", requestType + " : Unable to play this LR : " + message);
                } else
                    logger.printFileLog(TAG, "ERROR", requestType + " : " + message);
                break;
            case "SendReminder":
                if (!isNoFeedback) {
                    CustomProgressDialog.getInstance().showDialog(this, "Failed to send reminder", message, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", requestType + " : Failed to send reminder : " + message);
                } else
                    logger.printFileLog(TAG, "ERROR", requestType + " : " + message);
                break;
        }
    }

    /**
     * Builds the reminder request from the feedback oid and the current LR oid and usage oid held
     * by CurrentLR; the reply text is toasted in successCallBack.
     */
    @OnClick(R.id.btnSendReminder)
    void sendReminder() {
        ProvideFeedbackManager.getInstance().initialize(this, mContext);

        JSONObject jsonObject = ProvideFeedbackManager.getInstance().getSendReminderInputJson(feedbackOid, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_OID),
                CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USAGE_OID));

        ProvideFeedbackManager.getInstance().getSendReminderApi(jsonObject);
    }

    /**
     * Acts only while the cursor is at or before the first question, the one place this button is
     * shown; it saves the current inputs, pins the index to 0 and advances to 1.
     */
    @OnClick(R.id.btnFbNextQuestion)
    public void nextQuestion() {
        if (questionNumber <= 0) {
            setAnsewer(type);
            questionNumber = 0;
            showQuestion(questionNumber, true);
        }
    }

    /**
     * Layout and view binding must come before initialize, which touches the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learner_feedback);
        ButterKnife.bind(this);

        initialize();
    }

    /**
     * Saves the inputs and steps back one question; index 0 and out-of-range cursors are ignored.
     * Returning to index 0 makes showQuestion switch back to the single Next button.
     */
    @OnClick(R.id.btnFbPrevQuestion)
    public void prevQuestion() {
        if (questionNumber > 0 && questionNumber < totalQuestions) {
            setAnsewer(type);
            btnNextQuestion.setVisibility(View.GONE);
            llBtnBackNSubmit.setVisibility(View.VISIBLE);
            showQuestion(questionNumber, false);
        }
    }

    /**
     * Shared handler of the NEXT/SUBMIT button in the pair. On a middle question it saves and
     * advances; on the last one, including a single-question feedback at index 0, it saves and
     * asks for confirmation. Index 0 of a longer feedback does nothing, since the pair is hidden
     * there.
     */
    @OnClick(R.id.btnFbSubmitQuestion)
    public void submitQuestion() {

        if (questionNumber > 0 && questionNumber < totalQuestions - 1) {
            setAnsewer(type);
            btnNextQuestion.setVisibility(View.GONE);
            llBtnBackNSubmit.setVisibility(View.VISIBLE);
            showQuestion(questionNumber, true);
        } else if (questionNumber == totalQuestions - 1) {
            setAnsewer(type);
            confirmSubmitFeedback();
        }


    }

    /**
     * Reads the KEY_LAST_LR flag of the current LR, compared to the string false. When more
     * remain, the next-LR request is sent with this activity as callback and handled in
     * successCallBack; otherwise a completion dialog closes the screen on OK.
     */
    @OnClick(R.id.btnGoToNextLR)
    public void getNextLR() {

        if (CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_LR).equals("false")) {
            SkillingDetailManager.getInstance().initialize(this, mContext);

            JSONObject jsonObject = SkillingDetailManager.getInstance().getNextLrInput();
            SkillingDetailManager.getInstance().getNextLR(jsonObject);

        } else {
            String lrTitle = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);

            printLog(TAG, lrTitle + " : This is last LR");
            logger.printFileLog(TAG, "DEBUG", lrTitle + " : This is last LR");
            new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Program complete!")
                    .setContentText("This is last learning resource")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            finish();
                        }
                    })
                    .show();
        }

    }

    /**
     * Routes replies by request type: a submission closes the screen, the feedback fetch builds
     * the questions, a next-LR reply makes the next LR current and hands off to LRTypeController
     * with this screen's title, and a reminder reply is toasted.
     */
    @Override
    public void successCallBack(String response, String requestType) {
        printLog(TAG, " Message " + response + "   " + requestType);

        logger.printFileLog(TAG, "DEBUG", requestType + " - Message: " + response);

        switch (requestType) {
            case "SubmitFeedback":
                finish();
                break;
            case "LearnerFeedback":
                prepareFeedback();
                break;
            case "getNextLR":
                // The next LR's details and metaVarchar1 are copied into CurrentLR before
                // LRTypeController is called, so CurrentLR holds the new resource from then on.
                CurrentLR.getInstance().setCurrenLrDetails(NextLR.getInstance().getNextLrDetails());
                CurrentLR.getInstance().setMetaVarchar1(NextLR.getInstance().getMetaVarchar1());

                LRTypeController.getInstance(ProvideFeedbackActivity.this, true, title);
                break;

            case "SendReminder":
                toast(mContext, response);
                break;
        }
    }
}
