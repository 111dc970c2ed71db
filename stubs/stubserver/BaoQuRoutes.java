package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The BaoQu game page (core service, /api/bqGame/...): index answers the user's red packet state;
 * addRedPacket readies one more packet (a full guide bar); openAllRedPacket pays every ready packet
 * (bqgame.json: coins per packet) and allows one extra; openExtra pays the last opening again.
 */
public final class BaoQuRoutes {

    private static final String GAME = "/scenead_core_service/api/bqGame";

    private static final Map<String, State> states = new ConcurrentHashMap<>();

    private static final class State {
        int enableRedPacketCount;
        int redPacketCoin;
        int awardedRedPacketCoin;
        boolean extraOpen;
    }

    private BaoQuRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route(GAME + "/index", call -> reply(state(call.user())));
        server.route(GAME + "/addRedPacket", call -> {
            State state = state(call.user());
            synchronized (state) {
                state.enableRedPacketCount++;
                return reply(state);
            }
        });
        server.route(GAME + "/openAllRedPacket", call -> {
            String user = call.user();
            State state = state(user);
            synchronized (state) {
                if (state.enableRedPacketCount <= 0) {
                    throw new ReplacementServer.Failure("没有可以打开的红包");
                }
                int coin = state.enableRedPacketCount * data().getIntValue("coinPerRedPacket");
                state.enableRedPacketCount = 0;
                state.redPacketCoin = coin;
                state.awardedRedPacketCoin += coin;
                state.extraOpen = true;
                CoinLedger.add(user, coin, "豹趣游戏红包");
                return reply(state);
            }
        });
        server.route(GAME + "/openExtra", call -> {
            String user = call.user();
            State state = state(user);
            synchronized (state) {
                if (!state.extraOpen) {
                    throw new ReplacementServer.Failure("没有额外奖励");
                }
                state.extraOpen = false;
                state.awardedRedPacketCoin += state.redPacketCoin;
                CoinLedger.add(user, state.redPacketCoin, "豹趣游戏额外奖励");
                return reply(state);
            }
        });
    }

    private static State state(String user) {
        // One state per user and day: today's total starts again each day.
        return states.computeIfAbsent(user + "/" + java.time.LocalDate.now(), k -> new State());
    }

    private static JSONObject reply(State state) throws Exception {
        JSONObject result = new JSONObject(true);
        result.put("redPacketSwitch", true);
        result.put("defaultGame", data().getString("defaultGame"));
        result.put("enableRedPacketCount", state.enableRedPacketCount);
        result.put("redPacketCoin", state.redPacketCoin);
        result.put("awardedRedPacketCoin", state.awardedRedPacketCoin);
        return result;
    }

    private static JSONObject data() throws Exception {
        return JSON.parseObject(HongYiRoutes.readData("bqgame.json"));
    }
}
