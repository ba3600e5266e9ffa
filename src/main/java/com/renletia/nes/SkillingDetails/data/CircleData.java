/*
 * Keeps one shared copy of circle data: the group list, one member list per entry of
 * allGrpMemberList, the currently selected group and its members, and a list of users to add.
 * Group details and member lists are both picked by a position index into their outer lists.
 * Selecting a member list and reading the updated users sort those lists by full name, first name
 * then last name, and reorder the stored lists in place rather than building new ones. The KEY_
 * strings name the entries in each group or member map.
 */
package com.renletia.nes.SkillingDetails.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CircleData {
    public static final String KEY_GROUP_DETAILS = "groupDetails";
    public static final String KEY_MEMBER_FIRST_NAME = "memberFirstName";
    public static final String KEY_MEMBER_LAST_NAME = "memberLastName";
    public static final String KEY_MEMBER_OID = "memberOid";
    public static final String KEY_MEMBER_PHOTO_URL = "memberPhotoUrl";
    public static final String KEY_MEMBER_EMAIL = "email";

    public static final String KEY_GROUP_COUNT = "count";
    public static final String KEY_GROUP_OID = "groupOid";
    public static final String KEY_GROUP_NAME = "groupName";
    public static final String KEY_GROUP_STATUS = "groupStatus";
    public static final String KEY_ADMIN_OID = "adminOid";
    public static final String KEY_ESTABLISHED_DATE = "establishedDate";
    public static final String KEY_GROUPS_DETAILS = "groupsDetails";
    public static final String KEY_GROUP_MEMBERS = "groupMembers";
    public static final String KEY_GROUP_MEMBER_OID = "groupMemberOid";
    public static final String KEY_MEMBER_STATUS = "memberStatus";
    public static final String KEY_DIRECTION_OF_ENROLLMENT = "directionOfEnrollment";
    public static final String KEY_ENROLLMENT_DATE = "enrollmentOnDate";
    public static final String KEY_ENROLLMENT_STATUS = "enrollmentStatus";
    public static final String KEY_STATUS = "status";
    public static final String KEY_NO_OF_MEMBERS = "numberOfMembers";

    ArrayList<HashMap<String, String>> groupList = new ArrayList<>();
    ArrayList<HashMap<String, String>>  groupMemberList = new ArrayList<>();

    HashMap<String, String>  selectedGroupDetails = new HashMap<>();
    ArrayList<HashMap<String, String>> updatedUserList = new ArrayList<>();
    ArrayList<HashMap<String, String>> memberFirstNameListByGrp = new ArrayList<>();

    ArrayList<ArrayList<HashMap<String, String>>> allGrpMemberList = new ArrayList<>();

    private String groupName = "";
    private String groupOid = "0";
    private int groupPosition;
    /**
     * Static, so it is shared across the process, and it is set to false when the single instance
     * is built.
     */
    public static boolean isGroupUpdated = false;
    /**
     * Stores the caller's list itself, so a later getUpdatedUserList call reorders that same list
     * object.
     */
    public void addUsersToGroup(ArrayList<HashMap<String, String>> upUsers) {
    this.updatedUserList= upUsers;
    }

    public void displayCircleData() {

        if(!(groupList.size() > 0))
            System.out.println("\nNo group data available...!\n");
        else
            System.out.println("There are "+ groupList.size() +" groups available.");

        // The size here counts member lists, one per entry, not the members inside them.
        if(! (allGrpMemberList.size()>0) )
            System.out.println("\nNo member data available...!\n");
        else
            System.out.println("There are "+ allGrpMemberList.size() +" members list in all groups.");
    }


    public ArrayList<ArrayList<HashMap<String, String>>> getAllGrpMemberList() {
        return allGrpMemberList;
    }

    public ArrayList<HashMap<String, String>> getGroupList() {
        return groupList;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getGroupOid() {
        return this.groupOid;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    /**
     * Returns first names in the order of the given list; a member map without a first name
     * contributes null.
     */
    public ArrayList<String> getMembersFNamesByGrpPosition(ArrayList<HashMap<String, String>> selGMembers) {
        ArrayList<String> uNames = new ArrayList<>();
        System.out.println(selGMembers.size() + " members exist in this group.");
        for(int u = 0; u < selGMembers.size(); u++){
            uNames.add( selGMembers.get(u).get(KEY_MEMBER_FIRST_NAME) );
            System.out.println("user "+ u + ": "
                    + selGMembers.get(u).get(KEY_MEMBER_FIRST_NAME) );
        }
        return uNames;
    }

    public HashMap<String, String> getSelectedGroupDetails(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside the group list;
        // the chosen map is also kept as the selected group.
        selectedGroupDetails = groupList.get(position);
        return selectedGroupDetails;
    }

    public ArrayList<HashMap<String, String>> getSelectedGroupMemberList() {
        return groupMemberList;
    }

    public ArrayList<HashMap<String, String>> getSelectedGroupMemberList(int position) {
        // Returns the stored inner list itself, so later in-place sorting of groupMemberList also
        // changes allGrpMemberList at this position.
        groupMemberList = allGrpMemberList.get(position);
        return groupMemberList;
    }

    public ArrayList<HashMap<String, String>> getUpdatedUserList() {
        // Sorts by the text first name, space, last name; a missing key appears as null in that
        // text, and String sorting is case-sensitive, so uppercase letters come before lowercase
        // ones.
        ArrayList<String> sortNames = new ArrayList<>();

        if(updatedUserList!=null && updatedUserList.size()>0) {
            for (int n = 0; n < updatedUserList.size(); n++) {
                sortNames.add(updatedUserList.get(n).get(CircleData.KEY_MEMBER_FIRST_NAME)
                        + " " + updatedUserList.get(n).get(KEY_MEMBER_LAST_NAME));
            }
            if(sortNames!=null && sortNames.size()>0){

                Collections.sort(sortNames);

                ArrayList<HashMap<String, String>> sortedUserNamesList = new ArrayList<>();

                // Example: rows Bob Lee, Ann Ray, Bob Lee give sorted names Ann Ray, Bob Lee, Bob
                // Lee; i=0 adds Ann, i=1 adds both Bob rows in their old order, i=2 is skipped, so
                // all three rows come back once each.
                for(int i=0; i<sortNames.size(); i++){
                    // equal names are next to each other after sorting; each is matched once
                    if(i > 0 && sortNames.get(i).equals(sortNames.get(i - 1))) {
                        continue;
                    }
                    for(int j=0; j<updatedUserList.size(); j++){
                        String n1 = updatedUserList.get(j).get(CircleData.KEY_MEMBER_FIRST_NAME)
                        + " " + updatedUserList.get(j).get(KEY_MEMBER_LAST_NAME);

                        if(sortNames.get(i).equals(n1)) {
                            sortedUserNamesList.add(updatedUserList.get(j));
                        }
                    }
                }

                // Refilling the same list keeps the caller's reference valid while changing only
                // its order.
                updatedUserList.clear(); // Make sure to clear the old list first.
                updatedUserList.addAll(sortedUserNamesList);
            }
        }
        return updatedUserList;
    }

    public void setAllGrpMemberList(ArrayList<ArrayList<HashMap<String, String>>> allGrpMemberList) {
        // Replaces only the outer reference, so groupMemberList may still point into the previous
        // outer list until a group is selected again.
        this.allGrpMemberList = allGrpMemberList;

        /* The following for loop is used only for displaying
        *  the users in this group on console for testing */
        for(int u = 0; u < allGrpMemberList.size(); u++){
            for(int n = 0; n<allGrpMemberList.get(u).size(); n++) {
                System.out.println("user " + n + ": "
                        + allGrpMemberList.get(u).get(n).get(KEY_MEMBER_FIRST_NAME));
            }
        }
    }

    public void setGroupList(ArrayList<HashMap<String, String>> groupList) {
        this.groupList = groupList;
    }

    public void setGroupName(String groupName){
        this.groupName = groupName;
    }

    public void setGroupOid(String gId) {
        this.groupOid = gId;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public void setSelectedGroupDetails(int position) {
        selectedGroupDetails = groupList.get(position);
    }

    public void setSelectedGroupMemberList(int position) {
        // groupMemberList becomes the inner list itself, so the in-place sort below also reorders
        // allGrpMemberList at this position.
        groupMemberList = allGrpMemberList.get(position);
        ArrayList<String> sortNames = new ArrayList<>();

        if(groupMemberList!=null && groupMemberList.size()>0) {
            for (int n = 0; n < groupMemberList.size(); n++) {
                sortNames.add(groupMemberList.get(n).get(CircleData.KEY_MEMBER_FIRST_NAME)
                        + " " + groupMemberList.get(n).get(KEY_MEMBER_LAST_NAME));
            }
            if(sortNames!=null && sortNames.size()>0){

                Collections.sort(sortNames);

                ArrayList<HashMap<String, String>> sortedUserNamesList = new ArrayList<>();

                for(int i=0; i<sortNames.size(); i++){
                    // equal names are next to each other after sorting; each is matched once
                    if(i > 0 && sortNames.get(i).equals(sortNames.get(i - 1))) {
                        continue;
                    }
                    for(int j=0; j<groupMemberList.size(); j++){
                        String n1 = groupMemberList.get(j).get(CircleData.KEY_MEMBER_FIRST_NAME)
                                + " " + groupMemberList.get(j).get(KEY_MEMBER_LAST_NAME);

                        if(sortNames.get(i).equals(n1)) {
                            sortedUserNamesList.add(groupMemberList.get(j));
                        }
                    }
                }

                groupMemberList.clear(); // Make sure to clear the old list first.
                groupMemberList.addAll(sortedUserNamesList);
            }
        }
    }

    /**
     * Sets the member list directly, without sorting it or touching allGrpMemberList.
     */
    public void setSelectedGroupMemberList(ArrayList<HashMap<String, String>> groupMemberList) {
        this.groupMemberList = groupMemberList;
    }

    /**
     * Runs once, when the static instance below is created, so isGroupUpdated is false at class
     * load and groupOid starts as the string 0.
     */
    private CircleData(){
        isGroupUpdated = false;
        groupName = "";
    }

    private static CircleData mInstance = new CircleData();

    public static CircleData getInstance() {
        return mInstance;
    }

}
