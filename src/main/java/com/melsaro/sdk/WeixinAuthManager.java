package com.melsaro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat authorization: sends WeChat an auth request; the app's WXEntryActivity hands the answer
 * back to handleAuthResponse, which turns the auth code into the user's WeChat profile (WeChat's
 * sns API, with the app id and secret; in debug at the test host) and reports it to the listener
 * on the main thread.
 */
public class WeixinAuthManager {

    private static final String SCOPE = "snsapi_userinfo";
    private static final String SNS_HOST = "https://api.weixin.qq.com/";
    private static final String ACCESS_TOKEN_PATH =
            "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    private static final String USER_INFO_PATH = "sns/userinfo?access_token=%s&openid=%s";

    private static volatile WeixinAuthManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient httpClient = new OkHttpClient();
    private WeixinAuthListener listener;
    private String state;

    public static WeixinAuthManager getInstance() {
        if (instance == null) {
            synchronized (WeixinAuthManager.class) {
                if (instance == null) {
                    instance = new WeixinAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Asks WeChat to authorize this app. Without WeChat the listener gets ERROR_UNINSTALL_WEIXIN at
     * once; a newer request replaces the listener of one still waiting.
     */
    public void weixinAuthorize(Context context, WeixinAuthListener authListener) {
        String appId = SceneAdSdk.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            if (authListener != null) {
                authListener.onError(WeixinAuthListener.ERROR_UNINSTALL_WEIXIN);
            }
            return;
        }
        api.registerApp(appId);
        listener = authListener;
        state = "weixin_auth_" + System.currentTimeMillis();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = state;
        if (!api.sendReq(req)) {
            listener = null;
            if (authListener != null) {
                authListener.onError("微信授权请求发送失败");
            }
        }
    }

    /** True while an authorization waits for WeChat's answer. */
    public boolean isAuthorizing() {
        return listener != null;
    }

    /**
     * WeChat's answer to the auth request (from WXEntryActivity). Answers for another request
     * (a different state) are ignored.
     */
    public void handleAuthResponse(SendAuth.Resp resp) {
        final WeixinAuthListener authListener = listener;
        if (resp == null || authListener == null || (state != null && resp.state != null && !state.equals(resp.state))) {
            return;
        }
        listener = null;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                final String code = resp.code;
                ThreadUtils2.runInGlobalWorkThread(() -> fetchUserInfo(code, authListener));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                authListener.onCancel();
                break;
            default:
                authListener.onError(TextUtils.isEmpty(resp.errStr) ? "微信授权失败(" + resp.errCode + ")" : resp.errStr);
                break;
        }
    }

    private void fetchUserInfo(String code, WeixinAuthListener authListener) {
        try {
            AppBuildConfig buildConfig = ProviderManager.getInstance().getAppBuildConfig();
            String secret = buildConfig != null ? buildConfig.WX_APP_SECRET() : "";
            // In debug the sns calls go to the test host, as the SDK's own calls do.
            String testHost = TestHostConfig.getInstance().getTestNetAddress();
            String host = DebugConfig.isDebug() && !testHost.isEmpty() ? testHost : SNS_HOST;
            JSONObject token = get(host + String.format(ACCESS_TOKEN_PATH, SceneAdSdk.getWxAppId(), secret, code));
            if (token.has("errcode") && token.optInt("errcode") != 0) {
                throw new IOException(token.optString("errmsg"));
            }
            String accessToken = token.optString("access_token");
            String openid = token.optString("openid");
            JSONObject user = get(host + String.format(USER_INFO_PATH, accessToken, openid));
            if (user.has("errcode") && user.optInt("errcode") != 0) {
                throw new IOException(user.optString("errmsg"));
            }
            final WeixinUserInfo info = new WeixinUserInfo();
            info.name = user.optString("nickname");
            int sex = user.optInt("sex");
            info.gender = sex == 1 ? "男" : sex == 2 ? "女" : "";
            info.iconUrl = user.optString("headimgurl");
            info.city = user.optString("city");
            info.prvinice = user.optString("province");
            info.country = user.optString("country");
            info.uid = user.optString("unionid", token.optString("unionid"));
            info.openid = openid;
            info.expiration = String.valueOf(System.currentTimeMillis() + token.optLong("expires_in") * 1000);
            info.accessToken = accessToken;
            info.refreshToken = token.optString("refresh_token");
            mainHandler.post(() -> authListener.onComplete(info));
        } catch (Exception e) {
            final String message = TextUtils.isEmpty(e.getMessage()) ? "获取微信用户信息失败" : e.getMessage();
            mainHandler.post(() -> authListener.onError(message));
        }
    }

    private JSONObject get(String url) throws Exception {
        Request request = new Request.Builder().url(url).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return new JSONObject(response.body().string());
        }
    }
}
