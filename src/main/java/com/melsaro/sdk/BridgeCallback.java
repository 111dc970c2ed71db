/*
 * A CompletionHandler with no added methods, kept from code shrinking.
 */
package com.melsaro.sdk;

import androidx.annotation.Keep;

import wendu.dsbridge.CompletionHandler;

@Keep
public interface BridgeCallback extends CompletionHandler {
}
