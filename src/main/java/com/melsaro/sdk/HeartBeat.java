/*
 * The constructor creates a Handler on the main looper whose handleMessage writes a debug line
 * under the HeartBeatPlot tag. reset and stop each log one line, and start has an empty body. All
 * three are synchronized on the instance.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class HeartBeat {

    public HeartBeat(Context context, HeartBeat.HeartBeatCallback callback, HeartBeatTarget target) {
        new Handler(MainLooper.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                LogUtil.log(Log.DEBUG, "HeartBeatPlot", "[h_b]handleMessage(), nodifyOnHeartBeat()");
            }
        };
    }

    public synchronized void start() {
    }

    public synchronized void reset() {
        LogUtil.log(Log.DEBUG, "HeartBeatPlot", "[h_b]reset()");
    }

    public synchronized void stop() {
        LogUtil.log(Log.DEBUG, "HeartBeatPlot", "[h_b]stop()");
    }

    public interface HeartBeatTarget {
    }

    public interface HeartBeatCallback {
    }
}
