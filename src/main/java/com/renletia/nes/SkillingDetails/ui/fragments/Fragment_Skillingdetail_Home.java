/*
 * Shows the home page of one training program and the entry points to its other screens.
 * onCreateView binds the views and shows a progress overlay. onActivityCreated reads the program
 * ids from the bundle, copies them into static fields of CourseAdapter, and passes this fragment
 * to the SkillingDetailManager singleton before requesting training details and knowledge bytes.
 * Replies come back through successCallBack and errorCallBack, keyed by a request-type string. A
 * "trainingdetail" reply fills the page from the SkillingHome singleton, and a "getCurrentLR"
 * reply hands over to LRTypeController through the CurrentLR singleton, which the notes and review
 * actions also read.
 */
package com.renletia.nes.SkillingDetails.ui.fragments;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.ask_query.AskQueryActivity;
import com.renletia.nes.SkillingDetails.data.CurrentLR;
import com.renletia.nes.SkillingDetails.data.LRTypeController;
import com.renletia.nes.SkillingDetails.data.SkillingHome;
import com.renletia.nes.SkillingDetails.manager.SkillingDetailManager;
import com.renletia.nes.SkillingDetails.notes.activities.NoteDetailsActivity;
import com.renletia.nes.SkillingDetails.ui.activities.CertificateActivity;
import com.renletia.nes.SkillingDetails.ui.activities.CirclesActivity;
import com.renletia.nes.SkillingDetails.ui.activities.ContentActivity;
import com.renletia.nes.SkillingDetails.ui.activities.KnowledgeBytes;
import com.renletia.nes.SkillingDetails.ui.adaptors.LearningObjectivesAdapter;
import com.renletia.nes.SkillingDetails.ui.adaptors.PeersAdapter;
import com.renletia.nes.SkillingDetails.write_review.WriteReviewActivity;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.DialogShare;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CustomProgressDialog;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Holds Home related details
 */

