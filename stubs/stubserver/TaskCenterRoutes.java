package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The task centre: POST quTaskCenter/common?funid=N with {"data":{phead, ...}}. The tasks are in
 * taskcenter.json; each user finishes a task once (the browse task once a day) and is paid its
 * coins then.
 * 40001 list, 40201 is complete (eventCode), 40301 task info (eventCode), 40302 finish guide task,
 * 40303/40304 new user browse task info/task, 40305 finish it, 40306 finish push read (coinId),
 * 40103 finish first search, 45000 ad system data (code), 45001 is ad channel (installTbApp).
 */
public final class TaskCenterRoutes {

    private static final Map<String, Set<String>> finished = new ConcurrentHashMap<>();

    private TaskCenterRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("/quTaskCenter/common", call -> {
            int funid;
            try {
                funid = Integer.parseInt(call.query.getOrDefault("funid", ""));
            } catch (NumberFormatException e) {
                throw new ReplacementServer.Failure("缺少 funid");
            }
            String user = call.user();
            JSONObject data = call.data();
            switch (funid) {
                case 40001: {
                    JSONArray list = new JSONArray();
                    for (Object o : tasks()) {
                        JSONObject task = (JSONObject) ((JSONObject) o).clone();
                        task.put("finished", isFinished(user, task.getIntValue("eventCode")));
                        list.add(task);
                    }
                    JSONObject result = new JSONObject(true);
                    result.put("taskList", list);
                    return result;
                }
                case 40201:
                case 40301: {
                    JSONObject task = task(data.getIntValue("eventCode"));
                    JSONObject result = task == null ? new JSONObject(true) : (JSONObject) task.clone();
                    result.put("eventCode", data.getIntValue("eventCode"));
                    result.put("isComplete", isFinished(user, data.getIntValue("eventCode")));
                    return result;
                }
                case 40302:
                    return finish(user, data.getIntValue("eventCode"));
                case 40303:
                case 40304: {
                    JSONObject result = (JSONObject) task(1005).clone();
                    result.put("isComplete", isFinished(user, 1005));
                    return result;
                }
                case 40305:
                    return finish(user, 1005);
                case 40306: {
                    JSONObject result = finish(user, 1006, "push-" + data.getString("coinId"));
                    result.put("coinId", data.getString("coinId"));
                    return result;
                }
                case 40103:
                    return finish(user, data.getIntValue("eventCode"));
                case 45000: {
                    JSONObject result = new JSONObject(true);
                    result.put("code", data.getIntValue("code"));
                    result.put("mustRequestAd", data.getBooleanValue("mustRequestAd"));
                    return result;
                }
                case 45001: {
                    JSONObject result = new JSONObject(true);
                    result.put("isAdChannel", data.getBooleanValue("installTbApp"));
                    return result;
                }
                default:
                    throw new ReplacementServer.Failure("未知 funid " + funid);
            }
        });
    }

    private static boolean isFinished(String user, int eventCode) {
        return finished.getOrDefault(user, java.util.Collections.emptySet()).contains(key(eventCode));
    }

    private static String key(int eventCode) {
        // The browse task comes back each day; the others are done once.
        return eventCode == 1005 ? eventCode + "/" + LocalDate.now() : String.valueOf(eventCode);
    }

    private static JSONObject finish(String user, int eventCode) throws Exception {
        return finish(user, eventCode, key(eventCode));
    }

    private static JSONObject finish(String user, int eventCode, String key) throws Exception {
        JSONObject task = task(eventCode);
        if (task == null) {
            throw new ReplacementServer.Failure("没有这个任务");
        }
        if (!finished.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(key)) {
            throw new ReplacementServer.Failure("任务已完成");
        }
        int coin = task.getIntValue("coin");
        CoinLedger.add(user, coin, "任务 " + task.getString("name"));
        JSONObject result = new JSONObject(true);
        result.put("eventCode", eventCode);
        result.put("coin", coin);
        return result;
    }

    private static JSONArray tasks() throws Exception {
        return JSON.parseObject(HongYiRoutes.readData("taskcenter.json")).getJSONArray("tasks");
    }

    private static JSONObject task(int eventCode) throws Exception {
        for (Object o : tasks()) {
            if (((JSONObject) o).getIntValue("eventCode") == eventCode) return (JSONObject) o;
        }
        return null;
    }
}
