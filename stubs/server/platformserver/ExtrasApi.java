/*
 * Part of the stand-in platform server (see PlatformServer): notes (program notes and My Notes),
 * the experts of a program (whom the ask-query screen sends its question to through
 * share/shareEntity, CirclesApi), ratings, and assessments (the exam, its evaluation and a retry;
 * a pass completes the enrolment in the program whose assessment names the exam, SkillingApi).
 */
package platformserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtrasApi implements PlatformServer.Api {

    /** The seeded exam, which the skilling area's assessment resource names. */
    static final String EXAM_OID = "4001";

    /** Notes of all users: {notesID, userID, title, text, entityID, entityType, trainingProgramTemplateID, ...}. */
    private final List<JSONObject> notes = new ArrayList<>();
    private int lastNoteId;
    /** Ratings of all entities: {ratingOID, entityId, entityType, ratingbyOID, rate, comment, ...}. */
    private final List<JSONObject> ratings = new ArrayList<>();
    /** Exams by studentExamOid. */
    private final Map<String, Exam> exams = new LinkedHashMap<>();
    /** Attempts by userOID + "/" + studentExamOid. */
    private final Map<String, Attempt> attempts = new LinkedHashMap<>();

    /** An exam: questions with four choices and the right one, marks to pass, attempts allowed. */
    static class Exam {
        final String studentExamOid;
        final String examOid;
        final String examName;
        final int passMarks;
        final int allowedAttempts;
        final List<String[]> questions = new ArrayList<>(); // {questionOid, text, c1, c2, c3, c4, correctChoice}

        Exam(String studentExamOid, String examOid, String examName, int passMarks, int allowedAttempts) {
            this.studentExamOid = studentExamOid;
            this.examOid = examOid;
            this.examName = examName;
            this.passMarks = passMarks;
            this.allowedAttempts = allowedAttempts;
        }

        Exam question(String oid, String text, String c1, String c2, String c3, String c4, int correct) {
            questions.add(new String[]{oid, text, c1, c2, c3, c4, String.valueOf(correct)});
            return this;
        }
    }

    /** One user's state on one exam: the attempt number, the answers (questionOid to choice) and the result. */
    static class Attempt {
        int number = 1;
        boolean locked;
        int obtainedMarks = -1;
        String passFailStatus = "";
        String lroid = "";
        String enrolmentOid = "";
        final Map<String, Integer> answers = new LinkedHashMap<>();
    }

    public ExtrasApi() {
        exams.put(EXAM_OID, new Exam(EXAM_OID, "E1", "Fundamentals check", 2, 3)
                .question("Q1", "HTTP is a protocol of which layer?", "Application", "Transport", "Network", "Link", 1)
                .question("Q2", "Which status code means Not Found?", "200", "301", "404", "500", 3)
                .question("Q3", "Which structure is first in, first out?", "Stack", "Queue", "Tree", "Heap", 2));
    }

    @Override
    public void register(PlatformServer server) {
        Store store = server.store;
        try {
            addRating(store.users.get("coach@example.com"), "901", "Lr", 4, "Clear and to the point.");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.route("/api/notes/addNotes", call -> {
            Store.User user = store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "User is not logged in.");
            }
            JSONObject body = call.json();
            JSONObject note = new JSONObject()
                    .put("title", body.optString("title"))
                    .put("text", body.optString("text"))
                    .put("entityID", body.optInt("entityID"))
                    .put("entityType", body.optString("entityType"))
                    .put("trainingProgramTemplateID", body.optInt("trainingProgramTemplateID", body.optInt("TrainingProgramTemplateID")))
                    .put("keywords", body.optString("keywords"))
                    .put("location", body.optString("location"))
                    .put("status", body.optInt("status"))
                    .put("userID", user.userOID)
                    .put("createdOn", System.currentTimeMillis());
            synchronized (notes) {
                note.put("notesID", ++lastNoteId);
                notes.add(note);
            }
            return message("Note added successfully");
        });
        server.route("/api/notes/getNotes", call -> {
            Store.User user = store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "User is not logged in.");
            }
            JSONArray criteria = call.json().optJSONArray("criteriaList");
            JSONArray result = new JSONArray();
            synchronized (notes) {
                for (JSONObject note : notes) {
                    if (note.getString("userID").equals(user.userOID) && matches(note, criteria)) {
                        result.put(note);
                    }
                }
            }
            return PlatformServer.Reply.ok(result);
        });
        server.route("/api/notes/updateNotes", call -> {
            JSONObject note = ownNote(store, call);
            if (note == null) {
                return PlatformServer.Reply.fail(404, "Note not found");
            }
            JSONObject body = call.json();
            note.put("text", body.optString("text")).put("title", body.optString("title", note.getString("title")));
            return message("Note updated successfully");
        });
        server.route("/api/notes/deleteNotes", call -> {
            JSONObject note = ownNote(store, call);
            if (note == null) {
                return PlatformServer.Reply.fail(404, "Note not found");
            }
            synchronized (notes) {
                notes.remove(note);
            }
            return message("Note deleted successfully");
        });

        // The experts of a program template are the coaches.
        server.route("/api/experts/getTrainingProgramSkillExperts", call -> {
            String entityOid = "";
            JSONArray criteria = call.json().optJSONArray("entityExpertCriterias");
            for (int i = 0; criteria != null && i < criteria.length(); i++) {
                if ("EntityOid".equals(criteria.getJSONObject(i).optString("key"))) {
                    entityOid = criteria.getJSONObject(i).optString("value");
                }
            }
            JSONArray result = new JSONArray();
            for (Store.User user : store.allUsers()) {
                if (user.systemRoles.contains("COACH")) {
                    result.put(new JSONObject().put("firstName", user.firstName).put("lastName", user.lastName)
                            .put("photourl", user.photoURL)
                            .put("entityExperts", new JSONObject().put("expertOid", user.userOID)
                                    .put("entityType", "TrainingProgramTemplate").put("entityOid", entityOid)));
                }
            }
            return PlatformServer.Reply.ok(result);
        });
        server.route("/api/rating/listRatings", call -> {
            JSONObject body = call.json();
            JSONArray byUsers = new JSONArray();
            synchronized (ratings) {
                for (JSONObject rating : ratings) {
                    if (rating.getString("entityId").equals(body.optString("entityId"))
                            && rating.getString("entityType").equals(body.optString("entityType"))) {
                        byUsers.put(rating);
                    }
                }
            }
            return PlatformServer.Reply.ok(new JSONArray().put(new JSONObject().put("entityId", body.optString("entityId"))
                    .put("entityType", body.optString("entityType")).put("ratingByUsers", byUsers)));
        });
        // The app's URL has the double slash.
        server.route("/api//rating/addRating", call -> {
            Store.User user = store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "User is not logged in.");
            }
            JSONObject body = call.json();
            int rate = body.optInt("rating");
            if (rate < 1 || rate > 5) {
                return PlatformServer.Reply.fail(400, "Rating must be from 1 to 5");
            }
            addRating(user, body.optString("entityId"), body.optString("entityType"), rate, body.optString("comment"));
            return message("Rating added successfully.");
        });

        server.route("/api/exam/getExamForUser", call -> {
            Store.User user = store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "User is not logged in.");
            }
            JSONObject body = call.json();
            JSONArray criteria = body.optJSONArray("criteriaList");
            String studentExamOid = criteria == null || criteria.length() == 0 ? "" : criteria.getJSONObject(0).optString("value");
            Exam exam = exams.get(studentExamOid);
            if (exam == null) {
                return PlatformServer.Reply.fail(404, "No exam found for this assessment");
            }
            Attempt attempt = attempt(user, studentExamOid);
            synchronized (attempt) {
                attempt.lroid = body.optString("lroid", attempt.lroid);
                attempt.enrolmentOid = body.optString("trnProgramEnrolmentOid", attempt.enrolmentOid);
                return PlatformServer.Reply.ok(examResult(exam, attempt));
            }
        });
        // Scores the submitted choices against the right ones and locks the attempt.
        server.route("/api/exam/evaluateExamAnswerForAndroidUser", call -> {
            Store.User user = store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "User is not logged in.");
            }
            JSONArray answers = call.json().optJSONArray("studentExamAnswer");
            if (answers == null || answers.length() == 0) {
                return PlatformServer.Reply.fail(400, "No answers submitted");
            }
            String studentExamOid = answers.getJSONObject(0).optString("studentExamOid");
            Exam exam = exams.get(studentExamOid);
            if (exam == null) {
                return PlatformServer.Reply.fail(404, "No exam found for this assessment");
            }
            Attempt attempt = attempt(user, studentExamOid);
            synchronized (attempt) {
                if (attempt.locked) {
                    return PlatformServer.Reply.fail(400, "This attempt is already submitted");
                }
                attempt.answers.clear();
                for (int i = 0; i < answers.length(); i++) {
                    JSONObject answer = answers.getJSONObject(i);
                    if (answer.has("questionBankQuestionsOid")) {
                        attempt.answers.put(answer.getString("questionBankQuestionsOid"), answer.optInt("choice"));
                    }
                }
                int marks = 0;
                for (String[] question : exam.questions) {
                    Integer choice = attempt.answers.get(question[0]);
                    if (choice != null && choice == Integer.parseInt(question[6])) {
                        marks++;
                    }
                }
                attempt.obtainedMarks = marks;
                attempt.passFailStatus = marks >= exam.passMarks ? "PASS" : "FAIL";
                attempt.locked = true;
                if (marks >= exam.passMarks) {
                    server.api(SkillingApi.class).passed(user.userOID, studentExamOid, marks * 100 / exam.questions.size());
                }
                return PlatformServer.Reply.ok(examResult(exam, attempt));
            }
        });
        // Starts a new attempt of the assessment of the learning resource, while attempts remain.
        server.route("/api/lr/retryAssessment", call -> {
            Store.User user = store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "User is not logged in.");
            }
            JSONObject body = call.json();
            synchronized (attempts) {
                for (Map.Entry<String, Attempt> entry : attempts.entrySet()) {
                    Attempt attempt = entry.getValue();
                    if (entry.getKey().startsWith(user.userOID + "/") && attempt.lroid.equals(body.optString("lroid"))
                            && attempt.enrolmentOid.equals(body.optString("trnProgramEnrolmentOid"))) {
                        Exam exam = exams.get(entry.getKey().substring(user.userOID.length() + 1));
                        if (!attempt.locked || attempt.number >= exam.allowedAttempts) {
                            return PlatformServer.Reply.fail(400, "No attempt left to retry");
                        }
                        attempt.number++;
                        attempt.locked = false;
                        attempt.obtainedMarks = -1;
                        attempt.passFailStatus = "";
                        attempt.answers.clear();
                        return message("Assessment reset for a new attempt");
                    }
                }
            }
            return PlatformServer.Reply.fail(404, "No assessment taken for this learning resource");
        });
    }

    private void addRating(Store.User by, String entityId, String entityType, int rate, String comment) throws Exception {
        synchronized (ratings) {
            JSONObject rating = new JSONObject().put("ratingOID", ratings.size() + 1).put("entityId", entityId)
                    .put("entityType", entityType).put("ratingbyOID", by.userOID).put("userOID", by.userOID)
                    .put("rate", rate).put("comment", comment).put("firstName", by.firstName)
                    .put("lastName", by.lastName).put("employeeId", "").put("photoUrl", by.photoURL)
                    .put("designation", "");
            ratings.add(rating);
        }
    }

    private static JSONObject message(String statusMessage) throws Exception {
        return new JSONObject().put("statusCode", 200).put("statusMessage", statusMessage);
    }

    /** Whether the record meets every criterion ({searchKey or key, match, value}), keys compared ignoring case. */
    private static boolean matches(JSONObject record, JSONArray criteria) throws Exception {
        for (int i = 0; criteria != null && i < criteria.length(); i++) {
            JSONObject criterion = criteria.getJSONObject(i);
            String key = criterion.optString("searchKey", criterion.optString("key"));
            String actual = null;
            for (String field : record.keySet()) {
                if (field.equalsIgnoreCase(key)) {
                    actual = record.get(field).toString();
                }
            }
            String wanted = criterion.opt("value") == null ? "" : criterion.get("value").toString();
            if (actual == null || ("StartsWith".equals(criterion.optString("match"))
                    ? !actual.startsWith(wanted) : !actual.equals(wanted))) {
                return false;
            }
        }
        return true;
    }

    /** The session user's note named by the body's notesID, or null. */
    private JSONObject ownNote(Store store, PlatformServer.Call call) throws Exception {
        Store.User user = store.bySession(call.token());
        int notesID = call.json().optInt("notesID");
        synchronized (notes) {
            for (JSONObject note : notes) {
                if (user != null && note.getInt("notesID") == notesID && note.getString("userID").equals(user.userOID)) {
                    return note;
                }
            }
        }
        return null;
    }

    private Attempt attempt(Store.User user, String studentExamOid) {
        synchronized (attempts) {
            return attempts.computeIfAbsent(user.userOID + "/" + studentExamOid, k -> new Attempt());
        }
    }

    /** The exam as AssessmentManager parses it; the right choices only once the attempt is locked. */
    private static JSONObject examResult(Exam exam, Attempt attempt) throws Exception {
        JSONArray questions = new JSONArray();
        for (String[] q : exam.questions) {
            Integer choice = attempt.answers.get(q[0]);
            JSONObject question = new JSONObject().put("questionOid", q[0]).put("questionText", q[1])
                    .put("choice1txt", q[2]).put("choice2txt", q[3]).put("choice3txt", q[4]).put("choice4txt", q[5])
                    .put("section", "Multiple Choice").put("questionType", "MCQ").put("maxMarks", 1)
                    .put("selectedChoice", choice == null ? "0" : String.valueOf(choice));
            if (attempt.locked) {
                question.put("correctChoice", q[6]).put("correct", String.valueOf(q[6].equals(String.valueOf(choice))));
            }
            questions.put(new JSONObject().put("questionBankQuestions", question));
        }
        return new JSONObject()
                .put("studentExamOid", exam.studentExamOid)
                .put("status", attempt.locked ? "LOCKED" : "STARTED")
                .put("obtainedMarks", attempt.obtainedMarks)
                .put("attemptExamRetries", attempt.number)
                .put("actualExamRetries", exam.allowedAttempts)
                .put("isPassFailWorkflow", "true")
                .put("passFailStatus", attempt.passFailStatus)
                .put("unLimitedRetry", "false")
                .put("workFlowPassingMarks", exam.passMarks)
                .put("hideAnswerFlag", false)
                .put("exam", new JSONObject().put("examOid", exam.examOid).put("examName", exam.examName)
                        .put("examType", "Assessment").put("entityType", "Lr").put("maxMarks", exam.questions.size())
                        .put("passMarks", exam.passMarks).put("onlineExamQuestionses", questions));
    }
}
