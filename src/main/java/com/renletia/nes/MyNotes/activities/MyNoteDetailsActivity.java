/*
 * Shows the user's notes in a vertical list, with a progress container visible until the request
 * completes. onCreate binds the views and runs initialization, which builds an empty backing list
 * and hands it to MyNoteDetailsAdapter along with this activity as the row callback. Every
 * onResume asks MyNotesManager for the list again. Results arrive through successCallBack or
 * errorCallBack, which toggle the list, progress and empty-message views. Row taps come back
 * through getItemClicked, which opens EditMyNoteActivity with the tapped model.
 */
package com.renletia.nes.MyNotes.activities;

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

import com.renletia.nes.MyNotes.adapters.MyNoteDetailsAdapter;
import com.renletia.nes.MyNotes.interfaces.MyNotesCallBack;
import com.renletia.nes.MyNotes.managers.MyNotesManager;
import com.renletia.nes.MyNotes.models.MyNotesModel;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.SkillingHome;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyNoteDetailsActivity extends BaseActivity implements MyNotesCallBack, VolleyCallbackInterface {

    private final String TAG = MyNoteDetailsActivity.class.getSimpleName();

    /**
     * Refers to this same activity; it is the Context passed to intents, the manager and toasts.
     */
    private Context mContext = this;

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
    private Drawable searchImage;

    private AppController appController;
    private MyNoteDetailsAdapter notesAdapter;
    /**
     * Shared with the adapter by reference. successCallBack refills this same list in place and
     * never replaces it, so the adapter sees the new rows after notifyDataSetChanged.
     */
    private ArrayList<MyNotesModel> mNotesArrayList;
    private String strReview;
    private String strNoteName = "";
    private String strLROID = "";
    private String strTamplateOID = "";
    private SharePreferenceSingleton objSPS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        // Must run before initialization, which reads the bound views; binding later would leave
        // them null there.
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
        // Fetching here reloads the list when the screen is first shown and again after returning
        // from the add or edit screens.
        getListOfNotes();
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

    private void initialization() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();
        rlForShare.setVisibility(View.VISIBLE);
        strNoteName = getResources().getString(R.string.my_notes);
        strLROID = getIntent().getStringExtra("getCurrentLR");
        strTamplateOID = getIntent().getStringExtra(SkillingHome.KEY_TAMPLATE_OID);
        // Falls back to the add_note string when the title resource resolves to an empty string or
        // null.
        if (strNoteName != null && "".equals(strNoteName)) {
            strNoteName = getResources().getString(R.string.add_note);
        } else if (strNoteName == null) {
            strNoteName = getResources().getString(R.string.add_note);
        }
        new ToolbarUtility(this, toolbar, "", R.color.credits_color);
        appController = AppController.getInstance();
        tvDoneForShare.setTypeface(appController.getFontLatoRegular());
        tvTitleForShare.setTypeface(appController.getFontLatoRegular());
        tvNoNotesFound.setTypeface(appController.getFontLatoRegular());
        tvDoneForShare.setText("");
        tvTitleForShare.setText(strNoteName);
        searchImage = getResources().getDrawable(R.drawable.ic_add_note);
        // setCompoundDrawables draws the drawable at the bounds already set on it, so without this
        // 60 by 60 pixel box the icon would not appear.
        searchImage.setBounds(0, 0, 60, 60);
        tvDoneForShare.setCompoundDrawables(searchImage, null, null, null);
        LinearLayoutManager mRecyclerViewLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvNotes.setLayoutManager(mRecyclerViewLayout);
        rvNotes.setHasFixedSize(true);
        mNotesArrayList = new ArrayList<>();
        notesAdapter = new MyNoteDetailsAdapter(mNotesArrayList, this);
        rvNotes.setAdapter(notesAdapter);
        // Once the icon, typeface and empty text are set, the add control is hidden; its click
        // binding to addNotes stays in place.
        tvDoneForShare.setVisibility(View.GONE);
    }

    //method to get the all notes list
    private void getListOfNotes() {
        // The shared manager instance is initialised with this activity, which implements both
        // callback interfaces. The request body is then built and sent, and the three calls must
        // go in that order.
        MyNotesManager.getInstance().init(this, mContext);
        JSONObject objNotes = MyNotesManager.getInstance().getMyNotesListInputJson();
        MyNotesManager.getInstance().getNotesList(objNotes);
    }

    //call back method from the adapter ,called when user click on the list item
    @Override
    public void getItemClicked(int position, String reviewDetails, MyNotesModel model) {
        // position and reviewDetails are ignored. The model travels as an extra, so MyNotesModel
        // must be Serializable or Parcelable for putExtra to accept it.
        Intent intent = new Intent(mContext, EditMyNoteActivity.class);
        intent.putExtra("Notes", model);
        startActivity(intent);
    }

    //call back method called when all notes data fetched successfully from the server
    @Override
    public void successCallBack(String response, String requestTag) {
        printLog(TAG, " Message " + response + "   " + requestTag);

        // The rows are copied from the manager's own list, not parsed from response, which is only
        // logged.
        llProgressBarContainer.setVisibility(View.GONE);
        rvNotes.setVisibility(View.VISIBLE);
        if (mNotesArrayList != null)
            mNotesArrayList.clear();
        mNotesArrayList.addAll(MyNotesManager.getInstance().getmReviewArrayList());
        // An empty result shows the no-notes message and any other size hides it again. Both
        // branches are needed because onResume refetches every time the screen returns.
        if (mNotesArrayList.size() == 0) {
            tvNoNotesFound.setVisibility(View.VISIBLE);
        } else {
            tvNoNotesFound.setVisibility(View.GONE);
        }
        notesAdapter.notifyDataSetChanged();
    }

    //call back method called when while fetching data from the server showing any error
    @Override
    public void errorCallBack(String errorMessage, boolean showError, String requestTag) {
        printLog(TAG, " Message " + errorMessage + "   " + requestTag);
        // On failure the list is hidden but not cleared, so the previous rows stay in the adapter
        // until the next successful fetch.
        llProgressBarContainer.setVisibility(View.GONE);
        rvNotes.setVisibility(View.GONE);
        // The toast shows errorMessage.
        toast(mContext, errorMessage);
    }

    @OnClick(R.id.tvDoneForShare)
    void addNotes() {
        //add the note manually
        Intent addIntent = new Intent(mContext, AddMyNoteActivity.class);
        mContext.startActivity(addIntent);
    }
}
