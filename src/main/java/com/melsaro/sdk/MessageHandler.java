package com.melsaro.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread that hands every message to the given callback.
 */
public class MessageHandler extends Handler {

    public MessageHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
