package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Files to download: GET /download/{name} answers a made-up APK of the size named in the file
 * name ("app-200000.apk" is 200000 bytes, 64 KiB without a size), the same bytes every time; a
 * ".png" is the placeholder picture. GET /download/app/{name}.apk answers an app to install, the
 * ad stand-ins' downloads: a real APK whose package is "standin.app" and the name's letters and digits.
 */
public final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void register(ReplacementServer server) {
        registerPreCache(server);
        server.route("/download/app/*", call -> new ReplacementServer.Raw(app(call.lastSegment().replace(".apk", "")),
                "application/vnd.android.package-archive"));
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

    /** An APK holding only its manifest in binary XML: a manifest element whose package is "standin.app{name}". */
    private static byte[] app(String name) throws Exception {
        String[] strings = {"manifest", "package", "standin.app" + name.replaceAll("[^A-Za-z0-9]", "")};
        ByteArrayOutputStream pool = new ByteArrayOutputStream();
        ByteBuffer offsets = ByteBuffer.allocate(4 * strings.length).order(ByteOrder.LITTLE_ENDIAN);
        for (String s : strings) {
            offsets.putInt(pool.size());
            ByteBuffer utf16 = ByteBuffer.allocate(4 + 2 * s.length()).order(ByteOrder.LITTLE_ENDIAN).putShort((short) s.length());
            s.chars().forEach(c -> utf16.putShort((short) c));
            pool.write(utf16.array());
        }
        while (pool.size() % 4 != 0) pool.write(0);
        int poolSize = 28 + offsets.capacity() + pool.size();
        ByteBuffer xml = ByteBuffer.allocate(8 + poolSize + 56 + 24).order(ByteOrder.LITTLE_ENDIAN);
        // the XML chunk, then its string pool (UTF-16)
        xml.putShort((short) 3).putShort((short) 8).putInt(xml.capacity());
        xml.putShort((short) 1).putShort((short) 28).putInt(poolSize).putInt(strings.length).putInt(0).putInt(0)
                .putInt(28 + offsets.capacity()).putInt(0).put(offsets.array()).put(pool.toByteArray());
        // <manifest package="..."> (no namespace; one string attribute), then </manifest>
        xml.putShort((short) 0x102).putShort((short) 16).putInt(56).putInt(1).putInt(-1).putInt(-1).putInt(0)
                .putShort((short) 20).putShort((short) 20).putShort((short) 1).putShort((short) 0).putInt(0)
                .putInt(-1).putInt(1).putInt(2).putShort((short) 8).put((byte) 0).put((byte) 3).putInt(2);
        xml.putShort((short) 0x103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(0);
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(xml.array());
        }
        return apk.toByteArray();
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
