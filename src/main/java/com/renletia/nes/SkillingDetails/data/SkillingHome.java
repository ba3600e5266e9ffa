/*
 * Holds, in one shared instance, the data for a training program's detail view: a flat map of
 * program fields, lists of content entries, peers and learning objectives, and a nested map of lr
 * details. The static string constants are the keys used to read and write those maps, and several
 * constants share one string value, so they address the same entry. Other code gets the shared
 * instance through getInstance, fills it with the setters and reads it back with the getters.
 * Setters keep the passed collections and getters return the stored ones, so every caller sees and
 * changes the same objects. getAllDetails writes defaults into the field map before returning it.
 */
package com.renletia.nes.SkillingDetails.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SkillingHome {
    /**
     * The constant's value, not its name, is the map key: KEY_REVIEWER_FNAME and
     * KEY_TP_CREATED_BY_FNAME both hold "firstName" and reach one entry.
     */
    public static String KEY_PROGRAM_TITLE = "programTtle";
    public static String KEY_DURATION = "duration";
    public static String KEY_LB_NAME = "name";
    public static String KEY_TRN_OID = "trnProgramOID";
    public static String KEY_TAMPLATE_OID = "templateOID";
    public static String KEY_AUTHOR_FIRSTNAME= "authorfirstname";
    public static String KEY_AUTHOR_LASTNAME = "authorlastname";
    public static String KEY_MANAGER_IMAGE = "MphotoURL";
    public static String KEY_COACH_IMAGE = "CphotoURL";
    public static String KEY_MANAGER_FNAME = "MfirstName";
    public static String KEY_MANAGER_OID = "MUserOID";
    public static String KEY_MANAGER_PERSON_TYPE = "ManagerPersonType";
    public static String KEY_MANAGER_LNAME ="MlastName";
    public static String KEY_COACH_FNAME ="CfirstName";
    public static String KEY_COACH_OID = "CUserOID";
    public static String KEY_COACH_PERSON_TYPE="CoachPersonType";
    public static String KEY_COACH_LNAME = "ClastName";
    public static String KEY_PROGRAMM_DESCRIPTION="description";
    public static String KEY_PERSON_TYPE="personaType";
    public static String KEY_PERSONATED_BY = "personatedBy";
    public static String KEY_REVIEWER_FNAME = "firstName";
    public static String KEY_REVIEWER_LNAME = "lastName";
    public static String KEY_REVIEWER_IMAGE = "photoURL";
    public static String KEY_TP_ENROLL = "trainingProgramEnrolments";
    public static String KEY_TP = "trainingProgram";
    public static String KEY_TP_CREATED_BY = "createdBy";
    public static String KEY_REVIEWERS = "reviewers";
    public static String KEY_TP_NODE = "trainingProgPathNode";
    public static String KEY_ALO= "aloVoList";
    /**
     * Same value as KEY_TP_NODE, so either name reads and writes the same entry.
     */
    public static String KEY_CONTENTS = "trainingProgPathNode";
    public static String KEY_TP_CREATED_BY_FNAME = "firstName";
    public static String KEY_TP_CREATED_BY_LNAME = "lastName";
    public static String KEY_TP_CREATED_BY_PHOTO_URL = "photoURL";
    public static String KEY_TP_CREATED_BY_DESIGNATION = "designation";
    public static String KEY_TENANT_OID= "tenantOID";
    public static String KEY_LR_ID= "lrId";
    public static String KEY_LR_NAME= "lrName";
    public static String KEY_VERSION= "version";
    /**
     * Same value as KEY_PROGRAMM_DESCRIPTION, so both refer to one entry.
     */
    public static String KEY_DESCRIPTION= "description";
    public static String KEY_LR_TYPE= "lrType";
    public static String KEY_LR_SUBTYPE= "lrSubType";
    public static String KEY_SCOPE= "scope";
    public static String KEY_TYPE_ID= "typeId";
    public static String KEY_LR_STATUS= "lrStatus";
    /**
     * Same value as KEY_TP_CREATED_BY.
     */
    public static String KEY_CREATED_BY= "createdBy";
    public static String KEY_CREATED_ON= "createdOn";
    public static String KEY_SUGGESTED_DURATION= "suggestedDuration";
    public static String KEY_FILE_NAME= "fileType";
    public static String KEY_FILE_URL= "URL";
    public static String KEY_IS_CHUNKED= "isChunked";
    public static String KEY_LR_OID= "lroid";
    public static String KEY_USAGE_OID= "usageOid";
    public static String KEY_USAGE_TENANTOID= "tenantOid";
    public static String KEY_LASTMODIFIED_BY_OID= "lastModifiedByOid";
    public static String KEY_USER_OID= "userOid";
    public static String KEY_CREATED_BY_OID= "createdByOid";
    /**
     * Same value as KEY_CREATED_ON.
     */
    public static String KEY_USAGE_CREATED_ON= "createdOn";
    public static String KEY_LR_USAGE_STATUS= "lrUsageStatus";
    public static String KEY_USAGE_LASTMODIFIED_ON= "lastModifiedOn";
    public static String KEY_USAGE_USED_FROM= "usedFrom";
    //others
    public static String KEY_MANAGER = "Manager";
    public static String KEY_COACH = "Coach";
    //enrollment data
    public static String KEY_LAST_KNOWN_POS = "lastKnownPosition";
    public static String KEY_TP_SCORE = "trainingProgramScore";
    public static String KEY_COMPLETION_DATE = "completionDate";
    public static String KEY_TP_ENROLMENT_STATUS = "trainingProgramEnrolmentsStatus";
    public static String KEY_COMPLETION_STATUS = "completionStatus";
    public static String KEY_PERCENT_COMPLETION = "percentageCompletion";

    /**
     * getInstance returns this object. The class keeps Java's default public constructor, so an
     * instance built with new holds its own separate data.
     */
    public static SkillingHome skillingHome = new SkillingHome();
    /**
     * Each content item is a LinkedHashMap, so its entries iterate in the order they were put.
     */
    private  ArrayList<LinkedHashMap<Object, Object>> ContentList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> Peers = new ArrayList<>();
    private ArrayList<String> LearningObjectives = new ArrayList<>();
    private HashMap<String, String> AllDetails = new HashMap<>();
    private HashMap<String, HashMap<String, String>> lrDetails = new HashMap<>();

    /**
     * Returns whatever object skillingHome holds at the moment of the call, so every caller gets
     * the same one unless that public field is reassigned.
     */
    public static SkillingHome getInstance(){
        return skillingHome;
    }
    /**
     * Fills defaults into the stored map itself and returns that same map, so the defaults persist
     * and also appear in the map that was passed to setAllDetails. Each check tests get() == null,
     * so both an absent key and a key mapped to null get the default, while an empty string is
     * kept, except for the title. If null was passed to setAllDetails, the first get throws
     * NullPointerException.
     */
    public    HashMap<String, String> getAllDetails() {

        if(AllDetails.get(KEY_MANAGER_FNAME)==null )
        {
            // The value written is the string held by KEY_REVIEWER_FNAME, "firstName", not a name
            // looked up elsewhere. The same applies to the next three defaults.
            AllDetails.put(KEY_MANAGER_FNAME,KEY_REVIEWER_FNAME);
        }
        if(AllDetails.get(KEY_MANAGER_LNAME)==null )
        {
            AllDetails.put(KEY_MANAGER_LNAME,KEY_REVIEWER_LNAME);
        }
        if(AllDetails.get(KEY_COACH_FNAME)==null )
        {
            AllDetails.put(KEY_COACH_FNAME,KEY_REVIEWER_FNAME);
        }
        if(AllDetails.get(KEY_COACH_LNAME)==null )
        {
            AllDetails.put(KEY_COACH_LNAME,KEY_REVIEWER_LNAME);
        }
        // KEY_TP_CREATED_BY_FNAME is "firstName", so this default also fills the entry read
        // through KEY_REVIEWER_FNAME.
        if(AllDetails.get(KEY_TP_CREATED_BY_FNAME)==null )
        {
            AllDetails.put(KEY_TP_CREATED_BY_FNAME,"");
        }
        if(AllDetails.get(KEY_TP_CREATED_BY_LNAME)==null )
        {
            AllDetails.put(KEY_TP_CREATED_BY_LNAME,"");
        }
        // The default is the text "0", since every value in this map is a String.
        if(AllDetails.get(KEY_DURATION)==null ) {
            AllDetails.put(KEY_DURATION,"0");
        }
        // The title is the only field where an empty string also counts as missing. For example, a
        // map with programTtle="" comes back with "Program Unavailable".
        if (AllDetails.get(KEY_PROGRAM_TITLE) == null || "".equals(AllDetails.get(KEY_PROGRAM_TITLE))) {
            AllDetails.put(KEY_PROGRAM_TITLE, "Program Unavailable");
        }
        return AllDetails;
    }

    /**
     * Returns the stored list itself, so changes made through it alter the shared state.
     */
    public ArrayList<LinkedHashMap<Object, Object>> getContentList() {
        return ContentList;
    }

    public ArrayList<String> getLearningObjectives() {
        return LearningObjectives;
    }

    public   HashMap<String, HashMap<String, String>> getLrDetails() {
        return lrDetails;
    }

    public  ArrayList<HashMap<String, String>> getPeers() {
        return Peers;
    }

    /**
     * Keeps the caller's map as the stored one. Later getAllDetails calls write their defaults
     * into it.
     */
    public   void setAllDetails(HashMap<String, String> allDetails) {
        AllDetails = allDetails;
    }

    /**
     * Stores the reference as given. Passing null makes getContentList return null.
     */
    public void setContentList(ArrayList<LinkedHashMap<Object, Object>> contentList) {
        ContentList = contentList;
    }

    public  void setLearningObjectives(  ArrayList<String>  learningObjectives) {
        LearningObjectives = learningObjectives;
    }

    public   void setLrDetails(HashMap<String, HashMap<String, String>> lrDetails) {
        this.lrDetails = lrDetails;
    }

    public  void setPeers(ArrayList<HashMap<String, String>>  peers) {
        Peers = peers;
    }

}
