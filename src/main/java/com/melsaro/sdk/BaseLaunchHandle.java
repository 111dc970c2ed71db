/*
 * Base for chained launch handlers: doLaunch runs this handler's own doLaunchSelf first. If that
 * declines, it forwards the same context and JSON to the next handler, so a request walks the
 * chain until one handler returns true.
 */
package com.melsaro.sdk;

import android.content.Context;

public abstract class BaseLaunchHandle implements LaunchHandle2 {

    protected LaunchHandle2 nextHandle;

    @Override
    public boolean doLaunch(Context context, String jsonParam) {

        if(doLaunchSelf(context, jsonParam)){
            return true;

        }else if(nextHandle != null){
            return nextHandle.doLaunch(context, jsonParam);
        }

        // Reached only when this handler declined and it has no successor, which ends the chain
        // with false.
        return false;
    }

    /**
     * 自身要进行的处理
     * @param context to start activity
     * @param jsonParam "{type: xxx, param: {xxx}}"
     * @return true-处理成功 false-下一个进行处理
     */
    public abstract boolean doLaunchSelf(Context context, String jsonParam);

    @Override
    public void setNextLaunchHandle(LaunchHandle2 next) {
        this.nextHandle = next;
    }

    @Override
    public LaunchHandle2 getNextLaunchHandle() {
        return nextHandle;
    }
}
