package com.renletia.nes.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletia.nes.MyProfile.managers.MyProfileManager;
import com.renletia.nes.MyProfile.models.UserProfile;
import com.renletia.nes.R;
import com.renletia.nes.community.ui.fragments.FragmentCommunityHome;
import com.renletia.nes.custom_font.LATO_REGULAR;
import com.renletia.nes.external_link.activities.ExternalLinkActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.search.SearchActivity;
import com.renletia.nes.share.DialogShare;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.wish_list.WishListManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hub that every landing tile opens. The tile's extra picks the section shown under the
 * toolbar (skilling, dashboard, community, my profile, learner request, master calendar); each
 * section's show method shows its header and container, where that section puts its screens. The
 * toolbar holds the logo (back to the landing page), help, wish list with its badge and the
 * notifications bell; the drawer holds the user's name, photo, karma points and status.
 */
public class MainActivity extends BaseActivity implements VolleyCallbackInterface {

    /** The running hub, for screens that open dialogs or screens on top of it. */
    public static MainActivity mainActivity;
    /** The share dialog open over this screen, if any. */
    private DialogShare dialogShare;
    /** The skilling tab that lists the bookmarked (wish list) programs. */
    static final int WISH_LIST_TAB = 3;

    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    RecyclerView recyclerViewSkill;
    TabLayout tabLayout;
    ViewPager viewPagerhome;
    ViewPager viewPagerRole;
    RelativeLayout progress_layout;
    LATO_REGULAR tvHeaderTag;
    FloatingActionButton fabSearch;
    ImageView ivBUDashboard;
    LinearLayout llForCollapse;
    LinearLayout llForDashboard;
    RelativeLayout rlForMyProfile;
    ImageView ivMyProfile;
    TextView tvName;
    TextView karmaPointTextView;
    RelativeLayout statusRelativeLayout;
    RelativeLayout karmaPointRelativeLayout;
    EditText editProfile;
    Button updateStatusButton;
    TextView tvProfileDesc;
    ImageView linkdinUrlImageView;
    LinearLayout llForFeeback;
    TextView tvFeedbackHeader;
    TextView tvForWishlistBadge;
    ImageView notification;
    ImageView ivWishList;
    ImageView ivRenletiaLogo;

    private final String TAG = MainActivity.class.getSimpleName();
    private Context mContext = this;
    private SharePreferenceSingleton objSPS;
    /** The status sent last, shown once the server has taken it. */
    private String pendingStatus = "";
    /** Set by toWishList: the skilling section opens on the wish list tab. */
    boolean openWishList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mainActivity = this;

        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        showHeader();
        MyProfileManager.getInstance().initialize(this, mContext);
        MyProfileManager.getInstance().getUserApi(MyProfileManager.getInstance().getUserInputJson(), false);

