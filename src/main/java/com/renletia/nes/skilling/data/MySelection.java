/*
 * Keeps a second shared store that holds the learner's selected programs as string-field maps.
 * setMySelectionData stores the list, labels each map under approvalStatus from its enrolment
 * status, and rebuilds seven sublists, each filtered on one status. The sublists hold the same map
 * objects as the main list, so a change made to a map through any list shows up in all of them.
 * The sublists stay null until setMySelectionData first runs, which is why clearAllList and the
 * getters depend on that call having happened.
 */
package com.renletia.nes.skilling.data;

import java.util.ArrayList;
import java.util.HashMap;

public class MySelection {
    /**
     * Key strings for the selection maps, with the same spellings as those in AllCourses;
     * setApprovalStatus and setBookmarkStatus read the enrolment status through
     * AllCourses.KEY_ENROL_STATUS, which holds the same text.
     */
    public static String KEY_TP_SEARCH_CRITERIA = "traningProgramSearchCriteria";
    public static String KEY_USER = "User";
    public static String KEY_CRITERIA_LIST = "criteriaList";
    public static String KEY_FILTERS = "filters";
    public static String VALUE_DETAILS = "Details";
    public static String KEY_LEARNER = "saUserByLearnerOid";
    public static String KEY_USER_OID = "userOID";
    public static String KEY_ENROLLMENT_ID = "trnProgramEnrolmentOid";
    public static String KEY_TP_STATUS_WRAPPER = "trainingProgramTemplateStatusWrapper";
    public static String KEY_TP_TEMPLATE = "trainingProgramTemplate";
    public static String KEY_TP_ENROLMENTS = "trainingProgramEnrolments";
    public static String KEY_PROGRAM_TITLE = "programTitle";
    public static String KEY_DESC = "description";
    public static String KEY_PROGRAM_TYPE = "type";
    public static String KEY_CREDITS = "credits";
    public static String KEY_DURATION = "duration";
    public static String KEY_TRAINING_PROGRAMS = "trainingPrograms";
    public static String KEY_TRN_PRG_OID = "trnProgramOID";
    public static String KEY_TEMPLATE_OID = "templateOID";
    public static String KEY_ALOS = "alos";
    public static String KEY_ALOS_NAME = "name";
    public static String KEY_ALOS_NAME_MAP = "alosName";
    public static String KEY_TARGETED_SKILLS = "targetedSkills";
    public static String KEY_TARGETED_SKILLS_LEVEL = "name";
    public static String KEY_TARGETED_SKILLS_LEVEL_MAP = "level";
    public static String KEY_SKILL = "skill";
    public static String KEY_SKILL_ID = "id";
    public static String KEY_SKILL_NAME = "name";
    public static String KEY_ENROL_STATUS = "trainingProgramEnrolmentsStatus";
    public static String KEY_COMPLETION_STATUS = "completionStatus";
    public static String KEY_PERCENT_COMPLETION = "percentageCompletion";
    public static String KEY_BOOKMARKED = "bookmarked";
    public static String APPROVAL_STATUS = "approvalStatus";
    public static String SEEK_APPROVAL = "SEEK APPROVAL";
    public static String UNAPPROVED = "UNAPPROVED";
    public static String APPROVAL_PENDING = "APPROVAL PENDING";
    public static String BOOKMARK_STATUS = "bookmarkStatus";
    public static String PIN = "PIN";
    public static String UNPIN = "UNPIN";
    /**
     * Final so they can serve as String switch case labels. This set uses REJECTED where
     * AllCourses uses REJECT, so a map that carries REJECT matches no case here.
     */
    public static final String VALUE_COMPLETED = "COMPLETED";
    public static final String VALUE_IN_PROGRESS = "INPROGRESS";
    public static final String VALUE_APPROVAL_PENDING = "APPROVAL_PENDING";
    public static final String VALUE_APPROVED = "APPROVED";
    public static final String VALUE_UNAPPROVED = "UNAPPROVED";
    public static final String VALUE_FAILED = "FAIL";
    public static final String VALUE_REJECTED = "REJECTED";
    public static final String VALUE_UNKNOWN = "UNKNOWN";
    public static final String VALUE_ENROLLED = "ENROLLED";
    public static final String VALUE_BOOKMARKED = "BOOKMARKED";
    public static final String CONTINUE_SKILLING = "CONTINUE SKILLING";
    public static final String START_PROGRAM = "START PROGRAM";
    public static final String SUCCESSFULLY_COMPLETED = "SUCCESSFULLY COMPLETED";
    public static final String FAILED = "FAILED";
    /**
     * Created eagerly at class load; with the private constructor, this keeps getInstance
     * returning this single object.
     */
    private static MySelection ourInstance = new MySelection();
    /**
     * Starts as an empty list and is later replaced by the caller's own list object; the filtered
     * sublists below start as null.
     */
    private ArrayList<HashMap<String, String>> mySelectionData;
    private ArrayList<HashMap<String, String>> inProgressData;
    private ArrayList<HashMap<String, String>> approvedData;
    private ArrayList<HashMap<String, String>> approvalPendingData;
    private ArrayList<HashMap<String, String>> completedData;
    private ArrayList<HashMap<String, String>> unapprovedData;
    private ArrayList<HashMap<String, String>> disApprovedData;
    private ArrayList<HashMap<String, String>> failedData;
    private int coursePosition;

