/*
 * Runs an exam screen for the current learning resource. It requests the exam for the resource
 * held in CurrentLR, shows one multiple-choice question at a time from the shared ExamData
 * question bank, and keeps the chosen option for each question index in listOfAnswers. Requests go
 * through AssessmentManager and SkillingDetailManager, and successCallBack or errorCallBack
 * handles each result by its function name. Loading the exam sets questionNumber to -1 and steps
 * to question 0; the Next, Back and Submit buttons then move it one step at a time, and
 * questionNumber equal to totalQuestions means the score page is showing. Submitting a started
 * exam sends the answers for evaluation and reloads the exam, while any other status opens the
 * score page, which can offer a retake that restarts this activity.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CurrentLR;
import com.renletia.nes.SkillingDetails.data.ExamData;
import com.renletia.nes.SkillingDetails.data.LRTypeController;
import com.renletia.nes.SkillingDetails.data.NextLR;
import com.renletia.nes.SkillingDetails.manager.AssessmentManager;
import com.renletia.nes.SkillingDetails.manager.SkillingDetailManager;
import com.renletia.nes.SkillingDetails.ui.adaptors.ScoreAdapter;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.custom_font.LATO_BOLD;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentActivity extends BaseActivity implements VolleyCallbackInterface {
    private final String TAG = AssessmentActivity.class.getSimpleName();
    @BindView(R.id.btnNextQuestion)
    Button btnNextQuestion;
    @BindView(R.id.btnPrevQuestion)
    Button btnPrevQuestion;
    @BindView(R.id.btnSubmitQuestion)
    Button btnSubmitQuestion;
    @BindView(R.id.retakeExam)
    LATO_BOLD retakeExam;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.llExam)
    LinearLayout llExam;
    @BindView(R.id.llForScorePage)
    LinearLayout llForScorePage;
    @BindView(R.id.tvTotalScore)
    TextView tvTotalScore;
    @BindView(R.id.rgExamChoice)
    RadioGroup rgExamChoice;
    @BindView(R.id.rbChoice1)
    RadioButton rbChoice1;
    @BindView(R.id.rbChoice2)
    RadioButton rbChoice2;
    @BindView(R.id.rbChoice3)
    RadioButton rbChoice3;
    @BindView(R.id.rbChoice4)
    RadioButton rbChoice4;
    @BindView(R.id.llBtnBackNSubmit)
    LinearLayout llBtnBackNSubmit;
    @BindView(R.id.minimumAssessentScore)
    LATO_BOLD minimumAssessentScore;
    @BindView(R.id.reattemptCount)
    LATO_BOLD reattemptCount;
    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;
    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;
    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;
    @BindView(R.id.rvQAScoreList)
    RecyclerView rvQAScoreList;
    @BindView(R.id.assessmentRetakeLayout)
    RelativeLayout assessmentRetakeLayout;
    RadioButton rbSelectedAns;
    /**
     * Shared singleton; after a successful load, the question bank and exam details are read from
     * it rather than from the callback message.
     */
    ExamData examData = ExamData.getInstance();
    private String studentExamOid;
    private LogbackAndroid logger;
    private Context mContext = this;
    private String title = "";
    /**
     * Last option recorded by the choice listener, 1 to 4, or -1 before any choice. It is not
     * reset between questions.
     */
    private int selectedAns = -1;
    /**
     * Zero-based index of the question on screen. It is -1 before the first question is drawn and
     * equals totalQuestions while the score page is showing.
     */
    private int questionNumber = -1;
    private boolean isNextQuestion = false;
    /**
     * Stays -1 until the exam loads, so the bounds check in showQuestion rejects every index until
     * then.
     */
    private int totalQuestions = -1;
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> listOfAnswers = new HashMap<>();
    /**
     * True only while restoreSelectedAnswer checks buttons from code, so the choice listener does
     * not record those changes as new answers.
     */
    private boolean restoreState = false;
    /**
     * Copied from the exam details on each successful load. Before that it is "", which
     * submitQuestion treats like any status other than EXAM_STARTED.
     */
    private String examStatus = "";
    private ScoreAdapter scoreAdapter;

    /**
     * Takes the exam oid from the KEY_METALONG entry of the current learning resource, builds the
     * request JSON, adds the enrolment and resource oids, and sends the request. If put throws a
     * JSONException, the trace is printed and the request still goes out with the fields added so
     * far. Called from onCreate and again after evaluateExam succeeds.
     */
    private void getAssessment() {
        CurrentLR.getInstance();
        studentExamOid = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_METALONG);
        // Each request site passes this activity, which implements VolleyCallbackInterface, to
        // initialize before calling the manager.
        AssessmentManager.getInstance().initialize(AssessmentActivity.this, mContext);
        JSONObject examForUserInputJson = AssessmentManager.getInstance().getExamForUserInputJson(studentExamOid);
        try {
            examForUserInputJson.put(CurrentLR.KEY_TP_ENROLMENT_OID, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_TP_ENROLMENT_OID));
            examForUserInputJson.put(CurrentLR.KEY_LR_OID, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_OID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AssessmentManager.getInstance().getExamApi(examForUserInputJson);
    }

    /**
     * Shows the stored answer for the current index. clearCheck runs first, so an index with no
     * entry or a stored 0 (no case matches 0) ends with no choice checked. The flag is raised for
     * the whole method so the listener ignores both the clear and the re-check.
     */
    private void restoreSelectedAnswer() {
        restoreState = true;
        rgExamChoice.clearCheck();
        if (listOfAnswers.containsKey(questionNumber)) {
            if (null != listOfAnswers.get(questionNumber)) {
                printLog("Q" + questionNumber + " ", String.valueOf(listOfAnswers.get(questionNumber)));

                switch (listOfAnswers.get(questionNumber)) {
                    case 1:
                        rbChoice1.setChecked(true);
                        break;
                    case 2:
                        rbChoice2.setChecked(true);
                        break;
                    case 3:
                        rbChoice3.setChecked(true);
                        break;
                    case 4:
                        rbChoice4.setChecked(true);
                        break;
                }
            }
        }
        restoreState = false;
    }

    /**
     * Builds a new vertical list and adapter over the shared question bank each time the score
     * list is shown.
     */
    private void setScoreRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AssessmentActivity.this, LinearLayoutManager.VERTICAL, false);
        rvQAScoreList.setLayoutManager(layoutManager);
        rvQAScoreList.setHasFixedSize(true);
        ArrayList<HashMap<String, String>> questionBankDetails = ExamData.getInstance().getQuestionBankDetails();
        scoreAdapter = new ScoreAdapter(AssessmentActivity.this, questionBankDetails);
        rvQAScoreList.setAdapter(scoreAdapter);
    }

    /**
     * Works on the field this.questionNumber, moving it forward one step when isNextQuestion is
     * true and back one step otherwise. It then draws that question only while the index is in [0,
     * totalQuestions). For example, after a load sets -1, one forward step gives 0 and the text
     * "Q1. ...".
     */
    private void showQuestion(int questionNumber, boolean isNextQuestion) {
        if (isNextQuestion) {
            this.questionNumber++;
        } else {
            this.questionNumber--;
        }
        if (this.questionNumber >= 0 && this.questionNumber < totalQuestions) {
            tvQuestion.setText("Q" + (this.questionNumber + 1) + ". " + examData.getQuestionBankDetails().get(this.questionNumber).get(ExamData.KEY_QUESTION_TEXT));
            rbChoice1.setText(examData.getQuestionBankDetails().get(this.questionNumber).get(ExamData.KEY_CHOICE_1));
            rbChoice2.setText(examData.getQuestionBankDetails().get(this.questionNumber).get(ExamData.KEY_CHOICE_2));
            rbChoice3.setText(examData.getQuestionBankDetails().get(this.questionNumber).get(ExamData.KEY_CHOICE_3));
            rbChoice4.setText(examData.getQuestionBankDetails().get(this.questionNumber).get(ExamData.KEY_CHOICE_4));

            // True/False questions hide the third and fourth choices. Every other section shows
            // them again, because the same four buttons are reused for each question.
            if (examData.getQuestionBankDetails().get(this.questionNumber).get(ExamData.KEY_SECTION).equals("State True/False")) {
                rbChoice3.setVisibility(View.GONE);
                rbChoice4.setVisibility(View.GONE);
            } else {
                rbChoice3.setVisibility(View.VISIBLE);
                rbChoice4.setVisibility(View.VISIBLE);
            }

            // Runs after the new choice texts are set, so the stored answer is checked on this
            // question's options.
            restoreSelectedAnswer();
        }

        // On the first question of a multi-question exam only the single Next button appears;
        // other questions show the Back/Submit pair, whose label is "submit" only on the last question.
        if (this.questionNumber == 0 && totalQuestions > 1) {
            btnNextQuestion.setVisibility(View.VISIBLE);
            llBtnBackNSubmit.setVisibility(View.GONE);
        } else if (this.questionNumber == totalQuestions - 1) {
            btnNextQuestion.setVisibility(View.GONE);
            llBtnBackNSubmit.setVisibility(View.VISIBLE);
            btnSubmitQuestion.setText(getResources().getString(R.string.submit));
        } else if (this.questionNumber > 0 && this.questionNumber < totalQuestions) {
            btnNextQuestion.setVisibility(View.GONE);
            llBtnBackNSubmit.setVisibility(View.VISIBLE);
            btnSubmitQuestion.setText(getResources().getString(R.string.next));
        }
    }

    /**
     * Sends studentExamOid together with the full answer map; unanswered questions go as 0.
     * Success comes back as "evaluateExam".
     */
    private void submitExam() {
        AssessmentManager.getInstance().initialize(AssessmentActivity.this, mContext);
        JSONObject evaluateExamInputJson = AssessmentManager.getInstance().getEvaluateExamInputJson(studentExamOid, listOfAnswers);
        AssessmentManager.getInstance().getEvaluateExamApi(evaluateExamInputJson);

    }

    /**
     * val decides whether the user also sees an error dialog. In both cases a known function name
     * is written to the file log. Any other name is only printed.
     */
    @Override
    public void errorCallBack(String error, boolean val, String functionName) {
        printLog(TAG, " Message " + error + "   " + functionName);

        switch (functionName) {
            case "getExamForUser":
                if (val) {
                    CustomProgressDialog.getInstance().showDialog(AssessmentActivity.this, "Unable to get exam", error, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", functionName + " : Unable to get exam : " + error);
                } else {
                    logger.printFileLog(TAG, "ERROR", functionName + " : " + error);
                }
                break;
            case "evaluateExam":
                if (val) {
                    CustomProgressDialog.getInstance().showDialog(AssessmentActivity.this, "Unable to submit exam", error, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", functionName + " : Unable to submit exam : " + error);
                } else {
                    logger.printFileLog(TAG, "ERROR", functionName + " : " + error);
                }
                break;
            case "getNextLR":
                if (val) {
                    CustomProgressDialog.getInstance().showDialog(AssessmentActivity.this, "Unable to play this LR", error, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", functionName + " : Unable to play this LR : " + error);
                } else {
                    logger.printFileLog(TAG, "ERROR", functionName + " : " + error);
                }
                break;
            case "getCurrentLR":
                if (val) {
                    CustomProgressDialog.getInstance().showDialog(AssessmentActivity.this, "Unable to play this LR", error, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", functionName + " : Unable to play this LR : " + error);
                } else {
                    logger.printFileLog(TAG, "ERROR", functionName + " : " + error);
                }
                break;
        }
    }

    /**
     * The last-resource flag is compared as the string "false". Only that value requests the next
     * resource, whose success is handled under "getNextLR". Any other value shows a completion
     * dialog whose confirm button closes the activity.
     */
    @OnClick(R.id.btnNextLearningResource)
    public void getNextLR() {
        if (CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_LR).equals("false")) {
            SkillingDetailManager.getInstance().initialize(AssessmentActivity.this, mContext);
            SkillingDetailManager.getInstance().getNextLR(SkillingDetailManager.getInstance().getNextLrInput());
        } else {
            String lrName = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);
            printLog(TAG, lrName + " : This is last LR");
            logger.printFileLog(TAG, "DEBUG", lrName + " : This is last LR");
            new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Program complete!")
                    .setContentText("This is last learning resource")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Acts only before or on the first question. It pins the index at 0, and showQuestion then
     * moves to 1. Later forward steps go through btnSubmitQuestion.
     */
    @OnClick(R.id.btnNextQuestion)
    public void nextQuestion() {
        if (this.questionNumber <= 0) {
            questionNumber = 0;
            showQuestion(questionNumber, true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        ButterKnife.bind(this);
        logger = AppController.getInstance().getLogger();
        new ToolbarUtility(AssessmentActivity.this, toolbar, "", R.color.credits_color);

        title = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);

        rlForShare.setVisibility(View.VISIBLE);
        tvDoneForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        tvDoneForShare.setVisibility(View.VISIBLE);
        tvTitleForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        // An empty resource name falls back to the "Pre assessment" title.
        if ("".equals(title)) {
            title = "Pre assessment";
        }
        tvTitleForShare.setText(title);

        tvQuestion.setTypeface(AppController.getInstance().getFontLatoBold());
        rbChoice1.setTypeface(AppController.getInstance().getFontLatoRegular());

        // Stays disabled until getExamForUser succeeds, so Next cannot step through a question
        // bank that has not loaded.
        btnNextQuestion.setEnabled(false);

        llExam.setVisibility(View.VISIBLE);
        llForScorePage.setVisibility(View.GONE);

        // Pre-fills 0 answers for whatever question list the shared ExamData holds at this moment.
        // successCallBack adds any indices still missing once the fetched list arrives.
        for (int i = 0; i < examData.getQuestionBankDetails().size(); i++) {
            listOfAnswers.put(i, 0);
        }

        getAssessment();


        // Turns a user tap into an answer stored under the current questionNumber.
        rgExamChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rgExamChoice, int checkedId) {
                rbSelectedAns = (RadioButton) findViewById(checkedId);

                if (!restoreState) {
                    switch (checkedId) {
                        case R.id.rbChoice1:
                            selectedAns = 1;
                            break;
                        case R.id.rbChoice2:
                            selectedAns = 2;
                            break;
                        case R.id.rbChoice3:
                            selectedAns = 3;
                            break;
                        case R.id.rbChoice4:
                            selectedAns = 4;
                            break;
                    }

                    // Overwrites any earlier answer for this index. Nothing is stored while
                    // selectedAns is still -1.
                    if (selectedAns != -1) {
                        listOfAnswers.put(questionNumber, selectedAns);
                    }
                }
            }
        });
    }

    /**
     * On a question after the first, this steps back one question. On the score page (index equals
     * totalQuestions) it returns to the exam view at the last index without redrawing it, so the
     * last question shown stays on screen. For example, with 5 questions the index goes from 5 to
     * 4 and the label returns to submit.
     */
    @OnClick(R.id.btnPrevQuestion)
    public void prevQuestion() {
        if (questionNumber > 0 && questionNumber < totalQuestions) {
            btnNextQuestion.setVisibility(View.GONE);
            llBtnBackNSubmit.setVisibility(View.VISIBLE);
            showQuestion(questionNumber, false);

        } else if (questionNumber == totalQuestions) {
            btnSubmitQuestion.setText(getResources().getString(R.string.submit));
            llExam.setVisibility(View.VISIBLE);
            llForScorePage.setVisibility(View.GONE);
            questionNumber--;
        }
    }

    /**
     * Asks for another attempt. Its "retryAssessment" success fetches the current resource, and
     * that success restarts this activity.
     */
    @OnClick(R.id.retakeExam)
    public void retakeExam() {
        AssessmentManager.getInstance().initialize(AssessmentActivity.this, mContext);
        JSONObject remakeExamInputJson = AssessmentManager.getInstance().getRetryAssessmentInputJson();
        AssessmentManager.getInstance().getRetryAssesment(remakeExamInputJson);
    }

    /**
     * The action depends on the index. On the score page, where the button reads EXIT, the
     * activity finishes and neither test below matches. On a middle question the exam advances. On
     * the last question a started exam asks to submit, and any other status opens the score page.
     */
    @OnClick(R.id.btnSubmitQuestion)
    public void submitQuestion() {
        if (questionNumber == totalQuestions) {
            finish();
        }

        // Index 0 is left out because the first question uses btnNextQuestion. With a single
        // question, 0 equals totalQuestions - 1, so the submit branch runs.
        if (questionNumber > 0 && questionNumber < totalQuestions - 1) {
            btnNextQuestion.setVisibility(View.GONE);
            llBtnBackNSubmit.setVisibility(View.VISIBLE);
            showQuestion(questionNumber, true);

        } else if (questionNumber == totalQuestions - 1) {
            if (examStatus.equals(ExamData.EXAM_STARTED)) {
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Submit Exam?")
                        .setContentText("This is a last question. \n Do you want to submit exam?")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // The status is checked again when the user confirms, not only
                                // when the dialog opens.
                                if (!(examStatus.equals(ExamData.EXAM_LOCKED))) {
                                    submitExam();
                                }
                            }
                        })
                        .setCancelText("No")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            } else {
                // Moving the index to totalQuestions marks the score page for prevQuestion and
                // submitQuestion.
                questionNumber++;
                btnSubmitQuestion.setText("EXIT");
                llExam.setVisibility(View.GONE);
                llBtnBackNSubmit.setVisibility(View.VISIBLE);
                llForScorePage.setVisibility(View.VISIBLE);
                String maxMarks = ExamData.getInstance().getExamDetails().get(ExamData.KEY_EXAM_MAX_MARKS);
                String obtainedMarks = ExamData.getInstance().getExamDetails().get(ExamData.KEY_OBTAINED_MARKS);
                tvTotalScore.setText(" " + obtainedMarks + " / " + maxMarks);
                try {
                    // Both retry values are parsed and reduced by one; the pass mark is parsed as
                    // is. If parsing fails or any detail is missing, the catch below shows the
                    // score list instead. For example, attempt "2" and actual "3" give 1 and 2.
                    int remaindarCount = Integer.parseInt(ExamData.getInstance().getExamDetails().get(ExamData.KEY_ATTEMPT_EXAM_RETRIES)) - 1;
                    int retryCount = Integer.parseInt(ExamData.getInstance().getExamDetails().get(ExamData.KEY_ACTUAL_EXAM_RETRIES)) - 1;
                    int passMark = Integer.parseInt(ExamData.getInstance().getExamDetails().get(ExamData.KEY_WORK_FLOW_PASSING_MARK));
                    // With the pass/fail workflow on, the answer list starts hidden, and the
                    // status decides between the retake panel and the score list.
                    if (ExamData.getInstance().getExamDetails().get(ExamData.KEY_PASS_FAIL_WORKFLOW).equalsIgnoreCase("true")) {
                        rvQAScoreList.setVisibility(View.GONE);
                        if (ExamData.getInstance().getExamDetails().get(ExamData.KEY_PASS_FAIL_STATUS).equalsIgnoreCase("PASS")) {
                            // A pass with unlimited retry offers a retake while the attempt count
                            // is below the retry count. For example, 1 against 2 shows "Re-attempt
                            // count: 1/2" with the retake button; 2 against 2 shows the score
                            // list.
                            if (ExamData.getInstance().getExamDetails().get(ExamData.KEY_UNLIMITED_RETRY).equalsIgnoreCase("true")) {
                                if (remaindarCount < retryCount) {
                                    minimumAssessentScore.setText("Minimum assessment score: " + passMark);
                                    reattemptCount.setText("Re-attempt count: " + remaindarCount + "/" + retryCount);
                                    assessmentRetakeLayout.setVisibility(View.VISIBLE);
                                    retakeExam.setVisibility(View.VISIBLE);
                                } else {
                                    assessmentRetakeLayout.setVisibility(View.GONE);
                                    setScoreRecyclerView();
                                    if (ExamData.getInstance().getExamDetails().get(ExamData.KEY_HIDE_PRE_ASSESSMENT_CORRECT_ANSWERS).equalsIgnoreCase("false")) {
                                        rvQAScoreList.setVisibility(View.VISIBLE);
                                    } else {
                                        rvQAScoreList.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                assessmentRetakeLayout.setVisibility(View.GONE);
                                setScoreRecyclerView();
                                if (ExamData.getInstance().getExamDetails().get(ExamData.KEY_HIDE_PRE_ASSESSMENT_CORRECT_ANSWERS).equalsIgnoreCase("false")) {
                                    rvQAScoreList.setVisibility(View.VISIBLE);
                                } else {
                                    rvQAScoreList.setVisibility(View.GONE);
                                }
                            }
                        } else if (ExamData.getInstance().getExamDetails().get(ExamData.KEY_PASS_FAIL_STATUS).equalsIgnoreCase("FAIL")) {
                            if (remaindarCount <= retryCount) {
                                minimumAssessentScore.setText("Minimum assessment score: " + passMark);
                                reattemptCount.setText("Re-attempt count: " + remaindarCount + "/" + retryCount);
                                assessmentRetakeLayout.setVisibility(View.VISIBLE);
                                if (remaindarCount == retryCount) {
                                    retakeExam.setVisibility(View.GONE);
                                } else {
                                    retakeExam.setVisibility(View.VISIBLE);
                                }
                            } else {
                                assessmentRetakeLayout.setVisibility(View.GONE);
                                setScoreRecyclerView();
                                if (ExamData.getInstance().getExamDetails().get(ExamData.KEY_HIDE_PRE_ASSESSMENT_CORRECT_ANSWERS).equalsIgnoreCase("false")) {
                                    rvQAScoreList.setVisibility(View.VISIBLE);
                                } else {
                                    rvQAScoreList.setVisibility(View.GONE);
                                }
                            }

                        }
                    } else {
                        // With the workflow off, the score list is always built. It is shown only
                        // when the hide-correct-answers flag reads "false".
                        assessmentRetakeLayout.setVisibility(View.GONE);
                        setScoreRecyclerView();
                        if (ExamData.getInstance().getExamDetails().get(ExamData.KEY_HIDE_PRE_ASSESSMENT_CORRECT_ANSWERS).equalsIgnoreCase("false")) {
                            rvQAScoreList.setVisibility(View.VISIBLE);
                        } else {
                            rvQAScoreList.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the score-page logic above falls back to the score list,
                    // with the same visibility rule.
                    setScoreRecyclerView();
                    if (ExamData.getInstance().getExamDetails().get(ExamData.KEY_HIDE_PRE_ASSESSMENT_CORRECT_ANSWERS).equalsIgnoreCase("false")) {
                        rvQAScoreList.setVisibility(View.VISIBLE);
                    } else {
                        rvQAScoreList.setVisibility(View.GONE);
                    }
                }
            }


        }
    }

    @Override
    public void successCallBack(String successMsg, String functionName) {
        printLog(TAG, " Message " + successMsg + "   " + functionName);
        logger.printFileLog(TAG, "DEBUG", functionName + " : " + successMsg);
        switch (functionName) {
            case "getExamForUser":
                // The exam is now loaded, so the first-question Next button can work.
                btnNextQuestion.setEnabled(true);
                examStatus = examData.getExamDetails().get(ExamData.KEY_EXAM_STATUS);
                // Adds 0 for any index the onCreate pre-fill missed because the question list was
                // shorter or empty then.
                for (int i = 0; i < examData.getQuestionBankDetails().size(); i++) {
                    if (!listOfAnswers.containsKey(i)) {
                        listOfAnswers.put(i, 0);
                    }
                }
                // A locked exam loads the server's choice for each question, with an empty value
                // meaning 0. All four buttons are then disabled so the answers cannot change. The
                // restore call inside the loop uses whatever index is current; the shown question
                // is restored again by showQuestion below.
                if (examStatus.equals(ExamData.EXAM_LOCKED)) {
                    for (int i = 0; i < examData.getQuestionBankDetails().size(); i++) {
                        String selectedChoice = examData.getQuestionBankDetails().get(i).get(ExamData.KEY_SELECTED_CHOICE);
                        if (!"".equals(selectedChoice)) {
                            listOfAnswers.put(i, Integer.parseInt(selectedChoice));
                            restoreSelectedAnswer();
                        } else {
                            listOfAnswers.put(i, Integer.parseInt("0"));
                        }
                    }

                    rbChoice1.setEnabled(false);
                    rbChoice2.setEnabled(false);
                    rbChoice3.setEnabled(false);
                    rbChoice4.setEnabled(false);
                }

                // Resets to -1 so that the forward step in showQuestion lands on question 0 with
                // the new total.
                totalQuestions = examData.getQuestionBankDetails().size();
                questionNumber = -1;
                llExam.setVisibility(View.VISIBLE);
                showQuestion(questionNumber, true);
                break;

            case "evaluateExam":
                // Reloads the exam after evaluation so that the status and details reflect the
                // submission.
                getAssessment();
                break;

            case "getNextLR":
                // The next resource's details become the current ones before the hand-off to
                // LRTypeController with this activity and the current title.
                CurrentLR.getInstance().setCurrenLrDetails(NextLR.getInstance().getNextLrDetails());
                CurrentLR.getInstance().setMetaVarchar1(NextLR.getInstance().getMetaVarchar1());

                LRTypeController.getInstance(AssessmentActivity.this, true, title);

                break;
            case "retryAssessment":

                // After a retry is granted, the current resource is fetched again; its
                // "getCurrentLR" success restarts the screen.
                SkillingDetailManager.getInstance().initialize(AssessmentActivity.this, this);
                SkillingDetailManager.getInstance().getCurrentLR(SkillingDetailManager.getInstance().getCurrentLrInput());

                break;
            case "getCurrentLR":
                // Starts a new instance of this activity, which re-reads CurrentLR and requests
                // the exam again, and closes this one.
                startActivity(new Intent(mContext, AssessmentActivity.class));
                finish();
                break;
        }
    }
}
