/*
 * Shows one card per future role, each with a vertical stack of skill rows. Every row shows the
 * current score as filled circles and the expected minimum score as a marker under one circle. A
 * preference flag read once in the constructor picks either a four-circle scale or a five-circle
 * scale for every card. onBindViewHolder inflates a fresh row for each skill through
 * prepareSkillProgressUI, which leaves the row's views in shared adapter fields that the bind loop
 * then styles and appends. Holders are marked non-recyclable both at creation and at bind, because
 * rows are only ever appended to a card.
 */
package com.renletia.nes.learner_dashboard.adaptors;

import android.app.Activity;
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
import com.renletia.nes.learner_dashboard.models.FutureSkillsModel;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;

/*
 * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
 * | <br/>Description	:	Future role inventory adapter, showing skill progress against the expected level
 * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
 */
public class FutureInventoryAdapter extends RecyclerView.Adapter<FutureInventoryAdapter.ViewHolder> {

    // Variable Declaration
    private SharePreferenceSingleton objSPS;
    /**
     * True selects four circles of 25 points each, false selects five circles of 20 points each;
     * it is not re-read after construction.
     */
    private boolean isFourBlock;
    private Activity mContext;
    private ArrayList<FutureSkillsModel> mFutureSkillsName;
    /**
     * Scratch references to the row most recently inflated by prepareSkillProgressUI; they are
     * valid only until the next call replaces them.
     */
    View skillProgressView;
    TextView firstCircle, secondCircle, thirdCircle, fourthCircle, fiveCircle, firstCircleExpected,
            secondCircleExpected, thirdCircleExpected, fourthCircleExpected, fiveCircleExpected, tvProgramName;

    /*
     * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     * | < br/ > Reads the rating flag to choose between the four block and five block scale
     * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     */
    public FutureInventoryAdapter(Activity mContext, ArrayList<FutureSkillsModel> mFutureSkillsName) {
        this.mFutureSkillsName = mFutureSkillsName;
        this.mContext = mContext;
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        // Read once here, so a change to the stored flag shows only in a newly built adapter.
        isFourBlock = objSPS.getValueFromPrefBoolean("ratingFlag");
    }


    /**
     * Holds the role title and the two containers of one card; the fields are filled by the view
     * binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCurrentDesignation)
        TextView tvCurrentDesignation;

        @BindView(R.id.llSkillProgress)
        LinearLayout llSkillProgress;

        @BindView(R.id.llRoleSkillProgress)
        LinearLayout llRoleSkillProgress;

        ViewHolder(View view) {
            super(view);
            // Fills the three fields by id; it throws if the inflated card lacks one of them.
            ButterKnife.bind(this, view);
        }
    }


    /*
     * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     * | < br/ > Inflates a new skill progress row and looks up its circles and label
     * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     */
    private void prepareSkillProgressUI() {
        // Inflated without a parent, so each skill row is a detached view until onBindViewHolder
        // adds it to the card.
        skillProgressView = mContext.getLayoutInflater().inflate(R.layout.layout_row_inventory_skill_progress, null);
        firstCircle = skillProgressView.findViewById(R.id.firstCircle);
        secondCircle = skillProgressView.findViewById(R.id.secondCircle);
        thirdCircle = skillProgressView.findViewById(R.id.thirdCircle);
        fourthCircle = skillProgressView.findViewById(R.id.fourthCircle);
        fiveCircle = skillProgressView.findViewById(R.id.fiveCircle);

        firstCircleExpected = skillProgressView.findViewById(R.id.firstCircleExpected);
        secondCircleExpected = skillProgressView.findViewById(R.id.secondCircleExpected);
        thirdCircleExpected = skillProgressView.findViewById(R.id.thirdCircleExpected);
        fourthCircleExpected = skillProgressView.findViewById(R.id.fourthCircleExpected);
        fiveCircleExpected = skillProgressView.findViewById(R.id.fiveCircleExpected);

        // Every field above is overwritten on each call, so callers must finish with one row
        // before preparing the next.
        tvProgramName = skillProgressView.findViewById(R.id.tvProgramName);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view rather than a NullPointerException.
        return mFutureSkillsName != null ? mFutureSkillsName.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base adapter's default, so every position shares one view type and one card
        // layout.
        return super.getItemViewType(position);
    }


    /*
     * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     * | < br/ > Rounds a score down to its 25 point segment (0, 25, 50, 75 or 100)
     * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     */
    double getScoreSegment(double score) {

        // Bands are half-open, so 49.9 gives 25 and 50 gives 50. Any score of 100 or more gives
        // 100, and any score below 25, including negatives, falls through to 0.
        if (score >= 25 && score < 50) {
            return 25;
        } else if (score >= 50 && score < 75) {
            return 50;
        } else if (score >= 75 && score < 100) {
            return 75;
        } else if (score >= 100) {
            return 100;
        }
        return 0;
    }


