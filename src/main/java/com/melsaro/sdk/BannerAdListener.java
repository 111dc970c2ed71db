/*
 * Banner listener: the AdListener2 events plus a dislike callback.
 */
package com.melsaro.sdk;

public interface BannerAdListener extends AdListener2 {
    void onDislike();
}
