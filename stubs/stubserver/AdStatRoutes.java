package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: the ad layer's paths. /api/ad/config/{position} answers the position's sources
 * from ad_config.json (an unknown position is refused, so the app falls back to its asset). The
 * ad statistics the app posts (uploadAdTimes: operation 0 show, 1 click, 2 install, 3 full video;
 * error-monitor) are counted per user and position, on top of what the routes already registered
 * for those paths answer. Register after ConfigRoutes and StatisticsRoutes.
 */
public final class AdStatRoutes {
    private static final String CONFIG = "/scenead_config_service/api/ad/config/";
    private static final String UPLOAD_AD_TIMES = "/scenead_config_service/api/uploadAdTimes";
    private static final String ERROR_MONITOR = "/scenead_core_service/api/error-monitor";
    private static final String[] OPERATIONS = {"show", "click", "install", "video"};

    /** user + "/" + position -> {show, click, install, video, error, configRequest}. */
    private static final Map<String, JSONObject> counts = new ConcurrentHashMap<>();
    private static volatile JSONObject config;

    private AdStatRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route(CONFIG + "*", call -> {
            String position = call.lastSegment();
            count(call.user(), position, "configRequest");
            JSONArray items = config().getJSONArray(position);
            if (items == null || items.isEmpty()) {
                throw new ReplacementServer.Failure("广告位" + position + "没有广告配置");
            }
            JSONObject reply = new JSONObject(true);
            reply.put("adConfig", items);
            return reply;
        });
        wrap(server, UPLOAD_AD_TIMES, call -> {
            JSONObject data = call.data();
            int operation = data.getIntValue("operation");
            String kind = operation >= 0 && operation < OPERATIONS.length ? OPERATIONS[operation] : "operation" + operation;
            return count(call.user(), data.getString("adPlacement"), kind);
        });
        wrap(server, ERROR_MONITOR, call -> count(call.user(), call.data().getString("adPosition"), "error"));
    }

    /** Counts first, then answers what the path's earlier handler answers (or the counts). */
    private static void wrap(ReplacementServer server, String path, ReplacementServer.Handler counter) {
        ReplacementServer.Handler previous = server.handler(path);
        server.route(path, call -> {
            Object counted = counter.handle(call);
            return previous != null ? previous.handle(call) : counted;
        });
    }

    private static synchronized JSONObject count(String user, String position, String kind) {
        JSONObject entry = counts.computeIfAbsent(user + "/" + position, k -> new JSONObject(true));
        entry.put(kind, entry.getIntValue(kind) + 1);
        return (JSONObject) entry.clone();
    }

    private static JSONObject config() throws Exception {
        if (config == null) {
            config = JSON.parseObject(ReplacementServer.readData("ad_config.json"));
        }
        return config;
    }

    /** What the user's app reported for a position: show, click, install, video, error and configRequest counts. */
    public static synchronized JSONObject counts(String user, String position) {
        JSONObject entry = counts.get(user + "/" + position);
        return entry == null ? new JSONObject() : (JSONObject) entry.clone();
    }
}
