package com.melsaro.sdk;

/**
 * Listener of the resource download service's transfers; every event is optional, so it declares
 * none that must be implemented.
 */
public interface DownloadListener2 {
}
