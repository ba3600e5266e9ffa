/*
 * Tests the profile screens against the local server: the hub's My Profile tile, adding a role,
 * requesting a skill and uploading a photo. MyProfileFragment runs either inside MainActivity or
 * in a bare AppCompatActivity. Row texts are read through texts(), and what the server stored is
 * checked through PeopleApi.profile. loadUser and the photo test drive MyProfileManager directly:
 * initialize is called with a callback that records either the success tag or an "error" string,
 * then the request is made, and the test waits until the reference is set.
 */
package com.renletia.nes.MyProfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.MyProfile.activities.AddSkillActivity;
import com.renletia.nes.MyProfile.activities.EditProfileActivity;
import com.renletia.nes.MyProfile.fragments.MyProfileFragment;
import com.renletia.nes.MyProfile.managers.MyProfileManager;
import com.renletia.nes.MyProfile.models.UserProfile;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platformserver.PeopleApi;

public class MyProfileTest extends AppTestBase {

    /**
     * Controller of the bare host; pausing and resuming it makes the fragment show saved changes.
     */
    private ActivityController<AppCompatActivity> host;

    /** A tap; ButterKnife's debouncing takes a second tap only after the main looper has run. */
    private static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A seeded user's userOID (platformserver.Store). */
    private String oid(String userName) {
        // The OID keys the server profile that the role, skill and photo tests read back.
        return server.store.users.get(userName).userOID;
    }

