/*
 * Generic supplier that returns a value of type T from get().
 */
package com.melsaro.sdk;

public interface ValueSupplier<T> {
    T get();
}
