package com.renletia.nes.community.manager;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.community.data.AllQuestions;
import com.renletia.nes.community.data.Answers;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle network calling for Answers
 */
public class AnswerManager implements VolleyResponse {

    /**
     * Built eagerly; initialize must run before any request or the session lookups hit a null
     * objSPS.
     */
    private static AnswerManager ourInstance = new AnswerManager();


    private VolleyRequest mVolleyRequest;
    private VolleyCallbackInterface mVolleyCallbackInterface;

    /**
     * Read once in initialize from preferences; if the stored login changes, initialize must run
     * again or requests carry the old IDs.
     */
    private String UserOid, TenantOid;
    private SharePreferenceSingleton objSPS;

    public static AnswerManager getInstance() {
        return ourInstance;
    }

    private AnswerManager() {
        // This manager is the response sink; results are dispatched by the tag string passed with
        // each request.
        mVolleyRequest = new VolleyRequest(this);
    }

    /**
     * Network call to get all answers.
     * @param sendForm : JSONObject of parameters to be posted<br>
     * Contains :<br>
     * 1. tid : Tenant ID<br>
     * 2. lid : login ID<br>
     * 3. qid : question ID of which answers are to be fetched
     */
    public void getAnswers(JSONObject sendForm) {
        HashMap<String, String> headers;

        String URL = "https://service.example/api/bot/getanswers";


        // The session token is read at call time, so a token refreshed after initialize is still
        // picked up.
        headers = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        // The last argument is the tag that getResponse and error switch on; it must match a case
        // there or the reply is dropped.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                URL,
                sendForm,
                headers,
                false,
                "allAnswers");
    }

    /**
     * Creates JSONObject of parameters to pe posted for fetching answers<br>
     *
     * @return : JSONObject of parameters
     */
    public JSONObject getAnswersInput(String qid) {
        JSONObject SendForm = new JSONObject();
        try {
            // A JSONException is only printed, so a partly filled form can still be returned and
            // posted.
            SendForm.put("tid", TenantOid);
            SendForm.put("lid", UserOid);
            SendForm.put("qid", qid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SendForm;
    }

    /**
     * Network call to delete answer
     *
     * @param sendForm : JSONObject of parameters to be posted<br>
     *                 Contains :<br>
     *                 1. type : "delete_answer"<br>
     *                 2. tid : Tenant ID<br>
     *                 3. lid : login ID<br>
     *                 4. qid : question ID of which answers is to be deleted<br>
     *                 5. aid : answer ID to be deleted<br>
     *                 6. answer : answer to be deleted<br>
     *                 6. timestamp : Current time stamp of the system
     */

    public void getDeleteAnswer(JSONObject sendForm) {

        HashMap<String, String> headers;
        String URL = "https://service.example/api/bot/deleteanswer";
        headers = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                URL,
                sendForm,
                headers,
                false,
                "deleteAnswer");
    }

    /**
     * Creates JSONObject of parameters to pe posted for deleting answer
     *
     * @return : JSONObject of parameters
     */
    public JSONObject getDeleteAnswersInput(String qid, String AnswerId, String Answer) {
        // Timestamp is sent as epoch milliseconds in string form, e.g. "1700000000000".
        Date currentdate = Calendar.getInstance().getTime();
        JSONObject sendForm = new JSONObject();
        try {
            sendForm.put("type", "delete_answer");
            sendForm.put("tid", TenantOid);
            sendForm.put("lid", UserOid);
            sendForm.put("qid", qid);
            sendForm.put("aid", AnswerId);// here aid is answer id
            sendForm.put("answer", Answer);
            sendForm.put("timestamp", currentdate.getTime() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendForm;
    }

    /**
     * Network call to like answer
     *
     * @param sendForm : JSONObject of parameters to be posted<br>
     *                 Contains :<br>
     *                 1. type : "community_update"<br>
     *                 2. tid : Tenant ID<br>
     *                 3. lid : login ID<br>
     *                 4. aid : answer ID on which the action is performed<br>
     *                 5. action : action to be performed<br>
     *                 6. timestamp : Current time stamp of the system
     */
    public void getLikeAnswers(JSONObject sendForm) {
        HashMap<String, String> headers;
        String URL = "https://service.example/api/bot/communityquestionupdate";
        headers = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                URL,
                sendForm,
                headers,
                false,
                "likeAnswer");
    }

    /**
     * Creates JSONObject of parameters to pe posted for like answer
     *
     * @return : JSONObject of parameters
     */
    public JSONObject getLikeAnswersInput(String Id, String Action) {
        Date currentdate = Calendar.getInstance().getTime();
        JSONObject SendForm = new JSONObject();
        try {
            // Shared with question updates; the action string decides what the server does with
            // this answer.
            SendForm.put("type", "community_update");
            SendForm.put("tid", TenantOid);
            SendForm.put("lid", UserOid);
            SendForm.put("aid", Id);//here aid is answer id
            SendForm.put("action", Action);
            SendForm.put("timestamp", currentdate.getTime() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SendForm;
    }

    /**
     * Network call to submti answer
     *
     * @param sendForm : JSONObject of parameters to be posted<br>
     *                 Contains :<br>
     *                 1. type : "new_answer"<br>
     *                 2. tid : Tenant ID<br>
     *                 3. lid : login ID<br>
     *                 4. qid : question ID which is answered<br>
     *                 5. timestamp : Current time stamp of the system<br>
     *                 6. answer : answer to be submitted
     */
    public void getSubmitAnswer(JSONObject sendForm) {
        HashMap<String, String> headers;
        String URL = "https://service.example/api/bot/answeraquestion";
        headers = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                URL,
                sendForm,
                headers,
                false,
                "submitAnswer");
    }

    /**
     * Creates JSONObject of parameters to pe posted for submit answer
     *
     * @return : JSONObject of parameters
     */
    public JSONObject getsubmitAnswersInput(String QuestionTitle, String QuestionDescription, String QuestionId, String Answer) {
        // QuestionTitle and QuestionDescription are accepted but not placed in the form.
        Date currentdate = Calendar.getInstance().getTime();
        JSONObject SendForm = new JSONObject();
        try {
            SendForm.put("type", "new_answer");
            SendForm.put("tid", TenantOid);
            SendForm.put("lid", UserOid);
            SendForm.put("qid", QuestionId);
            SendForm.put("timestamp", currentdate.getTime() + "");
            SendForm.put("answer", Answer);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return SendForm;
    }

    /**
     * Network call to update answer
     *
     * @param sendForm : JSONObject of parameters to be posted<br>
     *                 Contains :<br>
     *                 1. type : "update_answer"<br>
     *                 2. tid : Tenant ID<br>
     *                 3. lid : login ID<br>
     *                 4. qid : question ID of which answer is to be updated<br>
     *                 5. aid : answer ID to be updated<br>
     *                 6. answer : updated answer<br>
     *                 7. timestamp : Current time stamp of the system
     */
    public void getUpdateAnswer(JSONObject sendForm) {
        HashMap<String, String> headers;
        String URL = "https://service.example/api/bot/updateanswer";
        headers = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                URL,
                sendForm,
                headers,
                false,
                "updateAnswer");
    }

    /**
     * Creates JSONObject of parameters to pe posted for update answer
     *
     * @return : JSONObject of parameters
     */
    public JSONObject getUpdateAnswersInput(String qid, String AnswerId, String Answer) {
        Date currentdate = Calendar.getInstance().getTime();
        JSONObject SendForm = new JSONObject();
        try {
            SendForm.put("type", "update_answer");
            SendForm.put("tid", TenantOid);
            SendForm.put("lid", UserOid);
            SendForm.put("qid", qid);
            SendForm.put("aid", AnswerId); //here aid in answer id
            SendForm.put("answer", Answer);
            SendForm.put("timestamp", currentdate.getTime() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return SendForm;
    }



    /**
     * Flattens the answers of every question in saResult.result into one list and stores it plus
     * the question fields in Answers. The success callback fires only when both saResult and
     * result exist; otherwise the caller hears nothing.
     */
    private void parseAnswers(JSONObject response, String type) throws JSONException {
        Answers answers;
        ArrayList<HashMap<String, String>> mArrayList;
        mArrayList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> questionMap;
        answers = Answers.getInstance();

        JSONObject jsonSaResult;
        JSONObject question;
        JSONObject answer;
        JSONArray jsonArray;
        JSONArray answerArray;
        HashMap<String, String> answerMap;

        // One map reused for every question, so with several results the later question's fields
        // overwrite the earlier ones.
        questionMap = new HashMap<>();
        if (null != response) {
            if (response.has("saResult")) {
                jsonSaResult = response.getJSONObject("saResult");
                if (jsonSaResult.has("result")) {
                    jsonArray = jsonSaResult.getJSONArray("result");
                    for (int pos = 0; pos < jsonArray.length(); pos++) {
                        question = jsonArray.getJSONObject(pos);

                        questionMap.put(AllQuestions.KEY_QUESTION_ID, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_QUESTION_ID));
                        questionMap.put(AllQuestions.KEY_QUESTION_TITLE, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_QUESTION_TITLE));
                        questionMap.put(AllQuestions.KEY_QUESTION_DATE, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_QUESTION_DATE));
                        questionMap.put(AllQuestions.KEY_LIKE_STATUS, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_LIKE_STATUS));
                        questionMap.put(AllQuestions.KEY_FOLLOWING_STATUS, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_FOLLOWING_STATUS));
                        questionMap.put(AllQuestions.KEY_USER_FNAME, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_USER_FNAME));
                        questionMap.put(AllQuestions.KEY_USER_LNAME, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_USER_LNAME));
                        questionMap.put(AllQuestions.KEY_USER_IMAGE, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_USER_IMAGE));
                        // Counts default to "0" when absent; the other fields use the helper's
                        // default.
                        questionMap.put(AllQuestions.KEY_NUM_LIKES, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_NUM_LIKES, "0"));
                        questionMap.put(AllQuestions.KEY_NUM_FOLLOWING, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_NUM_FOLLOWING, "0"));
                        questionMap.put(AllQuestions.KEY_NUM_ANSWERS, Constants.getStringValueOfJsonObject(question, AllQuestions.KEY_NUM_ANSWERS));
                        if (question.has(AllQuestions.KEY_ANSWERS)) {
                            answerArray = question.getJSONArray(AllQuestions.KEY_ANSWERS);
                            for (int pos1 = 0; pos1 < answerArray.length(); pos1++) {
                                // A fresh map per answer is needed because each is stored in the
                                // list; reusing one would leave every entry the same.
                                answerMap = new HashMap<>();
                                answer = answerArray.getJSONObject(pos1);

                                answerMap.put(Answers.KEY_LID, Constants.getStringValueOfJsonObject(answer, Answers.KEY_LID));
                                answerMap.put(Answers.KEY_ANSWER_DATE, Constants.getStringValueOfJsonObject(answer, Answers.KEY_ANSWER_DATE));
                                answerMap.put(Answers.KEY_ANSWER_ID, Constants.getStringValueOfJsonObject(answer, Answers.KEY_ANSWER_ID));
                                answerMap.put(Answers.KEY_ANSWER, Constants.getStringValueOfJsonObject(answer, Answers.KEY_ANSWER));
                                answerMap.put(Answers.KEY_USER_FNAME, Constants.getStringValueOfJsonObject(answer, Answers.KEY_USER_FNAME));
                                answerMap.put(Answers.KEY_USER_LNAME, Constants.getStringValueOfJsonObject(answer, Answers.KEY_USER_LNAME));
                                answerMap.put(Answers.KEY_USER_IMAGE, Constants.getStringValueOfJsonObject(answer, Answers.KEY_USER_IMAGE));
                                answerMap.put(Answers.KEY_LIKE_STATUS, Constants.getStringValueOfJsonObject(answer, Answers.KEY_LIKE_STATUS));
                                answerMap.put(Answers.KEY_FOLLOW_STATUS, Constants.getStringValueOfJsonObject(answer, Answers.KEY_FOLLOW_STATUS));
                                answerMap.put(Answers.KEY_NUM_LIKES, Constants.getStringValueOfJsonObject(answer, Answers.KEY_NUM_LIKES));
                                answerMap.put(Answers.KEY_SHARE_STATUS, Constants.getStringValueOfJsonObject(answer, Answers.KEY_SHARE_STATUS));
                                mArrayList.add(answerMap);
                            }
                        }
                    }
                    // newest answers first
                    Collections.sort(mArrayList, new MapComparator("timestamp"));
                    // Reversing the ascending sort puts the newest answers first.
                    Collections.reverse(mArrayList);
                    // Stored before the callback fires, so the listener can read the new data
                    // right away.
                    answers.setSelectedAnswers(mArrayList);
                    answers.setQuestionDetail(questionMap);

                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), type);
                }
            }
        }
    }

    /**
     * The first parameter is used as the header name, not as a session ID.
     */
    private HashMap<String, String> prepareHeader(String sessionId, String sessionValue) {
        HashMap<String, String> headers;
        headers = new HashMap<>();
        headers.put("CurrentLR-Type", "application/json; charset=utf-8");
        headers.put(sessionId, sessionValue);
        return headers;
    }

    /**
     * Initializing Volley communication and required variables<br>
     *
     * @param volleyCallBackInterface : Activity communication interface
     * @param context                 : context of current activity
     */

    public void initialize(VolleyCallbackInterface volleyCallBackInterface, Context context) {
        this.mVolleyCallbackInterface = volleyCallBackInterface;
        mVolleyRequest.setContext(context);
        // Must run before any request: it sets the preference store used for the session token and
        // IDs.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(context);
        objSPS.setEditor1();
        this.UserOid = objSPS.getValueFromPrefString("userOID");
        this.TenantOid = objSPS.getValueFromPrefString("tenantOID");
    }


    @Override

    public void getResponse(JSONObject response, String type) throws JSONException {

        // Only these tags are handled; a reply with any other tag is silently ignored.
        switch (type) {
            case "allAnswers":
                parseAnswers(response, type);
                break;
            case "submitAnswer":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), type);
                break;
            case "likeAnswer":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), type);
                break;
            case "deleteAnswer":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), type);
                break;
            case "updateAnswer":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), type);
                break;
            default:

                break;
        }
    }

    /**
     * String responses are ignored; every request here asks for a JSON object.
     */
    @Override
    public void getResponse(String response, String type) {

    }

    @Override
    public void error(String response, boolean flag, String type) {

        // With no default case, errors for unknown tags are dropped without notifying the
        // listener.
        switch (type) {
            case "allAnswers":
                mVolleyCallbackInterface.errorCallBack(response, flag, type);
                break;
            case "submitAnswer":
                mVolleyCallbackInterface.errorCallBack(response, flag, type);
                break;
            case "likeAnswer":
                mVolleyCallbackInterface.errorCallBack(response, flag, type);
                break;
            case "deleteAnswer":
                mVolleyCallbackInterface.errorCallBack(response, flag, type);
                break;
            case "updateAnswer":
                mVolleyCallbackInterface.errorCallBack(response, flag, type);
                break;
        }
    }

    /**
     * Compares two maps by the string under one key in natural, case-sensitive order.
     */
    class MapComparator implements Comparator<Map<String, String>> {
        private final String key;

        private MapComparator(String key) {
            this.key = key;
        }

        @Override
        public int compare(Map<String, String> first,
                           Map<String, String> second) {
            return first.get(key).compareTo(second.get(key));
        }
    }

}
