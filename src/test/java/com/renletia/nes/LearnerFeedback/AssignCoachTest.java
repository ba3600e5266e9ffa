/*
 * Tests the hub's assign-coach tab against the local server. Each test signs in as a coach, opens
 * MainActivity with the "Learner Request" extra, selects the pager's second tab and waits for a
 * two-learner list. One test approves an enrolment without picking a coach. The other feeds a
 * picked coach back through an activity result before approving. Both then expect the count to
 * drop to one and read the enrolment's status, and coach OID, back from the server through
 * PeopleApi.
 */
package com.renletia.nes.LearnerFeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.share.ShareUserSelectionModel;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import platformserver.PeopleApi;

public class AssignCoachTest extends AppTestBase {

    /**
     * Controller built by show(); the tests reach the hub activity only through it.
     */
    private ActivityController<MainActivity> host;

    /** A tap; ButterKnife's debouncing takes a second tap only after the main looper has run. */
    private static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A seeded user's userOID (platformserver.Store). */
    private String oid(String userName) {
        // Tests compare this OID with the coachOID the server stores after approval, and put it
        // into the picked coach model.
        return server.store.users.get(userName).userOID;
    }

    /** The hub as the "Learner Request" tile opens it; the assign-coach tab is the pager's second page. */
    private AppCompatActivity show() {
        // The extra uses the same string as key and value; setup() takes the hub through create,
        // start and resume.
        host = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("Learner Request", "Learner Request")).setup();
        // The tab is selected only once the list view exists, so the pager has built the page that
        // holds it.
        idleUntil(() -> host.get().findViewById(R.id.rvUserList) != null);
        ((TabLayout) host.get().findViewById(R.id.tabsDashboard)).getTabAt(1).select();
        // Idling lets the tab switch settle before the activity is handed to the test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return host.get();
    }

    @Test
    public void enrolmentNeedingNoCoachIsApprovedAndLeavesList() throws Exception {
        signIn("coach@example.com", "Coach@123");
        AppCompatActivity activity = show();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvUserList);
        // Both conditions are needed: the count text can arrive before any row is laid out.
        idleUntil(() -> "2 Learners".equals(text(activity, R.id.tvUserCount)) && list.getChildCount() > 0);
        // The row at adapter position 1 may not be bound yet, and findViewHolderForAdapterPosition
        // would give null for it, so the list is scrolled and the looper idled first.
        list.scrollToPosition(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Team Communication", ((TextView) row.findViewById(R.id.tvProgramTitle)).getText().toString());

        // Tapping the row's assign-coach area makes the save button shown and enabled, which the
        // next assertion checks.
        click(row.findViewById(R.id.rlForAssignCoach));
        View save = activity.findViewById(R.id.btnSaveCoachNPeears);
        assertTrue(save.getVisibility() == View.VISIBLE && save.isEnabled());
        click(save);
        idleUntil(() -> "Enrolment approved.".equals(ShadowToast.getTextOfLatestToast()));
        // The toast comes first, then the refreshed count; enrolment 22 is approved while 21 stays
        // unapproved, so only the tapped row was sent.
        idleUntil(() -> "1 Learner".equals(text(activity, R.id.tvUserCount)));
        assertEquals("APPROVED", PeopleApi.of(server).enrolment("22").getString("status"));
        assertEquals("UNAPPROVED", PeopleApi.of(server).enrolment("21").getString("status"));
    }

    @Test
    public void coachChosenForLearnerIsAssignedOnApproval() throws Exception {
        signIn("coach@example.com", "Coach@123");
        AppCompatActivity activity = show();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvUserList);
        idleUntil(() -> "2 Learners".equals(text(activity, R.id.tvUserCount)) && list.getChildCount() > 0);

        // The first laid-out row is Java Foundations, the enrolment checked as "21" at the end.
        View row = list.getChildAt(0);
        assertEquals("Java Foundations", ((TextView) row.findViewById(R.id.tvProgramTitle)).getText().toString());
        click(row.findViewById(R.id.rlForAssignCoach));
        click(row.findViewById(R.id.etAddCoach));
        // Tapping the coach field starts a picker for result, and its intent carries CoachList 0.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(0, picker.getIntExtra("CoachList", -1));

        // ShareActivity hands back the picked coach; MainActivity passes request 1313 on to the tab.
        ShareUserSelectionModel coach = new ShareUserSelectionModel();
        coach.setUserOID(oid("coach@example.com"));
        coach.setStrFirstName("Colin");
        coach.setStrLastName("Coach");
        coach.setStrUserName("Colin Coach");
        coach.setStrPhotoURL("");
        coach.setmIsSelected(true);
        ArrayList<ShareUserSelectionModel> picked = new ArrayList<>();
        picked.add(coach);
        // The result carries a one-item "Share" list and PeersList true; the idle that follows
        // lets the row show the picked coach's name.
        shadowOf(activity).receiveResult(picker, 1234, new Intent().putParcelableArrayListExtra("Share", picked).putExtra("PeersList", true));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Colin Coach", ((TextView) list.getChildAt(0).findViewById(R.id.tvSelectedUserName)).getText().toString());

        // Saving approves enrolment 21 and stores the picked coach's OID as its coachOID.
        click(activity.findViewById(R.id.btnSaveCoachNPeears));
        idleUntil(() -> "1 Learner".equals(text(activity, R.id.tvUserCount)));
        JSONObject enrolment = PeopleApi.of(server).enrolment("21");
        assertEquals("APPROVED", enrolment.getString("status"));
        assertEquals(oid("coach@example.com"), enrolment.getString("coachOID"));
    }
}
