/*
 * Part of the stand-in platform server (see PlatformServer): the in-memory data that several
 * areas share, users and their sessions. Each area keeps the rest of its state in its own Api.
 */
package platformserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    public static class User {
        public final String userOID;
        public final String userName;
        public String password;
        public String firstName;
        public String lastName;
        public String status = "";
        public String photoURL = "";
        public int karmaPoints;
        /** The org (business) unit the user belongs to; 0 for none. */
        public int businessID;
        /** Whether the user's scores were imported; until they are, the landing page asks for them. */
        public boolean scoresImported = true;
        public final Set<String> systemRoles = new LinkedHashSet<>();

        User(String userOID, String userName, String password, String firstName, String lastName) {
            this.userOID = userOID;
            this.userName = userName;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** Bookmarks by the userOID that made them: {entityOid, entityType, bookMarkedBy, name}. */
    public final Map<String, List<org.json.JSONObject>> bookmarks = new LinkedHashMap<>();
    /**
     * Shares recorded by share/shareEntity (CirclesApi): {shareOid, entityName, entityId, sharedBy,
     * sendTo, message, sharedOn}; lists that show how often an entity was shared count them.
     */
    public final List<org.json.JSONObject> shares = new ArrayList<>();
    /** Mails the platform sent (the password links of AuthApi), by address, oldest first. */
    public final Map<String, List<String>> outbox = new LinkedHashMap<>();
    private final Map<String, User> sessions = new LinkedHashMap<>();
    /**
     * Every user's notifications, newest last: {userNotificationOID, toUserOID, status ("UnRead" or
     * "Read"), fromUserOID, notificationType, url, entityId, longDesc, postedOn, firstName, lastName, photoURL}
     * (the names are the sender's). Several areas create them (createNotification, shares).
     */
    public final List<org.json.JSONObject> notifications = new ArrayList<>();
    /** The program templates that can be searched: {templateOID, projectTitle, skillName, skillLevelName, duraion, courseType}. */
    public final List<org.json.JSONObject> programs = new ArrayList<>();

    Store() {
        addUser("learner@example.com", "Learner@123", "Lena", "Learner", "LEARNER");
        addUser("coach@example.com", "Coach@123", "Colin", "Coach", "LEARNER", "COACH", "SUPERVISOR");
        addUser("head@example.com", "Head@123", "Hana", "Head", "LEARNER", "BU_HEAD", "L_AND_D_MANAGER");
        addUser("9005709", "Newcomer@123", "Nina", "Newcomer", "LEARNER").scoresImported = false;
        addProgram("Java Foundations", "Java", "Beginner", "10", "SELF_PACED");
        addProgram("Spring in Practice", "Java", "Intermediate", "16", "CLASS_ROOM");
        addProgram("Data Analysis with Python", "Python", "Beginner", "12", "SELF_PACED");
    }

    public synchronized org.json.JSONObject addProgram(String title, String skill, String level, String duration, String courseType) {
        try {
            org.json.JSONObject program = new org.json.JSONObject().put("templateOID", String.valueOf(programs.size() + 1))
                    .put("projectTitle", title).put("skillName", skill).put("skillLevelName", level)
                    .put("duraion", duration).put("courseType", courseType);
            programs.add(program);
            return program;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds an unread notification from one user to another and returns it. */
    public synchronized org.json.JSONObject notify(User from, String toUserOID, String type, String message, String url, String entityId) {
        try {
            org.json.JSONObject n = new org.json.JSONObject().put("userNotificationOID", String.valueOf(notifications.size() + 1))
                    .put("toUserOID", toUserOID).put("fromUserOID", from.userOID).put("status", "UnRead").put("notificationType", type)
                    .put("url", url).put("entityId", entityId).put("longDesc", message)
                    .put("postedOn", System.currentTimeMillis()).put("firstName", from.firstName)
                    .put("lastName", from.lastName).put("photoURL", from.photoURL);
            notifications.add(n);
            return n;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized User addUser(String userName, String password, String firstName, String lastName, String... roles) {
        // The platform's userOIDs are numbers: the notes screens send Integer.parseInt(userOID).
        User user = new User(String.valueOf(users.size() + 1), userName, password, firstName, lastName);
        for (String role : roles) {
            user.systemRoles.add(role);
        }
        users.put(userName, user);
        return user;
    }

    public synchronized User byOID(String userOID) {
        for (User user : users.values()) {
            if (user.userOID.equals(userOID)) {
                return user;
            }
        }
        return null;
    }

    /** Opens a new session for the user and returns its token. */
    public synchronized String openSession(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    /** The user of a session token, or null when the token is unknown. */
    public synchronized User bySession(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized List<org.json.JSONObject> bookmarksOf(String userOID) {
        return bookmarks.computeIfAbsent(userOID, k -> new ArrayList<>());
    }

    /** How many times the entity (e.g. "Blog", "12") was shared, counting each receiver. */
    public synchronized int shareCount(String entityName, String entityId) {
        int count = 0;
        for (org.json.JSONObject share : shares) {
            if (entityName.equals(share.optString("entityName")) && entityId.equals(share.optString("entityId"))) {
                count += share.optJSONArray("sendTo").length();
            }
        }
        return count;
    }

    public synchronized void mail(String address, String text) {
        outbox.computeIfAbsent(address, k -> new ArrayList<>()).add(text);
    }

    public synchronized List<User> allUsers() {
        return new ArrayList<>(users.values());
    }
}
