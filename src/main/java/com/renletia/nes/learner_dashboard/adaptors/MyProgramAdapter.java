/*
 * Fills a RecyclerView with one row per ModelListContainer, each row holding up to three sections:
 * upcoming, in-progress and completed programs. onCreateViewHolder inflates the row and binds its
 * containers through ViewHolder. onBindViewHolder then inflates one child layout per program,
 * fills it from the first TrainingProgram entry of that program and appends it to the matching
 * container, hiding a section whose list is null or empty. Tapping a program name in the
 * in-progress or completed sections casts the context to ToSkillingDetails and passes a Bundle, so
 * the context must implement that interface. Holders are marked non-recyclable because binding
 * only appends children and never clears them.
 */
package com.renletia.nes.learner_dashboard.adaptors;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.learner_dashboard.models.ModelListContainer;
import com.renletia.nes.learner_dashboard.models.MyProgramModel;
import com.renletia.nes.learner_dashboard.models.TargetedSkillsModel;
import com.renletia.nes.learner_dashboard.models.TrainingProgramModel;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.skilling.interfaces.ToSkillingDetails;
import com.renletia.nes.utility.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyProgramAdapter extends RecyclerView.Adapter<MyProgramAdapter.ViewHolder> {
    private ArrayList<ModelListContainer> mMyProgramList;
    private Context mContext;

    public MyProgramAdapter(Context context, ArrayList<ModelListContainer> myProgramList) {
        this.mMyProgramList = myProgramList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows nothing instead of failing.
        return mMyProgramList != null ? mMyProgramList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares the single layout created in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A holder that is rebound would keep the child views added by an earlier bind and show
        // them twice, so recycling is turned off here as well as at creation.
        holder.setIsRecyclable(false);
        AppController appController = AppController.getInstance();

        // The adapter position is read from the holder rather than the position argument. Both
        // give the same index when no pending updates exist.
        final ModelListContainer mModelListContainer = mMyProgramList.get(holder.getAdapterPosition());
        if (mModelListContainer.getUpComingProgramList() != null && mModelListContainer.getUpComingProgramList().size() > 0) {
            for (int i = 0; i < mModelListContainer.getUpComingProgramList().size(); i++) {

                final MyProgramModel upcomingModel = mModelListContainer.getUpComingProgramList().get(i);

                // Inflating with a null parent drops the root layout params from the XML. The
                // first item therefore gets the container's default params, and later items get
                // the params set below.
                final View myProgramUpcomingView = LayoutInflater.from(mContext).inflate(R.layout.layout_upcoming_program, null);

                if (i > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The margins are raw pixels, not dp, so the visible gap between upcoming
                    // items changes with screen density.
                    layoutParams.setMargins(0, 30, 0, 0);
                    myProgramUpcomingView.setLayoutParams(layoutParams);
                }

                TextView mProgramName = (TextView) myProgramUpcomingView.findViewById(R.id.tvUpcomingProgramName);
                TextView mUpcomingTextView = (TextView) myProgramUpcomingView.findViewById(R.id.upcomingTextView);
                TextView mProgramStartDate = (TextView) myProgramUpcomingView.findViewById(R.id.tvUpcomingProgramStartDate);
                TextView mProgramDuration = (TextView) myProgramUpcomingView.findViewById(R.id.tvUpcomingProgramDuration);
                TextView tvUpcomingProgramType=(TextView) myProgramUpcomingView.findViewById(R.id.tvUpcomingProgramType);
                tvUpcomingProgramType.setTypeface(appController.getFontLatoBold());
                mProgramDuration.setTypeface(appController.getFontLatoBold());
                mProgramStartDate.setTypeface(appController.getFontLatoBold());
                mProgramName.setTypeface(appController.getFontLatoRegular());


                RelativeLayout topRelativeLayout = (RelativeLayout) myProgramUpcomingView.findViewById(R.id.topRelativeLayout);


                // Only the first training program of each entry is read, and get(0) throws if that
                // list is empty. Adding 1 counts the start and end days inclusively, so a helper
                // difference of 2 is shown as "3 Days".
                long diffInDays = Constants.getTimeDifferenceInDays(upcomingModel.getTrainingProgramArrayList()
                        .get(0).getStartDate(), upcomingModel.getTrainingProgramArrayList()
                        .get(0).getEndDate())+1;
                // Any value of 1 or less, including 0 or a negative difference, gets the singular
                // "Day" label.
                if(diffInDays>1){

                    mProgramDuration.setText(diffInDays+" Days");
                }else{mProgramDuration.setText(diffInDays+" Day");}

                mProgramName.setText(upcomingModel.getTrainingProgramArrayList()
                        .get(0).getStrProgramTitle());
                tvUpcomingProgramType.setText(upcomingModel.getTrainingProgramArrayList()
                        .get(0).getStrProgramType());


                // The "MMM" month abbreviation follows the device's default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                mProgramStartDate.setText(Constants.convertTime(sdf, upcomingModel.getTrainingProgramArrayList()
                        .get(0).getStartDate()));

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(upcomingModel.getTrainingProgramArrayList()
                        .get(0).getStartDate());
                Calendar currentCal = Calendar.getInstance();

                // Shown only when the program starts later in the current month (or today)
                topRelativeLayout.setVisibility(View.GONE);
                if (currentCal.get(Calendar.YEAR) < cal.get(Calendar.YEAR)) {
                    topRelativeLayout.setVisibility(View.GONE);
                } else if (currentCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {

                    if (currentCal.get(Calendar.MONTH) < cal.get(Calendar.MONTH)) {
                        topRelativeLayout.setVisibility(View.GONE);

                    } else if (currentCal.get(Calendar.MONTH) == cal.get(Calendar.MONTH)) {

                        // Only a date in the current year and month, on today's day of month or
                        // later, makes the banner visible. For example, if today is 10 March, a
                        // start on 25 March shows it, a start on 5 March hides it (10 > 5), and 2
                        // April hides it through the month branch. Calendar months are zero-based
                        // on both sides, so the comparison still holds.
                        if (currentCal.get(Calendar.DAY_OF_MONTH) > cal.get(Calendar.DAY_OF_MONTH)) {
                            topRelativeLayout.setVisibility(View.GONE);

                        } else {
                            topRelativeLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        topRelativeLayout.setVisibility(View.GONE);

                    }

                } else {
                    topRelativeLayout.setVisibility(View.GONE);

                }

                // Each upcoming item is stacked in list order inside the section container.
                holder.llUpcomingProgram.addView(myProgramUpcomingView);


            }

        } else {
            // Hides the whole upcoming section, heading included, when there is nothing to list.
            holder.llUpcomingProgram.setVisibility(View.GONE);

        }


        if (mModelListContainer.getInProgressProgramList() != null && mModelListContainer.getInProgressProgramList().size() > 0) {
            for (int i = 0; i < mModelListContainer.getInProgressProgramList().size(); i++) {
                final MyProgramModel model = mModelListContainer.getInProgressProgramList().get(i);
                // Entries without targeted skills are skipped. If every entry is skipped, the
                // in-progress section stays visible but empty.
                if (model.getTargetedSkillsArrayList() != null) {

                   final View upcomingProgram = LayoutInflater.from(mContext).inflate(R.layout.layout_inprogress_program, null);

                    // The condition is true for every index, so each in-progress item, the first
                    // included, gets a 20-pixel top margin.
                    if (i >= 0) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 20, 0, 0);
                        upcomingProgram.setLayoutParams(layoutParams);
                    }

                    TextView tvProgramName = (TextView) upcomingProgram.findViewById(R.id.tvProgramName);
                    TextView tvProgramHours = (TextView) upcomingProgram.findViewById(R.id.tvProgramDuration);
                    ProgressBar progressBar = (ProgressBar) upcomingProgram.findViewById(R.id.progressYellow);
                    ImageView progressImageView = (ImageView) upcomingProgram.findViewById(R.id.progressImageView);

                    tvProgramName.setTypeface(appController.getFontLatoRegular());


                    tvProgramName.setText(model.getTrainingProgramArrayList().get(0).getStrProgramTitle());
                    // An empty percentage fills the primary progress in gray with the not-started
                    // icon. A positive value sets the secondary progress in yellow. Zero or a
                    // negative value fills the secondary progress in gray. A null or non-numeric
                    // percentage fails the empty check, and parseInt then throws
                    // NumberFormatException.
                    if ("".equals(model.getStrPercentageCompletion())) {
                        progressBar.setProgress(100);
                        progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bu_dashboard_gray));
                        progressImageView.setImageResource(R.drawable.not_started);

                    }else if(Integer.parseInt(model.getStrPercentageCompletion())>0){
                        // The percentage is parsed a second time here, with the same input rules
                        // as the check above.
                        progressBar.setSecondaryProgress(Integer.parseInt(model.getStrPercentageCompletion()));
                        progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.yellow_progress));
                        progressImageView.setImageResource(R.drawable.in_progress);

                    }else{
                        progressBar.setSecondaryProgress(100);
                        progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bu_dashboard_gray));
                        progressImageView.setImageResource(R.drawable.not_started);

                    }
                    // Empty strings become "0", so "" completed hours with "12" suggested shows "0
                    // / 12 Hours done". A null value is not replaced and is printed as "null".
                    String hours=model.getStrHoursCompleted();
                    String duration=model.getStrSuggestedDuration();
                    if("".equals(model.getStrHoursCompleted())){
                        hours="0";
                    }
                    if("".equals(model.getStrSuggestedDuration())){
                        duration="0";
                    }
                    tvProgramHours.setTypeface(appController.getFontLatoLight());
                    tvProgramHours.setText(hours + " / " + duration + " Hours done");

                    // The listener captures model and reads all its fields when tapped, so it
                    // reflects the model's state at click time.
                    tvProgramName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cast throws ClassCastException on tap if the adapter's context
                            // does not implement ToSkillingDetails.
                            ToSkillingDetails toSkillingDetails = (ToSkillingDetails) mContext;
                            Bundle bundle = new Bundle();
                            bundle.putString("bundleTRNOID", String.valueOf(model.getTrainingProgramArrayList().get(0).getTrnProgramOID()));
                            /**
                             * bundleFromWhere ==> this is to check who is the prev. screen, like top-tab, etc
                             */
                            bundle.putString("bundleFromWhere", "Dashboard");
                            // The heading is built from the first targeted skill as "level -
                            // name". The list was only checked for null, so an empty skills list
                            // makes get(0) throw here when tapped.
                            bundle.putString("bundleHead", model.getTargetedSkillsArrayList().get(0).getStrSkillLevel() + " - " + model.getTargetedSkillsArrayList().get(0).getStrSkillName());
                            bundle.putString("bundleTitle", model.getTrainingProgramArrayList().get(0).getStrProgramTitle());
                            bundle.putString("bundleDuration", String.valueOf(model.getTrainingProgramArrayList().get(0).getDuration()));
                            bundle.putString("bundleCredit", String.valueOf(model.getTrainingProgramArrayList().get(0).getCredits()));
                            bundle.putString("bundleCourseType", model.getTrainingProgramArrayList().get(0).getStrProgramType());
                            bundle.putString(AllCourses.KEY_ENROLLMENT_ID, String.valueOf(model.getTrnProgramEnrolmentOid()));
                            bundle.putString(AllCourses.KEY_TEMPLATE_OID, String.valueOf(model.getTrainingProgramArrayList().get(0).getTemplateOID()));
                            // The screen label passed here separates in-progress taps from the
                            // completed ones, which pass "SUCCESSFULLY COMPLETED".
                            toSkillingDetails.goToDetails("CONTINUE SKILLING", bundle);
                        }
                    });

                    // Items go into llProgressViewMount, while llInProgressProgram is the section
                    // wrapper that is hidden when the list is empty.
                    holder.llProgressViewMount.addView(upcomingProgram);
                }

            }
        } else {
            holder.llInProgressProgram.setVisibility(View.GONE);
        }


        if (mModelListContainer.getCompletedProgramList() != null && mModelListContainer.getCompletedProgramList().size() > 0) {
            for (int i = 0; i < mModelListContainer.getCompletedProgramList().size(); i++) {
                final MyProgramModel model = mModelListContainer.getCompletedProgramList().get(i);
                if (model.getTargetedSkillsArrayList() != null) {

                    // Completed items get no explicit layout params, so unlike the other two
                    // sections they have no added top margin.
                    View completedProgram = LayoutInflater.from(mContext).inflate(R.layout.layout_completed, null);

                    TextView tvCompletedProgramName = (TextView) completedProgram.findViewById(R.id.tvCompletedProgramName);
                    TextView tvCompletedProgramDate = (TextView) completedProgram.findViewById(R.id.tvCompletedProgramDate);


                    tvCompletedProgramDate.setTypeface(appController.getFontLatoLight());
                    tvCompletedProgramName.setTypeface(appController.getFontLatoRegular());

                    tvCompletedProgramName.setText(model.getTrainingProgramArrayList().get(0).getStrProgramTitle());
                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                    // The program's end date is shown as the completion date, in the same "dd MMM
                    // yyyy" format as upcoming start dates.
                    tvCompletedProgramDate.setText(Constants.convertTime(mSimpleDateFormat, model.getTrainingProgramArrayList().get(0).getEndDate()));


                    // The view is added before its listener is attached. This works because the
                    // listener is looked up only when a click arrives.
                    holder.llCompletedViewMount.addView(completedProgram);

                    tvCompletedProgramName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToSkillingDetails toSkillingDetails = (ToSkillingDetails) mContext;
                            Bundle bundle = new Bundle();
                            bundle.putString("bundleTRNOID", String.valueOf(model.getTrainingProgramArrayList().get(0).getTrnProgramOID()));
                            /**
                             * bundleFromWhere ==> this is to check who is the prev. screen, like top-tab, etc
                             */
                            bundle.putString("bundleFromWhere", "Dashboard");
                            // The same first-skill heading is built as for in-progress items, with
                            // the same exception if the skills list is empty.
                            bundle.putString("bundleHead", model.getTargetedSkillsArrayList().get(0).getStrSkillLevel() + " - " + model.getTargetedSkillsArrayList().get(0).getStrSkillName());
                            bundle.putString("bundleTitle", model.getTrainingProgramArrayList().get(0).getStrProgramTitle());
                            bundle.putString("bundleDuration", String.valueOf(model.getTrainingProgramArrayList().get(0).getDuration()));
                            bundle.putString("bundleCredit", String.valueOf(model.getTrainingProgramArrayList().get(0).getCredits()));
                            bundle.putString("bundleCourseType", model.getTrainingProgramArrayList().get(0).getStrProgramType());
                            bundle.putString(AllCourses.KEY_ENROLLMENT_ID, String.valueOf(model.getTrnProgramEnrolmentOid()));
                            bundle.putString(AllCourses.KEY_TEMPLATE_OID, String.valueOf(model.getTrainingProgramArrayList().get(0).getTemplateOID()));
                            toSkillingDetails.goToDetails("SUCCESSFULLY COMPLETED", bundle);
                        }
                    });


                }

            }
        } else {
            // Hides the completed section wrapper when the list is null or empty, which is the
            // same rule the other two sections use.
            holder.llCompletedProgram.setVisibility(View.GONE);
        }
        // Fonts for the section headings are applied on every bind, even when a section has just
        // been hidden.
        holder.tvShowCompleted.setTypeface(appController.getFontLatoBold());
        holder.tvShowInProgress.setTypeface(appController.getFontLatoBold());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's XML layout params without
        // attaching it, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_my_program, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the matching binding
     * class. The field names must match those it assigns, and all seven ids must exist in
     * layout_row_my_program.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llUpcomingProgram)
        LinearLayout llUpcomingProgram;
        @BindView(R.id.llInProgressProgram)
        LinearLayout llInProgressProgram;
        @BindView(R.id.llCompletedProgram)
        LinearLayout llCompletedProgram;
        @BindView(R.id.llCompletedViewMount)
        LinearLayout llCompletedViewMount;
        @BindView(R.id.llProgressViewMount)
        LinearLayout llProgressViewMount;

        @BindView(R.id.tvShowInProgress)
        TextView tvShowInProgress;
        @BindView(R.id.tvShowCompleted)
        TextView tvShowCompleted;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
