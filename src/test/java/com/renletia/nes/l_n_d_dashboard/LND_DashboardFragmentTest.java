/*
 * Checks the L&D dashboard reached through MainActivity: the statistics summary line, the ratings
 * tab and the skills-status tab whose rows expand into a chart. A second test holds the org-unit
 * list request until the user has switched to the BU dashboard, then releases it and checks the BU
 * points list stayed visible. A third test checks that a user with the L&D role but no BU head
 * role lands straight on the L&D pages with no BU page, and that a plain learner gets no switch
 * icon.
 */
package com.renletia.nes.l_n_d_dashboard;

import static com.renletia.nes.DashboardScreens.openDashboard;
import static com.renletia.nes.DashboardScreens.page;
import static com.renletia.nes.DashboardScreens.pageView;
import static com.renletia.nes.DashboardScreens.row;
import static com.renletia.nes.DashboardScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.bu_dashboard.fragments.BUDashboardFragment;
import com.renletia.nes.l_n_d_dashboard.fragments.LND_DashboardFragment;
import com.renletia.nes.l_n_d_dashboard.fragments.LND_RatingsFragment;
import com.renletia.nes.l_n_d_dashboard.fragments.LND_SkillsStatusFragment;
import com.renletia.nes.l_n_d_dashboard.fragments.LND_StatisticsFragment;

import java.util.List;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import platformserver.PlatformServer;

public class LND_DashboardFragmentTest extends AppTestBase {

    @Test
    public void ratingsSkillsStatusAndStatisticsTabsShowFromTheServer() throws Exception {
        signIn("head@example.com", "Head@123");
        MainActivity main = openDashboard(2);
        // Skill requests of all users: 2 not started, 3 in progress, 2 completed
        idleUntil(() -> pageView(main, LND_StatisticsFragment.class) != null
                && texts(pageView(main, LND_StatisticsFragment.class)).contains("Requested: 2, In progress: 3, Completed: 2"));

        TabLayout tabs = (TabLayout) page(main, LND_DashboardFragment.class).getView().findViewById(R.id.tabsDashboard);
        // Tabs are zero-based: index 2 is ratings and index 1 skills status, matching the
        // fragments read after each select.
        tabs.getTabAt(2).select();
        RecyclerView ratings = (RecyclerView) pageView(main, LND_RatingsFragment.class).findViewById(R.id.rvLNDRatings);
        idleUntil(() -> row(ratings, 0) != null && texts(row(ratings, 0)).contains("Colin Coach"));
        // the vendors, ranked by how many users hold a skill their programs teach
        idleUntil(() -> row(ratings, 2) != null);
        assertTrue(texts(row(ratings, 2)).toString(), texts(row(ratings, 2)).contains("CodeAcademy Partners"));

        tabs.getTabAt(1).select();
        idleUntil(() -> texts(pageView(main, LND_SkillsStatusFragment.class)).contains("Java"));
        // Java: Lena (Engineering) learns it, Colin (Sales) completed it
        List<String> rows = texts(pageView(main, LND_SkillsStatusFragment.class));
        // Both labels must appear among the tab's texts; the whole list is printed if either is
        // missing.
        assertTrue(rows.toString(), rows.contains("2 Organization Units") && rows.contains("1 Coach"));

        // an opened row shows one chart of its statuses, however many statuses it has
        RecyclerView skills = (RecyclerView) pageView(main, LND_SkillsStatusFragment.class).findViewById(R.id.rvLNDSkillsStatus);
        // The wait that follows covers both any request this tap starts and the rebinding of the
        // expanded row.
        row(skills, 0).findViewById(R.id.rlForData).performClick();
        idleUntil(() -> requestsDone() && row(skills, 0) != null
                && ((ViewGroup) row(skills, 0).findViewById(R.id.llGraphBottomViewSecondLeft)).getChildCount() > 0);
        assertTrue(((ViewGroup) row(skills, 0).findViewById(R.id.llGraphBottomViewRight)).getChildCount() > 0);
        // Exactly one child in the graph container, so expanding adds a single chart however many
        // statuses the row has.
        assertEquals(1, ((ViewGroup) row(skills, 0).findViewById(R.id.rlForGraphSkillStatus)).getChildCount());
    }

    @Test
    public void aDashboardLeftBeforeItsUnitsArriveIsLeftAlone() throws Exception {
        signIn("head@example.com", "Head@123");
        CountDownLatch units = new CountDownLatch(1);
        // Counts calls so the test knows the unit request was sent before it navigates away.
        AtomicInteger asked = new AtomicInteger();
        PlatformServer.Handler allUnits = server.handler("/api/OrgGraph/getAllOuList");
        server.route("/api/OrgGraph/getAllOuList", call -> {
            asked.incrementAndGet();
            units.await();
            return allUnits.handle(call);
        });
        MainActivity main = openDashboard(2);
        idleUntil(() -> asked.get() > 0);
        // Switches to the BU dashboard while the L&D page still waits for its units.
        main.findViewById(R.id.ivBUDashboard).performClick();
        units.countDown();
        idleUntil(AppTestBase::requestsDone);
        // After the late reply, the BU dashboard's list is still visible, so the reply did not
        // redraw the page that replaced it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rvDashboardPoints).getVisibility());
    }

    @Test
    public void switchGoesStraightToLndWithoutBuHead_learnerHasNoSwitch() throws Exception {
        // Seeds a user with the learner and L&D manager roles and no BU head role.
        server.store.addUser("lnd@example.com", "Lnd@1234", "Leo", "Lnd", "LEARNER", "L_AND_D_MANAGER");
        signIn("lnd@example.com", "Lnd@1234");
        // Page 1 here already shows L&D statistics, whereas the head user's page 1 is the BU
        // dashboard.
        MainActivity main = openDashboard(1);
        idleUntil(() -> pageView(main, LND_StatisticsFragment.class) != null);
        assertNull(page(main, BUDashboardFragment.class));

        signInLearner();
        // A learner opens page 0, where the dashboard switch icon is hidden.
        MainActivity learner = openDashboard(0);
        assertEquals(View.GONE, learner.findViewById(R.id.ivBUDashboard).getVisibility());
    }
}
