package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in: a small working replacement for the SDK's own backend, which can't be had. One process
 * on 127.0.0.1 serving the paths the app calls (host + service + path); it keeps each user's state
 * in memory and computes every answer from the request and that state.
 * Run: java -cp target/classes:$(cat target/classpath.txt) stubserver.ReplacementServer PORT
 * A reply is {"result":{"status":1,"msg":""},"data":payload}; a failed call has status 0 and the
 * reason in msg, which the app turns into a StarbabaServerError.
 */
public class ReplacementServer {

    /** Answers one call; the returned object is the payload, a thrown Failure the error. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refusal the app shows to the user. */
    public static class Failure extends RuntimeException {
        public Failure(String message) {
            super(message);
        }
    }

    /** One request: method, path, query and JSON body. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final JSONObject body;
        /** The body as sent (a form body, such as Sensors' uploads, is not JSON). */
        public final String text;
        public final Map<String, String> headers = new LinkedHashMap<>();

        private final ReplacementServer server;

        Call(ReplacementServer server, String method, String path, String rawQuery, String body, Map<String, String> headers) throws Exception {
            this.server = server;
            this.method = method;
            this.path = path;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            this.text = body == null ? "" : body;
            JSONObject json = !text.trim().startsWith("{") ? new JSONObject() : JSON.parseObject(body);
            this.body = json == null ? new JSONObject() : json;
            this.headers.putAll(headers);
        }

        /** The request's fields: the "data" object of the envelope when there is one, else the body. */
        public JSONObject data() {
            JSONObject data = body.getJSONObject("data");
            return data != null ? data : body;
        }

        /** The phead the call carries: in the body, the envelope's data or the "phead" header. */
        public JSONObject phead() {
            JSONObject phead = body.getJSONObject("phead");
            if (phead == null) phead = data().getJSONObject("phead");
            if (phead == null && headers.containsKey("phead")) phead = JSON.parseObject(headers.get("phead"));
            return phead;
        }

        /**
         * Who calls, as a stable key for per-user state: the account of the phead's access token
         * (keyed by the device it logged in from), else the phead's phoneid, else "guest". So a
         * device keeps its state across its login.
         */
        public String user() {
            JSONObject phead = phead();
            if (phead == null) return "guest";
            String token = phead.getString("access_token");
            if (token != null && !token.isEmpty() && server != null) {
                Accounts.Account account = server.accounts.byToken(token);
                if (account != null) return account.key;
            }
            String phoneId = phead.getString("phoneid");
            if (phoneId != null && !phoneId.isEmpty()) return phoneId;
            return token != null && !token.isEmpty() ? token : "guest";
        }

        /** The last path segment, for paths such as /api/ad/config/{position}. */
        public String lastSegment() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    /** Logged-in users (AccountRoutes). */
    public final Accounts accounts = new Accounts();
    /** Coin balances and coin records per user (CoinRoutes); other parts award coins through it. */
    public final Coins coins = new Coins();

    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();
    private HttpServer http;

    public ReplacementServer() {
        Routes.registerAll(this);
    }

    /** Serves a path ("/service/api/x"); a path ending in "/*" serves everything below it. */
    public void route(String path, Handler handler) {
        if (path.endsWith("/*")) {
            prefixes.put(path.substring(0, path.length() - 1), handler);
        } else {
            exact.put(path, handler);
        }
    }

    /** The handler registered for exactly this path, or null (lets a part add to another's route). */
    public Handler handler(String path) {
        return exact.get(path);
    }

    private Handler find(String path) {
        Handler handler = exact.get(path);
        if (handler != null) return handler;
        String best = null;
        for (String prefix : prefixes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        }
        return best == null ? null : prefixes.get(best);
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. */
    public static ReplacementServer start(int port) throws Exception {
        ReplacementServer server = new ReplacementServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The host the app is pointed at, ending with "/". */
    public String host() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            Handler handler = find(path);
            if (handler == null) {
                reply(exchange, 404, "{\"msg\":\"no such path: " + path + "\"}", "application/json");
                return;
            }
            JSONObject reply = new JSONObject(true);
            JSONObject result = new JSONObject(true);
            reply.put("result", result);
            try {
                Object payload = handler.handle(new Call(this, exchange.getRequestMethod(), path,
                        exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()), headers));
                if (payload instanceof Raw) {
                    Raw raw = (Raw) payload;
                    reply(exchange, 200, raw.bytes != null ? raw.bytes : raw.body.getBytes(StandardCharsets.UTF_8), raw.contentType);
                    return;
                }
                result.put("status", 1);
                result.put("msg", "");
                reply.put("data", payload);
            } catch (Failure refused) {
                result.put("status", 0);
                result.put("msg", refused.getMessage());
            }
            reply(exchange, 200, reply.toJSONString(), "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                reply(exchange, 500, "{\"msg\":\"" + e + "\"}", "application/json");
            } catch (Exception ignored) {
            }
        }
    }

    /** A payload sent as it is, outside the envelope (pages, files). */
    public static class Raw {
        final String body;
        final String contentType;

        public Raw(String body, String contentType) {
            this.body = body;
            this.bytes = null;
            this.contentType = contentType;
        }

        /** Binary content (images, media). */
        final byte[] bytes;

        public Raw(byte[] bytes, String contentType) {
            this.body = null;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /**
     * A data file beside the server: stubs/stubserver/NAME from the working directory, else the
     * resource stubserver/NAME.
     */
    public static String readData(String name) throws Exception {
        java.io.File file = new java.io.File("stubs/stubserver/" + name);
        if (file.exists()) {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = ReplacementServer.class.getResourceAsStream(name)) {
            if (in == null) throw new java.io.FileNotFoundException(name);
            return read(in);
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int code, String body, String contentType) throws Exception {
        reply(exchange, code, body.getBytes(StandardCharsets.UTF_8), contentType);
    }

    private static void reply(HttpExchange exchange, int code, byte[] bytes, String contentType) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // The length a GET would send, with no body (downloaders ask this way for a file's size).
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("replacement server on " + server.host());
    }
}
