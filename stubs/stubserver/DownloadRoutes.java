package stubserver;

import java.nio.charset.StandardCharsets;

/**
 * Files to download: GET /download/{name} answers a made-up APK of the size named in the file
 * name ("app-200000.apk" is 200000 bytes, 64 KiB without a size), the same bytes every time; a
 * ".png" is the placeholder picture.
 */
public final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void register(ReplacementServer server) {
        registerPreCache(server);
        server.route("/download/*", call -> {
            String name = call.lastSegment();
            int size = 64 * 1024;
            int dash = name.lastIndexOf('-');
            int dot = name.lastIndexOf('.');
            if (dash >= 0 && dot > dash) {
                try {
                    size = Math.max(16, Math.min(8 * 1024 * 1024, Integer.parseInt(name.substring(dash + 1, dot))));
                } catch (NumberFormatException ignored) {
                    // keeps the default size
                }
            }
            if (name.endsWith(".png")) {
                return new ReplacementServer.Raw(NewsRoutes.png(name), "image/png");
            }
            return new ReplacementServer.Raw(apk(name, size), "application/vnd.android.package-archive");
        });
    }

    /**
     * The ad aggregator's materials to pre-cache: files of this server for the media that asks
     * (appid), as {"code":200,"urls":[...]} outside the envelope; no appid gives code 400.
     */
    static void registerPreCache(ReplacementServer server) {
        server.route("/mercury_service/api/preCache/list", call -> {
            com.alibaba.fastjson.JSONObject reply = new com.alibaba.fastjson.JSONObject(true);
            String appId = call.body.getString("appid");
            if (appId == null || appId.isEmpty()) {
                reply.put("code", 400);
                return new ReplacementServer.Raw(reply.toJSONString(), "application/json");
            }
            String host = OfferwallRoutes.host(call);
            com.alibaba.fastjson.JSONArray urls = new com.alibaba.fastjson.JSONArray();
            long now = System.currentTimeMillis();
            for (String name : new String[]{"material-" + appId + "-1-40000.mp4", "material-" + appId + "-2-20000.jpg"}) {
                com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject(true);
                item.put("url", host + "download/" + name);
                item.put("file_type", name.endsWith(".mp4") ? "video" : "image");
                item.put("start_time", now - 3600_000L);
                item.put("end_time", now + 86400_000L);
                urls.add(item);
            }
            reply.put("code", 200);
            reply.put("urls", urls);
            return new ReplacementServer.Raw(reply.toJSONString(), "application/json");
        });
    }

    /** size bytes starting with the zip signature and the name, then a repeating pattern. */
    static byte[] apk(String name, int size) {
        byte[] head = ("PK\u0003\u0004 " + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = i < head.length ? head[i] : (byte) ('a' + i % 26);
        }
        return bytes;
    }
}
