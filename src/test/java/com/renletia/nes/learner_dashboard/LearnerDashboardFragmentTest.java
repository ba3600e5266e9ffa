/*
 * Robolectric tests of the learner dashboard opened through openDashboard(0). Each test signs in,
 * opens the dashboard, and then calls idleUntil until the points header or the pager pages, which
 * load asynchronously, hold text before asserting. header gathers every text under the points
 * list, and pageView finds the view of one pager fragment by its class. One test points the server
 * property at a local port that has just been closed, so the dashboard's calls find nothing
 * listening and the failure path is checked.
 */
package com.renletia.nes.learner_dashboard;

import static com.renletia.nes.DashboardScreens.openDashboard;
import static com.renletia.nes.DashboardScreens.pageView;
import static com.renletia.nes.DashboardScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import platformserver.PlatformServer;

public class LearnerDashboardFragmentTest extends AppTestBase {

    /**
     * Returns the points list's texts in view order; the credit count is read as the text just
     * before its label, so that order matters.
     */
    private static List<String> header(MainActivity main) {
        return texts(main.findViewById(R.id.rvDashboardPoints));
    }

    @Test
    public void showsPointsScoreAndEachTab() throws Exception {
        signInLearner();
        MainActivity main = openDashboard(0);
        idleUntil(() -> header(main).contains("Learning Credits"));

        // Java Developer asks Java 75 / Spring 50 / SQL 50; Lena holds 60 / 0 / 80: 10 * 110 / 175
        List<String> points = header(main);
        assertTrue(points.toString(), points.contains("Appraisal Score") && points.contains("6/10"));
        // Learning credits: the 3 credits of SQL, the one skill she completed
        assertEquals("3", points.get(points.indexOf("Learning Credits") - 1));

        // The aspirations page must exist and hold more than one text before the test goes on; the
        // other two pages are then read without waiting for them separately.
        idleUntil(() -> pageView(main, AspirationsFragment.class) != null && texts(pageView(main, AspirationsFragment.class)).size() > 1);
        View current = pageView(main, Skill_InventoryFragment.class);
        assertTrue(texts(current).toString(), texts(current).contains("Intermediate - Java"));
        List<String> future = texts(pageView(main, FutureSkill_InventoryFragment.class));
        assertTrue(future.toString(), future.contains("Data Scientist") && future.contains("None - Statistics"));
        List<String> aspirations = texts(pageView(main, AspirationsFragment.class));
        assertTrue(aspirations.toString(), aspirations.contains("Solution Architect"));
    }

    @Test
    public void aBuHeadSeesTheSkillsSheHolds() throws Exception {
        // Signs in another account than the learner; its Skill_Inventory page joins level and
        // skill name as "Beginner - Statistics".
        signIn("head@example.com", "Head@123");
        MainActivity main = openDashboard(0);
        idleUntil(() -> pageView(main, Skill_InventoryFragment.class) != null
                && texts(pageView(main, Skill_InventoryFragment.class)).contains("Beginner - Statistics"));
    }

    @Test
    public void serverDownStillShowsTheTabsAndSaysTheScoreIsUnavailable() throws Exception {
        signInLearner();
        // Sign-in above still used the working server; only calls made after this property is set
        // go to the closed port.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(PlatformServer.SERVER_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        }
        MainActivity main = openDashboard(0);
        idleUntil(() -> header(main).contains("Learning Credits"));

        // Takes the most recent dialog, so no other dialog may open after the score failure; the
        // cast fails if that dialog is not a SweetAlertDialog.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Appraisal score unavailable", dialog.getTitleText());
        // The tabs stay visible even though the score call failed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llTabContainer).getVisibility());
    }

    @Test
    public void aLearnerWithoutRolesStillGetsTheTabs() throws Exception {
        // This account signs in with a number rather than an email; the test passes as soon as
        // idleUntil sees the tab container visible.
        signIn("9005709", "Newcomer@123");
        MainActivity main = openDashboard(0);
        idleUntil(() -> main.findViewById(R.id.llTabContainer) != null
                && main.findViewById(R.id.llTabContainer).getVisibility() == View.VISIBLE);
    }
}
