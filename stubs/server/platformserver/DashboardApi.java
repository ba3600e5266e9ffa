/*
 * Part of the stand-in platform server (see PlatformServer): the dashboards. The learner dashboard
 * (DashboardManager: appraisal score, the user record with points, the org roles with their skill
 * gaps) and the BU and L&D dashboards (BUDashboardManager, LND_SkillsStatusManager: budgets, org
 * units, roles, skills status, velocity, suggested training hours, skilling requests, skill stats,
 * coaches, karma list, vendors). Everything is computed from the users' org units
 * (Store.User.businessID), held skills (level score, expected score, status and dates) and org
 * roles kept here.
 *
 * getUser and getUsersTrainingProgramsTemplate are served by other areas too (one handler per
 * path): this Api wraps the handler registered before it and adds what the dashboards read, so it
 * must stay after them in PlatformServer.APIS.
 */
package platformserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardApi implements PlatformServer.Api {

    /** One skill a user holds or is assigned. Scores are 0..100. */
    static class Held {
        final int skillOID, credits;
        final String skillName, levelName;
        int score, expected;
        /** NOT-STARTED, INPROGRESS or COMPLETED */
        String status;
        long startDate, complDate;

        Held(int skillOID, String skillName, String levelName, int score, int expected, String status, int credits, long startDate, long complDate) {
            this.skillOID = skillOID;
            this.skillName = skillName;
            this.levelName = levelName;
            this.score = score;
            this.expected = expected;
            this.status = status;
            this.credits = credits;
            this.startDate = startDate;
            this.complDate = complDate;
        }
    }

    /** Org units: buoid -> {name, budget spent, budget unspent}. */
    final Map<Integer, Object[]> units = new LinkedHashMap<>();
    final Map<String, List<Held>> skills = new LinkedHashMap<>();
    /** role -> {skill name -> required score}, with the role's id. */
    final Map<String, Map<String, Integer>> roleNeeds = new LinkedHashMap<>();
    final Map<String, Integer> roleIds = new LinkedHashMap<>();
    /** userOID -> {role -> CURRENT, FUTURE_APPROVED, FUTURE_WAITING_FOR_APPROVAL or ASPIRED_APPROVED} */
    final Map<String, Map<String, String>> roles = new LinkedHashMap<>();
    /** Content vendors and the skills their programs teach. */
    final Map<String, List<String>> vendors = new LinkedHashMap<>();
    static final String[] MONTHS = {"Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "Jan", "Feb"};
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Store store;

    @Override
    public void register(PlatformServer server) {
        store = server.store;
        seed();
        PlatformServer.Handler userRecord = server.handler("/api/user/getUser");
        PlatformServer.Handler programs = server.handler("/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate");
        server.route("/api/user/getUser", call -> getUser(call, userRecord));
        server.route("/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate", call -> usersPrograms(call, programs));
        server.route("/api/userApprisal/getUserApprisalScore", this::appraisal);
        server.route("/api/user/getUserOrgRoleForDashboard", this::orgRoles);
        server.route("/api/OU/getBudgetDetails", this::budget);
        server.route("/api/OrgGraph/getAllOuList", this::allUnits);
        server.route("/api/OU/listOU", this::usersUnits);
        server.route("/api/OrgGraph/SkillStatusgraph", this::unitSkillsStatus);
        server.route("/api/or/listOrgRole", this::roleList);
        server.route("/api/OrgGraph/graphMatrix", this::velocity);
        server.route("/api/OrgGraph/getSuggestedTrainingHours", this::trainingHours);
        server.route("/api/OrgGraph/SkillRequestStats", this::skillRequests);
        server.route("/api/OrgGraph/getSkillStats", this::skillStats);
        server.route("/api/OrgGraph/graph", this::skillGraph);
        server.route("/api/CoachRequest/getCoaches", this::coaches);
        server.route("/api/KarmaPoints/listKarma", this::karmaList);
        server.route("/api/vendor/topListVendor", this::topVendors);
    }

    private void seed() {
        units.put(1, new Object[]{"Engineering", 42000L, 18000L});
        units.put(2, new Object[]{"Sales", 15000L, 35000L});
        units.put(3, new Object[]{"Operations", 8000L, 12000L});
        need("Java Developer", 31, "Java", 75, "Spring", 50, "SQL", 50);
        need("Solution Architect", 32, "Architecture", 75, "Java", 75);
        need("Data Scientist", 33, "Statistics", 75, "SQL", 75);
        vendors.put("CodeAcademy Partners", Arrays.asList("Java", "Spring"));
        vendors.put("DataWorks Learning", Arrays.asList("SQL", "Statistics"));
        vendors.put("Design Studio", Arrays.asList("Architecture"));
        long now = System.currentTimeMillis();
        String learner = store.users.get("learner@example.com").userOID;
        String coach = store.users.get("coach@example.com").userOID;
        String head = store.users.get("head@example.com").userOID;
        store.users.get("learner@example.com").businessID = 1;
        store.users.get("coach@example.com").businessID = 2;
        store.users.get("head@example.com").businessID = 1;
        hold(learner, new Held(11, "Java", "Intermediate", 60, 75, "INPROGRESS", 4, now - 40 * DAY, now + 20 * DAY));
        hold(learner, new Held(13, "SQL", "Intermediate", 80, 50, "COMPLETED", 3, now - 90 * DAY, now - 30 * DAY));
        hold(learner, new Held(12, "Spring", "Beginner", 0, 50, "NOT-STARTED", 3, now + 10 * DAY, now + 70 * DAY));
        hold(coach, new Held(11, "Java", "Expert", 95, 75, "COMPLETED", 4, now - 200 * DAY, now - 60 * DAY));
        hold(coach, new Held(14, "Architecture", "Intermediate", 40, 75, "INPROGRESS", 2, now - 15 * DAY, now + 45 * DAY));
        hold(head, new Held(15, "Statistics", "Beginner", 20, 50, "INPROGRESS", 2, now - 5 * DAY, now + 55 * DAY));
        hold(head, new Held(13, "SQL", "Beginner", 0, 50, "NOT-STARTED", 3, now + 5 * DAY, now + 35 * DAY));
        role(learner, "Java Developer", "CURRENT");
        role(learner, "Solution Architect", "ASPIRED_APPROVED");
        role(learner, "Data Scientist", "FUTURE_APPROVED");
        role(coach, "Solution Architect", "CURRENT");
        role(coach, "Java Developer", "FUTURE_WAITING_FOR_APPROVAL");
        role(head, "Data Scientist", "CURRENT");
        role(head, "Solution Architect", "ASPIRED_APPROVED");
    }

    private void need(String role, int id, Object... skillAndScore) {
        Map<String, Integer> needs = new LinkedHashMap<>();
        for (int i = 0; i < skillAndScore.length; i += 2) {
            needs.put((String) skillAndScore[i], (Integer) skillAndScore[i + 1]);
        }
        roleNeeds.put(role, needs);
        roleIds.put(role, id);
    }

    private void hold(String userOID, Held held) {
        skills.computeIfAbsent(userOID, k -> new ArrayList<>()).add(held);
    }

    private void role(String userOID, String role, String status) {
        roles.computeIfAbsent(userOID, k -> new LinkedHashMap<>()).put(role, status);
    }

    private static PlatformServer.Reply notLoggedIn() throws Exception {
        return PlatformServer.Reply.fail(401, "User is not logged in.");
    }

    /** The value of the first criterion with this key in body.criteriaList, or null. */
    private static String criterion(JSONObject body, String key) {
        JSONArray list = body.optJSONArray("criteriaList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject c = list.optJSONObject(i);
            if (c != null && key.equalsIgnoreCase(c.optString("key"))) {
                return c.optString("value");
            }
        }
        return null;
    }

    private synchronized List<Held> held(String userOID) {
        return new ArrayList<>(skills.getOrDefault(userOID, new ArrayList<>()));
    }

    Held held(String userOID, String skillName) {
        for (Held h : held(userOID)) {
            if (h.skillName.equals(skillName)) {
                return h;
            }
        }
        return null;
    }

    private synchronized String currentRole(String userOID) {
        for (Map.Entry<String, String> e : roles.getOrDefault(userOID, new LinkedHashMap<>()).entrySet()) {
            if ("CURRENT".equals(e.getValue())) {
                return e.getKey();
            }
        }
        return null;
    }

    private List<String> usersOf(int buoid) {
        List<String> list = new ArrayList<>();
        for (Store.User user : store.allUsers()) {
            if (user.businessID == buoid) {
                list.add(user.userOID);
            }
        }
        return list;
    }

    private static void inc(JSONObject row, String key) throws Exception {
        row.put(key, row.getInt(key) + 1);
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- learner dashboard

    /**
     * The user record of the area that serves it, with what the dashboards read: the learning
     * credits (credits of the completed skills), the org unit, the current role, and the level and
     * expected scores of the listed skills held here. The skills held here are the user's skills
     * (the profile, PeopleApi, keeps only the requested ones).
     */
    private Object getUser(PlatformServer.Call call, PlatformServer.Handler base) throws Exception {
        Store.User me = store.bySession(call.token());
        if (me == null) return notLoggedIn();
        String oid = criterion(call.json(), "UserID");
        Store.User user = oid == null ? me : store.byOID(oid);
        if (user == null) return PlatformServer.Reply.fail(404, "User not found.");
        JSONObject record;
        if (base != null) {
            Object answer = base.handle(call);
            JSONObject reply = answer instanceof PlatformServer.Reply
                    ? new JSONObject(new String(((PlatformServer.Reply) answer).body, "UTF-8")) : (JSONObject) answer;
            record = reply.optJSONObject("saResult") == null ? null : reply.getJSONObject("saResult").optJSONObject("result");
            if (record == null) return answer;
        } else {
            record = new JSONObject().put("userOID", user.userOID).put("firstName", user.firstName)
                    .put("lastName", user.lastName).put("karmaPoint", user.karmaPoints);
        }
        int credits = 0;
        for (Held h : held(user.userOID)) {
            if ("COMPLETED".equals(h.status)) credits += h.credits;
        }
        record.put("creditPoint", credits);
        int unit = user.businessID;
        if (units.containsKey(unit)) {
            record.put("businessUnit", new JSONObject().put("businessID", unit).put("businessName", units.get(unit)[0]));
        }
        String current = currentRole(user.userOID);
        if (!record.has("orgRoles") && current != null) {
            record.put("orgRoles", new JSONArray().put(new JSONObject().put("orgRoleName", current).put("current", true)));
        }
        JSONArray list = record.optJSONArray("skills");
        if (list == null) {
            // No area lists the user's skills: the skills held here are the list.
            list = new JSONArray();
            for (Held h : held(user.userOID)) {
                list.put(new JSONObject().put("skillName", h.skillName).put("skillLevelName", h.levelName).put("aspirational", false));
            }
            record.put("skills", list);
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            Held h = held(user.userOID, s.optString("skillName"));
            if (h != null) scores(s, h);
        }
        return PlatformServer.Reply.ok(record);
    }

    private JSONObject scores(JSONObject skill, Held h) throws Exception {
        return skill.put("skillOID", h.skillOID).put("skillLevelScore", h.score).put("skillCompetencyScore", h.expected)
                .put("skillsStatus", h.status);
    }

    /**
     * The programs of the area that serves them; for the dashboard's request (a "User" criterion, no "CourseType")
     * each program entry gets the title, type, credits and duration of its template when it lacks
     * them. Other requests go to that area unchanged.
     */
    private Object usersPrograms(PlatformServer.Call call, PlatformServer.Handler base) throws Exception {
        JSONObject criteria = call.json().optJSONObject("traningProgramSearchCriteria");
        boolean dashboard = criteria != null && criterion(criteria, "User") != null && criterion(criteria, "CourseType") == null;
        if (base != null && !dashboard) return base.handle(call);
        if (store.bySession(call.token()) == null) return notLoggedIn();
        if (base == null) {
            return PlatformServer.Reply.ok(new JSONObject().put("trainingProgramTemplateStatusWrapper", new JSONArray()));
        }
        Object answer = base.handle(call);
        JSONObject reply = answer instanceof PlatformServer.Reply
                ? new JSONObject(new String(((PlatformServer.Reply) answer).body, "UTF-8")) : (JSONObject) answer;
        JSONObject result = reply.optJSONObject("saResult") == null ? null : reply.getJSONObject("saResult").optJSONObject("result");
        JSONArray wrappers = result == null ? null : result.optJSONArray("trainingProgramTemplateStatusWrapper");
        if (wrappers == null) return answer;
        for (int i = 0; i < wrappers.length(); i++) {
            JSONObject template = wrappers.getJSONObject(i).optJSONObject("trainingProgramTemplate");
            JSONArray programs = template == null ? null : template.optJSONArray("trainingPrograms");
            for (int j = 0; programs != null && j < programs.length(); j++) {
                JSONObject p = programs.getJSONObject(j);
                if (!p.has("programTtle")) p.put("programTtle", template.optString("programTitle"));
                if (!p.has("trainingProgramType")) p.put("trainingProgramType", template.optString("type"));
                if (!p.has("credits")) p.put("credits", template.optString("credits"));
                if (!p.has("duration")) p.put("duration", template.optString("duration"));
                if (!p.has("description")) p.put("description", template.optString("description"));
            }
        }
        return PlatformServer.Reply.ok(result);
    }

    /**
     * The score out of 10 is how far the user's skills reach what the current role asks for:
     * 10 * sum(min(level, required)) / sum(required); updated when the latest skill was completed.
     */
    private Object appraisal(PlatformServer.Call call) throws Exception {
        Store.User me = store.bySession(call.token());
        if (me == null) return notLoggedIn();
        String oid = call.json().optString("userOID", me.userOID);
        String current = currentRole(oid);
        if (current == null) return PlatformServer.Reply.fail(404, "No appraisal for this user yet.");
        int reached = 0;
        int required = 0;
        int met = 0;
        for (Map.Entry<String, Integer> need : roleNeeds.get(current).entrySet()) {
            Held h = held(oid, need.getKey());
            int level = h == null ? 0 : h.score;
            reached += Math.min(level, need.getValue());
            required += need.getValue();
            if (level >= need.getValue()) met++;
        }
        long updated = 0;
        for (Held h : held(oid)) {
            if ("COMPLETED".equals(h.status)) updated = Math.max(updated, h.complDate);
        }
        return PlatformServer.Reply.ok(new JSONObject().put("score", Math.round(10f * reached / required)).put("outOfScore", 10)
                .put("summary", met).put("year", Calendar.getInstance().get(Calendar.YEAR)).put("lastUpdatedDate", updated)
                .put("user", new JSONObject().put("userOID", oid)));
    }

    /**
     * The user's org roles with their skill gaps: each skill the role asks for above the user's
     * level, with the user's level score and the role's minimum.
     */
    private Object orgRoles(PlatformServer.Call call) throws Exception {
        Store.User me = store.bySession(call.token());
        if (me == null) return notLoggedIn();
        String oid = call.json().optString("userID", me.userOID);
        Map<String, String> held;
        synchronized (this) {
            held = new LinkedHashMap<>(roles.getOrDefault(oid, new LinkedHashMap<>()));
        }
        JSONArray result = new JSONArray();
        for (Map.Entry<String, String> r : held.entrySet()) {
            JSONArray gaps = new JSONArray();
            for (Map.Entry<String, Integer> need : roleNeeds.get(r.getKey()).entrySet()) {
                Held h = held(oid, need.getKey());
                int level = h == null ? 0 : h.score;
                if (level < need.getValue()) {
                    gaps.put(new JSONObject().put("SkillName", need.getKey()).put("toSkillLevelScore", String.valueOf(level))
                            .put("minimumCompetencyScore", String.valueOf(need.getValue()))
                            .put("fromSkillLevel", h == null ? "None" : h.levelName));
                }
            }
            result.put(new JSONObject().put("orgRole", new JSONObject().put("role", r.getKey()).put("orgRoleIOD", roleIds.get(r.getKey())))
                    .put("userOrgRoleStatus", new JSONObject().put("roleStatus", r.getValue())).put("skillGaps", gaps));
        }
        return PlatformServer.Reply.ok(result);
    }

    // ---------------------------------------------------------------- BU and L&D dashboards

    /** The budget of the org unit asked for, or of every unit when none is named. */
    private Object budget(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        JSONObject body = call.json();
        JSONArray result = new JSONArray();
        for (Map.Entry<Integer, Object[]> unit : units.entrySet()) {
            if (!body.has("buOID") || body.optInt("buOID") == unit.getKey()) {
                result.put(new JSONObject().put("spent", unit.getValue()[1]).put("unspent", unit.getValue()[2]).put("currency", "USD"));
            }
        }
        return PlatformServer.Reply.ok(result);
    }

    private Object allUnits(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        JSONArray result = new JSONArray();
        for (Map.Entry<Integer, Object[]> unit : units.entrySet()) {
            result.put(new JSONObject().put("buoid", unit.getKey()).put("buname", unit.getValue()[0]));
        }
        return PlatformServer.Reply.ok(result);
    }

    /** The org units of the user that a "UserID" searchKey names, listed as getAllOuList lists them. */
    private Object usersUnits(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        JSONArray list = call.json().optJSONArray("criteriaList");
        JSONArray result = new JSONArray();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            for (Map.Entry<Integer, Object[]> unit : units.entrySet()) {
                if ("UserID".equals(c.optString("searchKey")) && usersOf(unit.getKey()).contains(c.optString("value"))) {
                    result.put(new JSONObject().put("buoid", unit.getKey()).put("buname", unit.getValue()[0]));
                }
            }
        }
        return PlatformServer.Reply.ok(result);
    }

    /** Per skill held in the org unit ("ou" criterion; all units without one): how many users are at which stage. */
    private Object unitSkillsStatus(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        String ou = criterion(call.json(), "ou");
        List<String> users = new ArrayList<>();
        for (Integer unit : units.keySet()) {
            if (ou == null || parse(ou, -1) == unit) users.addAll(usersOf(unit));
        }
        Map<String, JSONObject> bySkill = new LinkedHashMap<>();
        for (String user : users) {
            for (Held h : held(user)) {
                JSONObject row = bySkill.get(h.skillName);
                if (row == null) {
                    row = new JSONObject().put("skillOID", h.skillOID).put("skillName", h.skillName).put("totalAllocated", 0)
                            .put("totalNotStarted", 0).put("totalStarted", 0).put("totalAquired", 0).put("totalNotFinished", 0)
                            .put("latestStartDate", 0L).put("latestComplDate", 0L);
                    bySkill.put(h.skillName, row);
                }
                inc(row, "totalAllocated");
                if ("NOT-STARTED".equals(h.status)) inc(row, "totalNotStarted");
                else inc(row, "totalStarted");
                if ("COMPLETED".equals(h.status)) inc(row, "totalAquired");
                else inc(row, "totalNotFinished");
                row.put("latestStartDate", Math.max(row.getLong("latestStartDate"), h.startDate));
                row.put("latestComplDate", Math.max(row.getLong("latestComplDate"), h.complDate));
            }
        }
        return PlatformServer.Reply.ok(new JSONArray(bySkill.values()));
    }

    /** The org roles held (in any status) by the users of the caller's org unit. */
    private Object roleList(PlatformServer.Call call) throws Exception {
        Store.User me = store.bySession(call.token());
        if (me == null) return notLoggedIn();
        int unit = me.businessID;
        Set<String> names = new LinkedHashSet<>();
        for (String user : usersOf(unit)) {
            synchronized (this) {
                names.addAll(roles.getOrDefault(user, new LinkedHashMap<>()).keySet());
            }
        }
        JSONArray result = new JSONArray();
        for (String name : names) {
            result.put(new JSONObject().put("role", name).put("roleDescription", String.join(", ", roleNeeds.get(name).keySet()))
                    .put("tenantOID", 1).put("orgRoleIOD", roleIds.get(name)).put("BUOID", unit));
        }
        return PlatformServer.Reply.ok(result);
    }

    /** OUVELOCITY: per org unit asked for, how many skills its users completed in each month (March first). */
    private Object velocity(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        JSONObject body = call.json();
        if (!"OUVELOCITY".equals(body.optString("graphName"))) return PlatformServer.Reply.fail(400, "Unknown graph.");
        JSONArray criteria = body.optJSONArray("criteriaList");
        JSONArray result = new JSONArray();
        for (int i = 0; criteria != null && i < criteria.length(); i++) {
            int unit = parse(criteria.getJSONObject(i).optString("value"), -1);
            if (!units.containsKey(unit)) return PlatformServer.Reply.fail(404, "Unknown org unit.");
            int[] perMonth = new int[12];
            for (String user : usersOf(unit)) {
                for (Held h : held(user)) {
                    if ("COMPLETED".equals(h.status)) {
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(h.complDate);
                        perMonth[(c.get(Calendar.MONTH) + 10) % 12]++;
                    }
                }
            }
            JSONArray values = new JSONArray();
            for (int m = 0; m < 12; m++) {
                values.put(new JSONObject().put("x", MONTHS[m]).put("y", String.valueOf(perMonth[m])));
            }
            result.put(new JSONObject().put("key", units.get(unit)[0]).put("values", values));
        }
        return PlatformServer.Reply.ok(result);
    }

    /**
     * Per org role held in the org unit: hours of training done and still to do. Each skill a role
     * asks for takes (required score / 5) hours; a holder's share done is level / required.
     */
    private Object trainingHours(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        int unit = call.json().optInt("ouOID", -1);
        if (!units.containsKey(unit)) return PlatformServer.Reply.fail(404, "Unknown org unit.");
        Map<String, float[]> hours = new LinkedHashMap<>();
        for (String user : usersOf(unit)) {
            Map<String, String> held;
            synchronized (this) {
                held = new LinkedHashMap<>(roles.getOrDefault(user, new LinkedHashMap<>()));
            }
            for (String role : held.keySet()) {
                float[] h = hours.computeIfAbsent(role, k -> new float[2]);
                for (Map.Entry<String, Integer> need : roleNeeds.get(role).entrySet()) {
                    float total = need.getValue() / 5f;
                    Held skill = held(user, need.getKey());
                    float done = total * Math.min(skill == null ? 0 : skill.score, need.getValue()) / need.getValue();
                    h[0] += done;
                    h[1] += total - done;
                }
            }
        }
        JSONArray completed = new JSONArray();
        JSONArray remaining = new JSONArray();
        for (Map.Entry<String, float[]> e : hours.entrySet()) {
            completed.put(new JSONObject().put("x", e.getKey()).put("y", String.valueOf(Math.round(e.getValue()[0]))));
            remaining.put(new JSONObject().put("x", e.getKey()).put("y", String.valueOf(Math.round(e.getValue()[1]))));
        }
        return PlatformServer.Reply.ok(new JSONArray().put(new JSONObject().put("key", "CompletedTime").put("values", completed))
                .put(new JSONObject().put("key", "RemainingTime").put("values", remaining)));
    }

    /** Skill requests of the tenant by stage: assigned but not started, in progress, completed. */
    private Object skillRequests(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        int requested = 0, inProgress = 0, completed = 0;
        for (Store.User user : store.allUsers()) {
            for (Held h : held(user.userOID)) {
                if ("NOT-STARTED".equals(h.status)) requested++;
                else if ("INPROGRESS".equals(h.status)) inProgress++;
                else completed++;
            }
        }
        return PlatformServer.Reply.ok(new JSONObject().put("requestedCount", requested).put("inProgressCount", inProgress)
                .put("completedCount", completed));
    }

    /** Per skill of the tenant: users at each stage, the org units it is held in, and its experts (completed holders). */
    private Object skillStats(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        Map<String, JSONObject> bySkill = new LinkedHashMap<>();
        Map<String, Set<Integer>> unitsOf = new LinkedHashMap<>();
        for (Store.User user : store.allUsers()) {
            for (Held h : held(user.userOID)) {
                JSONObject row = bySkill.get(h.skillName);
                if (row == null) {
                    row = new JSONObject().put("skillOID", h.skillOID).put("skillName", h.skillName).put("notStarted", 0)
                            .put("inProgress", 0).put("completed", 0).put("totalAllocated", 0).put("tenantOid", 1);
                    bySkill.put(h.skillName, row);
                }
                inc(row, "totalAllocated");
                inc(row, "NOT-STARTED".equals(h.status) ? "notStarted" : "INPROGRESS".equals(h.status) ? "inProgress" : "completed");
                if (units.containsKey(user.businessID)) {
                    unitsOf.computeIfAbsent(h.skillName, k -> new LinkedHashSet<>()).add(user.businessID);
                }
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : bySkill.values()) {
            row.put("totalNotStarted", row.getInt("notStarted")).put("totalStarted", row.getInt("inProgress") + row.getInt("completed"))
                    .put("totalAquired", row.getInt("completed")).put("totalNotFinished", row.getInt("notStarted") + row.getInt("inProgress"))
                    .put("buCount", unitsOf.getOrDefault(row.getString("skillName"), new LinkedHashSet<>()).size())
                    .put("expertCount", row.getInt("completed"));
            list.put(row);
        }
        return PlatformServer.Reply.ok(new JSONObject().put("skillStatList", list));
    }

    /** For one skill ("skillID" criterion): per org unit, how many holders are at each stage. */
    private Object skillGraph(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        int skill = parse(String.valueOf(criterion(call.json(), "skillID")), -1);
        String[] stages = {"NOT-STARTED", "INPROGRESS", "COMPLETED"};
        JSONArray result = new JSONArray();
        for (String stage : stages) {
            JSONArray values = new JSONArray();
            for (Map.Entry<Integer, Object[]> unit : units.entrySet()) {
                int count = 0;
                for (String user : usersOf(unit.getKey())) {
                    for (Held h : held(user)) {
                        if (h.skillOID == skill && stage.equals(h.status)) count++;
                    }
                }
                values.put(new JSONObject().put("x", unit.getValue()[0]).put("y", String.valueOf(count)));
            }
            result.put(new JSONObject().put("key", stage).put("values", values));
        }
        return PlatformServer.Reply.ok(result);
    }

    /** The most active coaches (COACH role), by how many skills they completed; "count" of them. */
    private Object coaches(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        int count = call.json().optInt("count", 2);
        List<Object[]> ranked = new ArrayList<>();
        for (Store.User user : store.allUsers()) {
            if (!user.systemRoles.contains("COACH")) continue;
            int score = 0;
            for (Held h : held(user.userOID)) {
                if ("COMPLETED".equals(h.status)) score += 10;
            }
            ranked.add(new Object[]{user, score});
        }
        ranked.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        JSONArray result = new JSONArray();
        for (Object[] r : ranked.subList(0, Math.min(count, ranked.size()))) {
            Store.User user = (Store.User) r[0];
            result.put(new JSONObject().put("firstname", user.firstName).put("lastname", user.lastName)
                    .put("photourl", user.photoURL).put("activityScore", r[1]));
        }
        return PlatformServer.Reply.ok(result);
    }

    /** Users by karma points, highest first. */
    private Object karmaList(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        List<Store.User> users = store.allUsers();
        users.sort((a, b) -> b.karmaPoints - a.karmaPoints);
        JSONArray result = new JSONArray();
        for (Store.User user : users) {
            result.put(new JSONObject().put("firstName", user.firstName).put("lastName", user.lastName)
                    .put("photoURL", user.photoURL).put("karmaPoint", user.karmaPoints));
        }
        return PlatformServer.Reply.ok(result);
    }

    /** Vendors by how many users hold a skill their programs teach, highest first. */
    private Object topVendors(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) return notLoggedIn();
        List<Object[]> ranked = new ArrayList<>();
        for (Map.Entry<String, List<String>> vendor : vendors.entrySet()) {
            int learners = 0;
            for (Store.User user : store.allUsers()) {
                for (Held h : held(user.userOID)) {
                    if (vendor.getValue().contains(h.skillName)) learners++;
                }
            }
            ranked.add(new Object[]{vendor.getKey(), learners});
        }
        ranked.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        JSONArray result = new JSONArray();
        for (Object[] r : ranked) {
            result.put(new JSONObject().put("vendorName", r[0]).put("vendorLogo", ""));
        }
        return PlatformServer.Reply.ok(result);
    }
}
