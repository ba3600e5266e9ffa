/*
 * Part of the stand-in platform server (see PlatformServer): the community area. Questions and
 * their answers (the "bot" endpoints), blogs with their comments, posted resources with uploaded
 * files, and requests to become a coach. Everything is kept in memory here; users come from Store.
 */
package platformserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityApi implements PlatformServer.Api {

    public static class Answer {
        public int aid;
        public String lid;
        public String text;
        public long timestamp;
        public final Set<String> likes = new LinkedHashSet<>();
    }

    public static class Question {
        public int qid;
        public String lid;
        public String text;
        public long timestamp;
        public int shares;
        public int views;
        public final Set<String> likes = new LinkedHashSet<>();
        public final Set<String> followers = new LinkedHashSet<>();
        public final List<Answer> answers = new ArrayList<>();
    }

    public static class Comment {
        public String userOID;
        public String text;
        public long createdOn;
    }

    public static class Blog {
        public int id;
        public String owner;
        public String title;
        public String shortDescription;
        public String longDescription;
        public long createdOn;
        public long lastModifiedOn;
        public int shares;
        public int views;
        public final List<String> tags = new ArrayList<>();
        public final Set<String> likes = new LinkedHashSet<>();
        public final Set<String> followers = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    /** Rows per page of the question lists. */
    static final int QUESTION_PAGE = 10;

    public final List<Question> questions = new ArrayList<>();
    public final List<Blog> blogs = new ArrayList<>();
    /** Resources posted through addResource: {resourceName, resourceType, description, resourceURL, postedBy}. */
    public final List<JSONObject> resources = new ArrayList<>();
    /** Files stored by uploadFileForBulkImport, by the path they are served at. */
    public final java.util.Map<String, byte[]> uploads = new java.util.LinkedHashMap<>();
    /** Coach requests: {entityOid, entityType, expertOid, expertMessage}. */
    public final List<JSONObject> coachRequests = new ArrayList<>();

    private static final java.util.Map<PlatformServer, CommunityApi> RUNNING =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<PlatformServer, CommunityApi>());

    /** The community state of a running server (for tests that check what the server holds). */
    public static CommunityApi of(PlatformServer server) {
        return RUNNING.get(server);
    }

    private PlatformServer server;
    private int nextId = 1;

    @Override
    public void register(PlatformServer server) {
        this.server = server;
        RUNNING.put(server, this);
        seed();
        server.route("/api/bot/listQuestion", this::listQuestion);
        server.route("/api/bot/askQuestion", this::askQuestion);
        server.route("/api/bot/communityquestionupdate", this::questionUpdate);
        server.route("/api/bot/deletequestion", this::deleteQuestion);
        server.route("/api/bot/getanswers", this::getAnswers);
        server.route("/api/bot/answeraquestion", this::answerQuestion);
        server.route("/api/bot/updateanswer", this::updateAnswer);
        server.route("/api/bot/deleteanswer", this::deleteAnswer);
        server.route("/api/blog/listBlogs", this::listBlogs);
        server.route("/api/blog/searchBlogs", this::searchBlogs);
        server.route("/api/blog/addComment", this::addComment);
        server.route("/api/blog/updateBlog", this::updateBlog);
        server.route("/api/blog/deleteBlog", this::deleteBlog);
        server.route("/api/resource/addResource", this::addResource);
        server.route("/api/common/uploadFileForBulkImport", this::uploadFile);
        server.route("/api/CoachRequest/Request", this::coachRequest);
    }

    /** A few questions and blogs of the seeded users, so the lists have something to order. */
    private void seed() {
        long now = System.currentTimeMillis();
        Question q1 = addQuestion("2", "How do I prepare for the Java assessment?", now / 1000 - 3000);
        q1.likes.add("3");
        q1.views = 7;
        Question q2 = addQuestion("3", "Which skills does a data analyst need?", now / 1000 - 2000);
        q2.likes.add("2");
        q2.likes.add("1");
        q2.shares = 4;
        q2.views = 2;
        Answer answer = new Answer();
        answer.aid = nextId++;
        answer.lid = "2";
        answer.text = "SQL, statistics and a reporting tool.";
        answer.timestamp = now - 1000000;
        q2.answers.add(answer);
        Question q3 = addQuestion("1", "Where can I find the course calendar?", now / 1000 - 1000);
        q3.shares = 1;

        Blog b1 = addBlog("2", "Coaching tips for new coaches", "Start with listening.", now - 500000, "coaching", "people");
        b1.likes.add("3");
        b1.shares = 3;
        b1.views = 1;
        Comment comment = new Comment();
        comment.userOID = "3";
        comment.text = "Very helpful, thanks!";
        comment.createdOn = now - 400000;
        b1.comments.add(comment);
        Blog b2 = addBlog("3", "Data skills in every team", "Why everyone should read charts.", now - 300000, "data");
        b2.likes.add("1");
        b2.likes.add("2");
        b2.views = 5;
        addBlog("1", "My first month of learning", "Notes from my first programs.", now - 100000, "learning");
    }

    private Question addQuestion(String lid, String text, long timestampSeconds) {
        Question q = new Question();
        q.qid = nextId++;
        q.lid = lid;
        q.text = text;
        q.timestamp = timestampSeconds;
        questions.add(q);
        return q;
    }

    private Blog addBlog(String owner, String title, String description, long createdOn, String... tags) {
        Blog b = new Blog();
        b.id = nextId++;
        b.owner = owner;
        b.title = title;
        b.shortDescription = description;
        b.longDescription = description;
        b.createdOn = createdOn;
        b.lastModifiedOn = createdOn;
        for (String tag : tags) {
            b.tags.add(tag);
        }
        blogs.add(b);
        return b;
    }

    /** Success with the platform's envelope and a message of its own. */
    private static JSONObject ok(String message, Object result) throws Exception {
        return new JSONObject().put("statusCode", 200).put("statusMessage", message)
                .put("saResult", new JSONObject().put("result", result));
    }

    private Store.User user(PlatformServer.Call call) {
        return server.store.bySession(call.token());
    }

    private static PlatformServer.Reply notSignedIn() throws Exception {
        return PlatformServer.Reply.fail(401, "User is not logged in.");
    }

    // ---- questions and answers ----

    private synchronized Question question(String qid) {
        for (Question q : questions) {
            if (String.valueOf(q.qid).equals(qid)) {
                return q;
            }
        }
        return null;
    }

    private JSONObject answerJson(Answer a, Store.User viewer) throws Exception {
        Store.User author = server.store.byOID(a.lid);
        return new JSONObject().put("lid", a.lid).put("aid", String.valueOf(a.aid)).put("answer", a.text)
                .put("timestamp", String.valueOf(a.timestamp))
                .put("first_name", author == null ? "" : author.firstName)
                .put("last_name", author == null ? "" : author.lastName)
                .put("dp", author == null ? "" : author.photoURL)
                .put("liked", a.likes.contains(viewer.userOID) ? "1" : "0").put("follow", "0")
                .put("likes_count", String.valueOf(a.likes.size())).put("share", "0");
    }

    private JSONObject questionJson(Question q, Store.User viewer) throws Exception {
        Store.User author = server.store.byOID(q.lid);
        JSONArray answers = new JSONArray();
        for (Answer a : q.answers) {
            answers.put(answerJson(a, viewer));
        }
        return new JSONObject().put("lid", q.lid).put("qid", String.valueOf(q.qid)).put("question", q.text)
                .put("timestamp", String.valueOf(q.timestamp))
                .put("liked", q.likes.contains(viewer.userOID) ? "1" : "0")
                .put("follow", q.followers.contains(viewer.userOID) ? "following" : "follow")
                .put("first_name", author == null ? "" : author.firstName)
                .put("last_name", author == null ? "" : author.lastName)
                .put("dp", author == null ? "" : author.photoURL)
                .put("likes_count", String.valueOf(q.likes.size()))
                .put("follow_count", String.valueOf(q.followers.size()))
                .put("answer_count", String.valueOf(q.answers.size()))
                .put("answers", answers);
    }

    /** One page of a question list; "lastid" is the id of the last question already shown ("0" first). */
    private synchronized Object listQuestion(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        String type = body.optString("type");
        List<Question> list = new ArrayList<>(questions);
        Comparator<Question> newest = (a, b) -> Long.compare(b.timestamp, a.timestamp);
        switch (type) {
            case "all":
                list.sort(newest);
                break;
            case "my_question":
                list.removeIf(q -> !q.lid.equals(me.userOID));
                list.sort(newest);
                break;
            case "following":
                list.removeIf(q -> !q.followers.contains(me.userOID));
                list.sort(newest);
                break;
            case "top_vote":
                list.sort(Comparator.<Question>comparingInt(q -> -q.likes.size()).thenComparing(newest));
                break;
            case "most_shared":
                list.sort(Comparator.<Question>comparingInt(q -> -q.shares).thenComparing(newest));
                break;
            case "top_views":
                list.sort(Comparator.<Question>comparingInt(q -> -q.views).thenComparing(newest));
                break;
            default:
                return PlatformServer.Reply.fail(400, "Unknown list type: " + type);
        }
        int from = 0;
        String lastid = body.optString("lastid", "0");
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).qid).equals(lastid)) {
                from = i + 1;
            }
        }
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + QUESTION_PAGE); i++) {
            page.put(questionJson(list.get(i), me));
        }
        return ok("Success", new JSONObject().put("main_view", page));
    }

    /** action "similar": questions sharing a word with the draft; "post_on_community": posts it. */
    private synchronized Object askQuestion(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        String text = body.optString("question").trim();
        if (text.isEmpty()) {
            return PlatformServer.Reply.fail(400, "Question is empty");
        }
        if ("post_on_community".equals(body.optString("action"))) {
            long seconds = body.has("timestamp") ? Long.parseLong(body.getString("timestamp")) : System.currentTimeMillis() / 1000;
            Question q = addQuestion(me.userOID, text, seconds);
            return ok("Question posted successfully", new JSONObject().put("qid", String.valueOf(q.qid)));
        }
        Set<String> words = words(text);
        JSONArray similar = new JSONArray();
        for (Question q : questions) {
            Set<String> common = words(q.text);
            common.retainAll(words);
            if (!common.isEmpty()) {
                similar.put(questionJson(q, me));
            }
        }
        return ok("Success", new JSONObject().put("similar_questions", similar));
    }

    /** The words of a text worth matching on: longer than three letters, lower case. */
    private static Set<String> words(String text) {
        Set<String> words = new LinkedHashSet<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() > 3) {
                words.add(word);
            }
        }
        return words;
    }

    /** Like, follow and share counts of a question, and likes of an answer ("aid"). */
    private synchronized Object questionUpdate(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        String action = body.optString("action");
        if (action.startsWith("answer_")) {
            Answer answer = null;
            for (Question q : questions) {
                for (Answer a : q.answers) {
                    if (String.valueOf(a.aid).equals(body.optString("aid"))) {
                        answer = a;
                    }
                }
            }
            if (answer == null) {
                return PlatformServer.Reply.fail(404, "No such answer");
            }
            if ("answer_like".equals(action)) {
                answer.likes.add(me.userOID);
            } else if ("answer_dislike".equals(action)) {
                answer.likes.remove(me.userOID);
            } else {
                return PlatformServer.Reply.fail(400, "Unknown action: " + action);
            }
            return ok("Answer updated successfully", new JSONObject());
        }
        Question q = question(body.optString("qid"));
        if (q == null) {
            return PlatformServer.Reply.fail(404, "No such question");
        }
        switch (action) {
            case "question_like":
                q.likes.add(me.userOID);
                break;
            case "question_dislike":
                q.likes.remove(me.userOID);
                break;
            case "question_follow":
                q.followers.add(me.userOID);
                break;
            case "question_unfollow":
                q.followers.remove(me.userOID);
                break;
            case "question_share":
                q.shares += Integer.parseInt(body.optString("shared_count", "0"));
                break;
            default:
                return PlatformServer.Reply.fail(400, "Unknown action: " + action);
        }
        return ok("Question updated successfully", new JSONObject());
    }

    private synchronized Object deleteQuestion(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        Question q = question(call.json().optString("qid"));
        if (q == null) {
            return PlatformServer.Reply.fail(404, "No such question");
        }
        if (!q.lid.equals(me.userOID)) {
            return PlatformServer.Reply.fail(400, "Only the author can delete a question");
        }
        questions.remove(q);
        return ok("Question deleted successfully", new JSONObject());
    }

    /** The question with its answers; opening a question's answers counts as one view. */
    private synchronized Object getAnswers(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        Question q = question(call.json().optString("qid"));
        if (q == null) {
            return PlatformServer.Reply.fail(404, "No such question");
        }
        q.views++;
        return ok("Success", new JSONArray().put(questionJson(q, me)));
    }

    private synchronized Object answerQuestion(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        Question q = question(body.optString("qid"));
        if (q == null) {
            return PlatformServer.Reply.fail(404, "No such question");
        }
        String text = body.optString("answer").trim();
        if (text.isEmpty()) {
            return PlatformServer.Reply.fail(400, "Answer is empty");
        }
        Answer a = new Answer();
        a.aid = nextId++;
        a.lid = me.userOID;
        a.text = text;
        a.timestamp = System.currentTimeMillis();
        q.answers.add(a);
        return ok("Answer submitted successfully", new JSONObject().put("aid", String.valueOf(a.aid)));
    }

    /** The caller's own answer of a question, or a failure reply. */
    private Object ownAnswer(Store.User me, JSONObject body) throws Exception {
        Question q = question(body.optString("qid"));
        if (q == null) {
            return PlatformServer.Reply.fail(404, "No such question");
        }
        for (Answer a : q.answers) {
            if (String.valueOf(a.aid).equals(body.optString("aid"))) {
                return a.lid.equals(me.userOID) ? a : PlatformServer.Reply.fail(400, "Only the author can change an answer");
            }
        }
        return PlatformServer.Reply.fail(404, "No such answer");
    }

    private synchronized Object updateAnswer(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        Object found = ownAnswer(me, body);
        if (!(found instanceof Answer)) {
            return found;
        }
        String text = body.optString("answer").trim();
        if (text.isEmpty()) {
            return PlatformServer.Reply.fail(400, "Answer is empty");
        }
        ((Answer) found).text = text;
        return ok("Answer updated successfully", new JSONObject());
    }

    private synchronized Object deleteAnswer(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        Object found = ownAnswer(me, body);
        if (!(found instanceof Answer)) {
            return found;
        }
        question(body.optString("qid")).answers.remove(found);
        return ok("Answer deleted successfully", new JSONObject());
    }

    // ---- blogs ----

    private synchronized Blog blog(String id) {
        for (Blog b : blogs) {
            if (String.valueOf(b.id).equals(id)) {
                return b;
            }
        }
        return null;
    }

    /** A blog's shares: the seeded ones and those sent through share/shareEntity (Store.shares). */
    private int blogShares(Blog b) {
        return b.shares + server.store.shareCount("Blog", String.valueOf(b.id));
    }

    private JSONObject blogJson(Blog b, Store.User viewer, boolean withComments) throws Exception {
        Store.User owner = server.store.byOID(b.owner);
        JSONObject json = new JSONObject().put("discussionThreadId", String.valueOf(b.id)).put("threadName", b.title)
                .put("shortDescription", b.shortDescription).put("longDescription", b.longDescription)
                .put("createdOn", String.valueOf(b.createdOn)).put("lastModifiedOn", String.valueOf(b.lastModifiedOn))
                .put("like", String.valueOf(b.likes.contains(viewer.userOID)))
                .put("follow", String.valueOf(b.followers.contains(viewer.userOID)))
                .put("noOflike", String.valueOf(b.likes.size())).put("noOfFollower", String.valueOf(b.followers.size()))
                .put("noOfcomments", String.valueOf(b.comments.size())).put("noOfshare", String.valueOf(blogShares(b)))
                .put("blogTags", new JSONArray(b.tags))
                .put("createdByOID", new JSONObject().put("userOID", b.owner)
                        .put("firstName", owner == null ? "" : owner.firstName)
                        .put("lastName", owner == null ? "" : owner.lastName)
                        .put("photoURL", owner == null ? "" : owner.photoURL));
        if (withComments) {
            JSONArray comments = new JSONArray();
            for (Comment c : b.comments) {
                Store.User author = server.store.byOID(c.userOID);
                comments.put(new JSONObject().put("commentText", c.text).put("createdon", String.valueOf(c.createdOn))
                        .put("user", new JSONObject().put("userOID", c.userOID)
                                .put("firstName", author == null ? "" : author.firstName)
                                .put("lastName", author == null ? "" : author.lastName)
                                .put("photoURL", author == null ? "" : author.photoURL)));
            }
            json.put("comments", comments);
        }
        return json;
    }

    private JSONArray blogPage(List<Blog> list, JSONObject body, Store.User me) throws Exception {
        JSONObject paging = body.optJSONObject("paginaition");
        int from = paging == null ? 0 : paging.optInt("from", 0);
        int size = paging == null ? list.size() : paging.optInt("size", list.size());
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            page.put(blogJson(list.get(i), me, false));
        }
        return page;
    }

    /** The blog lists by "blogSearchKey", and one blog with its comments ("BlogOID"), which counts a view. */
    private synchronized Object listBlogs(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        String key = body.optString("blogSearchKey");
        List<Blog> list = new ArrayList<>(blogs);
        Comparator<Blog> newest = (a, b) -> Long.compare(b.lastModifiedOn, a.lastModifiedOn);
        switch (key) {
            case "BlogOID":
                Blog blog = blog(body.optString("value"));
                if (blog == null) {
                    return PlatformServer.Reply.fail(404, "No such blog");
                }
                blog.views++;
                return ok("Success", new JSONArray().put(blogJson(blog, me, true)));
            case "TenantOID":
                list.sort(newest);
                break;
            case "UserOID":
                list.removeIf(b -> !b.owner.equals(body.optString("value")));
                list.sort(newest);
                break;
            case "Following":
                list.removeIf(b -> !b.followers.contains(me.userOID));
                list.sort(newest);
                break;
            case "MostLiked":
                list.sort(Comparator.<Blog>comparingInt(b -> -b.likes.size()).thenComparing(newest));
                break;
            case "MostShared":
                list.sort(Comparator.<Blog>comparingInt(b -> -blogShares(b)).thenComparing(newest));
                break;
            case "MostPopular":
                list.sort(Comparator.<Blog>comparingInt(b -> -b.views).thenComparing(newest));
                break;
            default:
                return PlatformServer.Reply.fail(400, "Unknown blogSearchKey: " + key);
        }
        return ok("Success", blogPage(list, body, me));
    }

    /** Blogs with a title or tag word that starts with the search text (case ignored). */
    private synchronized Object searchBlogs(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        String value = body.optString("value").trim().toLowerCase(Locale.ROOT);
        Predicate<String> starts = text -> {
            for (String word : text.toLowerCase(Locale.ROOT).split("\\s+")) {
                if (!value.isEmpty() && word.startsWith(value)) {
                    return true;
                }
            }
            return text.toLowerCase(Locale.ROOT).startsWith(value);
        };
        List<Blog> found = new ArrayList<>();
        for (Blog b : blogs) {
            if (starts.test(b.title) || b.tags.stream().anyMatch(starts)) {
                found.add(b);
            }
        }
        return ok("Success", blogPage(found, body, me));
    }

    private synchronized Object addComment(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        Blog b = blog(body.optString("discussionThreadId"));
        if (b == null) {
            return PlatformServer.Reply.fail(404, "No such blog");
        }
        JSONArray comments = body.optJSONArray("comments");
        String text = comments == null || comments.length() == 0 ? "" : comments.getJSONObject(0).optString("commentText").trim();
        if (text.isEmpty()) {
            return PlatformServer.Reply.fail(400, "Comment is empty");
        }
        Comment c = new Comment();
        c.userOID = me.userOID;
        c.text = text;
        c.createdOn = System.currentTimeMillis();
        b.comments.add(c);
        return ok("Comment added successfully", new JSONObject());
    }

    /** Likes ("like"), unlikes ("unlikeFlag") and follows ("follow") of a blog by the caller. */
    private synchronized Object updateBlog(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        JSONObject thread = body.optJSONObject("discussionThread");
        Blog b = thread == null ? null : blog(thread.optString("discussionThreadId"));
        if (b == null) {
            return PlatformServer.Reply.fail(404, "No such blog");
        }
        if (thread.has("like")) {
            if (thread.getBoolean("like")) {
                b.likes.add(me.userOID);
            } else {
                b.likes.remove(me.userOID);
            }
        } else if (body.has("unlikeFlag")) {
            b.likes.remove(me.userOID);
        } else if (thread.has("follow")) {
            if (thread.getBoolean("follow")) {
                b.followers.add(me.userOID);
            } else {
                b.followers.remove(me.userOID);
            }
        } else {
            return PlatformServer.Reply.fail(400, "Nothing to update");
        }
        return ok("Blog updated successfully", new JSONObject());
    }

    private synchronized Object deleteBlog(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        Blog b = blog(call.json().optString("blogID"));
        if (b == null) {
            return PlatformServer.Reply.fail(404, "No such blog");
        }
        if (!b.owner.equals(me.userOID)) {
            return PlatformServer.Reply.fail(400, "Only the author can delete a blog");
        }
        blogs.remove(b);
        return ok("Blog deleted successfully", new JSONObject());
    }

    // ---- resources ----

    /** An array body posts resources; an object body asks for the caller's posted resources. */
    private synchronized Object addResource(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        String text = call.text().trim();
        if (!text.startsWith("[")) {
            JSONArray mine = new JSONArray();
            for (JSONObject r : resources) {
                if (me.userOID.equals(r.optString("postedBy"))) {
                    mine.put(r);
                }
            }
            return ok("Success", new JSONObject().put("resources", mine));
        }
        JSONArray posted = new JSONArray(text);
        if (posted.length() == 0) {
            return PlatformServer.Reply.fail(400, "No resource to add");
        }
        for (int i = 0; i < posted.length(); i++) {
            JSONObject r = posted.getJSONObject(i);
            if (r.optString("resourceURL").isEmpty()) {
                return PlatformServer.Reply.fail(400, "A resource needs a URL");
            }
        }
        for (int i = 0; i < posted.length(); i++) {
            JSONObject r = posted.getJSONObject(i);
            resources.add(new JSONObject().put("resourceName", r.optString("resourceName"))
                    .put("resourceType", r.optString("resourceType")).put("description", r.optString("description"))
                    .put("resourceURL", r.optString("resourceURL")).put("postedBy", me.userOID));
        }
        return ok("Resource added successfully", new JSONObject().put("added", posted.length()));
    }

    /** Stores the multipart file part "fileUpload" and serves it back at the path it replies with. */
    private synchronized Object uploadFile(PlatformServer.Call call) throws Exception {
        if (user(call) == null) {
            return notSignedIn();
        }
        String type = call.header("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return PlatformServer.Reply.fail(400, "Expected a multipart upload");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!headers.contains("name=\"fileUpload\"") || !name.find()) {
                continue;
            }
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String fileName = new java.io.File(name.group(1)).getName().replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "/uploads/" + (nextId++) + "/" + fileName;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            uploads.put(path, bytes);
            server.route(path, c -> new PlatformServer.Reply(200, "application/octet-stream", bytes));
            return ok("File uploaded successfully", new JSONObject().put("path", server.baseUrl() + path));
        }
        return PlatformServer.Reply.fail(400, "No file in part fileUpload");
    }

    // ---- coach requests ----

    /** A request to coach one skill, one pending request per skill and user. */
    private synchronized Object coachRequest(PlatformServer.Call call) throws Exception {
        Store.User me = user(call);
        if (me == null) {
            return notSignedIn();
        }
        JSONObject body = call.json();
        if (!"Skill".equals(body.optString("entityType")) || body.optString("entityOid").isEmpty()) {
            return PlatformServer.Reply.fail(400, "A coach request needs a skill");
        }
        for (JSONObject request : coachRequests) {
            if (request.optString("expertOid").equals(me.userOID)
                    && request.optString("entityOid").equals(body.optString("entityOid"))) {
                return PlatformServer.Reply.fail(400, "A request for this skill is already pending");
            }
        }
        coachRequests.add(new JSONObject().put("entityOid", body.optString("entityOid")).put("entityType", "Skill")
                .put("expertOid", me.userOID).put("expertMessage", body.optString("expertMessage")));
        return ok("Coach request sent successfully", new JSONObject());
    }
}
