/*
 * Shows the BU dashboard's roles as a selectable list capped at three choices and returns the
 * chosen ones when the user backs out. onCreate sets the layout, binds the views and then runs
 * initialization. initialization reads the roles already chosen from the extra
 * "buDashboardRolesStatistics" and takes the full roles list from the BUDashboardManager
 * singleton. It gives RolesSelectionAdapter the cap, the number of preselected roles and that
 * list. onBackPressed reads isSelected on each entry of the same list and sends the selected
 * entries back under the same extra key with result code 2626. The other lifecycle overrides only
 * log.
 */
package com.renletia.nes.MyProfile.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.bu_dashboard.adapter.RolesSelectionAdapter;
import com.renletia.nes.bu_dashboard.managers.BUDashboardManager;
import com.renletia.nes.bu_dashboard.models.RolesModel;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;

public class RolesSelectionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvSelectionUpto)
    TextView tvSelectionUpto;

    @BindView(R.id.rvStatisticsSelection)
    RecyclerView rvStatisticsSelection;

    @BindView(R.id.tvNoResultFound)
    TextView tvNoResultFound;

    @BindView(R.id.llViewContainer)
    LinearLayout llViewContainer;

    @BindView(R.id.llProgressBarContainer)
    LinearLayout llProgressBarContainer;

    private SharePreferenceSingleton objSPS;
    /**
     * A field initializer runs when the object is constructed, so mContext is this activity
     * itself.
     */
    private Context mContext = RolesSelectionActivity.this;
    private final String TAG = RolesSelectionActivity.class.getSimpleName();

    private String strScreenName = "";
    /**
     * The most roles the user may select. It is set to 3 in initialization and passed to the
     * adapter.
     */
    private int upto = 0;
    /**
     * mRolesArrayList holds every role offered. mPreviousList holds the roles preselected by the
     * caller; only its size is used here.
     */
    private ArrayList<RolesModel> mRolesArrayList, mPreviousList;

    private AppController appController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statisctics_selection);
        // Binding must happen before initialization, which uses tvSelectionUpto,
        // rvStatisticsSelection and toolbar.
        ButterKnife.bind(this);

        initialization();
    }

    private void initialization() {
        //binding SingletonClass
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        //initialize mPreviousList
        mPreviousList = new ArrayList<>();
        strScreenName = mContext.getResources().getString(R.string.select_roles);

        //receive preselected statistics list
        if (getIntent() != null && getIntent().hasExtra("buDashboardRolesStatistics")) {
            // When the extra is absent, mPreviousList stays the empty list created above, so the
            // adapter is told that zero roles are preselected.
            mPreviousList = getIntent().getParcelableArrayListExtra("buDashboardRolesStatistics");
        }
        upto = 3;
        tvSelectionUpto.setText(getResources().getString(R.string.select_up_to_roles));
        // The roles to pick from are the BU dashboard's roles list; the ones shown now are checked.
        mRolesArrayList = BUDashboardManager.getInstance().getmRolesArrayList();
        rvStatisticsSelection.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the count of preselected roles, not the list itself. With two
        // preselected, it gets upto 3 and count 2.
        rvStatisticsSelection.setAdapter(new RolesSelectionAdapter(mContext, upto, mPreviousList.size(), mRolesArrayList));

        //set toolbar
        new ToolbarUtility(RolesSelectionActivity.this, toolbar, strScreenName, R.color.credits_color);
        appController = AppController.getInstance();
        tvSelectionUpto.setTypeface(appController.getFontLatoBold());

    }

    @Override
    public void onBackPressed() {
        printLog(TAG, "onBackPressed invoked!");

        // A fresh list keeps only roles whose isSelected is true, in the order of mRolesArrayList.
        // For roles A, B and C with A and C selected, the result is [A, C].
        ArrayList<RolesModel> mSelectedRolesArrayList = new ArrayList<>();

        Intent intent = new Intent();

        // mRolesArrayList is null when the BU dashboard has no roles list; an empty list is
        // returned then.
        if (mRolesArrayList != null) {
            for (RolesModel rolesModel : mRolesArrayList) {
                if (rolesModel.isSelected()) {
                    mSelectedRolesArrayList.add(rolesModel);
                }
            }
        }

        // This is the same key that initialization reads, so the caller gets the result in the
        // form it used for the preselection.
        intent.putParcelableArrayListExtra("buDashboardRolesStatistics", mSelectedRolesArrayList);
        // The caller receives 2626 as the result code. finish closes the screen instead of calling
        // super.onBackPressed.
        setResult(2626, intent);
        finish();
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
     * Builds a five-item drawable list on each call and returns the entry at a 1-based position.
     * Item 1 gives bg_login and item 5 gives bu_dashboard_sky_blue. An item outside 1 to 5 throws
     * IndexOutOfBoundsException.
     */
    private Drawable getBackground(int item) {
        ArrayList<Drawable> drw = new ArrayList<Drawable>(5);
        drw.add(mContext.getResources().getDrawable(R.drawable.bg_login));
        drw.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_green));
        drw.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_orange));
        drw.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_pink));
        drw.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_sky_blue));
        return drw.get(item - 1);
    }

}
