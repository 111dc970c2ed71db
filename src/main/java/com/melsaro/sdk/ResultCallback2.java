/*
 * Callback that reports a result code, a message and a progress value in one call.
 */
package com.melsaro.sdk;

/**
 * 结果回调 Listener
 *
 */
public interface ResultCallback2 {

    void onResult(int resultCode, String resultMessage,int progress);

}
