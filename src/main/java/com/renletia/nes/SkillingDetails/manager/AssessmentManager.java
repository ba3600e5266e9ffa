/*
 * Singleton that builds JSON request bodies to fetch an exam, submit answers and ask for a retry,
 * posts them through a VolleyRequest, and sends the JSON replies back to one callback by tag.
 * initialize must run before any request or reply, because it sets the callback, the context, the
 * preference store and the localized fallback error text that later methods read. Replies reach
 * getResponse. For exam fetch and evaluation it parses the reply into the shared ExamData
 * singleton before reporting success, and error routes failures to the same callback.
 * getEvaluateExamInputJson reads the question list that parseExamData stored, so an exam must be
 * fetched before answers are built.
 */
package com.renletia.nes.SkillingDetails.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CurrentLR;
import com.renletia.nes.SkillingDetails.data.ExamData;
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

public class AssessmentManager implements VolleyResponse
{
    private String TAG = AssessmentManager.class.getSimpleName();
    /**
     * Receives every success and error report. It stays null until initialize sets it, so a reply
     * arriving earlier would fail when dispatched.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * Created eagerly when the class loads. The constructor calls AppController.getInstance(), so
     * the application controller must already be available at that point.
     */
    @SuppressLint("StaticFieldLeak")
    private static AssessmentManager ourInstance = new AssessmentManager();
    /**
     * Constructed with this instance as its VolleyResponse receiver, so all replies to requests
     * sent here come back to getResponse or error.
     */
    private VolleyRequest mVolleyRequest;
    private LogbackAndroid logger;
    Context mContext;

    /**
     * Snapshot values taken from preferences in initialize. Only userOid is read later, by
     * getEvaluateExamInputJson; the request methods re-read the session id from preferences
     * instead.
     */
    private String sessionId;
    private String userOid;
    private String userRoleId;

    private SharePreferenceSingleton objSPS;
    /**
     * Localized generic failure text. It is sent when parsing finds no usable exam, or when a
     * network error arrives without its own message.
     */
    private String errorMessage;
    private String errorMessageUserNotFound;

    public static AssessmentManager getInstance()
    {
        return ourInstance;
    }
    private AssessmentManager()
    {
        this.logger = AppController.getInstance().getLogger();
        mVolleyRequest = new VolleyRequest(this);
    }

    /**
     * Because the instance is shared, each call replaces the callback and context, so only the
     * most recent caller receives later results. It also reloads the stored ids, so calling it
     * again after a login picks up the new user.
     */
    public void initialize(VolleyCallbackInterface obj, Context context)
    {
        mVolleyCallbackInterface = obj;
        mContext = context;
        mVolleyRequest.setContext(context);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        sessionId = objSPS.getValueFromPrefString("sessionId");
        userOid = objSPS.getValueFromPrefString("userOID");
        userRoleId = objSPS.getValueFromPrefString("UserRoleOid");
        errorMessage = context.getResources().getString(R.string.some_thing_went_wrong);
        errorMessageUserNotFound = context.getResources().getString(R.string.error_user_not_found);
    }

