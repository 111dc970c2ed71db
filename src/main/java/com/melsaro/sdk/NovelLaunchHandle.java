/*
 * Opens the novel reader for novel requests once the SDK params carry a novel app id. The novel
 * SDK is initialized lazily on the UI thread just before the first open.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.iBookStar.views.YmConfig;
import com.melsaro.sdk.LaunchConstants.LaunchType;

import org.json.JSONObject;

public class NovelLaunchHandle extends BaseLaunchHandle {

    /**
     * Static, so every instance shares it; it turns true only after NovelSdk.init returns.
     */
    private static boolean novelSdkInited = false;

    @Override
    public boolean doLaunchSelf(final Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            final SceneAdParams sceneAdParams = SceneAdSdk.getParams();
            // Without params or an app id the type is not claimed and later handlers are tried.
            if(!TextUtils.isEmpty(type) && type.equals(LaunchType.NOVEL)
                    && sceneAdParams != null && !TextUtils.isEmpty(sceneAdParams.getYmNovelAppId())){

                // Init, title bar colours and reader open run together on the UI thread; true is
                // returned without waiting for them.
                ThreadUtils2.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        initNovelSdk(context, sceneAdParams);
                        YmConfig.setTitleBarColors(Color.WHITE, Color.BLACK);
                        YmConfig.openReader();
                    }
                });

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void initNovelSdk(Context context, SceneAdParams sceneAdParams){
        if(novelSdkInited){
            return;
        }
        String key = sceneAdParams.getYmNovelAppId();
        // An empty id leaves the flag false, so a later call tries again.
        if(!TextUtils.isEmpty(key)){
            NovelSdk.init(context, key);
            novelSdkInited = true;
        }
    }

}
