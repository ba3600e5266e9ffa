package com.renletia.nes.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.ScreenTestBase;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareTest extends ScreenTestBase {

    /** Job 2: with a limit of one user, a second pick is refused and only the first comes back. */
    @Test
    public void singleUserLimitKeepsTheFirstPick() throws Exception {
        signInLearner();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(context(), ShareActivity.class).putExtra("ALLOW_MULTIPLE_USER", 1)).setup().get();
        pickUsers(share, "Colin Coach", "Hana Head");
        click(share.findViewById(R.id.tvDoneForShare));

        ArrayList<ShareUserSelectionModel> picked = shadowOf(share).getResultIntent().getParcelableArrayListExtra("Share");
        assertEquals(1234, shadowOf(share).getResultCode());
        assertEquals(1, picked.size());
        assertEquals("U2", picked.get(0).getUserOID());
    }
}
