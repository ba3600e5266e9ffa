/*
 * Sends forgot-password, resend-email and logout requests and turns their replies into calls on a
 * VolleyCallbackInterface. One eagerly created instance owns a VolleyRequest built with itself as
 * the response handler, so replies arrive in getResponse or error with the tag given at request
 * time, and that tag selects the parser. forgotPasswordCallback must run before any request,
 * because it stores the callback, sets the request context and loads the localized fallback
 * messages the parsers use. Each registration replaces the previous callback and context.
 */
package com.renletia.nes.authentication.managers;

import com.android.volley.Request;
import android.annotation.SuppressLint;
import android.content.Context;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handle all forgot password request and response.
 */

public class ForgotPasswordManager implements VolleyResponse {
    @SuppressLint("StaticFieldLeak")
    private static ForgotPasswordManager ourInstance = new ForgotPasswordManager();
    private VolleyRequest mVolleyRequest;
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private String errorMessage, emailNotExist;

    private ForgotPasswordManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    public static ForgotPasswordManager getInstance() {
        return ourInstance;
    }

    /**
     * This method init Volley callback from Activity
     */
    public void forgotPasswordCallback(VolleyCallbackInterface mVolleyCallbackInterface, Context mContext) {
        this.mVolleyCallbackInterface = mVolleyCallbackInterface;
        mVolleyRequest.setContext(mContext);
        // Fallback texts are read from resources here, so they stay null until this method has
        // run.
        errorMessage = mContext.getResources().getString(R.string.some_thing_went_wrong);
        emailNotExist = mContext.getResources().getString(R.string.email_not_exist);
    }

    /**
     * This method hit the forgot password service.
     */
    public void getForgotPassword(String strEmailId) {
        JSONObject inputJson = new JSONObject();
        try {
            inputJson.put("userName", strEmailId);
            // Both forgot-password requests send the same fixed subdomain alongside the user name.
            inputJson.put("subDomainName", "portal.example");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The tag "ForgotPassword" is what getResponse and error match to route the reply.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://portal.example/api/userlogin/forgotPassword", inputJson, Constants.getHeader(), true, "ForgotPassword");
    }

    /**
     * This method hits the logout service.
     */
    public void getLogout(String strToken) {
        // Sent as a string request with a token-based header, so its reply arrives in the String
        // overload of getResponse under "logoutUser".
        mVolleyRequest.volleyStringRequest(Request.Method.GET, "https://portal.example/api/userlogin/logout", null, Constants.getHeader(strToken), true, "logoutUser");
    }

    /**
     * This method hits the resend forgot password email service.
     */
    public void getResendForgotPassword(String strEmailId) {
        JSONObject inputJson = new JSONObject();
        try {
            inputJson.put("userName", strEmailId);
            inputJson.put("subDomainName", "portal.example");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.printLog("ForgetPasswordManager", "Resend link inputJson: " + inputJson);
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://portal.example/api/userlogin/resendForgotPasswordEmail", inputJson, Constants.getHeader(), true, "ResendForgotPassword");
    }

    /**
     * This method parse all forgot password data
     */
    private void parseForgotPasswordData(JSONObject dataJsonObject, String tag) {
        if (dataJsonObject != null)
            if (dataJsonObject.has("statusCode")) {
                // statusCode is compared as a string: "200" reports statusMessage as success,
                // "403" and "500" pass statusMessage on as inline errors, and any other code, such
                // as "404", reports the email-not-found text. A missing statusCode or a null body
                // gives the generic message.
                if (Constants.getStringValueOfJsonObject(dataJsonObject, "statusCode").equals("200")) {
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(dataJsonObject, "statusMessage"), tag);
                } else if (Constants.getStringValueOfJsonObject(dataJsonObject, "statusCode").equals("403")) {
                    mVolleyCallbackInterface.errorCallBack(Constants.getStringValueOfJsonObject(dataJsonObject, "statusMessage"), false, tag);
                } else if (Constants.getStringValueOfJsonObject(dataJsonObject, "statusCode").equals("500")) {
                    mVolleyCallbackInterface.errorCallBack(Constants.getStringValueOfJsonObject(dataJsonObject, "statusMessage"), false, tag);
                } else
                    mVolleyCallbackInterface.errorCallBack(emailNotExist, false, tag);
            } else
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        else
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
    }

    /**
     * This method parse logout data
     */
    private void parseLogoutUserData(String dataJsonObject, String tag) {
        // Success only needs the body to contain "true" anywhere, so a reply of {"loggedOut":true}
        // counts, while an empty or null body yields the generic error.
        if (dataJsonObject != null && !dataJsonObject.equals("") && dataJsonObject.contains("true")) {
            mVolleyCallbackInterface.successCallBack("Logout success!", tag);
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    @Override
    public void getResponse(JSONObject response, String tag) {
        // Tags not listed fall through and the reply is dropped without a callback.
        switch (tag) {
            case "ForgotPassword":
                parseForgotPasswordData(response, tag);
                break;
            case "ResendForgotPassword":
                parseForgotPasswordData(response, tag);
                break;
        }
    }

    @Override
    public void getResponse(String response, String tag) {

        switch (tag) {
            case "logoutUser":
                parseLogoutUserData(response, tag);
                break;
        }
    }

    /**
     * This method handle error string
     */
    @Override
    public void error(String message, boolean isDialog, String tag) {
        // A null message is replaced by the generic text and always shown inline, whatever
        // isDialog was; unknown tags produce no callback.
        switch (tag) {
            case "ForgotPassword":
                if (message != null)
                    mVolleyCallbackInterface.errorCallBack(message, isDialog, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                break;
            case "ResendForgotPassword":
                if (message != null)
                    mVolleyCallbackInterface.errorCallBack(message, isDialog, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                break;
            case "logoutUser":
                if (message != null)
                    mVolleyCallbackInterface.errorCallBack(message, isDialog, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                break;
        }
    }
}
