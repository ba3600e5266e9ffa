/*
 * Holds one training program's details as a mutable bean whose setters store values as given and
 * whose getters return them unchanged, with no validation or derived values. It also declares
 * string key constants, one for each stored field plus a status wrapper key, for callers that read
 * or write these values by name.
 */
package com.renletia.nes.learner_dashboard.models;

public class TrainingProgramModel {
    public static final String TRAINING_PROGRAM__CREDITS = "credits";
    public static final String TRAINING_PROGRAM__DESCRIPTION = "description";
    public static final String TRAINING_PROGRAM__DURATION = "duration";
    public static final String TRAINING_PROGRAM__END_DATE = "endDate";
    public static final String TRAINING_PROGRAM__LOCATION = "location";
    public static final String TRAINING_PROGRAM__OID = "trnProgramOID";
    public static final String TRAINING_PROGRAM__START_DATE = "startDate";
    public static final String TRAINING_PROGRAM__TEMPLATE_OID = "templateOID";
    public static final String TRAINING_PROGRAM__TITLE = "programTtle";
    public static final String TRAINING_PROGRAM__TYPE = "trainingProgramType";
    /**
     * No field in this class corresponds to this key, so the class does not hold the status
     * wrapper's contents.
     */
    public static final String TRAINING_PROGRAM_STATUS_WRAPPER = "trainingProgramTemplateStatusWrapper";

    /*API Fields for Training Program*/
    private String strDescription = "";
    /**
     * String fields start empty, so their getters return "" rather than null until a setter is
     * passed null.
     */
    private String strProgramTitle = "";
    private String strProgramType = "";
    private String strLocation = "";
    /**
     * Numeric fields default to zero, and a zero read back cannot be told apart from an explicitly
     * set zero.
     */
    private int duration = 0;
    private int templateOID = 0;
    private int trnProgramOID = 0;
    private int credits = 0;
    /**
     * Dates are kept as raw long values, and this class applies no unit or conversion to them.
     */
    private long endDate = 0;
    private long startDate = 0;

    public int getCredits() {
        return credits;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getStrDescription() {
        return strDescription;
    }

    public String getStrLocation() {
        return strLocation;
    }

    public String getStrProgramTitle() {
        return strProgramTitle;
    }

    public String getStrProgramType() {
        return strProgramType;
    }

    public int getTemplateOID() {
        return templateOID;
    }

    public int getTrnProgramOID() {
        return trnProgramOID;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * Setters accept any value, including null or out-of-range numbers, and simply overwrite the
     * field.
     */
    public void setStrDescription(String strDescription) {
        this.strDescription = strDescription;
    }

    public void setStrLocation(String strLocation) {
        this.strLocation = strLocation;
    }

    public void setStrProgramTitle(String strProgramTitle) {
        this.strProgramTitle = strProgramTitle;
    }

    public void setStrProgramType(String strProgramType) {
        this.strProgramType = strProgramType;
    }

    public void setTemplateOID(int templateOID) {
        this.templateOID = templateOID;
    }

    /**
     * The program and template identifiers are stored independently, and setting one never changes
     * the other.
     */
    public void setTrnProgramOID(int trnProgramOID) {
        this.trnProgramOID = trnProgramOID;
    }
}
