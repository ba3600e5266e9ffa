/*
 * Shows the notes for one training program template and sends the user on to screens that add or
 * edit a note. initialization reads the title, the getCurrentLR id and the template id from the
 * intent. It also sets up the toolbar, the fonts and an empty list that is shared with
 * NoteDetailsAdapter. onResume shows the progress container and, one second later, calls
 * getListOfNotes, which registers this activity with NotesManager and sends the search criteria
 * with the stored session id. successCallBack refills the shared list from NotesManager and
 * refreshes the adapter, and errorCallBack hides the list and shows a toast. A tap on the toolbar
 * action opens AddNoteActivity, and a tap on a row reaches getItemClicked and opens
 * EditNoteActivity.
 */
package com.renletia.nes.SkillingDetails.notes.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.SkillingHome;
import com.renletia.nes.SkillingDetails.interfaces.NotesCallBack;
import com.renletia.nes.SkillingDetails.notes.adapters.NoteDetailsAdapter;
import com.renletia.nes.SkillingDetails.notes.managers.NotesManager;
import com.renletia.nes.SkillingDetails.notes.models.NotesModel;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Note Details screen contains list of note details.and having option to add new notes.
 *
 */

public class NoteDetailsActivity extends BaseActivity implements NotesCallBack, VolleyCallbackInterface {
    private final String TAG = NoteDetailsActivity.class.getSimpleName();
    private Context mContext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;
    @BindView(R.id.rvNotes)
    RecyclerView rvNotes;
    @BindView(R.id.llProgressBarContainer)
    LinearLayout llProgressBarContainer;
    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;
    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;
    @BindView(R.id.tvNoNotesFound)
    TextView tvNoNotesFound;
    /**
     * this is object for SharePreferenceSingleton
     */
    private SharePreferenceSingleton objSPS;
    /**
     * this is arraylist which contains all  notes
     */
    private ArrayList<NotesModel> mNotesArrayList;
    /**
     * this is obj of NotesAdapter
     */
    private NoteDetailsAdapter notesAdapter;

    /**
     * this is object for  AppController
     */
    private AppController appController;
    /**
     * this is the add-note icon shown on the toolbar action.
     */
    private Drawable searchImage;

    private String strReview;

    /**
     * These start empty. strLROID and strTamplateOID change only when the intent carries a
     * non-null "title" extra; otherwise they stay "" and are still sent in the request and to the
     * add and edit screens.
     */
    private String strNoteName = "";
    private String strLROID = "";
    private String strTamplateOID = "";

