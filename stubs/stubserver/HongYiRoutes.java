package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the HongYi ad server (com.melsaro.sdk.HttpClient posts to host + "api/v1" when a
 * debug test host is set). It answers the raw HongYi JSON, not the SDK envelope: an ad for the
 * requested slot whose creative type comes from hongyi_slots.json, numbered per device, with its
 * tracking URLs pointing back here; the tracking calls are recorded per slot.
 */
public final class HongYiRoutes {

    private static final String BASE = "/api/v1";
    /** Ads served per device id. */
    private static final Map<String, Integer> served = new ConcurrentHashMap<>();
    /** Tracking calls received, in order: each holds the query (ev, slot, n and click macros). */
    private static final List<Map<String, String>> tracked = Collections.synchronizedList(new ArrayList<>());

    private HongYiRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route(BASE, HongYiRoutes::ad);
        server.route(BASE + "/track", call -> {
            tracked.add(new ConcurrentHashMap<>(call.query));
            return new ReplacementServer.Raw("{\"code\":0}", "application/json");
        });
        server.route(BASE + "/landing", call -> new ReplacementServer.Raw("<html><head><title>"
                + call.query.get("slot") + "</title></head><body><h1>" + call.query.get("title")
                + "</h1><a id=\"download\" href=\"" + host(call) + "api/v1/apk/demo.apk\">下载</a></body></html>",
                "text/html"));
        server.route(BASE + "/media/*", NewsRoutes.PICTURE);
        server.route(BASE + "/apk/*", call -> new ReplacementServer.Raw("PK demo apk " + call.lastSegment(),
                "application/vnd.android.package-archive"));
    }

    /** The tracking calls received so far (ev: imp, clk, dp, video, dl_begin, dl_end, inst_begin, inst_end). */
    public static List<Map<String, String>> trackedCalls() {
        synchronized (tracked) {
            return new ArrayList<>(tracked);
        }
    }

    private static Object ad(ReplacementServer.Call call) throws Exception {
        JSONObject request = call.body;
        String slot = request.getString("adslot_id");
        if (slot == null || slot.isEmpty()) {
            return new ReplacementServer.Raw("{\"ads\":null}", "application/json");
        }
        String device = request.getString("device_id");
        int n = served.merge(device == null ? "guest" : device, 1, Integer::sum);
        JSONObject slotConfig = slots().getJSONObject(slot);
        if (slotConfig == null) {
            slotConfig = JSON.parseObject("{\"type\":2,\"interaction_type\":1}");
        }
        int type = slotConfig.getIntValue("type");
        int width = request.getIntValue("adslot_width") > 0 ? request.getIntValue("adslot_width") : 640;
        int height = request.getIntValue("adslot_height") > 0 ? request.getIntValue("adslot_height") : 360;
        String host = host(call);
        String title = "宏亦广告 " + slot + " #" + n;

        JSONObject snippet = new JSONObject(true);
        snippet.put("title", title);
        snippet.put("desc", "第" + n + "条广告");
        snippet.put("width", width);
        snippet.put("height", height);
        String track = host + "api/v1/track?slot=" + slot + "&n=" + n + "&ev=";
        snippet.put("imp", list(track + "imp"));
        snippet.put("clk", list(track + "clk&dx=__DOWN_X__&dy=__DOWN_Y__&w=__WIDTH__&h=__HEIGHT__&ux=__UP_X__&uy=__UP_Y__"));
        snippet.put("dp_clk", track + "dp");
        snippet.put("download_begin_monitor", list(track + "dl_begin"));
        snippet.put("download_end_monitor", list(track + "dl_end"));
        snippet.put("installation_begin_monitor", list(track + "inst_begin"));
        snippet.put("installation_end_monitor", list(track + "inst_end"));
        int interaction = slotConfig.getIntValue("interaction_type");
        snippet.put("c_url", interaction == 2 ? host + "api/v1/apk/" + slot + ".apk"
                : host + "api/v1/landing?slot=" + slot + "&title=" + java.net.URLEncoder.encode(title, "UTF-8"));
        String image = host + "api/v1/media/" + slot + "_" + n + ".png";

        JSONObject material = new JSONObject(true);
        material.put("type", type);
        material.put("interaction_type", interaction);
        if (slotConfig.containsKey("appname")) {
            JSONObject ext = new JSONObject();
            ext.put("appname", slotConfig.getString("appname"));
            material.put("ext", ext);
        }
        switch (type) {
            case 1:
            case 3:
            case 5:
                snippet.put("url", image);
                snippet.put("ext_urls", list(image));
                material.put("text_icon_snippet", snippet);
                break;
            case 4: {
                int duration = slotConfig.getIntValue("duration") > 0 ? slotConfig.getIntValue("duration") : 15;
                snippet.put("url", host + "api/v1/media/" + slot + ".mp4");
                snippet.put("logo_url", image);
                snippet.put("video_logo", host + "api/v1/media/logo.png");
                snippet.put("duration", duration);
                JSONArray steps = new JSONArray();
                for (int time : new int[]{0, duration / 2, duration}) {
                    JSONObject step = new JSONObject(true);
                    step.put("time", time);
                    step.put("imp_url", list(track + "video&t=" + time));
                    steps.add(step);
                }
                snippet.put("video_imp", steps);
                material.put("video_snippet", snippet);
                break;
            }
            default:
                snippet.put("url", image);
                material.put("image_snippet", snippet);
                break;
        }
        JSONObject ads = new JSONObject(true);
        ads.put("native_material", material);
        JSONObject response = new JSONObject(true);
        response.put("ads", ads);
        return new ReplacementServer.Raw(response.toJSONString(), "application/json");
    }

    private static JSONArray list(String url) {
        JSONArray array = new JSONArray();
        array.add(url);
        return array;
    }

    private static String host(ReplacementServer.Call call) {
        String host = call.headers.get("host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    private static JSONObject slots() throws Exception {
        return JSON.parseObject(readData("hongyi_slots.json"));
    }

    /** A data file beside the server (ReplacementServer.readData). */
    static String readData(String name) throws Exception {
        return ReplacementServer.readData(name);
    }
}