    private MySelection() {
        mySelectionData = new ArrayList<>();
    }

    public static MySelection getInstance() {
        return ourInstance;
    }

    /**
     * Does nothing when the main list is empty; otherwise it clears the lists in place, which
     * requires setMySelectionData to have run so that the sublists are not null. Clearing the main
     * list also empties the list the caller passed in, because it is the same object.
     */
    public void clearAllList(){
        if (mySelectionData.size() > 0) {
            mySelectionData.clear();
            inProgressData.clear();
            approvedData.clear();
            approvalPendingData.clear();
            completedData.clear();
            unapprovedData.clear();
        }
    }

    /**
     * Prints eight fields of each selection to standard output, including the alosName and level
     * entries; missing keys print as "null".
     */
    public void displayMySelectionData() {
        if (!mySelectionData.isEmpty()) {
            for (int i = 0; i < mySelectionData.size(); i++) {
                System.out.println("\n" + "Data Set: " + i + "\n");
                System.out.println(KEY_PROGRAM_TYPE + " : " + mySelectionData.get(i).get(KEY_PROGRAM_TYPE));
                System.out.println(KEY_CREDITS + " : " + mySelectionData.get(i).get(KEY_CREDITS));
                System.out.println(KEY_DURATION + " : " + mySelectionData.get(i).get(KEY_DURATION));
                System.out.println(KEY_ENROL_STATUS + " : " + mySelectionData.get(i).get(KEY_ENROL_STATUS));
                System.out.println(KEY_COMPLETION_STATUS + " : " + mySelectionData.get(i).get(KEY_COMPLETION_STATUS));
                System.out.println(KEY_PERCENT_COMPLETION + " : " + mySelectionData.get(i).get(KEY_PERCENT_COMPLETION));
                System.out.println(KEY_ALOS_NAME_MAP + " : " + mySelectionData.get(i).get(KEY_ALOS_NAME_MAP));
                System.out.println(KEY_TARGETED_SKILLS_LEVEL_MAP + " : " + mySelectionData.get(i).get(KEY_TARGETED_SKILLS_LEVEL_MAP));
                System.out.println("");
                System.out.println("");
                System.out.println("");
            }
        } else {
            System.out.println("\n" + "No my selection data available...!\n");
        }
    }

    public ArrayList<HashMap<String, String>> getMySelectionData() {
        return mySelectionData;
    }

    /**
     * Stores the caller's list by reference, then labels it and builds every status sublist from
     * it. Because the sublists share the labelled map objects, each one sees approvalStatus no
     * matter which order the filters run in.
     */
    public void setMySelectionData(ArrayList<HashMap<String, String>> mySelectionData) {
        this.mySelectionData = mySelectionData;
        setApprovalStatus();
        setInProgressData();
        setApprovedData();
        setApprovalPendingData();
        setCompletedData();
        setUnapprovedData();
        setDisApprovedData();
        setFailedData();
    }

