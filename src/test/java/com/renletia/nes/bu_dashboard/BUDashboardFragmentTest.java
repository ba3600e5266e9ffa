/*
 * Covers the business-unit head's dashboard on MainActivity page 1: the not-started, completed and
 * in-progress skills-status pages, and the statistics list of charts. It then taps a statistics
 * row's selector, builds RolesSelectionActivity from the recorded intent, toggles the first role
 * and hands its result back to MainActivity, after which the bar chart is rebuilt with one group
 * fewer. A second test makes the skills-status endpoint fail and checks the progress overlay still
 * hides once statistics rows appear. The two helpers find a statistics row and the chart placed
 * inside it.
 */
package com.renletia.nes.bu_dashboard;

import static com.renletia.nes.DashboardScreens.openDashboard;
import static com.renletia.nes.DashboardScreens.page;
import static com.renletia.nes.DashboardScreens.pageView;
import static com.renletia.nes.DashboardScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.renletia.nes.AppTestBase;
import com.renletia.nes.DashboardScreens;
import com.renletia.nes.MyProfile.activities.RolesSelectionActivity;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.bu_dashboard.fragments.BUDashboardFragment;
import com.renletia.nes.bu_dashboard.fragments.CompletedFragment;
import com.renletia.nes.bu_dashboard.fragments.InProgressFragment;
import com.renletia.nes.bu_dashboard.fragments.NotStartedFragment;
import com.renletia.nes.bu_dashboard.fragments.StatisticsFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import platformserver.PlatformServer;

public class BUDashboardFragmentTest extends AppTestBase {

    /**
     * Returns null while the statistics page is not yet created, so callers can poll it inside
     * idleUntil without a NullPointerException.
     */
    private static View row(MainActivity main, int position) {
        View page = pageView(main, StatisticsFragment.class);
        return page == null ? null : DashboardScreens.row((RecyclerView) page.findViewById(R.id.rvStatistics), position);
    }

    /**
     * The chart is the first child of rlForGraph; the cast throws ClassCastException if the row
     * holds a different chart type.
     */
    private static <T extends View> T chart(View row, Class<T> type) {
        return type.cast(((ViewGroup) row.findViewById(R.id.rlForGraph)).getChildAt(0));
    }

    @Test
    public void skillsStatusPerOrgUnitStatisticsChartsAndRolesPicker() throws Exception {
        signIn("head@example.com", "Head@123");
        MainActivity main = openDashboard(1);
        // Polls until the not-started page exists and lists Spring, a sign its server data has
        // been bound.
        idleUntil(() -> pageView(main, NotStartedFragment.class) != null && texts(pageView(main, NotStartedFragment.class)).contains("Spring"));
        // Engineering (Lena and Hana): SQL (one not started, one done) and Spring not started
        List<String> notStarted = texts(pageView(main, NotStartedFragment.class));
        assertTrue(notStarted.toString(), notStarted.contains("2 Skills") && notStarted.contains("SQL"));
        List<String> completed = texts(pageView(main, CompletedFragment.class));
        assertTrue(completed.toString(), completed.contains("1 Skills") && completed.contains("SQL"));
        // In progress: Java, started by Lena and by nobody else, is assigned to one, not started by none
        RecyclerView inProgress = (RecyclerView) pageView(main, InProgressFragment.class).findViewById(R.id.rvSkillsStatus);
        View java = null;
        // Only bound child views are scanned; if the Java row is not among them, java stays null
        // and the reads below fail.
        for (int i = 0; i < inProgress.getChildCount(); i++) {
            if ("Java".equals(text(inProgress.getChildAt(i), R.id.tvSkillProgressHead))) java = inProgress.getChildAt(i);
        }
        // Assigned count first, then not-started count, for the Java row.
        assertEquals(Arrays.asList("1", "0"), Arrays.asList(text(java, R.id.tvSkillAssigned), text(java, R.id.tvSkillNotStarted)));

        idleUntil(() -> row(main, 0) != null);
        assertEquals(3, chart(row(main, 0), LineChart.class).getData().getDataSets().size());
        idleUntil(() -> row(main, 1) != null);
        // Three bar entries before the picker runs; unpicking one role below leaves two.
        assertEquals(3, chart(row(main, 1), BarChart.class).getData().getDataSets().get(0).getEntryCount());

        row(main, 1).findViewById(R.id.tvSelectStatistics).performClick();
        // Robolectric records the activity started for result instead of launching it, so the test
        // builds the picker itself from that intent.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RolesSelectionActivity.class.getName(), picker.intent.getComponent().getClassName());
        RolesSelectionActivity roles = Robolectric.buildActivity(RolesSelectionActivity.class, picker.intent).setup().get();
        RecyclerView list = (RecyclerView) roles.findViewById(R.id.rvStatisticsSelection);
        // Taps the first role's selection area, the one the comment below calls unpicked.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rlSelectionForStatistics).performClick();
        // Pressing back is what sets the picker's result; code and data are then delivered to
        // MainActivity by hand because the two activities were built separately.
        roles.onBackPressed();
        assertEquals(2626, shadowOf(roles).getResultCode());
        shadowOf(main).receiveResult(picker.intent, 2626, shadowOf(roles).getResultIntent());

        // Java Developer unpicked; Data Scientist: Lena's Statistics 0 and SQL 80, Hana's 20 and 0,
        // of 75 each (15 hours a skill): 0 + 15 + 4 + 0 hours done of 60
        idleUntil(() -> row(main, 1) != null && chart(row(main, 1), BarChart.class).getData().getDataSets().get(0).getEntryCount() == 2);
        // Entry index 1 is the Data Scientist group; getYVals gives its stacked values.
        float[] dataScientist = chart(row(main, 1), BarChart.class).getData().getDataSets().get(0).getEntryForIndex(1).getYVals();
        // From the hours above: 0 + 15 + 4 + 0 = 19 done, and 60 − 19 = 41 left as the second
        // stacked value.
        assertEquals(19f, dataScientist[0], 0f);
        assertEquals(41f, dataScientist[1], 0f);
    }

    @Test
    public void aSkillsStatusErrorFallsBackToTheUsersUnits() throws Exception {
        signIn("head@example.com", "Head@123");
        // Every skills-status request now gets a 500 reply.
        server.route("/api/OrgGraph/SkillStatusgraph", call -> PlatformServer.Reply.fail(500, "Unavailable"));
        MainActivity main = openDashboard(1);
        idleUntil(() -> row(main, 0) != null);
        // The overlay is gone even though one of the dashboard's requests failed.
        assertEquals(View.GONE, page(main, BUDashboardFragment.class).getView().findViewById(R.id.rlProgressToDashboard).getVisibility());
    }
}
