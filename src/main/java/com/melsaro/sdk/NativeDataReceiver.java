/*
 * Single callback that receives a NativeAdWrapper to fill a view with.
 */
package com.melsaro.sdk;

/**
 * 创建一个接口来接收从原生广告view传递过来的NativeAdData
 */
public interface NativeDataReceiver {

    public void setNativeDate(NativeAdWrapper<?> data);
}
