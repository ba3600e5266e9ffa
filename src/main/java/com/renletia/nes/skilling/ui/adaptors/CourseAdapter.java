/*
 * Binds a list of course rows, each a map of string keys to string values, into folding cards, and
 * sends bookmark and seek-approval requests for the row the user taps. The constructor picks the
 * bookmark tag from the selection string. onBindViewHolder fills each card and attaches the click
 * handlers. A bookmark or seek-approval tap stores the row's program OID and position in
 * trnProgramOID and tpPosition, hands this adapter to AllCoursesManager, and sends a request
 * tagged with bookmarkTag or tpTypeTag. The reply arrives in successCallBack or errorCallBack
 * under that tag, which edits the matching shared list (AllCourses, MySelection or RoleSelection)
 * and refreshes the tapped row. Both fields hold a single value, so a reply is always applied to
 * the row tapped most recently.
 */
package com.renletia.nes.skilling.ui.adaptors;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ramotion.foldingcell.FoldingCell;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.DialogShare;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.skilling.data.MySelection;
import com.renletia.nes.skilling.data.RoleSelection;
import com.renletia.nes.skilling.data.UserOrgRole;
import com.renletia.nes.skilling.interfaces.ToSkillingDetails;
import com.renletia.nes.skilling.interfaces.UpdatePinned;
import com.renletia.nes.skilling.manager.AllCoursesManager;
import com.renletia.nes.skilling.ui.fragments.Fragment_Courses;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements VolleyCallbackInterface so that AllCoursesManager can deliver request replies
 * straight back to this adapter, keyed by the tag sent with each request.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> implements VolleyCallbackInterface {
    /**
     * Static and shared by every instance. These three hold the enrolment, program and template
     * IDs of the program most recently opened through a navigation tap. They stay empty until such
     * a tap happens.
     */
    public static String trnProgramEnrolmentOid = "";
    public static String trainingProgramOID = "";
    public static String templateOID = "";
    private String TAG = CourseAdapter.class.getSimpleName();
    /**
     * Stays empty for any selection string other than the four handled in the constructor.
     * Bookmark requests then carry an empty tag, which matches no callback case.
     */
    private String bookmarkTag = "";
    /**
     * The raw selection string, for example "SeekApproval_MS". It is sent as the tag of
     * seek-approval requests and is matched again in the callbacks.
     */
    private String tpTypeTag;
    private Context mContext;
    private UpdatePinned updatePinned;
    /**
     * Position of the row whose bookmark or seek-approval request is in flight. The callbacks use
     * it to rebind that row or to pin and unpin its map.
     */
    private int tpPosition;
    private ToSkillingDetails skilling;
    /**
     * Parallel to allcoursedata by index. A value of "NA" hides the row's progress label, and any
     * other value becomes the label's text.
     */
    ArrayList<String> tag_list = new ArrayList<String>();
    /**
     * The caller's list is held by reference, not copied. The same list is handed back to
     * updatePinned after a pinned-list bookmark reply.
     */
    ArrayList<HashMap<String, String>> allcoursedata = new ArrayList<>();
    /**
     * OID of the program in the last bookmark or seek-approval request. The callbacks compare each
     * row of the shared list against it.
     */
    private String trnProgramOID;
    private Bundle bundle;
    public SharePreferenceSingleton objSPS;
    /**
     * Writes the file log for every reply and error handled below.
     */
    LogbackAndroid logger = AppController.getInstance().getLogger();

    /**
     * The context must implement ToSkillingDetails, or the cast in the body throws
     * ClassCastException. The selection must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public CourseAdapter(Context context, ArrayList<HashMap<String, String>> courseData, String selection, ArrayList<String> tag_list, UpdatePinned updatePinned) {
        mContext = context;
        allcoursedata = courseData;
        tpTypeTag = selection;
        this.tag_list = tag_list;
        skilling = (ToSkillingDetails) mContext;
        this.updatePinned = updatePinned;
        // Maps each seek-approval selection to its bookmark tag. For example, "SeekApproval_RS"
        // gives "Bookmark_RS", which also turns on the skills-gap side bar during binding.
        switch (selection) {
            case "SeekApproval_RS":
                bookmarkTag = "Bookmark_RS";
                break;
            case "SeekApproval_ATP":
                bookmarkTag = "Bookmark_ATP";
                break;
            case "SeekApproval_MS":
                bookmarkTag = "Bookmark_MS";
                break;
            case "SeekApproval_PINNED":
                bookmarkTag = "Bookmark_PINNED";
                break;
        }
        objSPS = SharePreferenceSingleton.getSingletonInstance();

    }

    @Override
    public int getItemCount() {
        // The count comes from allcoursedata alone. If tag_list is shorter, the guarded block in
        // onBindViewHolder absorbs the out-of-range access.
        return allcoursedata.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the default single view type is kept.
        return super.getItemViewType(position);
    }

    /**
     * Click listeners capture the bind-time position. A tap always acts on the row that was at
     * that index when the card was last bound, so rows that move are bound again.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Any exception is swallowed, for example when tag_list has no entry at this index or
        // holds null there. The label then keeps whatever visibility and text the recycled view
        // already had.
        try {
            if (tag_list.get(position).equals("NA")) {
                holder.selection_progress.setVisibility(View.GONE);
            } else {
                holder.selection_progress.setVisibility(View.VISIBLE);
                holder.selection_progress.setText(tag_list.get(position));
            }
        } catch (Exception e) {
        }
        try {
            int progress = 0;
            // A value such as "45" sets both bars to 45. A missing or non-numeric value throws
            // NumberFormatException, which is caught, and the bars keep their previous progress.
            progress = Integer.parseInt(allcoursedata.get(position).get(AllCourses.KEY_PERCENT_COMPLETION));
            holder.progressBar.setProgress(progress);
            holder.progressBarExpand.setProgress(progress);
        } catch (Exception e) {
        }
        // KEY_BOOKMARKED must be present, or equals on null throws. The drawable id is also stored
        // as the view's tag, so the click handler can read the current state from the view itself.
        if (allcoursedata.get(position).get(AllCourses.KEY_BOOKMARKED).equals("true")) {
            holder.attach_course.setImageResource(R.mipmap.ic_attached);
            holder.attach_course.setTag(R.mipmap.ic_attached);
        } else {
            holder.attach_course.setImageResource(R.mipmap.ic_unattached);
            holder.attach_course.setTag(R.mipmap.ic_unattached);
        }

        holder.attach_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from the tag set at bind time. The icon itself does not change
                // here; it flips only after a successful reply updates the data and the row is
                // rebound.
                if ((Integer) holder.attach_course.getTag() == R.mipmap.ic_unattached) {
                    updateBookmarkStatus(position, true);
                } else if ((Integer) holder.attach_course.getTag() == R.mipmap.ic_attached) {
                    updateBookmarkStatus(position, false);
                }
            }
        });


        // The side bar only appears on the role-selection list. There, the row's skill id is
        // parsed and looked up in the user's skills gap, and the result chooses the colour.
        if (bookmarkTag.equals("Bookmark_RS")) {
            if (allcoursedata.get(position).get(AllCourses.KEY_SKILL_ID) != null && !allcoursedata.get(position).get(AllCourses.KEY_SKILL_ID).equals("")) {
                // A non-numeric skill id throws NumberFormatException here, and nothing in this
                // method catches it.
                String skillStatus = UserOrgRole.getInstance().getSkillsGap().get(Integer.parseInt(allcoursedata.get(position).get(AllCourses.KEY_SKILL_ID)));
                holder.sideBarTextView.setVisibility(View.VISIBLE);
                holder.sideBarFlodingTextView.setVisibility(View.VISIBLE);
                // The match ignores case. For example, "enhance" selects the enhance colour, and a
                // null value or any other value hides both side bars.
                if (skillStatus != null && skillStatus.equalsIgnoreCase("Acquire")) {
                    holder.sideBarTextView.setBackgroundColor(mContext.getResources().getColor(R.color.role_card_acquire_selected));
                    holder.sideBarFlodingTextView.setBackgroundColor(mContext.getResources().getColor(R.color.role_card_acquire_selected));
                } else if (skillStatus != null && skillStatus.equalsIgnoreCase("Enhance")) {
                    holder.sideBarTextView.setBackgroundColor(mContext.getResources().getColor(R.color.role_card_enhance_selected));
                    holder.sideBarFlodingTextView.setBackgroundColor(mContext.getResources().getColor(R.color.role_card_enhance_selected));
                } else {
                    holder.sideBarTextView.setVisibility(View.GONE);
                    holder.sideBarFlodingTextView.setVisibility(View.GONE);
                }
            } else {
                holder.sideBarTextView.setVisibility(View.GONE);
                holder.sideBarFlodingTextView.setVisibility(View.GONE);
            }
        } else {
            holder.sideBarTextView.setVisibility(View.GONE);
            holder.sideBarFlodingTextView.setVisibility(View.GONE);
        }


        String skill = allcoursedata.get(position).get(AllCourses.KEY_SKILL);
        String targetedLevel = allcoursedata.get(position).get(AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP);
        // targetedLevel must be non-null for trim(). For example, " Level 2 " and "Java" produce
        // "Level 2 - Java". The expanded face shows only the trimmed level.
        holder.level.setText(targetedLevel.trim() + " - " + skill);
        try {
            holder.level_expand.setText(allcoursedata.get(position).get(AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.learningobjective.setText(allcoursedata.get(position).get(AllCourses.KEY_ALOS_NAME_MAP));
        holder.type.setText(allcoursedata.get(position).get(AllCourses.KEY_PROGRAM_TYPE));
        holder.type_expand.setText(allcoursedata.get(position).get(AllCourses.KEY_PROGRAM_TYPE));
        holder.title.setText(allcoursedata.get(position).get(AllCourses.KEY_PROGRAM_TITLE));
        holder.title_expand.setText(allcoursedata.get(position).get(AllCourses.KEY_PROGRAM_TITLE));
        // KEY_DURATION must parse as a number for this check. Its value is treated as minutes
        // and rounded up to whole hours.
        if (Float.parseFloat(allcoursedata.get(position).get(AllCourses.KEY_DURATION).toString()) > 0) {
            holder.textView14.setVisibility(View.VISIBLE);
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration_expand.setVisibility(View.VISIBLE);
            int minutes = 0;
            try {
                // The value stored in minutes is the hour count. For example, 90 gives ceil(1.5) =
                // 2, 45 gives ceil(0.75) = 1, and 120 gives 2. If parsing fails it stays 0.
                minutes = (int) Math.ceil((Float.parseFloat(allcoursedata.get(position).get(AllCourses.KEY_DURATION))) / 60);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only an hour count of exactly 1 takes the singular "Hour". For example, 45 minutes
            // shows "1 Hour" and 90 minutes shows "2 Hours".
            if (minutes == 1) {
                holder.duration.setText(minutes + " Hour");
                holder.duration_expand.setText((minutes) + " Hour");
            } else {
                holder.duration.setText((minutes) + " Hours");
                holder.duration_expand.setText((minutes) + " Hours");
            }
        } else {
            // With a zero or negative duration, the label and both duration fields are hidden.
            // The branch above sets them back to visible when a recycled view is rebound.
            holder.textView14.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.duration_expand.setVisibility(View.GONE);
        }
        holder.credits.setText(allcoursedata.get(position).get(AllCourses.KEY_CREDITS));
        holder.credits_expand.setText(allcoursedata.get(position).get(AllCourses.KEY_CREDITS));
        // Both bars are made visible again on every bind, because the START PROGRAM branch below
        // hides them and views are recycled.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBarExpand.setVisibility(View.VISIBLE);
        // For a FAILED status, the bottom bar grows to 60dp so the failed-approval link fits, and
        // the main button is relabelled "SEEK APPROVAL" so a tap sends a new request. At density
        // 2.0 the heights come to 120px here and 60px in the other branch.
        if (allcoursedata.get(position).get(AllCourses.APPROVAL_STATUS) != null && !allcoursedata.get(position).get(AllCourses.APPROVAL_STATUS).isEmpty() && allcoursedata.get(position).get(AllCourses.APPROVAL_STATUS).equalsIgnoreCase("FAILED")) {
            holder.bottomLinearLayout.getLayoutParams().height = (int) (60 * holder.itemView.getContext().getResources().getDisplayMetrics().density);
            holder.failCompleted.setVisibility(View.VISIBLE);
            holder.seekApproval.setText("SEEK APPROVAL");
        } else {
            holder.bottomLinearLayout.getLayoutParams().height = (int) (30 * holder.itemView.getContext().getResources().getDisplayMetrics().density);
            holder.failCompleted.setVisibility(View.GONE);
            // A program that has not started shows no progress, so both bars are hidden.
            if (allcoursedata.get(position).get(AllCourses.APPROVAL_STATUS) != null && allcoursedata.get(position).get(AllCourses.APPROVAL_STATUS).equalsIgnoreCase("START PROGRAM")) {
                holder.progressBar.setVisibility(View.GONE);
                holder.progressBarExpand.setVisibility(View.GONE);
            }
            // The button shows the status text itself. The seek-approval click handler switches on
            // this text, so the status strings also decide which action a tap takes. A null status
            // leaves the button blank.
            holder.seekApproval.setText(allcoursedata.get(position).get(AllCourses.APPROVAL_STATUS));
        }

        //Seek Approval button visibility as per permission
        if (allcoursedata.get(position) != null && allcoursedata.get(position).get(AllCourses.APPROVAL_STATUS) != null && allcoursedata.get(position).get(AllCourses.APPROVAL_STATUS).equalsIgnoreCase("SEEK APPROVAL")) {
            if (objSPS.getValueFromPrefBoolean("programApprovalFlag")) {
                holder.seekApproval.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the hidden button still holds its space in the
                // layout.
                holder.seekApproval.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.seekApproval.setVisibility(View.VISIBLE);
        }

        holder.share_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogShare ds = new DialogShare();
                // A missing program OID is shared as 0. A present but non-numeric OID throws
                // NumberFormatException when tapped. The head and title are read back from the
                // views bound above.
                ds.shareDialog(allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID) != null ? Integer.parseInt(allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID)) : 0, "Course", holder.level.getText().toString(), holder.title.getText().toString(), allcoursedata.get(position).get(AllCourses.KEY_DURATION), allcoursedata.get(position).get(AllCourses.KEY_CREDITS), allcoursedata.get(position).get(AllCourses.KEY_PROGRAM_TYPE));

            }
        });
        holder.seekApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dispatch depends on the button text set during binding. Texts without a case,
                // such as "APPROVAL PENDING" or "APPROVED", make the tap do nothing.
                switch (holder.seekApproval.getText().toString()) {
                    case "SEEK APPROVAL":
                        // The position and OID are stored before the request is sent, because
                        // successCallBack uses trnProgramOID and tpPosition to find and refresh
                        // the row.
                        AllCourses.getInstance().setCoursePosition(position);
                        trnProgramOID = allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID);
                        tpPosition = position;
                        if (BaseActivity.isNetworkAvailable(mContext)) {
                            // This adapter is passed to the manager before every request, so the
                            // reply reaches this adapter's callbacks under tpTypeTag.
                            AllCoursesManager.getInstance().initialize(CourseAdapter.this, mContext);
                            AllCoursesManager.getInstance().getSeekApproval(AllCoursesManager.getInstance().getSeekApprovalInputJson(trnProgramOID, "TrainingProgram"), tpTypeTag);
                        } else {
                            CustomProgressDialog.getInstance().showDialog(mContext, mContext.getResources().getString(R.string.internet_connection_error),
                                    "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
                        }
                        break;
                    // Both labels fall through to the same bundle-building code. Only the action
                    // string passed to goToDetails differs.
                    case "CONTINUE SKILLING":
                    case "SUCCESSFULLY COMPLETED":
                        trnProgramEnrolmentOid = allcoursedata.get(position).get(AllCourses.KEY_ENROLLMENT_ID);
                        templateOID = allcoursedata.get(position).get(AllCourses.KEY_TEMPLATE_OID);
                        // A missing program OID is sent as "0" rather than null.
                        if (allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID) != null) {
                            trainingProgramOID = allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID);
                        } else {
                            trainingProgramOID = "0";
                        }
                        bundle = new Bundle();
                        bundle.putString("bundleTRNOID", trainingProgramOID);
                        bundle.putString("bundleFromWhere", "Course");
                        bundle.putString("bundleHead", holder.level.getText().toString());
                        bundle.putString("bundleTitle", holder.title.getText().toString());
                        bundle.putString("bundleDuration", allcoursedata.get(position).get(AllCourses.KEY_DURATION));
                        bundle.putString("bundleCredit", allcoursedata.get(position).get(AllCourses.KEY_CREDITS));
                        // The course type is read from the expanded face's text. The START PROGRAM
                        // case reads the folded face, but binding gives both the same value.
                        bundle.putString("bundleCourseType", holder.type_expand.getText().toString());
                        bundle.putString(AllCourses.KEY_ENROLLMENT_ID, trnProgramEnrolmentOid);
                        bundle.putString(AllCourses.KEY_TEMPLATE_OID, templateOID);
                        if (holder.seekApproval.getText().toString().equals("CONTINUE SKILLING")) {
                            skilling.goToDetails("CONTINUE SKILLING", bundle);
                        } else {
                            skilling.goToDetails("SUCCESSFULLY COMPLETED", bundle);
                        }
                        break;
                    case "START PROGRAM":
                        trnProgramEnrolmentOid = allcoursedata.get(position).get(AllCourses.KEY_ENROLLMENT_ID);
                        templateOID = allcoursedata.get(position).get(AllCourses.KEY_TEMPLATE_OID);
                        // Whatever is read here, the null check that follows replaces a missing
                        // OID with "0" before the bundle is built.
                        trainingProgramOID = allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID);
                        if (allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID) != null) {
                            trainingProgramOID = allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID);
                        } else {
                            trainingProgramOID = "0";
                        }
                        bundle = new Bundle();
                        bundle.putString("bundleTRNOID", trainingProgramOID);
                        bundle.putString("bundleFromWhere", "Course");
                        bundle.putString("bundleHead", holder.level.getText().toString());
                        bundle.putString("bundleTitle", holder.title.getText().toString());
                        bundle.putString("bundleDuration", allcoursedata.get(position).get(AllCourses.KEY_DURATION));
                        bundle.putString("bundleCredit", allcoursedata.get(position).get(AllCourses.KEY_CREDITS));
                        bundle.putString("bundleCourseType", holder.type.getText().toString());
                        bundle.putString(AllCourses.KEY_ENROLLMENT_ID, trnProgramEnrolmentOid);
                        bundle.putString(AllCourses.KEY_TEMPLATE_OID, templateOID);
                        skilling.goToDetails("START PROGRAM", bundle);
                        break;
                }
            }
        });

        // This link is only visible on FAILED rows. On those rows the button text was set to "SEEK
        // APPROVAL", so the check below takes its else branch and navigates as "SUCCESSFULLY
        // COMPLETED".
        holder.failCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trnProgramEnrolmentOid = allcoursedata.get(position).get(AllCourses.KEY_ENROLLMENT_ID);
                templateOID = allcoursedata.get(position).get(AllCourses.KEY_TEMPLATE_OID);
                if (allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID) != null) {
                    trainingProgramOID = allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID);
                } else {
                    trainingProgramOID = "0";
                }
                bundle = new Bundle();
                bundle.putString("bundleTRNOID", trainingProgramOID);
                bundle.putString("bundleFromWhere", "Course");
                bundle.putString("bundleHead", holder.level.getText().toString());
                bundle.putString("bundleTitle", holder.title.getText().toString());
                bundle.putString("bundleDuration", allcoursedata.get(position).get(AllCourses.KEY_DURATION));
                bundle.putString("bundleCredit", allcoursedata.get(position).get(AllCourses.KEY_CREDITS));
                bundle.putString("bundleCourseType", holder.type_expand.getText().toString());
                bundle.putString(AllCourses.KEY_ENROLLMENT_ID, trnProgramEnrolmentOid);
                bundle.putString(AllCourses.KEY_TEMPLATE_OID, templateOID);
                if (holder.seekApproval.getText().toString().equals("CONTINUE SKILLING")) {
                    skilling.goToDetails("CONTINUE SKILLING", bundle);
                } else {
                    skilling.goToDetails("SUCCESSFULLY COMPLETED", bundle);
                }

            }
        });

        // Fragment_Courses.index marks a single row to open already unfolded. It is reset to -1
        // once used, so later binds of any row, including this one, show the folded face.
        if (Fragment_Courses.index == position) {
            holder.frameLayout.setVisibility(View.GONE);
            holder.frameLayoutExpanded.setVisibility(View.VISIBLE);
            Fragment_Courses.index = -1;
        } else {
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.frameLayoutExpanded.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is attached once per created view rather than per bind, because
        // toggling the fold does not depend on which row the view holds.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_courses_row, parent, false);
        final FoldingCell fc = (FoldingCell) v.findViewById(R.id.folding_cell);
        fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap switches the card between its folded and unfolded faces.
                fc.toggle(false);
            }
        });

        return new ViewHolder(v);
    }

    @Override
    public void successCallBack(String jsonString, String tag) {
        // Every reply is printed, written to the file log, and shown as a toast with the raw
        // response text before the tag-specific handling.
        BaseActivity.printLog(TAG, " Message " + jsonString + "   " + tag);
        this.logger.printFileLog(TAG, "DEBUG", tag + " : " + jsonString);
        BaseActivity.toast(mContext, jsonString);
        ArrayList<HashMap<String, String>> arrayList;
        switch (tag) {
            // Every row in the AllCourses list with a matching OID becomes "APPROVAL PENDING". The
            // loop does not stop at the first match, and any row without a program OID makes
            // equals throw.
            case "SeekApproval_ATP":
                arrayList = AllCourses.getInstance().getAllCoursesData();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).get(AllCourses.KEY_TRN_PRG_OID).equals(trnProgramOID)) {
                        arrayList.get(i).put(AllCourses.APPROVAL_STATUS, "APPROVAL PENDING");
                    }
                }
                // Rebinds the tapped row, passing getItemCount() as the change-payload argument.
                // The updated status text then shows on the button, which makes a further tap do
                // nothing.
                notifyItemChanged(tpPosition, getItemCount());
                break;
            case "SeekApproval_MS":
                arrayList = MySelection.getInstance().getMySelectionData();
                for (int i = 0; i < arrayList.size(); i++) {
                    // Same update against the MySelection list, using that class's own keys and
                    // pending value.
                    if (arrayList.get(i).get(MySelection.KEY_TRN_PRG_OID).equals(trnProgramOID)) {
                        arrayList.get(i).put(MySelection.APPROVAL_STATUS, MySelection.APPROVAL_PENDING);
                    }
                }
                notifyItemChanged(tpPosition, getItemCount());
                break;
            case "SeekApproval_RS":
                arrayList = RoleSelection.getInstance().getRoleSelectionData();
                for (int i = 0; i < arrayList.size(); i++) {
                    // Unlike the other two lists, rows here without a program-OID key are skipped
                    // instead of being compared.
                    if (arrayList.get(i).containsKey(RoleSelection.KEY_TRN_PRG_OID) && arrayList.get(i).get(RoleSelection.KEY_TRN_PRG_OID).equals(trnProgramOID)) {
                        arrayList.get(i).put(RoleSelection.APPROVAL_STATUS, RoleSelection.APPROVAL_PENDING);
                    }
                }
                notifyItemChanged(tpPosition, getItemCount());
                break;
            // Toggles the bookmark flag on each matching row. A newly bookmarked row also moves to
            // "SEEK APPROVAL" unless its status is one of the five listed. For example, "FAILED"
            // becomes "SEEK APPROVAL" while "APPROVED" stays as it is. A null status would throw
            // here.
            case "Bookmark_ATP":
                arrayList = AllCourses.getInstance().getAllCoursesData();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).get(AllCourses.KEY_TRN_PRG_OID).equals(trnProgramOID)) {
                        if (arrayList.get(i).get(AllCourses.KEY_BOOKMARKED).equals("true")) {
                            arrayList.get(i).put(AllCourses.KEY_BOOKMARKED, "false");
                        } else {
                            arrayList.get(i).put(AllCourses.KEY_BOOKMARKED, "true");
                            if (!arrayList.get(i).get(AllCourses.APPROVAL_STATUS).equals("APPROVAL PENDING") &&
                                    !arrayList.get(i).get(AllCourses.APPROVAL_STATUS).equals("CONTINUE SKILLING") &&
                                    !arrayList.get(i).get(AllCourses.APPROVAL_STATUS).equals("APPROVED") &&
                                    !arrayList.get(i).get(AllCourses.APPROVAL_STATUS).equals("START PROGRAM") &&
                                    !arrayList.get(i).get(AllCourses.APPROVAL_STATUS).equals("SUCCESSFULLY COMPLETED")) {
                                arrayList.get(i).put(AllCourses.APPROVAL_STATUS, "SEEK APPROVAL");
                            }
                        }
                    }

                }
                notifyItemChanged(tpPosition, getItemCount());

                break;
            // As for Bookmark_ATP, except that removing a bookmark also unpins the adapter's own
            // map at tpPosition from AllCourses.
            case "Bookmark_MS":
                arrayList = MySelection.getInstance().getMySelectionData();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).get(MySelection.KEY_TRN_PRG_OID).equals(trnProgramOID)) {
                        if (arrayList.get(i).get(MySelection.KEY_BOOKMARKED).equals("true")) {
                            arrayList.get(i).put(MySelection.KEY_BOOKMARKED, "false");
                            AllCourses.getInstance().removePinned(allcoursedata.get(tpPosition));
                        } else {
                            arrayList.get(i).put(MySelection.KEY_BOOKMARKED, "true");
                            if (!arrayList.get(i).get(MySelection.APPROVAL_STATUS).equals(MySelection.APPROVAL_PENDING) &&
                                    !arrayList.get(i).get(MySelection.APPROVAL_STATUS).equals("CONTINUE SKILLING") &&
                                    !arrayList.get(i).get(MySelection.APPROVAL_STATUS).equals("APPROVED") &&
                                    !arrayList.get(i).get(MySelection.APPROVAL_STATUS).equals("START PROGRAM") &&
                                    !arrayList.get(i).get(MySelection.APPROVAL_STATUS).equals("SUCCESSFULLY COMPLETED")) {
                                arrayList.get(i).put(MySelection.APPROVAL_STATUS, "SEEK APPROVAL");
                            }
                        }
                    }

                }
                notifyItemChanged(tpPosition, getItemCount());

                break;
            // Same toggle as Bookmark_MS, applied to the role-selection list. Rows without a
            // program-OID key are skipped.
            case "Bookmark_RS":
                arrayList = RoleSelection.getInstance().getRoleSelectionData();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).containsKey(RoleSelection.KEY_TRN_PRG_OID) && arrayList.get(i).get(RoleSelection.KEY_TRN_PRG_OID).equals(trnProgramOID)) {
                        if (arrayList.get(i).get(RoleSelection.KEY_BOOKMARKED).equals("true")) {
                            arrayList.get(i).put(RoleSelection.KEY_BOOKMARKED, "false");
                            AllCourses.getInstance().removePinned(allcoursedata.get(tpPosition));
                        } else {
                            arrayList.get(i).put(RoleSelection.KEY_BOOKMARKED, "true");
                            if (!arrayList.get(i).get(RoleSelection.APPROVAL_STATUS).equals(RoleSelection.APPROVAL_PENDING) &&
                                    !arrayList.get(i).get(RoleSelection.APPROVAL_STATUS).equals("CONTINUE SKILLING") &&
                                    !arrayList.get(i).get(RoleSelection.APPROVAL_STATUS).equals("APPROVED") &&
                                    !arrayList.get(i).get(RoleSelection.APPROVAL_STATUS).equals("START PROGRAM") &&
                                    !arrayList.get(i).get(RoleSelection.APPROVAL_STATUS).equals("SUCCESSFULLY COMPLETED")) {
                                arrayList.get(i).put(RoleSelection.APPROVAL_STATUS, "SEEK APPROVAL");
                            }
                        }
                    }

                }
                notifyItemChanged(tpPosition, getItemCount());

                break;
            // On the pinned list, a bookmark change adds the row's map to the pinned rows or
            // removes it, and announces an insert or removal at tpPosition instead of a plain
            // change.
            case "Bookmark_PINNED":
                arrayList = AllCourses.getInstance().getAllCoursesData();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).get(AllCourses.KEY_TRN_PRG_OID).equals(trnProgramOID)) {
                        if (arrayList.get(i).get(AllCourses.KEY_BOOKMARKED).equals("true")) {
                            arrayList.get(i).put(AllCourses.KEY_BOOKMARKED, "false");
                            // The map is taken from allcoursedata at tpPosition and unpinned
                            // before the removal is announced to the RecyclerView.
                            AllCourses.getInstance().removePinned(allcoursedata.get(tpPosition));
                            notifyItemRemoved(tpPosition);
                            // The rows below are bound again, so their handlers take their new positions.
                            notifyItemRangeChanged(tpPosition, getItemCount() - tpPosition);
                        } else {
                            arrayList.get(i).put(AllCourses.KEY_BOOKMARKED, "true");
                            // The tapped row's map is pinned, and an insert is announced at the
                            // same position.
                            AllCourses.getInstance().addToPinned(allcoursedata.get(tpPosition));
                            notifyItemInserted(tpPosition);
                            if (!arrayList.get(i).get(AllCourses.APPROVAL_STATUS).equals("APPROVAL PENDING") &&
                                    !arrayList.get(i).get(AllCourses.APPROVAL_STATUS).equals("CONTINUE SKILLING") &&
                                    !arrayList.get(i).get(AllCourses.APPROVAL_STATUS).equals("APPROVED") &&
                                    !arrayList.get(i).get(AllCourses.APPROVAL_STATUS).equals("START PROGRAM") &&
                                    !arrayList.get(i).get(AllCourses.APPROVAL_STATUS).equals("SUCCESSFULLY COMPLETED")) {
                                arrayList.get(i).put(AllCourses.APPROVAL_STATUS, "SEEK APPROVAL");
                            }
                        }
                    }

                }
                // Runs once after the loop whether or not any row matched, and hands the listener
                // this adapter's list.
                updatePinned.updatePinned(allcoursedata);

                break;
        }
    }

    @Override
    public void errorCallBack(String errorMsg, boolean showError, String tag) {
        BaseActivity.printLog(TAG, " Message " + errorMsg + "   " + tag);
        switch (tag) {

            case "SeekApproval_ATP":
                if (showError) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "Unable to complete seek approval", errorMsg, SweetAlertDialog.ERROR_TYPE);
                    this.logger.printFileLog(TAG, "ERROR", tag + " : Unable to complete seek approval : " + errorMsg);
                } else {
                    this.logger.printFileLog(TAG, "ERROR", tag + " : " + errorMsg);
                }
                break;
            case "SeekApproval_MS":
                if (showError) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "Unable to complete seek approval", errorMsg, SweetAlertDialog.ERROR_TYPE);
                    this.logger.printFileLog(TAG, "ERROR", tag + " : Unable to complete seek approval : " + errorMsg);
                } else {
                    this.logger.printFileLog(TAG, "ERROR", tag + " : " + errorMsg);
                }
                break;
            case "SeekApproval_RS":
                if (showError) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "Unable to complete seek approval", errorMsg, SweetAlertDialog.ERROR_TYPE);
                    this.logger.printFileLog(TAG, "ERROR", tag + " : Unable to complete seek approval : " + errorMsg);
                } else {
                    this.logger.printFileLog(TAG, "ERROR", tag + " : " + errorMsg);
                }
                break;
            case "Bookmark_ATP":
                if (showError) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "Unable to bookmark", errorMsg, SweetAlertDialog.ERROR_TYPE);
                    this.logger.printFileLog(TAG, "ERROR", tag + " : Unable to bookmark : " + errorMsg);
                } else {
                    this.logger.printFileLog(TAG, "ERROR", tag + " : " + errorMsg);
                }
                break;
            case "Bookmark_MS":
                if (showError) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "Unable to bookmark", errorMsg, SweetAlertDialog.ERROR_TYPE);
                    this.logger.printFileLog(TAG, "ERROR", tag + " : Unable to bookmark : " + errorMsg);
                } else {
                    this.logger.printFileLog(TAG, "ERROR", tag + " : " + errorMsg);
                }
                break;
            case "Bookmark_RS":
                if (showError) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "Unable to bookmark", errorMsg, SweetAlertDialog.ERROR_TYPE);
                    this.logger.printFileLog(TAG, "ERROR", tag + " : Unable to bookmark : " + errorMsg);
                } else {
                    this.logger.printFileLog(TAG, "ERROR", tag + " : " + errorMsg);
                }
                break;
            case "Bookmark_PINNED":
                if (showError) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "Unable to bookmark", errorMsg, SweetAlertDialog.ERROR_TYPE);
                    this.logger.printFileLog(TAG, "ERROR", tag + " : Unable to bookmark : " + errorMsg);
                } else {
                    this.logger.printFileLog(TAG, "ERROR", tag + " : " + errorMsg);
                }
                break;


        }
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets values. The
     * holder is registered as the item's click listener, but its onClick is empty; folding is
     * handled by the listener set in onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView share_course, attach_course;
        TextView sideBarTextView, sideBarFlodingTextView;
        TextView selection_progress;
        TextView level;
        TextView title;
        TextView duration;
        TextView credits;
        TextView type;
        TextView level_expand;
        TextView title_expand;
        TextView duration_expand;
        TextView credits_expand;
        TextView type_expand;
        TextView learningobjective;
        ProgressBar progressBar, progressBarExpand;
        TextView seekApproval, failCompleted;
        TextView textView14;
        FoldingCell fc;
        FrameLayout frameLayout;
        FrameLayout frameLayoutExpanded;
        LinearLayout bottomLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            // With the empty onClick below, taps on the item itself lead to no action from this
            // holder.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            share_course = (ImageView) itemView.findViewById(R.id.share_courses);
            attach_course = (ImageView) itemView.findViewById(R.id.attach_courses);
            sideBarTextView = (TextView) itemView.findViewById(R.id.sideBarTextView);
            sideBarFlodingTextView = (TextView) itemView.findViewById(R.id.sideBarFlodingTextView);

            selection_progress = (TextView) itemView.findViewById(R.id.selection_progress_text);
            level = (TextView) itemView.findViewById(R.id.text_level);
            title = (TextView) itemView.findViewById(R.id.text_title);

            duration = (TextView) itemView.findViewById(R.id.text_duration);
            credits = (TextView) itemView.findViewById(R.id.text_credits);
            type = (TextView) itemView.findViewById(R.id.text_type);

            level_expand = (TextView) itemView.findViewById(R.id.text_level_expand);

            title_expand = (TextView) itemView.findViewById(R.id.text_title_expand);
            duration_expand = (TextView) itemView.findViewById(R.id.text_duration_expand);

            credits_expand = (TextView) itemView.findViewById(R.id.text_credits_expand);
            type_expand = (TextView) itemView.findViewById(R.id.text_type_expand);
            learningobjective = (TextView) itemView.findViewById(R.id.text_learningobjective);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progresspercent);
            progressBarExpand = (ProgressBar) itemView.findViewById(R.id.progressexpandpercent);
            seekApproval = (TextView) itemView.findViewById(R.id.text_seek_approval);
            failCompleted = (TextView) itemView.findViewById(R.id.text_failed_approval);
            textView14 = (TextView) itemView.findViewById(R.id.textView14);
            fc = (FoldingCell) itemView.findViewById(R.id.folding_cell);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.cell_title_view);
            frameLayoutExpanded = (FrameLayout) itemView.findViewById(R.id.cell_content_view);
            bottomLinearLayout = (LinearLayout) itemView.findViewById(R.id.bottomLinearLayout);
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Stores the row's position and program OID, then sends an add-bookmark request when the flag
     * is true or a delete-bookmark request when it is false, tagged with bookmarkTag. Without a
     * network connection, only an error dialog is shown and the stored fields keep the values just
     * set.
     */
    public void updateBookmarkStatus(int position, boolean bookmarkedFlag) {

        AllCourses.getInstance().setCoursePosition(position);
        trnProgramOID = allcoursedata.get(position).get(AllCourses.KEY_TRN_PRG_OID);
        tpPosition = position;
        if (BaseActivity.isNetworkAvailable(mContext)) {
            // The adapter is handed to the manager again before each bookmark request, as with
            // seek approval, so the reply comes back to successCallBack or errorCallBack.
            AllCoursesManager.getInstance().initialize(this, mContext);
            if (bookmarkedFlag) {
                AllCoursesManager.getInstance().getBookmark(AllCoursesManager.getInstance().getAddBookmarkInputJson(trnProgramOID, "TrainingProgram"), bookmarkTag, false);
            } else {
                AllCoursesManager.getInstance().getBookmark(AllCoursesManager.getInstance().getDeleteBookmarkInputJson(trnProgramOID, "TrainingProgram"), bookmarkTag, false);
            }
        } else {

            CustomProgressDialog.getInstance().showDialog(mContext, mContext.getResources().getString(R.string.internet_connection_error),
                    "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }
}
