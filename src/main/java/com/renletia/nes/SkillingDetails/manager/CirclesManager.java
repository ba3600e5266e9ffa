/*
 * Runs the circle (group) web-service calls: it builds JSON request bodies, posts them through one
 * shared VolleyRequest, and routes each reply back by its string tag. A screen first calls
 * initialize with its callback and Context, then pairs an input-JSON builder with the matching
 * request method, for example getCreateGroupInputJson followed by getCreateGroupApi. Replies
 * arrive in getResponse or error. A statusCode of "500" shows a warning dialog. Other replies go
 * through updateMessage, which parses group lists and chat threads into the CircleData and
 * ChatData singletons before signalling success, or forwards the statusMessage for write
 * operations. The manager's own state, including its single callback receiver, lives on one
 * eagerly created instance.
 */
package com.renletia.nes.SkillingDetails.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.ChatData;
import com.renletia.nes.SkillingDetails.data.CircleData;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyResponse so the VolleyRequest created below can hand replies and failures back
 * to this object. The tag string sent with each request is the only thing that tells those replies
 * apart.
 */
public class CirclesManager implements VolleyResponse {
    /**
     * The instance is created when the class loads and keeps the Context from the last initialize
     * call, which is why the lint warning about a static Context holder is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private static CirclesManager ourInstance = new CirclesManager();
    private String TAG = CirclesManager.class.getSimpleName();
    Context mContext;
    /**
     * Read once, while the singleton is being constructed during class loading, and reused for all
     * file logging below.
     */
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    /**
     * Assigned only in initialize. Every request method and input builder reads preferences
     * through it, so initialize must run before any of them.
     */
    private SharePreferenceSingleton objSPS;
    /**
     * Passes this manager as the response listener, so replies and failures from every request
     * come back through the VolleyResponse methods below.
     */
    private VolleyRequest mVolleyRequest = new VolleyRequest(this);
    /**
     * The single receiver for success and error results. A later initialize call replaces it, so
     * only the most recently initialized screen hears replies.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;

    /**
     * Snapshot of preference values taken in initialize. The request methods read sessionId from
     * preferences again on each call instead of using this copy.
     */
    private String sessionId;
    private String userOid;
    private String userRoleId;


    // Web service call error message
    private String errorMessage;
    /**
     * Both messages are loaded from string resources in initialize. errorMessage is the fallback
     * text passed to errorCallBack when a failure carries no message or a list or chat reply
     * yields no data.
     */
    private String errorMessageUserNotFound;

    // constructor
    private CirclesManager() {
    }

    /**
     * Always returns the same instance; callers must still call initialize before issuing
     * requests.
     */
    public static CirclesManager getInstance() {
        return ourInstance;
    }

    /**
     * Forwards a failure to the callback for the eight known request tags. A null errorMsg is
     * replaced by the generic errorMessage, with isShow forced to false. Any other tag is dropped
     * without a callback.
     */
    @Override
    public void error(String errorMsg, boolean isShow, String tag) {
        // Every case below runs the same branch. A new request tag needs its own case here, or its
        // failures never reach the screen.
        switch (tag) {
            case "GroupList":
                if (errorMsg != null)
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isShow, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);

                break;

            case "GroupChat":
                if (errorMsg != null)
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isShow, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);

                break;

