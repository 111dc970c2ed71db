package com.melsaro.sdk;

/**
 * A test on an item and its index.
 */
public interface IndexedPredicate<T> {
    boolean test(int index, T value);
}
