/*
 * Scene SDK launch hook: parses the properties JSON into LaunchParams, asks LaunchRouter for a
 * handler and runs it. Returns false for an unknown type or any exception, and true once the
 * handler has run.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch2;

@SceneSdkDoLaunch2
public class SceneLaunchHandler extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String properties) {
        try {
            LaunchParams params = JSON.parseObject(properties, LaunchParams.class);

            LaunchRouter router = new LaunchRouter();
            LaunchHandle handler = router.getLaunchHandle(params);
            if (handler == null) {
                return false ;
            }
            handler.jumpPage(context, params);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
