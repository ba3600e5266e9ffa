package com.renletia.nes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renletia.nes.learner_dashboard.interfaces.ForHeaderRecycler;
import com.renletia.nes.learner_dashboard.models.PointsModel;
import com.renletia.nes.skilling.interfaces.ToSkillingDetails;

import java.util.ArrayList;

/**
 * Hosts a dashboard fragment the way the hub does (until MainActivity is in the build): it takes
 * the points header and the "open program details" calls and keeps them for the test.
 */
public class DashboardHostActivity extends AppCompatActivity implements ForHeaderRecycler, ToSkillingDetails {
    public ArrayList<PointsModel> header;
    public String detailsTitle;
    public Bundle detailsBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getDataForHeader(int position, ArrayList<PointsModel> mPointsSourceModelList) {
        header = mPointsSourceModelList;
    }

    @Override
    public void goToDetails(String programId, Bundle bundle) {
        detailsTitle = programId;
        detailsBundle = bundle;
    }
}