            case "UpdateChat":
                if (errorMsg != null)
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isShow, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);

                break;

            case "CreateGroup":
                if (errorMsg != null)
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isShow, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);

                break;

            case "UpdateGroup":
                if (errorMsg != null)
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isShow, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);

                break;

            case "AddUsers":
                if (errorMsg != null)
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isShow, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);

                break;

            case "DeleteUser":
                if (errorMsg != null)
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isShow, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);

                break;

            case "DeleteGroup":
                if (errorMsg != null)
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isShow, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);

                break;

        }
    }

    /**
     * Plain-string replies have no effect here: the only case just breaks, so every tag falls
     * through with nothing done.
     */
    @Override
    public void getResponse(String responseString, String tag) {
        switch (tag) {

            case "loginIDType":
                break;
        }
    }

    /**
     * Entry point for JSON replies. A statusCode of "500" is shown to the user first; any other
     * code is dispatched by tag through updateMessage.
     */
    @Override
    public void getResponse(JSONObject responseJSON, String tag) {
        try {
            String statusCode = Constants.getStringValueOfJsonObject(responseJSON, "statusCode");

            // With "500", the server's saResult.result becomes the dialog title and statusMessage
            // its body. The callback hears nothing until the user taps Ok.
            if ("500".equals(statusCode)) {
                String statusMessage = Constants.getStringValueOfJsonObject(responseJSON, "statusMessage");

                // getJSONObject throws when saResult is missing. That skips the dialog and lands
                // in the catch below, so no callback is made at all.
                JSONObject saResult = responseJSON.getJSONObject("saResult");

                String KEY_RESULT = "result";
                String result = Constants.getStringValueOfJsonObject(saResult, KEY_RESULT);

                Log.e(TAG, "statusCode: " + statusCode + " ,statusMessage: " + statusMessage + " ," + KEY_RESULT + ": " + result);

                // Uses the Context stored by initialize, so the dialog appears over the screen
                // that last initialized this manager.
                SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(result)
                        .setContentText(statusMessage)
                        .setConfirmText("Ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Success, not error, is reported after the dialog, carrying the
                                // same statusMessage the user just saw.
                                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(responseJSON, "statusMessage"), tag);
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();
            } else {
                // A JSONException thrown while parsing inside updateMessage also ends in the catch
                // below. A malformed list or chat reply is therefore logged, but the callback
                // receives nothing.
                updateMessage(responseJSON, tag);
            }
        } catch (JSONException e) {
            logger.printFileLog(TAG, "DEBUG", "Parsing error: ", e);
        }
    }

    /**
     * purpose : to dispatch a response according to its web service tag
     *
     * @param responseJSON : web service response
     * @param tag          : web service tag
     * @throws JSONException : JSON parsing error
     */
    void updateMessage(JSONObject responseJSON, String tag) throws JSONException {
        // Only GroupList and GroupChat replies are parsed into shared data. The six write
        // operations just pass their statusMessage on, and tags with no case produce no callback.
        switch (tag) {
            case "GroupList":
                parseGroupListData(responseJSON, tag);
                break;

            case "GroupChat":
                parseGroupChatData(responseJSON, tag);
                break;

            case "UpdateChat":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(responseJSON, "statusMessage"), tag);
                break;

            case "CreateGroup":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(responseJSON, "statusMessage"), tag);
                break;

            case "UpdateGroup":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(responseJSON, "statusMessage"), tag);
                break;

            case "AddUsers":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(responseJSON, "statusMessage"), tag);
                break;

            case "DeleteUser":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(responseJSON, "statusMessage"), tag);
                break;

            case "DeleteGroup":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(responseJSON, "statusMessage"), tag);
                break;

        }
    }

    /**
     * purpose : to get circle chat data parsed
     *
     * @param responseJSON : responseJSON
     * @param tag          : tag
     * @throws JSONException : Exception
     */
    private void parseGroupChatData(JSONObject responseJSON, String tag) throws JSONException {
        Log.d(TAG, responseJSON.toString());

        // isSuccess stays false unless the result array has at least one element. A null reply, a
        // missing saResult, or an empty or missing result all end in errorCallBack with the
        // generic message.
        boolean isSuccess = false;
        ChatData chatData = ChatData.getInstance();

        // The two lists are index-aligned: entry i of discussionThreadList and entry i of
        // allCommentsList describe the same element of result.
        ArrayList<HashMap<String, String>> discussionThreadList = new ArrayList<>();
        ArrayList<ArrayList<HashMap<String, String>>> allCommentsList = new ArrayList<>();

        if (responseJSON != null) {

            JSONObject saResult = Constants.getJsonObjectValueFromKey(responseJSON, "saResult");
            if (saResult != null) {
                JSONArray result = Constants.getArrayValueFromJsonObject(saResult, "result");

                if (result != null && result.length() > 0) {

                    for (int i = 0; i < result.length(); i++) {
                        ArrayList<HashMap<String, String>> commentsList = new ArrayList<>();
                        HashMap<String, String> hmDiscussionThread = new HashMap<>();

                        JSONObject jObj = result.getJSONObject(i);

                        JSONObject discussionThread = Constants.getJsonObjectValueFromKey(jObj, ChatData.KEY_DISCUSSION_THREAD);
                        if (discussionThread != null) {

                            hmDiscussionThread.put(ChatData.KEY_DISCUSSION_THREAD_ID, Constants.getStringValueOfJsonObject(discussionThread, ChatData.KEY_DISCUSSION_THREAD_ID));

                            // The thread name and both timestamps come from the nested
                            // organization object; without it, the map holds only the thread id.
                            // getJSONObject throws if the key holds a non-object value, which
                            // aborts the whole parse.
                            if (discussionThread.has(ChatData.KEY_ORGANIZATION)) {
                                JSONObject organization = discussionThread.getJSONObject(ChatData.KEY_ORGANIZATION);

                                if (organization != null) {
                                    hmDiscussionThread.put(ChatData.KEY_THREAD_NAME, Constants.getStringValueOfJsonObject(organization, ChatData.KEY_THREAD_NAME));
                                    hmDiscussionThread.put(ChatData.KEY_CREATED_ON, Constants.getStringValueOfJsonObject(organization, ChatData.KEY_CREATED_ON));
                                    hmDiscussionThread.put(ChatData.KEY_LAST_MODIFIED_ON, Constants.getStringValueOfJsonObject(organization, ChatData.KEY_LAST_MODIFIED_ON));
                                }
                            }

                            JSONArray comments = Constants.getArrayValueFromJsonObject(discussionThread, ChatData.KEY_COMMENTS);
                            // Comments keep the server's array order. A thread with no comments
                            // array, or an empty one, keeps an empty list.
                            if (comments != null && comments.length() > 0) {

                                for (int j = 0; j < comments.length(); j++) {
                                    HashMap<String, String> hmComments = new HashMap<>();

                                    JSONObject jObjComments = comments.getJSONObject(j);

                                    hmComments.put(ChatData.KEY_COMMENT_OID, Constants.getStringValueOfJsonObject(jObjComments, ChatData.KEY_COMMENT_OID));

                                    // The user object is optional per comment. A comment without
                                    // it keeps only its id, text and creation time, with no name
                                    // or photo keys.
                                    if (jObjComments.has(ChatData.KEY_USER)) {
                                        JSONObject user = jObjComments.getJSONObject(ChatData.KEY_USER);

                                        hmComments.put(ChatData.KEY_USER_OID, Constants.getStringValueOfJsonObject(user, ChatData.KEY_USER_OID));
                                        hmComments.put(ChatData.KEY_FIRST_NAME, Constants.getStringValueOfJsonObject(user, ChatData.KEY_FIRST_NAME));
                                        hmComments.put(ChatData.KEY_LAST_NAME, Constants.getStringValueOfJsonObject(user, ChatData.KEY_LAST_NAME));
                                        hmComments.put(ChatData.KEY_EMPLOYEE_ID, Constants.getStringValueOfJsonObject(user, ChatData.KEY_EMPLOYEE_ID));
                                        hmComments.put(ChatData.KEY_PHOTO_URL, Constants.getStringValueOfJsonObject(user, ChatData.KEY_PHOTO_URL));
                                    }

                                    hmComments.put(ChatData.KEY_COMMENT_TEXT, Constants.getStringValueOfJsonObject(jObjComments, ChatData.KEY_COMMENT_TEXT));
                                    hmComments.put(ChatData.KEY_CREATED_ON_REQUEST, Constants.getStringValueOfJsonObject(jObjComments, ChatData.KEY_CREATED_ON_REQUEST));

                                    commentsList.add(hmComments);
                                }
                            }
                        }

                        // Added even when discussionThread was absent, as an empty map and an
                        // empty list, so the two lists stay paired. For example, a result holding
                        // two threads, the first with three comments and the second with none,
                        // gives two maps and comment lists of sizes 3 and 0.
                        discussionThreadList.add(hmDiscussionThread);
                        allCommentsList.add(commentsList);
                    }

                    // save discussion thread and comments to instance
                    chatData.setDiscussionThreadList(discussionThreadList);
                    chatData.setAllCommentsList(allCommentsList);

                    isSuccess = true;
                    // Data is stored before the callback, so the screen can read ChatData as soon
                    // as success arrives. Because storing happens only after the loop, a
                    // JSONException partway through leaves the earlier ChatData contents
                    // untouched.
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(responseJSON, "statusMessage"), tag);
                }
            }
        }

        if (!isSuccess) {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * purpose : to get circles data parsed
     *
     * @param responseJSON : responseJSON
     * @param tag          : tag
     * @throws JSONException : Exception
     */
    private void parseGroupListData(JSONObject responseJSON, String tag) throws JSONException {
        // Follows the same pattern as parseGroupChatData: index-aligned group and member lists are
        // stored in CircleData only after the whole result is read. The generic error is reported
        // when the result array is missing or empty.
        boolean isSuccess = false;
        CircleData circleData = CircleData.getInstance();

        ArrayList<HashMap<String, String>> groupList = new ArrayList<>();
        ArrayList<ArrayList<HashMap<String, String>>> allGrpMemberList = new ArrayList<>();

        if (responseJSON != null) {

            JSONObject saResult = Constants.getJsonObjectValueFromKey(responseJSON, "saResult");
            if (saResult != null) {
                JSONArray result = Constants.getArrayValueFromJsonObject(saResult, "result");

                if (result != null && result.length() > 0) {

                    for (int i = 0; i < result.length(); i++) {
                        ArrayList<HashMap<String, String>> aGroupMemberList = new ArrayList<>();
                        HashMap<String, String> hmGroup = new HashMap<>();

                        JSONObject jObj = result.getJSONObject(i);

                        // count is read from saResult, not from the group element, so every group
                        // map carries the same total.
                        hmGroup.put("count", Constants.getStringValueOfJsonObject(saResult, "count"));

                        JSONObject groupsDetails = Constants.getJsonObjectValueFromKey(jObj, "groupsDetails");
                        if (groupsDetails != null) {

                            hmGroup.put("groupOid", Constants.getStringValueOfJsonObject(groupsDetails, "groupOid"));
                            hmGroup.put("adminOid", Constants.getStringValueOfJsonObject(groupsDetails, "adminOid"));
                            hmGroup.put("groupName", Constants.getStringValueOfJsonObject(groupsDetails, "groupName"));
                            hmGroup.put("numberOfMembers", Constants.getStringValueOfJsonObject(groupsDetails, "numberOfMembers"));
                            hmGroup.put("establishedDate", Constants.getStringValueOfJsonObject(groupsDetails, "establishedDate"));
                            // The server's groupStatus here, and memberStatus below, are both
                            // stored under the plain key "status".
                            hmGroup.put("status", Constants.getStringValueOfJsonObject(groupsDetails, "groupStatus"));

                            // A group with no groupMembers, or an element without groupsDetails,
                            // still gets an empty member list, so allGrpMemberList stays aligned
                            // with groupList.
                            JSONArray groupMembers = Constants.getArrayValueFromJsonObject(groupsDetails, "groupMembers");
                            if (groupMembers != null && groupMembers.length() > 0) {

                                for (int j = 0; j < groupMembers.length(); j++) {
                                    HashMap<String, String> hmGroupMember = new HashMap<>();

                                    JSONObject jObjMember = groupMembers.getJSONObject(j);

                                    hmGroupMember.put("groupMemberOid", Constants.getStringValueOfJsonObject(jObjMember, "groupMemberOid"));
                                    hmGroupMember.put("groupDetails", Constants.getStringValueOfJsonObject(jObjMember, "groupDetails"));
                                    hmGroupMember.put("memberOid", Constants.getStringValueOfJsonObject(jObjMember, "memberOid"));
                                    hmGroupMember.put("memberFirstName", Constants.getStringValueOfJsonObject(jObjMember, "memberFirstName"));
                                    hmGroupMember.put("memberLastName", Constants.getStringValueOfJsonObject(jObjMember, "memberLastName"));
                                    hmGroupMember.put("memberPhotoUrl", Constants.getStringValueOfJsonObject(jObjMember, "memberPhotoUrl"));
                                    hmGroupMember.put("email", Constants.getStringValueOfJsonObject(jObjMember, "email"));
                                    hmGroupMember.put("enrollmentStatus", Constants.getStringValueOfJsonObject(jObjMember, "enrollmentStatus"));
                                    hmGroupMember.put("directionOfEnrollment", Constants.getStringValueOfJsonObject(jObjMember, "directionOfEnrollment"));
                                    hmGroupMember.put("enrollmentOnDate", Constants.getStringValueOfJsonObject(jObjMember, "enrollmentOnDate"));
                                    hmGroupMember.put("status", Constants.getStringValueOfJsonObject(jObjMember, "memberStatus"));

                                    aGroupMemberList.add(hmGroupMember);
                                }
                            }
                        }

                        groupList.add(hmGroup);
                        allGrpMemberList.add(aGroupMemberList);
                    }

                    // save circle data to instance
                    circleData.setGroupList(groupList);
                    circleData.setAllGrpMemberList(allGrpMemberList);

                    // Called only after both setters, so it works on the newly stored lists.
                    circleData.displayCircleData();

                    isSuccess = true;
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(responseJSON, "statusMessage"), tag);
                }
            }
        }

        if (!isSuccess) {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * purpose : to get users circle data from user
     */
    public void getCirclesData(JSONObject strJSONObject) {

        // Posts the body from getCirclesDataInputJson. The session id is read from preferences on
        // every call and turned into headers by Constants.getHeader. The GroupList tag is what
        // routes the reply to parseGroupListData and failures to the matching case in error.
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));

        String webServiceTagName = "GroupList";

        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/group/getGroupList", strJSONObject, headers, true, webServiceTagName);
    }

    /**
     * purpose : to get circle data of the current user
     *
     * @param userOID : user oid (the current user oid is read from preferences)
     * @return : input json
     */
    public JSONObject getCirclesDataInputJson(String userOID) {
        // Builds one ExactMatch criterion on MemberOid, whose value is the stored userOID
        // preference, and asks for groups without discussion threads. The result has the shape
        // {"groupCriterias":[{"key":"MemberOid","match":"ExactMatch","value":<stored
        // id>}],"withDiscussionThread":false}.
        JSONObject objJSONObject = new JSONObject();
        try {

            JSONObject jObjGroupCriterias = new JSONObject();
            jObjGroupCriterias.put("key", "MemberOid");
            jObjGroupCriterias.put("match", "ExactMatch");
            jObjGroupCriterias.put("value", objSPS.getValueFromPrefString("userOID"));

            JSONArray aGroupCriterias = new JSONArray();
            aGroupCriterias.put(jObjGroupCriterias);

            objJSONObject.put("groupCriterias", aGroupCriterias);
            objJSONObject.put("withDiscussionThread", false);

        } catch (JSONException e) {
            // On a JSON error, the partly filled object is still logged and returned to the
            // caller.
            e.printStackTrace();
        }
        String KEY_GET_GROUP_LIST = "getGroupList";
        // The body is written both to logcat and to the file log, as in every builder below.
        Log.e(TAG, KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject);
        logger.printFileLog(TAG, "DEBUG", KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject, null);
        return objJSONObject;
    }

    /**
     * purpose : to get circle chat from user
     */
    public void getCirclesChatApi(JSONObject strJSONObject) {
        // Posts to the same endpoint as getCirclesData. Only the tag differs, so this reply is
        // parsed as chat by parseGroupChatData, and the body from getCirclesChatInputJson asks for
        // discussion threads.
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        String webServiceTagName = "GroupChat";

        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/group/getGroupList", strJSONObject, headers, true, webServiceTagName);
    }

    /**
     * purpose : to get circle chat from user using user oid and group oid
     *
     * @param groupOid : group oid
     * @return : input json
     */
    public JSONObject getCirclesChatInputJson(String groupOid) {
        // Sends two criteria together, both ExactMatch: the stored user as MemberOid and the given
        // groupOid. withDiscussionThread is set to true so the reply includes threads and
        // comments.
        JSONObject objJSONObject = new JSONObject();
        try {

            JSONArray aGroupCriterias = new JSONArray();

            JSONObject jObjGroupCriterias = new JSONObject();
            jObjGroupCriterias.put("key", "MemberOid");
            jObjGroupCriterias.put("match", "ExactMatch");
            jObjGroupCriterias.put("value", objSPS.getValueFromPrefString("userOID"));

            aGroupCriterias.put(jObjGroupCriterias);

            JSONObject groupCriteria = new JSONObject();
            groupCriteria.put("key", "GroupOid");
            groupCriteria.put("match", "ExactMatch");
            groupCriteria.put("value", groupOid);

            aGroupCriterias.put(groupCriteria);

            objJSONObject.put("groupCriterias", aGroupCriterias);
            objJSONObject.put("withDiscussionThread", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String KEY_GET_GROUP_LIST = "getGroupChat";
        Log.e(TAG, KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject);
        logger.printFileLog(TAG, "DEBUG", KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject, null);
        return objJSONObject;
    }

    /**
     * purpose : to update chat to user
     */
    public void getUpdateChatApi(JSONObject strJSONObject) {
        // The UpdateChat reply carries no data to parse; updateMessage forwards only its
        // statusMessage under this tag.
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        String webServiceTagName = "UpdateChat";

        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/thread/updateDiscussionThread", strJSONObject, headers, true, webServiceTagName);
    }

    /**
     * purpose : update chat from current user
     *
     * @param message             : message that is updated
     * @param updatedByUserOID    : user oid of user updating
     * @param threadName          : thread name
     * @param discussionThreadOid : discussion thread oid
     * @param groupDetailsOid     : group details oid
     * @return : input json
     */
    public JSONObject getUpdateChatInputJson(String message, String updatedByUserOID, String threadName, String discussionThreadOid, String groupDetailsOid) {
        // Wraps one new comment in a one-element comments array, holding the text, thread id,
        // status "1", the author oid and the current date from CommonMethods. The outer object
        // puts groupDetailsOid under the thread-id key, next to threadName.
        JSONObject objJSONObject = new JSONObject();
        try {

            JSONArray aComments = new JSONArray();

            JSONObject jObjComments = new JSONObject();
            jObjComments.put(ChatData.KEY_COMMENT_TEXT, message);
            jObjComments.put(ChatData.KEY_DISCUSSION_THREAD_ID, discussionThreadOid);
            jObjComments.put(ChatData.KEY_STATUS, "1");
            jObjComments.put(ChatData.KEY_USER_OID, updatedByUserOID);
            jObjComments.put(ChatData.KEY_CREATED_ON_REQUEST, CommonMethods.getCurrentDateApiFormat());

            aComments.put(jObjComments);

            objJSONObject.put(ChatData.KEY_COMMENTS, aComments);
            objJSONObject.put(ChatData.KEY_DISCUSSION_THREAD_ID, groupDetailsOid);
            objJSONObject.put(ChatData.KEY_THREAD_NAME, threadName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String KEY_GET_GROUP_LIST = "getUpdateChat";
        Log.e(TAG, KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject);
        logger.printFileLog(TAG, "DEBUG", KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject, null);
        return objJSONObject;
    }

    /**
     * purpose : to create group
     */
    public void getCreateGroupApi(JSONObject strJSONObject) {
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        String webServiceTagName = "CreateGroup";

        // The CreateGroup reply is forwarded by updateMessage as its statusMessage only.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/group/createGroup", strJSONObject, headers, true, webServiceTagName);
    }

    /**
     * purpose : create a new group including current user
     *
     * @param groupName   : group name
     * @param membersList : other group members
     * @return : input json
     */
    public JSONObject getCreateGroupInputJson(String groupName, ArrayList<ShareUserSelectionModel> membersList) {
        JSONObject objJSONObject = new JSONObject();
        try {

            // adminOid is always the stored userOID. The creating user is the admin and is not
            // listed in groupMembers, which holds only the selected users.
            objJSONObject.put("adminOid", objSPS.getValueFromPrefString("userOID"));
            objJSONObject.put("discussionThread", "Thread for group " + groupName);
            objJSONObject.put("establishedDate", CommonMethods.getCurrentDateApiFormat());

            JSONArray aGroupMembers = new JSONArray();
            // Group name, members, groupOid "0", the member count and status are added only when
            // at least one member is selected. With a null or empty list, the body holds just
            // adminOid, discussionThread and establishedDate. With three selected users, the loop
            // adds three entries and numberOfMembers becomes "4".
            if (membersList != null && membersList.size() > 0) {

                for (int i = 0; i < membersList.size(); i++) {
                    // Each member is enrolled CreatorToParticipant with status InProgress and
                    // today's date. If a put fails, whatever was already set on that entry is
                    // still appended.
                    JSONObject jObjGroupMembers = null;
                    try {
                        jObjGroupMembers = new JSONObject();
                        jObjGroupMembers.put("directionOfEnrollment", "CreatorToParticipant");
                        jObjGroupMembers.put("enrollmentOnDate", CommonMethods.getCurrentDateApiFormat());
                        jObjGroupMembers.put("enrollmentStatus", "InProgress");
                        jObjGroupMembers.put("memberOid", membersList.get(i).getUserOID());
                        jObjGroupMembers.put("status", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    aGroupMembers.put(jObjGroupMembers);
                }

                objJSONObject.put("groupMembers", aGroupMembers);
                objJSONObject.put("groupName", groupName);
                objJSONObject.put("groupOid", "0");
                // members plus the creating user
                objJSONObject.put("numberOfMembers", String.valueOf(membersList.size() + 1));
                objJSONObject.put("status", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String KEY_GET_GROUP_LIST = "getCreateGroupList";
        Log.e(TAG, KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject);
        logger.printFileLog(TAG, "DEBUG", KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject, null);
        return objJSONObject;
    }

    /**
     * purpose : to update group
     */
    public void getUpdateGroupApi(JSONObject strJSONObject) {
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        String webServiceTagName = "UpdateGroup";

        // The UpdateGroup reply is forwarded by updateMessage as its statusMessage only.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/group/updateGroup", strJSONObject, headers, true, webServiceTagName);
    }

    /**
     * purpose : update grp details
     *
     * @param groupName    : group name
     * @param groupOid     : group oid
     * @param memberSize   : member size
     * @return : input json
     */
    public JSONObject getUpdateGroupInputJson(String groupName, String groupOid, int memberSize) {
        // Sends the stored user as admin, today's date as establishedDate, and the caller's name,
        // oid and memberSize. The size is sent as a string, so 5 becomes "5".
        JSONObject objJSONObject = new JSONObject();
        try {

            objJSONObject.put("adminOid", objSPS.getValueFromPrefString("userOID"));
            objJSONObject.put("establishedDate", CommonMethods.getCurrentDateApiFormat());

            objJSONObject.put("groupName", groupName);
            objJSONObject.put("groupOid", groupOid);
            objJSONObject.put("numberOfMembers", String.valueOf(memberSize));
            objJSONObject.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String KEY_GET_GROUP_LIST = "UpdateGroupList";
        Log.e(TAG, KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject);
        logger.printFileLog(TAG, "DEBUG", KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject, null);
        return objJSONObject;
    }

    /**
     * purpose : to add user/s to group
     */
    public void getAddUsersApi(JSONObject strJSONObject) {

        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        String webServiceTagName = "AddUsers";

        // The AddUsers reply is forwarded by updateMessage as its statusMessage only.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/group/enrollmentRequest", strJSONObject, headers, true, webServiceTagName);
    }

    /**
     * purpose : add user/s to group
     *
     * @param groupOid    : group oid
     * @param membersList : other group members
     * @return : input json
     */
    public JSONObject getAddUsersInputJson(String groupOid, ArrayList<ShareUserSelectionModel> membersList) {
        JSONObject objJSONObject = new JSONObject();
        try {

            // The stored user goes in as adminOid whether or not any members were passed.
            objJSONObject.put("adminOid", objSPS.getValueFromPrefString("userOID"));

            JSONArray aGroupMembers = new JSONArray();
            // Each selected user is listed with direction ParticipantsToCreator and only a
            // memberOid. groupMembers and groupOid are written only when the list is non-empty, so
            // a null or empty list sends adminOid alone.
            if (membersList != null && membersList.size() > 0) {

                for (int i = 0; i < membersList.size(); i++) {
                    JSONObject jObjGroupMembers = null;
                    try {
                        jObjGroupMembers = new JSONObject();
                        jObjGroupMembers.put("directionOfEnrollment", "ParticipantsToCreator");
                        jObjGroupMembers.put("memberOid", membersList.get(i).getUserOID());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    aGroupMembers.put(jObjGroupMembers);
                }

                objJSONObject.put("groupMembers", aGroupMembers);
                objJSONObject.put("groupOid", groupOid);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String KEY_ADD_USERS_TO_GROUP = "AddUsersToGroup";
        Log.e(TAG, KEY_ADD_USERS_TO_GROUP + " inputJson: " + objJSONObject);
        logger.printFileLog(TAG, "DEBUG", KEY_ADD_USERS_TO_GROUP + " inputJson: " + objJSONObject, null);
        return objJSONObject;
    }

    /**
     * purpose : to delete a user from group using group member oid
     *
     * @param groupMemberOid : group member oid
     * @return : input json
     */
    public JSONObject getDeleteUserInputJson(String groupMemberOid) {
        // Sends only the enrollment record's groupMemberOid and a direction; the group itself is
        // not named in the body.
        JSONObject objJSONObject = new JSONObject();
        try {
            objJSONObject.put("directionOfEnrollment", "ParticipantsToCreator");
            objJSONObject.put("groupMemberOid", groupMemberOid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String KEY_GET_GROUP_LIST = "getDeleteUser";
        Log.e(TAG, KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject);
        logger.printFileLog(TAG, "DEBUG", KEY_GET_GROUP_LIST + " inputJson: " + objJSONObject, null);
        return objJSONObject;
    }

    /**
     * purpose : to delete user from group
     */
    public void getDeleteUserApi(JSONObject strJSONObject) {
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        String webServiceTagName = "DeleteUser";

        // The DeleteUser reply is forwarded by updateMessage as its statusMessage only.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/group/deleteGroupEnrollment", strJSONObject, headers, true, webServiceTagName);
    }

    /**
     * purpose : to delete a group
     */
    public void getDeleteGroupApi(JSONObject strJSONObject) {
        HashMap<String, String> headers = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        String webServiceTagName = "DeleteGroup";

        // The DeleteGroup reply is forwarded by updateMessage as its statusMessage only.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/group/deleteGroup", strJSONObject, headers, true, webServiceTagName);
    }

    /**
     * purpose : delete group input
     *
     * @param groupName  : group name
     * @param groupOid   : group oid
     * @param memberSize : size
     * @return : input json
     */
    public JSONObject getDeleteGroupInputJson(String groupName, String groupOid, int memberSize) {
        // Has the same fields as getUpdateGroupInputJson. Only the endpoint and the DeleteGroup
        // tag set the two apart for the server and for updateMessage.
        JSONObject objJSONObject = new JSONObject();
        try {

            objJSONObject.put("adminOid", objSPS.getValueFromPrefString("userOID"));

            objJSONObject.put("establishedDate", CommonMethods.getCurrentDateApiFormat());
            objJSONObject.put("groupName", groupName);
            objJSONObject.put("groupOid", groupOid);
            objJSONObject.put("numberOfMembers", String.valueOf(memberSize));
            objJSONObject.put("status", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String KEY_DELETE_GROUP_LIST = "DeleteGroup";
        Log.e(TAG, KEY_DELETE_GROUP_LIST + " inputJson: " + objJSONObject);
        logger.printFileLog(TAG, "DEBUG", KEY_DELETE_GROUP_LIST + " inputJson: " + objJSONObject, null);
        return objJSONObject;
    }

    /**
     * Returns the value cached by initialize; it is null until initialize has run.
     */
    public String getUserOid() {
        return userOid;
    }

    /**
     * Must be called before any request or input builder. It binds the callback and Context,
     * points the shared VolleyRequest at that Context, and prepares SharePreferenceSingleton,
     * which every later preference read depends on.
     */
    public void initialize(VolleyCallbackInterface mVolleyCallbackInterface, Context mContext) {

        this.mVolleyCallbackInterface = mVolleyCallbackInterface;
        this.mContext = mContext;

        mVolleyRequest.setContext(mContext);

        // The preference singleton is bound to this Context, and its editor set up, before the
        // three reads below.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        // These reads fill the cached fields once; later preference changes are not reflected here
        // until initialize is called again.
        sessionId = objSPS.getValueFromPrefString("sessionId");
        userOid = objSPS.getValueFromPrefString("userOID");
        userRoleId = objSPS.getValueFromPrefString("UserRoleOid");

        // Web service call error message
        errorMessage = mContext.getResources().getString(R.string.some_thing_went_wrong);
        errorMessageUserNotFound = mContext.getResources().getString(R.string.error_user_not_found);
    }

}
