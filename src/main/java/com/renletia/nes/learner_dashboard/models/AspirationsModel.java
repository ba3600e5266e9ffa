/*
 * Holds aspiration data for a user: scalar status, id and point fields, four growing lists of
 * skill names, level names, level scores and minimum competency scores, and an optional nested
 * list of further AspirationsModel objects. The list setters append instead of replacing, so one
 * object gathers many skill entries across repeated calls. The list getters hand out the live
 * lists, so changes made through them show up in the model.
 */
package com.renletia.nes.learner_dashboard.models;

import java.util.ArrayList;

public class AspirationsModel {

    /**
     * The constructor does not create this list, so getmAspirationsList returns null until
     * setmAspirationsList is called.
     */
    private ArrayList<AspirationsModel> mAspirationsList;
    /**
     * These four lists are public and also reachable through getters. Nothing keeps them the same
     * length, so index i lines up across them only if each of the four setters is called once per
     * skill in the same order.
     */
    public ArrayList<String> strSkillName = new ArrayList<>();
    public ArrayList<String> strSkillLevelName = new ArrayList<>();
    public ArrayList<Double> skillLevelScore = new ArrayList<>();
    public ArrayList<Double> minCompetencyScore = new ArrayList<>();
    private String strAspiredOrAssignedValue, strStatusValue, strApprovalStatusValue, strSkillsStatus, strRole;
    private int position,skillLevelID, karmaPoints, creditPoints, userOID, skillOID, userSkillLevelId;
    private boolean aspirational;

    /**
     * Strings start empty and ints at zero. The lists are already empty from their field
     * initializers, so the constructor does not touch them.
     */
    public AspirationsModel() {

        strAspiredOrAssignedValue = strStatusValue = strApprovalStatusValue = strSkillsStatus = strRole = "";
        position = skillLevelID = karmaPoints = creditPoints = userOID = skillOID = userSkillLevelId = 0;
        aspirational = false;
    }

    public int getCreditPoints() {
        return creditPoints;
    }

    public int getKarmaPoints() {
        return karmaPoints;
    }

    public ArrayList<Double> getMinCompetencyScore() {
        return minCompetencyScore;
    }

    public int getPosition() {
        return position;
    }

    public int getSkillLevelID() {
        return skillLevelID;
    }

    public ArrayList<Double> getSkillLevelScore() {
        return skillLevelScore;
    }

    public int getSkillOID() {
        return skillOID;
    }

    public String getStrApprovalStatusValue() {
        return strApprovalStatusValue;
    }

    public String getStrAspiredOrAssignedValue() {
        return strAspiredOrAssignedValue;
    }

    public String getStrRole() {
        return strRole;
    }

    public ArrayList<String> getStrSkillLevelName() {
        return strSkillLevelName;
    }

    public ArrayList<String> getStrSkillName() {
        return strSkillName;
    }

    public String getStrSkillsStatus() {
        return strSkillsStatus;
    }

    public String getStrStatusValue() {
        return strStatusValue;
    }

    public int getUserOID() {
        return userOID;
    }

    public int getUserSkillLevelId() {
        return userSkillLevelId;
    }

    public ArrayList<AspirationsModel> getmAspirationsList() {
        return mAspirationsList;
    }

    public boolean isAspirational() {
        return aspirational;
    }

    public void setAspirational(boolean aspirational) {
        this.aspirational = aspirational;
    }

    public void setCreditPoints(int creditPoints) {
        this.creditPoints = creditPoints;
    }

    public void setKarmaPoints(int karmaPoints) {
        this.karmaPoints = karmaPoints;
    }

    /**
     * Appends the value, autoboxed to Double, rather than replacing. Calling it with 3.0 and then
     * 4.5 leaves the list as [3.0, 4.5].
     */
    public void setMinCompetencyScore(double minCompetencyScore) {
        this.minCompetencyScore.add(minCompetencyScore);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSkillLevelID(int skillLevelID) {
        this.skillLevelID = skillLevelID;
    }

    public void setSkillLevelScore(double skillLevelScore) {
        this.skillLevelScore.add(skillLevelScore);
    }

    public void setSkillOID(int skillOID) {
        this.skillOID = skillOID;
    }

    public void setStrApprovalStatusValue(String strApprovalStatusValue) {
        this.strApprovalStatusValue = strApprovalStatusValue;
    }

    public void setStrAspiredOrAssignedValue(String strAspiredOrAssignedValue) {
        this.strAspiredOrAssignedValue = strAspiredOrAssignedValue;
    }

    public void setStrRole(String strRole) {
        this.strRole = strRole;
    }

    /**
     * Like the other list setters this adds to the end, so nothing here can clear or overwrite an
     * earlier name.
     */
    public void setStrSkillLevelName(String strSkillLevelName) {
        this.strSkillLevelName.add(strSkillLevelName);
    }

    public void setStrSkillName(String strSkillName) {
        this.strSkillName.add(strSkillName);
    }

    public void setStrSkillsStatus(String strSkillsStatus) {
        this.strSkillsStatus = strSkillsStatus;
    }

    public void setStrStatusValue(String strStatusValue) {
        this.strStatusValue = strStatusValue;
    }

    public void setUserOID(int userOID) {
        this.userOID = userOID;
    }

    public void setUserSkillLevelId(int userSkillLevelId) {
        this.userSkillLevelId = userSkillLevelId;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list are visible
     * through getmAspirationsList.
     */
    public void setmAspirationsList(ArrayList<AspirationsModel> mAspirationsList) {
        this.mAspirationsList = mAspirationsList;
    }
}
