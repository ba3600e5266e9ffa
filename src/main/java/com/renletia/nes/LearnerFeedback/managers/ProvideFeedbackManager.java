/*
 * Sends learner-feedback requests to a web service, parses the replies into the FeedbackList and
 * FeedbackQuestions singletons, and reports each outcome to one registered
 * VolleyCallbackInterface. Callers must call initialize first: it stores the callback and Context
 * and loads the session id and user oid from shared preferences, and every request header and the
 * feedback-list criteria depend on those values. A normal round trip builds a body with one of the
 * get...InputJson methods and passes it to the matching get...Api method. The reply then comes
 * back through getResponse or error, which route it by request tag to a parser or straight to the
 * callback. Because the one eager instance holds a single callback slot, whichever caller ran
 * initialize last receives every result.
 */
package com.renletia.nes.LearnerFeedback.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.renletia.nes.LearnerFeedback.models.FeedbackList;
import com.renletia.nes.LearnerFeedback.models.FeedbackQuestions;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyResponse, so the VolleyRequest it owns calls getResponse or error on it. Each
 * call carries the tag string that was given when the request was sent.
 */
public class ProvideFeedbackManager implements VolleyResponse {
    private String TAG = ProvideFeedbackManager.class.getSimpleName();
    /**
     * Taken from the application singleton. Each input builder writes its request body to this
     * file log as well as to Logcat.
     */
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private VolleyRequest mVolleyRequest;
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * Preference accessor set up in initialize. It is read only there, and the values it yields
     * are cached in the fields below.
     */
    private SharePreferenceSingleton objSPS;
    Context mContext;
    /**
     * Filled only by initialize. sessionId goes into the header of all four requests, userOid
     * becomes the reviewer filter of the feedback list, and errorMessage is the fallback text on
     * every failure path.
     */
    private String sessionId, userOid, userRoleId, errorMessage, errorMessageUserNotFound;

    /**
     * Built once when the class loads, so every screen shares this one manager. It keeps the
     * Context passed to initialize, which is what the lint suppression refers to.
     */
    @SuppressLint("StaticFieldLeak")
    private static ProvideFeedbackManager mInstance = new ProvideFeedbackManager();

    private ProvideFeedbackManager() {
        // Passing this makes the manager the response handler for every request sent through
        // mVolleyRequest. The Context is attached later, in initialize.
        mVolleyRequest = new VolleyRequest(this);
    }

    public static ProvideFeedbackManager getInstance() {
        return mInstance;
    }

