package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The offerwall (integral wall) of the core service, over the app catalogue in offerwall.json:
 * index gives the carousel and the packages the wall must not list (installed on the device as
 * uploaded, or already rewarded); appList pages the catalogue with download links to this server;
 * finishNew records an install (getReward false) and pays an app's reward once (getReward true,
 * only after its install was recorded).
 */
public final class OfferwallRoutes {

    private static final String CORE = "/scenead_core_service";
    private static final String WALL = CORE + "/api/integralWall";

    private static final Map<String, Set<String>> uploadedInstalled = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> installReported = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> rewarded = new ConcurrentHashMap<>();
    private static final Map<String, Integer> coins = new ConcurrentHashMap<>();

    private OfferwallRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route(WALL + "/index", call -> {
            String user = call.user();
            String host = host(call);
            JSONArray carousel = new JSONArray();
            for (Object o : data().getJSONArray("carousel")) {
                JSONObject item = (JSONObject) o;
                JSONObject page = new JSONObject(true);
                page.put("imgUrl", host + "scenead_core_service/api/integralWall/img/" + item.getString("img") + ".png");
                page.put("redirect", item.getString("redirect"));
                carousel.add(page);
            }
            JSONArray filtered = new JSONArray();
            filtered.addAll(set(uploadedInstalled, user));
            for (String pkg : set(rewarded, user)) {
                if (!filtered.contains(pkg)) filtered.add(pkg);
            }
            JSONObject result = new JSONObject(true);
            result.put("carouselDataS", carousel);
            result.put("packageNames", filtered);
            return result;
        });
        server.route(WALL + "/uploadInstalled", call -> {
            Set<String> installed = set(uploadedInstalled, call.user());
            installed.clear();
            JSONArray names = call.data().getJSONArray("packageNameS");
            if (names != null) {
                for (Object name : names) installed.add(String.valueOf(name));
            }
            JSONObject result = new JSONObject(true);
            result.put("count", installed.size());
            return result;
        });
        server.route(WALL + "/appList", call -> {
            JSONObject body = call.data();
            int pageNum = Math.max(1, body.getIntValue("pageNum"));
            int pageSize = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : 20;
            JSONArray apps = data().getJSONArray("apps");
            String host = host(call);
            JSONArray list = new JSONArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(apps.size(), pageNum * pageSize); i++) {
                JSONObject app = apps.getJSONObject(i);
                String pkg = app.getString("appPackageName");
                JSONObject item = new JSONObject(true);
                item.put("appName", app.getString("appName"));
                item.put("appPackageName", pkg);
                item.put("appIcon", host + "scenead_core_service/api/integralWall/img/" + pkg + ".png");
                item.put("downloadUrl", host + "scenead_core_service/api/integralWall/apk/" + pkg + ".apk");
                item.put("rewardAmount", "+" + app.getIntValue("reward"));
                list.add(item);
            }
            JSONObject result = new JSONObject(true);
            result.put("totalCount", apps.size());
            result.put("list", list);
            return result;
        });
        server.route(WALL + "/finishNew", call -> {
            String user = call.user();
            JSONObject body = call.data();
            String pkg = body.getString("packageName");
            JSONObject app = app(pkg);
            if (app == null) {
                throw new ReplacementServer.Failure("该应用不在积分墙中");
            }
            JSONObject result = new JSONObject(true);
            if (!body.getBooleanValue("getReward")) {
                set(installReported, user).add(pkg);
                result.put("coin", 0);
                return result;
            }
            if (!set(installReported, user).contains(pkg)) {
                throw new ReplacementServer.Failure("请先安装并试玩应用");
            }
            if (!set(rewarded, user).add(pkg)) {
                throw new ReplacementServer.Failure("奖励已领取");
            }
            int coin = app.getIntValue("reward");
            coins.merge(user, coin, Integer::sum);
            CoinLedger.add(user, coin, "积分墙 " + pkg);
            result.put("coin", coin);
            return result;
        });
        server.route(WALL + "/apk/*", call -> new ReplacementServer.Raw(DownloadRoutes.apk(call.lastSegment(), 64 * 1024),
                "application/vnd.android.package-archive"));
        server.route(WALL + "/img/*", NewsRoutes.PICTURE);
    }

    /** Coins the user got from the wall. */
    public static int coins(String user) {
        return coins.getOrDefault(user, 0);
    }

    private static JSONObject app(String pkg) throws Exception {
        if (pkg == null) return null;
        for (Object o : data().getJSONArray("apps")) {
            JSONObject app = (JSONObject) o;
            if (pkg.equals(app.getString("appPackageName"))) return app;
        }
        return null;
    }

    private static Set<String> set(Map<String, Set<String>> map, String user) {
        return map.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
    }

    private static JSONObject data() throws Exception {
        return JSON.parseObject(HongYiRoutes.readData("offerwall.json"));
    }

    static String host(ReplacementServer.Call call) {
        String host = call.headers.get("host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }
}
