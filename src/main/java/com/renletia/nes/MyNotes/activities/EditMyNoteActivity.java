/*
 * Shows an existing note, passed in the intent as a parcelable under "Notes", and keeps the server
 * copy in step: its body is sent as an update when the screen pauses with changed text, and a
 * delete icon asks for confirmation before removing the note. The updateNote flag ties these paths
 * together: onResume sets it, onPause sends an update only while it is set, and
 * deleteNoteFromServer clears it so the pause that follows a delete does not update the removed
 * note. Replies to a delete request show a toast, and a successful one closes the screen; other
 * replies are only logged.
 */
package com.renletia.nes.MyNotes.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.MyNotes.managers.MyNotesManager;
import com.renletia.nes.MyNotes.models.MyNotesModel;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class EditMyNoteActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface {

    private final String TAG = EditMyNoteActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.etAddNote)
    TextView etAddNote;

    @BindView(R.id.tvNoteDate)
    TextView tvNoteDate;

    @BindView(R.id.tvNoteName)
    TextView tvNoteName;

    @BindView(R.id.viewLineAdd)
    View viewLineAdd;

    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;

    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;

    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;

    private Context mContext = this;
    private SharePreferenceSingleton objSPS;

    private String strNoteName = "";
    private String strNoteDate = "";
    private String strLROID = "";
    private String strTamplateOID = "";
    /**
     * Last body text sent; it starts as "", so the first pause with any non-empty text sends an
     * update even when the text matches the loaded note.
     */
    private String addNote = "";

    private AppController appController;
    /**
     * Gate for the pause-time update; set in onResume, cleared in deleteNoteFromServer.
     */
    private boolean updateNote = true;

    /**
     * Read from the intent's "Notes" extra; supplies the title, ID, text and creation time for the
     * views and for every request.
     */
    private MyNotesModel modelToUpdate;

    private Drawable searchImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes);

        ButterKnife.bind(this);

        initialization();
    }

    @Override
    protected void onStart() {
        super.onStart();
        printLog(TAG, "onStart invoked!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");
        // Re-arms updates each time the screen resumes, so a flag cleared by a delete lasts only
        // until then.
        updateNote = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
        // Skipped once a delete is under way, so closing the screen does not send an update for a
        // removed note.
        if(updateNote)
        updateNoteToServer();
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Sets up the toolbar and shows the note passed in the intent
     */
    private void initialization() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        if (getIntent() != null) {
            if (getIntent().getParcelableExtra("Notes") != null) {
                modelToUpdate = getIntent().getParcelableExtra("Notes");
            }
        }
        if (AppController.getInstance() != null) {
            appController = AppController.getInstance();
        }
        new ToolbarUtility(this, toolbar, "", R.color.credits_color);

        rlForShare.setVisibility(View.VISIBLE);
        tvTitleForShare.setTypeface(appController.getFontLatoRegular());
        // Cleared so the delete icon set below is all this view shows; taps on it reach
        // deleteNote.
        tvDoneForShare.setText("");
        tvTitleForShare.setText(modelToUpdate.getStrNotesTitle());
        etAddNote.setText(modelToUpdate.getStrNotesText());

        searchImage = getResources().getDrawable(R.drawable.icon_delete_note);
        // setCompoundDrawables draws only with bounds already set, so the icon is fixed to 45 by
        // 45 pixels here.
        searchImage.setBounds(0, 0, 45, 45);
        tvDoneForShare.setCompoundDrawables(searchImage, null, null, null);

        etAddNote.setTypeface(appController.getFontLatoRegular());
        tvNoteName.setTypeface(appController.getFontLatoRegular());
        tvNoteDate.setTypeface(appController.getFontLatoRegular());
        tvNoteName.setText(strNoteName);
        viewLineAdd.setVisibility(View.GONE);

        tvNoteName.setGravity(Gravity.END);
        tvNoteName.setVisibility(View.GONE);

        //showing the note's creation date
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy   HH:mm");
        // The model's createdOn goes through Constants.convertTime with a pattern giving day,
        // short month, four-digit year and 24-hour time.
        String strFormattedDate = Constants.convertTime(format, modelToUpdate.getCreatedOn());
        tvNoteDate.setText(strFormattedDate);

        etAddNote.addTextChangedListener(this);
    }

    @Override
    public void successCallBack(String response, String strRequestType) {
        printLog(TAG, " Message " + response + "   " + strRequestType);
        // Only delete replies are acted on; any other request type is just logged.
        if (strRequestType.equals("DeleteNote")) {
            toast(mContext, response);
            // Finishing pauses the screen while updateNote is already false, so no update follows
            // the delete.
            finish();
        }
    }

    @Override
    public void errorCallBack(String response, boolean isError, String strRequestType) {
        printLog(TAG, " Message " + response + "   " + strRequestType);
        if (strRequestType.equals("DeleteNote")) {
            // The screen stays open after a failed delete; updateNote stays false until the next
            // onResume.
            toast(mContext, response);
        }
    }

    /**
     * Update note
     */
    private void updateNoteToServer() {
        //send notes to server

        if (!"".equals(etAddNote.getText().toString().trim())){
            // Example: with addNote "" and text " milk ", the trimmed "milk" differs, so it is
            // sent and stored; the next pause finds it equal and sends nothing. Empty text is
            // never sent.
            if (!addNote.equals(etAddNote.getText().toString().trim())){
                addNote = etAddNote.getText().toString().trim();
                MyNotesManager.getInstance().init(this, mContext);
                // Title and ID come from the loaded model, so this screen changes only the body.
                JSONObject objInputJson = MyNotesManager.getInstance().getUpdateMyNoteInputJson(addNote, modelToUpdate.getStrNotesTitle(), modelToUpdate.getNotesID());
                MyNotesManager.getInstance().updateNote(objInputJson);
            }
        }
    }

    /**
     * Bound to the delete icon; nothing is sent until the user confirms in the warning dialog.
     */
    @OnClick(R.id.tvDoneForShare)
    void deleteNote() {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.are_you_sure))
                .setContentText(getResources().getString(R.string.delete_note))
                .setConfirmText(getResources().getString(R.string.yes))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        deleteNoteFromServer();
                    }
                }).setCancelText(getResources().getString(R.string.no))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * delete note from server
     */
    private void deleteNoteFromServer() {
        //send notes to delete
        updateNote = false;
        // updateNote is cleared before the request, so the pause caused by finish in
        // successCallBack sends no update.
        MyNotesManager.getInstance().init(this, mContext);
        // Sends the text and title as loaded, not any edits made on this screen, together with the
        // note ID.
        JSONObject objInputJson = MyNotesManager.getInstance().getDeleteMyNoteInputJson(modelToUpdate.getStrNotesText(), modelToUpdate.getStrNotesTitle(), modelToUpdate.getNotesID());
        MyNotesManager.getInstance().getDeleteNoteStatus(objInputJson);
    }
}
