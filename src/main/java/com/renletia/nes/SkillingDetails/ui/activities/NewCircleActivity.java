/*
 * Builds a new circle from a name, a message and a set of selected people, then sends a create
 * request through CirclesManager. The name is edited on EnterNewCircleNameActivity and read back
 * from CircleData under request code 2345. People are picked on ShareActivity, returned under 1234
 * and passed through sendList, which replaces the selection and redraws a single chip. The create
 * button is enabled only while both the name and message fields are non-empty, and the request is
 * sent only when at least one person is selected. A "CreateGroup" success callback finishes this
 * screen with result code 1120.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CircleData;
import com.renletia.nes.SkillingDetails.manager.CirclesManager;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.ShareActivity;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.share.UpdateShareDialog;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.FlowLayout;
import com.renletia.nes.utility.ToolbarUtility;
import com.squareup.picasso.Picasso;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * This class is used
 * for creating new circle
 */

public class NewCircleActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface, UpdateShareDialog, Thread.UncaughtExceptionHandler {

    private final String TAG = NewCircleActivity.class.getSimpleName();

    private Context mContext = this;
    /**
     * strCircleName is the working name. onResume and the 2345 result branch copy it into the
     * read-only field, and it is the name sent to CirclesManager.
     */
    private String strTitle = "", strCircleName = "";

    /**
     * The list is created in initialize and its contents are replaced wholesale by sendList.
     */
    private ArrayList<ShareUserSelectionModel> mArrayListOfSelectedPeople;

    /**
     * This points at the activity itself, so sendList invoked through it is a call on this same
     * object.
     */
    private UpdateShareDialog updateShareDialog;
    private AppController appController;

    //Logback
    private LogbackAndroid logger = AppController.getInstance().getLogger();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;

    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;

    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;

    @BindView(R.id.tvSubtitleForShare)
    TextView tvSubtitleForShare;

    @BindView(R.id.edit_new_circle_name)
    EditText inputNewCircleName;

    @BindView(R.id.new_circle_message)
    EditText inputNewCircleMessage;

    @BindView(R.id.image_pencil_grey)
    ImageView imgEditCircleName;

    @BindView(R.id.image_add_people)
    ImageView imgAddPeople;

    @BindView(R.id.button_send)
    Button btnCreateNewCircle;

    @BindView(R.id.flowLayoutSelectedUser)
    FlowLayout flowLayoutSelectedUser;

    @BindView(R.id.tvShowCount)
    TextView tvShowCount;

