/*
 * Base for an ad network source: subclasses set themselves up in init and call initSucceed to mark
 * themselves ready, which reset clears. The flag is volatile, so other threads see readiness
 * changes.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;

public abstract class AdSource {

    boolean enabled = true;
    private volatile boolean ready;

    public boolean isReady() {
        return ready;
    }

    public abstract void init(Context context, SceneAdParams params);

    public abstract String getSourceType();

    public abstract boolean isVideoAd(int adType);

    public abstract boolean canCache(int adType);

    void reset() {
        ready = false;
    }

    public void initSucceed() {
        ready = true;
    }

    public void initWhenActivityStart(Activity activity) {

    }
}
