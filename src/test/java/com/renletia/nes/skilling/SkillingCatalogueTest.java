/*
 * Checks the skilling hub opened by openSkilling against seeded skilling data: role cards, the
 * program tabs and their counts, pinning, seeking approval, removing roles, paging, late search
 * replies and opening a program's details. Each test compares what the UI shows with the server's
 * in-memory store and the AllCourses singleton, which hold the sent state and the loaded rows.
 * Several tests wrap a server route around its stock handler, either to reshape replies or to hold
 * them on a latch until the hub is destroyed. The helpers row, tab, program, count, post and
 * controller are inherited, not declared here.
 */
package com.renletia.nes.skilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.search.SearchActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import org.robolectric.shadows.ShadowToast;

import platformserver.PlatformServer;
import platformserver.SkillingApi;

/** The skilling catalogue in the hub (roles, program tabs, pins, approvals). */
public class SkillingCatalogueTest extends SkillingTestBase {

    @Test
    public void openingSkillingFillsTheRolesAndEveryProgramTab() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView roles = (RecyclerView) activity.findViewById(R.id.recyclerViewskill);
        // Three role cards; the third is locked and offers approval, so its title sits in a
        // different view id.
        assertEquals(3, roles.getAdapter().getItemCount());
        assertEquals("Java Developer", text(row(roles, 0), R.id.text_roletitle));
        assertEquals("1/3 skills need to be enhanced", text(row(roles, 0), R.id.text_totalskills));
        assertEquals("Data Scientist", text(row(roles, 2), R.id.text_locked_roletitle));
        assertEquals("SEEK APPROVAL", text(row(roles, 2), R.id.text_seek_approval));

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals("Self-paced", tabs.getTabAt(1).getText().toString());
        // count(null) is checked against the all-programs tab, and count with a delivery type
        // against that type's tab.
        assertEquals(count(null) + " Programs", text(tab(activity, Fragment_Courses.class), R.id.course_length));
        assertEquals(count("SELF_PACED") + " Programs", text(tab(activity, Fragment_Self_Paced.class), R.id.course_length));
        assertEquals(count("CLASS_ROOM") + " Programs", text(tab(activity, Fragment_Classroom.class), R.id.course_length));
        RecyclerView courses = (RecyclerView) tab(activity, Fragment_Courses.class).findViewById(R.id.recyclerViewCourses);
        assertEquals(count(null), courses.getAdapter().getItemCount());
        // program gives the row position for a title, so rows are found by name rather than a
        // fixed index.
        assertEquals("Java Foundations", text(row(courses, program("Java Foundations")), R.id.text_title));
        assertEquals("CONTINUE SKILLING", text(row(courses, program("Java Foundations")), R.id.text_seek_approval));
        assertEquals("0 Program", text(tab(activity, Fragment_Pinned.class), R.id.course_length));
        RecyclerView mine = (RecyclerView) tab(activity, Fragment_My_Selections.class).findViewById(R.id.recyclerViewMyselection);
        // The selections adapter is set only after its data arrives, so the test waits for it.
        idleUntil(() -> mine.getAdapter() != null);
        assertEquals(3, mine.getAdapter().getItemCount());
        assertEquals("In Progress(1)", text(row(mine, 0), R.id.selection_progress_text));
    }

    @Test
    public void selectingARoleShowsItsProgramsAndDeselectingBringsBackTheTabs() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView roles = (RecyclerView) activity.findViewById(R.id.recyclerViewskill);
        View javaDeveloper = row(roles, 0);
        // Tapping a role card hides the home pager and shows the role's pager.
        javaDeveloper.findViewById(R.id.skill_card).performClick();
        ViewPager rolePager = (ViewPager) activity.findViewById(R.id.viewpager_rolesection);
        idleUntil(() -> rolePager.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager_home).getVisibility());
        // The role pager's first child is the list of that role's programs.
        RecyclerView programs = (RecyclerView) rolePager.getChildAt(0);
        assertEquals(2, programs.getAdapter().getItemCount());
        assertEquals("Java Foundations", text(row(programs, 0), R.id.text_title));
        assertEquals("Spring in Practice", text(row(programs, 1), R.id.text_title));
        assertEquals("SEEK APPROVAL", text(row(programs, 1), R.id.text_seek_approval));

        // A second tap on the same card deselects it and brings the home tabs back.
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
        // The bookmarked flag in AllCourses is stored as the string "true".
        idleUntil(() -> "true".equals(AllCourses.getInstance().getAllCoursesData().get(java).get(AllCourses.KEY_BOOKMARKED)));
        // Bookmarks are kept per user id "1" in the server's store.
        assertEquals(1, server.store.bookmarksOf("1").size());
        // The pin icon's tag records which drawable it shows.
        assertEquals(R.mipmap.ic_attached, row(courses, java).findViewById(R.id.attach_courses).getTag());

        ((ViewPager) activity.findViewById(R.id.viewpager_home)).setCurrentItem(3);
        View pinned = tab(activity, Fragment_Pinned.class);
        idleUntil(() -> "1 Program".equals(text(pinned, R.id.course_length)));
        RecyclerView pinnedList = (RecyclerView) pinned.findViewById(R.id.recyclerViewCourses);
        assertEquals("Java Foundations", text(row(pinnedList, 0), R.id.text_title));
        // Pause and resume make the hub show the updated wish-list badge.
        controller.pause().resume();
        TextView badge = (TextView) activity.findViewById(R.id.tvForWishlistBadge);
        idleUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

        // Unpinning from the pinned tab empties it and removes the server bookmark; the badge
        // hides after another resume.
        row(pinnedList, 0).findViewById(R.id.attach_courses).performClick();
        idleUntil(() -> "0 Program".equals(text(pinned, R.id.course_length)));
        assertEquals(0, pinnedList.getAdapter().getItemCount());
        assertEquals(0, server.store.bookmarksOf("1").size());
        controller.pause().resume();
        idleUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void pinningAProgramPinnedMeanwhileIsRefusedAndSaysWhy() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView roles = (RecyclerView) activity.findViewById(R.id.recyclerViewskill);
        row(roles, 0).findViewById(R.id.skill_card).performClick();
        ViewPager rolePager = (ViewPager) activity.findViewById(R.id.viewpager_rolesection);
        idleUntil(() -> rolePager.getVisibility() == View.VISIBLE);
        RecyclerView courses = (RecyclerView) tab(activity, Fragment_Courses.class).findViewById(R.id.recyclerViewCourses);
        // Pins from the all-programs tab while the role list is open, so the role list's row still
        // shows the program unpinned.
        row(courses, program("Java Foundations")).findViewById(R.id.attach_courses).performClick();
        idleUntil(() -> server.store.bookmarksOf("1").size() == 1);

        // The role's list was read before the pin: it still offers to pin the program.
        RecyclerView rolePrograms = (RecyclerView) rolePager.getChildAt(0);
        // Pinning again from that row is refused by the server and shown in a SweetAlert dialog;
        // the bookmark count stays at one.
        row(rolePrograms, 0).findViewById(R.id.attach_courses).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unable to bookmark", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals("Already bookmarked", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        assertEquals(1, server.store.bookmarksOf("1").size());
    }

    @Test
    public void seekingApprovalReachesTheServerAndMarksTheProgramPending() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView courses = (RecyclerView) tab(activity, Fragment_Courses.class).findViewById(R.id.recyclerViewCourses);
        int spring = program("Spring in Practice");
        View row = row(courses, spring);
        assertEquals("SEEK APPROVAL", text(row, R.id.text_seek_approval));
        // The request goes out, then the AllCourses entry and the row both read APPROVAL PENDING
        // with a toast.
        row.findViewById(R.id.text_seek_approval).performClick();
        idleUntil(() -> "APPROVAL PENDING".equals(AllCourses.getInstance().getAllCoursesData().get(spring).get(AllCourses.APPROVAL_STATUS)));
        assertEquals("APPROVAL PENDING", text(row(courses, spring), R.id.text_seek_approval));
        assertEquals("Request for approval sent", ShadowToast.getTextOfLatestToast());

        // The key is spelled "traningProgramSearchCriteria" as the server reads it; the criteria
        // select user "1".
        JSONObject criteria = new JSONObject().put("traningProgramSearchCriteria", new JSONObject()
                .put("criteriaList", new JSONArray().put(new JSONObject().put("key", "User").put("value", "1"))));
        JSONArray mine = post("/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate", criteria)
                .getJSONObject("saResult").getJSONObject("result").getJSONArray("trainingProgramTemplateStatusWrapper");
        // status stays empty if the program is absent, so the assert then fails.
        String status = "";
        for (int i = 0; i < mine.length(); i++) {
            if ("Spring in Practice".equals(mine.getJSONObject(i).getJSONObject("trainingProgramTemplate").getString("programTitle"))) {
                status = mine.getJSONObject(i).getJSONObject("trainingProgramEnrolments").getString("trainingProgramEnrolmentsStatus");
            }
        }
        // The server status uses an underscore where the UI label shows a space.
        assertEquals("APPROVAL_PENDING", status);
    }

    @Test
    public void removingARoleTakesItOffTheServerAndTheList() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView roles = (RecyclerView) activity.findViewById(R.id.recyclerViewskill);
        // Deleting the third role asks for confirmation first.
        row(roles, 2).findViewById(R.id.role_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> roles.getAdapter().getItemCount() == 2);
        assertEquals("Solution Architect", text(row(roles, 1), R.id.text_roletitle));
        // Reads the remaining roles straight from the server.
        JSONArray left = post("/api/user/getUserOrgRole", new JSONObject().put("count", "0").put("userID", "1"))
                .getJSONObject("saResult").getJSONArray("result");
        assertEquals(2, left.length());
        assertTrue(left.toString().contains("Solution Architect"));
        assertTrue(!left.toString().contains("Data Scientist"));
    }

    @Test
    public void afterARoleIsRemovedTheRowBelowDeletesItself() throws Exception {
        // The first two saved roles are set to BOOKMARKED on the list the server API returns,
        // before the hub loads them.
        List<SkillingApi.Role> saved = server.api(SkillingApi.class).rolesOf(server.store.users.get("learner@example.com").userOID);
        saved.get(0).status = "BOOKMARKED";
        saved.get(1).status = "BOOKMARKED";
        MainActivity activity = openSkilling();
        RecyclerView roles = (RecyclerView) activity.findViewById(R.id.recyclerViewskill);
        roles.getLayoutManager().findViewByPosition(0).findViewById(R.id.role_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the removal animation to end, so position 0 holds the row that moved up.
        idleUntil(() -> roles.getAdapter().getItemCount() == 2 && !roles.isAnimating());

        roles.getLayoutManager().findViewByPosition(0).findViewById(R.id.role_delete).performClick();
        // The moved-up row's delete button names its own role.
        assertEquals("Do you want to delete 'Solution Architect'", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theNextPageOfATabKeepsTheListWhereItWas() throws Exception {
        // the classroom tab's pages hold nine copies of its first program, then three
        PlatformServer.Handler list = server.handler("/api/TrainingProgramTemplate/getTrainingProgramsTemplate");
        AtomicReference<String> first = new AtomicReference<>();
        server.route("/api/TrainingProgramTemplate/getTrainingProgramsTemplate", call -> {
            JSONObject criteria = call.json().getJSONObject("traningProgramSearchCriteria");
            // Runs the real handler and parses its body as JSON so the program list can be
            // replaced.
            JSONObject reply = new JSONObject(new String(((PlatformServer.Reply) list.handle(call)).body, StandardCharsets.UTF_8));
            JSONObject result = reply.getJSONObject("saResult").getJSONObject("result");
            // Only classroom listing replies that carry a program list are changed; everything
            // else passes through.
            if (result.has("trainingProgramTemplateStatusWrapper") && criteria.toString().contains("CLASS_ROOM")) {
                // The first program seen is saved once and reused, so every page holds copies of
                // the same entry.
                if (first.get() == null) {
                    first.set(result.getJSONArray("trainingProgramTemplateStatusWrapper").getJSONObject(0).toString());
                }
                JSONArray copies = new JSONArray();
                // start 0 is the first page and gets nine copies; any later page gets three,
                // giving twelve after one more load.
                for (int i = 0; i < (criteria.optInt("start") == 0 ? 9 : 3); i++) {
                    copies.put(new JSONObject(first.get()));
                }
                result.put("trainingProgramTemplateStatusWrapper", copies);
            }
            return reply;
        });
        MainActivity activity = openSkilling();
        ((ViewPager) activity.findViewById(R.id.viewpager_home)).setCurrentItem(2);
        RecyclerView classroom = (RecyclerView) tab(activity, Fragment_Classroom.class).findViewById(R.id.recyclerViewCourses);
        idleUntil(() -> classroom.getAdapter() != null && classroom.getAdapter().getItemCount() == 9 && classroom.getChildCount() > 0);
        // Scrolling far past the end makes the tab ask for the next page.
        classroom.scrollBy(0, 100000);
        idleUntil(() -> classroom.getAdapter().getItemCount() == 12 && requestsDone());
        shadowOf(Looper.getMainLooper()).idle();
        // After the page is added the list is not reset to the top, so the first visible position
        // is above zero.
        assertTrue(((LinearLayoutManager) classroom.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void aSearchReplyAfterTheHubHasGoneIsDropped() throws Exception {
        // as SearchActivity hands a picked classroom program back to the hub
        searchAndLeaveTheHub(2, () -> AllCourses.getInstance().getClassRoomCoursesData());
    }

    @Test
    public void aSelfPacedSearchReplyAfterTheHubHasGoneIsDropped() throws Exception {
        searchAndLeaveTheHub(1, () -> AllCourses.getInstance().getSelfPacedCoursesData());
    }

    /**
     * Holds the template request on a latch, sets SearchActivity's static fields to the given
     * tab's first program, then resumes the hub to send the request. The hub is destroyed before
     * the latch opens, and the test passes if waiting for all requests raises nothing.
     */
    private void searchAndLeaveTheHub(int position, Supplier<List<HashMap<String, String>>> programs) throws Exception {
        CountDownLatch gone = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        String path = "/api/TrainingProgramTemplate/getTrainingProgramTemplate";
        PlatformServer.Handler template = server.handler(path);
        server.route(path, call -> {
            asked.incrementAndGet();
            gone.await();
            return template.handle(call);
        });
        openSkilling();
        // Callers pass position 1 for the self-paced tab and 2 for the classroom tab.
        SearchActivity.templateOid = String.valueOf(programs.get().get(0).get(AllCourses.KEY_TEMPLATE_OID));
        SearchActivity.position = position;
        // The request is only seen after this resume, so the hub reads the values set on
        // SearchActivity when it resumes.
        controller.pause().resume();
        idleUntil(() -> asked.get() > 0);
        controller.pause().stop().destroy();
        gone.countDown();
        idleUntil(AppTestBase::requestsDone);
    }

    @Test
    public void openingAProgramTakesTheHubToItsDetails() throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView courses = (RecyclerView) tab(activity, Fragment_Courses.class).findViewById(R.id.recyclerViewCourses);
        // On a program whose button reads CONTINUE SKILLING, the click opens its details in
        // flMainContainer.
        row(courses, program("Java Foundations")).findViewById(R.id.text_seek_approval).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flMainContainer).getVisibility());
        // Details load asynchronously; the title is looked up from the decor view and polled until
        // it matches.
        idleUntil(() -> activity.findViewById(R.id.detail_program_title) != null
                && "Java Foundations".equals(text(activity.getWindow().getDecorView(), R.id.detail_program_title)));
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager_home).getVisibility());
        // The home pager and the collapsing header stay hidden while details show.
        assertEquals(View.GONE, activity.findViewById(R.id.llForCollapse).getVisibility());
    }
}
