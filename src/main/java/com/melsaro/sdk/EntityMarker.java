package com.melsaro.sdk;

/**
 * 实体类型的标记接口
 */
public interface EntityMarker {
}
