/*
 * Base callback carrying only the failure signal, which several adapter callbacks here extend.
 */
package com.melsaro.sdk;

public interface AdFailCallback {
    void adapterDidFailed();
}
