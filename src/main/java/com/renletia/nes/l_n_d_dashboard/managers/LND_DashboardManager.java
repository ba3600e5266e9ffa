/*
 * Keeps one shared instance that receives JSON results from a VolleyRequest and sends each one to
 * a parser chosen by its request ID. Each parser turns the "saResult.result" array into model
 * lists, stores them in fields, and then reports success or an error to the callback that was
 * registered. buDashboardInitialization must run before any result or error arrives, because it
 * sets the callback and the fallback error text that every path uses. Callers read the filled
 * lists through the getters once successCallBack fires for their request ID.
 */
package com.renletia.nes.l_n_d_dashboard.managers;

import android.content.Context;

import com.renletia.nes.R;
import com.renletia.nes.bu_dashboard.models.BudgetModel;
import com.renletia.nes.bu_dashboard.models.GraphDataModel;
import com.renletia.nes.bu_dashboard.models.StatisticsSelectionModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyResponse so that the VolleyRequest built in the constructor reports back here.
 * Because there is only one instance, the callback registered last receives every result.
 */
public class LND_DashboardManager implements VolleyResponse {

  /**
   * Created when the class loads, so every caller of getInstance shares the same callback, error
   * text and lists.
   */
  private static LND_DashboardManager ourInstance = new LND_DashboardManager();
  private VolleyRequest mVolleyRequest;
  /**
   * Stays null until buDashboardInitialization runs. Any parse or error before that throws
   * NullPointerException.
   */
  private VolleyCallbackInterface mVolleyCallbackInterface;
  /**
   * Localized fallback text. It is sent when a response is null or malformed, or when the error
   * carries no text of its own.
   */
  private String errorMessage;

  private ArrayList<StatisticsSelectionModel> mStatisticsArrayList;
  private ArrayList<BudgetModel> mBudgetArrayList;
  private ArrayList<GraphDataModel> mVelocityGraphArrayList;

  private LND_DashboardManager() {
    mVolleyRequest = new VolleyRequest(this);
  }

  public static LND_DashboardManager getInstance() {
    return ourInstance;
  }

  /**
   * Maps each "buname"/"buoid" entry to a StatisticsSelectionModel. It clears the existing list
   * instead of replacing it, so a list reference taken earlier from getmStatisticsArrayList shows
   * the new contents. For example, a result array with two entries gives a list of size 2,
   * followed by successCallBack.
   */
  private void parseAllOUListData(JSONObject response, String strRequestID) {
    if (response != null) {
      try {
        if (mStatisticsArrayList == null) {
          mStatisticsArrayList = new ArrayList<>();
        } else {
          mStatisticsArrayList.clear();
        }

        // If either key is missing, a JSONException is thrown and the catch reports an error with
        // flag false.
        JSONArray saResultArray = response.getJSONObject("saResult").getJSONArray("result");
        if (saResultArray != null && saResultArray.length() > 0) {
          for (int i = 0; i < saResultArray.length(); i++) {
            JSONObject jsonObject = saResultArray.getJSONObject(i);
            StatisticsSelectionModel mStatisticsSelectionModel = new StatisticsSelectionModel();

            mStatisticsSelectionModel.setStrStatisticsName(
                Constants.getStringValueOfJsonObject(jsonObject, "buname"));
            mStatisticsSelectionModel.setBusinessID(
                Constants.getValueOfJsonObjectFromInt(jsonObject, "buoid"));

            mStatisticsArrayList.add(mStatisticsSelectionModel);
          }
          setmStatisticsArrayList(mStatisticsArrayList, strRequestID);
        } else {
          // An empty result reports an error with flag true. The list was already cleared above,
          // so the getter now returns an empty list and not the previous data.
          mVolleyCallbackInterface.errorCallBack(errorMessage, true, strRequestID);
        }
      } catch (JSONException e) {
        mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
        e.printStackTrace();
      }
    } else {
      mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
    }
  }

