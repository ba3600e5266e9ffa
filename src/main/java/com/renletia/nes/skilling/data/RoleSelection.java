/*
 * Keeps one shared, app-wide list of course records for a selected role, each a string-to-string
 * map, and derives views from it. setRoleSelectionData is the entry point. It stores the list,
 * writes a display label under approvalStatus and a PIN or UNPIN flag under bookmarkStatus into
 * the records, then rebuilds the in-progress, self-paced and classroom sublists by filtering. The
 * sublists hold the same map objects as the main list, so a change made through one list shows in
 * the others. The static strings name map keys, raw status values and the labels written back.
 */
package com.renletia.nes.skilling.data;

import java.util.ArrayList;
import java.util.HashMap;

public class RoleSelection {

    public static String KEY_USER = "User";
    public static String KEY_ROLE = "Role";
    public static String VALUE_DETAILS = "Details";

    public static String VALUE_COURSE_TYPE_SELF_PACED = "SELF_PACED";
    public static String VALUE_COURSE_TYPE_CLASS_ROOM = "CLASS_ROOM";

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
    /**
     * Every status constant used as a case label in setApprovalStatus is final, because a switch
     * on a String only accepts constant expressions; the non-final keys around them could not be
     * used there.
     */
    public static final String VALUE_IN_PROGRESS = "INPROGRESS";
    public static final String VALUE_FAILED = "FAIL";
    public static String KEY_COMPLETION_STATUS = "completionStatus";
    public static String KEY_PERCENT_COMPLETION = "percentageCompletion";

    public static String KEY_BOOKMARKED = "bookmarked";
    public static String KEY_ROLE_OID = "roleOID";
    public static String APPROVAL_STATUS = "approvalStatus";
    public static  final String VALUE_UNKNOWN = "UNKNOWN";
    public static final String VALUE_ENROLLED = "ENROLLED";
    public static final String VALUE_REJECT = "REJECT";
    public static  final String VALUE_UNAPPROVED = "UNAPPROVED";
    public static  final String VALUE_APPROVAL_PENDING = "APPROVAL_PENDING";
    public static  final String VALUE_APPROVED = "APPROVED";
    public static  final String VALUE_COMPLETED = "COMPLETED";
    public static final String VALUE_BOOKMARKED = "BOOKMARKED";

    /**
     * Labels that setApprovalStatus writes under APPROVAL_STATUS, shown in place of the raw status
     * values above.
     */
    public static String SEEK_APPROVAL = "SEEK APPROVAL";
    public static String APPROVAL_PENDING = "APPROVAL PENDING";
    public static String UNAPPROVED = "UNAPPROVED";
    public static final String START_PROGRAM = "START PROGRAM";
    public static final String CONTINUE_SKILLING = "CONTINUE SKILLING";
    public static final String SUCCESSFULLY_COMPLETED = "SUCCESSFULLY COMPLETED";
    public static final String FAILED = "FAILED";

    /**
     * Key and its two values that setBookmarkStatus writes into each record.
     */
    public static String BOOKMARK_STATUS = "bookmarkStatus";
    public static String PIN = "PIN";
    public static String UNPIN = "UNPIN";

    /**
     * Eager single instance; with the private constructor below, getInstance is the only way to
     * reach it, so every caller shares the same lists.
     */
    private static RoleSelection ourInstance = new RoleSelection();
    /**
     * Starts empty rather than null so display and the filter methods can run before any data
     * arrives; setRoleSelectionData replaces the list object, not its contents.
     */
    private ArrayList<HashMap<String, String>> roleSelectionData = new ArrayList<>();
    /**
     * Derived sublists stay null until setRoleSelectionData or their own setters run, so their
     * getters return null before then.
     */
    private ArrayList<HashMap<String, String>> inProgressData;
    private ArrayList<HashMap<String, String>> approvalPendingData;
    private ArrayList<HashMap<String, String>> selfPacedData;
    private ArrayList<HashMap<String, String>> classRoomData;
    private ArrayList<HashMap<String, String>> unapprovedData;
    /**
     * Index stored for callers and returned without any range check; nothing in this class reads
     * it.
     */
    private int coursePosition;
    public static RoleSelection getInstance() {
        return ourInstance;
    }

    private RoleSelection() {
    }

