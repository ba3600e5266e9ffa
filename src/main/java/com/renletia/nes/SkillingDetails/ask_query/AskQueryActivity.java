/*
 * Lets a learner write a question and send it either to their manager, whose name, OID and image
 * come in through the launching intent, or to coaches picked from the course's skill experts. On
 * creation the views are bound, the manager chip is drawn if a manager name arrived, and the
 * experts for `CourseAdapter.templateOID` are requested through AskQueryManager; `successCallBack`
 * stores that list in `mCoachList`. Choosing the coach radio opens ShareActivity under request
 * code 1313, and `showFlowLayout(false)` draws the returned selection as chips. Submitting builds
 * a JSON share request whose "sendTo" holds the manager OID or the picked coaches' OIDs. Both
 * network calls report back through the VolleyCallbackInterface methods, with this activity
 * registered as the callback before each request.
 */
package com.renletia.nes.SkillingDetails.ask_query;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.ShareActivity;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.FlowLayout;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher so the submit button follows the text box, and VolleyCallbackInterface so
 * AskQueryManager can deliver both the "TPSkillExperts" and "ShareCourse" results here.
 */
public class AskQueryActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface {

    private final String TAG = AskQueryActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etWriteQuestion)
    EditText etWriteQuestion;
    @BindView(R.id.btnSubmitQuestion)
    Button btnSubmitQuestion;
    @BindView(R.id.ivExpandCollapse)
    ImageView ivExpandCollapse;
    @BindView(R.id.rbManager)
    RadioButton rbManager;
    @BindView(R.id.rbCoach)
    RadioButton rbCoach;
    @BindView(R.id.tvManagerTitle)
    TextView tvManagerTitle;
    @BindView(R.id.tvCoachTitle)
    TextView tvCoachTitle;
    @BindView(R.id.flAskQueryManager)
    FlowLayout flAskQueryManager;
    @BindView(R.id.flAskQueryCoach)
    FlowLayout flAskQueryCoach;
    @BindView(R.id.llHeaderManagerCoach)
    LinearLayout llHeaderManagerCoach;
    @BindView(R.id.llSelectManagerCoach)
    LinearLayout llSelectManagerCoach;
    @BindView(R.id.llAskQuestionsMain)
    LinearLayout llAskQuestionsMain;
    @BindView(R.id.llProgressBarContainer)
    LinearLayout llProgressBarContainer;
    /**
     * Assigning `this` in a field initializer works because the instance already exists; every
     * dialog, toast and inflater call here uses this context.
     */
    private Context mContext = this;
    /**
     * Trimmed question text, refreshed on every keystroke by `onTextChanged` and read again in
     * `submitQuestion` before sending.
     */
    private String strReview = "";
    private String strtrnProgramOID = "";
    private String strtrnProgramEnrolmentOid = "";
    private String strManagerName = "";
    private String strManagerOid = "";
    private String strManagerImage = "";
    /**
     * Skill experts from the "TPSkillExperts" call. It stays null until that call succeeds, so
     * tapping the coach radio before then opens no picker.
     */
    private ArrayList<ShareUserSelectionModel> mCoachList = null;
    /**
     * The coaches returned by the picker under request code 1313. Null until the first pick, and
     * emptied after a successful send.
     */
    private ArrayList<ShareUserSelectionModel> arrayListSelectedCoaches = null;
    ArrayList<ShareUserSelectionModel> mShareArrayList = null;
    private AppController appController;
    private SharePreferenceSingleton objSPS;
    private AskQueryAdapter askQueryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_query);
        ButterKnife.bind(this);

        // The manager extras are read only when "KEY_MANAGER_NAME" is present. Otherwise the three
        // manager fields stay empty strings and no manager chip is drawn. With a non-empty name
        // the manager radio starts checked.
        if (getIntent() != null && getIntent().hasExtra("KEY_MANAGER_NAME")) {
            strManagerName = getIntent().getStringExtra("KEY_MANAGER_NAME");
            strManagerOid = getIntent().getStringExtra("KEY_MANAGER_OID");
            strManagerImage = getIntent().getStringExtra("KEY_MANAGER_IMAGE");
            if (!"".equals(strManagerName)) {
                rbManager.setChecked(true);
                rbCoach.setChecked(false);
                tvManagerTitle.setTextColor(getResources().getColor(R.color.card_selected_border));
                // Runs before `initialization`, which is fine because `ButterKnife.bind` has
                // already filled the view fields, and this path uses only `mContext` and the
                // manager strings.
                showFlowLayout(true);
            }
        }

        initialization();
    }

    /**
     * Builds
     * {"entityExpertCriterias":[{"key":"EntityType","value":"TrainingProgramTemplate"},{"key":"EntityOid","value":templateOID}]}.
     * A JSONException is only printed, so a partly filled object is still sent.
     */
    private void getPersonForQuestion() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(new JSONObject().put("key", "EntityType")
                    .put("value", "TrainingProgramTemplate"));
            jsonArray.put(new JSONObject().put("key", "EntityOid")
                    .put("value", CourseAdapter.templateOID));
            jsonObject.put("entityExpertCriterias", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback is registered before the request so that the result reaches
        // `successCallBack` or `errorCallBack` on this screen.
        AskQueryManager.getInstance().askQuestionsCallback(this, mContext);
        // The session id comes from shared preferences, so `objSPS` must already have its
        // preferences set. `initialization` does that before calling here.
        AskQueryManager.getInstance().getTrainingProgramSkillExperts(jsonObject,
                objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * The order matters: preferences are set up before `getPersonForQuestion` reads the session
     * id, and the submit button starts disabled until `onTextChanged` sees non-empty text.
     */
    private void initialization() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(AskQueryActivity.this);
        objSPS.setEditor1();
        new ToolbarUtility(AskQueryActivity.this, toolbar, getResources().getString(R.string.ask_question), R.color.credits_color);
        appController = AppController.getInstance();
        btnSubmitQuestion.setTypeface(appController.getFontLatoRegular());
        etWriteQuestion.setTypeface(appController.getFontLatoRegular());
        etWriteQuestion.addTextChangedListener(this);
        btnSubmitQuestion.setClickable(false);
        btnSubmitQuestion.setEnabled(false);
        llSelectManagerCoach.setVisibility(View.GONE);
        llProgressBarContainer.setVisibility(View.GONE);
        getPersonForQuestion();
        llProgressBarContainer.setVisibility(View.GONE);

        // Tapping the header shows or hides the manager/coach selector and swaps the expand and
        // collapse icons to match the new state.
        llHeaderManagerCoach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llSelectManagerCoach.getVisibility() == View.GONE) {
                    llSelectManagerCoach.setVisibility(View.VISIBLE);
                    ivExpandCollapse.setImageResource(R.drawable.list_collapse);
                } else {
                    llSelectManagerCoach.setVisibility(View.GONE);
                    ivExpandCollapse.setImageResource(R.drawable.list_expand);
                }
            }
        });
    }

    /**
     * Rebuilds one of the two chip rows. For the manager it puts exactly one chip with the
     * manager's name and image into `flAskQueryManager`. For coaches it puts one chip per selected
     * coach into `flAskQueryCoach`, or none, which simply empties the row. Example: three coaches
     * returned by the picker give three inflated chips after the row is cleared.
     */
    private void showFlowLayout(final boolean isManager) {
        // manager layout
        FlowLayout flowLayout = flAskQueryManager;
        int count;
        String strUserName = strManagerName;
        String strUserImage = strManagerImage;

        // it's not a manager automatically coach
        if (!isManager) {
            if (arrayListSelectedCoaches != null && arrayListSelectedCoaches.size() > 0) {
                count = arrayListSelectedCoaches.size();
            } else {
                count = 0;
            }
            flowLayout = flAskQueryCoach;
            strUserName = "";
            strUserImage = "";
        } else {
            count = 1;
        }

        // Clearing first means repeated calls replace the chips instead of appending duplicates.
        flowLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < count; i++) {
            View view = inflater.inflate(R.layout.share_selected_user_view, null);
            TextView tvUserName = (TextView) view.findViewById(R.id.tvSelectedUserName);
            ImageView ivUserImage = (ImageView) view.findViewById(R.id.ivUserImage);
            LinearLayout llClearUserName = (LinearLayout) view.findViewById(R.id.llClearUserName);
            if (!isManager) {
                if (arrayListSelectedCoaches != null && arrayListSelectedCoaches.size() > 0) {
                    strUserName = arrayListSelectedCoaches.get(i).getStrUserName();
                    strUserImage = arrayListSelectedCoaches.get(i).getStrPhotoURL();
                }
            }
            tvUserName.setTypeface(AppController.getInstance().getFontLatoRegular());
            tvUserName.setText(strUserName);
            ivUserImage.setVisibility(View.VISIBLE);

            // Only coach chips react to a tap. They reopen the picker with the current selection
            // so it can be edited; the manager chip ignores taps.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isManager) {
                        Intent intent = new Intent(mContext, ShareActivity.class);
                        intent.putParcelableArrayListExtra("AskQueryCoaches", arrayListSelectedCoaches);
                        startActivityForResult(intent, 1313);
                    }
                }
            });
            // An image is loaded only for a non-empty URL. Picasso shows `user_icon` while loading
            // and crops the picture to a circle, and the image view's background is then removed.
            if (!"".equals(strUserImage)) {
                Picasso.with(mContext).
                        load(strUserImage).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(ivUserImage);
                ivUserImage.setBackground(null);
            }
            view.setBackground(mContext.getResources().getDrawable(R.drawable.share_selection_dialog_bg));
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // Each chip gets a 10-pixel margin on every side inside the flow layout.
            lp.setMargins(10, 10, 10, 10);
            view.setLayoutParams(lp);
            flowLayout.addView(view);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        printLog(TAG, "onStart invoked!");
    }

    /**
     * Re-applies the title colours for whichever radio is checked and unchecks the other. The two
     * RadioButtons are kept mutually exclusive by hand here and in `radioBtnOnClick`.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rbManager.isChecked()) {
            rbCoach.setChecked(false);
            tvManagerTitle.setTextColor(getResources().getColor(R.color.card_selected_border));
            tvCoachTitle.setTextColor(getResources().getColor(R.color.card_selected_sub_text));
        } else if (rbCoach.isChecked()) {
            rbManager.setChecked(false);
            tvManagerTitle.setTextColor(getResources().getColor(R.color.card_selected_sub_text));
            tvCoachTitle.setTextColor(getResources().getColor(R.color.card_selected_border));
        }
        printLog(TAG, "onResume invoked!");
    }

    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
    }

    @Override
    protected void onStop() {
        super.onStop();
        printLog(TAG, "onStop invoked!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
    }

    /**
     * Example: typing only spaces trims to "", which keeps the button disabled and grey; any
     * visible character enables it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        strReview = etWriteQuestion.getText().toString().trim();
        if (!"".equals(strReview)) {
            btnSubmitQuestion.setClickable(true);
            btnSubmitQuestion.setEnabled(true);
            btnSubmitQuestion.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_enabled));
        } else {
            btnSubmitQuestion.setClickable(false);
            btnSubmitQuestion.setEnabled(false);
            btnSubmitQuestion.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_disabled));
        }
    }

    /**
     * Handles a tap on either radio by unchecking the other and recolouring both titles. The coach
     * branch opens the picker with the full expert list only when no coaches are chosen yet and
     * experts have loaded. Otherwise the existing chips stay, and the selection is edited by
     * tapping a chip.
     */
    public void radioBtnOnClick(View view) {
        switch (view.getId()) {
            case R.id.rbManager:
                rbCoach.setChecked(false);
                tvManagerTitle.setTextColor(getResources().getColor(R.color.card_selected_border));
                tvCoachTitle.setTextColor(getResources().getColor(R.color.card_selected_sub_text));
                break;
            case R.id.rbCoach:
                rbManager.setChecked(false);
                tvManagerTitle.setTextColor(getResources().getColor(R.color.card_selected_sub_text));
                tvCoachTitle.setTextColor(getResources().getColor(R.color.card_selected_border));
                if (arrayListSelectedCoaches == null || (arrayListSelectedCoaches != null &&
                        arrayListSelectedCoaches.size() == 0)) { // first time coming on activity or after submitting query
                    if (mCoachList != null && mCoachList.size() > 0) {
                        Intent intent = new Intent(mContext, ShareActivity.class);
                        intent.putParcelableArrayListExtra("AskQueryCoaches", mCoachList);
                        startActivityForResult(intent, 1313);
                    }
                }
                break;
        }
    }

    /**
     * `resultCode` is not checked. Any request-1313 return that carries a "Share" list replaces
     * the selection and redraws the coach row, while a return without data leaves the selection
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1313) {
            if (data != null) {
                Serializable serializable = data.getParcelableArrayListExtra("Share");
                if (serializable != null) {
                    arrayListSelectedCoaches = data.getParcelableArrayListExtra("Share");
                    showFlowLayout(false);
                }
            }
        }
    }

    /**
     * Checks run in this order: non-empty text, then network, then a checked recipient radio. Each
     * failure shows its own toast or error dialog and sends nothing.
     */
    @OnClick(R.id.btnSubmitQuestion)
    void submitQuestion() {
        hideKeyboard(mContext, btnSubmitQuestion);
        strReview = etWriteQuestion.getText().toString().trim();
        if (!"".equals(strReview)) {
            if (isNetworkAvailable(mContext)) {
                if (rbManager.isChecked() || rbCoach.isChecked()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("entityId", CourseAdapter.trainingProgramOID);
                        jsonObject.put("entityName", "AskQuestion");
                        jsonObject.put("message", strReview);
                        jsonObject.put("scope", "ind");
                        JSONArray jArray = new JSONArray();
                        if (rbManager.isChecked()) {
                            // In manager mode the single OID from the intent is sent, which is an
                            // empty string when no manager extras arrived.
                            jArray.put(strManagerOid);
                        } else if (rbCoach.isChecked()) {
                            // Coach mode sends to every selected coach. An empty list, or one
                            // that was never picked (null), gives an empty "sendTo".
                            for (int j = 0; arrayListSelectedCoaches != null && j < arrayListSelectedCoaches.size(); j++) {
                                jArray.put(arrayListSelectedCoaches.get(j).getUserOID());
                            }
                        }
                        jsonObject.put("sendTo", jArray);
                        jsonObject.put("targetUrl", "url");
                        jsonObject.put("speakWithCoach", true);
                        jsonObject.put("title", "");
                        JSONArray targetUrlParamsArray = new JSONArray();
                        // `k` runs from 0 to 2 inclusive, giving three name/value pairs that are
                        // all empty.
                        for (int k = 0; k <= 2; k++) {
                            JSONObject targetUrlObject = new JSONObject();
                            targetUrlObject.put("name", "");
                            targetUrlObject.put("value", "");
                            targetUrlParamsArray.put(targetUrlObject);
                        }
                        jsonObject.put("targetUrlParams", targetUrlParamsArray);
                        // Re-registering the callback makes this activity the receiver of the
                        // "ShareCourse" result.
                        AskQueryManager.getInstance().askQuestionsCallback(this, mContext);
                        AskQueryManager.getInstance().shareEntity(jsonObject, objSPS.getValueFromPrefString("sessionId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    toastLong(mContext, "Please select Manager or Coach to ask query");
                }
            } else {
                CustomProgressDialog.getInstance().showDialog(mContext, getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
            }
        } else {
            toastLong(mContext, "Please write your query");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Runs for both API results. The clean-up after the switch runs only after a send, so the
     * text box and any chosen coaches are kept when the experts load.
     */
    @Override
    public void successCallBack(String result, String apiName) {
        printLog(TAG, " Message " + result + " tag  " + apiName);
        switch (apiName) {
            case "TPSkillExperts":
                // The expert list is read from AskQueryManager, which holds the parsed response;
                // returning here skips the reset below.
                mCoachList = AskQueryManager.getInstance().getmCoachList();
                return;
            case "ShareCourse":
                toast(mContext, "Query sent successfully");
                break;
        }
        // Clearing the text fires `onTextChanged`, which disables the submit button again.
        etWriteQuestion.setText("");
        if (arrayListSelectedCoaches != null) {
            arrayListSelectedCoaches.clear();
            // The emptied list is passed back to AskQueryManager so its stored selection matches.
            // The next coach tap then opens the picker from the full expert list again.
            AskQueryManager.getInstance().setmSelectedCoachList(arrayListSelectedCoaches);
            if (flAskQueryCoach.getChildCount() > 0)
                flAskQueryCoach.removeAllViews();
        }
    }

    @Override
    public void errorCallBack(String error, boolean isLoaded, String apiName) {
        printLog(TAG, " Message " + error + "  tag " + apiName);
        // The error text is shown for either API. After a failed expert load `mCoachList` keeps
        // its earlier value, so the coach picker will not open if it was still null.
        toast(mContext, error);
        switch (apiName) {
            case "TPSkillExperts":
            case "ShareCourse":
                break;
        }
    }
}
