/*
 * Builds a read-only debug section that lists channel, activity channel, pversion, cversion,
 * access token, user ID, device ID, OAID and IP, each as a copyable item. Values come from app
 * helpers, from the account provider fetched through ARouter and from AppConfig. They are read
 * when createInfoModel runs, so the section is a snapshot and must be rebuilt to show changed
 * values.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;

/**
 * 描述：用于封装一些用户信息
 */
public class DeviceInfoDebugModel {

    DeviceInfoDebugModel() {
    }

    static DebugModel createInfoModel(Activity activity) {
        DebugModelItem channelItem = createInfoItem(ChannelUtil.getChannelFromApk(
                AppHelper.getApplicationContext()),
                "当前ApkChannel");
        // An empty or null token is shown as the not-logged-in text instead of a blank.
        DebugModelItem tokenItem = createInfoItem(TextUtils.isEmpty(ApiRequestHelper.getAccessToken())
                        ? "没有登录" : ApiRequestHelper.getAccessToken(),
                "当前用户的token");
        // The object returned for this route path is cast to AccountProvider before its user info
        // is read.
        UserInfo userInfo = ((AccountProvider) ARouter
                .getInstance()
                .build("/account/provider/AccountServiceImp")
                .navigation())
                .getUserInfo();
        // Both a missing user and a missing userId show the not-logged-in text.
        DebugModelItem userIdItem = createInfoItem(userInfo == null || userInfo.userId == null
                        ? "没有登录" : String.valueOf(userInfo.userId),
                "当前用户ID");
        // The title marks the device ID as modified when the phone ID used for requests no longer
        // equals the Android ID.
        String phoneTitle = DeviceUtils2.getAndroidId(AppHelper.getApplicationContext()).equals(ApiRequestHelper.getPhoneId(AppHelper.getApplicationContext())) ?
                "当前设备ID" : "当前设备ID(被修改过了)";
        DebugModelItem phoneIdItem = createInfoItem(ApiRequestHelper.getPhoneId(AppHelper.getApplicationContext()),
                phoneTitle);

        DebugModelItem debugPVersion = createInfoItem(String.valueOf(AppConfig.getInstance().getDebugPversion()),
                "当前pversion");

        Context context = AppHelper.getApplicationContext();
        DebugModelItem debugCVersion = createInfoItem(String.valueOf(
                AppVersionUtils.getAppVersionCode(context, context.getPackageName())),
                "当前cversion");

        DebugModelItem IPItem = createInfoItem(NetworkUtils.getIPAddress(true),
                "当前IP");
        DebugModelItem OAIDItem = createInfoItem(AppConfig.getInstance().getOAID(),
                "当前设备OAID");

        DebugModelItem ActivityChannelItem = createInfoItem(ProviderManager.getInstance().getAccountProvider().getActivityChannelLocal(),
                "当前ActivityChannel");

        // Items appear in the order appended here, not the order in which they were created above.
        return DebugModel
                .newDebugModel("信息展示")
                .appendItem(channelItem)
                .appendItem(ActivityChannelItem)
                .appendItem(debugPVersion)
                .appendItem(debugCVersion)
                .appendItem(tokenItem)
                .appendItem(userIdItem)
                .appendItem(phoneIdItem)
                .appendItem(OAIDItem)
                .appendItem(IPItem);
    }

    /**
     * Wraps a value and a title in an anonymous ISettingCopy. Both are captured once, so every
     * later call to defaultValue() returns the same string.
     */
    private static DebugModelItem createInfoItem(final String defaultValue, final String showTitle) {
        return new DebugModelItemCopyFac().initializeItem(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        return defaultValue;
                    }

                    @Override
                    public String showTitle() {
                        return showTitle;
                    }
                }
        );
    }
}
