/*
 * Contract the bridge handlers use to reach the hosting activity: its activity and resources, a
 * feed ad container, the GL surface, and posting work to the UI or GL thread.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

public interface ActivityHost {
    Activity getActivity();

    void enableOnBackPressed(boolean enable);

    void callbackWhenResumAndPause(boolean enable);

    ViewGroup getFeedAdContainer();

    void runOnGLThread(Runnable r);

    void runOnUiThread(Runnable runnable);

    GLSurfaceView getGLSurfaceView();

    void setKeepScreenOn(boolean keepScreenOn);

    Resources getResources();

}
