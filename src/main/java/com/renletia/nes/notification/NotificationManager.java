/*
 * Builds request bodies and posts them with the stored session token in the x-auth-token header,
 * then routes each answer by its tag. Callers build the JSON with one of the input-JSON methods
 * and pass it to the matching sender. VolleyRequest answers through getResponse or error on this
 * object, which forward to the callback set in initialize. For the list, entries are parsed into
 * the Notification singleton before the callback runs, so the callback can read them at once. The
 * instance is shared and each initialize replaces the callback, so only the screen that called
 * initialize last receives answers.
 */
package com.renletia.nes.notification;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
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

/**
 * Singleton that sends the notification requests: the list, mark as read, approve or reject the
 * request behind a notification, and delete. Answers come back to the one callback given in
 * initialize, keyed by the request's tag.
 */
public class NotificationManager implements VolleyResponse {

    @SuppressLint("StaticFieldLeak")
    private static NotificationManager mInstance = new NotificationManager();
    private final String TAG = NotificationManager.class.getSimpleName();
    /**
     * Built once in the constructor with this object as its listener, so replies to every request
     * arrive at getResponse or error here.
     */
    private VolleyRequest mVolleyRequest;
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private SharePreferenceSingleton objSPS;
    /**
     * Generic text loaded in initialize and null before it. It is sent when Volley gives no error
     * text or when the list answer cannot be parsed.
     */
    private String errorMessage;

    private NotificationManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    public static NotificationManager getInstance() {
        return mInstance;
    }

    /**
     * Must run before any request: sets the callback, the request context and the preferences the
     * session is read from.
     */
    public void initialize(VolleyCallbackInterface volleyCallbackInterface, Context mContext) {
        this.mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(mContext);
        // The preference singleton is pointed at this context before sessionId or the user id is
        // read from it.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        errorMessage = mContext.getResources().getString(R.string.some_thing_went_wrong);
    }

    /**
     * Read at each request rather than cached, so a session stored after initialize is still sent.
     */
    private String sessionId() {
        return objSPS.getValueFromPrefString("sessionId");
    }

