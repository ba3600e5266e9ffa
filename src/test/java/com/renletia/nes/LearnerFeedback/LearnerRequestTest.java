/*
 * Tests the learner-feedback screens against the local server. The coach test hosts
 * ProvideFeedbackFragment in a bare AppCompatActivity, checks the pending and done counts, and
 * follows row taps to the ProvideFeedbackActivity intents they start. It then answers three
 * questions of different kinds, a radio choice, a seek-bar score and a text, and checks the
 * feedback F1 the server keeps. A second test trims F1's details to one question before opening
 * the screen, and a third signs in as a learner and sends a reminder. Submits raise a
 * SweetAlertDialog whose confirm button confirmLatestDialog taps.
 */
package com.renletia.nes.LearnerFeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.LearnerFeedback.activities.ProvideFeedbackActivity;
import com.renletia.nes.LearnerFeedback.fragments.ProvideFeedbackFragment;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CurrentLR;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platformserver.PeopleApi;

public class LearnerRequestTest extends AppTestBase {

    /**
     * Kept so the coach test can pause and resume the hosting activity, after which the fragment
     * shows fresh counts.
     */
    private ActivityController<AppCompatActivity> host;

    /** A tap; ButterKnife's debouncing takes a second tap only after the main looper has run. */
    private static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A learner-requests tab in a plain activity (MainActivity shows them for "Learner Request"). */
    private AppCompatActivity show(Fragment fragment) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment at once, so its views can be looked up as soon as this
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.get();
    }

    private static SweetAlertDialog latestDialog() {
        // Gives null when there is no dialog or the latest one is of another type; callers use it
        // only after a step that raises a SweetAlertDialog.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog ? (SweetAlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private void confirmLatestDialog() {
        // The confirm button's id comes from the SweetAlert library's own R, not the app's.
        click(latestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    @Test
    public void feedbackIsGivenAndLeavesPending_missingAnswerRefused() throws Exception {
        signIn("coach@example.com", "Coach@123");
        AppCompatActivity activity = show(new ProvideFeedbackFragment());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvFeedbackList);
        // One row means the coach has one learner, Lena Learner, with one pending and one done
        // feedback.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Lena Learner", text(activity, R.id.tvUserName));
        assertEquals("1 Pending", text(activity, R.id.tvPendingCount));
        assertEquals("1 Done", text(activity, R.id.tvDoneCount));

        // Tapping the row opens its pending and done lists.
        click(activity.findViewById(R.id.rlForProvideFeedback));
        ListView done = (ListView) activity.findViewById(R.id.doneFbListView);
        // The item view is built from the adapter at position 0. The done item starts a screen for
        // F2 on enrolment 12, and the pending item starts one for F1.
        done.performItemClick(done.getAdapter().getView(0, null, done), 0, 0);
        Intent submitted = shadowOf(activity).getNextStartedActivity();
        assertEquals("F2", submitted.getStringExtra("learnerFeedbackOid"));
        assertEquals("12", submitted.getStringExtra("trnProgramEnrolmentOID"));
        ListView pending = (ListView) activity.findViewById(R.id.pendingFbListView);
        pending.performItemClick(pending.getAdapter().getView(0, null, pending), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("F1", intent.getStringExtra("learnerFeedbackOid"));

        // The screen is built from the very intent the pending item started.
        ProvideFeedbackActivity give = Robolectric.buildActivity(ProvideFeedbackActivity.class, intent).setup().get();
        idleUntil(() -> text(give, R.id.tvFbQuestion).startsWith("Q1. "));
        ((RadioButton) give.findViewById(R.id.rbYes)).setChecked(true);
        // On question 1 the Next button moves on to "Q2. ".
        click(give.findViewById(R.id.btnFbNextQuestion));
        assertTrue(text(give, R.id.tvFbQuestion).startsWith("Q2. "));
        ((SeekBar) give.findViewById(R.id.seekBarFeedback)).setProgress(7);
        // On question 2 the submit button itself advances to "Q3. " rather than sending.
        click(give.findViewById(R.id.btnFbSubmitQuestion));
        assertTrue(text(give, R.id.tvFbQuestion).startsWith("Q3. "));

        // The text answer is left empty: the submit is refused and the screen stays.
        click(give.findViewById(R.id.btnFbSubmitQuestion));
        confirmLatestDialog();
        idleUntil(() -> latestDialog() != null && "Please answer question 3.".equals(latestDialog().getContentText()));
        assertFalse(give.isFinishing());
        assertEquals("ALLOCATED", PeopleApi.of(server).feedback("F1").getString("status"));

        ((EditText) give.findViewById(R.id.etFeedback)).setText("Practise unit tests");
        click(give.findViewById(R.id.btnFbSubmitQuestion));
        confirmLatestDialog();
        idleUntil(give::isFinishing);
        // Details are stored in question order: index 0 holds choice "Y", index 1 score "7" as a
        // string, and index 2 the text.
        JSONObject given = PeopleApi.of(server).feedback("F1");
        assertEquals("SUBMITTED", given.getString("status"));
        assertEquals("Y", given.getJSONArray("details").getJSONObject(0).getString("choice"));
        assertEquals("7", given.getJSONArray("details").getJSONObject(1).getString("score"));
        assertEquals("Practise unit tests", given.getJSONArray("details").getJSONObject(2).getString("text"));
        // Reopening F1 with the same intent must show the saved Yes answer checked.
        ProvideFeedbackActivity reopened = Robolectric.buildActivity(ProvideFeedbackActivity.class, intent).setup().get();
        idleUntil(() -> text(reopened, R.id.tvFbQuestion).startsWith("Q1. "));
        assertTrue(((RadioButton) reopened.findViewById(R.id.rbYes)).isChecked());

        // After the host resumes, the counts move from 1 pending and 1 done to 0 pending and 2
        // done.
        host.pause().resume();
        idleUntil(() -> "0 Pending".equals(text(activity, R.id.tvPendingCount)));
        assertEquals("2 Done", text(activity, R.id.tvDoneCount));
    }

    @Test
    public void aFeedbackOfOneQuestionIsSubmitted() throws Exception {
        signIn("coach@example.com", "Coach@123");
        JSONObject feedback = PeopleApi.of(server).feedback("F1");
        // F1's details are replaced by their first entry alone, so the screen is expected to see
        // one question.
        feedback.put("details", new JSONArray().put(feedback.getJSONArray("details").get(0)));
        Intent intent = new Intent(context(), ProvideFeedbackActivity.class).putExtra("learnerFeedbackOid", "F1")
                .putExtra("trnProgramEnrolmentOID", "11");
        ProvideFeedbackActivity give = Robolectric.buildActivity(ProvideFeedbackActivity.class, intent).setup().get();
        idleUntil(() -> text(give, R.id.tvFbQuestion).startsWith("Q1. "));
        // With a single question the Next button is gone and submit sends straight away.
        assertEquals(View.GONE, give.findViewById(R.id.btnFbNextQuestion).getVisibility());

        ((RadioButton) give.findViewById(R.id.rbYes)).setChecked(true);
        click(give.findViewById(R.id.btnFbSubmitQuestion));
        confirmLatestDialog();
        idleUntil(give::isFinishing);
        assertEquals("SUBMITTED", PeopleApi.of(server).feedback("F1").getString("status"));
    }

    @Test
    public void learnerSendsFeedbackReminder() throws Exception {
        signInLearner();
        HashMap<String, String> lr = new HashMap<>();
        lr.put(CurrentLR.KEY_LR_NAME, "Java Foundations: exercises");
        lr.put(CurrentLR.KEY_LR_OID, "41");
        lr.put(CurrentLR.KEY_USAGE_OID, "51");
        // CurrentLR is filled before the screen starts, with a learning resource name and OIDs 41
        // and 51.
        CurrentLR.getInstance().setCurrenLrDetails(lr);
        Intent intent = new Intent(context(), ProvideFeedbackActivity.class).putExtra("learnerFeedbackOid", "F1")
                .putExtra(CurrentLR.KEY_LR_NAME, "Java Foundations: exercises");
        // The intent carries the resource name but no enrolment OID; the test waits for the
        // reminder button to become visible.
        ProvideFeedbackActivity activity = Robolectric.buildActivity(ProvideFeedbackActivity.class, intent).setup().get();
        View reminder = activity.findViewById(R.id.btnSendReminder);
        idleUntil(() -> reminder.getVisibility() == View.VISIBLE);

        click(reminder);
        idleUntil(() -> "Reminder sent.".equals(ShadowToast.getTextOfLatestToast()));
        // One tap adds one to the server's reminder count for F1.
        assertEquals(1, PeopleApi.of(server).feedback("F1").getInt("reminders"));
    }
}
