/*
 * Builds the learner dashboard's aspirations list: each item shows a role name and, beneath it,
 * one inflated progress row per skill. The adapter reads a boolean preference once at construction
 * to choose between a four-circle and a five-circle scale. onBindViewHolder walks the item's four
 * parallel lists by index. For each skill it calls prepareSkillProgressUI to inflate a fresh row
 * and point the shared circle fields at it. It then fills circles up to the learner's score band,
 * marks the expected band and appends the row to the holder's container.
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
import com.renletia.nes.learner_dashboard.models.AspirationsModel;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;

public class AspirationsAdapter extends RecyclerView.Adapter<AspirationsAdapter.ViewHolder>
{

    /**
     * One entry per list item; the caller's list reference is kept, so the item count follows that
     * list.
     */
    private ArrayList<AspirationsModel> mAspirationsSkillsName;
    private Activity mContext;
    /**
     * Read once in the constructor: true hides the fifth circle and uses 25-point bands, false
     * uses all five circles with 20-point bands. A changed preference only takes effect in a new
     * adapter.
     */
    private boolean isFourBlock;
    /**
     * Shared across all rows rather than held per holder: prepareSkillProgressUI repoints these at
     * the newest inflated row, so they refer to that row only until the next call.
     */
    TextView firstCircle,secondCircle,thirdCircle,fourthCircle,fiveCircle,tvProgramName;
    TextView firstCircleExpected,secondCircleExpected,thirdCircleExpected,fourthCircleExpected,fiveCircleExpected;
    View skillProgressView;
    private SharePreferenceSingleton objSPS;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public AspirationsAdapter(Activity mContext, ArrayList<AspirationsModel> mAspirationsSkillsName)
    {

        this.mAspirationsSkillsName = mAspirationsSkillsName;
        this.mContext=mContext;
        objSPS=SharePreferenceSingleton.getSingletonInstance();
        isFourBlock = objSPS.getValueFromPrefBoolean("ratingFlag");
    }

    /**
     * Must run before any circle field is touched in a loop pass. Inflating with a null parent
     * drops the row root's layout_* attributes; addView later gives the row the container's
     * default params.
     */
    private void prepareSkillProgressUI()
    {
        skillProgressView = mContext.getLayoutInflater().inflate(R.layout.layout_row_inventory_skill_progress, null);

        firstCircle=(TextView)skillProgressView.findViewById (R.id.firstCircle);
        secondCircle=(TextView)skillProgressView.findViewById (R.id.secondCircle);
        thirdCircle=(TextView)skillProgressView.findViewById (R.id.thirdCircle);
        fourthCircle=(TextView)skillProgressView.findViewById (R.id.fourthCircle);
        fiveCircle=(TextView)skillProgressView.findViewById (R.id.fiveCircle);


        firstCircleExpected=(TextView)skillProgressView.findViewById (R.id.firstCircleExpected);
        secondCircleExpected=(TextView)skillProgressView.findViewById (R.id.secondCircleExpected);
        thirdCircleExpected=(TextView)skillProgressView.findViewById (R.id.thirdCircleExpected);
        fourthCircleExpected=(TextView)skillProgressView.findViewById (R.id.fourthCircleExpected);
        fiveCircleExpected=(TextView)skillProgressView.findViewById (R.id.fiveCircleExpected);
        tvProgramName=(TextView)skillProgressView.findViewById (R.id.tvProgramName);

    }

    @Override
    public int getItemCount()
    {
        // Zero when the list is null, so an adapter built with null shows no items instead of
        // throwing.
        return mAspirationsSkillsName != null ? mAspirationsSkillsName.size() : 0;
    }

    /**
     * Rounds a score down to a multiple of 25: 60 gives 50, 24.9 gives 0, and 100 or 150 gives
     * 100. Negative values and NaN fail every test and give 0.
     */
    double getScoreSegment(double scoreValue){
        double segmentScore=0;
        if(scoreValue>=25 && scoreValue <50){
            segmentScore=25;
        }else   if(scoreValue>=50 && scoreValue <75){
            segmentScore=50;
        }else   if(scoreValue>=75 && scoreValue <100){
            segmentScore=75;
        }else   if(scoreValue>=100){
            segmentScore=100;
        }

        return segmentScore;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        // Rows are appended to llSkillProgress below and never removed here, so the holder is kept
        // out of the recycled pool rather than reused with earlier rows still attached.
        holder.setIsRecyclable(false);
        AppController mAppController = AppController.getInstance();


        // Reads the item at the holder's adapter position rather than at the position argument.
        final AspirationsModel strAspirationsSkillsName=mAspirationsSkillsName.get(holder.getAdapterPosition());

        holder.tvCurrentDesignation.setTypeface(mAppController.getFontLatoBold());
        holder.tvCurrentDesignation.setText(strAspirationsSkillsName.getStrRole());

        // The four lists are read in step by index i, up to the size of the skill name list. The
        // score, minimum score and level name lists therefore need at least that many entries, or
        // get(i) throws IndexOutOfBoundsException.
        ArrayList<Double> skillLevelScore=strAspirationsSkillsName.getSkillLevelScore();
        ArrayList<Double> minCompetencyScore=strAspirationsSkillsName.getMinCompetencyScore();
        ArrayList<String> strSkillName=strAspirationsSkillsName.getStrSkillName();
        ArrayList<String> strSkillLevelName=strAspirationsSkillsName.getStrSkillLevelName();

        // Only the skill container is shown; the role container stays hidden for every item bound
        // here.
        holder.llSkillProgress.setVisibility(View.VISIBLE);
        holder.llRoleSkillProgress.setVisibility(View.GONE);

        for (int i = 0; i <strSkillName.size() ; i++) {
            // Gives each skill a fresh row. Without it every pass would restyle and re-add the
            // same view, and adding a view that already has a parent throws IllegalStateException.
            prepareSkillProgressUI();
            double skillLevelScores;
            double minCompetencyScores;
            String strSkillNameValue;
            String strSkillLevelNameValue;

            skillLevelScores=skillLevelScore.get(i);
            minCompetencyScores=minCompetencyScore.get(i);
            strSkillNameValue=strSkillName.get(i);
            strSkillLevelNameValue=strSkillLevelName.get(i);

            // Sets the default state before banding: all circles visible with black text, and
            // every expected marker invisible but still taking up space. The green background is
            // only ever added, never reset, which depends on the row being freshly inflated.
            fiveCircle.setVisibility(View.VISIBLE);
            firstCircle.setTextColor(
                    ContextCompat.getColor(mContext, R.color.black));
            secondCircle.setTextColor(
                    ContextCompat.getColor(mContext, R.color.black));
            thirdCircle.setTextColor(
                    ContextCompat.getColor(mContext, R.color.black));
            fourthCircle.setTextColor(
                    ContextCompat.getColor(mContext, R.color.black));
            fiveCircle.setTextColor(
                    ContextCompat.getColor(mContext, R.color.black));
            firstCircleExpected.setVisibility(View.INVISIBLE);
            secondCircleExpected.setVisibility(View.INVISIBLE);
            thirdCircleExpected.setVisibility(View.INVISIBLE);
            fourthCircleExpected.setVisibility(View.INVISIBLE);
            fiveCircleExpected.setVisibility(View.INVISIBLE);
            // On the four-block scale, bands are centred on multiples of 25, so circle k fills
            // when the score is at least 25k minus 12.5. For example, 70 falls in 62.5 to 87.5, so
            // three circles turn green. Scores below 12.5 or above 100 fill none.
            if(isFourBlock) {
                fiveCircle.setVisibility(View.GONE);
                //INDEX 1
                if (skillLevelScores >= 12.5 && skillLevelScores < 37.5) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                }

                //INDEX 2
                else  if (skillLevelScores >= 37.5 && skillLevelScores < 62.5) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));

                }
                //INDEX 3
                else  if (skillLevelScores >= 62.5 && skillLevelScores < 87.5) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    thirdCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                }
                //INDEX 4
                else  if (skillLevelScores >= 87.5 &&skillLevelScores<= 100) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    thirdCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    fourthCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    fourthCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                }

                //expectedLevel
                //INDEX 1
                if (minCompetencyScores >= 0 && minCompetencyScores< 37.5) {
                    // At most one expected marker is shown. For example, 45 falls in 37.5 to 62.5
                    // and shows the second marker. Any value from 0 up to 37.5 shows the first,
                    // and negative or over-100 values show none.
                    firstCircleExpected.setVisibility(View.VISIBLE);
                    //INDEX 2
                } else if (minCompetencyScores >= 37.5 && minCompetencyScores< 62.5) {
                    secondCircleExpected.setVisibility(View.VISIBLE);
                    //INDEX 3
                } else if (minCompetencyScores >= 62.5 && minCompetencyScores< 87.5) {
                    thirdCircleExpected.setVisibility(View.VISIBLE);
                    //INDEX 4
                }  else if (minCompetencyScores >=87.5 && minCompetencyScores<= 100) {
                    fourthCircleExpected.setVisibility(View.VISIBLE);
                }


            }else   {
                //INDEX 1
                if (skillLevelScores >= 10 && skillLevelScores < 30) {
                    // On the five-block scale, bands are 20 wide and centred on multiples of 20:
                    // 70 fills four circles and 95 fills all five, while scores under 10 fill
                    // nothing.
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));

                    //INDEX 2
                } else  if (skillLevelScores >= 30 && skillLevelScores < 50) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));


                    //INDEX 3
                } else  if (skillLevelScores >= 50 && skillLevelScores < 70) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    thirdCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));

                    //INDEX 4
                } else  if (skillLevelScores >= 70 && skillLevelScores < 90) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    fourthCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    thirdCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    fourthCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));

                }
                //INDEX 5
                else  if (skillLevelScores >= 90 &&skillLevelScores<= 100) {
                    firstCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    firstCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    secondCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    thirdCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    fourthCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    fiveCircle.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle));
                    secondCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    thirdCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    fourthCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                    fiveCircle.setTextColor(
                            ContextCompat.getColor(mContext, R.color.white));
                }
                //expectedLevel
                //INDEX 1
                if (minCompetencyScores >= 0 & minCompetencyScores< 30) {
                    // On the five-block scale, 45 falls in 30 to 50 and shows the second marker.
                    // Values from 0 up to 30 show the first and 90 to 100 the fifth, and values
                    // outside 0 to 100 show none.
                    firstCircleExpected.setVisibility(View.VISIBLE);
                    //INDEX 2
                } else if (minCompetencyScores >= 30&& minCompetencyScores< 50) {
                    secondCircleExpected.setVisibility(View.VISIBLE);
                    //INDEX 3
                } else if (minCompetencyScores >= 50&& minCompetencyScores< 70) {
                    thirdCircleExpected.setVisibility(View.VISIBLE);
                    //INDEX 4
                }  else if (minCompetencyScores >= 70&& minCompetencyScores< 90) {
                    fourthCircleExpected.setVisibility(View.VISIBLE);
                    //INDEX 5
                } else if (minCompetencyScores >=90 && minCompetencyScores<= 100) {
                    fiveCircleExpected.setVisibility(View.VISIBLE);
                }

            }
            // The label reads level name, a spaced dash, then skill name, for example "Advanced -
            // Java".
            tvProgramName.setTypeface(mAppController.getFontLatoRegular());
            tvProgramName.setText(strSkillLevelNameValue+" - "+strSkillNameValue);

            // The row is attached only after all its styling is done. Rows are added in loop
            // order, so skills appear top to bottom in the order of strSkillName.
            holder.llSkillProgress.addView(skillProgressView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated against the parent without attaching it, so the item layout keeps its layout_*
        // attributes while RecyclerView handles the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_inventory, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Also set in onBindViewHolder; setting it here makes the holder non-recyclable from
        // creation.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }


    /**
     * Inner class whose fields are filled by the generated ButterKnife binding, which assigns them
     * directly, so they must not be made private.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvCurrentDesignation)
        TextView tvCurrentDesignation;

        @BindView(R.id.llSkillProgress)
        LinearLayout llSkillProgress;

        @BindView(R.id.llRoleSkillProgress)
        LinearLayout llRoleSkillProgress;

        ViewHolder(View v)
        {
            super(v);
            // Looks up all three fields from the item view. Each binding is required, so a missing
            // id in the item layout fails here rather than at first use.
            ButterKnife.bind(this, v);
        }
    }
}
