/*
 * Runs two share network calls and turns their JSON replies into callbacks: one fetches the users
 * that can be shared with, the other submits a share. Both requests go through one VolleyRequest,
 * whose replies come back to this singleton through getResponse or error and are routed by the tag
 * string "Share" or "ShareCourse". shareCallback must run before any reply arrives, since it sets
 * the single listener, the request context and the generic error text that every failure path
 * uses. A parsed user list is kept and can be read back with getmShareArrayList after the success
 * callback.
 */
package com.renletia.nes.share;

import com.android.volley.Request;
import android.content.Context;

import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareUserManager implements VolleyResponse {
    /**
     * Created eagerly when the class loads; every screen shares this instance and therefore the
     * most recently set listener.
     */
    private static ShareUserManager ourInstance = new ShareUserManager();

    private ArrayList<ShareUserSelectionModel> mShareArrayList;

    private VolleyCallbackInterface mVolleyCallbackInterface;

    private VolleyRequest mVolleyRequest = new VolleyRequest(this);

    private String errorMessage;


    private ShareUserManager() {
    }


    public static ShareUserManager getInstance() {
        return ourInstance;
    }


    private void parseShareCourseData(JSONObject response, String tag) {
        if (null != response) {
            // On success the reply's statusMessage value is passed through as the message.
            this.mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(
                    response, "statusMessage"), tag);
        } else {
            this.mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }


    private void parseShareUserListData(JSONObject response, String tag) {
        if (null != response) {
            this.mShareArrayList = new ArrayList<>();
            ShareUserSelectionModel model;
            try {
                // Users sit under saResult.result; if either key is missing a JSONException is
                // thrown and reported as an error below.
                JSONArray jsonArray = response.getJSONObject("saResult").getJSONArray("result");
                // An empty array still ends in success, with an empty list.
                if (null != jsonArray && jsonArray.length() > 0) {
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        model = new ShareUserSelectionModel();
                        model.setStrUserName(Constants.getStringValueOfJsonObject(
                                jsonObject, "userName"));
                        model.setStrFirstName(Constants.getStringValueOfJsonObject(
                                jsonObject, ShareUserSelectionModel.SHARE_FIRST_NAME));
                        model.setStrLastName(Constants.getStringValueOfJsonObject(
                                jsonObject, ShareUserSelectionModel.SHARE_LAST_NAME));
                        model.setStrEmployeeID(Constants.getStringValueOfJsonObject(
                                jsonObject, ShareUserSelectionModel.SHARE_EMPLOYEE_ID));
                        // userOID is copied only when non-empty; otherwise the model keeps its
                        // constructor default.
                        if (!"".equals(Constants.getStringValueOfJsonObject(
                                jsonObject, "userOID"))) {
                            model.setUserOID(Constants.getStringValueOfJsonObject(
                                    jsonObject, "userOID"));
                        }
                        // Each parsed user starts unselected, with no view and position 0.
                        model.setmIsSelected(false);
                        model.setView(null);
                        model.setStrPhotoURL(Constants.getStringValueOfJsonObject(
                                jsonObject, ShareUserSelectionModel.SHARE_PHOTO_URL));
                        model.setStrEmailId(Constants.getStringValueOfJsonObject(
                                jsonObject, ShareUserSelectionModel.SHARE_EMAIL_ID));
                        model.setStrMobileNo(Constants.getStringValueOfJsonObject(
                                jsonObject, ShareUserSelectionModel.SHARE_MOBILE_NO));
                        model.setPosition(0);
                        this.mShareArrayList.add(model);
                    }
                }
                setmShareArrayList(this.mShareArrayList, tag);
            } catch (JSONException exception) {
                // A malformed body is logged and reported as a non-retryable generic error.
                exception.printStackTrace();
                this.mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            this.mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }


    /**
     * Passes a request error on to the callback, using the generic message when none is given...
     */
    @Override
    public void error(String errorMessage, boolean isRetryable, String tag) {
        // Both tags take the same path; a null message is also forced non-retryable, and errors
        // with any other tag are dropped.
        switch (tag) {
            case "Share":
                if (null != errorMessage) {
                    this.mVolleyCallbackInterface.errorCallBack(errorMessage, isRetryable, tag);
                } else {
                    this.mVolleyCallbackInterface.errorCallBack(this.errorMessage, false, tag);
                }
                break;
            case "ShareCourse":
                if (null != errorMessage) {
                    this.mVolleyCallbackInterface.errorCallBack(errorMessage, isRetryable, tag);
                } else {
                    this.mVolleyCallbackInterface.errorCallBack(this.errorMessage, false, tag);
                }
                break;
        }
    }


    /**
     * String responses are not used here...
     */
    @Override
    public void getResponse(String response, String tag) {

    }


    @Override
    public void getResponse(JSONObject response, String tag) {
        // Replies with any other tag are ignored.
        switch (tag) {
            case "Share":
                parseShareUserListData(response, tag);
                break;
            case "ShareCourse":
                parseShareCourseData(response, tag);
                break;
        }
    }


    /**
     * Posts the body with headers built from the user token, tagged "ShareCourse" so the reply
     * reaches parseShareCourseData.
     */
    void getShareCourse(JSONObject jsonObject, String userToken) {
        // method 1 is POST
        this.mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://lms.example/api/share/shareEntity", jsonObject,
                Constants.getHeader(userToken), true,
                "ShareCourse");
    }


    /**
     * Posts the body with token headers, tagged "Share" so the reply is parsed into the user list.
     */
    void getShareUser(JSONObject jsonObject, String userToken) {
        // method 1 is POST
        this.mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://lms.example/api/user/listUser", jsonObject,
                Constants.getHeader(userToken), true,
                "Share");
    }


    /**
     * Returns the stored list itself, not a copy; it is null until a user-list reply arrives.
     */
    ArrayList<ShareUserSelectionModel> getmShareArrayList() {
        return this.mShareArrayList;
    }


    /**
     * The parser also calls this, so storing a list always fires the success callback with
     * "Success" and the given tag, and the listener must already be set.
     */
    void setmShareArrayList(ArrayList<ShareUserSelectionModel> mShareArrayList, String tag) {
        this.mShareArrayList = mShareArrayList;
        this.mVolleyCallbackInterface.successCallBack("Success", tag);
    }


    void shareCallback(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        this.mVolleyCallbackInterface = volleyCallbackInterface;
        this.mVolleyRequest.setContext(context);
        // The generic message is read from resources only here, so errors reported before the
        // first call carry no text.
        this.errorMessage = context.getResources().getString(R.string.some_thing_went_wrong);
    }

}
