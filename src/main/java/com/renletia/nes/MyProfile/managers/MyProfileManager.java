/*
 * Keeps one shared manager that builds JSON bodies for the user-profile, skill, org-role-skill and
 * profile-detail endpoints and sends them through VolleyRequest, tagging each request with a
 * string. Volley answers come back through getResponse or error, which switch on that tag and
 * either forward the statusMessage or hand the body to a parser that rebuilds part of the shared
 * UserProfile singleton before notifying the registered VolleyCallbackInterface. initialize must
 * run first, because it stores the callback, the context and the session id, user OID and fallback
 * error text that every request and parser reads. The profile-detail upload does not go through
 * VolleyRequest: it posts with Ion and reports to the same callback itself.
 */
package com.renletia.nes.MyProfile.managers;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.renletia.nes.MyProfile.models.UserProfile;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own Volley results because the VolleyRequest below is built with this instance as
 * its VolleyResponse; every request made here therefore ends in getResponse or error with the tag
 * it was sent with.
 */
public class MyProfileManager implements VolleyResponse {

    /**
     * The instance is created eagerly when the class loads, so the constructor's call to
     * AppController.getInstance() must already work at that point; the lint suppression covers the
     * static field, which holds the VolleyRequest that initialize gives a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static MyProfileManager mInstance = new MyProfileManager();
    private String TAG = MyProfileManager.class.getSimpleName();
    /**
     * One request helper serves every Volley call in this class; initialize replaces its context
     * on each call.
     */
    private VolleyRequest mVolleyRequest;
    /**
     * Only one listener at a time: each initialize call replaces it, and every success and error
     * path below calls it, so it must be set before any request is sent.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private SharePreferenceSingleton objSPS;
    /**
     * sessionId and userOid are read from preferences once, in initialize; later changes to those
     * preferences are not seen until initialize runs again. errorMessage is the fallback text sent
     * when no better message exists.
     */
    private String sessionId, userOid, errorMessage;
    private LogbackAndroid logger;

    /**
     * Private so that getInstance is the only way to reach the single instance; it fetches the
     * file logger and wires the request helper back to this object.
     */
    private MyProfileManager() {
        logger = AppController.getInstance().getLogger();
        mVolleyRequest = new VolleyRequest(this);
    }

    public static MyProfileManager getInstance() {
        return mInstance;
    }

    /**
     * it is used to initialize all the variables
     *
     * @param mVolleyCallbackInterface callBack interface
     */
    public void initialize(VolleyCallbackInterface mVolleyCallbackInterface, Context mContext) {
        // The same singleton is shared by every screen, so whichever caller initialized last
        // receives all later callbacks, including for requests another caller sent.
        this.mVolleyCallbackInterface = mVolleyCallbackInterface;
        mVolleyRequest.setContext(mContext);
        // The preference singleton has to get the context and editor before the reads on the next
        // lines, or there is no preference store to read from.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        // Snapshots the session token used by Constants.getHeader in every Volley call and the
        // user id used in the request bodies.
        sessionId = objSPS.getValueFromPrefString("sessionId");
        userOid = objSPS.getValueFromPrefString("userOID");
        // Resolved once here so that the error paths, which may run without a context at hand,
        // still have readable text.
        errorMessage = mContext.getResources().getString(R.string.some_thing_went_wrong);
    }

    /**
     * it is used to create input json
     *
     * @return input json
     */
    public JSONObject getUserInputJson() {
        // Produces
        // {"criteriaList":[{"key":"UserID","match":"ExactMatch","value":userOid}],"searchUserInformationKey":["UserSkills","BasicInfo","UserRole"],"start":0};
        // if a put fails, the object filled so far is still returned.
        JSONObject inputJson = new JSONObject();
        try {
            JSONArray criteriaListArray = new JSONArray();
            JSONObject nameObj = new JSONObject();
            nameObj.put("key", "UserID");
            nameObj.put("match", "ExactMatch");
            nameObj.put("value", userOid);
            criteriaListArray.put(nameObj);
            JSONArray searchUserInformationKeyArray = new JSONArray();
            searchUserInformationKeyArray.put("UserSkills");
            searchUserInformationKeyArray.put("BasicInfo");
            searchUserInformationKeyArray.put("UserRole");

            inputJson.put("criteriaList", criteriaListArray);
            inputJson.put("searchUserInformationKey", searchUserInformationKeyArray);
            inputJson.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is written both to logcat at error level and to the file log at DEBUG.
        Log.e(TAG, "getUser inputJson: " + inputJson);
        logger.printFileLog(TAG, "DEBUG", "getUser inputJson: " + inputJson, null);
        return inputJson;
    }

    /**
     * it is api call
     *
     * @param inputJson input json
     */
    public void getUserApi(JSONObject inputJson, boolean isDialogueShow) {
        // The "GetUser" tag routes the reply to the GetUser case of getResponse, which caches it
        // and parses it with isMainData true; isDialogueShow is passed through to VolleyRequest.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://service.example/api/user/getUser", inputJson,
                Constants.getHeader(sessionId), isDialogueShow, "GetUser");
    }