    /*
     * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     * | < br/ > Adds one progress row per skill: filled circles show the current score, the marker shows the expected level
     * | < br/ > Uses the four block or five block scale depending on the rating flag
     * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are appended to llSkillProgress with no removal, so a reused holder would keep the
        // previous item's rows under the new ones.
        holder.setIsRecyclable(false);
        AppController mAppController = AppController.getInstance();

        // Reads the item at the holder's current adapter position rather than the bind-time
        // position argument.
        FutureSkillsModel objFutureSkillsModel = mFutureSkillsName.get(holder.getAdapterPosition());

        holder.tvCurrentDesignation.setTypeface(mAppController.getFontLatoBold());
        holder.tvCurrentDesignation.setText(objFutureSkillsModel.getStrRole());

        // The four lists are read in parallel by index up to the size of the skill-name list. Each
        // must have at least that many entries, or get(i) throws IndexOutOfBoundsException.
        ArrayList<Double> arrSkillLevelScore = objFutureSkillsModel.getSkillLevelScore();
        ArrayList<Double> arrMinCompetencyScore = objFutureSkillsModel.getMinCompetencyScore();
        ArrayList<String> arrSkillName = objFutureSkillsModel.getStrSkillName();
        ArrayList<String> arrSkillLevelName = objFutureSkillsModel.getStrSkillLevelName();

        // Rows go into llSkillProgress, and the role-skill container is hidden for this card.
        holder.llSkillProgress.setVisibility(View.VISIBLE);
        holder.llRoleSkillProgress.setVisibility(View.GONE);

        for (int i = 0; i < arrSkillName.size(); i++) {
            // Must run first in each iteration so that the circle and label fields point at this
            // skill's new row and not the previous one.
            prepareSkillProgressUI();
            double doubSkillLevelScore = arrSkillLevelScore.get(i);
            double doubMinCompetencyScore = arrMinCompetencyScore.get(i);
            String strSkillName = arrSkillName.get(i);
            String strSkillLevelName = arrSkillLevelName.get(i);

            // Sets a baseline of black text and hidden markers before the score bands apply. The
            // fifth circle is shown here and hidden again for the four-circle scale.
            fiveCircle.setVisibility(View.VISIBLE);
            firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            fourthCircle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            fiveCircle.setTextColor(ContextCompat.getColor(mContext, R.color.black));

            firstCircleExpected.setVisibility(View.INVISIBLE);
            secondCircleExpected.setVisibility(View.INVISIBLE);
            thirdCircleExpected.setVisibility(View.INVISIBLE);
            fourthCircleExpected.setVisibility(View.INVISIBLE);
            fiveCircleExpected.setVisibility(View.INVISIBLE);

            if (isFourBlock) {
                // four blocks
                fiveCircle.setVisibility(View.GONE);

                // Band edges fall halfway between circle values. For example, 40 lies in 37.5 to
                // 62.5 and fills two circles. Below 12.5, or above 100, no circle is filled.
                if (doubSkillLevelScore >= 12.50 && doubSkillLevelScore < 37.50) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (doubSkillLevelScore >= 37.50 && doubSkillLevelScore < 62.50) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (doubSkillLevelScore >= 62.50 && doubSkillLevelScore < 87.50) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (doubSkillLevelScore >= 87.50 && doubSkillLevelScore <= 100) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    fourthCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    fourthCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }

                // show the marker for the expected level
                if (doubMinCompetencyScore >= 0 && doubMinCompetencyScore < 37.50) {
                    firstCircleExpected.setVisibility(View.VISIBLE);
                } else if (doubMinCompetencyScore >= 37.50 && doubMinCompetencyScore < 62.50) {
                    secondCircleExpected.setVisibility(View.VISIBLE);
                } else if (doubMinCompetencyScore >= 62.50 && doubMinCompetencyScore < 87.50) {
                    thirdCircleExpected.setVisibility(View.VISIBLE);
                } else if (doubMinCompetencyScore >= 87.50 && doubMinCompetencyScore <= 100) {
                    fourthCircleExpected.setVisibility(View.VISIBLE);
                }

            } else {
                // five blocks
                if (doubSkillLevelScore >= 10.00 && doubSkillLevelScore < 30.00) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (doubSkillLevelScore >= 30.00 && doubSkillLevelScore < 50.00) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (doubSkillLevelScore >= 50.00 && doubSkillLevelScore < 70.00) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (doubSkillLevelScore >= 70.00 && doubSkillLevelScore < 90.00) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    fourthCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    fourthCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else if (doubSkillLevelScore >= 90.00 && doubSkillLevelScore <= 100) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    fourthCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    fiveCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    thirdCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    fourthCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    fiveCircle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }

                // show the marker for the expected level
                if (doubMinCompetencyScore >= 0 & doubMinCompetencyScore < 30.00) {
                    firstCircleExpected.setVisibility(View.VISIBLE);
                } else if (doubMinCompetencyScore >= 30.00 && doubMinCompetencyScore < 50.00) {
                    secondCircleExpected.setVisibility(View.VISIBLE);
                } else if (doubMinCompetencyScore >= 50.00 && doubMinCompetencyScore < 70.00) {
                    thirdCircleExpected.setVisibility(View.VISIBLE);
                } else if (doubMinCompetencyScore >= 70.00 && doubMinCompetencyScore < 90.00) {
                    fourthCircleExpected.setVisibility(View.VISIBLE);
                } else if (doubMinCompetencyScore >= 90.00 && doubMinCompetencyScore <= 100) {
                    fiveCircleExpected.setVisibility(View.VISIBLE);
                }
            }

            tvProgramName.setTypeface(mAppController.getFontLatoRegular());
            // Label reads as the level name, a spaced hyphen, then the skill name; for example
            // "Basic - Java".
            tvProgramName.setText(strSkillLevelName + " - " + strSkillName);

            // Added only after styling, so the row enters the card fully set up; each loop pass
            // adds one row.
            holder.llSkillProgress.addView(skillProgressView);
        }
    }


    /*
     * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     * | < br/ > Inflates the role card; holders are not recycled since rows are added on bind
     * | ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies the card's layout parameters while
        // leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_inventory, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // Marked non-recyclable from the start, matching the bind method, because card contents
        // only grow.
        viewHolder.setIsRecyclable(false);

        return viewHolder;
    }
}
