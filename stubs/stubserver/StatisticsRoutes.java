package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where statistics end up: the product statistics service (utils_service/common?funid=15, reached
 * through the test host), Sensors user properties, ad error reports and
 * collected logs. Each is kept per user and answered with what was stored.
 */
public final class StatisticsRoutes {

    private static final Map<String, JSONArray> events = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> userProperties = new ConcurrentHashMap<>();
    private static final Map<String, JSONArray> adErrors = new ConcurrentHashMap<>();
    private static final Map<String, JSONArray> logs = new ConcurrentHashMap<>();
    private static final Map<String, JSONArray> sensorsEvents = new ConcurrentHashMap<>();

    private StatisticsRoutes() {
    }

    static void register(ReplacementServer server) {
        registerSensors(server);
        server.route("/utils_service/common", call -> {
            if (!"15".equals(call.query.get("funid"))) {
                throw new ReplacementServer.Failure("未知 funid " + call.query.get("funid"));
            }
            JSONObject data = call.data();
            JSONObject event = new JSONObject(true);
            event.put("event", data.getString("event"));
            event.put("distinct_id", data.getString("distinct_id"));
            event.put("properties", data.getJSONObject("properties"));
            int count = add(events, call.user(), event);
            JSONObject result = new JSONObject(true);
            result.put("count", count);
            return result;
        });
        server.route("/scenead_shence_service/api/common/uploadShenceUserProperty", call -> {
            JSONObject params = call.data().getJSONObject("params");
            JSONObject stored = userProperties.computeIfAbsent(call.user(), k -> new JSONObject(true));
            if (params != null) {
                stored.putAll(params);
            }
            return stored;
        });
        server.route("/scenead_core_service/api/error-monitor", call -> {
            JSONObject result = new JSONObject(true);
            result.put("count", add(adErrors, call.user(), call.data()));
            return result;
        });
        // The ad aggregator's error reports (PreCacheApi.reportError).
        server.route("/mercury_service/api/report/error", call -> {
            JSONObject result = new JSONObject(true);
            result.put("count", add(adErrors, call.user(), call.body));
            return result;
        });
        server.route("/scenead_config_service/api/sdkConfig/sendLog", call -> {
            String log = call.data().getString("errorLog");
            if (log == null || log.isEmpty()) {
                throw new ReplacementServer.Failure("日志为空");
            }
            JSONObject entry = new JSONObject(true);
            entry.put("errorLog", log);
            JSONObject result = new JSONObject(true);
            result.put("count", add(logs, call.user(), entry));
            return result;
        });
    }

    /**
     * Sensors' uploads (the app's Sensors server URL is host + "sa"): a form body whose data_list
     * is the JSON array of events, gzipped and in base64 when gzip is 1; kept per distinct id.
     */
    static void registerSensors(ReplacementServer server) {
        server.route("/sa", call -> {
            Map<String, String> form = new java.util.HashMap<>();
            for (String pair : call.text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            byte[] data = java.util.Base64.getMimeDecoder().decode(form.getOrDefault("data_list", ""));
            if ("1".equals(form.get("gzip"))) {
                try (java.io.InputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(data))) {
                    data = in.readAllBytes();
                }
            }
            int count = 0;
            for (Object o : JSONArray.parseArray(new String(data, java.nio.charset.StandardCharsets.UTF_8))) {
                JSONObject event = (JSONObject) o;
                count = add(sensorsEvents, event.getString("distinct_id"), event);
            }
            JSONObject result = new JSONObject(true);
            result.put("count", count);
            return result;
        });
    }

    private static synchronized int add(Map<String, JSONArray> map, String user, JSONObject entry) {
        JSONArray list = map.computeIfAbsent(user, k -> new JSONArray());
        list.add(entry);
        return list.size();
    }

    /** The product statistics events the user sent, oldest first. */
    public static JSONArray events(String user) {
        return events.getOrDefault(user, new JSONArray());
    }

    /** All product statistics events, of every user. */
    public static JSONArray allEvents() {
        JSONArray all = new JSONArray();
        for (JSONArray list : events.values()) all.addAll(list);
        return all;
    }

    /** The events Sensors uploaded for this distinct id, oldest first. */
    public static JSONArray sensorsEvents(String distinctId) {
        return sensorsEvents.getOrDefault(distinctId, new JSONArray());
    }

    public static JSONObject userProperties(String user) {
        return userProperties.getOrDefault(user, new JSONObject());
    }

    public static JSONArray adErrors(String user) {
        return adErrors.getOrDefault(user, new JSONArray());
    }

    public static JSONArray logs(String user) {
        return logs.getOrDefault(user, new JSONArray());
    }
}
