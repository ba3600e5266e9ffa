/*
 * Builds request bodies for the community question feeds and question actions, posts them through
 * one shared VolleyRequest, and turns the JSON replies into lists of string maps kept in the
 * AllQuestions and Answers singletons. A caller runs initialize first, then pairs a get...Input
 * builder with its matching sender, and each sender tags its request with a reqCode string. The
 * reply comes back through getResponse or error carrying that same reqCode. The reqCode picks a
 * parser or passes the status message straight through, and the reply ends in successCallBack or
 * errorCallBack on the interface set by the latest initialize. The six feeds share one list
 * endpoint and differ in the body's type field and in their reqCodes, which decide the store slot
 * each page lands in.
 */
package com.renletia.nes.community.manager;

import com.android.volley.Request;
import android.content.Context;

import com.renletia.nes.community.data.AllQuestions;
import com.renletia.nes.community.data.Answers;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eager singleton that both issues the requests and receives their replies as the VolleyResponse,
 * so every reply for this class passes through getResponse or error below.
 */
public class AskQuestionManager implements VolleyResponse {

    /**
     * Created when the class loads; getInstance returns this same object every time, so the fields
     * set by initialize are shared by all callers.
     */
    private static AskQuestionManager ourInstance = new AskQuestionManager();
    /**
     * Built in the constructor with this object passed in as its VolleyResponse; initialize gives
     * it a Context later.
     */
    private VolleyRequest mVolleyRequest;
    /**
     * Receives every success and error callback. It is read when a reply arrives, so if another
     * caller runs initialize in between, replies to earlier requests go to the newer callback.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * Cached ids, sent as lid (UserOid) and tid (TenantOid) in the bodies built below.
     */
    private String UserOid;
    private String TenantOid;
    /**
     * Preference store handle, null until initialize runs. Every sender reads the session id
     * through it, so calling a sender before initialize throws a NullPointerException.
     */
    private SharePreferenceSingleton objSPS;

    /**
     * Private, so ourInstance stays the only instance. It hands this object to VolleyRequest as
     * the target for replies to its own requests.
     */
    private AskQuestionManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    public static AskQuestionManager getInstance() {
        return ourInstance;
    }

    @Override
    public void getResponse(String response, String reqCode) {

    }

    /**
     * Dispatches a JSON reply by the reqCode its sender attached. The feed codes go to
     * parseAllQuestions, with isPaging true exactly for the ...Paging codes, and askQuestion goes
     * to parseAskQuestions. The five action codes pass the reply's statusMessage straight to
     * successCallBack. A reqCode that matches no case is dropped without any callback.
     */
    @Override
    public void getResponse(JSONObject response, String reqCode) throws JSONException {

        switch (reqCode) {
            // For a non-paging feed code, isPaging false makes parseAllQuestions clear that feed's
            // questions and answers before storing. The Paging twin of each code skips that clear.
            case "allQuestions":
                parseAllQuestions(response, reqCode, false);
                break;
            case "allQuestionsPaging":
                parseAllQuestions(response, reqCode, true);
                break;
            case "following":
                parseAllQuestions(response, reqCode, false);
                break;
            case "followingPaging":
                parseAllQuestions(response, reqCode, true);
                break;
            case "mostLiked":
                parseAllQuestions(response, reqCode, false);
                break;
            case "mostLikedPaging":
                parseAllQuestions(response, reqCode, true);
                break;
            case "mostShared":
                parseAllQuestions(response, reqCode, false);
                break;
            case "mostSharedPaging":
                parseAllQuestions(response, reqCode, true);
                break;
            case "topViews":
                parseAllQuestions(response, reqCode, false);
                break;
            case "topViewsPaging":
                parseAllQuestions(response, reqCode, true);
                break;
            case "myQuestions":
                parseAllQuestions(response, reqCode, false);
                break;
            case "myQuestionsPaging":
                parseAllQuestions(response, reqCode, true);
                break;
            // Similar-question lookup: its reply carries a list to parse. askNewQuestion below
            // posts to the same endpoint but only reports a status message.
            case "askQuestion":
                parseAskQuestions(response, reqCode);
                break;
            // Like, follow, post, share-count and delete replies are not parsed. The caller gets
            // only the statusMessage string, plus the reqCode that tells it which action finished.
            case "likeQuestion":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                break;
            case "followQuestion":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                break;
            case "askNewQuestion":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                break;
            case "communityShareCount":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                break;
            case "deleteQuestion":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                break;

        }
    }

