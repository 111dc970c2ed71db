package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: the coin paths of scenead_core_service. Every reply is the caller's
 * UserInfoBean computed from its balance in Coins.
 */
final class CoinRoutes {
    private static final String SERVICE = "/scenead_core_service";

    private CoinRoutes() {
    }

    static void register(ReplacementServer server) {
        // Reading the balance opens the user's coin account.
        server.route(SERVICE + "/api/userCoin", call -> server.coins.info(call.user(), true));
        // isCreate=0: an unknown user stays unknown.
        server.route(SERVICE + "/api/userCoin/getUserCoinInfo",
                call -> server.coins.info(call.user(), !"0".equals(call.query.get("isCreate"))));
        server.route(SERVICE + "/api/userCoin/add", call -> {
            JSONObject data = call.data();
            int businessType = data.getIntValue("businessType");
            String reason = data.getString("reason");
            if (data.containsKey("coinCount")) {
                return server.coins.add(call.user(), businessType, data.getIntValue("coinCount"), reason);
            }
            // No amount, a repeatable award (e.g. 10035, a finished read or watch): the server's amount, every time.
            JSONObject repeatable = settings().getJSONObject("serverDecidedRepeatAwards");
            Integer each = repeatable == null ? null : repeatable.getInteger(String.valueOf(businessType));
            if (each != null) {
                return server.coins.add(call.user(), businessType, each, reason);
            }
            // No amount: the server decides, once per user (e.g. the first check-in award).
            Integer award = settings().getJSONObject("serverDecidedAwards").getInteger(String.valueOf(businessType));
            if (award == null) {
                throw new ReplacementServer.Failure("缺少金币数量");
            }
            return server.coins.addOnce(call.user(), businessType, award, reason);
        });
        server.route(SERVICE + "/api/userCoin/subtract", call -> {
            JSONObject data = call.data();
            return server.coins.subtract(call.user(), data.getIntValue("businessType"),
                    data.getIntValue("coinCount"), data.getString("reason"));
        });
    }

    static JSONObject settings() throws Exception {
        return JSON.parseObject(ReplacementServer.readData("sdk_settings.json"));
    }
}
