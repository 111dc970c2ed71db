/*
 * Shows or hides the ToSdk floating button, initializing ToSdk on first use. show asks the server
 * switch through FloatButtonSwitchManager. It displays the button at the given position only if
 * the reply's state is 1 and initialization has succeeded. hide skips the server check.
 * Initialization runs once, and it is skipped while the SDK params or the app key are missing, so
 * later calls try it again.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.to.tosdk.ToSdk;
import com.obraren.sceneadsdk.ad.loader.tongwan.view.data.FloatButtonSwitchBean;

public class TongWanFloatButton {

    /**
     * Set only after ToSdk.init returns. While it is false, neither show nor hide touches the
     * button.
     */
    private static boolean initialized = false;

    public static void show(Activity activity, int x, int y) {
        Context context = activity.getApplicationContext();
        initSdk(context);
        FloatButtonSwitchManager manager = FloatButtonSwitchManager.getsIns(activity);
        ConfigCallback<FloatButtonSwitchBean> callback = new ConfigCallback<FloatButtonSwitchBean>() {

            @Override
            public void onSuccess(FloatButtonSwitchBean result) {
                // Any state other than 1 leaves the button hidden.
                int state = result.getState();
                if (state == 1 && initialized) {
                    ToSdk.showFloatingButton(activity, x, y);
                }
            }

            @Override
            public void onFail(String message) {

            }
        };
        manager.getFloatButtonSwitch(callback);
    }

    public static void hide(Activity activity) {
        Context context = activity.getApplicationContext();
        initSdk(context);
        if (initialized) {
            ToSdk.hideFloatingButton(activity);
        }
    }

    private static void initSdk(Context context) {
        // Returns early while already initialized or while the SDK params are not yet available.
        if (initialized || SceneAdSdk.getParams() == null) {
            return;
        }
        String tongWanAppKey = SceneAdSdk.getParams().getTongWanAppKey();
        if (TextUtils.isEmpty(tongWanAppKey)) {
            return;
        }
        // The device id joins the product id and the Android id with "##". SDK logging follows the
        // debug flag, and the test server is turned off.
        ToSdk.SdkConfig2 config = new ToSdk.SdkConfig2().appKey(tongWanAppKey)
                .deviceId(SceneAdSdk.getPrdid() + "##" + DeviceUtils2.getAndroidId(context))
                .logEnable(SceneAdSdk.isDebug())
                .useTestServer(false);
        Application application = SceneAdSdk.getApplication();
        ToSdk.init(application, config);
        // Marked only after init, so an early return above leaves initialization to be tried again
        // on the next call.
        initialized = true;
    }

}
