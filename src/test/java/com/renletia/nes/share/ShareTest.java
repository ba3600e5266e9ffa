package com.renletia.nes.share;

import static com.renletia.nes.SkillingDetails.CirclesTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareTest extends AppTestBase {

    /** Job 2: with a limit of one user, a second pick is refused and only the first comes back. */
    @Test
    public void singleUserLimitKeepsTheFirstPick() throws Exception {
        signInLearner();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(context(), ShareActivity.class).putExtra("ALLOW_MULTIPLE_USER", 1)).setup().get();
        pick(share, "Colin Coach");
        pick(share, "Hana Head");
        click(share.findViewById(R.id.tvDoneForShare));

        ArrayList<ShareUserSelectionModel> picked = shadowOf(share).getResultIntent().getParcelableArrayListExtra("Share");
        assertEquals(1234, shadowOf(share).getResultCode());
        assertEquals(1, picked.size());
        assertEquals("U2", picked.get(0).getUserOID());
    }

    /** Taps the share list's row of the given name (the list comes from the server's listUser). */
    void pick(ShareActivity share, String name) {
        RecyclerView list = (RecyclerView) share.findViewById(R.id.rvSearchResult);
        idleUntil(() -> list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvSharePersonName)).getText().toString())) {
                list.getChildAt(i).findViewById(R.id.cvShareSelection).performClick();
            }
        }
        idleUntil(() -> true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
