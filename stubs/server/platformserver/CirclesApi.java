/*
 * Part of the stand-in platform server (see PlatformServer): circles (groups with members and a
 * discussion thread), the user list of the share screen, and sharing an entity with other users,
 * which records the share (Store.shares) and notifies each receiver (Store.notify).
 */
package platformserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CirclesApi implements PlatformServer.Api {

    static class Member {
        final String groupMemberOid;
        final String memberOid;
        final String direction;
        final Object enrollmentOnDate;

        Member(String groupMemberOid, String memberOid, String direction, Object enrollmentOnDate) {
            this.groupMemberOid = groupMemberOid;
            this.memberOid = memberOid;
            this.direction = direction;
            this.enrollmentOnDate = enrollmentOnDate;
        }
    }

    static class Group {
        String groupOid;
        String adminOid;
        String groupName;
        Object establishedDate;
        String threadId;
        String threadName;
        long threadCreatedOn;
        long threadModifiedOn;
        final List<Member> members = new ArrayList<>();
        /** The thread's messages, newest first (ChatActivity puts each one it loads on top). */
        final List<JSONObject> comments = new ArrayList<>();

        Member member(String userOID) {
            for (Member member : members) {
                if (member.memberOid.equals(userOID)) {
                    return member;
                }
            }
            return null;
        }
    }

    private Store store;
    final Map<String, Group> groups = new LinkedHashMap<>();
    private int nextOid = 1;

    @Override
    public void register(PlatformServer server) {
        store = server.store;
        server.route("/api/group/createGroup", this::createGroup);
        server.route("/api/group/getGroupList", this::getGroupList);
        server.route("/api/group/updateGroup", this::updateGroup);
        server.route("/api/group/deleteGroup", this::deleteGroup);
        server.route("/api/group/enrollmentRequest", this::enrollmentRequest);
        server.route("/api/group/deleteGroupEnrollment", this::deleteGroupEnrollment);
        server.route("/api/thread/updateDiscussionThread", this::updateDiscussionThread);
        server.route("/api/user/listUser", this::listUser);
        server.route("/api/share/shareEntity", this::shareEntity);
    }

    private synchronized Object createGroup(PlatformServer.Call call) throws Exception {
        Store.User user = store.bySession(call.token());
        if (user == null) {
            return PlatformServer.Reply.fail(401, "Session expired");
        }
        JSONObject body = call.json();
        JSONArray newMembers = body.optJSONArray("groupMembers");
        if (body.optString("groupName").trim().isEmpty() || newMembers == null || newMembers.length() == 0) {
            return PlatformServer.Reply.fail(400, "A circle needs a name and at least one member");
        }
        PlatformServer.Reply unknown = unknownMember(newMembers);
        if (unknown != null) {
            return unknown;
        }
        Group group = new Group();
        group.groupOid = String.valueOf(nextOid++);
        group.adminOid = user.userOID;
        group.groupName = body.getString("groupName");
        group.establishedDate = body.has("establishedDate") ? body.get("establishedDate") : System.currentTimeMillis();
        group.threadId = String.valueOf(nextOid++);
        group.threadName = body.optString("discussionThread");
        group.threadCreatedOn = group.threadModifiedOn = System.currentTimeMillis();
        group.members.add(new Member(String.valueOf(nextOid++), user.userOID, "Creator", group.establishedDate));
        enroll(group, newMembers, "CreatorToParticipant");
        groups.put(group.groupOid, group);
        return PlatformServer.Reply.ok(group.groupOid);
    }

    private synchronized Object getGroupList(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) {
            return PlatformServer.Reply.fail(401, "Session expired");
        }
        JSONObject body = call.json();
        JSONArray criterias = body.optJSONArray("groupCriterias");
        JSONArray result = new JSONArray();
        for (Group group : groups.values()) {
            if (matches(group, criterias)) {
                JSONObject item = new JSONObject().put("groupsDetails", details(group));
                if (body.optBoolean("withDiscussionThread")) {
                    item.put("discussionThread", new JSONObject()
                            .put("discussionThreadId", group.threadId)
                            .put("organization", new JSONObject().put("threadName", group.threadName)
                                    .put("createdOn", group.threadCreatedOn)
                                    .put("lastModifiedOn", group.threadModifiedOn))
                            .put("comments", new JSONArray(group.comments)));
                }
                result.put(item);
            }
        }
        return new JSONObject().put("statusCode", 200).put("statusMessage", "Success")
                .put("saResult", new JSONObject().put("count", result.length()).put("result", result));
    }

    private synchronized Object updateGroup(PlatformServer.Call call) throws Exception {
        JSONObject body = call.json();
        Object group = adminsGroup(call, body.optString("groupOid"));
        if (!(group instanceof Group)) {
            return group;
        }
        if (body.optString("groupName").trim().isEmpty()) {
            return PlatformServer.Reply.fail(400, "A circle needs a name");
        }
        ((Group) group).groupName = body.getString("groupName");
        return PlatformServer.Reply.ok(((Group) group).groupOid);
    }

    private synchronized Object deleteGroup(PlatformServer.Call call) throws Exception {
        Object group = adminsGroup(call, call.json().optString("groupOid"));
        if (!(group instanceof Group)) {
            return group;
        }
        groups.remove(((Group) group).groupOid);
        return PlatformServer.Reply.ok(((Group) group).groupOid);
    }

    private synchronized Object enrollmentRequest(PlatformServer.Call call) throws Exception {
        JSONObject body = call.json();
        Object group = adminsGroup(call, body.optString("groupOid"));
        if (!(group instanceof Group)) {
            return group;
        }
        JSONArray newMembers = body.optJSONArray("groupMembers");
        if (newMembers == null || newMembers.length() == 0) {
            return PlatformServer.Reply.fail(400, "Nobody to add");
        }
        PlatformServer.Reply unknown = unknownMember(newMembers);
        if (unknown != null) {
            return unknown;
        }
        enroll((Group) group, newMembers, "ParticipantsToCreator");
        return PlatformServer.Reply.ok(((Group) group).groupOid);
    }

    private synchronized Object deleteGroupEnrollment(PlatformServer.Call call) throws Exception {
        String groupMemberOid = call.json().optString("groupMemberOid");
        for (Group group : groups.values()) {
            for (Iterator<Member> it = group.members.iterator(); it.hasNext(); ) {
                Member member = it.next();
                if (member.groupMemberOid.equals(groupMemberOid)) {
                    Object admins = adminsGroup(call, group.groupOid);
                    if (!(admins instanceof Group)) {
                        return admins;
                    }
                    if (member.memberOid.equals(group.adminOid)) {
                        return PlatformServer.Reply.fail(400, "The admin cannot be removed from the circle");
                    }
                    it.remove();
                    return PlatformServer.Reply.ok(groupMemberOid);
                }
            }
        }
        return PlatformServer.Reply.fail(404, "No such member");
    }

    private synchronized Object updateDiscussionThread(PlatformServer.Call call) throws Exception {
        Store.User user = store.bySession(call.token());
        if (user == null) {
            return PlatformServer.Reply.fail(401, "Session expired");
        }
        JSONObject body = call.json();
        Group group = null;
        for (Group each : groups.values()) {
            if (each.threadId.equals(body.optString("discussionThreadId"))) {
                group = each;
            }
        }
        if (group == null) {
            return PlatformServer.Reply.fail(404, "No such discussion thread");
        }
        if (group.member(user.userOID) == null) {
            return PlatformServer.Reply.fail(403, "Only members of the circle can post");
        }
        JSONArray comments = body.optJSONArray("comments");
        for (int i = 0; comments != null && i < comments.length(); i++) {
            JSONObject comment = comments.getJSONObject(i);
            group.comments.add(0, new JSONObject().put("commentOID", String.valueOf(nextOid++))
                    .put("user", new JSONObject().put("userOID", user.userOID)
                            .put("firstName", user.firstName).put("lastName", user.lastName)
                            .put("employeeId", user.userOID).put("photoURL", user.photoURL))
                    .put("commentText", comment.optString("commentText"))
                    .put("createdon", comment.has("createdon") ? comment.get("createdon") : System.currentTimeMillis()));
        }
        group.threadModifiedOn = System.currentTimeMillis();
        return PlatformServer.Reply.ok(group.threadId);
    }

    /** The other users, from "start" on, with the fields the share screen shows. */
    private Object listUser(PlatformServer.Call call) throws Exception {
        Store.User user = store.bySession(call.token());
        if (user == null) {
            return PlatformServer.Reply.fail(401, "Session expired");
        }
        List<Store.User> users = store.allUsers();
        JSONArray result = new JSONArray();
        for (int i = Math.max(0, call.json().optInt("start")); i < users.size(); i++) {
            Store.User each = users.get(i);
            if (each != user) {
                result.put(new JSONObject().put("userOID", each.userOID).put("userName", each.userName)
                        .put("firstName", each.firstName).put("lastName", each.lastName)
                        .put("employeeId", each.userOID).put("photoURL", each.photoURL)
                        .put("email", each.userName).put("mobile", ""));
            }
        }
        return PlatformServer.Reply.ok(result);
    }

    private Object shareEntity(PlatformServer.Call call) throws Exception {
        Store.User user = store.bySession(call.token());
        if (user == null) {
            return PlatformServer.Reply.fail(401, "Session expired");
        }
        JSONObject body = call.json();
        JSONArray sendTo = body.optJSONArray("sendTo");
        if (sendTo == null || sendTo.length() == 0) {
            return PlatformServer.Reply.fail(400, "Nobody to share with");
        }
        for (int i = 0; i < sendTo.length(); i++) {
            if (store.byOID(sendTo.optString(i)) == null) {
                return PlatformServer.Reply.fail(400, "No such user: " + sendTo.optString(i));
            }
        }
        String entityName = body.optString("entityName");
        String entityId = body.optString("entityId");
        long now = System.currentTimeMillis();
        synchronized (store) {
            String shareOid = String.valueOf(store.shares.size() + 1);
            store.shares.add(new JSONObject().put("shareOid", shareOid).put("entityName", entityName)
                    .put("entityId", entityId).put("sharedBy", user.userOID).put("sendTo", sendTo)
                    .put("message", body.optString("message")).put("sharedOn", now));
            String text = user.firstName + " " + user.lastName + " shared " + body.optString("anyName")
                    + (body.optString("message").isEmpty() ? "" : ": " + body.optString("message"));
            for (int i = 0; i < sendTo.length(); i++) {
                store.notify(user, sendTo.getString(i), "share", text, targetUrl(entityName, entityId), entityId);
            }
            return new JSONObject().put("statusCode", 200).put("statusMessage", entityName + " shared successfully")
                    .put("saResult", new JSONObject().put("result", shareOid));
        }
    }

    /** Where a receiver's notification leads (see NotificationAdapter's "take me there"). */
    private static String targetUrl(String entityName, String entityId) {
        switch (entityName) {
            case "Question":
                return "communityPage/" + entityId;
            case "Blog":
                return "communityBlogs/" + entityId;
            case "OrgRole":
                return "skillingPage";
            default:
                return "skillingDetailsPage/" + entityId;
        }
    }

    /** The group if the session's user is its admin, otherwise the failure reply. */
    private Object adminsGroup(PlatformServer.Call call, String groupOid) throws Exception {
        Store.User user = store.bySession(call.token());
        if (user == null) {
            return PlatformServer.Reply.fail(401, "Session expired");
        }
        Group group = groups.get(groupOid);
        if (group == null) {
            return PlatformServer.Reply.fail(404, "No such circle");
        }
        if (!group.adminOid.equals(user.userOID)) {
            return PlatformServer.Reply.fail(403, "Only the admin can change the circle");
        }
        return group;
    }

    private PlatformServer.Reply unknownMember(JSONArray newMembers) throws Exception {
        for (int i = 0; i < newMembers.length(); i++) {
            String memberOid = newMembers.getJSONObject(i).optString("memberOid");
            if (store.byOID(memberOid) == null) {
                return PlatformServer.Reply.fail(400, "No such user: " + memberOid);
            }
        }
        return null;
    }

    /** Adds the listed users who are not members yet. */
    private void enroll(Group group, JSONArray newMembers, String direction) throws Exception {
        for (int i = 0; i < newMembers.length(); i++) {
            JSONObject entry = newMembers.getJSONObject(i);
            String memberOid = entry.getString("memberOid");
            if (group.member(memberOid) == null) {
                group.members.add(new Member(String.valueOf(nextOid++), memberOid,
                        entry.optString("directionOfEnrollment", direction),
                        entry.has("enrollmentOnDate") ? entry.get("enrollmentOnDate") : System.currentTimeMillis()));
            }
        }
    }

    /** Every criterion must hold: "MemberOid" (a member's oid) or "GroupOid", matched exactly or by prefix. */
    private static boolean matches(Group group, JSONArray criterias) {
        for (int i = 0; criterias != null && i < criterias.length(); i++) {
            JSONObject criteria = criterias.optJSONObject(i);
            String value = criteria.optString("value");
            boolean prefix = "StartsWith".equals(criteria.optString("match"));
            boolean found = false;
            if ("MemberOid".equals(criteria.optString("key"))) {
                for (Member member : group.members) {
                    found |= prefix ? member.memberOid.startsWith(value) : member.memberOid.equals(value);
                }
            } else if ("GroupOid".equals(criteria.optString("key"))) {
                found = prefix ? group.groupOid.startsWith(value) : group.groupOid.equals(value);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private JSONObject details(Group group) throws Exception {
        JSONArray members = new JSONArray();
        for (Member member : group.members) {
            Store.User user = store.byOID(member.memberOid);
            members.put(new JSONObject().put("groupMemberOid", member.groupMemberOid)
                    .put("groupDetails", group.groupOid).put("memberOid", member.memberOid)
                    .put("memberFirstName", user.firstName).put("memberLastName", user.lastName)
                    .put("memberPhotoUrl", user.photoURL).put("email", user.userName)
                    .put("enrollmentStatus", "Accepted").put("directionOfEnrollment", member.direction)
                    .put("enrollmentOnDate", member.enrollmentOnDate).put("memberStatus", "1"));
        }
        return new JSONObject().put("groupOid", group.groupOid).put("adminOid", group.adminOid)
                .put("groupName", group.groupName).put("numberOfMembers", String.valueOf(group.members.size()))
                .put("establishedDate", group.establishedDate).put("groupStatus", "1")
                .put("groupMembers", members);
    }
}
