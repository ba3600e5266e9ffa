/*
 * Turns a peer-feedback learning resource into a list with one numbered row per feedback oid from
 * the intent. Tapping a row opens ProvideFeedbackActivity for that oid. The NEXT action reads
 * CurrentLR's last-resource flag. If more resources follow, it asks SkillingDetailManager for the
 * next one. The reply returns here as type "getNextLR", is copied from NextLR into CurrentLR and
 * is then handed to LRTypeController. On the last resource a completion dialog closes the screen.
 */
package com.renletia.nes.LearnerFeedback.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CurrentLR;
import com.renletia.nes.SkillingDetails.data.LRTypeController;
import com.renletia.nes.SkillingDetails.data.NextLR;
import com.renletia.nes.SkillingDetails.manager.SkillingDetailManager;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;

/**
 * A peer-feedback learning resource: one feedback form per peer (the resource's feedback oids).
 * Tapping a peer opens that form in ProvideFeedbackActivity; NEXT moves on to the program's next
 * learning resource, as on the other resource screens.
 */
public class PeerfeedbackActivity extends BaseActivity implements VolleyCallbackInterface {

    private final String TAG = PeerfeedbackActivity.class.getSimpleName();
    private ArrayList<String> feedbackOids = new ArrayList<>();
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peer_feedback);
        // Both extras are optional: without the oid list the screen opens with no rows, and
        // without the name the title stays blank.
        if (getIntent().getStringArrayListExtra("learnerFeedbackOid") != null) {
            feedbackOids = getIntent().getStringArrayListExtra("learnerFeedbackOid");
        }
        if (getIntent().getStringExtra(CurrentLR.KEY_LR_NAME) != null) {
            title = getIntent().getStringExtra(CurrentLR.KEY_LR_NAME);
        }
        // The toolbar gets an empty title because the resource name is shown in the share bar's
        // title text instead.
        new ToolbarUtility(this, (Toolbar) findViewById(R.id.toolbar), "", R.color.credits_color);
        findViewById(R.id.rlForShare).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvTitleForShare)).setText(title);
        TextView next = (TextView) findViewById(R.id.tvDoneForShare);
        next.setVisibility(View.VISIBLE);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNextLR();
            }
        });

        // Rows carry only their position, so row i stands for feedbackOids.get(i); for example
        // three oids give the rows "Peer feedback 1" to "Peer feedback 3".
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < feedbackOids.size(); i++) {
            rows.add("Peer feedback " + (i + 1));
        }
        ListView list = (ListView) findViewById(R.id.peer_feedback_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The oid is trimmed before it is sent, and the enrolment oid is read from
                // CourseAdapter's static field at the moment of the tap, not when the screen
                // opened.
                startActivity(new Intent(PeerfeedbackActivity.this, ProvideFeedbackActivity.class)
                        .putExtra("learnerFeedbackOid", feedbackOids.get(position).trim())
                        .putExtra("trnProgramEnrolmentOID", CourseAdapter.trnProgramEnrolmentOid)
                        .putExtra(CurrentLR.KEY_LR_NAME, title));
            }
        });
    }

    private void getNextLR() {
        // The flag is compared as the string "false"; any other value, including a missing entry,
        // counts as the last resource and shows the completion dialog.
        if ("false".equals(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_LR))) {
            // Initializing with this activity as the callback is what routes the reply to
            // successCallBack or errorCallBack below.
            SkillingDetailManager.getInstance().initialize(this, this);
            SkillingDetailManager.getInstance().getNextLR(SkillingDetailManager.getInstance().getNextLrInput());
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Program complete!")
                    .setContentText("This is last learning resource")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void successCallBack(String message, String type) {
        printLog(TAG, " Message " + message + "   " + type);
        switch (type) {
            case "getNextLR":
                // The fetched resource becomes the current one, so a later NEXT checks its
                // last-resource flag rather than this resource's.
                CurrentLR.getInstance().setCurrenLrDetails(NextLR.getInstance().getNextLrDetails());
                CurrentLR.getInstance().setMetaVarchar1(NextLR.getInstance().getMetaVarchar1());
                LRTypeController.getInstance(this, true, title);
                break;
        }
    }

    @Override
    public void errorCallBack(String message, boolean showDialog, String type) {
        printLog(TAG, " Message " + message + "   " + type);
        switch (type) {
            case "getNextLR":
                // The manager decides whether a dialog is wanted; otherwise the failure is only
                // logged and this screen stays as it is.
                if (showDialog) {
                    CustomProgressDialog.getInstance().showDialog(this, "Unable to play this LR", message, SweetAlertDialog.ERROR_TYPE);
                }
                break;
        }
    }
}
