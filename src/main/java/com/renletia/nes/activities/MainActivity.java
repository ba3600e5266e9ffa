package com.renletia.nes.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletia.nes.LearnerFeedback.fragments.AssignCoachFragment;
import com.renletia.nes.LearnerFeedback.fragments.LearnerFeedbackFragment;
import com.renletia.nes.MyProfile.fragments.MyProfileFragment;
import com.renletia.nes.MyProfile.managers.MyProfileManager;
import com.renletia.nes.MyProfile.models.UserProfile;
import com.renletia.nes.MyNotes.activities.MyNoteDetailsActivity;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.ui.fragments.Fragment_Skillingdetail_Home;
import com.renletia.nes.bu_dashboard.StatisticsData;
import com.renletia.nes.bu_dashboard.fragments.BUDashboardFragment;
import com.renletia.nes.bu_dashboard.models.RolesModel;
import com.renletia.nes.community.ui.fragments.FragmentCommunityHome;
import com.renletia.nes.custom_font.LATO_REGULAR;
import com.renletia.nes.external_link.activities.ExternalLinkActivity;
import com.renletia.nes.master_calendar.fragments.MasterCalendarFragment;
import com.renletia.nes.l_n_d_dashboard.fragments.LND_DashboardFragment;
import com.renletia.nes.learner_dashboard.LearnerDashboardFragment;
import com.renletia.nes.learner_dashboard.adaptors.DashboardPointsAdapter;
import com.renletia.nes.learner_dashboard.interfaces.ForHeaderRecycler;
import com.renletia.nes.learner_dashboard.models.PointsModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.notification.NotificationActivity;
import com.renletia.nes.search.SearchActivity;
import com.renletia.nes.share.DialogShare;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.skilling.data.RoleSelection;
import com.renletia.nes.skilling.data.UserOrgRole;
import com.renletia.nes.skilling.interfaces.Skilling_Roles;
import com.renletia.nes.skilling.interfaces.ToSkillingDetails;
import com.renletia.nes.skilling.manager.AllCoursesManager;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;
import com.renletia.nes.skilling.ui.adaptors.SkillsAdapter;
import com.renletia.nes.skilling.ui.adaptors.ViewPager_AllCoursesAdapter;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.wish_list.WishListManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hub that every landing tile opens. The tile's extra picks the section shown under the
 * toolbar (skilling, dashboard, community, my profile, learner request, master calendar); each
 * section's show method shows its header and container, where that section puts its screens. The
 * toolbar holds the logo (back to the landing page), help, wish list with its badge and the
 * notifications bell; the drawer holds the user's name, photo, karma points and status.
 */
