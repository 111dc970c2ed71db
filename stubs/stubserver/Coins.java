package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server state: the coin service's view of each user's coins. The balance itself is kept
 * in CoinLedger (which the reward paths of other parts credit); this adds the coin service's
 * records (ids, business types), the one-time awards and the UserInfoBean replies.
 */
public class Coins {

    /** Coins worth one yuan, for the cash value shown next to the balance. */
    public static final int COINS_PER_YUAN = 10000;

    /** One operation on a user's coins. */
    public static class Detail {
        public final int id;
        public final int businessType;
        public final int operateCoin;
        public final int actualCoin;
        public final String reason;
        public final long time;

        Detail(int id, int businessType, int operateCoin, int actualCoin, String reason, long time) {
            this.id = id;
            this.businessType = businessType;
            this.operateCoin = operateCoin;
            this.actualCoin = actualCoin;
            this.reason = reason;
            this.time = time;
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject(true);
            json.put("id", id);
            json.put("businessType", businessType);
            json.put("operateCoin", operateCoin);
            json.put("actualCoin", actualCoin);
            json.put("reason", reason);
            return json;
        }
    }

    private static class Wallet {
        final List<Detail> details = new ArrayList<>();
        final Set<Integer> oneTimeAwards = new HashSet<>();
    }

    private final Map<String, Wallet> wallets = new HashMap<>();
    private int nextDetailId = 1;

    public synchronized boolean exists(String user) {
        return wallets.containsKey(user) || !CoinLedger.records(user).isEmpty();
    }

    public synchronized int balance(String user) {
        return CoinLedger.balance(user);
    }

    /** The user's records, oldest first. */
    public synchronized List<Detail> details(String user) {
        Wallet wallet = wallets.get(user);
        return wallet == null ? new ArrayList<>() : new ArrayList<>(wallet.details);
    }

    /** UserInfoBean of the user; create=false leaves an unknown user unknown (balance 0). */
    public synchronized JSONObject info(String user, boolean create) {
        if (create) {
            wallet(user);
        }
        return userInfo(balance(user), null);
    }

    /**
     * Credits amount coins (amount <= 0 credits nothing) and records it; returns UserInfoBean with
     * the new balance and the record as userCoinDetail.
     */
    public synchronized JSONObject add(String user, int businessType, int amount, String reason) {
        Detail detail = record(user, businessType, amount, Math.max(amount, 0), reason);
        return userInfo(balance(user), detail);
    }

    /**
     * A one-time award the server decides: the first call per user and business type credits
     * amount and reports it as awardCoin/awarDtime; later calls credit 0.
     */
    public synchronized JSONObject addOnce(String user, int businessType, int amount, String reason) {
        Wallet wallet = wallet(user);
        boolean first = wallet.oneTimeAwards.add(businessType);
        Detail detail = record(user, businessType, first ? amount : 0, first ? amount : 0, reason);
        JSONObject info = userInfo(balance(user), detail);
        info.put("awardCoin", first ? amount : 0);
        if (first) {
            info.put("awarDtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(detail.time)));
        }
        return info;
    }

    /** Takes amount coins; refused when the amount is not positive or the balance too small. */
    public synchronized JSONObject subtract(String user, int businessType, int amount, String reason) {
        if (amount <= 0) {
            throw new ReplacementServer.Failure("扣除数量错误");
        }
        if (balance(user) < amount) {
            throw new ReplacementServer.Failure("余额不足");
        }
        Detail detail = record(user, businessType, amount, -amount, reason);
        return userInfo(balance(user), detail);
    }

    private Wallet wallet(String user) {
        return wallets.computeIfAbsent(user, u -> new Wallet());
    }

    private Detail record(String user, int businessType, int operateCoin, int change, String reason) {
        Wallet wallet = wallet(user);
        CoinLedger.add(user, change, reason);
        Detail detail = new Detail(nextDetailId++, businessType, operateCoin, Math.abs(change), reason, System.currentTimeMillis());
        wallet.details.add(detail);
        return detail;
    }

    private static JSONObject userInfo(int coin, Detail detail) {
        JSONObject info = new JSONObject(true);
        JSONObject userCoin = new JSONObject(true);
        userCoin.put("coin", coin);
        info.put("userCoin", userCoin);
        info.put("balance", BigDecimal.valueOf(coin).divide(BigDecimal.valueOf(COINS_PER_YUAN), 2, RoundingMode.DOWN).toPlainString());
        if (detail != null) {
            info.put("userCoinDetail", detail.toJson());
            // Doubling a reward is asked for under the reward's own business type.
            info.put("doubleBusinessType", detail.businessType);
        }
        return info;
    }
}
