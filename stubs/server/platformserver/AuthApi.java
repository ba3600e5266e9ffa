/*
 * Part of the stand-in platform server (see PlatformServer): tenant config, login, re-login,
 * first-login check, password reset, logout, and the bookmark list of the landing page's wish list.
 *
 * Password links: forgotPassword, resendForgotPasswordEmail and a first login (checkFirstTimeLogin)
 * record a fresh token for the user and "mail" the link https://portal.example/resetPassword?token=<t>
 * (Store.outbox). The app opens that link in SplashActivity, which hands the whole URL to
 * NewPasswordActivity; that screen sends the text after "token=" with the new password to
 * resetPassword, which sets the user's password and spends the token.
 *
 * Refusals the app shows as the server's message come as HTTP 200 with statusCode 403 in the body
 * (VolleyRequest passes statusMessage on); an HTTP 401/403 would be taken by Volley as an expired
 * session instead.
 */
package platformserver;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthApi implements PlatformServer.Api {

    /** The host of the password links the platform mails. */
    static final String LINK_PREFIX = "https://portal.example/resetPassword?token=";

    private Store store;
    /** Password-link tokens and the userOID each one resets. */
    private final Map<String, String> resetTokens = new LinkedHashMap<>();
    /** Users who have logged in at least once; the seeded users count as such. */
    private final Set<String> loggedInBefore = new HashSet<>();

    @Override
    public void register(PlatformServer server) {
        store = server.store;
        for (Store.User user : store.allUsers()) {
            loggedInBefore.add(user.userOID);
        }
        server.route("/api/userlogin/getconfigparamv2", call -> PlatformServer.Reply.ok(new JSONObject()
                .put("loginWith", "Email ID").put("logo_Url", "")));
        server.route("/api/userlogin/login", this::login);
        server.route("/api/userlogin/mobilerelogin", this::relogin);
        server.route("/api/userlogin/checkFirstTimeLogin", this::checkFirstTimeLogin);
        server.route("/api/userlogin/forgotPassword", this::sendPasswordLink);
        server.route("/api/userlogin/resendForgotPasswordEmail", this::sendPasswordLink);
        server.route("/api/userlogin/resetPassword", this::resetPassword);
        server.route("/api/userlogin/logout", this::logout);
        server.route("/api/bookmark/getBookmarkEntity", this::bookmarks);
    }

    private Object login(PlatformServer.Call call) throws Exception {
        JSONObject body = call.json();
        Store.User user = store.users.get(body.optString("userName"));
        if (user == null || !user.password.equals(body.optString("password"))) {
            return refusal("Invalid username or password.");
        }
        synchronized (this) {
            loggedInBefore.add(user.userOID);
        }
        return PlatformServer.Reply.ok(loginResult(user, store.openSession(user)));
    }

    /** A valid session token gets a fresh session; the old one closes. */
    private Object relogin(PlatformServer.Call call) throws Exception {
        String token = call.json().optString("reloginToken");
        Store.User user = store.bySession(token);
        if (user == null) {
            return refusal("User is not logged in.");
        }
        store.closeSession(token);
        return PlatformServer.Reply.ok(loginResult(user, store.openSession(user)));
    }

    /** Everything LoginManager.parseLoginData reads. */
    private JSONObject loginResult(Store.User user, String sessionId) throws Exception {
        JSONArray roles = new JSONArray();
        for (String role : user.systemRoles) {
            roles.put(role);
        }
        return new JSONObject()
                .put("userName", user.userName)
                .put("sessionId", sessionId)
                .put("userOID", user.userOID)
                .put("tenantOID", "1")
                .put("firstName", user.firstName)
                .put("lastName", user.lastName)
                .put("email", user.userName)
                .put("photoURL", user.photoURL)
                .put("tenantUrl", "")
                .put("disableIcon", !user.scoresImported)
                .put("disableLogin", false)
                .put("linkdinProfileURL", "")
                .put("ratingFlag", true)
                .put("skillApprovalFlag", true)
                .put("roleApprovalFlag", true)
                .put("programApprovalFlag", true)
                .put("systemRoleList", roles)
                .put("businessUnit", new JSONObject().put("businessID", String.valueOf(user.businessID)));
    }

    /** A user who never logged in is mailed a link to set a password. */
    private Object checkFirstTimeLogin(PlatformServer.Call call) throws Exception {
        Store.User user = store.users.get(call.json().optString("userName"));
        if (user == null) {
            return refusal("No user is registered with this email address.");
        }
        synchronized (this) {
            if (loggedInBefore.contains(user.userOID)) {
                return refusal("User has logged in before.");
            }
        }
        mailLink(user);
        return success("A link to set your password has been sent to " + user.userName + ".");
    }

    private Object sendPasswordLink(PlatformServer.Call call) throws Exception {
        Store.User user = store.users.get(call.json().optString("userName"));
        if (user == null) {
            return refusal("No user is registered with this email address.");
        }
        mailLink(user);
        return success("A link to reset your password has been sent to " + user.userName + ".");
    }

    private Object resetPassword(PlatformServer.Call call) throws Exception {
        JSONObject body = call.json();
        String password = body.optString("password");
        String userOID;
        synchronized (this) {
            userOID = resetTokens.remove(body.optString("token"));
        }
        Store.User user = userOID == null ? null : store.byOID(userOID);
        if (user == null) {
            return refusal("The link is invalid or has already been used.");
        }
        if (password.trim().isEmpty()) {
            return refusal("Please enter a new password.");
        }
        user.password = password;
        return success("Your password has been changed.");
    }

    /** A string reply; the app looks for "true" in it. */
    private Object logout(PlatformServer.Call call) throws Exception {
        boolean known = store.bySession(call.token()) != null;
        store.closeSession(call.token());
        return PlatformServer.Reply.ok(known);
    }

    private Object bookmarks(PlatformServer.Call call) throws Exception {
        if (store.bySession(call.token()) == null) {
            return PlatformServer.Reply.fail(500, "User is not logged in.");
        }
        return PlatformServer.Reply.ok(new JSONArray(store.bookmarksOf(call.json().optString("bookMarkedBy"))));
    }

    private void mailLink(Store.User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            resetTokens.values().remove(user.userOID);
            resetTokens.put(token, user.userOID);
        }
        store.mail(user.userName, LINK_PREFIX + token);
    }

    /** The success envelope with a message the screen shows. */
    private static JSONObject success(String message) throws Exception {
        return new JSONObject().put("statusCode", 200).put("statusMessage", message)
                .put("saResult", new JSONObject().put("result", true));
    }

    private static JSONObject refusal(String message) throws Exception {
        return new JSONObject().put("statusCode", 403).put("statusMessage", message);
    }
}