    /**
     * Prints selected fields of each record to standard output; a key missing from a record prints
     * as null, because string concatenation turns a null value into that text.
     */
    public void displayRoleSelectionData(){

        if(!roleSelectionData.isEmpty()){

            for (int i = 0; i < roleSelectionData.size(); i++) {

                System.out.println("\nData Set: "+i+"\n");
                System.out.println(RoleSelection.KEY_ROLE_OID+ " : "+roleSelectionData.get(i).get(RoleSelection.KEY_ROLE_OID));
                System.out.println(RoleSelection.KEY_PROGRAM_TYPE+ " : "+roleSelectionData.get(i).get(RoleSelection.KEY_PROGRAM_TYPE));
                System.out.println(RoleSelection.KEY_CREDITS+ " : "+roleSelectionData.get(i).get(RoleSelection.KEY_CREDITS));
                System.out.println(RoleSelection.KEY_DURATION+ " : "+roleSelectionData.get(i).get(RoleSelection.KEY_DURATION));
                System.out.println(RoleSelection.KEY_ENROL_STATUS+ " : "+roleSelectionData.get(i).get(RoleSelection.KEY_ENROL_STATUS));
                System.out.println(RoleSelection.KEY_COMPLETION_STATUS+ " : "+roleSelectionData.get(i).get(RoleSelection.KEY_COMPLETION_STATUS));
                System.out.println(RoleSelection.KEY_PERCENT_COMPLETION+ " : "+roleSelectionData.get(i).get(RoleSelection.KEY_PERCENT_COMPLETION));
                System.out.println(RoleSelection.KEY_ALOS_NAME_MAP+ " : "+roleSelectionData.get(i).get(RoleSelection.KEY_ALOS_NAME_MAP));
                System.out.println(RoleSelection.KEY_TARGETED_SKILLS_LEVEL_MAP+ " : "+roleSelectionData.get(i).get(RoleSelection.KEY_TARGETED_SKILLS_LEVEL_MAP));



                System.out.println("");
                System.out.println("");
                System.out.println("");

            }
        }else {

            System.out.println("\nNo my selection data available...!\n");
        }
    }

    public ArrayList<HashMap<String, String>> getClassRoomData() {
        return classRoomData;
    }

    public int getCoursePosition() {
        return coursePosition;
    }

    public ArrayList<HashMap<String, String>> getInProgressData() {
        return inProgressData;
    }

    public ArrayList<HashMap<String, String>> getRoleSelectionData() {
        return roleSelectionData;
    }

    public ArrayList<HashMap<String, String>> getSelfPacedData() {
        return selfPacedData;
    }

    /**
     * Maps each record's raw status, read under AllCourses.KEY_ENROL_STATUS, to a display label:
     * for example INPROGRESS becomes CONTINUE SKILLING and UNKNOWN becomes SEEK APPROVAL.
     * APPROVAL_PENDING, REJECT, APPROVED and any unlisted value leave approvalStatus as it was. A
     * record without that key makes the switch throw NullPointerException, as a switch on a null
     * String does.
     */
    public void setApprovalStatus(){

        for (int i = 0; i < roleSelectionData.size(); i++) {
            switch(roleSelectionData.get(i).get(AllCourses.KEY_ENROL_STATUS)) {
                case VALUE_IN_PROGRESS:
                    roleSelectionData.get(i).put(APPROVAL_STATUS, CONTINUE_SKILLING);
                    break;

                case VALUE_ENROLLED:
                    roleSelectionData.get(i).put(APPROVAL_STATUS, START_PROGRAM);
                    break;

                // A raw UNAPPROVED status is shown as APPROVAL PENDING, not as UNAPPROVED.
                case VALUE_UNAPPROVED:
                    roleSelectionData.get(i).put(APPROVAL_STATUS, APPROVAL_PENDING);
                    break;

                case VALUE_APPROVAL_PENDING:
                    break;

                case VALUE_UNKNOWN:
                    roleSelectionData.get(i).put(APPROVAL_STATUS, SEEK_APPROVAL);
                    break;

                case VALUE_REJECT:
                    break;

                case VALUE_FAILED:
                    roleSelectionData.get(i).put(APPROVAL_STATUS, FAILED);
                    break;

                case VALUE_APPROVED:
                    break;

                case VALUE_COMPLETED:
                    roleSelectionData.get(i).put(APPROVAL_STATUS, SUCCESSFULLY_COMPLETED);
                    break;

                default:

                    break;
            }

            if(roleSelectionData.get(i).get(KEY_BOOKMARKED).equals("true")){

            }
        }

    }



