package com.melsaro.sdk.downloads.aria.core;

/**
 * HTTP method of a transfer's request.
 */
public enum RequestEnum {
    GET, POST
}
