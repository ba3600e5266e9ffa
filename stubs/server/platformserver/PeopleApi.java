/*
 * Part of the stand-in platform server (see PlatformServer): the people areas. My Profile
 * (MyProfileManager: the user record with roles (DashboardApi adds the skills held), work history,
 * profile photo, skill catalogue and skill requests), learner requests (ProvideFeedbackManager:
 * feedback to give, its questions, submitting it, reminders; the peers' feedback on a program's
 * enrolment, which SkillingApi's peer-feedback resource names; AssignCoachManager: enrolments
 * waiting for their supervisor's approval, with coach and peers) and the master calendar
 * (MasterCalendarManager).
 * It serves the user record (getUser) for the hub's header too, on HubApi's base record; "about me"
 * is HubApi's (/api/user/aboutMe, kept in Store.User.status).
 */
package platformserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeopleApi implements PlatformServer.Api {

    /** A user's work history, requested skills and photo (the skills held are DashboardApi's). */
    public static class Profile {
        public final List<JSONObject> details = new ArrayList<>();
        final List<JSONObject> orgRoles = new ArrayList<>();
        /** Requested skill levels waiting for approval ("targetedSillLevel"). */
        public final List<JSONObject> requestedSkills = new ArrayList<>();
        public byte[] photo;
        int photoVersion;
    }

    /** skill name -> {skillLevelOID -> level name}. */
    final Map<String, Map<String, String>> catalogue = new LinkedHashMap<>();
    /** orgRoleID -> skill level OIDs the role asks for. */
    final Map<String, List<String>> roleSkills = new LinkedHashMap<>();
    final Map<String, Profile> profiles = new LinkedHashMap<>();
    /** Feedback a reviewer gives a learner on an enrolment; holds its questions under "details". */
    final List<JSONObject> feedbacks = new ArrayList<>();
    /** Enrolments: learnerOID, supervisorOID, program, status UNAPPROVED/APPROVED/DISAPPROVED, coach, peers. */
    final List<JSONObject> enrolments = new ArrayList<>();
    /** Calendar events; "invitees" maps userOID to PENDING/ACCEPT/REJECT. */
    public final List<JSONObject> events = new ArrayList<>();
    private int nextId = 100;

    private Store store;
    private PlatformServer server;

    /** The server's PeopleApi, so tests can read what the server holds. */
    public static PeopleApi of(PlatformServer server) {
        return server.api(PeopleApi.class);
    }

    @Override
    public void register(PlatformServer server) {
        this.server = server;
        this.store = server.store;
        seed();
        profileRoutes();
        feedbackRoutes();
        coachRoutes();
        calendarRoutes();
    }

    private void seed() {
        level("Java", "Beginner", "Intermediate", "Expert");
        level("SQL", "Beginner", "Intermediate", "Expert");
        level("Communication", "Beginner", "Expert");
        roleSkills.put("R1", new ArrayList<>(List.of("SL2", "SL4")));
        Store.User learner = store.users.get("learner@example.com");
        Store.User coach = store.users.get("coach@example.com");
        Store.User head = store.users.get("head@example.com");
        try {
            Profile p = profile(learner.userOID);
            p.details.add(new JSONObject().put("userProfileDetailsID", "PD1").put("roleName", "Analyst")
                    .put("projectName", "Renletia").put("description", "")
                    .put("resposibilities", "Build reports|Review data").put("profileType", "WORK")
                    .put("startDate", 1546300800000L).put("endDate", 1577750400000L));
            p.orgRoles.add(new JSONObject().put("orgRoleName", "Analyst").put("orgRoleID", "R1")
                    .put("userOrgRoleId", "UR1").put("current", true).put("currentOrTargetedValue", "CURRENT"));

            allocate(learner.userOID, coach.userOID, "11", "Java Foundations", "Java", "Beginner");
            feedbacks.add(new JSONObject().put("learnerFeedbackOid", "F2").put("learnerOid", learner.userOID)
                    .put("reviewByOid", coach.userOID).put("trnProgramEnrolmentOID", "12")
                    .put("programTtle", "SQL Basics").put("skillName", "SQL").put("skillLevelName", "Beginner")
                    .put("status", "SUBMITTED").put("reminders", 0).put("details", new JSONArray()
                            .put(question("FD4", "Q1", "BINARY", "Did the learner finish the exercises?").put("choice", "Y"))));

            JSONObject notRequired = new JSONObject().put("userOID", "-10000").put("firstName", "Not").put("lastName", "Required");
            enrolments.add(new JSONObject().put("trnProgramEnrolmentOid", "21").put("learnerOID", learner.userOID)
                    .put("supervisorOID", coach.userOID).put("status", "UNAPPROVED").put("programTtle", "Java Foundations")
                    .put("trnProgramOID", "31").put("coaches", new JSONArray().put(person(coach))).put("peers", new JSONArray().put(person(head))));
            enrolments.add(new JSONObject().put("trnProgramEnrolmentOid", "22").put("learnerOID", learner.userOID)
                    .put("supervisorOID", coach.userOID).put("status", "UNAPPROVED").put("programTtle", "Team Communication")
                    .put("trnProgramOID", "32").put("coaches", new JSONArray().put(notRequired)).put("peers", new JSONArray().put(notRequired)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void level(String skill, String... names) {
        Map<String, String> levels = new LinkedHashMap<>();
        for (String name : names) {
            levels.put("SL" + (catalogue.values().stream().mapToInt(Map::size).sum() + levels.size() + 1), name);
        }
        catalogue.put(skill, levels);
    }

    /** Allocates feedback (F1, F2, ... in turn) that a reviewer gives a learner on an enrolment, with its questions. */
    private synchronized JSONObject allocate(String learnerOID, String reviewerOID, String enrolmentOid, String program,
                                             String skill, String level) throws Exception {
        String oid = "F" + (feedbacks.size() + 1);
        JSONObject f = new JSONObject().put("learnerFeedbackOid", oid).put("learnerOid", learnerOID)
                .put("reviewByOid", reviewerOID).put("trnProgramEnrolmentOID", enrolmentOid)
                .put("programTtle", program).put("skillName", skill).put("skillLevelName", level)
                .put("status", "ALLOCATED").put("reminders", 0).put("details", new JSONArray()
                        .put(question(oid + "D1", "Q1", "BINARY", "Did the learner finish the exercises?"))
                        .put(question(oid + "D2", "Q2", "SCALAR", "How well does the learner write code?"))
                        .put(question(oid + "D3", "Q3", "TEXT", "What should the learner work on next?")));
        feedbacks.add(f);
        return f;
    }

    /** The oids of the feedback each peer gives the learner on the enrolment, allocated on first ask. */
    public synchronized List<String> peerFeedback(String learnerOID, List<Store.User> peers, String enrolmentOid, String program,
                                                  String skill, String level) throws Exception {
        List<String> oids = new ArrayList<>();
        for (Store.User peer : peers) {
            JSONObject found = null;
            for (JSONObject f : feedbacks) {
                if (enrolmentOid.equals(f.optString("trnProgramEnrolmentOID")) && peer.userOID.equals(f.optString("reviewByOid"))) found = f;
            }
            oids.add((found != null ? found : allocate(learnerOID, peer.userOID, enrolmentOid, program, skill, level)).getString("learnerFeedbackOid"));
        }
        return oids;
    }

    private static JSONObject question(String detailOid, String questionOid, String type, String text) throws Exception {
        return new JSONObject().put("learnerFeedbackDetailsOid", detailOid).put("choice", "").put("score", "0").put("text", "")
                .put("feedbackQuestions", new JSONObject().put("questionOid", questionOid).put("type", type)
                        .put("questionText", text).put("scoreRangeMin", "0").put("scoreRangeMax", "10"));
    }

    public synchronized Profile profile(String userOID) {
        return profiles.computeIfAbsent(userOID, k -> new Profile());
    }

    /** A skill level of the catalogue as the user record lists it. */
    private JSONObject skillLevel(String skillLevelOID, String approval) throws Exception {
        for (Map.Entry<String, Map<String, String>> skill : catalogue.entrySet()) {
            String level = skill.getValue().get(skillLevelOID);
            if (level != null) {
                return new JSONObject().put("skillName", skill.getKey()).put("skillLevelID", skillLevelOID)
                        .put("skillLevelName", level).put("approvalStatusValue", approval).put("aspirational", false)
                        .put("skillsStatus", "ACHIEVED").put("statusValue", "ACHIEVED");
            }
        }
        return null;
    }

    private static JSONObject person(Store.User user) throws Exception {
        return new JSONObject().put("userOID", user.userOID).put("firstName", user.firstName)
                .put("lastName", user.lastName).put("employeeId", "E" + user.userOID).put("photoURL", user.photoURL)
                .put("currentUserRole", String.join(",", user.systemRoles));
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static JSONObject message(String text) throws Exception {
        return new JSONObject().put("statusCode", 200).put("statusMessage", text);
    }

    private static PlatformServer.Reply notLoggedIn() throws Exception {
        return PlatformServer.Reply.fail(401, "User is not logged in.");
    }

    /** The value of the first criterion with this key, from a criteriaList array. */
    private static String criterion(JSONObject holder, String key) {
        JSONArray list = holder == null ? null : holder.optJSONArray("criteriaList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject c = list.optJSONObject(i);
            if (c != null && key.equalsIgnoreCase(c.optString("key"))) return c.optString("value");
        }
        return null;
    }

    // ---------------------------------------------------------------- My Profile

    private void profileRoutes() {
        server.route("/api/user/getUser", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            String oid = criterion(call.json(), "UserID");
            Store.User user = oid == null ? me : store.byOID(oid);
            if (user == null) return PlatformServer.Reply.fail(404, "User not found.");
            return PlatformServer.Reply.ok(userRecord(user));
        });
        server.route("/api/user/getUserProfileDetails", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            String oid = criterion(call.json(), "UserOID");
            Store.User user = oid == null ? me : store.byOID(oid);
            if (user == null) return PlatformServer.Reply.fail(404, "User not found.");
            JSONArray list = new JSONArray();
            synchronized (this) {
                for (JSONObject d : profile(user.userOID).details) {
                    list.put(new JSONObject(d.toString()).put("user",
                            new JSONObject().put("userOID", user.userOID).put("userName", user.userName)));
                }
            }
            return PlatformServer.Reply.ok(list);
        });
        // The app sends the whole edited list: it replaces the stored one (entries left out are
        // deleted, entries without an id are new).
        server.route("/api/user/addUpdateUserProfileDetails", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONArray list = new JSONArray(call.text());
            List<JSONObject> details = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject in = list.getJSONObject(i);
                if (in.optString("roleName").trim().isEmpty()) {
                    return PlatformServer.Reply.fail(400, "Role name is required.");
                }
                JSONObject d = new JSONObject();
                for (String key : new String[]{"roleName", "projectName", "description", "resposibilities", "profileType"}) {
                    d.put(key, in.optString(key));
                }
                d.put("startDate", in.optLong("startDate")).put("endDate", in.optLong("endDate"));
                String id = in.optString("userProfileDetailsID");
                d.put("userProfileDetailsID", id.isEmpty() || "null".equals(id) ? "PD" + id() : id);
                details.add(d);
            }
            synchronized (this) {
                Profile p = profile(me.userOID);
                p.details.clear();
                p.details.addAll(details);
            }
            return message("Profile details saved.");
        });
        // The image arrives base64-encoded; the user's photoURL then points at this server.
        server.route("/api/user/updateProfileImage", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONObject body = call.json();
            String encoded = body.optString("profileImage", body.optString("image"));
            if (encoded.isEmpty()) return PlatformServer.Reply.fail(400, "No image given.");
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(encoded.substring(encoded.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                return PlatformServer.Reply.fail(400, "The image is not base64.");
            }
            synchronized (this) {
                Profile p = profile(me.userOID);
                p.photo = image;
                p.photoVersion++;
                synchronized (store) {
                    me.photoURL = server.baseUrl() + "/api/user/photo?userOID=" + me.userOID + "&v=" + p.photoVersion;
                }
            }
            return message("Profile photo updated.");
        });
        server.route("/api/user/photo", call -> {
            Profile p;
            synchronized (this) {
                p = profiles.get(call.query.get("userOID"));
            }
            if (p == null || p.photo == null) return PlatformServer.Reply.fail(404, "No photo.");
            return new PlatformServer.Reply(200, "image/png", p.photo);
        });
        server.route("/api/skill/listSkill", call -> {
            if (store.bySession(call.token()) == null) return notLoggedIn();
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Map<String, String>> skill : catalogue.entrySet()) {
                JSONArray levels = new JSONArray();
                for (Map.Entry<String, String> level : skill.getValue().entrySet()) {
                    levels.put(new JSONObject().put("skillLevelOID", level.getKey()).put("skillLevelName", level.getValue()));
                }
                list.put(new JSONObject().put("skill", skill.getKey()).put("skillLevelList", levels));
            }
            return PlatformServer.Reply.ok(list);
        });
        server.route("/api/orgRoleSkills/getOrgRoleSkills", call -> {
            if (store.bySession(call.token()) == null) return notLoggedIn();
            String role = criterion(call.json(), "OrgRoleOID");
            JSONArray list = new JSONArray();
            for (Map.Entry<String, List<String>> entry : roleSkills.entrySet()) {
                if (role == null || !entry.getKey().startsWith(role)) continue;
                for (String levelOid : entry.getValue()) {
                    JSONObject level = skillLevel(levelOid, "");
                    list.put(new JSONObject().put("orgRoleOID", new JSONObject().put("orgRoleIOD", entry.getKey()))
                            .put("skillLevelOID", new JSONObject()
                                    .put("skill", new JSONObject().put("skill", level.getString("skillName")))
                                    .put("globalSkillLevel", new JSONObject().put("globalSkillLevelName", level.getString("skillLevelName")))));
                }
            }
            return PlatformServer.Reply.ok(list);
        });
        // A learner's own request waits for approval (targetedSillLevel); a level already held
        // (DashboardApi's skills) or already asked for is refused.
        server.route("/api/user/addUserSkillsLevels", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONArray levels = call.json().optJSONArray("userSkillLevels");
            if (levels == null || levels.length() == 0) return PlatformServer.Reply.fail(400, "No skill level given.");
            synchronized (this) {
                Profile p = profile(me.userOID);
                for (int i = 0; i < levels.length(); i++) {
                    String levelOid = levels.getJSONObject(i).optString("skillLevelID");
                    JSONObject level = skillLevel(levelOid, levels.getJSONObject(i).optString("approvalStatusValue", "INPROGRESS"));
                    if (level == null) return PlatformServer.Reply.fail(404, "No such skill level.");
                    DashboardApi.Held held = server.api(DashboardApi.class).held(me.userOID, level.getString("skillName"));
                    boolean had = held != null && held.levelName.equals(level.getString("skillLevelName"));
                    for (JSONObject requested : p.requestedSkills) {
                        had |= levelOid.equals(requested.optString("skillLevelID"));
                    }
                    if (had) {
                        return PlatformServer.Reply.fail(400, "You already have " + level.getString("skillName")
                                + " " + level.getString("skillLevelName") + ".");
                    }
                    p.requestedSkills.add(level);
                }
            }
            return message("Skill added for approval.");
        });
    }

    /**
     * The user record as MyProfileManager.parseUserData reads it (also the hub's header); the
     * skills held are DashboardApi's, which adds them to getUser.
     */
    synchronized JSONObject userRecord(Store.User user) throws Exception {
        Profile p = profile(user.userOID);
        JSONObject record;
        synchronized (store) {
            record = HubApi.userRecord(user);
        }
        return record.put("orgRoles", new JSONArray(p.orgRoles)).put("targetedSillLevel", new JSONArray(p.requestedSkills));
    }

    // ---------------------------------------------------------------- learner feedback

    private void feedbackRoutes() {
        server.route("/api/learnerfeedback/listLearnerFeedbackGroupByUser", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            String reviewer = criterion(call.json().optJSONObject("learnerFeedbackSearchCriteria"), "ReviewerOid");
            if (reviewer == null) reviewer = me.userOID;
            Map<String, JSONArray> byLearner = new LinkedHashMap<>();
            synchronized (this) {
                for (JSONObject f : feedbacks) {
                    if (!reviewer.equals(f.optString("reviewByOid"))) continue;
                    JSONObject row = new JSONObject(f.toString());
                    row.remove("details");
                    row.put("learner", person(store.byOID(f.optString("learnerOid"))))
                            .put("reviewer", person(store.byOID(f.optString("reviewByOid"))));
                    byLearner.computeIfAbsent(f.optString("learnerOid"), k -> new JSONArray()).put(row);
                }
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, JSONArray> e : byLearner.entrySet()) {
                list.put(new JSONObject().put("user", person(store.byOID(e.getKey()))).put("learnerFeedbackList", e.getValue()));
            }
            return PlatformServer.Reply.ok(new JSONObject().put("learnerFeedbackByUserList", list));
        });
        server.route("/api/learnerfeedback/listlearnerfeedback", call -> {
            if (store.bySession(call.token()) == null) return notLoggedIn();
            String oid = criterion(call.json().optJSONObject("learnerFeedbackSearchCriteria"), "LearnerFeedbackOid");
            JSONArray list = new JSONArray();
            synchronized (this) {
                JSONObject f = feedback(oid);
                if (f != null) {
                    list.put(new JSONObject().put("learnerFeedbackOid", f.getString("learnerFeedbackOid"))
                            .put("status", f.getString("status")).put("learnerFeedbackDetails", f.getJSONArray("details"))
                            .put("reviewer", person(store.byOID(f.optString("reviewByOid")))));
                }
            }
            if (list.length() == 0) return PlatformServer.Reply.fail(404, "Feedback not found.");
            return PlatformServer.Reply.ok(list);
        });
        // Only the reviewer submits, once, and every question needs its answer: a choice for
        // BINARY, a text for TEXT (a SCALAR score of 0 is an answer).
        server.route("/api/learnerfeedback/submitLearnerFeedback", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONObject body = call.json();
            synchronized (this) {
                JSONObject f = feedback(body.optString("learnerFeedbackOid"));
                if (f == null) return PlatformServer.Reply.fail(404, "Feedback not found.");
                if (!me.userOID.equals(f.optString("reviewByOid"))) return PlatformServer.Reply.fail(403, "Not your feedback to give.");
                if ("SUBMITTED".equals(f.optString("status"))) return PlatformServer.Reply.fail(400, "Feedback already submitted.");
                JSONArray questions = f.getJSONArray("details");
                JSONArray answers = body.optJSONArray("learnerFeedbackDetails");
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject q = questions.getJSONObject(i);
                    JSONObject a = null;
                    for (int j = 0; answers != null && j < answers.length(); j++) {
                        if (q.getString("learnerFeedbackDetailsOid").equals(answers.getJSONObject(j).optString("learnerFeedbackDetailsOid"))) {
                            a = answers.getJSONObject(j);
                        }
                    }
                    String type = q.getJSONObject("feedbackQuestions").getString("type");
                    boolean answered = a != null && ("BINARY".equals(type) ? !a.optString("choice").isEmpty()
                            : !"TEXT".equals(type) || !a.optString("text").trim().isEmpty());
                    if (!answered) return PlatformServer.Reply.fail(400, "Please answer question " + (i + 1) + ".");
                }
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject q = questions.getJSONObject(i);
                    for (int j = 0; j < answers.length(); j++) {
                        JSONObject a = answers.getJSONObject(j);
                        if (q.getString("learnerFeedbackDetailsOid").equals(a.optString("learnerFeedbackDetailsOid"))) {
                            q.put("choice", a.optString("choice")).put("score", a.optString("score", "0")).put("text", a.optString("text"));
                        }
                    }
                }
                f.put("status", "SUBMITTED");
            }
            return message("Feedback submitted.");
        });
        server.route("/api/feedbacktemplate/remainderForFeedBack", call -> {
            if (store.bySession(call.token()) == null) return notLoggedIn();
            String oid = criterion(call.json().optJSONObject("feedbackTemplateSearchCriteria"), "LearnerFeedbackID");
            synchronized (this) {
                JSONObject f = feedback(oid);
                if (f == null) return PlatformServer.Reply.fail(404, "Feedback not found.");
                if ("SUBMITTED".equals(f.optString("status"))) return PlatformServer.Reply.fail(400, "Feedback already given.");
                f.put("reminders", f.optInt("reminders") + 1);
            }
            return message("Reminder sent.");
        });
    }

    public synchronized JSONObject feedback(String oid) {
        for (JSONObject f : feedbacks) {
            if (f.optString("learnerFeedbackOid").equals(oid)) return f;
        }
        return null;
    }

    // ---------------------------------------------------------------- coach assignment

    private void coachRoutes() {
        server.route("/api/trainingprogram/listUnapprovedEnrolledTrainingProgram", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            String status = call.json().optString("enrollmentStatus", "UNAPPROVED");
            JSONArray list = new JSONArray();
            synchronized (this) {
                for (JSONObject e : enrolments) {
                    if (!me.userOID.equals(e.optString("supervisorOID")) || !status.equals(e.optString("status"))) continue;
                    JSONObject enrolment = new JSONObject().put("trnProgramEnrolmentOid", e.getString("trnProgramEnrolmentOid"))
                            .put("trainingProgramEnrolmentsStatus", e.getString("status")).put("completionStatus", "NOT_STARTED")
                            .put("bookmarked", false).put("saUserByLearnerOid", person(store.byOID(e.getString("learnerOID"))))
                            .put("trainingProgram", new JSONObject().put("trnProgramOID", e.getString("trnProgramOID"))
                                    .put("programTtle", e.getString("programTtle")));
                    list.put(new JSONObject().put("trainingProgramEnrolments", enrolment)
                            .put("coaches", e.getJSONArray("coaches")).put("peers", e.getJSONArray("peers")));
                }
            }
            return PlatformServer.Reply.ok(list);
        });
        // Only the enrolment's supervisor answers; an approval keeps the coach and peers chosen
        // ("-10000" marks none needed).
        server.route("/api/trainingprogram/approveOrDisapproveTrainingProgram", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONArray list = call.json().optJSONArray("list");
            if (list == null || list.length() == 0) return PlatformServer.Reply.fail(400, "No enrolment given.");
            boolean approved = true;
            synchronized (this) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject answer = list.getJSONObject(i);
                    JSONObject e = enrolment(answer.optString("enrollmentTrainingProgramOID"));
                    if (e == null) return PlatformServer.Reply.fail(404, "Enrolment not found.");
                    if (!me.userOID.equals(e.optString("supervisorOID"))) return PlatformServer.Reply.fail(403, "You are not the supervisor.");
                    if (!"UNAPPROVED".equals(e.optString("status"))) return PlatformServer.Reply.fail(400, "Enrolment already answered.");
                }
                for (int i = 0; i < list.length(); i++) {
                    JSONObject answer = list.getJSONObject(i);
                    JSONObject e = enrolment(answer.optString("enrollmentTrainingProgramOID"));
                    approved = answer.optBoolean("approved");
                    e.put("status", approved ? "APPROVED" : "DISAPPROVED");
                    if (approved) {
                        JSONObject coach = answer.optJSONObject("coach");
                        e.put("coachOID", coach == null ? "" : coach.optString("userOID"));
                        JSONArray peers = new JSONArray();
                        JSONArray chosen = answer.optJSONArray("peers");
                        for (int j = 0; chosen != null && j < chosen.length(); j++) {
                            peers.put(chosen.getJSONObject(j).optString("userOID"));
                        }
                        e.put("peerOIDs", peers);
                    }
                }
            }
            return message(approved ? "Enrolment approved." : "Enrolment disapproved.");
        });
    }

    public synchronized JSONObject enrolment(String oid) {
        for (JSONObject e : enrolments) {
            if (e.optString("trnProgramEnrolmentOid").equals(oid)) return e;
        }
        return null;
    }

    // ---------------------------------------------------------------- master calendar

    private void calendarRoutes() {
        // The creator sees the event (PENDING while an invitee hasn't answered); an invitee sees
        // it with their own answer, until they reject it.
        server.route("/api/myCalendar/getEvents", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONObject body = call.json();
            long from = body.optLong("startDate", Long.MIN_VALUE);
            long to = body.optLong("endDate", Long.MAX_VALUE);
            JSONArray list = new JSONArray();
            synchronized (this) {
                for (JSONObject e : events) {
                    String status = statusFor(e, me.userOID);
                    if (status == null || "REJECT".equals(status)) continue;
                    if (e.getLong("endDate") < from || e.getLong("startDate") > to) continue;
                    list.put(eventRecord(e, status));
                }
            }
            return PlatformServer.Reply.ok(new JSONObject().put("eventList", list));
        });
        server.route("/api/myCalendar/getPendingEvents", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONArray list = new JSONArray();
            synchronized (this) {
                for (JSONObject e : events) {
                    if ("PENDING".equals(e.getJSONObject("invitees").optString(me.userOID))) {
                        list.put(eventRecord(e, "PENDING"));
                    }
                }
            }
            return PlatformServer.Reply.ok(new JSONObject().put("eventList", list));
        });
        server.route("/api/myCalendar/createEvent", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONObject body = call.json();
            String title = body.optString("title").trim();
            long start = body.optLong("startDate");
            long end = body.optLong("endDate");
            if (title.isEmpty()) return PlatformServer.Reply.fail(400, "Title is required.");
            if (start <= 0 || end < start) return PlatformServer.Reply.fail(400, "The event needs a start before its end.");
            JSONObject invitees = new JSONObject();
            JSONArray people = body.optJSONArray("invitees");
            for (int i = 0; people != null && i < people.length(); i++) {
                String oid = people.getJSONObject(i).optString("userOid");
                if (store.byOID(oid) == null) return PlatformServer.Reply.fail(404, "Unknown invitee " + oid + ".");
                if (!oid.equals(me.userOID)) invitees.put(oid, "PENDING");
            }
            synchronized (this) {
                events.add(new JSONObject().put("eventOid", nextId++).put("title", title)
                        .put("description", body.optString("description")).put("location", body.optString("location"))
                        .put("startDate", start).put("endDate", end).put("duration", (int) ((end - start) / 60000))
                        .put("createdBy", me.userOID).put("invitees", invitees));
            }
            return message("Event created.");
        });
        server.route("/api/myCalendar/acceptOrRejectEvent", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONObject body = call.json();
            String status = body.optString("status");
            if (!"ACCEPT".equals(status) && !"REJECT".equals(status)) return PlatformServer.Reply.fail(400, "Status must be ACCEPT or REJECT.");
            synchronized (this) {
                for (JSONObject e : events) {
                    if (e.getInt("eventOid") == body.optInt("eventOid") && e.getJSONObject("invitees").has(me.userOID)) {
                        if (!"PENDING".equals(e.getJSONObject("invitees").getString(me.userOID))) {
                            return PlatformServer.Reply.fail(400, "Already answered.");
                        }
                        e.getJSONObject("invitees").put(me.userOID, status);
                        return message("ACCEPT".equals(status) ? "Event accepted." : "Event declined.");
                    }
                }
            }
            return PlatformServer.Reply.fail(404, "No such invitation.");
        });
    }

    /** How the event stands for this user, or null when it isn't theirs. */
    private static String statusFor(JSONObject event, String userOID) throws Exception {
        JSONObject invitees = event.getJSONObject("invitees");
        if (userOID.equals(event.getString("createdBy"))) {
            for (String oid : invitees.keySet()) {
                if ("PENDING".equals(invitees.getString(oid))) return "PENDING";
            }
            return "ACCEPT";
        }
        return invitees.has(userOID) ? invitees.getString(userOID) : null;
    }

    private JSONObject eventRecord(JSONObject e, String status) throws Exception {
        return new JSONObject().put("eventOid", e.getInt("eventOid")).put("title", e.getString("title"))
                .put("description", e.getString("description")).put("location", e.getString("location"))
                .put("startDate", String.valueOf(e.getLong("startDate"))).put("endDate", String.valueOf(e.getLong("endDate")))
                .put("duration", e.getInt("duration")).put("status", status)
                .put("userByCreatedByOid", new JSONObject().put("userOid", e.getString("createdBy")));
    }
}
