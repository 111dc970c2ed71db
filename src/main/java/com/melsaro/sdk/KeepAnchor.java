/*
 * Marker class that @Keep retains, with its constructor, when code shrinking removes unreferenced
 * classes.
 */
package com.melsaro.sdk;

import androidx.annotation.Keep;

@Keep
public final class KeepAnchor {
    @Keep
    public KeepAnchor() {
    }
}
