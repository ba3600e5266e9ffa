/*
 * Part of the stand-in platform server (see PlatformServer): the hub's calls. The "about me" status
 * (MyProfileManager; the user record itself, getUser, is served by PeopleApi), the notifications (notification.NotificationManager,
 * and createNotification from the ask-query screen), approvals answered from a notification, and
 * the program search (search.SearchCourseManager).
 */
package platformserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HubApi implements PlatformServer.Api {

    @Override
    public void register(PlatformServer server) {
        Store store = server.store;
        server.route("/api/user/aboutMe", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            synchronized (store) {
                me.status = call.json().optString("aboutMe", "");
            }
            return PlatformServer.Reply.ok(userRecord(me));
        });
        server.route("/api/notification/listNotification", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONArray list = new JSONArray();
            synchronized (store) {
                for (int i = store.notifications.size() - 1; i >= 0; i--) {
                    JSONObject n = store.notifications.get(i);
                    if (me.userOID.equals(n.optString("toUserOID"))) list.put(n);
                }
            }
            return PlatformServer.Reply.ok(list);
        });
        server.route("/api/notification/updateNotification", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONObject body = call.json();
            synchronized (store) {
                JSONObject n = own(store, me, body.optString("userNotificationOID"));
                if (n == null) return PlatformServer.Reply.fail(404, "Notification not found.");
                n.put("status", body.optString("status", "Read"));
                return PlatformServer.Reply.ok(n);
            }
        });
        server.route("/api/notification/deleteNotification", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            synchronized (store) {
                JSONObject n = own(store, me, call.json().optString("userNotificationOID"));
                if (n == null) return PlatformServer.Reply.fail(404, "Notification not found.");
                store.notifications.remove(n);
            }
            return message("Notification deleted.");
        });
        server.route("/api/notification/createNotification", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONObject body = call.json();
            JSONArray sendTo = body.optJSONArray("sendTo");
            if (sendTo == null || sendTo.length() == 0) return PlatformServer.Reply.fail(400, "No recipient given.");
            JSONArray created = new JSONArray();
            for (int i = 0; i < sendTo.length(); i++) {
                created.put(store.notify(me, sendTo.getString(i), body.optString("entityName", "info"),
                        body.optString("message"), body.optString("targetUrl"), body.optString("entityId")));
            }
            return PlatformServer.Reply.ok(created);
        });
        // An approval request reaches its approver as a notification of type "approval"; the answer
        // goes back to the one who asked.
        server.route("/api/approval/updateApproval", call -> {
            Store.User me = store.bySession(call.token());
            if (me == null) return notLoggedIn();
            JSONObject body = call.json();
            String status = body.optString("approvalStatus");
            JSONObject request = null;
            synchronized (store) {
                for (JSONObject n : store.notifications) {
                    if (me.userOID.equals(n.optString("toUserOID")) && "approval".equals(n.optString("notificationType"))
                            && body.optString("entityId").equals(n.optString("entityId"))) {
                        request = n;
                    }
                }
            }
            if (request == null) return PlatformServer.Reply.fail(404, "Approval request not found.");
            String reason = body.optString("reason");
            store.notify(me, request.optString("fromUserOID"), "info", "Your request was " + status.toLowerCase()
                    + (reason.isEmpty() ? "." : ": " + reason), request.optString("url"), request.optString("entityId"));
            return message("Request " + status.toLowerCase() + ".");
        });
        server.route("/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate", call -> {
            if (store.bySession(call.token()) == null) return notLoggedIn();
            JSONObject criteria = call.json().optJSONObject("traningProgramSearchCriteria");
            if (criteria == null) return PlatformServer.Reply.fail(400, "No search criteria.");
            String courseType = "";
            String name = "";
            JSONArray list = criteria.optJSONArray("criteriaList");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject c = list.getJSONObject(i);
                if ("CourseType".equals(c.optString("key"))) courseType = c.optString("value");
                if ("CourseName".equals(c.optString("key"))) name = c.optString("value").toLowerCase();
            }
            JSONArray titles = new JSONArray();
            JSONArray skills = new JSONArray();
            List<String> skillsSeen = new ArrayList<>();
            synchronized (store) {
                for (JSONObject p : store.programs) {
                    boolean typeMatches = courseType.isEmpty() || "ALL".equals(courseType) || p.optString("courseType").startsWith(courseType);
                    if (!typeMatches) continue;
                    JSONObject hit = new JSONObject(p.toString()).put("type", p.optString("courseType"));
                    if (p.optString("projectTitle").toLowerCase().startsWith(name)) titles.put(hit);
                    String skillKey = p.optString("skillLevelName") + "/" + p.optString("skillName");
                    if (p.optString("skillName").toLowerCase().startsWith(name) && !skillsSeen.contains(skillKey)) {
                        skillsSeen.add(skillKey);
                        skills.put(new JSONObject(hit.toString()).put("projectTitle", ""));
                    }
                }
            }
            JSONObject wrapper = new JSONObject().put("trainingProgramsTitleSearch", titles)
                    .put("trainingProgramsskillsTitleSearch", skills);
            return PlatformServer.Reply.ok(new JSONObject().put("trainingProgramSearchWrapper", wrapper));
        });
    }

    /** The user record as MyProfileManager.parseUserData reads it (PeopleApi adds roles and skills). */
    static JSONObject userRecord(Store.User user) throws Exception {
        return new JSONObject().put("userOID", user.userOID).put("userName", user.userName)
                .put("email", user.userName).put("firstName", user.firstName).put("lastName", user.lastName)
                .put("photoURL", user.photoURL).put("karmaPoint", String.valueOf(user.karmaPoints))
                .put("aboutMe", user.status).put("mentor", user.systemRoles.contains("COACH"));
    }

    private static JSONObject own(Store store, Store.User me, String oid) {
        for (JSONObject n : store.notifications) {
            if (n.optString("userNotificationOID").equals(oid) && me.userOID.equals(n.optString("toUserOID"))) return n;
        }
        return null;
    }

    private static JSONObject message(String text) throws Exception {
        return new JSONObject().put("statusCode", 200).put("statusMessage", text);
    }

    private static PlatformServer.Reply notLoggedIn() throws Exception {
        return PlatformServer.Reply.fail(500, "User is not logged in.");
    }
}
