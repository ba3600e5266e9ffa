/*
 * A single shared instance sends two POST requests through one VolleyRequest and turns the JSON
 * replies into callbacks on whichever listener was registered last. becomeCoachCallback must run
 * before either request, since it stores the listener, gives the request object its Context and
 * loads the fallback error text used on every error path. Replies come back through getResponse or
 * error, which route by tag. "becomeCoachSkills" fills the shared coach details and skills list
 * that callers read afterwards through the getters, while "becomeCoach" only forwards the server's
 * status message.
 */
package com.renletia.nes.community.manager;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.community.ui.data.CoachDetailsModel;
import com.renletia.nes.community.ui.data.CoachSkillsModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BecomeCoachManager implements VolleyResponse{

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the listener,
     * context and parsed data below; a second caller registering replaces the first one's
     * listener.
     */
    private static BecomeCoachManager ourInstance = new BecomeCoachManager();
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * Passes this instance as the response handler, so replies to requests sent here arrive in
     * getResponse or error of this class.
     */
    private VolleyRequest mVolleyRequest = new VolleyRequest(this);
    /**
     * Stays null until the first skills reply is parsed; each parse replaces the list instead of
     * adding to it.
     */
    private ArrayList<CoachSkillsModel> mSkillsList;
    /**
     * Set in becomeCoachCallback from the localized string; until then it is null, and the error
     * paths pass that null on.
     */
    private String errorMessage;
    private CoachDetailsModel coachDetails;

    //Private constructor is restricted to this class itself
    private BecomeCoachManager() {

    }

    //Static method
    public static BecomeCoachManager getInstance() { return ourInstance; }


    /**
     * parse the response of the coach request
     * @param response parse the response
     */
    private void parseCoachRequestSend(JSONObject response, String tag) {
        // A null reply counts as a failure; otherwise the statusMessage field is passed on as the
        // success text, with no check of its content.
        if (response != null) {
            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"), tag);
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * prepare list of coach skills details
     * @param result JSONObject
     */
    private void parseCoachSkillData(JSONObject result, String tag) {
        if (result != null) {
            try {
                // Both levels are required: if saResult or result is missing, getJSONObject throws
                // and the catch below reports the fallback error.
                JSONObject jsonObject = result.getJSONObject("saResult").getJSONObject("result");
                // Assigned straight to the field, so if parsing throws further down,
                // getCoachDetails returns this partly filled model while the listener receives an
                // error.
                coachDetails = new CoachDetailsModel();
                coachDetails.setStrFirstName(Constants.getStringValueOfJsonObject(jsonObject, "firstName"));
                coachDetails.setStrLastName(Constants.getStringValueOfJsonObject(jsonObject, "lastName"));
                coachDetails.setStrEmailID(Constants.getStringValueOfJsonObject(jsonObject, "email"));
                coachDetails.setStrEmployeeID(Constants.getStringValueOfJsonObject(jsonObject, "employeeId"));
                coachDetails.setStrPhotoURL(Constants.getStringValueOfJsonObject(jsonObject, "photoURL"));
                coachDetails.setStrMobileNumber(Constants.getStringValueOfJsonObject(jsonObject, "mobile"));

                if (jsonObject.has("designation")) {
                    JSONObject designationObject = jsonObject.getJSONObject("designation");
                    coachDetails.setStrDesignationOID(Constants.getStringValueOfJsonObject(designationObject, "designationOid"));
                }

                // Every role whose current flag is true overwrites the designation, so with
                // several current roles the last wins; current roles at index 1 and 3 leave the
                // orgRoleName from index 3.
                if (jsonObject.has("orgRoles")) {
                    JSONArray orgRolesArray = jsonObject.getJSONArray("orgRoles");
                    if (orgRolesArray != null && orgRolesArray.length() > 0) {
                        for (int i = 0; i < orgRolesArray.length(); i++) {
                            JSONObject orgRoleObject = orgRolesArray.getJSONObject(i);
                            // A current value that is neither a boolean nor the string "true" or
                            // "false" makes getBoolean throw, which turns the whole reply into an
                            // error.
                            if (orgRoleObject.has("current")) {
                                if (orgRoleObject.getBoolean("current")) {
                                    if (orgRoleObject.has("orgRoleName")) {
                                        coachDetails.setStrDesignation(Constants.getStringValueOfJsonObject(orgRoleObject, "orgRoleName"));
                                    }
                                }
                            }
                        }
                    }
                }
                // Details are stored before the skills are read, so a failure in the skills loop
                // still leaves these details readable through getCoachDetails.
                setCoachDetails(coachDetails);
                // With no skills key, or an empty skills array, success is reported for this tag
                // with an empty skills list.
                if (jsonObject.has("skills")) {
                    mSkillsList = new ArrayList<>();
                    JSONArray jsonSkillsArray = jsonObject.getJSONArray("skills");
                    if (jsonSkillsArray != null && jsonSkillsArray.length() > 0) {
                        for (int i = 0; i < jsonSkillsArray.length(); i++) {
                            JSONObject skillsObject = jsonSkillsArray.getJSONObject(i);
                            CoachSkillsModel model = new CoachSkillsModel();
                            model.setStrSkillLevelName(Constants.getStringValueOfJsonObject(skillsObject, "skillLevelName"));
                            model.setStrAspiredOrAssignedValue(Constants.getStringValueOfJsonObject(skillsObject, "aspiredOrAssignedValue"));
                            model.setStrStatusValue(Constants.getStringValueOfJsonObject(skillsObject, "statusValue"));
                            model.setStrApprovalStatusValue(Constants.getStringValueOfJsonObject(skillsObject, "approvalStatusValue"));
                            model.setStrSkillName(Constants.getStringValueOfJsonObject(skillsObject, "skillName"));
                            model.setStrSkillsStatus(Constants.getStringValueOfJsonObject(skillsObject, "skillsStatus"));
                            model.setSkillLevelID(Constants.getValueOfJsonObjectFromInt(skillsObject, "skillLevelID"));
                            model.setSkillOID(Constants.getValueOfJsonObjectFromInt(skillsObject, "skillOID"));
                            model.setUserOID(Constants.getValueOfJsonObjectFromInt(skillsObject, "userIOD"));
                            model.setSkillLevelScore(Constants.getValueOfJsonObjectFromInt(skillsObject, "skillLevelScore"));
                            model.setUserSkillLevelId(Constants.getValueOfJsonObjectFromInt(skillsObject, "userSkillLevelId"));
                            model.setSelected(false);
                            // Records the index in the server array, so the third skill gets 2;
                            // because entries are added in order, this equals the model's index in
                            // mSkillsList.
                            model.setPosition(i);
                            // A missing aspirational key defaults to false, while a present
                            // non-boolean value throws and ends in the error path.
                            if (skillsObject.has("aspirational")) {
                                model.setAspirational(skillsObject.getBoolean("aspirational"));
                            } else {
                                model.setAspirational(false);
                            }
                            mSkillsList.add(model);
                        }
                    }
                    // The list is stored before success is signalled, so a listener that calls
                    // getmSkillsList inside successCallBack sees the new data.
                    setmSkillsList(mSkillsList, tag);
                } else {
                    setmSkillsList(new ArrayList<CoachSkillsModel>(), tag);
                }
            } catch (JSONException e) {
                // The listener gets the fallback text with the network flag false, not the
                // exception message.
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * get coach details
     * @return CoachDetailsModel
     */
    public CoachDetailsModel getCoachDetails() {
        return coachDetails;
    }

    /**
     * set coach details
     * @param coachDetails set coach details
     */
    private void setCoachDetails(CoachDetailsModel coachDetails) {
        this.coachDetails = coachDetails;
    }

    /**
     * This is a public voliley call back to communicate with activity
     * @param volleyCallbackInterface reference of callback interface
     */
    public void becomeCoachCallback(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        // Replaces any earlier listener, so replies to requests already in flight go to the newest
        // one.
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(context);
        // Reads the string at registration, so the fallback text is in the language of the context
        // given here.
        errorMessage =     context.getResources().getString(R.string.some_thing_went_wrong);
    }

    @Override
    public void getResponse(JSONObject response, String tag) {
        // Tags without a case here produce no callback, so the listener waits with no reply.
        switch (tag) {
            case "becomeCoachSkills":
                parseCoachSkillData(response, tag);
                break;
            case "becomeCoach":
                parseCoachRequestSend(response, tag);
                break;
        }
    }

    /**
     * String replies produce no callback; both requests sent by this class use
     * volleyJSONObjectRequest.
     */
    @Override
    public void getResponse(String response, String tag) {

    }

    @Override
    public void error(String errorMessage, boolean isNetworkError, String tag) {
        // Both tags behave alike: a message from the network layer is passed on with its network
        // flag, and without one the fallback text is sent with the flag forced to false.
        switch (tag) {
            case "becomeCoach":
                if (errorMessage != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, isNetworkError, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(this.errorMessage, false, tag);
                }
                break;
            case "becomeCoachSkills":
                if (errorMessage != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, isNetworkError, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(this.errorMessage, false, tag);
                }
                break;
        }
    }

    /**
     * store list of skills
     * @param mSkillsList ArrayList
     */
    private void setmSkillsList(ArrayList<CoachSkillsModel> mSkillsList, String tag) {
        // Storing the list also signals success with the fixed text "success", so every path that
        // sets skills also notifies the listener.
        this.mSkillsList = mSkillsList;
        mVolleyCallbackInterface.successCallBack("success", tag);
    }

    /**
     * get list of skills
     * @return ArrayList<CoachSkillsModel>
     */
    public ArrayList<CoachSkillsModel> getmSkillsList() {
        return mSkillsList;
    }

    /**
     * request to get coach skills
     * @param request JSONObject
     * @param employeeId String
     */
    public void getCoachSkills(JSONObject request, String employeeId) {
        String strURL = "https://learning.example/api/user/getUser";
        // The fifth argument is fixed to true here, whereas sendCoachRequest takes it from its
        // loader parameter; the tag must match the case labels in getResponse and error, or the
        // reply is ignored.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, strURL, request, Constants.getHeader(employeeId), true, "becomeCoachSkills");
    }

    public void sendCoachRequest(JSONObject request, String employeeId, boolean loader) {
        String strURL = "https://learning.example/api/CoachRequest/Request";
        // The reply is handled by parseCoachRequestSend, which reads only statusMessage, so
        // nothing is stored for the getters.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, strURL, request, Constants.getHeader(employeeId), loader, "becomeCoach");
    }

}
