/*
 * Builds the two cards of a RecyclerView from lists handed in by reference, so changes made to
 * those lists appear on the next bind. Each bind clears the card's graph and legend containers,
 * asks the one CustomGraph for a fresh chart, then adds one legend row per model through
 * addLegend. The roles card's link sends the current roles list to the selection screen, and the
 * answer returns through the host activity rather than through this adapter.
 */
package com.renletia.nes.bu_dashboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletia.nes.MyProfile.activities.RolesSelectionActivity;
import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.bu_dashboard.CustomGraph;
import com.renletia.nes.bu_dashboard.models.RolesModel;
import com.renletia.nes.bu_dashboard.models.StatisticsSelectionModel;

import java.util.ArrayList;

/**
 * The two BU statistics cards: row 0 the velocity line chart of the selected organization units,
 * row 1 the suggested training hours (completed and remaining) of the selected roles, each with
 * its legend. The roles card opens RolesSelectionActivity for result (code 2626); the host
 * activity hands the picked roles back to the statistics page through updateRolesStatistics.
 */
public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ViewHolder> {

    /**
     * Also cast to Activity when the roles link is tapped, so it must be an Activity context.
     */
    private Context mContext;
    private ArrayList<StatisticsSelectionModel> arrayListStatistics;
    private ArrayList<RolesModel> rolesArrayList;
    /**
     * Made once in the constructor and reused for both charts on every bind.
     */
    private CustomGraph customGraph;

    public StatisticsAdapter(Context mContext, ArrayList<StatisticsSelectionModel> arrayListStatistics, ArrayList<RolesModel> rolesArrayList) {
        this.mContext = mContext;
        this.arrayListStatistics = arrayListStatistics;
        this.rolesArrayList = rolesArrayList;
        this.customGraph = new CustomGraph(mContext);
    }

    @Override
    public int getItemCount() {
        // Fixed at two cards whatever the lists hold: position 0 is the velocity card and any
        // other position is the roles card.
        return 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_statistics, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppController appController = AppController.getInstance();
        holder.tvStatisticsTitle.setTypeface(appController.getFontLatoBold());
        // Both cards hide the summary line.
        holder.tvStatisticsSummary.setVisibility(View.GONE);
        // Holders are recycled and rebound, so the previous chart and legend rows must go first,
        // or they would pile up under the new ones.
        holder.rlForGraph.removeAllViews();
        holder.llStatisticsLegend.removeAllViews();
        if (position == 0) {
            String title = mContext.getResources().getString(R.string.bu_velocity);
            holder.tvStatisticsTitle.setText(title);
            // Only the roles card offers a selection link, so a recycled holder must hide it here.
            holder.tvSelectStatistics.setVisibility(View.GONE);
            holder.rlForGraph.addView(customGraph.lineChart(title, arrayListStatistics));
            // A null list leaves the legend empty; the chart is still requested.
            if (arrayListStatistics != null) {
                for (StatisticsSelectionModel model : arrayListStatistics) {
                    addLegend(holder, model.getStrStatisticsName(), model);
                }
            }
        } else {
            String title = mContext.getResources().getString(R.string.bu_suggested_training_hours);
            holder.tvStatisticsTitle.setText(title);
            holder.tvSelectStatistics.setVisibility(View.VISIBLE);
            holder.rlForGraph.addView(customGraph.stackedChart(title, rolesArrayList));
            if (rolesArrayList != null) {
                for (RolesModel model : rolesArrayList) {
                    addLegend(holder, model.getStrRoleName(), model);
                }
            }
            // A new listener replaces the old one on each bind, so it always sends the list as it
            // is when tapped.
            holder.tvSelectStatistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // MainActivity's onActivityResult matches 2626 against the result code and
                    // reads the same buDashboardRolesStatistics extra; an empty list is sent when
                    // there are no roles, so the extra is always present.
                    Intent intent = new Intent(mContext, RolesSelectionActivity.class);
                    intent.putParcelableArrayListExtra("buDashboardRolesStatistics", rolesArrayList != null ? rolesArrayList : new ArrayList<RolesModel>());
                    ((Activity) mContext).startActivityForResult(intent, 2626);
                }
            });
        }
    }

    /**
     * One legend entry: the series name beside its colour swatch.
     */
    private void addLegend(ViewHolder holder, String name, Object model) {
        // The parent is passed for layout parameters only; the row is attached by the addView at
        // the end.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_statistics_bottom_view, holder.llStatisticsLegend, false);
        TextView tvSelectedStaticsName = (TextView) view.findViewById(R.id.tvSelectedStaticsName);
        ImageView ivForStatisticsColor = (ImageView) view.findViewById(R.id.ivForStatisticsColor);
        tvSelectedStaticsName.setTypeface(AppController.getInstance().getFontLatoRegular());
        tvSelectedStaticsName.setText(name);
        // Any model that is not a StatisticsSelectionModel is cast to RolesModel, so callers must
        // pass only these two types.
        if (model instanceof StatisticsSelectionModel) {
            ivForStatisticsColor.setBackground(((StatisticsSelectionModel) model).getmDrawable());
        } else {
            ivForStatisticsColor.setBackground(((RolesModel) model).getmDrawable());
        }
        holder.llStatisticsLegend.addView(view);
    }

    /**
     * Looks up the card's views once, when the holder is created, so binds do not search the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatisticsTitle;
        TextView tvStatisticsSummary;
        TextView tvSelectStatistics;
        RelativeLayout rlForGraph;
        LinearLayout llStatisticsLegend;

        ViewHolder(View view) {
            super(view);
            tvStatisticsTitle = (TextView) view.findViewById(R.id.tvStatisticsTitle);
            tvStatisticsSummary = (TextView) view.findViewById(R.id.tvStatisticsSummary);
            tvSelectStatistics = (TextView) view.findViewById(R.id.tvSelectStatistics);
            rlForGraph = (RelativeLayout) view.findViewById(R.id.rlForGraph);
            llStatisticsLegend = (LinearLayout) view.findViewById(R.id.llStatisticsLegend);
        }
    }
}
