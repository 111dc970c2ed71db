/*
 * Callback taking one string; the ad support classes send JSON status messages through it.
 */
package com.melsaro.sdk;

/**.
 * <p>
 * 说明：文本消息输出
 **/

public interface ResultCallback {

    void call(String str);
}
