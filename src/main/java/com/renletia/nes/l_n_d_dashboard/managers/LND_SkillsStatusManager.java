/*
 * Fetches learning-and-development dashboard data (skill status counts, per-status graph series,
 * active coaches, karma leaders and content partners) through POST requests, parses the JSON
 * replies into model objects and reports each outcome to one registered callback. One shared
 * instance routes every reply by its tag string: the getResponse and error methods dispatch on
 * that tag to a parser or to the error path. The parsers store results in fields that screens read
 * through the public getters after a success callback for the matching tag.
 * lndSkillsInitialization must run before any request, because it supplies the callback, the
 * request context and the fallback error text.
 */
package com.renletia.nes.l_n_d_dashboard.managers;

import com.android.volley.Request;
import android.content.Context;

import com.renletia.nes.R;
import com.renletia.nes.bu_dashboard.models.GraphDataModel;
import com.renletia.nes.l_n_d_dashboard.models.ActiveCoachModel;
import com.renletia.nes.l_n_d_dashboard.models.CoachKarmaModel;
import com.renletia.nes.l_n_d_dashboard.models.ContentPartnerModel;
import com.renletia.nes.l_n_d_dashboard.models.MostKarmaPointsModel;
import com.renletia.nes.l_n_d_dashboard.models.SkillsStatusModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the response listener for its own VolleyRequest, so every request issued here comes back
 * through getResponse or error with the tag it was sent with.
 */
public class LND_SkillsStatusManager implements VolleyResponse {

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the same
     * callback, request object and cached results.
     */
    private static LND_SkillsStatusManager ourInstance = new LND_SkillsStatusManager();
    private VolleyRequest mVolleyRequest;
    /**
     * Stays null until lndSkillsInitialization loads it from resources; it is the message sent
     * whenever parsing fails or no error text arrives.
     */
    private String errorMessage;
    /**
     * Holds only the most recently registered callback, so a later initialization redirects the
     * results of requests that are still pending.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private ArrayList<SkillsStatusModel> mSkillsArrayList;
    private ArrayList<GraphDataModel> mGraphDataArrayList;
    /**
     * One model collects three separate replies: coaches, karma points and content partners each
     * replace only their own list inside it.
     */
    private CoachKarmaModel mCoachKarmaModel;

    private LND_SkillsStatusManager() {
        this.mVolleyRequest = new VolleyRequest(this);
        this.mCoachKarmaModel = new CoachKarmaModel();
    }

    public static LND_SkillsStatusManager getInstance() {
        return ourInstance;
    }

    /**
     * Dispatches a JSON reply by tag; an unknown tag falls to the default branch and no callback
     * fires, so a new request type needs its own case here.
     */
    @Override
    public void getResponse(JSONObject response, String tag) {
        switch (tag) {
            case "lndSkillsStatus":
                parseSkillsStatusData(response, tag);
                break;
            case "lndGraphSkillStatusDashboard":
                parseGraphSkillsStatusData(response, tag);
                break;
            case "lndRatingsCoach":
                parseCoachData(response, tag);
                break;

            case "lndKarmaPoints":
                parseKarmaPointsData(response, tag);
                break;

            case "contentPartner":
                parseContentPartnerData(response, tag);
                break;
            default:
                break;
        }
    }

    /**
     * Plain string replies are dropped without any callback, because every request below asks for
     * a JSON object.
     */
    @Override
    public void getResponse(String response, String tag) {

    }