    /**
     * Each filter builds a new list and replaces the field, so a list returned to a caller earlier
     * is not updated; for example, a list from getInProgressData goes stale after the next
     * setMySelectionData. An empty source gives an empty list and a printed message.
     */
    public void setInProgressData() {
        ArrayList<HashMap<String, String>> inProgressData = new ArrayList<>();
        if (!mySelectionData.isEmpty()) {
            for (int i = 0; i < mySelectionData.size(); i++) {
                if (mySelectionData.get(i).get(KEY_ENROL_STATUS).equals(VALUE_IN_PROGRESS)) {
                    inProgressData.add(mySelectionData.get(i));
                }
            }
        } else {
            System.out.println("\n" + "No in progress course available...!\n");
        }
        this.inProgressData = inProgressData;
    }

    public ArrayList<HashMap<String, String>> getInProgressData() {
        return inProgressData;
    }

    /**
     * Collects the entries whose status is ENROLLED; for example, statuses ENROLLED, INPROGRESS,
     * ENROLLED give two maps.
     */
    public void setApprovedData() {
        ArrayList<HashMap<String, String>> approvedData = new ArrayList<>();
        if (!mySelectionData.isEmpty()) {
            for (int i = 0; i < mySelectionData.size(); i++) {
                if (mySelectionData.get(i).get(KEY_ENROL_STATUS).equals(VALUE_ENROLLED)) {
                    approvedData.add(mySelectionData.get(i));
                }
            }
        } else {
            System.out.println("\n" + "No in progress course available...!\n");
        }
        this.approvedData = approvedData;
    }

    public ArrayList<HashMap<String, String>> getApprovedData() {
        return approvedData;
    }

    /**
     * Writes approvalStatus per map. COMPLETED becomes "SUCCESSFULLY COMPLETED", UNAPPROVED
     * becomes "APPROVAL PENDING", and both REJECTED and UNKNOWN become "SEEK APPROVAL". Any status
     * with no case keeps its existing label.
     */
    public void setApprovalStatus() {
        for (int i = 0; i < mySelectionData.size(); i++) {
            // A null enrolment status throws NullPointerException from the String switch, so every
            // map must carry one.
            switch (mySelectionData.get(i).get(AllCourses.KEY_ENROL_STATUS)) {
                case VALUE_COMPLETED:
                    mySelectionData.get(i).put(APPROVAL_STATUS, SUCCESSFULLY_COMPLETED);
                    break;

                case VALUE_IN_PROGRESS:
                    mySelectionData.get(i).put(APPROVAL_STATUS, CONTINUE_SKILLING);
                    break;

                case VALUE_UNAPPROVED:
                    mySelectionData.get(i).put(APPROVAL_STATUS, APPROVAL_PENDING);
                    break;

                case VALUE_REJECTED:
                    mySelectionData.get(i).put(APPROVAL_STATUS, SEEK_APPROVAL);
                    break;

                case VALUE_ENROLLED:
                    mySelectionData.get(i).put(APPROVAL_STATUS, START_PROGRAM);
                    break;

                case VALUE_FAILED:
                    mySelectionData.get(i).put(APPROVAL_STATUS, FAILED);
                    break;

                // APPROVAL_PENDING entries get no new label here and keep whatever approvalStatus
                // they already had.
                case VALUE_APPROVAL_PENDING:
                    break;

                case VALUE_UNKNOWN:
                    mySelectionData.get(i).put(APPROVAL_STATUS, SEEK_APPROVAL);
            }

            if (mySelectionData.get(i).get(KEY_BOOKMARKED).equals("true")) {
            }
        }
    }

    /**
     * Collects the entries whose status is exactly APPROVAL_PENDING, with an underscore, which is
     * different from the spaced label text "APPROVAL PENDING".
     */
    public void setApprovalPendingData() {
        ArrayList<HashMap<String, String>> approvedPendingData = new ArrayList<>();
        if (!mySelectionData.isEmpty()) {
            for (int i = 0; i < mySelectionData.size(); i++) {
                if (mySelectionData.get(i).get(KEY_ENROL_STATUS).equals(VALUE_APPROVAL_PENDING)) {
                    approvedPendingData.add(mySelectionData.get(i));
                }
            }
        } else {
            System.out.println("\n" + "No approval pending course available...!\n");
        }
        this.approvalPendingData = approvedPendingData;
    }

