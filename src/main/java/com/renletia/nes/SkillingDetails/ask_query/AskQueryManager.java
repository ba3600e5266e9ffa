/*
 * Sends the ask-query, share and skill-expert POST requests through one shared Volley request
 * object and turns the JSON replies into lists that screens read back through getters. It is a
 * single eagerly created instance. askQuestionsCallback must be called before any request, because
 * it installs the callback that every reply reaches, sets the request's context and loads the
 * default error text. Each request method sends a fixed tag, and getResponse and error switch on
 * that tag to choose a parser or an error path.
 */
package com.renletia.nes.SkillingDetails.ask_query;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.utility.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskQueryManager implements VolleyResponse {

    /**
     * Set only by askQuestionsCallback and used by every reply path, which is why that setup call
     * has to come first.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private VolleyRequest mVolleyRequest;

    private ArrayList<AskQueryModel> mPeopleArrayList;
    /**
     * Coach list from the last parsed skill-expert reply, and null until such a reply arrives.
     */
    private ArrayList<ShareUserSelectionModel> mCoachList = null;
    /**
     * Held only for callers. Nothing in this class reads or writes it except its getter and
     * setter.
     */
    private ArrayList<ShareUserSelectionModel> mSelectedCoachList = null;


    private static AskQueryManager ourInstance = new AskQueryManager();
    /**
     * Localized fallback text, read from resources in askQuestionsCallback. It is sent whenever a
     * reply is null, cannot be parsed, or comes with an error that carries no message.
     */
    private String errorMessage;

    public static AskQueryManager getInstance() {
        return ourInstance;
    }

    private AskQueryManager() {
        mVolleyRequest = new VolleyRequest(this);
    }


    /**
     * Handles the send-question and share replies, which carry no list. A present reply forwards
     * its statusMessage as success, and a null one reports the fallback error.
     */
    private void parseAskQuestionData(JSONObject mJsonResponse, String tag) {

        if (mJsonResponse != null) {
            String strStatusMsg = Constants.getStringValueOfJsonObject(mJsonResponse, "statusMessage");
            mVolleyCallbackInterface.successCallBack(strStatusMsg, tag);
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    private void parseQuestionData(JSONObject mJsonResponse, String tag) {

        if (mJsonResponse != null) {

            try {

                // A fresh list is assigned before parsing. A reply with no reviewers therefore
                // leaves the getter returning an empty list, and a JSON error partway through
                // leaves only the entries read before it.
                mPeopleArrayList = new ArrayList<>();

                JSONObject saResponseObject = mJsonResponse.getJSONObject("saResult");
                JSONObject resultObject = saResponseObject.getJSONObject("result");
                JSONObject trainingProgramObject = resultObject.getJSONObject("trainingProgramEnrolments");

                // When the reviewers key is missing or the array is empty, neither success nor
                // error is reported.
                if (trainingProgramObject.has("reviewers")) {

                    JSONArray mReviewsArray = trainingProgramObject.getJSONArray("reviewers");

                    if (mReviewsArray != null && mReviewsArray.length() > 0) {

                        for (int reviewCount = 0; reviewCount < mReviewsArray.length(); reviewCount++) {

                            JSONObject mReviewArrayJsonObject = mReviewsArray.getJSONObject(reviewCount);

                            AskQueryModel mAskQueryModel = new AskQueryModel();

                            // Only the persona type comes from the reviewer entry itself. Name,
                            // photo, designation and user id are read from its nested personatedBy
                            // object, which must be present or parsing falls into the
                            // JSONException path.
                            String str_personType = Constants.getStringValueOfJsonObject(mReviewArrayJsonObject, "personaType");

                            String str_PersonatedByFirstName = Constants.getStringValueOfJsonObject(mReviewArrayJsonObject.getJSONObject("personatedBy"), "firstName");
                            String str_PersonatedBylastName = Constants.getStringValueOfJsonObject(mReviewArrayJsonObject.getJSONObject("personatedBy"), "lastName");
                            String str_PersonatedByPhotoURL = Constants.getStringValueOfJsonObject(mReviewArrayJsonObject.getJSONObject("personatedBy"), "photoUrl");
                            String str_PersonatedByDesignation = Constants.getStringValueOfJsonObject(mReviewArrayJsonObject.getJSONObject("personatedBy"), "designation");
                            int userOID = Constants.getValueOfJsonObjectFromInt(mReviewArrayJsonObject.getJSONObject("personatedBy"), "userOID");

                            mAskQueryModel.setStrPersonType(str_personType);
                            mAskQueryModel.setStrFirstName(str_PersonatedByFirstName);
                            mAskQueryModel.setStrlastName(str_PersonatedBylastName);
                            mAskQueryModel.setStrPhotoURL(str_PersonatedByPhotoURL);
                            mAskQueryModel.setStrDesignation(str_PersonatedByDesignation);
                            mAskQueryModel.setUserOID(userOID);

                            mPeopleArrayList.add(mAskQueryModel);
                        }

                        // Success is reported once, after all reviewers are added, and with an
                        // empty message instead of the reply's status message.
                        setmReviewArrayList(mPeopleArrayList, tag);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * Reads saResult.result as an array of experts into ShareUserSelectionModel entries. Unlike
     * the reviewer reply, the list here sits directly under result.
     */
    private void parseSkillExperts(JSONObject mJsonResponse, String tag) {


        if (mJsonResponse != null) {

            try {

                mCoachList = new ArrayList<>();

                JSONObject saResultObject = mJsonResponse.getJSONObject("saResult");
                JSONArray resultArray = saResultObject.getJSONArray("result");

                if (resultArray != null && resultArray.length() > 0) {

                    for (int i = 0; i < resultArray.length(); i++) {

                        JSONObject mCoachObject = resultArray.getJSONObject(i);
                        ShareUserSelectionModel userSelectionModel = new ShareUserSelectionModel();

                        // The expert id comes from the nested entityExperts object and is stored
                        // as a string. An entry without that object keeps the model's own default
                        // id.
                        if (mCoachObject.has("entityExperts")) {
                            JSONObject entityExpertsObject = mCoachObject.getJSONObject("entityExperts");
                            userSelectionModel.setUserOID(Constants.getStringValueOfJsonObject(entityExpertsObject, "expertOid"));
                        }

                        String strFirstName = Constants.getStringValueOfJsonObject(mCoachObject, "firstName");
                        String strLastName = Constants.getStringValueOfJsonObject(mCoachObject, "lastName");

                        userSelectionModel.setStrFirstName(strFirstName);
                        userSelectionModel.setStrLastName(strLastName);
                        // The display name joins the two parts with one space, so first "X" and
                        // last "Y" give "X Y".
                        userSelectionModel.setStrUserName(strFirstName + " " + strLastName);

                        String photoURL = Constants.getStringValueOfJsonObject(mCoachObject, "photourl");

                        userSelectionModel.setStrPhotoURL(photoURL);

                        mCoachList.add(userSelectionModel);
                    }

                    // The list is stored and success is reported with the reply's statusMessage
                    // only when the result array has entries. An empty array reports nothing.
                    setmCoachList(mCoachList);
                    String strStatusMessage = Constants.getStringValueOfJsonObject(mJsonResponse, "statusMessage");
                    mVolleyCallbackInterface.successCallBack(strStatusMessage, tag);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * Stores the parsed reviewers before signalling, so a callback that calls getmReviewArrayList
     * sees the new list.
     */
    private void setmReviewArrayList(ArrayList<AskQueryModel> mPeopleArrayList, String tag) {
        this.mPeopleArrayList = mPeopleArrayList;
        mVolleyCallbackInterface.successCallBack("", tag);
    }

    ArrayList<AskQueryModel> getmReviewArrayList() {
        return mPeopleArrayList;
    }

    public ArrayList<ShareUserSelectionModel> getmCoachList() {
        return mCoachList;
    }

    public ArrayList<ShareUserSelectionModel> getmSelectedCoachList() {
        return mSelectedCoachList;
    }

    public void setmCoachList(ArrayList<ShareUserSelectionModel> mCoachList) {
        this.mCoachList = mCoachList;
    }

    public void setmSelectedCoachList(ArrayList<ShareUserSelectionModel> mSelectedCoachList) {
        this.mSelectedCoachList = mSelectedCoachList;
    }

    /**
     * Must run before any request method. It binds the receiver of all replies, gives the request
     * object its context and reads the fallback message from that context's resources. A later
     * call replaces the receiver, so only the most recent caller gets replies.
     */
    public void askQuestionsCallback(VolleyCallbackInterface mVolleyCallbackInterface, Context mContext) {
        this.mVolleyCallbackInterface = mVolleyCallbackInterface;
        mVolleyRequest.setContext(mContext);

        errorMessage = mContext.getResources().getString(R.string.some_thing_went_wrong);
    }

    @Override
    public void error(String error, boolean isVisibility, String tag) {

        // All four known tags are handled the same way: a non-null error is passed on with its
        // visibility flag, and a null one becomes the fallback message with visibility false. Any
        // other tag is dropped.
        switch (tag) {

            case "askQuestion":

                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isVisibility, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }

                break;

            case "sendQuestion":

                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isVisibility, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }

                break;

            case "TPSkillExperts":

                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isVisibility, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }

                break;

            case "ShareCourse":

                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isVisibility, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }

                break;
        }
    }

    @Override
    public void getResponse(String response, String tag) {

    }

    @Override
    public void getResponse(JSONObject mJsonResponse, String tag) {
        // Routes each reply by the fixed tag its request method sent. Send-question and share
        // replies use the same status-only parser.
        switch (tag) {

            case "askQuestion":
                parseQuestionData(mJsonResponse, tag);
                break;

            case "sendQuestion":
                parseAskQuestionData(mJsonResponse, tag);
                break;

            case "TPSkillExperts":
                parseSkillExperts(mJsonResponse, tag);
                break;

            case "ShareCourse":
                parseAskQuestionData(mJsonResponse, tag);
                break;
        }

    }

    public void shareEntity(JSONObject mParams, String tag) {

        String url = "https://api.training-portal.example/api/share/shareEntity";
        // The request tag is always "ShareCourse", whatever the caller passed. The caller's tag is
        // only handed to Constants.getHeader.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, url, mParams, Constants.getHeader(tag), true, "ShareCourse");
    }

    public void getPeopleToAskQuestionList(JSONObject mParams, String tag) {

        String url = "https://api.training-portal.example/api/trainingprogram/getUserTrainingProgDetailList";
        // Tagged "askQuestion", so the reply goes to parseQuestionData.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, url, mParams, Constants.getHeader(tag), true, "askQuestion");
    }

    public void getTrainingProgramSkillExperts(JSONObject mParams, String tag) {

        String url = "https://api.training-portal.example/api/experts/getTrainingProgramSkillExperts";
        // Tagged "TPSkillExperts", so the reply goes to parseSkillExperts and fills the coach
        // list.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, url, mParams, Constants.getHeader(tag), true, "TPSkillExperts");
    }

    public void sendQuestion(JSONObject mParams, String tag) {

        String url = "https://api.training-portal.example/api/notification/createNotification";
        // Tagged "sendQuestion", so only the reply's status message comes back through the
        // callback.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, url, mParams, Constants.getHeader(tag), true, "sendQuestion");
    }
}
