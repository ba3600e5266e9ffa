/*
 * Keeps one shared list of the user's organisation roles, each a string-to-string map, plus the
 * index of the role the user picked and a skill-gap map. setUserRoleData replaces the list and
 * then writes a display label under approvalStatus into matching records. getKeyOrgRoleIod and
 * getKeyUserOrgRoleOid read identifiers from the record at the selected index, so
 * setSelectedRolePosition must point at a valid entry first.
 */
package com.renletia.nes.skilling.data;

import java.util.ArrayList;
import java.util.HashMap;

public class UserOrgRole {

    public static String KEY_COUNT = "count";
    public static String KEY_USER_ID = "userID";
    public static String KEY_ORG_ROLE = "orgRole";
    public static String KEY_ORG_ROLE_IOD = "orgRoleIOD";
    public static String KEY_ROLE_TITLE = "role";
    public static String KEY_USER_ORG_ROLE_STATUS = "userOrgRoleStatus";
    public static String KEY_ROLE_STATUS = "roleStatus";
    public static String KEY_USER_ORG_ROLE_OID = "userOrgRoleOID";
    public static String KEY_COURSES = "courses";
    public static String KEY_SKILL_GAPS = "skillGaps";
    public static String KEY_SKILL_GAP_TYPE = "skillGapType";
    public static String KEY_TOTAL_SKILLS = "totalSkills";
    public static String VALUE_SKILL_GAP_TYPE_ENHANCE = "Enhance";
    public static String VALUE_SKILL_GAP_TYPE_ACQUIRE = "Acquire";
    public static String VALUE_SKILL_GAP_TYPE_HAVESKILL = "HaveSkill";
    public static String APPROVAL_STATUS = "approvalStatus";

    public static String SEEK_APPROVAL = "SEEK APPROVAL";
    public static String APPROVAL_PENDING = "APPROVAL PENDING";
    public static String SEND_REMINDER = "SEND REMINDER";
    public static String ASPIRE_ROLE = "Skilling approved for";
    public static String CURRENT_ROLE = "Current role";
    public static String FUTURE_ROLE = "Future role";

    /**
     * Defaults to 0, so the id getters read the first record until a selection is made.
     */
    private int selectedRolePosition;
    private ArrayList<HashMap<String, String>> userRoleData = new ArrayList<>();
    private HashMap<Integer, String> skillsGap = new HashMap<>();

    private static UserOrgRole ourInstance = new UserOrgRole();

    public static UserOrgRole getInstance() {
        return ourInstance;
    }

    private UserOrgRole() {
    }

    /**
     * Prints each role's title, id, status, the values stored under the Enhance, Acquire and
     * HaveSkill keys, and total skills; those three value constants double as map keys here.
     */
    public void displayCourseData(){

        if(!userRoleData.isEmpty()){

            for (int i = 0; i < userRoleData.size(); i++) {

                System.out.println("\nData Set: "+i+"\n");
                System.out.println(UserOrgRole.KEY_ROLE_TITLE+ " : "+userRoleData.get(i).get(UserOrgRole.KEY_ROLE_TITLE));
                System.out.println(UserOrgRole.KEY_ORG_ROLE_IOD+ " : "+userRoleData.get(i).get(UserOrgRole.KEY_ORG_ROLE_IOD));
                System.out.println(UserOrgRole.KEY_ROLE_STATUS+ " : "+userRoleData.get(i).get(UserOrgRole.KEY_ROLE_STATUS));
                System.out.println(UserOrgRole.VALUE_SKILL_GAP_TYPE_ENHANCE+ " : "+userRoleData.get(i).get(UserOrgRole.VALUE_SKILL_GAP_TYPE_ENHANCE));
                System.out.println(UserOrgRole.VALUE_SKILL_GAP_TYPE_ACQUIRE+ " : "+userRoleData.get(i).get(UserOrgRole.VALUE_SKILL_GAP_TYPE_ACQUIRE));
                System.out.println(UserOrgRole.VALUE_SKILL_GAP_TYPE_HAVESKILL+ " : "+userRoleData.get(i).get(UserOrgRole.VALUE_SKILL_GAP_TYPE_HAVESKILL));

                System.out.println(UserOrgRole.KEY_TOTAL_SKILLS+ " : "+userRoleData.get(i).get(UserOrgRole.KEY_TOTAL_SKILLS));


                System.out.println("");
                System.out.println("");
                System.out.println("");

            }
        }else {

            System.out.println("\nNo user role data available...!\n");
        }
    }

