/*
 * Fills the L&D statistics list with exactly two cards, both inflated from layout_row_statistics.
 * onBindViewHolder chooses by position. Position 0 shows a text summary from the
 * SkillingRequestModel held by BUDashboardManager. Any other position draws a line chart from
 * arrayListStatistics through the single CustomGraph, and adds one legend row per list item. The
 * list is kept by reference, not copied, so the chart card draws whatever the list holds at bind
 * time.
 */
package com.renletia.nes.l_n_d_dashboard.adaptors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.bu_dashboard.CustomGraph;
import com.renletia.nes.bu_dashboard.managers.BUDashboardManager;
import com.renletia.nes.bu_dashboard.models.StatisticsSelectionModel;
import com.renletia.nes.l_n_d_dashboard.models.SkillingRequestModel;

import java.util.ArrayList;

/**
 * The two L&D statistics cards: row 0 the skilling requests (requested, in progress, completed)
 * from the last SkillRequestStats answer, row 1 the velocity line chart of the selected
 * organization units with its legend.
 */
public class LND_StatisticsAdapter extends RecyclerView.Adapter<LND_StatisticsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<StatisticsSelectionModel> arrayListStatistics;
    /**
     * Made once in the constructor and reused each time the chart card is bound.
     */
    private CustomGraph customGraph;

    public LND_StatisticsAdapter(Context mContext, ArrayList<StatisticsSelectionModel> arrayListStatistics) {
        this.mContext = mContext;
        this.arrayListStatistics = arrayListStatistics;
        this.customGraph = new CustomGraph(mContext);
    }

    @Override
    public int getItemCount() {
        // Fixed at two whatever the list size; the list only feeds the chart card.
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
        holder.tvSelectStatistics.setVisibility(View.GONE);
        // Holders are recycled, so views added by an earlier bind are removed first; without this
        // a rebound chart card would stack a second chart and a second set of legend rows.
        holder.rlForGraph.removeAllViews();
        holder.llStatisticsLegend.removeAllViews();
        // Each branch sets the visibility of both the graph area and the summary, because a
        // recycled holder may last have shown the other card.
        if (position == 0) {
            holder.tvStatisticsTitle.setText(mContext.getResources().getString(R.string.lnd_skilling_requests));
            holder.rlForGraph.setVisibility(View.GONE);
            holder.tvStatisticsSummary.setVisibility(View.VISIBLE);
            holder.tvStatisticsSummary.setTypeface(appController.getFontLatoRegular());
            // Read on every bind, so the card shows what the manager holds at that moment; null
            // falls back to the no-data text.
            SkillingRequestModel model = BUDashboardManager.getInstance().getSkillingRequestModel();
            if (model != null) {
                // The three counts fill the string's format arguments in this order: requested, in
                // progress, completed.
                holder.tvStatisticsSummary.setText(mContext.getResources().getString(R.string.lnd_skilling_request_counts,
                        model.getRequestedCount(), model.getInProgressCount(), model.getCompletedCount()));
            } else {
                holder.tvStatisticsSummary.setText(mContext.getResources().getString(R.string.no_data_found));
            }
        } else {
            String title = mContext.getResources().getString(R.string.bu_velocity);
            holder.tvStatisticsTitle.setText(title);
            holder.rlForGraph.setVisibility(View.VISIBLE);
            holder.tvStatisticsSummary.setVisibility(View.GONE);
            // The chart is built even when the list is null; in that case only the legend loop
            // below is skipped.
            holder.rlForGraph.addView(customGraph.lineChart(title, arrayListStatistics));
            if (arrayListStatistics != null) {
                for (StatisticsSelectionModel model : arrayListStatistics) {
                    // Inflated with the legend as parent but not attached, so its layout
                    // parameters come from the legend; addView attaches it.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_statistics_bottom_view, holder.llStatisticsLegend, false);
                    TextView tvSelectedStaticsName = (TextView) view.findViewById(R.id.tvSelectedStaticsName);
                    ImageView ivForStatisticsColor = (ImageView) view.findViewById(R.id.ivForStatisticsColor);
                    tvSelectedStaticsName.setTypeface(appController.getFontLatoRegular());
                    tvSelectedStaticsName.setText(model.getStrStatisticsName());
                    // The swatch next to each name uses that model's own drawable.
                    ivForStatisticsColor.setBackground(model.getmDrawable());
                    holder.llStatisticsLegend.addView(view);
                }
            }
        }
    }

    /**
     * Looks up each card's views once per holder, so later binds don't search the view tree again.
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
