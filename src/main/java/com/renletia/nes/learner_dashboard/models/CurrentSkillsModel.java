/*
 * Describes a single current skill of a user: one skill name and level name, integer ids, points
 * and scores, status strings, an organisation role name and an aspirational flag. Unlike the
 * list-based aspiration and future-skill models, every field here holds one value and each setter
 * overwrites it, so one object stands for one skill entry.
 */
package com.renletia.nes.learner_dashboard.models;

public class CurrentSkillsModel {

    /**
     * The constructor sets all seven strings to empty, so none is null unless a setter is given
     * null.
     */
    private String strSkillName, strSkillLevelName, strAspiredOrAssignedValue, strStatusValue, strApprovalStatusValue,
            strSkillsStatus, strOrgRoleName;

    /**
     * skillLevelScore and skillCompetencyScore are ints here, so the code that sets them must
     * round or truncate any fractional score.
     */
    private int position, skillLevelID, karmaPoints, creditPoints, userOID, skillOID,
            skillLevelScore, userSkillLevelId, skillCompetencyScore;

    /**
     * Defaults to false. Only setAspirational changes it.
     */
    private boolean aspirational;

    /**
     * Chained assignments give a zeroed baseline, so the getters of a fresh object return 0, false
     * or an empty string.
     */
    public CurrentSkillsModel() {

        strSkillName = strSkillLevelName = strAspiredOrAssignedValue = strStatusValue = strApprovalStatusValue =
                strSkillsStatus = strOrgRoleName = "";
        position = skillLevelID = karmaPoints = creditPoints = userOID = skillOID = skillLevelScore = userSkillLevelId = skillCompetencyScore = 0;
        aspirational = false;
    }

    public int getCreditPoints() {
        return creditPoints;
    }

    public int getKarmaPoints() {
        return karmaPoints;
    }

    public int getPosition() {
        return position;
    }

    public int getSkillCompetencyScore() {
        return skillCompetencyScore;
    }

    public int getSkillLevelID() {
        return skillLevelID;
    }

    public int getSkillLevelScore() {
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

    public String getStrOrgRoleName() {
        return strOrgRoleName;
    }

    public String getStrSkillLevelName() {
        return strSkillLevelName;
    }

    public String getStrSkillName() {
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

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSkillCompetencyScore(int skillCompetencyScore) {
        this.skillCompetencyScore = skillCompetencyScore;
    }

    public void setSkillLevelID(int skillLevelID) {
        this.skillLevelID = skillLevelID;
    }

    /**
     * Replaces the previous score outright. There is no range check, so negative or oversized
     * values are stored as given.
     */
    public void setSkillLevelScore(int skillLevelScore) {
        this.skillLevelScore = skillLevelScore;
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

    public void setStrOrgRoleName(String strOrgRoleName) {
        this.strOrgRoleName = strOrgRoleName;
    }

    public void setStrSkillLevelName(String strSkillLevelName) {
        this.strSkillLevelName = strSkillLevelName;
    }

    /**
     * Overwrites the name, whereas the list-based models append to a list instead.
     */
    public void setStrSkillName(String strSkillName) {
        this.strSkillName = strSkillName;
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
}
