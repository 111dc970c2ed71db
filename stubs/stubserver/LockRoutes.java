package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lock screen (scenead_core_service): GET /api/lockScreen/config answers the user's lock
 * screen switches (a new user's come from lock_screen.json); POST/PUT with {showLockScreen,
 * showWelfareEntrance, showNews, lockAdStyle, extraDisplayOpen} changes them. GET
 * /api/lockScreen/extraDisplay answers the extra display for the time range holding the server's
 * hour; it opens this server's extra page in the web view.
 */
public final class LockRoutes {

    private static final String CORE = "/scenead_core_service";
    private static final Map<String, JSONObject> configs = new ConcurrentHashMap<>();

    private LockRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route(CORE + "/api/lockScreen/config", call -> {
            JSONObject config = config(call.user());
            if (!"GET".equals(call.method)) {
                JSONObject change = call.data();
                for (String key : new String[]{"showLockScreen", "showWelfareEntrance", "showNews", "lockAdStyle", "extraDisplayOpen"}) {
                    if (change.containsKey(key)) {
                        config.put(key, change.get(key));
                    }
                }
            }
            JSONObject reply = new JSONObject(true);
            for (String key : new String[]{"showLockScreen", "showWelfareEntrance", "showNews", "lockAdStyle"}) {
                reply.put(key, config.get(key));
            }
            return reply;
        });
        server.route(CORE + "/api/lockScreen/extraDisplay", call -> {
            JSONObject config = config(call.user());
            JSONArray ranges = data().getJSONObject("extraDisplay").getJSONArray("ranges");
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            String range = ranges.getString(Math.min(ranges.size() - 1, hour * ranges.size() / 24));
            String host = host(call);
            JSONObject param = new JSONObject(true);
            param.put("title", "锁屏推广");
            param.put("htmlUrl", host + "scenead_core_service/api/lockScreen/extraPage?range=" + java.net.URLEncoder.encode(range, "UTF-8"));
            JSONObject protocol = new JSONObject(true);
            protocol.put("type", "webview");
            protocol.put("param", param);
            JSONObject reply = new JSONObject(true);
            reply.put("open", config.getIntValue("extraDisplayOpen"));
            reply.put("timeRangeStr", range);
            reply.put("imgLink", host + "scenead_core_service/api/lockScreen/img/extra.png");
            reply.put("skipProtocol", protocol.toJSONString());
            return reply;
        });
        server.route(CORE + "/api/lockScreen/img/*", NewsRoutes.PICTURE);
        server.route(CORE + "/api/lockScreen/extraPage", call -> new ReplacementServer.Raw(
                "<html><head><meta charset=\"utf-8\"><title>锁屏推广</title></head><body><h1 id=\"range\">"
                        + call.query.get("range") + "</h1></body></html>", "text/html"));
    }

    private static JSONObject config(String user) throws Exception {
        JSONObject config = configs.get(user);
        if (config == null) {
            JSONObject data = data();
            config = new JSONObject(true);
            config.putAll(data.getJSONObject("config"));
            config.put("extraDisplayOpen", data.getJSONObject("extraDisplay").getIntValue("open"));
            JSONObject existing = configs.putIfAbsent(user, config);
            if (existing != null) {
                config = existing;
            }
        }
        return config;
    }

    private static JSONObject data() throws Exception {
        return JSON.parseObject(ReplacementServer.readData("lock_screen.json"));
    }

    private static String host(ReplacementServer.Call call) {
        String host = call.headers.get("host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }
}