    @Override
    public void getResponse(JSONObject response, String requestTag) {
        // Each case must match the literal tag passed by the corresponding get...Api method; an
        // unmatched tag is ignored and no callback fires. List and question replies go through a
        // parser first, while submit and reminder replies forward only their statusMessage. If
        // initialize never ran, mVolleyCallbackInterface is null and these calls throw.
        switch (requestTag) {
            case "GetFeedbackList":
                parseFeedbackList(response, requestTag);
                break;
            case "LearnerFeedback":
                parseFeedbackQuestion(response, requestTag);
                break;
            case "SubmitFeedback":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), requestTag);
                break;
            case "SendReminder":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), requestTag);
                break;
        }
    }

    /**
     * All four requests here are JSON object requests, so string replies are dropped without a
     * callback.
     */
    @Override
    public void getResponse(String response, String requestTag) {
    }

    @Override
    public void error(String error, boolean isNetworkError, String requestTag) {
        // All four branches behave the same way. A non-null error text is forwarded together with
        // its network flag. A null error is replaced by the localized unknown-error text, and the
        // network flag is forced to false. An unknown tag produces no callback at all.
        switch (requestTag) {
            case "GetFeedbackList":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isNetworkError, requestTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestTag);
                }
                break;
            case "LearnerFeedback":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isNetworkError, requestTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestTag);
                }
                break;
            case "SubmitFeedback":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isNetworkError, requestTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestTag);
                }
                break;
            case "SendReminder":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isNetworkError, requestTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestTag);
                }
                break;
        }
    }

    ////////////////////////GET LIST OF FEEDBACKS/////////////////////////////////////

    public void getFeedbackListApi(JSONObject params) {
        // Sends the body built by getFeedbackListInputJson with the session header. The
        // GetFeedbackList tag routes the reply to parseFeedbackList.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning.example/api/learnerfeedback/listLearnerFeedbackGroupByUser", params,
                Constants.getHeader(sessionId), true, "GetFeedbackList");
    }

    /**
     * Produces
     * {"learnerFeedbackSearchCriteria":{"criteriaList":[{"key":"ReviewerOid","match":"ExactMatch","value":<userOid>}],"start":0}}.
     * If initialize has not run, userOid is null, and org.json then drops the value key instead of
     * storing null.
     */
    public JSONObject getFeedbackListInputJson() {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject criteriaObj = new JSONObject();
            JSONArray criteriaList = new JSONArray();
            JSONObject criteria1 = new JSONObject();
            criteria1.put("key", "ReviewerOid");
            criteria1.put("match", "ExactMatch");
            criteria1.put("value", userOid);
            criteriaList.put(criteria1);

            criteriaObj.put("criteriaList", criteriaList);
            criteriaObj.put("start", 0);

            mainObj.put("learnerFeedbackSearchCriteria", criteriaObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getFeedbackList inputJson: " + mainObj);
        logger.printFileLog(TAG, "DEBUG", "getFeedbackList inputJson: " + mainObj, null);
        return mainObj;
    }

    /**
     * Rebuilds the four FeedbackList lists from the reply and then reports success. A null
     * response returns silently, with no callback.
     */
    public void parseFeedbackList(final JSONObject response, String requestTag) {
        if (response != null) {
            // The result is a list of lists: one inner list per user, holding that user's feedback
            // maps. Example: two users with 2 and 3 feedbacks give totalFeedbacks sizes [2,3],
            // user size 2, and learner and reviewer size 5 each, because those two are flat across
            // all users.
            ArrayList<ArrayList<HashMap<String, String>>> totalFeedbacks = new ArrayList<>();
            ArrayList<HashMap<String, String>> user = new ArrayList<>();
            ArrayList<HashMap<String, String>> learner = new ArrayList<>();
            ArrayList<HashMap<String, String>> reviewer = new ArrayList<>();

            try {
                FeedbackList feedbackList = FeedbackList.getInstance();
                // Here result is an object that holds the array. getJSONObject throws when
                // saResult or result is missing, which lands in the catch below and reports the
                // generic error.
                JSONArray resultArr = Constants.getArrayValueFromJsonObject(response.getJSONObject("saResult").
                        getJSONObject("result"), "learnerFeedbackByUserList");

                // With an empty or missing list the singleton is set to empty lists, and success
                // is still reported below.
                if (resultArr != null && resultArr.length() > 0) {
                    for (int i = 0; i < resultArr.length(); i++) {
                        ArrayList<HashMap<String, String>> feedbacks = new ArrayList<>();
                        HashMap<String, String> userMap, feedback, learnerMap, reviewerMap;
                        JSONObject obj = resultArr.getJSONObject(i);
                        // An entry without a user object is skipped whole, feedbacks included.
                        // This keeps user and totalFeedbacks the same length.
                        if (obj.has("user")) {
                            JSONObject userObj = obj.getJSONObject("user");
                            userMap = new HashMap<>();

                            userMap.put("userOID", Constants.getStringValueOfJsonObject(userObj, "userOID"));
                            userMap.put("firstName", Constants.getStringValueOfJsonObject(userObj, "firstName"));
                            userMap.put("lastName", Constants.getStringValueOfJsonObject(userObj, "lastName"));
                            userMap.put("photoURL", Constants.getStringValueOfJsonObject(userObj, "photoURL"));
                            userMap.put("currentUserRole", Constants.getStringValueOfJsonObject(userObj, "currentUserRole"));

                            JSONArray feedbackArray = Constants.getArrayValueFromJsonObject(obj, "learnerFeedbackList");
                            if (feedbackArray != null && feedbackArray.length() > 0) {
                                for (int j = 0; j < feedbackArray.length(); j++) {
                                    JSONObject feedbackObj = feedbackArray.getJSONObject(j);
                                    feedback = new HashMap<>();

                                    feedback.put("learnerFeedbackOid", Constants.getStringValueOfJsonObject(feedbackObj, "learnerFeedbackOid"));
                                    feedback.put("tenantOid", Constants.getStringValueOfJsonObject(feedbackObj, "tenantOid"));
                                    feedback.put("templateOID", Constants.getStringValueOfJsonObject(feedbackObj, "templateOID"));
                                    feedback.put("trnProgramEnrolmentOID", Constants.getStringValueOfJsonObject(feedbackObj, "trnProgramEnrolmentOID"));
                                    feedback.put("skillName", Constants.getStringValueOfJsonObject(feedbackObj, "skillName"));
                                    feedback.put("skillLevelName", Constants.getStringValueOfJsonObject(feedbackObj, "skillLevelName"));
                                    feedback.put("trainingProgramEnrolmentsStatus", Constants.getStringValueOfJsonObject(feedbackObj, "trainingProgramEnrolmentsStatus"));
                                    feedback.put("programTtle", Constants.getStringValueOfJsonObject(feedbackObj, "programTtle"));
                                    feedback.put("learnerOid", Constants.getStringValueOfJsonObject(feedbackObj, "learnerOid"));
                                    feedback.put("createdOn", Constants.getStringValueOfJsonObject(feedbackObj, "createdOn"));
                                    feedback.put("status", Constants.getStringValueOfJsonObject(feedbackObj, "status"));
                                    feedback.put("reviewByOid", Constants.getStringValueOfJsonObject(feedbackObj, "reviewByOid"));
                                    feedback.put("score", Constants.getStringValueOfJsonObject(feedbackObj, "score"));
                                    feedback.put("maxScore", Constants.getStringValueOfJsonObject(feedbackObj, "maxScore"));
                                    feedback.put("createdByOid", Constants.getStringValueOfJsonObject(feedbackObj, "createdByOid"));
                                    feedback.put("lastModifiedByOid", Constants.getStringValueOfJsonObject(feedbackObj, "lastModifiedByOid"));
                                    feedback.put("lastModifiedOn", Constants.getStringValueOfJsonObject(feedbackObj, "lastModifiedOn"));

                                    // getJSONObject throws if a feedback lacks learner or
                                    // reviewer. One such entry aborts the whole parse with the
                                    // generic error.
                                    JSONObject learnerObj = feedbackObj.getJSONObject("learner");
                                    learnerMap = new HashMap<>();

                                    learnerMap.put("userOID", Constants.getStringValueOfJsonObject(learnerObj, "userOID"));
                                    learnerMap.put("firstName", Constants.getStringValueOfJsonObject(learnerObj, "firstName"));
                                    learnerMap.put("lastName", Constants.getStringValueOfJsonObject(learnerObj, "lastName"));
                                    learnerMap.put("photoURL", Constants.getStringValueOfJsonObject(learnerObj, "photoURL"));
                                    learnerMap.put("currentUserRole", Constants.getStringValueOfJsonObject(learnerObj, "currentUserRole"));

                                    JSONObject reviewerObj = feedbackObj.getJSONObject("reviewer");
                                    reviewerMap = new HashMap<>();

                                    reviewerMap.put("userOID", Constants.getStringValueOfJsonObject(reviewerObj, "userOID"));
                                    reviewerMap.put("firstName", Constants.getStringValueOfJsonObject(reviewerObj, "firstName"));
                                    reviewerMap.put("lastName", Constants.getStringValueOfJsonObject(reviewerObj, "lastName"));
                                    reviewerMap.put("photoURL", Constants.getStringValueOfJsonObject(reviewerObj, "photoURL"));
                                    reviewerMap.put("currentUserRole", Constants.getStringValueOfJsonObject(reviewerObj, "currentUserRole"));

                                    // The learner and reviewer maps are appended in step with each
                                    // feedback. Position k in those flat lists is therefore the
                                    // k-th feedback counted across all users in order.
                                    feedbacks.add(feedback);
                                    learner.add(learnerMap);
                                    reviewer.add(reviewerMap);
                                }
                            }
                            user.add(userMap);
                            totalFeedbacks.add(feedbacks);
                        }
                    }
                }
                // The singleton is written only after the loop finishes. A JSONException part way
                // through leaves the previous contents untouched.
                feedbackList.setTotalFeedbacks(totalFeedbacks);
                feedbackList.setUser(user);
                feedbackList.setLearner(learner);
                feedbackList.setReviewer(reviewer);
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), requestTag);
            } catch (JSONException e) {
                // A malformed reply reports the localized unknown-error text with the network flag
                // false.
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestTag);
                e.printStackTrace();
            }
        }
    }


    ////////////////////////GET EACH FEEDBACK QUESTIONS/////////////////////////////////////

    public void getLearnerFeedbackApi(JSONObject params) {
        // The LearnerFeedback tag routes the reply to parseFeedbackQuestion.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning.example/api/learnerfeedback/listlearnerfeedback", params,
                Constants.getHeader(sessionId), true, "LearnerFeedback");
    }

    /**
     * Has the same shape as the feedback-list criteria, but filters on LearnerFeedbackOid equal to
     * the given id.
     */
    public JSONObject getFeedbackInputJson(String learnerFeedbackOid) {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject criteriaObj = new JSONObject();
            JSONArray criteriaList = new JSONArray();
            JSONObject criteria1 = new JSONObject();
            criteria1.put("key", "LearnerFeedbackOid");
            criteria1.put("match", "ExactMatch");
            criteria1.put("value", learnerFeedbackOid);
            criteriaList.put(criteria1);

            criteriaObj.put("criteriaList", criteriaList);
            criteriaObj.put("start", 0);

            mainObj.put("learnerFeedbackSearchCriteria", criteriaObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getLearnerFeedback inputJson: " + mainObj);
        logger.printFileLog(TAG, "DEBUG", "getLearnerFeedbackList inputJson: " + mainObj, null);
        return mainObj;
    }

    /**
     * Fills FeedbackQuestions from the first result entry. A null response returns with no
     * callback.
     */
    public void parseFeedbackQuestion(final JSONObject response, String requestTag) {
        if (response != null) {
            ArrayList<HashMap<String, String>> feedbackDetails = new ArrayList<>();
            HashMap<String, String> reviewer = new HashMap<>();
            HashMap<String, String> feedbackDetail;
            try {
                FeedbackQuestions feedbackQuestions = FeedbackQuestions.getInstance();
                // Unlike the list endpoint, result here is itself an array. getJSONArray throws
                // when it is missing or of another type, and the catch reports the generic error.
                JSONArray resultArr = response.getJSONObject("saResult").getJSONArray("result");
                // An empty result array stores nothing and reports the generic error.
                if (resultArr != null && resultArr.length() > 0) {
                    // Only the first entry is read; any further entries are ignored.
                    JSONObject obj = resultArr.getJSONObject(0);

                    // Status and oid are stored before the details are read. If a later step
                    // throws, these two are already updated but the details still hold the
                    // previous feedback's values.
                    feedbackQuestions.setStatus(Constants.getStringValueOfJsonObject(obj, "status"));
                    feedbackQuestions.setLearnerFeedbackOid(Constants.getStringValueOfJsonObject(obj, "learnerFeedbackOid"));

                    // When the reviewer object is absent, setReviewer is not called, so the
                    // singleton keeps the reviewer from the previous parse.
                    JSONObject reviewerObj = Constants.getJsonObjectValueFromKey(obj, "reviewer");
                    if (reviewerObj != null) {
                        reviewer.put("firstName", Constants.getStringValueOfJsonObject(reviewerObj, "firstName"));
                        reviewer.put("lastName", Constants.getStringValueOfJsonObject(reviewerObj, "lastName"));
                        reviewer.put("currentUserRole", Constants.getStringValueOfJsonObject(reviewerObj, "currentUserRole"));

                        feedbackQuestions.setReviewer(reviewer);
                    }

                    // Unlike reviewer, a missing learnerFeedbackDetails key throws here and ends
                    // in the generic error.
                    JSONArray feedbackDetailsArr = obj.getJSONArray("learnerFeedbackDetails");
                    if (feedbackDetailsArr != null && feedbackDetailsArr.length() > 0) {
                        for (int i = 0; i < feedbackDetailsArr.length(); i++) {
                            JSONObject feedbackObj = feedbackDetailsArr.getJSONObject(i);
                            feedbackDetail = new HashMap<>();
                            feedbackDetail.put("learnerFeedbackDetailsOid", Constants.getStringValueOfJsonObject(feedbackObj, "learnerFeedbackDetailsOid"));
                            // Missing answer fields get defaults so the form can start blank. For
                            // example, an unanswered detail {} yields choice "", score "0" and
                            // text "".
                            feedbackDetail.put("choice", Constants.getStringValueOfJsonObject(feedbackObj, "choice", ""));
                            feedbackDetail.put("score", Constants.getStringValueOfJsonObject(feedbackObj, "score", "0"));
                            feedbackDetail.put("text", Constants.getStringValueOfJsonObject(feedbackObj, "text", ""));

                            JSONObject feedbackQuestionObj = Constants.getJsonObjectValueFromKey(feedbackObj, "feedbackQuestions");
                            // Without a feedbackQuestions object the map has no questionOid, type,
                            // questionText or score range keys, so readers get null for them.
                            if (feedbackQuestionObj != null) {
                                feedbackDetail.put("questionOid", Constants.getStringValueOfJsonObject(feedbackQuestionObj, "questionOid"));
                                feedbackDetail.put("type", Constants.getStringValueOfJsonObject(feedbackQuestionObj, "type"));
                                feedbackDetail.put("questionText", Constants.getStringValueOfJsonObject(feedbackQuestionObj, "questionText"));
                                feedbackDetail.put("scoreRangeMin", Constants.getStringValueOfJsonObject(feedbackQuestionObj, "scoreRangeMin"));
                                feedbackDetail.put("scoreRangeMax", Constants.getStringValueOfJsonObject(feedbackQuestionObj, "scoreRangeMax"));
                            }

                            feedbackDetails.add(feedbackDetail);
                        }
                    }
                    // An empty details array still stores an empty list and reports success.
                    feedbackQuestions.setFeedbackDetails(feedbackDetails);
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), requestTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestTag);
                }
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestTag);
                e.printStackTrace();
            }
        }
    }

    ////////////////////////SUBMIT FEEDBACK/////////////////////////////////////

    public void getSubmitFeedbackApi(JSONObject params) {
        // The SubmitFeedback tag makes the reply forward only its statusMessage through
        // successCallBack.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning.example/api/learnerfeedback/submitLearnerFeedback", params,
                Constants.getHeader(sessionId), true, "SubmitFeedback");
    }

    /**
     * Turns the edited answer maps into the submit body. The learnerFeedbackOid comes from
     * FeedbackQuestions, so parseFeedbackQuestion must have run for the same feedback first;
     * otherwise the body carries another feedback's oid, or none.
     */
    public JSONObject getSubmitFeedbackInputJson(ArrayList<HashMap<String, String>> submitObjArr, int enrollmentId) {
        JSONObject mainObj = new JSONObject();
        try {
            JSONArray detailsArr = new JSONArray();
            // Each map contributes its choice, learnerFeedbackDetailsOid, questionOid, score and
            // text. A key missing from a map gives null, which org.json omits from that entry. Two
            // maps produce two entries, and an empty list sends an empty array.
            for (int i = 0; i < submitObjArr.size(); i++) {
                JSONObject detailObj = new JSONObject();
                detailObj.put("choice", submitObjArr.get(i).get("choice"));
                detailObj.put("learnerFeedbackDetailsOid", submitObjArr.get(i).get("learnerFeedbackDetailsOid"));
                detailObj.put("questionOid", submitObjArr.get(i).get("questionOid"));
                detailObj.put("score", submitObjArr.get(i).get("score"));
                detailObj.put("text", submitObjArr.get(i).get("text"));
                detailsArr.put(detailObj);
            }
            mainObj.put("learnerFeedbackDetails", detailsArr);
            mainObj.put("learnerFeedbackOid", FeedbackQuestions.getInstance().getLearnerFeedbackOid());
            // Both statuses are fixed strings. The body always marks the feedback SUBMITTED and
            // the enrolment COMPLETED, whatever the answers contain.
            mainObj.put("status", "SUBMITTED");
            mainObj.put("trainingProgramEnrolmentsStatus", "COMPLETED");
            // enrollmentId is stored as a JSON number, not a string.
            mainObj.put("trainingProgramEnrolmentsID", enrollmentId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getSubmitFeedback inputJson: " + mainObj);
        logger.printFileLog(TAG, "DEBUG", "getSubmitFeedbackList inputJson: " + mainObj, null);
        return mainObj;
    }

    ////////////////////////SEND REMINDER/////////////////////////////////////

    public void getSendReminderApi(JSONObject params) {
        // The SendReminder tag makes the reply forward only its statusMessage.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning.example/api/feedbacktemplate/remainderForFeedBack", params,
                Constants.getHeader(sessionId), true, "SendReminder");
    }

    /**
     * Unlike the other builders, the criteria here carry no match field and no start value, and
     * the wrapper key is feedbackTemplateSearchCriteria. The three key/value pairs are added in a
     * fixed order.
     */
    public JSONObject getSendReminderInputJson(String learnerFeedbackID, String lroID, String usageOID) {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject criteriaObj = new JSONObject();
            JSONArray criteriaList = new JSONArray();

            JSONObject criteria1 = new JSONObject();
            criteria1.put("key", "LearnerFeedbackID");
            criteria1.put("value", learnerFeedbackID);
            criteriaList.put(criteria1);

            JSONObject criteria2 = new JSONObject();
            criteria2.put("key", "LroID");
            criteria2.put("value", lroID);
            criteriaList.put(criteria2);

            JSONObject criteria3 = new JSONObject();
            criteria3.put("key", "UsageOID");
            criteria3.put("value", usageOID);
            criteriaList.put(criteria3);

            criteriaObj.put("criteriaList", criteriaList);

            mainObj.put("feedbackTemplateSearchCriteria", criteriaObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs through BaseActivity.printLog instead of Log.e, then writes to the file log as the
        // other builders do.
        BaseActivity.printLog(TAG, "getSendReminder inputJson: " + mainObj);
        logger.printFileLog(TAG, "DEBUG", "getSendReminder inputJson: " + mainObj, null);
        return mainObj;
    }


    ////////////////////////GET SKILLS/////////////////////////////////////
    public void parseSkillsData(final JSONObject response, String requestTag) {
        // Reads the skill of every result entry and then reports the reply's statusMessage as
        // success. A null response returns with no callback.
        if (response != null) {
            ArrayList<String> feedbacks = new ArrayList<>();
            String feedback;
            try {
                FeedbackList.getInstance();
                // A missing saResult or result array throws and reports the generic error.
                JSONArray resultArr = response.getJSONObject("saResult").getJSONArray("result");

                if (resultArr != null && resultArr.length() > 0) {
                    for (int i = 0; i < resultArr.length(); i++) {
                        JSONObject obj = resultArr.getJSONObject(i);
                        // A missing skill key yields the literal text skill. For example, results
                        // [{"skill":"A"},{}] collect "A" and "skill".
                        feedback = Constants.getStringValueOfJsonObject(obj, "skill", "skill");
                        feedbacks.add(feedback);
                    }
                }
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), requestTag);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestTag);
                e.printStackTrace();
            }
        }
    }

    public void initialize(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        // Must run before any other method here: it supplies the callback that getResponse, error
        // and the parsers call, and the values read from preferences. Calling it again replaces
        // the callback, so results go to the latest caller.
        this.mVolleyCallbackInterface = volleyCallbackInterface;
        this.mContext = context;
        // The shared VolleyRequest receives the same Context before any request is sent.
        mVolleyRequest.setContext(mContext);

        // setPref and setEditor1 bind the preference singleton to this Context before the three
        // values are read from it.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        // These values are cached once. A session id saved after this call is not seen until
        // initialize runs again.
        sessionId = objSPS.getValueFromPrefString("sessionId");
        userOid = objSPS.getValueFromPrefString("userOID");
        userRoleId = objSPS.getValueFromPrefString("UserRoleOid");
        // Resolved once from resources, so errors raised later need no Context lookup.
        errorMessage = context.getResources().getString(R.string.unknown_error);
        errorMessageUserNotFound = context.getResources().getString(R.string.error_user_not_found);
    }

}
