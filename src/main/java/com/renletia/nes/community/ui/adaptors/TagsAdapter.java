/*
 * Shows each string of a tag array as one text row in a RecyclerView, with one row per array
 * element.
 */
package com.renletia.nes.community.ui.adaptors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.community.ui.activities.BlogDetailActivity;

/**
 * Adapter Class for Tags on Community Blog Details Screen
 */

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagsHolder>{

    private Context mContext;
    private String[] tagsList;

    /**
     * Only the array reference is stored, and getItemCount reads its length, so the array must not
     * be null.
     */
    public TagsAdapter(BlogDetailActivity context, String[] list) {
        this.mContext = context;
        tagsList = list;
    }

    @Override
    public TagsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_tags, parent, false);
        return new TagsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TagsHolder holder, final int position) {
        // The position runs from zero to one less than the array length reported by getItemCount.
        holder.tag.setText(tagsList[position]);
    }

    @Override
    public int getItemCount() {
        return tagsList.length;
    }

    public class TagsHolder extends RecyclerView.ViewHolder {
        TextView tag;

        public TagsHolder(View itemView) {
            super(itemView);

            // The tag view is looked up once per holder and reused on every bind.
            tag = (TextView) itemView.findViewById(R.id.blog_tags);
        }

    }
}
