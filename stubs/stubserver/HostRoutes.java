package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in server: the host app's own endpoints (ApiEndpoints.FunctionPaths) that its MainService
 * calls. Per user it keeps the withdraw account (the WeChat profile sent by updateAccount), the
 * WeChat bound to it (an openid binds to one user only), the last clipboard text and the app
 * starts; qiniuConfig signs a Qiniu-style upload token for the user's head pictures.
 */
final class HostRoutes {
    private static final String HOST = "/scenead_activity_service";
    private static final String BUCKET = "weixinhead";
    private static final String ACCESS_KEY = "replacement-access-key";
    private static final String SECRET_KEY = "replacement-secret-key";

    private static final class HostUser {
        JSONObject account;
        String wechat;
        String clipboard;
        int starts;
    }

    private HostRoutes() {
    }

    static void register(ReplacementServer server) {
        Map<String, HostUser> users = new ConcurrentHashMap<>();
        Map<String, String> wechatOwners = new ConcurrentHashMap<>();
        Function<ReplacementServer.Call, HostUser> hostUser = call -> users.computeIfAbsent(user(call), k -> new HostUser());

        server.route(HOST + "/api/appDataController/qiniuConfig", call -> {
            JSONObject config = new JSONObject(true);
            config.put("token", uploadToken(user(call)));
            config.put("bucket", BUCKET);
            return config;
        });
        server.route(HOST + "/api/appDataController/appInfo", call -> {
            HostUser user = hostUser.apply(call);
            JSONObject info = new JSONObject(true);
            info.put("account", user.account);
            info.put("wechatBound", user.wechat != null);
            info.put("clipboard", user.clipboard);
            info.put("starts", user.starts);
            return info;
        });
        server.route(HOST + "/api/appDataController/appStart", call -> {
            HostUser user = hostUser.apply(call);
            JSONObject start = new JSONObject(true);
            start.put("starts", ++user.starts);
            return start;
        });
        server.route(HOST + "/api/appDataController/uploadClipper", call -> {
            String text = call.data().getString("content");
            if (text == null) {
                throw new ReplacementServer.Failure("剪切板内容为空");
            }
            hostUser.apply(call).clipboard = text;
            JSONObject saved = new JSONObject(true);
            saved.put("content", text);
            return saved;
        });
        server.route(HOST + "/api/withdraw/updateAccount", call -> {
            JSONObject account = profile(call);
            hostUser.apply(call).account = account;
            return account;
        });
        server.route(HOST + "/api/withdraw/bindWechat", call -> {
            String user = user(call);
            JSONObject profile = profile(call);
            String openid = profile.getString("openid");
            if (openid == null || openid.isEmpty()) {
                throw new ReplacementServer.Failure("缺少微信信息");
            }
            String owner = wechatOwners.putIfAbsent(openid, user);
            if (owner != null && !owner.equals(user)) {
                throw new ReplacementServer.Failure("该微信已绑定其他账号");
            }
            HostUser bound = hostUser.apply(call);
            bound.wechat = openid;
            bound.account = profile;
            JSONObject reply = new JSONObject(true);
            reply.put("openid", openid);
            reply.put("name", profile.getString("name"));
            return reply;
        });
    }

    private static String user(ReplacementServer.Call call) {
        String user = call.user();
        if ("guest".equals(user)) {
            throw new ReplacementServer.Failure("缺少用户信息");
        }
        return user;
    }

    /** The WeChat profile the call sends (WeixinUserInfo's fields), without the phead. */
    private static JSONObject profile(ReplacementServer.Call call) {
        JSONObject profile = new JSONObject(true);
        profile.putAll(call.data());
        profile.remove("phead");
        return profile;
    }

    /** accessKey:sign:policy, the policy (bucket, an hour's deadline, the user) signed with HMAC-SHA1. */
    private static String uploadToken(String user) throws Exception {
        JSONObject policy = new JSONObject(true);
        policy.put("scope", BUCKET);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        policy.put("endUser", user);
        Base64.Encoder base64 = Base64.getUrlEncoder();
        String encoded = base64.encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return ACCESS_KEY + ":" + base64.encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8))) + ":" + encoded;
    }
}
