package com.renletia.nes.skilling.manager;

import com.android.volley.Request;
import android.content.Context;
import android.util.Log;

import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.skilling.data.MySelection;
import com.renletia.nes.skilling.data.RoleSelection;
import com.renletia.nes.skilling.data.UserOrgRole;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eager singleton that builds every request body for the course, role and selection screens, sends
 * the requests and parses their responses. Parsed rows go into the AllCourses, UserOrgRole,
 * RoleSelection and MySelection holders. Each response is routed by the tag string passed with its
 * request, so a tag used when sending must match a case in getResponse and error, or the response
 * is dropped.
 */
public class AllCoursesManager implements VolleyResponse {
    /**
     * The variables for the error messages
     */
    private String errorMessage, errorMessageUserNotFound;
    /**
     * The variable for Count of All Courses for Pagination
     */
    private int startCountForAllCourse;
    /**
     * The variable for Count of Self-paced Courses for Pagination
     */
    private int startCountForSelfpacedCourse;
    /**
     * The variable for Count of Class-room Courses for Pagination
     */
    private int startCountForClassroomCourse;
    /**
     * The variable for the session ID of login user
     */
    private String sessionId;
    /**
     * The variable for the organisation role ID of login user
     */
    private String userRoleId;
    /**
     * The variable for the user oid of login user
     */
    private String userOid;
    /**
     * The variable for the class's TAG variable
     */
    private String TAG = AllCoursesManager.class.getSimpleName();
    /**
     * The variable for interface that are used to send the responses for the request
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;

    /**
     * The object for the Volley request of our application
     */
    private VolleyRequest mVolleyRequest;
    /**
     * The object for the private class of Singleton
     */
    private static AllCoursesManager ourInstance = new AllCoursesManager();
    /**
     * The object for the class of SharePrefrenceSinleton
     */
    private SharePreferenceSingleton objSPS;

    /**
     * Gets ourInstance for this singleton class
     *
     * @return An instance of this class.
     */
    public static AllCoursesManager getInstance() {
        // The same instance is shared by every screen. Whichever screen called initialize last
        // receives all callbacks, including responses to requests sent earlier by another screen.
        return ourInstance;
    }

    /**
     * private constructor for singleton class
     */
    private AllCoursesManager() {
        // The Volley wrapper is bound to this manager once, so all responses come back through
        // getResponse and error here. Its context is set later, in initialize.
        mVolleyRequest = new VolleyRequest(this);

    }

    /**
     * This method initializes the callback interface, the Volley request context, the shared
     * preferences and the error messages
     *
     * @param mVolleyCallbackInterface interface that receives the responses of the requests
     * @param context                  context of the calling screen
     */
    public void initialize(VolleyCallbackInterface mVolleyCallbackInterface, Context context) {
        // Call this before any request or input builder. objSPS, the error strings and the
        // callback stay null until it runs, and the builders and senders read objSPS directly.
        this.mVolleyCallbackInterface = mVolleyCallbackInterface;
        mVolleyRequest.setContext(context);
        // The session, user and role ids are copied here, but the builders and senders read
        // userOID and sessionId from preferences again on each call. Only
        // getBookmarkedCoursesInputJson uses the cached userOid, so it can lag behind a changed
        // login until initialize runs again.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(context);
        objSPS.setEditor1();
        sessionId = objSPS.getValueFromPrefString("sessionId");
        userOid = objSPS.getValueFromPrefString("userOID");
        userRoleId = objSPS.getValueFromPrefString("UserRoleOid");
        errorMessage = context.getResources().getString(R.string.some_thing_went_wrong);
        errorMessageUserNotFound = context.getResources().getString(R.string.error_user_not_found);
    }

