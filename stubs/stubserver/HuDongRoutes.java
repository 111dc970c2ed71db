package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Interactive (HuDong) ads: GET /api/adInteract/config/{src} answers {adInteractRuleDto} for the
 * ad source, numbered per user; its jumpProtocol opens this server's interactive page in the SDK's
 * web view (the page calls TAHandler.reward and TAHandler.close), and its clickCallbackUrl counts
 * the user's clicks.
 */
public final class HuDongRoutes {

    private static final String CORE = "/scenead_core_service";
    private static final Map<String, Integer> served = new ConcurrentHashMap<>();
    private static final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    private HuDongRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route(CORE + "/api/adInteract/config/*", call -> {
            String src = call.lastSegment();
            if (src.isEmpty()) {
                throw new ReplacementServer.Failure("没有互动广告位");
            }
            String user = call.user();
            int n = served.merge(user + "/" + src, 1, Integer::sum);
            String host = host(call);
            String label = "互动广告 " + src + " #" + n;

            JSONObject param = new JSONObject(true);
            param.put("title", label);
            param.put("htmlUrl", host + "scenead_core_service/api/adInteract/page/" + src);
            param.put("showTitle", true);
            JSONObject protocol = new JSONObject(true);
            protocol.put("type", "webview");
            protocol.put("param", param);

            JSONObject rule = new JSONObject(true);
            rule.put("label", label);
            rule.put("image", host + "scenead_core_service/api/adInteract/img/" + src + ".png");
            rule.put("jumpProtocol", protocol.toJSONString());
            rule.put("clickCallbackUrl", host + "scenead_core_service/api/adInteract/click/" + src
                    + "?user=" + java.net.URLEncoder.encode(user, "UTF-8"));
            JSONObject data = new JSONObject(true);
            data.put("adInteractRuleDto", rule);
            return data;
        });
        server.route(CORE + "/api/adInteract/click/*", call -> {
            String key = call.query.getOrDefault("user", call.user()) + "/" + call.lastSegment();
            JSONObject data = new JSONObject(true);
            data.put("clicks", clicks.merge(key, 1, Integer::sum));
            return data;
        });
        server.route(CORE + "/api/adInteract/img/*", NewsRoutes.PICTURE);
        server.route(CORE + "/api/adInteract/page/*", call -> new ReplacementServer.Raw(
                "<html><head><meta charset=\"utf-8\"><title>互动广告</title></head><body>"
                        + "<h1 id=\"src\">" + call.lastSegment() + "</h1>"
                        + "<button id=\"reward\" onclick=\"TAHandler.reward('{\\'src\\':\\'" + call.lastSegment() + "\\'}')\">领取奖励</button>"
                        + "<button id=\"close\" onclick=\"TAHandler.close()\">关闭</button>"
                        + "</body></html>", "text/html"));
    }

    /** How many click callbacks the user sent for the ad source. */
    public static int clicks(String user, String src) {
        return clicks.getOrDefault(user + "/" + src, 0);
    }

    private static String host(ReplacementServer.Call call) {
        String host = call.headers.get("host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }
}