    public ArrayList<HashMap<String, String>> getApprovalPendingData() {
        return approvalPendingData;
    }

    public void setCompletedData() {
        ArrayList<HashMap<String, String>> completedData = new ArrayList<>();
        if (!mySelectionData.isEmpty()) {
            for (int i = 0; i < mySelectionData.size(); i++) {
                if (mySelectionData.get(i).get(KEY_ENROL_STATUS).equals(VALUE_COMPLETED)) {
                    completedData.add(mySelectionData.get(i));
                }
            }
        } else {
            System.out.println("\n" + "No completed course available...!\n");
        }
        this.completedData = completedData;
    }

    public ArrayList<HashMap<String, String>> getCompletedData() {
        return completedData;
    }

    /**
     * setMySelectionData does not call this, so the maps only get a bookmarkStatus of PIN or UNPIN
     * when this method is called separately.
     */
    public void setBookmarkStatus() {
        for (int i = 0; i < mySelectionData.size(); i++) {
            if (mySelectionData.get(i).get(AllCourses.KEY_ENROL_STATUS).equals(VALUE_BOOKMARKED)) {
                mySelectionData.get(i).put(BOOKMARK_STATUS, PIN);
            } else {
                mySelectionData.get(i).put(BOOKMARK_STATUS, UNPIN);
            }
        }
    }

    public int getCoursePosition() {
        return coursePosition;
    }

    /**
     * Index stored for callers with no bounds check; it defaults to 0.
     */
    public void setCoursePosition(int coursePosition) {
        this.coursePosition = coursePosition;
    }

    /**
     * Collects the entries whose status is UNAPPROVED; setApprovalStatus has already labelled
     * these "APPROVAL PENDING".
     */
    public void setUnapprovedData() {
        ArrayList<HashMap<String, String>> unapprovedData = new ArrayList<>();
        if (!mySelectionData.isEmpty()) {
            for (int i = 0; i < mySelectionData.size(); i++) {
                if (mySelectionData.get(i).get(KEY_ENROL_STATUS).equals(VALUE_UNAPPROVED)) {
                    unapprovedData.add(mySelectionData.get(i));
                }
            }
        } else {
            System.out.println("\n" + "No unapproved course available...!\n");
        }
        this.unapprovedData = unapprovedData;
    }

    public ArrayList<HashMap<String, String>> getUnapprovedData() {
        return unapprovedData;
    }

    /**
     * Collects the entries whose status is REJECTED; an entry with REJECT is not included.
     */
    public void setDisApprovedData() {
        ArrayList<HashMap<String, String>> disApprovedData = new ArrayList<>();
        if (!mySelectionData.isEmpty()) {
            for (int i = 0; i < mySelectionData.size(); i++) {
                if (mySelectionData.get(i).get(KEY_ENROL_STATUS).equals(VALUE_REJECTED)) {
                    disApprovedData.add(mySelectionData.get(i));
                }
            }
        } else {
            System.out.println("\n" + "No disapproved course available...!\n");
        }
        this.disApprovedData = disApprovedData;
    }

    public ArrayList<HashMap<String, String>> getDisApprovedData() {
        return disApprovedData;
    }

    /**
     * Collects the entries whose status is the string "FAIL"; these carry the label "FAILED".
     */
    public void setFailedData() {
        ArrayList<HashMap<String, String>> failedData = new ArrayList<>();
        if (!mySelectionData.isEmpty()) {
            for (int i = 0; i < mySelectionData.size(); i++) {
                if (mySelectionData.get(i).get(KEY_ENROL_STATUS).equals(VALUE_FAILED) ||
                        mySelectionData.get(i).get(KEY_ENROL_STATUS).equals(VALUE_FAILED)) {
                    failedData.add(mySelectionData.get(i));
                }
            }
        } else {
            System.out.println("\n" + "No unapproved course available...!\n");
        }
        this.failedData = failedData;
    }

    public ArrayList<HashMap<String, String>> getFailedData() {
        return failedData;
    }
}
