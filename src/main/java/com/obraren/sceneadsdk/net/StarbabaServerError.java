package com.obraren.sceneadsdk.net;

import com.android.volley.VolleyError;

/**
 * A refusal from the SDK's server: the reply's result.status was not 1. The message is the
 * server's result.msg, which NetErrorHandler shows to the user as it is.
 */
public class StarbabaServerError extends VolleyError {

    public StarbabaServerError(String message) {
        super(message);
    }
}