  /**
   * Maps each result entry to a BudgetModel, with "spent" and "unspent" read through the int
   * helper and "currency" read as a string.
   */
  private void parseBudgetData(JSONObject response, String strRequestID) {
    if (response != null) {
      try {
        // A new list is assigned before parsing. If the array is empty, the getter returns an
        // empty list. If the third entry throws, the first two entries stay in the field.
        mBudgetArrayList = new ArrayList<>();

        JSONArray saResultArray = response.getJSONObject("saResult").getJSONArray("result");
        if (saResultArray != null && saResultArray.length() > 0) {
          for (int i = 0; i < saResultArray.length(); i++) {
            JSONObject jsonObject = saResultArray.getJSONObject(i);
            BudgetModel dashResultModel = new BudgetModel();
            dashResultModel.setSpent(Constants.getValueOfJsonObjectFromInt(jsonObject, "spent"));
            dashResultModel.setUnSpent(Constants.getValueOfJsonObjectFromInt(jsonObject, "unspent"));
            dashResultModel.setStrCurrency(Constants.getStringValueOfJsonObject(jsonObject, "currency"));
            mBudgetArrayList.add(dashResultModel);
          }
          setmBudgetArrayList(mBudgetArrayList, strRequestID);
        } else {
          mVolleyCallbackInterface.errorCallBack(errorMessage, true, strRequestID);
        }
      } catch (JSONException e) {
        mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
        e.printStackTrace();
      }
    } else {
      mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
    }

  }


  private void parseOUsListData(JSONObject response, String strRequestID) {
    if (response != null) {
      try {
        mStatisticsArrayList = new ArrayList<>();
        JSONArray saResultArray = response.getJSONObject("saResult").getJSONArray("result");
        if (saResultArray != null && saResultArray.length() > 0) {
          for (int i = 0; i < saResultArray.length(); i++) {
            JSONObject jsonObject = saResultArray.getJSONObject(i);
            StatisticsSelectionModel mStatisticsSelectionModel = new StatisticsSelectionModel();

            mStatisticsSelectionModel.setStrStatisticsName(
                Constants.getStringValueOfJsonObject(jsonObject, "businessName"));
            mStatisticsSelectionModel.setBusinessID(
                Constants.getValueOfJsonObjectFromInt(jsonObject, "businessID"));

            mStatisticsArrayList.add(mStatisticsSelectionModel);
          }
          setmStatisticsArrayList(mStatisticsArrayList, strRequestID);
        } else {
          mVolleyCallbackInterface.errorCallBack(errorMessage, true, strRequestID);
        }
      } catch (JSONException e) {
        mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
        e.printStackTrace();
      }
    } else {
      mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
    }
  }


  /**
   * Each result entry is one series: a "key" plus a "values" array of points whose "x" and "y" are
   * kept as strings. For example, {"key":"A","values":[{"x":"1","y":"5"}]} gives one
   * GraphDataModel with key A and one AxisData holding x "1" and y "5".
   */
  private void parseVelocityGraphData(JSONObject response, String strRequestID) {
    if (response != null) {
      try {
        mVelocityGraphArrayList = new ArrayList<>();

        JSONArray saResultArray = response.getJSONObject("saResult").getJSONArray("result");
        if (saResultArray != null && saResultArray.length() > 0) {
          for (int i = 0; i < saResultArray.length(); i++) {
            JSONObject jsonObject = saResultArray.getJSONObject(i);
            // A missing "values" array throws and ends the whole parse in the catch, with flag
            // false.
            JSONArray mValueArray = jsonObject.getJSONArray("values");
            GraphDataModel graphDataModel = new GraphDataModel();

            graphDataModel.setKey(Constants.getStringValueOfJsonObject(jsonObject, "key"));

            ArrayList<GraphDataModel.AxisData> mListAxisData = new ArrayList<>();
            // An empty "values" array skips setmListAxisData, so that series is added with its
            // axis list never set here.
            if (mValueArray != null && mValueArray.length() > 0) {
              for (int valueIndex = 0; valueIndex < mValueArray.length(); valueIndex++) {
                JSONObject axisObject = mValueArray.getJSONObject(valueIndex);
                GraphDataModel.AxisData axisData = new GraphDataModel.AxisData();
                axisData.setxAxis(Constants.getStringValueOfJsonObject(axisObject, "x"));
                axisData.setyAxis(Constants.getStringValueOfJsonObject(axisObject, "y"));
                mListAxisData.add(axisData);
              }
              graphDataModel.setmListAxisData(mListAxisData);
            }

            mVelocityGraphArrayList.add(graphDataModel);
          }
          setmVelocityGraphArrayList(mVelocityGraphArrayList, strRequestID);
        } else {
          mVolleyCallbackInterface.errorCallBack(errorMessage, true, strRequestID);
        }
      } catch (JSONException e) {
        mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
        e.printStackTrace();
      }
    } else {
      mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
    }
  }

