package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in server state: the accounts, one per device (phoneid), each with its access token. */
public class Accounts {

    /** One user. key is the per-user state key (Call.user()) of the account. */
    public static class Account {
        public final String key;
        public final String userId;
        public final String accessToken;
        public final String phoneId;
        public final String prdId;
        public final long ctime;

        Account(String key, String userId, String accessToken, String phoneId, String prdId, long ctime) {
            this.key = key;
            this.userId = userId;
            this.accessToken = accessToken;
            this.phoneId = phoneId;
            this.prdId = prdId;
            this.ctime = ctime;
        }

        /** The login record as the app stores it (UserInfo). */
        public JSONObject toJson() {
            JSONObject json = new JSONObject(true);
            json.put("userId", userId);
            json.put("accessToken", accessToken);
            json.put("phoneId", phoneId);
            json.put("prdId", prdId);
            json.put("ctime", ctime);
            return json;
        }
    }

    private final Map<String, Account> byPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();
    private int nextUserId = 100001;

    /** The device's account, created on its first login. */
    public synchronized Account login(String phoneId, String prdId) {
        Account account = byPhone.get(phoneId);
        if (account == null) {
            String token = UUID.randomUUID().toString().replace("-", "");
            account = new Account(phoneId, String.valueOf(nextUserId++), token, phoneId, prdId, System.currentTimeMillis());
            byPhone.put(phoneId, account);
            byToken.put(token, account);
        }
        return account;
    }

    public Account byToken(String token) {
        return byToken.get(token);
    }
}