        showSection(getIntent());
    }

    /** Picks the section from the extra the landing tile or a notification put in the intent. */
    private void showSection(Intent intent) {
        if (intent.hasExtra("SKILLING_TYPE")) {
            showProgramDetails(intent.getBundleExtra("BUNDLE"));
        } else if (intent.hasExtra("skills")) {
            showSkilling();
        } else if (intent.hasExtra("Dashboard")) {
            showDashboard();
        } else if (intent.hasExtra("Community")) {
            showCommunity();
        } else if (intent.hasExtra("My Profile")) {
            showMyProfile();
        } else if (intent.hasExtra("Learner Request")) {
            showLearnerRequest();
        } else if (intent.hasExtra("Master Calendar")) {
            showMasterCalendar();
        } else {
            showSkilling();
        }
    }

    /** Hides every section's container and shows the header with the given title. */
    private void openSection(String title) {
        tvHeaderTag.setText(title);
        llForCollapse.setVisibility(View.GONE);
        viewPagerhome.setVisibility(View.GONE);
        viewPagerRole.setVisibility(View.GONE);
        llForDashboard.setVisibility(View.GONE);
        llForFeeback.setVisibility(View.GONE);
        findViewById(R.id.flMainContainer).setVisibility(View.GONE);
        ivBUDashboard.setVisibility(View.GONE);
        fabSearch.setVisibility(View.GONE);
    }

    /** Skilling: the roles list and the program tabs (viewpager_home); the skilling area fills them. */
    void showSkilling() {
        openSection(getResources().getString(R.string.skilling));
        llForCollapse.setVisibility(View.VISIBLE);
        viewPagerhome.setVisibility(View.VISIBLE);
        fabSearch.setVisibility(View.VISIBLE);
        if (openWishList && viewPagerhome.getAdapter() != null) {
            viewPagerhome.setCurrentItem(WISH_LIST_TAB);
        }
    }

    /** One program's details (from a notification); bundle holds the program as the callers put it. */
    void showProgramDetails(Bundle bundle) {
        openSection(getResources().getString(R.string.skilling));
        findViewById(R.id.flMainContainer).setVisibility(View.VISIBLE);
    }

    /** Dashboard: the dashboard area puts its screens in llForDashboard. */
    void showDashboard() {
        openSection(getResources().getString(R.string.dashboard));
        llForDashboard.setVisibility(View.VISIBLE);
    }

    void showCommunity() {
        openSection(getResources().getString(R.string.community));
        findViewById(R.id.flMainContainer).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flMainContainer, new FragmentCommunityHome()).commit();
    }

    void showMyProfile() {
        openSection(getResources().getString(R.string.my_profile));
        findViewById(R.id.flMainContainer).setVisibility(View.VISIBLE);
    }

    /** Learner requests: the llForFeeback header over the main container. */
    void showLearnerRequest() {
        openSection(getResources().getString(R.string.learner_requests));
        llForFeeback.setVisibility(View.VISIBLE);
        findViewById(R.id.flMainContainer).setVisibility(View.VISIBLE);
    }

    void showMasterCalendar() {
        openSection(getResources().getString(R.string.master_calendar));
        findViewById(R.id.flMainContainer).setVisibility(View.VISIBLE);
    }

    /** Fills the drawer's header from the user record that getUser brought. */
    private void showHeader() {
        HashMap<String, String> userInfo = UserProfile.getInstance().getUserInfo();
        if (userInfo == null || userInfo.isEmpty()) {
            return;
        }
        tvName.setText(userInfo.get("firstName") + " " + userInfo.get("lastName"));
        karmaPointTextView.setText(userInfo.get("karmaPoint"));
        tvProfileDesc.setText(userInfo.get("aboutMe"));
        String photoUrl = userInfo.get("photoURL");
        if (photoUrl != null && !"".equals(photoUrl)) {
            Picasso.with(mContext).load(photoUrl).transform(new CircleTransform())
                    .placeholder(R.drawable.user_icon).into(ivMyProfile);
        }
    }

    /** The count that WishListManager stored; the badge hides when there is none. */
    private void showWishListBadge() {
        String count = objSPS.getValueFromPrefString("wishListCount");
        if (count == null || "".equals(count) || "0".equals(count)) {
            tvForWishlistBadge.setVisibility(View.GONE);
        } else {
            tvForWishlistBadge.setText(count);
            tvForWishlistBadge.setVisibility(View.VISIBLE);
        }
    }

    void DisableClick() {
        // Swallows taps while the progress overlay is shown.
    }

    void search() {
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra("tab_position", viewPagerhome.getCurrentItem());
        startActivity(intent);
    }

    void profileImageClick(View view) {
        drawerLayout.closeDrawer(GravityCompat.START);
        showMyProfile();
    }

    void editProfileStatus(View view) {
        statusRelativeLayout.setVisibility(View.GONE);
        editProfile.setText(tvProfileDesc.getText());
        editProfile.setVisibility(View.VISIBLE);
        updateStatusButton.setVisibility(View.VISIBLE);
        editProfile.requestFocus();
    }

    /** Sends the typed status; an empty one is refused here and nothing is sent. */
    void updateStatus(View view) {
        String status = editProfile.getText().toString().trim();
        if ("".equals(status)) {
            editProfile.setError(getResources().getString(R.string.empty_status));
            return;
        }
        hideKeyboard(mContext, editProfile);
        pendingStatus = status;
        JSONObject inputJson = new JSONObject();
        try {
            inputJson.put("userOID", objSPS.getValueFromPrefString("userOID"));
            inputJson.put("aboutMe", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyProfileManager.getInstance().initialize(this, mContext);
        MyProfileManager.getInstance().updateUserStatus(inputJson);
    }

    void toNotifications() {
        // Named by class name until NotificationActivity's adapter compiles (it opens community
        // screens); then: new Intent(mContext, NotificationActivity.class).
        startActivity(new Intent().setClassName(mContext, "com.renletia.nes.notification.NotificationActivity"));
    }

    /** The wish list is the skilling section's bookmarked programs tab. */
    void toWishList() {
        openWishList = true;
        showSkilling();
    }

    void goToLandingPage() {
        startActivity(new Intent(mContext, LandingPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    void showEFLDisclaimer() {
        startActivity(new Intent(mContext, ExternalLinkActivity.class).putExtra("help", "help"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainActivity = this;
        showWishListBadge();
        WishListManager.getInstance().initializeForWishlist(this, mContext);
        WishListManager.getInstance().getBookmarkEntity();
    }

    /** Registers the share dialog that receives the people picked in ShareActivity. */
    public void updateShareDialog(DialogShare dialogShare) {
        this.dialogShare = dialogShare;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234: ShareActivity returns the people picked for the share dialog
        if (requestCode == 1234 && data != null && dialogShare != null) {
            ArrayList<ShareUserSelectionModel> selected = data.getParcelableArrayListExtra("Share");
            if (selected != null) {
                dialogShare.sendList(selected, "Share");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void successCallBack(String response, String requestType) {
        printLog(TAG, " Message " + response + "   " + requestType);
        switch (requestType) {
            case "GetUser":
                showHeader();
                break;
            case "UpdateUserProfileStatus":
                HashMap<String, String> userInfo = UserProfile.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.put("aboutMe", pendingStatus);
                }
                tvProfileDesc.setText(pendingStatus);
                editProfile.setVisibility(View.GONE);
                updateStatusButton.setVisibility(View.GONE);
                statusRelativeLayout.setVisibility(View.VISIBLE);
                break;
            case "wishListSkills":
                showWishListBadge();
                break;
        }
    }

    @Override
    public void errorCallBack(String response, boolean showError, String requestType) {
        printLog(TAG, " Message " + response + "   " + requestType);
        progress_layout.setVisibility(View.GONE);
        if (showError) {
            toast(mContext, response);
        }
    }
}
