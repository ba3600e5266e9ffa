/*
 * Lets a user ask to become a coach for up to five of their skills. On create it reads the user's
 * id and session from shared preferences and asks BecomeCoachManager for the user's skills and
 * profile. The "becomeCoachSkills" reply fills skillArrayList, the autocomplete adapter, the name
 * line and the photo. Picking a suggestion adds a removable chip to the flow layout and marks the
 * matching skill selected, and the send button is enabled only while at least one chip exists.
 * Sending posts one request per selected skill, and count tallies the replies so the final dialog
 * appears when the reply count reaches the chip count.
 */
package com.renletia.nes.community.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.community.manager.BecomeCoachManager;
import com.renletia.nes.community.ui.adaptors.CoachSkillsAdapter;
import com.renletia.nes.community.ui.data.CoachSkillsModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.FlowLayout;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BecomeCoachActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface {
    private final String TAG = BecomeCoachActivity.class.getSimpleName();
    /**
     * The activity itself, used as the context for dialogs, layout inflation and requests.
     */
    private Context mContext = this;
    /**
     * Suggestion adapter; it stays null until the skills reply arrives.
     */
    private CoachSkillsAdapter adapter;
    private AppController appController;
    private SharePreferenceSingleton objSPS;
    /**
     * All of the user's skills. Each entry carries its selected flag and chip view, which the
     * chip, remove and send code share. It stays null until the skills reply arrives.
     */
    private ArrayList<CoachSkillsModel> skillArrayList;
    /**
     * Number of replies received since the last send; sendData resets it.
     */
    private int count = 0;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.ivForBecomeCoach) ImageView ivForBecomeCoach;
    @BindView(R.id.tvNameOfCoach) TextView tvNameOfCoach;
    @BindView(R.id.actvForCoachSkills) AutoCompleteTextView actvForCoachSkills;
    @BindView(R.id.llSelectedSkills) LinearLayout llSelectedSkills;
    @BindView(R.id.etCoachMessage) EditText etCoachMessage;
    @BindView(R.id.btnSendRequestForCoach) Button btnSendRequestForCoach;
    @BindView(R.id.llMainBecomeCoach) LinearLayout llMainBecomeCoach;
    @BindView(R.id.flowLayoutSelectedSkills) FlowLayout flowLayoutSelectedSkills;

    /** USED FOR LOGGING*/
    private LogbackAndroid logger = AppController.getInstance().getLogger();

    /** LIFECYCLE VOID */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initialization must run before getSkillsList, because the request reads the user id and
        // session id from the preferences set up there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_coach);
        ButterKnife.bind(this);
        initialization();
        getSkillsList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
    }

    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");
    }

    @Override
    protected void onStart() {
        super.onStart();
        printLog(TAG, "onStart invoked!");
    }

    @Override
    protected void onStop() {
        super.onStop();
        printLog(TAG, "onStop invoked!");
    }

    /** SHOW DIALOG */
    private void dialog(final String title, String contentText) {
        new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(contentText)
                .setConfirmText("Ok")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        if ("Success!".equals(title))
                            finish();
                    }
                })
                .show();
    }

    /** TO CREATE AND GET CONTENT FROM ALL RELEVENT SKILLS */
    private void getSkillsList() {
        // With no network, no request is sent and an error dialog is shown instead.
        if (isNetworkAvailable(mContext)) {
            // Builds a body like
            // {"criteriaList":[{"key":"UserID","match":"ExactMatch","value":<userOID>}],"searchUserInformationKey":["UserSkills","BasicInfo","UserRole"],"start":"0"}.
            JSONObject mRequestObject = new JSONObject();
            JSONArray criteriaArray = new JSONArray();
            JSONArray searchUserInformationKeyArray = new JSONArray();
            JSONObject criteriaObject = new JSONObject();
            try {
                criteriaObject.put("key", "UserID");
                criteriaObject.put("match", "ExactMatch");
                criteriaObject.put("value", objSPS.getValueFromPrefString("userOID"));
                criteriaArray.put(criteriaObject);
                searchUserInformationKeyArray.put("UserSkills");
                searchUserInformationKeyArray.put("BasicInfo");
                searchUserInformationKeyArray.put("UserRole");
                mRequestObject.put("criteriaList", criteriaArray);
                mRequestObject.put("searchUserInformationKey", searchUserInformationKeyArray);
                mRequestObject.put("start", "0");
                // The activity is registered as the manager's callback before the request, so the
                // reply reaches successCallBack or errorCallBack.
                BecomeCoachManager.getInstance().becomeCoachCallback(this, mContext);
                BecomeCoachManager.getInstance().getCoachSkills(mRequestObject, objSPS.getValueFromPrefString("sessionId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CustomProgressDialog.getInstance().showDialog(BecomeCoachActivity.this, getResources().getString(R.string.internet_connection_error),
                    "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    /** VARIOUS INITIALIZATION */
    private void initialization() {
        /** INITIALIZE SHARED PREFERENCE*/
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        // The preference helper gets this activity and an editor before any value is read from it.
        objSPS.setPref(BecomeCoachActivity.this);
        objSPS.setEditor1();
        /** TOOLBAR */
        new ToolbarUtility(BecomeCoachActivity.this, toolbar, getResources().getString(R.string.become_a_coach), R.color.credits_color);
        /** INITIALIZATION */
        appController = AppController.getInstance();
        /** TYPE FACE */
        btnSendRequestForCoach.setTypeface(appController.getFontLatoBold());
        tvNameOfCoach.setTypeface(appController.getFontLatoBold());
        etCoachMessage.setTypeface(appController.getFontLatoRegular());
        /** TO DISABLE THE BUTTON */
        etCoachMessage.addTextChangedListener(this);
        // The button starts disabled; enableButton turns it on once a chip is added.
        btnSendRequestForCoach.setClickable(false);
        btnSendRequestForCoach.setEnabled(false);
        /** TO SET THRESHOLD */
        actvForCoachSkills.setThreshold(1);
        /** ITEM CLICK LISTENER */
        actvForCoachSkills.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Skills are read from the adapter by position, so the adapter must be set; it
                // is built when the skill list reply arrives. The item is read before the box is
                // cleared, which filters the list anew.
                CoachSkillsModel objSkillsModel = adapter.getItem(i);
                actvForCoachSkills.setText("");
                // At most five chips are allowed: a sixth pick shows the limit warning and adds
                // nothing. The duplicate check in createSelectedSkillsView runs only while below
                // the limit.
                if (flowLayoutSelectedSkills.getChildCount() < 5) {
                    createSelectedSkillsView(objSkillsModel);
                    enableButton();
                } else {
                    CustomProgressDialog.getInstance().showDialog(mContext, "", getResources().getString(R.string.coach_skills_limit), SweetAlertDialog.WARNING_TYPE);
                }
            }
        });
    }

    /** TO CREATE SELECTED SKILL VIEW */
    private void createSelectedSkillsView(CoachSkillsModel objSkillsModel) {
        // If the picked name matches an entry that is already selected, only a warning is shown.
        // No chip is added and the button state is unchanged.
        for (CoachSkillsModel objSkillsModel1 : skillArrayList) {
            if (objSkillsModel.getStrSkillName().equals(objSkillsModel1.getStrSkillName())) {
                if (objSkillsModel1.isSelected()) {
                    CustomProgressDialog.getInstance().showDialog(BecomeCoachActivity.this, "", getResources().getString(R.string.skill_already_added), SweetAlertDialog.WARNING_TYPE);
                    return;
                }
            }
        }
        llSelectedSkills.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The chip is inflated without a parent, so its layout params are set explicitly before it
        // is added.
        View mView = inflater.inflate(R.layout.layout_coach_selected_skill, null);
        TextView tvSelectedSkill = (TextView) mView.findViewById(R.id.tvSelectedSkill);
        ImageView ivRemoveSkill = (ImageView) mView.findViewById(R.id.ivRemoveSkill);
        // The skill name is stored in the remove icon's content description, so the click handler
        // can find the matching entry by name.
        ivRemoveSkill.setContentDescription(objSkillsModel.getStrSkillName());
        tvSelectedSkill.setTypeface(appController.getFontLatoRegular());
        tvSelectedSkill.setText(objSkillsModel.getStrSkillName());
        // Marks the picked item selected and keeps its chip view, so removal and sendData can find
        // it.
        objSkillsModel.setSelected(true);
        objSkillsModel.setView(mView);
        ivRemoveSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView ivRemoveSkill = (ImageView) view;
                // The first entry whose name equals the stored one loses its chip and its selected
                // flag. The button is then re-checked, so removing the last chip disables sending.
                for (CoachSkillsModel skillsModel : skillArrayList) {
                    if (skillsModel.getStrSkillName().equals(ivRemoveSkill.getContentDescription())) {
                        flowLayoutSelectedSkills.removeView(skillsModel.getView());
                        skillsModel.setSelected(false);
                        enableButton();
                        break;
                    }
                }
            }
        });
        mView.setBackground(mContext.getResources().getDrawable(R.drawable.coach_skill_bg));
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 5 on the left, top and bottom, and 10 on the right.
        layoutParams.setMargins(5, 5, 10, 5);
        mView.setLayoutParams(layoutParams);
        flowLayoutSelectedSkills.addView(mView);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each edit of the message re-checks the button. The result depends only on the chip count, so
     * an empty message still allows sending.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        enableButton();
    }

    /** TO ENABLE BUTTON */
    public void enableButton(){
        if(flowLayoutSelectedSkills.getChildCount()>0){
            btnSendRequestForCoach.setClickable(true);
            btnSendRequestForCoach.setEnabled(true);
            btnSendRequestForCoach.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_enabled));
        }else{
            btnSendRequestForCoach.setClickable(false);
            btnSendRequestForCoach.setEnabled(false);
            btnSendRequestForCoach.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_disabled));
        }
    }

    @Override
    public void successCallBack(String result, String tag) {
        // Incremented for every success reply; it is reset before the requests are sent, so only
        // request replies are compared with the chip count in the "becomeCoach" branch.
        count++;
        printLog(TAG, " Message " + result + "   " +tag);
        switch (tag){
            case "becomeCoachSkills":
                // A new list replaces any earlier one, copied from the manager's skill list, and a
                // new adapter is built on it.
                skillArrayList = new ArrayList<>();
                skillArrayList.addAll(BecomeCoachManager.getInstance().getmSkillsList());
                adapter = new CoachSkillsAdapter(BecomeCoachActivity.this, R.layout.layout_coach_skill, skillArrayList);
                actvForCoachSkills.setAdapter(adapter);
                tvNameOfCoach.setText(BecomeCoachManager.getInstance().getCoachDetails().getStrFirstName() + " "
                        + BecomeCoachManager.getInstance().getCoachDetails().getStrLastName()  + " (" +
                        BecomeCoachManager.getInstance().getCoachDetails().getStrDesignation() + ")");
                // The photo is loaded only when the URL is not empty. It is cropped to a circle
                // with the user icon as placeholder, and the view's background is then removed.
                if(!"".equals(BecomeCoachManager.getInstance().getCoachDetails().getStrPhotoURL())) {
                    Picasso.with(mContext)
                            .load(BecomeCoachManager.getInstance().getCoachDetails().getStrPhotoURL())
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.user_icon)
                            .into(ivForBecomeCoach);
                    ivForBecomeCoach.setBackground(null);
                }
                break;

            case "becomeCoach":
                // The success dialog shows only when the reply count equals the number of chips;
                // the screen closes when that dialog is confirmed.
                if (count == flowLayoutSelectedSkills.getChildCount()) {
                    // dialog runs before the text check below, so it shows the reply as received.
                    dialog("Success!", result);
                }
                // A reply containing "successfully" is replaced with a fixed message for the
                // toast. A toast appears for every reply.
                if (result.contains("successfully")) {
                    result = "Your request to become a coach has been sent";
                }
                toast(mContext, result);
                break;
        }
    }

    @Override
    public void errorCallBack(String error, boolean showError, String tag) {
        // Errors count as replies too, so with mixed results the last reply still reaches the chip
        // count. Example: with two chips, the first succeeds (count 1) and the second fails (count
        // 2 equals 2), so the error dialog appears if showError is true.
        count++;
        printLog(TAG, " Message " + error + "   " +tag);
        if (showError) {
            if (count == flowLayoutSelectedSkills.getChildCount()) {
                CustomProgressDialog.getInstance().showDialog(BecomeCoachActivity.this, "Could not send request", error, SweetAlertDialog.ERROR_TYPE);
            }
            // Every error is logged to file, whether or not a dialog shows.
            logger.printFileLog(TAG, "ERROR", tag + " : Could not send request : " + error);
        } else {
            logger.printFileLog(TAG, "ERROR", tag + " : " + error);
        }
        // No branch here does anything beyond the logging above.
        switch (tag) {
            case "becomeCoachSkills":

                break;

            case "becomeCoach":

                break;
        }
    }
    /** ALL CLICK LISTENERS */
    @OnClick(R.id.btnSendRequestForCoach)
    void sendData() {
        // Sends one request per skill marked selected. The button is enabled only once a chip
        // exists, which needs the adapter, and that adapter is built in the same reply that fills
        // skillArrayList.
        if (isNetworkAvailable(mContext)) {
            if(skillArrayList.size()>0) {
                // count is reset here, so replies are counted from zero for this send.
                count = 0;
                int sent = 0;
                for (CoachSkillsModel skillsModel : skillArrayList) {
                    if (skillsModel.isSelected()) {
                        // Body example: {"entityOid":<skill
                        // id>,"entityType":"Skill","expertOid":<userOID>,"expertMessage":<trimmed
                        // message>,"islndManager":false}.
                        JSONObject mJObject = new JSONObject();
                        try {
                            mJObject.put("entityOid", skillsModel.getSkillOID());
                            mJObject.put("entityType", "Skill");
                            mJObject.put("expertOid", objSPS.getValueFromPrefString("userOID"));
                            mJObject.put("expertMessage", etCoachMessage.getText().toString().trim());
                            mJObject.put("islndManager", false);
                            BecomeCoachManager.getInstance().becomeCoachCallback(BecomeCoachActivity.this, mContext);
                            // True only for the request that matches the last selected chip.
                            boolean isLastCall = (++sent == flowLayoutSelectedSkills.getChildCount());
                            BecomeCoachManager.getInstance().sendCoachRequest(mJObject, objSPS.getValueFromPrefString("sessionId"), isLastCall);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            CustomProgressDialog.getInstance().showDialog(BecomeCoachActivity.this, getResources().getString(R.string.internet_connection_error),
                    "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }
}
