package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: the idiom quiz on scenead_activity_service. It holds the subjects
 * (activities.json "idiom") and each user's counters, serves one subject at a time and judges each
 * answer against the subject it served: a right answer pays coins (doubled once by
 * /api/idiomAnswer/double after its video), every answer uses one of the day's answers and counts
 * for the module's daily extra reward. The extra rewards open after a number of right answers of
 * the day and are claimed once.
 */
final class IdiomRoutes {
    private static final String ACTIVITY = "/scenead_activity_service";

    static final int BT_IDIOM_ANSWER = 10080;
    static final int BT_IDIOM_DOUBLE = 10081;
    static final int BT_IDIOM_EXT = 10082;

    /** One user's quiz state; the day fields start again each day. */
    private static final class Player {
        String day = "";
        int dayAnswers;
        int dayRight;
        final Set<Integer> claimed = new HashSet<>();
        /** Index of the next subject to serve (cycles through the subjects). */
        int cursor;
        /** The subject served and not answered yet, -1 for none. */
        int servedId = -1;
        int totalRight;
        int lastRightSubjectId = -1;
        int lastRightCoin;
        boolean lastRightDoubled;

        void today() {
            String now = LocalDate.now().toString();
            if (!now.equals(day)) {
                day = now;
                dayAnswers = 0;
                dayRight = 0;
                claimed.clear();
            }
        }
    }

    private IdiomRoutes() {
    }

    static void register(ReplacementServer server) {
        Map<String, Player> players = new ConcurrentHashMap<>();
        ModuleRewards moduleRewards = ModuleRewards.of(server);

        server.route(ACTIVITY + "/api/idiomAnswer/index", call -> {
            String user = call.user();
            Player player = players.computeIfAbsent(user, k -> new Player());
            synchronized (player) {
                player.today();
                JSONObject config = idiom();
                JSONObject home = new JSONObject(true);
                home.put("idiomSubject", serve(player, config));
                home.put("nextExtRewardSurplusAnswerTimes", nextExtRewardSurplus(player, config));
                home.put("haveUnreceivedExtReward", haveUnreceived(player, config));
                home.put("userAnswerInfo", answerInfo(player, config));
                home.put("excitation", moduleRewards.bean(user, "idiom"));
                return home;
            }
        });

        server.route(ACTIVITY + "/api/idiomAnswer/answer", call -> {
            String user = call.user();
            JSONObject data = call.data();
            Player player = players.computeIfAbsent(user, k -> new Player());
            synchronized (player) {
                player.today();
                JSONObject config = idiom();
                if (player.dayAnswers >= config.getIntValue("dailyAnswers")) {
                    throw new ReplacementServer.Failure("今日答题次数已用完，明天再来吧");
                }
                JSONObject subject = subjectById(config, player.servedId);
                if (subject == null || data.getIntValue("subjectId") != player.servedId) {
                    throw new ReplacementServer.Failure("题目已更新，请重新答题");
                }
                boolean right = subject.getString("answer").equals(data.getString("answer"));
                player.dayAnswers++;
                player.cursor++;
                player.servedId = -1;
                int coin = 0;
                if (right) {
                    coin = LuckRoutes.pick(config.getJSONArray("rightCoin"),
                            user + "/" + player.day + "/idiom/" + player.dayAnswers);
                    server.coins.add(user, BT_IDIOM_ANSWER, coin, "成语答题答对");
                    player.dayRight++;
                    player.totalRight++;
                    player.lastRightSubjectId = subject.getIntValue("id");
                    player.lastRightCoin = coin;
                    player.lastRightDoubled = false;
                }
                JSONObject result = new JSONObject(true);
                result.put("answerStatus", right);
                result.put("awardCoin", coin);
                result.put("multiple", right ? config.getIntValue("multiple") : 0);
                result.put("showTime", config.getLongValue("showTime"));
                result.put("nextExtRewardSurplusAnswerTimes", nextExtRewardSurplus(player, config));
                result.put("haveUnreceivedExtReward", haveUnreceived(player, config));
                result.put("userAnswerInfo", answerInfo(player, config));
                result.put("excitation", moduleRewards.play(user, "idiom"));
                result.put("idiomSubject", serve(player, config));
                return result;
            }
        });

        server.route(ACTIVITY + "/api/idiomAnswer/double", call -> {
            String user = call.user();
            Player player = players.computeIfAbsent(user, k -> new Player());
            synchronized (player) {
                int subjectId = call.data().getIntValue("subjectId");
                if (player.lastRightSubjectId < 0 || subjectId != player.lastRightSubjectId) {
                    throw new ReplacementServer.Failure("没有可翻倍的奖励");
                }
                if (player.lastRightDoubled) {
                    throw new ReplacementServer.Failure("奖励已翻倍");
                }
                player.lastRightDoubled = true;
                int extra = player.lastRightCoin * (idiom().getIntValue("multiple") - 1);
                server.coins.add(user, BT_IDIOM_DOUBLE, extra, "成语答题奖励翻倍");
                JSONObject result = new JSONObject(true);
                result.put("awardCoin", extra);
                return result;
            }
        });

        server.route(ACTIVITY + "/api/idiomAnswer/extReward", call -> {
            Player player = players.computeIfAbsent(call.user(), k -> new Player());
            synchronized (player) {
                player.today();
                return extRewards(player, idiom());
            }
        });

        server.route(ACTIVITY + "/api/idiomAnswer/extReward/receive", call -> {
            String user = call.user();
            Player player = players.computeIfAbsent(user, k -> new Player());
            synchronized (player) {
                player.today();
                JSONObject config = idiom();
                int id = call.data().getIntValue("id");
                JSONObject reward = null;
                for (Object o : config.getJSONArray("extRewards")) {
                    if (((JSONObject) o).getIntValue("id") == id) {
                        reward = (JSONObject) o;
                    }
                }
                if (reward == null) {
                    throw new ReplacementServer.Failure("奖励不存在");
                }
                if (player.claimed.contains(id)) {
                    throw new ReplacementServer.Failure("奖励已领取");
                }
                if (player.dayRight < reward.getIntValue("answerTimes")) {
                    throw new ReplacementServer.Failure("答对题数未达到");
                }
                player.claimed.add(id);
                server.coins.add(user, BT_IDIOM_EXT, reward.getIntValue("awardCoin"), "成语答题额外奖励");
                return extRewards(player, config);
            }
        });
    }

