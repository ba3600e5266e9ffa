/*
 * Drives the review screen under Robolectric against the in-process platform server, opening
 * WriteReviewActivity for entity "901" after the learner signs in. The first test waits for the
 * one existing rating, then checks that a star rating alone keeps submit disabled and that
 * submitting with text appends a new row. The second test holds the add-rating reply on a latch
 * until the activity is destroyed, releases it, waits for every request to finish and checks the
 * screen's text field is unchanged.
 */
package com.renletia.nes.SkillingDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.write_review.WriteReviewActivity;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import platformserver.PlatformServer;

public class WriteReviewTest extends ExtrasTestBase {

    @Test
    public void listsRatingsAndAddsARatingWithComment_noCommentKeepsSubmitOff() throws Exception {
        signInLearner();
        // As Fragment_Skillingdetail_Home's "review" menu opens it for the current resource.
        WriteReviewActivity review = open(WriteReviewActivity.class,
                new Intent(context(), WriteReviewActivity.class).putExtra("entityId", "901")).get();
        RecyclerView list = (RecyclerView) review.findViewById(R.id.rvWriteReview);
        // The list fills asynchronously, so the looper is idled until exactly one existing row is
        // bound before it is read.
        idleUntil(() -> count(list) == 1);
        assertEquals("Colin Coach", text(row(list, 0), R.id.tvReviewPerson));
        assertEquals("Clear and to the point.", text(row(list, 0), R.id.tvReviewMessage));

        ((RatingBar) review.findViewById(R.id.writeReviewRating)).setRating(5);
        // With only the stars set, submit stays off; the next two lines show that typed text alone
        // turns it on.
        assertFalse(review.findViewById(R.id.btnSubmitReview).isEnabled());
        ((EditText) review.findViewById(R.id.etWriteReview)).setText("Great examples");
        assertTrue(review.findViewById(R.id.btnSubmitReview).isEnabled());
        review.findViewById(R.id.btnSubmitReview).performClick();
        // The new rating is appended after the existing one, so it is read at index 1.
        idleUntil(() -> count(list) == 2);
        assertEquals("Lena Learner", text(row(list, 1), R.id.tvReviewPerson));
        assertEquals("Great examples", text(row(list, 1), R.id.tvReviewMessage));
        assertEquals(5f, ((RatingBar) row(list, 1).findViewById(R.id.rbAlreadyReviewed)).getRating(), 0f);
    }

    @Test
    public void aReplyAfterTheScreenIsGoneDoesNotReachIt() throws Exception {
        signInLearner();
        CountDownLatch leave = new CountDownLatch(1);
        // The stock handler is kept so the wrapper can still delegate to the real add-rating
        // behaviour once released.
        PlatformServer.Handler add = server.handler("/api//rating/addRating");
        server.route("/api//rating/addRating", call -> {
            // Blocks the server thread until the screen is destroyed, so the reply can only arrive
            // after teardown.
            leave.await();
            return add.handle(call);
        });
        ActivityController<WriteReviewActivity> screen = open(WriteReviewActivity.class,
                new Intent(context(), WriteReviewActivity.class).putExtra("entityId", "901"));
        WriteReviewActivity review = screen.get();
        idleUntil(() -> count((RecyclerView) review.findViewById(R.id.rvWriteReview)) == 1);
        ((RatingBar) review.findViewById(R.id.writeReviewRating)).setRating(4);
        ((EditText) review.findViewById(R.id.etWriteReview)).setText("Useful");
        review.findViewById(R.id.btnSubmitReview).performClick();
        screen.pause().stop().destroy();
        leave.countDown();
        // Waiting for all requests makes sure the late reply has been delivered before the check,
        // so the check is not passing merely because nothing arrived.
        idleUntil(AppTestBase::requestsDone);
        // The field still holds what was typed, so the late reply made no visible change to the
        // destroyed screen.
        assertEquals("Useful", text(review, R.id.etWriteReview));
    }
}
