/*
 * Shared singleton that builds JSON bodies for listing, adding, updating and deleting notes, posts
 * them through VolleyRequest, and reports results through one VolleyCallbackInterface. init must
 * run first: it stores the callback, gives the request object a context, loads the generic error
 * text, and reads the session id and user id that the builders and request methods use. Replies
 * come back into getResponse or error, which dispatch on a tag string ("Notes", "AddNotes",
 * "DeleteNote", "UpdateNote"). A list reply is parsed into MyNotesModel objects held in this
 * instance, and callers read them with getmReviewArrayList after the success callback. Because
 * there is one instance with one callback field, a later init redirects the results of requests
 * still in flight.
 */
package com.renletia.nes.MyNotes.managers;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.renletia.nes.MyNotes.models.MyNotesModel;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNotesManager implements VolleyResponse {
    /**
     * Eagerly created, so every caller shares the same list, callback and session values.
     */
    private static MyNotesManager ourInstance = new MyNotesManager();
    private String TAG = MyNotesManager.class.getSimpleName();
    private ArrayList<MyNotesModel> mNotesArrayList;
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private String userOid;
    /**
     * Registered with this object as its VolleyResponse, so every reply to a request made here
     * returns to getResponse or error below.
     */
    private VolleyRequest mVolleyRequest = new VolleyRequest(this);
    /**
     * Null until init runs; used as the fallback text for every error callback this class raises
     * itself.
     */
    private String errorMessage;
    private SharePreferenceSingleton objSPS;
    private String sessionId;

    private String userRoleId;

    private MyNotesManager() {
    }

    public static MyNotesManager getInstance() {
        return ourInstance;
    }

    /**
     * Used for add, delete and update replies, which only carry a statusMessage. A null body, or a
     * body without statusMessage (getString throws JSONException), ends in errorCallBack with the
     * generic text and mFromPost false.
     */
    private void parseAddNotesData(JSONObject jsonObject, String methodName) {
        if (jsonObject != null) {
            try {
                String strSuccessMessage = jsonObject.getString("statusMessage");
                mVolleyCallbackInterface.successCallBack(strSuccessMessage, methodName);

            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, methodName);

            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, methodName);

        }

    }

    /**
     * Expects a body shaped like {"saResult":{"result":[...]}}, turning each array element into
     * one MyNotesModel. A missing saResult or result throws JSONException and goes to the error
     * callback.
     */
    private void parseNotesData(JSONObject jsonObject, String methodName) {

        if (jsonObject != null) {
            try {
                // The field is replaced before parsing, so if an element fails partway through,
                // the field keeps the items parsed so far while the error callback fires.
                mNotesArrayList = new ArrayList<>();
                JSONObject jsonObjectSaResult = jsonObject.getJSONObject("saResult");
                JSONArray jsonArrayResult = jsonObjectSaResult.getJSONArray("result");
                if (jsonArrayResult != null) {
                    // An empty result array skips the loop and still reports success, with an
                    // empty list.
                    if (jsonArrayResult.length() > 0) {
                        for (int i = 0; i < jsonArrayResult.length(); i++) {

                            JSONObject jsonObjectResutItem = jsonArrayResult.getJSONObject(i);
                            MyNotesModel mMyNotesModel = new MyNotesModel();

                            mMyNotesModel.setStrNotesTitle(Constants.getStringValueOfJsonObject(jsonObjectResutItem, "title"));

                            mMyNotesModel.setStrNotesText(Constants.getStringValueOfJsonObject(jsonObjectResutItem, "text"));

                            mMyNotesModel.setTrainingProgramID(Constants.getValueOfJsonObjectFromInt(jsonObjectResutItem, "trainingProgramTemplateID"));

                            mMyNotesModel.setEntityID(Constants.getValueOfJsonObjectFromInt(jsonObjectResutItem, "entityID"));

                            mMyNotesModel.setUserID(Constants.getValueOfJsonObjectFromInt(jsonObjectResutItem, "userID"));

                            mMyNotesModel.setNotesID(Constants.getValueOfJsonObjectFromInt(jsonObjectResutItem, "notesID"));

                            mMyNotesModel.setStatus(Constants.getValueOfJsonObjectFromInt(jsonObjectResutItem, "status"));

                            mMyNotesModel.setStrLocation(Constants.getStringValueOfJsonObject(jsonObjectResutItem, "location"));

                            mMyNotesModel.setStrKeywords(Constants.getStringValueOfJsonObject(jsonObjectResutItem, "keywords"));

                            // Unlike the other fields, this is read directly with getLong, so a
                            // missing createdOn in any element throws and aborts the whole list.
                            mMyNotesModel.setCreatedOn(jsonObjectResutItem.getLong("createdOn"));

                            mNotesArrayList.add(mMyNotesModel);
                        }
                    }
                }
                // The list is stored before successCallBack fires, so a listener can call
                // getmReviewArrayList from inside the callback.
                setmReviewArrayList(mNotesArrayList, methodName);

            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, methodName);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, methodName);
        }

    }

    /**
     * Stores the parsed list and signals "Success" under the tag that made the request.
     */
    private void setmReviewArrayList(ArrayList<MyNotesModel> mNotesArrayList, String methodName) {
        this.mNotesArrayList = mNotesArrayList;
        mVolleyCallbackInterface.successCallBack("Success", methodName);

    }

    /**
     * Forwards a transport error with its own text and mFromPost flag. When there is no text, it
     * sends the generic message with mFromPost false. Tags not listed here get no callback at all.
     */
    @Override
    public void error(String error, boolean mFromPost, String tagName) {
        switch (tagName) {
            case "Notes":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, mFromPost, tagName);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tagName);
                }
                break;
            case "AddNotes":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, mFromPost, tagName);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tagName);
                }
                break;
            case "DeleteNote":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, mFromPost, tagName);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tagName);
                }
                break;
            case "UpdateNote":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, mFromPost, tagName);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tagName);
                }
                break;
        }

    }

    /**
     * Builds the add body. notesID, entityID and status are 0, keywords and location are fixed
     * placeholder strings, and userID comes from init. A JSONException is logged and the partly
     * filled object is still returned.
     */
    public JSONObject getAddMyNoteInputJson(String strNotes, String strTitle) {
        JSONObject jsonObjectAddNote = new JSONObject();
        try {
            jsonObjectAddNote.put("entityID", 0);
            jsonObjectAddNote.put("entityType", "User");
            jsonObjectAddNote.put("keywords", "string");
            jsonObjectAddNote.put("location", "string");
            jsonObjectAddNote.put("notesID", 0);
            jsonObjectAddNote.put("status", 0);
            jsonObjectAddNote.put("text", strNotes);
            jsonObjectAddNote.put("title", strTitle);
            jsonObjectAddNote.put("TrainingProgramTemplateID", 0);
            jsonObjectAddNote.put("userID", userOid);
            // Logs the whole body, including the note title and text, at error level.
            Log.e(TAG, "getAddMyNote inputJson: " + jsonObjectAddNote);
        } catch (JSONException e) {
            e.printStackTrace();
            BaseActivity.printLog(TAG, e.getMessage());
        }
        return jsonObjectAddNote;
    }

    /**
     * Posts to the add endpoint with the session header from init. The reply returns under
     * "AddNotes" and is handled by parseAddNotesData.
     */
    public void getAddNoteStatus(JSONObject jsonObject) {
        String sendTOUrl = "https://notes-service.example/api/notes/addNotes";
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, sendTOUrl, jsonObject, Constants.getHeader(sessionId), false, "AddNotes");
    }

    /**
     * Same shape as the add body, but it carries the note's int id, and it sends no status or
     * TrainingProgramTemplateID keys.
     */
    public JSONObject getDeleteMyNoteInputJson(String strNotes, String strTitle, int strMyNoteID) {
        JSONObject jsonObjectAddNote = new JSONObject();
        try {
            jsonObjectAddNote.put("entityID", 0);

            jsonObjectAddNote.put("entityType", "User");
            jsonObjectAddNote.put("keywords", "string");
            jsonObjectAddNote.put("location", "string");
            jsonObjectAddNote.put("notesID", strMyNoteID);
            jsonObjectAddNote.put("text", strNotes);
            jsonObjectAddNote.put("title", strTitle);
            jsonObjectAddNote.put("userID", userOid);
            Log.e(TAG, "getDeleteMyNote inputJson: " + jsonObjectAddNote);

        } catch (JSONException e) {
            e.printStackTrace();
            BaseActivity.printLog(TAG, e.getMessage());
        }
        return jsonObjectAddNote;
    }

    /**
     * The reply returns under "DeleteNote" and is handled by parseAddNotesData, since it only
     * reports a status message.
     */
    public void getDeleteNoteStatus(JSONObject jsonObject) {
        String sendTOUrl = "https://notes-service.example/api/notes/deleteNotes";
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, sendTOUrl, jsonObject, Constants.getHeader(sessionId), false, "DeleteNote");
    }

    /**
     * Builds a single-criterion query: match "StartsWith" on searchKey "UserID" with the stored
     * userOid, wrapped in a criteriaList array.
     */
    public JSONObject getMyNotesListInputJson() {
        JSONObject jsonObjectAddNote = new JSONObject();
        try {
            JSONArray jsonArray1 = new JSONArray();

            JSONObject jsonObjectQueryParameter = new JSONObject();
            jsonObjectQueryParameter.put("match", "StartsWith");
            jsonObjectQueryParameter.put("searchKey", "UserID");
            jsonObjectQueryParameter.put("value", userOid);
            jsonArray1.put(jsonObjectQueryParameter);
            jsonObjectAddNote.put("criteriaList", jsonArray1);


            Log.e(TAG, "getMyNotesList inputJson: " + jsonObjectAddNote);
        } catch (JSONException e) {
            // Unlike the other builders, a JSONException here is only printed, and whatever was
            // built is returned.
            e.printStackTrace();
        }
        return jsonObjectAddNote;
    }

    /**
     * Posts the query with IsFullSearchable=false in the URL. The reply returns under "Notes" and
     * fills the note list.
     */
    public void getNotesList(JSONObject jsonObject) {


        String sendTOUrl = "https://notes-service.example/api/notes/getNotes" + "?IsFullSearchable=false";
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, sendTOUrl, jsonObject, Constants.getHeader(sessionId), true, "Notes");
    }

    /**
     * String replies are ignored. Only the JSONObject overload below dispatches results.
     */
    @Override
    public void getResponse(String response, String funtionCalled) {

    }

    /**
     * Routes each reply by the tag passed when the request was sent. List replies are parsed into
     * models, and add, delete and update replies share the status-message parser. An unknown tag
     * is dropped without any callback.
     */
    @Override
    public void getResponse(JSONObject response, String funtionCalled) {
        switch (funtionCalled) {
            case "Notes":
                parseNotesData(response, funtionCalled);
                break;
            case "AddNotes":
                parseAddNotesData(response, funtionCalled);
                break;
            case "DeleteNote":
                parseAddNotesData(response, funtionCalled);
                break;
            case "UpdateNote":
                parseAddNotesData(response, funtionCalled);
                break;

        }
    }

    /**
     * Same keys as the add body, except notesID, which carries the existing note's id so that this
     * note is the one updated.
     */
    public JSONObject getUpdateMyNoteInputJson(String strNotes, String strTitle, int nNotesID) {
        JSONObject jsonObjectAddNote = new JSONObject();
        try {

            jsonObjectAddNote.put("entityID", 0);
            jsonObjectAddNote.put("entityType", "User");

            jsonObjectAddNote.put("keywords", "string");
            jsonObjectAddNote.put("location", "string");
            jsonObjectAddNote.put("notesID", nNotesID);
            jsonObjectAddNote.put("status", 0);
            jsonObjectAddNote.put("text", strNotes);
            jsonObjectAddNote.put("title", strTitle);
            jsonObjectAddNote.put("TrainingProgramTemplateID", 0);
            jsonObjectAddNote.put("userID", userOid);
            Log.e(TAG, "getUpdateMyNote inputJson: " + jsonObjectAddNote);
        } catch (JSONException e) {
            e.printStackTrace();
            BaseActivity.printLog(TAG, e.getMessage());
        }
        return jsonObjectAddNote;
    }

    /**
     * Returns the field itself, not a copy. It is null before any list reply, and it holds a
     * partial list after a failed parse.
     */
    public ArrayList<MyNotesModel> getmReviewArrayList() {
        return mNotesArrayList;
    }

    /**
     * Must be called before any builder or request method. It rereads the session and user ids
     * from preferences on each call, so calling it again picks up a new login.
     */
    public void init(VolleyCallbackInterface mVolleyCallbackInterface, Context context) {
        this.mVolleyCallbackInterface = mVolleyCallbackInterface;
        mVolleyRequest.setContext(context);
        // The generic error text is resolved once from resources here and reused for every
        // fallback error.
        errorMessage = context.getResources().getString(R.string.some_thing_went_wrong);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(context);
        objSPS.setEditor1();
        sessionId = objSPS.getValueFromPrefString("sessionId");
        userOid = objSPS.getValueFromPrefString("userOID");
        userRoleId = objSPS.getValueFromPrefString("UserRoleOid");
    }

    /**
     * Posts to the update endpoint. The reply returns under "UpdateNote" and is handled by
     * parseAddNotesData. The fifth argument is true here, while the add and delete requests pass
     * false.
     */
    public void updateNote(JSONObject jsonObject) {
        String sendTOUrl = "https://notes-service.example/api/notes/updateNotes";
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, sendTOUrl, jsonObject, Constants.getHeader(sessionId), true, "UpdateNote");
    }
}
