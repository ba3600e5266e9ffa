/*
 * Sends the course search request and turns the JSON reply into SearchModel rows. A single shared
 * instance owns one VolleyRequest that reports back to it. searchCallback must be called first to
 * store the listener, context and fallback error text, and each call replaces the previous
 * listener. getSearchData posts the payload tagged "SearchCourse", and the reply comes back
 * through getResponse or error. It is parsed into a new list of skills followed by programs, the
 * listener is told of success or failure, and the listener then reads the list through
 * getmSearchArrayList.
 */
package com.renletia.nes.search;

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

public class SearchCourseManager implements VolleyResponse {

    /**
     * Created when the class loads. The private constructor makes this the only instance.
     */
    private static SearchCourseManager ourInstance = new SearchCourseManager();

    /**
     * The single listener for results. searchCallback sets it, and each later call replaces it.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * Latest parsed results, replaced at the start of each parse.
     */
    private ArrayList<SearchModel> mSearchArrayList;
    private VolleyRequest mVolleyRequest = new VolleyRequest(this);
    /**
     * Fallback text loaded from resources, used when a failure carries no message of its own.
     */
    private String errorMessage;


    public static SearchCourseManager getInstance() {
        return ourInstance;
    }

    private SearchCourseManager() {
    }

    /*       ************************************* Search course request ***********************************************
     * @:  call the server side api to get the search course data
     * @params JSONObject payLoad
     * @params String sessionId
     *
     * @: void return
     */
    void getSearchData(JSONObject parentObject, String sessionId) {
        // The type tag "SearchCourse" is what getResponse and error switch on to route the reply
        // back to this search. The headers come from Constants.getHeader for the given session id.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://training.example/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate", parentObject, Constants.getHeader(sessionId), true, "SearchCourse");
    }


    /*       ************************************* Search course Callback ***********************************************
     * @:  register the callback that receives the search course result
     * @params VolleyCallbackInterface callback
     * @params Context context
     *
     * @: void return
     */
    void searchCallback(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        // Must run before getSearchData, because without it the reply handlers have no listener to
        // call.
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(context);
        errorMessage = context.getResources().getString(R.string.some_thing_went_wrong);
    }


    @Override
    public void getResponse(String response, String type) {
    }

    @Override
    public void getResponse(JSONObject response, String type) {
        // Only the SearchCourse tag is handled; replies with any other tag are ignored.
        switch (type) {
            case "SearchCourse":
                parseSearchData(response, type);
                break;
        }
    }


    @Override
    public void error(String errorMessage, boolean relogin, String type) {
        switch (type) {
            case "SearchCourse":
                // A server message is passed on with its relogin flag. Without one, the fallback
                // text is sent with relogin false.
                if (errorMessage != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, relogin, type);
                } else {
                    mVolleyCallbackInterface.errorCallBack(this.errorMessage, false, type);
                }

                break;
        }
    }

    /**
     * it will parse the search results, set them in models, add them into the arraylist
     * and callback to the activity
     *
     * @param response
     * @param type
     */

    private void parseSearchData(JSONObject response, String type) {
        // A null reply is reported as a failure with the fallback text, and the previous list is
        // left in place.
        if (response != null) {
            // The field is replaced before parsing, so after a JSON failure it holds only the rows
            // added before the failure.
            mSearchArrayList = new ArrayList<>();
            try {
                // Both arrays are read first from saResult.result.trainingProgramSearchWrapper. If
                // any of these keys is missing, a JSONException goes straight to the failure
                // callback with no rows added.
                JSONObject jsonObjectResult = response.getJSONObject("saResult").getJSONObject("result");
                JSONObject jsonObjectSearchWrapper = jsonObjectResult.getJSONObject("trainingProgramSearchWrapper");
                JSONArray jsonArrayPrograms = jsonObjectSearchWrapper.getJSONArray("trainingProgramsTitleSearch");
                JSONArray jsonArraySkills = jsonObjectSearchWrapper.getJSONArray("trainingProgramsskillsTitleSearch");
                // Skills are added before programs, and only the first row of each category gets
                // showHeader true. For example, 2 skills and 1 program give Skills (header),
                // Skills, Programs (header).
                if (jsonArraySkills != null && jsonArraySkills.length() > 0) {
                    for (int i = 0; i < jsonArraySkills.length(); i++) {
                        SearchModel searchModel = new SearchModel();
                        JSONObject jsonObjectSkills = jsonArraySkills.getJSONObject(i);
                        searchModel.setStrTemplateOID(Constants.getStringValueOfJsonObject(jsonObjectSkills, "templateOID"));
                        searchModel.setStrProjectTitle(Constants.getStringValueOfJsonObject(jsonObjectSkills, "projectTitle"));
                        searchModel.setStrSkillLevelName(Constants.getStringValueOfJsonObject(jsonObjectSkills, "skillLevelName"));
                        searchModel.setStrSkillName(Constants.getStringValueOfJsonObject(jsonObjectSkills, "skillName"));
                        searchModel.setStrDuration(Constants.getStringValueOfJsonObject(jsonObjectSkills, "duraion"));
                        searchModel.setStrSearchType(Constants.getStringValueOfJsonObject(jsonObjectSkills, "type"));
                        searchModel.setStrCategoryName("Skills");
                        if(i==0){
                            searchModel.setShowHeader(true);
                        }else{
                            searchModel.setShowHeader(false);
                        }
                        mSearchArrayList.add(searchModel);
                    }
                }
                if (jsonArrayPrograms != null && jsonArrayPrograms.length() > 0) {
                    for (int j = 0; j < jsonArrayPrograms.length(); j++) {
                        JSONObject jsonObjectPrograms = jsonArrayPrograms.getJSONObject(j);
                        SearchModel searchModel = new SearchModel();
                        searchModel.setStrTemplateOID(Constants.getStringValueOfJsonObject(jsonObjectPrograms, "templateOID"));
                        searchModel.setStrProjectTitle(Constants.getStringValueOfJsonObject(jsonObjectPrograms, "projectTitle"));
                        searchModel.setStrSkillLevelName(Constants.getStringValueOfJsonObject(jsonObjectPrograms, "skillLevelName"));
                        searchModel.setStrSkillName(Constants.getStringValueOfJsonObject(jsonObjectPrograms, "skillName"));
                        searchModel.setStrDuration(Constants.getStringValueOfJsonObject(jsonObjectPrograms, "duraion"));
                        searchModel.setStrSearchType(Constants.getStringValueOfJsonObject(jsonObjectPrograms, "type"));
                        searchModel.setStrCategoryName("Programs");
                        if(j==0){
                            searchModel.setShowHeader(true);
                        }else{
                            searchModel.setShowHeader(false);
                        }
                        mSearchArrayList.add(searchModel);
                    }
                }
                // Storing the list here also reports success to the listener.
                setmSearchArrayList(mSearchArrayList, type);
            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, type);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, type);
        }
    }

    /**
     * Returns the stored list itself, not a copy. SearchActivity copies it before filtering.
     */
    public ArrayList<SearchModel> getmSearchArrayList() {
        return mSearchArrayList;
    }


    /**
     * The list is stored before the listener is notified, so a listener that calls
     * getmSearchArrayList from successCallBack gets this list.
     */
    public void setmSearchArrayList(ArrayList<SearchModel> mSearchArrayList, String type) {
        this.mSearchArrayList = mSearchArrayList;
        mVolleyCallbackInterface.successCallBack("Success", type);
    }
}
