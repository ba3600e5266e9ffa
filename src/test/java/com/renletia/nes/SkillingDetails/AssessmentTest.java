/*
 * Runs the assessment screen against the test server for the learner's enrolment in the program at
 * index 2 of the server's list. openAssessment puts the assessment resource into the CurrentLR
 * singleton as a key map, builds the screen, and waits for the first question. answerAndSubmit
 * clicks a choice per question, taps through, confirms the dialog, waits until the choices lock,
 * and taps on to the score page. All answers right gives 3/3, no retake, a completed enrolment and
 * a certificate at 100 %. One right answer out of three gives 1/3 and a retake that reopens with
 * no choice set.
 */
package com.renletia.nes.SkillingDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CurrentLR;
import com.renletia.nes.SkillingDetails.data.SkillingHome;
import com.renletia.nes.SkillingDetails.ui.activities.AssessmentActivity;
import com.renletia.nes.SkillingDetails.ui.activities.CertificateActivity;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import platformserver.SkillingApi;

public class AssessmentTest extends ExtrasTestBase {

    /** The learner's enrolment in Architecture Basics, whose last resource is the assessment. */
    private SkillingApi.Enrolment architecture() {
        SkillingApi skilling = server.api(SkillingApi.class);
        // The enrolment is found by the learner's userOID and the program object, so the tests
        // read its oid, status, score and endDate from the server's own record.
        return skilling.enrolment(server.store.users.get("learner@example.com").userOID, skilling.programs.get(2));
    }

    /** The assessment resource as LRTypeController finds it in CurrentLR, and opens its screen. */
    private AssessmentActivity openAssessment() {
        HashMap<String, String> lr = new HashMap<>();
        lr.put(CurrentLR.KEY_LR_NAME, "Final check");
        lr.put(CurrentLR.KEY_METALONG, "4001");
        lr.put(CurrentLR.KEY_LR_OID, "912");
        // The enrolment oid links the resource to this learner's attempt on the server.
        lr.put(CurrentLR.KEY_TP_ENROLMENT_OID, String.valueOf(architecture().oid));
        lr.put(CurrentLR.KEY_PROGRAM_OID, "203");
        lr.put(CurrentLR.KEY_LAST_LR, "true");
        // Has to happen before open(), since the screen is built from what CurrentLR holds at that
        // point.
        CurrentLR.getInstance().setCurrenLrDetails(lr);
        AssessmentActivity exam = open(AssessmentActivity.class, new Intent(context(), AssessmentActivity.class)).get();
        // "Q1." in the question text marks that the questions have arrived.
        idleUntil(() -> text(exam, R.id.tvQuestion).startsWith("Q1."));
        return exam;
    }

    /** Picks the choices (0 leaves a question unanswered), submits on the last question and opens the score page. */
    private void answerAndSubmit(AssessmentActivity exam, int... choices) {
        // Indexed by choice number, so slot 0 is never used: 0 in choices means the question is
        // left unanswered. For example, choices 1, 3, 2 click rbChoice1, then rbChoice3, then
        // rbChoice2.
        int[] ids = {0, R.id.rbChoice1, R.id.rbChoice2, R.id.rbChoice3, R.id.rbChoice4};
        for (int q = 0; q < choices.length; q++) {
            if (choices[q] > 0) {
                exam.findViewById(ids[choices[q]]).performClick();
            }
            // The first question moves on with Next and every later one with Submit. With three
            // choices that is Next, Submit, Submit.
            tap(exam.findViewById(q == 0 ? R.id.btnNextQuestion : R.id.btnSubmitQuestion));
        }
        // Accepts the SweetAlertDialog that the final submit brings up.
        confirm();
        // Disabled choices are the sign the test uses that the attempt has been submitted and
        // graded.
        idleUntil(() -> !exam.findViewById(R.id.rbChoice1).isEnabled());
        // The same Next, Submit, Submit pattern now pages through the graded questions to the
        // score page.
        tap(exam.findViewById(R.id.btnNextQuestion));
        tap(exam.findViewById(R.id.btnSubmitQuestion));
        tap(exam.findViewById(R.id.btnSubmitQuestion));
    }

    @Test
    public void rightAnswersPass_thenTheCertificateShows() throws Exception {
        signInLearner();
        AssessmentActivity exam = openAssessment();
        answerAndSubmit(exam, 1, 3, 2);
        // The score text carries a leading space.
        assertEquals(" 3 / 3", text(exam, R.id.tvTotalScore));
        assertEquals(View.GONE, exam.findViewById(R.id.assessmentRetakeLayout).getVisibility());
        RecyclerView answers = (RecyclerView) exam.findViewById(R.id.rvQAScoreList);
        // One result row per question, three in all.
        assertEquals(3, count(answers));
        assertEquals("Your answer: Application", text(row(answers, 0), R.id.tvScoreYourAnswer));

        // Passing completes the program; its details, as the skilling home loads them, then name the completion.
        assertEquals("COMPLETED", architecture().status);
        // Builds the details the certificate reads from the enrolment's score and endDate, as the
        // skilling home would store them.
        HashMap<String, String> program = new HashMap<>();
        program.put(SkillingHome.KEY_PROGRAM_TITLE, "Architecture Basics");
        program.put(SkillingHome.KEY_TP_SCORE, String.valueOf(architecture().score));
        program.put(SkillingHome.KEY_COMPLETION_DATE, String.valueOf(architecture().endDate));
        SkillingHome.getInstance().setAllDetails(program);
        CertificateActivity certificate = open(CertificateActivity.class, new Intent(context(), CertificateActivity.class)).get();
        assertEquals("Lena Learner", text(certificate, R.id.tvCertLearnerName));
        assertEquals("Architecture Basics", text(certificate, R.id.tvCertProgramName));
        // The score is shown as a percentage with a space before the sign.
        assertEquals("100 %", text(certificate, R.id.tvCertScore));
    }

    @Test
    public void wrongAndMissingAnswersFail_retakeStartsANewAttempt() throws Exception {
        signInLearner();
        AssessmentActivity exam = openAssessment();
        // Compared with the right answers 1, 3, 2, the first answer is wrong, the second is
        // missing and only the third is right, which gives 1 / 3.
        answerAndSubmit(exam, 2, 0, 2);
        assertEquals(" 1 / 3", text(exam, R.id.tvTotalScore));
        assertEquals("Minimum assessment score: 2", text(exam, R.id.minimumAssessentScore));
        assertEquals("Re-attempt count: 0/2", text(exam, R.id.reattemptCount));

        // Keeps the current dialog so that a new dialog, or a started screen, can be told apart as
        // the retake's answer.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(exam.findViewById(R.id.retakeExam));
        // The retry is granted; the screen then reloads the current resource (getCurrentLR).
        idleUntil(() -> ShadowDialog.getLatestDialog() != before || shadowOf(exam).peekNextStartedActivity() != null);
        // The retry is reopened from the same CurrentLR details, not from any intent the screen
        // started.
        AssessmentActivity retry = openAssessment();
        assertTrue(retry.findViewById(R.id.rbChoice1).isEnabled());
        // A fresh attempt shows the choices unlocked and unselected.
        assertFalse(((android.widget.RadioButton) retry.findViewById(R.id.rbChoice1)).isChecked());
    }
}
