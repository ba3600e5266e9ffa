/*
 * Shows a blog's comments, each a map of string fields, as rows with the commenter's full name,
 * the comment text, a "Commented on" date and a round avatar. Each row is bound by position from
 * the list passed in. The adapter adds no click handling. Rows whose image URL is empty get the
 * default user icon instead of a network load.
 */
package com.renletia.nes.community.ui.adaptors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.community.data.AllBlogs;
import com.renletia.nes.community.ui.activities.BlogDetailActivity;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CommonMethods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class BlogCommentsAdapter extends RecyclerView.Adapter<BlogCommentsAdapter.CommentsHolder> {
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list directly.
     */
    private ArrayList<HashMap<String, String>> commentsList = new ArrayList<>();
    AllBlogs allBlogs;
    private Context mContext;

    public BlogCommentsAdapter(BlogDetailActivity blogDetailActivity, ArrayList<HashMap<String, String>> commentsList) {
        this.mContext = blogDetailActivity;
        this.commentsList = commentsList;
        allBlogs = AllBlogs.getInstance();

    }

    @Override
    public CommentsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_blog_comments, parent, false);
        return new CommentsHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(CommentsHolder holder, int position) {
        // First and last names are joined with one space, and a missing value prints as "null".
        holder.commenterName.setText(commentsList.get(position).get(AllBlogs.KEY_COMMENTER_FNAME) + " " + commentsList.get(position).get(AllBlogs.KEY_COMMENTER_LNAME));
        holder.comment.setText(commentsList.get(position).get(AllBlogs.KEY_COMMENT));
        // KEY_COMMENT_DATE must hold a numeric timestamp, or Long.parseLong throws
        // NumberFormatException.
        holder.commentDate.setText("Commented on " + CommonMethods.convertTimestampCommunity(Long.parseLong(commentsList.get(position).get(AllBlogs.KEY_COMMENT_DATE))));
        // An empty image URL skips the Picasso load and shows the default user icon instead.
        if (!"".equals(commentsList.get(position).get(AllBlogs.KEY_COMMENTER_IMAGE)))
            Picasso.with(mContext).load(commentsList.get(position).get(AllBlogs.KEY_COMMENTER_IMAGE)).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(holder.commenterImage);
        else {
            // Cancelling any pending Picasso load for this recycled view stops an image from an
            // earlier binding from replacing the default icon.
            Picasso.with(mContext).cancelRequest(holder.commenterImage);
            holder.commenterImage.setImageResource(R.drawable.user_icon);
        }
    }

    @Override
    public int getItemCount() {
        return commentsList.size();
    }

    /**
     * The four views are looked up once, when the holder is created, and reused on every bind.
     */
    public class CommentsHolder extends RecyclerView.ViewHolder {
        TextView commenterName, commentDate, comment;
        ImageView commenterImage;

        public CommentsHolder(View itemView) {
            super(itemView);
            commenterName = itemView.findViewById(R.id.commenter_name);
            commentDate = itemView.findViewById(R.id.comment_date);
            commenterImage = itemView.findViewById(R.id.commenter_photo);
            comment = itemView.findViewById(R.id.blog_comment);
        }
    }
}
