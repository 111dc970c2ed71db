package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The click-ad guide and the installed-app reward. /api/adGuide/isShow shows the guide for a
 * rule until its reward was paid today; /api/adGuide/award pays addCoin (at most 20) once a day per
 * rule. /api/commonCoin/guideAdd pays an opened app's install reward, up to 5 times a day.
 */
public final class GuideRoutes {

    private static final String CORE = "/scenead_core_service";
    private static final String OPEN = "/scenead_open_service";
    private static final int MAX_GUIDE_AWARD = 20;
    private static final int INSTALL_REWARD = 30;
    private static final int INSTALL_REWARDS_PER_DAY = 5;

    /** user/ruleId -> the day the guide reward was paid. */
    private static final Map<String, String> guideAwarded = new ConcurrentHashMap<>();
    /** user/day -> install rewards paid that day. */
    private static final Map<String, Integer> installRewards = new ConcurrentHashMap<>();

    private GuideRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route(CORE + "/api/adGuide/isShow", call -> {
            String key = call.user() + "/" + ruleId(call);
            JSONObject result = new JSONObject(true);
            result.put("isShow", today().equals(guideAwarded.get(key)) ? 0 : 1);
            return result;
        });
        server.route(CORE + "/api/adGuide/award", call -> {
            String user = call.user();
            String key = user + "/" + ruleId(call);
            int addCoin;
            try {
                addCoin = Integer.parseInt(call.query.getOrDefault("addCoin", "0"));
            } catch (NumberFormatException e) {
                throw new ReplacementServer.Failure("addCoin 无效");
            }
            if (addCoin <= 0) {
                throw new ReplacementServer.Failure("没有可领取的奖励");
            }
            if (today().equals(guideAwarded.put(key, today()))) {
                throw new ReplacementServer.Failure("今日已领取");
            }
            int coin = Math.min(addCoin, MAX_GUIDE_AWARD);
            CoinLedger.add(user, coin, "点击广告引导 " + ruleId(call));
            JSONObject result = new JSONObject(true);
            result.put("coin", coin);
            return result;
        });
        server.route(OPEN + "/api/commonCoin/guideAdd", call -> {
            String user = call.user();
            int paid = installRewards.merge(user + "/" + today(), 1, Integer::sum);
            if (paid > INSTALL_REWARDS_PER_DAY) {
                installRewards.merge(user + "/" + today(), -1, Integer::sum);
                throw new ReplacementServer.Failure("今日奖励已领完");
            }
            CoinLedger.add(user, INSTALL_REWARD, "安装应用奖励");
            JSONObject result = new JSONObject(true);
            result.put("coin", INSTALL_REWARD);
            result.put("remainTimes", INSTALL_REWARDS_PER_DAY - paid);
            return result;
        });
    }

    private static String ruleId(ReplacementServer.Call call) {
        String ruleId = call.query.get("ruleId");
        if (ruleId == null || ruleId.isEmpty()) {
            throw new ReplacementServer.Failure("缺少 ruleId");
        }
        return ruleId;
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
