/*
 * Binds each notification, held as a map of strings, to a list row that shows the sender's name,
 * the posting time, an HTML message and an avatar. It also wires the row's accept, reject,
 * mark-as-read and "take me there" actions. Before sending a request, the click handlers record
 * the clicked position, notification id, row holder or enrolment id in fields, and successCallBack
 * reads these fields later. Results return through successCallBack and errorCallBack, told apart
 * by a map key. An accepted or rejected request removes its row and then asks for deletion, and a
 * read update refreshes the unread count before revealing the button. Opening a skilling details
 * target either launches MainActivity with a placeholder bundle, or fetches all courses and, if
 * needed, the user's selections, to build the launch bundle.
 */
package com.renletia.nes.notification;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.community.data.AllBlogs;
import com.renletia.nes.community.ui.activities.Answers_Activity;
import com.renletia.nes.community.ui.activities.BlogDetailActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.search.SearchActivity;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.skilling.data.MySelection;
import com.renletia.nes.skilling.manager.AllCoursesManager;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the list adapter and as the VolleyCallbackInterface passed to its own managers,
 * so results for different actions arrive in the same two methods and are told apart only by the
 * map key.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationView> implements VolleyCallbackInterface {

    private final String TAG = NotificationAdapter.class.getSimpleName();
    /**
     * The constructor assigns the caller's list reference itself, so rows removed here are removed
     * from the caller's list too.
     */
    ArrayList<HashMap<String, String>> notificationsList = new ArrayList<>();
    Notification notification;
    NotificationManager notificationManager;
    private Context mContext;
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private String targetUrl = "";
    /**
     * Holder and position of the last tapped row, set in the row click listener and read by
     * showTakeMeThereButton; the position stays -1 until a row is tapped.
     */
    private NotificationView notificationHolder = null;
    private int notificationPosition = -1;
    /**
     * Id of the notification whose accept or reject was last clicked; after success it is sent in
     * the delete request.
     */
    private String notificationOid;
    /**
     * Enrolment id of the last opened skilling details target, compared against course and
     * selection rows when those fetches return; an empty value routes goToSkillingDetailsPage to
     * the placeholder screen.
     */
    private String enrolmentId = "";
    private SharePreferenceSingleton objSPS;
    /**
     * Adapter position of the last accept or reject click; the row at this position is removed on
     * success.
     */
    private int mPosition;

    /**
     * Passes this adapter and the context to NotificationManager, then resets the AssignCoach and
     * PENDING preference flags to false, since the take-me-there handler may set them true before
     * opening MainActivity.
     */
    public NotificationAdapter(NotificationActivity context, ArrayList<HashMap<String, String>> notificationList) {
        super();
        this.mContext = context;
        this.notificationsList = notificationList;
        notification = Notification.getInstance();
        notificationManager = NotificationManager.getInstance();
        notificationManager.initialize(this, mContext);

        objSPS = SharePreferenceSingleton.getSingletonInstance();
        // The preference store is bound to this context before the two flags are written.
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        objSPS.setValueToPrefBoolean("AssignCoach", false);
        objSPS.setValueToPrefBoolean("PENDING", false);

    }

    /**
     * True for targets the take-me-there handler can open: exactly "skillingPage", or any url
     * containing one of five other markers. For example "communityPage/42" qualifies, but
     * "skillingPage/3" does not, because skillingPage is only matched exactly.
     */
    private boolean displayTakeMeThereBtn(String targetUrl) {
        return (targetUrl.equals("skillingPage") || targetUrl.contains("communityPage") ||
                targetUrl.contains("communityBlogs") || targetUrl.contains("learnerDetail") ||
                targetUrl.contains("mastercalendar") || targetUrl.contains("skillingDetailsPage")) ? true : false;
    }


    /**
     * Method to move to skillingDetailsPage based on enrolment Id
     * @param enrolmentId enrolment id of the program, empty if unavailable
     */
    private void goToSkillingDetailsPage(String enrolmentId) {
        Bundle bundle = new Bundle();

        // With no enrolment id, builds a placeholder bundle with zero ids and the "Program
        // Unavailable" title, opens MainActivity with a cleared stack, and closes this screen.
        if ("".equals(enrolmentId)) {
            bundle.putString("bundleTRNOID", "0");
            bundle.putString("bundleFromWhere", "Course");
            bundle.putString("bundleHead", "skill level");
            bundle.putString("bundleTitle", "Program Unavailable");
            bundle.putString("bundleDuration", "0");
            bundle.putString("bundleCredit", "0");
            bundle.putString("bundleCourseType", "");
            bundle.putString(AllCourses.KEY_ENROLLMENT_ID, "");
            bundle.putString(AllCourses.KEY_TEMPLATE_OID, "0");
            mContext.startActivity(new Intent(mContext, MainActivity.class)
                    .putExtra("SKILLING_TYPE", "START PROGRAM")
                    .putExtra("BUNDLE", bundle)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            ((NotificationActivity) mContext).finish();

        } else {
            ((NotificationActivity) mContext).progressLayout.setVisibility(View.VISIBLE);
            // Otherwise shows the progress overlay and fetches all courses; the TrainingPrograms
            // and My Selections cases of successCallBack then look for enrolmentId in the cached
            // data.
            AllCoursesManager.getInstance().initialize(this, mContext);
            AllCoursesManager.getInstance().getAllCourses(AllCoursesManager.getInstance().getAllCoursesInputJson(-1));
        }


    }

    @Override
    public void errorCallBack(String errorMessage, boolean isVolleyError, String mapKey) {
        // Turns the request key into a dialog title; any other key leaves the title empty.
        String title = "";
        switch (mapKey) {

            case "notificationApprove":
                title = "Unable to accept request";
                break;
            case "notificationDisapprove":
                title = "Unable to reject request";
                break;
            case "notificationDelete":
                title = "Unable to delete request";
                break;
            case "UpdateNotification":
                title = "Unable to mark as read";
                break;

        }
        // A Volley (transport) error is neither shown nor logged, but the progress overlay is
        // hidden in every case.
        if (!isVolleyError) {
            CustomProgressDialog.getInstance().showDialog(mContext, title, errorMessage, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", mapKey + " : " + title + " : " + errorMessage);
        }
        ((NotificationActivity) mContext).progressLayout.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return notificationsList.size();
    }

    /**
     * Every visibility and background is set again on each bind because holders are reused across
     * rows; the take-me-there strip always starts hidden and only showTakeMeThereButton reveals
     * it.
     */
    @Override
    public void onBindViewHolder(NotificationView holder, final int position) {

        // Checking the notification status, changing the background accordingly
        if (notificationsList.get(position).get("status").equals("UnRead")) {
            // Unread rows are white and read rows use the primary colour; showTakeMeThereButton
            // applies the read colour once a row is opened.
            holder.layoutRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.layoutRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        holder.notificationTitle.setText(notificationsList.get(position).get("firstName") + " " + notificationsList.get(position).get("lastName"));

        // A postedOn equal to the literal "postedOn" skips the time; any other value must parse as
        // a long, or Long.parseLong throws.
        if (!(notificationsList.get(position).get("postedOn").equals("postedOn"))) {
            holder.notificationTime.setText(CommonMethods.convertTimestampCommunity(Long.parseLong(notificationsList.get(position).get("postedOn"))));

        }
        // Renders the HTML markup in longDesc instead of showing raw tags.
        holder.notificationMsg.setText(Html.fromHtml(notificationsList.get(position).get("longDesc")));

        // Loads the avatar cropped to a circle, with the user icon as placeholder; skipped for an
        // empty URL.
        if (!"".equals(notificationsList.get(position).get("photoURL"))) {
            Picasso.with(mContext).load(notificationsList.get(position).get("photoURL")).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(holder.notificationImage);
        }
        // Only "approval" rows show the accept/reject controls and the reason field.
        if (notificationsList.get(position).get("notificationType").equals("approval")) {
            holder.layoutApproval.setVisibility(View.VISIBLE);
            holder.reasonTextInput.setVisibility(View.VISIBLE);
            holder.llForTakeMeThere.setVisibility(View.GONE);
        } else {
            holder.layoutApproval.setVisibility(View.GONE);
            holder.reasonTextInput.setVisibility(View.GONE);
            holder.llForTakeMeThere.setVisibility(View.GONE);

        }
        targetUrl = notificationsList.get(position).get("url");

        holder.approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String reason = "";
                // A reason is sent only if its trimmed text is non-blank; otherwise an empty
                // reason goes with the entity id.
                if (holder.reasonEditText.getText() != null && !holder.reasonEditText.getText().toString().trim().isEmpty()) {
                    reason = holder.reasonEditText.getText().toString().trim();
                }
                // Position and notification id are stored before the request so successCallBack
                // can remove this row and then delete the notification.
                mPosition = position;
                notificationOid = notificationsList.get(position).get("userNotificationOID");
                notificationManager.getNotificationApproval(notificationManager.getApproveInputJson(notificationsList.get(position).get("entityId"), reason));

            }
        });

        holder.disapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = "";
                if (holder.reasonEditText.getText() != null && !holder.reasonEditText.getText().toString().trim().isEmpty()) {
                    reason = holder.reasonEditText.getText().toString().trim();
                }
                // Same bookkeeping as accept, so the success handling for both keys is the same.
                mPosition = position;
                notificationOid = notificationsList.get(position).get("userNotificationOID");
                notificationManager.getNotificationDisApproval(notificationManager.getDisapproveInputJson(notificationsList.get(position).get("entityId"), reason));

            }
        });

        // Stores this holder and position for showTakeMeThereButton before anything else, since
        // the read-update success path calls it later.
        holder.layoutRoot.setOnClickListener((v) -> {

            notificationHolder = holder;
            notificationPosition = position;

            // Unread: sends a status update to "Read" and marks the row read locally at once; the
            // button appears only when the UpdateNotification success arrives. Already read: the
            // button is toggled immediately.
            if (notificationsList.get(position).get("status").equals("UnRead")) {

                JSONObject json = new JSONObject();
                try {
                    json.put("status", "Read");
                    json.put("userNotificationOID", notificationsList.get(position).get("userNotificationOID"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseActivity.printLog(TAG, "UpdateNotification inputJson: " + json);
                // Re-initialises the shared manager with this adapter, so the update result
                // reaches this adapter's callbacks.
                NotificationManager.getInstance().initialize(NotificationAdapter.this, mContext);
                NotificationManager.getInstance().updateNotification(json);
                notificationsList.get(position).put("status", "Read");

            } else {
                notificationsList.get(position).put("status", "Read");
                showTakeMeThereButton();
            }
        });
        holder.llForTakeMeThere.setOnClickListener((v) -> {
            // Reads the url of this row, since the targetUrl field is overwritten by every bind
            // and row tap.
            targetUrl = notificationsList.get(position).get("url");

            if (targetUrl.equals("skillingPage")) {
                mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("skills", "skills"));
                // Stores the entity id in SearchActivity's static templateOid after launching
                // MainActivity.
                SearchActivity.templateOid = notificationsList.get(position).get("entityId");

            } else if (targetUrl.contains("communityPage")) {
                // Navigating to the question details screen
                if (!"".equals(targetUrl)) {

                    // Takes the text after the last slash as the id, for example
                    // "communityPage/question/57" gives "57"; with no slash, lastIndexOf returns
                    // -1 and the whole url is used.
                    String questionId = targetUrl.substring(targetUrl.lastIndexOf("/") + 1, targetUrl.length());
                    mContext.startActivity(new Intent(mContext, Answers_Activity.class).putExtra("questionId", questionId));

                }

            } else if (targetUrl.contains("communityBlogs")) {
                // Navigating to the blog details screen
                if (!"".equals(targetUrl)) {

                    // Extracts the blog id the same way as the question id.
                    String blogId = targetUrl.substring(targetUrl.lastIndexOf("/") + 1, targetUrl.length());
                    int blogPosition = 0;
                    ArrayList<HashMap<String, String>> blogsList = AllBlogs.getInstance().getAllBlogs();

                    // Finds the blog's index in the cached AllBlogs list; if no entry matches, the
                    // position stays 0.
                    for (int i = 0; i < blogsList.size(); i++) {
                        if (blogId.equals(blogsList.get(i).get(AllBlogs.KEY_BLOG_ID))) {
                            blogPosition = i;
                            break;
                        }
                    }
                    // Sends the id, the index and the whole cached list, so the detail screen can
                    // work from the same list.
                    mContext.startActivity(new Intent(mContext, BlogDetailActivity.class).putExtra("blogId", blogId)
                            .putExtra("blogPosition", blogPosition).putExtra("blogslist", blogsList).putExtra("tag","allBlogs"));

                }
            } else if (targetUrl.contains("learnerDetail")) {
                // Check feedback if any
                boolean isFlag = false;
                if (notificationsList.get(position).containsKey("SelectedFeedback")) {


                    String feedback = notificationsList.get(position).get("SelectedFeedback");

                }
                // Check notification flag and take action accordingly
                if (notificationsList.get(position).containsKey("flag")) {
                    // Only the exact strings "true" and "false" are parsed; a missing key or any
                    // other value counts as false.
                    isFlag = (notificationsList.get(position).get("flag").equals("true")) || (notificationsList.get(position).get("flag").equals("false")) ? Boolean.parseBoolean(notificationsList.get(position).get("flag")) : false;
                }
                // Both branches open the same learner request screen; the flag only decides
                // whether AssignCoach is set true first.
                if (!isFlag) {
                    mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("Learner Request", "Learner Request"));

                } else {
                    if (isFlag) {
                        // Mark coach assignment in preferences
                        objSPS.setValueToPrefBoolean("AssignCoach", true);
                        mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("Learner Request", "Learner Request"));


                    }
                }

            } else if (targetUrl.contains("skillingDetailsPage")) {
                // The ID field holds the enrolment id; the literal string "null" means none and
                // nothing opens, while an empty string leads to the placeholder screen.
                enrolmentId = notificationsList.get(position).get("ID");
                String completionStatus = notificationsList.get(position).get("status");

                if (!"null".equals(enrolmentId)) {
                    goToSkillingDetailsPage(enrolmentId);
                }

            } else if (targetUrl.contains("mastercalendar")) {
                // Opens the master calendar and sets the PENDING preference flag.
                mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("Master Calendar", mContext.getResources().getString(R.string.master_calendar)));
                objSPS.setValueToPrefBoolean("PENDING", true);

            }


        });


    }

    @Override
    public NotificationView onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_notifications, parent, false);
        return new NotificationView(view);
    }

    /**
     * Relies on notificationHolder and notificationPosition from an earlier row tap. Colours the
     * row as read and shows the strip only if the url qualifies and neither the strip nor the
     * approval controls are showing; otherwise hides it, so a second tap on a read row hides the
     * strip again.
     */
    void showTakeMeThereButton() {

        notificationHolder.layoutRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));

        targetUrl = notificationsList.get(notificationPosition).get("url");


        if (displayTakeMeThereBtn(targetUrl) && notificationHolder.llForTakeMeThere.getVisibility() != View.VISIBLE && notificationHolder.layoutApproval.getVisibility() != View.VISIBLE) {
            notificationHolder.llForTakeMeThere.setVisibility(View.VISIBLE);
        } else {
            notificationHolder.llForTakeMeThere.setVisibility(View.GONE);
        }

    }


    @Override
    public void successCallBack(String message, String mapKey) {

        switch (mapKey) {
            // Toasts, removes the handled row at mPosition, refreshes the whole list, then
            // requests deletion of that notification using notificationOid.
            case "notificationApprove":
                BaseActivity.toast(mContext, message);
                notificationsList.remove(mPosition);
                notifyDataSetChanged();
                notificationManager.getNotificationDelete(notificationManager.getNotificationDeleteInputJson(notificationOid));
                break;

            case "notificationDisapprove":
                BaseActivity.toast(mContext, message);
                notificationsList.remove(mPosition);
                notifyDataSetChanged();
                notificationManager.getNotificationDelete(notificationManager.getNotificationDeleteInputJson(notificationOid));
                break;

            // Deletion is the last step of the accept/reject chain, so only the message is shown.
            case "notificationDelete":
                BaseActivity.toast(mContext, message);
                break;
            // Refreshes the screen's unread count, then reveals or hides the button for the row
            // stored at tap time.
            case "UpdateNotification":
                ((NotificationActivity) mContext).updateUnreadCount();
                showTakeMeThereButton();
                break;

            // Searches the cached course data for the entry whose enrolment id equals enrolmentId.
            // The first match opens MainActivity with the program bundle and hides the overlay.
            // With no match, the user's selections are requested instead.
            case "TrainingPrograms":

                boolean enrolmentIdAvailable = false;
                ArrayList<HashMap<String, String>> allCoursesData = AllCourses.getInstance().getAllCoursesData();
                Bundle bundle = new Bundle();
                for (int i = 0; i < allCoursesData.size(); i++) {
                    if (enrolmentId.equals(allCoursesData.get(i).get(AllCourses.KEY_ENROLLMENT_ID))) {
                        // A missing training program id falls back to "0".
                        String trnOid = (allCoursesData.get(i).get(AllCourses.KEY_TRN_PRG_OID) != null) ? allCoursesData.get(i).get(AllCourses.KEY_TRN_PRG_OID) : "0";
                        String skill = (allCoursesData.get(i).get(AllCourses.KEY_SKILL));
                        // Header joins the trimmed targeted skill level and the skill, e.g.
                        // "Intermediate " and "Java" give "Intermediate - Java".
                        String bundleHead = allCoursesData.get(i).get(AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP).trim()
                                + " " + "-" + " " + skill;
                        // sending data to MainActivity via bundle
                        bundle.putString("bundleTRNOID", trnOid);
                        bundle.putString("bundleFromWhere", "Course");
                        bundle.putString("bundleHead", bundleHead);
                        bundle.putString("bundleTitle", allCoursesData.get(i).get(AllCourses.KEY_PROGRAM_TITLE));
                        bundle.putString("bundleDuration", allCoursesData.get(i).get(AllCourses.KEY_DURATION));
                        bundle.putString("bundleCredit", allCoursesData.get(i).get(AllCourses.KEY_CREDITS));
                        bundle.putString("bundleCourseType", allCoursesData.get(i).get(AllCourses.KEY_PROGRAM_TYPE));
                        bundle.putString(AllCourses.KEY_ENROLLMENT_ID, enrolmentId);
                        bundle.putString(AllCourses.KEY_TEMPLATE_OID, allCoursesData.get(i).get(AllCourses.KEY_TEMPLATE_OID));


                        mContext.startActivity(new Intent(mContext, MainActivity.class)
                                .putExtra("SKILLING_TYPE", "START PROGRAM")
                                .putExtra("BUNDLE", bundle)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        enrolmentIdAvailable = true;
                        break;


                    }


                }
                if (enrolmentIdAvailable) {
                    ((NotificationActivity) mContext).progressLayout.setVisibility(View.GONE);
                } else {

                    AllCoursesManager.getInstance().initialize(this, mContext);
                    AllCoursesManager.getInstance().getMySelection(AllCoursesManager.getInstance().getMySelectionInputJson());

                }

                break;

            // Same search over selection data, reading title, duration, credits, type and template
            // id through MySelection keys; a match also finishes this screen.
            case "My Selections":

                ArrayList<HashMap<String, String>> mySelectionData = MySelection.getInstance().getMySelectionData();
                Bundle bundle1 = new Bundle();
                for (int i = 0; i < mySelectionData.size(); i++) {
                    if (enrolmentId.equals(mySelectionData.get(i).get(AllCourses.KEY_ENROLLMENT_ID))) {
                        String trnOid = (mySelectionData.get(i).get(AllCourses.KEY_TRN_PRG_OID) != null) ? mySelectionData.get(i).get(AllCourses.KEY_TRN_PRG_OID) : "0";
                        String skill = (mySelectionData.get(i).get(AllCourses.KEY_SKILL));
                        String bundleHead = mySelectionData.get(i).get(AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP).trim()
                                + " " + "-" + " " + skill;
                        // sending data to MainActivity via bundle
                        bundle1.putString("bundleTRNOID", trnOid);
                        bundle1.putString("bundleFromWhere", "Course");
                        bundle1.putString("bundleHead", bundleHead);
                        bundle1.putString("bundleTitle", mySelectionData.get(i).get(MySelection.KEY_PROGRAM_TITLE));
                        bundle1.putString("bundleDuration", mySelectionData.get(i).get(MySelection.KEY_DURATION));
                        bundle1.putString("bundleCredit", mySelectionData.get(i).get(MySelection.KEY_CREDITS));
                        bundle1.putString("bundleCourseType", mySelectionData.get(i).get(MySelection.KEY_PROGRAM_TYPE));
                        bundle1.putString(AllCourses.KEY_ENROLLMENT_ID, enrolmentId);
                        bundle1.putString(AllCourses.KEY_TEMPLATE_OID, mySelectionData.get(i).get(MySelection.KEY_TEMPLATE_OID));

                        mContext.startActivity(new Intent(mContext, MainActivity.class)
                                .putExtra("SKILLING_TYPE", "START PROGRAM")
                                .putExtra("BUNDLE", bundle1)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        ((NotificationActivity) mContext).finish();
                        break;


                    }


                }
                ((NotificationActivity) mContext).progressLayout.setVisibility(View.GONE);


                break;


        }
    }

    /**
     * Holds the row views; approval and "take me there" visibility are changed on these holders
     * and reset on every bind.
     */
    public class NotificationView extends RecyclerView.ViewHolder {

        ImageView notificationImage;
        TextView notificationTitle, notificationMsg, notificationTime;

        LinearLayout layoutApproval;
        TextView approve, disapprove;
        LinearLayout layoutRoot;
        LinearLayout llForTakeMeThere;
        EditText reasonEditText;
        TextInputLayout reasonTextInput;


        /**
         * Looks up each row view once per holder, so binds do not search the layout again.
         */
        public NotificationView(View itemView) {

            super(itemView);
            notificationImage = (ImageView) itemView.findViewById(R.id.notification_image);
            notificationTitle = (TextView) itemView.findViewById(R.id.notification_name);
            notificationMsg = (TextView) itemView.findViewById(R.id.notification_msg);
            notificationTime = (TextView) itemView.findViewById(R.id.notification_time);
            layoutApproval = (LinearLayout) itemView.findViewById(R.id.approval_layout);
            approve = (TextView) itemView.findViewById(R.id.text_approve);
            disapprove = (TextView) itemView.findViewById(R.id.text_disapprove);
            layoutRoot = (LinearLayout) itemView.findViewById(R.id.notification_root_layout);
            llForTakeMeThere = (LinearLayout) itemView.findViewById(R.id.llForTakeMeThere);
            reasonEditText = (EditText) itemView.findViewById(R.id.reasonEditText);
            reasonTextInput = (TextInputLayout) itemView.findViewById(R.id.reasonTextInput);


        }
    }

}