public class MainActivity extends BaseActivity implements VolleyCallbackInterface, ForHeaderRecycler,
        Skilling_Roles, ToSkillingDetails {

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

    /** The statistics page of the BU or L&D dashboard; it takes the roles picked in RolesSelectionActivity. */
    private StatisticsData statisticsData;
    /** The dashboard shown in llForDashboard: 0 the learner's, 1 the BU's, 2 the L&D's. */
    private int dashboardShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Static so that other screens can reach the hub. onResume sets it again and onDestroy
        // clears it only when it still holds this instance, so an older instance cannot clear a
        // newer one.
        mainActivity = this;

        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Another screen may take the getUser reply, so the header shows the latest record on open.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                showHeader();
            }
        });

        // The drawer opens the user's own notes.
        findViewById(R.id.tvMyNotes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                startActivity(new Intent(mContext, MyNoteDetailsActivity.class));
            }
        });

        // This draws whatever user record is already held before getUser replies; showHeader
        // leaves the header as it is while the record is null or empty.
        showHeader();
        MyProfileManager.getInstance().initialize(this, mContext);
        MyProfileManager.getInstance().getUserApi(MyProfileManager.getInstance().getUserInputJson(), false);

        // The section is chosen last, after the toolbar, drawer and profile request are set up.
        showSection(getIntent());
    }

    /** Picks the section from the extra the landing tile or a notification put in the intent. */
    private void showSection(Intent intent) {
        if (intent.hasExtra("SKILLING_TYPE")) {
            showProgramDetails(intent.getStringExtra("SKILLING_TYPE"), intent.getBundleExtra("BUNDLE"));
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

    /** Skilling: the roles list and the program tabs (viewpager_home), filled from AllCoursesManager. */
    void showSkilling() {
        openSection(getResources().getString(R.string.skilling));
        llForCollapse.setVisibility(View.VISIBLE);
        viewPagerhome.setVisibility(View.VISIBLE);
        fabSearch.setVisibility(View.VISIBLE);
        // The tabs already exist, so the wish list tab is selected now. On the first visit
        // showProgramTabs selects it once the loading chain has finished.
        if (openWishList && viewPagerhome.getAdapter() != null) {
            viewPagerhome.setCurrentItem(WISH_LIST_TAB);
        }
        // A null adapter means the tabs were never built or the chain failed. Later visits reuse
        // the existing tabs without reloading.
        if (viewPagerhome.getAdapter() == null) {
            // The roles first, then each program list and the counts, one request at a time (the
            // manager answers one screen); the tabs are made once all are in (successCallBack).
            progress_layout.setVisibility(View.VISIBLE);
            AllCoursesManager.getInstance().initialize(this, mContext);
            AllCoursesManager.getInstance().getUserOrgRole(AllCoursesManager.getInstance().getUserOrgRoleInputJson());
        }
    }

    /** The five program tabs, titled in ViewPager_AllCoursesAdapter's order. */
    private void showProgramTabs() {
        progress_layout.setVisibility(View.GONE);
        viewPagerhome.setAdapter(new ViewPager_AllCoursesAdapter(getSupportFragmentManager()));
        // With five tabs, a limit of 4 keeps every page alive whichever page is current, so
        // switching tabs does not rebuild a list.
        viewPagerhome.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPagerhome);
        String[] titles = getResources().getStringArray(R.array.skilling_tabs);
        // Both bounds apply: surplus titles are ignored, and tabs beyond the array keep the
        // adapter's own titles.
        for (int i = 0; i < titles.length && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        if (openWishList) {
            viewPagerhome.setCurrentItem(WISH_LIST_TAB);
        }
    }

    @Override
    public void Role_Selected(int position) {
        // The position is stored before the request is built. The "RoleSelection" reply then calls
        // showRolePrograms.
        UserOrgRole.getInstance().setSelectedRolePosition(position);
        AllCoursesManager.getInstance().initialize(this, mContext);
        AllCoursesManager.getInstance().getRoleSelection(AllCoursesManager.getInstance().getRoleSelectionInputJson());
    }

    @Override
    public void Role_Dis_Selected() {
        // This undoes showRolePrograms: the role page hides and the program tabs return.
        viewPagerRole.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPagerhome.setVisibility(View.VISIBLE);
    }

    /** The selected role's programs, in place of the tabs, on the role section's one page. */
    private void showRolePrograms() {
        // A fresh list is made on every role pick. The single page adds it in instantiateItem and
        // removes it in destroyItem, so the page can be added again later.
        final RecyclerView list = new RecyclerView(mContext);
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(new CourseAdapter(mContext, RoleSelection.getInstance().getRoleSelectionData(), "SeekApproval_RS", null, null));
        viewPagerRole.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        tabLayout.setVisibility(View.GONE);
        viewPagerhome.setVisibility(View.GONE);
        viewPagerRole.setVisibility(View.VISIBLE);
    }

    /** A program opened from its card: its details replace the tabs. */
    @Override
    public void goToDetails(String skillingType, Bundle bundle) {
        showProgramDetails(skillingType, bundle);
    }

    /** One program's details; bundle holds the program as the callers put it. */
    void showProgramDetails(String skillingType, Bundle bundle) {
        openSection(getResources().getString(R.string.skilling));
        findViewById(R.id.flMainContainer).setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets this run even after the state has been saved, for example
        // from a card tap. The cost is that the change may not survive a restore. The other
        // sections use commit(), which throws IllegalStateException in that case.
        getSupportFragmentManager().beginTransaction().replace(R.id.flMainContainer,
                new Fragment_Skillingdetail_Home(this, skillingType, bundle)).commitAllowingStateLoss();
    }

    /** Dashboard: the dashboard that fits the user's role flags, in llForDashboard. */
    void showDashboard() {
        openSection(getResources().getString(R.string.dashboard));
        llForDashboard.setVisibility(View.VISIBLE);
        // BU heads and L&D managers switch between the learner dashboard and theirs with ivBUDashboard.
        if (objSPS.getValueFromPrefBoolean("BU_HEAD") || objSPS.getValueFromPrefBoolean("L_AND_D_MANAGER")) {
            ivBUDashboard.setVisibility(View.VISIBLE);
            ivBUDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchDashboard();
                }
            });
        }
        // Every visit starts on the learner dashboard, and the cycle restarts from there.
        dashboardShown = 0;
        showDashboardFragment(new LearnerDashboardFragment(this));
    }

    /** The learner's dashboard, then the BU's (BU_HEAD), then the L&D's (L_AND_D_MANAGER), then the learner's again. */
    void switchDashboard() {
        dashboardShown = (dashboardShown + 1) % 3;
        if (dashboardShown == 1 && !objSPS.getValueFromPrefBoolean("BU_HEAD")) {
            dashboardShown = 2;
        }
        if (dashboardShown == 2 && !objSPS.getValueFromPrefBoolean("L_AND_D_MANAGER")) {
            dashboardShown = 0;
        }
        showDashboardFragment(dashboardShown == 0 ? new LearnerDashboardFragment(this)
                : dashboardShown == 1 ? new BUDashboardFragment() : new LND_DashboardFragment());
    }

    /** Puts a dashboard under the points header, which only the learner's dashboard fills. */
    private void showDashboardFragment(Fragment dashboard) {
        // The points row stays visible only for the learner dashboard, the one that calls
        // getDataForHeader.
        findViewById(R.id.rvDashboardPoints).setVisibility(dashboard instanceof LearnerDashboardFragment ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The dashboards' pagers keep their pages in this activity's fragment manager under the
        // same pager ids; the old dashboard's pages go, or the new pager would take them up again.
        List<Fragment> pages = getSupportFragmentManager().getFragments();
        for (Fragment page : pages == null ? new ArrayList<Fragment>() : pages) {
            if (page != null && page.getTag() != null && (page.getTag().startsWith("android:switcher:" + R.id.viewpagerDashboard + ":")
                    || page.getTag().startsWith("android:switcher:" + R.id.viewpagerSkillsStatus + ":"))) {
                transaction.remove(page);
            }
        }
        transaction.replace(R.id.flDashboardContainer, dashboard).commit();
    }

    /** The learner dashboard's points (appraisal score, karma points, learning credits). */
    @Override
    public void getDataForHeader(int position, ArrayList<PointsModel> mPointsSourceModelList) {
        // A new layout manager and adapter are set on every call, so the latest points list
        // replaces the earlier one.
        RecyclerView rvDashboardPoints = (RecyclerView) findViewById(R.id.rvDashboardPoints);
        rvDashboardPoints.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvDashboardPoints.setAdapter(new DashboardPointsAdapter(mContext, mPointsSourceModelList));
    }

    /** StatisticsFragment and LND_StatisticsFragment register here for the statistics and roles picked. */
    public void statisticsData(StatisticsData statisticsData) {
        this.statisticsData = statisticsData;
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
        getSupportFragmentManager().beginTransaction().replace(R.id.flMainContainer, new MyProfileFragment()).commit();
    }

    /** Learner requests: the llForFeeback header over the main container. */
    void showLearnerRequest() {
        openSection(getResources().getString(R.string.learner_requests));
        llForFeeback.setVisibility(View.VISIBLE);
        findViewById(R.id.flMainContainer).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.flMainContainer, new LearnerFeedbackFragment()).commit();
    }

    void showMasterCalendar() {
        openSection(getResources().getString(R.string.master_calendar));
        findViewById(R.id.flMainContainer).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.flMainContainer, new MasterCalendarFragment()).commit();
    }

    /** Fills the drawer's header from the user record that getUser brought. */
    private void showHeader() {
        // A null or empty record returns early, leaving the header untouched.
        HashMap<String, String> userInfo = UserProfile.getInstance().getUserInfo();
        if (userInfo == null || userInfo.isEmpty()) {
            return;
        }
        tvName.setText(userInfo.get("firstName") + " " + userInfo.get("lastName"));
        karmaPointTextView.setText(userInfo.get("karmaPoint"));
        tvProfileDesc.setText(userInfo.get("aboutMe"));
        String photoUrl = userInfo.get("photoURL");
        // The image is loaded only for a non-empty URL. Otherwise ivMyProfile keeps whatever image
        // it already shows.
        if (photoUrl != null && !"".equals(photoUrl)) {
            Picasso.with(mContext).load(photoUrl).transform(new CircleTransform())
                    .placeholder(R.drawable.user_icon).into(ivMyProfile);
        }
    }

    /** The count that WishListManager stored; the badge hides when there is none. */
    private void showWishListBadge() {
        // A null, "" or "0" count hides the badge. Any other string is shown as it is, for example
        // "12".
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
        // The current program tab goes to the search screen as tab_position.
        intent.putExtra("tab_position", viewPagerhome.getCurrentItem());
        startActivity(intent);
    }

    void profileImageClick(View view) {
        drawerLayout.closeDrawer(GravityCompat.START);
        showMyProfile();
    }

    void editProfileStatus(View view) {
        statusRelativeLayout.setVisibility(View.GONE);
        // The editor starts from the status currently shown, not from the stored record.
        editProfile.setText(tvProfileDesc.getText());
        editProfile.setVisibility(View.VISIBLE);
        updateStatusButton.setVisibility(View.VISIBLE);
        editProfile.requestFocus();
    }

    /** Sends the typed status; an empty one is refused here and nothing is sent. */
    void updateStatus(View view) {
        // The text is trimmed, so a status of only spaces counts as empty.
        String status = editProfile.getText().toString().trim();
        if ("".equals(status)) {
            editProfile.setError(getResources().getString(R.string.empty_status));
            return;
        }
        hideKeyboard(mContext, editProfile);
        // The status is kept until the "UpdateUserProfileStatus" reply shows it. On failure the
        // editor stays open with the text still in it.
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
        startActivity(new Intent(mContext, NotificationActivity.class));
    }

    /** The wish list is the skilling section's bookmarked programs tab. */
    void toWishList() {
        openWishList = true;
        showSkilling();
    }

    void goToLandingPage() {
        // CLEAR_TOP reuses a landing page already on the back stack and drops what lies above it.
        // finish() also closes this hub.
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
        // The stored count is drawn first. The bookmark request then refreshes it, and its
        // "wishListSkills" reply redraws the badge.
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
        // 1313: AssignCoachAdapter starts the people picker from this activity; its tab takes the answer
        if (requestCode == 1313 && AssignCoachFragment.assignCoachFragment != null) {
            AssignCoachFragment.assignCoachFragment.onActivityResult(requestCode, resultCode, data);
        }
        // 2626: RolesSelectionActivity (opened from the BU statistics) returns the roles picked
        if (resultCode == 2626 && data != null && statisticsData != null) {
            ArrayList<RolesModel> roles = data.getParcelableArrayListExtra("buDashboardRolesStatistics");
            statisticsData.updateRolesStatistics(roles, "buDashboardRolesStatistics");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another instance may already have taken the static reference in its onCreate or
        // onResume.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a second press leaves the screen.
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
                // The held record is updated too, so the next showHeader (when the drawer opens)
                // keeps the new status rather than the old one.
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
            case "UserOrgRole":
                recyclerViewSkill.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recyclerViewSkill.setAdapter(new SkillsAdapter(mContext, UserOrgRole.getInstance().getUserRoleData()));
                AllCoursesManager.getInstance().getAllCourses(AllCoursesManager.getInstance().getAllCoursesInputJson(0));
                break;
            case "TrainingPrograms":
                AllCoursesManager.getInstance().getSelfPacedCourses(AllCoursesManager.getInstance().getSelfpacedCoursesInputJson(0));
                break;
            case "Self-paced":
                AllCoursesManager.getInstance().getClassroomCourses(AllCoursesManager.getInstance().getClassroomCoursesInputJson(0));
                break;
            case "Classroom":
                AllCoursesManager.getInstance().getCountForCourse(AllCoursesManager.getInstance().getCountJson(AllCourses.VALUE_ALL), "count_all");
                break;
            case "count_all":
                AllCourses.getInstance().setCountForAllCourse(count(response));
                AllCoursesManager.getInstance().getCountForCourse(AllCoursesManager.getInstance().getCountJson(AllCourses.VALUE_SELF_PACED), "count_selfpaced");
                break;
            case "count_selfpaced":
                AllCourses.getInstance().setCountForSelfpacedCourse(count(response));
                AllCoursesManager.getInstance().getCountForCourse(AllCoursesManager.getInstance().getCountJson(AllCourses.VALUE_CLASS_ROOM), "count_classroom");
                break;
            case "count_classroom":
                AllCourses.getInstance().setCountForClassroomCourse(count(response));
                showProgramTabs();
                break;
            case "RoleSelection":
                showRolePrograms();
                break;
        }
    }

    /** A count the manager read, or 0 when it read none (""). */
    private static int count(String value) {
        return value == null || "".equals(value) ? 0 : Integer.parseInt(value);
    }

    @Override
    public void errorCallBack(String response, boolean showError, String requestType) {
        printLog(TAG, " Message " + response + "   " + requestType);
        // Any failure hides the progress overlay. A failure inside the skilling chain stops it
        // before the tabs are built, and the next showSkilling restarts it because the adapter is
        // still null.
        progress_layout.setVisibility(View.GONE);
        if (showError) {
            toast(mContext, response);
        }
    }
}
