/*
 * Helpers shared by the skilling tests. openSkilling signs in, starts MainActivity with the skills
 * extra and waits until the home pager has its adapter; it keeps the controller so tests can drive
 * the lifecycle later. The other helpers find a tab's fragment view, bind a single list row, look
 * up a program's position in the AllCourses singleton, and wait for the next started screen. They
 * also call the test server directly with the stored session token and count the store's programs
 * by course type.
 */
package com.renletia.nes.skilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import platformserver.PlatformServer;

/** The skilling tests' way in: the hub's skilling section, its lists and the server's answers. */
public abstract class SkillingTestBase extends AppTestBase {

    /**
     * Set by openSkilling and null until that has run, so tests that use it must open skilling
     * first.
     */
    ActivityController<MainActivity> controller;

    MainActivity openSkilling() throws Exception {
        signInLearner();
        // visible() attaches the activity's window, so its views are laid out and take clicks.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("skills", "skills")).setup().visible();
        final MainActivity activity = controller.get();
        idleUntil(() -> ((ViewPager) activity.findViewById(R.id.viewpager_home)).getAdapter() != null);
        return activity;
    }

    /** The next screen the activity starts, waiting for it. */
    Intent nextStarted(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in a
        // one-slot array; two calls wait for two separate starts.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The view of one tab of the program pager. */
    static View tab(MainActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that class that the activity's own fragment
        // manager holds; child fragments nested inside them are not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Row of a list as its adapter binds it (the lists are taller than the test window). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound on every call and is never attached to the list. The
        // row therefore gets its bound texts and listeners even when it lies off screen, but
        // changes made to it don't show in the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Position of a program in the All tab's data. */
    static int program(String title) {
        // Returns the first program whose KEY_PROGRAM_TITLE equals the title. The singleton's data
        // must already be loaded, or the lookup ends in the AssertionError.
        for (int i = 0; i < AllCourses.getInstance().getAllCoursesData().size(); i++) {
            if (title.equals(AllCourses.getInstance().getAllCoursesData().get(i).get(AllCourses.KEY_PROGRAM_TITLE))) {
                return i;
            }
        }
        throw new AssertionError("no program " + title);
    }

    JSONObject post(String path, JSONObject body) throws Exception {
        return post(server, path, body);
    }

    /** Asks the server directly, with the signed-in session (to check what it holds). */
    static JSONObject post(PlatformServer server, String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The session id saved at sign-in goes out as x-auth-token, so the request acts as the
        // signed-in user and must come after sign-in.
        connection.setRequestProperty("x-auth-token", SharePreferenceSingleton.getSingletonInstance().getValueFromPrefString("sessionId"));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \\A delimiter makes next() return the whole body as one token; an empty body makes
        // next() throw. An error status makes getInputStream throw an IOException.
        try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    int count(String courseType) throws Exception {
        int n = 0;
        for (JSONObject p : server.store.programs) {
            // A null course type counts every program in the store.
            if (courseType == null || courseType.equals(p.optString("courseType"))) {
                n++;
            }
        }
        return n;
    }

}
