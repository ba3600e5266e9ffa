package com.renletia.nes.SkillingDetails.ui.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CircleData;
import com.renletia.nes.SkillingDetails.manager.CirclesManager;
import com.renletia.nes.SkillingDetails.ui.adaptors.CirclesAdapter;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the circles the signed-in user belongs to. A card opens the circle's chat (request code
 * 1110) and the toolbar action opens NewCircleActivity (request code 1120); the list is fetched
 * again when either returns, since a circle may have been created, renamed, changed or deleted.
 */
public class CirclesActivity extends BaseActivity implements VolleyCallbackInterface {

    private final String TAG = CirclesActivity.class.getSimpleName();

    /**
     * The activity itself serves as the context for preferences, managers and started activities.
     */
    private Context mContext = this;
    private CircleData mCircleDataInstance;
    private CirclesAdapter circlesAdapter;
    private SharePreferenceSingleton objSPS;
    private LogbackAndroid logger = AppController.getInstance().getLogger();

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rlForShare) RelativeLayout rlForShare;
    @BindView(R.id.tvTitleForShare) TextView tvTitleForShare;
    @BindView(R.id.tvDoneForShare) TextView tvDoneForShare;
    @BindView(R.id.rvCircles) RecyclerView rvCircles;
    @BindView(R.id.tvNoCircles) TextView tvNoCircles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circles);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        // The preferences are set up before getCircles reads "userOID".
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        new ToolbarUtility(this, toolbar, "", R.color.credits_color);
        AppController appController = AppController.getInstance();
        rlForShare.setVisibility(View.VISIBLE);
        tvTitleForShare.setTypeface(appController.getFontLatoRegular());
        tvDoneForShare.setTypeface(appController.getFontLatoRegular());
        tvTitleForShare.setText("Circles");
        tvDoneForShare.setText("New Circle");

        mCircleDataInstance = CircleData.getInstance();
        rvCircles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter reads the CircleData singleton directly, so callbacks update that instance
        // and then call notifyDataSetChanged.
        circlesAdapter = new CirclesAdapter(this, mCircleDataInstance);
        rvCircles.setAdapter(circlesAdapter);

        // Circles are fetched on every create and again after the activities started from here
        // return.
        getCircles();
    }

    /**
     * Asks for the circles of the signed-in user; the reply arrives as "GroupList".
     */
    private void getCircles() {
        // The manager is initialized with this activity before each request so the reply comes
        // back to these callbacks.
        CirclesManager.getInstance().initialize(this, mContext);
        CirclesManager.getInstance().getCirclesData(CirclesManager.getInstance()
                .getCirclesDataInputJson(objSPS.getValueFromPrefString("userOID")));
    }

    @OnClick(R.id.tvDoneForShare)
    void createCircle() {
        // Request code 1120 is matched in onActivityResult.
        startActivityForResult(new Intent(mContext, NewCircleActivity.class), 1120);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NewCircleActivity answers 1120 only when the circle was created; the chat answers 1110
        // on a normal return and 1130 when its circle was deleted.
        if ((requestCode == 1120 && resultCode == 1120) || requestCode == 1110) {
            getCircles();
        }
    }

    @Override
    public void successCallBack(String result, String apiName) {
        printLog(TAG, " Message " + result + "   " + apiName);
        if ("GroupList".equals(apiName)) {
            // The list is fresh from the server, so no edit of a circle is pending any more.
            CircleData.isGroupUpdated = false;
            tvNoCircles.setVisibility(View.GONE);
            rvCircles.setVisibility(View.VISIBLE);
            circlesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void errorCallBack(String result, boolean isShow, String apiName) {
        printLog(TAG, " Message " + result + "   " + apiName);
        // Every error is also written to the file log, whether or not a dialog is shown.
        logger.printFileLog(TAG, "ERROR", apiName + " : " + result);
        if ("GroupList".equals(apiName)) {
            // The parser reports a user without circles this way too, and leaves the old list in
            // CircleData, so it is emptied here.
            mCircleDataInstance.setGroupList(new ArrayList<HashMap<String, String>>());
            mCircleDataInstance.setAllGrpMemberList(new ArrayList<ArrayList<HashMap<String, String>>>());
            circlesAdapter.notifyDataSetChanged();
            rvCircles.setVisibility(View.GONE);
            tvNoCircles.setVisibility(View.VISIBLE);
            // The list is emptied either way; the dialog appears only when isShow is set.
            if (isShow) {
                CustomProgressDialog.getInstance().showDialog(this, "Unable to get circles", result, SweetAlertDialog.ERROR_TYPE);
            }
        }
    }
}
