package com.renletia.nes.SkillingDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.share.ShareActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Steps the circles and share tests take on screens: clicks, started screens and their results. */
public abstract class ScreenTestBase extends AppTestBase {

    /** A click, then the main looper idled (ButterKnife takes a click only after the last one settled). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only peeks, so the started-for-result intent stays queued for returnResult. It asserts the
     * target class, then builds that screen from the same intent.
     */
    protected static Activity startedForResult(Activity from, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /**
     * Needs a finished source screen. It takes the queued for-result intent off the caller and
     * hands it the source's result code and data, like a real return.
     */
    protected static void returnResult(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        ShadowActivity.IntentForResult started = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Waits for the share list and taps the rows of the given names. */
    protected void pickUsers(ShareActivity share, String... names) {
        RecyclerView list = (RecyclerView) share.findViewById(R.id.rvSearchResult);
        idleUntil(() -> list.getChildCount() > 0);
        // A name matching several attached rows taps each one; a name matching none taps nothing.
        // Rows not yet laid out are not seen.
        for (String name : names) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvSharePersonName)).getText().toString())) {
                    click(list.getChildAt(i).findViewById(R.id.cvShareSelection));
                }
            }
        }
    }
}
