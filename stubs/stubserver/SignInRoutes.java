package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: the daily sign-in on scenead_core_service. Each user's streak is kept: a
 * sign-in the day after the last one goes on to the next day of seven (after day 7 it starts
 * again), a missed day starts at day 1. GET /api/signIn tells whether today is signed; POST signs
 * in, pays the day's reward (activities.json "signIn") and answers with the sign-in dialog's
 * config; /api/signIn/double pays today's reward once more (after its video);
 * /api/signIn/jddThreeTimesAward pays the jdd video award once a day.
 */
final class SignInRoutes {
    private static final String CORE = "/scenead_core_service";

    static final int BT_SIGN_IN = 10090;
    static final int BT_SIGN_IN_DOUBLE = 10091;
    static final int BT_JDD_VIDEO = 10092;

    private static final class Streak {
        LocalDate lastDay;
        int signDay;
        int todayReward;
        boolean doubled;
        LocalDate jddAwardDay;
    }

    private SignInRoutes() {
    }

    static void register(ReplacementServer server) {
        Map<String, Streak> streaks = new ConcurrentHashMap<>();

        server.route(CORE + "/api/signIn", call -> {
            String user = call.user();
            Streak streak = streaks.computeIfAbsent(user, k -> new Streak());
            synchronized (streak) {
                LocalDate today = LocalDate.now();
                boolean signedToday = today.equals(streak.lastDay);
                if ("GET".equals(call.method)) {
                    JSONObject state = new JSONObject(true);
                    state.put("alreadySignIn", signedToday);
                    state.put("signDay", current(streak, today));
                    return state;
                }
                if (signedToday) {
                    throw new ReplacementServer.Failure("今日已签到");
                }
                JSONObject config = signIn();
                boolean continued = streak.lastDay != null && streak.lastDay.plusDays(1).equals(today);
                streak.signDay = continued ? streak.signDay % 7 + 1 : 1;
                streak.lastDay = today;
                JSONArray rewards = config.getJSONArray("rewards");
                streak.todayReward = rewards.getIntValue(streak.signDay - 1);
                streak.doubled = false;
                JSONObject detail = server.coins.add(user, BT_SIGN_IN, streak.todayReward, "签到")
                        .getJSONObject("userCoinDetail");

                // The sign-in dialog's config (SignInDialogBean).
                JSONObject dialog = new JSONObject(true);
                dialog.put("alreadySignIn", true);
                dialog.put("reward", streak.todayReward);
                dialog.put("signDay", streak.signDay);
                dialog.put("rmb", config.getString("rmb"));
                dialog.put("fromTitle", "签到");
                dialog.put("coinFrom", "签到");
                dialog.put("isShowDoubleBtn", 1);
                dialog.put("position", config.getString("doublePosition"));
                dialog.put("coinDetailId", detail.getIntValue("id"));
                dialog.put("coinDetailType", detail.getIntValue("businessType"));
                dialog.put("businessType", BT_SIGN_IN_DOUBLE);
                return dialog;
            }
        });

        server.route(CORE + "/api/signIn/double", call -> {
            String user = call.user();
            Streak streak = streaks.computeIfAbsent(user, k -> new Streak());
            synchronized (streak) {
                if (!LocalDate.now().equals(streak.lastDay)) {
                    throw new ReplacementServer.Failure("今日还未签到");
                }
                if (streak.doubled) {
                    throw new ReplacementServer.Failure("签到奖励已翻倍");
                }
                streak.doubled = true;
                return server.coins.add(user, BT_SIGN_IN_DOUBLE, streak.todayReward, "签到奖励翻倍");
            }
        });

        server.route(CORE + "/api/signIn/jddThreeTimesAward", call -> {
            String user = call.user();
            Streak streak = streaks.computeIfAbsent(user, k -> new Streak());
            synchronized (streak) {
                LocalDate today = LocalDate.now();
                if (today.equals(streak.jddAwardDay)) {
                    throw new ReplacementServer.Failure("暂无资格");
                }
                streak.jddAwardDay = today;
                int coin = signIn().getIntValue("jddVideoAward");
                server.coins.add(user, BT_JDD_VIDEO, coin, "看视频领现金豆");
                JSONObject award = new JSONObject(true);
                award.put("coinCount", coin);
                return award;
            }
        });
    }

    /** The streak day as of today: 0 once a day was missed. */
    private static int current(Streak streak, LocalDate today) {
        if (streak.lastDay == null) {
            return 0;
        }
        return streak.lastDay.equals(today) || streak.lastDay.plusDays(1).equals(today) ? streak.signDay : 0;
    }

    private static JSONObject signIn() throws Exception {
        return ModuleRewards.activities().getJSONObject("signIn");
    }
}
