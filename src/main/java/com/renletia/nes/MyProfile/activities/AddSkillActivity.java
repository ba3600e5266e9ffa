/*
 * Saves a skill level for the user in three server calls that run in a fixed order. First the
 * catalogue is fetched ("GetSkillList"), which fills the skill spinner and the levels of its first
 * entry. Picking a skill refills the level spinner and enables Save only when that skill has
 * levels. Save looks up the level oid at the same skill and level positions and posts it
 * ("AddSkillLevel"). Success then refetches the user ("GetUser"), and the screen closes only after
 * that reply. Any failure of the three calls shows an error dialog and leaves the screen open.
 */
package com.renletia.nes.MyProfile.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.MyProfile.managers.MyProfileManager;
import com.renletia.nes.MyProfile.models.UserProfile;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a skill of the catalogue (listSkill) and one of its levels and saves it for the user
 * (addUserSkillsLevels). The user record is then fetched again so the Skills tab shows the new
 * skill, and the profile opens on that tab next time ("AddSkillLevel").
 */
public class AddSkillActivity extends BaseActivity implements VolleyCallbackInterface {

    private final String TAG = AddSkillActivity.class.getSimpleName();

    Toolbar toolbar;
    Spinner spSkill;
    Spinner spSkillLevel;
    Button btnSaveSkill;
    TextView tvNoDataFound;

    /**
     * Holds this activity; it is passed wherever the managers, toasts and dialogs need a context.
     */
    private Context mContext = AddSkillActivity.this;
    private SharePreferenceSingleton objSPS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_skill);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        spSkill = (Spinner) findViewById(R.id.spSkill);
        spSkillLevel = (Spinner) findViewById(R.id.spSkillLevel);
        btnSaveSkill = (Button) findViewById(R.id.btnSaveSkill);
        tvNoDataFound = (TextView) findViewById(R.id.tvNoDataFound);

        // The preference helper needs its context and editor set before successCallBack writes the
        // "AddSkillLevel" flag.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        new ToolbarUtility(this, toolbar, "Add Skill", R.color.credits_color);
        // Save stays disabled until showLevels finds at least one level for the chosen skill.
        btnSaveSkill.setEnabled(false);

        spSkill.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showLevels(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnSaveSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSkill();
            }
        });

        MyProfileManager.getInstance().initialize(this, mContext);
        MyProfileManager.getInstance().getUserSkillListApi(MyProfileManager.getInstance().getSkilListInputJson());
    }

    /** Fills the level spinner with the levels of the skill at this position. */
    private void showLevels(int position) {
        // Both spinners index getAddSkillList, while the skill names come from getSkillList, so
        // the two lists must line up entry for entry. Level names and level oids come from the
        // same entry, so level index i here matches index i of KEY_SKILL_LEVEL_OID in saveSkill.
        List<String> levels = UserProfile.getInstance().getAddSkillList().get(position).get(UserProfile.KEY_SKILL_LEVEL_NAME);
        spSkillLevel.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                levels == null ? new ArrayList<String>() : levels));
        // A skill with a null or empty level list gets an empty spinner and a disabled Save.
        btnSaveSkill.setEnabled(levels != null && !levels.isEmpty());
    }

    private void saveSkill() {
        int skill = spSkill.getSelectedItemPosition();
        int level = spSkillLevel.getSelectedItemPosition();
        // A spinner reports a negative position when nothing is selected, for example when its
        // adapter is empty.
        if (skill < 0 || level < 0) {
            toast(mContext, "Please pick a skill and its level");
            return;
        }
        // The oid is taken at the same level index as the name shown in the spinner.
        String skillLevelOid = UserProfile.getInstance().getAddSkillList().get(skill).get(UserProfile.KEY_SKILL_LEVEL_OID).get(level);
        // The manager is initialized again before each call so that its reply comes back to this
        // activity under the new tag.
        MyProfileManager.getInstance().initialize(this, mContext);
        MyProfileManager.getInstance().getAddSkillLevelApi(MyProfileManager.getInstance().getAddSkillLevelInputJson(skillLevelOid));
    }

    @Override
    public void successCallBack(String message, String tag) {
        printLog(TAG, "message : " + message + "  tag : " + tag);
        switch (tag) {
            case "GetSkillList":
                ArrayList<String> skills = UserProfile.getInstance().getSkillList();
                if (skills == null || skills.isEmpty()) {
                    tvNoDataFound.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataFound.setVisibility(View.GONE);
                    spSkill.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, skills));
                    // The levels of the first skill are shown at once to match the spinner's
                    // default selection of position 0.
                    showLevels(0);
                }
                break;
            case "AddSkillLevel":
                toast(mContext, message);
                // The flag is stored before the user refetch, so it stays set even if that fetch
                // fails.
                objSPS.setValueToPrefBoolean("AddSkillLevel", true);
                // The user record carries the skills the Skills tab lists.
                MyProfileManager.getInstance().initialize(this, mContext);
                MyProfileManager.getInstance().getUserApi(MyProfileManager.getInstance().getUserInputJson(), true);
                break;
            case "GetUser":
                // The screen closes only when the refreshed user record has arrived; if that fetch
                // fails, the error dialog shows and the screen stays.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void errorCallBack(String message, boolean showErrorDialog, String tag) {
        printLog(TAG, "message : " + message + "  tag : " + tag);
        switch (tag) {
            case "GetSkillList":
            case "AddSkillLevel":
            case "GetUser":
                // All three calls fail the same way, with an untitled error dialog, and the
                // activity stays open with its current selections.
                CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                break;
            default:
                break;
        }
    }
}
