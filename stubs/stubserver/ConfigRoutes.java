package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: the SDK config of scenead_config_service. The switches come from
 * sdk_settings.json; the user's ad shows and clicks of today are counted from /api/uploadAdTimes.
 */
final class ConfigRoutes {
    private static final String SERVICE = "/scenead_config_service";

    private ConfigRoutes() {
    }

    static void register(ReplacementServer server) {
        // user + "/" + day + "/" + operation (0 show, 1 click, ...) -> count.
        Map<String, Integer> adTimes = new ConcurrentHashMap<>();
        server.route(SERVICE + "/api/sdkConfig/", call -> {
            JSONObject config = (JSONObject) CoinRoutes.settings().getJSONObject("sdkConfig").clone();
            config.put("adShowCount", adTimes(adTimes, call.user(), 0));
            config.put("adClickCount", adTimes(adTimes, call.user(), 1));
            return config;
        });
        server.route(SERVICE + "/api/sdkConfig/csj", call -> CoinRoutes.settings().getJSONObject("csjConfig"));
        // AdStatistics reports each ad show (operation 0), click (1), install (2) and full video (3).
        server.route(SERVICE + "/api/uploadAdTimes", call -> {
            int operation = call.data().getIntValue("operation");
            int count = adTimes.merge(call.user() + "/" + LocalDate.now() + "/" + operation, 1, Integer::sum);
            JSONObject reply = new JSONObject(true);
            reply.put("operation", operation);
            reply.put("todayCount", count);
            return reply;
        });
    }

    private static int adTimes(Map<String, Integer> adTimes, String user, int operation) {
        return adTimes.getOrDefault(user + "/" + LocalDate.now() + "/" + operation, 0);
    }
}
