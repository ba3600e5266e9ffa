/*
 * Fills a RecyclerView with one row per skills status model, showing the skill name, coach count
 * and organization unit count, and lets the user expand a row to see a stacked bar chart with a
 * colour legend. A tap on a row first checks the network, then either collapses the row in place
 * or flags its model as clicked and asks GraphForSkillsStatus to build the graph for that adapter
 * position and skill id. The chart and legend are drawn in onBindViewHolder, only when the model
 * is flagged clicked and its stored position matches the row being bound. Holders are marked
 * non-recyclable and each position has its own view type, so rows are not shared between
 * positions.
 */
package com.renletia.nes.l_n_d_dashboard.adaptors;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.bu_dashboard.CustomGraph;
import com.renletia.nes.l_n_d_dashboard.GraphForSkillsStatus;
import com.renletia.nes.l_n_d_dashboard.models.SkillsStatusModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.VerticalTextView;

import java.util.ArrayList;
import java.util.Random;

public class LND_SkillsStatusAdapter extends RecyclerView.Adapter<LND_SkillsStatusAdapter.ViewHolder> implements VolleyCallbackInterface {

    /**
     * Log tag used by both network callbacks.
     */
    private final String TAG = LND_SkillsStatusAdapter.class.getName();
    private Context mContext;
    /**
     * Held by reference, so getItemCount and binding see any later changes the caller makes to
     * this list.
     */
    private ArrayList<SkillsStatusModel> arrayListStatistics;
    /**
     * Receives the request to build a graph when a collapsed row is tapped.
     */
    private GraphForSkillsStatus graphForSkillsStatus;

    /**
     * Builds the stacked bar chart view that is added to an expanded row.
     */
    private CustomGraph customGraph;
    private String tag = "";
    /**
     * Picks the side colour on every bind, so a row's colour can change each time it is rebound.
     */
    private Random rng = new Random();

    public LND_SkillsStatusAdapter(Context context, ArrayList<SkillsStatusModel> arrayListStatistics, GraphForSkillsStatus graphForSkillsStatus) {
        this.mContext = context;
        customGraph = new CustomGraph(context);
        this.arrayListStatistics = arrayListStatistics;
        this.graphForSkillsStatus = graphForSkillsStatus;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent,
                                         int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_lnd_skills_status, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Non-recyclable holders are not returned to the pool, so views added to one row's chart
        // and legend containers never appear in another row.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means RecyclerView never reuses a holder created
        // for one position at another.
        return position;
    }

