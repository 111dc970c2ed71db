package com.melsaro.sdk;

public interface WeixinAuthListener {
    /**
     * Error text for the case where WeChat is not installed, reported through onError.
     */
    public static final String ERROR_UNINSTALL_WEIXIN="微信未安装";
    /**
     * 微信授权完成
     * @param userInfo 授权成功的用户信息
     */
    void onComplete(WeixinUserInfo userInfo);

    /**
     * 微信授权失败
     * @param message 失败信息
     */
    void onError(String message);

    /**
     * 微信授权取消
     */
    void onCancel();
}
