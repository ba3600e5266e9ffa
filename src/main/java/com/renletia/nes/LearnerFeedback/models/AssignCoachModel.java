/*
 * Holds lists of coach and peer records plus single user-info and training-program records, each
 * record a string-to-string map, together with the string keys used to read those maps. Setters
 * keep the collections they are given and getters return those same references, so a change made
 * through either side is seen by the other. Each getter returns null until its setter has run.
 */
package com.renletia.nes.LearnerFeedback.models;

import java.util.ArrayList;
import java.util.HashMap;

public class AssignCoachModel {
    public static final String KEY_CURR_USER_ROLE = "currentUserRole";
    public static final String KEY_COACHES = "coaches";
    public static final String KEY_PEERS = "peers";

    public static final String KEY_TRAINING_PROGRAM = "trainingProgram";
    public static final String KEY_TP_TYPE = "trainingProgramType";
    public static final String KEY_START_DATE = "startDate";
    public static final String KEY_END_DATE = "endDate";
    /**
     * Has the same value as KEY_TRN_PROGRAM_OID, so both constants read and write one map entry.
     */
    public static final String KEY_TP_OID = "trnProgramOID";
    public static final String KEY_PROGRAM_TITLE = "programTtle";
    public static final String KEY_ENROLLED_ON = "enrolledOn";
    public static final String KEY_BOOKMARKED = "bookmarked";
    public static final String KEY_COMPLETION_STATUS = "completionStatus";
    public static final String KEY_TEMPLATE_OID = "templateOID";
    public static final String KEY_USER_BY_LEARNER_OID = "saUserByLearnerOid";
    public static final String KEY_NUM_OF_PEOPLE_ASSIGNED = "numberOfPeopleAssigned";

    public static final String KEY_TP_ENROLMENTS = "trainingProgramEnrolments";
    public static final String KEY_TP_ENROLMENT_OID = "trnProgramEnrolmentOid";
    public static final String KEY_TP_ENROLMENT_STATUS = "trainingProgramEnrolmentsStatus";

    public static final String KEY_TRN_PROGRAM_OID = "trnProgramOID";
    public static final String KEY_USER_OID = "userOID";

    public static final String KEY_EMPLOYEE_ID = "employeeId";
    public static final String KEY_FIRST_NAME = "firstName";
    public static final String KEY_LAST_NAME = "lastName";
    public static final String KEY_PHOTO_URL = "photoURL";
    public static final String KEY_NOT_REQUIRED_USER_OID = "-10000";

    /**
     * Each element is one record; this field is null until setCoachesList is called, as are the
     * other three fields.
     */
    ArrayList<HashMap<String, String>> coachesList;
    ArrayList<HashMap<String, String>> peersList;
    HashMap<String, String> userInfo;
    HashMap<String, String> trainingProgram;

    private static AssignCoachModel mInstance = null;

    /**
     * Public, so callers build their own instances; nothing in this class ties them to a single
     * shared one.
     */
    public AssignCoachModel() {
    }

    public ArrayList<HashMap<String, String>> getCoachesList() {
        return coachesList;
    }

    public ArrayList<HashMap<String, String>> getPeersList() {
        return peersList;
    }

    public HashMap<String, String> getTrainingProgram() {
        return trainingProgram;
    }

    public HashMap<String, String> getUserInfo() {
        return userInfo;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through
     * getCoachesList.
     */
    public void setCoachesList(ArrayList<HashMap<String, String>> coachesList) {
        this.coachesList = coachesList;
    }

    public void setPeersList(ArrayList<HashMap<String, String>> peersList) {
        this.peersList = peersList;
    }

    public void setTrainingProgram(HashMap<String, String> trainingProgram) {
        this.trainingProgram = trainingProgram;
    }

    public void setUserInfo(HashMap<String, String> userInfo) {
        this.userInfo = userInfo;
    }
}
