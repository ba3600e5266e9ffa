/*
 * Drives the landing screen. It reads saved preferences to load the tenant logo, to decide whether
 * the Google form tile replaces the other tiles, and to schedule a repeating relogin broadcast
 * only once. Each tile click checks the disableIcons flag and the network, then starts
 * MainActivity with a tile-specific extra, or ExternalLinkActivity for the form. Every resume
 * shows a loading dialog and asks WishListManager for bookmarks. Both Volley callbacks for
 * "wishListSkills" dismiss that dialog and then show the storage permission prompt if the
 * permission is missing. ButterKnife binding must happen before initialization, because
 * initialization works on the bound views.
 */
package com.renletia.nes.activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.application.ReloginReceiver;
import com.renletia.nes.external_link.activities.ExternalLinkActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.wish_list.WishListManager;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

/**
 * Landing page showing the tenant logo and entry points to the Dashboard, Skilling, Community,
 * My Profile, Learner Request, Master Calendar and Google form screens.
 */

public class LandingPageActivity extends BaseActivity implements VolleyCallbackInterface {
    // BIND VIEW
    @BindView(R.id.ivLogoLanding)
    ImageView ivLogoLanding;
    @BindView(R.id.ivLandingSkilling)
    ImageView ivLandingSkilling;
    @BindView(R.id.ivLearnerFeedback)
    ImageView ivLearnerFeedback;
    @BindView(R.id.ivLandingCommunity)
    ImageView ivLandingCommunity;
    @BindView(R.id.ivLandingMyProfile)
    ImageView ivLandingMyProfile;
    @BindView(R.id.ivDashboard)
    ImageView ivDashboard;
    @BindView(R.id.ivMasterDashboard)
    ImageView ivMasterDashboard;
    @BindView(R.id.tvLandingSkilling)
    TextView tvLandingSkilling;
    @BindView(R.id.tvLearnerFeedback)
    TextView tvLearnerFeedback;
    @BindView(R.id.tvLandingCommunity)
    TextView tvLandingCommunity;
    @BindView(R.id.tvLandingMyProfile)
    TextView tvLandingMyProfile;
    @BindView(R.id.tvDashboard)
    TextView tvDashboard;
    @BindView(R.id.llLandingSkilling)
    LinearLayout llLandingSkilling;
    @BindView(R.id.llLearnerFeedback)
    LinearLayout llLearnerFeedback;
    @BindView(R.id.llLandingCommunity)
    LinearLayout llLandingCommunity;
    @BindView(R.id.llLandingMyProfile)
    LinearLayout llLandingMyProfile;
    @BindView(R.id.llDashboard)
    LinearLayout llDashboard;
    @BindView(R.id.llForMasterDashboard)
    LinearLayout llForMasterDashboard;
    @BindView(R.id.llGoogleForm)
    LinearLayout llGoogleForm;
    // VARIABLES
    private Context mContext = this;
    private final String TAG = LandingPageActivity.class.getSimpleName();

    /**
     * Read from the "disableIcon" preference in initialization. When true, the Dashboard,
     * Community, My Profile and Skilling clicks show an import-scores error instead of opening,
     * and the Google form tile becomes visible and active. The Learner Request and Master Calendar
     * clicks never check it.
     */
    boolean disableIcons = false;
    /**
     * Assigned in initialization, which runs from onCreate. setAlarm writes through it, so it has
     * to be set before setAlarm runs.
     */
    private SharePreferenceSingleton objSPS;

    //generate the Grey colour filter
    private void disableIconsForGoogleForm() {
        // A saturation of 0 makes the colour matrix a greyscale filter. One filter object is
        // shared by five tile icons, and their labels switch to the disabled text colour. The
        // Master Calendar icon is not filtered and keeps its colour.
        int saturation = 0;

        final ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);

        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        ivDashboard.setColorFilter(filter);
        ivLandingCommunity.setColorFilter(filter);
        ivLandingMyProfile.setColorFilter(filter);
        ivLandingSkilling.setColorFilter(filter);
        ivLearnerFeedback.setColorFilter(filter);

