package com.melsaro.sdk;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the funid task centre and account clients: they build ApiRequests and add them to net,
 * the SDK's one queue. A subclass names either its service (getServiceName) or its task
 * (getTaskName).
 */
public abstract class BaseApiService {

    protected Context context;
    protected RequestQueue net;

    protected BaseApiService(Context context) {
        this.context = context.getApplicationContext();
        this.net = RequestQueueProvider.getRequestQueue(this.context);
    }

    protected String getServiceName() {
        return "";
    }

    protected String getTaskName() {
        return "";
    }

    /**
     * The path segment after the host: the service name.
     */
    protected String getServicePath() {
        return getServiceName();
    }
}
