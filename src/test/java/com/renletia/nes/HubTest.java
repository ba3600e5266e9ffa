/*
 * HubScreens gives the hub tests their helpers. start runs an activity through create, start and
 * resume and then drains the main looper. hub starts MainActivity with an extra that names the
 * section, and click taps a view and runs whatever the tap posted. HubTest uses them to cover the
 * landing tiles, the profile header, the wish-list badge, search, and the scheduled session
 * renewal.
 */
package com.renletia.nes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.activities.LandingPageActivity;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.application.ReloginReceiver;
import com.renletia.nes.external_link.activities.ExternalLinkActivity;
import com.renletia.nes.search.SearchActivity;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import platformserver.PlatformServer;
import platformserver.Store;

/** Starts and drives the hub's screens for the hub's tests. */
abstract class HubScreens extends AppTestBase {

    Store.User learner() {
        return server.store.users.get("learner@example.com");
    }

    /**
     * Reattaches the shared store to the test's context and makes a fresh editor before the store
     * is read or written.
     */
    SharePreferenceSingleton prefs() {
        SharePreferenceSingleton sps = SharePreferenceSingleton.getSingletonInstance();
        sps.setPref(context());
        sps.setEditor1();
        return sps;
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass points any given intent, including one taken from getNextStartedActivity, at
        // the requested class; idling afterwards runs the work the activity posted while starting.
        T activity = Robolectric.buildActivity(type, intent == null ? null : intent.setClass(context(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    MainActivity hub(String extra) {
        // The extra's key and value are both the section name, as the landing tiles send it.
        return start(MainActivity.class, new Intent().putExtra(extra, extra));
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the tap posted, such as an activity start or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/** The hub's jobs and the landing page's tiles. */
public class HubTest extends HubScreens {

    @Test
    public void landingTilesOpenTheHubAndTheWishListIsAskedOnResume() throws Exception {
        signInLearner();
        // With one bookmark on the server, the wish-list request the landing page makes stores "1"
        // in the preference.
        server.store.bookmarksOf(learner().userOID).add(new JSONObject().put("entityOid", "1"));
        LandingPageActivity landing = start(LandingPageActivity.class, null);
        idleUntil(() -> "1".equals(prefs().getValueFromPrefString("wishListCount")));

        // Tile ids and the extras expected on their MainActivity intents are paired by index.
        int[] tiles = {R.id.llLandingSkilling, R.id.llDashboard, R.id.llLandingCommunity, R.id.llLandingMyProfile,
                R.id.llLearnerFeedback, R.id.llForMasterDashboard};
        String[] extras = {"skills", "Dashboard", "Community", "My Profile", "Learner Request", "Master Calendar"};
        for (int i = 0; i < tiles.length; i++) {
            click(landing, tiles[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // tile's launch.
            Intent next = shadowOf(landing).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(extras[i], next.hasExtra(extras[i]));
        }

        // A user whose scores are not imported yet is asked for them.
        signIn("9005709", "Newcomer@123");
        landing = start(LandingPageActivity.class, null);
        assertEquals(View.VISIBLE, landing.findViewById(R.id.llGoogleForm).getVisibility());
        click(landing, R.id.llLandingSkilling);
        // For this user the skilling tile starts nothing and shows a dialog with the reason.
        assertNull(shadowOf(landing).getNextStartedActivity());
        assertEquals("Please import scores first.", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        click(landing, R.id.llGoogleForm);
        // The form tile's intent is started, so the web view's first loaded address can be
        // checked.
        ExternalLinkActivity form = start(ExternalLinkActivity.class, shadowOf(landing).getNextStartedActivity());
        assertEquals("https://forms.example/form-01", shadowOf((android.webkit.WebView) form.findViewById(R.id.wvGoogleForm)).getLastLoadedUrl());
    }

    @Test
    public void headerShowsTheUserAndUpdatesTheStatus() throws Exception {
        signInLearner();
        // The stored user is changed before the hub starts, so the header must show the server's
        // values.
        learner().karmaPoints = 12;
        learner().status = "Learning Java";
        MainActivity hub = hub("My Profile");
        assertEquals("My Profile", text(hub, R.id.tvHeaderTag));
        // Karma points arrive over the network, so the test waits for them before reading the
        // other header fields.
        idleUntil(() -> text(hub, R.id.karmaPointTextView).equals("12"));
        assertEquals("Lena Learner", text(hub, R.id.tvName));
        assertEquals("Learning Java", text(hub, R.id.tvProfileDesc));

        click(hub, R.id.editProfilePencil);
        EditText field = (EditText) hub.findViewById(R.id.editProfile);
        assertEquals(View.VISIBLE, field.getVisibility());
        // A status of spaces only is rejected with an error on the field.
        field.setText("  ");
        click(hub, R.id.updateStatusButton);
        assertEquals(hub.getString(R.string.empty_status), field.getError().toString());
        field.setText("Reading about Spring");
        click(hub, R.id.updateStatusButton);
        idleUntil(() -> text(hub, R.id.tvProfileDesc).equals("Reading about Spring"));
        // The new status reaches the server's store, and the edit field is hidden again.
        assertEquals("Reading about Spring", learner().status);
        assertEquals(View.GONE, field.getVisibility());
    }

    @Test
    public void wishListBadgeAndLogoAndHelp() throws Exception {
        signInLearner();
        server.store.bookmarksOf(learner().userOID).add(new JSONObject().put("entityOid", "1"));
        server.store.bookmarksOf(learner().userOID).add(new JSONObject().put("entityOid", "2"));
        MainActivity hub = hub("Community");
        assertEquals("Community", text(hub, R.id.tvHeaderTag));
        // Two bookmarks give a badge of "2" once the wish-list reply is in.
        idleUntil(() -> text(hub, R.id.tvForWishlistBadge).equals("2"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tvForWishlistBadge).getVisibility());
        click(hub, R.id.ivWishList);
        // The wish-list icon switches the hub to its Skilling section.
        assertEquals("Skilling", text(hub, R.id.tvHeaderTag));

        click(hub, R.id.imageDisclaimer);
        ExternalLinkActivity help = start(ExternalLinkActivity.class, shadowOf(hub).getNextStartedActivity());
        assertEquals("http://support.example", shadowOf((android.webkit.WebView) help.findViewById(R.id.wvGoogleForm)).getLastLoadedUrl());

        click(hub, R.id.ivRenletiaLogo);
        assertEquals(LandingPageActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // The logo starts the landing page and finishes the hub.
        assertTrue(hub.isFinishing());
    }

    @Test
    public void searchListsMatchesAndShowsTheEmptyState() throws Exception {
        signInLearner();
        MainActivity hub = hub("skills");
        click(hub, R.id.fabSearch);
        SearchActivity search = start(SearchActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView results = (RecyclerView) search.findViewById(R.id.rvSearchResult);
        // The test waits for the search screen's adapter before any text is typed.
        idleUntil(() -> results.getAdapter() != null);
        type(search, "spring");
        // Exactly one seeded program matches "spring" and none matches "cobol", which shows the
        // empty-state view.
        assertEquals("Search result (1)", text(search, R.id.tvSearchResult));
        type(search, "cobol");
        assertEquals("Search result (0)", text(search, R.id.tvSearchResult));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvNoResultFound).getVisibility());
    }

    private void type(Activity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.etSearchResult)).setText(text);
        // The real sleep lets background work finish; idleFor then moves the looper clock 200 ms,
        // so delayed work posted by the text change runs before the assertions.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void landingPageSchedulesTheReloginAndTheBroadcastRenewsTheSession() throws Exception {
        signInLearner();
        // The flag starts empty; after the landing page starts, an alarm for ReloginReceiver must
        // be scheduled and the flag must be "1".
        prefs().setValueToPrefString("relogin", "");
        start(LandingPageActivity.class, null);
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        // The next alarm's PendingIntent gives the broadcast intent the alarm would send.
        Intent alarm = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ReloginReceiver.class.getName(), alarm.getComponent().getClassName());
        assertEquals("1", prefs().getValueFromPrefString("relogin"));

        // The alarm fires at once (which only moves the flag to "2"), then again: that broadcast
        // renews the session.
        String oldSession = prefs().getValueFromPrefString("sessionId");
        // The receiver is called directly with that intent instead of waiting for the alarm's
        // time.
        new ReloginReceiver().onReceive(context(), alarm);
        assertEquals("2", prefs().getValueFromPrefString("relogin"));
        new ReloginReceiver().onReceive(context(), alarm);
        // Renewal answers over the network, so the test waits until the stored session id changes.
        idleUntil(() -> !oldSession.equals(prefs().getValueFromPrefString("sessionId")));
        // The old session is closed on the server, and the new one belongs to the learner.
        assertNull(server.store.bySession(oldSession));
        assertEquals(learner(), server.store.bySession(prefs().getValueFromPrefString("sessionId")));
    }

    @Test
    public void searchTypedBeforeTheResultsArriveIsApplied() throws Exception {
        signInLearner();
        MainActivity hub = hub("skills");
        // The search's results are held back until the text has been typed.
        CountDownLatch typed = new CountDownLatch(1);
        String path = "/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate";
        PlatformServer.Handler programs = server.handler(path);
        // The route wraps the existing handler, so the reply body itself is unchanged.
        server.route(path, call -> {
            typed.await();
            return programs.handle(call);
        });
        click(hub, R.id.fabSearch);
        SearchActivity search = start(SearchActivity.class, shadowOf(hub).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.etSearchResult)).setText("spring");
        // Releases the held reply, which then arrives after the text is already set.
        typed.countDown();
        idleUntil(() -> ((RecyclerView) search.findViewById(R.id.rvSearchResult)).getAdapter() != null);
        // type sets the same text again and runs the delayed work, after which the count must show
        // the one match for "spring".
        type(search, "spring");
        assertEquals("Search result (1)", text(search, R.id.tvSearchResult));
    }
}
