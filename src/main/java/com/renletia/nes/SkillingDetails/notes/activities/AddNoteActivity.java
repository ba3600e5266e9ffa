package com.renletia.nes.SkillingDetails.notes.activities;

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

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.notes.managers.NotesManager;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for writing a new note; the note is sent to the server when the toolbar's back arrow is
 * tapped or the screen is paused, and the screen closes only after a server callback or when title
 * or text is empty.
 */
public class AddNoteActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface {
    private final String TAG = AddNoteActivity.class.getSimpleName();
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
    private SharePreferenceSingleton objSPS;
    private Context mContext = this;
    private AppController appController;
    private String strNoteName = "";
    private String strLROID = "";
    private String strTamplateOID = "";
    private String addNote = "";
    private String strTitle = "";

    /**
     * Gate for onBackPressed: while false the system back key does nothing, so the screen can only
     * be left through the up button or a server callback, which set it to true first.
     */
    boolean isbackpressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes);
        ButterKnife.bind(this);
        initialization();


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before sending so that a second tap or a pause before the server answers
                // does not send the note again.
                if (!isbackpressed) {
                    isbackpressed = true;
                    addNoteToServer();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Exceptions from the default back handling are swallowed here.
        try {
            if (isbackpressed) {
                super.onBackPressed();
            }
        } catch (Exception e) {

        }
    }

    /**
     * initialisation
     * initiate SharedPreferance and values from previous activity
     */
    private void initialization() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();
        // The other extras are read only when "Notes" is present; otherwise the ids stay empty,
        // and Integer.parseInt on an empty id throws NumberFormatException later.
        if (getIntent() != null && getIntent().getStringExtra("Notes") != null) {
            strNoteName = getIntent().getStringExtra("Notes");
            strLROID = getIntent().getStringExtra("getCurrentLR");
            strTamplateOID = getIntent().getStringExtra("TrainingProgramTemplateID");
        }
        //set up toolbar
        new ToolbarUtility(this, toolbar, getResources().getString(R.string.add_note), R.color.credits_color);

        appController = AppController.getInstance();
        etAddNote.setTypeface(appController.getFontLatoRegular());
        tvNoteName.setTypeface(appController.getFontLatoRegular());
        tvNoteDate.setTypeface(appController.getFontLatoRegular());
        tvNoteName.setText(strNoteName);
        // Today's date only, in the default locale, for example "07 Mar".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
        String formattedDate = simpleDateFormat.format(new Date());
        tvNoteDate.setText(formattedDate);
        etAddNote.addTextChangedListener(this);
        viewTitleAdd.setVisibility(View.VISIBLE);
        etTitleAddNote.setVisibility(View.VISIBLE);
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

    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
        // Leaving the app or rotating the screen also sends a complete note; after a callback or
        // the up button has set the flag, nothing more is sent.
        if (!isbackpressed) {
            addNoteToServer();
        }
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
    protected void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
    }

    @Override
    protected void onStop() {
        super.onStop();
        printLog(TAG, "onStop invoked!");
    }

    /**
     * sends the new note as Json to the server; closes the screen when the title or the text is empty
     * and the up button was used
     */
    private void addNoteToServer() {
        try {
            // Both fields are trimmed, so input made only of whitespace counts as empty.
            addNote = etAddNote.getText().toString().trim();
            strTitle = etTitleAddNote.getText().toString().trim();

            // An empty title or empty text sends nothing. When the user asked to leave, the screen
            // closes and the unfinished note is dropped; a pause keeps the screen and its text.
            if (!"".equals(strTitle)) {
                if (!"".equals(addNote)) {
                    try {


                        JSONObject jobj = new JSONObject();
                        try {
                            jobj.put("createdOn", new Date().getTime());
                            // Throws NumberFormatException if the id extra is missing or not
                            // numeric; the outer catch only prints it, so no request is sent and
                            // the screen stays open.
                            jobj.put("entityID", Integer.parseInt(strLROID));
                            jobj.put("entityType", "Lr");
                            jobj.put("keywords", "string");
                            jobj.put("location", "string");
                            // Zero is sent as the notesID because the note does not exist on the
                            // server yet.
                            jobj.put("notesID", 0);
                            jobj.put("text", addNote);
                            jobj.put("title", strTitle);
                            jobj.put("userID", Integer.parseInt(objSPS.getValueFromPrefString("userOID")));
                            jobj.put("status", 1);
                            jobj.put("trainingProgramTemplateID", Integer.parseInt(strTamplateOID));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Send Json to the server using the Volley Manager
                        NotesManager.getInstance().notesCallback(this, mContext);
                        NotesManager.getInstance().getAddNoteStatus(jobj,
                                objSPS.getValueFromPrefString("sessionId"));
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        printLog(TAG, e.getMessage());
                    }

                } else {
                    onBackPressed();
                }
            } else {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void successCallBack(String response, String requestTag) {
        // The flag is set before calling onBackPressed, because otherwise that call would do
        // nothing.
        isbackpressed = true;
        onBackPressed();
        AddNoteActivity.toast(
                mContext
                , "Note added successfully");
        printLog(TAG, " Message " + response + "   " + requestTag);
    }

    @Override
    public void errorCallBack(String message, boolean showError, String requestTag) {
        // An error also closes the screen, so the typed note is lost; the toast shows message.
        isbackpressed = true;
        onBackPressed();
        AddNoteActivity.toast(
                mContext
                , message
        );
        printLog(TAG, " Message " + message + "   " + requestTag);
    }
}
