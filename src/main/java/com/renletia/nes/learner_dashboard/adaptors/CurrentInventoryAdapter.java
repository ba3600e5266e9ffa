/*
 * Turns a list of CurrentSkillsModel entries into rows that show a skill label and a strip of
 * circles: filled green circles show the current skill score, and a single visible marker shows
 * the expected score. The constructor reads one boolean preference that picks a four-circle or a
 * five-circle scale, and onBindViewHolder maps the 0 to 100 scores onto that scale through fixed
 * bands. Only the first row shows the role name, and when that row's skill id is 0 it shows
 * nothing else. Holders are marked non-recyclable both when created and when bound, so a holder's
 * styling is not carried over to another position.
 */
package com.renletia.nes.learner_dashboard.adaptors;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.learner_dashboard.models.CurrentSkillsModel;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;

public class CurrentInventoryAdapter extends RecyclerView.Adapter<CurrentInventoryAdapter.ViewHolder>
{
    /**
     * True selects the four-circle scale with 25-point bands, and false selects the five-circle
     * scale with 20-point bands. It is read once in the constructor, so a later change to the
     * preference only affects adapters created afterwards.
     */
    private boolean isFourBlock;

    private SharePreferenceSingleton objSPS;
    /**
     * Kept by reference, not copied, so getItemCount and onBindViewHolder see the caller's later
     * edits to the list. A null list is shown as empty.
     */
    private ArrayList<CurrentSkillsModel> mCurrentSkillsName;
    private Context mContext;



