/*
 * Singleton that backs a business-unit dashboard. Each public get method sends a Volley POST with
 * a JSON body and a string tag. The response or error comes back through getResponse or error,
 * which switch on that tag to pick a parser or forward the failure. Each parser builds model
 * objects from the saResult.result node, stores them in a field, and then fires the success
 * callback, so the caller can read the data through the matching getter. buDashboardInitialization
 * must run before any request, because the parsers and error paths use the callback and message it
 * sets. getUser should finish before the OU list requests if the user's own unit is to show as
 * selected.
 */
package com.renletia.nes.bu_dashboard.managers;

import static com.renletia.nes.utility.Constants.getStringValueOfJsonObject;
import static com.renletia.nes.utility.Constants.getValueOfJsonObjectFromInt;
import static com.renletia.nes.utility.Constants.getValueOfJsonObjectFromLong;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.bu_dashboard.models.BUListSkillsStatusModel;
import com.renletia.nes.bu_dashboard.models.BUSkillsStatusModel;
import com.renletia.nes.bu_dashboard.models.BudgetModel;
import com.renletia.nes.bu_dashboard.models.GraphDataModel;
import com.renletia.nes.bu_dashboard.models.RolesModel;
import com.renletia.nes.bu_dashboard.models.StatisticsSelectionModel;
import com.renletia.nes.bu_dashboard.models.UserOuModel;
import com.renletia.nes.l_n_d_dashboard.models.SkillingRequestModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BUDashboardManager implements VolleyResponse {

    /**
     * Eagerly created and shared by every caller. Each call to buDashboardInitialization replaces
     * the single stored callback, so results for requests still in flight go to whoever
     * initialized last.
     */
    private static BUDashboardManager ourInstance = new BUDashboardManager();
    /**
     * Hands the request helper this manager as its VolleyResponse, the interface whose getResponse
     * and error methods below dispatch on the request tag.
     */
    private VolleyRequest mVolleyRequest = new VolleyRequest(this);
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * Null until buDashboardInitialization loads it from resources. It is the fallback text for
     * parse failures, null responses and errors that carry no message.
     */
    private String errorMessage;
    /**
     * Set by parseUserOuData. parseAllOUListData also reads it to decide which business unit
     * starts out selected.
     */
    private UserOuModel userOuModel;
    private ArrayList<StatisticsSelectionModel> mStatisticsArrayList;
    private BUListSkillsStatusModel mBUSkillsStatus;
    private ArrayList<BudgetModel> mBudgetArrayList;
    private SkillingRequestModel skillingRequestModel ;
    private ArrayList<RolesModel> mRolesArrayList ;

    private ArrayList<GraphDataModel> mVelocityGraphArrayList;
    private ArrayList<GraphDataModel> mRolesGraphArrayList;
    private BUDashboardManager() {
    }

    public static BUDashboardManager getInstance() {
        return ourInstance;
    }

    /**
     * Serves both the GetAllOuList and ousList tags, so both requests write into the same list.
     * The existing list is cleared and refilled rather than replaced, so a list reference a caller
     * got earlier from the getter changes along with it. An empty result array still ends in a
     * success callback with an empty list. A missing saResult or result key throws JSONException
     * and goes to the error callback instead, and any entries cleared before the throw stay
     * cleared.
     */
    private void parseAllOUListData(JSONObject response, String strTag) {
        if (response != null) {
            try {
                if (mStatisticsArrayList == null)
                    mStatisticsArrayList = new ArrayList<>();
                else
                    mStatisticsArrayList.clear();
                JSONObject mJSONObject = response.getJSONObject("saResult");
                JSONArray mJsonArr = mJSONObject.getJSONArray("result");
                if (mJsonArr != null && mJsonArr.length() > 0) {
                    for (int index = 0; index < mJsonArr.length(); index++) {
                        JSONObject resultObject = mJsonArr.getJSONObject(index);
                        StatisticsSelectionModel statisticsSelectionModel = new StatisticsSelectionModel();
                        // Matches on business name, not ID. If the user's unit is named "Sales"
                        // and this entry's buname is "Sales", the entry is marked selected with
                        // drawable position 2. If getUser has not yet succeeded, userOuModel is
                        // null and every entry is left with the model's defaults.
                        if (userOuModel != null && userOuModel.getStrBusinessName().equals(getStringValueOfJsonObject(resultObject, "buname"))) {
                            statisticsSelectionModel.setSelected(true);
                            statisticsSelectionModel.setDrawablePosition(2);
                            statisticsSelectionModel.setStrStatisticsName(getStringValueOfJsonObject(resultObject, "buname"));
                        } else {
                            statisticsSelectionModel.setStrStatisticsName(getStringValueOfJsonObject(resultObject, "buname"));
                        }
                        // The ID is read from the lower-case buoid key. parseRolesListData reads
                        // the upper-case BUOID key.
                        statisticsSelectionModel.setBusinessID(getValueOfJsonObjectFromInt(resultObject, "buoid"));
                        mStatisticsArrayList.add(statisticsSelectionModel);
                    }
                    setmStatisticsArrayList(mStatisticsArrayList, strTag);
                } else {
                    // An empty array skips the loop but still reports success, so callers see an
                    // empty list rather than an error.
                    setmStatisticsArrayList(mStatisticsArrayList, strTag);
                }
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
        }
    }

    /**
     * Same clear-and-refill pattern as the OU list. Each result entry becomes one BudgetModel
     * holding the spent and unspent amounts as longs, plus a currency string. An empty array
     * yields an empty list and a success callback.
     */
    private void parseBudgetData(JSONObject response, String strTag) {
        if (response != null) {
            try {
                if (mBudgetArrayList == null)
                    mBudgetArrayList = new ArrayList<>();
                else
                    mBudgetArrayList.clear();
                JSONObject mJSONObject = response.getJSONObject("saResult");
                JSONArray mJsonArr = mJSONObject.getJSONArray("result");
                if (mJsonArr != null && mJsonArr.length() > 0) {
                    for (int index = 0; index < mJsonArr.length(); index++) {
                        JSONObject resultObject = mJsonArr.getJSONObject(index);
                        BudgetModel budgetModel = new BudgetModel();
                        budgetModel.setSpent(getValueOfJsonObjectFromLong(resultObject, "spent"));
                        budgetModel.setUnSpent(getValueOfJsonObjectFromLong(resultObject, "unspent"));
                        budgetModel.setStrCurrency(getStringValueOfJsonObject(resultObject, "currency"));
                        mBudgetArrayList.add(budgetModel);
                    }
                    setmBudgetArrayList(mBudgetArrayList, strTag);
                } else {
                    setmBudgetArrayList(mBudgetArrayList, strTag);
                }
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
        }
    }

    /**
     * Sorts each skill into up to three lists by its counters. One model object can sit in several
     * lists at once. For example, totalNotStarted=3, totalStarted=5 and totalAquired=2 give
     * assigned 8, and the object lands in all three lists: not started (3>0), in progress
     * (5-2=3>0) and completed (2>0). A skill with started equal to acquired and nothing unstarted
     * appears only in the completed list.
     */
    private void parseOUSkillsStatusData(JSONObject response, String strTag) {
        if (response != null) {
            try {
                JSONObject mJSONObject = response.getJSONObject("saResult");
                JSONArray mJsonArr = mJSONObject.getJSONArray("result");

                // With an empty array no new status object is built, so mBUSkillsStatus keeps
                // whatever the previous call left (null on the first call), and success is still
                // reported.
                if (mJsonArr != null && mJsonArr.length() > 0) {
                    mBUSkillsStatus = new BUListSkillsStatusModel();
                    ArrayList<BUSkillsStatusModel> mNotStartedArrayList = new ArrayList<>();
                    ArrayList<BUSkillsStatusModel> mCompletedArrayList = new ArrayList<>();
                    ArrayList<BUSkillsStatusModel> mInProgressArrayList = new ArrayList<>();
                    for (int index = 0; index < mJsonArr.length(); index++) {
                        BUSkillsStatusModel buSkillsStatusModel = new BUSkillsStatusModel();
                        JSONObject resultObject = mJsonArr.getJSONObject(index);
                        int totalAquired = getValueOfJsonObjectFromInt(resultObject, "totalAquired");
                        int totalNotStarted = getValueOfJsonObjectFromInt(resultObject, "totalNotStarted");
                        int totalStarted = getValueOfJsonObjectFromInt(resultObject, "totalStarted");
                        // Assigned is derived rather than read: not started plus started, e.g.
                        // 3+5=8. It does not use the totalAllocated value read on the next line.
                        int totalAssigned = totalNotStarted+totalStarted;
                        buSkillsStatusModel.setAssigned(totalAssigned);
                        buSkillsStatusModel.setTotalAllocated(getValueOfJsonObjectFromInt(resultObject, "totalAllocated"));
                        buSkillsStatusModel.setTotalStarted(totalStarted);
                        buSkillsStatusModel.setTotalAquired(totalAquired);
                        buSkillsStatusModel.setTotalNotFinished(getValueOfJsonObjectFromInt(resultObject, "totalNotFinished"));
                        buSkillsStatusModel.setSkillOID(getValueOfJsonObjectFromInt(resultObject, "skillOID"));
                        // Dates arrive as strings. They are parsed to long only when non-empty, so
                        // an empty field leaves the model's default in place.
                        if (!"".equals(getStringValueOfJsonObject(resultObject, "latestStartDate"))){
                            buSkillsStatusModel.setLatestStartDate(Long.parseLong(getStringValueOfJsonObject(resultObject, "latestStartDate")));
                        }
                        if (!"".equals(getStringValueOfJsonObject(resultObject, "latestComplDate"))){
                            buSkillsStatusModel.setLatestComplDate(Long.parseLong(getStringValueOfJsonObject(resultObject, "latestComplDate")));
                        }
                        buSkillsStatusModel.setStrSkillsName(getStringValueOfJsonObject(resultObject, "skillName"));

                        // These three checks are independent ifs, not an else chain; that is what
                        // lets one skill appear in more than one list.
                        if (totalNotStarted > 0) {
                            mNotStartedArrayList.add(buSkillsStatusModel);

                        }
                        if ((totalStarted - totalAquired) > 0) {
                            // These three fields are set only for in-progress skills. Because the
                            // object is shared, the same values are also visible through the
                            // not-started and completed lists.
                            buSkillsStatusModel.setTotalNotStarted(totalNotStarted);
                            buSkillsStatusModel.setInProgress(totalStarted - totalAquired);
                            buSkillsStatusModel.setCompleted(totalAquired);
                            mInProgressArrayList.add(buSkillsStatusModel);

                        }
                        if (totalAquired > 0) {

                            mCompletedArrayList.add(buSkillsStatusModel);

                        }
                    }
                    // The three lists are attached only after the loop, so the status object is
                    // complete before setmBUSkillsStatus fires the success callback.
                    mBUSkillsStatus.setmNotStartedArrayList(mNotStartedArrayList);
                    mBUSkillsStatus.setmInProgressArrayList(mInProgressArrayList);
                    mBUSkillsStatus.setmCompletedArrayList(mCompletedArrayList);
                }
                setmBUSkillsStatus(mBUSkillsStatus, strTag);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
        }
    }




    /**
     * Rebuilds the shared roles list in place. Each entry gets a name, a description and three
     * integer IDs. The org role ID is read from the key orgRoleIOD exactly as spelled. An empty
     * array gives an empty list and success.
     */
    private void parseRolesListData(JSONObject response, String strTag) {
        if (response != null) {
            try {
                if (mRolesArrayList == null)
                    mRolesArrayList = new ArrayList<>();
                else
                    mRolesArrayList.clear();
                JSONObject mJSONObject = response.getJSONObject("saResult");
                JSONArray mJsonArr = mJSONObject.getJSONArray("result");
                if (mJsonArr != null && mJsonArr.length() > 0) {
                    for (int index = 0; index < mJsonArr.length(); index++) {
                        JSONObject resultObject = mJsonArr.getJSONObject(index);
                        RolesModel rolesModel = new RolesModel();
                        rolesModel.setStrRoleName(getStringValueOfJsonObject(resultObject, "role"));
                        rolesModel.setStrRoleDescription(getStringValueOfJsonObject(resultObject, "roleDescription"));
                        rolesModel.setTenantOID(getValueOfJsonObjectFromInt(resultObject, "tenantOID"));
                        rolesModel.setOrgRoleOID(getValueOfJsonObjectFromInt(resultObject, "orgRoleIOD"));
                        rolesModel.setBuOID(getValueOfJsonObjectFromInt(resultObject, "BUOID"));
                        mRolesArrayList.add(rolesModel);
                    }
                }
                setmRolesArrayList(mRolesArrayList, strTag);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
        }
    }

    /**
     * Unlike the other parsers, result is read as a single object, not an array. A fresh
     * SkillingRequestModel is built on every call and holds three counts: in progress, completed
     * and requested.
     */
    private void parseSkillingRequestData(JSONObject response, String strTag) {
        if (response != null) {
            try {
                skillingRequestModel = new SkillingRequestModel();
                JSONObject mJSONObject = response.getJSONObject("saResult");
                JSONObject result = mJSONObject.getJSONObject("result");

                skillingRequestModel.setInProgressCount(getValueOfJsonObjectFromInt(result, "inProgressCount"));
                skillingRequestModel.setCompletedCount(getValueOfJsonObjectFromInt(result, "completedCount"));
                skillingRequestModel.setRequestedCount(getValueOfJsonObjectFromInt(result, "requestedCount"));
                setSkillingRequestModel(skillingRequestModel, strTag);

            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
        }
    }

    /**
     * Handles the RolesGraph tag, which getOUsSkillsHourGraph sends, and fills
     * mRolesGraphArrayList. Each result entry is one series: a key plus a values array of x/y
     * points, both kept as strings. Every entry must have a values array, or JSONException sends
     * the whole call to the error callback.
     */
    private void parseSkillsHourGraphData(JSONObject response, String strTag) {
        if (response != null) {
            try {
                if (mRolesGraphArrayList == null)
                    mRolesGraphArrayList = new ArrayList<>();
                else
                    mRolesGraphArrayList.clear();
                JSONObject mJSONObject = response.getJSONObject("saResult");
                JSONArray mJsonArr = mJSONObject.getJSONArray("result");
                if (mJsonArr != null && mJsonArr.length() > 0) {
                    for (int index = 0; index < mJsonArr.length(); index++) {
                        JSONObject resultObject = mJsonArr.getJSONObject(index);
                        JSONArray mAxisDataArr = resultObject.getJSONArray("values");
                        GraphDataModel skillsHourGraphModel = new GraphDataModel();
                        skillsHourGraphModel.setKey(getStringValueOfJsonObject(resultObject, "key"));
                        ArrayList<GraphDataModel.AxisData> mRolesDataArrayList = new ArrayList<>();
                        // When values is empty, setmListAxisData is never called, so that series
                        // keeps whatever axis list GraphDataModel starts with, yet it is still
                        // added to the list.
                        if (mAxisDataArr != null && mAxisDataArr.length() > 0) {
                            for (int index1 = 0; index1 < mAxisDataArr.length(); index1++) {
                                JSONObject axisObject = mAxisDataArr.getJSONObject(index1);
                                GraphDataModel.AxisData axisData = new GraphDataModel.AxisData();
                                axisData.setxAxis(getStringValueOfJsonObject(axisObject, "x"));
                                axisData.setyAxis(getStringValueOfJsonObject(axisObject, "y"));
                                mRolesDataArrayList.add(axisData);
                            }
                            skillsHourGraphModel.setmListAxisData(mRolesDataArrayList);
                        }
                        mRolesGraphArrayList.add(skillsHourGraphModel);
                    }
                }
                setmRolesGraphArrayList(mRolesGraphArrayList, strTag);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
        }
    }

    /**
     * userOuModel is replaced only when result contains businessUnit. Otherwise the previous
     * value, possibly null, is kept and success is still reported. Callers therefore cannot tell
     * from the callback alone whether a unit was found.
     */
    private void parseUserOuData(JSONObject response, String strTag) {
        if (response != null) {
            try {
                JSONObject mJSONObject = response.getJSONObject("saResult");
                JSONObject mResultObject = mJSONObject.getJSONObject("result");
                if (mResultObject.has("businessUnit")) {
                    userOuModel = new UserOuModel();
                    JSONObject mResultBOObject = mResultObject.getJSONObject("businessUnit");
                    userOuModel.setBusinessId(getValueOfJsonObjectFromInt(mResultBOObject, "businessID"));
                    userOuModel.setStrBusinessName(getStringValueOfJsonObject(mResultBOObject, "businessName"));
                }
                setUserOuModel(userOuModel, strTag);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
        }
    }

    /**
     * Same series/points parsing as parseSkillsHourGraphData, but for the OUsGraph tag and into
     * mVelocityGraphArrayList. Each series key maps to a list of string x/y pairs.
     */
    private void parseVelocityGraphData(JSONObject response, String strTag) {
        if (response != null) {
            try {
                if (mVelocityGraphArrayList == null)
                    mVelocityGraphArrayList = new ArrayList<>();
                else
                    mVelocityGraphArrayList.clear();
                JSONObject mJSONObject = response.getJSONObject("saResult");
                JSONArray mJsonArr = mJSONObject.getJSONArray("result");
                if (mJsonArr != null && mJsonArr.length() > 0) {
                    for (int index = 0; index < mJsonArr.length(); index++) {
                        JSONObject resultObject = mJsonArr.getJSONObject(index);
                        JSONArray mAxisDataArr = resultObject.getJSONArray("values");
                        GraphDataModel velocityGraphModel = new GraphDataModel();
                        velocityGraphModel.setKey(getStringValueOfJsonObject(resultObject, "key"));
                        ArrayList<GraphDataModel.AxisData> mOUsDataArrayList = new ArrayList<>();
                        if (mAxisDataArr != null && mAxisDataArr.length() > 0) {
                            for (int index1 = 0; index1 < mAxisDataArr.length(); index1++) {
                                JSONObject axisObject = mAxisDataArr.getJSONObject(index1);
                                GraphDataModel.AxisData axisData = new GraphDataModel.AxisData();
                                axisData.setxAxis(getStringValueOfJsonObject(axisObject, "x"));
                                axisData.setyAxis(getStringValueOfJsonObject(axisObject, "y"));
                                mOUsDataArrayList.add(axisData);
                            }
                            velocityGraphModel.setmListAxisData(mOUsDataArrayList);
                        }
                        mVelocityGraphArrayList.add(velocityGraphModel);
                    }
                }
                setmVelocityGraphArrayList(mVelocityGraphArrayList, strTag);
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
        }
    }

    /**
     * Each of these setters stores the result first and only then fires successCallBack with
     * "Success" and the request tag. A callback can therefore read the new data straight away
     * through the getter. For the clear-and-refill lists, the assignment puts back the same
     * reference.
     */
    private void setSkillingRequestModel(SkillingRequestModel buSkillsStatusModel, String strTag) {
        this.skillingRequestModel = buSkillsStatusModel;
        mVolleyCallbackInterface.successCallBack("Success", strTag);
    }

    private void setUserOuModel(UserOuModel userOuModel, String strTag) {
        this.userOuModel = userOuModel;
        mVolleyCallbackInterface.successCallBack("Success", strTag);
    }

    private void setmBUSkillsStatus(BUListSkillsStatusModel buSkillsStatusModel, String strTag) {
        this.mBUSkillsStatus = buSkillsStatusModel;
        mVolleyCallbackInterface.successCallBack("Success", strTag);
    }

    private void setmBudgetArrayList(ArrayList<BudgetModel> mSelectedType, String strTag) {
        this.mBudgetArrayList = mSelectedType;
        mVolleyCallbackInterface.successCallBack("Success", strTag);
    }

    private void setmRolesArrayList(ArrayList<RolesModel> mSelectedType, String strTag) {
        this.mRolesArrayList = mSelectedType;
        mVolleyCallbackInterface.successCallBack("Success", strTag);
    }

    private void setmRolesGraphArrayList(ArrayList<GraphDataModel> mSelectedType, String strTag) {
        this.mRolesGraphArrayList = mSelectedType;
        mVolleyCallbackInterface.successCallBack("Success", strTag);
    }

    private void setmStatisticsArrayList(ArrayList<StatisticsSelectionModel> mSelectedType, String strTag) {
        this.mStatisticsArrayList = mSelectedType;
        mVolleyCallbackInterface.successCallBack("Success", strTag);
    }

    private void setmVelocityGraphArrayList(ArrayList<GraphDataModel> mSelectedType, String strTag) {
        this.mVelocityGraphArrayList = mSelectedType;
        mVolleyCallbackInterface.successCallBack("Success", strTag);
    }


    /**
     * Must be called before any request: it sets the callback every parser and error path uses,
     * gives the request helper its Context, and loads the fallback error text from string
     * resources.
     */
    public void buDashboardInitialization(VolleyCallbackInterface mVolleyCallbackInterface, Context mContext) {
        this.mVolleyCallbackInterface = mVolleyCallbackInterface;
        this.mVolleyRequest.setContext(mContext);
        this.errorMessage = mContext.getResources().getString(R.string.some_thing_went_wrong);
    }

    /**
     * Every tag listed here gets the same handling. A non-null error is forwarded with the
     * caller's check flag; a null error is replaced by the fallback message with check false. An
     * unrecognised tag falls to default and produces no callback at all.
     */
    @Override
    public void error(String error, boolean check, String strTag) {
        switch (strTag) {
            case "dashboardGetUser":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, check, strTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                }
                break;
            case "GetAllOuList":
            case "ousList":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, check, strTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                }
                break;
            case "rolesList":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, check, strTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                }
                break;

            case "ousSkillsStatus":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, check, strTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                }
                break;
            case "buDashboardBudget":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, check, strTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                }
                break;
            case "OUsGraph":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, check, strTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                }
                break;

            case "RolesGraph":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, check, strTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                }
                break;

            case "lndSkillingRequest":
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, check, strTag);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, strTag);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each request method sends a POST with the given JSON body and headers built from the token.
     * Its last argument is the tag that routes the response; it must match a case in getResponse
     * and error.
     */
    public void getAllOUList(JSONObject mJSONObject, String token) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://dashboard-api.example/api/OrgGraph/getAllOuList", mJSONObject, Constants.getHeader(token), false, "GetAllOuList");
    }

    public void getBudget(JSONObject mJSONObject, String token) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://dashboard-api.example/api/OU/getBudgetDetails", mJSONObject, Constants.getHeader(token), false, "buDashboardBudget");
    }

    /**
     * Uses a different endpoint and tag from getAllOUList but is parsed by the same method, so its
     * result overwrites the same statistics list.
     */
    public void getOUsList(JSONObject mJSONObject, String token) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://dashboard-api.example/api/OU/listOU", mJSONObject, Constants.getHeader(token), false, "ousList");
    }

    public void getRolesList(JSONObject mJSONObject, String token) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://dashboard-api.example/api/or/listOrgRole", mJSONObject, Constants.getHeader(token), false, "rolesList");
    }

    public void getOUsVelocityGraph(JSONObject mJSONObject, String token) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://dashboard-api.example/api/OrgGraph/graphMatrix", mJSONObject, Constants.getHeader(token), false, "OUsGraph");
    }

    /**
     * Tagged RolesGraph, so its result is stored in mRolesGraphArrayList and read through
     * getmRolesGraphArrayList.
     */
    public void getOUsSkillsHourGraph(JSONObject mJSONObject, String token) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://dashboard-api.example/api/OrgGraph/getSuggestedTrainingHours", mJSONObject, Constants.getHeader(token), false, "RolesGraph");
    }

    public void getOusSkillsStatus(JSONObject mJSONObject, String token) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://dashboard-api.example/api/OrgGraph/SkillStatusgraph", mJSONObject, Constants.getHeader(token), false, "ousSkillsStatus");
    }
    public void getSkillsRequest(JSONObject mJSONObject, String token) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://dashboard-api.example/api/OrgGraph/SkillRequestStats", mJSONObject, Constants.getHeader(token), false, "lndSkillingRequest");
    }
    public void getUser(JSONObject mJSONObject, String token) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://dashboard-api.example/api/user/getUser", mJSONObject, Constants.getHeader(token), false, "dashboardGetUser");
    }

    @Override
    public void getResponse(String response, String strTag) {


    }

    /**
     * Routes each JSON response to its parser by the tag set in the request method. Two tags share
     * the OU list parser. A tag not listed here is silently dropped, so a new request method needs
     * a case both here and in error.
     */
    @Override
    public void getResponse(JSONObject response, String strTag) {
        switch (strTag) {
            case "dashboardGetUser":
                parseUserOuData(response, strTag);
                break;
            case "GetAllOuList":
            case "ousList":
                parseAllOUListData(response, strTag);
                break;
            case "rolesList":
                parseRolesListData(response, strTag);
                break;
            case "OUsGraph":
                parseVelocityGraphData(response, strTag);
                break;
            case "buDashboardBudget":
                parseBudgetData(response, strTag);
                break;
            case "ousSkillsStatus":
                parseOUSkillsStatusData(response, strTag);
                break;
            case "lndSkillingRequest":
                parseSkillingRequestData(response, strTag);
                break;
            case "RolesGraph":
                parseSkillsHourGraphData(response, strTag);
                break;
            default:
                break;
        }

    }


    /**
     * Each getter returns the live field, not a copy. It is null until the first successful parse
     * for that data, and the clear-and-refill lists change in place on later responses.
     */
    public UserOuModel getUserOuModel() {
        return userOuModel;
    }

    public ArrayList<StatisticsSelectionModel> getmStatisticsArrayList() {
        return mStatisticsArrayList;
    }
    /**
     * It can stay null even after a success callback, if every skills-status response so far had
     * an empty result array.
     */
    public BUListSkillsStatusModel getmBUSkillsStatus() {
        return mBUSkillsStatus;
    }
    public ArrayList<BudgetModel> getmBudgetArrayList() {
        return mBudgetArrayList;
    }
    public SkillingRequestModel getSkillingRequestModel() {
        return skillingRequestModel;
    }
    public ArrayList<RolesModel> getmRolesArrayList() {
        return mRolesArrayList;
    }
    public ArrayList<GraphDataModel> getmVelocityGraphArrayList() {
        return mVelocityGraphArrayList;
    }
    public ArrayList<GraphDataModel> getmRolesGraphArrayList() {
        return mRolesGraphArrayList;
    }

}
