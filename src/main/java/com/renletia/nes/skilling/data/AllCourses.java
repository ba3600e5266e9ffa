/*
 * Keeps one shared, process-wide store of course lists, where each course is a map of string
 * fields, along with the key and status strings used to read and label those maps.
 * setAllCoursesData loads or appends the main list and then writes a display label under
 * approvalStatus for each map, based on its enrolment status. The pinned list is either filtered
 * from the main list or set directly, and is then edited in place by addToPinned and removePinned.
 * All lists are handed out and taken in by reference, so a change made by a caller changes this
 * store too.
 */
package com.renletia.nes.skilling.data;

import java.util.ArrayList;
import java.util.HashMap;

public class AllCourses {
    /**
     * Key strings for the course maps and related payloads; this class reads only
     * KEY_ENROL_STATUS, KEY_BOOKMARKED and the six keys printed by displayCourseData.
     * KEY_ALOS_NAME, KEY_TARGETED_SKILLS_LEVEL and KEY_SKILL_NAME all hold "name", so they would
     * collide if used in one map.
     */
    public static String KEY_TP_SEARCH_CRITERIA = "traningProgramSearchCriteria";
    public static String KEY_USER = "User";
    public static String KEY_COURSE_TYPE = "CourseType";
    public static String KEY_CRITERIA_LIST = "criteriaList";
    public static String KEY_FILTERS = "filters";
    public static String KEY_START = "start";
    public static String VALUE_ALL = "ALL";
    public static String VALUE_SELF_PACED = "SELF_PACED";
    public static String VALUE_CLASS_ROOM = "CLASS_ROOM";
    public static String VALUE_DETAILS = "Details";
    public static String VALUE_START = "-1";
    public static String KEY_LEARNER = "saUserByLearnerOid";
    public static String KEY_USER_OID = "userOID";
    public static String KEY_ENROLLMENT_ID = "trnProgramEnrolmentOid";
    public static String KEY_TP_STATUS_WRAPPER = "trainingProgramTemplateStatusWrapper";
    public static String KEY_TP_TEMPLATE = "trainingProgramTemplate";
    public static String KEY_TP_ENROLMENTS = "trainingProgramEnrolments";
    public static String KEY_PROGRAM_TITLE = "programTitle";
    public static String KEY_DESC = "description";
    public static String KEY_PROGRAM_TYPE = "type";
    public static String KEY_TP_TYPE = "trainingProgramType";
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
    /**
     * These non-final strings are only used as map keys and as values written by put, never as
     * switch case labels.
     */
    public static String APPROVAL_STATUS = "approvalStatus";
    public static String UNAPPROVED = "UNAPPROVED";
    public static String BOOKMARK_STATUS = "bookmarkStatus";
    public static String PIN = "PIN";
    public static String UNPIN = "UNPIN";
    /**
     * Raw enrolment statuses must stay static final compile-time constants, because
     * setApprovalStatus uses them as case labels in a String switch; taking away final would stop
     * the class from compiling.
     */
    public static final String VALUE_COMPLETED = "COMPLETED";
    public static final String VALUE_IN_PROGRESS = "INPROGRESS";
    public static final String VALUE_APPROVAL_PENDING = "APPROVAL_PENDING";
    public static final String VALUE_APPROVED = "APPROVED";
    public static final String VALUE_UNAPPROVED = "UNAPPROVED";
    public static final String VALUE_FAILED = "FAIL";
    public static final String VALUE_REJECT = "REJECT";
    public static final String VALUE_UNKNOWN = "UNKNOWN";
    public static final String VALUE_ENROLLED = "ENROLLED";
    public static final String VALUE_BOOKMARKED = "BOOKMARKED";
    public static final String CONTINUE_SKILLING = "CONTINUE SKILLING";
    public static final String START_PROGRAM = "START PROGRAM";
    public static final String APPROVAL_PENDING = "APPROVAL PENDING";
    public static final String SUCCESSFULLY_COMPLETED = "SUCCESSFULLY COMPLETED";
    public static final String SEEK_APPROVAL = "SEEK APPROVAL";
    public static final String FAILED = "FAILED";
    /**
     * Plain stored totals: nothing here derives them from list sizes, so they change only through
     * their setters.
     */
    public int countForAllCourse;
    public int countForSelfpacedCourse;
    public int countForClassroomCourse;
    public static final String COUNT = "Count";

