/*
 * Push service interface resolved by ProviderManager. It covers Huawei and Getui push setup,
 * notification posting and channels, registration hooks for the application, main activity and
 * base activity, default messages stored on first launch, push ID updates and clearing.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PushService extends IProvider {

    void connectHuaWeiPush(Activity context);

    void initGeTuiPush();

    void notificationNotify(Context mContext, int id, PendingIntent contentIntent, String largeIcon, String title,
                            String ticker, String contentText, int smallIcon, String bigPicUrl, String iconUrl);

    void addNotificationChannel(Application application);

    /**
     * 第一次进入app 添加默认消息到数据库
     */
    void addDefaultMessageToDB();

    void registerPushOnApplication(Application application);

    void registerPushOnMainActivity(Activity activity);

    void registerPushOnBaseActivity(Activity activity);

    void clear();

    void updatePushID();
}
