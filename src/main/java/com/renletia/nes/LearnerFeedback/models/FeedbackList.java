/*
 * Keeps one shared holder of learner-feedback data: learner, reviewer and user record lists, a
 * flat list of feedback records and a list of such lists read by position, each record a
 * string-to-string map. getInstance creates the object on its first call and returns that same
 * object afterwards, so whatever one caller sets is what every later caller reads until it is set
 * again. Fields start null, and setters keep the caller's collections rather than copies. The
 * string constants name keys for reading these records.
 */
package com.renletia.nes.LearnerFeedback.models;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackList {
    public static final String KEY_CURR_USER_ROLE = "currentUserRole";
    public static final String KEY_USER = "user";
    public static final String KEY_LEARNER = "learner";
    public static final String KEY_REVIEWER = "reviewer";
    public static final String KEY_LEARNER_OID = "learnerOid";
    public static final String KEY_FEEDBACK_LIST = "learnerFeedbackList";
    public static final String KEY_FB_BY_USER_LIST = "learnerFeedbackByUserList";
    public static final String KEY_SCORE = "score";
    public static final String KEY_STATUS = "status";
    public static final String KEY_SAVED = "SAVED";
    public static final String KEY_SUBMITTED = "SUBMITTED";
    public static final String KEY_FEEDBACK_OID = "learnerFeedbackOid";
    public static final String KEY_CREATED_ON = "createdOn";

    public static final String KEY_MAX_SCORE = "maxScore";
    public static final String KEY_TP_ENROLMENT_STATUS = "trainingProgramEnrolmentsStatus";
    /**
     * Differs in letter case from the same-named constant in AssignCoachModel, so the two are not
     * interchangeable as map keys.
     */
    public static final String KEY_TP_ENROLMENT_OID = "trnProgramEnrolmentOID";
    public static final String KEY_CREATED_BY_OID = "createdByOid";
    public static final String KEY_LAST_MODIFIED_ON = "lastModifiedOn";
    public static final String KEY_LAST_MODIFIED_BY_OID = "lastModifiedByOid";
    public static final String KEY_TENANT_OID = "tenantOid";
    public static final String KEY_REVIEW_BY_OID = "reviewByOid";

    public static final String KEY_USER_OID = "userOID";
    public static final String KEY_FIRST_NAME = "firstName";
    public static final String KEY_LAST_NAME = "lastName";
    public static final String KEY_PHOTO_URL = "photoURL";

    public static final String KEY_ALLOCATED = "ALLOCATED";
    public static final String KEY_SKILL_NAME = "skillName";
    public static final String KEY_SKILL_LEVEL_NAME = "skillLevelName";
    public static final String KEY_PROGRAM_TITLE = "programTtle";

    public static final String KEY_TEMPLATE_OID = "templateOID";

    ArrayList<HashMap<String, String>> learner;
    ArrayList<HashMap<String, String>> reviewer;
    ArrayList<HashMap<String, String>> feedbackDetails;
    /**
     * The outer index picks one feedback list; getFeedbackDetailsByPosition reads from it and not
     * from feedbackDetails, which is set separately.
     */
    ArrayList<ArrayList<HashMap<String, String>>> totalFeedbacks;
    ArrayList<HashMap<String, String>> user;

    private static FeedbackList mInstance = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private FeedbackList() {
    }

    /**
     * The first call creates the instance; every later call returns that same object, which this
     * class never resets.
     */
    public static FeedbackList getInstance() {
        if (mInstance == null) {
            mInstance = new FeedbackList();
        }
        return mInstance;
    }

    public ArrayList<HashMap<String, String>> getFeedbackDetails() {
        return feedbackDetails;
    }

    /**
     * Fails with NullPointerException if setTotalFeedbacks has not run, and with
     * IndexOutOfBoundsException outside 0 to size minus 1; e.g. with three inner lists, position 2
     * returns the third and position 3 throws.
     */
    public ArrayList<HashMap<String, String>> getFeedbackDetailsByPosition(int position) {
        return totalFeedbacks.get(position);
    }

    public ArrayList<HashMap<String, String>> getLearner() {
        return learner;
    }

    public ArrayList<HashMap<String, String>> getReviewer() {
        return reviewer;
    }

    public ArrayList<ArrayList<HashMap<String, String>>> getTotalFeedbacks() {
        return totalFeedbacks;
    }

    public ArrayList<HashMap<String, String>> getUser() {
        return user;
    }

    public void setFeedbackDetails(ArrayList<HashMap<String, String>> feedbackDetails) {
        this.feedbackDetails = feedbackDetails;
    }

    public void setLearner(ArrayList<HashMap<String, String>> learner) {
        this.learner = learner;
    }

    public void setReviewer(ArrayList<HashMap<String, String>> reviewer) {
        this.reviewer = reviewer;
    }

    public void setTotalFeedbacks(ArrayList<ArrayList<HashMap<String, String>>> totalFeedbacks) {
        this.totalFeedbacks = totalFeedbacks;
    }

    public void setUser(ArrayList<HashMap<String, String>> user) {
        this.user = user;
    }
}
