/*
 * Drives the ask-a-question screen under Robolectric as a signed-in learner, with the course
 * statics set and blank manager extras. The screen counts as ready once AskQueryManager's
 * singleton holds a coach list. One test takes the first expert from the picker that the coach
 * option starts and hands that choice back. It then checks that an empty question is refused by a
 * toast, and that a written question becomes a server-side notification addressed to that expert.
 * The other test cancels the picker and expects the submit to be refused.
 */
package com.renletia.nes.SkillingDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.ask_query.AskQueryActivity;
import com.renletia.nes.SkillingDetails.ask_query.AskQueryManager;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AskQueryTest extends ExtrasTestBase {

    /** The screen as Fragment_Skillingdetail_Home's "ask question" opens it, once the experts are in. */
    private AskQueryActivity openAsLearner() throws Exception {
        signInLearner();
        // These are static fields shared by every test in the JVM, so they are set before the
        // screen is built rather than left at whatever an earlier test stored.
        CourseAdapter.templateOID = "1";
        CourseAdapter.trainingProgramOID = "301";
        AskQueryActivity ask = open(AskQueryActivity.class, new Intent(context(), AskQueryActivity.class)
                .putExtra("KEY_MANAGER_NAME", "").putExtra("KEY_MANAGER_OID", "").putExtra("KEY_MANAGER_IMAGE", "")).get();
        // Waits on the manager singleton rather than on a view, so the coach list is already there
        // before any test taps the coach option.
        idleUntil(() -> AskQueryManager.getInstance().getmCoachList() != null);
        return ask;
    }

    @Test
    public void questionToAPickedExpertNotifiesThem_emptyQuestionIsRefused() throws Exception {
        AskQueryActivity ask = openAsLearner();

        tap(ask.findViewById(R.id.rbCoach));
        // getNextStartedActivity removes the picker's intent from the shadow's queue, so the same
        // intent is then passed back to receiveResult.
        Intent picker = shadowOf(ask).getNextStartedActivity();
        ArrayList<ShareUserSelectionModel> experts = picker.getParcelableArrayListExtra("AskQueryCoaches");
        assertEquals("Colin Coach", experts.get(0).getStrUserName());
        ArrayList<ShareUserSelectionModel> picked = new ArrayList<>();
        picked.add(experts.get(0));
        // Answers as the picker would, with RESULT_OK and a "Share" list holding only the first
        // expert.
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("Share", picked));

        tap(ask.findViewById(R.id.btnSubmitQuestion));
        // A recipient alone is not enough: with no text, the submit stops at this toast.
        assertEquals("Please write your query", ShadowToast.getTextOfLatestToast());

        ((EditText) ask.findViewById(R.id.etWriteQuestion)).setText("How are assessments scored?");
        tap(ask.findViewById(R.id.btnSubmitQuestion));
        // The send runs asynchronously, so the looper is idled until the success toast appears.
        idleUntil(() -> "Query sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Takes the newest stored notification as the one this submit produced.
        JSONObject notification = server.store.notifications.get(server.store.notifications.size() - 1);
        assertEquals(experts.get(0).getUserOID(), notification.getString("toUserOID"));
        assertTrue(notification.getString("longDesc").contains("How are assessments scored?"));
    }

    @Test
    public void aQuestionToTheCoachWithNobodyPickedIsRefused() throws Exception {
        AskQueryActivity ask = openAsLearner();

        // The picker is left without picking anyone.
        tap(ask.findViewById(R.id.rbCoach));
        // A cancelled result with null data stands for backing out of the picker without choosing
        // anyone.
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        ((EditText) ask.findViewById(R.id.etWriteQuestion)).setText("How are assessments scored?");
        tap(ask.findViewById(R.id.btnSubmitQuestion));
        idleUntil(() -> "Nobody to share with".equals(ShadowToast.getTextOfLatestToast()));
    }
}
