/*
 * Shows a completion certificate, filling in the learner's name and photo, the program title, the
 * awarding person's name, a logo, the completion date and a percentage score. Learner details and
 * both image URLs come from the shared-preferences singleton, while program, awarder, date and
 * score come from the map held by the SkillingHome singleton. All work happens once in onCreate
 * inside one try block, so the first exception stops later fields from being filled and is only
 * printed.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.SkillingHome;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class CertificateActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;
    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;
    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;
    @BindView(R.id.tvCertLearnerName)
    TextView tvCertLearnerName;
    @BindView(R.id.tvCertCompletionDate)
    TextView tvCertCompletionDate;
    @BindView(R.id.tvCertProgramName)
    TextView tvCertProgramName;
    @BindView(R.id.tvCertAwardedBy)
    TextView tvCertAwardedBy;
    @BindView(R.id.tvCertScore)
    TextView tvCertScore;
    @BindView(R.id.ivCertTenantLogo)
    ImageView ivCertTenantLogo;
    @BindView(R.id.ivCertLearnerImage)
    ImageView ivCertLearnerImage;

    private final String TAG = CertificateActivity.class.getSimpleName();
    private Context mContext = CertificateActivity.this;
    private String title = "";

    @SuppressLint("UseSparseArrays")
    private LogbackAndroid logger;
    private SharePreferenceSingleton objSPS;

    /**
     * Both fields are set when the activity object is created, before onCreate, so allDetails is
     * whatever map getAllDetails returned at that moment.
     */
    SkillingHome skillingHome = SkillingHome.getInstance();
    HashMap<String, String> allDetails = skillingHome.getAllDetails();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);

        try {
            // Must follow setContentView, since binding looks up views in the inflated layout.
            ButterKnife.bind(this);

            logger = AppController.getInstance().getLogger();
            objSPS = SharePreferenceSingleton.getSingletonInstance();
            // These calls run before any preference read below.
            objSPS.setPref(CertificateActivity.this);
            objSPS.setEditor1();

            // The toolbar gets an empty title; the visible title goes into tvTitleForShare
            // instead, and the done view is hidden.
            new ToolbarUtility(CertificateActivity.this, toolbar, "", R.color.credits_color);
            title = getResources().getString(R.string.certificate_of_completion);
            rlForShare.setVisibility(View.VISIBLE);
            tvDoneForShare.setVisibility(View.GONE);
            tvTitleForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
            tvTitleForShare.setText(title);

            String learnerPhotoUrl = objSPS.getValueFromPrefString("PhotoUrl");
            // An empty URL keeps the layout's default image; otherwise Picasso loads
            // asynchronously, showing user_icon meanwhile, and the background is cleared so it
            // does not show behind the picture.
            if (!"".equals(learnerPhotoUrl)) {
                Picasso.with(mContext).load(learnerPhotoUrl).placeholder(R.drawable.user_icon).into(ivCertLearnerImage);
                ivCertLearnerImage.setBackground(null);
            }

            // The logo needs both the key to exist and a non-empty value; otherwise the layout
            // default stays.
            if (objSPS.containsKey("logo_Url")) {
                String tenantLogoUrl = objSPS.getValueFromPrefString("logo_Url");
                if (!"".equals(tenantLogoUrl)) {
                    Picasso.with(mContext).load(tenantLogoUrl).placeholder(R.drawable.skills_alpha_logo).into(ivCertTenantLogo);
                    ivCertTenantLogo.setBackground(null);
                }
            }

            tvCertLearnerName.setText(objSPS.getValueFromPrefString(SkillingHome.KEY_TP_CREATED_BY_FNAME) + " " + objSPS.getValueFromPrefString(SkillingHome.KEY_TP_CREATED_BY_LNAME));
            tvCertAwardedBy.setText("by " + allDetails.get(SkillingHome.KEY_TP_CREATED_BY_FNAME) + " " + allDetails.get(SkillingHome.KEY_TP_CREATED_BY_LNAME) + ".");
            tvCertProgramName.setText(allDetails.get(SkillingHome.KEY_PROGRAM_TITLE));

            // A non-empty value must parse as a long, and convertTimestampToDateString formats it;
            // an empty value falls back to today's date. A non-numeric value throws into the
            // catch, leaving date and score unset.
            String finalDate = "";
            if (!"".equals(allDetails.get(SkillingHome.KEY_COMPLETION_DATE))) {
                finalDate = CommonMethods.convertTimestampToDateString(Long.parseLong(allDetails.get(SkillingHome.KEY_COMPLETION_DATE)));
            } else {
                finalDate = CommonMethods.getTodaysDateInDDMMMYYYY();
            }
            tvCertCompletionDate.setText(finalDate);

            // Skipped when missing or empty; otherwise the cast truncates toward zero, so "87.9"
            // shows as "87 %".
            if (allDetails.get(SkillingHome.KEY_TP_SCORE) != null && !allDetails.get(SkillingHome.KEY_TP_SCORE).equalsIgnoreCase("")) {
                tvCertScore.setText((int)Double.parseDouble(allDetails.get(SkillingHome.KEY_TP_SCORE)) + " %");
            }

        } catch (Exception e) {
            // Views set before the failure keep their values; later ones stay at their layout
            // defaults.
            e.printStackTrace();
        }
    }
}