    public JSONObject getSkilListInputJson() {
        // The criteria list is left empty, so this side sends no filter; only "start" is set to 0.
        JSONObject inputJson = new JSONObject();
        try {
            JSONArray criteriaListArray = new JSONArray();
            inputJson.put("criteriaList", criteriaListArray);
            inputJson.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getUserSkillList inputJson: " + inputJson);
        logger.printFileLog(TAG, "DEBUG", "getUserSkillList"
                + "inputJson: " + inputJson, null);
        return inputJson;
    }

    /**
     * it is api call
     *
     * @param inputJson input json
     */
    public void getUserSkillListApi(JSONObject inputJson) {
        // Sent with the dialog flag false, unlike the add-skill and org-role calls, which pass
        // true.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://service.example/api/skill/listSkill", inputJson,
                Constants.getHeader(sessionId), false, "GetSkillList");
    }

    /**
     * Dispatches on the tag given when the request was sent; a tag with no case here is ignored
     * and produces no callback.
     */
    @Override
    public void getResponse(JSONObject jsonObject, String callBackResponse) {
        switch (callBackResponse) {
            case "GetUser":
                // The raw reply is written to preferences before parsing, so the cached copy is
                // updated even if parseUserData then fails.
                objSPS.setValueToPrefString("USER_PROFILE_INFO", jsonObject.toString()); //update user profile information
                // Passing true makes parseUserData send the success callback once all sections
                // have been stored.
                parseUserData(jsonObject, callBackResponse, true);
                break;
            case "GetSkillList":
                parseSkillsData(jsonObject, callBackResponse);
                break;
            case "getOrgRoleSkills":
                parseOrgRoleSkills(jsonObject, callBackResponse);
                break;
            // These four tags have no body to parse; only the reply's statusMessage is forwarded,
            // with the same tag.
            case "AddSkillLevel":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject,
                        "statusMessage"), callBackResponse);
                break;
            // The tag strings here must match, spelling included, the ones passed when sending, or
            // the reply falls through the switch.
            case "GetUseerProfileDetails":
                parseUserProfileDetails(jsonObject, callBackResponse);
                break;
            case "UpdateUseerProfileDetails":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject,
                        "statusMessage"), callBackResponse);
                break;
            case "UpdateUserProfileStatus":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject,
                        "statusMessage"), callBackResponse);
                break;
            case "UpdateUserProfilePhoto":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject,
                        "statusMessage"), callBackResponse);
                break;
        }
    }

    /**
     * Plain-string replies are not handled; every request in this class asks for a JSON object
     * reply.
     */
    @Override
    public void getResponse(String stringCallBack, String callBackResponse) {

    }

    /**
     * For each listed tag, a non-null Volley message is forwarded with the socket flag as given; a
     * null message is replaced by the generic errorMessage with the flag forced to false.
     */
    @Override
    public void error(String strVolleyError, boolean isSocketException, String callBackResponse) {
        switch (callBackResponse) {
            case "GetUser":
                if (strVolleyError != null)
                    mVolleyCallbackInterface.errorCallBack(strVolleyError, isSocketException, callBackResponse);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
                break;
            case "GetSkillList":
                if (strVolleyError != null)
                    mVolleyCallbackInterface.errorCallBack(strVolleyError, isSocketException, callBackResponse);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
                break;
            case "getOrgRoleSkills":
                if (strVolleyError != null)
                    mVolleyCallbackInterface.errorCallBack(strVolleyError, isSocketException, callBackResponse);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
                break;
            case "AddSkillLevel":
                if (strVolleyError != null)
                    mVolleyCallbackInterface.errorCallBack(strVolleyError, isSocketException, callBackResponse);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
                break;
            case "GetUseerProfileDetails":
                if (strVolleyError != null)
                    mVolleyCallbackInterface.errorCallBack(strVolleyError, isSocketException, callBackResponse);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
                break;
            case "UpdateUseerProfileDetails":
                if (strVolleyError != null)
                    mVolleyCallbackInterface.errorCallBack(strVolleyError, isSocketException, callBackResponse);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
                break;
        }
    }

    /**
     * it is helper method used to get data from api response
     *
     * @param jsonObject       api response
     * @param callBackResponse identifier
     * @param isMainData       whether the callback is notified on success
     */
    public void parseUserData(JSONObject jsonObject, String callBackResponse, boolean isMainData) {
        // A null reply sends no callback of either kind, so the caller gets no answer at all.
        if (jsonObject != null) {
            try {
                HashMap<String, String> userInfoMap;
                ArrayList<HashMap<String, String>> orgRolesList;
                ArrayList<HashMap<String, String>> targetedSkillList;
                ArrayList<HashMap<String, String>> skillList;
                // Results go into the shared UserProfile singleton, which other code reads after
                // the success callback.
                UserProfile userProfile = UserProfile.getInstance();
                // getJSONObject throws when saResult or result is missing; that jumps to the catch
                // block, which sends the generic error callback.
                JSONObject resultJson = jsonObject.getJSONObject("saResult").getJSONObject("result");
                userInfoMap = new HashMap<>();
                userInfoMap.put("userName", Constants.getStringValueOfJsonObject(resultJson, "userName"));
                userInfoMap.put("reportsTo", Constants.getStringValueOfJsonObject(resultJson, "reportsTo"));
                // Boolean fields are stored as the strings "true" or "false", since every map
                // value is a String.
                userInfoMap.put("mentor", String.valueOf(Constants.getBooleanValueFromJsonObject(resultJson, "mentor")));
                userInfoMap.put("employeeId", Constants.getStringValueOfJsonObject(resultJson,
                        "employeeId"));
                userInfoMap.put("photoURL", Constants.getStringValueOfJsonObject(resultJson,
                        "photoURL"));
                userInfoMap.put("gender", Constants.getStringValueOfJsonObject(resultJson,
                        "gender"));
                // The third argument here is the current time in seconds, as a string; other
                // fields pass their own key name as the third argument.
                userInfoMap.put("dateOfBirth", Constants.getStringValueOfJsonObject(resultJson,
                        "dateOfBirth", String.valueOf(System.currentTimeMillis() / 1000)));
                userInfoMap.put("age", Constants.getStringValueOfJsonObject(resultJson,
                        "age"));
                // An empty or "0" joining date is replaced by the current time in seconds;
                // anything else goes through Long.decode, which also accepts hex such as "0x10"
                // (16) and reads a leading zero as octal, so "010" becomes 8.
                String stringDOJ = Constants.getStringValueOfJsonObject(resultJson,
                        "dateOfJoining").trim();
                if ("".equals(stringDOJ) || "0".equals(stringDOJ)) {
                    userInfoMap.put("dateOfJoining", CommonMethods.convertTimestampToDateString((System.currentTimeMillis() / 1000)));
                } else {
                    // Long.decode throws NumberFormatException on non-numeric text; that is not a
                    // JSONException, so it is not caught by this method's catch block.
                    userInfoMap.put("dateOfJoining", CommonMethods.convertTimestampToDateString(Long.decode(stringDOJ)));
                }
                userInfoMap.put("companyName", Constants.getStringValueOfJsonObject(resultJson,
                        "companyName", "companyName"));
                userInfoMap.put("karmaPoint", Constants.getStringValueOfJsonObject(resultJson,
                        "karmaPoint"));
                userInfoMap.put("buhead", String.valueOf(Constants.getStringValueOfJsonObject(resultJson,
                        "buhead")));
                userInfoMap.put("firstName", Constants.getStringValueOfJsonObject(resultJson,
                        "firstName", "firstName"));
                userInfoMap.put("lastName", Constants.getStringValueOfJsonObject(resultJson,
                        "lastName", "lastName"));
                userInfoMap.put("mobile", Constants.getStringValueOfJsonObject(resultJson,
                        "mobile"));
                userInfoMap.put("email", Constants.getStringValueOfJsonObject(resultJson,
                        "email"));
                userInfoMap.put("userOID", Constants.getStringValueOfJsonObject(resultJson, "userOID"));
                userInfoMap.put("aboutMe", Constants.getStringValueOfJsonObject(resultJson, "aboutMe"));
                // Four fields are also kept in preferences; these reads use the two-argument
                // getter, unlike the map entries above, which pass a third argument.
                objSPS.setValueToPrefString("firstName", Constants.getStringValueOfJsonObject(resultJson,
                        "firstName"));
                objSPS.setValueToPrefString("lastName", Constants.getStringValueOfJsonObject(resultJson,
                        "lastName"));
                objSPS.setValueToPrefString("email", Constants.getStringValueOfJsonObject(resultJson,
                        "email"));
                objSPS.setValueToPrefString("PhotoUrl", Constants.getStringValueOfJsonObject(resultJson,
                        "photoURL"));
                // designation is a nested object; when it is absent the map gets no "designation"
                // key at all, so readers get null from get.
                JSONObject designationObject = Constants.getJsonObjectValueFromKey(resultJson,
                        "designation");
                if (designationObject != null) {
                    userInfoMap.put("designation", Constants.getStringValueOfJsonObject(designationObject,
                            "designation", "designation"));
                }
                // User info is stored before the arrays are parsed, so if a later array entry
                // throws, this part is already replaced even though the error callback is sent.
                userProfile.setUserInfo(userInfoMap);

                // Roles are replaced only when the array is present and non-empty; a missing or
                // empty array leaves the roles from the previous parse in UserProfile.
                JSONArray orgRoleArray = Constants.getArrayValueFromJsonObject(resultJson, "orgRoles");
                if (orgRoleArray != null && orgRoleArray.length() > 0) {
                    orgRolesList = new ArrayList<>();
                    // getJSONObject(i) throws if an entry is not an object, which aborts the whole
                    // parse through the catch block.
                    for (int i = 0; i < orgRoleArray.length(); i++) {
                        HashMap<String, String> orgRoleMap = new HashMap<>();
                        JSONObject orgRoleJsonObject = orgRoleArray.getJSONObject(i);
                        orgRoleMap.put("orgRoleName", Constants.getStringValueOfJsonObject(orgRoleJsonObject,
                                "orgRoleName", "orgRoleName"));
                        orgRoleMap.put("orgRoleID", Constants.getStringValueOfJsonObject(orgRoleJsonObject,
                                "orgRoleID", "orgRoleID"));
                        orgRoleMap.put("userOrgRoleId", Constants.getStringValueOfJsonObject(orgRoleJsonObject,
                                "userOrgRoleId", "userOrgRoleId"));
                        orgRoleMap.put("aspirational", String.valueOf(Constants.getBooleanValueFromJsonObject(
                                orgRoleJsonObject, "aspirational")));
                        orgRoleMap.put("current", String.valueOf(Constants.getBooleanValueFromJsonObject(
                                orgRoleJsonObject, "current")));
                        orgRoleMap.put("pastRoleFlag", String.valueOf(Constants.getBooleanValueFromJsonObject(
                                orgRoleJsonObject, "pastRoleFlag")));
                        orgRoleMap.put("currentOrTargetedValue", Constants.getStringValueOfJsonObject(orgRoleJsonObject,
                                "currentOrTargetedValue", "currentOrTargetedValue"));

                        // Start and end dates follow the same rule as the joining date: empty or
                        // "0" becomes the current time in seconds, anything else is decoded as a
                        // long.
                        String dateStartDate = Constants.getStringValueOfJsonObject(orgRoleJsonObject,
                                "startDate").trim();
                        if ("".equals(dateStartDate) || "0".equals(dateStartDate)) {
                            orgRoleMap.put("startDate", CommonMethods.convertTimestampToDateString
                                    (System.currentTimeMillis() / 1000));
                        } else {
                            orgRoleMap.put("startDate", CommonMethods.convertTimestampToDateString
                                    (Long.decode(dateStartDate)));
                        }
                        String dateEndDate = Constants.getStringValueOfJsonObject(orgRoleJsonObject,
                                "endDate").trim();
                        if ("".equals(dateEndDate) || "0".equals(dateEndDate)) {
                            orgRoleMap.put("endDate", CommonMethods.convertTimestampToDateString(
                                    System.currentTimeMillis() / 1000));
                        } else {
                            orgRoleMap.put("endDate", CommonMethods.convertTimestampToDateString(
                                    Long.decode(dateEndDate)));
                        }
                        orgRoleMap.put("aquisitionStatus", Constants.getStringValueOfJsonObject(orgRoleJsonObject,
                                "aquisitionStatus", "aquisitionStatus"));
                        orgRolesList.add(orgRoleMap);
                    }
                    userProfile.setRoles(orgRolesList);
                }

                // The key is read exactly as written here and must match the server's field name;
                // as with roles, the stored list is replaced only when the array has entries.
                JSONArray targetedSkillLevelArray = Constants.getArrayValueFromJsonObject(resultJson,
                        "targetedSillLevel");
                if (targetedSkillLevelArray != null && targetedSkillLevelArray.length() > 0) {
                    targetedSkillList = new ArrayList<>();
                    for (int i = 0; i < targetedSkillLevelArray.length(); i++) {
                        HashMap<String, String> skillMap = new HashMap<>();
                        JSONObject skillJsonObject = targetedSkillLevelArray.getJSONObject(i);
                        skillMap.put("skillName", Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillName", "skillName"));
                        skillMap.put("approvalStatusValue", Constants.getStringValueOfJsonObject(
                                skillJsonObject, "approvalStatusValue", "approvalStatusValue"));
                        skillMap.put("skillLevelID", Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillLevelID", "skillLevelID"));
                        skillMap.put("skillLevelName", Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillLevelName", "skillLevelName"));
                        skillMap.put("aspirational", String.valueOf(Constants.getBooleanValueFromJsonObject
                                (skillJsonObject, "aspirational")));
                        // Here trim is applied to the key literal, not to the value, so the value
                        // is compared with "" and "0" and decoded as it arrives.
                        String dateTargetED = Constants.getStringValueOfJsonObject(skillJsonObject,
                                "targetAchivementDate".trim());
                        if ("".equals(dateTargetED) || "0".equals(dateTargetED)) {
                            skillMap.put("targetAchivementDate", CommonMethods.convertTimestampToDateString(
                                    System.currentTimeMillis() / 1000));
                        } else {
                            skillMap.put("targetAchivementDate", CommonMethods.convertTimestampToDateString(
                                    Long.decode(dateTargetED)));
                        }

                        String dateAquisitionStartDate = Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillAquisitionStartDate".trim());
                        if ("".equals(dateAquisitionStartDate) || "0".equals(dateAquisitionStartDate)) {
                            skillMap.put("skillAquisitionStartDate", CommonMethods.convertTimestampToDateString(
                                    System.currentTimeMillis() / 1000));
                        } else {
                            skillMap.put("skillAquisitionStartDate", CommonMethods.convertTimestampToDateString(Long.decode(dateAquisitionStartDate)));
                        }

                        String dateAquiredDate = Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillAquiredDate".trim());
                        if ("".equals(dateAquiredDate) || "0".equals(dateAquiredDate)) {
                            skillMap.put("skillAquiredDate", CommonMethods.convertTimestampToDateString(
                                    System.currentTimeMillis() / 1000));
                        } else {
                            skillMap.put("skillAquiredDate", CommonMethods.convertTimestampToDateString(
                                    Long.decode(dateAquiredDate)));
                        }
                        skillMap.put("skillsStatus", Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillsStatus", "skillsStatus"));
                        skillMap.put("statusValue", Constants.getStringValueOfJsonObject(skillJsonObject,
                                "statusValue", "statusValue"));
                        targetedSkillList.add(skillMap);
                    }
                    userProfile.setTargetedSkills(targetedSkillList);
                }
                // Each entry is mapped field by field exactly as the targeted-skill entries above,
                // and the result goes to setSkills instead.
                JSONArray skillLevelArray = Constants.getArrayValueFromJsonObject(resultJson,
                        "skills");
                if (skillLevelArray != null && skillLevelArray.length() > 0) {
                    skillList = new ArrayList<>();
                    for (int i = 0; i < skillLevelArray.length(); i++) {
                        HashMap<String, String> skillMap = new HashMap<>();
                        JSONObject skillJsonObject = skillLevelArray.getJSONObject(i);
                        skillMap.put("skillName", Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillName", "skillName"));
                        skillMap.put("approvalStatusValue", Constants.getStringValueOfJsonObject(
                                skillJsonObject, "approvalStatusValue", "approvalStatusValue"));
                        skillMap.put("skillLevelID", Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillLevelID", "skillLevelID"));
                        skillMap.put("skillLevelName", Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillLevelName", "skillLevelName"));
                        skillMap.put("aspirational", String.valueOf(Constants.getBooleanValueFromJsonObject
                                (skillJsonObject, "aspirational")));
                        String dateTargetED = Constants.getStringValueOfJsonObject(skillJsonObject,
                                "targetAchivementDate".trim());
                        if ("".equals(dateTargetED) || "0".equals(dateTargetED)) {
                            skillMap.put("targetAchivementDate", CommonMethods.convertTimestampToDateString(
                                    System.currentTimeMillis() / 1000));
                        } else {
                            skillMap.put("targetAchivementDate", CommonMethods.convertTimestampToDateString(
                                    Long.decode(dateTargetED)));
                        }

                        String dateAquisitionStartDate = Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillAquisitionStartDate".trim());
                        if ("".equals(dateAquisitionStartDate) || "0".equals(dateAquisitionStartDate)) {
                            skillMap.put("skillAquisitionStartDate", CommonMethods.convertTimestampToDateString(
                                    System.currentTimeMillis() / 1000));
                        } else {
                            skillMap.put("skillAquisitionStartDate", CommonMethods.convertTimestampToDateString(Long.decode(dateAquisitionStartDate)));
                        }

                        String dateAquiredDate = Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillAquiredDate".trim());
                        if ("".equals(dateAquiredDate) || "0".equals(dateAquiredDate)) {
                            skillMap.put("skillAquiredDate", CommonMethods.convertTimestampToDateString(
                                    System.currentTimeMillis() / 1000));
                        } else {
                            skillMap.put("skillAquiredDate", CommonMethods.convertTimestampToDateString(
                                    Long.decode(dateAquiredDate)));
                        }
                        skillMap.put("skillsStatus", Constants.getStringValueOfJsonObject(skillJsonObject,
                                "skillsStatus", "skillsStatus"));
                        skillMap.put("statusValue", Constants.getStringValueOfJsonObject(skillJsonObject,
                                "statusValue", "statusValue"));
                        skillList.add(skillMap);
                    }
                    userProfile.setSkills(skillList);
                }

                // With isMainData false the sections are stored but no success callback is sent;
                // the only call in this class passes true.
                if (isMainData)
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(
                            jsonObject, "statusMessage"), callBackResponse);

            } catch (JSONException e) {
                // Any JSON structure error sends the generic error text with the socket flag
                // false; sections stored before the failure stay in UserProfile.
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
                e.printStackTrace();
            }

        }
    }

    /**
     * it is helper method used to get data from api response
     *
     * @param jsonObject       api response
     * @param callBackResponse identifier
     */
    private void parseSkillsData(JSONObject jsonObject, String callBackResponse) {
        // Builds one map per skill with three list-valued keys: "skillName" holds a one-element
        // list, and "skillLevelName" and "skillLevelOID" are parallel lists, so index i of one
        // matches index i of the other.
        if (jsonObject != null)
            try {
                HashMap<String, List<String>> rolesMap;
                ArrayList<HashMap<String, List<String>>> rolesLevelsList = new ArrayList<>();
                UserProfile userProfile = UserProfile.getInstance();
                // getJSONArray throws if result is not an array, which routes to the error
                // callback.
                JSONArray skillsArray = jsonObject.getJSONObject("saResult").getJSONArray("result");
                if (skillsArray != null && skillsArray.length() > 0) {
                    for (int i = 0; i < skillsArray.length(); i++) {
                        rolesMap = new HashMap<>();
                        JSONObject rolesJsonObject = skillsArray.getJSONObject(i);
                        String skillName = Constants.getStringValueOfJsonObject(rolesJsonObject,
                                "skill", "skill");
                        // Each skill must carry skillLevelList; if any entry lacks it,
                        // getJSONArray throws and nothing from this reply is stored.
                        JSONArray skillLevelsArray = rolesJsonObject.getJSONArray("skillLevelList");
                        // These stay null when a skill has an empty level array, so readers of the
                        // map must expect null lists as well as empty ones.
                        List<String> skillsLevelsNameList = null;
                        List<String> skillsLevelsOidList = null;
                        if (skillLevelsArray != null && skillLevelsArray.length() > 0) {
                            skillsLevelsNameList = new ArrayList<>();
                            skillsLevelsOidList = new ArrayList<>();
                            for (int j = 0; j < skillLevelsArray.length(); j++) {
                                JSONObject levelsJsonObject = skillLevelsArray.getJSONObject(j);
                                skillsLevelsNameList.add(Constants.getStringValueOfJsonObject(levelsJsonObject,
                                        "skillLevelName"));
                                skillsLevelsOidList.add(Constants.getStringValueOfJsonObject(levelsJsonObject,
                                        "skillLevelOID"));
                            }
                        }
                        // Arrays.asList gives a fixed-size list; adding to or removing from it
                        // later throws UnsupportedOperationException.
                        rolesMap.put("skillName", Arrays.asList(skillName));
                        rolesMap.put("skillLevelName", skillsLevelsNameList);
                        rolesMap.put("skillLevelOID", skillsLevelsOidList);
                        rolesLevelsList.add(rolesMap);
                    }
                }
                // Always replaces the stored list, even with an empty one, unlike parseUserData,
                // which keeps old sections when an array is empty.
                userProfile.setAddSkillList(rolesLevelsList);
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(
                        jsonObject, "statusMessage"), callBackResponse);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
                e.printStackTrace();
            }

    }

    /**
     * it is used to create input json
     *
     * @return input json
     */
    public JSONObject getAddSkillLevelInputJson(String skillLeveID) {
        // Builds {"source":"Learner","userOID":userOid,"userSkillLevels":[one entry]}; only
        // skillLevelID comes from the argument, and every other field of that entry is a fixed
        // value written below.
        JSONObject inputJson = new JSONObject();
        try {
            inputJson.put("source", "Learner");
            inputJson.put("userOID", userOid);
            JSONArray userSkillLevelsArray = new JSONArray();
            JSONObject dataObj = new JSONObject();
            dataObj.put("approvalStatus", 0);
            dataObj.put("approvalStatusValue", "INPROGRESS");
            dataObj.put("aspirational", false);
            dataObj.put("aspiredOrAssigned", 0);
            dataObj.put("aspiredOrAssignedValue", "ASPIRED");
            dataObj.put("skillAquiredDate", 0);
            dataObj.put("skillAquisitionStartDate", 0);
            // The argument is stored as given, as a string, while the other numeric fields in this
            // entry are written as numbers.
            dataObj.put("skillLevelID", skillLeveID);
            dataObj.put("skillLevelName", "string");
            dataObj.put("skillLevelScore", 0);
            dataObj.put("skillName", "string");
            dataObj.put("skillOID", 0);
            dataObj.put("skillsStatus", "ACHIEVED");
            dataObj.put("status", 0);
            dataObj.put("statusValue", "ACHIEVED");
            dataObj.put("targetAchivementDate", "2017-01-25T07:30:59.999Z");
            dataObj.put("targetMonth", 0);
            dataObj.put("userIOD", 0);
            dataObj.put("userSkillLevelId", 1);

            userSkillLevelsArray.put(dataObj);
            inputJson.put("userSkillLevels", userSkillLevelsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged through BaseActivity.printLog as well as the file log, not through Log.e as the
        // other builders do.
        BaseActivity.printLog(TAG, "getAddSkillLevel inputJson: " + inputJson);
        logger.printFileLog(TAG, "DEBUG", "getAddSkillLevel inputJson: " + inputJson, null);
        return inputJson;
    }

    /**
     * it is api call
     *
     * @param inputJson input json
     */
    public void getAddSkillLevelApi(JSONObject inputJson) {
        // Sent with the dialog flag true; the reply only forwards statusMessage under
        // "AddSkillLevel".
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://service.example/api/user/addUserSkillsLevels", inputJson,
                Constants.getHeader(sessionId), true, "AddSkillLevel");
    }

    /**
     * it is used to create input json and call the org role skills api
     *
     * @param orgRoleID org role id
     */
    public void getOrgRoleSkills(String orgRoleID) {
        // Builds the body and sends it in one step; the criterion uses StartsWith on OrgRoleOID,
        // so every id beginning with orgRoleID matches, and a null or empty id gives no usable
        // prefix.
        JSONObject inputJson = new JSONObject();
        try {
            JSONArray criteriaListArray = new JSONArray();
            JSONObject nameObj = new JSONObject();
            nameObj.put("key", "OrgRoleOID");
            nameObj.put("match", "StartsWith");
            nameObj.put("value", orgRoleID);
            criteriaListArray.put(nameObj);
            inputJson.put("criteriaList", criteriaListArray);
            inputJson.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getOrgRoleSkills inputJson: " + inputJson);
        logger.printFileLog(TAG, "DEBUG", "getOrgRoleSkills inputJson: " + inputJson, null);
        // The tag "getOrgRoleSkills" starts with a lower-case letter, and the cases in getResponse
        // and error use that same spelling.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://service.example/api/orgRoleSkills/getOrgRoleSkills", inputJson,
                Constants.getHeader(sessionId), true, "getOrgRoleSkills");
    }

    /**
     * it is used to create input json and call the user profile details api
     */
    public void getUserProfileDetails() {
        // Filters by ExactMatch on UserOID using the id captured in initialize, so the request
        // always concerns the logged-in user.
        JSONObject inputJson = new JSONObject();
        try {
            JSONArray criteriaListArray = new JSONArray();
            JSONObject nameObj = new JSONObject();
            nameObj.put("key", "UserOID");
            nameObj.put("match", "ExactMatch");
            nameObj.put("value", userOid);
            criteriaListArray.put(nameObj);
            inputJson.put("criteriaList", criteriaListArray);
            inputJson.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getUserProfileDetails inputJson: " + inputJson);
        logger.printFileLog(TAG, "DEBUG", "getUserProfileDetails inputJson: " + inputJson, null);
        // The reply is routed by this exact tag to parseUserProfileDetails.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://service.example/api/user/getUserProfileDetails", inputJson,
                Constants.getHeader(sessionId), true, "GetUseerProfileDetails");
    }

    /**
     * it is used to create input json and upload the edited profile details
     *
     * @param mContext context
     */
    public void updateUserProfileDetails(Context mContext) {
        // Uses Gson types instead of org.json because Ion's setJsonArrayBody takes a Gson
        // JsonArray.
        JsonArray jsonArray = new JsonArray();
        UserProfile userProfile = UserProfile.getInstance();
        // Reads the edited entries held in UserProfile's temp list; when that list is null or
        // empty nothing is sent, no dialog appears and no callback fires.
        ArrayList<HashMap<String, String>> profileList = userProfile.getTempProfileDetails();
        if (profileList != null && profileList.size() > 0) {
            for (int i = 0; i < profileList.size(); i++) {
                HashMap<String, String> profileDetail = profileList.get(i);
                JsonObject dataObject = new JsonObject();
                // Every entry carries the user id captured in initialize, whatever user the stored
                // map may name.
                dataObject.addProperty("useroID", userOid);
                dataObject.addProperty("description", profileDetail.get("description"));
                dataObject.addProperty("roleName", profileDetail.get("roleName"));
                dataObject.addProperty("resposibilities", profileDetail.get("resposibilities"));
                dataObject.addProperty("userProfileDetailsID", profileDetail.get("userProfileDetailsID"));
                // Dates are sent as numbers from convertDateToTimestamp; if the start date fails
                // to parse, the end date is not tried and both are left out, while if only the end
                // date fails, the start date is still sent.
                try {
                    dataObject.addProperty("startDate", Long.valueOf(CommonMethods.convertDateToTimestamp(profileDetail.get("startDate"))));
                    dataObject.addProperty("endDate", Long.valueOf(CommonMethods.convertDateToTimestamp(profileDetail.get("endDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dataObject.addProperty("projectName", profileDetail.get("projectName"));
                dataObject.addProperty("profileType", profileDetail.get("profileType"));
                jsonArray.add(dataObject);
            }

            BaseActivity.printLog(TAG, "Update role inputJson: " + jsonArray);
            // The progress dialog is shown before the request, and the callback below dismisses it
            // on both the success and the failure path.
            CustomProgressDialog.getInstance().showDialog(mContext, "", mContext.getResources()
                    .getString(R.string.loading), SweetAlertDialog.PROGRESS_TYPE);
            // The token is re-read from preferences here instead of using the cached sessionId,
            // and the timeout is 300000 ms, that is 5 minutes.
            Ion.with(mContext).load("https://service.example/api/user/addUpdateUserProfileDetails")
                    .setHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"))
                    .setTimeout(300000)
                    .setJsonArrayBody(jsonArray).asJsonObject()
                    .setCallback(new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject result) {
                            BaseActivity.printLog(TAG, "Upload resource response: " + e + " " + result);
                            CustomProgressDialog.getInstance().dismissDialog();
                            // On success the statusMessage field is read straight from the reply
                            // and sent with the tag "UpdateUseerProfileDetails", the same tag
                            // getResponse uses, although this reply never passes through
                            // getResponse.
                            if (e == null) {
                                String statusMessage = result.get("statusMessage").getAsString();
                                mVolleyCallbackInterface.successCallBack(statusMessage, "UpdateUseerProfileDetails");
                            } else {
                                String exceptionMessage = e.getMessage();
                                // A failure with a message is reported with the socket flag true;
                                // one without a message falls back to the generic text with the
                                // flag false.
                                if (exceptionMessage != null)
                                    mVolleyCallbackInterface.errorCallBack(exceptionMessage, true, "UpdateUseerProfileDetails");
                                else
                                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, "UpdateUseerProfileDetails");
                            }
                        }
                    });
        }
    }

    /**
     * it is api call to update the profile photo
     *
     * @param jsonObject input json
     */
    public void updateUserPhoto(JSONObject jsonObject) {
        // The caller supplies the whole body; no dialog is shown, and the reply forwards only
        // statusMessage under "UpdateUserProfilePhoto".
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://service.example/api/user/updateProfileImage",
                jsonObject, Constants.getHeader(sessionId), false, "UpdateUserProfilePhoto");
    }

    /**
     * it is api call to update the about me status
     *
     * @param jsonObject input json
     */
    public void updateUserStatus(JSONObject jsonObject) {
        // The caller supplies the body; the reply forwards only statusMessage under
        // "UpdateUserProfileStatus", with no dialog.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://service.example/api/user/aboutMe",
                jsonObject, Constants.getHeader(sessionId), false, "UpdateUserProfileStatus");
    }

    /**
     * it is helper method used to get data from api response
     *
     * @param jsonObject       api response
     * @param callBackResponse identifier
     */
    private void parseOrgRoleSkills(JSONObject jsonObject, String callBackResponse) {
        // Produces one map per result entry with "skill" and "globalSkillLevelName" and, when the
        // entry has orgRoleOID, an "orgRoleID" read from that nested object's "orgRoleIOD" key.
        if (jsonObject != null) {
            ArrayList<HashMap<String, String>> orgSkillsList = new ArrayList<>();
            try {
                UserProfile userProfile = UserProfile.getInstance();
                JSONObject resultJson = jsonObject.getJSONObject("saResult");
                // getJSONArray throws if result is not an array, so the catch block sends the
                // error callback and the stored list is left unchanged.
                JSONArray orgSkillsJsonArray = resultJson.getJSONArray("result");
                if (orgSkillsJsonArray != null && orgSkillsJsonArray.length() > 0) {
                    for (int i = 0; i < orgSkillsJsonArray.length(); i++) {
                        HashMap<String, String> orgSkillsMap = new HashMap<>();
                        JSONObject orgRoleSkillsJsonObject = orgSkillsJsonArray.getJSONObject(i);
                        // orgRoleOID is optional, so entries without it simply lack the
                        // "orgRoleID" key.
                        if (orgRoleSkillsJsonObject.has("orgRoleOID")) {
                            orgSkillsMap.put("orgRoleID", Constants.getStringValueOfJsonObject
                                    (orgRoleSkillsJsonObject.getJSONObject("orgRoleOID"), "orgRoleIOD", "orgRoleIOD"));
                        }
                        // skillLevelOID and its nested skill and globalSkillLevel objects are
                        // required; a missing one throws, and nothing from this reply is stored.
                        orgSkillsMap.put("skill", Constants.getStringValueOfJsonObject
                                (orgRoleSkillsJsonObject.getJSONObject("skillLevelOID").getJSONObject("skill"), "skill", "skill"));
                        orgSkillsMap.put("globalSkillLevelName", Constants.getStringValueOfJsonObject
                                (orgRoleSkillsJsonObject.getJSONObject("skillLevelOID").getJSONObject("globalSkillLevel")
                                        , "globalSkillLevelName", "globalSkillLevelName"));
                        orgSkillsList.add(orgSkillsMap);
                    }
                }
                // Always replaces the stored list, even with an empty one.
                userProfile.setOrgRoleSkillsList(orgSkillsList);
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(
                        jsonObject, "statusMessage"), callBackResponse);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
                e.printStackTrace();
            }
        }
    }

    /**
     * it is helper method used to get data from api response
     *
     * @param jsonObject       api response
     * @param callBackResponse identifier
     */
    private void parseUserProfileDetails(JSONObject jsonObject, String callBackResponse) {
        // Produces one map per profile-detail entry; most fields pass "" as the third argument,
        // and userOID and userName are added only when the entry has a user object.
        if (jsonObject != null) {
            ArrayList<HashMap<String, String>> profileList = new ArrayList<>();
            try {
                UserProfile userProfile = UserProfile.getInstance();
                JSONObject resultJson = jsonObject.getJSONObject("saResult");
                // getJSONArray throws if result is not an array, so the error callback is sent and
                // the previous details stay in UserProfile.
                JSONArray profileDetailsArray = resultJson.getJSONArray("result");
                if (profileDetailsArray != null && profileDetailsArray.length() > 0) {
                    for (int i = 0; i < profileDetailsArray.length(); i++) {
                        HashMap<String, String> profileMap = new HashMap<>();
                        JSONObject profileJsonObject = profileDetailsArray.getJSONObject(i);
                        if (profileJsonObject.has("user")) {
                            JSONObject userDataJsonObject = profileJsonObject.getJSONObject("user");
                            profileMap.put("userOID", Constants.getStringValueOfJsonObject
                                    (userDataJsonObject, "userOID", ""));
                            profileMap.put("userName", Constants.getStringValueOfJsonObject
                                    (userDataJsonObject, "userName", ""));
                        }

                        profileMap.put("userProfileDetailsID", Constants.getStringValueOfJsonObject
                                (profileJsonObject, "userProfileDetailsID", ""));
                        profileMap.put("description", Constants.getStringValueOfJsonObject
                                (profileJsonObject, "description", ""));
                        profileMap.put("roleName", Constants.getStringValueOfJsonObject
                                (profileJsonObject, "roleName", ""));
                        profileMap.put("resposibilities", Constants.getStringValueOfJsonObject
                                (profileJsonObject, "resposibilities", ""));
                        profileMap.put("projectName", Constants.getStringValueOfJsonObject
                                (profileJsonObject, "projectName", ""));
                        // An empty or "0" start date becomes the current time divided by 1000,
                        // with no day added; any other value is decoded with Long.decode.
                        String stringStartDate = Constants.getStringValueOfJsonObject(profileJsonObject,
                                "startDate", "").trim();
                        if ("".equals(stringStartDate) || "0".equals(stringStartDate)) {
                            profileMap.put("startDate", CommonMethods.convertTimestampToDateString(System.currentTimeMillis() / 1000));
                        } else {
                            // The decoded value is set as Calendar milliseconds, moved forward one
                            // calendar day and then formatted; for example a value of 1000 becomes
                            // 1000 + 86400000 = 86401000 when no daylight-saving change falls
                            // inside that day.
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(Long.decode(stringStartDate));
                            cal.add(Calendar.DATE, 1);
                            profileMap.put("startDate", CommonMethods.convertTimestampToDateString(
                                    cal.getTimeInMillis()));
                        }

                        // The end date follows the same rule as the start date, including the
                        // one-day shift on decoded values.
                        String stringEndDate = Constants.getStringValueOfJsonObject(profileJsonObject,
                                "endDate", "").trim();
                        if ("".equals(stringEndDate) || "0".equals(stringEndDate)) {
                            profileMap.put("endDate", CommonMethods.convertTimestampToDateString(System.currentTimeMillis() / 1000));
                        } else {
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(Long.decode(stringEndDate));
                            cal.add(Calendar.DATE, 1);
                            profileMap.put("endDate", CommonMethods.convertTimestampToDateString(cal.getTimeInMillis()));
                        }
                        profileMap.put("duration", Constants.getStringValueOfJsonObject
                                (profileJsonObject, "duration", ""));
                        profileMap.put("profileType", Constants.getStringValueOfJsonObject
                                (profileJsonObject, "profileType", ""));
                        profileList.add(profileMap);
                    }
                }
                // Always replaces the stored details, even with an empty list, and then sends
                // statusMessage to the listener.
                userProfile.setProfileDetails(profileList);
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(
                        jsonObject, "statusMessage"), callBackResponse);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
                e.printStackTrace();
            }
        }
    }
}
