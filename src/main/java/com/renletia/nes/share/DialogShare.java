/*
 * Builds and shows a dialog that shares one entity (a role, question, blog or training program)
 * with selected users through a web service. shareDialog must run first: it picks a host activity
 * from the share type, registers this object with that host, creates the Dialog, finds the views
 * and starts a new, empty recipient list. Tapping the add-people prompt starts ShareActivity for a
 * result with request code 1234. A list passed to sendList replaces the recipients and is shown as
 * a chip. The share button builds a JSON payload in shareSelectedCourseToUser, and successCallBack
 * or errorCallBack closes the dialog and reports the result.
 */
package com.renletia.nes.share;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.community.manager.AskQuestionManager;
import com.renletia.nes.community.ui.activities.Answers_Activity;
import com.renletia.nes.community.ui.activities.BlogDetailActivity;
import com.renletia.nes.community.ui.adaptors.QuestionsAdapter;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.FlowLayout;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogShare implements VolleyCallbackInterface, UpdateShareDialog {

    /**
     * These view references are found in shareDialog and stay null until it runs, so every other
     * method assumes shareDialog has already been called.
     */
    private TextView tvTapToAddPeople, tvTitleHead, tvTitle, tvCourseType, tvCredit, tvCourseDuration, tvShowCount, tvShareFromDialog;
    private LinearLayout llDuration, llCredit;
    private AppController appController;
    private Dialog dialog;
    private FlowLayout flowLayoutSelectedUser;
    private EditText etShareMessage;
    /**
     * Recipients in selection order. The list is created fresh in each shareDialog call and
     * replaced in sendList, and it supplies the payload's sendTo array, the "+n" count and the
     * question share count.
     */
    private ArrayList<ShareUserSelectionModel> mArrayListOfSelectedPeople;
    private Context mContext;
    private ScrollView svSelectedUser;
    /**
     * Copied from the message box only when the share button is tapped, just before the payload is
     * built.
     */
    private String strShareMessage = "";
    private SharePreferenceSingleton objSPS;
    private final String TAG = DialogShare.class.getSimpleName();
    /**
     * Holds the entityID given to shareDialog so the share button's listener can pass it on.
     */
    private int entityIDs = 0;

    /**
     * Builds the share request body and sends it with the session id from preferences. The share
     * type sets entityName: Role gives OrgRole, Community and AnswerActivity give Question, Blog
     * and BlogActivity give Blog, and any other value gives TrainingProgram. strShareType must not
     * be null. If a JSONException occurs, it is only printed and nothing is sent.
     */
    private void shareSelectedCourseToUser(int entityID, String strShareType) {
        JSONObject courseShareInput = new JSONObject();
        JSONArray sendTo;
        JSONArray targetUrlParams;

        try {
            courseShareInput.put("entityId", entityID);

            if (strShareType.equals("Role")) {
                courseShareInput.put("entityName", "OrgRole");
            } else if (strShareType.equals("Community")) {
                courseShareInput.put("entityName", "Question");
            } else if (strShareType.equals("Blog")) {
                courseShareInput.put("entityName", "Blog");
            } else if (strShareType.equals("BlogActivity")) {
                courseShareInput.put("entityName", "Blog");
            } else if (strShareType.equals("AnswerActivity")) {
                courseShareInput.put("entityName", "Question");
            } else {
                courseShareInput.put("entityName", "TrainingProgram");
            }

            courseShareInput.put("message", strShareMessage);
            // scope, title and targetUrl are fixed literals, and anyName is the displayed title
            // with surrounding spaces trimmed.
            courseShareInput.put("scope", "ind");
            courseShareInput.put("anyName", tvTitle.getText().toString().trim());
            courseShareInput.put("title", "string");

            sendTo = new JSONArray();
            // Recipients are added by userOID in selection order; for example, two selected users
            // produce a two-element sendTo array.
            for (ShareUserSelectionModel selectionModel : mArrayListOfSelectedPeople) {
                sendTo.put(selectionModel.getUserOID());
            }
            courseShareInput.put("sendTo", sendTo);

            courseShareInput.put("targetUrl", "url");

            targetUrlParams = new JSONArray();
            // There are always three targetUrlParams entries, each with an empty name and value.
            for (int i = 0; i < 3; i++) {
                JSONObject params = new JSONObject();
                params.put("name", "");
                params.put("value", "");
                targetUrlParams.put(params);
            }
            courseShareInput.put("targetUrlParams", targetUrlParams);

            // Call share webservice
            ShareUserManager.getInstance().shareCallback(DialogShare.this, mContext);
            // The request is sent only after shareCallback has directed the manager's replies to
            // this object, so the result reaches successCallBack or errorCallBack.
            ShareUserManager.getInstance().getShareCourse(courseShareInput, objSPS.getValueFromPrefString("sessionId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a chip for the first recipient and a "+n" count of the others. The list must not be
     * empty because index 0 is read; sendList calls this only after adding at least one user. For
     * example, three recipients give the first user's chip and "+2".
     */
    private void showFlowLayoutData() {
        // Clearing first stops repeated calls from stacking chips, and the visibility change hides
        // the prompt once someone has been selected.
        flowLayoutSelectedUser.removeAllViews();
        svSelectedUser.setVisibility(View.VISIBLE);
        tvTapToAddPeople.setVisibility(View.GONE);

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so its layout params are set by hand below before
        // it is added.
        View viewShare = layoutInflater.inflate(R.layout.share_selected_user_view, null);

        TextView tvSelectedUserName = (TextView) viewShare.findViewById(R.id.tvSelectedUserName);
        ImageView ivUserImage = (ImageView) viewShare.findViewById(R.id.ivUserImage);
        LinearLayout llClearUserName = (LinearLayout) viewShare.findViewById(R.id.llClearUserName);
        tvSelectedUserName.setTypeface(appController.getFontLatoRegular());

        tvSelectedUserName.setText(mArrayListOfSelectedPeople.get(0).getStrUserName());
        ivUserImage.setVisibility(View.VISIBLE);

        // Shows how many more users are selected; tapping it opens the full selection
        if (mArrayListOfSelectedPeople.size() >= 1) {
            tvShowCount.setVisibility(View.VISIBLE);
            tvShowCount.setTypeface(appController.getFontLatoRegular());
            tvShowCount.setText("+" + (mArrayListOfSelectedPeople.size() - 1));

            // Tapping the count reopens ShareActivity with the current list as a Parcelable extra,
            // using the same request code 1234 as the add-people prompt.
            tvShowCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(mContext, ShareActivity.class);
                    in.putParcelableArrayListExtra("Share", mArrayListOfSelectedPeople);
                    ((Activity) mContext).startActivityForResult(in, 1234);
                }
            });
        }

        // An empty photo URL leaves the chip's default image. Otherwise Picasso loads a circular
        // photo, shows user_icon while it loads, and the image view's background is cleared.
        if (!"".equals(mArrayListOfSelectedPeople.get(0).getStrPhotoURL())) {
            Picasso.with(mContext)
                    .load(mArrayListOfSelectedPeople.get(0).getStrPhotoURL())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.user_icon)
                    .into(ivUserImage);

            ivUserImage.setBackground(null);
        }

        viewShare.setBackground(mContext.getResources().getDrawable(R.drawable.share_selection_dialog_bg));

        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ten-pixel margin on every side spaces the chips inside the FlowLayout.
        lp.setMargins(10, 10, 10, 10);
        viewShare.setLayoutParams(lp);

        flowLayoutSelectedUser.addView(viewShare);
    }

    /**
     * Draws one chip for every recipient instead of a first chip plus a count, and it hides and
     * clears the count text. With an empty list the area is made visible but has no chips.
     */
    private void showFlowLayoutDataForAll() {
        flowLayoutSelectedUser.removeAllViews();
        svSelectedUser.setVisibility(View.VISIBLE);
        tvTapToAddPeople.setVisibility(View.GONE);
        tvShowCount.setVisibility(View.GONE);
        tvShowCount.setText("");

        for (ShareUserSelectionModel selectionModel : mArrayListOfSelectedPeople) {

            LayoutInflater layoutInflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View viewShare = layoutInflater.inflate(R.layout.share_selected_user_view, null);

            TextView tvSelectedUserName = (TextView) viewShare.findViewById(R.id.tvSelectedUserName);
            ImageView ivUserImage = (ImageView) viewShare.findViewById(R.id.ivUserImage);
            LinearLayout llClearUserName = (LinearLayout) viewShare.findViewById(R.id.llClearUserName);
            tvSelectedUserName.setTypeface(appController.getFontLatoRegular());
            tvSelectedUserName.setText(selectionModel.getStrUserName());
            ivUserImage.setVisibility(View.VISIBLE);
            // Follows the same photo rule as the single chip: the image is loaded only when the
            // URL is not empty.
            if (!"".equals(selectionModel.getStrPhotoURL())) {
                Picasso.with(mContext)
                        .load(selectionModel.getStrPhotoURL())
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.user_icon)
                        .into(ivUserImage);

                ivUserImage.setBackground(null);
            }

            viewShare.setBackground(mContext.getResources().getDrawable(R.drawable.share_selection_dialog_bg));
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.setMargins(10, 10, 10, 10);
            viewShare.setLayoutParams(lp);

            flowLayoutSelectedUser.addView(viewShare);
        }
    }

    @Override
    public void errorCallBack(String error, boolean showToast, String type) {
        BaseActivity.printLog(TAG, " Message " + error + "   " + type);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        if (showToast) {
            CustomProgressDialog.getInstance().showDialog(mContext, "", error, SweetAlertDialog.ERROR_TYPE);
        }
    }

    @Override
    public void sendList(ArrayList<ShareUserSelectionModel> sendToArray, String type) {
        if (null != sendToArray) {
            if (sendToArray.size() > 0) {
                if (mArrayListOfSelectedPeople != null) {
                    if (mArrayListOfSelectedPeople.size() > 0) {
                        mArrayListOfSelectedPeople.clear();
                    }
                }
                mArrayListOfSelectedPeople.addAll(sendToArray);

                showFlowLayoutData();
            }
        }
    }

    /**
     * Sets up and shows the dialog for one entity. The title, duration, credit and type strings
     * only fill views, while entityID and strShareType are kept for the share button. Each call
     * builds a new Dialog and an empty recipient list, so any earlier selection is dropped.
     */
    public void shareDialog(final int entityID,
                            final String strShareType,
                            String strTitleHead,
                            String strTitle,
                            String strDuration,
                            String strCredit,
                            String strType) {

        // The host comes from static activity references: AnswerActivity uses Answers_Activity,
        // BlogActivity uses BlogDetailActivity, and any other type uses MainActivity. The chosen
        // reference must be set because it supplies the context, owns the Dialog and later starts
        // ShareActivity.
        if (strShareType.equals("AnswerActivity")) {
            Answers_Activity.answers_activity.updateShareDialog(DialogShare.this);
            mContext = Answers_Activity.answers_activity;
            dialog = new Dialog(Answers_Activity.answers_activity);
        } else if (strShareType.equals("BlogActivity")) {
            BlogDetailActivity.blogDetailActivity.updateShareDialog(DialogShare.this);
            mContext = BlogDetailActivity.blogDetailActivity;
            dialog = new Dialog(BlogDetailActivity.blogDetailActivity);

        } else {
            MainActivity.mainActivity.updateShareDialog(DialogShare.this);
            mContext = MainActivity.mainActivity;
            dialog = new Dialog(MainActivity.mainActivity);
        }

        // The preferences singleton is bound to the host context here so the session id can be
        // read when sharing.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        mArrayListOfSelectedPeople = new ArrayList<>();
        // The no-title feature must be requested before setContentView, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_share_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);

        appController = AppController.getInstance();

        entityIDs = entityID;
        tvTapToAddPeople = (TextView) dialog.findViewById(R.id.tvTapToAddPeople);
        llCredit = (LinearLayout) dialog.findViewById(R.id.llCredit);
        llDuration = (LinearLayout) dialog.findViewById(R.id.llDuration);

        tvCredit = (TextView) dialog.findViewById(R.id.tvCredit);
        tvTitleHead = (TextView) dialog.findViewById(R.id.tvTitleHead);
        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvCourseDuration = (TextView) dialog.findViewById(R.id.tvCourseDuration);
        tvCourseType = (TextView) dialog.findViewById(R.id.tvCourseType);
        tvShowCount = (TextView) dialog.findViewById(R.id.tvShowCount);
        tvShareFromDialog = (TextView) dialog.findViewById(R.id.tvShareFromDialog);
        etShareMessage = (EditText) dialog.findViewById(R.id.etShareMessage);
        svSelectedUser = (ScrollView) dialog.findViewById(R.id.svSelectedUser);
        flowLayoutSelectedUser = (FlowLayout) dialog.findViewById(R.id.flowLayoutSelectedUser);

        tvShareFromDialog.setTypeface(appController.getFontLatoRegular());
        tvTapToAddPeople.setTypeface(appController.getFontLatoRegular());
        tvShowCount.setTypeface(appController.getFontLatoRegular());
        etShareMessage.setTypeface(appController.getFontLatoRegular());
        tvTitle.setTypeface(appController.getFontLatoRegular());
        tvTitleHead.setTypeface(appController.getFontLatoRegular());
        tvCourseDuration.setTypeface(appController.getFontLatoRegular());
        tvCourseType.setTypeface(appController.getFontLatoRegular());
        tvCredit.setTypeface(appController.getFontLatoRegular());

        // Each of the five named non-course types hides the duration and credit rows and changes
        // the title colour. Any other value shows both rows and keeps the default title colour.
        if (strShareType.equals("Role")) {
            llDuration.setVisibility(View.GONE);
            llCredit.setVisibility(View.GONE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_bg));
        } else if (strShareType.equals("Community")) {
            llDuration.setVisibility(View.GONE);
            llCredit.setVisibility(View.GONE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_bg));
        } else if (strShareType.equals("Blog")) {
            llDuration.setVisibility(View.GONE);
            llCredit.setVisibility(View.GONE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_bg));
        } else if (strShareType.equals("BlogActivity")) {
            llDuration.setVisibility(View.GONE);
            llCredit.setVisibility(View.GONE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_bg));
        } else if (strShareType.equals("AnswerActivity")) {
            llDuration.setVisibility(View.GONE);
            llCredit.setVisibility(View.GONE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_bg));
        } else {

            llDuration.setVisibility(View.VISIBLE);
            llCredit.setVisibility(View.VISIBLE);
        }
        tvCredit.setText(strCredit);
        // When the duration is a positive number, the branch below replaces this Weeks text;
        // otherwise it hides the view.
        tvCourseDuration.setText(strDuration + " Weeks");
        tvTitle.setText(strTitle);
        tvTitleHead.setText(strTitleHead);
        tvCourseType.setText(strType);
        // Duration is given in minutes and shown rounded up to whole hours
        if (strDuration != null && !strDuration.equalsIgnoreCase("") && Float.parseFloat(strDuration) > 0) {
            tvCourseDuration.setVisibility(View.VISIBLE);
            int hours = 0;
            try {
                hours = (int) Math.ceil(Float.parseFloat(strDuration) / 60);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hours == 1) {
                tvCourseDuration.setText(hours + " Hour");
            } else {
                tvCourseDuration.setText(hours + " Hours");
            }
        } else {
            tvCourseDuration.setVisibility(View.GONE);
        }
        /*
            On clicking the text view tvShareFromDialog:
        *   Gets the message about the course from the Edit Text.
        *   If no user has been selected, an error toast is shown.
        *   Otherwise the data is passed to the share webservice for sending to the selected users.
        */
        Drawable dImage = MainActivity.mainActivity.getResources().getDrawable(R.drawable.icon_add_people);
        // setCompoundDrawables draws a drawable at its current bounds, so this 50 by 50 pixel box
        // is what makes the icon appear at that size. This step also needs
        // MainActivity.mainActivity to be set, even when another activity is the host.
        dImage.setBounds(0, 0, 50, 50);
        // Now set the new Drawable
        tvTapToAddPeople.setCompoundDrawables(dImage, null, null, null);

        // Width is set to fill the screen after the content is attached, and the height still
        // wraps the content.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The message is read at tap time, so any edits made after the dialog opened are included.
        tvShareFromDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (BaseActivity.isNetworkAvailable(mContext)) {
                    strShareMessage = etShareMessage.getText().toString();
                    if (!(mArrayListOfSelectedPeople != null && mArrayListOfSelectedPeople.size() > 0)) {
                        BaseActivity.toast(mContext, mContext.getResources().getString(R.string.error_tap_to_add_people));
                    } else {
                        shareSelectedCourseToUser(entityIDs, strShareType);
                    }
                } else {
                    CustomProgressDialog.getInstance().showDialog(mContext,
                            mContext.getResources().getString(R.string.internet_connection_error),
                            "Network is not available. Please establish network connection.",
                            SweetAlertDialog.ERROR_TYPE);
                }

            }
        });
        // Starts ShareActivity with no extras, so no current selection is passed. It uses the same
        // share-type rule as the setup, so the result goes back to that host activity.
        tvTapToAddPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.isNetworkAvailable(mContext)) {
                    if (strShareType.equals("AnswerActivity")) {
                        Answers_Activity.answers_activity.startActivityForResult(new Intent(Answers_Activity.answers_activity, ShareActivity.class), 1234);
                    } else if (strShareType.equals("BlogActivity")) {
                        BlogDetailActivity.blogDetailActivity.startActivityForResult(new Intent(BlogDetailActivity.blogDetailActivity, ShareActivity.class), 1234);
                    } else {
                        MainActivity.mainActivity.startActivityForResult(new Intent(MainActivity.mainActivity, ShareActivity.class), 1234);
                    }

                } else {
                    CustomProgressDialog.getInstance().showDialog(mContext,
                            mContext.getResources().getString(R.string.internet_connection_error),
                            "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void successCallBack(String strResponseMessage, String from) {
        if (!from.equals("communityShareCount")) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();

                // A message that contains Question starts a share-count request for
                // QuestionsAdapter.qId, using the number of recipients; for example, three
                // recipients report a count of 3. AskQuestionManager is given this object and the
                // context before the request.
                if (strResponseMessage.contains("Question")) {
                    AskQuestionManager.getInstance().initialize(this, mContext);
                    AskQuestionManager.getInstance().
                            getShareCount(AskQuestionManager.getInstance()
                                    .getShareCountInput(QuestionsAdapter.qId, mArrayListOfSelectedPeople.size()));

                } else {

                    // The server's OrgRole wording, compared without regard to case, is shown as
                    // Role; any other message is shown as received.
                    if (strResponseMessage.equalsIgnoreCase("OrgRole shared successfully")) {
                        BaseActivity.toast(mContext, "Role shared successfully");
                    } else {
                        BaseActivity.toast(mContext, strResponseMessage);
                    }

                }
            }
        }
    }

}