    public CurrentInventoryAdapter(Context context, ArrayList<CurrentSkillsModel> mArrayListPoints)
    {
        mCurrentSkillsName = mArrayListPoints;
        mContext = context;
        objSPS = SharePreferenceSingleton.getSingletonInstance();

        isFourBlock = objSPS.getValueFromPrefBoolean("ratingFlag");

    }
    @Override
    public int getItemCount() {
        return (mCurrentSkillsName != null) ? mCurrentSkillsName.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    double getScoreSegment(double score)
    {
        double rating = 0.0;

        if(score>=25 && score <50)
            rating = 25;
        else  if(score>=50 && score <75)
            rating = 50;
        else  if(score>=75 && score <100)
            rating = 75;
        else  if(score>=100)
            rating = 100;
        return rating;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The styling below only ever sets circle backgrounds to green and never restores them. A
        // holder reused for another item could therefore show stale filled circles, and keeping it
        // non-recyclable prevents that.
        holder.setIsRecyclable(false);

        AppController objAppController = AppController.getInstance();
        CurrentSkillsModel objCurrentSkills=  mCurrentSkillsName.get(holder.getAdapterPosition());

        // Position 0 is the only row that shows the role name, set in bold. Every other row hides
        // that heading in the else branch.
        if(holder.getAdapterPosition() == 0)
        {
            holder.tvCurrentDesignation.setTypeface(objAppController.getFontLatoBold());
            holder.tvCurrentDesignation.setText(objCurrentSkills.getStrOrgRoleName());

            // The role header row without a skill shows no progress
            if(objCurrentSkills.getSkillOID()==0)
            {
                holder.llRoleSkillProgress.setVisibility(View.GONE);
                // Returning here leaves the circles, the markers and tvProgramName as they were
                // inflated, because the label text is only written at the end of this method.
                return;
            }
            else
                holder.llRoleSkillProgress.setVisibility(View.VISIBLE);
        }
        else
            holder.tvCurrentDesignation.setVisibility(View.GONE);

        holder.llRoleSkillProgress.setVisibility(View.VISIBLE);

        // Both scores are read on a 0 to 100 scale. ratingScore decides how many circles are
        // filled from the left, and expectedScore decides which single marker becomes visible.
        double ratingScore = objCurrentSkills.getSkillLevelScore();
        double expectedScore = objCurrentSkills.getSkillCompetencyScore();

        // The fifth circle is shown by default and is hidden again only on the four-circle scale.
        holder.fiveCircle.setVisibility(View.VISIBLE);

        // Text colour is reset to black on all circles, and only filled circles get white text
        // below. Circle backgrounds are not reset here.
        holder.firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        holder.secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        holder.thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        holder.fourthCircle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        holder.fiveCircle.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        // INVISIBLE rather than GONE keeps each marker's space in the layout. At most one marker
        // is made visible again below.
        holder.firstCircleExpected.setVisibility(View.INVISIBLE);
        holder.secondCircleExpected.setVisibility(View.INVISIBLE);
        holder.thirdCircleExpected.setVisibility(View.INVISIBLE);
        holder.fourthCircleExpected.setVisibility(View.INVISIBLE);
        holder.fiveCircleExpected.setVisibility(View.INVISIBLE);

        // On the four-circle scale, circle n fills once ratingScore reaches 25n - 12.5, which
        // rounds the score to the nearest quarter. For example, 50 falls in 37.5 to 62.5 and fills
        // two circles, while 62.5 fills three. Below 12.5, above 100 or NaN, no branch matches and
        // no circle fills.
        if(isFourBlock)
        {
            holder.fiveCircle.setVisibility(View.GONE);

            if(ratingScore >= 12.5 && ratingScore < 37.5)
            {
                holder.firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            else if(ratingScore >= 37.5 && ratingScore < 62.5)
            {
                holder.firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            else if(ratingScore >= 62.5 && ratingScore < 87.5)
            {
                holder.firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            }
            else if(ratingScore >= 87.5 && ratingScore <=100)
            {
                holder.firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.fourthCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.fourthCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }

            // The expected marker uses the same bands, except that the first band starts at 0. An
            // expected score of 5 still marks the first circle, 70 marks the third, and a negative
            // score or one above 100 marks none.
            if(expectedScore >= 0 && expectedScore < 37.5)
            { holder.firstCircleExpected.setVisibility(View.VISIBLE); }
            else if(expectedScore >= 37.5 && expectedScore < 62.5)
            {holder.secondCircleExpected.setVisibility(View.VISIBLE); }
            else if(expectedScore >= 62.5 && expectedScore < 87.5)
            {holder.thirdCircleExpected.setVisibility(View.VISIBLE); }
            else if(expectedScore >= 87.5 && expectedScore <= 100)
            {holder.fourthCircleExpected.setVisibility(View.VISIBLE); }


        }
        else
        {
            // On the five-circle scale, circle n fills once ratingScore reaches 20n - 10. For
            // example, 50 falls in 50 to 70 and fills three circles, 95 fills all five, and a
            // score under 10 or above 100 fills none.
            if(ratingScore >= 10 && ratingScore < 30)
            {
                holder.firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            else if(ratingScore >= 30 && ratingScore < 50)
            {
                holder.firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            else if(ratingScore >= 50 && ratingScore < 70)
            {
                holder.firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            else if(ratingScore >= 70 && ratingScore < 90)
            {
                holder.firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.fourthCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.fourthCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            else if(ratingScore >= 90 && ratingScore <= 100)
            {
                holder.firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.fourthCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.fiveCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                holder.secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.fourthCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.fiveCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }

            // Expected bands mirror the rating bands, with the first band starting at 0. So 45
            // marks the second circle, and 90 through 100 marks the fifth.
            if(expectedScore >= 0 & expectedScore < 30)
            { holder.firstCircleExpected.setVisibility(View.VISIBLE); }
            else if(expectedScore >= 30 && expectedScore < 50)
            {holder.secondCircleExpected.setVisibility(View.VISIBLE); }
            else if(expectedScore >= 50 && expectedScore < 70)
            {holder.thirdCircleExpected.setVisibility(View.VISIBLE); }
            else if(expectedScore >= 70 && expectedScore < 90)
            {holder.fourthCircleExpected.setVisibility(View.VISIBLE); }
            else if(expectedScore >= 90 && expectedScore <= 100)
            {holder.fiveCircleExpected.setVisibility(View.VISIBLE); }
        }
        // Every row that gets past the early return ends here, with the label built as the level
        // name, a spaced hyphen and the skill name.
        holder.tvProgramName.setTypeface(objAppController.getFontLatoRegular());
        holder.tvProgramName.setText(objCurrentSkills.getStrSkillLevelName() + " - " + objCurrentSkills.getStrSkillName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while leaving the attaching to RecyclerView itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_inventory, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // Set at creation as well as in onBindViewHolder, which keeps these holders out of
        // RecyclerView's reuse pool.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }


    /**
     * The fields are package-private because the binding class in the same package assigns them
     * directly. Each field is non-null only between construction and unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.firstCircle)
        TextView firstCircle;
        @BindView(R.id.secondCircle)
        TextView secondCircle;
        @BindView(R.id.thirdCircle)
        TextView thirdCircle;
        @BindView(R.id.fourthCircle)
        TextView fourthCircle;
        @BindView(R.id.fiveCircle)
        TextView fiveCircle;
        @BindView(R.id.firstCircleExpected)
        TextView firstCircleExpected;
        @BindView(R.id.secondCircleExpected)
        TextView secondCircleExpected;
        @BindView(R.id.thirdCircleExpected)
        TextView thirdCircleExpected;
        @BindView(R.id.fourthCircleExpected)
        TextView fourthCircleExpected;
        @BindView(R.id.fiveCircleExpected)
        TextView fiveCircleExpected;
        @BindView(R.id.tvProgramName)
        TextView tvProgramName;
        @BindView(R.id.tvCurrentDesignation)
        TextView tvCurrentDesignation;
        @BindView(R.id.llRoleSkillProgress)
        LinearLayout llRoleSkillProgress;
        @BindView(R.id.llSkillProgress)
        LinearLayout llSkillProgress;

        ViewHolder(View itemView) {
            super(itemView);
            // Creates the matching binding object, which fills every field above or throws if the
            // row layout lacks one of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