    @BindView(R.id.flowLinearLayout)
    LinearLayout flowLinearLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_circle);
        ButterKnife.bind(this);
        initialize();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is rewritten each time the screen returns to the foreground. Because
        // onActivityResult runs before onResume, a name returned from the edit screen is already
        // in strCircleName.
        inputNewCircleName.setText(strCircleName);
    }

    /**
     * This method is used for initializing all values
     */
    private void initialize() {

        strCircleName = "Circle Name";
        // The button starts disabled because the message field is still empty. The watchers are
        // attached after the name is prefilled, so the prefill alone runs no check.
        btnCreateNewCircle.setEnabled(false);
        inputNewCircleName.setText(strCircleName);
        inputNewCircleName.addTextChangedListener(this);
        inputNewCircleMessage.addTextChangedListener(this);
        rlForShare.setVisibility(View.VISIBLE);
        strTitle = "New Circle";
        new ToolbarUtility(this, toolbar, strTitle, R.color.credits_color);
        appController = AppController.getInstance();
        tvDoneForShare.setTypeface(appController.getFontLatoRegular());
        tvTitleForShare.setTypeface(appController.getFontLatoRegular());
        tvDoneForShare.setText("");
        tvTitleForShare.setText(strTitle);
        inputNewCircleName.setTypeface(appController.getFontLatoRegular());
        // The name field cannot be typed into directly; it changes only through the pencil-icon
        // flow.
        inputNewCircleName.setClickable(false);
        inputNewCircleName.setEnabled(false);
        inputNewCircleMessage.setTypeface(appController.getFontLatoRegular());

        updateShareDialog = this;
        mArrayListOfSelectedPeople = new ArrayList<>();
    }

    /**
     * This method is used to display selected people information
     */
    private void showFlowLayoutData() {
        // The chip is redrawn from scratch each time: the previous chip is removed, the add-people
        // icon is hidden, and only the first selected person gets a chip. get(0) requires a
        // non-empty list, and sendList calls this method only after adding at least one person.
        flowLayoutSelectedUser.removeAllViews();
        imgAddPeople.setVisibility(View.GONE);
        flowLinearLayout.setVisibility(View.VISIBLE);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.share_selected_user_view, null);

        TextView tvSelectedUserName = (TextView) v.findViewById(R.id.tvSelectedUserName);
        ImageView ivUserImage = (ImageView) v.findViewById(R.id.ivUserImage);
        LinearLayout llClearUserName = (LinearLayout) v.findViewById(R.id.llClearUserName);

        tvSelectedUserName.setTypeface(appController.getFontLatoRegular());
        tvSelectedUserName.setText(mArrayListOfSelectedPeople.get(0).getStrUserName());

        ivUserImage.setVisibility(View.VISIBLE);

        // Tapping the count reopens ShareActivity with the current selection under "Share" and
        // request code 1234, so edits come back through the same result path.
        if (mArrayListOfSelectedPeople.size() > 2) {
            tvShowCount.setVisibility(View.VISIBLE);
            tvShowCount.setTypeface(appController.getFontLatoRegular());
            tvShowCount.setText("+" + String.valueOf(mArrayListOfSelectedPeople.size() - 1));
            tvShowCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.mainActivity, ShareActivity.class);
                    intent.putParcelableArrayListExtra("Share", mArrayListOfSelectedPeople);
                    startActivityForResult(intent, 1234);
                }
            });
        }

        // When the first person's photo URL is not the empty string, Picasso loads it cropped to a
        // circle and shows user_icon until the image arrives. The view's background is then
        // cleared.
        if (!"".equals(mArrayListOfSelectedPeople.get(0).getStrPhotoURL())) {
            Picasso.with(mContext).load(mArrayListOfSelectedPeople.get(0).getStrPhotoURL())
                    .transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(ivUserImage);
            ivUserImage.setBackground(null);
        }

        v.setBackground(mContext.getResources().getDrawable(R.drawable.new_circle_added_user_bg));

        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixel values.
        lp.setMargins(10, 10, 10, 10);
        v.setLayoutParams(lp);

        flowLayoutSelectedUser.addView(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Both fields are read instead of s because one watcher serves both fields, so an edit to
        // either one re-evaluates the button.
        if (!inputNewCircleName.getText().toString().isEmpty() && !inputNewCircleMessage.getText().toString().isEmpty()) {
            btnCreateNewCircle.setClickable(true);
            btnCreateNewCircle.setEnabled(true);

        } else {
            btnCreateNewCircle.setClickable(false);
            btnCreateNewCircle.setEnabled(false);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @OnClick(R.id.image_pencil_grey)
    void editCircleName() {
        Intent intent = new Intent(mContext, EnterNewCircleNameActivity.class);
        intent.putExtra("CIRCLE_NAME", strCircleName);
        // 2345 matches the result code EnterNewCircleNameActivity sets. The result code itself is
        // not checked when the name comes back.
        startActivityForResult(intent, 2345);

    }

    @OnClick(R.id.image_add_people)
    void addUsersToGroup() {
        Intent intent = new Intent(this, ShareActivity.class);
        startActivityForResult(intent, 1234);
    }

    @OnClick(R.id.button_send)
    void sendCreateGroupRequest() {
        // With a null or empty selection, the user gets a toast and no request is made.
        if (mArrayListOfSelectedPeople != null && mArrayListOfSelectedPeople.size() > 0) {
            // CirclesManager receives this activity, which implements VolleyCallbackInterface,
            // before the request JSON is built and the API call is made.
            CirclesManager.getInstance().initialize(this, mContext);
            JSONObject jsonObject = CirclesManager.getInstance().getCreateGroupInputJson(strCircleName, mArrayListOfSelectedPeople);
            CirclesManager.getInstance().getCreateGroupApi(jsonObject);
        } else {
            toast(mContext, "Please add people to group");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1234) {

            // Returning from ShareActivity without data leaves the current selection unchanged.
            if (data != null) {

                ArrayList<ShareUserSelectionModel> mArrayListUserSelected = data.getParcelableArrayListExtra("Share");
                if (mArrayListUserSelected != null) {
                    printLog(TAG, "Size of list to share : " + mArrayListUserSelected.size());
                    updateShareDialog.sendList(mArrayListUserSelected, "Share");
                }
            }
        }

        // Runs for any return from the name screen, including back, which sets CircleData back
        // to the name passed in first.
        if (requestCode == 2345) {
            Log.e(TAG, "Group name is " + CircleData.getInstance().getGroupName());
            strCircleName = CircleData.getInstance().getGroupName();
            inputNewCircleName.setText(strCircleName);
        }
        Log.e(TAG, "Request Code is " + requestCode);
    }

    @Override
    public void sendList(ArrayList<ShareUserSelectionModel> mArrayListUserSelected, String str) {
        // A null or empty list keeps the previous selection and chip. Otherwise the old contents
        // are replaced, not merged.
        if (mArrayListUserSelected != null && mArrayListUserSelected.size() > 0) {
            if (mArrayListOfSelectedPeople != null && mArrayListOfSelectedPeople.size() > 0) {
                mArrayListOfSelectedPeople.clear();
            }
            mArrayListOfSelectedPeople.addAll(mArrayListUserSelected);
            showFlowLayoutData();
        }
    }

    @Override
    public void errorCallBack(String result, boolean block, String Header) {
        printLog(TAG, " Message " + result + "   " + Header);
        logger.printFileLog(TAG, "ERROR", Header + "- Message: " + result);
    }

    @Override
    public void successCallBack(String result, String Header) {
        printLog(TAG, " Message " + result + "   " + Header);
        logger.printFileLog(TAG, "DEBUG", Header + "- Message: " + result);

        // Only the "CreateGroup" header triggers an action; any other header is only logged.
        switch (Header) {
            case "CreateGroup":
                Intent intent = new Intent();
                // The caller receives result code 1120 with an intent that carries no extras.
                setResult(1120, intent);
                finish();
                break;
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The stack trace is rendered into a string for the file log, then handed to the default
        // handler so normal crash handling still follows.
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();
        logger.printFileLog(TAG, "ERROR", stacktrace);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, e);
    }
}
