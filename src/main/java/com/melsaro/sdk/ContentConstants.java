/*
 * Groups string constants naming content types; the two values differ in letter case.
 */
package com.melsaro.sdk;

/**
 * <p>目录类型常量</p>
 */

public interface ContentConstants {

    interface ContentType {
        String AD = "ad";    //广告
        String VIDEO = "VIDEO";    //视频
    }
}
