/*
 * Turns dashboard data into MPAndroidChart views: a line chart of velocity series, a two-part
 * stacked bar per role, and a three-part stacked bar per skill status. The first two read their
 * point data from the BUDashboardManager singleton and use the passed list for count, order,
 * colors or labels, while the third takes its point data as the argument. Each chart method stores
 * its input list in a field, builds a new chart that fills its parent, and returns a chart with no
 * data when the input is null (or, for the line chart, empty). Colors come from the context's
 * resources, so charts need an instance made with the context-taking constructor.
 */
package com.renletia.nes.bu_dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.bu_dashboard.managers.BUDashboardManager;
import com.renletia.nes.bu_dashboard.models.GraphDataModel;
import com.renletia.nes.bu_dashboard.models.RolesModel;
import com.renletia.nes.bu_dashboard.models.StatisticsSelectionModel;
import com.renletia.nes.l_n_d_dashboard.models.AxisModel;

import java.util.ArrayList;

/**
 * Builds the chart views for the BU dashboard.
 */

public class CustomGraph {
    /**
     * Context used to create charts and resolve colors; every chart method and color helper reads
     * it.
     */
    private Context mContext;
    /**
     * Holds the selection list from the latest lineChart call, replaced on each call.
     */
    private ArrayList<StatisticsSelectionModel> arrayListStatistics = new ArrayList<>();
    /**
     * Holds the roles list from the latest stackedChart call, replaced on each call.
     */
    private ArrayList<RolesModel> rolesListStatistics = new ArrayList<>();
    /**
     * Written only by stackedChartForSkillStatus; lineChart and stackedChart each declare a local
     * of the same name that hides this field.
     */
    private ArrayList<GraphDataModel> mGraphArrayList = new ArrayList<>();

    public CustomGraph(Context context) {
        this.mContext = context;
    }
    /**
     * Leaves mContext null, so the chart methods and color helpers, which all read it, need an
     * instance from the other constructor.
     */
    public CustomGraph(){}

    /**
     * Returns the two stack colors in BarEntry value order, so slot 0 (completed) and slot 1
     * (remaining) of each bar in stackedChart get these colors in turn.
     */
    private int [] getColors(){

        //Color for stacked chart
        int [] color = new int[2];
        for (int i = 0; i < color.length; i++){
            if (i == 0){
                color[i] = mContext.getResources().getColor(R.color.divider_bg);//Completed time
            }else{
                color[i] = mContext.getResources().getColor(R.color.bu_pink);//Remaining time
            }
        }
        return color;
    }

    /**
     * Maps a drawable position from 0 to 4 to one of five colors by list index, for example 3
     * gives bu_pink; any other position throws IndexOutOfBoundsException. The list is rebuilt on
     * every call.
     */
    private int getLineColors(int position){
        //Color for line chart
        ArrayList<Integer> colors = new ArrayList<>(5);
        colors.add(mContext.getResources().getColor(R.color.color_bg));
        colors.add(mContext.getResources().getColor(R.color.bu_green));
        colors.add(mContext.getResources().getColor(R.color.bu_orange));
        colors.add(mContext.getResources().getColor(R.color.bu_pink));
        colors.add(mContext.getResources().getColor(R.color.bu_blue));
        return colors.get(position);
    }

    /**
     * Returns green, orange and pink for stack slots 0, 1 and 2; stackedChartForSkillStatus fills
     * those slots with completed, in progress and not started, in that order.
     */
    private int[] getThreeColors(){

        int[] threeColors = new int[3];
        for (int i = 0; i < threeColors.length; i++){
            if (i == 0){
                threeColors[i] = mContext.getResources().getColor(R.color.bu_green);
            }else if (i == 1){
                threeColors[i] = mContext.getResources().getColor(R.color.bu_orange);
            }else if (i == 2){
                threeColors[i] = mContext.getResources().getColor(R.color.bu_pink);
            }
        }
        return threeColors;
    }

