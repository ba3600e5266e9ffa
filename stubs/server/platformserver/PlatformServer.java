/*
 * Stand-in for the learning platform's REST server, which can't be had here: a small working
 * server (JDK com.sun.net.httpserver, in-memory data) on 127.0.0.1 with an ephemeral port. The app
 * reaches it through network.VolleySingleton's server setting. It serves by path; each area of the
 * platform registers its endpoints from its own Api class (listed in APIS).
 */
package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class PlatformServer {

    /** The system property that points the app at a server (read by network.VolleySingleton). */
    public static final String SERVER_PROPERTY = "nes.server";

    /** One area's endpoints. */
    public interface Api {
        void register(PlatformServer server);
    }

    /** Answers one call; returns a Reply, or a JSONObject sent with status 200. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One request as the handlers see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Call(HttpExchange exchange, byte[] body) {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
            for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty body gives an empty object. */
        public JSONObject json() throws Exception {
            String text = text().trim();
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The session token the app sends ("x-auth-token"), or null. */
        public String token() {
            return header("x-auth-token");
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    /** A reply with its HTTP status, content type and body. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** The platform's success envelope: statusCode 200 with saResult.result. */
        public static Reply ok(Object result) throws Exception {
            JSONObject saResult = new JSONObject().put("result", result == null ? JSONObject.NULL : result);
            return json(200, new JSONObject().put("statusCode", 200).put("statusMessage", "Success")
                    .put("saResult", saResult));
        }

        /** The platform's error envelope, sent with the same HTTP status. */
        public static Reply fail(int status, String message) throws Exception {
            return json(status, new JSONObject().put("statusCode", status).put("statusMessage", message));
        }

        public static Reply json(int status, JSONObject body) {
            return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The areas whose endpoints this server holds. */
    static final Class<?>[] APIS = {
            AuthApi.class,
            ExtrasApi.class,
            CirclesApi.class,
            CommunityApi.class,
            HubApi.class,
            PeopleApi.class,
            SkillingApi.class,
            // after the areas whose getUser and programs answers it adds to
            DashboardApi.class,
    };

    public final Store store = new Store();
    private final Map<Class<?>, Api> apis = new LinkedHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;

    /** Starts a server on 127.0.0.1 with an ephemeral port, with every area's endpoints. */
    public static PlatformServer start() throws Exception {
        PlatformServer server = new PlatformServer();
        for (Class<?> api : APIS) {
            server.apis.put(api, (Api) api.getDeclaredConstructor().newInstance());
            server.apis.get(api).register(server);
        }
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** This server's instance of an area (lets one area reach another's state while serving). */
    public <T extends Api> T api(Class<T> type) {
        return type.cast(apis.get(type));
    }

    /** Registers the handler of one path, whatever the method. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler registered for a path, or null (lets an area share a path another area serves). */
    public Handler handler(String path) {
        return routes.get(path);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Handler handler = routes.get(exchange.getRequestURI().getPath());
            if (handler == null) {
                reply = Reply.fail(404, "No such endpoint: " + exchange.getRequestURI().getPath());
            } else {
                Object answer = handler.handle(new Call(exchange, body));
                reply = answer instanceof Reply ? (Reply) answer : Reply.json(200, (JSONObject) answer);
            }
        } catch (Exception e) {
            reply = new Reply(500, "application/json", ("{\"statusCode\":500,\"statusMessage\":"
                    + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
