/*
 * Holds a user's profile data in one lazily created shared instance, so every caller of
 * getInstance() reads and writes the same lists for the life of the process. Data arrives as lists
 * of string maps keyed by the KEY_ constants, and several setters also build secondary lists:
 * setSkills fills approvedSkills, setTargetedSkills fills approvalPendingSkills, setAddSkillList
 * fills skillList, setRoles filters and counts roles, and setProfileDetails mirrors into
 * tempProfileData. Each derived getter returns null until its setter has run, and the two sort
 * methods need their lists set first.
 */
package com.renletia.nes.MyProfile.models;

import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.utility.MapComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UserProfile {
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_PROFILE_TYPE = "profileType";
    public static final String KEY_FIRST_NAME = "firstName";
    public static final String KEY_LAST_NAME = "lastName";
    public static final String KEY_AGE = "age";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_PHOTO_URL = "photoURL";
    public static final String KEY_DOB = "dateOfBirth";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_COMPANY_NAME = "companyName";
    public static final String KEY_DOJ = "dateOfJoining";
    public static final String KEY_EMP_ID = "employeeId";
    public static final String KEY_ABOUT_ME = "aboutMe";
    public static final String KEY_ORG_ROLES = "orgRoles";
    public static final String KEY_SKILLS = "skills";
    public static final String KEY_ORG_ROLE_ID = "orgRoleID";
    public static final String KEY_ORG_ROLE_NAME = "orgRoleName";
    public static final String KEY_CURR_OR_TARGETED = "currentOrTargetedValue";
    public static final String KEY_PROFILE_DETAILS_ID = "userProfileDetailsID";
    public static final String KEY_APPROVAL_STATUS_VALUE = "approvalStatusValue";
    public static final String KEY_USER_OID = "userOID";

    public static final String KEY_SKILL_LEVEL_OID = "skillLevelOID";
    public static final String KEY_USER_ORG_ROLE_ID = "userOrgRoleId";
    public static final String KEY_ORG_ROLE_IOD = "orgRoleIOD";
    //keys for org role skill level list

    public static final String KEY_SKILL_LEVEL_ID = "skillLevelID";
    public static final String KEY_SKILL_LEVEL_NAME = "skillLevelName";

    //keys for Current Skills
    public static final String KEY_SKILL_STATUS = "skillsStatus";


    /**
     * Created on the first getInstance() call and never reset by this class, so stored lists
     * persist until the process ends.
     */
    private static UserProfile mInstance;
    private ArrayList<HashMap<String, String>> profileDetails;


    //Key for org roles details
    public static final String KEY_ROLE_NAME = "roleName";
    public static final String KEY_DESIGNATION = "designation";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_PROJECT_NAME = "projectName";
    public static final String KEY_START_DATE = "startDate";
    public static final String KEY_END_DATE = "endDate";
    public static final String KEY_REPORTS_TO = "reportsTo";
    public static final String KEY_BU_HEAD = "buhead";
    public static final String KEY_MENTOR = "mentor";
    public static final String KEY_RESPONSIBILITIES = "resposibilities";
    public static final String KEY_ORG_ROLE_CURRENT = "current";
    public static final String KEY_ORG_ROLE_ASPIRATIONAL = "aspirational";
    public static final String KEY_ORG_ROLE_PAST = "pastRoleFlag";
    public static final String KEY_ORG_ROLE_OID = "orgRoleOID";
    private ArrayList<HashMap<String, String>> roles;

    /*
    * Keys for skill in add skill list
    * */

    public static final String KEY_SKILL_NAME = "skillName";
    public static final String KEY_SKILL_LEVEL_LIST = "skillLevelList";
    public static final String KEY_DURATION = "duration";

    public static final String KEY_AQUISITION_STATUS = "aquisitionStatus";
    public static final String KEY_AQUISITION_START_DATE = "skillAquisitionStartDate";
    public static final String KEY_TARGET_ACHIEVEMENT_DATE = "targetAchivementDate";
    public static final String KEY_AQUIRE_DATE = "skillAquiredDate";
    public static final String KEY_GLOBAL_SKILL_lEVEL = "globalSkillLevel";
    public static final String KEY_TARGETED_SKILL_LEVEL = "targetedSillLevel";
    public static final String KEY_GLOBAL_SKILL_lEVEL_NAME = "globalSkillLevelName";
    public static final String KEY_STATUS_VALUE = "statusValue";
    public static final String KEY_ASPIRATIONAL = "aspirational";
    public static final String KEY_KARMA_POINTS = "karmaPoint";
    public static final String KEY_SKILL = "skill";

    private ArrayList<HashMap<String, String>> skills, approvedSkills, targetedSkills, approvalPendingSkills, orgRoleSkillsList;
    /**
     * Starts as an empty map so getUserInfo() returns a map even before setUserInfo is called.
     */
    private HashMap<String, String> userInfo = new HashMap<>();
    private ArrayList<HashMap<String, List<String>>> addSkillList;
    private ArrayList<String> skillList;
    private boolean isItemClicked = false;
    private int currentRoleCount=0;
    private int pastRoleCount=0;

    /*Temp data list*/
    private ArrayList<HashMap<String, String>> tempProfileData;
    private UserProfile() {

    }

    public static UserProfile getInstance() {
        if (mInstance == null) {
            mInstance = new UserProfile();
        }
        return mInstance;
    }

    private boolean checkIfSkillExists(String itemID) {
        boolean matched = false;
        for (int i = 0; i < orgRoleSkillsList.size(); i++) {
            HashMap<String, String> item = orgRoleSkillsList.get(i);
            if (itemID.equals(item.get(KEY_ORG_ROLE_ID))) {
                matched = true;
                break;
            }
        }
        return matched;
    }


    public ArrayList<HashMap<String, List<String>>> getAddSkillList() {
        return addSkillList;
    }

    /**
     * Builds skillList with one name per entry, taken from the first string of that entry's
     * KEY_SKILL_NAME list, in the same order; e.g. entries whose name lists are ["Java"] and
     * ["SQL"] give ["Java", "SQL"]. Each entry needs a non-empty skillName list, otherwise get(0)
     * or the null list throws. The old skillList is replaced, not appended to.
     */
    public void setAddSkillList(ArrayList<HashMap<String, List<String>>> addSkillList) {
        this.addSkillList = addSkillList;
        skillList = new ArrayList<>();
        for (int i = 0; i < addSkillList.size(); i++) {
            BaseActivity.printLog("Skill position: ", i + "");
            skillList.add(addSkillList.get(i).get(KEY_SKILL_NAME).get(0));
        }
    }

    public ArrayList<HashMap<String, String>> getApprovalPendingSkills() {
        return approvalPendingSkills;
    }

    public void setApprovalPendingSkills(ArrayList<HashMap<String, String>> approvalPendingSkills) {
        this.approvalPendingSkills = approvalPendingSkills;
    }

    public ArrayList<HashMap<String, String>> getApprovedSkills() {
        return approvedSkills;
    }

    /**
     * Overrides the list built by setSkills without changing skills; a later setSkills call
     * rebuilds it.
     */
    public void setApprovedSkills(ArrayList<HashMap<String, String>> approvedSkills) {
        this.approvedSkills = approvedSkills;
    }

    public boolean isItemClicked() {
        return isItemClicked;
    }

    public void setItemClicked(boolean itemClicked) {
        isItemClicked = itemClicked;
    }

    public int getCurrentRoleCount() {
        return currentRoleCount;
    }

    private void setCurrentRoleCount() {
        currentRoleCount=0;
        for(int i=0;i<roles.size();i++){
            if("true".equals(roles.get(i).get(KEY_ORG_ROLE_CURRENT))){
                ++currentRoleCount;
            }
        }
    }

    public ArrayList<HashMap<String, String>> getOrgRoleSkillsList() {
        return orgRoleSkillsList;
    }

    public void setOrgRoleSkillsList(ArrayList<HashMap<String, String>> orgRoleSkillsList) {
        this.orgRoleSkillsList = orgRoleSkillsList;
    }

    public int getPastRoleCount() {
        return pastRoleCount;
    }

    public void setPastRoleCount() {
    }

    public ArrayList<HashMap<String, String>> getProfileDetails() {
        return profileDetails;
    }

    /**
     * Stores the caller's list by reference and also copies its entries into tempProfileData, so
     * adding or removing entries in one list does not change the other, though both hold the same
     * map objects.
     */
    public void setProfileDetails(ArrayList<HashMap<String, String>> profileDetails) {
        this.profileDetails = profileDetails;
        setTempProfileDetails(profileDetails);

    }

    public ArrayList<HashMap<String, String>> getRoles() {
        return roles;
    }

    /**
     * Keeps only the first CURRENT role, placed first, followed by PAST roles; any other value,
     * including a second CURRENT, is dropped. With no CURRENT entry the result is empty and both
     * counts stay 0.
     */
    public void setRoles(ArrayList<HashMap<String, String>> roleList) {
        ArrayList<HashMap<String, String>> temp = new ArrayList<>();
        currentRoleCount=0;
        pastRoleCount=0;
        boolean isCurrentRoleFound = false;
        for (int i = 0; i < roleList.size(); i++) {
            if (isCurrentRoleFound == false && "CURRENT".equals(roleList.get(i).get(KEY_CURR_OR_TARGETED))) {
                isCurrentRoleFound = true;
                temp.add(roleList.get(i));
                currentRoleCount = 1;
                // Restart the scan to collect past roles after the current one
                i = -1;
            } else if (isCurrentRoleFound == true && "PAST".equals(roleList.get(i).get(KEY_CURR_OR_TARGETED))) {
                // Because the scan restarted at index 0, PAST roles listed before the CURRENT one
                // are included too, in list order; e.g. [PAST a, CURRENT b, PAST c] becomes [b, a,
                // c] with currentRoleCount 1 and pastRoleCount 2.
                temp.add(roleList.get(i));
                ++pastRoleCount;
            }
        }
        // Replaces roles with a new list; the caller's roleList is left unchanged.
        roles = temp;
    }

    public ArrayList<HashMap<String, String>> getSkills() {

        return skills;
    }

    /**
     * approvedSkills becomes a separate list holding the same maps in the same order, so
     * sortApprovedSkills() reorders only approvedSkills, while edits made to a map show in both
     * lists.
     */
    public void setSkills(ArrayList<HashMap<String, String>> skills) {
        this.skills = skills;

        //Copy all skills into approved skills list

        approvedSkills = new ArrayList<>();
        for (int i = 0; i < skills.size(); i++) {
            approvedSkills.add(skills.get(i));
        }
    }


    public ArrayList<HashMap<String, String>> getTargetedSkills() {
        return targetedSkills;
    }

    /**
     * Same split as setSkills: approvalPendingSkills is a new list over the same maps, rebuilt on
     * every call, so any earlier sorting of it is lost.
     */
    public void setTargetedSkills(ArrayList<HashMap<String, String>> targetedSkills) {
        this.targetedSkills = targetedSkills;

        //Copy all targeted skills into approval pending skill list

        approvalPendingSkills = new ArrayList<>();
        for (int i = 0; i < targetedSkills.size(); i++) {
            approvalPendingSkills.add(targetedSkills.get(i));
        }
    }

    public HashMap<String, String> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(HashMap<String, String> userInfo) {
        this.userInfo = userInfo;
    }

    public ArrayList<String> getSkillList() {
        return skillList;
    }

    /**
     * Sorts approvedSkills in place with MapComparator on each map's acquisition start date value;
     * skills keeps its original order. Throws if setSkills has not run, since approvedSkills is
     * then null.
     */
    public void sortApprovedSkills(){
        Collections.sort(approvedSkills,new MapComparator(UserProfile.KEY_AQUISITION_START_DATE));
    }

    /**
     * Same as sortApprovedSkills but for approvalPendingSkills, which needs setTargetedSkills to
     * have run first.
     */
    public void sortApprovalPendingSkills(){
        Collections.sort(approvalPendingSkills,new MapComparator(UserProfile.KEY_AQUISITION_START_DATE));
    }
/*
    Temp data
    * */

    public void setTempProfileDetails(ArrayList<HashMap<String, String>> tempProfileData) {
		// The list object is created once and then reused, so a reference obtained from
		// getTempProfileDetails() sees later refills. Passing that same list back in empties it at
		// clear() before addAll copies from it.
		if (this.tempProfileData == null) {
			this.tempProfileData = new ArrayList<>();
		} else {
			this.tempProfileData.clear();
		}
		this.tempProfileData.addAll(tempProfileData);
    }

	public ArrayList<HashMap<String, String>> getTempProfileDetails() {
		return tempProfileData;
	}

}