    /**
     * Filter for the list request: one criterion matching the stored user id exactly, at offset 0,
     * e.g. {"criteriaList":[{"key":"UserOID","match":"ExactMatch","value":<userOID>}],"start":0}.
     * Only the first page is asked for here.
     */
    public JSONObject getNotificationListInputJson() {
        JSONObject inputJson = new JSONObject();
        try {
            JSONArray criteriaListArray = new JSONArray();
            JSONObject userObj = new JSONObject();
            userObj.put("key", "UserOID");
            userObj.put("match", "ExactMatch");
            userObj.put("value", objSPS.getValueFromPrefString("userOID"));
            criteriaListArray.put(userObj);
            inputJson.put("criteriaList", criteriaListArray);
            inputJson.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.printLog(TAG, "NotificationList inputJson: " + inputJson);
        return inputJson;
    }

    /**
     * The tag "NotificationList" sends the answer through parseNotificationList instead of
     * straight to the callback.
     */
    public void getNotificationList(JSONObject inputJson) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/notification/listNotification",
                inputJson, Constants.getHeader(sessionId()), false, "NotificationList");
    }

    /** Sends {"status", "userNotificationOID"}; the answer comes back as "UpdateNotification". */
    public void updateNotification(JSONObject inputJson) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/notification/updateNotification",
                inputJson, Constants.getHeader(sessionId()), false, "UpdateNotification");
    }

    /**
     * E.g. ("42", "ok") gives {"entityId":"42","reason":"ok","approvalStatus":"Approved"}; the
     * reject builder differs only in "Rejected".
     */
    public JSONObject getApproveInputJson(String entityId, String reason) {
        return getApprovalInputJson(entityId, reason, "Approved");
    }

    public JSONObject getDisapproveInputJson(String entityId, String reason) {
        return getApprovalInputJson(entityId, reason, "Rejected");
    }

    /**
     * With org.json, putting a null entityId or reason removes that key, so the body then lacks
     * it.
     */
    private JSONObject getApprovalInputJson(String entityId, String reason, String approvalStatus) {
        JSONObject inputJson = new JSONObject();
        try {
            inputJson.put("entityId", entityId);
            inputJson.put("reason", reason);
            inputJson.put("approvalStatus", approvalStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Approve and reject post to the same endpoint; only approvalStatus in the body differs, and
     * the tag lets the callback tell the two answers apart.
     */
    public void getNotificationApproval(JSONObject inputJson) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/approval/updateApproval",
                inputJson, Constants.getHeader(sessionId()), true, "notificationApprove");
    }

    public void getNotificationDisApproval(JSONObject inputJson) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/approval/updateApproval",
                inputJson, Constants.getHeader(sessionId()), true, "notificationDisapprove");
    }

    /**
     * Body {"userNotificationOID": id}; the answer comes back tagged "notificationDelete".
     */
    public JSONObject getNotificationDeleteInputJson(String userNotificationOID) {
        JSONObject inputJson = new JSONObject();
        try {
            inputJson.put("userNotificationOID", userNotificationOID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    public void getNotificationDelete(JSONObject inputJson) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/notification/deleteNotification",
                inputJson, Constants.getHeader(sessionId()), false, "notificationDelete");
    }

    @Override
    public void getResponse(String result, String TAG) {
    }

    @Override
    public void getResponse(JSONObject jsonObject, String callBackResponse) {
        // A tag not listed here produces no callback at all.
        switch (callBackResponse) {
            case "NotificationList":
                parseNotificationList(jsonObject, callBackResponse);
                break;
            case "UpdateNotification":
            case "notificationApprove":
            case "notificationDisapprove":
            case "notificationDelete":
                // Passes only statusMessage, or "" when the server sent none. Notification is not
                // changed by these answers.
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject,
                        "statusMessage"), callBackResponse);
                break;
        }
    }

    @Override
    public void error(String strVolleyError, boolean isSocketException, String callBackResponse) {
        // Volley's own text and socket flag pass through unchanged; without text the generic
        // message is sent and the flag is forced to false.
        if (strVolleyError != null)
            mVolleyCallbackInterface.errorCallBack(strVolleyError, isSocketException, callBackResponse);
        else
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
    }

    /**
     * Fills Notification with one map per entry. A missing time stamp is stored as the text
     * "postedOn", which the adapter reads as "no time".
     */
    private void parseNotificationList(JSONObject jsonObject, String callBackResponse) {
        try {
            // getJSONObject and getJSONArray throw when saResult or result is missing or of
            // another type, which lands in the catch and reports the generic error instead of
            // success.
            JSONArray resultArray = jsonObject.getJSONObject("saResult").getJSONArray("result");
            // A new list each time, so the one held by Notification is replaced whole, not
            // appended to.
            ArrayList<HashMap<String, String>> notificationList = new ArrayList<>();
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject item = resultArray.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                map.put(Notification.KEY_NOTIFICATION_OID, Constants.getStringValueOfJsonObject(item, Notification.KEY_NOTIFICATION_OID));
                // An entry without a status, or with a null one, counts as unread.
                map.put(Notification.KEY_STATUS, Constants.getStringValueOfJsonObject(item, Notification.KEY_STATUS, Notification.STATUS_UNREAD));
                map.put(Notification.KEY_FIRST_NAME, Constants.getStringValueOfJsonObject(item, Notification.KEY_FIRST_NAME));
                map.put(Notification.KEY_LAST_NAME, Constants.getStringValueOfJsonObject(item, Notification.KEY_LAST_NAME));
                map.put(Notification.KEY_POSTED_ON, Constants.getStringValueOfJsonObject(item, Notification.KEY_POSTED_ON, "postedOn"));
                map.put(Notification.KEY_LONG_DESC, Constants.getStringValueOfJsonObject(item, Notification.KEY_LONG_DESC));
                map.put(Notification.KEY_PHOTO_URL, Constants.getStringValueOfJsonObject(item, Notification.KEY_PHOTO_URL));
                map.put(Notification.KEY_NOTIFICATION_TYPE, Constants.getStringValueOfJsonObject(item, Notification.KEY_NOTIFICATION_TYPE));
                map.put(Notification.KEY_URL, Constants.getStringValueOfJsonObject(item, Notification.KEY_URL));
                map.put(Notification.KEY_ENTITY_ID, Constants.getStringValueOfJsonObject(item, Notification.KEY_ENTITY_ID));
                map.put(Notification.KEY_ID, Constants.getStringValueOfJsonObject(item, Notification.KEY_ID));
                // flag and SelectedFeedback come only with learner requests; the adapter checks
                // for their presence.
                if (item.has(Notification.KEY_FLAG)) {
                    map.put(Notification.KEY_FLAG, Constants.getStringValueOfJsonObject(item, Notification.KEY_FLAG));
                }
                if (item.has(Notification.KEY_SELECTED_FEEDBACK)) {
                    map.put(Notification.KEY_SELECTED_FEEDBACK, Constants.getStringValueOfJsonObject(item, Notification.KEY_SELECTED_FEEDBACK));
                }
                notificationList.add(map);
            }
            // Stored before the callback so the screen sees the new list when it reacts.
            Notification.getInstance().setNotificationList(notificationList);
            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject, "statusMessage"), callBackResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            // One malformed item stops the whole parse. Entries already read are dropped, and
            // Notification keeps its previous list.
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, callBackResponse);
        }
    }
}
