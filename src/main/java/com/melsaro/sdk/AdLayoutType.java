/*
 * Integer codes 0 to 4 for where the main image sits relative to text; @Keep keeps the names
 * through code shrinking.
 */
package com.melsaro.sdk;

import androidx.annotation.Keep;

@Keep
public class AdLayoutType {
    public static final int TOP_SINGLE_IMAGE = 0; // 上下文，上方主图（单图）
    public static final int BOTTOM_SINGLE_IMAGE = 1;// 上下文，下方主图（单图）
    public static final int LEFT_SINGLE_IMAGE = 2;// 右文左图（单图）
    public static final int RIGHT_SINGLE_IMAGE = 3;// 左文右图（单图）
    public static final int DOUBLE_IMAGE_DOUBLE_TEXT = 4;// 多主图

}