    /**
     * Passes the network error through with its own isError flag when a message exists; otherwise
     * it sends the resource fallback text with isError false. A tag not listed here reports
     * nothing.
     */
    @Override
    public void error(String errorMsg, boolean isError, String tag) {
        switch (tag) {
            case "lndSkillsStatus":
                if (errorMsg != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isError, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
                break;
            case "lndGraphSkillStatusDashboard":
                if (errorMsg != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isError, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
                break;

            case "lndRatingsCoach":
                if (errorMsg != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isError, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
                break;

            case "lndKarmaPoints":
                if (errorMsg != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isError, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
                break;

            case "contentPartner":
                if (errorMsg != null) {
                    mVolleyCallbackInterface.errorCallBack(errorMsg, isError, tag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
                break;
        }
    }

    /**
     * Turns a server status code into display text, for example "INPROGRESS" becomes "In
     * Progress"; any other code yields an empty string, so the graph series still gets added, just
     * with a blank key.
     */
    private String getProperKey(String pKey) {
        String retutnVal = "";
        switch (pKey) {
            case "NOT-STARTED":
                retutnVal = "Not Started";
                break;
            case "INPROGRESS":
                retutnVal = "In Progress";
                break;
            case "COMPLETED":
                retutnVal = "Completed";
                break;
        }

        return retutnVal;
    }

    /**
     * Parse Coach data.
     *
     * @param response Response object.
     * @param pTag     Tag.
     */
    private void parseCoachData(JSONObject response, String pTag) {
        if (response != null) {
            try {
                JSONObject result;
                JSONArray resultArray;
                ArrayList<ActiveCoachModel> mActiveCoachList = new ArrayList<>();

                result = response.getJSONObject("saResult");

                resultArray = result.getJSONArray("result");
                if (resultArray != null && resultArray.length() > 0) {
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject mJsonResult = resultArray.getJSONObject(i);

                        ActiveCoachModel coachModel = new ActiveCoachModel();
                        coachModel.setStrFirstName(Constants.getStringValueOfJsonObject(mJsonResult, "firstname"));
                        coachModel.setStrLastName(Constants.getStringValueOfJsonObject(mJsonResult, "lastname"));
                        coachModel.setStrPhotoURL(Constants.getStringValueOfJsonObject(mJsonResult, "photourl"));
                        coachModel.setActivityScore(Constants.getValueOfJsonObjectFromInt(mJsonResult, "activityScore"));

                        mActiveCoachList.add(coachModel);
                    }
                }
                // The list is set only after every element has parsed, so a failure partway
                // through never exposes a half-built coach list.
                this.mCoachKarmaModel.setmActiveCoachList(mActiveCoachList);
                mVolleyCallbackInterface.successCallBack("Success", pTag);

            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, pTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, pTag);
        }
    }

    /**
     * Parse content partner data.
     *
     * @param response Response object.
     * @param pTag     Tag.
     */
    private void parseContentPartnerData(JSONObject response, String pTag) {

        if (response != null) {
            try {
                JSONObject result;
                JSONArray resultArray;
                ArrayList<ContentPartnerModel> mPartnerList = new ArrayList<>();

                result = response.getJSONObject("saResult");

                resultArray = result.getJSONArray("result");
                if (resultArray != null && resultArray.length() > 0) {
                    for (int i = 0, lenResult = resultArray.length(); i < lenResult; i++) {
                        JSONObject mJsonResult = resultArray.getJSONObject(i);

                        ContentPartnerModel partnerModel = new ContentPartnerModel();
                        partnerModel.setStrProviderName(Constants.getStringValueOfJsonObject(mJsonResult, "vendorName"));

                        // Substitutes an empty string for a missing logo so the partner model
                        // never carries a null logo.
                        if (Constants.getStringValueOfJsonObject(mJsonResult, "vendorLogo") != null) {
                            partnerModel.setStrProviderLogo(Constants.getStringValueOfJsonObject(mJsonResult, "vendorLogo"));
                        } else {
                            partnerModel.setStrProviderLogo("");
                        }

                        mPartnerList.add(partnerModel);
                    }
                }

                this.mCoachKarmaModel.setmContentPartnerList(mPartnerList);
                // Passing the field back to its own setter only triggers the success callback; the
                // model reference does not change.
                setmCoachKarmaModel(mCoachKarmaModel, pTag);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, pTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, pTag);
        }

    }

    /**
     * Parse graph skills status data.
     *
     * @param response Response object.
     * @param pTag     Tag.
     */
    private void parseGraphSkillsStatusData(JSONObject response, String pTag) {
        if (response != null) {
            try {

                JSONObject result;
                JSONArray dataArray;
                GraphDataModel graphDataModel;

                // Clearing instead of replacing means any caller already holding the list from
                // getmGraphDataArrayList sees it emptied and refilled; if a JSONException occurs
                // midway, that list stays partly filled while the error callback fires.
                if (mGraphDataArrayList == null) {
                    mGraphDataArrayList = new ArrayList<>();
                } else {
                    mGraphDataArrayList.clear();
                }

                result = response.getJSONObject("saResult");

                dataArray = result.getJSONArray("result");

                if (dataArray != null && dataArray.length() > 0) {

                    for (int i = 0, lenResult = dataArray.length(); i < lenResult; i++) {

                        JSONArray innerDataArray;
                        JSONObject mJsonResult = dataArray.getJSONObject(i);

                        // A series without a values array still gets added, but with no axis list
                        // set on its model.
                        if (mJsonResult.has("values")) {
                            innerDataArray = mJsonResult.getJSONArray("values");
                        } else {
                            innerDataArray = null;
                        }

                        graphDataModel = new GraphDataModel();

                        ArrayList<GraphDataModel.AxisData> axisDataArrayList = new ArrayList<>();

                        // Example: a series keyed "COMPLETED" with values [{x:"Jan",y:"4"}]
                        // becomes key "Completed" with one AxisData of x "Jan" and y "4".
                        graphDataModel.setKey(getProperKey(Constants.getStringValueOfJsonObject(mJsonResult, "key")));

                        if (innerDataArray != null && innerDataArray.length() > 0) {

                            for (int j = 0, lenInner = innerDataArray.length(); j < lenInner; j++) {

                                GraphDataModel.AxisData axisData = new GraphDataModel.AxisData();

                                JSONObject mInnerObject = innerDataArray.getJSONObject(j);

                                axisData.setxAxis(Constants.getStringValueOfJsonObject(mInnerObject, "x"));
                                axisData.setyAxis(Constants.getStringValueOfJsonObject(mInnerObject, "y"));

                                axisDataArrayList.add(axisData);
                            }

                            graphDataModel.setmListAxisData(axisDataArrayList);
                        }

                        mGraphDataArrayList.add(graphDataModel);

                    }

                }
                setmGraphDataArrayList(mGraphDataArrayList, pTag);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, pTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, pTag);
        }
    }

    /**
     * Parse karma point data.
     *
     * @param response Response object.
     * @param pTag     Tag.
     */
    private void parseKarmaPointsData(JSONObject response, String pTag) {
        if (response != null) {
            try {
                JSONObject result;
                JSONArray resultArray;
                ArrayList<MostKarmaPointsModel> mKarmaList = new ArrayList<>();

                result = response.getJSONObject("saResult");

                resultArray = result.getJSONArray("result");

                if (resultArray != null && resultArray.length() > 0) {
                    for (int i = 0; i < resultArray.length(); i++) {

                        JSONObject mJsonResult = resultArray.getJSONObject(i);

                        MostKarmaPointsModel karmaPointsModel = new MostKarmaPointsModel();

                        karmaPointsModel.setStrFirstName(Constants.getStringValueOfJsonObject(mJsonResult, "firstName"));
                        karmaPointsModel.setStrLastName(Constants.getStringValueOfJsonObject(mJsonResult, "lastName"));
                        karmaPointsModel.setStrPhotoURL(Constants.getStringValueOfJsonObject(mJsonResult, "photoURL"));
                        karmaPointsModel.setKarmaPoints(Constants.getValueOfJsonObjectFromInt(mJsonResult, "karmaPoint"));

                        mKarmaList.add(karmaPointsModel);

                    }
                }

                this.mCoachKarmaModel.setmKarmaPointList(mKarmaList);
                mVolleyCallbackInterface.successCallBack("Success", pTag);

            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, pTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, pTag);
        }
    }

    /**
     * Parse skill status data.
     *
     * @param response Response object.
     * @param pTag     Tag.
     */
    private void parseSkillsStatusData(JSONObject response, String pTag) {
        if (response != null) {
            try {
                JSONObject result;
                JSONObject resultObject;
                JSONArray innerDataArray;
                SkillsStatusModel skillsStatusModel;

                // The list is reused and cleared like the graph list, so references handed out
                // earlier change with each new reply.
                if (mSkillsArrayList == null) {
                    mSkillsArrayList = new ArrayList<>();
                } else {
                    mSkillsArrayList.clear();
                }

                result = response.getJSONObject("saResult");
                resultObject = result.getJSONObject("result");
                innerDataArray = resultObject.getJSONArray("skillStatList");

                if (innerDataArray != null && innerDataArray.length() > 0) {
                    for (int i = 0; i < innerDataArray.length(); i++) {
                        JSONObject mJsonResult = innerDataArray.getJSONObject(i);

                        skillsStatusModel = new SkillsStatusModel();

                        // Stores the index in server order, so the first skill gets position 0 and
                        // the third gets position 2.
                        skillsStatusModel.setPosition(i);

                        skillsStatusModel.setStrSkillName(Constants.getStringValueOfJsonObject(mJsonResult, "skillName"));
                        skillsStatusModel.setSkillOID(Constants.getValueOfJsonObjectFromInt(mJsonResult, "skillOID"));
                        skillsStatusModel.setNotStarted(Constants.getValueOfJsonObjectFromInt(mJsonResult, "notStarted"));
                        skillsStatusModel.setInProgress(Constants.getValueOfJsonObjectFromInt(mJsonResult, "inProgress"));
                        skillsStatusModel.setCompleted(Constants.getValueOfJsonObjectFromInt(mJsonResult, "completed"));
                        skillsStatusModel.setTotalAllocated(Constants.getValueOfJsonObjectFromInt(mJsonResult, "totalAllocated"));
                        skillsStatusModel.setTotalStarted(Constants.getValueOfJsonObjectFromInt(mJsonResult, "totalStarted"));
                        skillsStatusModel.setTotalAquired(Constants.getValueOfJsonObjectFromInt(mJsonResult, "totalAquired"));
                        skillsStatusModel.setTotalNotStarted(Constants.getValueOfJsonObjectFromInt(mJsonResult, "totalNotStarted"));
                        skillsStatusModel.setTotalNotFinished(Constants.getValueOfJsonObjectFromInt(mJsonResult, "totalNotFinished"));
                        skillsStatusModel.setBuOID(Constants.getValueOfJsonObjectFromInt(mJsonResult, "buOID"));
                        skillsStatusModel.setBuCount(Constants.getValueOfJsonObjectFromInt(mJsonResult, "buCount"));
                        skillsStatusModel.setExpertCount(Constants.getValueOfJsonObjectFromInt(mJsonResult, "expertCount"));
                        skillsStatusModel.setTenantOID(Constants.getValueOfJsonObjectFromInt(mJsonResult, "tenantOid"));

                        mSkillsArrayList.add(skillsStatusModel);
                    }
                }
                // Reassigns the same list to the field and then fires the success callback; it is
                // the only place this parser signals success.
                setmSkillsArrayList(mSkillsArrayList, pTag);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, pTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, pTag);
        }
    }

    /**
     * Returns the cached list itself rather than a copy; it is null until the first successful
     * skills reply arrives.
     */
    public ArrayList<SkillsStatusModel> getmSkillsArrayList() {
        return mSkillsArrayList;
    }

    /**
     * Keeps the update and the success notification together so a screen reading the getter after
     * the callback sees the new data.
     */
    private void setmSkillsArrayList(ArrayList<SkillsStatusModel> pSkillsArrayList, String pTag) {
        this.mSkillsArrayList = pSkillsArrayList;
        mVolleyCallbackInterface.successCallBack("Success", pTag);
    }

    /**
     * Returns the live graph list, which is null before the first graph reply and is cleared in
     * place by each later one.
     */
    public ArrayList<GraphDataModel> getmGraphDataArrayList() {
        return mGraphDataArrayList;
    }

    private void setmGraphDataArrayList(ArrayList<GraphDataModel> pGraphDataArrayList, String pTag) {
        this.mGraphDataArrayList = pGraphDataArrayList;
        mVolleyCallbackInterface.successCallBack("Success", pTag);
    }

    /**
     * Never null, since the constructor creates the model; its lists stay unset until their
     * replies arrive.
     */
    public CoachKarmaModel getmCoachKarmaModel() {
        return mCoachKarmaModel;
    }

    private void setmCoachKarmaModel(CoachKarmaModel pCoachKarmaModel, String pTag) {
        this.mCoachKarmaModel = pCoachKarmaModel;
        mVolleyCallbackInterface.successCallBack("Success", pTag);
    }

    /**
     * Must be called before any request; error paths and parsers dereference the callback and use
     * errorMessage, which are both assigned here.
     */
    public void lndSkillsInitialization(VolleyCallbackInterface mVolleyCallbackInterface, Context mContext) {
        this.mVolleyCallbackInterface = mVolleyCallbackInterface;
        this.mVolleyRequest.setContext(mContext);

        errorMessage = mContext.getResources().getString(R.string.some_thing_went_wrong);
    }

    /**
     * Each request method posts the caller's JSON body with headers built from the token; the tag
     * given here selects the parser in getResponse and the branch in error.
     */
    public void getSkillsStatus(JSONObject jsonObject, String mToken) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/OrgGraph/getSkillStats", jsonObject,
                Constants.getHeader(mToken), false, "lndSkillsStatus");
    }

    /**
     * This request passes true where every other request passes false for the same argument of
     * volleyJSONObjectRequest.
     */
    public void getGraphSkillsStatus(JSONObject jsonObject, String mToken) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/OrgGraph/graph", jsonObject,
                Constants.getHeader(mToken), true, "lndGraphSkillStatusDashboard");
    }

    /**
     * Its reply fills the coach list of the shared CoachKarmaModel through parseCoachData.
     */
    public void getCoaches(JSONObject jsonObject, String mToken) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/CoachRequest/getCoaches", jsonObject,
                Constants.getHeader(mToken), false, "lndRatingsCoach");
    }

    /**
     * Its reply fills the karma list of the shared CoachKarmaModel through parseKarmaPointsData.
     */
    public void getKarma(JSONObject jsonObject, String mToken) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/KarmaPoints/listKarma", jsonObject,
                Constants.getHeader(mToken), false, "lndKarmaPoints");
    }

    /**
     * Its reply is parsed as vendor entries, reading vendorName and vendorLogo.
     */
    public void getTopContentProvider(JSONObject jsonObject, String mToken) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/vendor/topListVendor",
                jsonObject, Constants.getHeader(mToken), false, "contentPartner");
    }

    /**
     * Sends the same tag as getTopContentProvider, so its reply is parsed by
     * parseContentPartnerData and replaces the same content partner list; the caller cannot tell
     * the two replies apart by tag.
     */
    public void getMostRated(JSONObject jsonObject, String mToken) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://lms.example/api/contentProvider/getContentProviderList", jsonObject,
                Constants.getHeader(mToken), false, "contentPartner");
     }

}
