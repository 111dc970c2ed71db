/*
 * Callback interface for reacting to a banner click.
 */
package com.melsaro.sdk;

/**
 * banner点击监听
 */

public interface BannerClickListener {
    void onBannerClick();
}
