package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server state: the daily extra reward of the play modules ("idiom", "luck"; settings in
 * activities.json "excitation"). Each play of the day (an answer, a card draw) counts until
 * totalAwardCount plays; every counted play pays its share of totalAward into the user's coins.
 * The reply bean is the app's AdModuleExcitationBean; while plays are left its textLine1/2 are the
 * exit tip's lines. One state per server.
 */
final class ModuleRewards {

    static final int BUSINESS_TYPE = 10095;

    private static final Map<ReplacementServer, ModuleRewards> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<>());

    private final ReplacementServer server;
    /** user/day/module -> plays counted today. */
    private final Map<String, Integer> plays = new ConcurrentHashMap<>();

    private ModuleRewards(ReplacementServer server) {
        this.server = server;
    }

    static ModuleRewards of(ReplacementServer server) {
        return BY_SERVER.computeIfAbsent(server, ModuleRewards::new);
    }

    /** Counts one play of the module and pays its share; returns the updated bean. */
    synchronized JSONObject play(String user, String module) throws Exception {
        JSONObject config = config(module);
        int count = config.getIntValue("totalAwardCount");
        int total = config.getIntValue("totalAward");
        String key = key(user, module);
        int done = plays.getOrDefault(key, 0);
        if (done < count) {
            plays.put(key, done + 1);
            int share = total * (done + 1) / count - total * done / count;
            server.coins.add(user, BUSINESS_TYPE, share, config.getString("moduleName") + "每日额外奖励");
        }
        return bean(user, module);
    }

    /** The module's AdModuleExcitationBean for the user today. */
    synchronized JSONObject bean(String user, String module) throws Exception {
        JSONObject config = config(module);
        int count = config.getIntValue("totalAwardCount");
        int total = config.getIntValue("totalAward");
        int done = plays.getOrDefault(key(user, module), 0);
        JSONObject bean = new JSONObject(true);
        bean.put("moduleName", config.getString("moduleName"));
        bean.put("moduleAction", config.getString("moduleAction"));
        bean.put("totalAward", total);
        bean.put("totalAwardCount", count);
        bean.put("usableAwardCount", count - done);
        bean.put("todayAward", total * done / count);
        bean.put("userCoin", server.coins.balance(user));
        for (String field : new String[]{"recommendModuleName", "recommendModuleBanner", "recommendProtocol",
                "quitBannerImgUrl", "quitBannerImgName"}) {
            bean.put(field, config.getString(field));
        }
        // The two pictures: placeholders of this server, named in activities.json.
        bean.put("recommendModuleBanner", server.host() + "download/" + config.getString("recommendModuleBanner"));
        bean.put("quitBannerImgUrl", server.host() + "download/" + config.getString("quitBannerImgUrl"));
        // The exit tip's lines while plays are left (complete: the app's own texts).
        if (done < count) {
            bean.put("textLine1", String.format("今日还可%s%d次", config.getString("moduleAction"), count - done));
            bean.put("textLine2", String.format("再得%d奖励", total - total * done / count));
        } else {
            bean.put("textLine1", "");
            bean.put("textLine2", "");
        }
        return bean;
    }

    private static String key(String user, String module) {
        return user + "/" + LocalDate.now() + "/" + module;
    }

    private static JSONObject config(String module) throws Exception {
        return activities().getJSONObject("excitation").getJSONObject(module);
    }

    /** activities.json: the settings of the lucky cards, wheel, quiz, sign-in and extra rewards. */
    static JSONObject activities() throws Exception {
        return JSON.parseObject(ReplacementServer.readData("activities.json"));
    }
}