    // Drawing line graph
    public View lineChart(String strTitle, ArrayList<StatisticsSelectionModel> arrayListSelection) {

        // Builds one line per selection. Series i of the manager's velocity list supplies the
        // points for selection i, so that list must hold at least as many series as there are
        // selections, in the same order.
        arrayListStatistics = arrayListSelection;

        // A null or empty selection returns a chart with layout only and no data or axis setup.
        if (arrayListStatistics == null || arrayListStatistics.size() == 0) {
            LineChart chart = new LineChart(mContext);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            chart.setLayoutParams(lp);
            return chart;
        }

        // Stays empty when the manager has no velocity series, which leaves the dataset empty and
        // skips all axis setup below.
        ArrayList<GraphDataModel> mGraphArrayList = new ArrayList<GraphDataModel>();
        if (BUDashboardManager.getInstance().getmVelocityGraphArrayList() != null && BUDashboardManager.getInstance().getmVelocityGraphArrayList().size() > 0) {
            mGraphArrayList = BUDashboardManager.getInstance().getmVelocityGraphArrayList();
        }

        AppController mAppController = AppController.getInstance();
        // Twelve month labels indexed by x position, so point 0 reads Mar and point 11 reads Feb;
        // the formatter throws for x values of 12 or more.
        String xAxisValues[] = new String[]{"Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "Jan", "Feb"};
        ArrayList<ILineDataSet> dataset = new ArrayList<>();


        if (mGraphArrayList != null && mGraphArrayList.size() > 0 && arrayListStatistics != null && arrayListStatistics.size() > 0) {
            for (int i = 0; i < arrayListStatistics.size(); i++) {
                ArrayList<Entry> entries = new ArrayList<>();
                // Each point's index j becomes its x value, so x follows the order of the series'
                // axis data.
                for (int j = 0; j < mGraphArrayList.get(i).getmListAxisData().size(); j++) {
                    // An empty y value counts as 0; a non-numeric one throws
                    // NumberFormatException.
                    String strYAxis = mGraphArrayList.get(i).getmListAxisData().get(j).getyAxis();
                    float yAxisValue = "".equals(strYAxis) ? 0f : Float.parseFloat(strYAxis);
                    // Zero and empty values add no point, leaving that x position out of the line;
                    // for y values "", "4", "0", "7" the entries are (1, 4) and (3, 7).
                    if (yAxisValue != 0)
                        entries.add(new Entry(j, yAxisValue));
                }
                LineDataSet lineDataSet = new LineDataSet(entries, null);
                // Line and circle colors both come from the selection's drawable position, which
                // must be 0 to 4.
                lineDataSet.setColor(getLineColors(arrayListSelection.get(i).getDrawablePosition()));
                lineDataSet.setCircleColor(getLineColors(arrayListStatistics.get(i).getDrawablePosition()));
                lineDataSet.setDrawValues(false);
                dataset.add(lineDataSet);
            }
        }

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LineChart chart = new LineChart(mContext);
        chart.setLayoutParams(lp);

        // Axes, formatters and interaction are configured only when at least one line set exists.
        if (dataset.size() > 0){
            LineData lineData = new LineData(dataset);

            XAxis xAxis = chart.getXAxis();
            YAxis yAxis = chart.getAxisLeft();

            yAxis.setDrawGridLines(false);

            // In MPAndroidChart, passing false resets any custom minimum, so this call must stay
            // before setAxisMinimum below, which then fixes the bottom at 0.
            yAxis.setStartAtZero(false);
            yAxis.setTextColor(mContext.getResources().getColor(R.color.credits_text_color));
            yAxis.setTypeface(mAppController.getFontLatoRegular());


            yAxis.setAxisMinimum(0f); //always starts at 0
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setTypeface(mAppController.getFontLatoRegular());
            xAxis.setTextColor(mContext.getResources().getColor(R.color.credits_text_color));


            // Label count of the x axis
            xAxis.setLabelCount(11);
            xAxis.setEnabled(true); //Enables the axis
            xAxis.setDrawGridLines(false); //Sets no vertical Lines
            xAxis.setDrawLabels(true); //Enables labels
            xAxis.setValueFormatter(new LineXAxisValueFormatter(xAxisValues));


            // Rounds up and drops the sign, so 2.3 shows as 3 and -1.5 shows as 1.
            yAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return (int) Math.abs(Math.ceil(value)) + "";
                }
            });
            chart.setData(lineData);
            chart.invalidate();
            chart.setPinchZoom(false);
            chart.setClickable(false);
            chart.setDescription(null);
            chart.getLegend().setEnabled(false);
            // The right axis stays enabled but without labels or grid lines, and its line is drawn
            // white.
            chart.getAxisRight().setDrawLabels(false);

