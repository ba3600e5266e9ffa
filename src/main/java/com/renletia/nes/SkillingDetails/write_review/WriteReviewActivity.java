/*
 * Shows a star bar, a comment box and the list of earlier reviews for the entity named by the
 * "entityId" extra, and sends new reviews. On creation it binds views and builds the list. It then
 * registers itself with the shared WriteReviewManager and asks it for the existing reviews. The
 * manager answers through successCallBack or errorCallBack, and both switch on the request names
 * "getReviewList" and "writeReview". Submitting is possible only while the trimmed comment is
 * non-empty and the rating is above zero. After a successful submit the form is reset and the list
 * is fetched again.
 */
package com.renletia.nes.SkillingDetails.write_review;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the comment box as a TextWatcher and receives WriteReviewManager replies as a
 * VolleyCallbackInterface.
 */
public class WriteReviewActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface {
    @BindView(R.id.rvWriteReview)
    RecyclerView rvWriteReview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.writeReviewRating)
    RatingBar writeReviewRating;
    @BindView(R.id.etWriteReview)
    EditText etWriteReview;
    @BindView(R.id.btnSubmitReview)
    Button btnSubmitReview;
    @BindView(R.id.llProgressBarContainer)
    LinearLayout llProgressBarContainer;
    @BindView(R.id.tvOtherReview)
    TextView tvOtherReview;
    private final String TAG = WriteReviewActivity.class.getSimpleName();
    /**
     * The activity itself, used wherever a Context is needed, including the registration with the
     * manager.
     */
    private Context mContext = this;
    private ArrayList<WriteReviewModel> mReviewArrayList;
    private WriteReviewAdapter reviewAdapter;
    private SharePreferenceSingleton objSPS;
    /**
     * Latest trimmed comment. It starts empty, so enableButton keeps the button off until text is
     * typed.
     */
    private String strReview = "";
    private AppController appController;
    private String entityId;
    /**
     * Read from the AppController singleton when the activity object is constructed, before
     * onCreate runs.
     */
    LogbackAndroid logger = AppController.getInstance().getLogger();


    /**
     * Asks for the reviews already posted for this entity. It registers this activity as the
     * manager's listener first, so the reply (and later the addReview reply) reaches
     * successCallBack or errorCallBack. The flag is passed to the manager unchanged: true on first
     * load, false after a submit.
     */
    private void getPreviousReviewList(boolean showProgress) {
        JSONObject reviewRequest = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            reviewRequest.put("entityId", entityId);
            reviewRequest.put("entityType", "Lr");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WriteReviewManager.getInstance().writeReviewCallback(this, mContext);
        WriteReviewManager.getInstance().getReviewList(showProgress, reviewRequest, objSPS.getValueFromPrefString("sessionId"));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Bound to the submit button by the view binding class. It relies on the listener registration
     * made by getPreviousReviewList during initialization, because it does not register again
     * before sending.
     */
    @OnClick(R.id.btnSubmitReview)
    void submitReview() {
        hideKeyboard(mContext, btnSubmitReview);
        if (isNetworkAvailable(mContext)) {
            JSONObject reviewRequest = new JSONObject();
            try {
                reviewRequest.put("comment", etWriteReview.getText().toString().trim());
                reviewRequest.put("entityId", entityId);
                reviewRequest.put("entityType", "Lr");
                // The bar uses whole-star steps, so the cast loses nothing. For example, 4.0f is
                // sent as 4.
                reviewRequest.put("rating", (int) writeReviewRating.getRating());
                // The reviewer id is read from the preference key "userOID" and sent as
                // "ratingbyOID".
                reviewRequest.put("ratingbyOID", objSPS.getValueFromPrefString("userOID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WriteReviewManager.getInstance().addReview(reviewRequest, objSPS.getValueFromPrefString("sessionId"));
        } else {
            // When offline, no request is sent and only an error dialog is shown.
            CustomProgressDialog.getInstance().showDialog(mContext, getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    @Override
    public void errorCallBack(String message, boolean isInternetError, String requestName) {
        printLog(TAG, " Message " + message + "   " + requestName);
        // These case labels must match the request names that WriteReviewManager tags its requests
        // with. Any other name is ignored.
        switch (requestName) {
            case "getReviewList":
                llProgressBarContainer.setVisibility(View.GONE);
                // If the list cannot be loaded, the list is hidden and the header is centered and
                // shows the no-review text in place of the other-reviews title.
                rvWriteReview.setVisibility(View.GONE);
                tvOtherReview.setGravity(Gravity.CENTER);
                tvOtherReview.setText(getResources().getString(R.string.no_review));
                break;

            case "writeReview":
                // A dialog is shown only when the flag is true. Otherwise the failure is written
                // to the file log and the user sees nothing.
                if (isInternetError) {
                    CustomProgressDialog.getInstance().showDialog(WriteReviewActivity.this, "Error while submitting review", message, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", requestName + " : " + "Error while submitting review" + " : " + message);
                } else {
                    logger.printFileLog(TAG, "ERROR", requestName + " : " + message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_review);
        ButterKnife.bind(this);
        initialization();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
        // The manager drops this activity as its listener only if it is still the registered one.
        // It is handed the application context, not this activity.
        WriteReviewManager.getInstance().releaseCallback(this, getApplicationContext());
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
     * Each edit re-reads the whole field and trims it. Whitespace-only text therefore counts as
     * empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        strReview = etWriteReview.getText().toString().trim();
        enableButton();
    }

    /**
     * Called from text changes and rating changes. Example: rating 3 with text "  " trims to ""
     * and stays disabled. Rating 0 with any text also stays disabled. Only a rating of 1 to 5 with
     * non-blank text enables the button.
     */
    public void enableButton() {
        if ("".equals(strReview) || writeReviewRating.getRating() == 0) {
            btnSubmitReview.setClickable(false);
            btnSubmitReview.setEnabled(false);
            btnSubmitReview.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_disabled));
        } else {
            btnSubmitReview.setClickable(true);
            btnSubmitReview.setEnabled(true);
            btnSubmitReview.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_enabled));
        }
    }

    @Override
    public void successCallBack(String message, String requestName) {
        printLog(TAG, " Message " + message + "   " + requestName);
        switch (requestName) {
            case "getReviewList":
                llProgressBarContainer.setVisibility(View.GONE);
                rvWriteReview.setVisibility(View.VISIBLE);
                tvOtherReview.setGravity(Gravity.LEFT);
                tvOtherReview.setText(getResources().getString(R.string.other_review));
                // The adapter holds this same list instance, so it is refilled in place from the
                // manager's latest parsed list instead of being replaced.
                mReviewArrayList.clear();
                mReviewArrayList.addAll(WriteReviewManager.getInstance().getmReviewArrayList());
                reviewAdapter.notifyDataSetChanged();
                break;

            case "writeReview":
                // Clearing the text and the rating also fires onTextChanged and onRatingChanged.
                // Both end in enableButton, which leaves the button disabled, in line with the
                // explicit disabling here.
                etWriteReview.setText("");
                btnSubmitReview.setClickable(false);
                btnSubmitReview.setEnabled(false);
                btnSubmitReview.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_disabled));
                writeReviewRating.setRating(0);
                // The list is refreshed without a progress indicator so the new review appears.
                // The manager's status message is then shown as a toast.
                getPreviousReviewList(false);
                toast(mContext, message);
                break;
            default:
                break;
        }
    }

    private void initialization() {

        // Without the extra, entityId stays null, and both requests are built with that null
        // value.
        if (getIntent().hasExtra("entityId")) {
            entityId = getIntent().getExtras().getString("entityId");
        }
        // The preference singleton is set up here, before any session or user id is read from it.
        // The list fetch at the end depends on this order.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();
        ToolbarUtility toolbarUtility = new ToolbarUtility(this, toolbar, getResources().getString(R.string.write_review), R.color.credits_color);

        appController = AppController.getInstance();
        btnSubmitReview.setTypeface(appController.getFontLatoRegular());
        etWriteReview.setTypeface(appController.getFontLatoRegular());
        tvOtherReview.setTypeface(appController.getFontLatoRegular());

        etWriteReview.addTextChangedListener(this);
        btnSubmitReview.setClickable(false);
        btnSubmitReview.setEnabled(false);

        // Five stars in steps of 1, so ratings are whole numbers from 0 to 5.
        writeReviewRating.setNumStars(5);
        writeReviewRating.setStepSize(1f);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWriteReview.setLayoutManager(linearLayoutManager);
        rvWriteReview.setHasFixedSize(true);
        mReviewArrayList = new ArrayList<>();
        llProgressBarContainer.setVisibility(View.GONE);
        rvWriteReview.setVisibility(View.VISIBLE);

        // The adapter gets the list created just above. Later updates must change that list's
        // contents and then notify the adapter.
        reviewAdapter = new WriteReviewAdapter(mContext, mReviewArrayList);
        rvWriteReview.setAdapter(reviewAdapter);

        writeReviewRating.setEnabled(true);

        // Re-evaluates the submit button on every rating change and re-applies the star tints to
        // the bar's three drawable layers.
        writeReviewRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                enableButton();
                LayerDrawable stars = (LayerDrawable) writeReviewRating.getProgressDrawable();
                stars.getDrawable(2).setColorFilter(mContext.getResources().getColor(R.color.star_orange), PorterDuff.Mode.SRC_ATOP); // for filled stars

                stars.getDrawable(0).setColorFilter(mContext.getResources().getColor(R.color.star_gray), PorterDuff.Mode.SRC_ATOP); // for empty stars

                stars.getDrawable(1).setColorFilter(mContext.getResources().getColor(R.color.star_gray), PorterDuff.Mode.SRC_ATOP); // for half filled stars
            }
        });
        // Runs last, after the views, preferences and adapter it relies on are ready.
        getPreviousReviewList(true);
    }
}
