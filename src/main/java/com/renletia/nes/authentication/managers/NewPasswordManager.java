/*
 * Sends password-reset and first-time-login check requests, and reports their outcome to the
 * VolleyCallbackInterface given to newPasswordCallback, which must be called first. Replies to
 * both request types ("NewPassword" and "checkUserName") go through the same status-code check.
 * Nothing from the reply is stored; only statusMessage or a generic error text is passed on.
 */
package com.renletia.nes.authentication.managers;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;

import org.json.JSONObject;

public class NewPasswordManager implements VolleyResponse{

    /**
     * Eager single instance reached only through getInstance.
     */
    private static NewPasswordManager ourInstance = new NewPasswordManager();
    private VolleyRequest mVolleyRequest;
    private String errorMessage;
    private VolleyCallbackInterface mVolleyCallbackInterface;

    /**
     * Passing this to VolleyRequest makes the replies return to getResponse and error here.
     */
    private NewPasswordManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    public static NewPasswordManager getInstance() {
        return ourInstance;
    }

    /**
     * A later call replaces the callback and context for every pending request, since both are
     * held in single shared fields.
     */
    public void newPasswordCallback(VolleyCallbackInterface volleyCallbackInterface, Context ctx){
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(ctx);
        errorMessage = ctx.getResources().getString(R.string.some_thing_went_wrong);
    }

    /**
     * String replies produce no callback.
     */
    @Override
    public void getResponse(String data, String requestType) {
    }

    @Override
    public void getResponse(JSONObject data, String requestType) {
        switch (requestType) {
            case "NewPassword":
                parseLoginData(data, requestType);
                break;
            case "checkUserName":
                parseLoginData(data, requestType);
                break;
        }
    }

    /**
     * 200 is reported as success with the server's statusMessage, and 500 or 403 as an error with
     * that message. Any other code, a missing statusCode or a null reply gets the
     * some_thing_went_wrong text, always with isRetry false.
     */
    private void parseLoginData(JSONObject data, String requestType){
        if(data != null){
            if(data.has("statusCode")){
                if(Constants.getStringValueOfJsonObject(data, "statusCode").equals("200")){
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(data, "statusMessage"), requestType);
                } else if(Constants.getStringValueOfJsonObject(data, "statusCode").equals("500") ||
                        Constants.getStringValueOfJsonObject(data, "statusCode").equals("403")){
                    mVolleyCallbackInterface.errorCallBack(Constants.getStringValueOfJsonObject(data, "statusMessage"), false, requestType);
                } else {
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
     * Null error text is replaced by the generic message and isRetry is forced to false. Unknown
     * request types are ignored.
     */
    @Override
    public void error(String data, boolean isRetry, String requestType) {
        switch (requestType) {
            case "NewPassword":
                if(data != null){
                    mVolleyCallbackInterface.errorCallBack(data, isRetry, requestType);
                }else{
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
                }
                break;
            case "checkUserName":
                if(data != null){
                    mVolleyCallbackInterface.errorCallBack(data, isRetry, requestType);
                }else{
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
                }
                break;
        }
    }

    public void getNewPassword(JSONObject jsonObject){
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://tenant.learning.example/api/userlogin/resetPassword", jsonObject, Constants.getHeader(), true, "NewPassword");
    }

    /**
     * showProgress is handed straight to VolleyRequest, unlike getNewPassword, which always passes
     * true.
     */
    public void getCheckUserName(boolean showProgress,JSONObject jsonObject){
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://tenant.learning.example/api/userlogin/checkFirstTimeLogin", jsonObject, Constants.getHeader(), showProgress, "checkUserName");
    }

}