    /**
     * Marks a record PIN when its status under AllCourses.KEY_ENROL_STATUS equals BOOKMARKED and
     * UNPIN otherwise, so each record it passes ends with a bookmarkStatus; a record lacking that
     * status throws NullPointerException on equals.
     */
    public void setBookmarkStatus(){

        for (int i = 0; i < roleSelectionData.size(); i++) {
            if(roleSelectionData.get(i).get(AllCourses.KEY_ENROL_STATUS).equals(VALUE_BOOKMARKED)){

                roleSelectionData.get(i).put(BOOKMARK_STATUS, PIN);
            }else {

                roleSelectionData.get(i).put(BOOKMARK_STATUS, UNPIN);
            }
        }
    }

    /**
     * Keeps records whose type equals exactly Classroom and skips records with no type; an empty
     * main list prints a console message and yields an empty list, not null.
     */
    public void setClassRoomData() {

        // A fresh list is built and assigned only at the end, so records from earlier data never
        // linger.
        ArrayList<HashMap<String, String>> classRoomData = new ArrayList<>();

        if(!roleSelectionData.isEmpty()){


            for (int i = 0; i < roleSelectionData.size(); i++) {

                if(roleSelectionData.get(i).containsKey(KEY_PROGRAM_TYPE)){

                    if(roleSelectionData.get(i).get(KEY_PROGRAM_TYPE).equals("Classroom")){

                        // Adds the same map object, not a copy, so labels written into the main
                        // list appear here too.
                        classRoomData.add(roleSelectionData.get(i));

                    }
                }
            }
        }else {

            System.out.println("\nNo in progress course available...!\n");
        }

        this.classRoomData = classRoomData;
    }

    public void setCoursePosition(int coursePosition) {
        this.coursePosition = coursePosition;
    }

    /**
     * Keeps records whose status under this class's KEY_ENROL_STATUS equals INPROGRESS; the text
     * must match exactly, case included.
     */
    public void setInProgressData() {

        ArrayList<HashMap<String, String>> inProgressData = new ArrayList<>();

        if(!roleSelectionData.isEmpty()){

            for (int i = 0; i < roleSelectionData.size(); i++) {

                if(roleSelectionData.get(i).containsKey(KEY_ENROL_STATUS)){

                    if(roleSelectionData.get(i).get(KEY_ENROL_STATUS).equals("INPROGRESS")){

                        inProgressData.add(roleSelectionData.get(i));
                    }
                }

            }
        }else {

            System.out.println("\nNo in progress course available...!\n");
        }

        this.inProgressData = inProgressData;
    }

    /**
     * The list is stored first because every step after it reads roleSelectionData. The sublists
     * share the labelled maps, so each sublist entry carries the labels written by the first two
     * calls. An empty list gives three empty sublists.
     */
    public void setRoleSelectionData(ArrayList<HashMap<String, String>> roleSelectionData) {
        this.roleSelectionData = roleSelectionData;
        setApprovalStatus();
        setBookmarkStatus();
        setInProgressData();
        setSelfPacedData();
        setClassRoomData();
    }

    /**
     * Same filter as setClassRoomData but for type Self-paced; for example, records of types
     * Self-paced, Classroom and Self-paced give a two-entry list here and a one-entry
     * classRoomData.
     */
    public void setSelfPacedData() {
        ArrayList<HashMap<String, String>> selfPacedData = new ArrayList<>();

        if(!roleSelectionData.isEmpty()){


            for (int i = 0; i < roleSelectionData.size(); i++) {

                if(roleSelectionData.get(i).containsKey(KEY_PROGRAM_TYPE)){

                    if(roleSelectionData.get(i).get(KEY_PROGRAM_TYPE).equals("Self-paced")){

                        selfPacedData.add(roleSelectionData.get(i));

                    }
                }
            }
        }else {

            System.out.println("\nNo in progress course available...!\n");
        }

        this.selfPacedData = selfPacedData;
    }
}
