/*
 * Plain mutable holder for one skill row: names, description, level name, several status strings,
 * selection and aspirational flags, numeric level and user identifiers, a score, a list position
 * and an attached View. Getters and setters only read and write fields; nothing here ties the
 * values together.
 */
package com.renletia.nes.community.ui.data;

import android.view.View;

public class CoachSkillsModel {
    /**
     * String fields default to empty, so getters return "" until a setter assigns something else,
     * including null.
     */
    private String strSkillName = "";
    private String strDescription = "";
    private String strSkillLevelName = "";
    /**
     * The aspired-or-assigned, status, approval-status and skills-status strings are stored
     * exactly as given; none is checked against a fixed set here.
     */
    private String strAspiredOrAssignedValue = "";
    private String strStatusValue = "";
    private String strApprovalStatusValue = "";
    private String strSkillsStatus = "";
    /**
     * Selection and aspirational flags are independent booleans, both false on construction.
     */
    private boolean isSelected = false;
    private boolean aspirational = false;
    /**
     * Numeric fields start at 0 and no other marker is used, so a caller cannot tell an unset
     * identifier from a real 0.
     */
    private int position = 0;
    private int skillLevelID = 0;
    private int userOID = 0;
    private int skillLevelScore = 0;
    private int userSkillLevelId = 0;
    /**
     * Has no initializer, but as an int field it still starts at 0 like the others.
     */
    private int skillOID;
    /**
     * Holds whatever View a caller attaches; it stays null until setView runs, so callers of
     * getView must handle null.
     */
    private View view;

    public int getPosition() {
        return position;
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

    public boolean isSelected() {
        return isSelected;
    }

    public String getStrApprovalStatusValue() {
        return strApprovalStatusValue;
    }

    public String getStrAspiredOrAssignedValue() {
        return strAspiredOrAssignedValue;
    }

    public String getStrDescription() {
        return strDescription;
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

    public View getView() {
        return view;
    }

    public boolean isAspirational() {
        return aspirational;
    }

    public void setAspirational(boolean aspirational) {
        this.aspirational = aspirational;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSkillLevelID(int skillLevelID) {
        this.skillLevelID = skillLevelID;
    }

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

    public void setStrDescription(String strDescription) {
        this.strDescription = strDescription;
    }

    public void setStrSkillLevelName(String strSkillLevelName) {
        this.strSkillLevelName = strSkillLevelName;
    }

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

    public void setView(View view) {
        this.view = view;
    }
}
