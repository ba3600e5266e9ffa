/*
 * Sends the login, re-login and login-configuration requests through one shared VolleyRequest,
 * which hands the replies back to this object's VolleyResponse methods. The reply is routed by the
 * request-type string ("login", "reLogin" or "loginIDType") that each send method attaches. A
 * successful login reply is unpacked into SharedPreferences through SharePreferenceSingleton:
 * session and user fields, several flags, and one boolean per system role. Then success or error
 * goes to the VolleyCallbackInterface. loginCallback must run before any request is answered,
 * because it sets the callback, the request context, the preference store and the fallback error
 * message. As that state is shared, only the most recent caller's callback receives results.
 */
package com.renletia.nes.authentication.managers;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager implements VolleyResponse{

    /**
     * Eager single instance; the private constructor means getInstance is the only way to reach
     * it.
     */
    private static LoginManager ourInstance = new LoginManager();
    private final String TAG = LoginManager.class.getSimpleName();
    private VolleyRequest mVolleyRequest;
    private String errorMessage;
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private SharePreferenceSingleton objSPS;

    /**
     * The VolleyRequest gets this object as its VolleyResponse, so every reply to a request sent
     * here comes back to getResponse or error below.
     */
    private LoginManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    public static LoginManager getInstance() {
        return ourInstance;
    }

    /**
     * Until this runs, mVolleyCallbackInterface and objSPS are null, so a reply arriving first
     * would throw NullPointerException. A later call replaces the callback for any request still
     * in flight.
     */
    public void loginCallback(VolleyCallbackInterface volleyCallbackInterface, Context ctx){
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(ctx);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(ctx);
        objSPS.setEditor1();
        errorMessage = ctx.getResources().getString(R.string.unknown_error);
    }

    @Override
    public void getResponse(String data, String requestType) {
        switch (requestType) {
            case "loginIDType":
                break;
        }
    }

    /**
     * "login" and "reLogin" share one parser. Any other request type is dropped without calling
     * back, so the caller would wait forever.
     */
    @Override
    public void getResponse(JSONObject data, String requestType) {
        switch (requestType) {
            case "login":
                parseLoginData(data, requestType);
                break;
            case "reLogin":
                parseLoginData(data, requestType);
                break;
            case "loginIDType":
                parseLoginIDType(data, requestType);
                break;
        }
    }

    /**
     * The checks run in order: a null reply, then a missing statusCode, then a statusCode other
     * than 200. Each of these ends in exactly one errorCallBack. Only a 200 reply whose fields all
     * parse reaches successCallBack.
     */
    private void parseLoginData(JSONObject data, String requestType){
        if(data != null){
            if(data.has("statusCode")){
                if(Constants.getStringValueOfJsonObject(data, "statusCode").equals("200")){
                    try {
                        JSONObject saResultObj = data.getJSONObject("saResult");
                        JSONObject resultObj = saResultObj.getJSONObject("result");

                        // Only a first login stores userName; a re-login keeps whatever userName
                        // was stored before.
                        switch (requestType) {
                            case "login":
                                objSPS.setValueToPrefString("userName", Constants.getStringValueOfJsonObject(resultObj, "userName", ""));
                                break;
                            case "reLogin":
                                break;
                        }

                        // These reads pass "" as a default, so a missing field overwrites the
                        // stored value with an empty string rather than failing.
                        objSPS.setValueToPrefString("sessionId", Constants.getStringValueOfJsonObject(resultObj, "sessionId", ""));
                        objSPS.setValueToPrefString("userOID", Constants.getStringValueOfJsonObject(resultObj, "userOID", ""));
                        objSPS.setValueToPrefString("tenantOID", Constants.getStringValueOfJsonObject(resultObj, "tenantOID", ""));
                        objSPS.setValueToPrefString("firstName", Constants.getStringValueOfJsonObject(resultObj, "firstName", ""));
                        objSPS.setValueToPrefString("lastName", Constants.getStringValueOfJsonObject(resultObj, "lastName", ""));
                        objSPS.setValueToPrefString("email", Constants.getStringValueOfJsonObject(resultObj, "email", ""));
                        objSPS.setValueToPrefString("photoURL", Constants.getStringValueOfJsonObject(resultObj, "photoURL", ""));
                        // Unlike the fields above, tenantUrl is read with getString. A missing
                        // tenantUrl throws JSONException and lands in the catch, skipping every
                        // write after this one.
                        objSPS.setValueToPrefString("tenantUrl", resultObj.getString("tenantUrl"));
                        objSPS.setValueToPrefBoolean("disableIcon",Constants.getBooleanValueFromJsonObject(resultObj,"disableIcon"));
                        objSPS.setValueToPrefBoolean("disableLogin",Constants.getBooleanValueFromJsonObject(resultObj,"disableLogin"));
                        // A null or empty LinkedIn URL is stored as "", so the key never keeps a
                        // value from an earlier login.
                        if (Constants.getStringValueOfJsonObject(resultObj, "linkdinProfileURL") != null && !Constants.getStringValueOfJsonObject(resultObj, "linkdinProfileURL").equalsIgnoreCase("") ) {
                            objSPS.setValueToPrefString("linkdinProfileURL", Constants.getStringValueOfJsonObject(resultObj, "linkdinProfileURL"));
                        }else{
                            objSPS.setValueToPrefString("linkdinProfileURL", "");
                        }
                        //Get rating flag and set value
                        if (resultObj.has("ratingFlag") && Constants.getBooleanValueFromJsonObject(resultObj, "ratingFlag")) {
                            objSPS.setValueToPrefBoolean("ratingFlag", Constants.getBooleanValueFromJsonObject(resultObj, "ratingFlag"));
                        } else {
                            objSPS.setValueToPrefBoolean("ratingFlag", false);
                        }
                        //Get Approval flag and set value
                        objSPS.setValueToPrefBoolean("skillApprovalFlag", resultObj.getBoolean("skillApprovalFlag"));
                        objSPS.setValueToPrefBoolean("roleApprovalFlag", resultObj.getBoolean("roleApprovalFlag"));
                        objSPS.setValueToPrefBoolean("programApprovalFlag", resultObj.getBoolean("programApprovalFlag"));

                        // All six role flags are reset to false before the role list is read. A
                        // role missing from this reply therefore cannot stay true from a previous
                        // login.
                        objSPS.setValueToPrefBoolean("login", true);
                        objSPS.setValueToPrefBoolean("LEARNER", false);
                        objSPS.setValueToPrefBoolean("SUPERVISOR", false);
                        objSPS.setValueToPrefBoolean("BU_HEAD", false);
                        objSPS.setValueToPrefBoolean("L_AND_D_MANAGER", false);
                        objSPS.setValueToPrefBoolean("ADMIN", false);
                        objSPS.setValueToPrefBoolean("COACH", false);

                        // If the list is null or empty, the stored systemRoleList set is not
                        // rewritten and keeps its previous contents, while all role booleans stay
                        // false. Example: ["LEARNER","COACH","X"] sets LEARNER and COACH to true
                        // and stores a set of three, because "X" matches no case.
                        JSONArray roleJsonArray = Constants.getArrayValueFromJsonObject(resultObj, "systemRoleList");
                        if (roleJsonArray != null && roleJsonArray.length() > 0) {
                            Set<String> set = new HashSet<>();
                            for (int i = 0; i < roleJsonArray.length(); i++) {
                                set.add(roleJsonArray.getString(i));
                                switch (roleJsonArray.getString(i)) {
                                    case "LEARNER":
                                        objSPS.setValueToPrefBoolean("LEARNER", true);
                                        break;
                                    case "SUPERVISOR":
                                        objSPS.setValueToPrefBoolean("SUPERVISOR", true);
                                        break;
                                    case "BU_HEAD":
                                        objSPS.setValueToPrefBoolean("BU_HEAD", true);
                                        break;
                                    case "L_AND_D_MANAGER":
                                        objSPS.setValueToPrefBoolean("L_AND_D_MANAGER", true);
                                        break;
                                    case "ADMIN":
                                        objSPS.setValueToPrefBoolean("ADMIN", true);
                                        break;
                                    case "COACH":
                                        objSPS.setValueToPrefBoolean("COACH", true);
                                        break;
                                }
                            }
                            objSPS.setValueToPrefStringSet("systemRoleList", set);
                            BaseActivity.printLog("Role values: ", set.toString());
                        }

                        // businessID is written only when businessUnit is present. If businessUnit
                        // exists without businessID, getString throws and the success callback is
                        // skipped.
                        JSONObject businessUnitObject = Constants.getJsonObjectValueFromKey(resultObj, "businessUnit");
                        if(businessUnitObject != null){
                            objSPS.setValueToPrefString("businessID", businessUnitObject.getString("businessID"));
                        }

                    } catch (JSONException e) {
                        // A JSONException leaves the preferences partly written, so the error
                        // callback is sent and the success callback below is skipped.
                        e.printStackTrace();
                        mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
                        return;
                    }

                    // The top-level statusMessage is passed on as the success message, not
                    // anything from saResult.
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(data, "statusMessage"), requestType);
                } else if(Constants.getStringValueOfJsonObject(data, "statusCode").equals("403")){
                    mVolleyCallbackInterface.errorCallBack(Constants.getStringValueOfJsonObject(data, "statusMessage"), false, requestType);
                } else if(Constants.getStringValueOfJsonObject(data, "statusCode").equals("500")){
                    mVolleyCallbackInterface.errorCallBack(Constants.getStringValueOfJsonObject(data, "statusMessage"), false, requestType);
                }   else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
                }
            } else {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
        }
    }

    /**
     * Unlike parseLoginData, this does not check statusCode; it only needs saResult.result to
     * exist. Quote characters are stripped from loginWith, so "\"abc\"" is stored as abc. The
     * cleaned value is also what successCallBack receives.
     */
    private void parseLoginIDType(JSONObject data, String requestType){
        if(data != null){
            try {
                JSONObject saResultObj = data.getJSONObject("saResult");
                JSONObject resultObj = saResultObj.getJSONObject("result");
                String loginIDType = Constants.getStringValueOfJsonObject(resultObj, "loginWith").replace("\"","");
                String  logoUrl = Constants.getStringValueOfJsonObject(resultObj, "logo_Url");
                objSPS.setValueToPrefString("LOGIN_ID_TYPE",loginIDType );
                objSPS.setValueToPrefString("logo_Url",logoUrl);
                mVolleyCallbackInterface.successCallBack(loginIDType, requestType);
            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
        }
    }

    /**
     * When there is no error text, the generic message is sent and isRetry is forced to false.
     * Unknown request types get no callback.
     */
    @Override
    public void error(String data, boolean isRetry, String requestType) {
        // A "reLogin" failure is reported the same way as a "login" failure.
        switch (requestType) {
            case "login":
            case "reLogin":
                if(data != null){
                    mVolleyCallbackInterface.errorCallBack(data, isRetry, requestType);
                }else{
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
                }
                break;
            case "loginIDType":
                if(data != null){
                    mVolleyCallbackInterface.errorCallBack(data, isRetry, requestType);
                }else{
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
                }
                break;
        }
    }

    /**
     * Tagged "login", so the reply is parsed by parseLoginData and also stores userName.
     */
    public void getLogin(JSONObject jsonObject){
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://tenant.learning.example/api/userlogin/login", jsonObject, Constants.getHeader(), true, "login");
    }

    /**
     * Tagged "reLogin", so the reply goes through the same parsing as a login except for userName.
     */
    public void getReLogin(JSONObject jsonObject) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://tenant.learning.example/api/userlogin/mobilerelogin", jsonObject, Constants.getHeader(), false, "reLogin");

    }
    /**
     * The body carries only the subDomainName. The reply is handled by parseLoginIDType, which
     * stores LOGIN_ID_TYPE and logo_Url.
     */
    public void getLoginIDType() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subDomainName","tenant.learning.example");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://tenant.learning.example/api/userlogin/getconfigparamv2", jsonObject, Constants.getHeader(), false, "loginIDType");
    }
}