    //    to parse attempt exam response
    private void parseExamData(JSONObject response, String tag) throws JSONException
    {
        // Set only when an exam object with at least one question was parsed. Every other path,
        // including a null response, ends in errorCallBack with the generic message.
        boolean isSuccess = false;
        ExamData objExamData = ExamData.getInstance();
        if(response != null)
        {
            JSONObject objSaResult = Constants.getJsonObjectValueFromKey(response, "saResult");
            if(objSaResult != null)
            {
                JSONObject result = Constants.getJsonObjectValueFromKey(objSaResult, "result");
                if(result != null)
                {
                    HashMap<String,String> examDetails = new HashMap<>();
                    ArrayList<HashMap<String,String>> questionBankDetails = new ArrayList<>();
                    examDetails.put(ExamData.KEY_ATTEMPT_EXAM_RETRIES, Constants.getStringValueOfJsonObject(result, ExamData.KEY_ATTEMPT_EXAM_RETRIES));
                    examDetails.put(ExamData.KEY_ACTUAL_EXAM_RETRIES, Constants.getStringValueOfJsonObject(result, ExamData.KEY_ACTUAL_EXAM_RETRIES));
                    examDetails.put(ExamData.KEY_PASS_FAIL_WORKFLOW, Constants.getStringValueOfJsonObject(result, ExamData.KEY_PASS_FAIL_WORKFLOW));
                    examDetails.put(ExamData.KEY_PASS_FAIL_STATUS, Constants.getStringValueOfJsonObject(result, ExamData.KEY_PASS_FAIL_STATUS));
                    examDetails.put(ExamData.KEY_UNLIMITED_RETRY, Constants.getStringValueOfJsonObject(result, ExamData.KEY_UNLIMITED_RETRY));
                    examDetails.put(ExamData.KEY_WORK_FLOW_PASSING_MARK, Constants.getStringValueOfJsonObject(result, ExamData.KEY_WORK_FLOW_PASSING_MARK));
                    // The hide flag is stored as the string "true" or "false". Any exception while
                    // reading it, such as a missing key, stores "false".
                    try
                    {
                        examDetails.put(ExamData.KEY_HIDE_PRE_ASSESSMENT_CORRECT_ANSWERS, Constants.getBooleanValueFromJsonObject(result, ExamData.KEY_HIDE_PRE_ASSESSMENT_CORRECT_ANSWERS)? "true" : "false");
                    }catch (Exception e){examDetails.put(ExamData.KEY_HIDE_PRE_ASSESSMENT_CORRECT_ANSWERS, "false");}
                    JSONObject objExam = Constants.getJsonObjectValueFromKey(result, ExamData.KEY_EXAM);
                    if(objExam != null)
                    {
                        // Status and obtained marks are read from the outer result object, not
                        // from the exam object. Obtained marks get "-1" when the helper finds no
                        // value.
                        String examStatus = Constants.getStringValueOfJsonObject(result, ExamData.KEY_EXAM_STATUS);
                        examDetails.put(ExamData.KEY_OBTAINED_MARKS, Constants.getStringValueOfJsonObject(result, ExamData.KEY_OBTAINED_MARKS, "-1"));
                        examDetails.put(ExamData.KEY_EXAM_STATUS, examStatus);
                        examDetails.put(ExamData.KEY_EXAM_OID, Constants.getStringValueOfJsonObject(objExam, ExamData.KEY_EXAM_OID));
                        examDetails.put(ExamData.KEY_EXAM_NAME, Constants.getStringValueOfJsonObject(objExam, ExamData.KEY_EXAM_NAME));
                        examDetails.put(ExamData.KEY_EXAM_TYPE, Constants.getStringValueOfJsonObject(objExam, ExamData.KEY_EXAM_TYPE));
                        examDetails.put(ExamData.KEY_ENTITY_TYPE, Constants.getStringValueOfJsonObject(objExam, ExamData.KEY_ENTITY_TYPE));
                        examDetails.put(ExamData.KEY_ENTITY_ID, Constants.getStringValueOfJsonObject(objExam, ExamData.KEY_ENTITY_ID));
                        examDetails.put(ExamData.KEY_EXAM_CREATED_ON, Constants.getStringValueOfJsonObject(objExam, ExamData.KEY_EXAM_CREATED_ON));
                        examDetails.put(ExamData.KEY_EXAM_MAX_MARKS, Constants.getStringValueOfJsonObject(objExam, ExamData.KEY_EXAM_MAX_MARKS));
                        examDetails.put(ExamData.KEY_PASS_MARKS, Constants.getStringValueOfJsonObject(objExam, ExamData.KEY_PASS_MARKS));

                        JSONArray examQuestions = Constants.getArrayValueFromJsonObject(objExam, ExamData.KEY_ONLINE_EXAM_QUESTIONS);
                        // A missing or empty question array skips the stores below. The ExamData
                        // singleton then keeps its previous contents, and the caller gets an
                        // error.
                        if(examQuestions != null && examQuestions.length() > 0)
                        {
                            // getJSONObject throws JSONException for an element that is not an
                            // object. That exception leaves this method without any callback being
                            // made.
                            for(int j = 0; j < examQuestions.length(); j++)
                            {
                                HashMap<String, String> questionDetails = new HashMap<>();

                                JSONObject objTemp = examQuestions.getJSONObject(j);
                                // A map is added for every array position, even an empty one when
                                // the element or its question object is absent. This keeps list
                                // index i matched to question i, which getEvaluateExamInputJson
                                // relies on when it pairs answers with question oids.
                                if(objTemp != null)
                                {
                                    JSONObject objQuestion = Constants.getJsonObjectValueFromKey(objTemp, ExamData.KEY_QUESTION_BANK_QUES);
                                    if(objQuestion != null)
                                    {
                                        questionDetails.put(ExamData.KEY_QUESTION_OID, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_QUESTION_OID));
                                        questionDetails.put(ExamData.KEY_DEGREE_OF_DIFFICULTY, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_DEGREE_OF_DIFFICULTY));
                                        questionDetails.put(ExamData.KEY_QUESTION_TYPE, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_QUESTION_TYPE));
                                        questionDetails.put(ExamData.KEY_SUB_SECTION, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_SUB_SECTION));
                                        questionDetails.put(ExamData.KEY_SECTION, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_SECTION));
                                        questionDetails.put(ExamData.KEY_QUESTION_TEXT, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_QUESTION_TEXT));
                                        questionDetails.put(ExamData.KEY_CORRECT_CHOICE, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CORRECT_CHOICE));
                                        questionDetails.put(ExamData.KEY_CHOICE_1, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CHOICE_1));
                                        questionDetails.put(ExamData.KEY_CHOICE_2, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CHOICE_2));
                                        questionDetails.put(ExamData.KEY_CHOICE_3, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CHOICE_3));
                                        questionDetails.put(ExamData.KEY_CHOICE_4, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CHOICE_4));
                                        questionDetails.put(ExamData.KEY_CHOICE_5, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CHOICE_5));
                                        questionDetails.put(ExamData.KEY_CHOICE_1_MARKS, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CHOICE_1_MARKS));
                                        questionDetails.put(ExamData.KEY_CHOICE_2_MARKS, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CHOICE_2_MARKS));
                                        questionDetails.put(ExamData.KEY_CHOICE_3_MARKS, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CHOICE_3_MARKS));
                                        questionDetails.put(ExamData.KEY_CHOICE_4_MARKS, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CHOICE_4_MARKS));
                                        questionDetails.put(ExamData.KEY_QB_MAX_MARKS, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_QB_MAX_MARKS));
                                        questionDetails.put(ExamData.KEY_MODEL_ANSWER, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_MODEL_ANSWER));
                                        questionDetails.put(ExamData.KEY_CORRECT, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_CORRECT));
                                        // A question with no stored selection gets "0", the same
                                        // value the evaluation builder treats as unanswered.
                                        questionDetails.put(ExamData.KEY_SELECTED_CHOICE, Constants.getStringValueOfJsonObject(objQuestion, ExamData.KEY_SELECTED_CHOICE, "0"));
                                    }
                                    questionDetails.put(ExamData.KEY_QB_CREATED_ON, Constants.getStringValueOfJsonObject(objTemp, ExamData.KEY_QB_CREATED_ON));
                                }
                                questionBankDetails.add(questionDetails);
                            }
                            // Exam details and questions are replaced together, and only on
                            // success, so readers never see a new header with an old question
                            // list.
                            objExamData.setExamDetails(examDetails);
                            objExamData.setQuestionBankDetails(questionBankDetails);
                            objExamData.displayExamData();
                            isSuccess = true;
                        }
                    }
                }
            }
        }
        if(isSuccess)
        {
            // Success forwards the top-level statusMessage of the reply, not anything from the
            // parsed exam.
            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), tag);
        }
        else
        {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /*-------------------------------------------------------------------------------------------*//*
    -----------------------------------COMMON FUNCTIONS BEGIN--------------------------------------
    *//*-------------------------------------------------------------------------------------------*/
    @Override
    public void getResponse(String response, String tag)
    {

    }

    /**
     * Dispatches on the tag passed when the request was sent. Fetch and evaluate replies share one
     * shape, so both go through parseExamData. A retry only relays its status message, and unknown
     * tags get no callback at all.
     */
    @Override
    public void getResponse(JSONObject response, String tag) throws JSONException
    {
        switch(tag)
        {
            case "getExamForUser":
                parseExamData(response, tag);
                break;

            case "evaluateExam":
                parseExamData(response, tag);
                break;

            case "retryAssessment":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), tag);
                break;

            default:
                break;
        }
    }

    /**
     * For the three known tags it forwards the message and server flag unchanged. A null message
     * is replaced by the generic text with the server flag forced to false. Unknown tags are
     * dropped silently.
     */
    @Override
    public void error(String errorMessage, boolean isServerError, String tag)
    {
        switch(tag)
        {
            case "getExamForUser":
                if(errorMessage != null)
                {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, isServerError, tag);
                }
                else
                {
                    mVolleyCallbackInterface.errorCallBack(this.errorMessage, false, tag);
                }
                break;

            case "evaluateExam":
                if(errorMessage != null)
                {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, isServerError, tag);
                }
                else
                {
                    mVolleyCallbackInterface.errorCallBack(this.errorMessage, false, tag);
                }
                break;

            case "retryAssessment":
                if(errorMessage != null)
                {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, isServerError, tag);
                }
                else
                {
                    mVolleyCallbackInterface.errorCallBack(this.errorMessage, false, tag);
                }
                break;

            default:
                break;
        }
    }
    /*-------------------------------------------------------------------------------------------*/

    /*-------------------------------------------------------------------------------------------*//*
    -----------------------------------EXAM API MANAGER BEGIN--------------------------------------
    *//*-------------------------------------------------------------------------------------------*/
    public void getExamApi(JSONObject inputJson)
    {
        // The session header is built from the value in preferences at call time, not the field
        // cached in initialize. The tag must match a case in getResponse and error, or the reply
        // is ignored.
        HashMap<String,String> header = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://api.training.example/api/exam/getExamForUser", inputJson, header, true, "getExamForUser");
    }

    /**
     * Builds a single criterion matching studentExamOid values that start with the given oid, with
     * paging from "0". If a JSONException occurs, the partly filled object is still returned.
     */
    public JSONObject getExamForUserInputJson(String examOid)
    {
        JSONObject inputJson = new JSONObject();
        try
        {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", "studentExamOid");
            jsonObject.put("match", "StartsWith");
            jsonObject.put("value", examOid);
            jsonArray.put(jsonObject);

            inputJson.put("criteriaList", jsonArray);
            inputJson.put("start", "0");
        }
        catch(JSONException e){e.printStackTrace();}
        // The request body is written both to logcat and to the file logger.
        Log.e(TAG, "getExamForUser inputJson: "+inputJson);
        logger.printFileLog(TAG, "DEBUG", "getExamForUser inputJson: "+inputJson, null);
        return inputJson;
    }

    public void getEvaluateExamApi(JSONObject inputJson)
    {
        HashMap<String,String> header = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://api.training.example/api/exam/evaluateExamAnswerForAndroidUser", inputJson, header, true, "evaluateExam");
    }


    /**
     * answers maps question index to the chosen choice number, with 0 meaning unanswered. It must
     * hold a value for every index from 0 up to the number of stored questions, because each
     * lookup is unboxed. Example: three questions and {0:2, 1:0, 2:3} give two entries, for
     * questions 0 and 2 with choices 2 and 3. All zeros give one entry holding only the user and
     * exam oids.
     */
    public JSONObject getEvaluateExamInputJson(String studentExamOid, HashMap<Integer,Integer> answers)
    {
        ExamData objExamData = ExamData.getInstance();
        JSONObject inputJsonObject = new JSONObject();
        JSONArray evaluationJsonArray = new JSONArray();
        try
        {
            boolean isAnswer = false;
            // Checks the first answers.size() indices for a choice greater than zero before any
            // entry is built.
            for(int i = 0; i < answers.size(); i++)
            {
                if(answers.get(i) > 0)
                {
                    isAnswer = true;
                    break;
                }
            }
            if(isAnswer)
            {
                // Iterates over the stored question list, not over the answers map, so the
                // question oid for position i comes from the list that parseExamData built.
                for(int i = 0; i < objExamData.getQuestionBankDetails().size(); i++)
                {
                    if(answers.get(i) != 0)
                    {
                        JSONObject objTemp = new JSONObject();
                        objTemp.put("questionBankQuestionsOid", objExamData.getQuestionBankDetails().get(i).get(ExamData.KEY_QUESTION_OID));
                        objTemp.put("userOid", userOid);
                        objTemp.put("studentExamOid", studentExamOid);
                        objTemp.put("choice", answers.get(i));
                        // Enrolment and learning-record oids come from the CurrentLR singleton,
                        // which must already hold the current record's details.
                        objTemp.put(CurrentLR.KEY_TP_ENROLMENT_OID, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_TP_ENROLMENT_OID));
                        objTemp.put(CurrentLR.KEY_LR_OID, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_OID));

                        evaluationJsonArray.put(objTemp);
                    }
                }
            }
            else
            {
                // When no question was answered, one entry without question or choice fields is
                // still sent, so the exam is submitted as an empty attempt.
                JSONObject objTemp = new JSONObject();
                objTemp.put("userOid", userOid);
                objTemp.put("studentExamOid", studentExamOid);
                evaluationJsonArray.put(objTemp);
            }

            inputJsonObject.put("studentExamAnswer", evaluationJsonArray);
        }
        catch (JSONException e){e.printStackTrace();}
        Log.e(TAG, "getEvaluateExam inputJson: "+inputJsonObject);
        logger.printFileLog(TAG, "DEBUG", "getEValuateExam inputJson: "+inputJsonObject, null);
        return inputJsonObject;
    }

    public void getRetryAssesment(JSONObject inputJson)
    {
        HashMap<String,String> header = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        // The reply is handled by the retryAssessment case, which relays only the status message
        // and stores nothing.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://api.training.example/api/lr/retryAssessment", inputJson, header, true, "retryAssessment");
    }

    /**
     * All three values come from CurrentLR. The program oid is sent under the key "trnProgramOID"
     * rather than a CurrentLR key constant.
     */
    public JSONObject getRetryAssessmentInputJson()
    {
        JSONObject inputJsonObject = new JSONObject();
        try
        {
            inputJsonObject.put(CurrentLR.KEY_LR_OID, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_OID));
            inputJsonObject.put("trnProgramOID", CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_PROGRAM_OID));
            inputJsonObject.put(CurrentLR.KEY_TP_ENROLMENT_OID, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_TP_ENROLMENT_OID));
        }
        catch (JSONException e){e.printStackTrace();}
        return inputJsonObject;
    }
    /*-------------------------------------------------------------------------------------------*/

}