public class Fragment_Skillingdetail_Home extends Fragment implements PopupMenu.OnDismissListener,
        PopupMenu.OnMenuItemClickListener, VolleyCallbackInterface {

    /**
     * Set only when a "getCurrentLR" reply arrives, from the CurrentLR singleton.
     */
    private CurrentLR currentLR;
    /**
     * Set by the three-argument constructor, or from getActivity() when the fragment is rebuilt
     * through the empty one; used for dialogs and the certificate intent.
     */
    private AppCompatActivity mContext;
    /**
     * Compared in successCallBack against "CONTINUE SKILLING", "SUCCESSFULLY COMPLETED" and "START
     * PROGRAM". It is not put in the arguments, so it stays empty after a rebuild through the
     * empty constructor.
     */
    private String skillingType = "";

    @BindView(R.id.program_created_by)
    TextView programmCreatedBy;

    @BindView(R.id.detail_program_title)
    TextView programmTitle;

    @BindView(R.id.detail_program_desciption)
    TextView programmDescription;

    @BindView(R.id.detail_program_duration)
    TextView programmDuration;

    @BindView(R.id.detail_coach_name)
    TextView coachName;

    @BindView(R.id.detail_manager_name)
    TextView managerName;

    @BindView(R.id.detail_coach_image)
    ImageView coachImage;

    @BindView(R.id.detail_manager_image)
    ImageView managerImage;

    @BindView(R.id.recyclerViewPeers)
    RecyclerView recyclerViewPeers;

    @BindView(R.id.details_more_img)
    ImageView details_more_image;

    @BindView(R.id.details_more_text)
    TextView details_more_text;

    @BindView(R.id.recyclerViewLB)
    RecyclerView recyclerViewLearningObjectives;

    @BindView(R.id.menu_notes)
    LinearLayout menu_motes;

    @BindView(R.id.menu_more)
    LinearLayout menu_more;

    @BindView(R.id.menu_content)
    LinearLayout menu_content;

    @BindView(R.id.menu_askquestion)
    LinearLayout menu_askquestion;

    @BindView(R.id.progress_skilling_details)
    RelativeLayout progress_layout;

    @BindView(R.id.menulayout)
    LinearLayout menu_layout;

    @BindView(R.id.rlProgressToDashboard)
    RelativeLayout rlProgressToDashboard;

    /**
     * Source of the ids and of all share data; refilled from getArguments() when the constructor
     * did not set it.
     */
    private Bundle bundle;
    /**
     * Built in setPopup, anchored to menu_layout and opened or closed by popup().
     */
    PopupMenu popup;
    private static final String TAG = Fragment_Skillingdetail_Home.class.getSimpleName();
    /**
     * These three ids are also copied into static fields of CourseAdapter in onActivityCreated, so
     * other code that reads those fields sees this program.
     */
    private String trnProgramOid = "";
    private String enrolmentId = "";
    private String templateOid = "";
    /**
     * Taken from the application singleton when the fragment is created; used for file logs in
     * both callbacks.
     */
    LogbackAndroid logger = AppController.getInstance().getLogger();

    public Fragment_Skillingdetail_Home() {
    }

    /**
     * setArguments keeps the bundle across a rebuild by the system; mContext and skillingType are
     * held only in fields.
     */
    public Fragment_Skillingdetail_Home(AppCompatActivity mContext, String skillingType, Bundle bundle) {
        this.mContext = mContext;
        this.skillingType = skillingType;
        this.bundle = bundle;
        setArguments(bundle);
    }

    /**
     * Fills every view from the SkillingHome singleton, so it only has meaning after a
     * "trainingdetail" reply has loaded that data.
     */
    private void UpdateUI() {

        SkillingHome skillingHome = SkillingHome.getInstance();
        HashMap home_details = skillingHome.getAllDetails();

        programmCreatedBy.setText(home_details.get(SkillingHome.KEY_TP_CREATED_BY_FNAME) + " " + home_details.get(SkillingHome.KEY_TP_CREATED_BY_LNAME));
        programmTitle.setText((String) home_details.get(SkillingHome.KEY_PROGRAM_TITLE));
        programmDescription.setText((String) home_details.get(SkillingHome.KEY_PROGRAMM_DESCRIPTION));

        // Duration is shown only when present and above zero; otherwise the view is removed from
        // the layout with GONE.
        if (home_details.get(SkillingHome.KEY_DURATION) != null && Float.parseFloat((String) home_details.get(SkillingHome.KEY_DURATION)) > 0) {
            int value = 0;
            try {
                // The value is divided by 60 and rounded up, for example "90" gives 1.5 and then 2
                // ("2 Hours"), and "45" gives 0.75 and then 1 ("1 Hour"). If the parse here fails,
                // value stays 0.
                value = (int) Math.ceil(Float.parseFloat((String) home_details.get(SkillingHome.KEY_DURATION)) / 60);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The singular label is used only for exactly 1.
            if (value == 1) {
                programmDuration.setText(value + " Hour");
            } else {
                programmDuration.setText(value + " Hours");
            }
        } else {
            programmDuration.setVisibility(View.GONE);
        }

        // A part is skipped when it is null or equals the literal "firstName" or "lastName",
        // ignoring case. The kept parts are joined with no separator.
        String C_name = "";
        if (home_details.get(SkillingHome.KEY_COACH_FNAME) != null && !((String) home_details.get(SkillingHome.KEY_COACH_FNAME)).equalsIgnoreCase("firstName")) {
            C_name = C_name + (String) home_details.get(SkillingHome.KEY_COACH_FNAME);
        }
        if (home_details.get(SkillingHome.KEY_COACH_LNAME) != null && !((String) home_details.get(SkillingHome.KEY_COACH_LNAME)).equalsIgnoreCase("lastName")) {
            C_name = C_name + (String) home_details.get(SkillingHome.KEY_COACH_LNAME);
        }
        // INVISIBLE hides the name but keeps its space in the layout.
        if (C_name.equals("")) {
            coachName.setVisibility(View.INVISIBLE);
        } else {
            coachName.setText(C_name);
        }

        String M_name = "";
        if (home_details.get(SkillingHome.KEY_MANAGER_FNAME) != null && !((String) home_details.get(SkillingHome.KEY_MANAGER_FNAME)).equalsIgnoreCase("firstName")) {
            M_name = M_name + (String) home_details.get(SkillingHome.KEY_MANAGER_FNAME);
        }
        if (home_details.get(SkillingHome.KEY_MANAGER_LNAME) != null && !((String) home_details.get(SkillingHome.KEY_MANAGER_LNAME)).equalsIgnoreCase("lastName")) {
            M_name = M_name + (String) home_details.get(SkillingHome.KEY_MANAGER_LNAME);
        }
        if (M_name.equals("")) {
            managerName.setVisibility(View.INVISIBLE);
        } else {
            managerName.setText(M_name);
        }


        // Only an exact empty string skips the load; any other value goes to Picasso, cropped to a
        // circle, with user_icon shown until it loads.
        if (!"".equals(home_details.get(SkillingHome.KEY_COACH_IMAGE))) {
            Picasso.with(getActivity()).load((String) home_details.get(SkillingHome.KEY_COACH_IMAGE)).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(coachImage);
        }
        if (!"".equals(home_details.get(SkillingHome.KEY_MANAGER_IMAGE))) {
            Picasso.with(getActivity()).load((String) home_details.get(SkillingHome.KEY_MANAGER_IMAGE)).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(managerImage);
        }

        PeersAdapter peersAdapter = new PeersAdapter(getActivity(), skillingHome.getPeers());
        GridLayoutManager gridLayoutManager;
        // The column count follows the peer count: 1 peer gives 1 column, 2 give 2, and any other
        // count, 0 included, gives 3.
        if (skillingHome.getPeers().size() == 1) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        } else if (skillingHome.getPeers().size() == 2) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        }

        recyclerViewPeers.setHasFixedSize(true);
        recyclerViewPeers.setLayoutManager(gridLayoutManager);
        recyclerViewPeers.setAdapter(peersAdapter);

        LinearLayoutManager linearLayoutManager;
        // Learning objectives scroll in a single horizontal row.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LearningObjectivesAdapter lbAdapter = new LearningObjectivesAdapter(getActivity(), skillingHome.getLearningObjectives());
        recyclerViewLearningObjectives.setHasFixedSize(true);
        recyclerViewLearningObjectives.setLayoutManager(linearLayoutManager);
        recyclerViewLearningObjectives.setAdapter(lbAdapter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound views such as menu_layout already exist for
        // setPopup.
        super.onActivityCreated(savedInstanceState);
        // A fragment that the system recreates through the empty constructor keeps only its
        // arguments.
        if (bundle == null) {
            bundle = getArguments();
            mContext = (AppCompatActivity) getActivity();
        }
        setPopup();
        if (bundle != null && bundle.containsKey(AllCourses.KEY_ENROLLMENT_ID)) {
            enrolmentId = bundle.getString(AllCourses.KEY_ENROLLMENT_ID);
            // Each id present in the bundle also overwrites the matching static field on
            // CourseAdapter; an absent key leaves both the field here and the static one
            // unchanged.
            CourseAdapter.trnProgramEnrolmentOid = enrolmentId;
        }
        if (bundle != null && bundle.containsKey("bundleTRNOID")) {
            trnProgramOid = bundle.getString("bundleTRNOID");
            CourseAdapter.trainingProgramOID = trnProgramOid;
        }
        if (bundle != null && bundle.containsKey(AllCourses.KEY_TEMPLATE_OID)) {
            templateOid = bundle.getString(AllCourses.KEY_TEMPLATE_OID);
            CourseAdapter.templateOID = templateOid;
        }
        // The fragment passes itself, as the VolleyCallbackInterface, before making the two
        // requests whose replies the callbacks below sort by request type.
        SkillingDetailManager.getInstance().initialize(this, getActivity());
        // Asks for the program details of the enrolment id read straight from the bundle.
        SkillingDetailManager.getInstance().getTrainingDetails(SkillingDetailManager.getInstance().getSkillingDetailsInput(bundle.getString(AllCourses.KEY_ENROLLMENT_ID)));
        SkillingDetailManager.getInstance().getknowledgeBytes(SkillingDetailManager.getInstance().getKnowledgeBytesInput());
    }

    private void setPopup() {
        popup = new PopupMenu(getActivity(), menu_layout);
        popup.getMenuInflater().inflate(R.menu.content_popupmenu, popup.getMenu());
        popup.setOnDismissListener(Fragment_Skillingdetail_Home.this);
        popup.setOnMenuItemClickListener(Fragment_Skillingdetail_Home.this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The overlay is made visible right after binding and stays until a success callback hides
        // it.
        View view = inflater.inflate(R.layout.fragment_skillingdetail_home, null);
        ButterKnife.bind(this, view);
        rlProgressToDashboard.setVisibility(View.VISIBLE);
        // Starts the toggle state in popup(); the int cast there needs a tag to be set.
        details_more_image.setTag(R.drawable.img_more);
        return view;
    }

    @OnClick(R.id.menu_askquestion)
    void askQuestions() {

        // Starts the screen only when a network is available, passing the manager name as shown on
        // screen, plus the manager oid and image from SkillingHome.
        if (BaseActivity.isNetworkAvailable(getActivity())) {
            startActivity(new Intent(getActivity(), AskQueryActivity.class)
                    .putExtra("KEY_MANAGER_NAME", managerName.getText())
                    .putExtra("KEY_MANAGER_OID", SkillingHome.getInstance().getAllDetails().get(SkillingHome.KEY_MANAGER_OID))
                    .putExtra("KEY_MANAGER_IMAGE", SkillingHome.getInstance().getAllDetails().get(SkillingHome.KEY_MANAGER_IMAGE)));
        } else {
            BaseActivity.toast(getActivity(), "Network is not available. Please establish network connection.");
        }
    }

    @OnClick(R.id.menu_notes)
    void notes() {
        // Notes need a current learning resource oid, which exists only after a "getCurrentLR"
        // reply has filled CurrentLR.
        if (CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_OID) != null) {

            startActivity(new Intent(getActivity(), NoteDetailsActivity.class)
                    .putExtra("getCurrentLR", CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_OID))
                    .putExtra("title", programmTitle.getText().toString())
                    .putExtra(SkillingHome.KEY_TAMPLATE_OID, SkillingHome.getInstance().getAllDetails().get(SkillingHome.KEY_TAMPLATE_OID)));
        } else {
            BaseActivity.toast(getActivity(), "No program available to add notes");
        }
    }

    @OnClick(R.id.menu_content)
    void go_to_contentpage() {
        // Passes the displayed title and the skilling type given to the constructor.
        Intent intent = new Intent(getActivity(), ContentActivity.class);
        intent.putExtra("content_title", programmTitle.getText().toString());
        intent.putExtra("skilling_type", skillingType);
        startActivity(intent);
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        // Resets the image, colour and tag to the closed state, including when the popup closes by
        // a tap outside, so the next tap on "more" opens it again.
        details_more_image.setImageResource(R.drawable.img_more);
        details_more_text.setTextColor(getResources().getColor(R.color.role_card_text_normal));
        details_more_image.setTag(R.drawable.img_more);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Knowledge bytes and circles need a network; review needs a current learning resource;
        // share needs the program id in the bundle.
        switch (item.getItemId()) {

            case R.id.knowledge_bytes:
                if (BaseActivity.isNetworkAvailable(getActivity())) {
                    startActivity(new Intent(getActivity(), KnowledgeBytes.class));
                } else {
                    BaseActivity.toast(getActivity(), "Network is not available. Please establish network connection.");
                }
                break;

            case R.id.share_course:
                DialogShare dialogShare = new DialogShare();
                // The share data comes entirely from the constructor's bundle, under the
                // "bundle..." keys; the callers put the program id there as a string.
                dialogShare.shareDialog(Integer.parseInt(bundle.getString("bundleTRNOID")), bundle.getString("bundleFromWhere"), bundle.getString("bundleHead"), bundle.getString("bundleTitle"), bundle.getString("bundleDuration"), bundle.getString("bundleCredit"), bundle.getString("bundleCourseType"));
                break;

            case R.id.circles:
                if (BaseActivity.isNetworkAvailable(getActivity())) {
                    startActivity(new Intent(getActivity(), CirclesActivity.class));
                } else {
                    BaseActivity.toast(getActivity(), "Network is not available. Please establish network connection.");
                }
                break;

            case R.id.review_course:
                // Checks for the learning resource oid but passes the learning resource id as
                // entityId.
                if (CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_OID) != null) {
                    startActivity(new Intent(getActivity(), WriteReviewActivity.class)
                            .putExtra("entityId", CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_ID)));
                } else {
                    BaseActivity.toast(getActivity(), "No program available to review");
                }

                break;


        }
        // This is the only return, so every item, handled or not, returns false.
        return false;
    }

    @OnClick(R.id.details_more_text)
    void popup() {
        // The image tag tracks whether the popup is currently open
        if ((int) details_more_image.getTag() == R.drawable.img_more) {
            details_more_image.setImageResource(R.drawable.img_more_clicked);
            details_more_text.setTextColor(getResources().getColor(R.color.seek_approval));
            details_more_image.setTag(R.drawable.img_more_clicked);
            popup.show();
        } else {
            details_more_image.setImageResource(R.drawable.img_more);
            details_more_text.setTextColor(getResources().getColor(R.color.role_card_text_normal));
            details_more_image.setTag(R.drawable.img_more);
            // Dismissing also fires onDismiss, which does the same reset again.
            popup.dismiss();
        }
    }

    @Override
    public void successCallBack(String msg, String REQUEST_TYPE) {
        switch (REQUEST_TYPE) {
            case "trainingdetail":

                // For a program in progress, the current learning resource is requested next and
                // the overlay stays up until that reply.
                if ("CONTINUE SKILLING".equals(skillingType)) {
                    SkillingDetailManager.getInstance().initialize(this, getActivity());
                    SkillingDetailManager.getInstance().getCurrentLR(SkillingDetailManager.getInstance().getCurrentLrInput());

                } else if ("SUCCESSFULLY COMPLETED".equals(skillingType)) {
                    // For a completed program, the certificate screen opens and the overlay is
                    // hidden.
                    startActivity(new Intent(mContext, CertificateActivity.class));
                    rlProgressToDashboard.setVisibility(View.GONE);
                } else if ("START PROGRAM".equals(skillingType)) {
                    rlProgressToDashboard.setVisibility(View.GONE);
                }
                // Runs for every skilling type after the branch above, so the page is filled even
                // when the next step is still pending.
                UpdateUI();
                break;

            case "getCurrentLR":
                currentLR = CurrentLR.getInstance();
                // Non-empty details hand over to LRTypeController with the title that UpdateUI set
                // during the earlier "trainingdetail" reply.
                if (currentLR.getCurrenLrDetails() != null && currentLR.getCurrenLrDetails().size() > 0) {
                    String sType = currentLR.getCurrenLrDetails().get(CurrentLR.KEY_LR_SUBTYPE);
                    String title = programmTitle.getText().toString();
                    LRTypeController.getInstance(mContext, false, title);
                    rlProgressToDashboard.setVisibility(View.GONE);
                } else {
                    // Empty details show a warning dialog and leave the overlay visible.
                    CustomProgressDialog.getInstance().showDialog(mContext, "No data available", msg, SweetAlertDialog.WARNING_TYPE);
                    logger.printFileLog(TAG, "DEBUG", REQUEST_TYPE + " : No data available : " + msg);
                }
                break;

            case "playLr":

                break;

        }
    }

    @Override
    public void errorCallBack(String msg, boolean b, String REQUEST_TYPE) {
        BaseActivity.printLog("SkillingDetails", "onError invoked!");
        switch (REQUEST_TYPE) {

            case "trainingdetail":
                if (b) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "Unable to get skilling details", msg, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", REQUEST_TYPE + " : Unable to get skilling details : " + msg);
                } else {
                    logger.printFileLog(TAG, "ERROR", REQUEST_TYPE + " : " + msg);
                }
                break;

            case "getCurrentLR":
                if (b) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "No Learning Resource available", msg, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", REQUEST_TYPE + " : No Learning Resource available : " + msg);
                } else {
                    logger.printFileLog(TAG, "ERROR", REQUEST_TYPE + " : " + msg);
                }
                break;

        }
    }

}
