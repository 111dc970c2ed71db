/*
 * Callback interface whose one no-argument method signals a close.
 */
package com.melsaro.sdk;

public interface OnClosedListener {
    void closed();
}