    /**
     * Builds the search criteria for the current template and user
     * and requests the notes list from NotesManager.
     */
    private void getListOfNotes() {
        // The request body has this shape:
        // {"criteriaList":[{"match":"StartsWith","searchKey":"TrainingProgramTemplateID","value":<template
        // id>,"userID":<stored userOID>}]}.
        JSONObject getLearnerNotesHistoryList = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonCriteriaObject = new JSONObject();
        try {
            jsonCriteriaObject.put("match", "StartsWith");
            jsonCriteriaObject.put("searchKey", "TrainingProgramTemplateID");
            // TamplateOID
            jsonCriteriaObject.put("value", strTamplateOID);
            jsonCriteriaObject.put("userID", objSPS.getValueFromPrefString("userOID"));
            jsonArray.put(jsonCriteriaObject);
            getLearnerNotesHistoryList.put("criteriaList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback is registered before the request, so the reply comes back to this
        // activity's successCallBack or errorCallBack.
        NotesManager.getInstance().notesCallback(this, mContext);
        NotesManager.getInstance().getNotesList(getLearnerNotesHistoryList, objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * 1.This method will call initialization method for initialization
     * 2.This method will bind views by Butterknife
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        ButterKnife.bind(this);
        initialization();
    }

    /**
     * 1.This method contains Drawable Image of the add-note action
     * 2.This method contains Layoutmanager and Adapter of the NotesAdpter.
     */
    private void initialization() {
        mContext = this;
        // Preferences are bound to this context here, because getListOfNotes reads userOID and
        // sessionId from them later.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(NoteDetailsActivity.this);
        objSPS.setEditor1();
        rlForShare.setVisibility(View.VISIBLE);
        // The three extras are read only as a group: if "title" is missing, getCurrentLR and the
        // template id are ignored even when they are present.
        if (getIntent() != null && getIntent().getStringExtra("title") != null) {
            strNoteName = getIntent().getStringExtra("title");
            strLROID = getIntent().getStringExtra("getCurrentLR");
            strTamplateOID = getIntent().getStringExtra(SkillingHome.KEY_TAMPLATE_OID);
        }
        // Both branches give the same result. An empty or null title becomes the add_note string,
        // which then serves as the toolbar heading and as the "Notes" extra that addNotes sends.
        if (strNoteName != null && "".equals(strNoteName)) {
            strNoteName = getResources().getString(R.string.add_note);
        } else if (strNoteName == null) {
            strNoteName = getResources().getString(R.string.add_note);
        }
        new ToolbarUtility(NoteDetailsActivity.this, toolbar, "", R.color.credits_color);
        appController = AppController.getInstance();
        tvDoneForShare.setTypeface(appController.getFontLatoRegular());
        tvTitleForShare.setTypeface(appController.getFontLatoRegular());
        tvNoNotesFound.setTypeface(appController.getFontLatoRegular());

        // The text is cleared so the action shows only the add icon.
        tvDoneForShare.setText("");
        tvTitleForShare.setText(strNoteName);
        searchImage = getResources().getDrawable(R.drawable.ic_add_note);
        // setCompoundDrawables draws the drawable at the bounds it already has, so without
        // setBounds the icon would have no size; here it is 60 by 60 pixels.
        searchImage.setBounds(0, 0, 60, 60);
        tvDoneForShare.setCompoundDrawables(searchImage, null, null, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NoteDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
        rvNotes.setLayoutManager(linearLayoutManager);
        rvNotes.setHasFixedSize(true);
        // The adapter is given this same list instance. successCallBack must therefore refill it
        // in place rather than assign a new list, or the adapter would keep showing the old one.
        mNotesArrayList = new ArrayList<>();
        notesAdapter = new NoteDetailsAdapter(mNotesArrayList, this);
        rvNotes.setAdapter(notesAdapter);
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

    /**
     * 1. This method shows the progress view and loads the notes list after a short delay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");
        // The progress container stays visible until one of the callbacks hides it.
        llProgressBarContainer.setVisibility(View.VISIBLE);
        // The Timer calls getListOfNotes on its own background thread after 1000 ms. Each resume
        // creates a new Timer and sends a new request, so the list reloads every time the user
        // comes back from the add or edit screen.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                getListOfNotes();
            }
        }, 1000);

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
     * This method will handle intent to another screen with intent contains of Notetitle,LROID,TamplateID.
     */
    @OnClick(R.id.tvDoneForShare)
    void addNotes() {
        // The title goes out as a String under "Notes", and the template id goes out under
        // "TrainingProgramTemplateID". This is a different key from SkillingHome.KEY_TAMPLATE_OID,
        // which initialization reads.
        Intent intent = new Intent(mContext, AddNoteActivity.class);
        intent.putExtra("Notes", strNoteName);
        intent.putExtra("getCurrentLR", strLROID);
        intent.putExtra("TrainingProgramTemplateID", strTamplateOID);
        mContext.startActivity(intent);

    }


    @Override
    public void errorCallBack(String message, boolean flag, String screenName) {
        printLog(TAG, " Message " + message + "   " + screenName);
        // On error, both the spinner and the list are hidden, and tvNoNotesFound keeps whatever
        // visibility it already had.
        llProgressBarContainer.setVisibility(View.GONE);
        rvNotes.setVisibility(View.GONE);
        toast(mContext, message);
    }

    @Override
    public void getItemClicked(int position, String p, NotesModel notesModel) {
        // position and p are not used. The whole NotesModel is put under "Notes", which compiles
        // only because NotesModel is Serializable or Parcelable.
        Intent intent = new Intent(mContext, EditNoteActivity.class);
        intent.putExtra("Notes", notesModel);
        intent.putExtra("getCurrentLR", strLROID);
        intent.putExtra("TrainingProgramTemplateID", strTamplateOID);
        startActivity(intent);
    }


    /**
     * @param message it is String which contains message
     * @param result  it is String which contains result
     */
    @Override
    public void successCallBack(String message, String result) {
        printLog(TAG, " Message " + message + "   " + result);
        llProgressBarContainer.setVisibility(View.GONE);
        rvNotes.setVisibility(View.VISIBLE);
        // clear followed by addAll replaces the contents while keeping the adapter's reference.
        // For example, if 3 notes were shown and the manager now holds 2, the list ends with
        // exactly those 2.
        if (mNotesArrayList != null) {
            mNotesArrayList.clear();
        }
        mNotesArrayList.addAll(NotesManager.getInstance().getmReviewArrayList());
        // When the result is empty, the "no notes" text is shown while the RecyclerView stays
        // visible with no rows.
        if (mNotesArrayList.size() == 0) {
            tvNoNotesFound.setVisibility(View.VISIBLE);
        } else {
            tvNoNotesFound.setVisibility(View.GONE);
        }
        notesAdapter.notifyDataSetChanged();
    }
}
