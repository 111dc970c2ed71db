package com.melsaro.sdk;

/**
 * Combines two values into one.
 */
public interface BiCombiner<A, B, R> {
    R apply(A first, B second);
}
