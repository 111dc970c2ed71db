/*
 * Wraps a Volley request so callers can hold it and cancel it later. The static cancel methods
 * skip null handles and catch any exception for each handle, so one failing cancel does not stop
 * the rest of a list.
 */
package com.melsaro.sdk;

import com.android.volley.Request;

import java.util.List;

public class RequestHandle {
    private final Request request;

    public RequestHandle(Request request) {
        this.request = request;
    }

    public static RequestHandle newInstance(Request request) {
        return new RequestHandle(request);
    }

    public static void cancel(List<RequestHandle> handles) {
        for (RequestHandle handle : handles) {
            cancel(handle);
        }
    }

    public static void cancel(RequestHandle requestHandle) {
        if (requestHandle != null) {
            try {
                requestHandle.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancel() {
        request.cancel();
    }

}
