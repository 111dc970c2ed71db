package com.melsaro.sdk;

/**
 * Callback that receives a verification result code together with its description.
 */
public interface VerifyResultListener {
    /**
     * 返回状态码和对应的描述
     *
     * @param resultCode 状态码
     * @param desc 对应描述
     */
    void describeVerifyResult(int resultCode, String desc);
}
