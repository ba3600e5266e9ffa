/*
 * Shows a screen for editing the description of one resource, which arrives as an
 * AddedResourceModel in the "updateResource" intent extra. On creation the views are bound and
 * then filled from that model. The user can confirm, press back, or confirm removal of the file.
 * Each of these paths writes the trimmed description back into the same model and returns it to
 * the caller under "updateResource" with result code 1717 before finishing. The removal path also
 * sets the model's file-remove flag first.
 */
package com.renletia.nes.community.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.community.ui.data.AddedResourceModel;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

public class AddDescriptionActivity extends BaseActivity {

    private final String TAG = AddDescriptionActivity.class.getSimpleName();
    private Context mContext = this;
    private SharePreferenceSingleton objSPS;
    private AppController appController;
    private AddedResourceModel model;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnAddDescription)
    Button btnAddDescription;
    @BindView(R.id.tvTitleForFile)
    TextView tvTitleForFile;
    @BindView(R.id.ivRemoveFile)
    ImageView ivRemoveFile;
    @BindView(R.id.etForDescription)
    EditText etForDescription;

    /**
     * Must run after the views are bound in onCreate, since every step below touches a bound
     * field. The model is filled only when the intent carries the "updateResource" extra, and the
     * title and description lines further down read from it.
     */
    private void initialization() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        new ToolbarUtility(this, toolbar, getResources().getString(R.string.post_resource), R.color.credits_color);
        if (getIntent() != null && getIntent().hasExtra("updateResource")) {
            model = (AddedResourceModel) getIntent().getExtras().get("updateResource");
        }

        appController = AppController.getInstance();
        btnAddDescription.setTypeface(appController.getFontLatoBold());
        tvTitleForFile.setTypeface(appController.getFontLatoBold());
        etForDescription.setTypeface(appController.getFontLatoRegular());

        tvTitleForFile.setText(model.getStrResourceTitle());
        // Prefills only a non-empty description. The selection then moves the cursor to the end of
        // the text, so for "abc" the cursor lands at index 3 and typing appends.
        if (model.getStrDescription() != null && !"".equals(model.getStrDescription())) {
            etForDescription.setText(model.getStrDescription());
            etForDescription.setSelection(model.getStrDescription().length());
        }

        // The button is enabled with its enabled text colour on every start, so an empty
        // description can still be sent.
        btnAddDescription.setClickable(true);
        btnAddDescription.setEnabled(true);
        btnAddDescription.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_enabled));
    }

    /**
     * Back does not simply close the screen. It returns the edited model with the same extra key
     * and result code as sendData, so leaving by back keeps the typed text. Trimming turns "
     * notes " into "notes".
     */
    @Override
    public void onBackPressed() {
        printLog(TAG, "onBackPressed invoked!");
        Intent intent = new Intent();
        model.setStrDescription(etForDescription.getText().toString().trim());
        intent.putExtra("updateResource", model);
        setResult(1717, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_description);
        ButterKnife.bind(this);
        initialization();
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

    /**
     * Asks for confirmation before marking the file for removal. "No" only dismisses the dialog,
     * leaving the model unchanged and the screen open.
     */
    @OnClick(R.id.ivRemoveFile)
    void removefile() {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(mContext.getResources().getString(R.string.are_you_sure))
                .setContentText(mContext.getResources().getString(R.string.delete_file))
                .setConfirmText(getResources().getString(R.string.yes))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The flag is set before onBackPressed, so the model returned to the
                        // caller already carries it along with the current description.
                        model.setFileRemove(true);
                        onBackPressed();
                    }
                })
                .setCancelText(getResources().getString(R.string.no))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }).show();
    }

    /**
     * Returns the model exactly as onBackPressed does, so the caller sees the same result whether
     * the user taps the button or goes back.
     */
    @OnClick(R.id.btnAddDescription)
    void sendData() {
        Intent intent = new Intent();
        model.setStrDescription(etForDescription.getText().toString().trim());
        intent.putExtra("updateResource", model);
        setResult(1717, intent);
        finish();
    }
}
