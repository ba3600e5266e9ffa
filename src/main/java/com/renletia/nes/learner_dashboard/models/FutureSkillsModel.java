/*
 * Holds future-skill data for a user with the same shape as AspirationsModel: scalar ids, points
 * and status strings, four appendable lists of skill names, level names, level scores and minimum
 * competency scores, and an optional nested list of FutureSkillsModel objects. Repeated calls to a
 * list setter build up entries in one object. The getters return the lists themselves rather than
 * copies.
 */
package com.renletia.nes.learner_dashboard.models;

import java.util.ArrayList;

public class FutureSkillsModel {

    /**
     * The constructor leaves this null, so getmFutureSkillsList returns null until
     * setmFutureSkillsList stores a list.
     */
    private ArrayList<FutureSkillsModel> mFutureSkillsList;
    private String strAspiredOrAssignedValue, strStatusValue, strApprovalStatusValue, strSkillsStatus, strRole;
    private boolean aspirational;
    private int position, skillLevelID, karmaPoints, creditPoints, userOID, skillOID,
            userSkillLevelId;
    /**
     * These lists are public and created at declaration, so they start empty rather than null.
     * Code can add to them directly as well as through the setters.
     */
    public ArrayList<String> strSkillName = new ArrayList<>();
    public ArrayList<String> strSkillLevelName = new ArrayList<>();
    public ArrayList<Double> skillLevelScore = new ArrayList<>();
    public ArrayList<Double> minCompetencyScore = new ArrayList<>();

    /**
     * Fills the scalar fields with empty strings, false and zeros. The lists are not touched
     * because their initializers have already run.
     */
    public FutureSkillsModel() {

        strAspiredOrAssignedValue = strStatusValue = strApprovalStatusValue = strSkillsStatus = strRole = "";
        aspirational = false;
        position = skillLevelID = karmaPoints = creditPoints = userOID = skillOID = userSkillLevelId = 0;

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

    public ArrayList<FutureSkillsModel> getmFutureSkillsList() {
        return mFutureSkillsList;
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
     * Follows the same append rule as the other list setters, boxing the double into a Double
     * element.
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

    /**
     * Adds one score to the end of skillLevelScore. Without a matching call to setStrSkillName,
     * the name and score lists drift apart in length and no longer pair up by index.
     */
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
     * Appends and never replaces: calling it with two level names gives a two-entry list in call
     * order.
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
     * Keeps a reference to the caller's list, not a copy.
     */
    public void setmFutureSkillsList(ArrayList<FutureSkillsModel> mFutureSkillsList) {
        this.mFutureSkillsList = mFutureSkillsList;
    }
}
