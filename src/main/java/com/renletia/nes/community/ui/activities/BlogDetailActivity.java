/*
 * Shows one community blog with its comments and lets the user add a comment. The blog's text,
 * counts and tags come only from the list passed in the intent, matched by id in onCreate. The
 * comments come from the server through the shared BlogsManager, and successCallBack reads them
 * from the AllBlogs singleton once "blogDetails" returns. Posting a comment clears the field and
 * loads the comments again. Other classes read the static position, currentTag and
 * blogDetailActivity fields.
 */
package com.renletia.nes.community.ui.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.community.data.AllBlogs;
import com.renletia.nes.community.manager.BlogsManager;
import com.renletia.nes.community.ui.adaptors.BlogCommentsAdapter;
import com.renletia.nes.community.ui.adaptors.TagsAdapter;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.DialogShare;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One blog with its tags and comments, and a field to add a comment. Opened with "blogId",
 * "blogPosition", "blogslist" (the list the blog was picked from) and "tag" (that list's tag).
 */
public class BlogDetailActivity extends BaseActivity implements VolleyCallbackInterface {

    /** Row of the list this blog was opened from; the list scrolls back to it on return. */
    public static int position = 0;
    /** Tag of the list this blog was opened from; that list reloads when it resumes. */
    public static String currentTag = "";
    /** The open screen, for DialogShare, which hosts its dialog here. */
    public static BlogDetailActivity blogDetailActivity;

    private final String TAG = BlogDetailActivity.class.getSimpleName();
    private String blogId;
    private String blogTitle = "";
    private DialogShare dialogShare;
    private TextView tvCommentsCount;
    private RecyclerView rvComments;
    private EditText etComment;
    private RelativeLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);
        blogDetailActivity = this;
        new ToolbarUtility(this, (Toolbar) findViewById(R.id.toolbar), "Blog");
        tvCommentsCount = (TextView) findViewById(R.id.tvCommentsCount);
        rvComments = (RecyclerView) findViewById(R.id.rvBlogComments);
        etComment = (EditText) findViewById(R.id.etBlogComment);
        progressLayout = (RelativeLayout) findViewById(R.id.blog_progress_layout);
        rvComments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        Intent intent = getIntent();
        blogId = intent.getStringExtra("blogId");
        position = intent.getIntExtra("blogPosition", 0);
        // A missing tag becomes "", so readers of currentTag never see null.
        currentTag = intent.getStringExtra("tag") == null ? "" : intent.getStringExtra("tag");
        @SuppressWarnings("unchecked")
        ArrayList<HashMap<String, String>> blogs = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("blogslist");
        // With no list, or no row whose id equals blogId, the title, text and counts keep their
        // layout values and blogTitle stays "", but the comments still load.
        if (blogs != null) {
            for (HashMap<String, String> blog : blogs) {
                // The first row with an equal id is shown, and the loop stops there.
                if (blog.get(AllBlogs.KEY_BLOG_ID).equals(blogId)) {
                    showBlog(blog);
                    break;
                }
            }
        }

        findViewById(R.id.tvPostComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComment();
            }
        });
        findViewById(R.id.ivShareBlog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShare = new DialogShare();
                // blogId must be numeric, since it is parsed as an int. The title shared is the
                // one showBlog stored, or "" if no row matched.
                dialogShare.shareDialog(Integer.parseInt(blogId), "BlogActivity", "", blogTitle, "", "", "");
            }
        });
        loadComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer BlogDetailActivity has replaced the reference, so closing an
        // older screen leaves the open one registered.
        if (blogDetailActivity == this) {
            blogDetailActivity = null;
        }
    }

    private void showBlog(HashMap<String, String> blog) {
        // blogTitle is kept raw for the share dialog. The title and long description are shown
        // through Html.fromHtml, so markup in them renders as formatting.
        blogTitle = blog.get(AllBlogs.KEY_BLOG_TITLE);
        ((TextView) findViewById(R.id.tvBlogTitle)).setText(Html.fromHtml(blogTitle));
        ((TextView) findViewById(R.id.tvBlogDescription)).setText(Html.fromHtml(blog.get(AllBlogs.KEY_BLOG_LONG_DESC)));
        String published = "";
        try {
            // The created-on value goes to the formatter unscaled, unlike the question date in
            // Answers_Activity, which is multiplied by 1000. A missing or non-numeric value drops
            // the " on" part.
            published = " on " + CommonMethods.convertTimestampCommunity(Long.parseLong(blog.get(AllBlogs.KEY_CREATED_ON)));
        } catch (NumberFormatException e) {
            printLog(TAG, "No blog date: " + e.getMessage());
        }
        ((TextView) findViewById(R.id.tvBlogger)).setText("Published by " + blog.get(AllBlogs.KEY_BLOGGER_FIRSTNAME) + " "
                + blog.get(AllBlogs.KEY_BLOGGER_LASTNAME) + published);
        ((TextView) findViewById(R.id.tvBlogCounts)).setText("Likes(" + blog.get(AllBlogs.KEY_LIKE_COUNT) + ")  Followers("
                + blog.get(AllBlogs.KEY_FOLLOW_COUNT) + ")  Shares(" + blog.get(AllBlogs.KEY_SHARE_COUNT) + ")");
        // Tags are listed only when the has-tags value is exactly the string "true". The tag list
        // is split on commas, so "java,android" gives two tags.
        if ("true".equals(blog.get(AllBlogs.KEY_HAS_TAGS))) {
            RecyclerView rvTags = (RecyclerView) findViewById(R.id.rvBlogTags);
            rvTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvTags.setAdapter(new TagsAdapter(this, blog.get(AllBlogs.KEY_TAG_LIST).split(",")));
        }
    }

    private void loadComments() {
        progressLayout.setVisibility(View.VISIBLE);
        BlogsManager.getInstance().initialize(this, this);
        BlogsManager.getInstance().getBlogDetails(BlogsManager.getInstance().getBlogDetailsInput(blogId));
    }

    private void postComment() {
        String comment = etComment.getText().toString().trim();
        // Trimmed, so a blank or all-space comment only shows a toast and sends nothing.
        if ("".equals(comment)) {
            toast(this, "Please write your comment");
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // As in loadComments, this screen is handed to the shared BlogsManager before each request
        // rather than once in onCreate.
        BlogsManager.getInstance().initialize(this, this);
        BlogsManager.getInstance().getCommentBlog(BlogsManager.getInstance().getCommentBlogsInput(blogId, comment));
    }

    /** Registers the share dialog that receives the people picked in ShareActivity. */
    public void updateShareDialog(DialogShare dialogShare) {
        this.dialogShare = dialogShare;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1234 is handled, and only once a share dialog exists from the share
        // icon or updateShareDialog. The picked people arrive as the "Share" parcelable list.
        if (requestCode == 1234 && data != null && dialogShare != null) {
            ArrayList<ShareUserSelectionModel> selected = data.getParcelableArrayListExtra("Share");
            if (selected != null) {
                dialogShare.sendList(selected, "Share");
            }
        }
    }

    @Override
    public void successCallBack(String message, String requestType) {
        progressLayout.setVisibility(View.GONE);
        switch (requestType) {
            case "blogDetails":
                ArrayList<HashMap<String, String>> comments = AllBlogs.getInstance().getBlogComments();
                // The count is the list's size, e.g. three comments give "Comments(3)". A new
                // adapter is built on every load.
                tvCommentsCount.setText("Comments(" + comments.size() + ")");
                rvComments.setAdapter(new BlogCommentsAdapter(this, comments));
                break;
            case "blogPostComment":
                toast(this, message);
                etComment.setText("");
                // After a post, the whole comment list is fetched again, so the new comment
                // appears with the server's data.
                loadComments();
                break;
        }
    }

    @Override
    public void errorCallBack(String error, boolean isNetworkError, String requestType) {
        progressLayout.setVisibility(View.GONE);
        // Every failed request, a comment post included, gets the same load-blog title.
        CustomProgressDialog.getInstance().showDialog(this, "Unable to load blog", error, SweetAlertDialog.ERROR_TYPE);
    }
}