    /**
     * Created eagerly when the class loads; together with the private constructor, this keeps
     * getInstance returning this single object.
     */
    private static AllCourses ourInstance = new AllCourses();
    /**
     * Starts as an empty list so that display and filtering work before any load; the self-paced,
     * classroom and pinned lists start as null until a setter runs.
     */
    private ArrayList<HashMap<String, String>> allCoursesData = new ArrayList<>();
    private ArrayList<HashMap<String, String>> selfPacedCoursesData;
    private ArrayList<HashMap<String, String>> classRoomCoursesData;
    private ArrayList<HashMap<String, String>> pinnedCoursesData;
    /**
     * Index stored for callers with no bounds check; it defaults to 0.
     */
    private int coursePosition;

    private AllCourses() {
    }

    /**
     * Prints six fields of each course to standard output; a missing key prints as "null" through
     * string concatenation rather than failing.
     */
    public void displayCourseData() {
        if (!allCoursesData.isEmpty()) {
            for (int i = 0; i < getAllCoursesData().size(); i++) {
                System.out.println("\n" + "Data Set: " + i + "\n");
                System.out.println(KEY_PROGRAM_TYPE + " : " + allCoursesData.get(i).get(KEY_PROGRAM_TYPE));
                System.out.println(KEY_CREDITS + " : " + allCoursesData.get(i).get(KEY_CREDITS));
                System.out.println(KEY_DURATION + " : " + allCoursesData.get(i).get(KEY_DURATION));
                System.out.println(KEY_ENROL_STATUS + " : " + allCoursesData.get(i).get(KEY_ENROL_STATUS));
                System.out.println(KEY_COMPLETION_STATUS + " : " + allCoursesData.get(i).get(KEY_COMPLETION_STATUS));
                System.out.println(KEY_PERCENT_COMPLETION + " : " + allCoursesData.get(i).get(KEY_PERCENT_COMPLETION));
                System.out.println("");
                System.out.println("");
                System.out.println("");
            }
        } else {
            System.out.println("\n" + "No course data available...!\n");
        }
    }

    public static AllCourses getInstance() {
        return ourInstance;
    }

    public ArrayList<HashMap<String, String>> getAllCoursesData() {
        return allCoursesData;
    }

    public ArrayList<HashMap<String, String>> getSelfPacedCoursesData() {
        return selfPacedCoursesData;
    }

    public ArrayList<HashMap<String, String>> getClassRoomCoursesData() {
        return classRoomCoursesData;
    }

    public int getCountForAllCourse() {
        return countForAllCourse;
    }

    public int getCountForSelfpacedCourse() {
        return countForSelfpacedCourse;
    }

    public int getCountForClassroomCourse() {
        return countForClassroomCourse;
    }

    /**
     * With isAddMore true, the new entries are appended to the held list, for example 20 held plus
     * 10 new gives 30; otherwise the caller's list object itself becomes the held list.
     */
    public void setAllCoursesData(ArrayList<HashMap<String, String>> itemData, boolean isAddMore) {
        if (isAddMore) {
            allCoursesData.addAll(itemData);
        } else {
            allCoursesData = itemData;
        }
        // Labels the whole list, not only the new entries, so appended pages are labelled too;
        // earlier entries simply get the same label written again.
        setApprovalStatus(allCoursesData);
    }

    /**
     * Replaces or appends like setAllCoursesData, but computes no approval labels for these
     * entries.
     */
    public void setSelfPacedCoursesData(ArrayList<HashMap<String, String>> selfPacedCoursesData, boolean isAddMore) {
        if (isAddMore) {
            this.selfPacedCoursesData.addAll(selfPacedCoursesData);
        } else {
            this.selfPacedCoursesData = selfPacedCoursesData;
        }
    }

    public void setClassRoomCoursesData(ArrayList<HashMap<String, String>> classRoomCoursesData, boolean isAddMore) {
        if (isAddMore) {
            this.classRoomCoursesData.addAll(classRoomCoursesData);
        } else {
            this.classRoomCoursesData = classRoomCoursesData;
        }
    }

    public void setCountForAllCourse(int countForAllCourse) {
        this.countForAllCourse = countForAllCourse;
    }

    public void setCountForSelfpacedCourse(int countForSelfpacedCourse) {
        this.countForSelfpacedCourse = countForSelfpacedCourse;
    }

    public void setCountForClassroomCourse(int countForClassroomCourse) {
        this.countForClassroomCourse = countForClassroomCourse;
    }

