package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls of the debug tools (H5): "清理账户" deletes the calling user on the idiom quiz service.
 */
final class DebugRoutes {
    private DebugRoutes() {
    }

    /** When each user was last deleted. */
    private static final Map<String, Long> DELETED = new ConcurrentHashMap<>();

    static void register(ReplacementServer server) {
        server.route("/scenead_activity_service/api/breakthroughController/delUser", call -> {
            String user = call.user();
            if ("guest".equals(user)) {
                throw new ReplacementServer.Failure("缺少用户信息");
            }
            Long before = DELETED.put(user, System.currentTimeMillis());
            JSONObject payload = new JSONObject(true);
            payload.put("userId", user);
            payload.put("deleted", true);
            payload.put("deletedBefore", before != null);
            return payload;
        });
    }
}
