/*
 * Shows a list of BUSkillsStatusModel entries as RecyclerView rows, each with a skill name, its
 * latest assign and completion dates, and more content chosen by the fromWhere string given at
 * construction. An empty fromWhere shows only the dates, "NotStartedFragment" adds a coloured
 * days-left or days-over count, and any other value also shows the completed, in-progress and
 * not-started counts and their sum. onCreateViewHolder inflates a row and ButterKnife binds its
 * views; onBindViewHolder fills them from the model at the holder's adapter position. Holders are
 * marked non-recyclable both when created and when bound.
 */
package com.renletia.nes.bu_dashboard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.bu_dashboard.models.BUSkillsStatusModel;
import com.renletia.nes.utility.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SkillsStatusProgressAdapter extends RecyclerView.Adapter<SkillsStatusProgressAdapter.ViewHolder> {

    private Context mContext;

    private ArrayList<BUSkillsStatusModel> mSkillsStatusList;
    private String fromWhere = "";
    /**
     * Pattern with day, unpadded month, year and 24-hour time; convertInDate is its only user,
     * formatting and parsing with this one shared instance.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");


    public SkillsStatusProgressAdapter(Context mContext, String fromWhere, ArrayList<BUSkillsStatusModel> objSkillsStatusList) {
        this.mContext = mContext;
        this.fromWhere = fromWhere;
        this.mSkillsStatusList = objSkillsStatusList;
    }

    /**
     * Turns epoch millis into a Date by formatting it with the shared pattern through
     * Constants.convertTime and parsing the text back; on a ParseException it prints the trace and
     * returns null.
     */
    private Date convertInDate(long time) {
        Date date = null;
        try {
            date = simpleDateFormat.parse(Constants.convertTime(simpleDateFormat, time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mSkillsStatusList != null ? mSkillsStatusList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type; onCreateViewHolder ignores viewType, so every row uses the
        // same layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Marks the holder non-recyclable again on every bind, matching onCreateViewHolder.
        holder.setIsRecyclable(false);
        AppController objAppController = AppController.getInstance();
        BUSkillsStatusModel objUserSkillsModel = mSkillsStatusList.get(holder.getAdapterPosition());

        holder.tvSkillProgressHead.setTypeface(objAppController.getFontLatoRegular());
        holder.tvSkillProgressAssign.setTypeface(objAppController.getFontLatoLight());

        holder.tvSkillAssigned.setTypeface(objAppController.getFontLatoRegular());
        holder.tvSkillNotStarted.setTypeface(objAppController.getFontLatoRegular());
        holder.tvSkillInProcess.setTypeface(objAppController.getFontLatoRegular());
        holder.tvSkillCompleted.setTypeface(objAppController.getFontLatoRegular());
        holder.tvSkillProgressHead.setText(objUserSkillsModel.getStrSkillsName());

        // Set from getAssigned here; the last branch below overwrites it with the sum of the three
        // counts.
        holder.tvSkillAssigned.setText(objUserSkillsModel.getAssigned() + "");

        final String strLastCourseAssignLabel = mContext.getResources().getString(R.string.last_course_assign);
        final String strCompletionLabel = mContext.getResources().getString(R.string.completion_date);

        // Display pattern for both dates, such as "05 Mar 2020"; the same strings are shown in the
        // row and compared with "01 Jan 1970" below.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
        String startDateFormatted = Constants.convertTime(format, objUserSkillsModel.getLatestStartDate());
        String stopDateFormatted = Constants.convertTime(format, objUserSkillsModel.getLatestComplDate());
        String numberOfDays;

        // An epoch date means the date was never set
        if (startDateFormatted.equals("01 Jan 1970") || stopDateFormatted.equals("01 Jan 1970"))
            numberOfDays = "0";
        else {

            // Day difference between now and the completion date, returned as text; every branch
            // that uses it later calls Integer.parseInt on it, so it must be a plain integer
            // string.
            numberOfDays = Constants.printDifference(convertInDate(System.currentTimeMillis()), convertInDate(objUserSkillsModel.getLatestComplDate()));
        }

        BaseActivity.printLog("Adaptor", "number of days : " + numberOfDays + " Completion date : " + convertInDate(objUserSkillsModel.getLatestComplDate()) + " Current date : " + convertInDate(System.currentTimeMillis()));
        // Default case: the count container is hidden and the dates are shown as plain text, with
        // no day count.
        if ("".equals(fromWhere)) {
            holder.llContainerOfOtherView.setVisibility(View.GONE);
            holder.tvSkillProgressAssign.setText(strLastCourseAssignLabel + " " + startDateFormatted + ", " + strCompletionLabel + " " + stopDateFormatted);
        } else if ("NotStartedFragment".equals(fromWhere)) {
            holder.llContainerOfOtherView.setVisibility(View.GONE);

            // Zero or more reads as time left, e.g. "3" becomes "3 days Left", and "1" or "0" take
            // the singular "day Left".
            if (Integer.parseInt(numberOfDays) >= 0) {
                numberOfDays = Integer.parseInt(numberOfDays) > 1 ? numberOfDays + " days Left" : numberOfDays + " day Left";
                // Wraps the phrase in a font tag so Html.fromHtml renders it in the given colour.
                numberOfDays = "<font color='" + "#" + "F75872" + "'>" + numberOfDays + "</font>";
            } else {
                // A negative count reads as time over: "-5" becomes "5", then "5 days Over"; "-1"
                // ends as "1 day Over".
                numberOfDays = String.valueOf(Math.abs(Integer.parseInt(numberOfDays)));
                numberOfDays = Integer.parseInt(numberOfDays) > 1 ? numberOfDays + " days Over" : numberOfDays + " day Over";

                numberOfDays = "<font color='" + "#" + "F75872" + "'>" + numberOfDays + "</font>";

            }

            // Two spaces follow "and"; the label, the dates and the coloured phrase are joined
            // into one HTML string.
            holder.tvSkillProgressAssign.setText(Html.fromHtml(strLastCourseAssignLabel + " " + startDateFormatted + ", " + strCompletionLabel + " " + stopDateFormatted + " and  " + numberOfDays));
        } else {
            // Any other fromWhere value shows the count container as well as the dated text.
            holder.llContainerOfOtherView.setVisibility(View.VISIBLE);
            holder.tvSkillCompleted.setText(objUserSkillsModel.getCompleted() + "");
            holder.tvSkillInProcess.setText(objUserSkillsModel.getInProgress() + "");
            holder.tvSkillNotStarted.setText(objUserSkillsModel.getTotalNotStarted() + "");

            // Sum of the three counts, e.g. 2 completed + 3 in progress + 4 not started = 9,
            // replacing the getAssigned value shown earlier.
            int totalAssigned = objUserSkillsModel.getCompleted() + objUserSkillsModel.getInProgress() + objUserSkillsModel.getTotalNotStarted();
            holder.tvSkillAssigned.setText(totalAssigned + "");
            // Same Left/Over wording and colour as the NotStartedFragment branch.
            if (Integer.parseInt(numberOfDays) >= 0) {
                numberOfDays = Integer.parseInt(numberOfDays) > 1 ? numberOfDays + " days Left" : numberOfDays + " day Left";
                numberOfDays = "<font color='" + "#" + "F75872" + "'>" + numberOfDays + "</font>";
            } else {
                numberOfDays = String.valueOf(Math.abs(Integer.parseInt(numberOfDays)));
                numberOfDays = Integer.parseInt(numberOfDays) > 1 ? numberOfDays + " days Over" : numberOfDays + " day Over";
                numberOfDays = "<font color='" + "#" + "F75872" + "'>" + numberOfDays + "</font>";
            }
            holder.tvSkillProgressAssign.setText(Html.fromHtml(strLastCourseAssignLabel + " " + startDateFormatted + ", " + strCompletionLabel + " " + stopDateFormatted + " and  " + numberOfDays));

        }
    }

    /**
     * Inflates with parent for layout params but does not attach; the RecyclerView adds the view
     * itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_skills_progress, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    /**
     * viewHolder class with item Skills status init
     */

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Made visible only in the branch for fromWhere values other than empty and
         * "NotStartedFragment"; hidden in the other two.
         */
        @BindView(R.id.llContainerOfOtherView)
        LinearLayout llContainerOfOtherView;
        @BindView(R.id.tvSkillProgressHead)
        TextView tvSkillProgressHead;
        @BindView(R.id.tvSkillProgressAssign)
        TextView tvSkillProgressAssign;
        @BindView(R.id.tvSkillAssigned)
        TextView tvSkillAssigned;
        @BindView(R.id.tvSkillNotStarted)
        TextView tvSkillNotStarted;
        @BindView(R.id.tvSkillInProcess)
        TextView tvSkillInProcess;
        @BindView(R.id.tvSkillCompleted)
        TextView tvSkillCompleted;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
