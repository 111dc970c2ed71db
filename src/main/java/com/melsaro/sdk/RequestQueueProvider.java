package com.melsaro.sdk;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The one Volley queue every request of the SDK goes through.
 */
public class RequestQueueProvider {

    private static volatile RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (RequestQueueProvider.class) {
                if (requestQueue == null) {
                    // Built as Volley.newRequestQueue does on current systems (HttpURLConnection
                    // stack, disk cache in cache/volley) without its legacy Apache HTTP branch.
                    File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
                    requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
                    requestQueue.start();
                }
            }
        }
        return requestQueue;
    }
}
