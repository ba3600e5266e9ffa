/*
 * Sends requests to list, add, delete and update notes through one shared VolleyRequest, and turns
 * each reply into a callback on the VolleyCallbackInterface registered last. Each request carries
 * a tag, and getResponse and error switch on that tag. A list reply is parsed into NotesModel
 * objects kept on the singleton. Add, delete and update replies share one parser that passes on
 * the server's status message. notesCallback has to run before any request, because it sets the
 * listener, the request context and the fallback error text that the parsers and error paths use.
 */
package com.renletia.nes.SkillingDetails.notes.managers;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.notes.models.NotesModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotesManager implements VolleyResponse {

    /**
     * Created eagerly with the class, so every caller shares one listener, one request helper and
     * one cached notes list; a later notesCallback from another screen replaces the earlier
     * listener.
     */
    private static NotesManager ourInstance = new NotesManager();
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * This manager is passed in as the VolleyResponse, the interface whose getResponse and error
     * methods below switch on the request tags.
     */
    private VolleyRequest mVolleyRequest = new VolleyRequest(this);
    private ArrayList<NotesModel> mNotesArrayList;
    /**
     * Localized generic text loaded in notesCallback; it is used when a reply is null or
     * malformed, or when error receives a null message.
     */
    private String errorMessage;

    public static NotesManager getInstance() {
        return ourInstance;
    }

    private NotesManager() {
    }

    @Override
    public void getResponse(String response, String tag) {

    }

    @Override
    public void getResponse(JSONObject response, String tag) {
        // Cases must match the tags passed by the request methods below; an unknown tag is dropped
        // without any callback. Delete and update replies reuse the add parser because only their
        // statusMessage is read.
        switch (tag) {
            case "Notes":
                parseNotesData(response, tag);
                break;
            case "AddNotes":
                parseAddNotesData(response, tag);
                break;
            case "DeleteNote":
                parseAddNotesData(response, tag);
                break;
            case "UpdateNote":
                parseAddNotesData(response, tag);
                break;
        }
    }

    @Override
    public void error(String errorMsg, boolean hideLoader, String tag) {
        // Each known tag is handled the same way: a non-null message is passed on with the
        // caller's hideLoader, while a null one becomes errorMessage with hideLoader forced to
        // false. For example, error(null, true, "DeleteNote") reaches the listener as
        // (errorMessage, false, "DeleteNote").
        switch (tag) {
            case "Notes":
                if (errorMsg != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMsg, hideLoader, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
                break;
            case "AddNotes":
                if (errorMsg != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMsg, hideLoader, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
                break;
            case "DeleteNote":
                if (errorMsg != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMsg, hideLoader, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
                break;
            case "UpdateNote":
                if (errorMsg != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMsg, hideLoader, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
                break;
        }
    }

    /**
     * @param callback : call back for interface communication.
     * @param mContext : Context.
     */
    public void notesCallback(VolleyCallbackInterface callback, Context mContext) {
        // Must be called before the first request, because the listener, the request context and
        // errorMessage are all set here and are read by the parsers and error paths.
        mVolleyCallbackInterface = callback;
        mVolleyRequest.setContext(mContext);
        errorMessage = mContext.getResources().getString(R.string.some_thing_went_wrong);
    }

    /*
     * get notes list
     * */
    public void getNotesList(JSONObject jsonObject, String authToken) {
        // All four requests are POSTs with headers from Constants.getHeader; the "Notes" tag
        // routes this reply to parseNotesData.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://notes-service.example/api/notes/getNotes?IsFullSearchable=false", jsonObject, Constants.getHeader(authToken), false, "Notes");
    }

    /*
     * get add Note Status
     * */
    public void getAddNoteStatus(JSONObject jsonObject, String authToken) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://notes-service.example/api/notes/addNotes", jsonObject, Constants.getHeader(authToken), false, "AddNotes");
    }

    /*
     * to delete Notes
     * */
    public void getDeleteNoteStatus(JSONObject jsonObject, String authToken) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://notes-service.example/api/notes/deleteNotes", jsonObject, Constants.getHeader(authToken), false, "DeleteNote");
    }

    /*
     * to update Notes
     * */
    public void updateNote(JSONObject jsonObject, String authToken) {
        // Unlike the other three requests, this one passes true as the fifth argument.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://notes-service.example/api/notes/updateNotes", jsonObject, Constants.getHeader(authToken), true, "UpdateNote");
    }

    /**
     * @param jsonObject : JSONObject.
     * @param tag        : TAG.
     */
    private void parseNotesData(JSONObject jsonObject, String tag) {
        if (jsonObject != null) {
            try {
                // A new list is assigned before parsing starts, so the previous result is
                // discarded even if this reply later fails.
                mNotesArrayList = new ArrayList<>();
                JSONArray resultArray;
                // getJSONObject, getJSONArray and getLong throw JSONException when a key is
                // missing or has the wrong type, which sends control to the catch below.
                JSONObject saResultObject = jsonObject.getJSONObject("saResult");
                resultArray = saResultObject.getJSONArray("result");
                // An empty result array is not treated as an error: the empty list is still stored
                // and the listener gets a success.
                if (resultArray != null && resultArray.length() > 0) {
                    for (int i = 0; i < resultArray.length(); ++i) {
                        JSONObject reviewObject = resultArray.getJSONObject(i);
                        NotesModel notesModel = new NotesModel();
                        notesModel.setStrNotesTitle(Constants.getStringValueOfJsonObject(reviewObject, "title"));
                        notesModel.setStrNotesText(Constants.getStringValueOfJsonObject(reviewObject, "text"));
                        notesModel.setTrainingProgramID(Constants.getValueOfJsonObjectFromInt(reviewObject, "trainingProgramTemplateID"));
                        notesModel.setEntityID(Constants.getValueOfJsonObjectFromInt(reviewObject, "entityID"));
                        notesModel.setUserID(Constants.getValueOfJsonObjectFromInt(reviewObject, "userID"));
                        notesModel.setNotesID(Constants.getValueOfJsonObjectFromInt(reviewObject, "notesID"));
                        notesModel.setStatus(Constants.getValueOfJsonObjectFromInt(reviewObject, "status"));
                        notesModel.setStrLocation(Constants.getStringValueOfJsonObject(reviewObject, "location"));
                        notesModel.setStrKeywords(Constants.getStringValueOfJsonObject(reviewObject, "keywords"));
                        // createdOn is read with getLong rather than a Constants helper, so one
                        // note without it fails the whole reply.
                        notesModel.setCreatedOn(reviewObject.getLong("createdOn"));
                        mNotesArrayList.add(notesModel);
                    }
                }
                // The success callback carries only "Success" and the tag, so the notes themselves
                // have to be read through getmReviewArrayList.
                setmReviewArrayList(mNotesArrayList, tag);
            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /*
     * to parse the response
     * */
    private void parseAddNotesData(JSONObject jsonObject, String tag) {
        if (jsonObject != null) {
            try {
                // The server's statusMessage text becomes the success message; a reply without
                // that key is reported as errorMessage instead.
                String statusString = jsonObject.getString("statusMessage");
                mVolleyCallbackInterface.successCallBack(statusString, tag);
            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    // Setter & Getter Methods //

    public ArrayList<NotesModel> getmReviewArrayList() {
        // Returns null until the first notes reply is parsed.
        return mNotesArrayList;
    }

    /**
     * The list is assigned before successCallBack fires, so the listener can read it from inside
     * that callback.
     */
    private void setmReviewArrayList(ArrayList<NotesModel> mReviewArrayList, String tag) {
        this.mNotesArrayList = mReviewArrayList;
        mVolleyCallbackInterface.successCallBack("Success", tag);
    }
}
