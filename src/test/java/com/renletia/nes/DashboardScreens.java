package com.renletia.nes;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletia.nes.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** What the dashboard tests read off the screen. */
public final class DashboardScreens {

    private DashboardScreens() {
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Only the view's own flag is checked, so a visible child of a hidden parent is still
        // listed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        // Depth first, in child order, so texts come in screen-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The activity's fragment of this class (dashboard pages live in the activity's manager), or null. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first match in the manager's list; child fragments are not searched.
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The view of that fragment once it has one, or null. */
    public static View pageView(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment f = page(activity, type);
        // Null until the fragment has created its view.
        return f == null ? null : f.getView();
    }

    /** The row at this position of the list once laid out; until then it scrolls there and gives null. */
    public static View row(RecyclerView list, int position) {
        if (list == null || list.getAdapter() == null) return null;
        // Null while the row is off screen or the list is not laid out yet.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The scroll takes effect on a later layout; callers retry, e.g. inside idleUntil.
        if (row == null) list.scrollToPosition(position);
        return row;
    }

    /** The hub as the "Dashboard" tile opens it, with ivBUDashboard tapped this many times. */
    public static MainActivity openDashboard(int switches) {
        // setup runs create, start and resume before returning.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("Dashboard", "Dashboard")).setup().get();
        for (int i = 0; i < switches; i++) {
            // performClick calls the listener directly; the looper is not idled between taps.
            main.findViewById(R.id.ivBUDashboard).performClick();
        }
        return main;
    }
}
