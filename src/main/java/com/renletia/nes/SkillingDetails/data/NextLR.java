/*
 * Keeps the next learning resource as one shared instance: a flat string map of its fields, keyed
 * by the KEY_ constants, plus a separate string list stored as metaVarchar1. Callers fetch it with
 * getInstance() and read or replace the map and the list through the accessors. Those accessors
 * hand out and store the collections themselves rather than copies. displayNextLRData prints a
 * fixed set of fields to standard output.
 */
package com.renletia.nes.SkillingDetails.data;

import java.util.ArrayList;
import java.util.HashMap;

public class NextLR {

        private HashMap<String, String> nextLrDetails = new HashMap<String, String>();
        /**
         * Null until setMetaVarchar1 runs, unlike the map, which starts empty; callers of
         * getMetaVarchar1 must allow for null.
         */
        private ArrayList<String> metaVarchar1;
        public static NextLR mInstance = new NextLR();

    public static NextLR getInstance() {
        return mInstance;
    }



    /**
     * KEY_CREATED_ON and KEY_USAGE_CREATED_ON are both "createdOn", so within one map they address
     * the same entry. KEY_TENANT_OID ("tenantOID") and KEY_USAGE_TENANTOID ("tenantOid") differ
     * only in case, so they are distinct map keys.
     */
    public static String KEY_LR_DETAILS = "lrDetails"
                            , KEY_LEARNING_RESOURCE = "learningResource"
                            , KEY_LR_USAGE = "lrUsage"
                            , KEY_TENANT_OID = "tenantOID"
                            , KEY_LR_ID = "lrId"
                            , KEY_LR_NAME = "lrName"
                            , KEY_VERSION = "version"
                            , KEY_DESCRIPTION = "description"
                            , KEY_LR_TYPE = "lrType"
                            , KEY_LR_SUBTYPE = "lrSubType"
                            , KEY_FILE_TYPE = "fileType"
                            , KEY_SCOPE = "scope"
                            , KEY_TYPE_ID = "typeId"
                            , KEY_LR_STATUS = "lrStatus"
                            , KEY_CREATED_BY = "createdBy"
                            , KEY_CREATED_ON = "createdOn"
                            , KEY_SUGGESTED_DURATION = "suggestedDuration"
                            , KEY_URL = "URL"
                            , KEY_LR_OID = "lroid"
                            , KEY_USAGE_OID = "usageOid"
                            , KEY_USAGE_TENANTOID = "tenantOid"
                            , KEY_USER_OID = "userOid"
                            , KEY_CREATED_BY_OID = "createdByOid"
                            , KEY_V1_LR_OID = "v1lroid"
                            , KEY_USAGE_CREATED_ON = "createdOn"
                            , KEY_LR_USAGE_STATUS = "lrUsageStatus"
                            , KEY_TP_ENROLMENT_OID = "trnProgramEnrolmentOid"
                            , KEY_METALONG = "metaLong"
                            , KEY_METAVARCHAR1 = "metaVarChar1"
                            , KEY_TP_PATH_NODE_OID = "tppathNodeOid"
                            , KEY_VISITED = "visited"
                            , KEY_LAST_LR = "lastLR";

    public void displayNextLRData() {

        // Prints one block per map entry, each with the same eleven keys; a key absent from the
        // map prints as "null".
        if (!nextLrDetails.isEmpty()) {

            for (int i = 0; i < getNextLrDetails().size(); i++) {

                System.out.println("\n" + "Data Set: " + i + "\n");

                System.out.println(KEY_LR_ID + " : " + nextLrDetails.get(KEY_LR_ID));
                System.out.println(KEY_LR_TYPE + " : " + nextLrDetails.get(KEY_LR_TYPE));
                System.out.println(KEY_LR_SUBTYPE + " : " + nextLrDetails.get(KEY_LR_SUBTYPE));
                System.out.println(KEY_LR_NAME + " : " + nextLrDetails.get(KEY_LR_NAME));
                System.out.println(KEY_URL + " : " + nextLrDetails.get(KEY_URL));
                System.out.println(KEY_TP_ENROLMENT_OID + " : " + nextLrDetails.get(KEY_TP_ENROLMENT_OID));
                System.out.println(KEY_METALONG + " : " + nextLrDetails.get(KEY_METALONG));
                System.out.println(KEY_USAGE_OID + " : " + nextLrDetails.get(KEY_USAGE_OID));
                System.out.println(KEY_USER_OID + " : " + nextLrDetails.get(KEY_USER_OID));
                System.out.println(KEY_LR_USAGE_STATUS + " : " + nextLrDetails.get(KEY_LR_USAGE_STATUS));
                System.out.println(KEY_TP_PATH_NODE_OID + " : " + nextLrDetails.get(KEY_TP_PATH_NODE_OID));

                System.out.println();
                System.out.println();
                System.out.println();
            }
        } else {
            System.out.println("\n" + "No next LR data available...!" + "\n");
        }
    }

    public ArrayList<String> getMetaVarchar1() {
        return metaVarchar1;
    }

    public HashMap<String, String> getNextLrDetails() {
        return nextLrDetails;
    }

    public void setMetaVarchar1(ArrayList<String> metaVarchar1) {
        this.metaVarchar1 = metaVarchar1;
    }

    /**
     * Stores the caller's map by reference; passing null makes the isEmpty() call in
     * displayNextLRData throw NullPointerException.
     */
    public void setNextLrDetails(HashMap<String, String> nextLrDetails) {
        this.nextLrDetails = nextLrDetails;
    }
}
