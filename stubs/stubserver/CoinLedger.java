package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: each user's coins granted by the server's reward paths (offerwall, guides,
 * games, task centre), with the reason of every grant. The user coin paths read the balance here.
 */
public final class CoinLedger {

    private static final Map<String, Integer> balances = new ConcurrentHashMap<>();
    private static final Map<String, JSONArray> records = new ConcurrentHashMap<>();

    private CoinLedger() {
    }

    /** Adds coins (a negative amount takes them) and returns the new balance. */
    public static synchronized int add(String user, int coin, String reason) {
        int balance = balances.merge(user, coin, Integer::sum);
        JSONObject record = new JSONObject(true);
        record.put("coin", coin);
        record.put("reason", reason);
        record.put("time", System.currentTimeMillis());
        records.computeIfAbsent(user, k -> new JSONArray()).add(record);
        return balance;
    }

    public static int balance(String user) {
        return balances.getOrDefault(user, 0);
    }

    /** The user's grants, oldest first. */
    public static JSONArray records(String user) {
        return records.getOrDefault(user, new JSONArray());
    }
}
