/*
 * Holds one program enrolment: enrolment and program ids, status, completion, bookmark,
 * percentage, duration and hours values as strings, and lists of TrainingProgramModel and
 * TargetedSkillsModel entries. It also publishes string key constants beside the fields. Nothing
 * in this class reads those constants, and its accessors only store and return values.
 */
package com.renletia.nes.learner_dashboard.models;

import java.util.ArrayList;

public class MyProgramModel {

    /**
     * Each key's text matches a field name without its str prefix; for example,
     * TRAINING_PROGRAM_HOURS_COMPLETED holds hoursCompleted for strHoursCompleted. This class
     * itself never uses them.
     */
    public static final String TRAINING_PROGRAM_ENROLMENTS_OID = "trnProgramEnrolmentOid",
            TRAINING_PROGRAM_ENROLMENTS_STATUS = "trainingProgramEnrolmentsStatus",
            TRAINING_PROGRAM_COMPLETION_STATUS = "completionStatus",
            TRAINING_PROGRAM_BOOKMARKED = "bookmarked",
            TRAINING_PROGRAM__OID = "trnProgramOID",
            TRAINING_PROGRAM_PERCENTAGE_COMPLETION = "percentageCompletion",
            TRAINING_PROGRAM_SUGGESTED_DURATION = "suggestedDuration",
            TRAINING_PROGRAM_HOURS_COMPLETED = "hoursCompleted";

    /**
     * Percentage, duration and hours are kept as strings, so nothing here parses or range-checks
     * them, and any text, including empty, is accepted.
     */
    private String strTrainingProgramEnrolmentsStatus = "",
            strCompletionStatus = "",
            strBookmarked = "",
            strPercentageCompletion = "",
            strSuggestedDuration = "",
            strHoursCompleted = "";

    private int trnProgramEnrolmentOid = 0,
            trnProgramOID = 0;

    /**
     * Both lists start null, not empty, unlike the strings, which start as empty text. Callers
     * must check for null before iterating.
     */
    private ArrayList<TrainingProgramModel> trainingProgramArrayList = null;

    private ArrayList<TargetedSkillsModel> targetedSkillsArrayList = null;

    /**
     * Does nothing itself; the field initializers above supply every default.
     */
    public MyProgramModel() {

    }

    public String getStrBookmarked() {
        return strBookmarked;
    }

    public String getStrCompletionStatus() {
        return strCompletionStatus;
    }

    public String getStrHoursCompleted() {
        return strHoursCompleted;
    }

    public String getStrPercentageCompletion() {
        return strPercentageCompletion;
    }

    public String getStrSuggestedDuration() {
        return strSuggestedDuration;
    }

    public String getStrTrainingProgramEnrolmentsStatus() {
        return strTrainingProgramEnrolmentsStatus;
    }

    public ArrayList<TargetedSkillsModel> getTargetedSkillsArrayList() {
        return targetedSkillsArrayList;
    }

    public ArrayList<TrainingProgramModel> getTrainingProgramArrayList() {
        return trainingProgramArrayList;
    }

    public int getTrnProgramEnrolmentOid() {
        return trnProgramEnrolmentOid;
    }

    public int getTrnProgramOID() {
        return trnProgramOID;
    }

    public void setStrBookmarked(String strBookmarked) {
        this.strBookmarked = strBookmarked;
    }

    public void setStrCompletionStatus(String strCompletionStatus) {
        this.strCompletionStatus = strCompletionStatus;
    }

    public void setStrHoursCompleted(String strHoursCompleted) {
        this.strHoursCompleted = strHoursCompleted;
    }

    public void setStrPercentageCompletion(String strPercentageCompletion) {
        this.strPercentageCompletion = strPercentageCompletion;
    }

    public void setStrSuggestedDuration(String strSuggestedDuration) {
        this.strSuggestedDuration = strSuggestedDuration;
    }

    public void setStrTrainingProgramEnrolmentsStatus(String strTrainingProgramEnrolmentsStatus) {
        this.strTrainingProgramEnrolmentsStatus = strTrainingProgramEnrolmentsStatus;
    }

    /**
     * Stores the given list reference as is, so the caller and this model share one list.
     */
    public void setTargetedSkillsArrayList(ArrayList<TargetedSkillsModel> targetedSkillsArrayList) {
        this.targetedSkillsArrayList = targetedSkillsArrayList;
    }

    public void setTrainingProgramArrayList(ArrayList<TrainingProgramModel> trainingProgramArrayList) {
        this.trainingProgramArrayList = trainingProgramArrayList;
    }

    public void setTrnProgramEnrolmentOid(int trnProgramEnrolmentOid) {
        this.trnProgramEnrolmentOid = trnProgramEnrolmentOid;
    }

    public void setTrnProgramOID(int trnProgramOID) {
        this.trnProgramOID = trnProgramOID;
    }
}
