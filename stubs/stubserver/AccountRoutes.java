package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: account-service. Login makes (or finds) the calling device's account and hands
 * back its record with the access token the app then sends in every phead.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("/account-service/api/account/login", call -> {
            JSONObject phead = call.phead();
            String phoneId = phead == null ? null : phead.getString("phoneid");
            if (phoneId == null || phoneId.isEmpty()) {
                throw new ReplacementServer.Failure("缺少设备信息，无法登录");
            }
            return server.accounts.login(phoneId, phead.getString("prdid")).toJson();
        });
    }
}
