package com.renletia.nes.learner_dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.DashboardHostActivity;
import com.renletia.nes.R;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import platformserver.PlatformServer;

public class LearnerDashboardFragmentTest extends AppTestBase {

    private DashboardHostActivity host;

    private void openDashboard() {
        host = Robolectric.buildActivity(DashboardHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LearnerDashboardFragment(host)).commitNow();
        idleUntil(() -> host.header != null);
    }

    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The page of the pager that holds the fragment of this class. */
    private View page(Class<?> fragment) {
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + fragment.getSimpleName());
    }

    @Test
    public void showsPointsScoreAndEachTab() throws Exception {
        signInLearner();
        openDashboard();

        // Java Developer asks Java 75 / Spring 50 / SQL 50; the learner holds 60 / 0 / 80: 10 * 110 / 175
        assertEquals("Appraisal Score", host.header.get(0).getStrPointsName());
        assertEquals("6/10", host.header.get(0).getStrPoints());
        assertEquals("Learning Credits", host.header.get(2).getStrPointsName());
        assertEquals("3", host.header.get(2).getStrPoints());
        assertEquals(View.VISIBLE, host.findViewById(R.id.llTabContainer).getVisibility());

        idleUntil(() -> texts(page(AspirationsFragment.class)).size() > 1);
        List<String> current = texts(page(Skill_InventoryFragment.class));
        assertTrue(current.toString(), current.contains("Java Developer"));
        assertTrue(current.toString(), current.contains("Intermediate - SQL"));
        assertTrue(current.toString(), current.contains("Beginner - Spring"));
        List<String> future = texts(page(FutureSkill_InventoryFragment.class));
        assertTrue(future.toString(), future.contains("Data Scientist"));
        assertTrue(future.toString(), future.contains("None - Statistics"));
        List<String> aspirations = texts(page(AspirationsFragment.class));
        assertTrue(aspirations.toString(), aspirations.contains("Solution Architect"));
    }

    @Test
    public void serverDownStillShowsTheTabsAndSaysTheScoreIsUnavailable() throws Exception {
        signInLearner();
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(PlatformServer.SERVER_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        }
        openDashboard();

        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Appraisal score unavailable", dialog.getTitleText());
        assertEquals(View.VISIBLE, host.findViewById(R.id.llTabContainer).getVisibility());
        assertEquals("Karma Points", host.header.get(host.header.size() - 2).getStrPointsName());
    }
}
