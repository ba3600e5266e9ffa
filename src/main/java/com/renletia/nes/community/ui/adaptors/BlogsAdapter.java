/*
 * Shows blog rows, each a map of string fields, in a RecyclerView, and sends like, follow and
 * delete requests through the BlogsManager singleton, registering this adapter as its callback
 * before each request. Replies arrive in successCallBack or errorCallBack with a request tag. A
 * like or follow reply flips the row's status string, moves its count by one and rebinds the row.
 * A delete reply removes the row whose id matches the one sent. Positions of like and follow taps
 * are queued in send order so each reply is matched to its row, while bId and bPosition keep the
 * last tapped row.
 */
package com.renletia.nes.community.ui.adaptors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.community.data.AllBlogs;
import com.renletia.nes.community.manager.BlogsManager;
import com.renletia.nes.community.ui.activities.BlogDetailActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.DialogShare;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.CustomProgressDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * This Adaptor is used as a logic to interact with server and display to ui
 * this is used in blogs section
 */

@SuppressWarnings("ALL")
public class BlogsAdapter extends RecyclerView.Adapter<BlogsAdapter.BlogsHolder>
        implements VolleyCallbackInterface
{

    /**
     * Static, so it is shared by every BlogsAdapter instance; share, like, follow and delete taps
     * overwrite it, and deleteBlog reads it when the request is built.
     */
    public static String bId;

    /**
     * Row index of the last tapped action. Like and follow requests also queue it in
     * pendingPositions, so a second tap before the first reply arrives leaves the first update on
     * its own row.
     */
    private int bPosition;
    /**
     * Rows of the like and follow requests awaiting a reply, in the order they were sent.
     */
    private final LinkedList<Integer> pendingPositions = new LinkedList<>();

    /**
     * Id of the blog sent in the last delete request; its reply removes the row holding this id.
     */
    private String deleteBlogId;

    /**
     * The constructor stores the caller's list itself, so status and count edits and row removals
     * made here change the caller's list too. Counts are stored as strings and parsed with
     * Integer.parseInt; statuses are compared against "true" and "false".
     */
    private ArrayList<HashMap<String, String>> allBlogslist = new ArrayList<>();

    /**
     * Used for colour resources, Picasso, dialogs and starting the detail activity.
     */
    private Context mContext;

    private AllBlogs allBlogs = AllBlogs.getInstance();

    /**
     * A value of "myBlogs" makes the delete icon visible; the value is also passed to the detail
     * activity as the "tag" extra.
     */
    private String currentTag;
    /**
     * One share dialog helper is created per adapter and reused for every share tap.
     */
    private DialogShare dialogShare;
    /**
     * Written to only from errorCallBack, and only for errors that are not network errors.
     */
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = BlogsAdapter.class.getSimpleName();

    public BlogsAdapter(FragmentActivity context, ArrayList<HashMap<String,
            String>> allBlogslist, String currentTag)
    {

        this.mContext = context;
        this.allBlogslist = allBlogslist;
        this.currentTag = currentTag;
        dialogShare = new DialogShare();

    }

    /**
     * Delete Users Blogs
     */
    private void deleteBlog()
    {
        // Registers this adapter and context with the shared manager before the request, as each
        // request sent from this adapter does.
        BlogsManager.getInstance().initialize(this, mContext);
        // The id is copied so that the delete reply looks for this blog even if a later tap
        // changes bId before the reply arrives.
        deleteBlogId = bId;
        BlogsManager.getInstance().getDeleteBlog(BlogsManager.getInstance()
                .getDeleteBlogsInput(bId));
    }

    /**
     * Every tag except "deleteBlog" drops the oldest queued position, which keeps later replies
     * lined up with their rows. A tag outside the three cases leaves the message empty. Network
     * errors show no dialog and write no log here.
     */
    @Override
    public void errorCallBack(String error, boolean isNetworkError, String
            requestTag)
    {
        String input = "";
        if (!"deleteBlog".equals(requestTag))
            pendingPositions.poll();
        switch (requestTag)
        {
            case "likeBlog":
                input = "Unable to like blog";
                break;
            case "followBlog":
                input = "Unable to follow blog";
                break;
            case "deleteBlog":
                input = "Unable to delete blog";
        }
        if (!isNetworkError)
        {
            CustomProgressDialog.getInstance().
                    showDialog(mContext, input,
                            error, 1);
            logger.printFileLog(TAG, "ERROR",
                    requestTag + " : " + input + " : " + error);
        }
    }

    /**
     * Follows the list size, so a row removed by a delete reply reduces the count straight away.
     */
    @Override
    public int getItemCount()
    {
        return allBlogslist.size();
    }

    /**
     * Lint is silenced because the click listeners capture the bind-time position. After a removal
     * the rows below must be bound again so their listeners pick up the new positions, and the
     * delete reply does this.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final BlogsHolder holder, final int position)
    {
        // String concatenation turns a missing first or last name into the text "null".
        holder.bloggerName.
                setText(allBlogslist.get(position).get(AllBlogs.KEY_BLOGGER_FIRSTNAME
                ) + " " + allBlogslist.get(position).get
                        (AllBlogs.KEY_BLOGGER_LASTNAME));

        // The stored last-modified value is compared with the key constant itself. When the value
        // equals that text, the created-on time is shown. Otherwise the last-modified value is
        // parsed as a long, so it must be numeric or Long.parseLong throws.
        if (allBlogslist.get(position).get(AllBlogs.KEY_LAST_MODIFIED_ON).equals
                (AllBlogs.KEY_LAST_MODIFIED_ON))
        {
            holder.blogDate.setText("Published on " +
                    CommonMethods.convertTimestampCommunity(Long.parseLong
                            (allBlogslist.get(position).get
                                    (AllBlogs.KEY_CREATED_ON))));
        }
        else
        {
            holder.blogDate.setText("Published on " +
                    CommonMethods.convertTimestampCommunity(Long.parseLong
                            (allBlogslist.get(position).get
                                    (AllBlogs.KEY_LAST_MODIFIED_ON))));
        }

        // The title and short description are read as HTML, so tags in them render as formatting
        // instead of showing as text.
        holder.blogTitle.setText(Html.fromHtml(allBlogslist.get(position).get
                (AllBlogs.KEY_BLOG_TITLE)));

        holder.blogShortDesc.
                setText(Html.fromHtml(allBlogslist.get(position).get(AllBlogs.KEY_BLOG_SHORT_DESC)));

        holder.blogComment.setText("Comments(" + allBlogslist.get(position).get
                (AllBlogs.KEY_COMMENTS_COUNT) + ")");

        // Under the "myBlogs" tag the delete icon is made visible.
        if (currentTag.equals("myBlogs"))
        {
            holder.ivDeleteBlog.setVisibility(View.VISIBLE);
        }

        // Only the exact string "true" gives the blue "Liked(n)" style; "false" or any other value
        // shows grey "Like(n)". For example, status "true" with count "4" shows "Liked(4)".
        if (allBlogslist.get(position).get(AllBlogs.KEY_LIKE_STATUS)
                .equals("true"))
        {
            holder.blogLike.setTextColor(mContext.getResources()
                    .getColor(R.color.community_textcolor_blue));
            holder.blogLike.setText("Liked(" + allBlogslist.get(position)
                    .get(AllBlogs.KEY_LIKE_COUNT) + ")");
        }
        else
        {
            holder.blogLike.setText("Like(" +
                    allBlogslist.get(position)
                            .get(AllBlogs.KEY_LIKE_COUNT) + ")");

            holder.blogLike.setTextColor(
                    mContext.getResources().getColor(R.color
                            .community_textcolor_grey));
        }

        // This test is the reverse of the like test: only the exact string "false" shows grey
        // "Follow(n)", and any other value shows violet "Following(n)".
        if (allBlogslist.get(position).get(AllBlogs.KEY_FOLLOW_STATUS)
                .equals("false"))
        {
            holder.blogFollow.setText("Follow(" +
                    allBlogslist.get(position)
                            .get(AllBlogs.KEY_FOLLOW_COUNT) + ")");

            holder.blogFollow.setTextColor(
                    mContext.getResources().getColor(R.color
                            .community_textcolor_grey));
        }
        else
        {
            holder.blogFollow.setText("Following(" +
                    allBlogslist.get(position).get
                            (AllBlogs.KEY_FOLLOW_COUNT) + ")");

            holder.blogFollow.setTextColor(mContext.getResources().getColor(R
                    .color.community_text_violet));
        }

        // An empty photo URL skips loading and shows the default user icon. A null URL is not
        // equal to "", so it is still passed to Picasso.
        if (!"".equals(allBlogslist.get(position)
                .get(AllBlogs.KEY_BLOGGER_PHOTOURL)))
        {
            // Loads the photo with CircleTransform applied, showing the user icon until the load
            // completes.
            Picasso.with(mContext)
                    .load(allBlogslist.get(position)
                            .get(AllBlogs.KEY_BLOGGER_PHOTOURL))
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.bloggerPhoto);
        } else {
            // Cancels any load still pending for this reused ImageView, so a previous row's photo
            // cannot replace the default icon after it is set.
            Picasso.with(mContext).cancelRequest(holder.bloggerPhoto);
            holder.bloggerPhoto.setImageResource(R.drawable.user_icon);
        }

        holder.cardBlog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Passes the blog id, the row position, the whole list and the current tag to
                // BlogDetailActivity; the list goes through the Serializable overload of putExtra.
                mContext.startActivity(new Intent(mContext, BlogDetailActivity
                        .class)
                        .putExtra("blogId", allBlogslist.get(position)
                                .get
                                        (AllBlogs.KEY_BLOG_ID))
                        .putExtra("blogPosition", position).
                                putExtra("blogslist", allBlogslist).
                                putExtra("tag",
                                        currentTag));
            }

        });

        holder.blogshare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Share records the row and id but does not add to pendingPositions.
                bPosition = position;

                bId = allBlogslist.get(position).get(AllBlogs.KEY_BLOG_ID);

                // The id is parsed as an int, so a non-numeric blog id throws
                // NumberFormatException here.
                dialogShare.shareDialog(Integer.parseInt(bId), "Blog", "",
                        allBlogslist.get(position).get(AllBlogs.KEY_BLOG_TITLE)
                        , "", "", "");

            }
        });

        holder.blogLike.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // The position is queued before the request goes out so that the reply, handled in
                // successCallBack, can find its row.
                bPosition = position;
                pendingPositions.add(position);

                bId = allBlogslist.get(position).get(AllBlogs.KEY_BLOG_ID);

                // The value sent is the opposite of the stored status: a row stored as "true"
                // sends "false", and any other value sends "true".
                if (allBlogslist.get(position).get(AllBlogs.KEY_LIKE_STATUS
                ).equals("true"))
                {
                    BlogsManager.getInstance().initialize(BlogsAdapter.this,
                            mContext);
                    BlogsManager.getInstance().getLikeBlogs(
                            BlogsManager.getInstance().getLikeBlogInput(bId,
                                    "false"));
                }
                else
                {
                    BlogsManager.getInstance().initialize(BlogsAdapter.this,
                            mContext);
                    BlogsManager.getInstance().getLikeBlogs(BlogsManager
                            .getInstance().getLikeBlogInput(bId, "true"));
                }

            }
        });

        holder.blogFollow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Queued in the same shared queue as like taps, so like and follow replies are
                // matched to rows strictly in the order the taps were sent.
                bPosition = position;
                pendingPositions.add(position);

                bId = allBlogslist.get(position).get(AllBlogs.KEY_BLOG_ID);

                // Only the exact string "true" sends "false"; any other stored value, including
                // ones the bind step shows as Following, sends "true".
                if (allBlogslist.get(position).get(AllBlogs.KEY_FOLLOW_STATUS
                ).equals("true"))
                {
                    BlogsManager.getInstance().initialize(BlogsAdapter
                                    .this,
                            mContext);
                    BlogsManager.getInstance().getFollowBlogs(BlogsManager
                            .getInstance().getFollowBlogsInput(bId,
                                    "false"));
                }
                else
                {
                    BlogsManager.getInstance().initialize(BlogsAdapter.this,
                            mContext);
                    BlogsManager.getInstance().getFollowBlogs(BlogsManager
                            .getInstance().getFollowBlogsInput(bId, "true"));
                }

            }
        });

        // bId is set at tap time and read again when Delete is confirmed; Cancel only dismisses
        // the dialog, and no request is sent.
        holder.ivDeleteBlog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                bPosition = position;
                bId = allBlogslist.get(position)
                        .get(AllBlogs.KEY_BLOG_ID);

                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext,
                        SweetAlertDialog.WARNING_TYPE);

                sweetAlertDialog.setTitleText("Please confirm")
                        .setContentText("Are you sure you want to delete this blog?")
                        .setConfirmText("Delete")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog sDialog)
                            {
                                // Runs before the dialog is dismissed, so the request is already
                                // on its way while the dialog animates out.
                                deleteBlog();
                                sDialog
                                        .dismissWithAnimation();
                            }
                        })
                        .setCancelText("Cancel")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog)
                            {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Inflating with the parent but attachToRoot false applies the parent's layout params and
     * leaves attaching to the RecyclerView.
     */
    @Override
    public BlogsHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .layout_row_blogs, parent, false);
        return new BlogsHolder(view);
    }


    /**
     * Looks up each row view once when the holder is created; rebinding reuses these references.
     */
    public class BlogsHolder extends RecyclerView.ViewHolder
    {

        TextView bloggerName, blogTitle, blogDate, blogShortDesc,
                blogLike, blogFollow, blogComment;

        ImageView bloggerPhoto, blogshare, ivDeleteBlog;

        CardView cardBlog;

        public BlogsHolder(View itemView)
        {
            super(itemView);

            cardBlog = (CardView) itemView
                    .findViewById(R.id.card_blog);

            bloggerName = (TextView) itemView.findViewById(R.id.blogger_name);

            blogTitle = (TextView) itemView.findViewById(R.id.blog_title);

            blogDate = (TextView) itemView.findViewById(R.id.blog_date);

            bloggerPhoto = (ImageView) itemView.findViewById(R.id.blogger_photo);

            blogshare = (ImageView) itemView.findViewById(R.id.blog_share);

            blogShortDesc = (TextView) itemView.findViewById(R.id
                    .blog_shortdesc);

            blogLike = (TextView) itemView.findViewById(R.id.blog_like);

            blogFollow = (TextView) itemView.findViewById(R.id.blog_follow);

            blogComment = (TextView) itemView.findViewById(R.id.blog_comment);

            ivDeleteBlog = (ImageView) itemView.findViewById(R.id.ivDeleteBlog);
        }
    }

    /**
     * Picks the row first: a delete reply, or any reply while the queue is empty, uses
     * this.bPosition. For example, like taps on rows 2 and 5 queue [2, 5], so the first reply
     * updates row 2 and the second updates row 5.
     */
    @Override
    public void successCallBack(String result, String requestTag)
    {
        // A like or follow reply belongs to the oldest of those requests still waiting.
        int bPosition = "deleteBlog".equals(requestTag) || pendingPositions.isEmpty() ? this.bPosition : pendingPositions.poll();
        // Both counts are parsed for every tag, delete included, so the chosen row must exist and
        // both counts must be numeric.
        int likeCount = Integer.parseInt(allBlogslist.get(bPosition)
                .get(AllBlogs.KEY_LIKE_COUNT));

        int followCount = Integer.parseInt(allBlogslist.get(bPosition)
                .get(AllBlogs.KEY_FOLLOW_COUNT));

        switch (requestTag)
        {
            // The new state comes from the stored status and not from the reply text. For example,
            // "true" with "4" becomes "false" with "3", and "false" with "4" becomes "true" with
            // "5".
            case "likeBlog":
                if (allBlogslist.get(bPosition).get(AllBlogs.KEY_LIKE_STATUS)
                        .equals("true"))
                {
                    likeCount--;
                    allBlogslist.get(bPosition).put(AllBlogs
                            .KEY_LIKE_STATUS, "false");
                    allBlogslist.get(bPosition).put(AllBlogs
                            .KEY_LIKE_COUNT, "" + likeCount);
                }
                else
                {
                    likeCount++;
                    allBlogslist.get(bPosition).put(AllBlogs
                            .KEY_LIKE_STATUS, "true");
                    allBlogslist.get(bPosition).put(AllBlogs
                            .KEY_LIKE_COUNT, "" + likeCount);
                }
                // The boxed item count goes in as the payload argument; because only the
                // two-argument bind is overridden, the row is bound in full.
                notifyItemChanged(bPosition, getItemCount());
                break;

            // Only lowers the count when the row is stored as liked; any other status leaves the
            // row unchanged but still rebinds it.
            case "unlikeBlog":
                if (allBlogslist.get(bPosition).get(AllBlogs.KEY_LIKE_STATUS)
                        .equals("true"))
                {
                    likeCount--;
                    allBlogslist.get(bPosition).put(AllBlogs
                            .KEY_LIKE_STATUS, "false");
                    allBlogslist.get(bPosition).put(AllBlogs
                            .KEY_LIKE_COUNT, "" + likeCount);
                }
                notifyItemChanged(bPosition, getItemCount());
                break;

            // Works like the like case. For example, "false" with "7" becomes "true" with "8".
            case "followBlog":
                if (allBlogslist.get(bPosition).get(AllBlogs.KEY_FOLLOW_STATUS)
                        .equals("true"))
                {
                    allBlogslist.get(bPosition).put(AllBlogs
                            .KEY_FOLLOW_STATUS, "false");

                    allBlogslist.get(bPosition).put(AllBlogs
                                    .KEY_FOLLOW_COUNT,
                            "" + (followCount - 1));
                }
                else
                {
                    allBlogslist.get(bPosition).put(AllBlogs
                            .KEY_FOLLOW_STATUS, "true");
                    allBlogslist.get(bPosition).put(AllBlogs
                                    .KEY_FOLLOW_COUNT,
                            "" + (followCount + 1));
                }
                notifyItemChanged(bPosition, getItemCount());
                break;

            // The row is found by the id that was sent, not by position, because rows may have
            // shifted since the tap. The first match is removed, and if nothing matches the list
            // is left as it is. Each row's id must be non-null, because equals is called on it.
            case "deleteBlog":
                BaseActivity.toast(mContext, result);
                int deletePosition = -1;
                for (int i = 0; i < allBlogslist.size(); i++)
                {
                    if (allBlogslist.get(i).get(AllBlogs.KEY_BLOG_ID).equals(deleteBlogId))
                    {
                        deletePosition = i;
                        break;
                    }
                }
                if (deletePosition >= 0)
                {
                    allBlogslist.remove(deletePosition);
                    // Tells the RecyclerView that this one row is gone so it can animate the
                    // removal.
                    notifyItemRemoved(deletePosition);
                    // The rows below are bound again, so their handlers take their new positions.
                    notifyItemRangeChanged(deletePosition, getItemCount() - deletePosition);
                }
                break;
        }

    }
}
