/*
 * Sends learning-program requests over Volley and turns their JSON replies into shared singleton
 * models for the skilling screens. A caller first registers a callback and context through
 * initialize, builds a body with one of the input builders, then calls the matching request
 * method, which posts it under a fixed request tag. Replies come back through getResponse, which
 * picks a parser by that tag. The parsers fill CurrentLR, NextLR, SkillingHome or
 * KnowledgeBytesVO, and the current, next and training parsers then report to the registered
 * callback, while error forwards failures for the same tags. The training-details parser walks the
 * nested content tree recursively and collects node details into an instance map that it clears at
 * the start of each parse.
 */
package com.renletia.nes.SkillingDetails.manager;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CurrentLR;
import com.renletia.nes.SkillingDetails.data.KnowledgeBytesVO;
import com.renletia.nes.SkillingDetails.data.NextLR;
import com.renletia.nes.SkillingDetails.data.SkillingHome;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillingDetailManager implements VolleyResponse {

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object, and
     * every screen shares its callback, request helper and lrObject.
     */
    private static SkillingDetailManager ourInstance = new SkillingDetailManager();
    private String TAG = SkillingDetailManager.class.getSimpleName();
    private String sessionId;
    private SharePreferenceSingleton objSPS;
    private String errorMessage;
    private VolleyRequest mVolleyRequest;
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private String errorMessageUserNotFound;
    /**
     * REC fills this map, keyed by node name, with the learningResourceDetails JSON of every
     * content node that has them. Nodes are added in the order REC visits them: depth first, with
     * a parent before its children. Nodes that share a name collapse to one entry, which keeps the
     * first one's position and holds the last one's value.
     */
    private HashMap<Object,Object> lrObject = new LinkedHashMap<>();

    /**
     * Hands this object to VolleyRequest as its VolleyResponse, the interface whose getResponse
     * and error methods this class implements.
     */
    private SkillingDetailManager() {

        mVolleyRequest=new VolleyRequest(this);
    }

    public static SkillingDetailManager getInstance() {
        return ourInstance;
    }

    /**
     * Copies the learning resource, its usage record and the path-node flags from
     * saResult.result.lrDetails into one flat map keyed by CurrentLR constants. It stores the map
     * on the CurrentLR singleton and passes the reply's statusMessage to the callback. The error
     * callback fires only when result lacks the details key. Both getCurrentLR and playLr replies
     * come here, so either reply is stored through the same setter.
     */
    private void parseCurrentLrData(JSONObject jsonObject, String requestTag) throws JSONException {


        CurrentLR currentLR=CurrentLR.getInstance();
        HashMap<String,String> hm=new HashMap<>();

        // Stays empty when learningResource is absent, which sends metaVarchar1 down the
        // single-value branch below.
        String LRSubType="";

        if(jsonObject!=null&&jsonObject.has("saResult")){

            JSONObject resultObjectJSON=jsonObject.getJSONObject("saResult");

            if(resultObjectJSON.has("result")){
                JSONObject resultObject=resultObjectJSON.getJSONObject("result");


                if(resultObject.has(CurrentLR.KEY_LR_DETAILS)){

                    JSONObject lrDetails=resultObject.getJSONObject(CurrentLR.KEY_LR_DETAILS);

                    if(lrDetails.has(CurrentLR.KEY_LEARNING_RESOURCE)){
                        JSONObject learningResource=lrDetails.getJSONObject(CurrentLR.KEY_LEARNING_RESOURCE);

                        hm.put(CurrentLR.KEY_TENANT_OID, Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_TENANT_OID));
                        hm.put(CurrentLR.KEY_LR_ID,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_LR_ID));
                        hm.put(CurrentLR.KEY_LR_NAME,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_LR_NAME));
                        hm.put(CurrentLR.KEY_VERSION,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_VERSION));
                        hm.put(CurrentLR.KEY_DESCRIPTION,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_DESCRIPTION));
                        hm.put(CurrentLR.KEY_LR_TYPE,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_LR_TYPE));
                        LRSubType=Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_LR_SUBTYPE);
                        hm.put(CurrentLR.KEY_LR_SUBTYPE,LRSubType);
                        hm.put(CurrentLR.KEY_FILE_TYPE,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_FILE_TYPE));
                        hm.put(CurrentLR.KEY_SCOPE,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_SCOPE));
                        hm.put(CurrentLR.KEY_TYPE_ID,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_TYPE_ID));
                        hm.put(CurrentLR.KEY_LR_STATUS,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_LR_STATUS));
                        hm.put(CurrentLR.KEY_CREATED_BY,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_CREATED_BY));
                        hm.put(CurrentLR.KEY_CREATED_ON,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_CREATED_ON));
                        hm.put(CurrentLR.KEY_SUGGESTED_DURATION,Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_SUGGESTED_DURATION));
                        // Each space in the URL is percent-encoded, as a path needs. For example,
                        // "a b.mp4" becomes "a%20b.mp4".
                        String url=Constants.getStringValueOfJsonObject(learningResource,CurrentLR.KEY_URL).replace(" ", "%20");

                        hm.put(CurrentLR.KEY_URL,url);

                    }

                    if(lrDetails.has(CurrentLR.KEY_LR_USAGE)){
                        JSONObject lrUsage=lrDetails.getJSONObject(CurrentLR.KEY_LR_USAGE);

                        hm.put(CurrentLR.KEY_TP_ENROLMENT_OID,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_TP_ENROLMENT_OID));
                        hm.put(CurrentLR.KEY_METALONG,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_METALONG));
                        String meta_a1=Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_METAVARCHAR1);
                        // Needs the subtype read above, so the learningResource block must run
                        // before this one. For PEERFEEDBACK the value is trimmed as a whole and
                        // then split on commas: " 12,34 " gives ["12","34"], but "12, 34" gives
                        // ["12"," 34"], because the pieces are not trimmed. Any other subtype
                        // keeps the whole string as a single element.
                        if(LRSubType.equals("PEERFEEDBACK")){
                            currentLR.setMetaVarchar1(new ArrayList<>(Arrays.asList(meta_a1.trim().split(","))));
                        }else{
                            currentLR.setMetaVarchar1(new ArrayList<>(Arrays.asList(meta_a1)));
                        }
                        hm.put(CurrentLR.KEY_LR_OID,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_LR_OID));
                        hm.put(CurrentLR.KEY_USAGE_OID,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_USAGE_OID));
                        hm.put(CurrentLR.KEY_USAGE_TENANTOID,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_USAGE_TENANTOID));
                        hm.put(CurrentLR.KEY_USER_OID,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_USER_OID));
                        hm.put(CurrentLR.KEY_CREATED_BY_OID,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_CREATED_BY_OID));
                        hm.put(CurrentLR.KEY_V1_LR_OID,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_V1_LR_OID));
                        hm.put(CurrentLR.KEY_USAGE_CREATED_ON,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_USAGE_CREATED_ON));
                        hm.put(CurrentLR.KEY_LR_USAGE_STATUS,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_LR_USAGE_STATUS));
                        hm.put(CurrentLR.KEY_LAST_KNOWN_POS,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_LAST_KNOWN_POS));
                        hm.put(CurrentLR.KEY_LAST_MODIFIED_ON,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_LAST_MODIFIED_ON));
                        hm.put(CurrentLR.KEY_PROGRAM_OID,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_PROGRAM_OID));
                        hm.put(CurrentLR.KEY_USED_FROM,Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_USED_FROM));
                    }
                    // The two flags are copied only together with the path node OID, never on
                    // their own.
                    if(lrDetails.has(CurrentLR.KEY_TP_PATH_NODE_OID)){
                        hm.put(CurrentLR.KEY_TP_PATH_NODE_OID,Constants.getStringValueOfJsonObject(lrDetails,CurrentLR.KEY_TP_PATH_NODE_OID));
                        // Booleans are stored as the strings "true" or "false", so code reading
                        // this map compares text.
                        hm.put(CurrentLR.KEY_VISITED,String.valueOf(Constants.getBooleanValueFromJsonObject(lrDetails,CurrentLR.KEY_VISITED)).trim());
                        hm.put(CurrentLR.KEY_LAST_LR,String.valueOf(Constants.getBooleanValueFromJsonObject(lrDetails,CurrentLR.KEY_LAST_LR)).trim());
                    }
                    // Stored before the callback fires, so a callback that reads CurrentLR sees
                    // this reply's values. getNextLrInput later reads the usage OID and the path
                    // node OID from here.
                    currentLR.setCurrenLrDetails(hm);

                    currentLR.displayCurrentLRData();

                    // statusMessage is read from the top-level reply, not from inside saResult.
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject,"statusMessage"), requestTag);

                }else{
                    mVolleyCallbackInterface.errorCallBack("Please try later", false, requestTag);

                }
            }
        }

    }

    /**
     * Rebuilds KnowledgeBytesVO's shared list from saResult.result, an array whose items are each
     * converted from their JSON text by KnowledgeBytesVO.getObjectFromJSON and kept in array
     * order. The list is emptied before the saResult check, so a reply without saResult or result
     * leaves it empty.
     */
    private void parseKnowledgeBytesData(JSONObject jsonObject, String requestTag) throws JSONException {

        KnowledgeBytesVO knowledgeBytesVO=KnowledgeBytesVO.getInstance();
        knowledgeBytesVO.getKnowledgeBytesList().clear();

        if(jsonObject!=null&&jsonObject.has("saResult")){

            JSONObject resultObjectJSON=jsonObject.getJSONObject("saResult");

            if(resultObjectJSON.has("result")){
                JSONArray resultJSONArray=resultObjectJSON.getJSONArray("result");
                for(int j=0;j<resultJSONArray.length();j++){
                    JSONObject jobj=resultJSONArray.getJSONObject(j);
                    KnowledgeBytesVO knowledgeBytesVOObj=KnowledgeBytesVO.getObjectFromJSON(jobj.toString());
                    knowledgeBytesVO.getKnowledgeBytesList().add(knowledgeBytesVOObj);
                }
            }
        }

    }

    /**
     * Follows the same path as parseCurrentLrData but fills the NextLR singleton. The usage block
     * copies fewer fields (no last known position, program or used-from values), and whitespace in
     * the URL is replaced differently.
     */
    private void parseNextLrData(JSONObject jsonObject, String requestTag) throws JSONException {



        NextLR nextLR=NextLR.getInstance();
        HashMap<String,String> hm=new HashMap<>();

        String LRSubType="";

        if(jsonObject!=null&&jsonObject.has("saResult")){

            JSONObject resultObjectJSON=jsonObject.getJSONObject("saResult");

            if(resultObjectJSON.has("result")){
                JSONObject resultObject=resultObjectJSON.getJSONObject("result");


                if(resultObject.has(NextLR.KEY_LR_DETAILS)){

                    JSONObject lrDetails=resultObject.getJSONObject(NextLR.KEY_LR_DETAILS);

                    if(lrDetails.has(NextLR.KEY_LEARNING_RESOURCE)){
                        JSONObject learningResource=lrDetails.getJSONObject(NextLR.KEY_LEARNING_RESOURCE);

                        hm.put(NextLR.KEY_TENANT_OID, Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_TENANT_OID));
                        hm.put(NextLR.KEY_LR_ID,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_LR_ID));
                        hm.put(NextLR.KEY_LR_NAME,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_LR_NAME));
                        hm.put(NextLR.KEY_VERSION,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_VERSION));
                        hm.put(NextLR.KEY_DESCRIPTION,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_DESCRIPTION));
                        hm.put(NextLR.KEY_LR_TYPE,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_LR_TYPE));
                        LRSubType=Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_LR_SUBTYPE);
                        hm.put(NextLR.KEY_LR_SUBTYPE,LRSubType);
                        hm.put(NextLR.KEY_FILE_TYPE,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_FILE_TYPE));
                        hm.put(NextLR.KEY_SCOPE,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_SCOPE));
                        hm.put(NextLR.KEY_TYPE_ID,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_TYPE_ID));
                        hm.put(NextLR.KEY_LR_STATUS,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_LR_STATUS));
                        hm.put(NextLR.KEY_CREATED_BY,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_CREATED_BY));
                        hm.put(NextLR.KEY_CREATED_ON,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_CREATED_ON));
                        hm.put(NextLR.KEY_SUGGESTED_DURATION,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_SUGGESTED_DURATION));
                        hm.put(NextLR.KEY_URL,Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_URL));
                        // Replaces the raw URL put just above, because a second put on the same
                        // key overwrites the first. Each run of whitespace becomes a single plus:
                        // "a  b c.mp4" becomes "a+b+c.mp4".
                        String url=Constants.getStringValueOfJsonObject(learningResource,NextLR.KEY_URL).replaceAll("\\s+", "+");

                        hm.put(NextLR.KEY_URL,url);

                    }

                    if(lrDetails.has(NextLR.KEY_LR_USAGE)){
                        JSONObject lrUsage=lrDetails.getJSONObject(NextLR.KEY_LR_USAGE);

                        hm.put(NextLR.KEY_TP_ENROLMENT_OID,Constants.getStringValueOfJsonObject(lrUsage,NextLR.KEY_TP_ENROLMENT_OID));
                        hm.put(NextLR.KEY_METALONG,Constants.getStringValueOfJsonObject(lrUsage,NextLR.KEY_METALONG));
                        String meta_a1=Constants.getStringValueOfJsonObject(lrUsage,CurrentLR.KEY_METAVARCHAR1);
                        if(LRSubType.equals("PEERFEEDBACK")){
                            nextLR.setMetaVarchar1(new ArrayList<>(Arrays.asList(meta_a1.trim().split(","))));
                        }else{
                            nextLR.setMetaVarchar1(new ArrayList<>(Arrays.asList(meta_a1)));
                        }
                        hm.put(NextLR.KEY_LR_OID,Constants.getStringValueOfJsonObject(lrUsage,NextLR.KEY_LR_OID));
                        hm.put(NextLR.KEY_USAGE_OID,Constants.getStringValueOfJsonObject(lrUsage,NextLR.KEY_USAGE_OID));
                        hm.put(NextLR.KEY_USAGE_TENANTOID,Constants.getStringValueOfJsonObject(lrUsage,NextLR.KEY_USAGE_TENANTOID));
                        hm.put(NextLR.KEY_USER_OID,Constants.getStringValueOfJsonObject(lrUsage,NextLR.KEY_USER_OID));
                        hm.put(NextLR.KEY_CREATED_BY_OID,Constants.getStringValueOfJsonObject(lrUsage,NextLR.KEY_CREATED_BY_OID));
                        hm.put(NextLR.KEY_V1_LR_OID,Constants.getStringValueOfJsonObject(lrUsage,NextLR.KEY_V1_LR_OID));
                        hm.put(NextLR.KEY_USAGE_CREATED_ON,Constants.getStringValueOfJsonObject(lrUsage,NextLR.KEY_USAGE_CREATED_ON));
                        hm.put(NextLR.KEY_LR_USAGE_STATUS,Constants.getStringValueOfJsonObject(lrUsage,NextLR.KEY_LR_USAGE_STATUS));
                    }
                    if(lrDetails.has(NextLR.KEY_TP_PATH_NODE_OID)){
                        hm.put(NextLR.KEY_TP_PATH_NODE_OID,Constants.getStringValueOfJsonObject(lrDetails,NextLR.KEY_TP_PATH_NODE_OID));
                        hm.put(NextLR.KEY_VISITED,String.valueOf(Constants.getBooleanValueFromJsonObject(lrDetails,NextLR.KEY_VISITED)).trim());
                        hm.put(NextLR.KEY_LAST_LR,String.valueOf(Constants.getBooleanValueFromJsonObject(lrDetails,NextLR.KEY_LAST_LR)).trim());
                    }
                    // Stored before the callback fires, so a callback that reads NextLR sees this
                    // reply's values.
                    nextLR.setNextLrDetails(hm);

                    nextLR.displayNextLRData();

                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject,"statusMessage"), requestTag);

                }else{
                    mVolleyCallbackInterface.errorCallBack("Please try later", false, requestTag);

                }

            }
        }
    }

    /**
     * Builds the program home data from the enrolment object in saResult.result. It produces a
     * flat map of enrolment, program, creator, manager and coach fields; a list of peer maps; a
     * list of learning-objective names; a nested tree of content node names; and a map of per-node
     * resource details. All five go to SkillingHome, and success is reported only when the
     * enrolment key is present. A JSONException from a required key propagates to the caller of
     * getResponse.
     */
    private void parseTrainingDetailsData(JSONObject jsonObject, String requestTag) throws JSONException {



        SkillingHome skillingHome = SkillingHome.getInstance();
        // Cleared before any checks, so node details from an earlier program never mix into this
        // one. REC refills it during the contents walk below.
        lrObject.clear();

        HashMap<String, String> trainingDetailHashMap = new HashMap<>();
        ArrayList<String> alolist = new ArrayList<>();
        ArrayList<HashMap<String,String>> peerlist = new ArrayList<>();
        ArrayList<LinkedHashMap<Object,Object>> linkedHashMapArrayList=new ArrayList<>();
        HashMap<String,HashMap<String,String>> linkedHashMapLr_Object=new HashMap<>();


        if(jsonObject!=null&&jsonObject.has("saResult")){

            JSONObject resultObjectJSON=jsonObject.getJSONObject("saResult");

            if(resultObjectJSON.has("result")){
                JSONObject resultObject=resultObjectJSON.getJSONObject("result");

                if(resultObject.has(SkillingHome.KEY_TP_ENROLL)){

                    JSONObject trnProgramEnrolmentObject = resultObject.getJSONObject(SkillingHome.KEY_TP_ENROLL);

                    //getting trainingProgramEnrolment>>trainingProgramScore
                    if (trnProgramEnrolmentObject.has(SkillingHome.KEY_TP_SCORE)) {
                        // Each enrolment field is written only when its key is present, so
                        // SkillingHome may receive a map without some of these keys.
                        trainingDetailHashMap.put(SkillingHome.KEY_TP_SCORE, Constants.getStringValueOfJsonObject(trnProgramEnrolmentObject, SkillingHome.KEY_TP_SCORE, "0"));
                    }
                    //getting trainingProgramEnrolment>>completionDate
                    if (trnProgramEnrolmentObject.has(SkillingHome.KEY_COMPLETION_DATE)) {
                        trainingDetailHashMap.put(SkillingHome.KEY_COMPLETION_DATE, Constants.getStringValueOfJsonObject(trnProgramEnrolmentObject, SkillingHome.KEY_COMPLETION_DATE, ""));
                    }
                    //getting trainingProgramEnrolment>>trnProgramEnrolmentStatus
                    if (trnProgramEnrolmentObject.has(SkillingHome.KEY_TP_ENROLMENT_STATUS)) {
                        trainingDetailHashMap.put(SkillingHome.KEY_TP_ENROLMENT_STATUS, Constants.getStringValueOfJsonObject(trnProgramEnrolmentObject, SkillingHome.KEY_TP_ENROLMENT_STATUS, ""));
                    }
                    //getting trainingProgramEnrolment>>completionStatus
                    if (trnProgramEnrolmentObject.has(SkillingHome.KEY_COMPLETION_STATUS)) {
                        trainingDetailHashMap.put(SkillingHome.KEY_COMPLETION_STATUS, Constants.getStringValueOfJsonObject(trnProgramEnrolmentObject, SkillingHome.KEY_COMPLETION_STATUS, ""));
                    }
                    //getting trainingProgramEnrolment>>percentCompletion
                    if (trnProgramEnrolmentObject.has(SkillingHome.KEY_PERCENT_COMPLETION)) {
                        trainingDetailHashMap.put(SkillingHome.KEY_PERCENT_COMPLETION, Constants.getStringValueOfJsonObject(trnProgramEnrolmentObject, SkillingHome.KEY_PERCENT_COMPLETION, "0"));
                    }

                    //Getting training program Object
                    if(trnProgramEnrolmentObject.has(SkillingHome.KEY_TP)){

                        JSONObject trainingProgramObject = trnProgramEnrolmentObject.getJSONObject(SkillingHome.KEY_TP);

                        //for getting training Program Name
                        trainingDetailHashMap.put(SkillingHome.KEY_PROGRAM_TITLE, Constants.getStringValueOfJsonObject(trainingProgramObject, SkillingHome.KEY_PROGRAM_TITLE));
                        //for getting training Program Description
                        trainingDetailHashMap.put(SkillingHome.KEY_PROGRAMM_DESCRIPTION, Constants.getStringValueOfJsonObject(trainingProgramObject, SkillingHome.KEY_PROGRAMM_DESCRIPTION));
                        //for getting Duration
                        trainingDetailHashMap.put(SkillingHome.KEY_DURATION, Constants.getStringValueOfJsonObject(trainingProgramObject, SkillingHome.KEY_DURATION));
                        //for getting trnOID
                        trainingDetailHashMap.put(SkillingHome.KEY_TRN_OID, Constants.getStringValueOfJsonObject(trainingProgramObject, SkillingHome.KEY_TRN_OID));
                        //for getting templateOID
                        trainingDetailHashMap.put(SkillingHome.KEY_TAMPLATE_OID,Constants.getStringValueOfJsonObject(trainingProgramObject, SkillingHome.KEY_TAMPLATE_OID));
                        //Getting createdBy
                        if(trainingProgramObject.has(SkillingHome.KEY_TP_CREATED_BY)){
                            JSONObject createdByObj = trainingProgramObject.getJSONObject(SkillingHome.KEY_TP_CREATED_BY);
                            //firstname
                            trainingDetailHashMap.put(SkillingHome.KEY_TP_CREATED_BY_FNAME,Constants.getStringValueOfJsonObject(createdByObj, SkillingHome.KEY_TP_CREATED_BY_FNAME));
                            //lastname
                            trainingDetailHashMap.put(SkillingHome.KEY_TP_CREATED_BY_LNAME,Constants.getStringValueOfJsonObject(createdByObj, SkillingHome.KEY_TP_CREATED_BY_LNAME));
                            //designation
                            trainingDetailHashMap.put(SkillingHome.KEY_TP_CREATED_BY_DESIGNATION,Constants.getStringValueOfJsonObject(createdByObj, SkillingHome.KEY_TP_CREATED_BY_DESIGNATION));
                            //profile
                            trainingDetailHashMap.put(SkillingHome.KEY_TP_CREATED_BY_PHOTO_URL,Constants.getStringValueOfJsonObject(createdByObj, SkillingHome.KEY_TP_CREATED_BY_PHOTO_URL));
                        }


                    }

                    //for getting Reviewer Details a.1) Manager b.1) Coach and c.1) Peer
                    if(trnProgramEnrolmentObject.has(SkillingHome.KEY_REVIEWERS)){

                        JSONArray reviewerJsonArray = trnProgramEnrolmentObject.getJSONArray(SkillingHome.KEY_REVIEWERS);

                        // Manager and coach write fixed keys, so with two reviewers of the same
                        // type the later one in the array wins. Each peer adds its own map to
                        // peerlist. A reviewer of any other type is skipped. A missing person-type
                        // key, or a missing personatedBy object on a matched reviewer, throws a
                        // JSONException.
                        for(int i=0; i<reviewerJsonArray.length();i++){
                            JSONObject reviewerObject = reviewerJsonArray.getJSONObject(i);

                            //for getting manager details
                            if(reviewerObject.getString(SkillingHome.KEY_PERSON_TYPE).equals("Manager")){
                                JSONObject persnatedByObject = reviewerObject.getJSONObject(SkillingHome.KEY_PERSONATED_BY);

                                //for getting MANAGER_FNAME
                                trainingDetailHashMap.put(SkillingHome.KEY_MANAGER_FNAME,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_REVIEWER_FNAME,SkillingHome.KEY_REVIEWER_FNAME));
                                //for getting MANAGER_LNAME
                                trainingDetailHashMap.put(SkillingHome.KEY_MANAGER_LNAME,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_REVIEWER_LNAME,SkillingHome.KEY_REVIEWER_LNAME));
                                //for getting MANAGER_IMAGE
                                trainingDetailHashMap.put(SkillingHome.KEY_MANAGER_IMAGE,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_REVIEWER_IMAGE));
                                //for getting MANAGER_OID
                                trainingDetailHashMap.put(SkillingHome.KEY_MANAGER_OID,Constants.getStringValueOfJsonObject(persnatedByObject, "userOID"));
                                //for getting MANAGER_PERSON_TYPE
                                trainingDetailHashMap.put(SkillingHome.KEY_MANAGER_PERSON_TYPE,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_PERSON_TYPE));

                            }

                            //for getting coach details
                            else if(reviewerObject.getString(SkillingHome.KEY_PERSON_TYPE).equals("Coach")){
                                JSONObject persnatedByObject = reviewerObject.getJSONObject(SkillingHome.KEY_PERSONATED_BY);

                                //for getting COACH_FNAME
                                trainingDetailHashMap.put(SkillingHome.KEY_COACH_FNAME,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_REVIEWER_FNAME,SkillingHome.KEY_REVIEWER_FNAME));
                                //for getting COACH_LNAME
                                trainingDetailHashMap.put(SkillingHome.KEY_COACH_LNAME,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_REVIEWER_LNAME,SkillingHome.KEY_REVIEWER_LNAME));
                                //for getting COACH_IMAGE
                                trainingDetailHashMap.put(SkillingHome.KEY_COACH_IMAGE,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_REVIEWER_IMAGE));
                                //for getting COACH_OID
                                trainingDetailHashMap.put(SkillingHome.KEY_COACH_OID,Constants.getStringValueOfJsonObject(persnatedByObject, "userOID"));
                                //for getting COACH_PERSON_TYPE
                                trainingDetailHashMap.put(SkillingHome.KEY_COACH_PERSON_TYPE,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_PERSON_TYPE));
                            }

                            //for getting peer details
                            else if(reviewerObject.getString(SkillingHome.KEY_PERSON_TYPE).equals("Peer")){
                                JSONObject persnatedByObject = reviewerObject.getJSONObject(SkillingHome.KEY_PERSONATED_BY);

                                HashMap<String,String> peerHashMap = new HashMap<>();

                                //for getting PEER_FNAME
                                peerHashMap.put(SkillingHome.KEY_REVIEWER_FNAME,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_REVIEWER_FNAME,SkillingHome.KEY_REVIEWER_FNAME));
                                //for getting PEER_LNAME
                                peerHashMap.put(SkillingHome.KEY_REVIEWER_LNAME,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_REVIEWER_LNAME,SkillingHome.KEY_REVIEWER_LNAME));
                                //for getting PEER_IMAGE
                                peerHashMap.put(SkillingHome.KEY_REVIEWER_IMAGE,Constants.getStringValueOfJsonObject(persnatedByObject, SkillingHome.KEY_REVIEWER_IMAGE));

                                peerlist.add(peerHashMap);

                            }

                        }
                    }

                    //for getting alos Details
                    if(trnProgramEnrolmentObject.has(SkillingHome.KEY_ALO)){

                        JSONArray aloJsonArray = trnProgramEnrolmentObject.getJSONArray(SkillingHome.KEY_ALO);

                        // Names are kept in array order. getString throws if an item lacks the
                        // name key, which aborts the whole parse.
                        for(int i=0;i<aloJsonArray.length();i++){

                            JSONObject aloJsonObj = aloJsonArray.getJSONObject(i);

                            //for getting alolist
                            alolist.add(aloJsonObj.getString(SkillingHome.KEY_LB_NAME));
                        }

                    }

                    //for getting contents
                    if(trnProgramEnrolmentObject.has(SkillingHome.KEY_CONTENTS)){

                        JSONObject contentsJSONObj = trnProgramEnrolmentObject.getJSONObject(SkillingHome.KEY_CONTENTS);

                        //only a root without its own learning resource and with at least one child node is walked
                        if(!contentsJSONObj.has("learningResourceDetails"))
                        {

                            if(contentsJSONObj.has("childNodes"))
                            {

                                JSONArray contentsJSONArray = contentsJSONObj.getJSONArray("childNodes");

                                // An empty childNodes array adds nothing. Otherwise the whole tree
                                // is added as one element, so the content list holds at most one
                                // tree per reply.
                                if(contentsJSONArray.length()>=1){

                                    LinkedHashMap<Object, Object> map = REC(contentsJSONArray);
                                    linkedHashMapArrayList.add(map);
                                }
                            }
                        }
                    }

                    // Collecting the LR details of every node gathered while walking the child nodes
                    //Get Keys
                    List keys = new ArrayList<Object>(lrObject.keySet());
                    // Keys are node names that REC read with getString, hence the String cast
                    // below. They come out in lrObject's insertion order, but they are stored into
                    // a plain HashMap, so SkillingHome receives the details without that order.
                    for (int i = 0; i <keys.size() ; i++){
                        // Every gathered node must carry both learningResource and lrUsage.
                        // Otherwise getJSONObject throws a JSONException and the SkillingHome
                        // setters below are never reached.
                        JSONObject learningResourceDetails=(JSONObject)lrObject.get(keys.get(i));
                        JSONObject learningResource=learningResourceDetails.getJSONObject("learningResource");
                        JSONObject lrUsage=learningResourceDetails.getJSONObject("lrUsage");
                        //Set data here.
                        HashMap<String,String> hm=new HashMap<>();
                        hm.put(SkillingHome.KEY_TENANT_OID, Constants.getStringValueOfJsonObject(learningResource, SkillingHome.KEY_TENANT_OID));
                        hm.put(SkillingHome.KEY_LR_ID,Constants.getStringValueOfJsonObject(learningResource, SkillingHome.KEY_LR_ID));
                        hm.put(SkillingHome.KEY_LR_NAME,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_LR_NAME));
                        hm.put(SkillingHome.KEY_VERSION,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_VERSION));
                        hm.put(SkillingHome.KEY_DESCRIPTION,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_DESCRIPTION));
                        hm.put(SkillingHome.KEY_LR_TYPE,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_LR_TYPE));
                        hm.put(SkillingHome.KEY_LR_SUBTYPE,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_LR_SUBTYPE));
                        hm.put(SkillingHome.KEY_SCOPE,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_SCOPE));
                        hm.put(SkillingHome.KEY_TYPE_ID,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_TYPE_ID));
                        hm.put(SkillingHome.KEY_LR_STATUS,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_LR_STATUS));
                        hm.put(SkillingHome.KEY_CREATED_BY,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_CREATED_BY));
                        hm.put(SkillingHome.KEY_CREATED_ON,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_CREATED_ON));
                        hm.put(SkillingHome.KEY_SUGGESTED_DURATION,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_SUGGESTED_DURATION));
                        hm.put(SkillingHome.KEY_FILE_NAME,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_FILE_NAME));
                        hm.put(SkillingHome.KEY_FILE_URL,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_FILE_URL));
                        hm.put(SkillingHome.KEY_IS_CHUNKED,Constants.getStringValueOfJsonObject(learningResource,SkillingHome.KEY_IS_CHUNKED));
                        hm.put(SkillingHome.KEY_LR_OID,Constants.getStringValueOfJsonObject(lrUsage,SkillingHome.KEY_LR_OID));
                        hm.put(SkillingHome.KEY_LAST_KNOWN_POS,Constants.getStringValueOfJsonObject(lrUsage,SkillingHome.KEY_LAST_KNOWN_POS));
                        // Keyed by node name, the same key the content tree uses, so a node in the
                        // tree can be matched to its resource details.
                        linkedHashMapLr_Object.put((String)keys.get(i),hm);
                    }

                    //Send the data values LR details data
                    skillingHome.setLrDetails(linkedHashMapLr_Object);

                    skillingHome.setContentList(linkedHashMapArrayList);

                    skillingHome.setAllDetails(trainingDetailHashMap);

                    skillingHome.setPeers(peerlist);

                    skillingHome.setLearningObjectives(alolist);

                    // Fires after all five setters, so the callback sees SkillingHome fully
                    // populated.
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject,"statusMessage"), requestTag);
                }
            }
        }


    }


    /**
     * Recursively turns a childNodes array into an ordered map from each node name to its own
     * child map, or to null for a leaf. Along the way it records each node's
     * learningResourceDetails in lrObject. For example, [{nodeName:A, childNodes:[{nodeName:B}]},
     * {nodeName:C}] gives {A={B=null}, C=null}. An empty array returns null rather than an empty
     * map, so a node whose childNodes is [] maps to null, just like a leaf.
     */
    public LinkedHashMap<Object, Object> REC(JSONArray contentsJSONArray){
        LinkedHashMap<Object, Object> map = null;
        int length = 0;
        try {
            length = contentsJSONArray.length();
            if (length >= 1) {
                map = new LinkedHashMap<Object, Object>();
                for (int i = 0; i < length; i++) {

                    JSONObject jo = contentsJSONArray.getJSONObject(i);
                    // A node may have both details and children. Recording happens before the
                    // recursion, so a parent comes before its descendants in lrObject.
                    if(jo.has("learningResourceDetails")){
                        lrObject.put(jo.getString("nodeName"),jo.getJSONObject("learningResourceDetails"));}
                    if(jo.has("childNodes")){
                        JSONArray sa = jo.getJSONArray("childNodes");
                        // A name repeated among siblings overwrites the earlier value but keeps
                        // the earlier position.
                        map.put(jo.getString("nodeName"),REC(sa));}
                    else{
                        map.put(jo.getString("nodeName"), null);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing nodeName, is printed and swallowed, so the map built
            // so far is returned. An inner failure yields a partial subtree and the outer walk
            // carries on, and lrObject keeps the entries recorded before the failure.
            e.printStackTrace();
        }


        return map;
    }


    /**
     * Forwards request failures to the registered callback for known tags.
     */
    @Override
    public void error(String e, boolean isNetworkError, String requestTag) {

        // Every listed tag is forwarded unchanged. A tag not listed here is dropped and no
        // callback runs, so a new request tag must also be added here to reach the callback.
        switch (requestTag) {
            case "trainingdetail":
                mVolleyCallbackInterface.errorCallBack(e, isNetworkError, requestTag);
                break;
            case "getCurrentLR":
                mVolleyCallbackInterface.errorCallBack(e, isNetworkError, requestTag);
                break;
            case "getNextLR":
                mVolleyCallbackInterface.errorCallBack(e, isNetworkError, requestTag);
                break;
            case "UpdateVideoLoc":
                mVolleyCallbackInterface.errorCallBack(e, isNetworkError, requestTag);
                break;
            case "GET_KNOWLEDGE_BYTES":
                mVolleyCallbackInterface.errorCallBack(e, isNetworkError, requestTag);
                break;
            case "playLr":
                mVolleyCallbackInterface.errorCallBack(e, isNetworkError, requestTag);
                break;
            default:
                break;

        }



    }

    /**
     * Posts the body from getCurrentLrInput, and the getCurrentLR tag routes the reply to
     * parseCurrentLrData. initialize must run first: objSPS is null until then, and the header
     * lookup would throw a NullPointerException.
     */
    public void getCurrentLR(JSONObject inputJson){
        // The session id is read from preferences on every request, so an id saved after
        // initialize is still used.
        HashMap<String,String> header=Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));

        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,"https://lms-api.example/api/lr/getCurrentLR", inputJson,header,false,"getCurrentLR");
    }

    /**
     * Reads the enrolment and program ids from static fields of CourseAdapter, so those must be
     * set before the body is built. A null value leaves its key out of the JSON.
     */
    public JSONObject getCurrentLrInput(){
        JSONObject inputJson=new JSONObject();
        try{
            inputJson.put("trnProgramEnrolmentOid",CourseAdapter.trnProgramEnrolmentOid);
            inputJson.put("trnProgramOID",CourseAdapter.trainingProgramOID);
            Log.e(TAG,"getCurrentLR inputJson: " + inputJson);
        }catch( Exception e ){
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * The GET_KNOWLEDGE_BYTES tag routes the reply to parseKnowledgeBytesData.
     */
    public void getknowledgeBytes(JSONObject inputJson){
        HashMap<String,String> header=Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,"https://lms-api.example/api/knowledgeBytes/getKnowledgeBytes", inputJson,header,false,"GET_KNOWLEDGE_BYTES");
    }

    /**
     * Builds a criteriaList of two exact-match filters: the entity type TrainingProgram, and an
     * entity id equal to CourseAdapter's template id.
     */
    public JSONObject getKnowledgeBytesInput(){
        JSONObject inputJson=new JSONObject();
        try{

            JSONArray jsonArray=new JSONArray();

            JSONObject jTenant=new JSONObject();
            jTenant.put("key","EntityType");
            jTenant.put("match","ExactMatch");
            jTenant.put("value","TrainingProgram");

            JSONObject jST=new JSONObject();
            jST.put("key","EntityOID");
            jST.put("match","ExactMatch");
            // The template id must parse as a decimal int. "42" sends the number 42. If parseInt
            // throws, for a non-digit text, null or a value above 2147483647, the catch skips the
            // put below and returns an empty object.
            jST.put("value",Integer.parseInt(CourseAdapter.templateOID));

            jsonArray.put(jTenant);
            jsonArray.put(jST);

            inputJson.put("criteriaList",jsonArray);
            BaseActivity.printLog(TAG,"getKnowledgeBytesInput inputJson: " + inputJson);
        }catch( Exception e ){
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Posts the body from getNextLrInput, and the getNextLR tag routes the reply to
     * parseNextLrData.
     */
    public void getNextLR(JSONObject inputJson){
        HashMap<String,String> header=Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));

        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,"https://lms-api.example/api/lr/getNextLR", inputJson,header,false,"getNextLR");
    }

    /**
     * Takes the usage OID and the path node OID from CurrentLR's details map, so a getCurrentLR or
     * playLr reply must already have been parsed. The body nests the usage OID inside an lrUsage
     * object, with the path node OID and the enrolment OID at the top level.
     */
    public JSONObject getNextLrInput(){
        JSONObject inputJson=new JSONObject();
        try{

            JSONObject jLRUsage=new JSONObject();
            jLRUsage.put(CurrentLR.KEY_USAGE_OID,CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USAGE_OID));
            inputJson.put(CurrentLR.KEY_LR_USAGE,jLRUsage);
            inputJson.put(CurrentLR.KEY_TP_PATH_NODE_OID,CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_TP_PATH_NODE_OID));
            inputJson.put(CurrentLR.KEY_TP_ENROLMENT_OID,CourseAdapter.trnProgramEnrolmentOid);
            BaseActivity.printLog(TAG,"getNextLR inputJson: " + inputJson);
        }catch( Exception e ){
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * The playLr reply is parsed by parseCurrentLrData, so playing a resource refreshes CurrentLR
     * in the same way getCurrentLR does. Unlike the other requests, this one passes true as the
     * fifth argument.
     */
    public void getPlayLR(JSONObject inputJson){
        HashMap<String,String> header=Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));

        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,"https://lms-api.example/api/lr/playLR", inputJson,header,true,"playLr");
    }

    /**
     * Same body as getCurrentLrInput, plus the chosen lroid.
     */
    public JSONObject getPlayLrInput(String lroid){
        JSONObject inputJson=new JSONObject();
        try{
            inputJson.put("lroid",lroid);
            inputJson.put("trnProgramEnrolmentOid",CourseAdapter.trnProgramEnrolmentOid);
            inputJson.put("trnProgramOID",CourseAdapter.trainingProgramOID);
            Log.e(TAG,"getPlayLr inputJson: " + inputJson);
        }catch( Exception e ){
            e.printStackTrace();
        }
        return inputJson;
    }

    @Override
    public void getResponse(String response, String requestTag) {

    }

    @Override
    public void getResponse(JSONObject responseJson, String requestTag) throws JSONException {
        // Routes by the tag given when the request was sent, so these strings must match the tags
        // in the request methods exactly. Unknown tags are ignored.
        switch (requestTag) {
            case "trainingdetail":
                parseTrainingDetailsData(responseJson, requestTag);
                break;
            case "getCurrentLR":
                parseCurrentLrData(responseJson, requestTag);
                break;
            case "getNextLR":
                parseNextLrData(responseJson, requestTag);
                break;
            case "playLr":
                parseCurrentLrData(responseJson, requestTag);
                break;
            // A position update needs no parsing; only its statusMessage is passed on.
            case "UpdateVideoLoc":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(responseJson,"statusMessage"), requestTag);
                break;
            case "GET_KNOWLEDGE_BYTES":
                parseKnowledgeBytesData(responseJson, requestTag);
                break;
            default:
                break;

        }
    }

    /**
     * Body for getTrainingDetails. Unlike the other builders, it takes the enrolment id from its
     * argument rather than from CourseAdapter.
     */
    public JSONObject getSkillingDetailsInput(String trnProgramEnrolmentOid) {
        JSONObject inputJson = new JSONObject();

        try {
            inputJson.put("trnProgramEnrolmentOid", trnProgramEnrolmentOid);
            Log.e(TAG,"getSkillingDetails inputJson: " + inputJson);
        } catch( Exception e ) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * The trainingdetail tag routes the reply to parseTrainingDetailsData.
     */
    public void getTrainingDetails(JSONObject jsonObj) {
        HashMap<String, String> header = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));

        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,"https://lms-api.example/api/trainingprogram/getUserTrainingProgDetailList", jsonObj, header, false, "trainingdetail");
    }


    /**
     * The caller supplies the whole body, and the reply only forwards its statusMessage.
     */
    public void getUpdateVideoLastKnownPos(JSONObject jsonObj) {
        HashMap<String, String> header = Constants.getHeader(objSPS.getValueFromPrefString("sessionId"));

        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,"https://lms-api.example/api/scorm/setValueScormCourse_v1", jsonObj, header, false, "UpdateVideoLoc");
    }


    /**
     * Must be called before any request: it sets the preference helper used for headers and the
     * callback used by every parser. The manager is a singleton, so a later call replaces the
     * callback, and replies to earlier requests then go to the new one. The context is also handed
     * to the request helper and used to load two string resources.
     */
    public void initialize(VolleyCallbackInterface volleyCallbackInterface, Context pContext){
        mVolleyCallbackInterface=volleyCallbackInterface;
        mVolleyRequest.setContext(pContext);
        objSPS=SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(pContext);
        objSPS.setEditor1();
        sessionId=objSPS.getValueFromPrefString("sessionId");
        errorMessage = pContext.getResources().getString(R.string.some_thing_went_wrong);
        errorMessageUserNotFound = pContext.getResources().getString(R.string.error_user_not_found);

    }

    /**
     * Returns a new two-entry header map: a fixed CurrentLR-Type of JSON in UTF-8, plus the
     * caller's name and value. If the caller's name is CurrentLR-Type, its value replaces the
     * fixed one and the map holds a single entry.
     */
    public HashMap<String, String> prepareHeader(String CurrentLR_Name, String CurrentLR_Value) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("CurrentLR-Type", "application/json; charset=utf-8");
        headers.put(CurrentLR_Name, CurrentLR_Value);
        return headers;
    }


}
