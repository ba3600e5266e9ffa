/*
 * Robolectric tests of the My Programs card on the learner dashboard. myPrograms waits until the
 * MyProgramFragment page yields its first list row and returns it, and the tests read that row's
 * in-progress and completed mounts. Expected texts are checked against the server's own data, such
 * as a completed enrolment's end date formatted as the screen shows it. Clicks on program names
 * are then followed, either into the main container or into a started CertificateActivity.
 */
package com.renletia.nes.learner_dashboard;

import static com.renletia.nes.DashboardScreens.openDashboard;
import static com.renletia.nes.DashboardScreens.pageView;
import static com.renletia.nes.DashboardScreens.row;
import static com.renletia.nes.DashboardScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.ui.activities.CertificateActivity;
import com.renletia.nes.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

import platformserver.SkillingApi;

/**
 * The programs come from SkillingApi; MainActivity opens the details (ToSkillingDetails).
 * The enrolments' hours and dates, and a completed program's certificate.
 */
public class MyProgramsTest extends AppTestBase {

    /** The learner's My Programs card on the learner dashboard. */
    private View myPrograms(MainActivity main) {
        // The page and its list appear asynchronously, so the page is checked for null before row
        // 0 is asked for, and the wait repeats until that row is not null.
        idleUntil(() -> pageView(main, MyProgramFragment.class) != null
                && row((RecyclerView) pageView(main, MyProgramFragment.class).findViewById(R.id.rvMyProgram), 0) != null);
        return row((RecyclerView) pageView(main, MyProgramFragment.class).findViewById(R.id.rvMyProgram), 0);
    }

    @Test
    public void aProgramOfMyProgramsOpensItsDetails() throws Exception {
        signInLearner();
        MainActivity main = openDashboard(0);
        View programs = myPrograms(main);
        ViewGroup inProgress = (ViewGroup) programs.findViewById(R.id.llProgressViewMount);
        // The in-progress mount shows one program: its name, then hours done out of its total,
        // here 0 of 3.
        assertEquals("[Java Foundations, 0 / 3 Hours done]", texts(inProgress).toString());

        inProgress.getChildAt(0).findViewById(R.id.tvProgramName).performClick();
        // Clicking the name shows the main container and hides the dashboard layout, which is
        // where the details appear.
        assertEquals(View.VISIBLE, main.findViewById(R.id.flMainContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llForDashboard).getVisibility());
    }

    @Test
    public void aCompletedProgramShowsWhenItWasCompletedAndOpensItsCertificate() throws Exception {
        signInLearner();
        MainActivity main = openDashboard(0);
        ViewGroup completed = (ViewGroup) myPrograms(main).findViewById(R.id.llCompletedViewMount);
        SkillingApi skilling = server.api(SkillingApi.class);
        // The learner's enrolment in programs.get(3) is the completed one; its endDate, in
        // milliseconds, gives the date the card must show.
        SkillingApi.Enrolment done = skilling.enrolment(server.store.users.get("learner@example.com").userOID, skilling.programs.get(3));
        // The pattern gives a two-digit day, a short month name and the year, using the test run's
        // default locale and time zone.
        String completedOn = new SimpleDateFormat("dd MMM yyyy").format(new Date(done.endDate));
        assertEquals("[Statistics for Data, " + completedOn + "]", texts(completed).toString());

        completed.getChildAt(0).findViewById(R.id.tvCompletedProgramName).performClick();
        // A one-slot array lets the lambda keep the intent it finds; getNextStartedActivity
        // removes the intent it returns, so the intent seen by the check must be kept.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The certificate screen is built from the exact intent MainActivity started, so whatever
        // that intent carries reaches the screen.
        CertificateActivity certificate = Robolectric.buildActivity(CertificateActivity.class, next[0]).setup().get();
        assertEquals(completedOn, text(certificate, R.id.tvCertCompletionDate));
        // The score is shown with a space before the percent sign.
        assertEquals("80 %", text(certificate, R.id.tvCertScore));
    }
}