    /** The subject to answer (without its answer), or null when no answer is left today. */
    private static JSONObject serve(Player player, JSONObject config) {
        if (player.dayAnswers >= config.getIntValue("dailyAnswers")) {
            player.servedId = -1;
            return null;
        }
        JSONArray subjects = config.getJSONArray("subjects");
        JSONObject subject = subjects.getJSONObject(player.cursor % subjects.size());
        player.servedId = subject.getIntValue("id");
        JSONObject served = new JSONObject(true);
        served.put("id", subject.getIntValue("id"));
        served.put("question", subject.getString("question"));
        served.put("options", subject.getJSONArray("options"));
        return served;
    }

    private static JSONObject subjectById(JSONObject config, int id) {
        for (Object o : config.getJSONArray("subjects")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject answerInfo(Player player, JSONObject config) {
        JSONObject info = new JSONObject(true);
        info.put("daySurplusAnswerTimes", Math.max(0, config.getIntValue("dailyAnswers") - player.dayAnswers));
        info.put("answerRightTimes", player.totalRight);
        return info;
    }

    /** 0 not reached, 1 claimable, 2 claimed. */
    private static int status(Player player, JSONObject reward) {
        if (player.claimed.contains(reward.getIntValue("id"))) {
            return 2;
        }
        return player.dayRight >= reward.getIntValue("answerTimes") ? 1 : 0;
    }

    private static boolean haveUnreceived(Player player, JSONObject config) {
        for (Object o : config.getJSONArray("extRewards")) {
            if (status(player, (JSONObject) o) == 1) {
                return true;
            }
        }
        return false;
    }

    /** Right answers still needed for the next extra reward not reached yet (0: none left). */
    private static int nextExtRewardSurplus(Player player, JSONObject config) {
        int next = 0;
        for (Object o : config.getJSONArray("extRewards")) {
            JSONObject reward = (JSONObject) o;
            if (status(player, reward) == 0) {
                int need = reward.getIntValue("answerTimes") - player.dayRight;
                if (next == 0 || need < next) {
                    next = need;
                }
            }
        }
        return next;
    }

    private static JSONObject extRewards(Player player, JSONObject config) {
        JSONArray list = new JSONArray();
        for (Object o : config.getJSONArray("extRewards")) {
            JSONObject reward = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", reward.getIntValue("id"));
            item.put("answerTimes", reward.getIntValue("answerTimes"));
            item.put("awardCoin", reward.getIntValue("awardCoin"));
            item.put("status", status(player, reward));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("haveUnreceivedExtReward", haveUnreceived(player, config));
        data.put("rewardList", list);
        return data;
    }

    private static JSONObject idiom() throws Exception {
        return ModuleRewards.activities().getJSONObject("idiom");
    }
}
