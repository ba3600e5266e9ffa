/*
 * Exercises the master calendar inside MainActivity against the in-process people API. The tests
 * cover creating an event through MasterAddEventActivity with its validation, date and time
 * pickers and an invitee supplied as a faked share result, a month header in the events list, and
 * answering pending invitations as the learner. showCalendar keeps the hub's controller in host so
 * tests can pause and resume it to have the events list shown again after a change. Events are
 * read from and seeded into PeopleApi's in-memory list, and times are taken from the current clock
 * so each event falls in the month on screen.
 */
package com.renletia.nes.master_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.master_calendar.activities.MasterAddEventActivity;
import com.renletia.nes.master_calendar.managers.MasterCalendarManager;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.ShareUserSelectionModel;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platformserver.PeopleApi;

public class MasterCalendarTest extends AppTestBase {

    /**
     * Replaced by each showCalendar call; tests pause and resume it to reload the calendar after
     * server changes.
     */
    private ActivityController<MainActivity> host;

    /** A tap; ButterKnife's debouncing takes a second tap only after the main looper has run. */
    private static void click(View view) {
        // Draining the looper first lets the debounce reset, so repeated clicks within one test
        // all register.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A seeded user's userOID (platformserver.Store). */
    private String oid(String userName) {
        // Throws NullPointerException if that user name was not seeded.
        return server.store.users.get(userName).userOID;
    }

    /** The hub as the "Master Calendar" tile opens it, with MasterCalendarFragment in its main container. */
    private AppCompatActivity showCalendar() {
        host = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("Master Calendar", "Master Calendar")).setup();
        // The requests list appearing is taken as the sign that the calendar fragment's layout is
        // in place.
        idleUntil(() -> host.get().findViewById(R.id.rvMasterCalendarRequest) != null);
        return host.get();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only bound children are read, so titles of rows not laid out are missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvEventsName)).getText().toString());
        }
        return titles;
    }

    /** Sets the date or time that the field's picker offers to the given moment. */
    private static void pick(View field, Calendar at) {
        click(field);
        // The latest dialog is the one the click opened: a date picker or a time picker, depending
        // on the field.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        if (picker instanceof DatePickerDialog) {
            ((DatePickerDialog) picker).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        } else {
            ((TimePickerDialog) picker).updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        }
        // Pressing OK is what delivers the chosen value to the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The pending requests tab; its list comes five seconds after it resumes (next to the events). */
    private RecyclerView pendingRequests(AppCompatActivity activity) {
        // Advances the looper clock six seconds, one past the five-second delay, so the delayed
        // load has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return (RecyclerView) activity.findViewById(R.id.rvMasterCalendarRequest);
    }

    @Test
    public void createdEventShowsInEventsAndInviteesPending_missingTitleOrDateRefused() throws Exception {
        signIn("coach@example.com", "Coach@123");
        AppCompatActivity activity = showCalendar();
        RecyclerView events = (RecyclerView) activity.findViewById(R.id.rvMasterCalendarEvents);
        click(activity.findViewById(R.id.btnCreateEvent));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<MasterAddEventActivity> controller = Robolectric.buildActivity(MasterAddEventActivity.class, intent).setup();
        MasterAddEventActivity add = controller.get();

        // An empty form is refused with the title message before the date is checked.
        click(add.findViewById(R.id.btnSaveEvent));
        assertEquals("Please enter the event title", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etForAddTitle)).setText("Sprint review");
        click(add.findViewById(R.id.btnSaveEvent));
        assertEquals("Please select the event date", ShadowToast.getTextOfLatestToast());
        // Neither refused save reached the server.
        assertTrue(PeopleApi.of(server).events.isEmpty());

        // The event runs from an hour ago to an hour from now, so it is listed at any hour and day.
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        // At 14:20 the event runs 13:20 to 15:20; near midnight the two dates differ, which is why
        // both date and time are picked on each side.
        from.add(Calendar.HOUR_OF_DAY, -1);
        to.add(Calendar.HOUR_OF_DAY, 1);
        pick(add.findViewById(R.id.tvDateFrom), from);
        pick(add.findViewById(R.id.tvTimeFrom), from);
        pick(add.findViewById(R.id.tvDateTo), to);
        pick(add.findViewById(R.id.tvTimeTo), to);
        ((EditText) add.findViewById(R.id.etEventLocation)).setText("Room 4");

        // The people picker is not run; its result is supplied directly as a one-person list under
        // the "Share" key.
        click(add.findViewById(R.id.tvAddPeopleEvent));
        Intent share = shadowOf(add).getNextStartedActivity();
        ShareUserSelectionModel learner = new ShareUserSelectionModel();
        learner.setUserOID(oid("learner@example.com"));
        learner.setStrUserName("Lena Learner");
        ArrayList<ShareUserSelectionModel> people = new ArrayList<>();
        people.add(learner);
        shadowOf(add).receiveResult(share, 1234, new Intent().putParcelableArrayListExtra("Share", people));
        assertEquals("1 person", ((TextView) add.findViewById(R.id.tvSelectedUserCount)).getText().toString());

        click(add.findViewById(R.id.btnSaveEvent));
        // The add screen finishes once its save has gone through.
        idleUntil(add::isFinishing);
        JSONObject created = PeopleApi.of(server).events.get(0);
        assertEquals("Room 4", created.getString("location"));
        // Invitees are stored as a map from user OID to status, and a new invitee starts as
        // PENDING.
        assertEquals("PENDING", created.getJSONObject("invitees").getString(oid("learner@example.com")));

        host.pause().resume();
        idleUntil(() -> titles(events).contains("Sprint review"));

        signInLearner();
        AppCompatActivity learnerView = showCalendar();
        // A fresh hub opened as the learner shows the invitation in the pending tab, with the
        // location in the "with" field.
        RecyclerView pending = pendingRequests(learnerView);
        idleUntil(() -> titles(pending).contains("Sprint review"));
        assertEquals("Room 4", ((TextView) pending.getChildAt(0).findViewById(R.id.tvEventsWith)).getText().toString());
    }

    @Test
    public void aRowInANewMonthShowsThatMonthsHeader() throws Exception {
        signIn("coach@example.com", "Coach@123");
        // one event from the day before this month began until an hour from now, one from now
        Calendar begun = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        begun.set(Calendar.DAY_OF_MONTH, 1);
        begun.set(Calendar.HOUR_OF_DAY, 12);
        begun.add(Calendar.DAY_OF_MONTH, -1);
        long now = System.currentTimeMillis();
        // Both events end an hour from now, so both overlap the current month.
        for (Object[] event : new Object[][] {{9001, "Offsite", begun.getTimeInMillis()}, {9002, "Standup", now}}) {
            PeopleApi.of(server).events.add(new JSONObject().put("eventOid", event[0]).put("title", event[1])
                    .put("description", "").put("location", "Room 1").put("startDate", event[2]).put("endDate", now + 3600000)
                    .put("duration", 60).put("createdBy", oid("coach@example.com")).put("invitees", new JSONObject()));
        }
        AppCompatActivity activity = showCalendar();
        RecyclerView events = (RecyclerView) activity.findViewById(R.id.rvMasterCalendarEvents);
        idleUntil(() -> titles(events).contains("Standup"));
        // Standup is the second row and the first of the current month, so it carries the month
        // header.
        View standup = events.getLayoutManager().findViewByPosition(1);
        assertEquals(View.VISIBLE, standup.findViewById(R.id.rlDateHeader).getVisibility());
        // The pattern MMMM gives the full month name in the default locale, such as "March".
        assertEquals(new SimpleDateFormat("MMMM").format(new Date()), ((TextView) standup.findViewById(R.id.tvEventsDateInterval)).getText().toString());
    }

    @Test
    public void acceptedRequestMovesToEvents_rejectedOneGoes() throws Exception {
        signIn("coach@example.com", "Coach@123");
        // Each event spans the moment of the run, so it lies in the month the events tab asks for.
        long start = System.currentTimeMillis() - 30 * 60 * 1000;
        for (String title : new String[]{"Design review", "Lunch talk"}) {
            AtomicReference<String> done = new AtomicReference<>();
            // The manager is a singleton and is initialised with this callback before each create,
            // so the result lands in done.
            MasterCalendarManager.getInstance().masterCalendarInitialization(new VolleyCallbackInterface() {
                @Override
                public void successCallBack(String message, String tag) {
                    // On success the tag names the operation, expected to be "Create Event"; on
                    // error the message is stored instead so the assert shows it.
                    done.set(tag);
                }

                @Override
                public void errorCallBack(String message, boolean show, String tag) {
                    done.set(message);
                }
            }, context());
            MasterCalendarManager.getInstance().getCreateEventRequest(new JSONObject().put("title", title)
                    .put("startDate", start).put("endDate", start + 60 * 60 * 1000)
                    .put("invitees", new JSONArray().put(new JSONObject().put("userOid", oid("learner@example.com")))), server.store.openSession(server.store.users.get("coach@example.com")));
            idleUntil(() -> done.get() != null);
            assertEquals("Create Event", done.get());
        }

        signInLearner();
        AppCompatActivity activity = showCalendar();
        RecyclerView pending = pendingRequests(activity);
        // Both invitations must be listed before either is answered.
        idleUntil(() -> pending.getChildCount() == 2);

        // Accepting removes the row and shows a confirmation dialog with the accepted text.
        click(pending.getChildAt(0).findViewById(R.id.btnEventsAccept));
        idleUntil(() -> pending.getChildCount() == 1);
        assertEquals("Event accepted.", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());

        click(pending.getChildAt(0).findViewById(R.id.btnEventsDecline));
        // Declining asks for confirmation first; the dialog's confirm button completes it.
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        idleUntil(() -> pending.getChildCount() == 0);
        JSONArray answers = new JSONArray();
        // Events are read in creation order, so the answers come first for Design review, then for
        // Lunch talk.
        for (JSONObject event : PeopleApi.of(server).events) answers.put(event.getJSONObject("invitees").getString(oid("learner@example.com")));
        assertEquals("[\"ACCEPT\",\"REJECT\"]", answers.toString());

        // After the reload, the accepted event is in the events list and the declined one is not.
        host.pause().resume();
        RecyclerView events = (RecyclerView) activity.findViewById(R.id.rvMasterCalendarEvents);
        idleUntil(() -> titles(events).contains("Design review"));
        assertFalse(titles(events).contains("Lunch talk"));
    }
}
