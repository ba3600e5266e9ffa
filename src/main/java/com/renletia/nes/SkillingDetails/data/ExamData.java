/*
 * Holds one exam in a shared instance: a flat string map of exam fields and a list of per-question
 * string maps. Both are addressed through the KEY_ constants, which name the fields of an exam
 * record. Callers reach the data through getInstance() and read or replace either collection with
 * the getters and setters. The getters hand out the live collections, so edits made through them
 * are seen by every other holder of the instance. displayExamData prints a fixed subset of the
 * exam map to standard output.
 */
package com.renletia.nes.SkillingDetails.data;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamData {

    public static String KEY_EXAM = "exam";
        public static String KEY_EXAM_OID = "examOid";
        public static String KEY_EXAM_NAME = "examName";
        public static String KEY_EXAM_TYPE = "examType";
        public static String KEY_ENTITY_TYPE = "entityType";
        public static String KEY_ENTITY_ID = "entityId";
        public static String KEY_EXAM_CREATED_ON = "createdOn";
        public static String KEY_EXAM_MAX_MARKS = "maxMarks";
        public static String KEY_PASS_MARKS = "passMarks";
        public static String KEY_ATTEMPT_EXAM_RETRIES = "attemptExamRetries";
        public static String KEY_ACTUAL_EXAM_RETRIES = "actualExamRetries";
        public static String KEY_PASS_FAIL_WORKFLOW = "isPassFailWorkflow";
        public static String KEY_PASS_FAIL_STATUS = "passFailStatus";
        public static String KEY_UNLIMITED_RETRY = "unLimitedRetry";
        public static String KEY_WORK_FLOW_PASSING_MARK = "workFlowPassingMarks";

        public static String KEY_ONLINE_EXAM_QUESTIONS = "onlineExamQuestionses";
            public static String KEY_QUESTION_BANK_QUES = "questionBankQuestions";
                public static String KEY_QUESTION_OID = "questionOid";
                public static String KEY_QUESTION_BANK = "questionBank";
                    public static String KEY_QUESTION_BANK_OID = "questionBankOid";
                    public static String KEY_QB_NAME = "qbname";
                public static String KEY_QUESTION_STATUS = "status";
                public static String KEY_DEGREE_OF_DIFFICULTY = "degreeOfDifficulty";
                public static String KEY_QUESTION_TYPE = "questionType";
                public static String KEY_SUB_SECTION = "subSection";
                public static String KEY_SECTION = "section";
                public static String KEY_QUESTION_TEXT = "questionText";
                public static String KEY_CORRECT_CHOICE = "correctChoice";
                /**
                 * There are five choice-text keys but only four choice-marks keys, so a fifth
                 * choice has text but no marks key here.
                 */
                public static String KEY_CHOICE_1 = "choice1txt";
                public static String KEY_CHOICE_2 = "choice2txt";
                public static String KEY_CHOICE_3 = "choice3txt";
                public static String KEY_CHOICE_4 = "choice4txt";
                public static String KEY_CHOICE_5 = "choice5txt";
                    public static String KEY_CHOICE_1_MARKS = "choice1marks";
                    public static String KEY_CHOICE_2_MARKS = "choice2marks";
                    public static String KEY_CHOICE_3_MARKS = "choice3marks";
                    public static String KEY_CHOICE_4_MARKS = "choice4marks";
                /**
                 * KEY_QB_MAX_MARKS has the same value as KEY_EXAM_MAX_MARKS, and KEY_QB_CREATED_ON
                 * the same as KEY_EXAM_CREATED_ON, so within one map each pair addresses the same
                 * entry. They stay apart only when exam fields and question fields are kept in
                 * separate maps, as examDetails and questionBankDetails allow.
                 */
                public static String KEY_QB_MAX_MARKS = "maxMarks";
                public static String KEY_MODEL_ANSWER = "modelAnswer";
                public static String KEY_CORRECT = "correct";
                public static String KEY_QB_CREATED_ON = "createdOn";
            public static String KEY_SELECTED_CHOICE = "selectedChoice";
            /**
             * KEY_EXAM_STATUS and KEY_QUESTION_STATUS both equal "status", so the same
             * one-entry-per-map rule applies to them.
             */
            public static String KEY_EXAM_STATUS = "status";
            public static String KEY_OBTAINED_MARKS = "obtainedMarks";
            public static String KEY_STUDENT_EXAM_OID = "studentExamOid";

    public static String EXAM_STARTED = "STARTED";
    public static String EXAM_LOCKED = "LOCKED";

    public static String KEY_HIDE_PRE_ASSESSMENT_CORRECT_ANSWERS = "hideAnswerFlag";

    /**
     * Starts empty rather than null, so displayExamData can call isEmpty() before any data has
     * been set; passing null to setExamDetails makes that call throw NullPointerException.
     */
    private HashMap<String, String> examDetails = new HashMap<String, String>();
    private ArrayList<HashMap<String, String>> questionBankDetails = new ArrayList<HashMap<String, String>>();
    /**
     * Created when the class is first loaded, so getInstance() returns this same object to every
     * caller unless the public field is reassigned.
     */
    public static ExamData mInstance = new ExamData();


    public static ExamData getInstance() {
        return mInstance;
    }

    public void displayExamData() {

        // The loop runs once per entry in the map but prints the same eight keys each time: a map
        // of 10 entries prints 10 identical blocks, and a key absent from the map prints as
        // "null".
        if (!examDetails.isEmpty()) {

            for (int i = 0; i < getExamDetails().size(); i++) {

                System.out.println("\n" + "Data Set: " + i + "\n");

                System.out.println(KEY_EXAM_OID + " : " + examDetails.get(KEY_EXAM_OID));
                System.out.println(KEY_EXAM_NAME + " : " + examDetails.get(KEY_EXAM_NAME));
                System.out.println(KEY_QUESTION_TEXT + " : " + examDetails.get(KEY_QUESTION_TEXT));
                System.out.println(KEY_CHOICE_1 + " : " + examDetails.get(KEY_CHOICE_1));
                System.out.println(KEY_CHOICE_2 + " : " + examDetails.get(KEY_CHOICE_2));
                System.out.println(KEY_CHOICE_3 + " : " + examDetails.get(KEY_CHOICE_3));
                System.out.println(KEY_CHOICE_4 + " : " + examDetails.get(KEY_CHOICE_4));
                System.out.println(KEY_CORRECT_CHOICE + " : " + examDetails.get(KEY_CORRECT_CHOICE));

                System.out.println();
                System.out.println();
                System.out.println();
            }
        } else {
            System.out.println("\n" + "No exam data available...!" + "\n");
        }
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public HashMap<String, String> getExamDetails() {
        return examDetails;
    }

    public ArrayList<HashMap<String, String>> getQuestionBankDetails() {
        return questionBankDetails;
    }

    /**
     * Stores the caller's map by reference, so later changes the caller makes to it show up
     * through getExamDetails.
     */
    public void setExamDetails(HashMap<String, String> examDetails) {
        this.examDetails = examDetails;
    }

    public void setQuestionBankDetails(ArrayList<HashMap<String, String>> questionBankDetails) {
        this.questionBankDetails = questionBankDetails;
    }

}
