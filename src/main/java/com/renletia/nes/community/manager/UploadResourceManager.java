package com.renletia.nes.community.manager;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that keeps one listener at a time: uploadInitialization replaces the listener, context
 * and fallback message for all later responses.
 */
public class UploadResourceManager implements VolleyResponse {
    private static UploadResourceManager ourInstance = new UploadResourceManager();
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private VolleyRequest mVolleyRequest = new VolleyRequest(this);

    private String errorMessage;

    //Private constructor is restricted to this class itself
    private UploadResourceManager() {

    }
    //Static method
    public static UploadResourceManager getInstance() { return ourInstance; }
    /**
     * This is a public voliley call back to communicate with activity
     * @param volleyCallbackInterface reference of callback interface
     */
    public void uploadInitialization(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(context);
        // Must run before any request, because the error paths read this message and the success
        // paths use the listener.
        errorMessage =     context.getResources().getString(R.string.some_thing_went_wrong);
    }
    /**
     * This call back method will be called from volley to notify success response
     * @param response     JSONObject response of the webservice
     * @param tag Tag of service request API
     */
    @Override
    public void getResponse(JSONObject response, String tag) {
        switch (tag) {
            case "submitResources":
                parseSubmitResourceData(response, tag);
                break;
            case "addedResource":
                parseAddedResource(response, tag);
                break;
            case "updateResource":
                parseUpdateResource(response, tag);
                break;
        }
    }

    /**
     * This call back method will be called from volley to notify success response
     * @param response     String response of the webservice
     * @param tag Tag of service request API
     */
    @Override
    public void getResponse(String response, String tag) {
        // Covers the checkURL string request: any body counts as success and is passed on
        // unchanged.
        mVolleyCallbackInterface.successCallBack(response, tag);
    }
    /**
     * This call back method will be called from volley to notify error response
     * @param message     Error message of the webrequest
     * @param tag flag passed on to the error callback
     * @param tagName Tag of service request API
     */
    @Override
    public void error(String message, boolean tag, String tagName) {
        // The boolean is passed on as given when a message exists; with a null message the generic
        // text is used and the flag becomes false.
        switch (tagName) {
            case "submitResources":
                if (message != null) {
                    mVolleyCallbackInterface.errorCallBack(message, tag, tagName);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tagName);
                }
                break;
            case "addedResource":
                if (message != null) {
                    mVolleyCallbackInterface.errorCallBack(message, tag, tagName);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tagName);
                }
                break;
            case "checkURL":
                if (message != null) {
                    mVolleyCallbackInterface.errorCallBack(message, tag, tagName);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tagName);
                }
                break;
            case "updateResource":
                if (message != null) {
                    mVolleyCallbackInterface.errorCallBack(message, tag, tagName);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tagName);
                }
                break;
        }
    }
    /**
     * parse the response of submitted resource
     * @param jsonObject JSONObject
     * @param tag String
     */
    private void parseSubmitResourceData(JSONObject jsonObject, String tag) {
        if (jsonObject != null) {
            try {
                // Reading saResult.result only checks that the response has that shape; a missing
                // part throws and skips the success callback.
                JSONObject resultObject = jsonObject.getJSONObject("saResult");
                JSONObject reponseObject = resultObject.getJSONObject("result");
                // The status message comes from the top level of the response, not from saResult.
                String statusMessage = Constants.getStringValueOfJsonObject(jsonObject, "statusMessage");
                mVolleyCallbackInterface.successCallBack(statusMessage, tag);

            } catch (JSONException e) {
                // A malformed response is logged and reported to the listener as an error for
                // this tag.
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * parse the response of added resource data
     * @param response JSONObject
     * @param tag String
     */
    private void parseAddedResource(JSONObject response, String tag) {
        if (response != null) {
            try {
                JSONObject resultObject = response.getJSONObject("saResult");
                JSONObject reponseObject = resultObject.getJSONObject("result");
                // Same as for submitted resources: the nested read checks the shape and
                // statusMessage is read from the top level.
                String statusMessage = Constants.getStringValueOfJsonObject(response, "statusMessage");
                mVolleyCallbackInterface.successCallBack(statusMessage, tag);
            } catch (JSONException e) {
                // Parse failures are reported to the caller as an error.
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * parse the update resource data
     * @param response JSONObject
     * @param tag String
     */
    private void parseUpdateResource(JSONObject response, String tag) {
        if (response != null) {
            try {
                JSONObject resultObject = response.getJSONObject("saResult");
                JSONObject reponseObject = resultObject.getJSONObject("result");
                // Same as for submitted resources: the nested read checks the shape and
                // statusMessage is read from the top level.
                String statusMessage = Constants.getStringValueOfJsonObject(response, "statusMessage");
                mVolleyCallbackInterface.successCallBack(statusMessage, tag);
            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * request to submit data
     * @param request JSONObject
     * @param employeeID String
     */
    public void uploadResource(JSONObject request, String employeeID) {
        String strURL = "https://learning.example/api/resource/addResource";
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, strURL, request, Constants.getHeader(employeeID), true, "submitResources");
    }

    /**
     * request to get added resource
     * @param jsonObject JSONObject
     * @param employeeId String
     */
    public void getAddedResource(JSONObject jsonObject, String employeeId) {
        String strURL = "https://learning.example/api/resource/addResource";
        // Same endpoint as uploadResource; only the tag differs, so the response is sent to
        // parseAddedResource.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, strURL, jsonObject, Constants.getHeader(employeeId), true, "addedResource");
    }

    /**
     * check url status
     * @param strURL String
     */
    public void checkURLState(String strURL) {
        // GET with no body, no headers and no loader; errors arrive under the "checkURL" tag.
        mVolleyRequest.volleyStringRequest(Request.Method.GET, strURL, null, null, false, "checkURL");
    }
}
