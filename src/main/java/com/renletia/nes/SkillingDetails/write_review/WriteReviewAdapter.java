/*
 * Displays the review list in the activity's RecyclerView, one row per WriteReviewModel. It keeps
 * the list reference the activity passes in, so new data arrives by the activity changing that
 * list and calling notifyDataSetChanged. Each row shows the reviewer's name, designation, comment,
 * optional photo and a read-only rating bar with the same star tints as the input bar. Holders are
 * marked non-recyclable both when created and when bound.
 */
package com.renletia.nes.SkillingDetails.write_review;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.utility.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class WriteReviewAdapter extends RecyclerView.Adapter<WriteReviewAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<WriteReviewModel> mReviewArrayList;

    WriteReviewAdapter(Context context, ArrayList<WriteReviewModel> mReviewArrayList) {
        this.mContext = context;
        this.mReviewArrayList = mReviewArrayList;
    }

    /**
     * Returns the default type, so every row uses the one layout inflated in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return mReviewArrayList != null ? mReviewArrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        WriteReviewModel reviewModel = mReviewArrayList.get(position);

        holder.tvReviewDesignation.setText(reviewModel.getStrDesignation());
        // First and last name are joined with one space. For example, "first" and "last" become
        // "first last".
        holder.tvReviewPerson.setText(reviewModel.getStrFirstName() + " " + reviewModel.getStrLastName());
        holder.tvReviewMessage.setText(reviewModel.getStrComment());
        // A photo is requested only for a non-empty URL. Otherwise the layout's own image and
        // background are left as they are. The user icon is shown as a placeholder while the image
        // loads.
        if (!"".equals(reviewModel.getStrPhotoURL())) {
            Picasso.with(mContext).load(reviewModel.getStrPhotoURL()).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(holder.ivReviewUser);
            // The background is cleared only once a photo has been requested, so rows without a
            // photo keep the layout background.
            holder.ivReviewUser.setBackground(null);
        }
        // Shows the value parsed from the reply's "rate" field.
        holder.rbAlreadyReviewed.setRating(reviewModel.getRating());

        // Tints are applied on every bind, with the same layer order and colours as the activity's
        // input bar.
        LayerDrawable stars1 = (LayerDrawable) holder.rbAlreadyReviewed.getProgressDrawable();
        stars1.getDrawable(2).setColorFilter(mContext.getResources().getColor(R.color.star_orange), PorterDuff.Mode.SRC_ATOP); // for filled stars

        stars1.getDrawable(0).setColorFilter(mContext.getResources().getColor(R.color.star_gray), PorterDuff.Mode.SRC_ATOP); // for empty stars

        stars1.getDrawable(1).setColorFilter(mContext.getResources().getColor(R.color.star_gray), PorterDuff.Mode.SRC_ATOP); // for half filled stars
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_write_review, parent, false);
        ViewHolder vh = new ViewHolder(v);
        vh.setIsRecyclable(false);
        return vh;
    }

    /**
     * Fonts are set once at creation. Binding in onBindViewHolder then only changes text, image
     * and rating.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvReviewPerson)
        TextView tvReviewPerson;
        @BindView(R.id.tvReviewDesignation)
        TextView tvReviewDesignation;
        @BindView(R.id.tvReviewMessage)
        TextView tvReviewMessage;
        @BindView(R.id.ivReviewUser)
        ImageView ivReviewUser;
        @BindView(R.id.rbAlreadyReviewed)
        RatingBar rbAlreadyReviewed;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


            AppController appController = AppController.getInstance();
            tvReviewPerson.setTypeface(appController.getFontLatoRegular());
            tvReviewMessage.setTypeface(appController.getFontLatoRegular());
            tvReviewDesignation.setTypeface(appController.getFontLatoLight());


        }
    }
}
