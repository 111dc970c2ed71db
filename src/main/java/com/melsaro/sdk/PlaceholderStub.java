/*
 * Empty public class with no fields or methods.
 */
package com.melsaro.sdk;

public class PlaceholderStub {
}
