package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Direct (Zhike / commonad) ads: GET /api/common-ad/plan/{id} answers {adPlanDto} built from
 * zhike_plans.json, numbered per user. A download plan's launch protocol downloads this server's
 * APK (commonad_download); the others open this server's landing page in the web view.
 */
public final class ZhikeRoutes {

    private static final String CONFIG = "/scenead_config_service";
    private static final Map<String, Integer> served = new ConcurrentHashMap<>();

    private ZhikeRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route(CONFIG + "/api/common-ad/plan/*", ZhikeRoutes::plan);
        server.route(CONFIG + "/api/common-ad/page/*", call -> new ReplacementServer.Raw(
                "<html><head><meta charset=\"utf-8\"><title>" + call.lastSegment() + "</title></head><body><h1 id=\"plan\">"
                        + call.lastSegment() + "</h1></body></html>", "text/html"));
        server.route(CONFIG + "/api/common-ad/img/*", NewsRoutes.PICTURE);
        server.route(CONFIG + "/api/common-ad/apk/*", call -> new ReplacementServer.Raw(
                "PK demo apk " + call.lastSegment(), "application/vnd.android.package-archive"));
    }

    private static Object plan(ReplacementServer.Call call) throws Exception {
        String id = call.lastSegment();
        if (id.isEmpty() || "null".equals(id)) {
            throw new ReplacementServer.Failure("广告计划不存在");
        }
        JSONObject config = JSON.parseObject(ReplacementServer.readData("zhike_plans.json")).getJSONObject(id);
        if (config == null) {
            config = JSON.parseObject("{\"awardTime\":5,\"label\":\"直客广告\",\"detail\":\"推广\",\"button\":\"查看\"}");
        }
        int n = served.merge(call.user() + "/" + id, 1, Integer::sum);
        String host = host(call);
        String label = config.getString("label") + " " + id + " #" + n;

        JSONObject material = new JSONObject(true);
        material.put("id", id + "-m" + n);
        material.put("label", label);
        material.put("detail", config.getString("detail"));
        material.put("button", config.getString("button"));
        material.put("icons", host + "scenead_config_service/api/common-ad/img/" + id + "_icon.png");
        material.put("image", host + "scenead_config_service/api/common-ad/img/" + id + ".png");

        boolean download = config.getBooleanValue("download");
        JSONObject launch = new JSONObject(true);
        JSONObject param = new JSONObject(true);
        JSONObject resource = new JSONObject(true);
        if (download) {
            launch.put("type", "commonad_download");
            param.put("downloadUrl", host + "scenead_config_service/api/common-ad/apk/" + id + ".apk");
            param.put("appName", config.getString("appName"));
            param.put("packageName", config.getString("packageName"));
            param.put("needNotify", true);
            resource.put("packageName", config.getString("packageName"));
        } else {
            launch.put("type", "webview");
            param.put("title", label);
            param.put("htmlUrl", host + "scenead_config_service/api/common-ad/page/" + id);
        }
        launch.put("param", param);
        resource.put("launch", launch.toJSONString());

        JSONObject plan = new JSONObject(true);
        plan.put("id", id);
        plan.put("libraryId", "lib-" + id);
        plan.put("resourceId", "res-" + id);
        plan.put("awardTime", config.getIntValue("awardTime"));
        plan.put("download", download);
        plan.put("materialDto", material);
        plan.put("resourceDto", resource);
        JSONObject data = new JSONObject(true);
        data.put("adPlanDto", plan);
        return data;
    }

    private static String host(ReplacementServer.Call call) {
        String host = call.headers.get("host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }
}