    /**
     * Rebuilds the pinned list as a new list of the same map objects whose enrolment status is
     * BOOKMARKED; with no course data it stores an empty list, not null.
     */
    public void setPinnedCoursesData() {
        ArrayList<HashMap<String, String>> pinnedCoursesData = new ArrayList<>();
        if (!allCoursesData.isEmpty()) {
            for (int i = 0; i < allCoursesData.size(); i++) {
                // Each map must carry an enrolment status, since equals is called on the value
                // read from the map.
                if (allCoursesData.get(i).get(KEY_ENROL_STATUS).equals(VALUE_BOOKMARKED)) {
                    pinnedCoursesData.add(allCoursesData.get(i));
                }
            }
        } else {
            System.out.println("\n" + "No course data available...!\n");
        }
        this.pinnedCoursesData = pinnedCoursesData;
    }

    public ArrayList<HashMap<String, String>> getPinnedCoursesData() {
        return pinnedCoursesData;
    }

    /**
     * Needs the pinned list to exist first, so one of the setPinnedCoursesData variants must run
     * beforehand.
     */
    public void addToPinned(HashMap<String, String> dataSet) {
        pinnedCoursesData.add(dataSet);
    }

    /**
     * ArrayList.remove uses HashMap.equals, so it removes the first map with the same entries,
     * even when that map is a different object from the argument.
     */
    public void removePinned(HashMap<String, String> dataSet) {
        pinnedCoursesData.remove(dataSet);
    }

    /**
     * Empties the list in place, so every holder of the list returned by getPinnedCoursesData sees
     * it become empty.
     */
    public void clearPinnedCoursesData() {
        if (pinnedCoursesData != null && !pinnedCoursesData.isEmpty()) {
            pinnedCoursesData.clear();
        } else {
            System.out.println("\n" + "No bookmarked courses available...!\n");
        }
    }

    /**
     * An empty argument is ignored and leaves the previous pinned list, possibly null, in place; a
     * non-empty one is stored by reference and then labelled.
     */
    public void setPinnedCoursesData(ArrayList<HashMap<String, String>> pinnedCoursesData) {
        if (!pinnedCoursesData.isEmpty()) {
            this.pinnedCoursesData = pinnedCoursesData;
            setApprovalStatus(this.pinnedCoursesData);
        } else {
            System.out.println("\n" + "No bookmarked courses available...!\n");
        }
    }

    /**
     * Writes approvalStatus from each map's enrolment status; for example, UNAPPROVED becomes
     * "APPROVAL PENDING" and INPROGRESS becomes "CONTINUE SKILLING". Statuses that match no case,
     * such as BOOKMARKED or APPROVED, get no label.
     */
    public void setApprovalStatus(ArrayList<HashMap<String, String>> itemData) {
        for (int i = 0; i < itemData.size(); i++) {
            // A String switch compares with equals, and a null status throws NullPointerException.
            switch (itemData.get(i).get(KEY_ENROL_STATUS)) {
                case VALUE_COMPLETED:
                    itemData.get(i).put(APPROVAL_STATUS, SUCCESSFULLY_COMPLETED);
                    break;

                case VALUE_IN_PROGRESS:
                    itemData.get(i).put(APPROVAL_STATUS, CONTINUE_SKILLING);
                    break;

                case VALUE_ENROLLED:
                    itemData.get(i).put(APPROVAL_STATUS, START_PROGRAM);
                    break;

                case VALUE_APPROVAL_PENDING:
                    itemData.get(i).put(APPROVAL_STATUS, APPROVAL_PENDING);
                    break;

                case VALUE_UNAPPROVED:
                    itemData.get(i).put(APPROVAL_STATUS, APPROVAL_PENDING);
                    break;

                // REJECT entries keep whatever approvalStatus they already had.
                case VALUE_REJECT:
                    break;

                case VALUE_UNKNOWN:
                    itemData.get(i).put(APPROVAL_STATUS, SEEK_APPROVAL);
                    break;

                case VALUE_FAILED:
                    itemData.get(i).put(APPROVAL_STATUS, FAILED);
            }

            if (itemData.get(i).get(KEY_BOOKMARKED).equals("true")) {
            }
        }
    }

    /**
     * Gives every course a bookmarkStatus: PIN when its enrolment status is BOOKMARKED, UNPIN
     * otherwise; this method reads enrolment status only, not the bookmarked flag.
     */
    public void setBookmarkStatus() {
        for (int i = 0; i < allCoursesData.size(); i++) {
            if (allCoursesData.get(i).get(KEY_ENROL_STATUS).equals(VALUE_BOOKMARKED)) {
                allCoursesData.get(i).put(BOOKMARK_STATUS, PIN);
            } else {
                allCoursesData.get(i).put(BOOKMARK_STATUS, UNPIN);
            }
        }
    }

    public int getCoursePosition() {
        return coursePosition;
    }

    public void setCoursePosition(int coursePosition) {
        this.coursePosition = coursePosition;
    }
}
