/*
 * Drives the circles screens end to end against the test server. It creates a circle through the
 * new-circle, people-picker and name screens, edits a circle's members and name and deletes it
 * from its details screen, and sends chat messages that a second signed-in member then reads.
 * Setup that isn't under test goes straight through the app's CirclesManager, with call waiting on
 * the main looper for the reply tagged with the expected API name. openCircle rebuilds
 * CirclesActivity in the shared circles field, and the delete test later returns the chat's result
 * to that same instance, so openCircle must run before that step.
 */
package com.renletia.nes.SkillingDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.ChatData;
import com.renletia.nes.SkillingDetails.data.CircleData;
import com.renletia.nes.SkillingDetails.manager.CirclesManager;
import com.renletia.nes.SkillingDetails.ui.activities.ChatActivity;
import com.renletia.nes.SkillingDetails.ui.activities.CircleDetailsActivity;
import com.renletia.nes.SkillingDetails.ui.activities.CirclesActivity;
import com.renletia.nes.SkillingDetails.ui.activities.EnterNewCircleNameActivity;
import com.renletia.nes.SkillingDetails.ui.activities.NewCircleActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.ShareActivity;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.utility.CustomProgressDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class CirclesTest extends ScreenTestBase {

    /** People picked, an empty name refused, the named circle created and listed. */
    @Test
    public void createCircleShowsInCircles() throws Exception {
        signInLearner();
        // Clears circles cached by an earlier sign-in or test, so the screen starts from an empty
        // list.
        CircleData.getInstance().setGroupList(new ArrayList<>());
        CirclesActivity circles = Robolectric.buildActivity(CirclesActivity.class).setup().get();
        // The empty-state text shows that the screen has settled with no circles before its add
        // button is pressed.
        idleUntil(() -> circles.findViewById(R.id.tvNoCircles).getVisibility() == View.VISIBLE);
        click(circles.findViewById(R.id.tvDoneForShare));
        NewCircleActivity create = (NewCircleActivity) startedForResult(circles, NewCircleActivity.class);

        click(create.findViewById(R.id.image_add_people));
        ShareActivity share = (ShareActivity) startedForResult(create, ShareActivity.class);
        // Members are picked by their display names in the people list.
        pickUsers(share, "Colin Coach", "Hana Head");
        click(share.findViewById(R.id.tvDoneForShare));
        returnResult(create, share);

        click(create.findViewById(R.id.image_pencil_grey));
        EnterNewCircleNameActivity name = (EnterNewCircleNameActivity) startedForResult(create, EnterNewCircleNameActivity.class);
        ((TextView) name.findViewById(R.id.enter_new_circle_name)).setText("");
        // Saving with an empty name must leave the name screen open, which the isFinishing check
        // confirms.
        click(name.findViewById(R.id.button_save));
        assertFalse(name.isFinishing());
        ((TextView) name.findViewById(R.id.enter_new_circle_name)).setText("Design Guild");
        click(name.findViewById(R.id.button_save));
        returnResult(create, name);
        // The chosen name is carried back into the new-circle screen's name field.
        assertEquals("Design Guild", text(create, R.id.edit_new_circle_name));

        ((TextView) create.findViewById(R.id.new_circle_message)).setText("Welcome");
        click(create.findViewById(R.id.button_send));
        // The new-circle screen closes on its own after send, and the wait gives it time to do so.
        idleUntil(create::isFinishing);
        returnResult(circles, create);
        RecyclerView list = (RecyclerView) circles.findViewById(R.id.rvCircles);
        // Waits for the refreshed list to hold exactly one card, and for that card to carry the
        // new name.
        idleUntil(() -> list.isShown() && list.getChildCount() == 1
                && "Design Guild".equals(((TextView) list.getChildAt(0).findViewById(R.id.text_circle_name)).getText().toString()));
        // A circle created moments ago is dated with the word Today rather than a calendar date.
        assertEquals("Today", ((TextView) list.getChildAt(0).findViewById(R.id.text_circle_date)).getText().toString());
    }

    /** Members listed; a member removed by swipe; people added; renamed; deleted. */
    @Test
    public void circleDetailsEditMembersNameAndDelete() throws Exception {
        signInLearner();
        // Users 2 and 3 are the members, and the learner who creates the circle is its admin,
        // shown in row 2 below.
        createCircle("Java Club", "2", "3");
        ChatActivity chat = openCircle(0);
        click(chat.findViewById(R.id.tvTitleForShare));
        CircleDetailsActivity details = (CircleDetailsActivity) startedForResult(chat, CircleDetailsActivity.class);
        ListView members = (ListView) details.findViewById(R.id.rvGroupUsers);
        assertEquals("Participants(3)", text(details, R.id.tvParticipantsCount));
        assertEquals("Colin Coach", rowText(members, 0, R.id.tvGroupUserName));

        // the admin can't be removed: a warning, no request
        swipeAndTap(members, 2, "Delete");
        // Only a dialog appears here: the next delete, from row 0, takes the count from 3 to 2, so
        // the admin swipe removed no one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Removing Colin Coach from row 0 moves Hana Head up into row 0.
        swipeAndTap(members, 0, "Delete");
        idleUntil(() -> "Participants(2)".equals(text(details, R.id.tvParticipantsCount)));
        assertEquals("Hana Head", rowText(members, 0, R.id.tvGroupUserName));

        click(details.findViewById(R.id.tvDoneForShare));
        ShareActivity share = (ShareActivity) startedForResult(details, ShareActivity.class);
        pickUsers(share, "Colin Coach");
        click(share.findViewById(R.id.tvDoneForShare));
        returnResult(details, share);
        // Adding Colin Coach back brings the count to 3 again.
        idleUntil(() -> "Participants(3)".equals(text(details, R.id.tvParticipantsCount)));
        // the members keep their ids after the add, so the admin is still kept: a warning again
        Dialog before = ShadowDialog.getLatestDialog();
        swipeAndTap(members, 2, "Delete");
        assertNotSame(before, ShadowDialog.getLatestDialog());
        // The warning is a SweetAlert dialog, so its title view comes from that library's
        // resources.
        assertEquals("Deleting group admin", ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());

        click(details.findViewById(R.id.imageRight));
        EnterNewCircleNameActivity rename = (EnterNewCircleNameActivity) startedForResult(details, EnterNewCircleNameActivity.class);
        ((TextView) rename.findViewById(R.id.enter_new_circle_name)).setText("Kotlin Club");
        click(rename.findViewById(R.id.button_save));
        returnResult(details, rename);
        // The rename shows in the details title as soon as the name screen returns.
        assertEquals("Kotlin Club", text(details, R.id.tvTitleForShare));

        // Waits for the app's progress dialog to close, so the fetch below reads the circle after
        // the rename was stored.
        idleUntil(() -> !CustomProgressDialog.getInstance().isDialogShowing());
        // loadCircles rebinds CirclesManager to this test's callback and reads the fetched list
        // from CircleData.
        assertEquals("Kotlin Club", loadCircles().get(0).get("groupName"));
        // The member count is 3 again after one removal and one addition.
        assertEquals("3", CircleData.getInstance().getGroupList().get(0).get("numberOfMembers"));

        // deleted: the chat closes with it and the circles list, fetched again, is empty
        click(details.findViewById(R.id.btnDeleteCircle));
        idleUntil(details::isFinishing);
        // Each finished screen's result goes to the screen that opened it: details to chat, then
        // chat to the circles screen that openCircle kept in the field.
        returnResult(chat, details);
        returnResult(circles, chat);
        idleUntil(() -> circles.findViewById(R.id.tvNoCircles).getVisibility() == View.VISIBLE);
        // An adapter with no items confirms that no earlier card remains behind the empty-state
        // text.
        assertEquals(0, ((RecyclerView) circles.findViewById(R.id.rvCircles)).getAdapter().getItemCount());
    }

    /** A message sent in the chat is stored on the server and shows in the thread, also to other members. */
    @Test
    public void chatMessageIsStoredAndShown() throws Exception {
        signInLearner();
        // User 2 is the only member, so the subtitle lists Colin and the learner, who shows as
        // Lena.
        createCircle("Readers", "2");
        ChatActivity chat = openCircle(0);
        assertEquals("Readers", text(chat, R.id.tvTitleForShare));
        assertEquals("Colin, Lena", text(chat, R.id.tvSubtitleForShare));
        idleUntil(() -> !ChatData.getInstance().getDiscussionThreadList().isEmpty());

        ((TextView) chat.findViewById(R.id.messageEditTextU1)).setText("Hello circle");
        chat.findViewById(R.id.sendMessageButtonU1).performClick();
        // The sent message is added to the adapter at once, before its request is awaited.
        assertEquals(1, chat.chatAdapter.getItemCount());
        // Each send is left to finish before the next one, so the server receives the two messages
        // in order.
        idleUntil(() -> !CustomProgressDialog.getInstance().isDialogShowing());
        ((TextView) chat.findViewById(R.id.messageEditTextU1)).setText("See you");
        chat.findViewById(R.id.sendMessageButtonU1).performClick();
        idleUntil(() -> !CustomProgressDialog.getInstance().isDialogShowing());

        // another member reads it from the server; the circle is read-only for a member who isn't its admin
        signIn("coach@example.com", "Coach@123");
        // openCircle clears the cached thread and circle lists, so the coach sees only what the
        // server returns for this sign-in.
        ChatActivity again = openCircle(0);
        RecyclerView thread = (RecyclerView) again.findViewById(R.id.msgListView);
        idleUntil(() -> thread.getChildCount() == 2);
        // The thread reads as it was written, the newest message last.
        assertEquals("Hello circle", ((TextView) thread.getChildAt(0).findViewById(R.id.message_text)).getText().toString());
        assertEquals("See you", ((TextView) thread.getChildAt(1).findViewById(R.id.message_text)).getText().toString());
        // Each message carries its sender's name, here the learner's.
        assertEquals("Lena", ((TextView) thread.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        click(again.findViewById(R.id.tvTitleForShare));
        CircleDetailsActivity details = (CircleDetailsActivity) startedForResult(again, CircleDetailsActivity.class);
        // The coach is a member but not the admin, so the delete button and the rename control
        // stay hidden.
        assertFalse(details.findViewById(R.id.btnDeleteCircle).isShown());
        assertFalse(details.findViewById(R.id.imageRight).isShown());
    }

    /**
     * Set by openCircle and read by the delete test when the chat's result is returned. The create
     * test uses a local of the same name instead.
     */
    private CirclesActivity circles;

    // --- helpers: the app's own CirclesManager calls, as NewCircleActivity and CirclesActivity make them

    private void createCircle(String name, String... memberOids) {
        // Each member model carries only its user id, which is all this helper hands to
        // getCreateGroupInputJson.
        ArrayList<ShareUserSelectionModel> members = new ArrayList<>();
        for (String oid : memberOids) {
            ShareUserSelectionModel member = new ShareUserSelectionModel();
            member.setUserOID(oid);
            members.add(member);
        }
        // When the server rejects the create, the assertion shows the error text, because call
        // returns that text in place of the tag.
        String outcome = call("CreateGroup", () -> CirclesManager.getInstance().getCreateGroupApi(
                CirclesManager.getInstance().getCreateGroupInputJson(name, members)));
        assertEquals("CreateGroup", outcome);
    }

    private ArrayList<java.util.HashMap<String, String>> loadCircles() {
        String outcome = call("GroupList", () -> CirclesManager.getInstance().getCirclesData(
                CirclesManager.getInstance().getCirclesDataInputJson("")));
        // An error reply gives an empty list, so a caller's get(0) fails instead of reading a
        // stale cached list.
        return "GroupList".equals(outcome) ? CircleData.getInstance().getGroupList() : new ArrayList<>();
    }

    /** Opens Circles as the program and community homes do, and the circle's card. */
    private ChatActivity openCircle(int position) {
        // Both caches are cleared so the waits below see only data fetched by the new screens, not
        // what an earlier screen or user left behind.
        ChatData.getInstance().setDiscussionThreadList(new ArrayList<>());
        CircleData.getInstance().setGroupList(new ArrayList<>());
        circles = Robolectric.buildActivity(CirclesActivity.class).setup().get();
        RecyclerView list = (RecyclerView) circles.findViewById(R.id.rvCircles);
        // Waits until the card at position is laid out. Child indexes match positions only while
        // the list is unscrolled.
        idleUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        return (ChatActivity) startedForResult(circles, ChatActivity.class);
    }

    private String call(String tag, Runnable request) {
        AtomicReference<String> outcome = new AtomicReference<>();
        // Replies for other API names are ignored. The wait ends on the first reply with the
        // expected name, whether it is a success or an error.
        CirclesManager.getInstance().initialize(new VolleyCallbackInterface() {
            @Override
            public void successCallBack(String message, String apiName) {
                if (tag.equals(apiName)) {
                    outcome.set(apiName);
                }
            }

            @Override
            public void errorCallBack(String message, boolean isapiFailure, String apiName) {
                if (tag.equals(apiName)) {
                    outcome.set("error " + apiName + ": " + message);
                }
            }
        }, context());
        // The request runs only after the callback is bound. Its reply is delivered on the main
        // looper, which idleUntil keeps running.
        request.run();
        idleUntil(() -> outcome.get() != null);
        return outcome.get();
    }

    private void swipeAndTap(ListView list, int position, String item) {
        idleUntil(() -> list.getChildCount() > position);
        // Subtracting the first visible position turns the adapter position into a child index.
        // With the list at its top the two are equal.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Touching at the row's vertical centre keeps the whole gesture on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // This is a right-to-left drag over 100 ms. On a list 1000 pixels wide it goes from x 900
        // to 500 to 200, after which the row's labelled menu item must be on screen.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() * 0.9f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, list.getWidth() * 0.5f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, list.getWidth() * 0.2f, y, 0));
        View button = find((ViewGroup) row, item);
        assertTrue(button.isShown());
        button.performClick();
    }

    private static View find(ViewGroup group, String text) {
        // Depth-first in child order: each child is matched on its exact text before its own
        // children are searched. Null is returned when no descendant matches.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
            View found = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String rowText(ListView list, int position, int id) {
        // Reads the child at position directly, so position is an on-screen index that equals the
        // adapter position only while the list is unscrolled.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

}
