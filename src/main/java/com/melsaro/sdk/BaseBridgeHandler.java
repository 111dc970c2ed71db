/*
 * Shared base for bridge handlers that holds the host and the Application taken from its activity
 * at construction.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.app.Application;

public abstract class BaseBridgeHandler {

    protected ActivityHost host;
    private Application application;

    public BaseBridgeHandler(ActivityHost activityHost) {
        this.host = activityHost;
        // The host and its activity must be non-null here; caching the Application keeps it
        // reachable after destroy clears host.
        this.application = host.getActivity().getApplication();
    }

    protected Activity getActivity() {
        return host != null ? host.getActivity() : null;
    }

    protected Application getApplication() {
        return application;
    }

    public void destroy() {
        host = null;
    }
}
