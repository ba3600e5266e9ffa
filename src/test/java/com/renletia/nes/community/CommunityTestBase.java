package com.renletia.nes.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.community.ui.activities.Answers_Activity;
import com.renletia.nes.community.ui.activities.BlogDetailActivity;
import com.renletia.nes.community.ui.fragments.FragmentCommunityHome;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import platformserver.CommunityApi;

/** Community screens over the stand-in server, signed in as the seeded learner (U1); a tall screen shows whole lists. */
@Config(qualifiers = "w411dp-h4000dp")
public abstract class CommunityTestBase extends AppTestBase {

    /**
     * The community data for the server, which tests seed and read back.
     */
    protected CommunityApi community;

    @Before
    public void signInToCommunity() throws Exception {
        // the list screens read these across screens; a previous test must not leave them set
        Answers_Activity.FRAG_TAG = "";
        Answers_Activity.pos = 0;
        BlogDetailActivity.currentTag = "";
        BlogDetailActivity.position = 0;
        community = CommunityApi.of(server);
        signInLearner();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The hub opened from the landing page's community tile, showing the community home. */
    protected MainActivity home() {
        // The "Community" extra makes MainActivity open the community home rather than the landing
        // page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Community", "Community")).setup().get();
        // The home fragment is placed after setup returns, so wait for it.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.flMainContainer) instanceof FragmentCommunityHome);
        return main;
    }

    /** The page fragment the given pager shows at the position (FragmentPagerAdapter's tag). */
    protected Fragment page(MainActivity host, int pagerId, int position) {
        Fragment home = host.getSupportFragmentManager().findFragmentById(R.id.flMainContainer);
        // Returns null until the pager has created that page. For pager id P and position 3 the
        // tag is "android:switcher:P:3".
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /**
     * Selects a tab of the home screen and waits until that page's list has been filled or found
     * empty, and the page's every load has been answered (a page may load twice; a late answer
     * refills the list that its rows show).
     */
    protected RecyclerView showTab(MainActivity host, int pagerId, int tab, int listId) {
        ((android.support.design.widget.TabLayout) host.findViewById(R.id.tabs_questions)).getTabAt(tab).select();
        idleUntil(() -> {
            Fragment page = page(host, pagerId, tab);
            // Pages are created lazily, so the page or its view may not exist yet.
            if (page == null || page.getView() == null) {
                return false;
            }
            RecyclerView list = (RecyclerView) page.getView().findViewById(listId);
            // Hidden progress alone does not mean the list is final. A page with no rows shows
            // tvNoDataFound and never gets an adapter.
            return page.getView().findViewById(R.id.community_progress_layout).getVisibility() == View.GONE
                    && (list.getAdapter() != null || page.getView().findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE)
                    && requestsDone();
        });
        return (RecyclerView) page(host, pagerId, tab).getView().findViewById(listId);
    }

    /** The text of one view of every row the list shows, top to bottom. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows that are laid out count, which is why the base config asks for a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The row whose view `id` shows the text. */
    protected static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(id)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists what the rows do show, to make a mismatch readable.
        throw new AssertionError("no row shows " + text + " in " + texts(list, id));
    }

    /** Clicks a view whose click ButterKnife routes, then lets its debouncer take the next click. */
    protected static void click(View view) {
        view.performClick();
        // Without this idle, a second click in the same test could be swallowed by the debouncer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the SweetAlertDialog the screen has just shown. */
    protected static void confirm() {
        // Null if no dialog has been shown, and the click then throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
