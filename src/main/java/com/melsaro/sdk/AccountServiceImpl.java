/*
 * Implements the AccountProvider route by handing login, user and authorization calls to
 * AccountManager. Debug builds can override the channel from a property. init must run before
 * channel lookups, because they use the stored context.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/account/provider/AccountServiceImp")
public class AccountServiceImpl implements AccountProvider {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getActivityChannelLocal() {
        // In debug builds a non-empty temp_channel property takes precedence over the saved
        // channel.
        if (DebugConfig.isDebug()) {
            String channel = PropertiesManager.getInstance().getProperties("temp_channel", "");
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        }
        AccountPreferences preferences = AccountPreferences.getDefaultSharedPreference(context);
        // Falls back to an empty string when no channel has been saved.
        return preferences.getString("activity_channel", "");
    }

    @Override
    public void saveActivityChannel(String channel) {
        if (DebugConfig.isDebug()) {
            String tempChannel = PropertiesManager.getInstance().getProperties("temp_channel", "");
            if (!TextUtils.isEmpty(tempChannel)) {
                // The override replaces the caller's channel before it reaches AccountManager, so
                // the override is what gets stored.
                channel = tempChannel;
            }
        }
        AccountManager.getInstance().saveActivityChannel(channel);
    }

    @Override
    public void weixinAuthorize(Context context, WeixinAuthListener listener) {
        AccountManager.getInstance().weixinAuthorize(context, listener);
    }

    @Override
    public String getAccessToken() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // Null when no user is stored or the stored user has no token.
        if (userInfo == null || userInfo.accessToken == null) {
            return null;
        }
        return userInfo.accessToken;
    }

    @Override
    public void autoLogin() {
        // Runs the login with no callback, so the result is only saved.
        autoLogin(null);
    }

    @Override
    public void autoLogin(LoginCallback2 callback) {
        AccountManager.getInstance().accountLogin(callback);
    }

    @Override
    public UserInfo getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }
}
