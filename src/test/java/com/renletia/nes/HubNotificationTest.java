/*
 * Checks the notification list end to end. One notification is put into the store directly and a
 * second is created over HTTP as another user. The hub's bell then opens the list, which must show
 * both rows and an unread count. Tapping the older row marks it read on the server and reveals its
 * link, which starts a screen carrying the calendar extra.
 */
package com.renletia.nes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.notification.NotificationActivity;

import org.json.JSONObject;
import org.junit.Test;

import platformserver.Store;

/** The hub's notifications. */
public class HubNotificationTest extends HubScreens {

    @Test
    public void notificationsListAndMarkReadAndTakeMeThere() throws Exception {
        signInLearner();
        Store.User coach = server.store.users.get("coach@example.com");
        // This notification is stored first, so it is the older of the two and index 0 in the
        // store's list.
        server.store.notify(coach, learner().userOID, "info", "Your event is waiting", "mastercalendar", "7");
        // Another part of the app (the ask-query screen) creates one through the server.
        String coachToken = server.store.openSession(coach);
        // The create endpoint is called with the coach's session token, so notifications from both
        // routes are covered.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl()
                + "/api/notification/createNotification").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("x-auth-token", coachToken);
        http.getOutputStream().write(new JSONObject().put("message", "A question for you").put("targetUrl", "url")
                .put("sendTo", new org.json.JSONArray().put(learner().userOID)).toString().getBytes("UTF-8"));
        assertEquals(200, http.getResponseCode());

        MainActivity hub = hub("skills");
        click(hub, R.id.image_notification);
        Intent next = shadowOf(hub).getNextStartedActivity();
        NotificationActivity screen = start(NotificationActivity.class, next);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rvNotifications);
        // The rows arrive by network, so the test waits until the list holds both before reading
        // the count.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("2 unread notifications", text(screen, R.id.tvUnreadCount));

        // The assertion below shows that rows are listed newest first: child 1 is the notification
        // stored first.
        View older = list.getChildAt(1);
        assertEquals("Your event is waiting", ((TextView) older.findViewById(R.id.notification_msg)).getText().toString());
        older.findViewById(R.id.notification_root_layout).performClick();
        // Marking a row read goes through the server, so the label changes only after the reply
        // arrives, and it uses the singular form for one.
        idleUntil(() -> text(screen, R.id.tvUnreadCount).equals("1 unread notification"));
        // Index 0 of the store is the notification tapped above.
        assertEquals("Read", server.store.notifications.get(0).getString("status"));
        assertEquals(View.VISIBLE, older.findViewById(R.id.llForTakeMeThere).getVisibility());
        older.findViewById(R.id.llForTakeMeThere).performClick();
        // The stored target "mastercalendar" leads to an intent with the "Master Calendar" extra.
        assertTrue(shadowOf(screen).getNextStartedActivity().hasExtra("Master Calendar"));
    }

}
