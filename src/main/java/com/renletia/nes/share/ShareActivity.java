/*
 * Lets the user pick people from a list, either from a server search of all users or from coach,
 * peer or ask-query coach lists the caller supplies, and returns the picks as the activity result.
 * onCreate binds views and runs initialization, which reads intent extras, sets up the token
 * search field and calls prepareDataForRecyclerView to choose one source by which extra is
 * present. Each source is handed to ShareUserManager together with this activity as callback;
 * successCallBack then fills mSelectedUserArrayList from ShareUserManager's list, rebuilds the
 * adapter and lets setData restore earlier picks as tokens. Tokens in searchView and each model's
 * mIsSelected flag are kept in step through the token listener and the row callbacks, and Done
 * returns only flagged models.
 */
package com.renletia.nes.share;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.LearnerFeedback.managers.AssignCoachManager;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.ask_query.AskQueryManager;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.ContactsCompletionView;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.RecyclerViewDivider;
import com.renletia.nes.utility.ShareItemClicked;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for searching and selecting users (coaches, peers or people to share with). The selected users are
 * returned to the caller as the result.
 */

public class ShareActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface, ShareItemClicked,
        TokenCompleteTextView.TokenListener<ShareUserSelectionModel> {

    private final String TAG = ShareActivity.class.getSimpleName();
    private SharePreferenceSingleton objSPS;
    private Context mContext = this;
    /**
     * Most users the adapter lets the user select; taken from the ALLOW_MULTIPLE_USER extra, or
     * 100 when that extra is absent.
     */
    private int allowedUsers = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;
    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;
    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;
    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @BindView(R.id.tvSearchResult)
    TextView tvSearchResult;
    @BindView(R.id.etSearchResult)
    EditText etSearchResult;
    @BindView(R.id.llProgressBarContainer)
    LinearLayout llProgressBarContainer;
    @BindView(R.id.llViewContainer)
    LinearLayout llViewContainer;
    @BindView(R.id.tvNoResultFound)
    TextView tvNoResultFound;
    @BindView(R.id.searchView)
    ContactsCompletionView searchView;
    private Drawable searchImage;
    private AppController appController;
    /**
     * True only for the CoachList source; it decides which list clearText rebuilds and is returned
     * in the result under the PeersList key.
     */
    private boolean isCoachListShared = false;
    /**
     * Row index into AssignCoachManager's assign-coach list, taken from the CoachList or PeersList
     * extra; it stays -1 for the ask-query and server-search sources, which clearText relies on.
     */
    private int userPosition = -1;
    private ShareAdapter shareAdapter;
    /**
     * Backs the adapter and holds every candidate user, not only the chosen ones; a pick is
     * recorded in the model's mIsSelected flag.
     */
    private ArrayList<ShareUserSelectionModel> mSelectedUserArrayList;
    /**
     * Users picked earlier, from the Share extra or from the caller's stored list; setData matches
     * against it to restore tokens once the list arrives.
     */
    private ArrayList<ShareUserSelectionModel> mArrayListTemp;
    /**
     * True while setData runs, so getDataFromPreviousSelection does not start setData again during
     * that time.
     */
    private boolean settingData = false;

    /**
     * Appends ShareUserManager's current list to mSelectedUserArrayList, refreshes the header,
     * restores earlier picks, then attaches a new adapter over the filled list; successCallBack
     * clears the list first, so repeated callbacks do not stack copies.
     */
    private void getDataFromPreviousSelection() {

        mSelectedUserArrayList.addAll(ShareUserManager.getInstance().getmShareArrayList());
        updateText(true);
        // Restoring only runs when earlier picks exist; an empty or null mArrayListTemp leaves
        // every flag as it is.
        if (mArrayListTemp != null && mArrayListTemp.size() > 0 && !settingData) {
            setData();
        }

        /** set recyclerview data here */
        shareAdapter = new ShareAdapter(this, this, mSelectedUserArrayList, allowedUsers);
        rvSearchResult.setAdapter(shareAdapter);
        shareAdapter.initialize(this);

    }

    /**
     * Touches bound views, so it must run after ButterKnife.bind; it ends by choosing the data
     * source in prepareDataForRecyclerView.
     */
    private void initialization() {

        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        new ToolbarUtility(this, toolbar, "", R.color.credits_color);

        appController = AppController.getInstance();

        // Without the Share extra mArrayListTemp stays null unless a list source below fills it.
        if (getIntent() != null && getIntent()
                .<ShareUserSelectionModel>getParcelableArrayListExtra("Share") != null) {
            mArrayListTemp = new ArrayList<>();
            mArrayListTemp = getIntent().getParcelableArrayListExtra("Share");
        }

        if (getIntent() != null && getIntent().hasExtra("ALLOW_MULTIPLE_USER")) {
            allowedUsers = getIntent().getIntExtra("ALLOW_MULTIPLE_USER", 100);
        } else {
            allowedUsers = 100;
        }

        tvSearchResult.setTypeface(appController.getFontLatoBold());
        etSearchResult.setTypeface(appController.getFontLatoRegular());
        tvDoneForShare.setTypeface(appController.getFontLatoLight());
        tvNoResultFound.setTypeface(appController.getFontLatoRegular());
        tvDoneForShare.setVisibility(View.GONE);

        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is given a
        // fixed 50 by 50 pixel box first.
        searchImage = getResources().getDrawable(R.drawable.icon_search);
        searchImage.setBounds(0, 0, 50, 50);
        searchView.setCompoundDrawables(searchImage, null, null, null);
        rlForShare.setVisibility(View.VISIBLE);

        // Typing reaches onTextChanged, which filters the adapter; token add and remove events
        // keep each model's flag in step with the field.
        searchView.addTextChangedListener(this);
        searchView.setTokenListener(this);
        searchView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        searchView.canScrollHorizontally(1);
        // Duplicate tokens are permitted, so the same model can appear twice if it is added again.
        searchView.allowDuplicates(true);
        searchView.allowCollapse(false);
        searchView.performCollapse(false);

        // The plain EditText is hidden and searchView is the only input.
        etSearchResult.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);

        prepareDataForRecyclerView();
    }

    /**
     * Chooses the source by the first extra present, in the order CoachList, PeersList,
     * AskQueryCoaches; with none it shows Add People and searches the server. The three list
     * branches build their list locally and hand it to ShareUserManager instead of sending a
     * request.
     */
    private void prepareDataForRecyclerView() {

        if (getIntent() != null && getIntent().hasExtra("CoachList")) {

            isCoachListShared = true;
            tvTitleForShare.setText("Select Coach");
            setRecyclerViewAssignCoachData();
            ArrayList<ShareUserSelectionModel> mCoachesList = AssignCoachManager.getInstance()
                    .getmSelectedCochesList();

            // The caller's stored selection replaces mArrayListTemp, then that same list object is
            // cleared and reused to hold the full coach list, so afterwards it holds candidates
            // rather than picks.
            if (mCoachesList == null) {
                mCoachesList = new ArrayList<>();
            } else {
                if (mArrayListTemp == null) {
                    mArrayListTemp = new ArrayList<>();
                } else {
                    mArrayListTemp.clear();
                }
                mArrayListTemp.addAll(mCoachesList);
                mCoachesList.clear();
            }

            // The extra's value doubles as the row index into the assign-coach list.
            userPosition = getIntent().getIntExtra("CoachList", 0);
            ArrayList<HashMap<String, String>> mCoach = AssignCoachManager.getInstance().getmAssignCoachList().get
                    (userPosition).getCoachesList();


            // Each map becomes a model whose user name is first and last name joined by a space,
            // e.g. A and B give "A B", or "A null" when lastName is missing; setData later matches
            // picks on this name.
            for (int j = 0; j < mCoach.size(); j++) {
                ShareUserSelectionModel mModel = new ShareUserSelectionModel();

                mModel.setStrFirstName(mCoach.get(j).get("firstName"));
                mModel.setStrLastName(mCoach.get(j).get("lastName"));
                mModel.setStrUserName(mCoach.get(j).get("firstName") + " " + mCoach.get(j).get
                        ("lastName"));
                mModel.setStrPhotoURL(mCoach.get(j).get("photoURL"));
                mModel.setStrEmployeeID(mCoach.get(j).get("employeeId"));
                mModel.setUserOID(mCoach.get(j).get("userOID"));
                mCoachesList.add(mModel);
            }

            // Passes this activity, which implements VolleyCallbackInterface, to ShareUserManager
            // ahead of setting the list.
            ShareUserManager.getInstance().shareCallback(this, mContext);
            ShareUserManager.getInstance().setmShareArrayList(mCoachesList, "CoachList");

        } else if (getIntent() != null && getIntent().hasExtra("PeersList")) {

            // clearText recognises this source by isCoachListShared being false while userPosition
            // is above -1.
            isCoachListShared = false;
            tvTitleForShare.setText("Select Peers");
            setRecyclerViewAssignCoachData();

            ArrayList<ShareUserSelectionModel> mPeers = AssignCoachManager.getInstance().getmSelectedPeersList();
            if (mPeers == null) {
                mPeers = new ArrayList<>();
            } else {
                if (mArrayListTemp == null) {
                    mArrayListTemp = new ArrayList<>();
                } else {
                    mArrayListTemp.clear();
                }
                mArrayListTemp.addAll(mPeers);
                mPeers.clear();
            }
            userPosition = getIntent().getIntExtra("PeersList", 0);
            ArrayList<HashMap<String, String>> mCoach = AssignCoachManager.getInstance().getmAssignCoachList().get
                    (userPosition).getPeersList();

            for (int j = 0; j < mCoach.size(); j++) {
                ShareUserSelectionModel mModel = new ShareUserSelectionModel();

                mModel.setStrFirstName(mCoach.get(j).get("firstName"));
                mModel.setStrLastName(mCoach.get(j).get("lastName"));
                mModel.setStrUserName(mCoach.get(j).get("firstName") + " " + mCoach.get(j).get
                        ("lastName"));
                mModel.setStrPhotoURL(mCoach.get(j).get("photoURL"));
                mModel.setStrEmployeeID(mCoach.get(j).get("employeeId"));
                mModel.setUserOID(mCoach.get(j).get("userOID"));
                mPeers.add(mModel);
            }

            ShareUserManager.getInstance().shareCallback(this, mContext);
            ShareUserManager.getInstance().setmShareArrayList(mPeers, "CoachList");

        } else if (getIntent() != null && getIntent().hasExtra("AskQueryCoaches")) {

            tvTitleForShare.setText("Select Coaches");
            setRecyclerViewAssignCoachData();

            // Here the earlier picks come from the extra itself and the candidates from
            // AskQueryManager's coach list.
            ArrayList<ShareUserSelectionModel> mArrayList = getIntent().getParcelableArrayListExtra("AskQueryCoaches");

            if (mArrayList == null) {
                mArrayList = new ArrayList<>();
            } else {
                if (mArrayListTemp == null) {
                    mArrayListTemp = new ArrayList<>();
                } else {
                    mArrayListTemp.clear();
                }
                mArrayListTemp.addAll(mArrayList);
                // The parcelled list is emptied after copying, so once refilled it holds only
                // AskQueryManager's coaches.
                mArrayList.clear();
            }

            mArrayList.addAll(AskQueryManager.getInstance().getmCoachList());
            ShareUserManager.getInstance().shareCallback(this, mContext);
            ShareUserManager.getInstance().setmShareArrayList(mArrayList, "AskQueryCoaches");

        } else {
            // No list extra: the full user list is fetched through shareUserList.
            tvTitleForShare.setText("Add People");
            setHeaderRecyclerViewData();
        }

    }

    /**
     * For each shown user, looks for an earlier pick with the same user name whose flag is set; on
     * a match it flags the shown model and adds it as a token. Work grows as shown count times
     * pick count, and two matching picks add the token twice.
     */
    private void setData() {

        settingData = true;
        for (ShareUserSelectionModel mSelectedUsers : mSelectedUserArrayList) {
            for (ShareUserSelectionModel mTemp : mArrayListTemp) {
                if (mTemp.ismIsSelected() && mSelectedUsers.getStrUserName().equals(mTemp.getStrUserName())) {
                    mSelectedUsers.setmIsSelected(true);
                    searchView.addObject(mSelectedUsers);
                }
            }
        }

        settingData = false;
    }

    /**
     * This method is used to set the recyclerview adapter for showing all users and to request the user list.
     */
    private void setHeaderRecyclerViewData() {

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSearchResult.setLayoutManager(mLinearLayoutManager);
        rvSearchResult.setHasFixedSize(true);

        // Starts with an empty list; successCallBack fills it and then replaces this adapter.
        mSelectedUserArrayList = new ArrayList<>();

        shareAdapter = new ShareAdapter(this, this, mSelectedUserArrayList, allowedUsers);
        rvSearchResult.setAdapter(shareAdapter);
        rvSearchResult.addItemDecoration(new RecyclerViewDivider(mContext));

        shareUserList();
    }

    /**
     * Same layout and adapter setup as setHeaderRecyclerViewData, but no request is sent, because
     * the list sources supply their data themselves.
     */
    private void setRecyclerViewAssignCoachData() {

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSearchResult.setLayoutManager(mLinearLayoutManager);
        rvSearchResult.setHasFixedSize(true);

        mSelectedUserArrayList = new ArrayList<>();

        shareAdapter = new ShareAdapter(this, this, mSelectedUserArrayList, allowedUsers);
        rvSearchResult.setAdapter(shareAdapter);
        // addItemDecoration adds a further divider on every call; each source path calls only one
        // of the two setup methods, once.
        rvSearchResult.addItemDecoration(new RecyclerViewDivider(mContext));
    }

    /**
     * Builds a request body of the form {"start":0,"searchUserInformationKey":["BasicInfo"]} and
     * asks ShareUserManager to fetch users with it.
     */
    private void shareUserList() {

        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("start", 0);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(0, "BasicInfo");
            jsonData.put("searchUserInformationKey", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ShareUserManager.getInstance().shareCallback(this, mContext);
        // The session id is read from preferences that initialization prepares, so this must run
        // after objSPS is set.
        ShareUserManager.getInstance().getShareUser(jsonData, objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * After 100 ms, refreshes list visibility and the header. An empty adapter shows the no-result
     * view; otherwise the header shows the item count, labelled as the whole list when mIsClearAll
     * is true, and while typing as suggestion for one item or suggestions for more, e.g. three
     * matches give the suggestions text followed by " (3)".
     */
    private void updateText(final boolean mIsClearAll) {

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rvSearchResult.invalidate();

                        if (shareAdapter.getItemCount() > 0) {
                            rvSearchResult.setVisibility(View.VISIBLE);
                            tvNoResultFound.setVisibility(View.GONE);
                            if (!mIsClearAll) {
                                if (shareAdapter.getItemCount() == 1) {
                                    tvSearchResult.setText(getResources().getString(R.string.suggestion) + " (" +
                                            shareAdapter
                                                    .getItemCount() + ")");
                                } else {
                                    tvSearchResult.setText(getResources().getString(R.string.suggestions) + " (" +
                                            shareAdapter
                                                    .getItemCount() + ")");
                                }
                            } else {
                                tvSearchResult.setText(getResources().getString(R.string.all_list) + " (" +
                                        shareAdapter.getItemCount() + ")");
                            }
                        } else {
                            rvSearchResult.setVisibility(View.GONE);
                            tvNoResultFound.setVisibility(View.VISIBLE);
                            tvSearchResult.setText(getResources().getString(R.string.suggestion) + " (" + shareAdapter
                                    .getItemCount() + ")");
                        }
                    }
                });
            }
        }, 100);
    }

    void addOwner(final ShareUserSelectionModel sharePerson) {
        searchView.setText("");
        searchView.addObject(sharePerson);
    }

    /**
     * Only onTextChanged does work; this and beforeTextChanged are left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    /**
     * Clears the query and tokens and resets the filter. For coach or peer sources it then builds
     * new models from AssignCoachManager's maps, replacing the current ones rather than resetting
     * their flags, and drops the earlier picks. The ask-query and server-search sources get only
     * the filter and token reset.
     */
    @OnClick(R.id.ivClearShareText)
    void clearText() {
        hideKeyboard(mContext, searchView);
        searchView.setText("");
        searchView.clear();
        searchView.getObjects().clear();
        shareAdapter.filter("");
        shareAdapter.updateSelections(mSelectedUserArrayList.size());
        ArrayList<ShareUserSelectionModel> objectArrayList = new ArrayList<>();
        if (isCoachListShared) {
            ArrayList<HashMap<String, String>> mCoach = AssignCoachManager.getInstance().getmAssignCoachList().get
                    (userPosition).getCoachesList();

            for (int j = 0; j < mCoach.size(); j++) {
                ShareUserSelectionModel mModel = new ShareUserSelectionModel();

                mModel.setStrFirstName(mCoach.get(j).get("firstName"));
                mModel.setStrLastName(mCoach.get(j).get("lastName"));
                mModel.setStrUserName(mCoach.get(j).get("firstName") + " " + mCoach.get(j).get
                        ("lastName"));
                mModel.setStrPhotoURL(mCoach.get(j).get("photoURL"));
                mModel.setStrEmployeeID(mCoach.get(j).get("employeeId"));
                mModel.setUserOID(mCoach.get(j).get("userOID"));
                objectArrayList.add(mModel);
            }
            // Emptying mArrayListTemp keeps setData from restoring the old picks when the rebuilt
            // list comes back.
            if (mArrayListTemp != null) {
                mArrayListTemp.clear();
            }
            ShareUserManager.getInstance().shareCallback(this, mContext);
            ShareUserManager.getInstance().setmShareArrayList(objectArrayList, "CoachList");

        } else if (!isCoachListShared && userPosition > -1) {

            ArrayList<HashMap<String, String>> mCoach = AssignCoachManager.getInstance().getmAssignCoachList().get
                    (userPosition).getPeersList();

            for (int j = 0; j < mCoach.size(); j++) {
                ShareUserSelectionModel mModel = new ShareUserSelectionModel();

                mModel.setStrFirstName(mCoach.get(j).get("firstName"));
                mModel.setStrLastName(mCoach.get(j).get("lastName"));
                mModel.setStrUserName(mCoach.get(j).get("firstName") + " " + mCoach.get(j).get
                        ("lastName"));
                mModel.setStrPhotoURL(mCoach.get(j).get("photoURL"));
                mModel.setStrEmployeeID(mCoach.get(j).get("employeeId"));
                mModel.setUserOID(mCoach.get(j).get("userOID"));
                objectArrayList.add(mModel);
            }
            if (mArrayListTemp != null) {
                mArrayListTemp.clear();
            }
            ShareUserManager.getInstance().shareCallback(this, mContext);
            ShareUserManager.getInstance().setmShareArrayList(objectArrayList, "PeersList");

        }

        updateText(true);
    }

    /**
     * Hides the list, the Done button and the progress bar and shows the no-result view; an error
     * dialog appears only when mIsError is true, otherwise the empty state is all the user sees.
     */
    @Override
    public void errorCallBack(String mMessage, boolean mIsError, String mAction) {

        printLog(TAG, " Message " + mMessage + "   " + mAction);
        llViewContainer.setVisibility(View.GONE);
        tvDoneForShare.setVisibility(View.GONE);
        llProgressBarContainer.setVisibility(View.GONE);
        tvNoResultFound.setVisibility(View.VISIBLE);
        if (mIsError) {
            CustomProgressDialog.getInstance().showDialog(this, "", mMessage, SweetAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * ButterKnife.bind has to follow setContentView and come before initialization, which uses the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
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
     * Filters on the field's full text instead of the sequence argument; empty text shows the
     * whole list with its header, any other text shows the suggestion header.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

        String userInput = searchView.getText().toString();
        if (userInput != null) {

            if (userInput.length() == 0) {
                shareAdapter.filter("");
                updateText(true);
            } else if (userInput.contains(",, ")) {
                // Each ",, " run is removed before filtering, e.g. "ab,, cd" becomes "abcd".
                userInput = userInput.replaceAll(",, ", "");
                shareAdapter.filter(userInput);
                updateText(false);
            } else {
                shareAdapter.filter(userInput);
                updateText(false);
            }
        }
    }

    /**
     * Flags the model so Done returns it, then redraws the list.
     */
    @Override
    public void onTokenAdded(ShareUserSelectionModel token) {
        token.setmIsSelected(true);
        shareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTokenRemoved(ShareUserSelectionModel token) {
        token.setmIsSelected(false);
        shareAdapter.notifyDataSetChanged();
    }

    /**
     * Row-add callback of ShareItemClicked: reads the current tokens, clears the field, adds each
     * read token back and then mUser, so the typed search fragment is dropped while earlier picks
     * stay.
     */
    @Override
    public void sendCallbackToAdd(int mPosition, ShareUserSelectionModel mUser) {

        List<ShareUserSelectionModel> mSelectedUser = searchView.getObjects();
        searchView.setText("");
        for (ShareUserSelectionModel mTemp : mSelectedUser) {
            searchView.addObject(mTemp);
        }
        searchView.addObject(mUser);
    }

    /**
     * Row-remove counterpart of sendCallbackToAdd: the typed fragment is dropped, the earlier
     * tokens are added back, and mUser is then removed.
     */
    @Override
    public void sendCallbackToRemove(int mPosition, ShareUserSelectionModel mUser) {

        List<ShareUserSelectionModel> mSelectedUser = searchView.getObjects();
        searchView.setText("");
        for (ShareUserSelectionModel mTemp : mSelectedUser) {
            searchView.addObject(mTemp);
        }
        searchView.removeObject(mUser);
    }

    /**
     * Puts only flagged models under Share and isCoachListShared under PeersList, then finishes
     * with result code 1234, which the caller must test for in place of RESULT_OK; e.g. with three
     * candidates and one picked, Share holds one model.
     */
    @OnClick(R.id.tvDoneForShare)
    void shareContactSelectionDone() {

        ArrayList<ShareUserSelectionModel> mTempList = new ArrayList<>();
        Intent intent = new Intent();

        for (ShareUserSelectionModel mSelected : mSelectedUserArrayList) {
            if (mSelected.ismIsSelected()) {
                mTempList.add(mSelected);
            }
        }

        intent.putParcelableArrayListExtra("Share", mTempList);
        intent.putExtra("PeersList", isCoachListShared);
        setResult(1234, intent);
        finish();
    }

    /**
     * Shows the list and Done button, then empties mSelectedUserArrayList before refilling it, so
     * a second callback does not duplicate entries.
     */
    @Override
    public void successCallBack(String mMessage, String mAction) {

        llViewContainer.setVisibility(View.VISIBLE);
        llProgressBarContainer.setVisibility(View.GONE);
        tvDoneForShare.setVisibility(View.VISIBLE);

        mSelectedUserArrayList.clear();
        getDataFromPreviousSelection();
    }
}
