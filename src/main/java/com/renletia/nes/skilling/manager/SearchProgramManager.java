/*
 * Sends a training-program template search to the server and turns the reply into one string map
 * stored in the shared SearchProgram holder. Callers first call initialize, which stores the
 * result callback, gives the request layer a context and loads shared preferences and error
 * strings; getSearchProgramm reads the session id through those preferences, so it needs
 * initialize to have run. getSearchInputJson builds the request body, and getSearchProgramm posts
 * it with the tag "SearchProgramm", which getResponse uses to route the reply to parseSearchData.
 * Because one instance serves every caller, the most recent initialize decides which callback
 * hears success and error.
 */
package com.renletia.nes.skilling.manager;

import com.android.volley.Request;
import android.content.Context;

import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.skilling.data.SearchProgram;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchProgramManager implements VolleyResponse {

    /**
     * Created eagerly once; every caller shares its callback, context and preference state.
     */
    private static SearchProgramManager ourInstance = new SearchProgramManager();
    /**
     * Set by initialize; each parse outcome and each request error is reported here, so it must be
     * set before a request is sent.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private String TAG = AllCoursesManager.class.getSimpleName();
    /**
     * Generic text read from resources in initialize and sent with every error callback for a
     * reply missing an expected level.
     */
    private String errorMessage;
    private VolleyRequest mVolleyRequest;
    private SharePreferenceSingleton objSPS;
    /**
     * sessionId is cached by initialize, but getSearchProgramm reads the preference again for each
     * request.
     */
    private String sessionId, userRoleId, userOid, errorMessageUserNotFound;

    /**
     * The request layer receives this manager as its VolleyResponse, the interface whose
     * getResponse and error methods are overridden here.
     */
    private SearchProgramManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    public static SearchProgramManager getInstance() {
        return ourInstance;
    }


    @Override
    public void getResponse(JSONObject response, String TAG_FUN) throws JSONException {
        // Only the tag sent by getSearchProgramm is parsed; replies with any other tag are dropped
        // without a callback.
        switch (TAG_FUN) {
            case "SearchProgramm":
                parseSearchData(response, TAG_FUN);
                break;
            default:
                break;
        }
    }

    /**
     * Errors from the request layer are passed on to the callback, so it hears of a network
     * failure.
     */
    @Override
    public void error(String error, boolean isError, String TAG_FUN) {
        mVolleyCallbackInterface.errorCallBack(error, isError, TAG_FUN);
    }

    /**
     * String replies are ignored; the request sent here asks for a JSON object reply.
     */
    @Override
    public void getResponse(String response, String TAG_FUN) {

    }

    /**
     * Walks saResult, then result, then the status wrapper, and fills one map from the first
     * program, first ALO, first targeted skill, the template and the enrolment. A null reply or a
     * missing saResult, result or wrapper calls errorCallBack with the generic message and false;
     * a missing template, enrolment or skill object instead makes getJSONObject throw
     * JSONException out of getResponse.
     */
    private void parseSearchData(JSONObject jsonObject, String TAG_FUN) throws JSONException {
        AllCourses.getInstance();
        SearchProgram search_program = SearchProgram.getInstance();
        // Built fresh for each reply and holds at most one map, so stored search data never
        // accumulates across searches.
        ArrayList<HashMap<String, String>> course_details_list = new ArrayList<>();


        if (jsonObject != null) {
            if (jsonObject.has("saResult")) {
                JSONObject saResult = jsonObject.getJSONObject("saResult");
                if (saResult.has("result")) {
                    JSONObject result = saResult.getJSONObject("result");
                    if (result.has(AllCourses.KEY_TP_STATUS_WRAPPER)) {
                        HashMap<String, String> data_details = new HashMap<>();
                        JSONObject statusWrapper = result.getJSONObject(AllCourses.KEY_TP_STATUS_WRAPPER);
                        // Unlike the has checks around it, this lookup throws JSONException when
                        // the template key is absent.
                        JSONObject programTemplate = statusWrapper.getJSONObject(AllCourses.KEY_TP_TEMPLATE);
                        if (programTemplate.has(AllCourses.KEY_TRAINING_PROGRAMS)) {
                            JSONArray trainingPrograms = programTemplate.getJSONArray(AllCourses.KEY_TRAINING_PROGRAMS);
                            // An empty program array leaves the program oid key out of the map
                            // altogether.
                            if (trainingPrograms.length() > 0) {
                                JSONObject firstProgram = trainingPrograms.getJSONObject(0);
                                data_details.put(AllCourses.KEY_TRN_PRG_OID, Constants.getStringValueOfJsonObject(firstProgram, AllCourses.KEY_TRN_PRG_OID));
                            }
                        }
                        JSONArray alos = Constants.getArrayValueFromJsonObject(programTemplate, AllCourses.KEY_ALOS);
                        // With no ALO entries the name key is left out of the map rather than set
                        // to a placeholder.
                        if (alos != null && alos.length() > 0) {
                            JSONObject firstAlo = alos.getJSONObject(0);
                            data_details.put(AllCourses.KEY_ALOS_NAME_MAP, Constants.getStringValueOfJsonObject(firstAlo, AllCourses.KEY_ALOS_NAME));
                        }

                        JSONArray targetedSkills = Constants.getArrayValueFromJsonObject(programTemplate, AllCourses.KEY_TARGETED_SKILLS);
                        if (targetedSkills != null && targetedSkills.length() > 0) {
                            JSONObject firstTargetedSkill = targetedSkills.getJSONObject(0);
                            data_details.put(AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP, Constants.getStringValueOfJsonObject(firstTargetedSkill, AllCourses.KEY_TARGETED_SKILLS_LEVEL));
                            // The first targeted skill must hold a skill object, or getJSONObject
                            // throws.
                            JSONObject skills = firstTargetedSkill.getJSONObject(AllCourses.KEY_SKILL);
                            data_details.put(AllCourses.KEY_SKILL, Constants.getStringValueOfJsonObject(skills, AllCourses.KEY_SKILL_NAME));
                        } else {
                            // Without targeted skills each key is stored as its own value, so the
                            // map holds the key text where a level or skill name would be.
                            data_details.put(AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP, AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP);
                            data_details.put(AllCourses.KEY_SKILL, AllCourses.KEY_SKILL);
                        }


                        // The enrolment object is read without a has check, so a wrapper lacking
                        // it throws JSONException.
                        JSONObject enroll = statusWrapper.getJSONObject(AllCourses.KEY_TP_ENROLMENTS);


                        data_details.put(AllCourses.KEY_PROGRAM_TITLE, Constants.getStringValueOfJsonObject(programTemplate, AllCourses.KEY_PROGRAM_TITLE));
                        String program_type = Constants.getStringValueOfJsonObject(programTemplate, AllCourses.KEY_PROGRAM_TYPE);
                        // Matching is by substring and the self-paced value is tried first, so a
                        // type containing both values is labelled Self-paced; a type containing
                        // neither stores the key text as its label.
                        if (program_type.contains(AllCourses.VALUE_SELF_PACED)) {
                            data_details.put(AllCourses.KEY_PROGRAM_TYPE, "Self-paced");
                        } else if (program_type.contains(AllCourses.VALUE_CLASS_ROOM)) {
                            data_details.put(AllCourses.KEY_PROGRAM_TYPE, "Classroom");
                        } else {
                            data_details.put(AllCourses.KEY_PROGRAM_TYPE, AllCourses.KEY_PROGRAM_TYPE);
                        }
                        data_details.put(AllCourses.KEY_CREDITS, Constants.getStringValueOfJsonObject(programTemplate, AllCourses.KEY_CREDITS));
                        data_details.put(AllCourses.KEY_DURATION, Constants.getStringValueOfJsonObject(programTemplate, AllCourses.KEY_DURATION));
                        data_details.put(AllCourses.KEY_ENROL_STATUS, Constants.getStringValueOfJsonObject(enroll, AllCourses.KEY_ENROL_STATUS));
                        data_details.put(AllCourses.KEY_COMPLETION_STATUS, Constants.getStringValueOfJsonObject(enroll, AllCourses.KEY_COMPLETION_STATUS));
                        data_details.put(AllCourses.KEY_PERCENT_COMPLETION, Constants.getStringValueOfJsonObject(enroll, AllCourses.KEY_PERCENT_COMPLETION));
                        data_details.put(AllCourses.KEY_ENROLLMENT_ID, Constants.getStringValueOfJsonObject(enroll, AllCourses.KEY_ENROLLMENT_ID));
                        // The map holds strings only, so the flag is stored as "true" or "false".
                        boolean bookmarked = Constants.getBooleanValueFromJsonObject(enroll, AllCourses.KEY_BOOKMARKED);
                        data_details.put(AllCourses.KEY_BOOKMARKED, String.valueOf(bookmarked).trim());

                        course_details_list.add(data_details);

                        // The holder is replaced before the callback so a listener reading
                        // SearchProgram in successCallBack sees this reply's data.
                        search_program.setSearchedData(course_details_list);
                        String statusMessage = Constants.getStringValueOfJsonObject(jsonObject, "statusMessage");
                        mVolleyCallbackInterface.successCallBack(statusMessage, TAG_FUN);
                    } else {
                        mVolleyCallbackInterface.errorCallBack(errorMessage, false, TAG_FUN);
                    }
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, TAG_FUN);
                }
            } else {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, TAG_FUN);
            }
        } else {
            // A null reply takes the same generic error path as each missing level above.
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, TAG_FUN);
        }
    }

    /**
     * Builds {"traningProgramSearchCriteria": {"criteriaList": [{"key": "TemplateOID", "value":
     * templateOid}], "filters": ["Details"]}} for getSearchProgramm; a JSONException is printed
     * and whatever was filled before it is returned.
     */
    public JSONObject getSearchInputJson(String templateOid) {
        JSONObject inputJSON = new JSONObject();
        try {
            JSONArray criteriaList = new JSONArray();
            JSONObject cJSON = new JSONObject();
            cJSON.put("key", "TemplateOID");
            cJSON.put("value", templateOid);
            criteriaList.put(cJSON);
            JSONArray filters = new JSONArray();
            filters.put("Details");
            JSONObject trainingProgramSearchCriteriaJSON = new JSONObject();
            trainingProgramSearchCriteriaJSON.put("criteriaList", criteriaList);
            trainingProgramSearchCriteriaJSON.put("filters", filters);
            inputJSON.put("traningProgramSearchCriteria", trainingProgramSearchCriteriaJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputJSON;
    }

    /**
     * Sends the body as a POST with a header built from the stored session id; the tag
     * "SearchProgramm" is what getResponse switches on when the reply arrives.
     */
    public void getSearchProgramm(JSONObject jsonObject) {
        HashMap<String, String> headerInfo = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://app.example/api/TrainingProgramTemplate/getTrainingProgramTemplate", jsonObject, headerInfo, false, "SearchProgramm");
    }

    /**
     * Must run before getSearchProgramm: it points the shared instance at this callback and
     * context, sets up the preference singleton with this context, and resolves the error strings
     * from the context's resources.
     */
    public void initialize(VolleyCallbackInterface volleyCallbackInterface, Context mContext) {
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(mContext);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        sessionId = objSPS.getValueFromPrefString("sessionId");
        errorMessage = mContext.getResources().getString(R.string.some_thing_went_wrong);
        errorMessageUserNotFound = mContext.getResources().getString(R.string.error_user_not_found);
    }
}
