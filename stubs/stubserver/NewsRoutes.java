package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the news service (scenead_news_service, reached through ApiConfig.getNewsHost()): the
 * news home data, pages of the news feed and of the short-video list, the guide-click claim, and
 * the placeholder articles, images and media they point to. Rows come from news.json; the feed
 * mixes its articles with the jump, ad and guide rows news.json places on each page.
 */
public final class NewsRoutes {

    private static final String SERVICE = "/scenead_news_service";
    /** Guide-click coins claimed per user, for the day they were claimed on. */
    private static final Map<String, int[]> claims = new ConcurrentHashMap<>();
    /** Next video of the list per user: the list hands out new videos on every call. */
    private static final Map<String, Integer> videoCursor = new ConcurrentHashMap<>();

    /** Serves the placeholder picture of the path's last segment; the other parts' picture paths use it too. */
    static final ReplacementServer.Handler PICTURE = call -> new ReplacementServer.Raw(png(call.lastSegment()), "image/png");

    private NewsRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route(SERVICE + "/api/article/index/v2", NewsRoutes::home);
        server.route(SERVICE + "/api/article/articleList/info", call -> {
            JSONObject page = new JSONObject(true);
            page.put("data", newsPage(call));
            return page;
        });
        // The lock screen's list comes wrapped once more under "data".
        server.route(SERVICE + "/api/article/lockScreen/articleList/info", call -> {
            JSONObject page = new JSONObject(true);
            page.put("data", newsPage(call));
            JSONObject wrapper = new JSONObject(true);
            wrapper.put("data", page);
            return wrapper;
        });
        server.route(SERVICE + "/api/article/awardCoinCallBack", call -> {
            JSONObject result = new JSONObject(true);
            result.put("todayTotal", claim(call.user()));
            return result;
        });
        server.route(SERVICE + "/api/video/getList", NewsRoutes::videoList);
        server.route(SERVICE + "/article/*", NewsRoutes::article);
        server.route(SERVICE + "/media/img/*", PICTURE);
        server.route(SERVICE + "/media/video/*", call -> new ReplacementServer.Raw(wav(call.lastSegment()), "audio/wav"));
    }

    private static JSONObject data() throws Exception {
        return JSON.parseObject(HongYiRoutes.readData("news.json"));
    }

    private static Object home(ReplacementServer.Call call) throws Exception {
        JSONObject home = data().getJSONObject("home");
        JSONObject result = new JSONObject(true);
        result.put("everydayTotalAdCount", home.getIntValue("everydayTotalAdCount"));
        result.put("todayTotal", claimed(call.user()));
        result.put("fakeLoadingRate", home.getIntValue("fakeLoadingRate"));
        result.put("type", home.getString("type"));
        return result;
    }

    private static int today() {
        return (int) LocalDate.now().toEpochDay();
    }

    private static int claimed(String user) {
        int[] entry = claims.get(user);
        return entry == null || entry[0] != today() ? 0 : entry[1];
    }

    private static int claim(String user) {
        int[] entry = claims.compute(user, (k, old) -> old == null || old[0] != today() ? new int[]{today(), 0} : old);
        synchronized (entry) {
            return ++entry[1];
        }
    }

    /**
     * One page of the feed: pageSize articles starting at the request's "index" (the news rows the
     * app already has; 0 on page 1), going round the articles of news.json, with page 1's or later
     * pages' extra rows put in at their places. Guide rows are left out once the user has claimed
     * all of today's guide coins.
     */
    private static JSONArray newsPage(ReplacementServer.Call call) throws Exception {
        JSONObject data = data();
        JSONObject request = call.data();
        int page = Math.max(1, request.getIntValue("page"));
        int index = page == 1 ? 0 : Math.max(0, request.getIntValue("index"));
        JSONArray articles = data.getJSONArray("articles");
        int pageSize = data.getIntValue("pageSize");
        String host = host(call);

        JSONArray rows = new JSONArray();
        for (int i = 0; i < pageSize; i++) {
            int id = (index + i) % articles.size();
            rows.add(articleRow(articles.getJSONObject(id), id, host));
        }
        boolean guideLeft = claimed(call.user()) < data.getJSONObject("home").getIntValue("everydayTotalAdCount");
        JSONArray extras = data.getJSONArray(page == 1 ? "firstPage" : "nextPages");
        for (int i = 0; i < extras.size(); i++) {
            JSONObject extra = extras.getJSONObject(i);
            int type = extra.getIntValue("type");
            if (type == 3 && !guideLeft) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("type", type);
            String key = "p" + page + "-" + i;
            if (type == 3) {
                row.put("index", extra.getString("index"));
                row.put("title", "点击领取金币红包");
                row.put("coverUrls", list(host + "scenead_news_service/media/img/guide-" + key + ".png"));
            } else if (type == 1) {
                row.put("title", extra.getString("title"));
                row.put("newsAdInfo", extra.getJSONObject("newsAdInfo").toJSONString().replace("{host}", host));
                row.put("coverUrls", list(host + "scenead_news_service/media/img/jump-" + key + ".png"));
            } else {
                row.put("newsAdInfo", extra.getJSONObject("newsAdInfo").toJSONString());
            }
            rows.add(Math.min(extra.getIntValue("at"), rows.size()), row);
        }
        return rows;
    }

    private static JSONObject articleRow(JSONObject article, int id, String host) {
        JSONObject row = new JSONObject(true);
        row.put("type", 0);
        row.put("title", article.getString("title"));
        row.put("source", article.getString("source"));
        row.put("url", host + "scenead_news_service/article/" + id + ".html");
        row.put("release_time", System.currentTimeMillis() - article.getLongValue("hoursAgo") * 3600_000L);
        row.put("coverType", article.getString("coverType"));
        JSONArray covers = new JSONArray();
        for (int k = 0; k < article.getIntValue("covers"); k++) {
            covers.add(host + "scenead_news_service/media/img/article-" + id + "-" + k + ".png");
        }
        row.put("coverUrls", covers);
        if (article.containsKey("duration")) {
            row.put("duration", article.getLongValue("duration"));
        }
        return row;
    }

    /**
     * The next videoPageSize videos for this user (round the videos of news.json), with an ad slot
     * at news.json's place. The app sends no page number: every call is a fresh batch.
     */
    private static Object videoList(ReplacementServer.Call call) throws Exception {
        JSONObject data = data();
        JSONArray videos = data.getJSONArray("videos");
        int size = data.getIntValue("videoPageSize");
        String host = host(call);
        int start = videoCursor.merge(call.user(), size, Integer::sum) - size;

        JSONArray list = new JSONArray();
        for (int i = 0; i < size; i++) {
            int id = (start + i) % videos.size();
            JSONObject video = videos.getJSONObject(id);
            JSONObject item = new JSONObject(true);
            item.put("messageType", "VIDEO");
            item.put("messageId", "video-" + id);
            item.put("title", video.getString("title"));
            item.put("summary", video.getString("summary"));
            item.put("videoDuration", video.getIntValue("videoDuration"));
            item.put("videoImage", host + "scenead_news_service/media/img/video-" + id + ".png");
            item.put("video", host + "scenead_news_service/media/video/" + id + "-" + video.getIntValue("videoDuration") + ".wav");
            list.add(item);
        }
        JSONObject ad = data.getJSONObject("videoAd");
        if (ad != null) {
            JSONObject item = new JSONObject(true);
            item.put("messageType", "ad");
            item.put("position", ad.getString("position"));
            list.add(Math.min(ad.getIntValue("at"), list.size()), item);
        }
        JSONObject result = new JSONObject(true);
        result.put("videoList", list);
        return result;
    }

    /** A placeholder article page, long enough to scroll; "activity.html" is the jump row's page. */
    private static Object article(ReplacementServer.Call call) throws Exception {
        String name = call.lastSegment().replace(".html", "");
        String title;
        int paragraphs;
        if ("activity".equals(name)) {
            title = "每日活动";
            paragraphs = 3;
        } else {
            JSONArray articles = data().getJSONArray("articles");
            int id;
            try {
                id = Integer.parseInt(name);
            } catch (NumberFormatException e) {
                throw new ReplacementServer.Failure("no such article: " + name);
            }
            if (id < 0 || id >= articles.size()) {
                throw new ReplacementServer.Failure("no such article: " + name);
            }
            title = articles.getJSONObject(id).getString("title");
            paragraphs = articles.getJSONObject(id).getIntValue("paragraphs");
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1>");
        for (int i = 1; i <= paragraphs; i++) {
            html.append("<p>第").append(i).append("段：示例正文，占位内容。</p>");
        }
        html.append("<p id=\"end\">（全文完）</p></body></html>");
        return new ReplacementServer.Raw(html.toString(), "text/html");
    }

    private static JSONArray list(String... values) {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static String host(ReplacementServer.Call call) {
        String host = call.headers.get("host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    /** A 64x64 solid PNG whose colour comes from the name. */
    static byte[] png(String name) throws Exception {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        int w = 64;
        int h = 64;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(header);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /**
     * A quiet tone as 8 kHz mono 16-bit WAV, as long as the name's "-seconds" part says (the
     * placeholder for a video's media).
     */
    static byte[] wav(String name) throws Exception {
        int seconds = 5;
        int dash = name.lastIndexOf('-');
        int dot = name.lastIndexOf('.');
        if (dash >= 0 && dot > dash) {
            try {
                seconds = Math.max(1, Math.min(120, Integer.parseInt(name.substring(dash + 1, dot))));
            } catch (NumberFormatException ignored) {
                // keeps 5 s
            }
        }
        int rate = 8000;
        int samples = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.writeBytes("RIFF");
        d.writeInt(Integer.reverseBytes(36 + samples * 2));
        d.writeBytes("WAVEfmt ");
        d.writeInt(Integer.reverseBytes(16));
        d.writeShort(Short.reverseBytes((short) 1));
        d.writeShort(Short.reverseBytes((short) 1));
        d.writeInt(Integer.reverseBytes(rate));
        d.writeInt(Integer.reverseBytes(rate * 2));
        d.writeShort(Short.reverseBytes((short) 2));
        d.writeShort(Short.reverseBytes((short) 16));
        d.writeBytes("data");
        d.writeInt(Integer.reverseBytes(samples * 2));
        for (int i = 0; i < samples; i++) {
            short v = (short) (1000 * Math.sin(2 * Math.PI * 440 * i / rate));
            d.writeShort(Short.reverseBytes(v));
        }
        return out.toByteArray();
    }
}