    /**
     * Holds the views of one row; ButterKnife.bind fills the annotated fields from itemView, so
     * each id must exist in layout_row_lnd_skills_status.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivForSideColor)
        ImageView ivForSideColor;
        @BindView(R.id.tvSkillStatusName)
        TextView tvSkillStatusName;
        @BindView(R.id.tvBusinessUnits)
        TextView tvBusinessUnits;
        @BindView(R.id.tvMentors)
        TextView tvMentors;
        @BindView(R.id.rlForGraphSkillStatus)
        RelativeLayout rlForGraphSkillStatus;

        @BindView(R.id.rlForData)
        RelativeLayout rlForData;
        @BindView(R.id.llGraphDataContainer)
        LinearLayout llGraphDataContainer;
        @BindView(R.id.llGraphBottomView)
        LinearLayout llGraphBottomView;
        @BindView(R.id.llGraphBottomViewLeft)
        LinearLayout llGraphBottomViewLeft;
        @BindView(R.id.llGraphBottomViewRight)
        LinearLayout llGraphBottomViewRight;
        @BindView(R.id.llGraphBottomViewSecondRight)
        LinearLayout llGraphBottomViewSecondRight;
        @BindView(R.id.llGraphBottomViewSecondLeft)
        LinearLayout llGraphBottomViewSecondLeft;
        @BindView(R.id.tvGraphShowLevel)
        VerticalTextView tvGraphShowLevel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        final AppController mAppController = AppController.getInstance();
        final SkillsStatusModel skillsStatusModel = arrayListStatistics.get(position);

        // nextInt(5) yields 0 to 4, exactly the indexes getBackground accepts.
        holder.ivForSideColor.setBackground(getBackground(rng.nextInt(5)));

        /*Graph Data Set*/
        if (skillsStatusModel.isItemClicked() && position == skillsStatusModel.getPosition()) {

            // Reached only when the model is flagged clicked and the position stored in it equals
            // this bind position; if the flag is set but the stored position differs, the row
            // renders collapsed.
            holder.rlForData.setBackgroundColor(mContext.getResources().getColor(R.color.search_bg));
            holder.llGraphDataContainer.setVisibility(View.VISIBLE);
            holder.llGraphBottomView.setVisibility(View.VISIBLE);

            if (skillsStatusModel.getmGraphArrayList() != null && skillsStatusModel.getmGraphArrayList().size() > 0) {

                // Legend entries are added from the last graph item to the first
                for (int i = skillsStatusModel.getmGraphArrayList().size() - 1; i >= 0; i--) {

                    // Legend placement by index: 0 goes to the second-left column, 1 to the right
                    // column, and every higher index to the left column. For three items the loop
                    // adds item 2 to the left, item 1 to the right, then item 0 to the second-left
                    // column.
                    if (i == 0) {
                        // Inflated with no parent; the legend container supplies layout params
                        // when the view is added.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_statistics_bottom_view, null);
                        TextView tvSelectedStaticsName = (TextView) view.findViewById(R.id.tvSelectedStaticsName);
                        ImageView ivForStatisticsColor = (ImageView) view.findViewById(R.id.ivForStatisticsColor);
                        tvSelectedStaticsName.setTypeface(mAppController.getFontLatoRegular());
                        String keyString = skillsStatusModel.getmGraphArrayList().get(i).getKey();
                        tvSelectedStaticsName.setText(keyString);
                        // The swatch colour comes from the item's key, matched against the three
                        // known statuses in getProperBG.
                        ivForStatisticsColor.setBackground(getProperBG(skillsStatusModel.getmGraphArrayList().get(i).getKey()));
                        holder.llGraphBottomViewSecondLeft.addView(view);
                    }
                    else if (i == 1) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_statistics_bottom_view, null);
                        TextView tvSelectedStaticsName = (TextView) view.findViewById(R.id.tvSelectedStaticsName);
                        ImageView ivForStatisticsColor = (ImageView) view.findViewById(R.id.ivForStatisticsColor);
                        tvSelectedStaticsName.setTypeface(mAppController.getFontLatoRegular());

                        String keyString = skillsStatusModel.getmGraphArrayList().get(i).getKey();
                        tvSelectedStaticsName.setText(keyString);
                        ivForStatisticsColor.setBackground(getProperBG(skillsStatusModel.getmGraphArrayList().get(i).getKey()));
                        holder.llGraphBottomViewRight.addView(view);

                    }
                    else {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_statistics_bottom_view, null);
                        TextView tvSelectedStaticsName = (TextView) view.findViewById(R.id.tvSelectedStaticsName);
                        ImageView ivForStatisticsColor = (ImageView) view.findViewById(R.id.ivForStatisticsColor);
                        tvSelectedStaticsName.setTypeface(mAppController.getFontLatoRegular());
                        String keyString = skillsStatusModel.getmGraphArrayList().get(i).getKey();
                        tvSelectedStaticsName.setText(keyString);
                        ivForStatisticsColor.setBackground(getProperBG(skillsStatusModel.getmGraphArrayList().get(i).getKey()));
                        holder.llGraphBottomViewLeft.addView(view);
                    }

                }

                /*Bar-Chart*/
                View barChart = customGraph.stackedChartForSkillStatus(skillsStatusModel.getmGraphArrayList());
                // The chart is built from the whole graph list after the legend entries, then
                // added to the chart container.
                holder.rlForGraphSkillStatus.addView(barChart);

            } else {
                // Without graph data the chart is still created, passing null, so an expanded row
                // always gets a chart view.
                View barChart = customGraph.stackedChartForSkillStatus(null);
                holder.rlForGraphSkillStatus.addView(barChart);
            }

        } else {

            // Clears the containers filled by an earlier expanded bind and nulls the model's graph
            // list, so a later expanded bind cannot reuse the old list.
            holder.rlForData.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.rlForGraphSkillStatus.removeAllViews();
            holder.llGraphDataContainer.setVisibility(View.GONE);
            holder.llGraphBottomViewRight.removeAllViews();
            holder.llGraphBottomViewLeft.removeAllViews();
            holder.llGraphBottomViewSecondLeft.removeAllViews();
            holder.llGraphBottomView.setVisibility(View.GONE);
            skillsStatusModel.setmGraphArrayList(null);
        }


        holder.tvBusinessUnits.setTypeface(mAppController.getFontLatoRegular());
        holder.tvMentors.setTypeface(mAppController.getFontLatoRegular());
        holder.tvSkillStatusName.setTypeface(mAppController.getFontLatoRegular());

        holder.tvSkillStatusName.setText(skillsStatusModel.getStrSkillName());

        // Counts above one take the plural, so 0 gives "0 Coach" and 2 gives "2 Coaches"; the same
        // rule applies to organization units below.
        if (skillsStatusModel.getExpertCount() > 1) {
            holder.tvMentors.setText(skillsStatusModel.getExpertCount() + " Coaches");
        } else {
            holder.tvMentors.setText(skillsStatusModel.getExpertCount() + " Coach");
        }
        if (skillsStatusModel.getBuCount() > 1) {
            holder.tvBusinessUnits.setText(skillsStatusModel.getBuCount() + " Organization Units");
        } else {
            holder.tvBusinessUnits.setText(skillsStatusModel.getBuCount() + " Organization Unit");
        }

        // View expand onClick event
        holder.rlForData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is checked before either collapsing or expanding, so without a
                // connection a tap only shows the error dialog and the row keeps its state.
                if (BaseActivity.isNetworkAvailable(mContext)) {

                    // The visibility of the graph container, not the model flag, decides whether
                    // the tap collapses or expands the row.
                    if (holder.llGraphDataContainer.getVisibility() == View.VISIBLE) {
                        // Clearing the flag makes later binds of this row render collapsed.
                        skillsStatusModel.setItemClicked(false);
                        holder.rlForData.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        holder.rlForGraphSkillStatus.removeAllViews();
                        holder.llGraphBottomViewRight.removeAllViews();
                        holder.llGraphBottomViewLeft.removeAllViews();
                        holder.llGraphBottomViewSecondLeft.removeAllViews();
                        holder.llGraphDataContainer.setVisibility(View.GONE);
                        holder.llGraphBottomView.setVisibility(View.GONE);

                    } else {
                        holder.rlForData.setBackgroundColor(mContext.getResources().getColor(R.color.search_bg));
                        holder.llGraphDataContainer.setVisibility(View.VISIBLE);
                        holder.llGraphBottomView.setVisibility(View.VISIBLE);
                        // This branch adds no chart or legend views; it only flags the model and
                        // requests the graph, and drawing happens in onBindViewHolder's expanded
                        // branch.
                        skillsStatusModel.setItemClicked(true);
                        // getAdapterPosition is used instead of the captured position because the
                        // row may have moved since it was bound.
                        graphForSkillsStatus.createGraph("StackedBarChart", holder.getAdapterPosition(), skillsStatusModel.getSkillOID());
                    }

                } else {
                    CustomProgressDialog.getInstance().showDialog(mContext, "", "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return arrayListStatistics != null ? arrayListStatistics.size() : 0;
    }

    @Override
    public void successCallBack(String message, String responseString) {

        // Both callbacks only log; no row state changes on a network response here.
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + responseString);

    }

    @Override
    public void errorCallBack(String message, boolean flag, String responseString) {

        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + responseString);

    }

    /*Returns the colour drawable for a status key, or null for an unknown status*/
    private Drawable getProperBG(String mStatus) {

        Drawable mBgDrawable = null;

        // Matching is exact and case-sensitive. A null key throws here, since switching on a null
        // String raises NullPointerException.
        switch (mStatus) {

            case "Completed":
                mBgDrawable = mContext.getResources().getDrawable(R.drawable.bu_dashboard_green);
                break;
            case "In Progress":
                mBgDrawable = mContext.getResources().getDrawable(R.drawable.bu_dashboard_orange);
                break;
            case "Not Started":
                mBgDrawable = mContext.getResources().getDrawable(R.drawable.bu_dashboard_pink);
                break;

        }

        // Null for any other key, which clears the swatch background when passed to setBackground.
        return mBgDrawable;
    }

    /*Returns one of the side colour drawables by index*/
    private Drawable getBackground(int mIndex) {

        // A fresh list of the five drawables is built on every call, which means once per row
        // bind.
        ArrayList<Drawable> backgroundList = new ArrayList<>(5);
        backgroundList.add(mContext.getResources().getDrawable(R.drawable.bg_login));
        backgroundList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_green));
        backgroundList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_orange));
        backgroundList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_pink));
        backgroundList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_sky_blue));

        // mIndex must be 0 to 4, or this throws IndexOutOfBoundsException. Index 0 is the login
        // background, and 1 to 4 are the green, orange, pink and sky blue dashboard drawables.
        return backgroundList.get(mIndex);

    }

}
