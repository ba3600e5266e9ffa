/*
 * Holds one targeted skill, with a name, level text, level and skill ids and a primary flag,
 * alongside string key constants that this class never reads itself.
 */
package com.renletia.nes.learner_dashboard.models;

public class TargetedSkillsModel {

    public static final String KEY_TARGETED_SKILLS = "targetedSkills",
            TARGETED_SKILL = "skill",
            TARGETED_SKILL_ID = "id",
            TARGETED_SKILL_NAME = "name",
            TARGETED_SKILL_PRIMARY = "primary";

    private String strSkillName = "",
            strSkillLevel = "";

    /**
     * Both ids default to 0, so a getter returns 0 before any setter runs.
     */
    private int skillLevelId = 0,
            skillId = 0;

    /**
     * Read and written through getIsPrimary and setIsPrimary rather than an isPrimary method.
     * Defaults to false.
     */
    private boolean isPrimary = false;

    public TargetedSkillsModel() {

    }

    public boolean getIsPrimary() {
        return isPrimary;
    }

    public int getSkillId() {
        return skillId;
    }

    public int getSkillLevelId() {
        return skillLevelId;
    }

    public String getStrSkillLevel() {
        return strSkillLevel;
    }

    public String getStrSkillName() {
        return strSkillName;
    }

    public void setIsPrimary(boolean primary) {
        isPrimary = primary;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public void setSkillLevelId(int skillLevelId) {
        this.skillLevelId = skillLevelId;
    }

    public void setStrSkillLevel(String strSkillLevel) {
        this.strSkillLevel = strSkillLevel;
    }

    public void setStrSkillName(String strSkillName) {
        this.strSkillName = strSkillName;
    }
}
