/*
 * Part of the stand-in platform server (see PlatformServer): skilling. The user's org roles and
 * their skill gaps, the program templates (all, self-paced, classroom, one by template, the user's
 * own, by role, bookmarked), bookmarks (kept in Store.bookmarksOf), approval requests, a program's
 * details with its content tree, the learning resources (current, next, play, last known
 * position), the enrolments' dates, hours and completion (a passed assessment, ExtrasApi),
 * knowledge bytes, the SCORM player page and the content files themselves, which are served from
 * this server's own address.
 */
package platformserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkillingApi implements PlatformServer.Api {

    /** Templates come in pages of this size (the tabs load more when a page is full). */
    static final int PAGE = 9;

    /** One org role of a user. */
    public static class Role {
        public final String orgRoleIOD, title, userOrgRoleOID;
        public String status;
        /** {skillGapType, SkillName, skillID} */
        public final List<Object[]> gaps = new ArrayList<>();

        Role(String orgRoleIOD, String title, String userOrgRoleOID, String status) {
            this.orgRoleIOD = orgRoleIOD;
            this.title = title;
            this.userOrgRoleOID = userOrgRoleOID;
            this.status = status;
        }
    }

    /** One learning resource of a program's content. */
    public static class Resource {
        public final int lroid;
        public final String name, subType, file, module;

        Resource(int lroid, String name, String subType, String file, String module) {
            this.lroid = lroid;
            this.name = name;
            this.subType = subType;
            this.file = file;
            this.module = module;
        }

        /** The exam an assessment names ("0" for other resources). */
        String exam() {
            return "ASSESSMENT".equals(subType) ? ExtrasApi.EXAM_OID : "0";
        }
    }

    /** One program template (with its one training program). */
    public static class Program {
        public int templateOID;
        public final int trnProgramOID, credits, duration, skillId;
        public final String title, description, type, level, skill, alo, roleOID;
        public final List<Resource> resources = new ArrayList<>();

        Program(int templateOID, int trnProgramOID, String title, String description, String type, int credits,
                int duration, String level, int skillId, String skill, String alo, String roleOID) {
            this.templateOID = templateOID;
            this.trnProgramOID = trnProgramOID;
            this.title = title;
            this.description = description;
            this.type = type;
            this.credits = credits;
            this.duration = duration;
            this.level = level;
            this.skillId = skillId;
            this.skill = skill;
            this.alo = alo;
            this.roleOID = roleOID;
        }

        /** The duration (minutes) in whole hours, rounded up as the app shows it. */
        int hours() {
            return (duration + 59) / 60;
        }
    }

    /** A user's enrolment in a program, with the progress through its resources. */
    public static class Enrolment {
        public final int oid;
        public final Program program;
        public final String userOID;
        public String status;
        public int current;
        public final Map<Integer, String> positions = new LinkedHashMap<>();
        public final List<Integer> completed = new ArrayList<>();
        /** When it starts, and when it is planned to end (a day per hour of the program) or was completed. */
        public long startDate, endDate;
        /** The score (percent) it was completed with. */
        public int score;

        Enrolment(int oid, Program program, String userOID, String status, long startDate) {
            this.oid = oid;
            this.program = program;
            this.userOID = userOID;
            this.status = status;
            this.startDate = startDate;
            this.endDate = startDate + TimeUnit.DAYS.toMillis(program.hours());
        }

        public int percentage() {
            return program.resources.isEmpty() ? 0 : completed.size() * 100 / program.resources.size();
        }
    }

    public final List<Program> programs = new ArrayList<>();
    public final Map<String, List<Role>> roles = new LinkedHashMap<>();
    public final List<Enrolment> enrolments = new ArrayList<>();
    /** Approval requests as sent: {entityOID, entityType, userOID}. */
    public final List<JSONObject> approvals = new ArrayList<>();
    private int nextEnrolment = 500;
    private PlatformServer server;

    public SkillingApi() {
        Program java = program(101, 201, "Java Foundations", "Types, classes and collections of the Java language.",
                "SELF_PACED", 4, 150, "Beginner", 11, "Java", "Write small Java programs", "31");
        java.resources.add(new Resource(901, "Welcome talk", "OFFICEDOC", "welcome.mp3", "Getting started"));
        java.resources.add(new Resource(902, "Classes in action", "OFFICEDOC", "classes.mp4", "Getting started"));
        java.resources.add(new Resource(903, "Collections guide", "OFFICEDOC", "collections.pdf", "Going further"));
        java.resources.add(new Resource(904, "Language reference", "OFFICEDOC", "reference.html", "Going further"));
        java.resources.add(new Resource(905, "Hands-on course", "SCORMSCO", "course.zip", "Going further"));
        java.resources.add(new Resource(906, "Feedback from peers", "PEERFEEDBACK", "", "Wrap-up"));
        program(102, 202, "Spring in Practice", "Building services with Spring.", "CLASS_ROOM", 3, 60,
                "Intermediate", 12, "Spring", "Build a REST service", "31");
        Program arch = program(103, 203, "Architecture Basics", "Layers, boundaries and trade-offs.", "SELF_PACED", 2,
                45, "Beginner", 14, "Architecture", "Sketch a system's design", "32");
        arch.resources.add(new Resource(911, "Why architecture", "OFFICEDOC", "why.mp3", "Basics"));
        arch.resources.add(new Resource(912, "Final check", "ASSESSMENT", "", "Basics"));
        program(104, 204, "Statistics for Data", "Descriptive statistics and sampling.", "CLASS_ROOM", 2, 0,
                "Beginner", 15, "Statistics", "Summarise a data set", "33");
    }

    private Program program(int templateOID, int trnProgramOID, String title, String description, String type,
                            int credits, int duration, String level, int skillId, String skill, String alo, String roleOID) {
        Program p = new Program(templateOID, trnProgramOID, title, description, type, credits, duration, level,
                skillId, skill, alo, roleOID);
        programs.add(p);
        return p;
    }

    /** The user's roles, seeded on first use. */
    public synchronized List<Role> rolesOf(String userOID) {
        return roles.computeIfAbsent(userOID, k -> {
            List<Role> list = new ArrayList<>();
            Role dev = new Role("31", "Java Developer", k + "-R31", "CURRENT");
            dev.gaps.add(new Object[]{"Enhance", "Java", 11});
            dev.gaps.add(new Object[]{"Acquire", "Spring", 12});
            dev.gaps.add(new Object[]{"HaveSkill", "SQL", 13});
            Role architect = new Role("32", "Solution Architect", k + "-R32", "ASPIRED_APPROVED");
            architect.gaps.add(new Object[]{"Acquire", "Architecture", 14});
            architect.gaps.add(new Object[]{"HaveSkill", "Java", 11});
            Role data = new Role("33", "Data Scientist", k + "-R33", "BOOKMARKED");
            data.gaps.add(new Object[]{"Acquire", "Statistics", 15});
            list.add(dev);
            list.add(architect);
            list.add(data);
            return list;
        });
    }

    /** The user's enrolment in a program, or null; the seeded enrolments are made on first use. */
    public synchronized Enrolment enrolment(String userOID, Program p) {
        if (enrolments.stream().noneMatch(e -> e.userOID.equals(userOID))) {
            long now = System.currentTimeMillis();
            enrolments.add(new Enrolment(nextEnrolment++, programs.get(0), userOID, "INPROGRESS", now - TimeUnit.DAYS.toMillis(10)));
            enrolments.add(new Enrolment(nextEnrolment++, programs.get(2), userOID, "ENROLLED", now + TimeUnit.DAYS.toMillis(7)));
            enrolments.add(complete(new Enrolment(nextEnrolment++, programs.get(3), userOID, "INPROGRESS",
                    now - TimeUnit.DAYS.toMillis(40)), 80, now - TimeUnit.DAYS.toMillis(5)));
        }
        for (Enrolment e : enrolments) {
            if (e.userOID.equals(userOID) && e.program == p) {
                return e;
            }
        }
        return null;
    }

    /** Completes the enrolment at the given time with its score (percent). */
    private static Enrolment complete(Enrolment e, int score, long when) {
        e.status = "COMPLETED";
        e.score = score;
        e.endDate = when;
        return e;
    }

    /** Passing the exam that a program's assessment names completes the user's enrolment in that program. */
    synchronized void passed(String userOID, String examOid, int score) {
        for (Program p : programs) {
            Enrolment e = enrolment(userOID, p);
            for (Resource r : p.resources) {
                if (e != null && examOid.equals(r.exam())) {
                    if (!e.completed.contains(r.lroid)) {
                        e.completed.add(r.lroid);
                    }
                    complete(e, score, System.currentTimeMillis());
                }
            }
        }
    }

    /** The peers of an enrolment's learner: the other users but the coaches (a coach reviews as coach). */
    private List<Store.User> peers(Enrolment e) {
        List<Store.User> peers = new ArrayList<>();
        for (Store.User user : server.store.allUsers()) {
            if (!user.userOID.equals(e.userOID) && !user.systemRoles.contains("COACH")) {
                peers.add(user);
            }
        }
        return peers;
    }

    /** The user's enrolment with this oid, or null. */
    synchronized Enrolment enrolmentByOid(String userOID, String oid) {
        enrolment(userOID, programs.get(0));
        for (Enrolment e : enrolments) {
            if (e.userOID.equals(userOID) && String.valueOf(e.oid).equals(oid)) {
                return e;
            }
        }
        return null;
    }

    Program byTrnProgram(String oid) {
        for (Program p : programs) {
            if (String.valueOf(p.trnProgramOID).equals(oid)) {
                return p;
            }
        }
        return null;
    }

    boolean bookmarked(String userOID, Program p) {
        for (JSONObject b : server.store.bookmarksOf(userOID)) {
            if ("TrainingProgram".equals(b.optString("entityType")) && String.valueOf(p.trnProgramOID).equals(b.optString("entityOid"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void register(PlatformServer server) {
        this.server = server;
        // One catalogue with the searchable programs (Store.programs): each program takes the
        // templateOID of its entry there (added when missing), and every other entry becomes a
        // program here too.
        synchronized (server.store) {
            List<JSONObject> searchable = new ArrayList<>(server.store.programs);
            for (Program p : programs) {
                JSONObject entry = null;
                for (JSONObject s : searchable) {
                    if (s.optString("projectTitle").equals(p.title)) {
                        entry = s;
                    }
                }
                if (entry == null) {
                    entry = server.store.addProgram(p.title, p.skill, p.level, String.valueOf(p.duration), p.type);
                } else {
                    searchable.remove(entry);
                }
                p.templateOID = Integer.parseInt(entry.optString("templateOID"));
            }
            for (JSONObject s : searchable) {
                int oid = Integer.parseInt(s.optString("templateOID"));
                program(oid, 300 + oid, s.optString("projectTitle"), s.optString("projectTitle"), s.optString("courseType"), 2,
                        Integer.parseInt(s.optString("duraion", "0")), s.optString("skillLevelName"), 20 + oid,
                        s.optString("skillName"), "Learn " + s.optString("skillName"), "");
            }
        }
        // The hub's course search shares this path: calls naming a CourseName go to it.
        final PlatformServer.Handler search = server.handler("/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate");
        server.route("/api/user/getUserOrgRole", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            JSONArray result = new JSONArray();
            synchronized (this) {
                for (Role r : rolesOf(user.userOID)) {
                    JSONArray gaps = new JSONArray();
                    for (Object[] g : r.gaps) {
                        gaps.put(new JSONObject().put("skillGapType", g[0]).put("SkillName", g[1]).put("skillID", g[2]));
                    }
                    result.put(new JSONObject()
                            .put("orgRole", new JSONObject().put("orgRoleIOD", r.orgRoleIOD).put("role", r.title))
                            .put("userOrgRoleStatus", new JSONObject().put("roleStatus", r.status).put("courses", "")
                                    .put("userOrgRoleOID", r.userOrgRoleOID))
                            .put("skillGaps", gaps));
                }
            }
            return PlatformServer.Reply.ok(result);
        });
        server.route("/api/user/removeUserOrgRoles", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            JSONArray orgRoles = call.json().getJSONArray("orgRoles");
            synchronized (this) {
                List<Role> list = rolesOf(user.userOID);
                for (int i = 0; i < orgRoles.length(); i++) {
                    String id = orgRoles.getJSONObject(i).optString("userOrgRoleId");
                    if (!list.removeIf(r -> r.userOrgRoleOID.equals(id))) {
                        return PlatformServer.Reply.fail(404, "No such role: " + orgRoles.getJSONObject(i).optString("orgRoleName"));
                    }
                }
            }
            return message("Role removed");
        });
        server.route("/api/TrainingProgramTemplate/getTrainingProgramsTemplate", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            JSONObject criteria = call.json().getJSONObject("traningProgramSearchCriteria");
            String type = criterion(criteria, "CourseType");
            List<Program> matching = new ArrayList<>();
            for (Program p : programs) {
                if ("ALL".equals(type) || p.type.equals(type)) {
                    matching.add(p);
                }
            }
            if (criteria.optJSONArray("filters") != null && "Count".equals(criteria.getJSONArray("filters").optString(0))) {
                return PlatformServer.Reply.ok(new JSONObject().put("trainingProgramTemplateCount", matching.size()));
            }
            int start = Math.max(criteria.optInt("start", 0), 0);
            JSONArray wrappers = new JSONArray();
            for (int i = start; i < matching.size() && i < start + PAGE; i++) {
                wrappers.put(wrapper(user.userOID, matching.get(i), true));
            }
            return PlatformServer.Reply.ok(new JSONObject().put("trainingProgramTemplateStatusWrapper", wrappers));
        });
        server.route("/api/TrainingProgramTemplate/getTrainingProgramTemplate", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            String templateOid = criterion(call.json().getJSONObject("traningProgramSearchCriteria"), "TemplateOID");
            for (Program p : programs) {
                if (String.valueOf(p.templateOID).equals(templateOid)) {
                    return PlatformServer.Reply.ok(new JSONObject().put("trainingProgramTemplateStatusWrapper",
                            wrapper(user.userOID, p, true)));
                }
            }
            return PlatformServer.Reply.fail(404, "No such program");
        });
        server.route("/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            JSONObject criteria = call.json().getJSONObject("traningProgramSearchCriteria");
            if (search != null && criterion(criteria, "CourseName") != null) {
                return search.handle(call);
            }
            String type = criterion(criteria, "CourseType");
            String role = criterion(criteria, "Role");
            JSONArray wrappers = new JSONArray();
            for (Program p : programs) {
                boolean wanted;
                if ("BOOKMARKED".equals(type)) {
                    wanted = bookmarked(user.userOID, p);
                } else if (role != null) {
                    wanted = role.equals(p.roleOID);
                } else {
                    wanted = enrolment(user.userOID, p) != null;
                }
                if (wanted) {
                    // By role, programs the user has no enrolment in come without one.
                    wrappers.put(wrapper(user.userOID, p, role == null));
                }
            }
            return PlatformServer.Reply.ok(new JSONObject().put("trainingProgramTemplateStatusWrapper", wrappers));
        });
        server.route("/api/bookmark/addBookmark", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            JSONObject body = call.json();
            Program p = byTrnProgram(body.optString("entityOid"));
            if ("TrainingProgram".equals(body.optString("entityType")) && p == null) {
                return PlatformServer.Reply.fail(404, "No such program");
            }
            synchronized (server.store) {
                List<JSONObject> list = server.store.bookmarksOf(user.userOID);
                for (JSONObject b : list) {
                    if (b.optString("entityOid").equals(body.optString("entityOid"))
                            && b.optString("entityType").equals(body.optString("entityType"))) {
                        return PlatformServer.Reply.fail(400, "Already bookmarked");
                    }
                }
                list.add(new JSONObject().put("entityOid", body.optString("entityOid"))
                        .put("entityType", body.optString("entityType")).put("bookMarkedBy", user.userOID)
                        .put("name", p == null ? body.optString("entityOid") : p.title));
            }
            return message("Bookmark added");
        });
        server.route("/api/bookmark/deleteBookmark", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            JSONObject body = call.json();
            boolean removed;
            synchronized (server.store) {
                removed = server.store.bookmarksOf(user.userOID).removeIf(b -> b.optString("entityOid").equals(body.optString("entityOid"))
                        && b.optString("entityType").equals(body.optString("entityType")));
            }
            return removed ? message("Bookmark removed") : PlatformServer.Reply.fail(404, "No such bookmark");
        });
        server.route("/api/approval/applyForApproval", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            JSONObject body = call.json();
            String entityOID = body.optString("entityOID");
            synchronized (this) {
                if ("TrainingProgram".equals(body.optString("entityType"))) {
                    Program p = byTrnProgram(entityOID);
                    if (p == null) {
                        return PlatformServer.Reply.fail(404, "No such program");
                    }
                    Enrolment e = enrolment(user.userOID, p);
                    if (e != null && !"UNAPPROVED".equals(e.status) && !"REJECT".equals(e.status)) {
                        return PlatformServer.Reply.fail(400, "Already enrolled in " + p.title);
                    }
                    if (e == null) {
                        enrolments.add(new Enrolment(nextEnrolment++, p, user.userOID, "APPROVAL_PENDING", System.currentTimeMillis()));
                    } else {
                        e.status = "APPROVAL_PENDING";
                    }
                } else {
                    Role role = null;
                    for (Role r : rolesOf(user.userOID)) {
                        if (r.orgRoleIOD.equals(entityOID) || r.userOrgRoleOID.equals(entityOID)) {
                            role = r;
                        }
                    }
                    if (role == null) {
                        return PlatformServer.Reply.fail(404, "No such role");
                    }
                    role.status = "ASPIRED_WAITING_FOR_APPROVAL";
                }
                approvals.add(new JSONObject().put("entityOID", entityOID)
                        .put("entityType", body.optString("entityType")).put("userOID", user.userOID));
            }
            return message("Request for approval sent");
        });
        registerDetails(server);
    }

    /** Details, learning resources, knowledge bytes and content. */
    private void registerDetails(PlatformServer server) {
        server.route("/api/trainingprogram/getUserTrainingProgDetailList", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            Enrolment e = enrolmentByOid(user.userOID, call.json().optString("trnProgramEnrolmentOid"));
            if (e == null) {
                return PlatformServer.Reply.fail(404, "No such enrolment");
            }
            Program p = e.program;
            JSONArray reviewers = new JSONArray()
                    .put(reviewer("Manager", "Mara", "Manager", "U90"))
                    .put(reviewer("Coach", "Colin", "Coach", "2"));
            for (Store.User peer : peers(e)) {
                reviewers.put(reviewer("Peer", peer.firstName, peer.lastName, peer.userOID));
            }
            Map<String, JSONArray> modules = new LinkedHashMap<>();
            for (Resource r : p.resources) {
                modules.computeIfAbsent(r.module, k -> new JSONArray()).put(new JSONObject().put("nodeName", r.name)
                        .put("learningResourceDetails", lrDetails(e, r)));
            }
            JSONArray children = new JSONArray();
            for (Map.Entry<String, JSONArray> m : modules.entrySet()) {
                children.put(new JSONObject().put("nodeName", m.getKey()).put("childNodes", m.getValue()));
            }
            JSONObject enrolment = new JSONObject()
                    .put("trainingProgramScore", String.valueOf(e.score))
                    .putOpt("completionDate", "COMPLETED".equals(e.status) ? e.endDate : null)
                    .put("trainingProgramEnrolmentsStatus", e.status)
                    .put("completionStatus", e.status)
                    .put("percentageCompletion", String.valueOf(e.percentage()))
                    .put("trainingProgram", new JSONObject().put("programTtle", p.title).put("description", p.description)
                            .put("duration", String.valueOf(p.duration)).put("trnProgramOID", p.trnProgramOID)
                            .put("templateOID", p.templateOID)
                            .put("createdBy", new JSONObject().put("firstName", "Tara").put("lastName", "Trainer")
                                    .put("designation", "Trainer").put("photoURL", "")))
                    .put("reviewers", reviewers)
                    .put("aloVoList", new JSONArray().put(new JSONObject().put("name", p.alo))
                            .put(new JSONObject().put("name", "Use " + p.skill + " at work")))
                    .put("trainingProgPathNode", new JSONObject().put("nodeName", p.title).put("childNodes", children));
            return PlatformServer.Reply.ok(new JSONObject().put("trainingProgramEnrolments", enrolment));
        });
        server.route("/api/lr/getCurrentLR", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            Enrolment e = enrolmentByOid(user.userOID, call.json().optString("trnProgramEnrolmentOid"));
            if (e == null || e.program.resources.isEmpty()) {
                return PlatformServer.Reply.fail(404, "No learning resource in this program");
            }
            return PlatformServer.Reply.ok(new JSONObject().put("lrDetails", lrDetails(e, e.program.resources.get(e.current))));
        });
        server.route("/api/lr/playLR", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            JSONObject body = call.json();
            Enrolment e = enrolmentByOid(user.userOID, body.optString("trnProgramEnrolmentOid"));
            if (e == null) {
                return PlatformServer.Reply.fail(404, "No such enrolment");
            }
            synchronized (this) {
                for (int i = 0; i < e.program.resources.size(); i++) {
                    if (String.valueOf(e.program.resources.get(i).lroid).equals(body.optString("lroid"))) {
                        e.current = i;
                        return PlatformServer.Reply.ok(new JSONObject().put("lrDetails", lrDetails(e, e.program.resources.get(i))));
                    }
                }
            }
            return PlatformServer.Reply.fail(404, "No such learning resource");
        });
        server.route("/api/lr/getNextLR", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            JSONObject body = call.json();
            Enrolment e = enrolmentByOid(user.userOID, body.optString("trnProgramEnrolmentOid"));
            if (e == null) {
                return PlatformServer.Reply.fail(404, "No such enrolment");
            }
            synchronized (this) {
                int done = usageIndex(e, body.getJSONObject("lrUsage").optString("usageOid"));
                if (done < 0 || done + 1 >= e.program.resources.size()) {
                    return PlatformServer.Reply.fail(400, "No next learning resource");
                }
                int lroid = e.program.resources.get(done).lroid;
                if (!e.completed.contains(lroid)) {
                    e.completed.add(lroid);
                }
                e.status = "INPROGRESS";
                e.current = done + 1;
                return PlatformServer.Reply.ok(new JSONObject().put("lrDetails", lrDetails(e, e.program.resources.get(e.current))));
            }
        });
        server.route("/api/scorm/setValueScormCourse_v1", call -> {
            Store.User user = server.store.bySession(call.token());
            if (user == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            JSONObject body = call.json();
            JSONObject usage = body.optJSONObject("lrUsage");
            Enrolment e = usage == null ? null : enrolmentByOid(user.userOID, usage.optString("trnProgramEnrolmentOid"));
            int index = e == null ? -1 : usageIndex(e, usage.optString("usageOid"));
            if (index < 0) {
                return PlatformServer.Reply.fail(404, "No such learning resource usage");
            }
            synchronized (this) {
                e.positions.put(e.program.resources.get(index).lroid, body.optString("valueParam1"));
            }
            return message("Position saved");
        });
        server.route("/api/knowledgeBytes/getKnowledgeBytes", call -> {
            if (server.store.bySession(call.token()) == null) {
                return PlatformServer.Reply.fail(401, "Session expired");
            }
            String templateOid = "";
            JSONArray criteria = call.json().optJSONArray("criteriaList");
            for (int i = 0; criteria != null && i < criteria.length(); i++) {
                if ("EntityOID".equals(criteria.getJSONObject(i).optString("key"))) {
                    templateOid = criteria.getJSONObject(i).optString("value");
                }
            }
            JSONArray result = new JSONArray();
            for (Program p : programs) {
                if (String.valueOf(p.templateOID).equals(templateOid)) {
                    result.put(new JSONObject().put("knowledgeBytesOID", p.templateOID * 10).put("tenantOID", "1")
                            .put("createdBy", 1).put("knowledgeType", "TIP").put("entityType", "TrainingProgram")
                            .put("entityOID", templateOid).put("entityName", p.title)
                            .put("knowledgeBytesText", new JSONArray().put(p.skill + " is learnt by practice.")));
                }
            }
            return PlatformServer.Reply.ok(result);
        });
        server.route("/api/scormPlayer", call -> {
            Store.User user = server.store.bySession(call.query.get("session_id"));
            Enrolment e = user == null ? null : enrolmentByOid(user.userOID, call.query.get("trainingProgramEnrolmentID"));
            int index = e == null ? -1 : usageIndex(e, call.query.get("lrUsageOid"));
            if (user == null || index < 0) {
                return new PlatformServer.Reply(404, "text/html; charset=utf-8",
                        "<html><body>Course not found</body></html>".getBytes(StandardCharsets.UTF_8));
            }
            return new PlatformServer.Reply(200, "text/html; charset=utf-8", ("<html><body><h1>"
                    + e.program.resources.get(index).name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        });
        for (Program p : programs) {
            for (Resource r : p.resources) {
                if (!r.file.isEmpty()) {
                    server.route("/content/" + r.file, call -> content(r));
                }
            }
        }
    }

    /** The usage oid of a resource is the enrolment oid and the resource's place in it. */
    private static String usageOid(Enrolment e, int index) {
        return String.valueOf(e.oid * 100 + index + 1);
    }

    private static int usageIndex(Enrolment e, String usageOid) {
        for (int i = 0; i < e.program.resources.size(); i++) {
            if (usageOid(e, i).equals(usageOid)) {
                return i;
            }
        }
        return -1;
    }

    /** lrDetails of one resource: learningResource, lrUsage and its place in the path. */
    private JSONObject lrDetails(Enrolment e, Resource r) throws Exception {
        int index = e.program.resources.indexOf(r);
        String file = r.file.isEmpty() ? "" : server.baseUrl() + "/content/" + r.file;
        String fileType = r.file.contains(".") ? r.file.substring(r.file.lastIndexOf('.') + 1) : "";
        JSONObject resource = new JSONObject().put("tenantOID", "1").put("lrId", String.valueOf(r.lroid))
                .put("lrName", r.name).put("version", "1").put("description", r.name + " of " + e.program.title)
                .put("lrType", "CONTENT").put("lrSubType", r.subType).put("fileType", fileType).put("scope", "PUBLIC")
                .put("typeId", "1").put("lrStatus", "ACTIVE").put("createdBy", "1").put("createdOn", "1700000000000")
                .put("suggestedDuration", "10").put("URL", file).put("isChunked", "false");
        String position = e.positions.containsKey(r.lroid) ? e.positions.get(r.lroid) : "0";
        // A peer-feedback resource names the feedback each peer gives on this enrolment.
        List<String> feedback = "PEERFEEDBACK".equals(r.subType) ? PeopleApi.of(server).peerFeedback(e.userOID, peers(e),
                String.valueOf(e.oid), e.program.title, e.program.skill, e.program.level) : new ArrayList<>();
        JSONObject usage = new JSONObject().put("trnProgramEnrolmentOid", String.valueOf(e.oid))
                .put("metaLong", r.exam())
                .put("metaVarChar1", String.join(",", feedback))
                .put("lroid", String.valueOf(r.lroid)).put("usageOid", usageOid(e, index)).put("tenantOid", "1")
                .put("userOid", e.userOID.replaceAll("\\D", "")).put("createdByOid", "1").put("v1lroid", String.valueOf(r.lroid))
                .put("createdOn", "1700000000000")
                .put("lrUsageStatus", e.completed.contains(r.lroid) ? "COMPLETED" : "INPROGRESS")
                .put("lastKnownPosition", position).put("lastModifiedOn", "1700000000000")
                .put("trnProgramOid", String.valueOf(e.program.trnProgramOID)).put("usedFrom", "MOBILE");
        return new JSONObject().put("learningResource", resource).put("lrUsage", usage)
                .put("tppathNodeOid", String.valueOf(8000 + r.lroid)).put("visited", e.completed.contains(r.lroid))
                .put("lastLR", index == e.program.resources.size() - 1);
    }

    /** A small file of the resource's kind. */
    private static PlatformServer.Reply content(Resource r) {
        String name = r.file;
        if (name.endsWith(".pdf")) {
            return new PlatformServer.Reply(200, "application/pdf", pdf(r.name, 2));
        }
        if (name.endsWith(".html")) {
            return new PlatformServer.Reply(200, "text/html; charset=utf-8",
                    ("<html><body><h1>" + r.name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        // Audio and video: a few bytes headed as their format (nothing here decodes them).
        byte[] head = name.endsWith(".mp3") ? new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0}
                : new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
        byte[] body = new byte[2048];
        System.arraycopy(head, 0, body, 0, head.length);
        return new PlatformServer.Reply(200, name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".mp4") ? "video/mp4"
                : "application/zip", body);
    }

    /** A plain PDF of the given number of pages, each naming its title and page. */
    static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 18 Tf 72 720 Td (" + title + " - page " + (i + 1) + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static JSONObject reviewer(String type, String first, String last, String userOID) throws Exception {
        return new JSONObject().put("personaType", type).put("personatedBy", new JSONObject().put("firstName", first)
                .put("lastName", last).put("photoURL", "").put("userOID", userOID));
    }

    /** One status wrapper: the template and the user's enrolment (or an UNKNOWN one). */
    private JSONObject wrapper(String userOID, Program p, boolean alwaysEnrolment) throws Exception {
        Enrolment e = enrolment(userOID, p);
        JSONObject template = new JSONObject().put("programTitle", p.title).put("description", p.description)
                .put("type", p.type).put("credits", String.valueOf(p.credits)).put("duration", String.valueOf(p.duration))
                .put("trainingPrograms", new JSONArray().put(new JSONObject().put("trnProgramOID", String.valueOf(p.trnProgramOID))
                        .put("templateOID", String.valueOf(p.templateOID))
                        .putOpt("startDate", e == null ? null : e.startDate).putOpt("endDate", e == null ? null : e.endDate)))
                .put("alos", new JSONArray().put(new JSONObject().put("name", p.alo)))
                .put("targetedSkills", new JSONArray().put(new JSONObject().put("name", p.level)
                        .put("skill", new JSONObject().put("id", String.valueOf(p.skillId)).put("name", p.skill))));
        JSONObject wrapper = new JSONObject().put("trainingProgramTemplate", template);
        if (e != null || alwaysEnrolment) {
            wrapper.put("trainingProgramEnrolments", new JSONObject()
                    .put("trainingProgramEnrolmentsStatus", e == null ? "UNKNOWN" : e.status)
                    .put("completionStatus", e == null ? "UNKNOWN" : e.status)
                    .put("percentageCompletion", e == null ? "0" : String.valueOf(e.percentage()))
                    .put("suggestedDuration", String.valueOf(p.hours()))
                    .put("hoursCompleted", String.valueOf(e == null ? 0 : p.hours() * e.percentage() / 100))
                    .put("trnProgramEnrolmentOid", e == null ? "0" : String.valueOf(e.oid))
                    .put("bookmarked", bookmarked(userOID, p)));
        }
        return wrapper;
    }

    private static String criterion(JSONObject criteria, String key) throws Exception {
        JSONArray list = criteria.optJSONArray("criteriaList");
        for (int i = 0; list != null && i < list.length(); i++) {
            if (key.equals(list.getJSONObject(i).optString("key"))) {
                return list.getJSONObject(i).optString("value");
            }
        }
        return null;
    }

    /** Success with its own status message (the app shows it). */
    private static PlatformServer.Reply message(String text) throws Exception {
        return PlatformServer.Reply.json(200, new JSONObject().put("statusCode", 200).put("statusMessage", text)
                .put("saResult", new JSONObject().put("result", text)));
    }
}
