/*
 * Tests the become-a-coach screen for the signed-in learner, whose skill suggestions arrive from
 * the server. Picking a suggestion adds a removable chip to a flow layout and enables the send
 * button, and removing the only chip disables it again. Two skills are picked, the second after
 * typed text narrows the suggestions. Sending stores one coach request per skill on the server,
 * each carrying the learner's id and message. The success dialog's confirm button then finishes
 * the screen.
 */
package com.renletia.nes.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.community.ui.activities.BecomeCoachActivity;
import com.renletia.nes.utility.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platformserver.CommunityApi;

/** Asking to become a coach for skills of one's own (skills come with getUser). */
public class CoachTest extends AppTestBase {

    @Test
    public void requestIsSentForAPickedSkillAndRefusedWithNone() throws Exception {
        signInLearner();
        BecomeCoachActivity coach = Robolectric.buildActivity(BecomeCoachActivity.class).setup().get();
        AutoCompleteTextView skills = (AutoCompleteTextView) coach.findViewById(R.id.actvForCoachSkills);
        // Suggestions fill from the server's answer, so the test waits until the adapter holds at
        // least one skill.
        idleUntil(() -> skills.getAdapter() != null && skills.getAdapter().getCount() > 0);
        assertTrue(((TextView) coach.findViewById(R.id.tvNameOfCoach)).getText().toString().startsWith("Lena Learner"));
        // With no skill picked, sending is disabled.
        assertFalse(coach.findViewById(R.id.btnSendRequestForCoach).isEnabled());

        // Invokes the listener directly with position 0, simulating a pick of the first suggestion
        // without opening a real dropdown.
        skills.getOnItemClickListener().onItemClick(null, null, 0, 0);
        FlowLayout picked = (FlowLayout) coach.findViewById(R.id.flowLayoutSelectedSkills);
        // The first chip's text is kept so the message below can name the skill.
        String skill = ((TextView) picked.getChildAt(0).findViewById(R.id.tvSelectedSkill)).getText().toString();
        assertTrue(coach.findViewById(R.id.btnSendRequestForCoach).isEnabled());
        picked.getChildAt(0).findViewById(R.id.ivRemoveSkill).performClick();
        assertFalse(coach.findViewById(R.id.btnSendRequestForCoach).isEnabled());

        skills.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Turning the main looper lets pending work from the pick settle before the typed text
        // changes the suggestions.
        shadowOf(Looper.getMainLooper()).idle();
        // A second skill picked from the suggestions that the typed text leaves
        skills.setText("sq");
        // Typing "sq" narrows the suggestions to one entry, which the next pick adds as the second
        // chip.
        idleUntil(() -> skills.getAdapter().getCount() == 1);
        skills.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("SQL", ((TextView) picked.getChildAt(1).findViewById(R.id.tvSelectedSkill)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) coach.findViewById(R.id.etCoachMessage)).setText("I have run three " + skill + " workshops.");
        coach.findViewById(R.id.btnSendRequestForCoach).performClick();
        idleUntil(() -> "Your request to become a coach has been sent".equals(ShadowToast.getTextOfLatestToast()));
        CommunityApi community = CommunityApi.of(server);
        // Two chips give two stored requests, one per picked skill.
        assertEquals(2, community.coachRequests.size());
        assertEquals("1", community.coachRequests.get(0).getString("expertOid"));
        assertEquals("I have run three " + skill + " workshops.", community.coachRequests.get(0).getString("expertMessage"));

        // Once both requests are answered the success dialog shows; confirming it closes the screen.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Success!".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()) && requestsDone());
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The screen stays open while the dialog shows; only confirming finishes it.
        assertFalse(coach.isFinishing());
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(coach.isFinishing());
    }
}