    /**
     * This method provides the the inputs for All Courses Api request in JSON format
     *
     * @param start its contain the Start count for Pagination
     * @return this returns the JSON data that is used as input fro All Courses Api request
     */
    public JSONObject getAllCoursesInputJson(int start) {
        JSONObject inputJson = new JSONObject();
        try {
            // Store the page start before the request goes out. parseCoursesData reads it to
            // choose between appending and replacing: 0 replaces the All Courses list and any
            // value above 0 appends. Building a new body for this list before the previous
            // response arrives changes how that response is stored.
            startCountForAllCourse = start;
            JSONObject CriteriaValues = new JSONObject();
            CriteriaValues.put("key", AllCourses.KEY_COURSE_TYPE);
            CriteriaValues.put("value", AllCourses.VALUE_ALL);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(CriteriaValues);
            JSONObject saSearchCriteria = new JSONObject();
            saSearchCriteria.put(AllCourses.KEY_CRITERIA_LIST, jsonArray);
            JSONArray jsonArray1 = new JSONArray();
            jsonArray1.put(AllCourses.VALUE_DETAILS);
            saSearchCriteria.put(AllCourses.KEY_FILTERS, jsonArray1);
            // KEY_START is the pagination offset. The bookmarked and count bodies never send it.
            saSearchCriteria.put(AllCourses.KEY_START, start);
            inputJson.put(AllCourses.KEY_TP_SEARCH_CRITERIA, saSearchCriteria);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputJson;
    }
    /**
     * This method provides the the inputs for Class-Room Courses Api request in JSON format
     *
     * @param start its contain the Start count for Pagination
     * @return this returns the JSON data that is used as input fro Class-Room Courses Api request
     */
    public JSONObject getClassroomCoursesInputJson(int start) {
        JSONObject inputJson = new JSONObject();
        try {
            // Same append or replace rule as startCountForAllCourse, applied to the classroom list
            // in parseCoursesData.
            startCountForClassroomCourse = start;
            JSONObject CriteriaValues = new JSONObject();
            CriteriaValues.put("key", AllCourses.KEY_COURSE_TYPE);
            CriteriaValues.put("value", AllCourses.VALUE_CLASS_ROOM);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(CriteriaValues);
            JSONObject saSearchCriteria = new JSONObject();
            saSearchCriteria.put(AllCourses.KEY_CRITERIA_LIST, jsonArray);
            JSONArray jsonArray1 = new JSONArray();
            jsonArray1.put(AllCourses.VALUE_DETAILS);
            saSearchCriteria.put(AllCourses.KEY_FILTERS, jsonArray1);
            saSearchCriteria.put(AllCourses.KEY_START, start);
            inputJson.put(AllCourses.KEY_TP_SEARCH_CRITERIA, saSearchCriteria);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputJson;
    }
    /**
     * This method provides the the inputs for Self-Paced Courses Api request in JSON format
     *
     * @param start contain the Start count for Pagination
     * @return this returns the JSON data that is used as input fro Self-Paced Courses Api request
     */
    public JSONObject getSelfpacedCoursesInputJson(int start) {
        JSONObject inputJson = new JSONObject();
        try {
            // Same append or replace rule as startCountForAllCourse, applied to the self-paced
            // list in parseCoursesData.
            startCountForSelfpacedCourse = start;
            JSONObject CriteriaValues = new JSONObject();
            CriteriaValues.put("key", AllCourses.KEY_COURSE_TYPE);
            CriteriaValues.put("value", AllCourses.VALUE_SELF_PACED);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(CriteriaValues);
            JSONObject saSearchCriteria = new JSONObject();
            saSearchCriteria.put(AllCourses.KEY_CRITERIA_LIST, jsonArray);
            JSONArray jsonArray1 = new JSONArray();
            jsonArray1.put(AllCourses.VALUE_DETAILS);
            saSearchCriteria.put(AllCourses.KEY_FILTERS, jsonArray1);
            saSearchCriteria.put(AllCourses.KEY_START, start);
            inputJson.put(AllCourses.KEY_TP_SEARCH_CRITERIA, saSearchCriteria);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputJson;
    }
    /**
     * This method provides the the inputs for Bookmarked Courses Api request in JSON format
     *
     * @return this returns the JSON data that is used as input fro Bookmarked Courses Api request
     */
    public JSONObject getBookmarkedCoursesInputJson() {
        // Unlike the paged list bodies, this one has two criteria (the user and the BOOKMARKED
        // course type) and no start offset, so it always asks for the whole bookmarked set.
        JSONObject inputJson = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();

            JSONObject CriteriaUserValues = new JSONObject();
            CriteriaUserValues.put("key", AllCourses.KEY_USER);
            CriteriaUserValues.put("value", userOid);
            jsonArray.put(CriteriaUserValues);
            JSONObject CriteriaCourseValues = new JSONObject();
            CriteriaCourseValues.put("key", AllCourses.KEY_COURSE_TYPE);
            CriteriaCourseValues.put("value", "BOOKMARKED");
            jsonArray.put(CriteriaCourseValues);
            JSONObject saSearchCriteria = new JSONObject();
            saSearchCriteria.put(AllCourses.KEY_CRITERIA_LIST, jsonArray);
            JSONArray jsonArray1 = new JSONArray();
            jsonArray1.put(AllCourses.VALUE_DETAILS);
            saSearchCriteria.put(AllCourses.KEY_FILTERS, jsonArray1);
            inputJson.put(AllCourses.KEY_TP_SEARCH_CRITERIA, saSearchCriteria);
            Log.e(TAG, "getBookmarkedCourses inputJson: " + inputJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Body for a count-only query. The filter is "Count" instead of VALUE_DETAILS, and there is no
     * start offset. The server answer is read by parseCount.
     */
    public JSONObject getCountJson(String type){
        JSONObject inputJson = new JSONObject();
        try {
            JSONObject CriteriaValues = new JSONObject();
            CriteriaValues.put("key", AllCourses.KEY_COURSE_TYPE);
            CriteriaValues.put("value", type);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(CriteriaValues);
            JSONObject saSearchCriteria = new JSONObject();
            saSearchCriteria.put(AllCourses.KEY_CRITERIA_LIST, jsonArray);
            JSONArray jsonArray1 = new JSONArray();
            // This filter value is what makes the response carry trainingProgramTemplateCount
            // instead of course rows.
            jsonArray1.put("Count");
            saSearchCriteria.put(AllCourses.KEY_FILTERS, jsonArray1);
            inputJson.put(AllCourses.KEY_TP_SEARCH_CRITERIA, saSearchCriteria);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputJson;

    }

    /**
     * This method calls the Volley request of getAllCourses Api
     *
     * @param inputData contain the inputs data of getAllCourses Api
     */
    public void getAllCourses(JSONObject inputData) {
        // The session id is read from preferences on each call, so a session stored after
        // initialize is still used.
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        // All Courses, classroom, self-paced and count requests go to the same endpoint. Only the
        // body and the tag differ, and the tag decides which list the response fills.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://learning-api.example/api/TrainingProgramTemplate/getTrainingProgramsTemplate", inputData,
                headers, false, "TrainingPrograms");
    }
    /**
     * This method calls the Volley request of getClassroomCourses Api
     *
     * @param inputData contain the inputs data of getClassroomCourses Api
     */
    public void getClassroomCourses(JSONObject inputData) {
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://learning-api.example/api/TrainingProgramTemplate/getTrainingProgramsTemplate", inputData,
                headers, false, "Classroom");
    }
    /**
     * This method calls the Volley request of getSelfPacedCourses Api
     *
     * @param inputData contain the inputs data of getSelfPacedCourses Api
     */
    public void getSelfPacedCourses(JSONObject inputData) {
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://learning-api.example/api/TrainingProgramTemplate/getTrainingProgramsTemplate", inputData,
                headers, false, "Self-paced");
    }
    /**
     * This method calls the Volley request of getBookmarkedCourses Api
     *
     * @param inputData contain the inputs data of getBookmarkedCourses Api
     */
    public void getBookmarkedCourses(JSONObject inputData) {
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        // The bookmarked list uses the per-user endpoint, and its tag "Pinned" makes
        // parseCoursesData replace the pinned list or clear it when the list is empty.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://learning-api.example/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate", inputData,
                headers, true, "Pinned");
    }

    /**
     * COURSE_TYPE is used only as the response tag. getResponse handles count_selfpaced,
     * count_classroom and count_all, so any other value here is silently ignored when the response
     * arrives.
     */
    public void getCountForCourse(JSONObject inputData,String COURSE_TYPE) {
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://learning-api.example/api/TrainingProgramTemplate/getTrainingProgramsTemplate", inputData,
                headers, false, COURSE_TYPE);
    }

    /**
     * This is the callback method that get the successful response from the server and display according to their request
     *
     * @param stringResponse string response recived from the service
     * @param tag            unique tag for each request to identify the request
     */
    @Override
    public void getResponse(String stringResponse, String tag) {
        // String responses are accepted but never forwarded. No tag is handled here, so callers
        // relying on a string response get no callback.
        switch (tag) {
            case "loginIDType"://for loginIDType response
                break;
            default:
                break;
        }
    }

    /**
     * This is the callback method that get the successful response from the server and display according to their request
     *
     * @param jsonObjectResponse JSONObject response recived from the service
     * @param tag                unique tag for each request to identify the request
     */
    @Override
    public void getResponse(JSONObject jsonObjectResponse, String tag) throws JSONException {
        // Tags not listed here get no success callback. The list parsers report success or failure
        // themselves, while the other cases forward statusMessage as is.
        switch (tag) {
            case "Self-paced"://for the response of getSelfPacedCourses Api
                parseCoursesData(jsonObjectResponse,tag,false);
                break;
            case "Classroom"://for the response of getClassroomCourses Api
                parseCoursesData(jsonObjectResponse,tag,false);
                break;
            case "TrainingPrograms"://for the response of getAllCourses
                parseCoursesData(jsonObjectResponse,tag,false);
                break;
            case "count_selfpaced":
                // parseCount returns an empty string on any missing key or parse failure, and that
                // empty string is still sent as a success, so the receiver must handle "".
                String selfPacedCount = parseCount(jsonObjectResponse);
                mVolleyCallbackInterface.successCallBack(selfPacedCount, tag);
                break;
            case "count_classroom":
                String classroomCount = parseCount(jsonObjectResponse);
                mVolleyCallbackInterface.successCallBack(classroomCount, tag);
                break;
            case "count_all":
                String allCount = parseCount(jsonObjectResponse);
                mVolleyCallbackInterface.successCallBack(allCount, tag);
                break;
            case "Pinned"://for the response of getBookmarkedCourses Api
                parseCoursesData(jsonObjectResponse,tag,true);
                break;

            case "SeekApproval_ATP"://for the response of SeekApproval for All Courses Api
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;
            case "SeekApproval_MS"://for the response of SeekApproval for My Selections Api
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;
            case "SeekApproval_RS"://for the response of SeekApproval for Role Selections Api
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;
            case "SeekApproval_PINNED"://for the response of SeekApproval for Bookmark Courses Api
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;
            case "SeekApproval_UR"://for the response of SeekApproval for User Role Api
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;

            case "Bookmark_ATP"://for the response of Bookmark for All Courses Api
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;
            case "Bookmark_MS"://for the response of Bookmark for MY Selections Api
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;
            case "Bookmark_RS"://for the response of Bookmark for Role Selections Api
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;
            case "Bookmark_PINNED"://for the response of Bookmark for Bookmarked Courses Api
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;
            case "UserOrgRole"://for the response of User Role Api
                parseUserRoleData(jsonObjectResponse,tag);
                break;
            case "My Selections"://for the response of My Selection Api
                parseMySelectionData(jsonObjectResponse,tag);
                break;
            case "RoleSelection"://for the response of Role Selection Api
                parseRoleSelectionData(jsonObjectResponse,tag);
                break;
            case "DeleteUserRole":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;
            case "removeWishList":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                        (jsonObjectResponse, "statusMessage"), tag);
                break;

        }
    }

