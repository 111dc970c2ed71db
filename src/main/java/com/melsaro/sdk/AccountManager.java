/*
 * Keeps the logged-in user and runs login, activity-channel saving and avatar re-hosting. Login
 * goes through AccountApiService, and the parsed user is cached in the userInfo field and written
 * to preferences. getUserInfo reads that cache first and falls back to preferences. An avatar not
 * yet on the media CDN is re-hosted in a chain: fetch an upload token, download the image with
 * Glide, upload it with Qiniu's UploadManager on a worker thread, then send the new URL through
 * withdrawUpdateAccount.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qiniu.android.storage.UploadManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;

import org.json.JSONObject;

public class AccountManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile AccountManager instance = null;
    private UserInfo userInfo;
    private final PushService pushService;

    private AccountManager() {
        this.pushService = (PushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }

        return instance;
    }

    /**
     * Drops the singleton along with its cached user; the next getInstance builds a fresh one,
     * which reloads the user from preferences when asked.
     */
    public static synchronized void onDestory() {
        if (instance != null) {
            instance = null;
        }
    }

    public void accountLogin(@Nullable final LoginCallback2 callback) {
        try {
            // On success the response's data field becomes the user, which is saved before the
            // login state is marked and before the callback is posted to the UI thread.
            AccountApiService.getInstance().accountLogin(response -> {
                UserInfo userInfo = JSON.parseObject(response.optString("data"), UserInfo.class);
                saveLoginInfo(userInfo);
                LoginStateManager.getInstance().hasLogin();
                if (callback != null) {
                    ThreadUtils2.runInUIThread(() -> {
                        callback.success(userInfo);
                    });
                }
            }, error -> {
                if (callback != null) {
                    ThreadUtils2.runInUIThread(() -> {
                        callback.error(error.getMessage());
                    });
                }
            });

        } catch (Exception e) {
            // Reached when building or queuing the request throws; unlike the listeners, this
            // error callback runs on the calling thread.
            e.printStackTrace();
            if (callback != null) {
                callback.error("网络错误");
            }
        }
    }

    public void weixinAuthorize(Context context, WeixinAuthListener listener) {
        // Wraps the caller's listener so a successful authorization also reports the gender
        // property and, after the caller is told, starts avatar re-hosting.
        WeixinAuthManager.getInstance().weixinAuthorize(context, new WeixinAuthListener() {
            @Override
            public void onComplete(WeixinUserInfo userInfo) {
                UserPropertyReporter.updateUserGenderProperties(userInfo.gender);
                listener.onComplete(userInfo);
                requestQiniuToken(userInfo);
            }

            @Override
            public void onError(String msg) {
                listener.onError(msg);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    private void requestQiniuToken(WeixinUserInfo info) {
        try {
            ProviderManager.getInstance().getMainService().getQiNiuConfig(response -> {
                JSONObject data = response.optJSONObject("data");
                // A missing data object gives a null token, which makes downloadAndUploadIcon
                // return without doing anything.
                String token = data == null ? null : data.optString("token");
                downloadAndUploadIcon(token, info);
            }, error -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null channel returns without storing anything, and an empty one is stored but not
     * reported. With "a" saved, input "b" is tracked, passed to SceneAdSdk and then stored; input
     * "a" only rewrites the same value.
     */
    public void saveActivityChannel(String channel) {
        if (channel == null) {
            return;
        }
        String activityChannel = ProviderManager.getInstance().getAccountProvider().getActivityChannelLocal();
        if (!TextUtils.isEmpty(channel) && !channel.equals(activityChannel)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("update_activity_channel_value", channel);
                SensorsDataAPI.sharedInstance().track("set_activity_channel_to_scenesdk", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SceneAdSdk.updateActivityChannel(channel);
        }
        AccountPreferences preferences = AccountPreferences.getDefaultSharedPreference(AppHelper.getApplicationContext());
        preferences.putString("activity_channel", channel);
        preferences.commit();
    }

    private void downloadAndUploadIcon(String token, WeixinUserInfo info) {
        UserInfo userInfo = getUserInfo();
        // Uploading needs both a token and a logged-in user, because the user id goes into the
        // upload key.
        if (token == null || userInfo == null) {
            return;
        }

        String iconUrl = info.iconUrl;
        String userId = userInfo.userId;

        ThreadUtils2.runInUIThread(() -> downloadAndUploadHead(iconUrl, userId, token, info));
    }

    private void downloadAndUploadHead(String iconUrl, String userId, String token, WeixinUserInfo authInfo) {
        // asFile downloads the image to a file, and submit starts the load without any view
        // target.
        Glide.with(AppHelper.getApplicationContext()).asFile().load(iconUrl).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Returning false keeps Glide's default failure handling; a failed download ends
                // the chain with nothing uploaded.
                return false;
            }

            @Override
            public boolean onResourceReady(final File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                ThreadUtils2.execute(() -> uploadFile(userId, resource, token, authInfo));
                return false;
            }

            private void uploadFile(String userId, File file, String token, WeixinUserInfo info) {
                try {
                    // Example: user id 42 at 123 ms gives weixinhead/user_42_123.png, so uploads
                    // at different times get different keys.
                    String key = "weixinhead/user_" + userId + "_" + System.currentTimeMillis() + ".png";
                    UploadManager uploader = new UploadManager();
                    uploader.put(file, key, token, (key1, result, resp) -> {
                        if (result.isOK()) {
                            // Only a successful upload replaces iconUrl with the CDN address and
                            // sends the account update; the downloaded file is deleted either way.
                            info.iconUrl = "https://media-cdn.example/" + key1;
                            ProviderManager.getInstance().getMainService().withdrawUpdateAccount(info);
                        }
                        file.delete();
                    }, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).submit();
    }

    public UserInfo getUserInfo() {
        AccountPreferences preferences = AccountPreferences.getDefaultSharedPreference(AppHelper.getApplicationContext());
        // Preferences are read only while the cache is null, so if no user is stored, every call
        // looks again.
        if (userInfo == null) {
            userInfo = JSON.parseObject(preferences.getString("login_info_key", null), UserInfo.class);
        }
        return userInfo;
    }

    private void saveLoginInfo(UserInfo userInfo) {
        // The cache is set even to null, but preferences are written only for a non-null user, so
        // a null login result leaves the stored user in place.
        this.userInfo = userInfo;
        if (userInfo != null) {
            StatisticsHelper.statiscisLoginEvent(userInfo.userId);
            AccountPreferences preferences = AccountPreferences.getDefaultSharedPreference(AppHelper.getApplicationContext());
            preferences.putString("login_info_key", JSON.toJSON(userInfo).toString());
            preferences.commit();
        }
        // The push ID update is scheduled on a worker thread after every login, with or without a
        // user.
        ThreadUtils2.execute(pushService::updatePushID);
        if (this.userInfo != null) {
            String headImgUrl = this.userInfo.headImgUrl;
            // An avatar URL already under the CDN prefix is left alone; any other URL goes through
            // the token, download and upload chain.
            if (headImgUrl != null && !headImgUrl.startsWith("https://media-cdn.example/")) {
                WeixinUserInfo info = new WeixinUserInfo();
                info.iconUrl = userInfo.headImgUrl;
                requestQiniuToken(info);
            }
        }
    }

    private void clearLoginState() {
        StatisticsHelper.statiscisLoginOutEvent();
        SceneAdSdk.updateUserIdentify("");
    }

    public void bindClientIdByCheck() {
        try {
            AccountPreferences preferences = AccountPreferences.getAccountPrivatePreference(AppHelper.getApplicationContext());
            final String clientId = preferences.getString("push_key_clientid_getui", null);
            // Example: with no stored id, the key is read once more 2000 ms later on the global
            // worker thread, and whatever it holds then, even null, is passed to bindClientId.
            if (TextUtils.isEmpty(clientId)) {
                // Client id not stored yet; read it again after a delay
                ThreadUtils2.runInGlobalWorkThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        AccountPreferences preferences = AccountPreferences.getAccountPrivatePreference(AppHelper.getApplicationContext());
                        final String clientId = preferences.getString("push_key_clientid_getui", null);
                        bindClientId(clientId);
                    }
                }, 2000L);
            } else {
                bindClientId(clientId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindClientId(final String clientId) {

    }
}
