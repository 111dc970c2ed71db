package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: the lucky cards (/api/luckCoins/*), the wheel (/api/turntable*,
 * /api/bigWheelAdClickAward), the double of any coin record (/api/turntable/double, used by the
 * winning dialogs), the transition video award (/api/jindouFloat/videoAward) and the withdrawal
 * (/api/withDrawal), all on scenead_core_service. Settings come from activities.json; amounts are
 * picked from their range by the user, the day and the draw number, and paid into the user's
 * coins (server.coins). State is per server and user, counted per day.
 */
final class LuckRoutes {
    private static final String CORE = "/scenead_core_service";

    static final int BT_LUCK_CARD = 10060;
    static final int BT_LUCK_GOLD = 10061;
    static final int BT_TURNTABLE = 10070;
    static final int BT_TURNTABLE_EXT = 10071;
    static final int BT_RED_PACKET = 10072;
    static final int BT_AD_CLICK = 10073;
    static final int BT_DOUBLE = 10074;
    static final int BT_JINDOU = 10096;
    static final int BT_WITHDRAW = 10099;

    /** Card types (the app's LuckReversalViewEnum ordinals). */
    private static final int CARD_GOLD = 1;
    private static final int CARD_SILVER = 2;
    private static final int CARD_COPPER = 3;
    private static final int CARD_GOLD_SHOW_AD = 4;

    /** A gold card drawn and not claimed yet: its coins are paid by /api/luckCoins/getCoin. */
    private static final class GoldCard {
        final String user;
        final int coin;
        final long issuedAt;
        boolean claimed;

        GoldCard(String user, int coin, long issuedAt) {
            this.user = user;
            this.coin = coin;
            this.issuedAt = issuedAt;
        }
    }

    /** How a coin record may be doubled: its multiple, and whether it was. */
    private static final class Doubling {
        final int multiple;
        boolean doubled;

        Doubling(int multiple) {
            this.multiple = multiple;
        }
    }

    private LuckRoutes() {
    }

    static void register(ReplacementServer server) {
        // user/day/counter -> count
        Map<String, Integer> counters = new ConcurrentHashMap<>();
        Map<Integer, GoldCard> goldCards = new ConcurrentHashMap<>();
        int[] nextGoldCardId = {1};
        // user/coinDetailId -> its double
        Map<String, Doubling> doublings = new ConcurrentHashMap<>();
        // user/day/extConfigId -> claimed
        Map<String, Boolean> extClaimed = new ConcurrentHashMap<>();
        ModuleRewards moduleRewards = ModuleRewards.of(server);

        // ---------------- lucky cards ----------------
        server.route(CORE + "/api/luckCoins/index", call -> {
            JSONObject config = luck();
            String user = call.user();
            JSONObject home = new JSONObject(true);
            home.put("surplus", Math.max(0, config.getIntValue("dailyDraws") - count(counters, user, "luckDraws")));
            home.put("goldProbability", config.getIntValue("goldProbability"));
            home.put("ruleType", config.getIntValue("ruleType"));
            home.put("countDownSecond", config.getIntValue("countDownSecond"));
            home.put("ruleDetails", config.getString("ruleDetails"));
            home.put("excitation", moduleRewards.bean(user, "luck"));
            return home;
        });
        server.route(CORE + "/api/luckCoins/startLuck", call -> {
            JSONObject config = luck();
            String user = call.user();
            int cardType = call.data().getIntValue("cardType");
            JSONArray range = config.getJSONObject("coins").getJSONArray(String.valueOf(cardType));
            if (range == null) {
                throw new ReplacementServer.Failure("卡片类型错误");
            }
            int drawn = take(counters, user, "luckDraws", config.getIntValue("dailyDraws"));
            if (drawn < 0) {
                throw new ReplacementServer.Failure("今日次数已用完，明天再来吧");
            }
            int coin = pick(range, user + "/" + LocalDate.now() + "/luck/" + drawn + "/" + cardType);

            JSONObject result = new JSONObject(true);
            result.put("coin", coin);
            result.put("openScreen", config.getIntValue("openScreen"));
            if (cardType == CARD_GOLD || cardType == CARD_GOLD_SHOW_AD) {
                // The gold card's coins wait for the install or the ad view.
                int goldCardId;
                synchronized (nextGoldCardId) {
                    goldCardId = nextGoldCardId[0]++;
                }
                goldCards.put(goldCardId, new GoldCard(user, coin, System.currentTimeMillis()));
                result.put("goldCardId", goldCardId);
                result.put("multiple", 0);
            } else {
                JSONObject info = server.coins.add(user, BT_LUCK_CARD, coin, cardType == CARD_SILVER ? "幸运卡片银卡" : "幸运卡片铜卡");
                JSONObject detail = info.getJSONObject("userCoinDetail");
                Integer multiple = config.getJSONObject("multiple").getInteger(String.valueOf(cardType));
                int times = multiple == null ? 0 : multiple;
                result.put("multiple", times);
                result.put("coinDetailId", detail.getIntValue("id"));
                result.put("coinDetailType", detail.getIntValue("businessType"));
                result.put("businessType", BT_DOUBLE);
                if (times > 1) {
                    doublings.put(user + "/" + detail.getIntValue("id"), new Doubling(times));
                }
            }
            result.put("excitation", moduleRewards.play(user, "luck"));
            return result;
        });
        server.route(CORE + "/api/luckCoins/getCoin", call -> {
            String user = call.user();
            int goldCardId = call.data().getIntValue("goldCardId");
            GoldCard card = goldCards.get(goldCardId);
            if (card == null || !card.user.equals(user)) {
                throw new ReplacementServer.Failure("金卡不存在");
            }
            synchronized (card) {
                if (card.claimed) {
                    throw new ReplacementServer.Failure("金卡奖励已领取");
                }
                long validMs = luck().getLongValue("goldCardValidSeconds") * 1000L;
                if (System.currentTimeMillis() - card.issuedAt > validMs) {
                    throw new ReplacementServer.Failure("金卡已过期");
                }
                card.claimed = true;
            }
            server.coins.add(user, BT_LUCK_GOLD, card.coin, "幸运卡片金卡");
            JSONObject result = new JSONObject(true);
            result.put("coin", card.coin);
            return result;
        });

        // ---------------- wheel ----------------
        server.route(CORE + "/api/turntable/index", call -> wheelHome(call.user(), counters, extClaimed));
        server.route(CORE + "/api/turntable", call -> {
            JSONObject config = wheel();
            String user = call.user();
            int drawn = take(counters, user, "wheelDraws", config.getIntValue("dailyDraws"));
            if (drawn < 0) {
                throw new ReplacementServer.Failure("今日抽奖次数已用完");
            }
            JSONArray prizes = config.getJSONArray("prizes");
            int index = Math.floorMod((user + "/" + LocalDate.now() + "/wheel/" + drawn).hashCode(), prizes.size());
            int coin = prizes.getIntValue(index);
            JSONObject detail = server.coins.add(user, BT_TURNTABLE, coin, "大转盘").getJSONObject("userCoinDetail");
            doublings.put(user + "/" + detail.getIntValue("id"), new Doubling(config.getIntValue("doubleMultiple")));
            JSONObject result = new JSONObject(true);
            result.put("awardIndex", index);
            result.put("awardCoin", coin);
            result.put("coinDetailId", detail.getIntValue("id"));
            result.put("coinDetailType", detail.getIntValue("businessType"));
            result.put("businessType", BT_DOUBLE);
            result.put("surplus", config.getIntValue("dailyDraws") - drawn - 1);
            return result;
        });
        server.route(CORE + "/api/turntable/extConfig/*", call -> {
            String user = call.user();
            int id;
            try {
                id = Integer.parseInt(call.lastSegment());
            } catch (NumberFormatException e) {
                throw new ReplacementServer.Failure("奖励不存在");
            }
            JSONObject ext = null;
            for (Object o : wheel().getJSONArray("extConfigs")) {
                if (((JSONObject) o).getIntValue("id") == id) {
                    ext = (JSONObject) o;
                }
            }
            if (ext == null) {
                throw new ReplacementServer.Failure("奖励不存在");
            }
            if (count(counters, user, "wheelDraws") < ext.getIntValue("lessLotteryCount")) {
                throw new ReplacementServer.Failure("抽奖次数未达到");
            }
            if (extClaimed.putIfAbsent(key(user, "ext" + id), Boolean.TRUE) != null) {
                throw new ReplacementServer.Failure("奖励已领取");
            }
            server.coins.add(user, BT_TURNTABLE_EXT, Integer.parseInt(ext.getString("reward")), "大转盘额外奖励");
            JSONObject result = new JSONObject(true);
            result.put("reward", ext.getString("reward"));
            return result;
        });
        server.route(CORE + "/api/turntable/awardRepacket", call -> {
            JSONObject config = wheel();
            String user = call.user();
            int times = take(counters, user, "redPackets", config.getIntValue("redPacketDailyTimes"));
            if (times < 0) {
                throw new ReplacementServer.Failure("今日红包已领完");
            }
            int coin = pick(config.getJSONArray("redPacketCoin"), user + "/" + LocalDate.now() + "/redPacket/" + times);
            server.coins.add(user, BT_RED_PACKET, coin, "大转盘红包");
            JSONObject result = new JSONObject(true);
            result.put("awardCoin", coin);
            return result;
        });
        server.route(CORE + "/api/turntable/getColseRedpackSecord", call -> {
            JSONObject result = new JSONObject(true);
            result.put("secondTime", wheel().getIntValue("closeRedPacketSeconds"));
            return result;
        });
        server.route(CORE + "/api/bigWheelAdClickAward", call -> {
            JSONObject config = wheel();
            String user = call.user();
            int times = take(counters, user, "adClicks", config.getIntValue("adClickDailyTimes"));
            int coin = times < 0 ? 0 : config.getIntValue("adClickAward");
            // A click past the day's limit pays nothing (actualCoin 0, the app shows no toast).
            return server.coins.add(user, BT_AD_CLICK, coin, "大转盘点击广告");
        });

        // ---------------- double of a coin record ----------------
        server.route(CORE + "/api/turntable/double", call -> {
            String user = call.user();
            JSONObject data = call.data();
            int coinDetailId = data.getIntValue("coinDetailId");
            Coins.Detail detail = null;
            for (Coins.Detail d : server.coins.details(user)) {
                if (d.id == coinDetailId) {
                    detail = d;
                }
            }
            if (detail == null || detail.operateCoin <= 0) {
                throw new ReplacementServer.Failure("奖励不存在");
            }
            // This part's own records double only when their draw offered it; records of other
            // parts (news, downloads) double once, times 2.
            String doublingKey = user + "/" + coinDetailId;
            if (!doublings.containsKey(doublingKey) && isOwnBusinessType(detail.businessType)) {
                throw new ReplacementServer.Failure("该奖励不能翻倍");
            }
            Doubling doubling = doublings.computeIfAbsent(doublingKey, k -> new Doubling(2));
            synchronized (doubling) {
                if (doubling.doubled) {
                    throw new ReplacementServer.Failure("奖励已翻倍");
                }
                doubling.doubled = true;
            }
            int businessType = data.containsKey("businessType") ? data.getIntValue("businessType") : BT_DOUBLE;
            return server.coins.add(user, businessType, detail.operateCoin * (doubling.multiple - 1), "奖励翻倍");
        });

        // ---------------- transition video award ----------------
        server.route(CORE + "/api/jindouFloat/videoAward", call -> {
            JSONObject config = ModuleRewards.activities().getJSONObject("jindouFloat");
            String user = call.user();
            if (take(counters, user, "jindou", config.getIntValue("dailyTimes")) < 0) {
                throw new ReplacementServer.Failure("今日奖励已领完");
            }
            int coin = config.getIntValue("videoAward");
            server.coins.add(user, BT_JINDOU, coin, "视频奖励");
            JSONObject result = new JSONObject(true);
            result.put("coin", coin);
            return result;
        });

        // ---------------- withdrawal ----------------
        server.route(CORE + "/api/withDrawal", call -> {
            int coins = ModuleRewards.activities().getJSONObject("withdraw").getIntValue("coins");
            String user = call.user();
            if (server.coins.balance(user) < coins) {
                throw new ReplacementServer.Failure(String.format("满%.2f元才可提现", coins * 1.0 / Coins.COINS_PER_YUAN));
            }
            server.coins.subtract(user, BT_WITHDRAW, coins, "提现");
            JSONObject result = new JSONObject(true);
            result.put("msg", String.format("提现申请已提交，%.2f元将在24小时内到账", coins * 1.0 / Coins.COINS_PER_YUAN));
            return result;
        });
    }

    private static JSONObject wheelHome(String user, Map<String, Integer> counters, Map<String, Boolean> extClaimed) throws Exception {
        JSONObject config = wheel();
        int drawn = count(counters, user, "wheelDraws");
        JSONObject home = new JSONObject(true);
        home.put("lotteryCount", drawn);
        home.put("surplus", Math.max(0, config.getIntValue("dailyDraws") - drawn));
        JSONArray extConfigs = new JSONArray();
        for (Object o : config.getJSONArray("extConfigs")) {
            JSONObject ext = (JSONObject) ((JSONObject) o).clone();
            boolean claimed = extClaimed.containsKey(key(user, "ext" + ext.getIntValue("id")));
            ext.put("status", claimed ? 2 : drawn >= ext.getIntValue("lessLotteryCount") ? 1 : 0);
            extConfigs.add(ext);
        }
        home.put("extConfigs", extConfigs);
        return home;
    }

    static String key(String user, String counter) {
        return user + "/" + LocalDate.now() + "/" + counter;
    }

    static int count(Map<String, Integer> counters, String user, String counter) {
        return counters.getOrDefault(key(user, counter), 0);
    }

    /** The business types of the lucky cards, wheel, quiz, sign-in and extra rewards. */
    private static boolean isOwnBusinessType(int businessType) {
        return businessType >= 10060 && businessType <= 10099;
    }

    /**
     * Takes one of today's limit: the number taken before (0 for the first), or -1 when the
     * limit is reached.
     */
    static int take(Map<String, Integer> counters, String user, String counter, int limit) {
        int taken = counters.merge(key(user, counter), 1, Integer::sum) - 1;
        if (taken >= limit) {
            counters.merge(key(user, counter), -1, Integer::sum);
            return -1;
        }
        return taken;
    }

    /** A value of [min, max] picked by the seed (the same state gives the same value). */
    static int pick(JSONArray range, String seed) {
        int min = range.getIntValue(0);
        int max = range.getIntValue(1);
        return min + Math.floorMod(seed.hashCode(), max - min + 1);
    }

    private static JSONObject luck() throws Exception {
        return ModuleRewards.activities().getJSONObject("luckCoins");
    }

    private static JSONObject wheel() throws Exception {
        return ModuleRewards.activities().getJSONObject("turntable");
    }
}
