/*
 * Shows an existing note, passed as a parcelable in the launching intent, and keeps the server
 * copy in step with edits. Each onPause sends the trimmed text through NotesManager.updateNote,
 * but only when that text is non-empty and differs from addNote, the last text treated as sent.
 * The delete icon opens a confirmation dialog. Confirming clears updateNote, so the pause that
 * follows does not also send an update, and a successful DeleteNote reply closes the screen.
 * onResume sets updateNote back to true, and both server callbacks act only on the DeleteNote tag.
 */
package com.renletia.nes.SkillingDetails.notes.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.notes.managers.NotesManager;
import com.renletia.nes.SkillingDetails.notes.models.NotesModel;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The TextWatcher methods are empty, so edits are picked up only when the screen pauses.
 */
public class EditNoteActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface {
    private final String TAG = EditNoteActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etAddNote)
    EditText etAddNote;
    @BindView(R.id.tvNoteDate)
    TextView tvNoteDate;
    @BindView(R.id.tvNoteName)
    TextView tvNoteName;
    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;
    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;
    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;
    @BindView(R.id.viewLineAdd)
    View viewLineAdd;
    private SharePreferenceSingleton objSPS;
    private Context mContext = this;
    /**
     * The note being edited, read from the "Notes" extra. It supplies the id, title, text and
     * creation time for the views and both requests, and initialization dereferences it, so the
     * extra is required.
     */
    private NotesModel modelToUpdate;
    private AppController appController;
    private String strNoteName = "";
    private String strNoteDate = "";
    private String strLROID = "";
    private String strTamplateOID = "";
    /**
     * The trimmed text last treated as stored on the server. updateNoteToServer compares the field
     * against it to decide whether to send.
     */
    private String addNote = "";
    private Drawable searchImage;
     /**
      * While true, onPause sends an update. deleteNoteFromServer clears it and onResume sets it
      * again.
      */
     private boolean updateNote = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes);
        ButterKnife.bind(this);
        initialization();
    }

    /**
     * initialisation
     * initiate SharedPreferance and values from previous activity
     */
    private void initialization() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();
        // Both ids arrive as strings. updateNoteToServer parses them with Integer.parseInt, so
        // they must hold decimal integers.
        if (getIntent() != null && getIntent().getParcelableExtra("Notes") != null) {
            modelToUpdate = getIntent().getParcelableExtra("Notes");
            strLROID = getIntent().getStringExtra("getCurrentLR");
            strTamplateOID = getIntent().getStringExtra("TrainingProgramTemplateID");
        }
        appController = AppController.getInstance();
        //set up toolbar
        new ToolbarUtility(this, toolbar, "", R.color.credits_color);
        rlForShare.setVisibility(View.VISIBLE);
        tvTitleForShare.setTypeface(appController.getFontLatoRegular());

        // The done view shows only the delete icon set below, with no text.
        tvDoneForShare.setText("");
        tvTitleForShare.setText(modelToUpdate.getStrNotesTitle());
        etAddNote.setText(modelToUpdate.getStrNotesText());
        // The loaded text counts as sent, so a note left unedited is not updated.
        addNote = modelToUpdate.getStrNotesText().trim();
        // Places the cursor after the loaded text. It uses the untrimmed length, which matches
        // what setText put in the field.
        etAddNote.setSelection(modelToUpdate.getStrNotesText().length());
        searchImage = getResources().getDrawable(R.drawable.icon_delete_note);
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set
        // first, giving a 45 by 45 pixel icon to the left of the empty text.
        searchImage.setBounds(0, 0, 45, 45);
        tvDoneForShare.setCompoundDrawables(searchImage, null, null, null);
        etAddNote.setTypeface(appController.getFontLatoRegular());
        tvNoteName.setTypeface(appController.getFontLatoRegular());
        tvNoteDate.setTypeface(appController.getFontLatoRegular());
        // strNoteName is not assigned in this class, so this sets empty text; the view is hidden
        // three lines below.
        tvNoteName.setText(strNoteName);
        viewLineAdd.setVisibility(View.GONE);
        tvNoteName.setGravity(Gravity.END);
        tvNoteName.setVisibility(View.GONE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy   HH:mm");
        // Shows the note's stored creation time, formatted with day, month name, year and 24-hour
        // time.
        String formattedDate = Constants.convertTime(simpleDateFormat, modelToUpdate.getCreatedOn());
        tvNoteDate.setText(formattedDate);
        etAddNote.addTextChangedListener(this);
    }

    /**
     * listener for changing in edittext
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * listener for tvDoneForShare; asks for confirmation, then sends delete to the server
     */

    @OnClick(R.id.tvDoneForShare)
    void deleteNote() {
        // Deletion starts only from the confirm button; cancel just dismisses the dialog.
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.are_you_sure))
                .setContentText(getResources().getString(R.string.delete_note))
                .setConfirmText(getResources().getString(R.string.yes))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The dialog is dismissed first, then the request is sent. The screen
                        // closes only when the DeleteNote reply reports success.
                        deleteNoteFromServer();
                    }
                })
                .setCancelText(getResources().getString(R.string.no))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * method for deleting notes from server
     */
    private void deleteNoteFromServer() {
        // Api call for delete Note
        updateNote=false;
        // Unlike the update payload, the ids here go as the raw strings from the intent and
        // preferences, and there is no createdOn, status or template id.
        JSONObject jobj = new JSONObject();
        try
        {
            jobj.put("entityID", strLROID);
            jobj.put("entityType", "Lr");
            jobj.put("keywords", "");
            jobj.put("location", "");
            jobj.put("notesID", modelToUpdate.getNotesID());
            // Takes the field's current trimmed text, even if it was never sent as an update.
            jobj.put("text", etAddNote.getText().toString().trim());
            jobj.put("title", modelToUpdate.getStrNotesTitle());
            jobj.put("userID", objSPS.getValueFromPrefString("userOID"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Send Json to the server using the Volley Manager
        NotesManager.getInstance().notesCallback(this, mContext); // Callback
        // The activity is handed to notesCallback before the request call, the same order
        // updateNoteToServer uses.
        NotesManager.getInstance().getDeleteNoteStatus(jobj, objSPS.getValueFromPrefString("sessionId"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
        // For example, editing and then pressing home sends an update. After a delete is confirmed
        // updateNote is false, so the pause caused by finish() sends nothing.
        if(updateNote){
        updateNoteToServer();}
    }

    @Override
    protected void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");
        // Re-arms the pause update each time the screen returns. After a failed delete, leaving
        // and coming back makes pauses send edits again.
        updateNote=true;
    }


    @Override
    protected void onStart() {
        super.onStart();
        printLog(TAG, "onStart invoked!");
    }

    /**
     * sends the edited note text as Json to the server when it is non-empty and has changed
     */
    private void updateNoteToServer() {
        // Nothing is sent when the trimmed text is empty or equals the last text sent. addNote
        // starts with the loaded text, so an unchanged note is not sent.
        if ("".equals(etAddNote.getText().toString().trim())
                || addNote.equals(
                etAddNote.getText().toString().trim())) {
        } else {

            // Recorded before sending, so a later pause with the same text sends nothing even if
            // this request fails. For example, loaded "Call team " gives addNote "Call team".
            // Pausing with "Call team " sends nothing, while "Call team at 5" is sent and stored.
            addNote = etAddNote.getText().toString().trim();


            try {
                JSONObject jobj = new JSONObject();
                try {
                    // createdOn is the time of this update in epoch milliseconds, not the note's
                    // original creation time.
                    jobj.put("createdOn", new Date().getTime());
                    // A NumberFormatException from these parseInt calls is not caught by the
                    // StringIndexOutOfBoundsException handler and leaves the method.
                    jobj.put("entityID", Integer.parseInt(strLROID));
                    jobj.put("entityType", "Lr");
                    jobj.put("keywords", "string");
                    jobj.put("location", "string");
                    // Carries the existing notesID and the unchanged title; only the text comes
                    // from the field.
                    jobj.put("notesID", modelToUpdate.getNotesID());
                    jobj.put("text", addNote);
                    jobj.put("title", modelToUpdate.getStrNotesTitle());
                    jobj.put("userID", Integer.parseInt(objSPS.getValueFromPrefString("userOID")));
                    jobj.put("status", 1);
                    jobj.put("trainingProgramTemplateID", Integer.parseInt(strTamplateOID));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NotesManager.getInstance().notesCallback(this, mContext);
                NotesManager.getInstance().updateNote(jobj,
                        objSPS.getValueFromPrefString("sessionId"));
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                printLog(TAG, e.getMessage());
            }

        }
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
    public void successCallBack(String response, String requestTag) {
        printLog(TAG, " Message " + response + "   " + requestTag);
        // Only the delete reply acts: its response is toasted and the screen finishes. Update
        // replies are only logged.
        if (requestTag.equals("DeleteNote")) {
            EditNoteActivity.toast(
                    this
                    , response
            );
            finish();}
    }

    @Override
    public void errorCallBack(String message, boolean showError, String requestTag) {
        printLog(TAG, " Message " + message + "   " + requestTag);
        // A failed delete shows the message and keeps the screen open with its text. A failed
        // update is only logged, and addNote already holds its text.
        if (requestTag.equals("DeleteNote")) {
            EditNoteActivity.toast(
                    this
                    , message
            );
        }
    }
}
