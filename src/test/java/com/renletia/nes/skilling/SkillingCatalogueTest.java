package com.renletia.nes.skilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.audio_player.AudioPlayerActivity;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.skilling.ui.fragments.Fragment_Classroom;
import com.renletia.nes.skilling.ui.fragments.Fragment_Courses;
import com.renletia.nes.skilling.ui.fragments.Fragment_My_Selections;
import com.renletia.nes.skilling.ui.fragments.Fragment_Pinned;
import com.renletia.nes.skilling.ui.fragments.Fragment_Self_Paced;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the skilling catalogue in the hub (roles, program tabs, pins, approvals). */
public class SkillingCatalogueTest extends AppTestBase {

    private ActivityController<MainActivity> controller;

    private MainActivity openSkilling() throws Exception {
        signInLearner();
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("skills", "skills")).setup().visible();
        final MainActivity activity = controller.get();
        idleUntil(() -> ((ViewPager) activity.findViewById(R.id.viewpager_home)).getAdapter() != null);
        return activity;
    }

    /** The view of one tab of the program pager. */
    static View tab(MainActivity activity, Class<? extends Fragment> type) {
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
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Position of a program in the All tab's data. */
    static int program(String title) {
        for (int i = 0; i < AllCourses.getInstance().getAllCoursesData().size(); i++) {
            if (title.equals(AllCourses.getInstance().getAllCoursesData().get(i).get(AllCourses.KEY_PROGRAM_TITLE))) {
                return i;
            }
        }
        throw new AssertionError("no program " + title);
    }

    /** Asks the server directly, with the signed-in session (to check what it holds). */
    JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("x-auth-token", SharePreferenceSingleton.getSingletonInstance().getValueFromPrefString("sessionId"));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    private int count(String courseType) throws Exception {
        int n = 0;
        for (JSONObject p : server.store.programs) {
            if (courseType == null || courseType.equals(p.optString("courseType"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void openingSkillingFillsTheRolesAndEveryProgramTab() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView roles = (RecyclerView) activity.findViewById(R.id.recyclerViewskill);
        assertEquals(3, roles.getAdapter().getItemCount());
        assertEquals("Java Developer", text(row(roles, 0), R.id.text_roletitle));
        assertEquals("1/3 skills need to be enhanced", text(row(roles, 0), R.id.text_totalskills));
        assertEquals("Data Scientist", text(row(roles, 2), R.id.text_locked_roletitle));
        assertEquals("SEEK APPROVAL", text(row(roles, 2), R.id.text_seek_approval));

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals("Self-paced", tabs.getTabAt(1).getText().toString());
        assertEquals(count(null) + " Programs", text(tab(activity, Fragment_Courses.class), R.id.course_length));
        assertEquals(count("SELF_PACED") + " Programs", text(tab(activity, Fragment_Self_Paced.class), R.id.course_length));
        assertEquals(count("CLASS_ROOM") + " Programs", text(tab(activity, Fragment_Classroom.class), R.id.course_length));
        RecyclerView courses = (RecyclerView) tab(activity, Fragment_Courses.class).findViewById(R.id.recyclerViewCourses);
        assertEquals(count(null), courses.getAdapter().getItemCount());
        assertEquals("Java Foundations", text(row(courses, program("Java Foundations")), R.id.text_title));
        assertEquals("CONTINUE SKILLING", text(row(courses, program("Java Foundations")), R.id.text_seek_approval));
        assertEquals("0 Program", text(tab(activity, Fragment_Pinned.class), R.id.course_length));
        RecyclerView mine = (RecyclerView) tab(activity, Fragment_My_Selections.class).findViewById(R.id.recyclerViewMyselection);
        idleUntil(() -> mine.getAdapter() != null);
        assertEquals(3, mine.getAdapter().getItemCount());
        assertEquals("In Progress(1)", text(row(mine, 0), R.id.selection_progress_text));
    }

    @Test
    public void selectingARoleShowsItsProgramsAndDeselectingBringsBackTheTabs() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView roles = (RecyclerView) activity.findViewById(R.id.recyclerViewskill);
        View javaDeveloper = row(roles, 0);
        javaDeveloper.findViewById(R.id.skill_card).performClick();
        ViewPager rolePager = (ViewPager) activity.findViewById(R.id.viewpager_rolesection);
        idleUntil(() -> rolePager.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager_home).getVisibility());
        RecyclerView programs = (RecyclerView) rolePager.getChildAt(0);
        assertEquals(2, programs.getAdapter().getItemCount());
        assertEquals("Java Foundations", text(row(programs, 0), R.id.text_title));
        assertEquals("Spring in Practice", text(row(programs, 1), R.id.text_title));
        assertEquals("SEEK APPROVAL", text(row(programs, 1), R.id.text_seek_approval));

        javaDeveloper.findViewById(R.id.skill_card).performClick();
        assertEquals(View.GONE, rolePager.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewpager_home).getVisibility());
    }

    @Test
    public void pinningFollowsInThePinnedTabAndTheWishListBadge() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView courses = (RecyclerView) tab(activity, Fragment_Courses.class).findViewById(R.id.recyclerViewCourses);
        int java = program("Java Foundations");
        row(courses, java).findViewById(R.id.attach_courses).performClick();
        idleUntil(() -> "true".equals(AllCourses.getInstance().getAllCoursesData().get(java).get(AllCourses.KEY_BOOKMARKED)));
        assertEquals(1, server.store.bookmarksOf("U1").size());
        assertEquals(R.mipmap.ic_attached, row(courses, java).findViewById(R.id.attach_courses).getTag());

        ((ViewPager) activity.findViewById(R.id.viewpager_home)).setCurrentItem(3);
        View pinned = tab(activity, Fragment_Pinned.class);
        idleUntil(() -> "1 Program".equals(text(pinned, R.id.course_length)));
        RecyclerView pinnedList = (RecyclerView) pinned.findViewById(R.id.recyclerViewCourses);
        assertEquals("Java Foundations", text(row(pinnedList, 0), R.id.text_title));
        controller.pause().resume();
        TextView badge = (TextView) activity.findViewById(R.id.tvForWishlistBadge);
        idleUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

        row(pinnedList, 0).findViewById(R.id.attach_courses).performClick();
        idleUntil(() -> "0 Program".equals(text(pinned, R.id.course_length)));
        assertEquals(0, pinnedList.getAdapter().getItemCount());
        assertEquals(0, server.store.bookmarksOf("U1").size());
        controller.pause().resume();
        idleUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void seekingApprovalReachesTheServerAndMarksTheProgramPending() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView courses = (RecyclerView) tab(activity, Fragment_Courses.class).findViewById(R.id.recyclerViewCourses);
        int spring = program("Spring in Practice");
        View row = row(courses, spring);
        assertEquals("SEEK APPROVAL", text(row, R.id.text_seek_approval));
        row.findViewById(R.id.text_seek_approval).performClick();
        idleUntil(() -> "APPROVAL PENDING".equals(AllCourses.getInstance().getAllCoursesData().get(spring).get(AllCourses.APPROVAL_STATUS)));
        assertEquals("APPROVAL PENDING", text(row(courses, spring), R.id.text_seek_approval));
        assertEquals("Request for approval sent", ShadowToast.getTextOfLatestToast());

        JSONObject criteria = new JSONObject().put("traningProgramSearchCriteria", new JSONObject()
                .put("criteriaList", new JSONArray().put(new JSONObject().put("key", "User").put("value", "U1"))));
        JSONArray mine = post("/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate", criteria)
                .getJSONObject("saResult").getJSONObject("result").getJSONArray("trainingProgramTemplateStatusWrapper");
        String status = "";
        for (int i = 0; i < mine.length(); i++) {
            if ("Spring in Practice".equals(mine.getJSONObject(i).getJSONObject("trainingProgramTemplate").getString("programTitle"))) {
                status = mine.getJSONObject(i).getJSONObject("trainingProgramEnrolments").getString("trainingProgramEnrolmentsStatus");
            }
        }
        assertEquals("APPROVAL_PENDING", status);
    }

    @Test
    public void removingARoleTakesItOffTheServerAndTheList() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView roles = (RecyclerView) activity.findViewById(R.id.recyclerViewskill);
        row(roles, 2).findViewById(R.id.role_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> roles.getAdapter().getItemCount() == 2);
        assertEquals("Solution Architect", text(row(roles, 1), R.id.text_roletitle));
        JSONArray left = post("/api/user/getUserOrgRole", new JSONObject().put("count", "0").put("userID", "U1"))
                .getJSONObject("saResult").getJSONArray("result");
        assertEquals(2, left.length());
        assertTrue(left.toString().contains("Solution Architect"));
        assertTrue(!left.toString().contains("Data Scientist"));
    }

    @Test
    public void openingAProgramShowsItsDetailsInTheHub() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView courses = (RecyclerView) tab(activity, Fragment_Courses.class).findViewById(R.id.recyclerViewCourses);
        row(courses, program("Java Foundations")).findViewById(R.id.text_seek_approval).performClick();
        idleUntil(() -> activity.findViewById(R.id.detail_program_title) != null
                && "Java Foundations".equals(text(activity.getWindow().getDecorView(), R.id.detail_program_title)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flMainContainer).getVisibility());
        // A program in progress continues at its current learning resource (the welcome talk).
        Intent next = null;
        long end = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(AudioPlayerActivity.class.getName(), next.getComponent().getClassName());
    }
}