  /**
   * Stores the list before signalling success. A listener that calls the getter inside
   * successCallBack therefore already sees the new data.
   */
  private void setmBudgetArrayList(ArrayList<BudgetModel> mBudgetArrayList, String strRequestID) {
    this.mBudgetArrayList = mBudgetArrayList;
    mVolleyCallbackInterface.successCallBack("Success", strRequestID);
  }

  private void setmStatisticsArrayList(
      ArrayList<StatisticsSelectionModel> mStatisticsArrayList, String strRequestID) {
    this.mStatisticsArrayList = mStatisticsArrayList;
    mVolleyCallbackInterface.successCallBack("Success", strRequestID);
  }

  private void setmVelocityGraphArrayList(
      ArrayList<GraphDataModel> mVelocityGraphArrayList, String strRequestID) {
    this.mVelocityGraphArrayList = mVelocityGraphArrayList;
    mVolleyCallbackInterface.successCallBack("Success", strRequestID);
  }

  /**
   * Registers the callback for all users of the singleton and hands the context to VolleyRequest.
   * It also loads the fallback error text. Calling it again replaces the callback that earlier
   * screens registered.
   */
  public void buDashboardInitialization(VolleyCallbackInterface mVolleyCallbackInterface,
      Context mContext) {
    this.mVolleyCallbackInterface = mVolleyCallbackInterface;
    mVolleyRequest.setContext(mContext);
    errorMessage = mContext.getResources().getString(R.string.some_thing_went_wrong);
  }

  /**
   * Passes on the server's error text with its errorType when that text is present. Otherwise it
   * sends the fallback message with false. Request IDs not listed here produce no callback at all.
   */
  @Override public void error(String response, boolean errorType, String strRequestID) {
    switch (strRequestID) {

      case "GetAllOuList":
        if (response != null) {
          mVolleyCallbackInterface.errorCallBack(response, errorType, strRequestID);
        } else {
          mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
        }
        break;

      case "OUsGraph":
        if (response != null) {
          mVolleyCallbackInterface.errorCallBack(response, errorType, strRequestID);
        } else {
          mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
        }
        break;

      case "buDashboardBudget":
        if (response != null) {
          mVolleyCallbackInterface.errorCallBack(response, errorType, strRequestID);
        } else {
          mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
        }
        break;

      case "rolesList":
        if (response != null) {
          mVolleyCallbackInterface.errorCallBack(response, errorType, strRequestID);
        } else {
          mVolleyCallbackInterface.errorCallBack(errorMessage, false, strRequestID);
        }
        break;
    }
  }

  @Override public void getResponse(String response, String strRequestID) {

  }

  /**
   * Chooses the parser by request ID. Any other ID is ignored, so no success or error reaches the
   * callback.
   */
  @Override public void getResponse(JSONObject response, String strRequestID) {
    switch (strRequestID) {

      case "GetAllOuList":
        parseAllOUListData(response, strRequestID);
        break;

      case "OUsGraph":
        parseVelocityGraphData(response, strRequestID);
        break;

      case "buDashboardBudget":
        parseBudgetData(response, strRequestID);
        break;
    }
  }

  /**
   * Returns the stored list itself, not a copy. It is null until a budget parse has run.
   */
  public ArrayList<BudgetModel> getmBudgetArrayList() {
    return mBudgetArrayList;
  }

  /**
   * Returns the stored list itself. parseAllOUListData clears and refills this same object, so a
   * held reference changes with it.
   */
  public ArrayList<StatisticsSelectionModel> getmStatisticsArrayList() {
    return mStatisticsArrayList;
  }

  /**
   * Returns the stored list itself. It is null until a graph parse has run, and each parse
   * replaces it with a new list.
   */
  public ArrayList<GraphDataModel> getmVelocityGraphArrayList() {
    return mVelocityGraphArrayList;
  }
}
