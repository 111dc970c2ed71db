package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The outside-ad switches (scenead_core_service /api/outSideAd/outSideAdSwitch/{id}); id 9 is the
 * TongWan floating button. A user's switch starts from tongwan.json and counts the asks.
 */
public final class TongWanRoutes {

    private static final String CORE = "/scenead_core_service";
    private static final Map<String, Integer> asks = new ConcurrentHashMap<>();

    private TongWanRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route(CORE + "/api/outSideAd/outSideAdSwitch/*", call -> {
            JSONObject switches = JSON.parseObject(ReplacementServer.readData("tongwan.json")).getJSONObject("switches");
            String id = call.lastSegment();
            if (!switches.containsKey(id)) {
                throw new ReplacementServer.Failure("没有这个开关: " + id);
            }
            JSONObject reply = new JSONObject(true);
            reply.put("id", Integer.parseInt(id));
            reply.put("state", switches.getIntValue(id));
            reply.put("asks", asks.merge(call.user() + "/" + id, 1, Integer::sum));
            return reply;
        });
    }
}