    // On a paging request the parsed page is appended; otherwise the stored list is cleared first.
    private void parseAllQuestions(JSONObject response, String reqCode, boolean isPaging) throws JSONException {
        // The questions list and answersPerQuestion stay parallel: entry j of each comes from array
        // element j. Consumers can match answers to a question by position only.
        ArrayList<HashMap<String, String>> allQuestions = new ArrayList<>();

        // Used as a cursor that steps down from saResult to result, replaced at each level.
        JSONObject jsonObject;

        // The same two store objects serve every feed; the switch below picks which feed's slot in
        // each store receives this page.
        AllQuestions allQuestionsObj = AllQuestions.getInstance();
        Answers answersObj = Answers.getInstance();
        // One entry per question: a single-key map from AllQuestions.KEY_ANSWERS to that
        // question's answer list.
        ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> answersPerQuestion = new ArrayList<>();

        // The page must sit at saResult.result.<MAIN_VIEW>. If response is null or any of the
        // three levels is missing, nothing is stored and neither a success nor an error callback
        // fires for this reply.
        if (response != null && response.has("saResult")) {
            jsonObject = response.getJSONObject("saResult");

            if (jsonObject.has("result")) {
                jsonObject = jsonObject.getJSONObject("result");
                if (jsonObject.has(AllQuestions.MAIN_VIEW)) {
                    JSONArray array = jsonObject.getJSONArray(AllQuestions.MAIN_VIEW);
                    JSONObject objAllQuestions;

                    // Each array element becomes one flat map of strings. Counts and statuses are
                    // stored as strings too, in a HashMap<String, String>.
                    for (int j = 0; j < array.length(); j++) {
                        objAllQuestions = array.getJSONObject(j);
                        HashMap<String, String> question = new HashMap<>();
                        HashMap<String, ArrayList<HashMap<String, String>>> questionAnswers = new HashMap<>();
                        ArrayList<HashMap<String, String>> answers = new ArrayList<>();

                        // Twelve fields are copied, each stored under the same key constant it is
                        // read from, so map keys equal the JSON field names.
                        question.put(AllQuestions.KEY_LEARNER_ID, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_LEARNER_ID));
                        question.put(AllQuestions.KEY_QUESTION_ID, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_QUESTION_ID));
                        question.put(AllQuestions.KEY_QUESTION_TITLE, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_QUESTION_TITLE));
                        question.put(AllQuestions.KEY_QUESTION_DATE, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_QUESTION_DATE));
                        question.put(AllQuestions.KEY_LIKE_STATUS, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_LIKE_STATUS));
                        question.put(AllQuestions.KEY_FOLLOWING_STATUS, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_FOLLOWING_STATUS));
                        question.put(AllQuestions.KEY_USER_FNAME, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_USER_FNAME));
                        question.put(AllQuestions.KEY_USER_LNAME, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_USER_LNAME));
                        question.put(AllQuestions.KEY_USER_IMAGE, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_USER_IMAGE));
                        question.put(AllQuestions.KEY_NUM_LIKES, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_NUM_LIKES));
                        question.put(AllQuestions.KEY_NUM_FOLLOWING, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_NUM_FOLLOWING));
                        question.put(AllQuestions.KEY_NUM_ANSWERS, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_NUM_ANSWERS));


                        // A question without an answers array still gets an empty answers list.
                        // Without it, answersPerQuestion would fall out of step with the questions.
                        if (objAllQuestions.has(AllQuestions.KEY_ANSWERS)) {
                            // getJSONArray throws JSONException if the key holds something other
                            // than an array. That aborts the whole page before anything is stored,
                            // and the exception propagates out of getResponse.
                            JSONArray answerArray = objAllQuestions.getJSONArray(AllQuestions.KEY_ANSWERS);
                            JSONObject objAnswers;

                            // Ten fields are copied per answer, again keyed by their JSON names;
                            // the list keeps the order of the array.
                            for (int i = 0; i < answerArray.length(); i++) {
                                HashMap<String, String> objAnswerMap = new HashMap<>();

                                objAnswers = answerArray.getJSONObject(i);

                                objAnswerMap.put(Answers.KEY_ANSWER_DATE, Constants.getStringValueOfJsonObject(objAnswers, Answers.KEY_ANSWER_DATE));
                                objAnswerMap.put(Answers.KEY_ANSWER_ID, Constants.getStringValueOfJsonObject(objAnswers, Answers.KEY_ANSWER_ID));
                                objAnswerMap.put(Answers.KEY_ANSWER, Constants.getStringValueOfJsonObject(objAnswers, Answers.KEY_ANSWER));
                                objAnswerMap.put(Answers.KEY_USER_FNAME, Constants.getStringValueOfJsonObject(objAnswers, Answers.KEY_USER_FNAME));
                                objAnswerMap.put(Answers.KEY_USER_LNAME, Constants.getStringValueOfJsonObject(objAnswers, Answers.KEY_USER_LNAME));
                                objAnswerMap.put(Answers.KEY_USER_IMAGE, Constants.getStringValueOfJsonObject(objAnswers, Answers.KEY_USER_IMAGE));
                                objAnswerMap.put(Answers.KEY_LIKE_STATUS, Constants.getStringValueOfJsonObject(objAnswers, Answers.KEY_LIKE_STATUS));
                                objAnswerMap.put(Answers.KEY_FOLLOW_STATUS, Constants.getStringValueOfJsonObject(objAnswers, Answers.KEY_FOLLOW_STATUS));
                                objAnswerMap.put(Answers.KEY_NUM_LIKES, Constants.getStringValueOfJsonObject(objAnswers, Answers.KEY_NUM_LIKES));
                                objAnswerMap.put(Answers.KEY_SHARE_STATUS, Constants.getStringValueOfJsonObject(objAnswers, Answers.KEY_SHARE_STATUS));

                                answers.add(objAnswerMap);
                            }
                        }
                        // Example: three questions whose answer arrays hold 2 entries, no key at
                        // all, and 1 entry give answer lists of sizes 2, 0 and 1 at positions 0, 1
                        // and 2, matching the question positions.
                        questionAnswers.put(AllQuestions.KEY_ANSWERS, answers);
                        answersPerQuestion.add(questionAnswers);

                        allQuestions.add(question);
                    }

                    // Both codes of a feed share one case, and isPaging, not the code, decides
                    // whether to clear. Each case clears both stores together, stores answers and
                    // then questions, and only then calls back, so the callback sees the updated
                    // stores.
                    switch (reqCode) {
                        case "allQuestions":
                        case "allQuestionsPaging":

                            // With an empty array the loop adds nothing, yet a first-page reply
                            // still clears the feed, passes empty lists to the setters and reports
                            // success.
                            if (!isPaging) {
                                allQuestionsObj.clearAllQuestion();
                                answersObj.clearAllQuestionsAnswers();
                            }
                            answersObj.setAllQuestionsAnswers(answersPerQuestion);
                            allQuestionsObj.setAllQuestions(allQuestions);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                            break;
                        // Same clear-then-store steps as above, into the following slots of both
                        // stores.
                        case "following":
                        case "followingPaging":

                            if (!isPaging) {
                                allQuestionsObj.clearFollowing();
                                answersObj.clearFollowingAnswers();
                            }
                            answersObj.setFollowingAnswers(answersPerQuestion);
                            allQuestionsObj.setFollowing(allQuestions);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                            break;
                        // Replies to bodies of type top_vote are stored here, in the mostLiked
                        // slots.
                        case "mostLiked":
                        case "mostLikedPaging":

                            if (!isPaging) {
                                allQuestionsObj.clearMostLiked();
                                answersObj.clearMostLikedAnswers();
                            }
                            answersObj.setMostLikedAnswers(answersPerQuestion);
                            allQuestionsObj.setMostLiked(allQuestions);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                            break;
                        case "mostShared":
                        case "mostSharedPaging":

                            if (!isPaging) {
                                allQuestionsObj.clearMostShared();
                                answersObj.clearMostSharedAnswers();
                            }
                            answersObj.setMostSharedAnswers(answersPerQuestion);
                            allQuestionsObj.setMostShared(allQuestions);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                            break;
                        // Replies to bodies of type top_views land here; the stored lists keep the
                        // server's element order.
                        case "topViews":
                        case "topViewsPaging":

                            if (!isPaging) {
                                allQuestionsObj.clearTopViews();
                                answersObj.clearTopViewsAnswers();
                            }
                            answersObj.setTopViewsAnswers(answersPerQuestion);
                            allQuestionsObj.setTopViews(allQuestions);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                            break;
                        // Replies to bodies of type my_question; the clear covers both the
                        // questions and their answers, as in the other feeds.
                        case "myQuestions":
                        case "myQuestionsPaging":

                            if (!isPaging) {
                                allQuestionsObj.clearMyQuestion();
                                answersObj.clearMyQuestionsAnswers();
                            }
                            answersObj.setMyQuestionsAnswers(answersPerQuestion);
                            allQuestionsObj.setMyQuestions(allQuestions);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                            break;

                    }
                }
            }
        }
    }

    /**
     * Parses similar-question matches from saResult.result.<KEY_SIMILAR_QUESTIONS> into flat maps
     * and passes them to setAskedQuestions. Unlike the feeds, there is no clear step, no paging
     * and no answers. Only eleven fields are copied, with no learner id. A missing level means
     * nothing is stored and no callback fires.
     */
    private void parseAskQuestions(JSONObject response, String reqCode) throws JSONException {
        ArrayList<HashMap<String, String>> allQuestions = new ArrayList<>();

        JSONObject jsonObject;

        AllQuestions allQuestionsObj = AllQuestions.getInstance();

        if (response != null && response.has("saResult")) {
            jsonObject = response.getJSONObject("saResult");

            if (jsonObject.has("result")) {
                jsonObject = jsonObject.getJSONObject("result");
                if (jsonObject.has(AllQuestions.KEY_SIMILAR_QUESTIONS)) {
                    JSONArray array = jsonObject.getJSONArray(AllQuestions.KEY_SIMILAR_QUESTIONS);
                    JSONObject objAllQuestions;

                    for (int j = 0; j < array.length(); j++) {
                        objAllQuestions = array.getJSONObject(j);
                        HashMap<String, String> question = new HashMap<>();

                        // Same key constants and read helper as the feed parser, so a consumer can
                        // read these maps with the same keys.
                        question.put(AllQuestions.KEY_QUESTION_ID, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_QUESTION_ID));
                        question.put(AllQuestions.KEY_QUESTION_TITLE, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_QUESTION_TITLE));
                        question.put(AllQuestions.KEY_QUESTION_DATE, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_QUESTION_DATE));
                        question.put(AllQuestions.KEY_LIKE_STATUS, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_LIKE_STATUS));
                        question.put(AllQuestions.KEY_FOLLOWING_STATUS, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_FOLLOWING_STATUS));
                        question.put(AllQuestions.KEY_USER_FNAME, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_USER_FNAME));
                        question.put(AllQuestions.KEY_USER_LNAME, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_USER_LNAME));
                        question.put(AllQuestions.KEY_USER_IMAGE, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_USER_IMAGE));
                        question.put(AllQuestions.KEY_NUM_LIKES, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_NUM_LIKES));
                        question.put(AllQuestions.KEY_NUM_FOLLOWING, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_NUM_FOLLOWING));
                        question.put(AllQuestions.KEY_NUM_ANSWERS, Constants.getStringValueOfJsonObject(objAllQuestions, AllQuestions.KEY_NUM_ANSWERS));

                        allQuestions.add(question);
                    }

                    // Called once with the whole list, even an empty one, whenever the
                    // similar-questions key is present.
                    allQuestionsObj.setAskedQuestions(allQuestions);
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), reqCode);
                }
            }
        }
    }

    /**
     * Must run before any builder or sender. It points replies at the given callback, gives the
     * request object its Context, binds the preference singleton to that Context, and caches the
     * user and tenant ids.
     */
    public void initialize(VolleyCallbackInterface mVolleyCallbackInterface, Context mContext) {
        this.mVolleyCallbackInterface = mVolleyCallbackInterface;
        mVolleyRequest.setContext(mContext);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        // Read once here, so a change to these preferences reaches request bodies only after
        // another initialize. The session id, by contrast, is reread on every send.
        UserOid = objSPS.getValueFromPrefString("userOID");
        TenantOid = objSPS.getValueFromPrefString("tenantOID");
    }

    /**
     * Body for the first or a later page of the all-questions feed. lastid goes in as given, with
     * no check, and this class never reads it back.
     */
    public JSONObject getAllQuestionsInput(String lastid) {
        Date date = Calendar.getInstance().getTime();
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("type", "all");
            jsonObjectParam.put("tid", TenantOid);
            jsonObjectParam.put("lid", UserOid);
            jsonObjectParam.put("lastid", lastid);
            // Milliseconds since the epoch as a decimal string: a getTime() of 5999 gives "5999".
            // The new-question and delete bodies send seconds instead.
            jsonObjectParam.put("timestamp", date.getTime() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectParam;
    }

    /**
     * The reqCode chosen by isPaging, not anything in the body, later decides whether stored data
     * is cleared. Passing false with a later-page body therefore wipes the earlier pages of this
     * feed.
     */
    public void getAllQuestions(JSONObject jsonObjBody, boolean isPaging) {
        String url = "https://community.example/api/bot/listQuestion";
        // The session id goes in as x-auth-token, read fresh from preferences on each call.
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        if (isPaging)
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "allQuestionsPaging");
        else
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "allQuestions");
    }

    /**
     * Same five fields as the all-questions body; only type differs, which selects the following
     * feed.
     */
    public JSONObject getFollowingInput(String lastid) {
        Date date = Calendar.getInstance().getTime();
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("type", "following");
            jsonObjectParam.put("tid", TenantOid);
            jsonObjectParam.put("lid", UserOid);
            jsonObjectParam.put("lastid", lastid);
            jsonObjectParam.put("timestamp", date.getTime() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectParam;
    }

    /**
     * Tagged following or followingPaging, so the reply lands in the following slots of both
     * stores.
     */
    public void getFollowing(JSONObject jsonObjBody, boolean isPaging) {
        String url = "https://community.example/api/bot/listQuestion";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        if (isPaging)
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "followingPaging");
        else
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "following");
    }

    /**
     * type top_vote selects the feed whose replies the handler stores as mostLiked.
     */
    public JSONObject getMostLikedInput(String lastid) {
        Date date = Calendar.getInstance().getTime();
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("type", "top_vote");
            jsonObjectParam.put("tid", TenantOid);
            jsonObjectParam.put("lid", UserOid);
            jsonObjectParam.put("lastid", lastid);
            jsonObjectParam.put("timestamp", date.getTime() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectParam;
    }

    /**
     * Tagged mostLiked or mostLikedPaging; the URL and header are identical to those of the other
     * feed senders.
     */
    public void getMostLiked(JSONObject jsonObjBody, boolean isPaging) {
        String url = "https://community.example/api/bot/listQuestion";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        if (isPaging)
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "mostLikedPaging");
        else
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "mostLiked");
    }

    /**
     * type most_shared; the other four fields match the other feed bodies.
     */
    public JSONObject getMostSharedInput(String lastid) {
        Date date = Calendar.getInstance().getTime();
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("type", "most_shared");
            jsonObjectParam.put("tid", TenantOid);
            jsonObjectParam.put("lid", UserOid);
            jsonObjectParam.put("lastid", lastid);
            jsonObjectParam.put("timestamp", date.getTime() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectParam;
    }

    /**
     * Tagged mostShared or mostSharedPaging; isPaging again alone decides whether the stored feed
     * is cleared.
     */
    public void getMostShared(JSONObject jsonObjBody, boolean isPaging) {
        String url = "https://community.example/api/bot/listQuestion";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        if (isPaging)
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "mostSharedPaging");
        else
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "mostShared");
    }

    /**
     * type top_views, with the usual ids, lastid and millisecond timestamp.
     */
    public JSONObject getTopViewsInput(String lastid) {
        Date date = Calendar.getInstance().getTime();
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("type", "top_views");
            jsonObjectParam.put("tid", TenantOid);
            jsonObjectParam.put("lid", UserOid);
            jsonObjectParam.put("lastid", lastid);
            jsonObjectParam.put("timestamp", date.getTime() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectParam;
    }

    /**
     * Tagged topViews or topViewsPaging; the reply fills the topViews slots.
     */
    public void getTopViews(JSONObject jsonObjBody, boolean isPaging) {
        String url = "https://community.example/api/bot/listQuestion";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        if (isPaging)
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "topViewsPaging");
        else
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "topViews");
    }

    /**
     * type my_question, sent with this user's lid like every other feed body.
     */
    public JSONObject getMyQuestionsInput(String lastid) {
        Date date = Calendar.getInstance().getTime();
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("type", "my_question");
            jsonObjectParam.put("tid", TenantOid);
            jsonObjectParam.put("lid", UserOid);
            jsonObjectParam.put("lastid", lastid);
            jsonObjectParam.put("timestamp", date.getTime() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectParam;
    }

    /**
     * Tagged myQuestions or myQuestionsPaging; the reply fills the my-questions slots of both
     * stores.
     */
    public void getMyQuestions(JSONObject jsonObjBody, boolean isPaging) {
        String url = "https://community.example/api/bot/listQuestion";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        if (isPaging)
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "myQuestionsPaging");
        else
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                    url, jsonObjBody, header, false, "myQuestions");
    }


    /**
     * Body for looking up questions similar to the given text: action similar and no timestamp.
     * Sent through getAskQuestions, its reply is parsed into the asked-questions list.
     */
    public JSONObject getAskQuestionsInput(String question) {
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("type", "similar_questions");
            jsonObjectParam.put("question", question);
            jsonObjectParam.put("tid", TenantOid);
            jsonObjectParam.put("lid", UserOid);
            jsonObjectParam.put("action", "similar");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectParam;
    }


    /**
     * Tagged askQuestion so the reply goes to parseAskQuestions rather than straight to the
     * callback.
     */
    public void getAskQuestions(JSONObject jsonObjBody) {
        String url = "https://community.example/api/bot/askQuestion";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                url, jsonObjBody, header, false, "askQuestion");
    }

    /**
     * Body for a like or follow update: qid names the question, and the caller's action string is
     * sent as given, with no check here.
     */
    public JSONObject getLikeUnlikeInput(String questionId, String action) {
        Date date = Calendar.getInstance().getTime();
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("type", "community_update");
            jsonObjectParam.put("tid", TenantOid);
            jsonObjectParam.put("lid", UserOid);
            jsonObjectParam.put("qid", questionId);
            jsonObjectParam.put("action", action);
            jsonObjectParam.put("timestamp", date.getTime() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectParam;
    }

    /**
     * Tagged likeQuestion. getFollowQuestion posts to the same update endpoint and differs only in
     * its tag, so the tag is what lets the callback tell the two replies apart.
     */
    public void getLikeQuestion(JSONObject jsonObjBody, boolean isPaging) {
        String url = "https://community.example/api/bot/communityquestionupdate";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                url, jsonObjBody, header, false, "likeQuestion");
    }

    /**
     * Tagged followQuestion; only the reply's statusMessage reaches the caller.
     */
    public void getFollowQuestion(JSONObject jsonObjBody, boolean isPaging) {
        String url = "https://community.example/api/bot/communityquestionupdate";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                url, jsonObjBody, header, false, "followQuestion");
    }

    /**
     * Differs from the lookup body in its action, post_on_community, and an added timestamp. Both
     * bodies go to the same endpoint, and only the reqCode set by the sender decides how the reply
     * is handled.
     */
    public JSONObject getAskNewQuestionsInput(String question) {
        Date date = Calendar.getInstance().getTime();
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("type", "similar_questions");
            jsonObjectParam.put("question", question);
            jsonObjectParam.put("tid", TenantOid);
            jsonObjectParam.put("lid", UserOid);
            jsonObjectParam.put("action", "post_on_community");
            // Timestamp in seconds here, unlike the list requests
            jsonObjectParam.put("timestamp", date.getTime()/1000 + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectParam;
    }


    /**
     * Tagged askNewQuestion, so the reply skips parsing; no stored feed is updated here.
     */
    public void getAskNewQuestion(JSONObject jsonObjBody) {
        String url = "https://community.example/api/bot/askQuestion";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                url, jsonObjBody, header, false, "askNewQuestion");
    }

    /**
     * Body for recording a share of a question. The count goes as a string, so shareCount 4
     * becomes "4", and aid is the constant "0" in every share body.
     */
    public JSONObject getShareCountInput(String questionId, int shareCount) {
        Date date = Calendar.getInstance().getTime();
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("type", "community_update");
            jsonObjectParam.put("tid", TenantOid);
            jsonObjectParam.put("lid", UserOid);
            jsonObjectParam.put("qid", questionId);
            jsonObjectParam.put("aid", "0");
            jsonObjectParam.put("shared_count", shareCount + "");
            jsonObjectParam.put("action", "question_share");
            jsonObjectParam.put("timestamp", date.getTime() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectParam;

    }

    /**
     * Tagged communityShareCount; posts to the same update endpoint as like and follow.
     */
    public void getShareCount(JSONObject jsonObjBody) {
        String url = "https://community.example/api/bot/communityquestionupdate";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                url, jsonObjBody, header, false, "communityShareCount");
    }

    /**
     * Delete body with no action field: type delete_question plus the ids and a timestamp.
     */
    public JSONObject getDeleteQuestionsInput(String questionId) {
        Date date = Calendar.getInstance().getTime();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lid", UserOid);
            jsonObject.put("tid", TenantOid);
            jsonObject.put("qid", questionId);
            // Seconds, like the new-question body: a getTime() of 5999 ms gives 5999/1000 = 5 by
            // integer division, sent as "5", where the list bodies would send "5999".
            jsonObject.put("timestamp", date.getTime()/1000 + "");

            jsonObject.put("type","delete_question");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Tagged deleteQuestion. The reply handler removes nothing from the local stores, so cached
     * feeds keep the question unless the caller drops it or a non-paging reload clears the feed.
     */
    public void getDeleteQuestion(JSONObject jsonObjBody) {
        String url = "https://community.example/api/bot/deletequestion";
        HashMap<String, String> header = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                url, jsonObjBody, header, false, "deleteQuestion");
    }


    /**
     * Builds the two header entries used by every sender: a fixed JSON content-type value and the
     * token under the given key. A null token is kept as a null map value, which HashMap allows.
     */
    private HashMap<String, String> prepareHeader(String key, String authToken) {

        HashMap<String, String> header = new HashMap<>();
        header.put("CurrentLR-Type", "application/json; charset=utf-8");
        header.put(key, authToken);

        return header;
    }

    /**
     * Passes failures for every reqCode this class sends to errorCallBack unchanged, retry flag
     * included. Stored feeds are left as they were, so a failed first page does not clear them. A
     * reqCode outside these cases is dropped with no callback.
     */
    @Override
    public void error(String error, boolean retry, String reqCode) {
        switch (reqCode) {
            case "allQuestions":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "following":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "mostLiked":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "mostShared":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "topViews":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "myQuestions":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "askQuestion":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "likeQuestion":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "followQuestion":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "askNewQuestion":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "communityShareCount":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            case "deleteQuestion":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
            // Paging failures keep their own codes, so the caller can tell a failed extra page
            // from a failed first page by reqCode alone.
            case "allQuestionsPaging":
            case "followingPaging":
            case "mostLikedPaging":
            case "mostSharedPaging":
            case "topViewsPaging":
            case "myQuestionsPaging":
                mVolleyCallbackInterface.errorCallBack(error, retry, reqCode);
                break;
        }
    }
}
