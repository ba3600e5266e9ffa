/*
 * Shows the people a question can be sent to, one row per model with full name, designation and
 * round photo, and lets the user choose one of them by tapping a row. The choice lives in each
 * model's selected flag. The list passed in is held by reference, so a caller keeping the same
 * list can read the choice back from it. Each bind sets the row visuals from the model and
 * attaches a click listener that changes both the models and the row visuals.
 */
package com.renletia.nes.SkillingDetails.ask_query;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.utility.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class AskQueryAdapter extends RecyclerView.Adapter<AskQueryAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<AskQueryModel> mAskQuestionsArrayList;

    AskQueryAdapter(Context mContext, ArrayList<AskQueryModel> mAskQuestionsArrayList) {
        this.mContext = mContext;
        this.mAskQuestionsArrayList = mAskQuestionsArrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mAskQuestionsArrayList != null ? mAskQuestionsArrayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Holders are kept out of the recycle pool, so each row keeps its own views and the
        // listener attached below.
        holder.setIsRecyclable(false);

        // Reads the model at the holder's current adapter position. The click listener captures
        // this model, so later taps act on the person shown in this row.
        final AskQueryModel mAskQueryModel = mAskQuestionsArrayList.get(holder.getAdapterPosition());

        if (mAskQueryModel.isSelected()) {
            holder.cbSelectedPeople.setChecked(true);
            holder.cbSelectedPeople.setVisibility(View.VISIBLE);
            holder.llQuestionSelection.setBackground(mContext.getResources().getDrawable(R.drawable.question_selected_person));
        } else {
            holder.cbSelectedPeople.setVisibility(View.GONE);
            holder.cbSelectedPeople.setChecked(false);
            holder.llQuestionSelection.setBackground(mContext.getResources().getDrawable(R.drawable.question_un_selected_person));
        }

        String strPeopleName = mAskQueryModel.getStrFirstName() + " " + mAskQueryModel.getStrlastName();

        holder.tvQuestionToPeopleName.setText(strPeopleName);
        holder.tvQuestionToPeopleDesignation.setText(mAskQueryModel.getStrDesignation());

        // A non-empty URL is loaded through Picasso with the circle transform and the user icon as
        // placeholder. An empty one cancels any load still pending for this view, so that load
        // cannot overwrite the default icon set next.
        if (!"".equals(mAskQueryModel.getStrPhotoURL())) {
            Picasso.with(mContext)
                    .load(mAskQueryModel.getStrPhotoURL())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.ivQuestionToPeople);

            holder.ivQuestionToPeople.setBackground(null);
        } else {
            Picasso.with(mContext).cancelRequest(holder.ivQuestionToPeople);
            holder.ivQuestionToPeople.setImageResource(R.drawable.user_icon);
        }

        holder.llQuestionSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping an unchecked row clears every selected model, then selects this one, and
                // tapping the checked row only deselects it. Example: with three people and the
                // first selected, tapping the third clears the first, calls notifyDataSetChanged
                // so its row is redrawn unselected, and then marks the third selected.
                if (!holder.cbSelectedPeople.isChecked()) {

                    for (AskQueryModel mQueryModel : mAskQuestionsArrayList) {

                        if (mQueryModel.isSelected()) {
                            mQueryModel.setSelected(false);
                            holder.cbSelectedPeople.setVisibility(View.GONE);
                            holder.cbSelectedPeople.setChecked(false);
                            holder.llQuestionSelection.setBackground(mContext.getResources().getDrawable(R.drawable.question_un_selected_person));
                            // The adapter-wide refresh redraws the other rows from their models.
                            // The holder changes inside this loop act on the tapped row, which the
                            // steps after the loop set back to selected.
                            notifyDataSetChanged();
                        }
                    }

                    mAskQueryModel.setSelected(true);
                    holder.cbSelectedPeople.setChecked(true);
                    holder.cbSelectedPeople.setVisibility(View.VISIBLE);
                    holder.llQuestionSelection.setBackground(mContext.getResources().getDrawable(R.drawable.question_selected_person));
                } else {
                    holder.cbSelectedPeople.setVisibility(View.GONE);
                    holder.cbSelectedPeople.setChecked(false);
                    mAskQueryModel.setSelected(false);
                    holder.llQuestionSelection.setBackground(mContext.getResources().getDrawable(R.drawable.question_un_selected_person));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_ask_questions, parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.setIsRecyclable(false);

        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvQuestionToPeopleName)
        TextView tvQuestionToPeopleName;

        @BindView(R.id.tvQuestionToPeopleDesignation)
        TextView tvQuestionToPeopleDesignation;

        @BindView(R.id.ivQuestionToPeople)
        ImageView ivQuestionToPeople;

        @BindView(R.id.llQuestionSelection)
        LinearLayout llQuestionSelection;

        @BindView(R.id.cbSelectedPeople)
        CheckBox cbSelectedPeople;

        ViewHolder(View view) {
            super(view);
            // Binding must come before the typeface calls, since the fields stay null until they
            // are bound.
            ButterKnife.bind(this, view);

            AppController mAppController = AppController.getInstance();
            tvQuestionToPeopleDesignation.setTypeface(mAppController.getFontLatoRegular());
            tvQuestionToPeopleName.setTypeface(mAppController.getFontLatoRegular());
        }
    }
}