    /**
     * Returns the orgRoleIOD of the selected record; with three records and position 2 it reads
     * the third. A position outside the list throws IndexOutOfBoundsException.
     */
    public String getKeyOrgRoleIod(){

        return userRoleData.get(selectedRolePosition).get(UserOrgRole.KEY_ORG_ROLE_IOD);
    }

    public String getKeyUserOrgRoleOid(){
        return userRoleData.get(selectedRolePosition).get(UserOrgRole.KEY_USER_ORG_ROLE_OID);
    }

    /**
     * To get selected Role's position after user has selected role
     * @return integer value of selected position
     */
    public int getSelectedRolePosition() {
        return selectedRolePosition;
    }

    public HashMap<Integer, String> getSkillsGap() {
        return skillsGap;
    }

    /**
     * To Get User role data
     * @return ArrayList<HashMap<String, String>>
     */
    public ArrayList<HashMap<String,String>> getUserRoleData(){
        return userRoleData;
    }

    /**
     * To set approval status for corresponding role
     */
    public void setApprovalStatus(){

        // Each record's status must be non-null or equals throws. BOOKMARKED becomes SEEK APPROVAL
        // and ASPIRED_UNAPPROVED becomes NOT APPROVED; other statuses leave approvalStatus
        // untouched unless the second test matches.
        for (int i = 0; i < userRoleData.size(); i++) {
            String status = userRoleData.get(i).get(UserOrgRole.KEY_ROLE_STATUS);

            if(status.equals("BOOKMARKED")){

                userRoleData.get(i).put(APPROVAL_STATUS, SEEK_APPROVAL);

            }else if(status.equals("ASPIRED_UNAPPROVED")){
                userRoleData.get(i).put(APPROVAL_STATUS, "NOT APPROVED");
            }

            // Separate from the chain above, but none of the statuses it checks is BOOKMARKED or
            // ASPIRED_UNAPPROVED, so at most one label is written; a raw APPROVAL PENDING, SEND
            // REMINDER or ASPIRED_WAITING_FOR_APPROVAL status gets SEND REMINDER.
            if(status.equals(APPROVAL_PENDING) || status.equals(SEND_REMINDER) || status.equals("ASPIRED_WAITING_FOR_APPROVAL")){
                userRoleData.get(i).put(APPROVAL_STATUS, SEND_REMINDER);
            }
        }
    }

    /**
     * To set user's role that user clicked. Setter for selected position value
     * @param selectedRolePosition Saves integer value of selected position
     */
    public void setSelectedRolePosition(int selectedRolePosition) {
        this.selectedRolePosition = selectedRolePosition;
    }

    /**
     * Replaces the map wholesale, keeping the caller's map object itself.
     */
    public void setSkillsGap(HashMap<Integer, String> skillsGap) {
        this.skillsGap = skillsGap;
    }

    /**
     * To set userRoleData
     * @param userRoleData arraylist of active user role data
     */
    public void setUserRoleData(ArrayList<HashMap<String, String>> userRoleData) {
        // Empties the previous list object before swapping in the new one, so any caller still
        // holding the old list sees it cleared; passing back the list that getUserRoleData
        // returned would empty it before it is stored.
        this.userRoleData.clear();
        this.userRoleData = userRoleData;
        setApprovalStatus();
    }
}
