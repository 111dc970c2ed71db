package com.obraren.sceneadsdk.launch;

import android.content.Context;

import com.melsaro.sdk.SceneLaunchHandler;

/**
 * What the processor of @SceneSdkDoLaunch2 generated: the marked handles, tried in turn before
 * LaunchChainRoot. SceneLaunchHandler is the only marked class. LaunchHelper looks this class up by
 * name and calls launch(Context, String) reflectively.
 */
public class HandleDoLaunch2 {

    /**
     * @return true when a marked handle opened the page; false lets LaunchHelper go on to the
     * chain
     */
    public static boolean launch(Context context, String jsonParam) {
        return new SceneLaunchHandler().doLaunch(context, jsonParam);
    }
}
