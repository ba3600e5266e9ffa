/*
 * Holds the details of the learning resource currently in use as one string map, plus an optional
 * list of metaVarChar1 values, in a single shared instance. When the details are set, the stored
 * name is matched against the LR details held by SkillingHome and, on a match, replaced by that
 * entry's key. displayCurrentLRData prints selected fields to the console.
 */
package com.renletia.nes.SkillingDetails.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CurrentLR {
    /**
     * Map keys for the LR detail entries; lookups are case-sensitive, so tenantOID and tenantOid
     * below are different keys, while KEY_CREATED_ON and KEY_USAGE_CREATED_ON share the text
     * createdOn and address one entry.
     */
    public static String KEY_LR_DETAILS = "lrDetails";
    public static String KEY_LEARNING_RESOURCE = "learningResource";
    public static String KEY_LR_USAGE = "lrUsage";
    public static String KEY_TENANT_OID = "tenantOID";
    public static String KEY_LR_ID = "lrId";
    public static String KEY_LR_NAME = "lrName";
    public static String KEY_VERSION = "version";
    public static String KEY_DESCRIPTION = "description";
    public static String KEY_LR_TYPE = "lrType";
    public static String KEY_LR_SUBTYPE = "lrSubType";
    public static String KEY_FILE_TYPE = "fileType";
    public static String KEY_SCOPE = "scope";
    public static String KEY_TYPE_ID = "typeId";
    public static String KEY_LR_STATUS = "lrStatus";
    public static String KEY_CREATED_BY = "createdBy";
    public static String KEY_CREATED_ON = "createdOn";
    public static String KEY_SUGGESTED_DURATION = "suggestedDuration";
    public static String KEY_URL = "URL";
    public static String KEY_LR_OID = "lroid";
    public static String KEY_USAGE_OID = "usageOid";
    public static String KEY_USAGE_TENANTOID = "tenantOid";
    public static String KEY_USER_OID = "userOid";
    public static String KEY_CREATED_BY_OID = "createdByOid";
    public static String KEY_V1_LR_OID = "v1lroid";
    public static String KEY_USAGE_CREATED_ON = "createdOn";
    public static String KEY_LR_USAGE_STATUS = "lrUsageStatus";
    public static String KEY_TP_ENROLMENT_OID = "trnProgramEnrolmentOid";
    public static String KEY_METALONG = "metaLong";
    public static String KEY_METAVARCHAR1 = "metaVarChar1";
    public static String KEY_TP_PATH_NODE_OID = "tppathNodeOid";
    public static String KEY_VISITED = "visited";
    public static String KEY_LAST_LR = "lastLR";
    public static String KEY_LAST_KNOWN_POS = "lastKnownPosition";
    public static String KEY_LAST_MODIFIED_ON = "lastModifiedOn";
    public static String KEY_PROGRAM_OID = "trnProgramOid";
    public static String KEY_USED_FROM = "usedFrom";

    private ArrayList<String> metaVarchar1;
    private HashMap<String, String> currenLrDetails = new HashMap<>();

    /**
     * getInstance returns whatever this public field holds at the time of the call.
     */
    public static CurrentLR currentLR = new CurrentLR();

    public static CurrentLR getInstance() {
        return currentLR;
    }
    public HashMap<String, String> getCurrenLrDetails() {
        return currenLrDetails;
    }
    /**
     * Null until setMetaVarchar1 is called.
     */
    public ArrayList<String> getMetaVarchar1() {
        return metaVarchar1;
    }

    /**
     * Stores the caller's map itself and then rewrites its name entry, so the caller sees the
     * renamed value in its own map.
     */
    public void setCurrenLrDetails(HashMap<String, String> currenLrDetails) {
        this.currenLrDetails = currenLrDetails;
        setLrNames();
    }

    // Replaces the current LR name with the key of the LR details entry that has the same name
    private void setLrNames() {
        SkillingHome.getInstance().getContentList();

        // The outer map's keys are what replace the name; each inner map needs a name under
        // SkillingHome.KEY_LR_NAME for the comparison below.
        HashMap<String, HashMap<String, String>> lrActiveData = SkillingHome.getInstance().getLrDetails();

        if(lrActiveData!=null && lrActiveData.size() > 0){

            List<String> keys = new ArrayList<>(lrActiveData.keySet());

            // Each match updates the current name before the next entry is checked, so later
            // entries are compared against the new key, and with HashMap key order unspecified the
            // final name can depend on that order. Example: name Intro and an entry k1 whose name
            // is Intro leaves k1 as the name.
            for(int k=0; k<keys.size(); k++){
                String currLrName = lrActiveData.get( keys.get(k) ).get(SkillingHome.KEY_LR_NAME);
                if(currLrName.equals(currenLrDetails.get(CurrentLR.KEY_LR_NAME))){
                    currenLrDetails.put( CurrentLR.KEY_LR_NAME, keys.get(k) );
                }
            }

        }

    }

    public void setMetaVarchar1(ArrayList<String> metaVarchar1) {
        this.metaVarchar1 = metaVarchar1;
    }

    public void displayCurrentLRData() {
        // An empty map prints only the no-data message.
        if (!currenLrDetails.isEmpty()) {
            // The loop repeats the same eleven fields once per map entry, labelled by i; a map of
            // three entries prints the block three times as Data Set 0 to 2.
            for (int i = 0; i < getCurrenLrDetails().size(); i++) {
                System.out.println("\nData Set: " + i + "\n");
                System.out.println(CurrentLR.KEY_LR_ID +        " : " + currenLrDetails.get(CurrentLR.KEY_LR_ID));
                System.out.println(CurrentLR.KEY_LR_TYPE +      " : " + currenLrDetails.get(CurrentLR.KEY_LR_TYPE));
                System.out.println(CurrentLR.KEY_LR_SUBTYPE +   " : " + currenLrDetails.get(CurrentLR.KEY_LR_SUBTYPE));
                System.out.println(CurrentLR.KEY_LR_NAME +      " : " + currenLrDetails.get(CurrentLR.KEY_LR_NAME));
                System.out.println(CurrentLR.KEY_URL +          " : " + currenLrDetails.get(CurrentLR.KEY_URL));
                System.out.println(CurrentLR.KEY_TP_ENROLMENT_OID + " : " + currenLrDetails.get(CurrentLR.KEY_TP_ENROLMENT_OID));
                System.out.println(CurrentLR.KEY_METALONG +     " : " + currenLrDetails.get(CurrentLR.KEY_METALONG));
                System.out.println(CurrentLR.KEY_USAGE_OID +    " : " + currenLrDetails.get(CurrentLR.KEY_USAGE_OID));
                System.out.println(CurrentLR.KEY_USER_OID +     " : " + currenLrDetails.get(CurrentLR.KEY_USER_OID));
                System.out.println(CurrentLR.KEY_LR_USAGE_STATUS +  " : " + currenLrDetails.get(CurrentLR.KEY_LR_USAGE_STATUS));
                System.out.println(CurrentLR.KEY_TP_PATH_NODE_OID +  " : " + currenLrDetails.get(CurrentLR.KEY_TP_PATH_NODE_OID));
                System.out.println();
                System.out.println();
                System.out.println();
            }
        }
        else
            System.out.println("\nNo current LR data available...!\n");
    }
}
