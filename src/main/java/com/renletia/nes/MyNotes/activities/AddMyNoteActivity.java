/*
 * Shows a screen for writing a new note with a title and body, and sends it to the server each
 * time the screen pauses rather than on a button press. onCreate binds the views and runs
 * initialization, which sets fonts, the header text and today's date; onPause then calls
 * addNoteToServer, which sends only when both fields are non-empty and differ from the last pair
 * sent. That last-sent pair is the state shared with the callbacks: it is recorded before the
 * request goes out and cleared in errorCallBack, so a failed send is retried on the next pause
 * while an unchanged note is not sent twice.
 */
package com.renletia.nes.MyNotes.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.MyNotes.managers.MyNotesManager;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * AddMyNoteActivity class is responsible for providing UI to save a new Note
 */
public class AddMyNoteActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface {
    private final String TAG = AddMyNoteActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.etAddNote)
    EditText etAddNote;

    @BindView(R.id.etTitleAddNote)
    EditText etTitleAddNote;

    @BindView(R.id.tvNoteDate)
    TextView tvNoteDate;

    @BindView(R.id.tvNoteName)
    TextView tvNoteName;

    @BindView(R.id.viewTitleAdd)
    View viewTitleAdd;

    /**
     * The activity itself, handed to MyNotesManager.init as the context.
     */
    private Context mContext = this;
    private SharePreferenceSingleton objSPS;
    private String strNoteName = "";
    private String strLROID = "";
    private String strTamplateOID = "";

    private AppController appController;
    private String addNote = "";
    private String strTitle = "";
    /**
     * Title and text of the last note sent; null at start and after a failure, so any non-empty
     * pair then compares unequal and is sent.
     */
    private String strSentNote = null;
    private String strSentTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes);

        // Must run before initialization, which uses the bound views.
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
    }

    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
        // Runs on every pause, including leaving the screen, so the note is saved without a save
        // action; the check in addNoteToServer stops repeated pauses from sending the same note
        // again.
        addNoteToServer();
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
     * Sets up the toolbar and the note views
     */
    private void initialization() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        strNoteName = getResources().getString(R.string.my_note);
        new ToolbarUtility(this, toolbar, getResources().getString(R.string.add_note), R.color.credits_color);

        if (AppController.getInstance() != null) {
            appController = AppController.getInstance();
        }

        etAddNote.setTypeface(appController.getFontLatoRegular());
        tvNoteName.setTypeface(appController.getFontLatoRegular());
        tvNoteDate.setTypeface(appController.getFontLatoRegular());
        tvNoteName.setText(strNoteName);

        //showing current date
        SimpleDateFormat format = new SimpleDateFormat("dd MMM");
        // Pattern dd MMM gives a two-digit day and a short month name in the default locale, with
        // no year.
        String formatted = format.format(new Date());
        tvNoteDate.setText(formatted);

        etAddNote.addTextChangedListener(this);
        viewTitleAdd.setVisibility(View.VISIBLE);
        etTitleAddNote.setVisibility(View.VISIBLE);
    }

    @Override
    public void successCallBack(String response, String strRequestType) {
        // Success only logs; the last-sent pair stays set, so the same note is not sent again.
        printLog(TAG, " Message " + response + "   " + strRequestType);
    }

    @Override
    public void errorCallBack(String response, boolean isError, String strRequestType) {
        printLog(TAG, " Message " + response + "   " + strRequestType);
        // A failed add is sent again on the next pause.
        strSentTitle = null;
        strSentNote = null;
    }

    /**
     * Sends the note to the server when both title and text are filled in
     */
    private void addNoteToServer() {
        //send notes to server
        addNote = etAddNote.getText().toString().trim();
        // Both values are trimmed, so whitespace-only input counts as empty and is never sent.
        strTitle = etTitleAddNote.getText().toString().trim();
        // Example: title "A" and text "B" are sent on one pause; a later pause with the same pair
        // sends nothing; changing the text to "BC" sends again. When either field is empty nothing
        // is sent and the last-sent pair is kept.
        if (!"".equals(strTitle) && !"".equals(addNote)
                && !(strTitle.equals(strSentTitle) && addNote.equals(strSentNote))){
            // Recorded before the request is made, so any pause before a reply already sees this
            // pair as sent.
            strSentTitle = strTitle;
            strSentNote = addNote;
            // Passes this activity, which implements the callback interface, together with the
            // context before each request.
            MyNotesManager.getInstance().init(this, mContext);
            JSONObject objInputJson = MyNotesManager.getInstance().getAddMyNoteInputJson(addNote,strTitle);
            MyNotesManager.getInstance().getAddNoteStatus(objInputJson);
        }
    }

}
