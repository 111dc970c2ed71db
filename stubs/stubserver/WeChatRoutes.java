package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for WeChat's sign-in API (its sns host, which can't be reached), not rebuilt: the two
 * calls WeixinAuthManager makes, answered outside the envelope as WeChat answers. An auth code is
 * good for one access token; the token gives the profile of the openid it was issued for.
 */
final class WeChatRoutes {

    private WeChatRoutes() {
    }

    static void register(ReplacementServer server) {
        Map<String, Boolean> usedCodes = new ConcurrentHashMap<>();
        Map<String, String> tokenOpenids = new ConcurrentHashMap<>();

        server.route("/sns/oauth2/access_token", call -> {
            String code = call.query.get("code");
            if (code == null || code.isEmpty() || usedCodes.putIfAbsent(code, true) != null) {
                return error(40029, "invalid code");
            }
            String openid = String.format("o%08x", (call.query.get("appid") + ":" + code).hashCode());
            String accessToken = UUID.randomUUID().toString().replace("-", "");
            tokenOpenids.put(accessToken, openid);
            JSONObject token = new JSONObject(true);
            token.put("access_token", accessToken);
            token.put("expires_in", 7200);
            token.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            token.put("openid", openid);
            token.put("scope", "snsapi_userinfo");
            return new ReplacementServer.Raw(token.toJSONString(), "application/json");
        });
        server.route("/sns/userinfo", call -> {
            String openid = tokenOpenids.get(String.valueOf(call.query.get("access_token")));
            if (openid == null || !openid.equals(call.query.get("openid"))) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            JSONObject user = new JSONObject(true);
            user.put("openid", openid);
            user.put("nickname", "微信用户" + openid.substring(openid.length() - 4));
            user.put("sex", 1);
            user.put("province", "广东");
            user.put("city", "深圳");
            user.put("country", "中国");
            user.put("headimgurl", server.host() + "scenead_news_service/media/img/head-" + openid + ".png");
            user.put("unionid", "u" + openid.substring(1));
            return new ReplacementServer.Raw(user.toJSONString(), "application/json");
        });
    }

    private static ReplacementServer.Raw error(int code, String message) {
        JSONObject error = new JSONObject(true);
        error.put("errcode", code);
        error.put("errmsg", message);
        return new ReplacementServer.Raw(error.toJSONString(), "application/json");
    }
}