    /** MyProfileFragment in a plain activity (MainActivity shows it for the "My Profile" tile). */
    private AppCompatActivity showProfile() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment at once, so its views can be looked up as soon as this
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyProfileFragment()).commitNow();
        return host.get();
    }

    /** The texts of the TextViews with this id inside the rows of the list (once the pager made it). */
    private static List<String> texts(AppCompatActivity activity, int listId, int id) {
        // Gives an empty list while the pager has not yet made the page holding listId. Only
        // laid-out rows count, and hidden TextViews are skipped.
        List<String> texts = new ArrayList<>();
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(id);
            if (text != null && text.getVisibility() == View.VISIBLE) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Loads the user record the way the hub and the login do (getUser), and waits for it. */
    private void loadUser() {
        // Stays null until the callback fires, so the wait below ends on success or error alike.
        AtomicReference<String> done = new AtomicReference<>();
        MyProfileManager.getInstance().initialize(callback(done), context());
        // getUserApi is given the manager's own user-input JSON and false.
        MyProfileManager.getInstance().getUserApi(MyProfileManager.getInstance().getUserInputJson(), false);
        idleUntil(() -> done.get() != null);
        // On failure the assertion message shows the error text the callback recorded.
        assertEquals("GetUser", done.get());
    }

    private static VolleyCallbackInterface callback(AtomicReference<String> done) {
        return new VolleyCallbackInterface() {
            @Override
            public void successCallBack(String message, String tag) {
                done.set(tag);
            }

            @Override
            public void errorCallBack(String message, boolean show, String tag) {
                // The error is folded into one string with its tag, so a failed load shows why in
                // the assertion.
                done.set("error " + tag + ": " + message);
            }
        };
    }

    @Test
    public void myProfileTileShowsAboutMeRolesAndSkillsFromServer() throws Exception {
        signInLearner();
        // The seeded user's status is changed on the server store before the hub loads it, and it
        // is expected back as the profile description.
        server.store.users.get("learner@example.com").status = "Curious about data";
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("My Profile", "My Profile")).setup().get();
        // The wait also needs requestsDone, so no reply is still in flight when the drawer is
        // checked.
        idleUntil(() -> texts(activity, R.id.rvMyProfileRoles, R.id.tvRoleName).contains("Analyst") && requestsDone());
        // whichever screen took the getUser reply, the drawer's header shows the new record when opened
        ((android.support.v4.widget.DrawerLayout) activity.findViewById(R.id.drawerLayout)).openDrawer(android.support.v4.view.GravityCompat.START, false);
        assertEquals("Lena Learner", text(activity, R.id.tvName));
        assertEquals("Curious about data", text(activity, R.id.tvProfileDesc));
        // The role's work description is built from the company name and start; only its prefix is
        // fixed.
        assertTrue(texts(activity, R.id.rvMyProfileRoles, R.id.tvRoleWorkDesc).get(0).startsWith("Working at Renletia from "));

        ((TabLayout) activity.findViewById(R.id.tabsDashboard)).getTabAt(1).select();
        idleUntil(() -> texts(activity, R.id.rvMyProfileSkills, R.id.tvSkillName).contains("Java Intermediate"));
    }

    @Test
    public void addedRoleIsSavedAndShown_emptyRoleNameRefused() throws Exception {
        signInLearner();
        AppCompatActivity activity = showProfile();
        idleUntil(() -> texts(activity, R.id.rvMyProfileRoles, R.id.tvRoleName).contains("Analyst"));

        click(activity.findViewById(R.id.ivAddRole));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // EDIT_PROFILE of -1 marks adding a new role rather than editing one.
        assertEquals(-1, intent.getIntExtra("EDIT_PROFILE", 0));
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.etCompanyName)).setText("Acme");
        // The save button is refused with only a company filled in: a toast asks for the role name
        // and the screen stays open.
        click(edit.findViewById(R.id.imageRight));
        assertEquals("Please enter the role name", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.etRoleName)).setText("Team Lead");
        ((EditText) edit.findViewById(R.id.etResponsibility)).setText("Plan sprints\nCoach juniors");
        ((Spinner) edit.findViewById(R.id.spFromYear)).setSelection(1);
        click(edit.findViewById(R.id.imageRight));
        // With a role name the editor finishes; the role reaches the server only after Save
        // Changes on the profile.
        assertTrue(edit.isFinishing());

        host.pause().resume();
        click(activity.findViewById(R.id.btnSaveChanges));
        idleUntil(() -> "Profile updated successfully!".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> texts(activity, R.id.rvMyProfileRoles, R.id.tvRoleName).contains("Team Lead"));
        List<JSONObject> saved = PeopleApi.of(server).profile(oid("learner@example.com")).details;
        // Two entries are expected: the seeded role and the new one at index 1, with Acme as its
        // projectName.
        assertEquals(2, saved.size());
        assertEquals("Acme", saved.get(1).getString("projectName"));
        assertEquals("Plan sprints|Coach juniors", saved.get(1).getString("resposibilities"));
    }

    @Test
    public void addedSkillShowsInSkillsTab_sameLevelAgainRefused() throws Exception {
        signInLearner();
        // The user record is loaded first, as the hub and the login do.
        loadUser();
        AppCompatActivity activity = showProfile();
        ((TabLayout) activity.findViewById(R.id.tabsDashboard)).getTabAt(1).select();
        idleUntil(() -> texts(activity, R.id.rvMyProfileSkills, R.id.tvSkillName).contains("Java Intermediate"));

        click(activity.findViewById(R.id.btnAddSkill));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<AddSkillActivity> add = Robolectric.buildActivity(AddSkillActivity.class, intent).setup();
        Spinner skill = (Spinner) add.get().findViewById(R.id.spSkill);
        Spinner level = (Spinner) add.get().findViewById(R.id.spSkillLevel);
        // The skill spinner is filled from the server; three entries are expected.
        idleUntil(() -> skill.getAdapter() != null && skill.getAdapter().getCount() == 3);
        skill.setSelection(1);
        // Idling lets the skill choice be handled before the level is chosen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        level.setSelection(2);
        click(add.get().findViewById(R.id.btnSaveSkill));
        idleUntil(() -> add.get().isFinishing());
        // The server now has one requested skill, whose skillLevelID is checked.
        assertEquals("SL6", PeopleApi.of(server).profile(oid("learner@example.com")).requestedSkills.get(0).getString("skillLevelID"));

        host.pause().resume();
        // After the host resumes, the skills tab lists the new SQL Expert entry.
        idleUntil(() -> texts(activity, R.id.rvMyProfileSkills, R.id.tvSkillName).contains("SQL Expert"));

        // Asking again for a level one already has is refused with the server's reason.
        ActivityController<AddSkillActivity> again = Robolectric.buildActivity(AddSkillActivity.class, intent).setup();
        Spinner skill2 = (Spinner) again.get().findViewById(R.id.spSkill);
        Spinner level2 = (Spinner) again.get().findViewById(R.id.spSkillLevel);
        idleUntil(() -> skill2.getAdapter() != null);
        skill2.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        level2.setSelection(2);
        click(again.get().findViewById(R.id.btnSaveSkill));
        // The refusal comes as an error-type SweetAlertDialog carrying the server's message.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("You already have SQL Expert.", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertFalse(again.get().isFinishing());
        // The refused request adds nothing: one requested skill remains.
        assertEquals(1, PeopleApi.of(server).profile(oid("learner@example.com")).requestedSkills.size());
    }

    @Test
    public void changedPhotoIsServedAndInTheUserRecord() throws Exception {
        signInLearner();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        AtomicReference<String> done = new AtomicReference<>();
        MyProfileManager.getInstance().initialize(callback(done), context());
        // The bytes are sent base64-encoded as profileImage under the learner's OID.
        MyProfileManager.getInstance().updateUserPhoto(new JSONObject().put("userOID", oid("learner@example.com"))
                .put("profileImage", Base64.getEncoder().encodeToString(png)));
        idleUntil(() -> done.get() != null);
        assertEquals("UpdateUserProfilePhoto", done.get());

        loadUser();
        // Reloading the user record picks up the new photoURL.
        String url = UserProfile.getInstance().getUserInfo().get("photoURL");
        // The URL must point at the server's photo endpoint, and fetching it must give back the
        // uploaded bytes unchanged.
        assertTrue(url, url.startsWith(server.baseUrl() + "/api/user/photo?"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }
}
