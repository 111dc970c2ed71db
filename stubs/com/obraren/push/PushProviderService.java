// Stand-in for the host app's push module (GeTui / Huawei push), which is not part of this build.
package com.obraren.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsaro.sdk.PushService;

/**
 * The provider at "/push/provider/PushProviderService". No push service is reachable, so there is
 * no push id to update and nothing to register; each call does nothing.
 */
@Route(path = "/push/provider/PushProviderService")
public class PushProviderService implements PushService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void connectHuaWeiPush(Activity context) {
    }

    @Override
    public void initGeTuiPush() {
    }

    @Override
    public void notificationNotify(Context mContext, int id, PendingIntent contentIntent, String largeIcon, String title,
                                   String ticker, String contentText, int smallIcon, String bigPicUrl, String iconUrl) {
    }

    @Override
    public void addNotificationChannel(Application application) {
    }

    @Override
    public void addDefaultMessageToDB() {
    }

    @Override
    public void registerPushOnApplication(Application application) {
    }

    @Override
    public void registerPushOnMainActivity(Activity activity) {
    }

    @Override
    public void registerPushOnBaseActivity(Activity activity) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void updatePushID() {
    }
}
