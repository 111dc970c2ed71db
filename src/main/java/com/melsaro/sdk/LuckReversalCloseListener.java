/*
 * Single-method callback, closeLuckReversal, with no arguments and no result.
 */
package com.melsaro.sdk;

public interface LuckReversalCloseListener {
    void closeLuckReversal();
}
