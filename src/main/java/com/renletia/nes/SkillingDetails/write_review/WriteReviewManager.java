/*
 * Shared single instance that sends the two POST requests, one listing the ratings for an entity
 * and one adding a rating. It passes their results to whichever VolleyCallbackInterface is
 * currently registered. A screen registers with writeReviewCallback, which also sets the request
 * context and the fallback error text, and leaves with releaseCallback. Replies and errors that
 * arrive with no listener are dropped. A list reply is parsed into WriteReviewModel objects and
 * stored, and the listener then reads them with getmReviewArrayList during its success callback.
 * Requests are tagged "getReviewList" or "writeReview", and the response and error handlers switch
 * on these tags.
 */
package com.renletia.nes.SkillingDetails.write_review;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WriteReviewManager implements VolleyResponse {
    /**
     * Fallback text used when the server gives no usable reply. It stays null until
     * writeReviewCallback loads it from resources.
     */
    private String errorMessage;
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private VolleyRequest mVolleyRequest;
    /**
     * The most recently parsed reviews. Each list reply replaces it with a new list.
     */
    private ArrayList<WriteReviewModel> mReviewArrayList;
    /**
     * Created eagerly. Its constructor builds the single VolleyRequest with this manager as the
     * receiver of every reply.
     */
    private static WriteReviewManager ourInstance = new WriteReviewManager();


    public static WriteReviewManager getInstance() {
        return ourInstance;
    }

    private WriteReviewManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    @Override
    public void getResponse(JSONObject jsonObject, String requestName) {
        // No registered listener means no one to notify, so the reply is discarded.
        if (mVolleyCallbackInterface == null) {
            return;
        }
        switch (requestName) {
            case "getReviewList":
                parseReviewList(jsonObject, requestName);
                break;
            case "writeReview":
                parseAddedReview(jsonObject, requestName);
                break;
            default:
                break;
        }
    }

    /**
     * Any non-null reply counts as success, and its "statusMessage" value is passed on. A null
     * reply becomes an error that carries the fallback text.
     */
    private void parseAddedReview(JSONObject jsonObject, String requestName) {
        if (jsonObject != null) {
            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject, "statusMessage"), requestName);
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestName);
        }
    }

    /**
     * Both requests here are JSON object requests, so string replies are ignored.
     */
    @Override
    public void getResponse(String str, String requestName) {

    }

    @Override
    public void error(String error, boolean isInternetAvailable, String requestName) {
        if (mVolleyCallbackInterface == null) {
            return;
        }
        switch (requestName) {
            case "getReviewList":
                // The error text and flag are passed on as they are. When there is no text, the
                // fallback message is sent with the flag set to false.
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isInternetAvailable, requestName);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestName);
                }
                break;

            case "writeReview":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isInternetAvailable, requestName);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestName);
                }
                break;

            default:
                break;
        }
    }

    /**
     * The session id is turned into request headers. The boolean is forwarded to
     * volleyJSONObjectRequest exactly as the caller passes it.
     */
    void getReviewList(boolean isInternetAvailable, JSONObject jsonObject, String strSessionID) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://api.learning-portal.example/api/rating/listRatings", jsonObject, Constants.getHeader(strSessionID), isInternetAvailable, "getReviewList");
    }

    /**
     * Only one listener is kept, so a later registration replaces any earlier one.
     */
    void writeReviewCallback(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(context);
        errorMessage = context.getResources().getString(R.string.some_thing_went_wrong);

    }

    /**
     * Lets go of a screen that is being destroyed, unless another one has registered since; a
     * reply that comes after that goes nowhere.
     */
    void releaseCallback(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        // Compared by identity, so a screen that is being destroyed cannot clear a newer screen's
        // registration.
        if (mVolleyCallbackInterface == volleyCallbackInterface) {
            mVolleyCallbackInterface = null;
            mVolleyRequest.setContext(context);
        }
    }

    /**
     * Reads the path saResult → result[0] → ratingByUsers[]. A missing "saResult" or an empty
     * "result" array throws JSONException, which becomes an error callback. If "result" or
     * "ratingByUsers" is absent, neither callback is made.
     */
    private void parseReviewList(JSONObject jsonObject, String requestName) {
        if (jsonObject != null) {
            try {
                // A new list is built for each reply instead of clearing the previous one.
                mReviewArrayList = new ArrayList<>();
                JSONObject mResponseDataObject = jsonObject.getJSONObject("saResult");
                WriteReviewModel mReviewModel;
                if (mResponseDataObject.has("result")) {
                    JSONArray results = mResponseDataObject.getJSONArray("result");
                    JSONObject ratingsObject = results.getJSONObject(0);
                    if (ratingsObject.has("ratingByUsers")) {
                        JSONArray ratingsList=ratingsObject.getJSONArray("ratingByUsers");
                        // An empty ratingByUsers array still reaches setmReviewArrayList. For
                        // example, [] yields an empty list and a success callback.
                        if(ratingsList!=null&&ratingsList.length()>0) {
                            for (int i = 0; i < ratingsList.length(); i++) {
                                JSONObject ratingJson = ratingsList.getJSONObject(i);
                                mReviewModel = new WriteReviewModel();
                                // Numeric fields are read with getValueOfJsonObjectFromInt and
                                // text fields with getStringValueOfJsonObject. The reply's "rate"
                                // key fills the model's rating.
                                mReviewModel.setRatingOID(Constants.getValueOfJsonObjectFromInt(ratingJson, "ratingOID"));
                                mReviewModel.setEntityId(Constants.getValueOfJsonObjectFromInt(ratingJson, "entityId"));
                                mReviewModel.setRatingByOID(Constants.getValueOfJsonObjectFromInt(ratingJson, "ratingbyOID"));
                                mReviewModel.setRating(Constants.getValueOfJsonObjectFromInt(ratingJson, "rate"));
                                mReviewModel.setUserOID(Constants.getValueOfJsonObjectFromInt(ratingJson, "userOID"));
                                mReviewModel.setStrEntityType(Constants.getStringValueOfJsonObject(ratingJson, "entityType"));
                                mReviewModel.setStrComment(Constants.getStringValueOfJsonObject(ratingJson, "comment"));
                                mReviewModel.setStrFirstName(Constants.getStringValueOfJsonObject(ratingJson, "firstName"));
                                mReviewModel.setStrLastName(Constants.getStringValueOfJsonObject(ratingJson, "lastName"));
                                mReviewModel.setStrEmployeeID(Constants.getStringValueOfJsonObject(ratingJson, "employeeId"));
                                mReviewModel.setStrPhotoURL(Constants.getStringValueOfJsonObject(ratingJson, "photoUrl"));
                                mReviewModel.setStrDesignation(Constants.getStringValueOfJsonObject(ratingJson, "designation"));
                                mReviewArrayList.add(mReviewModel);
                            }
                        }
                        setmReviewArrayList(mReviewArrayList, requestName);
                    }
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                // Safe to call here because parseReviewList is reached only from getResponse after
                // its listener null check.
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestName);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestName);
        }
    }

    /**
     * Stores the list before notifying, so the listener's getmReviewArrayList call inside
     * successCallBack sees the new data. The fixed message is only logged by the activity's list
     * branch.
     */
    private void setmReviewArrayList(ArrayList<WriteReviewModel> mReviewArrayList, String requestName) {
        this.mReviewArrayList = mReviewArrayList;
        mVolleyCallbackInterface.successCallBack("Rating added successfully.", requestName);

    }

    /**
     * Returns null until a list reply has been parsed.
     */
    ArrayList<WriteReviewModel> getmReviewArrayList() {
        return mReviewArrayList;
    }

    /**
     * Always passes true for the flag and tags the request "writeReview", so its reply goes to
     * parseAddedReview.
     */
    void addReview(JSONObject jsonObject, String strSessionID) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://api.learning-portal.example/api//rating/addRating", jsonObject, Constants.getHeader(strSessionID), true, "writeReview");
    }
}
