package com.renletia.nes.learner_dashboard;

import static com.renletia.nes.DashboardScreens.openDashboard;
import static com.renletia.nes.DashboardScreens.pageView;
import static com.renletia.nes.DashboardScreens.row;
import static com.renletia.nes.DashboardScreens.texts;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;

import org.junit.Test;

/** Issue 11, job 2: the programs come from SkillingApi; MainActivity opens the details (ToSkillingDetails). */
public class MyProgramsTest extends AppTestBase {

    @Test
    public void aProgramOfMyProgramsOpensItsDetails() throws Exception {
        signInLearner();
        MainActivity main = openDashboard(0);
        idleUntil(() -> pageView(main, MyProgramFragment.class) != null
                && row((RecyclerView) pageView(main, MyProgramFragment.class).findViewById(R.id.rvMyProgram), 0) != null);
        View programs = row((RecyclerView) pageView(main, MyProgramFragment.class).findViewById(R.id.rvMyProgram), 0);
        ViewGroup inProgress = (ViewGroup) programs.findViewById(R.id.llProgressViewMount);
        assertEquals("[Java Foundations, 0 / 0 Hours done]", texts(inProgress).toString());

        inProgress.getChildAt(0).findViewById(R.id.tvProgramName).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.flMainContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llForDashboard).getVisibility());
    }
}
