/*
 * Robolectric tests of DialogShare and ShareActivity. The dialog is opened directly with an item's
 * id, type and titles. Its add-people link starts ShareActivity for a result through MainActivity,
 * and the picked users come back to the open dialog, whose share button then sends the share to
 * the test server. Results are checked in the server store's shares and notifications and in the
 * latest toast. The ALLOW_MULTIPLE_USER extra is shown limiting how many picks ShareActivity
 * returns.
 */
package com.renletia.nes.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.ScreenTestBase;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.community.ui.adaptors.QuestionsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platformserver.CommunityApi;

public class ShareTest extends ScreenTestBase {

    /** A question, a blog and a program shared with two users, as their list rows open the dialog. */
    @Test
    public void shareQuestionBlogAndProgramWithTwoUsers() throws Exception {
        signInLearner();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommunityApi community = CommunityApi.of(server);
        CommunityApi.Question question = community.questions.get(0);
        // The count lives on the server's question object, which changes while the test waits, so
        // the value before sharing is kept for comparison.
        int questionShares = question.shares;
        int blogId = community.blogs.get(0).id;

        // the question row keeps the question's id for the share count
        QuestionsAdapter.qId = String.valueOf(question.qid);
        shareWithColinAndHana(main, () -> new DialogShare().shareDialog(question.qid, "Community", "", "Why Java?", "", "", ""));
        // Two picked users add two shares to the question. The count arrives asynchronously, hence
        // the wait; no toast is checked for the question.
        idleUntil(() -> question.shares == questionShares + 2);
        shareWithColinAndHana(main, () -> new DialogShare().shareDialog(blogId, "Blog", "", "On testing", "", "", ""));
        assertEquals("Blog shared successfully", ShadowToast.getTextOfLatestToast());
        shareWithColinAndHana(main, () -> new DialogShare().shareDialog(7, "Course", "Beginner", "Java Foundations", "90", "3", "SELF_PACED"));
        // The course share is named TrainingProgram in its toast.
        assertEquals("TrainingProgram shared successfully", ShadowToast.getTextOfLatestToast());

        // The single blog share with two users counts 2.
        assertEquals(2, server.store.shareCount("Blog", String.valueOf(blogId)));
        // "2" and "3" are the receivers' user OIDs; the second test shows Colin Coach is "2". Each
        // receiver must have exactly the three notifications, in the order the shares were made.
        for (String receiver : new String[] {"2", "3"}) {
            List<String> urls = new ArrayList<>();
            for (JSONObject notification : server.store.notifications) {
                if (receiver.equals(notification.getString("toUserOID"))) {
                    urls.add(notification.getString("url"));
                }
            }
            // Each url is a screen path followed by the item's id, for example
            // skillingDetailsPage/7 for the course opened with id 7.
            assertEquals(Arrays.asList("communityPage/" + question.qid, "communityBlogs/" + blogId, "skillingDetailsPage/7"), urls);
        }
    }

    /** Sharing with nobody picked is refused as the dialog checks; a limit of one keeps the first pick. */
    @Test
    public void nobodyPickedAndSingleUserLimit() throws Exception {
        signInLearner();
        Robolectric.buildActivity(MainActivity.class).setup();
        new DialogShare().shareDialog(7, "Course", "Beginner", "Java Foundations", "90", "3", "SELF_PACED");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing share with nobody picked shows the error toast, leaves the dialog open and
        // sends nothing to the server.
        click(dialog.findViewById(R.id.tvShareFromDialog));
        assertEquals(context().getString(R.string.error_tap_to_add_people), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(server.store.shares.isEmpty());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(context(), ShareActivity.class).putExtra("ALLOW_MULTIPLE_USER", 1)).setup().get();
        pickUsers(share, "Colin Coach", "Hana Head");
        click(share.findViewById(R.id.tvDoneForShare));
        // The picks come back as a Parcelable list under "Share"; with the limit of 1, only the
        // first pick, Colin Coach (OID "2"), is returned.
        ArrayList<ShareUserSelectionModel> picked = shadowOf(share).getResultIntent().getParcelableArrayListExtra("Share");
        assertEquals(1, picked.size());
        assertEquals("2", picked.get(0).getUserOID());
    }

    /** Opens the dialog, picks two people in ShareActivity (through MainActivity's result) and shares. */
    private void shareWithColinAndHana(MainActivity main, Runnable openDialog) {
        openDialog.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tvTapToAddPeople));
        // This is the activity that MainActivity was asked to start for a result after the
        // add-people click.
        ShareActivity share = (ShareActivity) startedForResult(main, ShareActivity.class);
        pickUsers(share, "Colin Coach", "Hana Head");
        click(share.findViewById(R.id.tvDoneForShare));
        // ShareActivity's result goes back to MainActivity, which passes the picks on to the
        // still-open dialog.
        returnResult(main, share);
        // Two picked users show as "+1" in the count view.
        assertEquals("+1", ((TextView) dialog.findViewById(R.id.tvShowCount)).getText().toString());
        click(dialog.findViewById(R.id.tvShareFromDialog));
        // The dialog closes once sharing has finished; each later share opens a new dialog, found
        // again as the latest one.
        idleUntil(() -> !dialog.isShowing());
    }
}
