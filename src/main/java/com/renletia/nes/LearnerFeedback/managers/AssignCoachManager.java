/*
 * Singleton that loads the unapproved training-program enrolments for the user OID stored in
 * preferences, then sends the approval for one of them. Results go to a single
 * VolleyCallbackInterface. initialize must be called first: it stores the callback, gives the
 * context to the request object, and reads the session id, user OID and fallback error text.
 * getUnapprovedTrainingPrograms posts a request tagged "ListUnapprovedTP", and the reply is parsed
 * into mAssignCoachList with one AssignCoachModel per enrolment.
 * getApproveDisapproveTrainingProgram then combines that list with the coach and peer selections
 * set from outside to build the "ApproveDisapprovedTP" request, and both replies come back through
 * getResponse or error.
 */
package com.renletia.nes.LearnerFeedback.managers;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.LearnerFeedback.models.AssignCoachModel;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssignCoachManager implements VolleyResponse{

    private String TAG = AssignCoachManager.class.getSimpleName();

    /**
     * This is the only receiver of results, and each initialize call replaces it, so only the
     * caller that initialized most recently is notified.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private SharePreferenceSingleton objSPS;
    private String sessionId;
    /**
     * Holds the text of R.string.unknown_error, which is sent in place of a null server error and
     * also when parsing fails.
     */
    private String errorMessage;
    private String userOid;

    /**
     * The instance is created once at class load, and all its fields are shared by every screen
     * that calls getInstance.
     */
    private static AssignCoachManager ourInstance = new AssignCoachManager();

    public static AssignCoachManager getInstance() {
        return ourInstance;
    }

    /**
     * The request object is built with this manager as its response handler, so every reply
     * arrives at getResponse or error below.
     */
    private VolleyRequest mVolleyRequest = new VolleyRequest(this);
    private ArrayList<AssignCoachModel> mAssignCoachList;
    /**
     * These two lists are set through the setters below and read only when the approval request is
     * built.
     */
    ArrayList<ShareUserSelectionModel> mSelectedCochesList;
    ArrayList<ShareUserSelectionModel> mSelectedPeersList;
    private AssignCoachManager() {

    }

    public ArrayList<AssignCoachModel> getmAssignCoachList() {
        return mAssignCoachList;
    }

    public void setmAssignCoachList(ArrayList<AssignCoachModel> mAssignCoachList) {
        this.mAssignCoachList = mAssignCoachList;
    }

    public ArrayList<ShareUserSelectionModel> getmSelectedCochesList() {
        return mSelectedCochesList;
    }

    /**
     * The field ends up pointing at the caller's own list, so later changes the caller makes to it
     * are seen here; passing null leaves no coach selected.
     */
    public void setmSelectedCochesList(ArrayList<ShareUserSelectionModel> mSelectedCochesList) {
        if(mSelectedCochesList!=null){
            if(this.mSelectedCochesList==null)
                this.mSelectedCochesList = new ArrayList<ShareUserSelectionModel>();
            else
                this.mSelectedCochesList.clear();
        }
        this.mSelectedCochesList = mSelectedCochesList;
    }

    public ArrayList<ShareUserSelectionModel> getmSelectedPeersList() {
        return mSelectedPeersList;
    }

    /**
     * As with coaches, the caller's list is stored directly; passing null leaves no peers
     * selected, which later causes a placeholder peer to be sent.
     */
    public void setmSelectedPeersList(ArrayList<ShareUserSelectionModel> mSelectedPeersList) {
        if(mSelectedCochesList!=null){
            if(this.mSelectedPeersList==null)
                this.mSelectedPeersList = new ArrayList<ShareUserSelectionModel>();
            else
                this.mSelectedPeersList.clear();
        }
        this.mSelectedPeersList = mSelectedPeersList;
    }

    @Override
    public void error(String error, boolean isExceptionError, String type) {
        switch (type) {
            case "ListUnapprovedTP":
                if (error != null)
                    mVolleyCallbackInterface.errorCallBack(error, isExceptionError, type);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, type);
                break;
            case "ApproveDisapprovedTP":
                if (error != null)
                    mVolleyCallbackInterface.errorCallBack(error, isExceptionError, type);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, type);
                break;
        }
    }

    @Override
    public void getResponse(String response, String type) {

    }
    @Override
    public void getResponse(JSONObject response, String type) {

        switch (type) {
            case "ListUnapprovedTP":
                parseCoachNPeersData(response,type);
                break;
            case "ApproveDisapprovedTP":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response,"statusMessage"),type);
                break;
        }
    }

    /*Parsing coach n peers data*/
    private void parseCoachNPeersData(JSONObject response,String type) {
        // A non-null response first creates or clears mAssignCoachList, so entries from an earlier
        // load never mix with the new ones.
        if (response != null) {
            if (mAssignCoachList == null)
                mAssignCoachList = new ArrayList<AssignCoachModel>();
            else
                mAssignCoachList.clear();
            try {
                HashMap<String, String> personMap = null;
                ArrayList<HashMap<String, String>> peersList = null;
                ArrayList<HashMap<String, String>> coachesList = null;

                // getJSONObject and getJSONArray throw JSONException when saResult or result is
                // missing, which reaches the catch as an exception error. A failure later in the
                // loop leaves the entries added so far in mAssignCoachList.
                JSONArray resultArray = response.getJSONObject("saResult").getJSONArray("result");
                // An empty result array leaves the list empty but still reports success to the
                // callback.
                if (resultArray != null && resultArray.length() > 0) {
                    HashMap<String, String> userInfoCoachNPeers;
                    for (int resultCount = 0; resultCount < resultArray.length(); resultCount++) {
                        AssignCoachModel assignCoachModel = new AssignCoachModel();
                        userInfoCoachNPeers = new HashMap<>();
                        coachesList = null;
                        peersList = null;

                        JSONObject currentJsonObject = resultArray.getJSONObject(resultCount);
                        // Three nested objects (the enrolment, its learner and its program) are
                        // flattened into one string map keyed by field name. bookmarked is stored
                        // as the string form of the value read.
                        JSONObject trainingProgramEnrolments = Constants.getJsonObjectValueFromKey(currentJsonObject, "trainingProgramEnrolments");
                        userInfoCoachNPeers.put("trnProgramEnrolmentOid", Constants.getStringValueOfJsonObject(trainingProgramEnrolments, "trnProgramEnrolmentOid"));
                        userInfoCoachNPeers.put("enrolledOn", Constants.getStringValueOfJsonObject(trainingProgramEnrolments, "enrolledOn"));
                        userInfoCoachNPeers.put("trainingProgramEnrolmentsStatus", Constants.getStringValueOfJsonObject(trainingProgramEnrolments, "trainingProgramEnrolmentsStatus"));
                        userInfoCoachNPeers.put("completionStatus", Constants.getStringValueOfJsonObject(trainingProgramEnrolments, "completionStatus"));
                        userInfoCoachNPeers.put("bookmarked", String.valueOf(Constants.getBooleanValueFromJsonObject(trainingProgramEnrolments, "bookmarked")));

                        // The learner's userOID stored here is what the approval request later
                        // sends inside the supervisor object.
                        JSONObject saUserByLearnerOid = Constants.getJsonObjectValueFromKey(trainingProgramEnrolments, "saUserByLearnerOid");
                        userInfoCoachNPeers.put("userOID", Constants.getStringValueOfJsonObject(saUserByLearnerOid, "userOID"));
                        userInfoCoachNPeers.put("firstName", Constants.getStringValueOfJsonObject(saUserByLearnerOid, "firstName"));
                        userInfoCoachNPeers.put("lastName", Constants.getStringValueOfJsonObject(saUserByLearnerOid, "lastName"));
                        userInfoCoachNPeers.put("employeeId", Constants.getStringValueOfJsonObject(saUserByLearnerOid, "employeeId"));
                        userInfoCoachNPeers.put("photoURL", Constants.getStringValueOfJsonObject(saUserByLearnerOid, "photoURL"));
                        userInfoCoachNPeers.put("currentUserRole", Constants.getStringValueOfJsonObject(saUserByLearnerOid, "currentUserRole"));

                        JSONObject trainingProgram = Constants.getJsonObjectValueFromKey(trainingProgramEnrolments, "trainingProgram");
                        userInfoCoachNPeers.put("trnProgramOID", Constants.getStringValueOfJsonObject(trainingProgram, "trnProgramOID"));
                        userInfoCoachNPeers.put("templateOID", Constants.getStringValueOfJsonObject(trainingProgram, "templateOID"));
                        userInfoCoachNPeers.put("startDate", Constants.getStringValueOfJsonObject(trainingProgram, "startDate"));
                        userInfoCoachNPeers.put("endDate", Constants.getStringValueOfJsonObject(trainingProgram, "endDate"));
                        userInfoCoachNPeers.put("programTtle", Constants.getStringValueOfJsonObject(trainingProgram, "programTtle"));

                        // The coach and peer lists are declared outside the loop, reset to null for
                        // each entry and only replaced when the array is non-empty, so an entry with
                        // no coaches or peers gets a null list.
                        JSONArray aArrCoaches = Constants.getArrayValueFromJsonObject(currentJsonObject, "coaches");
                        if (aArrCoaches != null && aArrCoaches.length() > 0) {
                            coachesList = new ArrayList<>();

                            for (int count = 0; count < aArrCoaches.length(); count++) {
                                JSONObject personJson = aArrCoaches.getJSONObject(count);

                                personMap = new HashMap<>();
                                personMap.put("userOID", Constants.getStringValueOfJsonObject(personJson, "userOID"));
                                personMap.put("firstName", Constants.getStringValueOfJsonObject(personJson, "firstName"));
                                personMap.put("lastName", Constants.getStringValueOfJsonObject(personJson, "lastName"));
                                personMap.put("employeeId", Constants.getStringValueOfJsonObject(personJson, "employeeId"));
                                personMap.put("photoURL", Constants.getStringValueOfJsonObject(personJson, "photoURL", ""));
                                coachesList.add(personMap);
                            }
                        }

                        ////////Peers
                        aArrCoaches = Constants.getArrayValueFromJsonObject(currentJsonObject, "peers");
                        if (aArrCoaches != null && aArrCoaches.length() > 0) {
                            peersList = new ArrayList<>();

                            for (int count = 0; count < aArrCoaches.length(); count++) {
                                JSONObject personJson = aArrCoaches.getJSONObject(count);

                                personMap = new HashMap<>();
                                personMap.put("userOID", Constants.getStringValueOfJsonObject(personJson, "userOID"));
                                personMap.put("firstName", Constants.getStringValueOfJsonObject(personJson, "firstName"));
                                personMap.put("lastName", Constants.getStringValueOfJsonObject(personJson, "lastName"));
                                personMap.put("employeeId", Constants.getStringValueOfJsonObject(personJson, "employeeId"));
                                personMap.put("photoURL", Constants.getStringValueOfJsonObject(personJson, "photoURL", ""));
                                peersList.add(personMap);
                            }
                        }
                        // Example: an entry with two coaches and an empty peers array stores a
                        // two-map coaches list and a null peers list.
                        assignCoachModel.setUserInfo(userInfoCoachNPeers);
                        assignCoachModel.setCoachesList(coachesList);
                        assignCoachModel.setPeersList(peersList);
                        mAssignCoachList.add(assignCoachModel);
                    }
                }
                // The success message is the statusMessage of the top-level response, not of any
                // single entry.
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(response, "statusMessage"),type);
            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, true, type);
            }
        } else
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, type);
    }

    /**
     * Must run before either request method. sessionId and userOID are read only once here, so
     * preference changes made afterwards are not seen until initialize runs again.
     */
    public void initialize(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(context);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(context);
        objSPS.setEditor1();

        sessionId = objSPS.getValueFromPrefString("sessionId");
        userOid = objSPS.getValueFromPrefString("userOID");
        errorMessage = context.getResources().getString(R.string.unknown_error);
    }

    /**
     * Sends the stored user OID with enrollmentStatus UNAPPROVED. A JSONException while building
     * the body is only printed, and the request is still sent.
     */
    public void getUnapprovedTrainingPrograms() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("enrollmentStatus", "UNAPPROVED");
            jsonObject.put("userOID", userOid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.printLog(TAG, "Assign coach inputJson: " + jsonObject);
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning.example/api/trainingprogram/listUnapprovedEnrolledTrainingProgram", jsonObject, Constants.getHeader(sessionId), false, "ListUnapprovedTP");
    }

    /**
     * i selects the enrolment to approve. -1 means the first enrolment with its own first coach;
     * any other value is an index into mAssignCoachList, paired with the first selected coach.
     * mAssignCoachList must already be filled by a "ListUnapprovedTP" load.
     */
    public void getApproveDisapproveTrainingProgram(int i) {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONArray jsonArray = new JSONArray();

            JSONObject innerObj = new JSONObject();
            JSONObject coachObj = new JSONObject();
            // Example: i = -1 and the first enrolment has coaches [A, B], so A's fields fill
            // coachObj and i becomes 0. Without coaches, i still becomes 0 and coachObj stays
            // empty.
            if (i == -1) {// -1: take the coach from the first unapproved enrolment
                if (getmAssignCoachList().get(0).getCoachesList() != null && getmAssignCoachList().get(0).getCoachesList().size() > 0) {
                    coachObj.put("userOID", getmAssignCoachList().get(0).getCoachesList().get(0).get("userOID"));
                    coachObj.put("firstName", getmAssignCoachList().get(0).getCoachesList().get(0).get("firstName"));
                    coachObj.put("lastName", getmAssignCoachList().get(0).getCoachesList().get(0).get("lastName"));
                    coachObj.put("employeeId", getmAssignCoachList().get(0).getCoachesList().get(0).get("employeeId"));
                    coachObj.put("photoURL", getmAssignCoachList().get(0).getCoachesList().get(0).get("photoURL"));
                    i = 0;
                } else {
                    i = 0;
                }
            } else {
                // Index and null errors from these get calls are not JSONExceptions, so the catch
                // below does not handle them; i must lie within mAssignCoachList.
                if (getmSelectedCochesList() != null && getmSelectedCochesList().size() > 0) {
                    coachObj.put("userOID", getmSelectedCochesList().get(0).getUserOID());
                    coachObj.put("firstName", getmSelectedCochesList().get(0).getStrFirstName());
                    coachObj.put("lastName", getmSelectedCochesList().get(0).getStrLastName());
                    coachObj.put("employeeId", getmSelectedCochesList().get(0).getStrEmployeeID());
                    coachObj.put("photoURL", getmSelectedCochesList().get(0).getStrPhotoURL());
                }
            }
            // For -1, i has already been set to 0, so the first enrolment is the one approved
            // whether or not it had a coach.
            AssignCoachModel model = getmAssignCoachList().get(i);
            innerObj.put("enrollmentTrainingProgramOID", model.getUserInfo().get("trnProgramEnrolmentOid"));
            JSONObject object = new JSONObject();
            object.put("userOID", model.getUserInfo().get("userOID"));
            innerObj.put("supervisor", object);
            // approved is always sent as true, and the outgoing list always holds exactly one
            // enrolment.
            innerObj.put("approved", true);
            // Example: i = 3 with no coach selected leaves coachObj empty, so enrolment 3 is sent
            // with the placeholder coach below.
            if (coachObj.length() > 0)
                innerObj.put("coach", coachObj);
            else {//user whose coach not exist
                coachObj.put("userOID", -10000);
                coachObj.put("firstName", "Not");
                coachObj.put("lastName", "Required");
                innerObj.put("coach", coachObj);
            }

            JSONArray peersArray = new JSONArray();
            // Peers come only from the selection set through setmSelectedPeersList, never from the
            // parsed enrolment, even when i is -1.
            ArrayList<ShareUserSelectionModel> mSelectedPeersList = getmSelectedPeersList();
            if (mSelectedPeersList != null && mSelectedPeersList.size() > 0) {
                for (int j = 0; j < mSelectedPeersList.size(); j++) {
                    JSONObject peerObj = new JSONObject();
                    peerObj.put("userOID", mSelectedPeersList.get(j).getUserOID());
                    peerObj.put("firstName", mSelectedPeersList.get(j).getStrFirstName());
                    peerObj.put("lastName", mSelectedPeersList.get(j).getStrLastName());
                    peerObj.put("employeeId", mSelectedPeersList.get(j).getStrEmployeeID());
                    peerObj.put("photoURL", mSelectedPeersList.get(j).getStrPhotoURL());
                    peersArray.put(peerObj);
                }
            }
            // After this branch, peers is always a non-empty array: either the selected peers or
            // one placeholder entry.
            if (peersArray.length() > 0)
                innerObj.put("peers", peersArray);
            else {//user whose peers not exist
                JSONObject peerObj = new JSONObject();
                peerObj.put("userOID", -10000);
                peerObj.put("firstName", "Not");
                peerObj.put("lastName", "Required");
                peersArray.put(peerObj);
                innerObj.put("peers", peersArray);
            }
            jsonArray.put(innerObj);
            jsonObject.put("list", jsonArray);
            
        } catch (JSONException e) {
            // A JSONException is only printed, and the request below is still sent with whatever
            // part of the body was built.
            e.printStackTrace();
        }
        BaseActivity.printLog(TAG, "Approve training program inputJson: " + jsonObject);
        // The reply returns under the tag "ApproveDisapprovedTP" and is handled by getResponse or
        // error above.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning.example/api/trainingprogram/approveOrDisapproveTrainingProgram", jsonObject, Constants.getHeader(sessionId), false, "ApproveDisapprovedTP");
    }
}