        tvDashboard.setTextColor(ContextCompat.getColor(LandingPageActivity.this, R.color.button_login_text_disabled));
        tvLandingCommunity.setTextColor(ContextCompat.getColor(LandingPageActivity.this, R.color.button_login_text_disabled));
        tvLandingMyProfile.setTextColor(ContextCompat.getColor(LandingPageActivity.this, R.color.button_login_text_disabled));
        tvLandingSkilling.setTextColor(ContextCompat.getColor(LandingPageActivity.this, R.color.button_login_text_disabled));
        tvLearnerFeedback.setTextColor(ContextCompat.getColor(LandingPageActivity.this, R.color.button_login_text_disabled));
    }

    /**
     * objSPS.setPref and setEditor1 are called before any preference is read here and before
     * setAlarm writes one.
     */
    private void initialization() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(LandingPageActivity.this);
        objSPS.setEditor1();

        // An empty "relogin" value means no alarm has been scheduled yet. setAlarm stores "1", so
        // later launches skip scheduling.
        String relogin = objSPS.getValueFromPrefString("relogin");
        if (relogin.equals("")) {
            setAlarm();
        }

        disableIcons = objSPS.getValueFromPrefBoolean("disableIcon");
        objSPS.getValueFromPrefStringSet("systemRoleList");
        // The logo is loaded only when tenantUrl exists and is not empty. Picasso shows the
        // bundled logo as a placeholder, and the image view's background is removed.
        if (objSPS.containsKey("tenantUrl")) {
            String strLogoUrl = objSPS.getValueFromPrefString("tenantUrl");
            printLog(TAG, " Logo Url: " + strLogoUrl);

            if (!("").equals(strLogoUrl)) {
                Picasso.with(mContext)
                        .load(strLogoUrl)
                        .placeholder(R.drawable.skills_alpha_logo)
                        .into(ivLogoLanding);
                ivLogoLanding.setBackground(null);
            }
        }
        // When icons are disabled, the Google form tile is shown and the other tiles are greyed.
        // Otherwise GONE takes the form tile out of the layout entirely.
        if (disableIcons) {
            llGoogleForm.setVisibility(View.VISIBLE);
            disableIconsForGoogleForm();

        } else {
            llGoogleForm.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while READ_EXTERNAL_STORAGE is not granted. Allow does not request the permission
     * at runtime; it opens this app's system settings page through a package URI. Deny only
     * dismisses the dialog.
     */
    private void openPermissionDialog() {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE).setTitleText("Allow").setContentText("Skills Alpha to access photos, media and files on your device?")
                        .setConfirmText(getResources().getString(R.string.allow))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();

                                // intent to settings
                                Intent settingsIntent = new Intent();

                                settingsIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                settingsIntent.setData(Uri.fromParts("package",
                                        getPackageName(), null));
                                startActivity(settingsIntent);

                            }
                        })
                        .setCancelText(getResources().getString(R.string.deny))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();
            }
    }

    /**
     * Needs icons enabled and a network, and each failure shows its own error dialog. The disabled
     * check comes first, so when icons are disabled and the device is offline, the user sees the
     * import-scores error rather than the network error.
     */
    @OnClick(R.id.llLandingCommunity)
    void community() {
        if (!disableIcons) {
            if (isNetworkAvailable(mContext)) {
                Intent intent = new Intent(LandingPageActivity.this, MainActivity.class);
                intent.putExtra("Community", "Community");
                startActivity(intent);
            } else {
                CustomProgressDialog.getInstance().showDialog(mContext,
                        getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
            }

        } else {
            CustomProgressDialog.getInstance().showDialog(mContext,
                    getResources().getString(R.string.google_import_score_error), "Please import scores first.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * Same checks as community. The extra key is "Dashboard", and its value is the learner string.
     */
    @OnClick(R.id.llDashboard)
    void dashboard() {
        if (!disableIcons) {
            if (isNetworkAvailable(mContext)) {
                Intent intent = new Intent(LandingPageActivity.this, MainActivity.class);
                intent.putExtra("Dashboard", mContext.getResources().getString(R.string.learner));
                startActivity(intent);
            } else {
                CustomProgressDialog.getInstance().showDialog(mContext,
                        getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
            }

        } else {
            CustomProgressDialog.getInstance().showDialog(mContext,
                    getResources().getString(R.string.google_import_score_error), "Please import scores first.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * Called on request failure, and it dismisses the loading dialog from onResume first. For
     * wishListSkills, the response is shown in an error dialog only when isDataObject is true, and
     * the permission prompt follows in both cases. Other request types are only logged.
     */
    @Override
    public void errorCallBack(String response, boolean isDataObject, String requestType) {
        printLog(TAG, " Message " + response + "   " + requestType);
        CustomProgressDialog.getInstance().dismissDialog();
        switch (requestType) {
            case "wishListSkills":
                if (isDataObject) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "", response, SweetAlertDialog.ERROR_TYPE);
                }
                openPermissionDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Works the opposite way to the other tiles: it acts only when icons are disabled. When they
     * are enabled, a click does nothing and shows no error.
     */
    @OnClick(R.id.llGoogleForm)
    void getGoogleForm() {
        if (disableIcons) {
            if (isNetworkAvailable(mContext)) {
                Intent intent = new Intent(LandingPageActivity.this, ExternalLinkActivity.class);
                intent.putExtra("google_form", "google_form");
                startActivity(intent);
            } else {
                CustomProgressDialog.getInstance().showDialog(mContext,
                        getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
            }
        }
    }

    /**
     * Not gated by disableIcons, so it opens even while its icon is greyed out.
     */
    @OnClick(R.id.llLearnerFeedback)
    void learnerFeedback() {
        if (isNetworkAvailable(mContext)) {
            Intent intent = new Intent(LandingPageActivity.this, MainActivity.class);
            intent.putExtra("Learner Request", "Learner Request");
            startActivity(intent);
        } else {
            CustomProgressDialog.getInstance().showDialog(mContext,
                    getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * Also not gated by disableIcons. The extra key is "Master Calendar", and its value is the
     * master_calendar string.
     */
    @OnClick(R.id.llForMasterDashboard)
    void masterCalendar() {
        if (isNetworkAvailable(mContext)) {
            Intent intent = new Intent(LandingPageActivity.this, MainActivity.class);
            intent.putExtra("Master Calendar", mContext.getResources().getString(R.string.master_calendar));
            startActivity(intent);
        } else {
            CustomProgressDialog.getInstance().showDialog(mContext,
                    getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }

    }

    /**
     * Gated the same way as community. It opens MainActivity with the "My Profile" extra.
     */
    @OnClick(R.id.llLandingMyProfile)
    void myProfile() {
        if (!disableIcons) {
            if (isNetworkAvailable(mContext)) {
                Intent intent = new Intent(LandingPageActivity.this, MainActivity.class);
                intent.putExtra("My Profile", "My Profile");
                startActivity(intent);
            } else {
                CustomProgressDialog.getInstance().showDialog(mContext,
                        getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
            }
        } else {
            CustomProgressDialog.getInstance().showDialog(mContext,
                    getResources().getString(R.string.google_import_score_error), "Please import scores first.", SweetAlertDialog.ERROR_TYPE);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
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

    /**
     * Runs each time the screen returns to the foreground, so the loading dialog and the wishlist
     * fetch repeat every time. The dialog closes in successCallBack or errorCallBack.
     */
    @Override
    protected void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");
        CustomProgressDialog.getInstance().showDialog(mContext,
                "", mContext.getResources().getString(R.string.loading), SweetAlertDialog.PROGRESS_TYPE);
        // Receives this activity, which implements VolleyCallbackInterface, before
        // getBookmarkEntity starts the fetch.
        WishListManager.getInstance().initializeForWishlist(this, mContext);
        WishListManager.getInstance().getBookmarkEntity();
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
     * Stores "1" under relogin so initialization will not schedule again. The broadcast to
     * ReloginReceiver fires now and then every 1000 * 60 * 29 = 1,740,000 ms, which is 29 minutes,
     * waking the device each time. Request code 0 with flags 0 means a second call reuses the same
     * PendingIntent.
     */
    void setAlarm(){
        objSPS.setValueToPrefString("relogin", "1");
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.MINUTE);

        Intent myIntent = new Intent(this , ReloginReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,0, myIntent,0);

        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(),1000 * 60 *29,pendingIntent);
    }

    /**
     * Gated the same way as community. It opens MainActivity with the "skills" extra.
     */
    @OnClick(R.id.llLandingSkilling)
    void skilling() {
        if (!disableIcons) {
            if (isNetworkAvailable(mContext)) {
                Intent intent = new Intent(LandingPageActivity.this, MainActivity.class);
                intent.putExtra("skills", "skills");
                startActivity(intent);
            } else {
                CustomProgressDialog.getInstance().showDialog(mContext,
                        getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
            }
        } else {
            CustomProgressDialog.getInstance().showDialog(mContext,
                    getResources().getString(R.string.google_import_score_error), "Please import scores first.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * The loading dialog is dismissed for every request type. For wishListSkills the response is
     * only logged, and then the permission prompt is checked.
     */
    @Override
    public void successCallBack(String response, String requestType) {
        printLog(TAG, " Message " + response + "   " + requestType);
        CustomProgressDialog.getInstance().dismissDialog();
        switch (requestType) {
            case "wishListSkills":
                printLog(TAG, " Data retreive for wishlist : " + response + "   " + requestType);
                openPermissionDialog();
                break;

            default:
                break;
        }
    }
}
