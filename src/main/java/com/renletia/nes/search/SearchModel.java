/*
 * Holds seven text fields (template OID, project title, skill level name, skill name, duration,
 * search type and category name) plus a header flag, and implements Parcelable so an instance can
 * be placed in a Bundle or Intent. It also defines string constants for other code to share: the
 * package-private ones are visible only inside the search package, and the public ones are visible
 * anywhere. The Parcel constructor and writeToParcel form a pair, so their field order must always
 * match.
 */
package com.renletia.nes.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchModel implements Parcelable {

    /**
     * Each constant's value is an exact string, spelling and case included, so editing one changes
     * the text that every user of the constant gets.
     */
    static final String SEARCH_FILTERS = "filters";
    static final String SEARCH_AUTOCOMPLETE = "AutoComplete";
    static final String SEARCH_COURSE_NAME = "CourseType";
    static final String SEARCH_SKILL_LEVEL_NAME = "skillLevelName";
    static final String SEARCH_SKILL_NAME = "skillName";
    static final String SEARCH_DURATION = "duraion";
    static final String SEARCH_TEMPLATE_OID = "templateOID";
    static final String SEARCH_PROJECT_TITLE = "projectTitle";
    static final String SEARCH_SKILLS = "Skills";
    static final String SEARCH_PROGRAMS = "Programs";
    static final String SEARCH_USER = "User";
    static final String SEARCH_TYPE = "type";
    static final String SEARCH_TRAINING_PROGRAM_SKILLS = "trainingProgramsskillsTitleSearch";
    static final String SEARCH_TRAINING_PROGRAM_COURSES = "trainingProgramsTitleSearch";

    /**
     * These public keys can be reached from outside com.renletia.nes.search, unlike the
     * package-private group above.
     */
    public static final String SEARCH_TRAINING_PROGRAM_CRITERIA = "traningProgramSearchCriteria";
    public static final String SEARCH_MATCH = "match";
    public static final String SEARCH_STARTS_WITH = "StartsWith";
    public static final String SEARCH_KEY = "key";
    public static final String SEARCH_VALUE = "value";
    public static final String SEARCH_CRITERIA_LIST = "criteriaList";

    public static final String SEARCH_TRAINING_PROGRAM = "trainingPrograms";
    static final String SEARCH_TRAINING_SEARCH_WRAPPER = "trainingProgramSearchWrapper";
    public static final String SEARCH_TRAINING_PROGRAM_TEMPLATE = "trainingProgramTemplate";
    public static final String SEARCH_TRAINING_PROGRAM_ENROLMENTS = "trainingProgramEnrolments";


    /**
     * Every text field starts as an empty string, so a new model returns "" rather than null from
     * its getters. Setters and Parcel reads can still store null.
     */
    private String strTemplateOID = "";
    private String strProjectTitle = "";
    private String strSkillLevelName = "";
    private String strSkillName = "";
    private String strDuration = "";
    private String strSearchType = "";
    private String strCategoryName = "";
    /**
     * Stays false unless setShowHeader is called or a nonzero byte is read from a Parcel.
     */
    private boolean isShowHeader = false;

    public String getStrCategoryName() {
        return strCategoryName;
    }

    public String getStrDuration() {
        return strDuration;
    }

    public String getStrProjectTitle() {
        return strProjectTitle;
    }

    public String getStrSearchType() {
        return strSearchType;
    }

    public String getStrSkillLevelName() {
        return strSkillLevelName;
    }

    public String getStrSkillName() {
        return strSkillName;
    }

    public String getStrTemplateOID() {
        return strTemplateOID;
    }

    public boolean isShowHeader() {
        return isShowHeader;
    }

    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }

    public void setStrCategoryName(String strCategoryName) {
        this.strCategoryName = strCategoryName;
    }

    public void setStrDuration(String strDuration) {
        this.strDuration = strDuration;
    }

    public void setStrProjectTitle(String strProjectTitle) {
        this.strProjectTitle = strProjectTitle;
    }

    public void setStrSearchType(String strSearchType) {
        this.strSearchType = strSearchType;
    }

    public void setStrSkillLevelName(String strSkillLevelName) {
        this.strSkillLevelName = strSkillLevelName;
    }

    public void setStrSkillName(String strSkillName) {
        this.strSkillName = strSkillName;
    }

    public void setStrTemplateOID(String strTemplateOID) {
        this.strTemplateOID = strTemplateOID;
    }

    // Model class to hold the User, Programs and Skills details
    public SearchModel() {
    }

    // Parcelable constructor
    protected SearchModel(Parcel in) {
        // The reads must follow writeToParcel's order exactly. Swapping two reads would quietly
        // put one field's value into another, and a new field must go at the same position in both
        // methods.
        strTemplateOID = in.readString();
        strProjectTitle = in.readString();
        strSkillLevelName = in.readString();
        strSkillName = in.readString();
        strDuration = in.readString();
        strSearchType = in.readString();
        strCategoryName = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        isShowHeader = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which fits because only strings and
        // one byte are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor relies on: seven strings, then the
        // header byte.
        dest.writeString(strTemplateOID);
        dest.writeString(strProjectTitle);
        dest.writeString(strSkillLevelName);
        dest.writeString(strSkillName);
        dest.writeString(strDuration);
        dest.writeString(strSearchType);
        dest.writeString(strCategoryName);
        dest.writeByte((byte) (isShowHeader ? 1 : 0));
    }

    /**
     * Android finds the rebuilding factory through a static field that must be named exactly
     * CREATOR, so keep this name even though no code here refers to it.
     */
    @SuppressWarnings("unused")
    public static final Creator<SearchModel> CREATOR = new Creator<SearchModel>() {
        @Override
        public SearchModel createFromParcel(Parcel in) {
            return new SearchModel(in);
        }

        @Override
        public SearchModel[] newArray(int size) {
            // Returns an array of the requested length in which every slot is null.
            return new SearchModel[size];
        }
    };
}
