/*
 * Tests the community blog screens opened from MainActivity's blog tile, with the server holding
 * three seeded blogs, one of them (MINE) the signed-in learner's. The first test checks the title
 * order of six tabs, then opens a blog, reads its comment and posts another. The second searches
 * with and without hits. The third likes a blog and deletes two of the learner's blogs one after
 * the other. Rows are read through the texts and row helpers, which see only rows currently laid
 * out.
 */
package com.renletia.nes.community;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.community.ui.activities.BlogDetailActivity;
import com.renletia.nes.community.ui.activities.SearchBlogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import platformserver.CommunityApi;

/** The blog lists, a blog with its comments, blog search, my blogs. */
public class BlogsTest extends CommunityTestBase {

    /**
     * Titles of the seeded blogs; rows are found by exact title, so these must match the server's
     * data.
     */
    private static final String COACHING = "Coaching tips for new coaches";
    private static final String DATA = "Data skills in every team";
    private static final String MINE = "My first month of learning";

    /**
     * Selects a tab of the blog pager and returns its list once every load for that page has been
     * answered.
     */
    private RecyclerView blogTab(MainActivity host, int tab) {
        return showTab(host, R.id.viewpager_blogs, tab, R.id.recyclerview_blogs);
    }

    @Test
    public void blogListsFillAndABlogOpensWithItsCommentsAndTakesANewOne() {
        MainActivity host = home();
        // Uses click rather than performClick so the looper turns and the ButterKnife debounce
        // lets the next click through.
        click(host.findViewById(R.id.llcommunityblogs));
        assertEquals("Search", ((TextView) host.findViewById(R.id.edit_ask_community)).getText().toString());
        // Each tab orders the same seeded blogs its own way; tab 1 holds only the learner's blog
        // and tab 4 none.
        assertEquals(asList(MINE, DATA, COACHING), texts(blogTab(host, 0), R.id.blog_title));
        assertEquals(asList(MINE), texts(blogTab(host, 1), R.id.blog_title));
        assertEquals(asList(DATA, COACHING, MINE), texts(blogTab(host, 2), R.id.blog_title));
        assertEquals(asList(COACHING, MINE, DATA), texts(blogTab(host, 3), R.id.blog_title));
        assertEquals(asList(), texts(blogTab(host, 4), R.id.blog_title));
        assertEquals(asList(DATA, COACHING, MINE), texts(blogTab(host, 5), R.id.blog_title));

        RecyclerView all = blogTab(host, 0);
        // The click goes to the card inside the row, which is the view that starts the detail
        // screen.
        row(all, R.id.blog_title, COACHING).findViewById(R.id.card_blog).performClick();
        Intent opened = nextStarted(host);
        assertEquals(BlogDetailActivity.class.getName(), opened.getComponent().getClassName());
        BlogDetailActivity blog = start(BlogDetailActivity.class, opened);
        RecyclerView comments = (RecyclerView) blog.findViewById(R.id.rvBlogComments);
        // Comments load after the screen opens, so the test waits until the single seeded comment
        // is laid out.
        idleUntil(() -> comments.getChildCount() == 1);
        assertEquals(COACHING, ((TextView) blog.findViewById(R.id.tvBlogTitle)).getText().toString());
        assertEquals(asList("Very helpful, thanks!"), texts(comments, R.id.blog_comment));

        ((EditText) blog.findViewById(R.id.etBlogComment)).setText("I will try this with my team.");
        blog.findViewById(R.id.tvPostComment).performClick();
        idleUntil(() -> comments.getChildCount() == 2);
        // The new comment shows above the older one, and the count label follows the list to 2.
        assertEquals(asList("I will try this with my team.", "Very helpful, thanks!"), texts(comments, R.id.blog_comment));
        assertEquals("Comments(2)", ((TextView) blog.findViewById(R.id.tvCommentsCount)).getText().toString());
        // The server appends the comment after the seeded one (index 1) and stamps it with the
        // learner's id "1", even though the screen shows it first.
        assertEquals("1", community.blogs.get(0).comments.get(1).userOID);
    }

    @Test
    public void searchFindsBlogsByTextAndShowsTheEmptyState() {
        SearchBlogActivity search = start(SearchBlogActivity.class, new Intent());
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rvSearchBlogs);
        ((EditText) search.findViewById(R.id.etSearchBlog)).setText("coach");
        search.findViewById(R.id.ivSearchBlog).performClick();
        // The lowercase text "coach" finds just the one blog; results arrive with the server's
        // reply.
        idleUntil(() -> found.getChildCount() > 0);
        assertEquals(asList(COACHING), texts(found, R.id.blog_title));

        ((EditText) search.findViewById(R.id.etSearchBlog)).setText("zebra");
        search.findViewById(R.id.ivSearchBlog).performClick();
        // With no hits the empty-state label shows and the list is hidden, rather than keeping the
        // earlier rows.
        idleUntil(() -> search.findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, found.getVisibility());
    }

    @Test
    public void myBlogIsUpdatedAndASecondDeleteTakesItsOwnRow() {
        // A second blog owned by "1", dated 50000 ms (50 seconds) ago, so it sorts above MINE in
        // the my-blogs tab as asserted below.
        CommunityApi.Blog second = new CommunityApi.Blog();
        second.id = 900;
        second.owner = "1";
        second.title = "What I learned from SQL";
        second.shortDescription = second.longDescription = "Joins at last.";
        second.createdOn = second.lastModifiedOn = System.currentTimeMillis() - 50000;
        community.blogs.add(second);
        MainActivity host = home();
        click(host.findViewById(R.id.llcommunityblogs));
        RecyclerView mine = blogTab(host, 1);
        row(mine, R.id.blog_title, MINE).findViewById(R.id.blog_like).performClick();
        // The row is looked up again on every poll because the list may be refilled when the like
        // is answered.
        idleUntil(() -> ((TextView) row(mine, R.id.blog_title, MINE).findViewById(R.id.blog_like)).getText().toString().equals("Liked(1)"));
        // MINE is the third stored blog (index 2), after COACHING and DATA; its likes now hold the
        // learner's id.
        assertTrue(community.blogs.get(2).likes.contains("1"));

        assertEquals(asList(second.title, MINE), texts(mine, R.id.blog_title));
        // Deletes the top row on each pass, finding it by title anew; resetting the toast first
        // makes each wait see its own confirmation, not the one from the previous pass.
        for (String top : asList(second.title, MINE)) {
            ShadowToast.reset();
            row(mine, R.id.blog_title, top).findViewById(R.id.ivDeleteBlog).performClick();
            confirm();
            idleUntil(() -> "Blog deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(asList(COACHING, DATA), asList(community.blogs.get(0).title, community.blogs.get(1).title));
        assertEquals(2, community.blogs.size());
        // The list refreshes only after the server's answers, so the test waits for it to empty.
        idleUntil(() -> texts(mine, R.id.blog_title).isEmpty());
    }
}