    /**
     * Reads saResult.result.trainingProgramTemplateCount as a string, for example 42 becomes "42".
     * Returns "" for a null response, a missing key, or any exception.
     */
    public String parseCount(JSONObject jsonObjectResponse){
        try {
            if (jsonObjectResponse != null) {
                if (jsonObjectResponse.has("saResult")) {
                    JSONObject jsonObject = jsonObjectResponse.getJSONObject("saResult");
                    if (jsonObject.has("result")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        return String.valueOf(jsonObject1.getInt("trainingProgramTemplateCount"));
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when the expected path is absent or parsing threw.
        return "";
    }

    /**
     * This method is used to parse  the response of getAllCourses, getClassroomCourses,
     * getSelfPacedCourses and getBookmarkedCourses Api
     *
     * @param jsonObjectResponse response received from the service
     * @param tag                tag that identifies the request
     * @param isPinned           whether the response belongs to the bookmarked courses
     */
    private void parseCoursesData(JSONObject jsonObjectResponse,String tag, boolean isPinned) throws JSONException {
        // Shared parser for All Courses, Self-paced, Classroom and Pinned. The same row layout is
        // filled for each, and only the storing step at the end depends on tag and isPinned.
        AllCourses allCourses = AllCourses.getInstance();

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        if (jsonObjectResponse != null) {
            if (jsonObjectResponse.has("saResult")) {
                JSONObject object = jsonObjectResponse.getJSONObject("saResult");
                if (object.has("result")) {
                    JSONObject result = object.getJSONObject("result");
                    if (result.has(AllCourses.KEY_TP_STATUS_WRAPPER)) {
                        JSONArray jsonArray = result.getJSONArray(AllCourses.KEY_TP_STATUS_WRAPPER);
                        // Each wrapper item must contain KEY_TP_TEMPLATE and KEY_TP_ENROLMENTS
                        // objects. getJSONObject throws if either is absent, and the exception
                        // leaves this method with no callback sent from here.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            JSONObject wrapper = jsonArray.getJSONObject(i);
                            JSONObject template = wrapper.getJSONObject(AllCourses.KEY_TP_TEMPLATE);
                            // Only the first training program is read for its oids. A template
                            // with none leaves both oid keys absent from the row, so readers must
                            // allow null.
                            if (template.has(AllCourses.KEY_TRAINING_PROGRAMS)) {
                                JSONArray jsonArray1 = template.getJSONArray(AllCourses.KEY_TRAINING_PROGRAMS);
                                if (jsonArray1.length() > 0) {
                                    JSONObject firstProgram = jsonArray1.getJSONObject(0);
                                    hashMap.put(AllCourses.KEY_TRN_PRG_OID, Constants.getStringValueOfJsonObject
                                            (firstProgram, AllCourses.KEY_TRN_PRG_OID));
                                    hashMap.put(AllCourses.KEY_TEMPLATE_OID, Constants.getStringValueOfJsonObject
                                            (firstProgram, AllCourses.KEY_TEMPLATE_OID));
                                }
                            }

                            String programType = Constants.getStringValueOfJsonObject
                                    (template, AllCourses.KEY_PROGRAM_TYPE);
                            // contains is checked in order: self-paced wins if both values appear.
                            // Anything else, including an empty type, is shown as "Self-paced".
                            if (programType.contains(AllCourses.VALUE_SELF_PACED)) {
                                hashMap.put(AllCourses.KEY_PROGRAM_TYPE, "Self-paced");
                            } else if (programType.contains(AllCourses.VALUE_CLASS_ROOM)) {
                                hashMap.put(AllCourses.KEY_PROGRAM_TYPE, "Classroom");
                            } else {
                                hashMap.put(AllCourses.KEY_PROGRAM_TYPE, "Self-paced");
                            }

                            // Only the first ALOS entry is used. A missing or empty array leaves
                            // KEY_ALOS_NAME_MAP absent from the row.
                            JSONArray jsonArray2 = Constants.getArrayValueFromJsonObject(template, AllCourses.KEY_ALOS);
                            if (jsonArray2 != null && jsonArray2.length() > 0) {
                                JSONObject firstAlo = jsonArray2.getJSONObject(0);
                                hashMap.put(AllCourses.KEY_ALOS_NAME_MAP, Constants.getStringValueOfJsonObject
                                        (firstAlo, AllCourses.KEY_ALOS_NAME));
                            }
                            // Only the first targeted skill is used. Its KEY_SKILL object is
                            // required once the array is non-empty, and getJSONObject throws
                            // without it.
                            JSONArray jsonArray3 = Constants.getArrayValueFromJsonObject(template, AllCourses.KEY_TARGETED_SKILLS);
                            if (jsonArray3 != null && jsonArray3.length() > 0) {
                                JSONObject firstTargetedSkill = jsonArray3.getJSONObject(0);
                                hashMap.put(AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP, Constants.getStringValueOfJsonObject
                                        (firstTargetedSkill, AllCourses.KEY_TARGETED_SKILLS_LEVEL));
                                JSONObject skill = firstTargetedSkill.getJSONObject(AllCourses.KEY_SKILL);
                                hashMap.put(AllCourses.KEY_SKILL, Constants.getStringValueOfJsonObject
                                        (skill, AllCourses.KEY_SKILL_NAME));
                                hashMap.put(AllCourses.KEY_SKILL_ID, Constants.getStringValueOfJsonObject
                                        (skill, AllCourses.KEY_SKILL_ID));
                            } else {
                                // With no targeted skills the key names themselves are stored as
                                // values, so the row holds placeholder text instead of a missing
                                // entry.
                                hashMap.put(AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP, AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP);
                                hashMap.put(AllCourses.KEY_SKILL, AllCourses.KEY_SKILL);
                            }
                            JSONObject enrolment = wrapper.getJSONObject(AllCourses.KEY_TP_ENROLMENTS);
                            hashMap.put(AllCourses.KEY_PROGRAM_TITLE, Constants.getStringValueOfJsonObject
                                    (template, AllCourses.KEY_PROGRAM_TITLE));
                            hashMap.put(AllCourses.KEY_CREDITS, Constants.getStringValueOfJsonObject
                                    (template, AllCourses.KEY_CREDITS));
                            hashMap.put(AllCourses.KEY_DURATION, Constants.getStringValueOfJsonObject
                                    (template, AllCourses.KEY_DURATION));
                            hashMap.put(AllCourses.KEY_ENROL_STATUS, Constants.getStringValueOfJsonObject
                                    (enrolment, AllCourses.KEY_ENROL_STATUS));
                            hashMap.put(AllCourses.KEY_COMPLETION_STATUS, Constants.getStringValueOfJsonObject
                                    (enrolment, AllCourses.KEY_COMPLETION_STATUS));
                            hashMap.put(AllCourses.KEY_PERCENT_COMPLETION, Constants.getStringValueOfJsonObject
                                    (enrolment, AllCourses.KEY_PERCENT_COMPLETION));
                            hashMap.put(AllCourses.KEY_ENROLLMENT_ID, Constants.getStringValueOfJsonObject
                                    (enrolment, AllCourses.KEY_ENROLLMENT_ID));
                            // Stored as the text "true" or "false", so consumers compare strings,
                            // not booleans.
                            hashMap.put(AllCourses.KEY_BOOKMARKED, String.valueOf(Constants.getBooleanValueFromJsonObject
                                    (enrolment, AllCourses.KEY_BOOKMARKED)).trim());

                            data.add(hashMap);
                        }
                        // For the pinned list, an empty response clears the stored data instead of
                        // setting an empty list. A non-empty one replaces it and is never
                        // appended.
                        if(isPinned){
                            if(jsonArray.length() == 0){
                                allCourses.clearPinnedCoursesData();
                            }
                            else
                                allCourses.setPinnedCoursesData(data);
                        }
                        else if (tag.equals("TrainingPrograms")){
                            // Paging rule: a start of 0 replaces the list, and a start above 0
                            // appends this page. For example, first page start 0 gives 20 rows,
                            // then start 20 adds the next page after them.
                            if (startCountForAllCourse > 0) {
                                allCourses.setAllCoursesData(data, true);
                            } else {
                                allCourses.setAllCoursesData(data, false);
                            }
                        }
                        else if (tag.equals("Self-paced")){
                            if (startCountForSelfpacedCourse > 0) {
                                allCourses.setSelfPacedCoursesData(data, true);
                            } else {
                                allCourses.setSelfPacedCoursesData(data, false);
                            }
                        }
                        else if (tag.equals("Classroom")){
                            if (startCountForClassroomCourse > 0) {
                                allCourses.setClassRoomCoursesData(data, true);
                            } else {
                                allCourses.setClassRoomCoursesData(data, false);
                            }
                        }
                        // Storage must finish before success is reported, because the receiving
                        // screen reads the holders when the callback fires.
                        allCourses.displayCourseData();
                        mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                                (jsonObjectResponse, "statusMessage"), tag);
                    } else
                        mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                } else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            } else
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        } else
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
    }

    /**
     * This method provides the Input for Seek Approval's Api request in JSON format
     *
     * @param entityOID  entity OID that is want to seek approval, its comes from All Courses listing module
     * @param entityType type of the entity that is want to seek approval
     * @return this returns the JSON data that is used as input fro Seek Approval Api request
     */
    public JSONObject getSeekApprovalInputJson(String entityOID, String entityType) {
        // The additionalInfo entry sends the literal text "string" as both key and value. The
        // server receives exactly this fixed pair.
        JSONObject inputJson = new JSONObject();
        try {
            JSONObject CriteriaValues = new JSONObject();
            CriteriaValues.put("key", "string");
            CriteriaValues.put("value", "string");
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(CriteriaValues);
            // Fetched from UserOrgRole, but the body below never includes it.
            String userRoleOID = UserOrgRole.getInstance().getKeyOrgRoleIod();
            inputJson.put("additionalInfo", jsonArray);
            inputJson.put("entityOID", entityOID);
            inputJson.put("entityType", entityType);
            inputJson.put("userOID", objSPS.getValueFromPrefString("userOID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request body, including the user oid, is written to the error log on each
        // call.
        Log.e(TAG, "SeekApproval inputJson: " + inputJson);
        return inputJson;
    }
    /**
     * This method calls the Volley request for SeekApproval Api
     *
     * @param inputData contain the inputs data of SeekApproval Api
     * @param allCoursesManager contain a tag that is used to identify the request type
     */
    public void getSeekApproval(JSONObject inputData, String allCoursesManager) {
        // The caller's tag is passed straight through. It must be one of the SeekApproval_* tags
        // for getResponse and error to forward the result.
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/approval/applyForApproval",
                inputData, headers, true, allCoursesManager);
    }
    /**
     * This method calls the Volley request for Bookmark Api; an input containing the bookmarked
     * entity column adds a bookmark, any other input deletes one
     *
     * @param inputData contain the inputs data of Bookmark Api
     * @param parseString contain a tag that is used to identify the request type
     * @param isChecked flag passed to the delete bookmark request
     */
    public void getBookmark(JSONObject inputData, String parseString, boolean isChecked) {
        // One sender for both add and delete bookmark. The body decides the endpoint:
        // getAddBookmarkInputJson always sets bookmarkedEntitycol, and getDeleteBookmarkInputJson
        // never does.
        HashMap<String, String> headers = Constants.getHeader
                (objSPS.getValueFromPrefString("sessionId"));
        // A null body also falls through to the delete endpoint.
        if (inputData != null && inputData.has("bookmarkedEntitycol")) {
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/bookmark/addBookmark",
                    inputData, headers, false, parseString);
        } else {
            mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/bookmark/deleteBookmark",
                    inputData, headers, isChecked, parseString);
        }
    }

    /**
     * This method provides the Input for Add Bookmark's Api request in JSON format
     *
     * @param entityOID  entity OID that is to be bookmarked, its comes from All Courses listing module
     * @param entityType type of the entity that is to be bookmarked
     * @return this returns the JSON data that is used as input fro Add Bookmark Api request
     */
    public JSONObject getAddBookmarkInputJson
    (String entityOID, String entityType) {
        JSONObject inputJson = new JSONObject();
        try {
            inputJson.put("bookMarkedBy", objSPS.getValueFromPrefString("userOID"));
            // This key must stay in the add body. getBookmark uses its presence to choose
            // addBookmark, and removing it sends adds to deleteBookmark.
            inputJson.put("bookmarkedEntitycol", "string");
            inputJson.put("entityOid", entityOID);
            inputJson.put("entityType", entityType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "Add Bookmark inputJson: " + inputJson);
        return inputJson;
    }
   /**
     * This method provides the Input for Delete Bookmark's Api request in JSON format
     *
     * @param objectId entity oID
     * @param entityType type of the bookmarked entity
     * @return this returns the JSON data that is used as input fro Delete Bookmark Api request
     */
    public JSONObject getDeleteBookmarkInputJson
    (String objectId, String entityType) {
        // Must not contain bookmarkedEntitycol, or getBookmark would route this body to
        // addBookmark.
        JSONObject inputJson = new JSONObject();
        try {
            inputJson.put("bookMarkedBy", objSPS.getValueFromPrefString("userOID"));
            inputJson.put("entityOid", objectId);
            inputJson.put("entityType", entityType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "Delete Bookmark inputJson: " + inputJson);
        return inputJson;
    }

    /**
     * Builds a removal body holding one role in orgRoles, for the given user. It is sent by
     * getDeleteUserRole.
     */
    public JSONObject getDeleteRoleInputJson
            (String userOrgRoleId, String orgRoleId, String orgRoleName) {
        JSONObject inputJson = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("userOrgRoleId", userOrgRoleId);
            object.put("orgRoleID", orgRoleId);
            object.put("orgRoleName", orgRoleName);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(object);
            inputJson.put("orgRoles", jsonArray);
            inputJson.put("userID", objSPS.getValueFromPrefString("userOID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "Delete Role inputJson: " + inputJson);
        return inputJson;
    }

    /**
     * This method provides the Input for User Organisation's Role Api request in JSON format
     *
     * @return this returns the JSON data that is used as input fro User Organisation's Role Api request
     */
    public JSONObject getUserOrgRoleInputJson() {
        JSONObject inputJson = new JSONObject();
        try {
            // count is sent as the string "0", not a number.
            inputJson.put("count", "0");
            inputJson.put("userID", objSPS.getValueFromPrefString("userOID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputJson;
    }
    /**
     * This method calls the Volley request of getUserOrgRole Api
     *
     * @param inputData contain the inputs data of getUserOrgRole Api
     */
    public void getUserOrgRole(JSONObject inputData) {
        HashMap<String, String> headers = Constants.getHeader
                (objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/user/getUserOrgRole", inputData,
                headers, false, "UserOrgRole");
    }

    /**
     * Its response is tagged DeleteUserRole, and only statusMessage is forwarded on success.
     */
    public void getDeleteUserRole(JSONObject inputData){
        HashMap<String, String> headers = Constants.getHeader
                (objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/user/removeUserOrgRoles",
                inputData, headers, false, "DeleteUserRole");
    }

    /**
     * This method is used to parse  the response of getUserOrgRole Api
     *
     * @param jsonObjectResponse response received from the service
     * @param tag                tag that identifies the request
     */
    private void parseUserRoleData(JSONObject jsonObjectResponse,String tag) throws JSONException {
        // Builds one row per role from saResult.result, which is an array here, unlike the course
        // responses where result is an object.
        UserOrgRole userOrgRole = UserOrgRole.getInstance();
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<Integer, String> userOrgRoleGapTypeData = new HashMap<>();
        /**calling server error if response is null*/
        if (jsonObjectResponse != null) {
            /**checking response having saResult key or not*/
            if (jsonObjectResponse.has("saResult")) {
                JSONObject object = jsonObjectResponse.getJSONObject("saResult");
                /**checking response having result key or not*/
                if (object.has("result")) {
                    JSONArray jsonArray = object.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A role missing KEY_ORG_ROLE or the status object reports an error but
                        // the loop goes on. One response can therefore fire several error
                        // callbacks followed by a success.
                        if (jsonObject.has(UserOrgRole.KEY_ORG_ROLE)) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject(UserOrgRole.KEY_ORG_ROLE);
                            hashMap.put(UserOrgRole.KEY_ORG_ROLE_IOD, Constants.getStringValueOfJsonObject
                                    (jsonObject1, UserOrgRole.KEY_ORG_ROLE_IOD));
                            // Each role overwrites the UserRoleOid preference, so after the loop
                            // it holds the oid of the last role that had KEY_ORG_ROLE.
                            objSPS.setValueToPrefString("UserRoleOid", Constants.getStringValueOfJsonObject
                                    (jsonObject1, UserOrgRole.KEY_ORG_ROLE_IOD));
                            hashMap.put(UserOrgRole.KEY_ROLE_TITLE, Constants.getStringValueOfJsonObject
                                    (jsonObject1, UserOrgRole.KEY_ROLE_TITLE));
                        } else {
                            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                        }
                        if (jsonObject.has(UserOrgRole.KEY_USER_ORG_ROLE_STATUS)) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject(UserOrgRole.KEY_USER_ORG_ROLE_STATUS);
                            hashMap.put(UserOrgRole.KEY_ROLE_STATUS, Constants.getStringValueOfJsonObject
                                    (jsonObject1, UserOrgRole.KEY_ROLE_STATUS));
                            hashMap.put(UserOrgRole.KEY_COURSES, Constants.getStringValueOfJsonObject
                                    (jsonObject1, UserOrgRole.KEY_COURSES));
                            hashMap.put(UserOrgRole.KEY_USER_ORG_ROLE_OID, Constants.getStringValueOfJsonObject
                                    (jsonObject1, UserOrgRole.KEY_USER_ORG_ROLE_OID));
                        } else {
                            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                        }
                        // A row is added only when KEY_SKILL_GAPS is present. Roles without it are
                        // skipped even if their other keys were read.
                        if (jsonObject.has(UserOrgRole.KEY_SKILL_GAPS)) {
                            JSONArray jsonArray1 = jsonObject.getJSONArray(UserOrgRole.KEY_SKILL_GAPS);
                            ArrayList<String> haveSkills = new ArrayList<>();
                            ArrayList<String> acquireSkills = new ArrayList<>();
                            ArrayList<String> enhanceSkills = new ArrayList<>();
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                String userOrgRoleGapType = jsonObject1.getString
                                        (UserOrgRole.KEY_SKILL_GAP_TYPE);
                                // Entries lacking SkillName are not counted. Have-skill gaps are
                                // counted but not put into the skill id map, so that map only
                                // holds enhance and acquire entries.
                                if (userOrgRoleGapType.equals(UserOrgRole.
                                        VALUE_SKILL_GAP_TYPE_ENHANCE) && jsonObject1.has("SkillName")) {
                                    enhanceSkills.add(jsonObject1.getString("SkillName"));
                                    // The map is keyed by skillID across all roles, so a skill
                                    // seen again in a later role or gap replaces the earlier gap
                                    // type.
                                    userOrgRoleGapTypeData.put(jsonObject1.getInt("skillID"), jsonObject1.getString("skillGapType"));
                                } else if (userOrgRoleGapType.equals(UserOrgRole.
                                        VALUE_SKILL_GAP_TYPE_ACQUIRE) && jsonObject1.has("SkillName")) {
                                    acquireSkills.add(jsonObject1.getString("SkillName"));
                                    userOrgRoleGapTypeData.put(jsonObject1.getInt("skillID"), jsonObject1.getString("skillGapType"));
                                } else if (userOrgRoleGapType.equals(UserOrgRole.
                                        VALUE_SKILL_GAP_TYPE_HAVESKILL) && jsonObject1.has("SkillName")) {
                                    haveSkills.add(jsonObject1.getString("SkillName"));
                                }
                            }
                            hashMap.put(UserOrgRole.VALUE_SKILL_GAP_TYPE_HAVESKILL, haveSkills.size() + "");
                            hashMap.put(UserOrgRole.VALUE_SKILL_GAP_TYPE_ACQUIRE, acquireSkills.size() + "");
                            hashMap.put(UserOrgRole.VALUE_SKILL_GAP_TYPE_ENHANCE, enhanceSkills.size() + "");
                            // Total is the sum of the three counts. For example, 2 have, 1 acquire
                            // and 3 enhance give "6".
                            hashMap.put(UserOrgRole.KEY_TOTAL_SKILLS, (haveSkills.size() + acquireSkills.size() + enhanceSkills.size()) + "");
                            // Roles with status PAST, compared ignoring case, or with no status are
                            // left out of the stored list but still contributed to the skill gap
                            // map above.
                            if (hashMap.get(UserOrgRole.KEY_ROLE_STATUS) != null
                                    && !"PAST".equalsIgnoreCase(hashMap.get(UserOrgRole.KEY_ROLE_STATUS)))
                                data.add(hashMap);
                        }
                    }
                    // The list and gap map replace the stored ones even when empty, before success
                    // is reported.
                    userOrgRole.setUserRoleData(data);
                    userOrgRole.setSkillsGap(userOrgRoleGapTypeData);
                    userOrgRole.displayCourseData();
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                            (jsonObjectResponse, "statusMessage"), tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
            } else {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * This method provides the Input for Role Selection's Api request in JSON format
     *
     * @return this returns the JSON data that is used as input fro Role Selection's Api request
     */
    public JSONObject getRoleSelectionInputJson() {
        // Needs the user role list to be loaded and a valid selected position. get throws
        // IndexOutOfBoundsException otherwise, outside the JSONException catch.
        JSONObject inputJson = new JSONObject();
        try {
            JSONObject CriteriaUserValues = new JSONObject();
            CriteriaUserValues.put("key", RoleSelection.KEY_USER);
            CriteriaUserValues.put("value", objSPS.getValueFromPrefString("userOID"));

            JSONObject CriteriaRoleValues = new JSONObject();
            CriteriaRoleValues.put("key", RoleSelection.KEY_ROLE);
            HashMap<String, String> roleData = UserOrgRole.getInstance().getUserRoleData().get
                    (UserOrgRole.getInstance().getSelectedRolePosition());
            // The role criterion sends the org role oid of the selected role, not its user org
            // role oid.
            CriteriaRoleValues.put("value", roleData.get(UserOrgRole.KEY_ORG_ROLE_IOD));

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(CriteriaUserValues);
            jsonArray.put(CriteriaRoleValues);

            JSONObject saSearchCriteria = new JSONObject();
            saSearchCriteria.put(MySelection.KEY_CRITERIA_LIST, jsonArray);
            JSONArray jsonArray1 = new JSONArray();
            jsonArray1.put(MySelection.VALUE_DETAILS);
            saSearchCriteria.put(MySelection.KEY_FILTERS, jsonArray1);
            inputJson.put(MySelection.KEY_TP_SEARCH_CRITERIA, saSearchCriteria);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "inputJson: " + inputJson);
        return inputJson;
    }
    /**
     * This method calls the Volley request of getRoleSelection Api
     *
     * @param inputData contain the inputs data of getRoleSelection Api
     */
    public void getRoleSelection(JSONObject inputData) {
        HashMap<String, String> headers = Constants.getHeader
                (objSPS.getValueFromPrefString("sessionId"));
        // Same per-user endpoint as bookmarks and My Selections. The role criterion in the body
        // narrows the results.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://learning-api.example/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate", inputData,
                headers, false, "RoleSelection");
    }
    /**
     * This method is used to parse  the response of getRoleSelection Api
     *
     * @param jsonObjectResponse response received from the service
     * @param tag                tag that identifies the request
     */
    private void parseRoleSelectionData(JSONObject jsonObjectResponse,String tag) throws JSONException {
        // Unlike the course parser, a missing enrolment object here is allowed and filled with
        // placeholders instead of throwing.
        RoleSelection roleSelection = RoleSelection.getInstance();

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        if (jsonObjectResponse != null) {
            if (jsonObjectResponse.has("saResult")) {
                JSONObject jsonObject = jsonObjectResponse.getJSONObject("saResult");
                if (jsonObject.has("result")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    if (jsonObject1.has(RoleSelection.KEY_TP_STATUS_WRAPPER)) {
                        JSONArray jsonArray = jsonObject1.getJSONArray(RoleSelection.KEY_TP_STATUS_WRAPPER);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            JSONObject jsonObject3 = jsonObject2.getJSONObject(RoleSelection.KEY_TP_TEMPLATE);
                            // Only the first training program's oid is kept. The template oid is
                            // not read for role selections.
                            if (jsonObject3.has(RoleSelection.KEY_TRAINING_PROGRAMS)) {
                                JSONArray jsonArray1 = jsonObject3.getJSONArray(RoleSelection.KEY_TRAINING_PROGRAMS);
                                if (jsonArray1.length() > 0) {
                                    JSONObject jsonObject4 = jsonArray1.getJSONObject(0);
                                    hashMap.put(RoleSelection.KEY_TRN_PRG_OID, Constants.getStringValueOfJsonObject
                                            (jsonObject4, RoleSelection.KEY_TRN_PRG_OID));
                                }
                            }
                            JSONArray jsonArray2 = Constants.getArrayValueFromJsonObject(jsonObject3, RoleSelection.KEY_ALOS);
                            if (jsonArray2 != null && jsonArray2.length() >= 1) {
                                JSONObject jsonObject4 = jsonArray2.getJSONObject(0);
                                hashMap.put(RoleSelection.KEY_ALOS_NAME_MAP, Constants.getStringValueOfJsonObject
                                        (jsonObject4, RoleSelection.KEY_ALOS_NAME));
                            }
                            JSONArray jsonArray3 = Constants.getArrayValueFromJsonObject(jsonObject3, RoleSelection.KEY_TARGETED_SKILLS);
                            if (jsonArray3 != null && jsonArray3.length() >= 1) {
                                JSONObject jsonObject4 = jsonArray3.getJSONObject(0);
                                hashMap.put(RoleSelection.KEY_TARGETED_SKILLS_LEVEL_MAP, Constants.getStringValueOfJsonObject
                                        (jsonObject4, RoleSelection.KEY_TARGETED_SKILLS_LEVEL));
                                JSONObject jsonObject5 = jsonObject4.getJSONObject(RoleSelection.KEY_SKILL);
                                // Stored under the AllCourses key names, so rows read here use the
                                // same skill keys as course rows. With no targeted skills both
                                // keys stay absent, with no placeholder text.
                                hashMap.put(AllCourses.KEY_SKILL, Constants.getStringValueOfJsonObject
                                        (jsonObject5, RoleSelection.KEY_SKILL_NAME));
                                hashMap.put(AllCourses.KEY_SKILL_ID, Constants.getStringValueOfJsonObject
                                        (jsonObject5, RoleSelection.KEY_SKILL_ID));
                            }
                            if (jsonObject2.has(RoleSelection.KEY_TP_ENROLMENTS)) {
                                JSONObject jsonObject4 = jsonObject2.getJSONObject(RoleSelection.KEY_TP_ENROLMENTS);
                                hashMap.put(RoleSelection.KEY_ENROL_STATUS, Constants.getStringValueOfJsonObject
                                        (jsonObject4, RoleSelection.KEY_ENROL_STATUS));
                                hashMap.put(RoleSelection.KEY_COMPLETION_STATUS, Constants.getStringValueOfJsonObject
                                        (jsonObject4, RoleSelection.KEY_COMPLETION_STATUS));
                                hashMap.put(RoleSelection.KEY_PERCENT_COMPLETION, Constants.getStringValueOfJsonObject
                                        (jsonObject4, RoleSelection.KEY_PERCENT_COMPLETION));
                                hashMap.put(RoleSelection.KEY_ENROLLMENT_ID, Constants.getStringValueOfJsonObject
                                        (jsonObject4, RoleSelection.KEY_ENROLLMENT_ID));
                                hashMap.put(RoleSelection.KEY_BOOKMARKED, String.valueOf
                                        (Constants.getBooleanValueFromJsonObject
                                                (jsonObject4, RoleSelection.KEY_BOOKMARKED)).trim());
                            } else {
                                // Placeholders for courses the user has no enrolment in: status
                                // text "UNKNOWN", enrollment id "0" and bookmarked "false".
                                hashMap.put(RoleSelection.KEY_ENROL_STATUS, "UNKNOWN");
                                hashMap.put(RoleSelection.KEY_COMPLETION_STATUS, "UNKNOWN");
                                hashMap.put(RoleSelection.KEY_PERCENT_COMPLETION, "UNKNOWN");
                                hashMap.put(RoleSelection.KEY_ENROLLMENT_ID, "0");
                                hashMap.put(RoleSelection.KEY_BOOKMARKED, String.valueOf(false));
                            }
                            hashMap.put(RoleSelection.KEY_PROGRAM_TITLE, Constants.getStringValueOfJsonObject
                                    (jsonObject3, RoleSelection.KEY_PROGRAM_TITLE));
                            String programType = Constants.getStringValueOfJsonObject
                                    (jsonObject3, RoleSelection.KEY_PROGRAM_TYPE);
                            // Same ordered contains check as the course parser, with "Self-paced"
                            // as the default.
                            if (programType.contains(AllCourses.VALUE_SELF_PACED)) {
                                hashMap.put(RoleSelection.KEY_PROGRAM_TYPE, "Self-paced");
                            } else if (programType.contains(AllCourses.VALUE_CLASS_ROOM)) {
                                hashMap.put(RoleSelection.KEY_PROGRAM_TYPE, "Classroom");
                            } else {
                                hashMap.put(RoleSelection.KEY_PROGRAM_TYPE, "Self-paced");
                            }
                            hashMap.put(RoleSelection.KEY_CREDITS, Constants.getStringValueOfJsonObject
                                    (jsonObject3, RoleSelection.KEY_CREDITS));
                            hashMap.put(RoleSelection.KEY_DURATION, Constants.getStringValueOfJsonObject
                                    (jsonObject3, RoleSelection.KEY_DURATION));

                            data.add(hashMap);
                        }
                        // Replaces the stored list, so an empty wrapper array empties it.
                        roleSelection.setRoleSelectionData(data);
                        roleSelection.displayRoleSelectionData();
                        mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                                (jsonObjectResponse, "statusMessage"), tag);
                    } else {
                        mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                    }
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
            } else {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * This method provides the Input for My Selection's Api request in JSON format
     *
     * @return this returns the JSON data get used as input of My Selection's Api request
     */
    public JSONObject getMySelectionInputJson() {
        JSONObject inputJson = new JSONObject();
        try {
            JSONObject CriteriaValues = new JSONObject();
            CriteriaValues.put("key", MySelection.KEY_USER);
            CriteriaValues.put("value", objSPS.getValueFromPrefString("userOID"));
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(CriteriaValues);
            JSONObject saSearchCriteria = new JSONObject();
            saSearchCriteria.put(MySelection.KEY_CRITERIA_LIST, jsonArray);
            JSONArray jsonArray1 = new JSONArray();
            jsonArray1.put(MySelection.VALUE_DETAILS);
            saSearchCriteria.put(MySelection.KEY_FILTERS, jsonArray1);
            inputJson.put(MySelection.KEY_TP_SEARCH_CRITERIA, saSearchCriteria);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputJson;
    }
    /**
     * This method call the Volley request of getMySelection Api
     *
     * @param inputData contain the input data of getMySelection Api
     */
    public void getMySelection(JSONObject inputData) {
        HashMap<String, String> headers = Constants.getHeader
                (objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://learning-api.example/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate", inputData,
                headers, false, "My Selections");
    }
    /**
     * This method is used to parse  the response of getMySelection Api
     *
     * @param jsonObjectResponse response received from the service
     * @param tag                tag that identifies the request
     */
    private void parseMySelectionData(JSONObject jsonObjectResponse,String tag) throws JSONException {
        // The lists are cleared before parsing. Any error response below therefore leaves My
        // Selections empty instead of keeping the previous data.
        MySelection mySelection = MySelection.getInstance();
        mySelection.clearAllList();
        ArrayList<HashMap<String, String>> mySelectionData = new ArrayList<>();
        if (jsonObjectResponse != null) {
            if (jsonObjectResponse.has("saResult")) {
                JSONObject jsonObject = jsonObjectResponse.getJSONObject("saResult");
                if (jsonObject.has("result")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    if (jsonObject1.has(MySelection.KEY_TP_STATUS_WRAPPER)) {
                        JSONArray jsonArray = jsonObject1.getJSONArray(MySelection.KEY_TP_STATUS_WRAPPER);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            JSONObject jsonObject4 = jsonObject3.getJSONObject(MySelection.KEY_TP_TEMPLATE);
                            // Only the first training program supplies the oids. Both keys stay
                            // absent when there is none.
                            if (jsonObject4.has(MySelection.KEY_TRAINING_PROGRAMS)) {
                                JSONArray jsonArray1 = jsonObject4.getJSONArray(MySelection.KEY_TRAINING_PROGRAMS);
                                if (jsonArray1.length() > 0) {
                                    JSONObject jsonObject5 = jsonArray1.getJSONObject(0);
                                    hashMap.put(MySelection.KEY_TRN_PRG_OID, Constants.getStringValueOfJsonObject
                                            (jsonObject5, MySelection.KEY_TRN_PRG_OID));
                                    hashMap.put(MySelection.KEY_TEMPLATE_OID, Constants.getStringValueOfJsonObject
                                            (jsonObject5, MySelection.KEY_TEMPLATE_OID));
                                }
                            }
                            JSONArray jsonArray2 = Constants.getArrayValueFromJsonObject(jsonObject4, MySelection.KEY_ALOS);
                            if (jsonArray2 != null && jsonArray2.length() >= 1) {
                                JSONObject jsonObject5 = jsonArray2.getJSONObject(0);
                                hashMap.put(MySelection.KEY_ALOS_NAME_MAP, Constants.getStringValueOfJsonObject
                                        (jsonObject5, MySelection.KEY_ALOS_NAME));
                            }
                            JSONArray jsonArray3 = Constants.getArrayValueFromJsonObject(jsonObject4, MySelection.KEY_TARGETED_SKILLS);
                            if (jsonArray3 != null && jsonArray3.length() >= 1) {
                                JSONObject jsonObject5 = jsonArray3.getJSONObject(0);
                                hashMap.put(MySelection.KEY_TARGETED_SKILLS_LEVEL_MAP, Constants.getStringValueOfJsonObject
                                        (jsonObject5, MySelection.KEY_TARGETED_SKILLS_LEVEL));
                                // Only the skill name is read here, not the skill id.
                                JSONObject jsonObject6 = jsonObject5.getJSONObject(MySelection.KEY_SKILL);
                                hashMap.put(MySelection.KEY_SKILL, Constants.getStringValueOfJsonObject
                                        (jsonObject6, MySelection.KEY_SKILL_NAME));
                            } else {
                                // With no targeted skills, the key names are stored as their own
                                // values, the same placeholder as in the course parser.
                                hashMap.put(AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP, AllCourses.KEY_TARGETED_SKILLS_LEVEL_MAP);
                                hashMap.put(AllCourses.KEY_SKILL, AllCourses.KEY_SKILL);
                            }
                            // Required: getJSONObject throws if an item has no enrolment object,
                            // which skips the success and error callbacks for the whole response.
                            JSONObject jsonObject6 = jsonObject3.getJSONObject(MySelection.KEY_TP_ENROLMENTS);
                            hashMap.put(MySelection.KEY_PROGRAM_TITLE, Constants.getStringValueOfJsonObject
                                    (jsonObject4, MySelection.KEY_PROGRAM_TITLE));
                            String programName = Constants.getStringValueOfJsonObject
                                    (jsonObject4, MySelection.KEY_PROGRAM_TYPE);
                            // Ordered contains check with "Self-paced" as the fallback for unknown
                            // types.
                            if (programName.contains(AllCourses.VALUE_SELF_PACED)) {
                                hashMap.put(MySelection.KEY_PROGRAM_TYPE, "Self-paced");
                            } else if (programName.contains(AllCourses.VALUE_CLASS_ROOM)) {
                                hashMap.put(MySelection.KEY_PROGRAM_TYPE, "Classroom");
                            } else {
                                hashMap.put(MySelection.KEY_PROGRAM_TYPE, "Self-paced");
                            }
                            hashMap.put(MySelection.KEY_CREDITS, Constants.getStringValueOfJsonObject
                                    (jsonObject4, MySelection.KEY_CREDITS));
                            hashMap.put(MySelection.KEY_DURATION, Constants.getStringValueOfJsonObject
                                    (jsonObject4, MySelection.KEY_DURATION));
                            hashMap.put(MySelection.KEY_ENROL_STATUS, Constants.getStringValueOfJsonObject
                                    (jsonObject6, MySelection.KEY_ENROL_STATUS));
                            hashMap.put(MySelection.KEY_COMPLETION_STATUS, Constants.getStringValueOfJsonObject
                                    (jsonObject6, MySelection.KEY_COMPLETION_STATUS));
                            hashMap.put(MySelection.KEY_PERCENT_COMPLETION, Constants.getStringValueOfJsonObject
                                    (jsonObject6, MySelection.KEY_PERCENT_COMPLETION));
                            hashMap.put(MySelection.KEY_ENROLLMENT_ID, Constants.getStringValueOfJsonObject
                                    (jsonObject6, MySelection.KEY_ENROLLMENT_ID));
                            hashMap.put(MySelection.KEY_BOOKMARKED, String.valueOf
                                    (Constants.getBooleanValueFromJsonObject
                                            (jsonObject6, MySelection.KEY_BOOKMARKED)).trim());

                            mySelectionData.add(hashMap);
                        }
                        // Stored before success is reported, so the screen can read the new list
                        // inside the callback.
                        mySelection.setMySelectionData(mySelectionData);
                        mySelection.displayMySelectionData();
                        mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject
                                (jsonObjectResponse, "statusMessage"), tag);
                    } else {
                        mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                    }
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
            } else {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * This callback method get the error responses from the server when any
     * error occurred during server call or any other issue
     *
     * @param stringResponse error message recived from the service
     * @param isViewVisible  flag passed on to the error callback
     * @param tag            unique tag for each request to identify the request
     */
    @Override
    public void error(String stringResponse, boolean isViewVisible, String tag) {
        // Tags not listed produce no error callback at all.
        switch (tag) {
            case "Self-paced"://for the error response of getSelfPacedCourses Api
            case "Classroom"://for the error response of getClassroomCourses Api
            case "count_selfpaced":
            case "count_classroom":
            case "count_all":
            case "TrainingPrograms"://for the error response of getAllCourses Api
                // A null message is replaced by the generic text, and the view flag is forced to
                // false. A non-null message is passed through with the caller's flag.
                if (stringResponse != null)
                    mVolleyCallbackInterface.errorCallBack(stringResponse,
                            isViewVisible, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage,
                            false, tag);
                break;
            case "userName": //for the error response of getUserName Api
                if (stringResponse != null)
                    mVolleyCallbackInterface.errorCallBack(stringResponse,
                            isViewVisible, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage,
                            false, tag);
                break;
            // Passed through as is, with no null fallback, so the receiver can get a null message
            // for this tag.
            case "UserOrgRole"://for the error response of User Role Api
                mVolleyCallbackInterface.errorCallBack(stringResponse,
                        isViewVisible, tag);
                break;
            case "SeekApproval_ATP"://for the error response of SeekApproval for All Courses Api
            case "SeekApproval_MS"://for the error response of SeekApproval for My Selections Api
            case "SeekApproval_RS"://for the error response of SeekApproval for Role Selections Api
            case "SeekApproval_PINNED"://for the error response of SeekApproval for Bookmark Courses Api
            case "SeekApproval_UR"://for the error response of SeekApproval for User Role Api
                if (stringResponse != null)
                    mVolleyCallbackInterface.errorCallBack(stringResponse,
                            isViewVisible, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage,
                            false, tag);
                break;
            case "Bookmark_ATP"://for the error response of Bookmark for All Courses Api
            case "Bookmark_MS"://for the error response of Bookmark for MY Selections Api
            case "Bookmark_RS"://for the error response of Bookmark for Role Selections Api
            case "Bookmark_PINNED"://for the error response of Bookmark for Bookmarked Courses Api
                if (stringResponse != null)
                    mVolleyCallbackInterface.errorCallBack(stringResponse,
                            isViewVisible, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage,
                            false, tag);
                break;
            case "DeleteUserRole":
                if (stringResponse != null)
                    mVolleyCallbackInterface.errorCallBack(stringResponse,
                            isViewVisible, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage,
                            false, tag);
                break;
            case "removeWishList":
                if (stringResponse != null)
                    mVolleyCallbackInterface.errorCallBack(stringResponse,
                            isViewVisible, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage,
                            false, tag);
                break;
            case "My Selections"://for the error response of My Selection Api
            case "RoleSelection"://for the error response of Role Selection Api
                if (stringResponse != null)
                    mVolleyCallbackInterface.errorCallBack(stringResponse,
                            isViewVisible, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage,
                            false, tag);
                break;
            // Errors on the bookmarked list leave the stored pinned data unchanged. It is only
            // cleared by an empty successful response.
            case "Pinned":
                if (stringResponse != null)
                    mVolleyCallbackInterface.errorCallBack(stringResponse,
                            isViewVisible, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage,
                            false, tag);
                break;
        }
    }

}
