/*
 * Keeps one shared holder for a status string, an OID string, a list of feedback detail records
 * and one reviewer record, the records being string-to-string maps. getInstance creates the object
 * on first use and returns it thereafter, so values set by one caller are what the next reader
 * sees until they are overwritten. The string constants name keys for reading these records.
 */
package com.renletia.nes.LearnerFeedback.models;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackQuestions {
    public static final String KEY_CURR_USER_ROLE = "currentUserRole";
    public static final String KEY_REVIEWER = "reviewer";
    public static final String KEY_FEEDBACK_DETAILS = "learnerFeedbackDetails";
    public static final String KEY_FEEDBACK_LIST = "learnerFeedbackList";
    public static final String KEY_FB_BY_USER_LIST = "learnerFeedbackByUserList";
    public static final String KEY_STATUS = "status";
    public static final String KEY_SAVED = "SAVED";
    public static final String KEY_SUBMITTED = "SUBMITTED";
    public static final String KEY_FEEDBACK_OID = "learnerFeedbackOid";

    public static final String KEY_ALLOCATED = "ALLOCATED";

    public static final String KEY_FEEDBACK_DETAILS_OID = "learnerFeedbackDetailsOid";
    public static final String KEY_FEEDBACK_QUESTIONS = "feedbackQuestions";
    public static final String KEY_QUESTION_OID = "questionOid";
    public static final String KEY_QUESTION_TEXT = "questionText";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TEXT = "text";
    public static final String KEY_SCORE = "score";
    public static final String KEY_CHOICE = "choice";
    public static final String KEY_SCORE_RANGE_MIN = "scoreRangeMin";
    public static final String KEY_SCORE_RANGE_MAX = "scoreRangeMax";
    public static final String KEY_FIRST_NAME = "firstName";
    public static final String KEY_LAST_NAME = "lastName";
    public static final String KEY_TRAINING_PROG_ENRO_ID = "trainingProgramEnrolmentsID";
    public static final String KEY_TRAINING_PROG_ENRO_STATUS = "trainingProgramEnrolmentsStatus";



    /**
     * Both strings start empty rather than null, so getStatus and getLearnerFeedbackOid can be
     * compared with equals before any setter runs.
     */
    String status = "";
    String learnerFeedbackOid = "";
    ArrayList<HashMap<String, String>> feedbackDetails;
    ArrayList<HashMap<String, String>> learner;
    ArrayList<HashMap<String, String>> user;
    /**
     * A single record, unlike the reviewer list kept by FeedbackList.
     */
    HashMap<String, String> reviewer;

    private static FeedbackQuestions mInstance = null;

    private FeedbackQuestions() {
    }

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static FeedbackQuestions getInstance() {
        if (mInstance == null) {
            mInstance = new FeedbackQuestions();
        }
        return mInstance;
    }

    public ArrayList<HashMap<String, String>> getFeedbackDetails() {
        return feedbackDetails;
    }

    public String getLearnerFeedbackOid() {
        return learnerFeedbackOid;
    }

    public HashMap<String, String> getReviewer() {
        return reviewer;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setFeedbackDetails(ArrayList<HashMap<String, String>> feedbackDetails) {
        this.feedbackDetails = feedbackDetails;
    }

    public void setLearnerFeedbackOid(String learnerFeedbackOid) {
        this.learnerFeedbackOid = learnerFeedbackOid;
    }

    public void setReviewer(HashMap<String, String> reviewer) {
        this.reviewer = reviewer;
    }

    /**
     * Changes the status seen by every caller of getInstance; passing null replaces the
     * empty-string start value.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
