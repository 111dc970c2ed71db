/*
 * Chinese display labels, one string constant per ad type.
 */
package com.melsaro.sdk;

public interface AdTypeNames {
    // 信息流
    String FEED = "信息流";
    // 信息流激励广告
    String REWARD_FEED = "信息激励广告";
    // 开屏广告
    String SPLASH = "开屏";
    // 插屏
    String INTERACTION = "插屏";
}