            chart.setTouchEnabled(false);
            chart.setMaxVisibleValueCount(5);
            chart.getAxisRight().setDrawGridLines(false);
            chart.setDoubleTapToZoomEnabled(false);
            chart.getAxisRight().setAxisLineColor(mContext.getResources().getColor(R.color.white));
        }


        return chart;
    }

    public View stackedChart(String strTitle, ArrayList<RolesModel> arrayListRole) {


        // Only a null list takes the blank branch; an empty list goes on and builds a chart with
        // no bars.
        rolesListStatistics = arrayListRole;

        if (rolesListStatistics == null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            BarChart chart = new BarChart(mContext);
            chart.setLayoutParams(lp);

            return chart;
        } else {
            ArrayList<GraphDataModel> mGraphArrayList = new ArrayList<GraphDataModel>();
            // Point data comes from the manager's roles series, not from arrayListRole; when the
            // manager has none, every bar is 0 and 0.
            if (BUDashboardManager.getInstance().getmRolesGraphArrayList() != null && BUDashboardManager.getInstance().getmRolesGraphArrayList().size() > 0) {
                mGraphArrayList = BUDashboardManager.getInstance().getmRolesGraphArrayList();
            }
            ArrayList<GraphDataModel.AxisData> arrayAxisDataCompleted = new ArrayList<>();
            ArrayList<GraphDataModel.AxisData> arrayAxisDataRemaining = new ArrayList<>();
            // If several series carry the same key, their points are joined in list order.
            for (int i = 0; i < mGraphArrayList.size(); i++) {
                if ("CompletedTime".equals(mGraphArrayList.get(i).getKey())) {
                    arrayAxisDataCompleted.addAll(mGraphArrayList.get(i).getmListAxisData());
                }

                if ("RemainingTime".equals(mGraphArrayList.get(i).getKey())) {
                    arrayAxisDataRemaining.addAll(mGraphArrayList.get(i).getmListAxisData());
                }
            }

            AppController mAppController = AppController.getInstance();
            // Role names in list order become the x labels; role i is drawn at x = i.
            ArrayList<String> arrayXAxis = new ArrayList<>();
            for (RolesModel role : rolesListStatistics) {
                arrayXAxis.add(role.getStrRoleName());
            }

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            BarChart chart = new BarChart(mContext);
            chart.setLayoutParams(lp);

            chart.getDescription().setEnabled(false);

            chart.setMaxVisibleValueCount(rolesListStatistics.size());
            chart.setPinchZoom(false);
            chart.setDrawGridBackground(false);
            chart.setDrawBarShadow(false);
            // Any values drawn go inside each stack segment rather than above the bar.
            chart.setDrawValueAboveBar(false);

            chart.setHighlightFullBarEnabled(false);
            XAxis xAxis = chart.getXAxis();
            YAxis leftAxis = chart.getAxisLeft();
            xAxis.setLabelCount(rolesListStatistics.size());

            ArrayList<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < rolesListStatistics.size(); i++) {

                float completedValue = 0f;
                float remainingValue = 0f;

                // Scans every completed point for one whose x label equals the role name; the last
                // match wins, and a role with no match keeps 0 and 0.
                for (int j = 0; j < arrayAxisDataCompleted.size(); j++) {

                    if (rolesListStatistics.get(i).getStrRoleName().equals(arrayAxisDataCompleted.get(j).getxAxis())) {

                        if (!"".equals(arrayAxisDataCompleted.get(j).getyAxis()))
                            completedValue = Float.parseFloat(arrayAxisDataCompleted.get(j).getyAxis());


                        // The remaining value is read at the same index j as the completed match,
                        // so the remaining list must line up point for point with the completed
                        // list and be at least as long.
                        if (!"".equals(arrayAxisDataRemaining.get(j).getyAxis()))
                            remainingValue = Float.parseFloat(arrayAxisDataRemaining.get(j).getyAxis());
                    }
                }
                // For example, role "Dev" matching completed ("Dev", "5") at j = 1 with remaining
                // "3" at j = 1 gives the stack [5, 3] at x = i.
                barEntries.add(new BarEntry(i, new float[]{completedValue, remainingValue}));
            }


            BarDataSet barDataSet = new BarDataSet(barEntries, null);
            barDataSet.setColors(getColors());
            barDataSet.setValueTypeface(mAppController.getFontLatoRegular());
            barDataSet.setValueTextColor(mContext.getResources().getColor(R.color.credits_text_color));


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            BarData data = new BarData(dataSets);
            data.setValueTextColor(mContext.getResources().getColor(R.color.search_text_color));
            data.setValueTextSize(18f);
            data.setValueTypeface(mAppController.getFontLatoRegular());
            chart.setData(data);

            leftAxis.setAxisMinimum(0f); //always starts at 0

            YAxis rightAxis = chart.getAxisRight();
            // With the right axis disabled, only the left axis shows values.
            rightAxis.setEnabled(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisLineColor(mContext.getResources().getColor(R.color.white));

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setDrawGridLines(false); //Sets no vertical Lines

            xAxis.setDrawLabels(false);
            leftAxis.setDrawGridLines(false);


            xAxis.setTextColor(mContext.getResources().getColor(R.color.credits_text_color));
            leftAxis.setTextColor(mContext.getResources().getColor(R.color.credits_text_color));
            xAxis.setTypeface(mAppController.getFontLatoRegular());
            leftAxis.setTypeface(mAppController.getFontLatoRegular());

            chart.getLegend().setEnabled(false);
            chart.setTouchEnabled(false);
            chart.setDoubleTapToZoomEnabled(false);

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Truncates the x value toward zero and drops the sign to index the role
                    // names, so 1.6 reads role 1.
                    return arrayXAxis.get(Math.abs((int) value));
                }
            });

            // Pads the x range by half a bar width on each side so the first and last bars are not
            // cut off.
            chart.setFitBars(true);
            chart.invalidate();

            return chart;
        }
    }

    public View stackedChartForSkillStatus(ArrayList<GraphDataModel> arrayaXis) {
        // Unlike the other two methods, the point data comes in as the argument and is kept in the
        // field.
        mGraphArrayList = arrayaXis;
        AppController mAppController = AppController.getInstance();
        // Only null takes the blank branch; an empty list builds a chart with no bars.
        if (mGraphArrayList == null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            BarChart chart = new BarChart(mContext);
            chart.setLayoutParams(lp);

            return chart;
        } else {

            ArrayList<BarEntry> barEntries = new ArrayList<>();

            ArrayList<GraphDataModel.AxisData> arrayAxisNotStarted = new ArrayList<>();
            ArrayList<GraphDataModel.AxisData> arrayAxisInProgress = new ArrayList<>();
            ArrayList<GraphDataModel.AxisData> arrayAxisCompleted = new ArrayList<>();
            for (int i = 0; i < mGraphArrayList.size(); i++) {

                GraphDataModel mGraphData = mGraphArrayList.get(i);

                // Keys are compared as exact strings and any other key is ignored; a null key
                // throws NullPointerException here.
                if (mGraphData.getKey().equals("Not Started")) {
                    arrayAxisNotStarted.addAll(mGraphData.getmListAxisData());
                } else if (mGraphData.getKey().equals("In Progress")) {
                    arrayAxisInProgress.addAll(mGraphData.getmListAxisData());
                } else if (mGraphData.getKey().equals("Completed")) {
                    arrayAxisCompleted.addAll(mGraphData.getmListAxisData());
                }
            }

            ArrayList<AxisModel> arrayYAxis = new ArrayList<>();
            // Pairs the three statuses by index over the not-started points, so the in-progress
            // and completed lists must hold at least as many points, in the same order.
            for (int j = 0; j < arrayAxisNotStarted.size(); j++) {
                AxisModel mAxisModel = new AxisModel();
                mAxisModel.setyAxisValueNotStarted(arrayAxisNotStarted.get(j).getyAxis());
                mAxisModel.setyAxisValueInProgress(arrayAxisInProgress.get(j).getyAxis());
                mAxisModel.setyAxisValueCompleted(arrayAxisCompleted.get(j).getyAxis());
                arrayYAxis.add(mAxisModel);
            }


            for (int i = 0; i < arrayYAxis.size(); i++) {

                float completedValue = 0f;
                float inProgressValue = 0f;
                float notStartedValue = 0f;

                AxisModel model = arrayYAxis.get(i);
                // The first stack value comes from completed and the third from not started. The
                // colors follow the array order.
                if (!"".equals(model.getyAxisValueCompleted()))
                    completedValue = Float.parseFloat(model.getyAxisValueCompleted());


                if (!"".equals(model.getyAxisValueInProgress()))
                    inProgressValue = Float.parseFloat(model.getyAxisValueInProgress());

                if (!"".equals(model.getyAxisValueNotStarted()))
                    notStartedValue = Float.parseFloat(model.getyAxisValueNotStarted());

                // For example, not started "2", in progress "1" and completed "4" give the stack
                // [4, 1, 2]; empty strings count as 0.
                barEntries.add(new BarEntry(i, new float[]{completedValue, inProgressValue, notStartedValue}));
            }
            final ArrayList<String> arrayXAxis = new ArrayList<>();

            // X labels come from the not-started points only, one per bar.
            for (int i = 0; i < arrayYAxis.size(); i++) {
                arrayXAxis.add(arrayAxisNotStarted.get(i).getxAxis());
            }

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            BarChart chart = new BarChart(mContext);
            chart.setLayoutParams(lp);


            chart.getDescription().setEnabled(false);

            chart.setMaxVisibleValueCount(arrayYAxis.size());
            chart.setPinchZoom(false);
            chart.setDrawGridBackground(false);
            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(false);

            chart.setHighlightFullBarEnabled(false);
            XAxis xAxis = chart.getXAxis();
            YAxis leftAxis = chart.getAxisLeft();
            xAxis.setLabelCount(arrayYAxis.size());

            BarDataSet barDataSet = new BarDataSet(barEntries, null);
            barDataSet.setColors(getThreeColors());
            barDataSet.setValueTypeface(mAppController.getFontLatoRegular());
            barDataSet.setValueTextColor(mContext.getResources().getColor(R.color.credits_text_color));


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            BarData data = new BarData(dataSets);
            data.setValueTextColor(mContext.getResources().getColor(R.color.search_text_color));
            data.setValueTextSize(24f);
            data.setValueTypeface(mAppController.getFontLatoRegular());
            chart.setData(data);

            leftAxis.setAxisMinimum(0f); //always starts at 0

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisLineColor(mContext.getResources().getColor(R.color.white));

            Legend legend = chart.getLegend();
            legend.setWordWrapEnabled(true);

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setDrawGridLines(false); //Sets no vertical Lines

            leftAxis.setDrawGridLines(false);

            xAxis.setTextColor(mContext.getResources().getColor(R.color.credits_text_color));
            leftAxis.setTextColor(mContext.getResources().getColor(R.color.credits_text_color));
            xAxis.setTypeface(mAppController.getFontLatoRegular());
            leftAxis.setTypeface(mAppController.getFontLatoRegular());

            leftAxis.setLabelCount(4);
            chart.getLegend().setEnabled(false);

            Legend l = chart.getLegend();
            l.setWordWrapEnabled(true);

            chart.setTouchEnabled(false);
            chart.setDoubleTapToZoomEnabled(false);

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Exactly 0.9 or -0.9 gives an empty label; any other value is truncated
                    // toward zero with its sign dropped, so 1.7 and -1.2 both read label 1.
                    if (( Float.compare(value, .9f) == 0) || ( Float.compare(value, -.9f) == 0))
                        return "";
                    return arrayXAxis.get(Math.abs((int) value));
                }
            });

            chart.setFitBars(true);
            chart.invalidate();

            return chart;
        }
    }
}
