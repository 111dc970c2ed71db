package com.melsaro.sdk;

/**
 * A test on an item.
 */
public interface Predicate<T> {
    boolean test(T value);
}
